package com.tencent.mapsdk2.api.listeners.status;

import android.graphics.Point;

/**
 * Route scan listener interface
 */
public interface IScanStatusListener {

    /**
     * 地图扫描状态变化回调
     */
    void onScanChanged(Point start, Point end);

    /**
     * 地图扫描完成回调
     */
    void onScanFinished();

}
