/*
 * Outdoor parking zone kinds, each carrying a fixed int code, 1 or 2, returned by getValue.
 */
package com.tencent.mapsdk2.api.controllers;

/**
 * 户外停车区域类型枚举
 */
public enum OutdoorParkingZoneType {
    /**
     * 充电区域
     */
    CHARGING(1),
    /**
     * 楼宇周边
     */
    BUILDING_NEARBY(2);

    private final int value;

    OutdoorParkingZoneType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
