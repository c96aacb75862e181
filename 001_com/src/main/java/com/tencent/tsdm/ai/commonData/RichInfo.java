/*
 * Holds descriptive details for a place as public fields with no accessors: strings, ints, string
 * lists and an area list of GeoCoordinate values. toString joins each of the three navi tag lists
 * with ", " through TextUtils.join and prints nothing for a null list, so a null list and an empty
 * list look the same. area and albumPic are not printed.
 */
package com.tencent.tsdm.ai.commonData;

import com.tencent.tsdm.ai.bean.commonData.GeoCoordinate;

import android.text.TextUtils;

import java.util.ArrayList;

public class RichInfo {
    public ArrayList<GeoCoordinate> area;
    public String bmw4sTags;
    public String businessArea;
    public int averagePrice;
    public String city;
    public String headPic;
    public String heatInfo;
    public String openTime;

    public ArrayList<String> naviPurposeTag;
    public ArrayList<String> naviStatusTag;
    public ArrayList<String> naviTextTag;
    public String telephone;

    public ArrayList<String> albumPic;

    public int starLevel;
    public int dataType;

    @Override
    public String toString() {
        return "RichInfo{" +
                "businessArea=" + (businessArea) +
                ",city=" + (city) +
                ",openTime=" + (openTime) +
                ",headPic=" + (headPic) +
                ",heatInfo=" + (heatInfo) +
                ",starLevel=" + (starLevel) +
                ",telephone=" + (telephone) +
                ",dataType=" + (dataType) +
                ",naviPurposeTag=" + (naviPurposeTag == null ? "" : TextUtils.join(", ", naviPurposeTag)) +
                ",naviTextTag=" + (naviTextTag == null ? "" : TextUtils.join(", ", naviTextTag)) +
                ",bmw4sTags=" + (bmw4sTags ) +
                ",averagePrice=" + averagePrice +
                ",naviStatusTag=" + (naviStatusTag == null ? "" : TextUtils.join(", ", naviStatusTag)) +
                "}";
    }
}
