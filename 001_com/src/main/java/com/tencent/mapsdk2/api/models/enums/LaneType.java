/*
 * Integer codes for lane line styles. Num equals the three styles above it, 3.
 */
package com.tencent.mapsdk2.api.models.enums;

public class LaneType {
    public static final int Solid = 0; //实线
    public static final int Dash = 1; //虚线
    public static final int Double = 2; //双实线
    public static final int Num = 3;
}
