/*
 * Gson-mapped route request with action and strategy codes and start, via and end POIs, each held
 * as a ProtocolPoi.
 */
package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 不带家、公司的路线诱导
 */
public class RouteModel {
    @SerializedName("actionType")
    public int actionType;
    /**
     * Left at 0 when the key is absent, and 0 is not a RouteStrategyType code.
     */
    @SerializedName("strategy")
    public int strategy;

    /**
     * 起点
     */
    @SerializedName("startProtocolPoi")
    public ProtocolPoi startProtocolPoi;

    /**
     * 途径点
     */
    @SerializedName("midProtocolPois")
    public List<ProtocolPoi> midProtocolPois;

    /**
     * 终点
     */
    @SerializedName("endProtocolPoi")
    public ProtocolPoi endProtocolPoi;
}
