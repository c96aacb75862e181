/*
 * Holds a QR code response: the result code, a message, the QR code string and its validity
 * duration. Gson decodes it with the Java field names as JSON keys, since none are annotated, and
 * the four fields go through Parcels in declaration order.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class TravelGuideQRCodeRsp implements Parcelable {

    public int code;

    public String msg;

    public String qrCode;

    public int validDuration;

    public TravelGuideQRCodeRsp(){

    }

    /**
     * Gson returns null for null input and throws JsonSyntaxException for malformed text, which
     * reaches the caller because nothing is caught here.
     */
    private TravelGuideQRCodeRsp parseJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, TravelGuideQRCodeRsp.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TravelGuideDetailRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", validDuration=" + validDuration +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(this.code);
        out.writeString(this.msg);
        out.writeString(this.qrCode);
        out.writeInt(this.validDuration);
    }

    /**
     * Reads two values, then the QR code string, then the duration, in the same order as
     * writeToParcel.
     */
    public TravelGuideQRCodeRsp(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        this.qrCode = in.readString();
        this.validDuration = in.readInt();
    }

    public static final Parcelable.Creator<TravelGuideQRCodeRsp> CREATOR = new Parcelable.Creator<TravelGuideQRCodeRsp>() {
        @Override
        public TravelGuideQRCodeRsp createFromParcel(Parcel source) {
            return new TravelGuideQRCodeRsp(source);
        }

        @Override
        public TravelGuideQRCodeRsp[] newArray(int size) {
            return new TravelGuideQRCodeRsp[size];
        }
    };
}
