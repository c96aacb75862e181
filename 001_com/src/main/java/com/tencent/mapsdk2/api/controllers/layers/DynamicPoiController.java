/*
 * Declares writing, showing or hiding, and clearing dynamic POI data, each addressed by the same
 * int sourceID.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.models.data.DynamicPoiInfo;

public interface DynamicPoiController {
    /**
     * 写入动态poi
     *
     * @param sourceID  动态poiID
     * @param rawDynoiInfos 动态poi信息列表
     */
    void writeDynamicPoi(int sourceID, DynamicPoiInfo[] rawDynoiInfos);

    void setDynamicPoiVisible(int sourceID, boolean isVisible);

    void clearDynamicPoi(int sourceID);
}
