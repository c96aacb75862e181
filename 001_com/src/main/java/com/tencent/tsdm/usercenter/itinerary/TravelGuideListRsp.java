/*
 * Holds a list-guides response: a code, a message and the GeneralTravelGuide entries under
 * guide_list, decoded by Gson and passed through Parcels. Code and msg default to 0 and an empty
 * string. The list has no default, so it stays null when the JSON lacks guide_list.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TravelGuideListRsp implements Parcelable {

    @SerializedName("code")
    public int code = 0;

    @SerializedName("msg")
    public String msg = "";

    @SerializedName("guide_list")
    public ArrayList<GeneralTravelGuide> guideList;

    /**
     * Not parcelled and not printed, so it is lost on a Parcel round trip.
     */
    private String rawJson;

    public TravelGuideListRsp(){

    }

    /**
     * Gives null for null, blank or malformed input; otherwise it returns a separate instance
     * decoded by Gson, leaving this one untouched.
     */
    private TravelGuideListRsp parseJson(String json) {
        TravelGuideListRsp info = null;
        try {
            if (json != null && !json.trim().isEmpty()) {
                Gson gson = new Gson();
                info = gson.fromJson(json, TravelGuideListRsp.class);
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
        return "TravelGuideListRsp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", guideList=" + guideList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
        // writeList tags each element with its class, so the reader needs a class loader for
        // GeneralTravelGuide, which the constructor passes.
        dest.writeList(this.guideList);
    }

    public TravelGuideListRsp(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
        // readList appends into an existing list, so the field starts as an empty list and is
        // never null after unparceling.
        this.guideList = new ArrayList<>();
        in.readList(this.guideList, GeneralTravelGuide.class.getClassLoader());
    }

    public static final Parcelable.Creator<TravelGuideListRsp> CREATOR = new Parcelable.Creator<TravelGuideListRsp>() {
        @Override
        public TravelGuideListRsp createFromParcel(Parcel source) {
            return new TravelGuideListRsp(source);
        }

        @Override
        public TravelGuideListRsp[] newArray(int size) {
            return new TravelGuideListRsp[size];
        }
    };
}
