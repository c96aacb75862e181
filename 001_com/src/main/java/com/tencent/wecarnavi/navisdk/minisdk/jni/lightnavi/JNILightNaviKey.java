/*
 * Bundle key names for light navigation data: speed, road names, turn and lane info, remaining
 * time and distance, zone speed figures, report fields, route name and time, and bound edges.
 * JNI_OK and JNI_ERR are declared again because this interface does not extend BaseJNIKey.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.lightnavi;

public interface JNILightNaviKey {
    int JNI_OK = 0;
    int JNI_ERR = -1;

    /**
     * Several values are the exact strings used in JNICruiseKey, such as CurrentSpeed, RemainDist
     * and SpeedLimit.
     */
    String CUR_SPEED = "CurrentSpeed";
    String CURRENT_ROAD_NAME = "CurrentRoadName";
    /**
     * Constant names mix styles, and values are case-sensitive, such as turnIcon.
     */
    String NextRoadName = "nextRoadName";
    String CurrentRoadType = "currentRoadType";
    String REMAIN_DIST = "RemainDist";
    String START_DIST = "StartDist";
    String SPEED_LIMIT = "SpeedLimit";
    String SPEEDING = "Speeding";
    String TurnIcon = "turnIcon";
    String LANE_LINE = "LaneLine";
    String ICON_TYPE = "IconType";
    String MESSAGE_CONTENT_ID = "MessageContentId";
    String TurnDis = "turnDis";
    String TotalRemainTime = "TotalRemainTime";
    String TotalRemainDis = "TotalRemainDis";
    String IsCanSpeedUp = "IsCanSpeedUp";
    String SimulatedSpeed = "SimulatedSpeed";
    String Notify = "Notify";
    String IsCanSpeedDown = "IsCanSpeedDown";
    String ZoneSpeedRemainDist = "ZoneSpeedRemainDist";
    String ZoneSpeedLimitSpeed = "ZoneSpeedLimitSpeed";
    String ZoneSpeedAvgSpeed = "ZoneSpeedAvgSpeed";
    /**
     * These values use lower case with underscores, unlike most keys here.
     */
    String ROUTE_PASS_TIME = "route_pass_time";
    String ROUTE_ROAD_NAME = "route_road_name";
    String LIGHT_REPORT_NAME = "LIGHT_REPORT_NAME";
    String LIGHT_REPORT_TTS_STR = "LIGHT_REPORT_TTS_STR";
    String LIGHT_REPORT_TTS = "LIGHT_REPORT_TTS";
    String LIGHT_REPORT_ETA = "LIGHT_REPORT_ETA";
    String LIGHT_REPORT_INFO = "LIGHT_REPORT_INFO";
    String LIGHT_NAV_ROUTE_NAME = "ln_route_name";
    String LIGHT_NAV_ROUTE_TIME = "ln_route_time";
    /**
     * The bound edge keys differ from JNICruiseKey's lower-case rect keys, so the two sets cannot
     * be swapped.
     */
    String LIGHT_BOUND_LEFT = "LIGHT_BOUND_LEFT";
    String LIGHT_BOUND_RIGHT = "LIGHT_BOUND_RIGHT";
    String LIGHT_BOUND_TOP = "LIGHT_BOUND_TOP";
    String LIGHT_BOUND_BOTTOM = "LIGHT_BOUND_BOTTOM";
}
