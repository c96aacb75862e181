/*
 * One recorded track sample kept as integers, with speed, altitude and time held to three decimal
 * places, so 12.5 s after the start becomes deltaPointTime 12500. TrackService writes these five
 * fields as one comma-separated text line per point.
 */
package com.tencent.pangu.trackservice;

/**
 * 记录点
 */
public class RecordLocationPoint {
    // 纬度间隔偏差
    public int deltaLatitude;

    // 经度间隔偏差
    public int deltaLongtitude;

    // 速度间隔偏差：以km/h为单位（精确到千分位）
    public int deltaSpeed;

    // 高度（相对于海平面）：以m为单位（精确到千分位）
    public int deltaAltitude;

    // 时间间隔偏差：采样点和起始点的时间间隔，以秒为单位（精确到千分位）
    public int deltaPointTime;

    public RecordLocationPoint() {
        deltaLatitude = 0;
        deltaLongtitude = 0;
        deltaSpeed = 0;
        deltaAltitude = 0;
        deltaPointTime = 0;
    }

    @Override
    public String toString() {
        return "RecordLocationPoint{" + "deltaLatitude='" + deltaLatitude + '\''
                + ", deltaLongtitude='" + deltaLongtitude + '\'' + ", deltaSpeed='" + deltaSpeed
                + '\'' + ", deltaAltitude='" + deltaAltitude + '\'' + ", deltaPointTime='"
                + deltaPointTime + '\'' + '}';
    }
};
