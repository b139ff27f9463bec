package rube.play.downloadfree.music.online.retrofit.bd;

import java.io.Serializable;

import rube.play.downloadfree.music.online.BaseBean;

public final class BDSongBean extends BaseBean implements Serializable {
    private Bitrate bitrate;
    private SongInfo songinfo;

    public final SongInfo getSonginfo() {
        return this.songinfo;
    }

    public final void setSonginfo(SongInfo songInfo) {
        this.songinfo = songInfo;
    }

    public final Bitrate getBitrate() {
        return this.bitrate;
    }

    public final void setBitrate(Bitrate bitrate) {
        this.bitrate = bitrate;
    }

    public static final class Bitrate extends BaseBean implements Serializable {
        private String file_link;

        public final String getFile_link() {
            return this.file_link;
        }

        public final void setFile_link(String str) {
            this.file_link = str;
        }
    }

    public static final class SongInfo extends BaseBean implements Serializable {
        private String author;
        private String pic_small;
        private String song_id;
        private String title;

        public final String getSong_id() {
            return this.song_id;
        }

        public final void setSong_id(String str) {
            this.song_id = str;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String str) {
            this.title = str;
        }

        public final String getAuthor() {
            return this.author;
        }

        public final void setAuthor(String str) {
            this.author = str;
        }

        public final String getPic_small() {
            return this.pic_small;
        }

        public final void setPic_small(String str) {
            this.pic_small = str;
        }
    }
}
