/*
 * Latitude/longitude value type with degree and E6 accessors plus Parcel and JSON forms. No
 * constructor or setter keeps a value, so getters return 0, isValid returns false, toString
 * returns an empty string and toJson returns an empty JSONObject.
 */
package com.tencent.taes.ar.server.navidata.bean;

import android.os.Parcel;

import org.json.JSONObject;

public class LatLng {
    public LatLng() {}

    public LatLng(double latitude, double longitude) {}

    public LatLng(LatLng in) {}

    public double getLatitude() {
        return 0.0;
    }

    public void setLatitude(double latitude) {}

    public double getLongitude() {
        return 0.0;
    }

    public void setLongitude(double longitude) {}

    public int getLatitudeE6() {
        return 0;
    }

    public void setLatitudeE6(int latitudeE6) {}

    public int getLongitudeE6() {
        return 0;
    }

    public void setLongitudeE6(int longitudeE6) {}
    @Override
    public String toString() {
        return "";
    }

    public boolean isValid() {
        return false;
    }

    /**
     * The Parcel is not read.
     */
    public LatLng(Parcel in) {
        //pass
    }

    public JSONObject toJson() {
        return new JSONObject();
    }
}
