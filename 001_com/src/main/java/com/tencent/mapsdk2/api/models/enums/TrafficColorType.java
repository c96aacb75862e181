/*
 * Lists int codes for traffic conditions: 0 when no traffic data exists, then 1 to 4 from good
 * flow to severe congestion.
 */
package com.tencent.mapsdk2.api.models.enums;

public class TrafficColorType {
    /**
     * 暂无 交通态势信息
     */
    public static final int TrafficColor_Normal = 0;
    /**
     * 交通状态良好
     */
    public static final int TrafficColor_RAPID = 1;
    /**
     * 交通状态缓慢
     */
    public static final int TrafficColor_SLOW = 2;
    /**
     * 交通状态拥堵
     */
    public static final int TrafficColor_BLOCK = 3;
    /**
     * 交通状态严重拥堵
     */
    public static final int TrafficColor_WORST = 4;
}
