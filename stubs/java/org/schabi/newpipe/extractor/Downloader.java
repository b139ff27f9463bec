package org.schabi.newpipe.extractor;

import java.io.IOException;

/**
 * Stand-in for NewPipe Extractor's Downloader (the app does the HTTP). The stand-in extractor
 * passes paths relative to the stub server (e.g. "yt/search?q=..") or the absolute URLs it answered.
 */
public interface Downloader {
    String download(String siteUrl) throws IOException;
}
