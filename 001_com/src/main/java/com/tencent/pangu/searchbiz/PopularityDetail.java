/*
 * One time-value sample in a popularity series. Gson reads it from the time and value keys, and it
 * is parcelled as a string followed by a float.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PopularityDetail implements Parcelable {

    @SerializedName("time")
    private String time;

    /**
     * Kept as a float in both JSON parsing and the parcel, so precision is that of a Java float.
     */
    @SerializedName("value")
    private float value;

    public PopularityDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeFloat(value);
    }

    /**
     * Reads time and then value, in the order writeToParcel writes them.
     */
    public PopularityDetail(Parcel in) {
        time = in.readString();
        value = in.readFloat();
    }

    public static final Creator<PopularityDetail> CREATOR = new Creator<PopularityDetail>() {
        @Override
        public PopularityDetail createFromParcel(Parcel in) {
            return new PopularityDetail(in);
        }
        @Override
        public PopularityDetail[] newArray(int size) {
            return new PopularityDetail[size];
        }
    };
}
