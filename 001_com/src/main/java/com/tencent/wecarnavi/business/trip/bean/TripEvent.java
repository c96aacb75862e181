/*
 * Public-field record of one trip event: its EventType and PointType codes, the POI and point
 * name, its route position, distance, optional dynamic info, recommendation text and priority.
 * compareTo returns 0 for every pair, so sorting treats all events as equal. A stable sort such as
 * Collections.sort therefore keeps them in insertion order, and priority and distance play no part
 * in the ordering.
 */
package com.tencent.wecarnavi.business.trip.bean;

import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.searchbiz.PoiInfo;

public class TripEvent implements Comparable<TripEvent> {
    public int eventType;

    public int pointType;

    public PoiInfo poiInfo;

    public String pointName;

    public RoutePos eventPos;

    public int distance;

    /**
     * Wildcard-typed, so a reader must cast data to the shape that dynamicInfo.type names.
     */
    public DynamicInfo<?> dynamicInfo;

    public String recommendation;

    public int priority;

    @Override
    public int compareTo(TripEvent tripEvent) {
        return 0;
    }

    /**
     * Codes for eventType; EVENT_TYPE_NONE is 0, which is also the field's default before it is
     * assigned.
     */
    public static class EventType {
        public static final int EVENT_TYPE_NONE = 0;
        public static final int EVENT_TYPE_ORDER_RECOMMENDATION = 1;
        public static final int EVENT_TYPE_ORDER_STATUS = 2;
        public static final int EVENT_TYPE_PARK_RECOMMENDATION = 3;
        public static final int EVENT_TYPE_MINI_PROGRAM_RECOMMENDATION = 4;

        public static final int EVENT_TYPE_CHARGE_DYNAMIC = 5;
        public static final int EVENT_TYPE_GAS_STATION_RECOMMENDATION = 6;
        public static final int EVENT_TYPE_CHARGE_STATION_RECOMMENDATION = 7;
        public static final int EVENT_TYPE_CONGESTION = 8;
        public static final int EVENT_TYPE_BAD_WEATHER = 9;
        public static final int EVENT_TYPE_TIRED_REMINDER = 10;
        public static final int EVENT_TYPE_PARK_DYNAMIC = 11;
        public static final int EVENT_TYPE_BATTERY_LOW = 12;
        public static final int EVENT_TYPE_TRIP_MANAGER = 13;
        public static final int EVENT_TYPE_START_POINT = 14;
        public static final int EVENT_TYPE_END_POINT = 15;
    }

    /**
     * Codes for pointType; POINT_TYPE_START is 0, so an event whose pointType was never set reads
     * as a start point.
     */
    public static class PointType {
        public static final int POINT_TYPE_START = 0;
        public static final int POINT_TYPE_VIA = 1;
        public static final int POINT_TYPE_END = 2;
        public static final int POINT_TYPE_GAS_STATION = 3;
        public static final int POINT_TYPE_CHARGE_STATION = 4;
        public static final int POINT_TYPE_CONGESTION = 5;
        public static final int POINT_TYPE_BAD_WEATHER = 6;
        public static final int POINT_TYPE_TIRED_REMINDER = 7;
        public static final int POINT_TYPE_BATTERY_LOW = 8;
    }
}
