/*
 * Exposes one route stretch read-only: its shape-point index range, its end coordinates, road
 * condition, length and pass time. The class declares no setters. The coordinate getters return
 * the stored objects themselves, so changes made through them alter this event.
 */
package com.tencent.pangu.mapbase.common;

/**
 * A traffic stretch of a route between two shape points.
 */
public class RouteEvent {
    private int coorStart;
    private int coorEnd;
    private GeoCoordinateZ startPoint;
    private GeoCoordinateZ endPoint;
    private int roadCond;
    private int length;
    private int passTime;

    public int getCoorStart() {
        return coorStart;
    }

    public int getCoorEnd() {
        return coorEnd;
    }

    public GeoCoordinateZ getStartPoint() {
        return startPoint;
    }

    public GeoCoordinateZ getEndPoint() {
        return endPoint;
    }

    public int getRoadCond() {
        return roadCond;
    }

    public int getLength() {
        return length;
    }

    public int getPassTime() {
        return passTime;
    }
}
