/*
 * Forwards stylization settings, namely an assets directory path and named float parameters, to
 * the engine of a weakly referenced MapEngineController. Each call does nothing once the
 * controller has been collected.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.StylizationController;

import java.lang.ref.WeakReference;

/**
 * 地图风格控制实现类
 */
public class StylizationControllerImpl implements StylizationController {

    /**
     * Weak so that this controller does not keep the map engine controller alive.
     */
    public WeakReference<MapEngineController> mapRef;

    public StylizationControllerImpl(MapEngineController mapRef) {
        this.mapRef = new WeakReference<>(mapRef);
    }

    /**
     * 设置风格化资源的aseets路径
     *
     * @param assetsDirPath 位于assets下的风格化资源文件夹路径
     */
    @Override
    public void setStylizationAssetPath(String assetsDirPath) {
        if (mapRef.get() == null) {
            return;
        }

        mapRef.get().getEngine().setStylizationAssetPath(assetsDirPath);
    }

    /**
     * 设置风格化参数
     */
    @Override
    public void setStylizationParam(String key, float param) {
        if (mapRef.get() == null) {
            return;
        }

        // The key and value are passed to the engine as given, with no checks here.
        mapRef.get().getEngine().setStylizationParam(key, param);
    }
}
