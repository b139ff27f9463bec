package rube.play.downloadfree.music.referrer;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialReferrer extends BaseReferrer {
    public int times = 4;


    public SpecialReferrer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.times);
    }

    protected SpecialReferrer(Parcel in) {
        super(in);
        this.times = in.readInt();
    }

    public static final Parcelable.Creator<SpecialReferrer> CREATOR = new Parcelable.Creator<SpecialReferrer>() {
        @Override
        public SpecialReferrer createFromParcel(Parcel source) {
            return new SpecialReferrer(source);
        }

        @Override
        public SpecialReferrer[] newArray(int size) {
            return new SpecialReferrer[size];
        }
    };
}
