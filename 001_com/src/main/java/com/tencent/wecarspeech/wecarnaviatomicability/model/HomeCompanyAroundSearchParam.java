package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 家、公司的周边搜索参数
 */
public class HomeCompanyAroundSearchParam {
    /**
     * 周边搜索参数
     */
    @SerializedName("aroundSearchParam")
    public AroundSearchParam aroundSearchParam;
    /**
     * 周边搜索中心位置点
     */
    @SerializedName("searchCenter")
    public int searchCenter;
}
