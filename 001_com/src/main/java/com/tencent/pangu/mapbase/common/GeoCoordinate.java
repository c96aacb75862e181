/*
 * Holds a longitude/latitude pair as mutable doubles that can be passed through Android parcels,
 * cloned, compared by value and exported as a small JSON object keyed by the runtime class name.
 * The conversions to Mercator positions and the point-to-point distance are declared native, so
 * their results come from native code rather than from this class. Parceling writes lng and then
 * lat, and the Parcel constructor reads them back in that same order, so a subclass that adds
 * fields must keep that order and append after it.
 */
package com.tencent.pangu.mapbase.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoCoordinate implements Parcelable, Cloneable {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Using getClass() rather than instanceof means a GeoCoordinate never equals a
        // GeoCoordinateZ, even with the same lng and lat. Double.compare treats NaN as equal to
        // NaN and 0.0 as different from -0.0.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GeoCoordinate that = (GeoCoordinate) obj;
        return Double.compare(that.lng, lng) == 0 && Double.compare(that.lat,
                lat) == 0;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lng, lat);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Wraps the point under its runtime simple class name, so (116.4, 39.9) becomes
     * {"GeoCoordinate":{"lng":116.4,"lat":39.9}}. JSONObject rejects NaN or infinite doubles, and
     * that rejection surfaces here as a RuntimeException.
     */
    public JSONObject toPaopJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lng", lng);
            obj.put("lat", lat);

            JSONObject atsJson = new JSONObject();
            atsJson.put(this.getClass().getSimpleName(), obj);

            return atsJson;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return "GeoCoordinate{" +
                "lng=" + lng +
                ", lat=" + lat +
                '}';
    }

    public native MercatorCentimeterPos toMercatorCentimeterPos();

    public native MercatorPos toMercatorPos();

    // 返回两个坐标点距离
    public native double distanceTo(GeoCoordinate path1);


    public static final Creator<GeoCoordinate> CREATOR = new Creator<GeoCoordinate>() {
        @Override
        public GeoCoordinate createFromParcel(Parcel in) {
            return new GeoCoordinate(in);
        }

        @Override
        public GeoCoordinate[] newArray(int size) {
            return new GeoCoordinate[size];
        }
    };

    protected double lng = 0; // x
    protected double lat = 0; // y

    public GeoCoordinate() {
        this(0, 0);
    }

    public GeoCoordinate(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }


    public GeoCoordinate(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lng);
        dest.writeDouble(lat);
    }

    @Override
    public GeoCoordinate clone() {
        try {
            // Object.clone copies every field. All of them are primitives, so the copy is
            // independent, and a GeoCoordinateZ clone keeps its z.
            GeoCoordinate clone = (GeoCoordinate) super.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
