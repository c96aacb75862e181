package com.tencent.wecarnavi.business.map.controller.customlayer.listener;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

/**
 * 自定义图层上Marker的点击回调.
 */
public interface IMarkerClickListener {

    /**
     * Marker被选中
     */
    void onMarkerSelected(Marker marker, MarkerPoiInfo markerPoiInfo, String extra);

    /**
     * Marker上的操作按钮被点击
     */
    void onMarkerActionButtonClick(Marker marker, String extra);
}
