/*
 * Holds what was tapped on outdoor parking data: a type constant, a coordinate, a POI name and id,
 * and one packed 64-bit feature key whose two halves are read back separately.
 */
package com.tencent.mapsdk2.api.controllers;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 用于描述点击的道路停车数据信息。1 点击的是停车区域, 停车区域中会包含数个车位。
 * 2 点击的是停车车位。
 */
public class OutdoorParkingTappedInfo {
    public static final int TYPE_ZONE = 1;
    
    public static final int TYPE_SPACE = 2;

    private int type;

    private GeoCoordinate coordinate;

    private String poiName;

    private long poiId;

    private long tileFeatureId = 0;

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public long getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public long getSpaceFeatureId() {
        // Takes the lower 32 bits of the packed key as an unsigned value; for key
        // 0x0000000500000007 this gives 7.
        return tileFeatureId & 0xFFFFFFFFL;
    }

    public long getTileFeatureId() {
        return tileFeatureId;
    }

    public long getTileId() {
        // Shifts out the upper 32 bits of the packed key; the same key 0x0000000500000007 gives
        // tile id 5.
        return (tileFeatureId >>> 32) & 0xFFFFFFFFL;
    }

    public int getType() {
        return type;
    }

    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setTileFeatureId(long tileFeatureId) {
        this.tileFeatureId = tileFeatureId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
