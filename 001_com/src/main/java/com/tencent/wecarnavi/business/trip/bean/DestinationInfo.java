/*
 * Mutable holder for a destination: the POI, the park, park-area and charge-area lists shown on
 * the map, remaining distance and time, area code, car positions, the route node, a dynamic info
 * map and a new-energy flag. Each field is set and read through plain setters and getters with no
 * checks. So every field keeps its Java default (null, 0 or false) until it is set. The type field
 * is meant to take DESTINATION_TYPE_VIA or DESTINATION_TYPE_TERMINAL, but setType accepts any int.
 */
package com.tencent.wecarnavi.business.trip.bean;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class DestinationInfo {

    /**
     * Values for the type field, marking the destination as a via point or as the terminal.
     */
    public static final int DESTINATION_TYPE_VIA = 1;
    public static final int DESTINATION_TYPE_TERMINAL = 2;
    /**
     * 目的地信息
     */
    private PoiInfo poiInfo;

    /**
     * 当前地图展示的停车场列表
     */
    private List<PoiParkInfo> parkInfoList;
    /**
     * Park-area entries, held in a list separate from parkInfoList although they share the
     * PoiParkInfo type.
     */
    private List<PoiParkInfo> parkAreaInfoList;
    /**
     * Charge-area entries, also typed as PoiParkInfo; setChargeAreaInfoList stores the given
     * reference, so later changes to that list show up here.
     */
    private List<PoiParkInfo> chargeAreaInfoList;

    /**
     * 距离到达目的地的距离，单位米
     */
    private int remainDistance;
    /**
     * 距离到达目的地的时间，单位秒
     */
    private int remainSeconds;
    /**
     * 片区码
     */
    private int adCode;
    /**
     * 车位置
     */
    private GeoCoordinate carLocation;

    /**
     * 车子到目的地之间的Node
     */
    private RouteResultNode node;

    /**
     * Destination kind. It is 0 until setType is called, and 0 matches neither
     * DESTINATION_TYPE_VIA (1) nor DESTINATION_TYPE_TERMINAL (2).
     */
    private int type;

    /**
     * 目的地动态信息
     */
    private Map<String, JSONObject> dynamicInfo;

    /**
     * 车所在位置
     */
    private GeoCoordinate posOnRoute;

    /**
     * 是否为新能源车
     */
    private boolean isNewEnergy;

    public RouteResultNode getNode() {
        return node;
    }

    public void setNode(RouteResultNode node) {
        this.node = node;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public int getAdCode() {
        return adCode;
    }

    public GeoCoordinate getPosOnRoute() {
        return posOnRoute;
    }

    public GeoCoordinate getCarLocation() {
        return carLocation;
    }

    public boolean isNewEnergy() {
        return isNewEnergy;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public void setParkInfoList(List<PoiParkInfo> parkInfoList) {
        this.parkInfoList = parkInfoList;
    }

    public void setParkAreaInfoList(List<PoiParkInfo> parkAreaInfoList) {
        this.parkAreaInfoList = parkAreaInfoList;
    }

    public void setChargeAreaInfoList(List<PoiParkInfo> chargeAreaInfoList) {
        this.chargeAreaInfoList = chargeAreaInfoList;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainSeconds(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public void setCarLocation(GeoCoordinate carLocation) {
        this.carLocation = carLocation;
    }

    public void setPosOnRoute(GeoCoordinate posOnRoute) {
        this.posOnRoute = posOnRoute;
    }

    public void setNewEnergy(boolean newEnergy) {
        isNewEnergy = newEnergy;
    }

    public List<PoiParkInfo> getParkInfoList() {
        return parkInfoList;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public List<PoiParkInfo> getChargeAreaInfoList() {
        return chargeAreaInfoList;
    }

    public List<PoiParkInfo> getParkAreaInfoList() {
        return parkAreaInfoList;
    }

    /**
     * Returns the stored map itself, so callers share it with this object; it is null until
     * setDynamicInfo is called.
     */
    public Map<String, JSONObject> getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(Map<String, JSONObject> dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
