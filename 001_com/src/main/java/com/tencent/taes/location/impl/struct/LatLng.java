/*
 * Stores a latitude/longitude pair in degrees as doubles and converts it to and from integer E6
 * values, a "longitude,latitude" string, JSON and Android Parcels. The no-argument constructor
 * starts both coordinates at INVALID_VALUE, which isValid rejects because it requires each value
 * to lie strictly between 1 and 180. equals treats two points as the same when both coordinates
 * differ by at most 1.0E-6.
 */
package com.tencent.taes.location.impl.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LatLng implements Parcelable, Serializable {

    public static final String KEY_LONGTITUDE = "longtitude";

    public static final String KEY_LATITUDE = "latitude";

    private double mLatitude;

    private double mLongitude;

    /**
     * 该经纬度无效值，用作对比用
     */
    public static final double INVALID_VALUE = Double.MIN_VALUE;

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {

        @Override
        public LatLng createFromParcel(Parcel source) {

            return new LatLng(source);
        }


        @Override
        public LatLng[] newArray(int size) {

            return new LatLng[size];
        }
    };

    /**
     * Reads latitude then longitude, the same order writeToParcel writes them; swapping either
     * side would exchange the coordinates.
     */
    private LatLng(Parcel source) {

        mLatitude = source.readDouble();
        mLongitude = source.readDouble();
    }


    /**
     * Parses "longitude,latitude", longitude first: "116.39,39.9" gives longitude 116.39 and
     * latitude 39.9. Input that is null, does not split into exactly two parts, or fails number
     * parsing is not thrown; the exception is printed and fields not yet set keep INVALID_VALUE.
     */
    public static LatLng formString(String ll) {

        LatLng latLng = new LatLng();
        try {
            if (ll != null) {
                String[] latLngArr = ll.split(",");
                if (latLngArr != null && latLngArr.length == 2) {
                    latLng.mLongitude = Double.parseDouble(latLngArr[0]);
                    latLng.mLatitude = Double.parseDouble(latLngArr[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }

    @Override
    public int describeContents() {

        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Requires the exact class, so subclasses never compare equal, and allows an absolute
        // tolerance of 1.0E-6 degrees per coordinate.
        return (o.getClass() == LatLng.class) && Math.abs(mLatitude - ((LatLng) o).mLatitude) <= 1.0E-6 && Math.abs(mLongitude - ((LatLng) o).mLongitude) <= 1.0E-6;
    }

    /**
     * 获取纬度坐标
     */
    public double getLatitude() {

        return mLatitude;
    }

    /**
     * 获取纬度坐标（1E6精度）
     */
    public int getLatitudeE6() {

        // The cast truncates toward zero: 39.9087654 gives 39908765.4, returned as 39908765.
        return (int) (mLatitude * 1E6);
    }

    /**
     * 获取经度坐标
     */
    public double getLongitude() {

        return mLongitude;
    }

    /**
     * 获取经度坐标（1E6精度）
     */
    public int getLongitudeE6() {

        return (int) (mLongitude * 1E6);
    }

    @Override
    public int hashCode() {

        // Truncates the double sum to int: latitude 39.9 and longitude 116.4 give 70.9 * 31 +
        // 116.4 = 2314.3, so 2314.
        return (int) ((mLatitude + 31.0) * 31.0 + mLongitude);
    }


    public boolean isValid() {

        // Bounds are exclusive and the same for both coordinates, so any value at or below 1,
        // including INVALID_VALUE, makes the point invalid.
        return ((mLatitude > 1 && mLatitude < 180) && (mLongitude > 1 && mLongitude < 180));
    }

    /**
     * 构造函数
     */
    public LatLng() {

        mLatitude = INVALID_VALUE;
        mLongitude = INVALID_VALUE;
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度坐标
     */
    public void setLatitude(final int latitude) {

        mLatitude = latitude;
    }

    /**
     * 设置经度
     *
     * @param longitude 经度坐标
     */
    public void setLongitude(final int longitude) {

        mLongitude = longitude;
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度坐标
     */
    public void setLatitude(final double latitude) {

        mLatitude = latitude;
    }

    /**
     * 设置经度
     *
     * @param longitude 经度坐标
     */
    public void setLongitude(final double longitude) {

        mLongitude = longitude;
    }

    /**
     * 构造函数
     *
     * @param dest 给定的经纬度
     */
    public LatLng(LatLng dest) {
        if (dest != null) {
            mLatitude = dest.mLatitude;
            mLongitude = dest.mLongitude;
        } else {
            mLatitude = INVALID_VALUE;
            mLongitude = INVALID_VALUE;
        }
    }

    public LatLng(final int latitude, final int longitude) {

        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    /**
     * 构造函数
     *
     * @param latitude  纬度坐标
     * @param longitude 经度坐标
     */
    public LatLng(final double latitude, final double longitude) {

        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    /**
     * 设置纬度，单位E6
     *
     * @param latitudeE6 纬度（1E6精度）
     */
    public void setLatitudeE6(final int latitudeE6) {

        // Divides in double, so 39908765 becomes 39.908765 with no integer truncation.
        this.mLatitude = (double) latitudeE6 / 1E6;
    }

    /**
     * 设置经度，单位E6
     *
     * @param longitudeE6 经度（1E6精度）
     */
    public void setLongitudeE6(final int longitudeE6) {

        this.mLongitude = (double) longitudeE6 / 1E6;
    }

    @Override
    public String toString() {

        // Prints longitude before latitude, the order formString expects.
        return "(" + mLongitude + "," + mLatitude + ")";
    }

    /**
     * Keys come from KEY_LONGTITUDE and KEY_LATITUDE; a JSONException is printed and the object is
     * returned as filled so far.
     */
    public JSONObject toJson() {

        JSONObject json = new JSONObject();


        try {
            json.put(KEY_LONGTITUDE, mLongitude);
            json.put(KEY_LATITUDE, mLatitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }
}
