/*
 * Forwards scale conversions to the engine's map settings. When no engine was supplied, it returns
 * fixed fallbacks whatever the argument: 0.25 for a scale, 16 for an integer level and 16.0 for a
 * float level.
 */
package com.tencent.mapsdk2.api.utils;

import com.tencent.txmapsdk.MapEngineController;

public class ScaleTranslator {

    /**
     * May be null; every method checks it before delegating.
     */
    protected MapEngineController mMapEngine;

    public ScaleTranslator(MapEngineController mapEngine) {
        mMapEngine = mapEngine;
    }

    /**
     * 将缩放级别转换为zoom
     */
    public double scaleLevelToScale(float scaleLevel) {
        if (mMapEngine != null) {
            return mMapEngine.getMapSettings().scaleLevelToScale(scaleLevel);
        }
        return 0.25;
    }

    /**
     * 将zoom转换为缩放级别
     */
    public int scaleToScaleLevel(double scale) {
        if (mMapEngine != null) {
            return mMapEngine.getMapSettings().scaleToScaleLevel(scale);
        }
        return 16;
    }

    /**
     * 将zoom转换为float类型的缩放级别
     *
     * @param scale zoom值
     * @return 与zoom对应的缩放级别
     */
    public float scaleToScaleLevelF(double scale) {
        if (mMapEngine != null) {
            return mMapEngine.getMapSettings().scaleToScaleLevelF(scale);
        }
        return 16.0f;
    }
}
