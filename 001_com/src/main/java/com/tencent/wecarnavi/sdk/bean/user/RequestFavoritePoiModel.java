/*
 * Collects the fields for a favorite POI request: id, favorite type, name, address, main and entry
 * coordinates, and an isDev flag. The three-argument constructor sets only the favorite type and
 * main coordinates. The no-arg constructor sets nothing, leaving numbers at 0, strings null and
 * isDev false.
 */
package com.tencent.wecarnavi.sdk.bean.user;

/**
 * Description: 请求兴趣点的数据模型
 */
public class RequestFavoritePoiModel {

    private String poiId;

    private int favoriteType;

    private String poiName;

    private String poiAddress;

    private double longitude;

    private double latitude;

    private double entryLon;

    private double entryLat;

    /**
     * Exposed through isDev and setDev, following the JavaBean naming for booleans; it stays false
     * unless setDev(true) is called.
     */
    private boolean isDev;

    /**
     * Leaves poiId, poiName and poiAddress null and entryLon and entryLat at 0.0. Callers that
     * need those values must set them afterwards.
     */
    public RequestFavoritePoiModel(int favoriteType, double longitude, double latitude) {
        this.favoriteType = favoriteType;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getEntryLat() {
        return entryLat;
    }

    public double getEntryLon() {
        return entryLon;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public boolean isDev() {
        return isDev;
    }

    public void setDev(boolean dev) {
        isDev = dev;
    }

    /**
     * Produces an empty request: favoriteType 0, all coordinates 0.0, strings null and isDev
     * false.
     */
    public RequestFavoritePoiModel() {
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
