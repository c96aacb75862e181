/*
 * Stores a longitude and latitude pair as doubles. It can be built from the map library's own
 * coordinate type and is parcelled as two doubles, longitude first. equals and hashCode both use
 * the two values, so instances behave consistently as map keys and in sets.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class GeoCoordinate implements Parcelable {

    private double lng = 0;
    private double lat = 0;

    public GeoCoordinate() {
        this(0, 0);
    }

    public GeoCoordinate(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;

    }

    /**
     * Copies the two values from the map library's coordinate; the source object is not kept.
     */
    public GeoCoordinate(com.tencent.pangu.mapbase.common.GeoCoordinate coordiante) {
        this.lng = coordiante.getLng();
        this.lat = coordiante.getLat();
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        return "GeoCoordinate{"
                + "lng=" + lng
                + ", lat=" + lat
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Longitude is written before latitude and read in the same order; swapping either side would
     * silently swap the axes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
    }

    public GeoCoordinate(Parcel in) {
        this.lng = in.readDouble();
        this.lat = in.readDouble();
    }

    public static final Creator<GeoCoordinate> CREATOR = new Creator<GeoCoordinate>() {
        @Override
        public GeoCoordinate createFromParcel(Parcel source) {
            return new GeoCoordinate(source);
        }

        @Override
        public GeoCoordinate[] newArray(int size) {
            return new GeoCoordinate[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeoCoordinate that = (GeoCoordinate) o;
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different.
        // Objects.hash hashes the boxed values the same way, so equal objects always get equal
        // hash codes.
        return Double.compare(that.lng, lng) == 0
                && Double.compare(that.lat, lat) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lng, lat);
    }
}
