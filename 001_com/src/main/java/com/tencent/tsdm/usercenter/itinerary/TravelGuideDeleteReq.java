/*
 * Carries the two values of a delete request, a numeric user id and the guide id, and passes them
 * through Parcels as an int followed by a string. Neither field has a SerializedName annotation,
 * so Gson would use the Java field names userId and travelGuideId as keys.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelGuideDeleteReq implements Parcelable{

    /**
     * Typed int, whereas TravelGuideDetailReq, TravelGuideListReq and TravelGuideQRCodeReq hold
     * userId as a String.
     */
    public int userId;

    public String travelGuideId;

    public TravelGuideDeleteReq(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TravelGuideDeleteReq{" +
                "userId=" + userId +
                ", travelGuideId='" + travelGuideId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.travelGuideId);
    }

    /**
     * Reads the int and then the string, matching writeToParcel.
     */
    public TravelGuideDeleteReq(Parcel in) {
        this.userId = in.readInt();
        this.travelGuideId = in.readString();
    }

    public static final Parcelable.Creator<TravelGuideDeleteReq> CREATOR = new Parcelable.Creator<TravelGuideDeleteReq>() {
        @Override
        public TravelGuideDeleteReq createFromParcel(Parcel source) {
            return new TravelGuideDeleteReq(source);
        }

        @Override
        public TravelGuideDeleteReq[] newArray(int size) {
            return new TravelGuideDeleteReq[size];
        }
    };
}
