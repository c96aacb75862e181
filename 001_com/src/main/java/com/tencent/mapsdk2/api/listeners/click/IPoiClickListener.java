package com.tencent.mapsdk2.api.listeners.click;

import com.tencent.mapsdk2.api.models.data.PoiInfo;

/**
 * 可交互覆盖物点击回调监听器
 *
 */
public interface IPoiClickListener {

    /**
     * 地图POI点点击
     * 
     * @param info
     *            地图POI点信息
     */
    void onPoiClick(PoiInfo info);
}
