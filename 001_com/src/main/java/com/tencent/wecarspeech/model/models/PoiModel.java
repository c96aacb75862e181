package com.tencent.wecarspeech.model.models;

/**
 * A place named in a voice command: its name, what kind of place it is (such as "DEST") and its
 * city.
 */
public class PoiModel {
    private String mName;
    private String mType;
    private String mCity;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setCity(String city) {
        mCity = city;
    }

    @Override
    public String toString() {
        return "PoiModel{name='" + mName + "', type='" + mType + "', city='" + mCity + "'}";
    }
}
