/*
 * Holds one weather reading and offers three views of it. The reading is a description, a state
 * code, an image link, maximum, minimum and real temperatures, and a date. toPaopJson gives a JSON
 * object and toString a text form. writeToParcel gives a Parcel form, which the Parcel constructor
 * that CREATOR calls reads back field for field in the same order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WeatherBasicInfo implements Parcelable {
    public String weatherStateDesc;
    public int weatherState;
    public String stateImgUrl;
    public int maxTemperature;
    public int minTemperature;
    public int realTemperature;
    public String weatherDate;

    public WeatherBasicInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nests the fields under a key equal to the runtime class's simple name, so for this class the
     * shape is {"WeatherBasicInfo":{"weatherStateDesc":"Sunny","maxTemperature":30,...}}, and a
     * subclass would use its own name.
     */
    public JSONObject toPaopJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            // JSONObject.put with a null value removes the key, so null string fields are absent
            // from the output instead of appearing as null.
            info.put("weatherStateDesc", this.weatherStateDesc);
            info.put("weatherState", this.weatherState);
            info.put("stateImgUrl", this.stateImgUrl);
            info.put("maxTemperature", this.maxTemperature);
            info.put("minTemperature", this.minTemperature);
            info.put("realTemperature", this.realTemperature);
            info.put("weatherDate", this.weatherDate);
            result.put(this.getClass().getSimpleName(), info);
        } catch (Exception exception) {
        }
        // Any exception is swallowed, which leaves result empty if it struck before the outer put.
        return result;
    }

    public String toString() {
        return "WeatherBasicInfo{weatherStateDesc='" + this.weatherStateDesc + "', weatherState=" + this.weatherState + ", stateImgUrl='" + this.stateImgUrl + "', maxTemperature=" + this.maxTemperature + ", minTemperature=" + this.minTemperature + ", realTemperature=" + this.realTemperature + ", weatherDate='" + this.weatherDate + "'}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.weatherStateDesc);
        parcel.writeInt(this.weatherState);
        parcel.writeString(this.stateImgUrl);
        parcel.writeInt(this.maxTemperature);
        parcel.writeInt(this.minTemperature);
        parcel.writeInt(this.realTemperature);
        parcel.writeString(this.weatherDate);
    }

    public static final Parcelable.Creator<WeatherBasicInfo> CREATOR = new Parcelable.Creator<WeatherBasicInfo>() {

        @Override
        public WeatherBasicInfo createFromParcel(Parcel parcel) {
            return new WeatherBasicInfo(parcel);
        }

        @Override
        public WeatherBasicInfo[] newArray(int size) {
            return new WeatherBasicInfo[size];
        }
    };

    public WeatherBasicInfo(Parcel parcel) {
        this.weatherStateDesc = parcel.readString();
        this.weatherState = parcel.readInt();
        this.stateImgUrl = parcel.readString();
        this.maxTemperature = parcel.readInt();
        this.minTemperature = parcel.readInt();
        this.realTemperature = parcel.readInt();
        this.weatherDate = parcel.readString();
    }

}
