package com.tencent.map.geolocation;

/**
 * Receives the headings used in navigation: from the sensors, from the GPS bearing, and the fused
 * navigation heading with the provider it came from.
 */
public interface TencentNaviDirectionListener {
    void onSensorDirectionChange(double direction, int accuracy);

    void onGpsBearingChange(double direction, int accuracy);

    void onNaviDirectionChange(double direction, int accuracy, String provider);
}
