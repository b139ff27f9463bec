package rube.play.downloadfree.music.referrer;

import android.os.Parcel;
import android.os.Parcelable;

public class ReferrerItem extends BaseReferrer {
    public ReferrerItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ReferrerItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ReferrerItem> CREATOR = new Parcelable.Creator<ReferrerItem>() {
        @Override
        public ReferrerItem createFromParcel(Parcel source) {
            return new ReferrerItem(source);
        }

        @Override
        public ReferrerItem[] newArray(int size) {
            return new ReferrerItem[size];
        }
    };
}
