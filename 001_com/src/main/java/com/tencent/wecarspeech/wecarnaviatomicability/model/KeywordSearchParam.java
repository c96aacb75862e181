package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarnavi.sdk.bean.search.SearchBaseParam;

/**
 * 关键词搜索参数
 */
public class KeywordSearchParam {
    /**
     * 基本参数
     */
    @SerializedName("searchBaseParam")
    public SearchBaseParam searchBaseParam;
    /**
     * 目的地名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 城市名
     */
    @SerializedName("districtName")
    public String districtName;
    /**
     * 是否当前城市
     */
    @SerializedName("isCurrentCity")
    public boolean isCurrentCity;
    /**
     * 是否只搜索该地区
     */
    @SerializedName("isThisDistrictOnly")
    public boolean isThisDistrictOnly;
}
