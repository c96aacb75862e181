package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarnavi.sdk.bean.search.SearchBaseParam;

/**
 * 沿线搜索参数
 */
public class AlongTheWaySearchParam {
    /**
     * 基本参数
     */
    @SerializedName("searchBaseParam")
    public SearchBaseParam searchBaseParam;
    /**
     * 沿线搜索类型
     */
    @SerializedName("alongSearchType")
    public int alongSearchType;
    /**
     * 自定义搜索关键词
     */
    @SerializedName("customizeKeyword")
    public String customizeKeyword;
}
