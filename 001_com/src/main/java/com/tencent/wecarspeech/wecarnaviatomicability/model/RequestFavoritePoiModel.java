package com.tencent.wecarspeech.wecarnaviatomicability.model;

import com.google.gson.annotations.SerializedName;

/**
 * 上报收藏点
 */
public class RequestFavoritePoiModel {

    /**
     * 收藏点类型：详见FavoriteType
     */
    @SerializedName("favoriteType")
    public int favoriteType;

    /**
     * poi id
     */
    @SerializedName("poiId")
    public String poiId;

    /**
     * poi name
     */
    @SerializedName("poiName")
    public String poiName;

    /**
     * poi address
     */
    @SerializedName("poiAddress")
    public String poiAddress;

    /**
     * latitude
     */
    @SerializedName("latitude")
    public double latitude;

    /**
     * longitude
     */
    @SerializedName("longitude")
    public double longitude;

    /**
     * 是否开发模式
     */
    @SerializedName("isDev")
    public boolean isDev;

    /**
     * entryLon
     */
    @SerializedName("entryLon")
    public double entryLon;

    /**
     * entryLat
     */
    @SerializedName("entryLat")
    public double entryLat;
}
