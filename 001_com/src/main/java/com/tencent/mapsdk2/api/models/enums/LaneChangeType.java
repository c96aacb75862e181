/*
 * Integer codes for the kind of lane change, with None as 0.
 */
package com.tencent.mapsdk2.api.models.enums;

public class LaneChangeType {
    public static final int None = 0;
    public static final int Normal = 1;
    public static final int Urgent = 2;
    public static final int SmallCorner = 3;
}
