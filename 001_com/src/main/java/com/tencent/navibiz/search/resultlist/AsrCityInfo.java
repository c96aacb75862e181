/*
 * Gson-mapped city entry: the JSON keys cityIndex and cityName fill the two public fields, and
 * @Keep stops shrinking tools from removing them.
 */
package com.tencent.navibiz.search.resultlist;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AsrCityInfo {

    /**
     * 城市索引
     */
    @SerializedName("cityIndex")
    public int mCityIndex;

    /**
     * 城市名称
     */
    @SerializedName("cityName")
    public String mCityName;
}
