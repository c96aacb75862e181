/*
 * Marks a point along the drive with its road type code, elapsed time and location; DriveReport
 * keeps a list of them to split the route by road type.
 */
package com.tencent.pangu.trackservice;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

// 路段点
public class RouteSegmentPoint {
    // 路段类型：0-高速路，1-常速路，2-普速路
    public int type;

    // 该点经历的时间
    public long time;

    // 该点的地点
    public GeoCoordinate point;

    public RouteSegmentPoint() {
        type = 0;
        time = 0;
    }

    @Override
    public String toString() {
        return "RouteSegmentPoint{" + "type='" + type + '\'' + ", time='" + time + '\''
                + ", point='" + point.toString() + '\'' + '}';
    }
}
