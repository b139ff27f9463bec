package org.schabi.newpipe.extractor;

/** Stand-in for NewPipe Extractor's ServiceList: only YouTube, answered by the stub server. */
public final class ServiceList {
    public static final StreamingService YouTube = new StreamingService();
}
