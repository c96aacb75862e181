/*
 * A plain location record made of string fields that default to empty strings, so toString never
 * prints null unless a caller assigns null.
 */
package com.tencent.pangu.push;

/**
 * 位置信息实现
 */
public class LocationInfo {
    public String poiId = ""; // 精确点id，有的话传，没有就为空
    public String poiName = ""; // poi名称，没有就为空
    /**
     * Longitude and latitude are kept as text and are not parsed or range-checked here.
     */
    public String lng = ""; // 经度
    public String lat = ""; // 纬度
    public String address = ""; // 格式化的地址信息

    @Override
    public String toString() {
        return "LocationInfo{" +
                "poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
