/*
 * Float latitude and longitude that can be moved as an Android Parcel, by Java serialization, or
 * as JSON through Gson's SerializedName keys.
 */
package com.tencent.tsdm.usercenter.group;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point in degrees; 0 in either value marks an unknown point. The parcel order is lat, lng.
 */
public class LatLng implements Parcelable, Serializable {

    @SerializedName("lat")
    public float lat;
    @SerializedName("lng")
    public float lng;

    public LatLng() {
    }

    public LatLng(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Reads the two floats in the same order writeToParcel writes them; changing either order
     * alone swaps the coordinates.
     */
    public LatLng(Parcel in) {
        lat = in.readFloat();
        lng = in.readFloat();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances and arrays from
     * a Parcel.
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
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "LatLng{lat=" + lat + ", lng=" + lng + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(lat);
        dest.writeFloat(lng);
    }
}
