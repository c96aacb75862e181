package location.listener;

import location3.LocData;

/**
 * GPS 信息变化监听
 */
public interface GpsLocationListener {

    // 位置变化
    void onLocationChange(LocData location);

    // gps状态变化
    void onGpsStatusChange(boolean status, boolean fixed);
}
