/*
 * Describes one city in search results by name, district id and POI count, and carries these three
 * values through a Parcel in a fixed order, string then two ints, that CREATOR relies on to
 * rebuild instances.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

public class CityPoiInfo implements Parcelable {
    public String cityName;
    public int districtId;
    public int cityPoiCount;

    public CityPoiInfo() {
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getCityPoiCount() {
        return cityPoiCount;
    }

    public void setCityPoiCount(int cityPoiCount) {
        this.cityPoiCount = cityPoiCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, or the two ints would land in
        // each other's fields with no error raised.
        dest.writeString(this.cityName);
        dest.writeInt(this.districtId);
        dest.writeInt(this.cityPoiCount);
    }

    public CityPoiInfo(Parcel in) {
        this.cityName = in.readString();
        this.districtId = in.readInt();
        this.cityPoiCount = in.readInt();
    }

    public static final Creator<CityPoiInfo> CREATOR = new Creator<CityPoiInfo>() {
        @Override
        public CityPoiInfo createFromParcel(Parcel source) {
            return new CityPoiInfo(source);
        }

        @Override
        public CityPoiInfo[] newArray(int size) {
            return new CityPoiInfo[size];
        }
    };
}
