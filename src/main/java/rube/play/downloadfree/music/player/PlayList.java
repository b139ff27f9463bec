package rube.play.downloadfree.music.player;

import java.util.ArrayList;
import java.util.List;

import rube.play.downloadfree.music.bean.MusicInfo;

public class PlayList {
    public List<MusicInfo> songs = new ArrayList<>();
    public int playingIndex;
}
