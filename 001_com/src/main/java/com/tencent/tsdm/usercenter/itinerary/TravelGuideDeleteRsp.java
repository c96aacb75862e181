/*
 * Holds the code and msg of a delete response, decoded from JSON by Gson, and passes those two
 * fields through Parcels.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class TravelGuideDeleteRsp implements Parcelable{

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * Not written to the Parcel or included in toString, so its value does not survive a Parcel
     * round trip.
     */
    private String rawJson;

    public TravelGuideDeleteRsp(){

    }

    /**
     * Returns null for null, blank or malformed JSON and otherwise a new instance built by Gson;
     * for example, "  " trims to empty and yields null without calling Gson.
     */
    private TravelGuideDeleteRsp parseJson(String json) {
        TravelGuideDeleteRsp info = null;
        try {
            if (json != null && !json.trim().isEmpty()) {
                Gson gson = new Gson();
                // Gson fills the fields of a new object by their SerializedName keys, so this
                // instance is left unchanged and a missing msg key leaves msg null.
                info = gson.fromJson(json, TravelGuideDeleteRsp.class);
            }
        } catch (JsonSyntaxException ex) {
            info = null;
        }
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "TravelGuideDeleteRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code comes before msg here and in the Parcel constructor.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public TravelGuideDeleteRsp(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<TravelGuideDeleteRsp> CREATOR = new Parcelable.Creator<TravelGuideDeleteRsp>() {
        @Override
        public TravelGuideDeleteRsp createFromParcel(Parcel source) {
            return new TravelGuideDeleteRsp(source);
        }

        @Override
        public TravelGuideDeleteRsp[] newArray(int size) {
            return new TravelGuideDeleteRsp[size];
        }
    };
}
