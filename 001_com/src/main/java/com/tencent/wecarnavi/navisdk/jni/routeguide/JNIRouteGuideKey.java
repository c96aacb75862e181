/*
 * Names the string keys under which route-guidance values are stored in Bundles and read back.
 * Because this is an interface extending BaseJNIKey, its constants are implicitly public static
 * final, and any implementer also sees BaseJNIKey's keys. Bundle lookups are case-sensitive, so it
 * is the value, not the constant name, that must match what the native side writes.
 */
package com.tencent.wecarnavi.navisdk.jni.routeguide;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public interface JNIRouteGuideKey extends BaseJNIKey{
    String Notify = "Notify";
    /**
     * Several values differ in case or wording from their constant names: TurnIcon maps to
     * "turnIcon" and REMAIN_DIST maps to "RemainDistance". Use the constant rather than retyping
     * the string.
     */
    String TurnIcon = "turnIcon";
    String TurnDis = "turnDis";
    String TurnTotalDis = "turnTotalDis";
    String REMAIN_DIST = "RemainDistance";
    String REMAIN_TIME = "NaviRemainTime";
    String TotalRemainDis = "TotalRemainDis";
    String TotalRemainTime = "TotalRemainTime";


    String CurrentSpeed = "CurrentSpeed";
    String CurrentRoadType = "currentRoadType";
    String CurrentRoadName = "currentRoadName";
    String CurrentRoadLimit = "currentRoadLimit";
    String NextRoadName = "nextRoadName";

    String REMAIN_TRAFFIC_LIGHT = "RemainTrafficLight";
    String REMAIN_HIGH_WAY = "RemainHighWay";

    String MessageContentId = "MessageContentId";

    String PassNodeName = "pass_node_name";
    String PassNodeLng = "pass_node_lng";
    String PassNodeLat = "pass_node_lat";
    String PoiUid = "poi_uid";

    /**
     * These four values are identical to the LIMIT_ keys in JNIRoutePlanKey, so a Bundle filled
     * with one interface's keys reads the same with the other's.
     */
    String LIMIT_STATUS = "limit_status";
    String LIMIT_DISPLAY_TEXT = "limit_display_text";
    String LIMIT_CITY = "limit_city";
    String LIMIT_CITIES = "limit_cities";

    String RoadConTotalCount = "RoadConditionTotalCount";
    String RoadConFailCount = "RoadConditionFailCount";

    String HighWayServiceNextName = "HighWayServiceNextName";
    String HighWayServiceNextDist = "HighWayServiceNextDist";
    String HighWayServiceNextType = "HighWayServiceNextType";
    String HighWayServiceNextNextName = "HighWayServiceNextNextName";
    String HighWayServiceNextNextDist = "HighWayServiceNextNextDist";
    String HighWayServiceNextNextType = "HighWayServiceNextNextType";

    String IsSpeeding = "IsSpeeding";
    String IsCanSpeedDown = "IsCanSpeedDown";
    String IsCanSpeedUp = "IsCanSpeedUp";

    String ASSIST_ICON_TYPE = "AssistIconType";
    String ASSIST_ICON_DIST = "AssistIconDist";

    String ASSIST_ICON_TOTAL_DIST = "AssistIconTotalDist";
    String ASSIST_ICON_LIMIT = "AssistIconLimit";
    String ASSIST_ICON_OVER_SPEED = "AssistIconOverSpeed";

    String LaneLine = "LaneLine";

    /**
     * These values are upper case, while JNIRoutePlanKey's bound keys of the same names hold
     * lower-case strings such as "route_bound_left", so the two sets do not address the same
     * Bundle entries.
     */
    String ROUTE_BOUND_LEFT = "ROUTE_BOUND_LEFT";
    String ROUTE_BOUND_RIGHT = "ROUTE_BOUND_RIGHT";
    String ROUTE_BOUND_TOP = "ROUTE_BOUND_TOP";
    String ROUTE_BOUND_BOTTOM = "ROUTE_BOUND_BOTTOM";

    String EnlargedMapTurnIcon = "EnlargedMapTurnIcon";
    String EnlargedMapRemainDist= "EnlargedMapRemainDist";
    String EnlargedMapNextRoadName = "EnlargedMapNextRoadName";
    String EnlargedMapRemainTime = "EnlargedMapRemainTime";
    String EnlargedMapStartDis = "EnlargedMapStartDis";
    String EnlargedMapBaseMapName ="EnlargedMapBaseMapName";
    String EnlargedMapBaseByteArray = "EnlargedMapBaseByteArray";
    String EnlargedMapArrowMapName ="EnlargedMapArrowMapName";
    String EnlargedMapArrowByteArray = "EnlargedMapArrowByteArray";
    String EnlargedMapFileId = "EnlargedMapFileId";

    String ZoneSpeedLimitSpeed = "ZoneSpeedLimitSpeed";
    String ZoneSpeedAvgSpeed = "ZoneSpeedAvgSpeed";
    String ZoneSpeedRemainDist = "ZoneSpeedRemainDist";

}
