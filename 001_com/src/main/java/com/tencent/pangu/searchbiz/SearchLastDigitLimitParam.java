/*
 * Request parameters for a last-digit limit query: plate, city name, area code and an electric
 * flag. These travel through a Parcel in a fixed order and can be dumped as JSON under the class
 * name.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SearchLastDigitLimitParam extends SearchParam {

    public static final Parcelable.Creator<SearchLastDigitLimitParam> CREATOR = new Parcelable.Creator<SearchLastDigitLimitParam>() {
        @Override
        public SearchLastDigitLimitParam createFromParcel(Parcel in) {
            return new SearchLastDigitLimitParam(in);
        }

        @Override
        public SearchLastDigitLimitParam[] newArray(int size) {
            return new SearchLastDigitLimitParam[size];
        }
    };
    public String plate;
    public String cityName;
    // 地区adcode码
    public String adCode;
    // 是否是电车
    public boolean isPureElectric;

    @SuppressWarnings("WeakerAccess")
    public SearchLastDigitLimitParam() {
        // The no-argument form passes the fixed value 10 to SearchParam; the int constructor lets
        // callers pass another value.
        this(10);
    }

    public SearchLastDigitLimitParam(int value) {
        super(value);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, after SearchParam's own
     * fields. Reordering either side corrupts every field after the change.
     */
    public SearchLastDigitLimitParam(Parcel in) {
        super(in);
        plate = in.readString();
        cityName = in.readString();
        adCode = in.readString();
        isPureElectric = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(plate);
        parcel.writeString(cityName);
        parcel.writeString(adCode);
        // The boolean is parcelled as one byte, 1 for true and 0 for false; reading treats any
        // nonzero byte as true.
        parcel.writeByte((byte) (isPureElectric ? 1 : 0));
    }

    public JSONObject toPaopJson() {
        JSONObject jp = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            jo.put("plate", plate);
            jo.put("cityName", cityName);
            jo.put("adCode", adCode);
            jo.put("isPureElectric", isPureElectric);
            jp.put(getClass().getSimpleName(), jo);
        } catch (Exception e) {
            // ignore error
        }
        return jp;
    }
}
