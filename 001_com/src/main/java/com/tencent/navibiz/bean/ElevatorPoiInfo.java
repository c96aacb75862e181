/*
 * Extends PoiInfo with the floor and building details for an elevator: building id, floor name, an
 * id for the building that holds the elevator, whether floor details are shown, and whether this
 * point is the destination. The fields are plain data set through setters; toString joins them
 * with the inherited poiId, poiName and coordinate into one readable line.
 */
package com.tencent.navibiz.bean;

import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * 电梯专用poi info
 */
public class ElevatorPoiInfo extends PoiInfo {
    //所在楼体id
    String buildingId;
    //楼层号信息
    String floorName;
    //电梯所在大楼id
    String masterUid;
    //是否显示楼层信息
    boolean isShowFloorInfo;
    //是否是目的地poi
    private boolean isDestination = false;

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getMasterUid() {
        return masterUid;
    }

    public boolean isDestination() {
        return isDestination;
    }

    public boolean isShowFloorInfo() {
        return isShowFloorInfo;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * isDestination starts false, so an instance counts as a non-destination until this is called
     * with true.
     */
    public void setDestination(boolean isDestination) {
        this.isDestination = isDestination;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    public void setShowFloorInfo(boolean showFloorInfo) {
        isShowFloorInfo = showFloorInfo;
    }

    @Override
    public String toString() {
        // Reads poiId and poiName straight from the parent class and calls getLng and getLat on
        // the result of getCoordinate(), so a coordinate must be set before toString is called or
        // the call fails with a NullPointerException.
        return "ElevatorPoiInfo{" +
                "poiId=" + poiId +
                ", poiName=" + poiName +
                ", buildingId=" + buildingId +
                ", floorName=" + floorName +
                ", masterUid=" + masterUid +
                ", isShowFloorInfo=" + isShowFloorInfo +
                ", isDestination=" + isDestination +
                ", geoCoordinate" + " lng :" + getCoordinate().getLng() + ", lat : " + getCoordinate().getLat() +
                '}';
    }
}
