package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 位置坐标
 */
public class GeoCoordinate {
    /**
     * 经度
     */
    @SerializedName("lng")
    public double lng;
    /**
     * 纬度
     */
    @SerializedName("lat")
    public double lat;
}
