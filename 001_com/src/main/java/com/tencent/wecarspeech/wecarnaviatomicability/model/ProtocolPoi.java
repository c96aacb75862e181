package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 协议poi
 */
public class ProtocolPoi {
    /**
     * 纬度
     */
    @SerializedName("lat")
    public double lat;
    /**
     * 经度
     */
    @SerializedName("lon")
    public double lon;
    /**
     * 名称
     */
    @SerializedName("poiName")
    public String poiName;
    /**
     * 地址
     */
    @SerializedName("address")
    public String address;
    /**
     * id
     */
    @SerializedName("poiId")
    public String poiId;
}
