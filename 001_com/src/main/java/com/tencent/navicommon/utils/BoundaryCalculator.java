/*
 * Accumulates the bounding box of geographic points by widening four running extents as points,
 * point lists or rectangles are fed in, and returns the result as a RectF. The start values let
 * the first point set the minimum longitude and latitude; reset restores them so the object can be
 * reused.
 */
package com.tencent.navicommon.utils;

import android.graphics.RectF;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.List;

public class BoundaryCalculator {
    double left = Double.MAX_VALUE;
    double right = 0.0;
    double top = 0.0;
    double bottom = Double.MAX_VALUE;

    /**
     * 地图矩形框拆成top，left，bottom，right
     */
    public static RectF getMapBoundary(double topLat, double topLng, double bottomLat, double bottomLng) {
        // The four values are placed in RectF order (left, top, right, bottom) and narrowed to
        // float.
        return new RectF((float)topLat, (float)topLng, (float)bottomLat, (float)bottomLng);
    }

    /**
     * 获取一个矩形框框
     */
    public RectF getRect() {
        // Result: left is the smallest longitude, top the largest latitude, right the largest
        // longitude and bottom the smallest latitude seen so far.
        return getMapBoundary(left, top, right, bottom);
    }

    public void reset() {
        left = Double.MAX_VALUE;
        right = 0.0;
        top = 0.0;
        bottom = Double.MAX_VALUE;
    }

    /**
     * 将一串点变成最小外接矩形
     */
    public void update(List<GeoCoordinate> coords) {
        if (coords == null) {
            return;
        }
        for (GeoCoordinate coord : coords) {
            update(coord);
        }
    }

    public void updateGeoCoordinateZ(List<GeoCoordinateZ> coords) {
        if (coords == null) {
            return;
        }
        // GeoCoordinateZ elements go through the GeoCoordinate overload.
        for (GeoCoordinate coord : coords) {
            update(coord);
        }
    }

    /**
     * 将一个点变成最小外接矩形
     */
    public void update(GeoCoordinate coord) {
        if (coord == null) {
            return;
        }
        if (coord.getLng() < left) { //左经度
            left = coord.getLng();
        }
        if (coord.getLng() > right) { //右经度
            right = coord.getLng();
        }
        if (coord.getLat() > top) { //上纬度
            top = coord.getLat();
        }
        if (coord.getLat() < bottom) { //下纬度
            bottom = coord.getLat();
        }
    }

    /**
     * 将一个边框变成最小外接矩形
     */
    public void update(RectF rect) {
        // Feeds two opposite corners of the rectangle in as points.
        update(new GeoCoordinate(rect.left, rect.top));
        update(new GeoCoordinate(rect.right, rect.bottom));
    }

}
