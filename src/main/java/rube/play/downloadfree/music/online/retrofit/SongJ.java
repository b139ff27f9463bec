package rube.play.downloadfree.music.online.retrofit;

import java.io.Serializable;
import java.util.List;

import rube.play.downloadfree.music.online.BaseBean;

public final class SongJ extends BaseBean {
    private Header headers;
    private List<Body> results;

    public final Header getHeaders() {
        return this.headers;
    }

    public final List<Body> getResults() {
        return this.results;
    }

    public final void setHeaders(Header header) {
        this.headers = header;
    }

    public final void setResults(List<Body> list) {
        this.results = list;
    }

    public static final class Body extends BaseBean implements Serializable {
        private String album_id;
        private String album_image;
        private String album_name;
        private String artist_id;
        private String artist_idstr;
        private String artist_name;
        private String audio;
        private String audiodownload;
        private int duration;
        private String id;
        private String image;
        private String license_ccurl;
        private String name;
        private int position;
        private String prourl;
        private String releasedate;
        private String shareurl;
        private String shorturl;

        public final String getId() {
            return this.id;
        }

        public final void setId(String str) {
            this.id = str;
        }

        public final String getAlbum_id() {
            return this.album_id;
        }

        public final void setAlbum_id(String str) {
            this.album_id = str;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final String getImage() {
            return this.image;
        }

        public final void setImage(String str) {
            this.image = str;
        }

        public final String getAlbum_name() {
            return this.album_name;
        }

        public final void setAlbum_name(String str) {
            this.album_name = str;
        }

        public final String getAlbum_image() {
            return this.album_image;
        }

        public final void setAlbum_image(String str) {
            this.album_image = str;
        }

        public final String getArtist_id() {
            return this.artist_id;
        }

        public final void setArtist_id(String str) {
            this.artist_id = str;
        }

        public final String getArtist_name() {
            return this.artist_name;
        }

        public final void setArtist_name(String str) {
            this.artist_name = str;
        }

        public final int getDuration() {
            return this.duration;
        }

        public final void setDuration(int i) {
            this.duration = i;
        }

        public final String getLicense_ccurl() {
            return this.license_ccurl;
        }

        public final void setLicense_ccurl(String str) {
            this.license_ccurl = str;
        }

        public final String getShareurl() {
            return this.shareurl;
        }

        public final void setShareurl(String str) {
            this.shareurl = str;
        }

        public final String getShorturl() {
            return this.shorturl;
        }

        public final void setShorturl(String str) {
            this.shorturl = str;
        }

        public final String getAudio() {
            return this.audio;
        }

        public final void setAudio(String str) {
            this.audio = str;
        }

        public final String getAudiodownload() {
            return this.audiodownload;
        }

        public final void setAudiodownload(String str) {
            this.audiodownload = str;
        }

        public final String getProurl() {
            return this.prourl;
        }

        public final void setProurl(String str) {
            this.prourl = str;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int i) {
            this.position = i;
        }

        public final String getArtist_idstr() {
            return this.artist_idstr;
        }

        public final void setArtist_idstr(String str) {
            this.artist_idstr = str;
        }

        public final String getReleasedate() {
            return this.releasedate;
        }

        public final void setReleasedate(String str) {
            this.releasedate = str;
        }
    }

    public static final class Header extends BaseBean {
        private int code;
        private String error_message;
        private Number results_count;
        private String results_fullcount;
        private String status;
        private String warnings;

        public final String getWarnings() {
            return this.warnings;
        }

        public final void setWarnings(String str) {
            this.warnings = str;
        }

        public final int getCode() {
            return this.code;
        }

        public final void setCode(int i) {
            this.code = i;
        }

        public final Number getResults_count() {
            return this.results_count;
        }

        public final void setResults_count(Number number) {
            this.results_count = number;
        }

        public final String getResults_fullcount() {
            return this.results_fullcount;
        }

        public final void setResults_fullcount(String str) {
            this.results_fullcount = str;
        }

        public final String getError_message() {
            return this.error_message;
        }

        public final void setError_message(String str) {
            this.error_message = str;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String str) {
            this.status = str;
        }
    }
}
