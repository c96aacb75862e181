package c.t.m.location;

import android.location.Location;

/**
 * 定位回调接口
 */
public interface LocationCallback {
    /**
     * 位置变化回调
     */
    void onLocationChanged(Location location, int level);

    /**
     * 状态变化回调
     */
    void onStatusChanged(LocationSample status);
}
