package com.tencent.wecarnavi.mainui.gpstest.util;

/**
 * One value per satellite navigation system; declaration order is the ordinal order.
 */
public enum GnssType {
    NAVSTAR,    // GPS Satellite Type
    GLONASS,    // Russian Satellite Type
    QZSS,       // Japanese Satellite Type
    BEIDOU;     // Chinese Compass Satellite Type
}
