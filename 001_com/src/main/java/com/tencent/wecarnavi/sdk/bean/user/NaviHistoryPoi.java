/*
 * Describes one history POI: an id, name and address, its main coordinates, a separate pair of
 * entry coordinates, and a distance. It is not a ProtocolBaseModel. Instances come either from the
 * no-arg constructor plus setters, or from the eight-argument constructor that fills every field
 * at once.
 */
package com.tencent.wecarnavi.sdk.bean.user;

/**
 * Description: 历史兴趣点数据
 */
public class NaviHistoryPoi {



    private String poiId;

    private String poiName;

    private String address;

    private double longitude;

    private double latitude;

    private double entryLongitude;

    private double entryLatitude;

    private double distance;

    /**
     * Leaves the strings null and all five doubles at 0.0, so a caller that skips a setter reads
     * 0.0 as a coordinate or distance.
     */
    public NaviHistoryPoi() {
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public double getEntryLatitude() {
        return entryLatitude;
    }

    public double getEntryLongitude() {
        return entryLongitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEntryLatitude(double entryLatitude) {
        this.entryLatitude = entryLatitude;
    }

    public void setEntryLongitude(double entryLongitude) {
        this.entryLongitude = entryLongitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * The argument order is longitude before latitude for both the main and the entry pair, then
     * distance last. Swapping same-typed doubles compiles without error, so call sites must match
     * this order.
     */
    public NaviHistoryPoi(String poiId, String poiName, String address, double longitude, double latitude, double entryLongitude, double entryLatitude, double distance) {
        this.poiId = poiId;
        this.poiName = poiName;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.entryLongitude = entryLongitude;
        this.entryLatitude = entryLatitude;
        this.distance = distance;
    }
}
