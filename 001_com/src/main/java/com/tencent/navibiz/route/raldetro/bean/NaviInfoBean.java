/*
 * Describes one navigation run by its routeId and by the name, POI id, longitude and latitude of
 * its start point and destination, all as public fields that callers fill.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

@Keep
public class NaviInfoBean {
    /**
     * 导航号
     */
    public String routeId;
    /**
     * 起点名称
     */
    public String startPoiName;
    /**
     * 起点poiId
     */
    public String startPoiId;
    /**
     * 起点经度
     */
    public double startLon;
    /**
     * 起点纬度
     */
    public double startLat;
    /**
     * 目的地名称
     */
    public String destPoiName;
    /**
     * 目的地poiId
     */
    public String destPoiId;
    /**
     * 目的地经度
     */
    public double destLon;
    /**
     * 目的地纬度
     */
    public double destLat;
}
