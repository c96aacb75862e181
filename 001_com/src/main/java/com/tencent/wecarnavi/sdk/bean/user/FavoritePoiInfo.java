/*
 * Describes one favorite POI as a plain object, not a ProtocolBaseModel. It holds an id, name,
 * address, distance, favorite type and coordinates. Only favoriteType is set at construction;
 * everything else comes through setters. Its distance is a double, whereas ChangedFavoritePoiModel
 * keeps an int.
 */
package com.tencent.wecarnavi.sdk.bean.user;

/**
 * Description: 单个收藏夹兴趣点的信息
 */
public class FavoritePoiInfo {

    String poiId;

    String favoritePoiName;

    String poiAddress;

    /**
     * Kept as a double, so no truncation happens here, unlike the int distance in
     * ChangedFavoritePoiModel.
     */
    double poiDistance;

    int favoriteType;

    private double latitude;

    private double longitude;

    /**
     * The only constructor requires favoriteType. The strings therefore start null and the
     * distance and coordinates start at 0.0 until their setters are called.
     */
    public FavoritePoiInfo(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public String getFavoritePoiName() {
        return favoritePoiName;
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

    public double getPoiDistance() {
        return poiDistance;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setFavoritePoiName(String favoritePoiName) {
        this.favoritePoiName = favoritePoiName;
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

    public void setPoiDistance(double poiDistance) {
        this.poiDistance = poiDistance;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
