/*
 * Holds the string keys under which navigation values are stored in the Bundles exchanged with the
 * native navigation methods, along with three enums for navigation type, guidance mode and
 * guidance options. Interface fields are implicitly public static final, so implementers and
 * callers share one set of constants. Bundle keys are case-sensitive and many constant names
 * differ from their values, so code should always go through the constant instead of retyping a
 * name.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.navigation;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNIKey;

public interface JNINavigationKey extends BaseJNIKey {

    /**
     * Values in this group are mixed-case and follow no single pattern; for example REMAIN_TIME
     * maps to NaviRemainTime rather than RemainTime.
     */
    String REMAIN_DIST = "RemainDistance";
    String REMAIN_TIME = "NaviRemainTime";
    String REMAIN_TRAFFIC_LIGHT = "RemainTrafficLight";
    String REMAIN_HIGH_WAY = "RemainHighWay";

    /**
     * Unlike the group above, these values are lower snake case.
     */
    String LIMIT_STATUS = "limit_status";
    String LIMIT_DISPLAY_TEXT = "limit_display_text";
    String PASS_NODE_NAME = "pass_node_name";
    String PASS_NODE_LNG = "pass_node_lng";
    String PASS_NODE_LAT = "pass_node_lat";
    String NAVI_SCENE_SESSIONID = "NaviSceneSessionID";
    String NAVI_SCENE_ORIGIN_ROUTEID = "NaviSceneOriginRouteID";
    String NAVI_SCENE_CURRENT_ROUTEID = "NaviSceneCurrentRouteID";
    String POI_UID = "poi_uid";
    String LIMIT_CITY = "limit_city";
    String LIMIT_CITIES = "limit_cities";

    /**
     * Constant names here start upper-case but several values start lower-case, so SlowRoadName
     * looks up the key slowRoadName.
     */
    String SlowRoadName = "slowRoadName";
    String SlowRoadLen = "slowRoadLen";
    String SlowState = "slowState";
    String SlowPassTime = "slowPassTime";
    String TotalRemainTime = "TotalRemainTime";
    String TotalRemainDis = "TotalRemainDis";
    String IsCanSpeedUp = "IsCanSpeedUp";
    String IsCanSpeedDown = "IsCanSpeedDown";
    String CurrentRoadType = "currentRoadType";
    String CurrentRoadName = "currentRoadName";
    String NextRoadName = "nextRoadName";
    String CurrentRoadLimit = "currentRoadLimit";
    /**
     * Values in this run begin with either EnlargedMap or EnlargeMap, and the 4K keys are split
     * across both prefixes, so each key matches only its exact string.
     */
    String EnlargedMapBaseByteArray = "EnlargedMapBaseByteArray";
    String EnlargedMapArrowByteArray = "EnlargedMapArrowByteArray";
    String EnlargedMapTurnIcon = "EnlargedMapTurnIcon";
    String EnlargedMapRemainDist = "EnlargedMapRemainDist";
    String EnlargedMapRemainTime = "EnlargedMapRemainTime";
    String EnlargedMapFileId = "EnlargedMapFileId";
    String EnlargedMapArrowMapName = "EnlargedMapArrowMapName";
    String EnlargedMapBaseMapName = "EnlargedMapBaseMapName";
    String EnlargedMapNextRoadName = "EnlargedMapNextRoadName";
    String EnlargedMapStartDis = "EnlargedMapStartDis";
    String EnlargedMap4KByteArray = "EnlargedMap4KByteArray";
    String EnlargedMap4KArrowByteArray = "EnlargedMap4KArrowByteArray";
    String EnlargeMap4KDistance = "EnlargeMap4KDistance";
    String EnlargeMapIs4K = "EnlargeMapIs4K";
    String EnlargeMap4KAngle = "EnlargeMap4KAngle";
    String IsSpeeding = "IsSpeeding";
    String SimulatedSpeed = "SimulatedSpeed";
    String CurrentSpeed = "CurrentSpeed";
    /**
     * The ASSIST_ICON constants are the one upper snake case set in this run, while their values
     * still use the AssistIcon prefix.
     */
    String ASSIST_ICON_TYPE = "AssistIconType";
    String ASSIST_ICON_DIST = "AssistIconDist";
    String ASSIST_ICON_LIMIT = "AssistIconLimit";
    String ASSIST_ICON_OVER_SPEED = "AssistIconOverSpeed";
    String ASSIST_ICON_TOTAL_DIST = "AssistIconTotalDist";

    //路况信息
    String Notify = "Notify";
    /**
     * The constant name is abbreviated but the value spells out RoadCondition, so a lookup using
     * the text RoadConTotalCount will not match.
     */
    String RoadConTotalCount = "RoadConditionTotalCount";
    String RoadConFailCount = "RoadConditionFailCount";

    //经纬度信息
    String TurnPosLongitude = "TurnPosLongitude";
    /**
     * Longitude and latitude of the turn point are kept under two separate keys rather than one
     * combined value.
     */
    String TurnPosLatitude = "TurnPosLatitude";

    //高速区间测速信息
    String ZoneSpeedLimitSpeed = "ZoneSpeedLimitSpeed";
    String ZoneSpeedRemainDist = "ZoneSpeedRemainDist";
    String ZoneSpeedAvgSpeed = "ZoneSpeedAvgSpeed";
    /**
     * Service-area keys come in two sets, Next and NextNext, each with its own Type, Name and Dist
     * key, so two entries are held side by side under distinct keys.
     */
    String HighWayServiceNextNextType = "HighWayServiceNextNextType";
    String HighWayServiceNextNextName = "HighWayServiceNextNextName";
    String HighWayServiceNextType = "HighWayServiceNextType";
    String HighWayServiceNextName = "HighWayServiceNextName";
    String HighWayServiceNextNextDist = "HighWayServiceNextNextDist";
    String HighWayServiceNextDist = "HighWayServiceNextDist";

    /**
     * Here too the values are mixed-case while the constant names are upper snake case.
     */
    String NAVIGATION_MODE = "NavigationMode";
    String NAVIGATION_TYPE = "NavigationType";
    String MessageContentId = "MessageContentId";
    String IS_ONLINE_MODE = "IsOnlineMode";
    String IS_SAME_CITY = "IsSameCity";
    String IS_CURRENT_POS_IN_TUNNEL = "IsCurrentPosInTunnel";

    /**
     * These four values equal their constant names, all in upper snake case.
     */
    String ROUTE_BOUND_LEFT = "ROUTE_BOUND_LEFT";
    String ROUTE_BOUND_RIGHT = "ROUTE_BOUND_RIGHT";
    String ROUTE_BOUND_TOP = "ROUTE_BOUND_TOP";
    String ROUTE_BOUND_BOTTOM = "ROUTE_BOUND_BOTTOM";

    String ROUTE_INDEX = "RouteIndex";
    String NAVIGATION_STATUS = "NavigationStatus";

    // 当前路段ID
    String CurrentStepID = "CurrentStepID";
    // 当前道路长度
    String CurrentStepLength = "CurrentStepLength";

    //转向图信息
    String ThenDis = "thenDis";					//转向剩余距离
    String ThenTurnIconNum = "thenTurnIconNum";	//转向类型号
    String TurnIcon = "turnIcon";					//转向主图标
    String TurnDis = "turnDis";					//转向提示框中的剩余距离
    String TurnTotalDis = "turnTotalDis";
    String LaneLine = "LaneLine";

    /**
     * Constants take ordinals in declaration order, so Navi_Mode_Invalid is 0 and Navi_Mode_Cruise
     * is 2; inserting a constant shifts every later ordinal.
     */
    public enum NavigationType {
        Navi_Mode_Invalid,
        Navi_Mode_Navi,
        Navi_Mode_Cruise,
        Navi_Mode_Commute,
    }

    /**
     * Ordinals run from Guide_Mode_Mute at 0 to Guide_Mode_Cruise at 4, so reordering changes the
     * ordinal of every later constant.
     */
    public enum GuideMode {
        Guide_Mode_Mute,
        Guide_Mode_Simple,
        Guide_Mode_Detail,
        Guide_Mode_Navi,
        Guide_Mode_Cruise,
    }

    /**
     * Holds 67 constants in declaration order. Ordinals 0 through 43 are the Speak options and 44
     * through 66 are the Sign options, so Guide_Config_CloseJointSign has ordinal 44 and
     * Guide_Config_CloseDistrictSign has 66.
     */
    public enum GuideConfig {
        Guide_Config_CloseSpeedCameraSpeak,
        Guide_Config_CloseTrafficLightCameraSpeak,
        Guide_Config_ClosePeccanryCameraSpeak,
        Guide_Config_CloseIntervalCameraSpeak,
        Guide_Config_CloseOverspeedSpeak,
        Guide_Config_CloseSpeedLimitSpeak,
        Guide_Config_CloseJointSpeak,
        Guide_Config_CloseBlindBendSpeak,
        Guide_Config_CloseBlindSlopeSpeak,
        Guide_Config_CloseRockDownSpeak,
        Guide_Config_CloseAccidentSpeak,
        Guide_Config_CloseRailwaySpeak,
        Guide_Config_CloseTunnelSpeak,
        Guide_Config_CloseTunnelLightSpeak,
        Guide_Config_CloseBridgeSpeak,
        Guide_Config_CloseChildrenSpeak,
        Guide_Config_CloseUnevenSpeak,
        Guide_Config_CloseNarrowSpeak,
        Guide_Config_CloseViliageSpeak,
        Guide_Config_CloseSlipSpeak,
        Guide_Config_CloseOverTakeForbiddenSpeak,
        Guide_Config_CloseHonkSpeak,
        Guide_Config_CloseSAPASpeak,
        Guide_Config_CloseTollGateSpeak,
        Guide_Config_CloseDistrictSpeak,
        Guide_Config_CloseFatigueDrivingSpeak,
        Guide_Config_CloseDirectSpeak,
        Guide_Config_CloseRoadNameSpeak,
        Guide_Config_CloseStraightSpeak,
        Guide_Config_CloseVOPMFSpeak,
        Guide_Config_CloseVOPFSpeak,
        Guide_Config_CloseNearCrossTrafficSpeak,
        Guide_Config_ClosePassFirstSpeak,
        Guide_Config_CloseVOPMSpeak,
        Guide_Config_CloseVOPNSpeak,
        Guide_Config_CloseVOPMNSpeak,
        Guide_Config_CloseVOPASpeak,
        Guide_Config_CloseDirectionSpeak,
        Guide_Config_CloseMergingSpeak,					//不播报汇入干道
        Guide_Config_CloseOpeningSpeak,					//不播报距离开口
        Guide_Config_CloseNaviArriveViaSpeak,                  // 即将到达
        Guide_Config_CloseGPSSpeak,
        Guide_Config_CloseDestParkingSpeak,    //到达目的地停车提示
        Guide_Config_CloseRoadConditionSpeak, //路况播报
        /**
         * The Sign options do not pair one-to-one with the Speak options:
         * Guide_Config_CloseLaneSign has no Speak counterpart, and many Speak options have no
         * Sign.
         */
        Guide_Config_CloseJointSign,
        Guide_Config_CloseLaneSign,
        Guide_Config_CloseSpeedCameraSign,
        Guide_Config_CloseTrafficLightCameraSign,
        Guide_Config_ClosePeccanryCameraSign,
        Guide_Config_CloseBlindBendSign,
        Guide_Config_CloseBlindSlopeSign,
        Guide_Config_CloseRockDownSign,
        Guide_Config_CloseAccidentSign,
        Guide_Config_CloseRailwaySign,
        Guide_Config_CloseSAPASign,
        Guide_Config_CloseTollGateSign,
        Guide_Config_CloseTunnelSign,
        Guide_Config_CloseBridgeSign,
        Guide_Config_CloseSpeedLimitSign,
        Guide_Config_CloseChildrenSign,
        Guide_Config_CloseUnevenSign,
        Guide_Config_CloseNarrowSign,
        Guide_Config_CloseViliageSign,
        Guide_Config_CloseSlipSign,
        Guide_Config_CloseOverTakeForbiddenSign,
        Guide_Config_CloseHonkSign,
        Guide_Config_CloseDistrictSign
    }
}
