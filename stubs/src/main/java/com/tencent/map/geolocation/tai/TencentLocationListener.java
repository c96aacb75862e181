/**
 * Stand-in for the maker's car location SDK (tai build): TencentLocationListener, the fix, status
 * and GPS-info callbacks.
 */
package com.tencent.map.geolocation.tai;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);

    void onGpsInfoUpdate(int type, Object value, long extra);
}
