/*
 * Callback contract through which fused location, satellite status, NMEA text and GNSS info reach
 * an observer; @Keep stops code shrinking from removing or renaming it.
 */
package com.tencent.tsdm.location.listener;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;

@Keep
public interface IGeoLocationObserver {
    void onGeoLocationChanged(@NonNull TencentGeoLocation geoLocation);
    void onGnssStatusChanged(@NonNull GsvSignal gsvSignal);
    @Deprecated
    void onNmeaMsgChanged(@NonNull String nmeaMsg);
    void onGNSSInfoChanged(@NonNull TencentGnssInfo tencentGnssInfo);
}
