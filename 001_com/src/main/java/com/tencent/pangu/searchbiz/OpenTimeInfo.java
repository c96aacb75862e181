/*
 * Holds a week start, a week end and a list of TimeInfo entries behind getters and setters. It
 * parcels them as two strings followed by the typed list and reads them back in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// 营业信息
public class OpenTimeInfo implements Parcelable {
    private String weekStart; // 每周开始
    private String weekEnd;   // 每周结束
    /**
     * A null list stays null after a parcel round trip and an empty list stays empty, so readers
     * must check for both.
     */
    private ArrayList<TimeInfo> timeData; // 营业时间信息

    public int describeContents() {
        return 0;
    }

    public ArrayList<TimeInfo> getTimeData() {
        return this.timeData;
    }

    public String getWeekEnd() {
        return this.weekEnd;
    }

    public String getWeekStart() {
        return this.weekStart;
    }

    public void setTimeData(ArrayList<TimeInfo> timeData) {
        this.timeData = timeData;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OpenTimeInfo{weekStart='");
        sb.append(this.weekStart);
        sb.append('\'');
        sb.append(", weekEnd='");
        sb.append(this.weekEnd);
        sb.append('\'');
        sb.append(", timeData=");
        // Prints the list through its own toString, which calls each TimeInfo's toString. When no
        // list is set, it prints the word null.
        sb.append(this.timeData != null ? this.timeData.toString() : "null");
        sb.append('}');
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.weekStart);
        parcel.writeString(this.weekEnd);
        parcel.writeTypedList(this.timeData);
    }

    public OpenTimeInfo() {
    }

    public OpenTimeInfo(Parcel parcel) {
        this.weekStart = parcel.readString();
        this.weekEnd = parcel.readString();
        // TimeInfo.CREATOR builds each entry, and the list length comes from the count written by
        // writeTypedList.
        this.timeData = parcel.createTypedArrayList(TimeInfo.CREATOR);
    }

    public static final Creator<OpenTimeInfo> CREATOR = new Creator<OpenTimeInfo>() {
        public OpenTimeInfo createFromParcel(Parcel parcel) {
            return new OpenTimeInfo(parcel);
        }

        public OpenTimeInfo[] newArray(int size) {
            return new OpenTimeInfo[size];
        }
    };
}
