/*
 * Integer keys 0 to 10 that name each kind of server host, such as base map, traffic, satellite
 * and terrain. HostTypeNum is 11, one past the last key, so an array indexed by these keys needs
 * 11 slots, and adding a key means raising HostTypeNum as well.
 */
package com.tencent.mapsdk2.api.models.enums;

public class HostUrlMapKey {

    /**
     * 基础底图srv
     */
    public static final int BaseMapDataUrlKey=0;

    /**
     * 路况图
     */
    public static final int TrafficUrlKey=1;

    /**
     * 景区图
     */
    public static final int StreetViewUrlKey=2;

    /**
     * 室内图
     */
    public static final int IndoorUrlKey=3;

    /**
     * 灯塔
     */
    public static final int LandmarkUrlKey=4;

    /**
     * 热更新
     */
    public static final int ConfigUpdateUrlKey=5;


    /**
     * 拥堵道路
     */
    public static final int BlockRoadUrlKey=6;

    /**
     * 手绘
     */
    public static final int HandDrawUrlKey=7;

    /**
     * 卫星图
     */
    public static final int SatelliteUrlKey=8;
    /**
     * 地形图
     */
    public static final int DemUrlKey=9;

    /**
     * 1代地图服务器
     */
    public static final int OneMapServerUrlKey=10;



    /**
     * 地图srv拼接参数类型数量
     */
    public static final int HostTypeNum=11;

}
