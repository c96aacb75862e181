package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 通用poi信息
 */
public class CommonPoiInfo {
    /**
     * poi 名称
     */
    @SerializedName("poiName")
    public String poiName;
    /**
     * poi id
     */
    @SerializedName("poiId")
    public String poiId;
    /**
     * 地址
     */
    @SerializedName("address")
    public String address;
    /**
     * 坐标信息
     */
    @SerializedName("coordinate")
    public GeoCoordinate coordinate;
    /**
     * 类型（分类信息）
     */
    @SerializedName("classes")
    public String classes;
    /**
     * 距离中心距离
     */
    @SerializedName("distanceToCenter")
    public float distanceToCenter;
    /**
     * 预计到达时间
     */
    @SerializedName("arriveTime")
    public int arriveTime;
    /**
     * 沿线路距离
     */
    @SerializedName("routeDistance")
    public float routeDistance;
}
