/*
 * Holds two ints, status and num, and moves them through an Android Parcel via writeToParcel and
 * CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class BusRealtimeInfo implements Parcelable {
    public static final Creator<BusRealtimeInfo> CREATOR = new BusRealtimeInfoCreator();
    public int num;
    public int status;

    static class BusRealtimeInfoCreator implements Creator<BusRealtimeInfo> {
        BusRealtimeInfoCreator() {
        }

        public BusRealtimeInfo createFromParcel(Parcel source) {
            return new BusRealtimeInfo(source);
        }

        public BusRealtimeInfo[] newArray(int size) {
            return new BusRealtimeInfo[size];
        }
    }

    public BusRealtimeInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * status is written before num even though num is declared first; the Parcel constructor reads
     * in this same order, so changing one side alone swaps the two values.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.num);
    }

    public BusRealtimeInfo(Parcel in) {
        this.status = in.readInt();
        this.num = in.readInt();
    }
}
