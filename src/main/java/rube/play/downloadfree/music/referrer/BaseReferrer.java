package rube.play.downloadfree.music.referrer;

import android.os.Parcel;
import android.os.Parcelable;

import rube.play.downloadfree.music.App;

/** An app the remote config promotes: its package, art, texts and web address. */
public class BaseReferrer implements Parcelable {
    public String pkg;
    public String icon;
    public String title;
    public String subtitle;
    public String poster;
    public String webappurl;

    public BaseReferrer() {
    }

    protected BaseReferrer(Parcel in) {
        this.pkg = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.poster = in.readString();
        this.webappurl = in.readString();
    }

    /** The package name; with the install referrer naming this app appended when asked, for the store link. */
    public String getPkg(boolean withReferrer) {
        if (!withReferrer) {
            return pkg;
        }
        return pkg + "&referrer=utm_source%3D" + App.Companion.getInstance().getPackageName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkg);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.poster);
        dest.writeString(this.webappurl);
    }
}
