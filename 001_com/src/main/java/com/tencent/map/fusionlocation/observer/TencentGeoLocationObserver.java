package com.tencent.map.fusionlocation.observer;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;

/**
 * Receives fused locations, raw NMEA sentences and GNSS summaries.
 */
public interface TencentGeoLocationObserver {
    void onGeoLocationChanged(TencentGeoLocation geoLocation);

    void onNmeaMsgChanged(String nmea);

    void onGNSSInfoChanged(TencentGnssInfo gnssInfo);
}
