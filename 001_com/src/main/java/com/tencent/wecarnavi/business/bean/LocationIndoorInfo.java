/*
 * Describes the indoor state of the current location: whether it is indoors, plus the building id
 * and floor name. @Keep stops code shrinking from removing or renaming its members. The fields
 * stay false or null until set, and toString quotes both strings.
 */
package com.tencent.wecarnavi.business.bean;

import androidx.annotation.Keep;

@Keep
public class LocationIndoorInfo {

    private boolean isIndoor;

    private String buildingId;

    private String floorName;


    public boolean isIndoor() {
        return isIndoor;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setIndoor(boolean indoor) {
        isIndoor = indoor;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    @Override
    public String toString() {
        return "LocationIndoorInfo{" +
                "isIndoor=" + isIndoor +
                ", buildingId='" + buildingId + '\'' +
                ", floorName='" + floorName + '\'' +
                '}';
    }
}
