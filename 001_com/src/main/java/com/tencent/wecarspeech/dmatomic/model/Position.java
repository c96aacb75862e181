/*
 * Holds latitude, longitude and altitude as doubles and writes them into a JSON object under the
 * same keys that Gson uses.
 */
package com.tencent.wecarspeech.dmatomic.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A position in degrees and metres.
 */
@Keep
public class Position {
    /**
     * Unset fields stay 0.0, so a position that was never filled in is written as 0, 0, 0 instead
     * of being left out.
     */
    @SerializedName("latitude")
    public double mLatitude;
    @SerializedName("longitude")
    public double mLongitude;
    @SerializedName("altitude")
    public double mAltitude;

    public void setPosition(double latitude, double longitude, double altitude) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAltitude = altitude;
    }

    public JsonObject toObject() {
        JsonObject obj = new JsonObject();
        obj.addProperty("latitude", mLatitude);
        obj.addProperty("longitude", mLongitude);
        obj.addProperty("altitude", mAltitude);
        return obj;
    }
}
