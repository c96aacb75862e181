package com.tencent.mapsdk2.api.listeners.status;

/**
 * 地图样式变化回调接口事件
 * <p>
 * 当调用 {@link MapContainer#setMapSkinStyle(int)} 改变地图的样式
 * ，比如调用该接口传入了 {@link MapStyle#HD_DEFAULT_NIGHT} 导致地图产生了夜间模式时，该接口会同步回调
 * 夜间模式的风格
 *
 */
public interface IMapStyleChangeListener {

    /**
     * 地图由未知的 style 值变为当前的 style 值回调
     *
     * @param styleId {@link MapStyle} 中的其中一种 style 值
     */
    void onStyleChange(int styleId);

}
