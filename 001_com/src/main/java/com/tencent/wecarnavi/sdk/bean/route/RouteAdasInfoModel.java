/*
 * Carries ADAS route data in three public lists, raw link ids, traffic flow segments and traffic
 * events, plus an adasInfoType tag whose non-NONE values name those same three kinds. No code here
 * ties the tag to which list is filled, so a reader has to check both the tag and the lists. The
 * nested classes each hold one flow segment or one event, and the toString methods nest so a whole
 * batch logs on one line.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

import java.util.ArrayList;

/* Adas信息 bean */
public class RouteAdasInfoModel {

    /**
     * Starts as NONE while the three lists start null, so a fresh instance carries no data.
     */
    public AdasInfoType adasInfoType = AdasInfoType.NONE;

    /*
        原始道路id
     */
    public ArrayList<Long> rawLinkIdList;

    /*
        路况流
     */
    public ArrayList<RouteAdasTrafficFlow> trafficFlowList;

    /*
        路况事件
     */
    public ArrayList<RouteAdasTrafficEvent> trafficEventList;

    public enum AdasInfoType {
        NONE,
        RAW_LINK_ID_INFO,
        TRAFFIC_FLOW_INFO,
        TRAFFIC_EVENT_INFO
    }

    public static class RouteAdasTrafficEvent {
        /*
            事件类型
         */
        public int type;

        /*
            事件位置
         */
        public GeoCoordinateZ pos;

        /*
            描述
         */
        public String brief;

        /**
         * Parameter order is position, type, brief, which differs from the field order type, pos,
         * brief.
         */
        public RouteAdasTrafficEvent(GeoCoordinateZ pos, int type, String brief) {
            this.pos = pos;
            this.type = type;
            this.brief = brief;
        }

        @Override
        public String toString() {
            return "RouteAdasTrafficEvent{" +
                    "pos=" + pos +
                    ", type=" + type +
                    ", brief='" + brief + '\'' +
                    '}';
        }
    }

    public static class RouteAdasTrafficFlow {
        /*
            起始点
         */
        public GeoCoordinateZ startPoint;

        /*
            终点
         */
        public GeoCoordinateZ endPoint;

        /*
            拥堵状态
         */
        public int roadCond;

        /**
         * Takes both end points and the congestion code as given, with no check that the points
         * are set.
         */
        public RouteAdasTrafficFlow(GeoCoordinateZ startPoint, GeoCoordinateZ endPoint, int roadCond) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.roadCond = roadCond;
        }

        @Override
        public String toString() {
            return "RouteAdasTrafficFlow{" +
                    "startPoint=" + startPoint +
                    ", endPoint=" + endPoint +
                    ", roadCond=" + roadCond +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "RouteAdasInfoModel{" +
                "adasInfoType=" + adasInfoType +
                ", rawLinkIdList=" + rawLinkIdList +
                ", trafficFlowList=" + trafficFlowList +
                ", trafficEventList=" + trafficEventList +
                '}';
    }
}
