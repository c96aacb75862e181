/*
 * Receives each Location that NmeaParser builds from a valid RMC sentence, together with the
 * satellite counts at that moment.
 */
package com.tencent.wecarnavi.navisdk.api.location.nmea;

import android.location.Location;

/**
 * 由 NMEA 语句解析出的定位
 */
public interface NmeaLocationListener {
    void onNmeaLocation(Location location, NmeaGnssStatus gnssStatus);
}
