package org.schabi.newpipe.extractor;

import java.util.List;

/** Stand-in for NewPipe Extractor's InfoItem: url, name and thumbnails of one result. */
public class InfoItem {
    private final String url;
    private final String name;
    private final List<Image> thumbnails;

    public InfoItem(String url, String name, List<Image> thumbnails) {
        this.url = url;
        this.name = name;
        this.thumbnails = thumbnails;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public List<Image> getThumbnails() {
        return thumbnails;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[url=\"" + url + "\", name=\"" + name + "\"]";
    }
}
