package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 开放给第三方的城市信息的数据类
 */
public class SearchCity implements Parcelable {

    /** 城市的区域码信息 */
    public int districtID;
    /** 城市名称 */
    public String cityName;
    /** 城市中Poi的总数量 */
    public int poiCount;

    /** 扩展信息 */
    public Bundle extra;

    /**
     * 构建SearchCity的构造器
     */
    public SearchCity() {

        cityName = "";
        districtID = 0;
        poiCount = 0;
    }

    /**
     * 构造器
     *
     * @param extra 回调的Bundle
     */
    public SearchCity(Bundle extra) {
        // With a null bundle all fields keep Java defaults, leaving cityName null, unlike the
        // no-argument constructor, which sets it to empty.
        if (null != extra) {
            cityName = extra.getString("cityName");
            districtID = extra.getInt("districtID");
            poiCount = extra.getInt("cityPoiCount");
        }
    }

    /**
     * 拷贝构造
     *
     * @param src 拷贝对象
     */
    public SearchCity(SearchCity src) {
        copy(src);
    }

    /**
     * Constructor.
     */
    public SearchCity(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Implement the Parcelable interface.
     *
     * @param out   The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
     */
    public void writeToParcel(Parcel out, int flags) {
        // Null name and extra are written as an empty string and an empty Bundle, so an object
        // read back never has them null.
        out.writeString(null == cityName ? "" : cityName);
        out.writeInt(districtID);
        out.writeInt(poiCount);
        out.writeBundle(null == extra ? new Bundle() : extra);
    }

    public static final Parcelable.Creator<SearchCity> CREATOR
            = new Parcelable.Creator<SearchCity>() {
        public SearchCity createFromParcel(Parcel in) {
            return new SearchCity(in);
        }

        public SearchCity[] newArray(int size) {
            return new SearchCity[size];
        }
    };

    /**
     * Implement the Parcelable interface
     */
    public int describeContents() {
        return 0;
    }

    /**
     * 从Parcel中读取数据
     *
     * @param in 读取Parcel
     */
    private void readFromParcel(Parcel in) {
        // Must read in the same order writeToParcel writes: name, district ID, POI count, then
        // bundle.
        cityName = in.readString();
        districtID = in.readInt();
        poiCount = in.readInt();
        extra = in.readBundle();
    }

    @Override
    public String toString() {
        return "SearchCity{" +
                "cityName='" + cityName + '\'' +
                ", districtID='" + districtID + '\'' +
                ", poiCount=" + poiCount +
                '}';
    }

    /**
     * 从另一个SearchCity拷贝数据
     *
     * @param src 拷贝对象
     */
    public void copy(final SearchCity src) {
        // A null source leaves this object unchanged; through the copy constructor that means
        // every field keeps its default.
        if (null != src) {
            // A null or empty source name becomes an empty string here, never null.
            if (!TextUtils.isEmpty(src.cityName)) {
                cityName = new String(src.cityName);
            } else {
                cityName = "";
            }
            districtID = src.districtID;
            poiCount = src.poiCount;
            // The extra bundle is shared with the source, not copied, so changes through either
            // object are visible in both.
            extra = src.extra;
        }
    }
}
