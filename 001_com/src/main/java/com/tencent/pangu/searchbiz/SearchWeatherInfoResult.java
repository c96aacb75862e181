/*
 * Weather search result: a string reqId, a list of per-area WeatherInfoResult entries and a list
 * of response types. It supports JSON dump, a readable toString and Parcel round-tripping. Its
 * Parcel layout starts with reqId; no parent fields are written or read.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchWeatherInfoResult extends SearchResult implements Parcelable
{
    /**
     * This String field is separate from the int request id passed to callbacks.
     */
    public String reqId;
    /**
     * Both lists start empty, so a default result has no null lists.
     */
    public ArrayList<WeatherInfoResult> weatherInfoList = new ArrayList<>();
    public ArrayList<Integer> weatherRspTypes = new ArrayList<>();

    public SearchWeatherInfoResult() {
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toPaopJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            JSONObject values = new JSONObject();
            values.put("reqId", reqId);
            // The lists are put in as objects. How they appear in the output depends on how
            // JSONObject renders an ArrayList.
            values.put("weatherInfoList", weatherInfoList);
            values.put("weatherRspTypes", weatherRspTypes);

            json.put(getClass().getSimpleName(), values);
        }
        catch (Exception e) {}
        return json;
    }

    @Override
    public String toString() {
        // Prints reqId in quotes and both lists via their own toString.
        return "SearchWeatherInfoResult{" +
                "reqId='" + reqId + '\'' +
                ", weatherInfoList=" + weatherInfoList +
                ", weatherRspTypes=" + weatherRspTypes +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is reqId, weatherInfoList as a typed list, then weatherRspTypes as an
        // Object array. The Parcel constructor mirrors this order exactly.
        dest.writeString(this.reqId);
        dest.writeTypedList(this.weatherInfoList);
        dest.writeArray(this.weatherRspTypes.toArray());
    }

    public SearchWeatherInfoResult(Parcel in) {
        this.reqId = in.readString();
        // Needs WeatherInfoResult.CREATOR to rebuild each entry of the typed list.
        this.weatherInfoList = in.createTypedArrayList(WeatherInfoResult.CREATOR);
        this.weatherRspTypes = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<SearchWeatherInfoResult> CREATOR = new Creator<SearchWeatherInfoResult>() {
        @Override
        public SearchWeatherInfoResult createFromParcel(Parcel source) {
            return new SearchWeatherInfoResult(source);
        }

        @Override
        public SearchWeatherInfoResult[] newArray(int size) {
            return new SearchWeatherInfoResult[size];
        }
    };
}
