/*
 * Parcelable record of one matched cell fence: its id, status and time.
 */
package c.t.m.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cell fence the vendor service matched.
 */
public class CellFenceInfo implements Parcelable {
    public String id;
    public int status;
    public long time;

    public CellFenceInfo(Parcel in) {
        // Fields are read in the order id, status, time, exactly as writeToParcel writes them;
        // changing one side without the other shifts every later field.
        id = in.readString();
        status = in.readInt();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(status);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CellFenceInfo{" + id + "," + status + "," + time + "}";
    }

    /**
     * The platform needs this to rebuild instances from a Parcel; the class has no other
     * constructor, so objects are only made from parcels.
     */
    public static final Creator<CellFenceInfo> CREATOR = new Creator<CellFenceInfo>() {
        @Override
        public CellFenceInfo createFromParcel(Parcel in) {
            return new CellFenceInfo(in);
        }

        @Override
        public CellFenceInfo[] newArray(int size) {
            return new CellFenceInfo[size];
        }
    };
}
