package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarnavi.sdk.bean.search.SearchBaseParam;

/**
 * 周边搜索参数
 */
public class AroundSearchParam {
    /**
     * 基本参数
     */
    @SerializedName("searchBaseParam")
    public SearchBaseParam searchBaseParam;
    /**
     * 搜索关键词
     */
    @SerializedName("keyword")
    public String keyword;
}
