/*
 * Represents a map coordinate in degrees and moves it between processes as a Parcelable, to JSON,
 * and to and from a "longitude,latitude" text form. Unset points hold INVALID_VALUE in both
 * fields, which isValid rejects. The E6 accessors convert to and from integer millionths of a
 * degree, and equals compares each axis with a tolerance of one millionth.
 */
package com.tencent.taes.local.api.map.struct;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LatLng implements Parcelable, Serializable {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so it lies between
     * 0 and 1 and fails the greater-than-1 test in isValid.
     */
    public static final double INVALID_VALUE = Double.MIN_VALUE;

    public static final String KEY_LONGTITUDE = "longtitude";
    public static final String KEY_LATITUDE = "latitude";

    private double mLatitude;
    private double mLongitude;

    public LatLng() {
        this.mLatitude = INVALID_VALUE;
        this.mLongitude = INVALID_VALUE;
    }

    public LatLng(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    /**
     * The ints are widened to degrees as given, with no 1E6 scaling; millionth-degree integers
     * belong in setLatitudeE6 and setLongitudeE6.
     */
    public LatLng(int latitude, int longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    public LatLng(LatLng other) {
        // A null source yields the same invalid point as the no-argument constructor.
        if (other != null) {
            this.mLatitude = other.mLatitude;
            this.mLongitude = other.mLongitude;
        } else {
            this.mLatitude = INVALID_VALUE;
            this.mLongitude = INVALID_VALUE;
        }
    }

    public boolean isValid() {
        // Both values must lie strictly between 1 and 180, so a default point, or any point with a
        // value at or below 1, is reported invalid.
        if (this.mLatitude > 1 && this.mLatitude < 180
                && this.mLongitude > 1 && this.mLongitude < 180) {
            return true;
        }
        return false;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(int mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(int mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public int getLatitudeE6() {
        // The cast truncates toward zero rather than rounding, e.g. 22.5432109 gives 22543210.
        return (int) (this.mLatitude * 1E6);
    }

    public void setLatitudeE6(int latE6) {
        this.mLatitude = latE6 / 1E6;
    }

    public int getLongitudeE6() {
        return (int) (this.mLongitude * 1E6);
    }

    public void setLongitudeE6(int lonE6) {
        this.mLongitude = lonE6 / 1E6;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        // The exact class check means an instance of a subclass never equals a LatLng.
        if (other.getClass() == LatLng.class) {
            LatLng o = (LatLng) other;
            return Math.abs(this.mLatitude - o.mLatitude) <= 1e-6
                    && Math.abs(this.mLongitude - o.mLongitude) <= 1e-6;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Worked: latitude 22.5 and longitude 113.9 give (53.5 * 31) + 113.9 = 1772.4, cast to
        // 1772.
        return (int) ((this.mLatitude + 31) * 31 + this.mLongitude);
    }

    @Override
    public String toString() {
        // Longitude comes first, the same order formString parses.
        return "(" + this.mLongitude + "," + this.mLatitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude then longitude; the Parcel constructor must read them in this same order.
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);

    }

    private LatLng(Parcel in) {
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
    }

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

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_LONGTITUDE, mLongitude);
            jsonObject.put(KEY_LATITUDE, mLatitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Parses "longitude,latitude", so "113.9,22.5" yields longitude 113.9 and latitude 22.5. A
     * null string or one without exactly two comma-separated parts returns an invalid point; if
     * only the latitude part fails to parse, the longitude is already set while the latitude stays
     * INVALID_VALUE.
     */
    public static LatLng formString(String posString) {
        LatLng latLng = new LatLng();
        try {
            if (posString != null) {
                String[] array = posString.split(",");
                if (array != null && array.length == 2) {
                    latLng.setLongitude(Double.parseDouble(array[0]));
                    latLng.setLatitude(Double.parseDouble(array[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }
}
