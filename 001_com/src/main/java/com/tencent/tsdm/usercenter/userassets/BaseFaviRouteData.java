/*
 * Holds the route fields shared by car and motorcycle favourite routes. FaviRouteData and
 * MotorFaviRouteData add only a fixed type and domain on top of it.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 收藏路线通用字段属性
 */
public class BaseFaviRouteData extends DataEntry {

    public String favoriteId;      ///< 收藏路线id（uuid）
    /**
     * Set by the subclass constructors: 1 in FaviRouteData and 4 in MotorFaviRouteData.
     */
    public int type; ///< 导航模式 驾车:1 公交:2 步行:3
    public String nickName; ///< 收藏路线别名
    public NavPoi startPoi; ///< 起点
    public ArrayList<NavPoi> midPois; ///< 途经点
    public NavPoi endPoi; ///< 终点
    public int distance = 0; ///< 总里程
    public int cost = 0; ///< 扩展信息
    public long favoriteTime = 0; ///< 收藏时间
    public String installId; ///< 设备ID
    public String tag; ///< 收藏标签
    @Override
    @NonNull
    public String toString() {
        // Prints midPois as its size and null POIs as "null", so unset route points never make it
        // throw. The inherited DataEntry fields are not printed, and the subclass wrappers do not
        // add them either.
        return "favoriteId='" + favoriteId + '\'' +
                ", type=" + type +
                ", nickName='" + nickName + '\'' +
                ", startPoi=" + (startPoi != null ? startPoi.toString() : "null") +
                ", midPois=" + (midPois != null ? midPois.size() : 0) +
                ", endPoi=" + (endPoi != null ? endPoi.toString() : "null") +
                ", distance=" + distance +
                ", cost=" + cost +
                ", favoriteTime=" + favoriteTime +
                ", installId='" + installId + '\'' +
                ", tag='" + tag + '\'';
    }

}
