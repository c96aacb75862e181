/*
 * Stricter than GeoLocation.isValid. It also rejects NaN coordinates, which pass isValid, and
 * values beyond ±90 latitude or ±180 longitude, so a latitude of 91 is refused.
 */
package com.tencent.wecarnavi.navisdk.api.location;

/**
 * 过滤无效定位：经纬度为 0 或超出范围、数值非法的点不通知
 */
public class LocationFilter {
    public boolean accept(GeoLocation location) {
        if (location == null || !location.isValid()) {
            return false;
        }
        if (Double.isNaN(location.latitude) || Double.isNaN(location.longitude)) {
            return false;
        }
        return Math.abs(location.latitude) <= 90 && Math.abs(location.longitude) <= 180;
    }
}
