package com.tencent.mapsdk2.api.listeners.status;

/**
 * 室内建筑初始化完成监听
 */
public interface IIndoorBuildingChangeListener {

    /**
     * 地图顶层调用加载 DM 完成的回调
     * <p>
     * 当无新楼块进入矩形内，回调当前矩形内第一个楼盘数据
     */
    void onIndoorBuildingChange();

}
