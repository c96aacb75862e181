/*
 * Reply carrying a code, a message and a nested guide data object, filled by Gson and sent as a
 * Parcel.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a guide detail request; data holds the requested guides.
 */
public class TravelGuideDetailRsp implements Parcelable {

    /**
     * Defaults of 0 and the empty string remain when the JSON omits these keys, because Gson
     * builds the object with the no-arg constructor.
     */
    @SerializedName("code")
    public int code = 0;

    @SerializedName("msg")
    public String msg = "";

    @SerializedName("data")
    public TravelGuideData data;

    public TravelGuideDetailRsp() {
    }

    public TravelGuideDetailRsp(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // TravelGuideData's own class loader is passed so the nested parcelable can be found; a
        // null data written by writeParcelable reads back as null.
        this.data = in.readParcelable(TravelGuideData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // The same flags are passed on to the nested object, in order after code and msg, matching
        // the reading constructor.
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public String toString() {
        // Prints data through its own toString, or null when absent.
        return "TravelGuideDetailRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Android's Parcelable contract needs this static CREATOR.
     */
    public static final Parcelable.Creator<TravelGuideDetailRsp> CREATOR = new Parcelable.Creator<TravelGuideDetailRsp>() {
        @Override
        public TravelGuideDetailRsp createFromParcel(Parcel source) {
            return new TravelGuideDetailRsp(source);
        }

        @Override
        public TravelGuideDetailRsp[] newArray(int size) {
            return new TravelGuideDetailRsp[size];
        }
    };
}
