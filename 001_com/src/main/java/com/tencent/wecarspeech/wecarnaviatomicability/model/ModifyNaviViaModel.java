package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 修改途经点参数
 */
public class ModifyNaviViaModel {

    /**
     * 途经点操作类型：详见ViaActionType
     */
    @SerializedName("action")
    public int action;
    /**
     * 途经点 poi 信息
     */
    @SerializedName("viaProtocolPoi")
    public ProtocolPoi viaProtocolPoi;
}
