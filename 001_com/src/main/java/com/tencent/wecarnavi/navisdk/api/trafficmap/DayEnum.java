/*
 * Day or night display mode of the traffic map.
 */
package com.tencent.wecarnavi.navisdk.api.trafficmap;

/**
 * 路况图的白天/夜间模式
 */
public enum DayEnum {
    DAY,
    NIGHT
}
