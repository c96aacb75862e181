/*
 * Integer codes for the events and callbacks the map reports. Names starting TYPE_ or Type_ cover
 * 1 to 17. MapCallBackType_ names carry on from 18, except TYPE_CAMERA_CENTER_RESTRICTED at 45. No
 * two constants share a value, so each can be matched in a switch. The values 39, 47 and 48 are
 * not used.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapEventType {
    /**
     * Numbering starts at 1, so 0 is never an event code here.
     */
    public static final int TYPE_CAMERA_CHANGE_STOP = 1;
    public static final int TYPE_CENTER_CHANGE = 2;
    public static final int TYPE_SCALE_CHANGE = 3;
    public static final int TYPE_SKEW_CHANGE = 4;
    public static final int TYPE_ROTATION_CHANGE = 5;
    public static final int TYPE_MARKER_POSITION_CHANGE = 6;
    public static final int TYPE_ACTIVE_BUILDING_CHANGE = 7;
    public static final int TYPE_REPORT_BEFORE_EXIT = 8;
    public static final int TYPE_REPORT_DRAW_TIME = 9;
    public static final int TYPE_MARKER_ICON_SWITCH = 10;
    public static final int TYPE_REPORT_STAT_INFO = 11;
    public static final int TYPE_STYLE_CHANGED = 12;
    public static final int TYPE_MAP_LOAD_FINISH = 13;
    public static final int TYPE_MARKER_AVOIDED = 14;
    public static final int Type_PositionChangedAfterDrawFrame = 15;
    public static final int Type_SafetyCameraAnchorChanged = 16;
    public static final int TYPE_Model3D_Result = 17;

    /**
     * Callback codes continue the same numbering rather than restarting, so they never collide
     * with the event codes above.
     */
    public static final int MapCallBackType_MapDestroy = 18;
    public static final int MapCallBackType_MapOnTapInfo = 19;
    public static final int MapCallBackType_ViewportChanged = 20;
    public static final int MapCallBackType_ScreenCenterOffsetChanged = 21;
    public static final int MapCallBackType_PaddingChanged = 22;
    public static final int MapCallBackType_CacheRemoved = 23;
    public static final int MapCallBackType_JuncMapCompleted = 24;
    public static final int MapCallBackType_ACTIVE_INDOOR_BUILDING_CHANGE = 25;
    public static final int MapCallBackType_ACTIVE_SCENIC_AREA_CHANGE = 26;
    public static final int MapCallBackType_SatTileStatusChanged = 27;
    public static final int MapCallBackType_MapFpsChanged = 28;
    public static final int MapCallBackType_CustomPonitLoaded = 29;
    public static final int MapCallBackType_SD_HD_Switch = 30;
    public static final int MapCallBackType_PARTICLE_RUNOVER = 31;
    public static final int MapCallBackType_LANDMARK_LOADED_OR_DRAW = 32;
    public static final int MapCallBackType_OBJECT3D_PICKED = 33;
    public static final int MapCallBackType_MapClick = 34; //地图click事件
    public static final int MapCallBackType_Building_First_Visited = 35; //楼块第一次进入可视范围
    public static final int MapCallBackType_Building_First_High_Light = 36; //楼块第一次高亮
    public static final int MapCallBackType_VIP_AdvertisingPanel = 37;//广告
    public static final int MapCallBackType_Landmark_CollideOrResume = 38;
    /**
     * This constant is 46, which puts it out of order among its neighbours. The value 39 is
     * skipped between 38 and 40.
     */
    public static final int MapCallBackType_Building_First_Tap_High_Light = 46;//楼块第一次放大回调
    public static final int MapCallBackType_Model_Component_Report = 40;//模型组件解析回调

    public static final int MapCallBackType_Pedestrian_Report = 41;//行人信息回调

    public static final int MapCallBackType_ClusterGroup_GetAgileMarkerOption = 42; //消重开启时，回调去修正AgileMarkerOption的照片

    public static final int MapCallBackType_RequestRender = 43; //通知可以进行下次渲染

    public static final int MapCallBackType_Agile_Marker_Animate = 44; //敏捷marker oc端显示动画统一由C++返回后再处理

    /**
     * This constant takes 45, the slot after 44, even though it uses the TYPE_ prefix.
     */
    public static final int TYPE_CAMERA_CENTER_RESTRICTED = 45;

    //数据图层加载时，图层状态变更回调
    public static final int MapCallBackType_MapLayerLoadingChanged = 49;
}
