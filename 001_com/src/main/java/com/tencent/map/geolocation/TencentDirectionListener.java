package com.tencent.map.geolocation;

/**
 * Receives device headings in degrees with their accuracy level.
 */
public interface TencentDirectionListener {
    void onDirectionChange(double direction, int accuracy);
}
