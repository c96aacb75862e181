/*
 * Lists four satellite navigation systems as plain enum constants, with no fields or logic.
 */
package com.tencent.wecarnavi.naviui.gpstest.util;

public enum GnssType {

    /**
     * gps
     */
    NAVSTAR,

    /**
     * 俄罗斯
     */
    GLONASS,

    /**
     * 日本
     */
    QZSS,

    /**
     * 北斗
     */
    BEIDOU
}
