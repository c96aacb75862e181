package com.tencent.map.navigation.guidance.data;

/**
 * Overspeed warning: its kind and the speed limit in km/h.
 */
public class OverSpeedInfo {
    public int overSpeedKind;
    public int speedKmph;
}
