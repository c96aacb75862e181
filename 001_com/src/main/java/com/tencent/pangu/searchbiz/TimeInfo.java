/*
 * Holds an opening period of a place as a start and an end time string and carries it through a
 * Parcel. Both values stay private behind getters and setters, and are never parsed or checked
 * here, so any format is passed through unchanged. writeToParcel writes start then end, and the
 * Parcel constructor reads them in that order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeInfo implements Parcelable {

    /**
     * 营业开始时间
     */
    private String startTime;

    /**
     * 营业结束时间
     */
    private String endTime;

    public TimeInfo() {
    }

    /**
     * Start must be read before end, mirroring writeToParcel; swapping either side would silently
     * swap the two times.
     */
    public TimeInfo(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
    }

    public static final Creator<TimeInfo> CREATOR = new Creator<TimeInfo>() {
        @Override
        public TimeInfo createFromParcel(Parcel in) {
            return new TimeInfo(in);
        }

        @Override
        public TimeInfo[] newArray(int size) {
            return new TimeInfo[size];
        }
    };

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Quotes each value, so a null shows as 'null' while an empty string shows as ''.
     */
    @Override
    public String toString() {
        return "TimeInfo{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads: start, then end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
    }
}
