/*
 * Requests a QR code for one guide on behalf of a user, together with a requested validity
 * duration. The three values go through Parcels as a string, a string and an int.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelGuideQRCodeReq implements Parcelable {

    public String userId;

    public String travelGuideId;

    /**
     * Stored as a plain int with no unit given in this class; TravelGuideQRCodeRsp carries a field
     * of the same name back.
     */
    public int validDuration;

    public TravelGuideQRCodeReq(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TravelGuideDetailReq{" +
                "userId='" + userId + '\'' +
                ", travelGuideId=" + travelGuideId +
                ", validDuration=" + validDuration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.userId);
        out.writeString(this.travelGuideId);
        out.writeInt(this.validDuration);
    }

    /**
     * Reads userId, travelGuideId and validDuration in the order writeToParcel wrote them.
     */
    public TravelGuideQRCodeReq(Parcel in) {
        this.userId = in.readString();
        this.travelGuideId = in.readString();
        this.validDuration = in.readInt();
    }

    public static final Parcelable.Creator<TravelGuideQRCodeReq> CREATOR = new Parcelable.Creator<TravelGuideQRCodeReq>() {
        @Override
        public TravelGuideQRCodeReq createFromParcel(Parcel source) {
            return new TravelGuideQRCodeReq(source);
        }

        @Override
        public TravelGuideQRCodeReq[] newArray(int size) {
            return new TravelGuideQRCodeReq[size];
        }
    };
}
