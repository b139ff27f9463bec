package rube.play.downloadfree.music.referrer;

/** The config's promoted apps: the external player and the one shown in the quality dialog. */
public class ReferrerStream {
    public BaseReferrer player_feature;
    public BaseReferrer player_tube;
}
