/*
 * Holds the result of an indoor tap: POI ID, name and coordinate, a point list and a height. The
 * constructor fills these values, and they are exposed both as public fields and through getters.
 */
package com.tencent.mapsdk2.api.listeners.click;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * 事件回调信息结构
 * 
 */
public class IndoorTappedInfo {
    public String poiID;
    public String poiName;
    public GeoCoordinate poiCoord;
    public ArrayList<GeoCoordinate> points;
    public float height;

    /**
     * Stores the given references directly, so the caller's points list is shared with this
     * object.
     */
    public IndoorTappedInfo(String poiID, String poiName, GeoCoordinate poiCoord, ArrayList<GeoCoordinate> pointsCoord, float height) {
        this.poiID = poiID;
        this.poiName = poiName;
        this.poiCoord = poiCoord;
        this.points = pointsCoord;
        this.height = height;
    }

    /**
     * 获取点击室内底盘的高亮三维实体的高度
     */
    public float getHeight() {
        return height;
    }

    /**
     * 获取点击室内底盘的POI点经纬度坐标
     */
    public GeoCoordinate getPoiCoordinate() {
        return poiCoord;
    }

    /**
     * 获取点击室内底盘高亮的3D实体POI点ID
     */
    public String getPoiID() {
        return poiID;
    }

    /**
     * 获取点击室内底盘高亮的3D实体POI点名称
     */
    public String getPoiName() {
        return poiName;
    }

    /**
     * 获取点击室内底盘高亮的3D实体折线点数组
     */
    public ArrayList<GeoCoordinate> getPoints() {
        // Returns the stored list itself, not a copy.
        return points;
    }

}
