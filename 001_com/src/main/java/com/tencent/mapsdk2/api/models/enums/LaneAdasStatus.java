/*
 * Integer codes for a lane's ADAS status. Num equals the count of codes, 3.
 */
package com.tencent.mapsdk2.api.models.enums;

public class LaneAdasStatus {
    public static final int Normal = 0;
    public static final int KeepLane = 1;
    public static final int OverLane = 2;
    public static final int Num = 3;
}
