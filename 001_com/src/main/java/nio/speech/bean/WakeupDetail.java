/*
 * A Parcelable pair of a vendor name and a wakeup keyword string, for Binder transfer.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WakeupDetail implements Parcelable {
    private String vendor;
    private String wakeupKeywords;

    public WakeupDetail() {
    }

    public int describeContents() {
        return 0;
    }

    public String getVendor() {
        return this.vendor;
    }

    public String getWakeupKeywords() {
        return this.wakeupKeywords;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setWakeupKeywords(String wakeupKeywords) {
        this.wakeupKeywords = wakeupKeywords;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendor);
        // Vendor is written before keywords, and the Parcel constructor reads them in that order;
        // both may be null, since writeString and readString carry null through.
        dest.writeString(this.wakeupKeywords);
    }

    public WakeupDetail(Parcel in) {
        this.vendor = in.readString();
        this.wakeupKeywords = in.readString();
    }

    /**
     * This public static CREATOR is what Android looks up when rebuilding this type from a parcel.
     */
    public static final Parcelable.Creator<WakeupDetail> CREATOR = new Parcelable.Creator<WakeupDetail>() {
        public WakeupDetail createFromParcel(Parcel source) {
            return new WakeupDetail(source);
        }

        public WakeupDetail[] newArray(int size) {
            return new WakeupDetail[size];
        }
    };
}
