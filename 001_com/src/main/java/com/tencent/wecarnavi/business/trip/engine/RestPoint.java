/*
 * Rest point on a route, carrying a position, a TYPE_REST_* kind, a distance and a remaining time,
 * and comparable by distance.
 */
package com.tencent.wecarnavi.business.trip.engine;

import com.tencent.pangu.mapbase.common.RoutePos;

public class RestPoint implements Comparable<RestPoint> {

    public static final int TYPE_REST_CAR_POS = 0;
    public static final int TYPE_REST_VIA = 1;
    public static final int TYPE_REST_TERMINAL = 2;
    public static final int TYPE_REST_SERVICE = 3;

    public RoutePos pos;

    public int type;

    public int distance;

    public int remainTime;

    public RestPoint(RoutePos pos, int type, int distance, int remainTime) {
        this.pos = pos;
        this.type = type;
        this.distance = distance;
        this.remainTime = remainTime;
    }

    @Override
    public int compareTo(RestPoint restPoint) {
        return this.distance - restPoint.distance;
    }
}
