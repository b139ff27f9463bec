package org.schabi.newpipe.extractor.search;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.Image;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

/**
 * Stand-in for NewPipe Extractor's SearchExtractor: fetchPage asks the stub server
 * (yt/search?q=..) instead of YouTube; the first page holds StreamInfoItems.
 */
public class SearchExtractor extends ListExtractor<InfoItem> {
    private final String query;
    private final List<InfoItem> items = new ArrayList<>();

    public SearchExtractor(String query) {
        this.query = query;
    }

    public void fetchPage() throws IOException, JSONException {
        JSONArray found = new JSONObject(NewPipe.getDownloader().download("yt/search?q=" + URLEncoder.encode(query, "UTF-8")))
                .getJSONArray("items");
        for (int i = 0; i < found.length(); i++) {
            JSONObject o = found.getJSONObject(i);
            items.add(new StreamInfoItem(o.getString("url"), o.getString("name"),
                    Collections.singletonList(new Image(o.getString("thumbnail"))), o.getString("uploaderName"), o.getLong("duration")));
        }
    }

    public InfoItemsPage<InfoItem> getInitialPage() {
        return new InfoItemsPage<>(items);
    }
}
