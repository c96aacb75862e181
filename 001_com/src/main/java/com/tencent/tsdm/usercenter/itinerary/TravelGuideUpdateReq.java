/*
 * Pairs a user id with a TravelGuide and carries both through a Parcel. userId starts empty, but
 * travelGuide starts null. In that case writeParcelable writes a null marker and readParcelable
 * restores travelGuide as null.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelGuideUpdateReq implements Parcelable {
    public static final Creator<TravelGuideUpdateReq> CREATOR = new Creator<TravelGuideUpdateReq>() {
        @Override
        public TravelGuideUpdateReq createFromParcel(Parcel in) {
            return new TravelGuideUpdateReq(in);
        }

        @Override
        public TravelGuideUpdateReq[] newArray(int size) {
            return new TravelGuideUpdateReq[size];
        }
    };
    public String userId = "";
    public TravelGuide travelGuide;

    /**
     * Reads userId and then travelGuide, the same order writeToParcel writes them. The TravelGuide
     * class loader lets the nested object be found when it is unparcelled.
     */
    public TravelGuideUpdateReq(Parcel in) {
        userId = in.readString();
        travelGuide = in.readParcelable(TravelGuide.class.getClassLoader());
    }

    public TravelGuideUpdateReq() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TravelGuide getTravelGuide() {
        return travelGuide;
    }

    public void setTravelGuide(TravelGuide travelGuide) {
        this.travelGuide = travelGuide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeParcelable(travelGuide, flags);
    }

    @Override
    public String toString() {
        return "TravelGuideUpdateReq{" +
                "userId='" + userId + '\'' +
                ", travelGuide=" + travelGuide +
                '}';
    }
}
