/*
 * Mutable bean for a resolved position: POI identity and address strings, coordinates, and two
 * road-matching values, each set independently through setters.
 */
package com.tencent.wecarnavi.sdk.bean.map;

/**
 * 位置信息：逆地理得到的POI名称、地址，以及坐标和道路匹配结果.
 */
public class LocationInfoModel {
    /**
     * Strings default to null and numbers to zero until set. No setter validates its input, so a
     * partly filled object is possible.
     */
    private String poiId;
    private String poiName;
    private String address;
    private double latitude;
    private double longitude;
    private long rawLinkId;
    private int matchedIndex;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getRawLinkId() {
        return rawLinkId;
    }

    public void setRawLinkId(long rawLinkId) {
        this.rawLinkId = rawLinkId;
    }

    public int getMatchedIndex() {
        return matchedIndex;
    }

    public void setMatchedIndex(int matchedIndex) {
        this.matchedIndex = matchedIndex;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, with null strings shown as the text null.
        return "LocationInfoModel{poiId=" + poiId + ", poiName=" + poiName + ", address=" + address
                + ", latitude=" + latitude + ", longitude=" + longitude + ", rawLinkId=" + rawLinkId
                + ", matchedIndex=" + matchedIndex + '}';
    }
}
