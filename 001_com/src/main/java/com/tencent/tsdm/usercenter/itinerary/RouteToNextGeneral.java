/*
 * Holds a pair of recommended begin and end times. Gson fills them from the recommend_begin_time
 * and recommend_end_time keys, and the class moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the two ints in the same order,
 * begin then end, or the values come back swapped.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteToNextGeneral implements Parcelable{

    @SerializedName("recommend_begin_time")
    public int recommendBeginTime;

    @SerializedName("recommend_end_time")
    public int recommendEndTime;

    public RouteToNextGeneral(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRecommendBeginTime() {
        return recommendBeginTime;
    }

    public void setRecommendBeginTime(int recommendBeginTime) {
        this.recommendBeginTime = recommendBeginTime;
    }

    @Override
    public String toString() {
        return "RouteToNextGeneral{" +
                "recommendBeginTime=" + recommendBeginTime +
                ", recommendEndTime=" + recommendEndTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout that the Parcel constructor reads back.
        dest.writeInt(this.recommendBeginTime);
        dest.writeInt(this.recommendEndTime);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any new field must go at the same position
     * in both methods.
     */
    public RouteToNextGeneral(Parcel in) {
        this.recommendBeginTime = in.readInt();
        this.recommendEndTime = in.readInt();
    }

    public static final Parcelable.Creator<RouteToNextGeneral> CREATOR = new Parcelable.Creator<RouteToNextGeneral>() {
        @Override
        public RouteToNextGeneral createFromParcel(Parcel source) {
            return new RouteToNextGeneral(source);
        }

        @Override
        public RouteToNextGeneral[] newArray(int size) {
            return new RouteToNextGeneral[size];
        }
    };
}
