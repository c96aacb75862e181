/*
 * Observer given a non-null building indoor info each time the building under the map centre
 * changes or the building's active floor changes.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

public interface IndoorStateObserver {

    /**
     * 地图中心对应室内楼宇信息发生变化（跨越楼宇）
     */
    void onIndoorBuildingDrawEnable(@NonNull BuildingIndoorInfo indoorBuildingInfo);

    /**
     * 当前显示的激活楼层信息发生变化
     */
    void onIndoorBuildingActiveFloorChange(@NonNull BuildingIndoorInfo indoorBuildingInfo);
}
