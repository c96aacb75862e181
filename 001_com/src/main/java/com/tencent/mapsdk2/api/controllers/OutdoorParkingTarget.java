/*
 * Outdoor parking target kinds, each carrying a fixed int code from 0 to 2, returned by getValue.
 */
package com.tencent.mapsdk2.api.controllers;

/**
 * 路面停车的类型
 */
public enum OutdoorParkingTarget {
    /**
     * 全部
     */
    ALL(0),
    /**
     * 路面停车区域
     */
    ZONE(1),
    /**
     * 路面停车车位
     */
    SPACE(2);

    private final int value;

    OutdoorParkingTarget(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
