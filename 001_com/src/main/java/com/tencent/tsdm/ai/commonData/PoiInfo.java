/*
 * Extends the common point-of-interest holder with more data. This adds several GeoCoordinate
 * values and lists, nested coordinate lists, city info, distance and time numbers, attached
 * MiniAppInfo entries, child points and tag strings. Like its parent, it is plain mutable storage:
 * public fields, getters that return the stored references and setters that assign without
 * copying. subPoiInfo holds PoiInfo objects, so points can nest, and toString then prints the
 * children recursively through their own toString.
 */
package com.tencent.tsdm.ai.commonData;

import com.tencent.tsdm.ai.bean.commonData.CommonCityInfo;
import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;

import java.util.ArrayList;

public class PoiInfo extends CommonPoiInfo{

    public ArrayList<GeoCoordinate> areaPoints;
    public GeoCoordinate centerPoint;
    public CommonCityInfo cityInfo;
    public int deltaDist;
    public int deltaTime;
    private int districtAreaPointsSize;
    public int districtType;
    public int distance;
    public int duration;

    /**
     * A list of lists: each inner list is its own sequence of coordinates.
     */
    public ArrayList<ArrayList<GeoCoordinate>> districtAreaPoints;
    public ArrayList<MiniAppInfo> miniappInfo;
    public GeoCoordinate naviCoordinate;

    public String multiAliasName;
    public String multiFormerName;
    public ArrayList<PoiInfo> subPoiInfo;
    public String telephone;
    /**
     * evPowerRemain has accessors, but poiType and gate have none, so those two are read and
     * written only as public fields.
     */
    public float  evPowerRemain;
    public ArrayList<String> tags;
    public String poiType;
    public String gate;
    public String vipTag;
    /**
     * isDomestic starts as true and districtId as -1, while the other new numbers start at 0.
     * isDomestic has no accessors.
     */
    public boolean isDomestic = true;
    public int districtId = -1;

    public ArrayList<GeoCoordinate> getAreaPoints() {
        return areaPoints;
    }

    public GeoCoordinate getCenterPoint() {
        return centerPoint;
    }

    public CommonCityInfo getCityInfo() {
        return cityInfo;
    }

    public int getDeltaDist() {
        return deltaDist;
    }

    public int getDeltaTime() {
        return deltaTime;
    }

    public int getDistance() {
        return distance;
    }

    public ArrayList<ArrayList<GeoCoordinate>> getDistrictAreaPoints() {
        return districtAreaPoints;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getDistrictType() {
        return districtType;
    }

    public int getDuration() {
        return duration;
    }

    public float getEvPowerRemain() {
        return evPowerRemain;
    }

    /**
     * The getter and setter are named MiniAppInfo, but the field is miniappInfo with a lowercase
     * a.
     */
    public ArrayList<MiniAppInfo> getMiniAppInfo() {
        return miniappInfo;
    }

    public String getMultiAliasName() {
        return multiAliasName;
    }

    public String getMultiFormerName() {
        return multiFormerName;
    }

    public GeoCoordinate getNaviCoordinate() {
        return naviCoordinate;
    }

    /**
     * Returns the child list itself. Each child is a full PoiInfo with its own children.
     */
    public ArrayList<PoiInfo> getSubPoiInfo() {
        return subPoiInfo;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setAreaPoints(ArrayList<GeoCoordinate> areaPoints) {
        this.areaPoints = areaPoints;
    }

    public void setCenterPoint(GeoCoordinate centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setCityInfo(CommonCityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void setDeltaDist(int deltaDist) {
        this.deltaDist = deltaDist;
    }

    public void setDeltaTime(int deltaTime) {
        this.deltaTime = deltaTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistrictAreaPoints(ArrayList<ArrayList<GeoCoordinate>> districtAreaPoints) {
        this.districtAreaPoints = districtAreaPoints;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictType(int districtType) {
        this.districtType = districtType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEvPowerRemain(float evPowerRemain) {
        this.evPowerRemain = evPowerRemain;
    }

    public void setMiniAppInfo(ArrayList<MiniAppInfo> miniappInfo) {
        this.miniappInfo = miniappInfo;
    }

    public void setMultiAliasName(String multiAliasName) {
        this.multiAliasName = multiAliasName;
    }

    public void setMultiFormerName(String multiFormerName) {
        this.multiFormerName = multiFormerName;
    }

    public void setNaviCoordinate(GeoCoordinate naviCoordinate) {
        this.naviCoordinate = naviCoordinate;
    }

    public void setSubPoiInfo(ArrayList<PoiInfo> subPoiInfo) {
        this.subPoiInfo = subPoiInfo;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    /**
     * Reads some inherited values through getters and others directly as fields, namely chargeTag,
     * kind and parkNavigationTag. Unlike the parent, it prints richInfo inside quotes. It leaves
     * out distance, duration and tags, and the inherited aliasName, formerName, coType,
     * arriveDisByWalk, arriveTimeByWalk, routePoiType, poiErrInfo and parentPoiId.
     */
    @Override
    public String toString() {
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
