package com.tencent.mapsdk2.api.listeners.status;

/**
 * Called only the first time a building is highlighted, with buildingType 1 for grey-scale
 * building faces and 2 for indoor faces.
 */
public interface IMapBuildingHighListener {

    /**
     * 当地图第一次加载某栋建筑物高亮后，回调此接口
     *
     * @param buildingType 建筑物类型 1: 建筑面灰度，2: 室内面
     * @param spaceguid    建筑 ID
     */
    void onBuildingFirstHighLight(int buildingType, String spaceguid);

}
