/*
 * Carries a single vendor string across Binder as a Parcelable; writeToParcel and the Parcel
 * constructor must stay in step if fields are added.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognitionDetail implements Parcelable {
    private String vendor;

    public RecognitionDetail() {
    }

    public int describeContents() {
        return 0;
    }

    public String getVendor() {
        return this.vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendor);
    }

    public static final Parcelable.Creator<RecognitionDetail> CREATOR = new Parcelable.Creator<RecognitionDetail>() {
        public RecognitionDetail createFromParcel(Parcel in) {
            return new RecognitionDetail(in);
        }

        public RecognitionDetail[] newArray(int size) {
            return new RecognitionDetail[size];
        }
    };

    /**
     * Reads back the one string written by writeToParcel; a null vendor survives the round trip
     * because writeString and readString both carry null.
     */
    public RecognitionDetail(Parcel in) {
        this.vendor = in.readString();
    }
}
