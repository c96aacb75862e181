package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 通用操作的操作参数
 */
public class CommonOperateParam {
    /**
     * 列表序号
     */
    @SerializedName("itemIndex")
    public int itemIndex;
    /**
     * 操作值：String 列表中文本
     */
    @SerializedName("operate")
    public String operate;
    /**
     * 界面类型：int 用于区分不同的前一个页面
     */
    @SerializedName("pageType")
    public int pageType;
}
