/*
 * Key strings and status codes for light navigation Bundles. Unlike the sibling key interfaces, it
 * extends nothing and defines its own JNI_OK and JNI_ERR. JNILightNaviIF implements it, so these
 * names can be used there unqualified. Interface fields are implicitly public, static and final,
 * so the explicit modifiers change nothing.
 */
package com.tencent.wecarnavi.navisdk.jni.lightnavi;

public interface JNILightNaviKey
{
    /* JNI接口的返回值 */
    static final int JNI_OK = 0;
    /**
     * Success is 0 and failure is -1, matching the return values described on setVoiceSpeak, so
     * compare results against these constants.
     */
    static final int JNI_ERR = -1;
    
    /*currentRoadType*/
    static final String CurrentRoadType = "currentRoadType";

    /* nextRoadName*/
    static final String NextRoadName = "nextRoadName";

    /* LaneLine*/
    static final String LANE_LINE = "LaneLine";
    
    /* TurnIcon */
    static final String TurnIcon = "turnIcon";

    /* TurnDis */
    static final String TurnDis = "turnDis";
    
    /* LIGHT_REPORT_TTS_STR */
    static final String LIGHT_REPORT_TTS_STR = "LIGHT_REPORT_TTS_STR";
    
    /* LIGHT_REPORT_INFO */
    static final String LIGHT_REPORT_INFO = "LIGHT_REPORT_INFO";
    
    /* LIGHT_REPORT_TTS */
    static final String LIGHT_REPORT_TTS = "LIGHT_REPORT_TTS";
    
    /* LIGHT_REPORT_NAME */
    static final String LIGHT_REPORT_NAME = "LIGHT_REPORT_NAME";
    
    /* LIGHT_REPORT_ETA */
    static final String LIGHT_REPORT_ETA = "LIGHT_REPORT_ETA";
    
    /* Notify*/
    static final String Notify = "Notify";

    /* Speeding */
    static final String SPEEDING = "Speeding";

    /* IconType*/
    static final String ICON_TYPE = "IconType";

    /* CurrentRoadName */
    static final String CURRENT_ROAD_NAME = "CurrentRoadName";

    /* CurrentSpeed */
    static final String CUR_SPEED = "CurrentSpeed";
    
    /* TotalRemainDis */
    static final String TotalRemainDis = "TotalRemainDis";

    /* TotalRemainTime */
    static final String TotalRemainTime = "TotalRemainTime";

    /*SpeedLimit*/
    static final String  SPEED_LIMIT = "SpeedLimit";
    
    static final String REMAIN_DIST = "RemainDist";
    static final String START_DIST = "StartDist";
    
    /**
     * Four keys for the edges of one bounding rectangle, and all four are needed to describe it.
     */
    static final String LIGHT_BOUND_LEFT = "LIGHT_BOUND_LEFT";
    static final String LIGHT_BOUND_RIGHT = "LIGHT_BOUND_RIGHT";
    static final String LIGHT_BOUND_TOP = "LIGHT_BOUND_TOP";
    static final String LIGHT_BOUND_BOTTOM = "LIGHT_BOUND_BOTTOM";    
    
    static final String ZoneSpeedRemainDist = "ZoneSpeedRemainDist"; //区域限速剩余距离
    static final String ZoneSpeedAvgSpeed = "ZoneSpeedAvgSpeed"; //区域限速平均速度   
    static final String ZoneSpeedLimitSpeed = "ZoneSpeedLimitSpeed"; //区域限速速度，改变状态栏速度显示背景颜色
    /**
     * These route name and time keys have lowercase snake case values, unlike most keys here, and
     * Bundle lookups are case sensitive.
     */
    static final String LIGHT_NAV_ROUTE_NAME = "ln_route_name"; //主辅路切换的主路路线名称
    static final String LIGHT_NAV_ROUTE_TIME = "ln_route_time"; //主辅路切换的主路路线时间
    
    static final String ROUTE_ROAD_NAME = "route_road_name"; //离线算路路线名称
    static final String ROUTE_PASS_TIME = "route_pass_time"; //离线算路路线时间
    // 边界值
    static final String IsCanSpeedUp = "IsCanSpeedUp";//能否再升限速显示
    static final String IsCanSpeedDown = "IsCanSpeedDown";//能否再降限速显示
    
    static final String MESSAGE_CONTENT_ID = "MessageContentId";
}
