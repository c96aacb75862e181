/*
 * Weather request listing adcodes and requested weather types, with search type 27 by default.
 * Both lists start empty, travel through the Parcel after SearchParam's fields, and are dumped as
 * JSON under the simple class name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchWeatherInfoParam extends SearchParam
{
    public ArrayList<String> adcodes = new ArrayList<>();
    public ArrayList<Integer> weatherReqTypes = new ArrayList<>();

    public SearchWeatherInfoParam() {
        // The no-argument form uses search type 27.
        this(27);
    }

    public SearchWeatherInfoParam(int searchType) {
        super(searchType);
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
            values.put("adcodes", adcodes);
            values.put("weatherReqTypes", weatherReqTypes);

            json.put(getClass().getSimpleName(), values);
        }
        catch (Exception e) {}
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each list is written as an Object array with writeArray: adcodes first, then
        // weatherReqTypes. The Parcel constructor reads them back in the same order with
        // readArrayList.
        dest.writeArray(this.adcodes.toArray());
        dest.writeArray(this.weatherReqTypes.toArray());
    }

    public SearchWeatherInfoParam(Parcel in) {
        super(in);
        // readArrayList returns a new ArrayList of the values read, using the given class loader
        // for any element types that need one.
        this.adcodes = in.readArrayList(String.class.getClassLoader());
        this.weatherReqTypes = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<SearchWeatherInfoParam> CREATOR = new Parcelable.Creator<SearchWeatherInfoParam>() {
        @Override
        public SearchWeatherInfoParam createFromParcel(Parcel source) {
            return new SearchWeatherInfoParam(source);
        }

        @Override
        public SearchWeatherInfoParam[] newArray(int size) {
            return new SearchWeatherInfoParam[size];
        }
    };
}
