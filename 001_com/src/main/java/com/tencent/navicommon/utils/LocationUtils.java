package com.tencent.navicommon.utils;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 定位相关工具类
 */
public class LocationUtils {

    /**
     * 判断位置是否超出中国境外
     * @param longitude 经度
     * @param latitude 纬度
     * @return true : 超出境外位置
     */
    public static boolean isGeoPointOutOfChina(double longitude, double latitude) {
        // This is a rough bounding box in degrees, not a border test. For example, a point at
        // longitude 100, latitude 1 counts as outside, and one at 130, 50 counts as inside.
        return longitude < 72 || longitude > 137 || latitude < 2 || latitude > 54;
    }

    /**
     * 判断地理位置坐标点是否有效
     * @param point 位置对象
     * @return true : 位置坐标点有效
     */
    public static boolean isGeoPointValid(GeoCoordinate point) {
        // A zero longitude or latitude counts as invalid, so any point lying on the equator or the
        // prime meridian is rejected.
        return point != null && point.getLng() != 0 && point.getLat() != 0;
    }

    /**
     * 判断位置是否超出中国境外
     * @param point 位置对象
     * @return true : 超出境外位置
     */
    public static boolean isGeoPointOutOfChina(GeoCoordinate point) {
        // A null point is treated as outside the box.
        if (point == null) {
            return true;
        }
        return isGeoPointOutOfChina(point.getLng(), point.getLat());
    }
}
