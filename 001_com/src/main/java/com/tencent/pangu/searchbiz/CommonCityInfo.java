/*
 * Carries a city name across Android Parcels; writeToParcel and the Parcel constructor each handle
 * just that one string. With no setter, a default-constructed instance keeps a null name, and the
 * shown code fills the name only when CREATOR reads a Parcel.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * City a POI lies in.
 */
public class CommonCityInfo implements Parcelable {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public static final Parcelable.Creator<CommonCityInfo> CREATOR = new Parcelable.Creator<CommonCityInfo>() {
        @Override
        public CommonCityInfo createFromParcel(Parcel in) {
            return new CommonCityInfo(in);
        }

        @Override
        public CommonCityInfo[] newArray(int size) {
            return new CommonCityInfo[size];
        }
    };

    public CommonCityInfo() {
    }

    protected CommonCityInfo(Parcel in) {
        cityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
    }
}
