/*
 * Gson-mapped route request carrying a home-or-company flag, action and strategy codes, via POIs
 * and an end POI.
 */
package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 带家、公司的路线诱导
 */
public class RouteHomeOrCompanyModel {
    /**
     * 是否是家、公司
     */
    @SerializedName("isGoHomeOrCompany")
    public boolean isGoHomeOrCompany;
    @SerializedName("actionType")
    public int actionType;
    /**
     * Raw int; RouteStrategyType.isExistStrategy can check it.
     */
    @SerializedName("strategy")
    public int strategy;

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
