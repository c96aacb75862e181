/*
 * Lists four satellite constellations as enum constants, in declaration order.
 */
package com.tencent.wecarnavi.mainui.fragment.gpstest.util;

public enum GnssType {
    NAVSTAR, GLONASS, QZSS, BEIDOU
}
