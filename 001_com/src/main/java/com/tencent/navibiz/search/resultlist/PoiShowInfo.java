/*
 * Gson-mapped POI as shown in a result list: index, id, raw and display names, display distance
 * and address, straight-line distance, longitude and latitude, plus nested sub-POIs of the same
 * type. The sub-POI list starts empty, so an object built without that JSON key still has a
 * non-null list.
 */
package com.tencent.navibiz.search.resultlist;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PoiShowInfo {
    /**
     * poi索引
     */
    @SerializedName("poiIndex")
    public int mPoiIndex;

    /**
     * poi id
     */
    @SerializedName("poiId")
    public String mPoiId;

    /**
     * poi原始名称
     */
    @SerializedName("poiName")
    public String mPoiName;

    /**
     * poi的展示名称
     */
    @SerializedName("poiShowName")
    public String mPoiShowName;

    /**
     * poi展示距离描述
     */
    @SerializedName("poiShowDistance")
    public String mPoiShowDistance;

    /**
     * poi展示地址
     */
    @SerializedName("poiShowAddress")
    public String mPoiShowAddress;


    /**
     * 子Poi
     */
    @SerializedName("subPoi")
    public List<PoiShowInfo> mSubPoiInfoList = new ArrayList<>();

    /**
     * poi直线距离
     */
    @SerializedName("geoDistance")
    public double mGeoDistance;

    /**
     * poi经度
     */
    @SerializedName("lon")
    public double mLon;

    /**
     * poi纬度
     */
    @SerializedName("lat")
    public double mLat;

    @Override
    public String toString() {
        // mPoiId is left out of the text; sub-POIs print through their own toString, so nested
        // entries appear inline within the parent's text.
        return "PoiShowInfo{" +
                "mPoiIndex=" + mPoiIndex +
                ", mPoiName='" + mPoiName + '\'' +
                ", mPoiShowName='" + mPoiShowName + '\'' +
                ", mPoiShowDistance='" + mPoiShowDistance + '\'' +
                ", mPoiShowAddress='" + mPoiShowAddress + '\'' +
                ", mSubPoiInfo=" + mSubPoiInfoList +
                ", mGeoDistance=" + mGeoDistance +
                ", mLon=" + mLon +
                ", mLat=" + mLat +
                '}';
    }
}
