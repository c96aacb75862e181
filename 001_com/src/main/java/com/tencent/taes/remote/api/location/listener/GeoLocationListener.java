/*
 * Callback receiving each LocationBean fix and GPS status changes as two booleans.
 */
package com.tencent.taes.remote.api.location.listener;

import com.tencent.taes.remote.api.location.bean.LocationBean;

public interface GeoLocationListener {
    void onGpsStatusChange(boolean isGpsEnabled, boolean isBaidu);

    void onLocationChange(LocationBean locationBean);
}
