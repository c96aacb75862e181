package com.tencent.mapsdk2.api.listeners.callbacks;

/**
 * 回调各个元素的绘制耗时
 *
 */
public interface IElementDrawConsumptionCbk {

    /**
     * 回调路面绘制耗时
     * @param layerType
     * @param drawTime
     */
    void onDrawTime(int layerType, int drawTime);
}
