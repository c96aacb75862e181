package com.tencent.mapsdk2.api.listeners.callbacks;

import android.graphics.Bitmap;

/**
 * 地图截图回调
 */
public interface IMapSnapshotCallback {

    /**
     * 地图截图回调
     */
    void onSnapshotFinish(Bitmap capture);
}
