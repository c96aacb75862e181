/*
 * Plain data holder for one point of interest: an id, a name, a longitude and latitude pair and an
 * optional address, with getters and setters that accept any value without checks.
 */
package com.tencent.navibiz.sdk.bean;

/**
 * A POI as the navigation events report it to the SDK side.
 */
public class ProtocolPoi {
    private String poiId;

    private String poiName;

    /**
     * 经度
     */
    private double lon;

    /**
     * 纬度
     */
    private double lat;

    private String address;

    /**
     * Leaves every field at its Java default, so the strings are null and both coordinates are 0.0
     * until the setters fill them.
     */
    public ProtocolPoi() {
    }

    /**
     * Takes longitude before latitude, matching the field order. The address is not set here and
     * stays null.
     */
    public ProtocolPoi(String poiId, String poiName, double lon, double lat) {
        this.poiId = poiId;
        this.poiName = poiName;
        this.lon = lon;
        this.lat = lat;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Leaves out the address, so two POIs that differ only in address print the same.
        return "ProtocolPoi{poiId='" + poiId + "', poiName='" + poiName + "', lon=" + lon + ", lat=" + lat + '}';
    }
}
