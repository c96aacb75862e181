/*
 * Holds the indoor-map state of a building: whether an indoor building is active, its id, the
 * default and active floor names, the floor list, and whether indoor content is drawable. @Keep
 * stops code shrinking from removing or renaming the class and its members. init returns an
 * instance to a defined empty state. toString prints activeIndoorBuilding under the key
 * hasActiveIndoorBuilding.
 */
package com.tencent.wecarnavi.business.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BuildingIndoorInfo {

    private boolean activeIndoorBuilding;   // 是否有室内建筑处于激活状态

    private String buildingId;              // 建筑 id

    private String defaultFloorName;        // 展示时默认展示的楼层名

    private String activeFloorName;         // 激活楼层名

    /**
     * A new instance starts with false here, but init sets it to true.
     */
    private boolean isIndoorDrawable;

    /**
     * Null until set and after init; getFloorList returns this same list reference.
     */
    private List<String> floorList;

    public boolean isActiveIndoorBuilding() {
        return activeIndoorBuilding;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getDefaultFloorName() {
        return defaultFloorName;
    }

    public String getActiveFloorName() {
        return activeFloorName;
    }

    public List<String> getFloorList() {
        return floorList;
    }

    public boolean isIndoorDrawable() {
        return isIndoorDrawable;
    }

    public void setActiveIndoorBuilding(boolean activeIndoorBuilding) {
        this.activeIndoorBuilding = activeIndoorBuilding;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setDefaultFloorName(String defaultFloorName) {
        this.defaultFloorName = defaultFloorName;
    }

    public void setActiveFloorName(String activeFloorName) {
        this.activeFloorName = activeFloorName;
    }

    public void setIndoorDrawable(boolean indoorDrawable) {
        isIndoorDrawable = indoorDrawable;
    }

    public void setFloorList(List<String> floorList) {
        this.floorList = floorList;
    }

    /**
     * Strings become empty rather than null, but floorList becomes null, so callers of
     * getFloorList must handle null after a reset.
     */
    public void init() {
        activeIndoorBuilding = false;
        buildingId = "";
        defaultFloorName = "";
        activeFloorName = "";
        floorList = null;
        isIndoorDrawable = true;
    }

    @Override
    public String toString() {
        return "BuildingIndoorInfo{" +
                "hasActiveIndoorBuilding=" + activeIndoorBuilding +
                ", buildingId='" + buildingId + '\'' +
                ", defaultFloorName='" + defaultFloorName + '\'' +
                ", activeFloorName='" + activeFloorName + '\'' +
                ", isIndoorDrawable=" + isIndoorDrawable +
                ", floorList=" + floorList +
                '}';
    }
}
