/*
 * Groups a region code with a current WeatherBasicInfo reading and three lists of WeatherBasicInfo
 * entries, and exposes them as JSON through toPaopJson and as a Parcel. toPaopJson builds on each
 * entry's own toPaopJson, with toPaopJsonArray turning each list into a JSONArray. writeToParcel
 * writes the code, the current reading and the three lists in that order, and the Parcel
 * constructor reads them back the same way.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherInfoResult implements Parcelable {
    public String adcode;
    public WeatherBasicInfo realWeather;
    /**
     * The lists start empty only on the no-argument constructor; the Parcel constructor replaces
     * them, and a list written as null comes back null.
     */
    public ArrayList<WeatherBasicInfo> weatherSevenInfo = new ArrayList<>();
    public ArrayList<WeatherBasicInfo> weatherFifteenInfo = new ArrayList<>();
    public ArrayList<WeatherBasicInfo> weatherFortyInfo = new ArrayList<>();

    public WeatherInfoResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONObject toPaopJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("adcode", this.adcode);
            // If realWeather is null this call throws, the catch discards the exception, and the
            // method returns an empty object without even the adcode.
            info.put("realWeather", this.realWeather.toPaopJson());
            // The lists are put as JSONArray objects holding each entry's toPaopJson().
            info.put("weatherSevenInfo", toPaopJsonArray(this.weatherSevenInfo));
            info.put("weatherFifteenInfo", toPaopJsonArray(this.weatherFifteenInfo));
            info.put("weatherFortyInfo", toPaopJsonArray(this.weatherFortyInfo));
            result.put(this.getClass().getSimpleName(), info);
        } catch (Exception exception) {
        }
        return result;
    }

    private static JSONArray toPaopJsonArray(ArrayList<WeatherBasicInfo> list) {
        // A null list returns null, and putting null removes the key, so that list's key is absent
        // from the output.
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (WeatherBasicInfo item : list) {
            // A null entry becomes JSONObject.NULL, so a list [a, null] yields
            // [{"WeatherBasicInfo":{...}}, null] and keeps its length.
            array.put(item == null ? JSONObject.NULL : item.toPaopJson());
        }
        return array;
    }

    public String toString() {
        return "WeatherInfoResult{adcode='" + this.adcode + "', realWeather=" + this.realWeather + ", weatherSevenInfo=" + this.weatherSevenInfo + ", weatherFifteenInfo=" + this.weatherFifteenInfo + ", weatherFortyInfo=" + this.weatherFortyInfo + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.adcode);
        parcel.writeParcelable(this.realWeather, flags);
        parcel.writeTypedList(this.weatherSevenInfo);
        parcel.writeTypedList(this.weatherFifteenInfo);
        parcel.writeTypedList(this.weatherFortyInfo);
    }

    public static final Parcelable.Creator<WeatherInfoResult> CREATOR = new Parcelable.Creator<WeatherInfoResult>() {

        @Override
        public WeatherInfoResult createFromParcel(Parcel parcel) {
            return new WeatherInfoResult(parcel);
        }

        @Override
        public WeatherInfoResult[] newArray(int size) {
            return new WeatherInfoResult[size];
        }
    };

    public WeatherInfoResult(Parcel parcel) {
        this.adcode = parcel.readString();
        this.realWeather = (WeatherBasicInfo)parcel.readParcelable(WeatherBasicInfo.class.getClassLoader());
        this.weatherSevenInfo = parcel.createTypedArrayList(WeatherBasicInfo.CREATOR);
        this.weatherFifteenInfo = parcel.createTypedArrayList(WeatherBasicInfo.CREATOR);
        this.weatherFortyInfo = parcel.createTypedArrayList(WeatherBasicInfo.CREATOR);
    }

}
