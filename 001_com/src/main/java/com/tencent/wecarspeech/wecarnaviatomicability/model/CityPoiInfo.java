/*
 * Gson maps the JSON keys cityName, cityPoiCount and districtId onto the public fields of the same
 * names.
 */
package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 城市poi信息
 */
public class CityPoiInfo {
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("cityPoiCount")
    public int cityPoiCount;
    @SerializedName("districtId")
    public int districtId;
}
