package com.tencent.mapsdk2.api.listeners.click;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 地图点击回调监听器
 *
 */
public interface IMapClickListener {

    /**
     * 地图点击回调接口
     * 
     * @param geoCoordinate
     *            点击的屏幕点对应的经纬度
     */
    void onMapClick(GeoCoordinate geoCoordinate);

    /**
     * 地图双击回调接口
     * 
     * @param geoCoordinate
     *            点击的屏幕点对应的经纬度
     */
    void onMapDoubleClick(GeoCoordinate geoCoordinate);

}
