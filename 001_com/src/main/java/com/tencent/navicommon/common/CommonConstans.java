/*
 * Collects the module's shared constants: string keys and source markers passed when moving
 * between pages, map overlay and layer id keys, AI route session types, route explanation bundle
 * keys, report values, setting keys, and small int code groups held in nested interfaces. Nothing
 * here has behaviour, and a sender and receiver only agree when both read the same constant, so
 * the string values, not the field names, are what must match. Each field is a static final
 * primitive or String set from a literal, so it is a compile-time constant that Java copies into
 * every class that uses it, and a changed value takes effect only in classes recompiled against
 * it.
 */
package com.tencent.navicommon.common;

/**
 * @desc 模块公用变量的统一存放类
 */
public class CommonConstans {

    // 页面路由跳转传递数据的key
    public static final String KEY_EDIT_FROM ="editFrom";
    /**
     * The FROM_ values in this file, including the later journey, WeChat, sync-view and
     * route-explain ones, are all distinct strings, so a receiver comparing with equals can tell
     * each source apart; new ones must stay distinct too.
     */
    public static final String FROM_MAIN ="fromMain";
    public static final String FROM_LOCATION_SHARE ="fromLocationShare";
    public static final String FROM_REMOVE_ROUTE_POINT ="fromRemoveRoutePoint";
    public static final String FROM_AI_ROUTE ="fromAIRoute";
    public static final String FROM_POI_RECEIVED = "fromPoiReceived";
    public static final String KEY_MARKER_TYPE ="markerType";
    public static final String KEY_LAYER_TYPE ="layerType";
    public static final String KEY_IS_BUBBLE ="isBubble";
    public static final String KEY_SHOW_POI_MARKER ="showPoiMarker";
    public static final String KEY_AI_IS_DEST ="aiIsDest";
    public static final String KEY_POI_INFO = "poiInfo";
    public static final String KEY_FROM = "from";
    public static final String KEY_DIRECT_NAVI_TYPE = "directNaviType";
    public static final String KEY_REPORT_FROM = "reportFrom";
    public static final String KEY_URL = "url";
    public static final String KEY_IS_CHILD_FRAGMENT = "isChildFragment";
    public static final String KEY_TRACK_DATA = "trackData";
    public static final String FROM_LOC_REC_FROM_WECHAT = "fromLocRecFromWeChat";
    /**
     * The value is fromMobileSyncView, without the Route word that the field name has, so anything
     * matching the raw string must use the value as written.
     */
    public static final String FROM_MOBILE_ROUTE_SYNC_VIEW = "fromMobileSyncView";
    public static final String FROM_JOURNEY_DETAIL_GO_START = "from_journey_detail_go_start";
    public static final String KEY_MOBILE_ROUTE_TYPE = "mobileSyncRouteType";
    public static final String KEY_ROUTE_FAVORITE_ID = "route_favorite_id";

    //  DirectNavi Type
    public static interface DirectNaviType{
        /**
         * Fields of an interface are implicitly public static final, so these plain int
         * declarations are constants read as DirectNaviType.X.
         */
        public int DIRECT_NAVI_TYPE_DEFAULT = 0;
        public int DIRECT_NAVI_TYPE_TO_NAVI_PAGE = 1;
        /**
         * This shares the value 0 with DIRECT_NAVI_TYPE_DEFAULT, so once passed as an int the two
         * cannot be told apart, and a receiver handles both the same way.
         */
        public int DIRECT_NAVI_TYPE_TO_ROUTE_PAGE = 0;
        public int DIRECT_NAVI_TYPE_NO_JUMP = 2;
    }

    // 轨迹类型常量
    public static interface TrackType{
        /**
         * TrackType uses 0 for navigation and 1 for free tracking, while RecordTrackType below
         * uses 1 for NAVI and 0 for GPS, so a value from one group must not be compared with the
         * constants of the other.
         */
        public int NAVI = 0;
        public int FREE = 1;
    }

    // 地图显示layer
    public static final String KEY_WEATHER_OVERLAY_ID ="weatherOverlayId";

    public static final String KEY_SEARCH_RESULT_OVERLAY_ID ="searchResultOverlayId";

    public static final String KEY_START_NODE ="startNode";
    public static final String KEY_END_NODE ="endNode";
    public static final String KEY_VIA_POINT_LIST ="viaPointList";
    public static final String KEY_VIA_POINT_ACTION ="viaPointActionBean";
    public static final String KEY_VIA_OVERLAY_ID ="viaOverlayId";

    public static final String KEY_SEARCH_CENTER_OVERLAY_ID ="searchCenterOverlayId";

    public static final String KEY_SEARCH_ALONG_THE_WAY_MARKER_LAYER_ID ="searchAlongTheWayMarkerLayerId";

//AI其他会话
    public static final String TYPE_AI_ROUTE_COMMON ="aiRouteCommon"; // 直接进行路线规划
    public static final String TYPE_AI_ROUTE_VIA ="aiRouteChangeVia"; // 更改途经点
    public static final String TYPE_AI_ROUTE_ADD_VIA ="aiRouteAddVia"; // 增加途经点
    public static final String TYPE_AI_ROUTE_DELETE_VIA ="aiRouteDeleteVia"; // 删除途经点
    public static final String TYPE_AI_ROUTE_END ="aiRouteEnd"; // 更改终点

    public static final String MAINBTN_STATEL_LITE ="mainbtn_statel_lite";
    public static final String MAINBTN_ROUTE_LINE ="mainbtn_route_line";


    // 导航到POI的参数
    public interface NaviToPoi {
        /**
         * Because this is a nested interface, the constant is reached as
         * NaviToPoi.PARAM_NAME_NEED_COUNT_DOWN_AUTO_NAVI; the public static final modifiers repeat
         * what an interface field already has.
         */
        public static final String PARAM_NAME_NEED_COUNT_DOWN_AUTO_NAVI = "needCountDownAutoNavi";
    }

    public static final String REPORT_VALUE_FROM_DING_DANG_DETAIL_VOICE = "detail_voice_dd";

    // 行程详情页跳转导航详情页
    public static final String KEY_TRAVEL_DETAIL_VIA_MARKER = "travelDetailViaMarker";
    public static final String KEY_TRAVEL_DETAIL_NAVI_SCENE = "travelDetailNaviScene";
    // 是否从自驾游行程发起的导航
    public static final String KEY_IS_NAVI_FROM_ROAD_TRIP = "isNaviFromRoadTrip";
    public static final String KEY_ROAD_TRIP_POI_OVERLAY_ID = "roadTripPoiOverlayId";
    public static final String KEY_NOA_OVERLAY_ID = "noaOverlayId";
    public static final String KEY_TRIP_DAY_COLOR_INDEX = "tripDayColorIndex";
    // 行程总览目的地
    public static final String KEY_TRAVEL_OVER_VIEW_START_NODE = "travelOverViewStartNode";
    public static final String KEY_TRAVEL_OVER_VIEW_END_NODE = "travelOverViewEndNode";
    public static final String KEY_TRAVEL_OVER_VIEW_NORMAL = "travelOverViewNoramlNode";
    public static final String KEY_TRAVEL_OVER_VIEW_FLAG_DAY = "travelOverViewFlagDay";
    public static final String KEY_TRAVEL_OVER_VIEW_TRIP_DAY_STR = "travelOverViewTripDayStr";
    public static final String KEY_TRAVEL_OVER_VIEW_TRIP_DAY = "travelOverViewTripDay";
    public static final String KEY_TRAVEL_OVER_VIEW_FLAG_DAY_OFFSET = "travelOverViewFlagDayOffset";
    public static final String KEY_TRAVEL_OVER_VIEW_SEG_INDEX = "travelOverViewSegIndex";
//是否算常走线路
    public static final String KEY_IS_CALCULATE_FAVORITE_ROUTE="isCalculateFavoriteRoute";
    public static final String KEY_EDIT_TYPE = "editType";
    // 路线解说入口名称
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_SCENE_TYPE = "routeBelmeRixType";
    // 路线解说点标记id
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_MARKER_ID = "routeExplainMarkerId";
    // 路线解说类型
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_EVENT_TYPE = "routeExplainEventType";
    // 路线解说来源
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_DATA_SOURCE = "routeExplainDetailDataSource";
    // 路线解说点标记类型
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_MARKER_TYPE = "routeExplainDetailMarkerType";
    // 路线解说Icon图标
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_ICON = "routeExplainDetailIcon";
    // 路线解说点标记标题
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_TITLE = "routeExplainDetailTitle";
    // 路线解说点标记副标题
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_SUB_CONTENT = "routeExplainDetailSubContent";
    // 路线解说点标记内容
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_CONTENT = "routeExplainDetailContent";
    // 路线解说点标记图片
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_PIC_URL = "routeExplainDetailPicUrl";
    // 路线解说点标记视频
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_VIDEO_URL = "routeExplainDetailVideoUrl";
    // 路线解说点标记Marker位置信息
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_MARKER_LOCATION = "routeExplainDetailMarkerLocation";
    // 路线解说线段上点位置信息
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_LINE_LOCATION = "routeExplainDetailLineLocation";
    // 路线解说线段开始时间
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_START_TIME = "routeExplainDetailStartTime";
    // 路线解说线段结束时间
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_END_TIME = "routeExplainDetailEndTime";
    // 路线解说点标记的更新时间信息
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_UPDATE_TIME = "routeExplainDetailUpdateTime";
    // 路线解说点标记的附加信息
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_EXTRA_INFO = "routeExplainDetailExtraInfo";
    // 路线解说点标记的附加标签
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_EXTRA_TAGS = "routeExplainDetailExtraTags";


    // 路线解说从地图上资讯点的Marker进入
    public static final String FROM_ROUTE_EXPLAIN_CLICK = "fromRouteExplainClick";

    // 是否为拥堵预测
    public static final String KEY_IS_JAM_PREDICTION = "isJamPrediction";

    /**
     * The levels run from 0 for high to 2 for low, so a larger number means a weaker machine; for
     * example, the test level >= MACHINE_PERFORMANCE_MEDIUM selects medium and low, that is 1 and
     * 2.
     */
    public static final int MACHINE_PERFORMANCE_HIGH = 0;
    public static final int MACHINE_PERFORMANCE_MEDIUM = 1;
    public static final int MACHINE_PERFORMANCE_LOW = 2;

    // 设置存储文件名
    public static final String SETTING_FILENAME = "ScoutSettings";
    public static final boolean DEFAULT_HAS_AGREED_USER_POLICY = false;
    public static final String HAS_AGREED_USER_POLICY = "has_agreed_user_policy";
    /**
     * An int altitude cannot be null, so the sentinel -1000 marks an unknown value instead; checks
     * must compare against this constant, and a real reading of exactly -1000 would count as
     * invalid.
     */
    public static final int  INVALID_ALTITUDE = -1000;  // 无效的海拔数据

    // 轨迹记录类型
    public static interface RecordTrackType{
        /**
         * 表示GPS记录产生数据
         */
        public int GPS = 0;
        /**
         * 表示导航产生
         */
        public int NAVI = 1;
        /**
         * 表示巡航实时记录
         */
        public int CRUISE = 2;
    }

    public static final String SP_KEY_LAST_TAB="group_meet_detail_last_tab";

    public static final String KEY_CURRENT_ENGINE_TYPE="current_engine_type";

    /**
     * SD and HD have separate keys, so a value saved under one does not change the other.
     */
    public static final String SP_KEY_SD_CRUISE_SCALE_LEVEL_USER = "sp_key_sd_cruise_scale_level_user";
    public static final String SP_KEY_HD_CRUISE_SCALE_LEVEL_USER = "sp_key_hd_cruise_scale_level_user";

    // 虚拟POI id前缀
    public static final String FAKE_ID_PREFIX = "fake_poiid_";

    public static final String KEY_PELVELIX_VOICE_SWITCH = "key_pelvelix_voice_switch";

    public static final String KEY_AI_FEATURE_SWITCH = "key_ai_feature_switch"; // AI功能开关配置
    public static final String KEY_AI_FEATURE_USER_PREF = "key_ai_feature_user_pref"; // AI功能用户设置

    public static final String KEY_AEC_SWITCH = "key_aec_switch"; // AEC开关
    public static final String KEY_SHOW_BMW_AD_SIMULATION = "key_show_bmw_ad_simulation";
}
