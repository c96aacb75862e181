/*
 * Mutable pair of counts. NmeaParser fills one and hands listeners a fresh copy of it.
 */
package com.tencent.wecarnavi.navisdk.api.location.nmea;

/**
 * NMEA 语句中的卫星状态：可见卫星数、参与定位的卫星数
 */
public class NmeaGnssStatus {
    public int satellitesInView;
    public int satellitesInUse;
}
