package com.example.encrypt;

import rube.play.downloadfree.music.App;
import rube.play.downloadfree.music.R;

/** Address of the Juices search; the server comes from the server_url setting. */
public class JiaMi {
    public static final String searchUrl = App.Companion.getInstance().getString(R.string.server_url) + "juices/search";
}
