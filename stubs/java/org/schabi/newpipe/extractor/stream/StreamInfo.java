package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.NewPipe;

/**
 * Stand-in for NewPipe Extractor's StreamInfo: reads a video's audio streams from the stub server
 * (the video url it gave, /yt/watch?v=id) instead of YouTube.
 */
public class StreamInfo {
    private final List<AudioStream> audioStreams = new ArrayList<>();

    public static StreamInfo getInfo(String url) throws IOException, JSONException {
        StreamInfo info = new StreamInfo();
        JSONArray streams = new JSONObject(NewPipe.getDownloader().download(url)).getJSONArray("audioStreams");
        for (int i = 0; i < streams.length(); i++) {
            info.audioStreams.add(new AudioStream(streams.getJSONObject(i).getString("url")));
        }
        return info;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }
}
