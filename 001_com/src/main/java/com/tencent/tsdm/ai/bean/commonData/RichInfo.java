/*
 * Extra descriptive data for a POI, such as business area, opening time, pictures, rating, price
 * and tag lists, kept as public fields with no accessors.
 */
package com.tencent.tsdm.ai.bean.commonData;

import android.text.TextUtils;

import java.util.ArrayList;

public class RichInfo {
    public String businessArea;
    public String city;
    public String openTime;
    public String headPic;
    public String heatInfo;
    public int starLevel;
    public String telephone;
    public int dataType;
    public ArrayList<String> naviPurposeTag; //目的地标签
    public ArrayList<String> naviTextTag; //经停点和途经点标签
    public String bmw4sTags;
    public int averagePrice; // 均价
    public ArrayList<String> naviStatusTag;//导航状态标签
    public ArrayList<String> albumPic; //相册图
    public ArrayList<GeoCoordinate> area;

    @Override
    public String toString() {
        // Null tag lists print as empty text, and others are joined with ", ". albumPic and area
        // are left out of the string.
        return "RichInfo{" +
                "businessArea=" + businessArea +
                ",city=" + city +
                ",openTime=" + openTime +
                ",headPic=" + headPic +
                ",heatInfo=" + heatInfo +
                ",starLevel=" + starLevel +
                ",telephone=" + telephone +
                ",dataType=" + dataType +
                ",naviPurposeTag=" + (naviPurposeTag == null ? "" : TextUtils.join(", ", naviPurposeTag)) +
                ",naviTextTag=" + (naviTextTag == null ? "" : TextUtils.join(", ", naviTextTag)) +
                ",bmw4sTags=" + bmw4sTags +
                ",averagePrice=" + averagePrice +
                ",naviStatusTag=" + (naviStatusTag == null ? "" : TextUtils.join(", ", naviStatusTag)) +
                "}";
    }

}
