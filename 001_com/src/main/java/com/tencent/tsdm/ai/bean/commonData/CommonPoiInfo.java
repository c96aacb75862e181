/*
 * Shared place record: identity, names, address, category code, cover info and coordinate, plus
 * distance, arrival and walking figures and tags. Every field is public, and each one also has a
 * getter and a setter. Getters return the stored reference, so changing a returned list or object
 * changes this record. The locally computed figures start at 0, and routePoiType starts at -1.
 */
package com.tencent.tsdm.ai.bean.commonData;

import java.util.ArrayList;

//私有化后外层公共信息
public class CommonPoiInfo {
    public String poiId;
    public String poiName;
    public String poiShowName;
    public String address;
    public String classes; //typecode 分类
    public RichInfo richInfo;//封面信息
    public GeoCoordinate coordinate; //坐标

    /**
     * A reader cannot tell a 0 left by these initializers from a computed 0.
     */
    public int arriveTime = 0; // POI详情 - 预计到达时间，本地逻辑自行计算
    public float routeDistance = 0.0f; // POI详情 - 距当前路线距离,本地逻辑自行计算
    public float distanceToCenter = 0.0f; // POI详情 - 距圆心距离,本地逻辑自行计算

    public int coType = 0; //地图彩平信息 ，服务端配合图平合作返回
    public int arriveDisByWalk = 0; // 步行可达距离 .poi详情-距当前路线距离
    public int arriveTimeByWalk = 0; // 步行可达距离 poi详情-预计到达声明，两者根据poiType展示
    /**
     * Starts at -1 rather than 0, so a never-set value reads -1 and stays distinct from 0.
     */
    public int routePoiType = -1;// 旅游路径规划返回的poitype， route内部自定义
    public String poiErrInfo; // 私有化返回的报错信息
    /**
     * Null until set, so callers must check before iterating.
     */
    public ArrayList<String> chargeTag; //收费标签

    public int kind;
    public String formerName;
    public String parkNavigationTag;
    public String parentPoiId;
    public String recommendReasons;
    public String aliasName; // alias: 别称

    /**
     * The only method that sets parkNavigationTag, and callers must use this exact capitalised
     * name.
     */
    public void SetParkNavigationTag(String parkNavigationTag) {
        this.parkNavigationTag = parkNavigationTag;
    }

    public String getAddress() {
        return address;
    }

    public String getAliasName() {
        return aliasName;
    }

    public int getArriveDisByWalk() {
        return arriveDisByWalk;
    }

    public int getArriveTime() {
        return arriveTime;
    }

    public int getArriveTimeByWalk() {
        return arriveTimeByWalk;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller show up in this
     * record.
     */
    public ArrayList<String> getChargeTag() {
        return chargeTag;
    }

    public String getClasses() {
        return classes;
    }

    public int getCoType() {
        return coType;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public float getDistanceToCenter() {
        return distanceToCenter;
    }

    public String getFormerName() {
        return formerName;
    }

    public int getKind() {
        return kind;
    }

    public String getParentPoiId() {
        return parentPoiId;
    }

    public String getParkNavigationTag() {
        return parkNavigationTag;
    }

    public String getPoiErrInfo() {
        return poiErrInfo;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiShowName() {
        return poiShowName;
    }

    public String getRecommendReasons() {
        return recommendReasons;
    }

    /**
     * Returns the cover info object itself, so changes made through it affect this record.
     */
    public RichInfo getRichInfo() {
        return richInfo;
    }

    public float getRouteDistance() {
        return routeDistance;
    }

    /**
     * Returns -1 if the value was never set.
     */
    public int getRoutePoiType() {
        return routePoiType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setArriveDisByWalk(int arriveDisByWalk) {
        this.arriveDisByWalk = arriveDisByWalk;
    }

    /**
     * No range check is made, so any int is stored, including a negative one.
     */
    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setArriveTimeByWalk(int arriveTimeByWalk) {
        this.arriveTimeByWalk = arriveTimeByWalk;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list change this record.
     */
    public void setChargeTag(ArrayList<String> chargeTag) {
        this.chargeTag = chargeTag;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCoType(int coType) {
        this.coType = coType;
    }

    /**
     * Stores the given coordinate object without copying it.
     */
    public void setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setDistanceToCenter(float distanceToCenter) {
        this.distanceToCenter = distanceToCenter;
    }

    public void setFormerName(String formerName) {
        this.formerName = formerName;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setParentPoiId(String parentPoiId) {
        this.parentPoiId = parentPoiId;
    }

    public void setPoiErrInfo(String poiErrInfo) {
        this.poiErrInfo = poiErrInfo;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiShowName(String poiShowName) {
        this.poiShowName = poiShowName;
    }

    public void setRecommendReasons(String recommendReasons) {
        this.recommendReasons = recommendReasons;
    }

    public void setRichInfo(RichInfo richInfo) {
        this.richInfo = richInfo;
    }

    public void setRouteDistance(float routeDistance) {
        this.routeDistance = routeDistance;
    }

    public void setRoutePoiType(int routePoiType) {
        this.routePoiType = routePoiType;
    }

    /**
     * Null values appear as null, and richInfo and coordinate are rendered by their own toString.
     */
    @Override
    public String toString() {
        return "CommonPoiInfo{" +
                "poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", poiShowName='" + poiShowName + '\'' +
                ", address='" + address + '\'' +
                ", classes='" + classes + '\'' +
                ", richInfo=" + richInfo +
                ", coordinate=" + coordinate +
                ", arriveTime=" + arriveTime +
                ", routeDistance=" + routeDistance +
                ", distanceToCenter=" + distanceToCenter +
                ", coType=" + coType +
                ", arriveDisByWalk=" + arriveDisByWalk +
                ", arriveTimeByTime=" + arriveTimeByWalk +
                ", routePoiType=" + routePoiType +
                ", poiErrInfo=" + poiErrInfo +
                ", chargeTag=" + chargeTag +
                ", kind=" + kind +
                ", parkNavigationTag=" + parkNavigationTag +
                ", parentPoiId=" + parentPoiId +
                ", recommendReasons=" + recommendReasons +
                '}';
    }
}
