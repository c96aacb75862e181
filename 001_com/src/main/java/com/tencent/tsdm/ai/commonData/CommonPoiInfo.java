/*
 * Mutable data holder for a point of interest. It keeps names, address, category, coordinate, a
 * RichInfo and route-related numbers in public fields. Its getters and setters only assign and
 * return the field, without copying or checking anything. PoiInfo extends it with more fields.
 * toString renders every field except aliasName and formerName.
 */
package com.tencent.tsdm.ai.commonData;

import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;

import java.util.ArrayList;

/**
 * All fields are public, so callers may read or write them directly and bypass the setters.
 */
public class CommonPoiInfo {
    public String address;
    public String aliasName;
    /**
     * The int and float fields start at 0 until set, except routePoiType.
     */
    public int arriveDisByWalk = 0;
    public int arriveTime = 0;
    public int arriveTimeByWalk = 0;
    /**
     * List and object fields stay null until set. The getters return the stored reference itself,
     * so changes made through a returned list show up in this object.
     */
    public ArrayList<String> chargeTag;
    public String classes;
    public int coType;
    public GeoCoordinate coordinate;
    public float distanceToCenter = 0.0F;
    public String formerName;

    public int kind;

    public String parentPoiId;

    public String parkNavigationTag;

    /**
     * Starts at -1, unlike the other ints. toString prints -1 until setRoutePoiType or a direct
     * write changes it.
     */
    public int routePoiType = -1;
    public String poiErrInfo;
    public String poiId;
    public String poiName;
    public String poiShowName;
    public RichInfo richInfo;
    public float routeDistance = 0.0F;

    /**
     * This is the only setter for parkNavigationTag, and its name begins with a capital S, unlike
     * the other setters.
     */
    public void SetParkNavigationTag(String status) {
        parkNavigationTag = status;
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
     * Returns the stored list itself, not a copy, and null if none was set.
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

    public RichInfo getRichInfo() {
        return richInfo;
    }

    public float getRouteDistance() {
        return routeDistance;
    }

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

    public void setArriveTime(int arriveTime) {
        this.arriveTime = arriveTime;
    }

    public void setArriveTimeByWalk(int arriveTimeByWalk) {
        this.arriveTimeByWalk = arriveTimeByWalk;
    }

    public void setChargeTag(ArrayList<String> chargeTag) {
        this.chargeTag = chargeTag;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setCoType(int coType) {
        this.coType = coType;
    }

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
     * The string fields shown in quotes print as 'null' when unset. richInfo and coordinate use
     * their own toString, and print null when unset. The arriveTimeByWalk value appears under the
     * label arriveTimeByTime, so search output by that label.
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
                '}';
    }
}
