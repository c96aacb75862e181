/*
 * Declares constants for route guidance: five int callback type codes and a long set of string
 * keys. The keys cover route ids and bounds, remaining distance and time, turn and lane data,
 * enlarged junction maps, highway services, zone speed limits, traffic restrictions and assist
 * icons. Every member is implicitly public static final, and each value is a compile-time
 * constant. Java therefore inlines it into any class that uses it, so changing a value requires
 * rebuilding those classes. Several values are the same strings as those in JNIRoutePlanKey, while
 * others differ only in case.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.routeguide;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

public interface JNIRouteGuideKey extends BaseJNIKey {
    /**
     * The callback type codes run from 0 to 4 with no gaps or repeats, although they are declared
     * out of numeric order: UploadReloadFile is 0, SetHeaderMsg 1, WriteRefluxData 2,
     * UploadRefluxData 3 and DestoryReflux 4. Any new code must avoid these values to stay
     * distinct.
     */
    public static final int CallbackFunc_Type_DestoryReflux = 4;
    public static final int CallbackFunc_Type_SetHeaderMsg = 1;
    public static final int CallbackFunc_Type_UploadRefluxData = 3;
    public static final int CallbackFunc_Type_UploadReloadFile = 0;
    public static final int CallbackFunc_Type_WriteRefluxData = 2;
    public static final String PassNodeName = "pass_node_name";
    public static final String PassNodeLng = "pass_node_lng";
    public static final String PassNodeLat = "pass_node_lat";
    public static final String NAV_ROUTE_ETA = "nav_route_eta";
    /**
     * Values follow no single casing: IsSpeeding and CurrentSpeed start with a capital, while
     * currentRoadLimit, currentRoadType and currentRoadName start lower case. Bundle compares keys
     * by exact string, so a key written with the wrong case finds no entry and the lookup returns
     * null or the default.
     */
    public static final String IsSpeeding = "IsSpeeding";
    public static final String CurrentSpeed = "CurrentSpeed";
    /**
     * These start and destination strings equal START_POS_LNG, START_POS_LAT, DEST_POS_LNG and
     * DEST_POS_LAT and the LIGHT_NAV_DEST_DESC and LIGHT_NAV_DEST_TYPE values in JNIRoutePlanKey.
     * A Bundle read with either interface's constants therefore reaches the same entries.
     */
    public static final String NAV_ROUTE_START_POS_LNG = "start_pos_lng";
    public static final String NAV_ROUTE_START_POS_LAT = "start_pos_lat";
    public static final String NAV_ROUTE_DEST_POS_LNG = "dest_pos_lng";
    public static final String NAV_ROUTE_DEST_POS_LAT = "dest_pos_lat";
    public static final String NAV_ROUTE_DEST_DESC = "dest_desc";
    public static final String NAV_ROUTE_DEST_TYPE = "dest_type";
    public static final String RoadConTotalCount = "RoadConditionTotalCount";
    public static final String RoadConFailCount = "RoadConditionFailCount";
    /**
     * The constant name and the stored string differ here: REMAIN_TIME holds NaviRemainTime and
     * REMAIN_DIST holds RemainDistance. Anything that builds or reads such a Bundle without these
     * constants must use the string, not the constant name.
     */
    public static final String REMAIN_TIME = "NaviRemainTime";
    public static final String REMAIN_DIST = "RemainDistance";
    public static final String REMAIN_HIGH_WAY = "RemainHighWay";
    public static final String REMAIN_TRAFFIC_LIGHT = "RemainTrafficLight";
    public static final String IsCanSpeedUp = "IsCanSpeedUp";
    public static final String IsCanSpeedDown = "IsCanSpeedDown";
    public static final String SimulatedSpeed = "SimulatedSpeed";
    public static final String CurrentRoadLimit = "currentRoadLimit";
    public static final String CurrentRoadType = "currentRoadType";
    public static final String CurrentStepID = "CurrentStepID";
    public static final String CurrentStepLength = "CurrentStepLength";
    public static final String CurrentRoadName = "currentRoadName";
    public static final String NextRoadName = "nextRoadName";
    public static final String MessageContentId = "MessageContentId";
    public static final String PoiUid = "poi_uid";
    public static final String TurnTotalDis = "turnTotalDis";
    public static final String TurnDis = "turnDis";
    public static final String TurnIcon = "turnIcon";
    public static final String ThenDis = "thenDis";
    public static final String ThenTurnIconNum = "thenTurnIconNum";
    /**
     * These route keys are the same strings as ROUTE_ID, ROUTE_TOTAL_LEN, the ROUTE_TRAFFIC keys
     * and ROUTE_IDS in JNIRoutePlanKey, so a value stored under one interface's constant is found
     * under the other's.
     */
    public static final String ROUTE_ID = "route_id";
    public static final String ROUTE_TOTAL_LEN = "route_total_len";
    public static final String ROUTE_TRAFFIC_LIST = "route_traffic_list";
    public static final String ROUTE_TRAFFIC_LEN = "route_traffic_len";
    public static final String ROUTE_TRAFFIC_STATE = "route_traffic_state";
    public static final String ROUTE_IDS = "route_ids";
    /**
     * Unlike the four lower-case route_bound keys in JNIRoutePlanKey, these values are upper case.
     * The two sets therefore name different Bundle entries and cannot be swapped for each other.
     */
    public static final String ROUTE_BOUND_LEFT = "ROUTE_BOUND_LEFT";
    public static final String ROUTE_BOUND_RIGHT = "ROUTE_BOUND_RIGHT";
    public static final String ROUTE_BOUND_TOP = "ROUTE_BOUND_TOP";
    public static final String ROUTE_BOUND_BOTTOM = "ROUTE_BOUND_BOTTOM";
    public static final String HighWayServiceNextType = "HighWayServiceNextType";
    public static final String HighWayServiceNextName = "HighWayServiceNextName";
    public static final String HighWayServiceNextNextType = "HighWayServiceNextNextType";
    public static final String HighWayServiceNextNextName = "HighWayServiceNextNextName";
    public static final String HighWayServiceNextDist = "HighWayServiceNextDist";
    public static final String HighWayServiceNextNextDist = "HighWayServiceNextNextDist";
    public static final String LaneLine = "LaneLine";
    public static final String EnlargedMap4KByteArray = "EnlargedMap4KByteArray";
    public static final String EnlargedMapArrowByteArray = "EnlargedMapArrowByteArray";
    public static final String EnlargedMap4KArrowByteArray = "EnlargedMap4KArrowByteArray";
    public static final String EnlargedMapBaseByteArray = "EnlargedMapBaseByteArray";
    public static final String EnlargedMapBaseMapName = "EnlargedMapBaseMapName";
    public static final String EnlargedMapArrowMapName = "EnlargedMapArrowMapName";
    /**
     * EnlargeMapIs4K, EnlargeMap4KAngle and EnlargeMap4KDistance use the spelling Enlarge where
     * the neighbouring keys use Enlarged. The stored strings differ accordingly, so each must be
     * copied exactly as written.
     */
    public static final String EnlargeMapIs4K = "EnlargeMapIs4K";
    public static final String EnlargeMap4KAngle = "EnlargeMap4KAngle";
    public static final String EnlargedMapFileId = "EnlargedMapFileId";
    public static final String EnlargedMapTurnIcon = "EnlargedMapTurnIcon";
    public static final String EnlargedMapNextRoadName = "EnlargedMapNextRoadName";
    public static final String EnlargedMapRemainDist = "EnlargedMapRemainDist";
    public static final String EnlargedMapRemainTime = "EnlargedMapRemainTime";
    public static final String EnlargedMapStartDis = "EnlargedMapStartDis";
    public static final String EnlargeMap4KDistance = "EnlargeMap4KDistance";
    public static final String ZoneSpeedLimitSpeed = "ZoneSpeedLimitSpeed";
    public static final String ZoneSpeedAvgSpeed = "ZoneSpeedAvgSpeed";
    public static final String ZoneSpeedRemainDist = "ZoneSpeedRemainDist";
    public static final String NAVI_SCENE_CURRENT_ROUTEID = "NaviSceneCurrentRouteID";
    public static final String NAVI_SCENE_ORIGIN_ROUTEID = "NaviSceneOriginRouteID";
    public static final String NAVI_SCENE_SESSIONID = "NaviSceneSessionID";
    /**
     * These four restriction keys hold the same strings as the LIMIT constants in JNIRoutePlanKey.
     */
    public static final String LIMIT_STATUS = "limit_status";
    public static final String LIMIT_CITY = "limit_city";
    public static final String LIMIT_CITIES = "limit_cities";
    public static final String LIMIT_DISPLAY_TEXT = "limit_display_text";
    public static final String Notify = "Notify";
    public static final String NAVI_ROUTEGUIDANCE_VERSIONCODE = "RouteGuidanceVersionCode";
    public static final String NAVI_ROUTEGUIDANCE_VERSIONNAME = "RouteGuidanceVersionName";
    public static final String SlowPassTime = "slowPassTime";
    public static final String SlowRoadLen = "slowRoadLen";
    public static final String SlowState = "slowState";
    public static final String SlowRoadName = "slowRoadName";
    /**
     * TotalRemainDis and TotalRemainTime are separate entries from REMAIN_DIST and REMAIN_TIME, so
     * reading one pair does not give the values stored under the other.
     */
    public static final String TotalRemainDis = "TotalRemainDis";
    public static final String TotalRemainTime = "TotalRemainTime";
    public static final String TurnPosLongitude = "TurnPosLongitude";
    public static final String TurnPosLatitude = "TurnPosLatitude";
    public static final String ASSIST_ICON_TYPE = "AssistIconType";
    public static final String ASSIST_ICON_DIST = "AssistIconDist";
    public static final String ASSIST_ICON_TOTAL_DIST = "AssistIconTotalDist";
    public static final String ASSIST_ICON_LIMIT = "AssistIconLimit";
    public static final String ASSIST_ICON_OVER_SPEED = "AssistIconOverSpeed";
}
