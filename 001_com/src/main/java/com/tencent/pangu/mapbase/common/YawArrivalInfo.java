package com.tencent.pangu.mapbase.common;

/**
 * Arrival at a point while off the route.
 */
public class YawArrivalInfo {
    public int pointType;
}
