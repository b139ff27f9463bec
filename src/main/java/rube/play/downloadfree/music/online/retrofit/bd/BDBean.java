package rube.play.downloadfree.music.online.retrofit.bd;

import java.io.Serializable;
import java.util.List;

import rube.play.downloadfree.music.online.BaseBean;

public final class BDBean extends BaseBean implements Serializable {
    private int error_code;
    private Result result;

    public final int getError_code() {
        return this.error_code;
    }

    public final void setError_code(int i) {
        this.error_code = i;
    }

    public final Result getResult() {
        return this.result;
    }

    public final void setResult(Result result) {
        this.result = result;
    }

    public static final class Result extends BaseBean implements Serializable {
        private Album_info album_info;
        private Artist_info artist_info;
        private Song_info song_info;

        public final Artist_info getArtist_info() {
            return this.artist_info;
        }

        public final void setArtist_info(Artist_info artist_info) {
            this.artist_info = artist_info;
        }

        public final Album_info getAlbum_info() {
            return this.album_info;
        }

        public final void setAlbum_info(Album_info album_info) {
            this.album_info = album_info;
        }

        public final Song_info getSong_info() {
            return this.song_info;
        }

        public final void setSong_info(Song_info song_info) {
            this.song_info = song_info;
        }
    }

    public static final class Song_info extends BaseBean implements Serializable {
        private List<Song> song_list;

        public final List<Song> getSong_list() {
            return this.song_list;
        }

        public final void setSong_list(List<Song> list) {
            this.song_list = list;
        }
    }

    public static final class Song extends BaseBean implements Serializable {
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

    public static final class Artist_info extends BaseBean implements Serializable {
        private List<Artist> artist_list;

        public final List<Artist> getArtist_list() {
            return this.artist_list;
        }

        public final void setArtist_list(List<Artist> list) {
            this.artist_list = list;
        }
    }

    public static final class Artist extends BaseBean implements Serializable {
        private String country;

        public final String getCountry() {
            return this.country;
        }

        public final void setCountry(String str) {
            this.country = str;
        }
    }

    public static final class Album_info extends BaseBean implements Serializable {
        private List<Album> album_list;

        public final List<Album> getAlbum_list() {
            return this.album_list;
        }

        public final void setAlbum_list(List<Album> list) {
            this.album_list = list;
        }
    }

    public static final class Album extends BaseBean implements Serializable {
        private String company;

        public final String getCompany() {
            return this.company;
        }

        public final void setCompany(String str) {
            this.company = str;
        }
    }
}
