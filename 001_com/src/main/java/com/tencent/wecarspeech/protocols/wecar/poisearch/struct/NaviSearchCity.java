/*
 * Carries a city or district search hit across processes as a Parcelable and can copy another
 * instance field by field. writeToParcel writes name, district ID, POI count and the extra Bundle
 * in that order, and readFromParcel reads them back in the same order, so the two must change
 * together. A null name or extra is written as an empty string and an empty Bundle, so a parcelled
 * copy never reads them back as null.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;

public class NaviSearchCity extends SearchCity implements Parcelable {
    public String cityName;         // 城市名

    public int districtID;         // 地区ID

    public int poiCount;   // 该地区内POI总数

    public String province;         // 省名称

    public Bundle extra;

    /**
     * Used by Parcel readers to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<NaviSearchCity> CREATOR = new Creator<NaviSearchCity>() {
        @Override
        public NaviSearchCity createFromParcel(Parcel source) {
            return new NaviSearchCity(source);
        }

        @Override
        public NaviSearchCity[] newArray(int size) {
            return new NaviSearchCity[size];
        }
    };

    /**
     * @hide
     */
    public NaviSearchCity(Parcel source) {
        readFromParcel(source);
    }

    public NaviSearchCity(Bundle bundle) {

    }

    public NaviSearchCity(NaviSearchCity copy) {
        copy(copy);
    }

    /**
     * Name starts empty and counters at zero; extra and province stay null until assigned.
     */
    public NaviSearchCity() {
        cityName = "";
        districtID = 0;
        poiCount = 0;
    }


    private void readFromParcel(Parcel in) {
        cityName = in.readString();
        districtID = in.readInt();
        poiCount = in.readInt();
        extra = in.readBundle();
    }

    @Override
    public String toString() {
        return "NaviSearchCity{"
                + "cityName='" + cityName + '\''
                + ", districtID='" + districtID + '\''
                + ", poiCount=" + poiCount
                + ", province = " + province
                + ", extra = " + extra + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName == null ? "" : cityName);
        dest.writeInt(districtID);
        dest.writeInt(poiCount);
        dest.writeBundle(extra == null ? new Bundle() : extra);
    }

    /**
     * Does nothing for a null source. A null or empty source name becomes "" here. extra is
     * assigned by reference, so both objects share one Bundle and edits to it show in both.
     */
    public void copy(NaviSearchCity poiCity) {
        if (poiCity == null) {
            return;
        }

        if (!TextUtils.isEmpty(poiCity.cityName)) {
            cityName = new String(poiCity.cityName);
        } else {
            cityName = "";
        }

        districtID = poiCity.districtID;

        poiCount = poiCity.poiCount;

        extra = poiCity.extra;
    }
}
