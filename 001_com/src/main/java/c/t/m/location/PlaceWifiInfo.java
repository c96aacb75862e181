/*
 * Parcelable pair of an access point's BSSID and signal strength, written as a string then an int
 * and read back in that same order.
 */
package c.t.m.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An access point seen at a visited place.
 */
public class PlaceWifiInfo implements Parcelable {
    public String bssid;
    public int rssi;

    public PlaceWifiInfo(Parcel in) {
        // The read order must match writeToParcel, or the values land in the wrong fields.
        bssid = in.readString();
        rssi = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bssid);
        dest.writeInt(rssi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Gives "bssid,rssi"; for example, a strength of -60 gives text ending in ",-60".
        return bssid + "," + rssi;
    }

    public static final Creator<PlaceWifiInfo> CREATOR = new Creator<PlaceWifiInfo>() {
        @Override
        public PlaceWifiInfo createFromParcel(Parcel in) {
            return new PlaceWifiInfo(in);
        }

        @Override
        public PlaceWifiInfo[] newArray(int size) {
            return new PlaceWifiInfo[size];
        }
    };
}
