/*
 * Gson-mapped search result: the JSON key type fills mPoiPageType, and keyword, cityInfo and
 * poiInfo fill the keyword and the lists of AsrCityInfo and PoiShowInfo entries; the lists stay
 * null when their keys are absent.
 */
package com.tencent.navibiz.search.resultlist;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class AsrSearchPoiResult {

    /**
     * 搜索类型
     */
    @SerializedName("type")
    public int mPoiPageType;

    /**
     * 关键字 or 搜索名称
     */
    @SerializedName("keyword")
    public String mKeyword;

    /**
     * 城市信息
     */
    @SerializedName("cityInfo")
    public ArrayList<AsrCityInfo> mCityInfoList;

    /**
     * poi信息
     */
    @SerializedName("poiInfo")
    public ArrayList<PoiShowInfo> mPoiInfoList;
}
