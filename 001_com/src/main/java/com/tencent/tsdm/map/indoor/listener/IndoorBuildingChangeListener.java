/*
 * Callback pair that receives an IndoorBuildingInfo when the active building or its active floor
 * changes.
 */
package com.tencent.tsdm.map.indoor.listener;

import com.tencent.tsdm.map.indoor.bean.IndoorBuildingInfo;

/**
 * @file IndoorBuildingChangeListener
 * <p>
 * 室内建筑物改变监听
 */
public interface IndoorBuildingChangeListener {
    void onActiveFloorChange(IndoorBuildingInfo activeBuildingInfo);

    void onActiveIndoorBuildingChange(IndoorBuildingInfo activeBuildingInfo);
}
