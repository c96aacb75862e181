/*
 * Mutable latitude and longitude pair in double precision, usable by direct field access or
 * through the getters.
 */
package com.tencent.tsdm.ai.bean.commonData;

/**
 * 经纬度坐标
 */
public class GeoCoordinate {
    public double lat;
    public double lng;

    /**
     * Leaves both values at 0.0 until they are assigned.
     */
    public GeoCoordinate() {
    }

    public GeoCoordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "GeoCoordinate{lat=" + lat + ", lng=" + lng + '}';
    }
}
