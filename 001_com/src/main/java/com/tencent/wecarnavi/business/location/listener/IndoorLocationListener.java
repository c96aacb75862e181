/*
 * Callback through which an implementer receives each updated indoor location info.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;

public interface IndoorLocationListener {
    void onIndoorLocationChanged(LocationIndoorInfo locationIndoorInfo);
}
