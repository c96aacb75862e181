/*
 * Codes for special lane kinds: bus, emergency and non-motor lanes.
 */
package com.tencent.mapsdk2.api.models.enums;

public class SpecialLaneType {
    public static final int Bus_Lane = 0; //公交专用道
    public static final int Emergency_Lane = 1; //应急车道
    public static final int Non_Motor_Lane = 2; //非机动车道
}
