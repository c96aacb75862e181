/*
 * Latitude/longitude pair in degrees that can travel through a Parcel and be converted to integer
 * micro-degrees. Values are written to the parcel as latitude then longitude, and the Parcel
 * constructor must read them in that same order.
 */
package com.tencent.wecarnavi.navisdk.compositeui.map.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度坐标(度)
 */
public class LatLng implements Parcelable {

    private double latitude;
    private double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 拷贝构造
     */
    public LatLng(LatLng src) {
        // A null source leaves both values at 0.0, which isValid reports as invalid.
        if (src != null) {
            this.latitude = src.latitude;
            this.longitude = src.longitude;
        }
    }

    protected LatLng(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 纬度 x 1e6
     */
    public int getLatitudeE6() {
        // Rounds to the nearest micro-degree, e.g. 39.9087654 becomes 39908765.
        return (int) Math.round(latitude * 1e6);
    }

    public void setLatitudeE6(int latitudeE6) {
        // The division is done in double, so 39908765 gives 39.908765.
        this.latitude = latitudeE6 / 1e6;
    }

    /**
     * 经度 x 1e6
     */
    public int getLongitudeE6() {
        return (int) Math.round(longitude * 1e6);
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitude = longitudeE6 / 1e6;
    }

    /**
     * 坐标在经纬度范围内且不是(0,0)
     */
    public boolean isValid() {
        // (0,0) counts as unset. The bounds are inclusive, so (90, 180) is valid while (90.1, 0)
        // is not.
        return (latitude != 0 || longitude != 0)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable for unmarshalling; createFromParcel uses the Parcel constructor.
     */
    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
