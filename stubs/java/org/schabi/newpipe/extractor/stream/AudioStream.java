package org.schabi.newpipe.extractor.stream;

/** Stand-in for NewPipe Extractor's AudioStream: the stream's address. */
public class AudioStream {
    private final String content;

    public AudioStream(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
