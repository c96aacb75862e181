/*
 * Gson-mapped route planning request with strategy, map direction, plate, restriction and
 * broadcast settings, plus an end POI and a list of via POIs.
 */
package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 带车辆状态的路线规划参数
 */
public class RouteAndCarStateModel {

    @SerializedName("actionType")
    public int actionType;
    /**
     * Raw int; RouteStrategyType.isExistStrategy can check it.
     */
    @SerializedName("strategy")
    public int strategy;
    @SerializedName("configMapDirectionMode")
    public int configMapDirectionMode;
    @SerializedName("carPlate")
    public String carPlate;
    /**
     * ConfigAvoidRestriction.isExistAvoidRestriction accepts only 0 and 1 here.
     */
    @SerializedName("avoidRestriction")
    public int avoidRestriction;
    @SerializedName("naviBroadcastMode")
    public int naviBroadcastMode;

    /**
     * 终点
     */
    @SerializedName("endProtocolPoi")
    public ProtocolPoi endProtocolPoi;

    /**
     * 途径点
     */
    @SerializedName("midProtocolPois")
    public List<ProtocolPoi> midProtocolPois;

}
