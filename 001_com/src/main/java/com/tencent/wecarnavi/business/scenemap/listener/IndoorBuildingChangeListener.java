/*
 * Two callbacks, each carrying a BuildingIndoorInfo, so an implementer reads floor and drawability
 * state from that object.
 */
package com.tencent.wecarnavi.business.scenemap.listener;

import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

public interface IndoorBuildingChangeListener {

    /**
     * 当前楼层改变
     * @param buildingIndoorInfo 室内地图信息
     * */
    void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo);


    /**
     * 建筑物是否支持绘制
     * @param buildingIndoorInfo 室内地图信息
     * */
    void onIndoorBuildingDrawEnable( BuildingIndoorInfo buildingIndoorInfo);

}
