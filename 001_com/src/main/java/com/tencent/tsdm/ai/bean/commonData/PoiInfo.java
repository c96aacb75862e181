/*
 * Extends the shared POI base with navigation and display data. That data covers entrance gate,
 * navigation coordinate, district, city, mini-program links, child POIs, area outlines, detour
 * deltas, battery level, names, tags and drive distance and time. Most fields are public and also
 * have plain getters and setters, so both paths reach the same storage. toString merges inherited
 * values, read through getters or directly as fields, with this class's own fields.
 */
package com.tencent.tsdm.ai.bean.commonData;

import java.util.ArrayList;

public class PoiInfo extends CommonPoiInfo {
    public String poiType;
    public String gate;
    public GeoCoordinate naviCoordinate;
    /**
     * Starts at -1 instead of 0, so an instance that never had a district assigned reads as -1.
     */
    public int districtId = -1;
    public String telephone;
    public CommonCityInfo cityInfo;
    public ArrayList<MiniAppInfo> miniappInfo;
    /**
     * The type is recursive: each child is a full PoiInfo and may hold its own children.
     */
    public ArrayList<PoiInfo> subPoiInfo;
    public ArrayList<GeoCoordinate> areaPoints;
    public int deltaDist;
    public int deltaTime;
    public int districtType;
    private int districtAreaPointsSize;
    /**
     * A list of outlines, each outline a list of coordinates, unlike areaPoints, which is a single
     * outline.
     */
    public ArrayList<ArrayList<GeoCoordinate>> districtAreaPoints;
    //电池剩余电量百分比
    public float evPowerRemain;
    public String multiFormerName;
    public String multiAliasName;
    /**
     * Starts true; it has no accessor here and is read and written directly.
     */
    public boolean isDomestic = true;
    public ArrayList<String> tags;

    // poi中心点
    public GeoCoordinate centerPoint;

    public String vipTag;
    //驾车距离
    public int distance;
    //驾车耗时
    public int duration;

    /**
     * The list getters return the stored reference, not a copy, so caller edits are shared.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public GeoCoordinate getCenterPoint() {
        return centerPoint;
    }

    public ArrayList<GeoCoordinate> getAreaPoints() {
        return areaPoints;
    }

    public void setAreaPoints(ArrayList<GeoCoordinate> areaPoints) {
        this.areaPoints = areaPoints;
    }

    public int getDeltaDist() {
        return deltaDist;
    }

    public void setDeltaDist(int deltaDist) {
        this.deltaDist = deltaDist;
    }

    public int getDeltaTime() {
        return deltaTime;
    }

    public void setDeltaTime(int deltaTime) {
        this.deltaTime = deltaTime;
    }

    public int getDistrictType() {
        return districtType;
    }

    public void setDistrictType(int districtType) {
        this.districtType = districtType;
    }

    public ArrayList<ArrayList<GeoCoordinate>> getDistrictAreaPoints() {
        return districtAreaPoints;
    }

    public void setDistrictAreaPoints(ArrayList<ArrayList<GeoCoordinate>> districtAreaPoints) {
        this.districtAreaPoints = districtAreaPoints;
    }

    public float getEvPowerRemain() {
        return evPowerRemain;
    }

    public void setEvPowerRemain(float evPowerRemain) {
        this.evPowerRemain = evPowerRemain;
    }

    public String getMultiFormerName() {
        return multiFormerName;
    }

    public void setMultiFormerName(String multiFormerName) {
        this.multiFormerName = multiFormerName;
    }

    public String getMultiAliasName() {
        return multiAliasName;
    }

    public void setMultiAliasName(String multiAliasName) {
        this.multiAliasName = multiAliasName;
    }

    public CommonCityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CommonCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void setCenterPoint(GeoCoordinate centerPoint) {
        this.centerPoint = centerPoint;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    public GeoCoordinate getNaviCoordinate() {
        return naviCoordinate;
    }

    public void setNaviCoordinate(GeoCoordinate naviCoordinate) {
        this.naviCoordinate = naviCoordinate;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The accessor capitalises the A while the field is miniappInfo; both names refer to the same
     * list.
     */
    public ArrayList<MiniAppInfo> getMiniAppInfo() {
        return miniappInfo;
    }

    public void setMiniAppInfo(ArrayList<MiniAppInfo> miniappInfo) {
        this.miniappInfo = miniappInfo;
    }

    public ArrayList<PoiInfo> getSubPoiInfo() {
        return subPoiInfo;
    }

    public void setSubPoiInfo(ArrayList<PoiInfo> subPoiInfo) {
        this.subPoiInfo = subPoiInfo;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Parent values come from getters, except chargeTag, kind and parkNavigationTag, which are
        // read as inherited fields. Lists print through each element's toString, so subPoiInfo
        // expands every child POI.
        return "PoiInfo{" +
                "poiId='" + getPoiId() + '\'' +
                ", poiName='" + getPoiName() + '\'' +
                ", poiShowName='" + getPoiShowName() + '\'' +
                ", address='" + getAddress() + '\'' +
                ", classes='" + getClasses() + '\'' +
                ", richInfo='" + getRichInfo() + '\'' +
                ", coordinate=" + getCoordinate() +
                ", arriveTime=" + getArriveTime() +
                ", routeDistance=" + getRouteDistance() +
                ", distanceToCenter=" + getDistanceToCenter() +
                ", poiType='" + poiType + '\'' +
                ", gate='" + gate + '\'' +
                ", naviCoordinate=" + naviCoordinate +
                ", districtId=" + districtId +
                ", telephone='" + telephone + '\'' +
                ", cityInfo=" + cityInfo +
                ", miniappInfo=" + miniappInfo +
                ", subPoiInfo=" + subPoiInfo +
                ", areaPoints=" + areaPoints +
                ", deltaDist=" + deltaDist +
                ", deltaTime=" + deltaTime +
                ", districtType=" + districtType +
                ", districtAreaPointsSize=" + districtAreaPointsSize +
                ", districtAreaPoints=" + districtAreaPoints +
                ", evPowerRemain=" + evPowerRemain +
                ", multiFormerName=" + multiFormerName +
                ", multiAliasName=" + multiAliasName +
                ", isDomestic=" + isDomestic +
                ", chargeTag=" + chargeTag +
                ", centerPoint=" + centerPoint +
                ", kind=" + kind +
                ", parkNavigationTag=" + parkNavigationTag +
                ", vipTag=" + vipTag +
                '}';
    }
}
