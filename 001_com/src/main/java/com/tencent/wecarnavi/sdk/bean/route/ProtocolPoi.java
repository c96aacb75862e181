/*
 * Mutable POI point made of id, name and coordinates, filled either at construction or through
 * setters.
 */
package com.tencent.wecarnavi.sdk.bean.route;

/**
 * 协议中的POI点：id、名称和经纬度，用于途经点的增删.
 */
public class ProtocolPoi {
    private String poiId;
    private String poiName;
    private double lon;
    private double lat;

    /**
     * Leaves both strings null and both coordinates at 0 until the setters run.
     */
    public ProtocolPoi() {
    }

    /**
     * Takes longitude before latitude, so arguments swapped at a call site still compile and
     * silently transpose the point.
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

    @Override
    public String toString() {
        return "ProtocolPoi{poiId=" + poiId + ", poiName=" + poiName + ", lon=" + lon + ", lat=" + lat + '}';
    }
}
