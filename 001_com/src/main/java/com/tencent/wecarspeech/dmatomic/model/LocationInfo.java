/*
 * Holds a city and a position and turns them into a JSON object for the dialog service.
 */
package com.tencent.wecarspeech.dmatomic.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The car's city and position as given to the dialog service.
 */
@Keep
public class LocationInfo {
    @SerializedName("city")
    public String mCity;
    @SerializedName("position")
    public Position mPosition;

    public void setLocation(String city, Position position) {
        mCity = city;
        mPosition = position;
    }

    public JsonObject toObject() {
        JsonObject obj = new JsonObject();
        obj.addProperty("city", mCity);
        // A null position leaves the key out entirely, while a null city is written as JSON null.
        if (mPosition != null) {
            obj.add("position", mPosition.toObject());
        }
        return obj;
    }
}
