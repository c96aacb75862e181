package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * poi信息
 */
public class PoiInfo {
    /**
     * poi通用数据
     */
    @SerializedName("commonPoiInfo")
    public CommonPoiInfo commonPoiInfo;
    /**
     * 导航坐标
     */
    @SerializedName("naviCoordinate")
    public GeoCoordinate naviCoordinate;
    /**
     * 距离差
     */
    @SerializedName("deltaDist")
    public int deltaDist;
    /**
     * 时间差
     */
    @SerializedName("deltaTime")
    public int deltaTime;
    /**
     * 电话
     */
    @SerializedName("telephone")
    public String telephone;
    /**
     * 沿途poi类型
     */
    @SerializedName("routePoiType")
    public int routePoiType;

    /**
     * 区域id
     */
    @SerializedName("districtId")
    public int districtId;

    /**
     * 子poi列表
     */
    @SerializedName("subPoiInfo")
    public ArrayList<PoiInfo> subPoiInfo;
}
