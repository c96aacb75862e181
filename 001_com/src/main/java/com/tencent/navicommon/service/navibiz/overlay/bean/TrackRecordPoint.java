/*
 * Stores one recorded track sample: a coordinate built from latitude and longitude, a speed and a
 * timestamp, all set once in the constructor and exposed read-only.
 */
package com.tencent.navicommon.service.navibiz.overlay.bean;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * 轨迹点

 */
public class TrackRecordPoint {

    /**
     * 坐标点
     */
    private final GeoCoordinate point;

    /**
     * 速度
     */
    private final float speed;

    /**
     * 时间
     */
    private final long time;

    public TrackRecordPoint(final double latitude, final double longitude, final float speed,
            final long time) {
        // Latitude is passed to GeoCoordinate first, matching this constructor's own parameter
        // order, so a caller that swaps the two values places the point in the wrong spot without
        // any error.
        this.point = new GeoCoordinate(latitude, longitude);
        this.speed = speed;
        this.time = time;
    }

    public GeoCoordinate getCoordinate() {
        return point;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    @NonNull
    @Override
    public String toString() {
        return "TrackRecordPoint{" +
                "point=" + point +
                ", speed=" + speed +
                ", time=" + time +
                '}';
    }
}
