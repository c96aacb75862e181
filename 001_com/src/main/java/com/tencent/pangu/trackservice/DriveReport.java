/*
 * Holds the summary of one recorded drive: speeds in m/s, distance, duration, ascent and peak
 * altitude, the track file path, the start and end points, every point that reached the top speed,
 * and segment points by road type. ITrackListener receives it together with the point list in both
 * onStopRecordTrack and onRecordTrackInfo.
 */
package com.tencent.pangu.trackservice;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * 里程报告类
 */
@SuppressWarnings("all")
public class DriveReport {
    // 平均速度，单位m/s
    public float avgSpeed;

    // 最大速度，单位m/s
    public float maxSpeed;

    // 总路程，单位米
    public float totalDistance;

    // 总时长，单位秒(s)
    public int totalTime;

    // 轨迹文件输出路径
    public String trackPath;

    // 轨迹开始点
    public GeoCoordinate trackStart;

    // 轨迹结束点
    public GeoCoordinate trackEnd;

    // 最大速度点列表：如果速度最大值有多个则都给出
    public ArrayList<GeoCoordinate> maxSpeedLocationList;

    // 路程类型 公里，城市道路，高速道路
    public ArrayList<RouteSegmentPoint> routeSegmentPointList;

    //累计爬升，单位米
    public int totalAscent;

    //最高海拔，单位米
    public int maxAltitude;

    /**
     * Numbers start at zero and trackPath at an empty string; the coordinate fields and both lists
     * stay null until filled.
     */
    public DriveReport() {
        avgSpeed = 0f;
        maxSpeed = 0f;
        totalDistance = 0f;
        totalTime = 0;
        trackPath = "";
        totalAscent = 0;
        maxAltitude = 0;
    }

    @Override
    public String toString() {
        return "DriveReport{" + "avgSpeed='" + avgSpeed + '\'' + ", maxSpeed='" + maxSpeed
                + '\'' + ", totalDistance='" + totalDistance + '\'' + ", totalTime='" + totalTime
                + '\'' + ", trackPath='" + trackPath + '\'' + ", trackStart='"
                + trackStart.toString() + '\'' + ", trackEnd='" + trackEnd.toString() + '\''
                + ", maxSpeedLocationList size='" + maxSpeedLocationList.size() + '\'' + '}';
    }
};
