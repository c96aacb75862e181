/*
 * Names a user and the ids of the guides whose details are requested, and moves both through
 * Parcels as a string followed by a string list.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TravelGuideDetailReq implements Parcelable{

    public String userId;

    /**
     * Neither field is annotated, so any Gson encoding would use the Java field names as keys.
     */
    public ArrayList<String> travelGuideIds;

    public TravelGuideDetailReq(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TravelGuideDetailReq{" +
                "userId='" + userId + '\'' +
                ", travelGuideIds=" + travelGuideIds +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        // writeStringList writes a count and then each string; the constructor's
        // createStringArrayList reads that back as a new ArrayList, or as null if the written list
        // was null.
        dest.writeStringList(this.travelGuideIds);
    }

    public TravelGuideDetailReq(Parcel in) {
        this.userId = in.readString();
        this.travelGuideIds = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TravelGuideDetailReq> CREATOR = new Parcelable.Creator<TravelGuideDetailReq>() {
        @Override
        public TravelGuideDetailReq createFromParcel(Parcel source) {
            return new TravelGuideDetailReq(source);
        }

        @Override
        public TravelGuideDetailReq[] newArray(int size) {
            return new TravelGuideDetailReq[size];
        }
    };
}
