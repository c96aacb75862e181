/*
 * Panel callbacks the indoor presenter calls to close the panel, show a building's indoor state or
 * mark its floor.
 */
package app.indoor;

import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;

public interface IndoorPanelView2 {
    void onIndoorClosed();

    void onOperatingBuilding(BuildingIndoorInfo buildingIndoorInfo);

    void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingIndoorInfo);

    void setSelectFloor(BuildingIndoorInfo buildingIndoorInfo);
}
