/*
 * Holds one page of trajectory results, decoded by Gson from the keys has_next, list and total,
 * and carries the total and the list across Android parcels. The parcel constructor reads them
 * back in the order writeToParcel writes them: the count first, then the list.
 */
package com.tencent.tsdm.usercenter.trajectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeneralData implements Parcelable {
    @SerializedName("has_next")
    public boolean hasNext = false;
    @SerializedName("list")
    public ArrayList<TrajectoryData> trajectoryDataList;

    @SerializedName("total")
    public int total;

    @Override
    public String toString() {
        // Prints the list's size rather than its items, so logging a large page stays short.
        return "GeneralData{" +
                ", total=" + total +
                ", trajectoryDataList=" + (trajectoryDataList != null ? trajectoryDataList.size() : "null") +
                '}';
    }

    public GeneralData() {

    }

    public GeneralData(Parcel in) {
        total = in.readInt();
        // readList fills the list it is given, so a fresh one is made first; a list written as
        // null comes back empty, not null.
        trajectoryDataList = new ArrayList<>();
        in.readList(trajectoryDataList, TrajectoryData.class.getClassLoader());
    }

    public static final Creator<GeneralData> CREATOR = new Creator<GeneralData>() {
        @Override
        public GeneralData createFromParcel(Parcel in) {
            return new GeneralData(in);
        }

        @Override
        public GeneralData[] newArray(int size) {
            return new GeneralData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeList(trajectoryDataList);
    }
}
