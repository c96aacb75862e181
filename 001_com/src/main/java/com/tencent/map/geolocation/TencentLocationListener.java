package com.tencent.map.geolocation;

/**
 * Receives location results, NMEA sentences, GNSS status updates and provider status changes.
 */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onNmeaMsgChanged(String nmea);

    void onGnssInfoChanged(Object gnssStatus);

    void onStatusUpdate(String name, int status, String desc);
}
