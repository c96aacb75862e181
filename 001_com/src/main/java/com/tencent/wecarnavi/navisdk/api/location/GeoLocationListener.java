/*
 * Callback pair that BaseLocationManager invokes for each location update and each GPS status
 * change.
 */
package com.tencent.wecarnavi.navisdk.api.location;

/**
 * 定位结果与 GPS 状态的监听
 */
public interface GeoLocationListener {
    void onLocationChanged(GeoLocation location);

    void onGpsStatusChanged(boolean enabled, boolean available);
}
