package org.schabi.newpipe.extractor;

/**
 * Stand-in for NewPipe Extractor's NewPipe (not served here): holds the Downloader the app hands
 * over. The stand-in extractor asks the stub server (stubs/server) through it instead of YouTube.
 */
public class NewPipe {
    private static Downloader downloader;

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }
}
