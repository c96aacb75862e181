package com.tencent.mapsdk2.api.listeners.status;

/**
 * The returned skew is applied for the scale that was passed in, so the result should depend on
 * crtScale alone.
 */
public interface IAutoAdjustSkewListener {

    /**
     * 根据当前 scale 计算得到自动调整的 skew
     *
     * @param crtScale 地图当前 scale 值
     *
     * @return skew 返回自动调整的 skew
     */
    float getSkewByScale(float crtScale);

}
