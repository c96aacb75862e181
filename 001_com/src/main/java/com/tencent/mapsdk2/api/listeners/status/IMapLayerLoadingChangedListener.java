package com.tencent.mapsdk2.api.listeners.status;

/**
 * status is one of 1 to 4, matching the codes listed below.
 */
public interface IMapLayerLoadingChangedListener {

    /**
     * 德图加载状态变化回调
     *
     * @param status 加载状态 1:开始异步加载 2:清瓦片 3:全球多天图加载成功 4:全球多天图加载失败
     */
    void onMapLayerLoadingChanged(int status);

}
