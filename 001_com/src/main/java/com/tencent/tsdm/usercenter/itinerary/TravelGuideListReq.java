/*
 * Describes one page of a guide-list request: the user, the number of items per page and which
 * page to fetch. The defaults are an empty user id, 15 items and page 0, and the three values go
 * through Parcels in that order.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelGuideListReq implements Parcelable{

    public String userId = "";

    /**
     * Used as the page size when the caller sets none.
     */
    public int pageSize = 15;

    /**
     * A fresh request asks for the page numbered 0.
     */
    public int pageIndex = 0;

    public TravelGuideListReq(){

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
        return "TravelGuideListReq{" +
                "userId='" + userId + '\'' +
                ", pageSize=" + pageSize +
                ", pageIndex=" + pageIndex +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageIndex);
    }

    /**
     * Parcel values replace the field defaults, so a parcelled null userId arrives as null rather
     * than as the empty default.
     */
    public TravelGuideListReq(Parcel in) {
        this.userId = in.readString();
        this.pageSize = in.readInt();
        this.pageIndex = in.readInt();
    }

    public static final Parcelable.Creator<TravelGuideListReq> CREATOR = new Parcelable.Creator<TravelGuideListReq>() {
        @Override
        public TravelGuideListReq createFromParcel(Parcel source) {
            return new TravelGuideListReq(source);
        }

        @Override
        public TravelGuideListReq[] newArray(int size) {
            return new TravelGuideListReq[size];
        }
    };
}
