/*
 * Gathers the shared vocabulary of the navigation app: string keys for passing data between pages
 * and for stored and debug settings, origin tags, numeric codes, layout fractions, limits,
 * resource paths and server base addresses, plus a few parameter holders and helpers that turn
 * JSON into search parameters. Nearly every member is a static final literal, which Java inlines
 * at compile time into each class that reads it, so a changed value reaches callers only once they
 * are rebuilt. Sender and receiver meet on a key's exact text, not on its constant name. Only
 * ParamPagePoiInfo.convertPanguPoiInfo, ConfigMapDirectionMode.findByValue and the three Go*
 * parsers do more than hold data.
 */
package com.tencent.navibiz.common;

import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchByNameParam;
import com.tencent.pangu.searchbiz.SearchByRouteParam;
import com.tencent.pangu.searchbiz.SearchNearbyByNameParam;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Holds only static members and nested types and keeps no per-instance state. Prefixes mark the
 * families: KEY_ and BUNDLE_KEY_ for lookup keys, FROM_ for the page or action a flow came from,
 * EDIT_TYPE_ for edit modes, CONFIG_ and *_SERVER for base addresses, MARKER_ for marker kinds,
 * PERCENT_ and ANCHOR for layout numbers. The text of a key can follow any naming style, so always
 * read it through the constant rather than retyping the literal.
 */
public class CommonConstans {
    /**
     * Names a preference store as a whole, while the KEY_ strings name entries inside a store.
     * Changing this text would have readers open a different store from the one writers used
     * before, and earlier values would no longer be found.
     */
    public static final String PREFERENCE_NAME = "nitro_sdk";
    public static final String KEY_CAR_MAP_SCHEME = "car_map_scheme";
    public static final String KEY_PREPAY_INFO = "key_prepay_info";

    /**
     * Commute and long-trip keys. Changing any key's text breaks lookup of values already stored
     * or passed under the old text, even though renaming the constant itself is harmless.
     */
    public static final String KEY_IS_COMMUTE = "key_is_commute";
    public static final String KEY_POI_INFO_ROAD_TRIP = "key_poi_info_road_trip";
    public static final String KEY_IS_LONG_TRIP_WEATHER = "key_is_long_trip_weather";
    public static final String KEY_IS_LONG_TRIP_SERVICE_AREA = "key_is_long_trip_service_area";
    public static final String KEY_IS_LONG_TRIP_CHARGING = "key_is_long_trip_charging";
    public static final String KEY_SCENE_ROAD_TRIP = "key_scene_road_trip";
    public static final String KEY_LONG_TRIP_WEATHER_INFO_LIST = "key_long_trip_weather_info_list";
    public static final String KEY_PANGU_CHANNEL_SETTING = "key_pangu_channel_setting";
    /**
     * Unlike its key_-prefixed neighbours this value is camelCase with no prefix. Both styles
     * appear throughout the class, so a key's spelling can't be guessed from its name.
     */
    public static final String KEY_IS_REFRESH_ROUTE_PREFERENCE = "isRefreshRoutePreference";

    public static final String KEY_AD_NAVI_DEBUG_INFO_SWITCH = "key_ad_navi_debug_info";
    public static final String KEY_SHOW_OBSTACLES_CORNER = "key_show_obstacles_corner";
    public static final String KEY_SHOW_LANELEVEL_OBSTACLES = "key_show_lanelevel_obstacles";

    /**
     * Goes by name with MACHINE_PERFORMANCE_HIGH, MEDIUM and LOW further down, where a lower
     * number means higher performance: 0 high, 1 medium, 2 low.
     */
    public static final String KEY_MACHINE_PERFORMANCE_SWITCH = "key_machine_performance_switch";

    public static final String KEY_OFFLINE_DATA_UPDATE_NOTICE_SWITCH = "key_offline_data_update_notice_switch";
    public static final String KEY_GREEN_WAVE_DEBUG_INFO_SWITCH = "key_green_wave_debug_info";
    public static final String KEY_HD_NAVI_DEBUG_INFO_SWITCH = "key_hd_navi_debug_info";
    public static final String KEY_PARKING_NAVI_DISTANCE_SWITCH = "key_parking_navi_distance";
    public static final String KEY_MAP_HD_FIRST_OUTSIDE_NAVI_SWITCH = "key_map_hd_first_outside_navi_switch";
    public static final String KEY_LOCATION_WATER_MARKER_SWITCH = "key_location_water_marker_switch";
    public static final String KEY_SAVE_ORIGINAL_PICTURE_FROM_CAMERA_SWITCH = "key_save_original_picture_from_camera_switch";
    public static final String KEY_IS_ALL_LOGS_ARE_ENCRYPTED = "key_is_all_logs_are_encrypted";
    public static final String KEY_SPEECH_MODE_SWITCH = "key_speech_mode_switch";
    public static final String KEY_CRUISE_TTS_MODE = "key_cruise_tts_mode";
    /**
     * Parking-scene keys. The walk distance and walk time are separate entries, so a reader that
     * needs both has to fetch two keys.
     */
    public static final String KEY_PARK_WALK_DISTANCE = "parkWalkDistance";
    public static final String KEY_PARK_WALK_TIME = "parkWalkTime";
    public static final String KEY_TRAVEL_DETAIL_NAVI_SCENE = "travelDetailNaviScene";
    public static final String KEY_PARK_LIST_DYNAMIC_INFO = "parkListDynamicInfo";
    public static final String KEY_ALL_ITEM_HEIGHT = "key_all_item_height";
    public static final String KEY_END_POI_PARK_INFO = "endPoiParkInfo";

    public static final String KEY_CONTAIN_FIRST_ITEM_HEIGHT_IN_PARK_SCENE = "key_contain_first_item_height_in_park_scene";
    public static final String KEY_ANCHOR_NUM_COLUMNS = "anchorNumColumns";
    public static final String KEY_VOICE_NUM_COLUMNS = "voiceNumColumns";
    public static final String KEY_GLOBAL_BTN_TYPE = "globalBtnType";
    public static final String KEY_HAVE_SHUTTLE = "haveShuttle";

    // 限行规则
    public static final String KEY_LIMIT_RULE_LIST = "limitRuleList";

    /**
     * A fraction between 0 and 1 despite the PERCENT in the name, so multiplying a length by it
     * yields a part of that length rather than dividing by 100.
     */
    public static final float CONTROL_CONTAINER_WIDTH_PERCENT = 0.71540004F;

    //LocationButton size、TimeTextView模型图尺寸，对象尺寸，空间的间距
    public static final float PERCENT_LOCATION_BUTTON_SIZE = 0.055555556F;
    /**
     * Like the other PERCENT_ values these are fractions of whatever length they are applied to.
     * Three of them share 0.022222223, so the location-button right margin, the time-view right
     * margin and the gap between the two come out equal. On a 1080-unit length the margins are 24
     * units each, the location button 60, the time view 120 and the EXCEPT size 150.
     */
    public static final float PERCENT_EXCEPT_LOCATION_BUTTON_SIZE = 0.1388889F;
    public static final float PERCENT_LOCATION_BUTTON_MARGIN_RIGHT = 0.022222223F;
    public static final float PERCENT_TIME_TEXT_VIEW_SIZE = 0.11111111F;
    public static final float PERCENT_TIME_TEXT_VIEW_SIZE_MARGIN_RIGHT = 0.022222223F;
    public static final float PERCENT_LOCATION_TIME_INTERVAL = 0.022222223F;
    /**
     * A fixed int, in dp by its name, unlike its PERCENT_ neighbours, so this margin does not grow
     * or shrink with the length the fractions are applied to.
     */
    public static final int DP_EXCEPT_LOCATION_BUTTON_MARGIN_RIGHT = 5;

    /**
     * Default list sizes of 10 each, a third of MAX_SEARCH_COUNT's 30 below.
     */
    public static final int DEFAULT_POI_COUNT = 10;
    public static final int DEFAULT_SUB_POI_COUNT = 10;
    /**
     * Another fraction of a length: on a 1000-unit side it leaves a margin of 20.8 units.
     */
    public static final float DEFAULT_MAP_BOUNDARY_MARGIN = 0.0208F;
    /**
     * Durations in milliseconds: 60000 is 60 × 1000 and 10000 is 10 × 1000. They are long, so an
     * int count times one of them is computed in long arithmetic; 5 minutes is 5 × 60000 = 300000
     * ms.
     */
    public static final long ONE_MINUTE_IN_MILLISECONDS = 60000;
    public static final long ONE_SECOND_IN_MILLISECONDS = 1000;
    public static final long TEN_SECOND_IN_MILLISECONDS = 10000;
    /**
     * Declared long although the code is small; comparing it with an int status widens the int, so
     * an == test with 505 still matches.
     */
    public static final long SEARCH_NO_NET_WORK = 505;
    /**
     * Marks an altitude as absent. It is a plain int, so readers test for equality with -1000
     * rather than for null.
     */
    public static final int INVALID_ALTITUDE = -1000;
    /**
     * Pairs with MONTH_TIMELINESS (1) and YEAR_TIMELINESS (2) further down. -1 lies outside that
     * pair, and no constant here takes 0.
     */
    public static final int INVALID_TIMELINESS = -1;
    /**
     * Both caps are 30 and are kept as separate constants, so one can change without the other.
     */
    public final static int MAX_SEARCH_COUNT = 30;
    public final static int DEFAULT_CITY_COUNT = 30;

    /**
     * Chinese text; string comparisons see these exact characters, not a translation.
     */
    public static final String CATEGORY_WEATHER = "天气";
    public final static String PATH_PARK_CHANGE_BRAND_ICON = "brand_icon";

    /**
     * Four animation files, rain and snow each in a night and a light variant. All sit in the
     * sky_rain_snow folder, which is also the text of RES_NAME_SKY_RAIN_SNOW further down.
     */
    public final static String PATH_PAG_SKY_RAIN_NIGHT = "sky_rain_snow/pag_sky_rain_night.pag";
    public final static String PATH_PAG_SKY_RAIN_LIGHT = "sky_rain_snow/pag_sky_rain_light.pag";
    public final static String PATH_PAG_SKY_SNOW_NIGHT = "sky_rain_snow/pag_sky_snow_night.pag";
    public final static String PATH_PAG_SKY_SNOW_LIGHT = "sky_rain_snow/pag_sky_snow_light.pag";

    // 加油站类型
    public final static String GAS_STATION_TYPE_QP = "壳牌";
    /**
     * Station-type labels in Chinese, compared by their exact characters. By its name
     * GAS_STATION_TYPE_ALL is the catch-all entry, the others being specific types.
     */
    public final static String GAS_STATION_TYPE_DDE = "道达尔加油站";
    public final static String GAS_STATION_TYPE_YHJY = "优惠加油";
    public final static String GAS_STATION_TYPE_ZSH = "中石化";
    public final static String GAS_STATION_TYPE_ZSY = "中石油";
    public final static String GAS_STATION_TYPE_ALL = "加油站";

    /**
     * Counted in minutes. Multiplied by ONE_MINUTE_IN_MILLISECONDS it gives 5 × 60000 = 300000 ms.
     */
    public static final int DEFAULT_HOW_MANY_MINUTE_BEFORE_CURTIME_LOG = 5;

    public static final String SEMANTIC_SPEAK_TTS = "semantic_speak_tts";

    /**
     * The three caps are 30, 15 and 5, so the limit that applies depends on which kind of stop is
     * being added and whether the app is offline. A list of 20 ordinary stops fits the charger cap
     * but exceeds both the normal and the offline caps.
     */
    public static final int CHARGER_VIA_POINT_MAX_AMOUNT = 30; //新能源充电类途经点最大数量
    public static final int VIA_POINT_MAX_AMOUNT = 15;  //其他类型，普通POI最大途经点数量
    public static final int VIA_POINT_MAX_OFFLINE = 5; //离线

    public static final String TAG_WECHAT_LINK_BACK = "lorveTiaBack";

    /**
     * @description 时间统计
     */
    public static final String TAG_TIME_STATISTICS = "TimeStatistics";

    /**
     * Values for the slot named by KEY_EDIT_TYPE, by name. EDIT_TYPE_NONE holds none, the same
     * text as MAP_OPERATE_TYPE_NONE, so the two read identically once stored.
     */
    public static final String EDIT_TYPE_START_POSITION = "startPosition";
    public static final String EDIT_TYPE_START_POS_FROM_FEEDBACK = "endPositionFromFeedback";
    public static final String EDIT_TYPE_SELECT_POINT = "selectPoint";
    public static final String EDIT_TYPE_ADD_ROUTE_POINT = "addRoutePoint";
    public static final String EDIT_TYPE_ADD_ROUTE_IN_NAVI_POINT = "addRoutePointInNavi";
    public static final String EDIT_TYPE_REPLACE_VIA_POINT = "replaceViaPoint";
    public static final String EDIT_TYPE_REPLACE_DESTINATION = "replaceDestination";
    public static final String EDIT_TYPE_RECOMMEND_PARK = "recommendPark";
    public static final String EDIT_TYPE_FREQUENT = "editTypeFrequent";
    public static final String EDIT_TYPE_COMPANY = "company";
    public static final String EDIT_TYPE_HOME = "home";
    public static final String EDIT_TYPE_NONE = "none";

    /**
     * @description DISTRICT_AREA_POLYGON_VISIBLE_SCALE 缩放级别大于某个阈值的时候，行政区名点才显示，区域轮廓点才展示
     */
    public final static int DISTRICT_AREA_POLYGON_VISIBLE_SCALE = 11;

    /**
     * Five type strings of the AI-route family: common, end, change via, add via and delete via,
     * each its own text.
     */
    public final static String TYPE_AI_ROUTE_COMMON = "aiRouteCommon";
    public final static String TYPE_AI_ROUTE_END = "aiRouteEnd";
    public final static String TYPE_AI_ROUTE_VIA = "aiRouteChangeVia";
    public final static String TYPE_AI_ROUTE_ADD_VIA = "aiRouteAddVia";
    public final static String TYPE_AI_ROUTE_DELETE_VIA = "aiRouteDeleteVia";

    /**
     * @description 模块间传递的KEY
     */
    public static final String KEY_CENTER_POI_INFO = "centerPoiInfo";
    public static final String KEY_REC_LIST_TITLE = "recListTitle";
    public static final String KEY_MARKER_POI_INFO = "markerPoiInfo";
    public static final String KEY_PARENT_POI_INFO = "parentPoiInfo";
    public static final String KEY_MARKER_POI_MAP = "markerPoiMap";
    public static final String KEY_MARKER_INDICES = "markerIndices";
    public static final String KEY_SAME_LEVEL_POI_LIST = "sameLevelPoiList";
    public static final String KEY_PARENT_AREA_POINTS = "parentAreaPoints";
    public static final String KEY_SDK_SEARCH_RESULT_POI_KEY = "sdkSearchResultPoiKey";
    public static final String KEY_SDK_SEARCH_RESULT_POI_DISTRICT_AREA_POINTS = "districtAreaPoints";
    public static final String KEY_ROUTE_DETAIL_LIST = "routeDetailList";
    public static final String KEY_CHARGE_STATION_LIST_DYNAMIC_INFO = "chargeStationListDynamicInfo";
    /**
     * The KEY_ASR_ keys carry one request's pieces (destination node, via list, search centre,
     * preference change, navigation preference, search type, open-detail flag and a nested
     * bundle), each under its own key, so a sender can fill any subset.
     */
    public static final String KEY_ASR_DEST_NODE = "asrDestNode";
    public static final String KEY_ASR_VIA_POINT_LIST = "asrViaPointList";
    public static final String KEY_ASR_SEARCH_CENTER = "asrSearchCenter";
    public static final String KEY_ASR_ROUTE_PREFERENCE_CHANGE = "asrRoutePreferenceChange";
    public static final String KEY_ASR_NAVI_PREFERENCE = "asrNaviPreference";
    public static final String KEY_ASR_SEARCH_TYPE = "asrSearchType";
    public static final String KEY_ASR_OPEN_DETAIL = "asrOpenDetail";
    public static final String KEY_ASR_NEW_BUNDLE = "asrNewBundle";
    public static final String KEY_MAIN_NODE_FROM = "mainNodeFrom";
    public static final String KEY_POI_COORDINATE = "poiCoordinate";
    public static final String KEY_DIRECT_NAVI_TYPE = "directNaviType";
    public static final String KEY_RESTORE_MAP_SETTING = "restoreMapSetting";
    /**
     * Snake_case with a key_ prefix, while the surrounding module keys are camelCase; the value is
     * used exactly as written.
     */
    public static final String KEY_BACK_FROM_PAGE = "key_back_from_page";


    /**
     * @description Search类型的统计取值
     */
    public static final String FROM_SEARCH_BY_ROUTE = "fromSearchByRoute";
    /**
     * Origin tags for search statistics. FROM_ASR and FROM_ASR_ATOMIC use snake_case while the
     * rest here are camelCase, and only the text reaches whoever reads the tag.
     */
    public static final String FROM_SEARCH_BY_ROUTE_TO_NEARBY = "fromSearchByRouteToNearby";
    public static final String FROM_ALONG_THE_WAY_BACK = "fromAlongTheWayBack";
    public static final String FROM_SUG_SEARCH = "fromSugSearch";
    public static final String FROM_SUB_POI_CLICK = "fromSubPoiClick";
    public static final String FROM_BROADCAST = "fromBroadcast";
    public static final String FROM_ASR = "from_asr";
    public static final String FROM_ASR_ATOMIC = "from_asr_atomic";

    public static final String IS_NO_MORE_CHECKED = "PolicyNoMoreShow";

    public static final String FROM_POI_CLICK = "fromPoiClick";

    public static final String KEY_IS_KEPP_SCALE_SIZE = "isKeepScaleSize";

    public static final String IS_CARD_POP_UP = "isCardPopUp";

    public static final String FROM_MAIN_SEARCH_NEARBY = "fromMainSearchNearby";

    /**
     * KEY_FROM is the slot that carries a FROM_ value. KEY_REPORT_FROM and KEY_EDIT_FROM are
     * separate slots, so each can hold its own origin in the same bundle.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_REPORT_FROM = "reportFrom";
    public static final String KEY_POPBACK_TO_LAST_POIDETAIL = "popBackToLastPoiDetail";
    public static final String KEY_EDIT_FROM = "editFrom";
    public static final String KEY_EDIT_TYPE = "editType";
    public static final String KEY_IS_START_NAVI = "startNavi";

    /**
     * KEY_START_NODE and KEY_END_NODE have the same text as GoHomeOrCompany.PARAM_NAME_START_NODE
     * and PARAM_NAME_END_NODE, so they address the same slot. The via list keys differ,
     * viaPointList here against viaPoiList there.
     */
    public static final String KEY_START_NODE = "startNode";
    public static final String KEY_END_NODE = "endNode";
    public static final String KEY_VIA_POINT_LIST = "viaPointList";
    public static final String KEY_SHOW_MAP_SCALE_LEVEL = "isShowMapScaleLevel";

    /**
     * Anchor pairs, X then Y, one per marker kind. X is 0.5 everywhere except home and company at
     * 0.49. Y runs from 0.5 for favourite and default, through 0.92 for the search markers, to
     * 1.05 for second-level and home/company, the only values above 1.
     */
    public static final float ANCHORX_SEARCH_0_MARK = 0.5f;
    public static final float ANCHORY_SEARCH_0_MARK = 0.92f;
    public static final float ANCHORY_ALONG_SEARCH_0_MARK = 0.92f;
    public static final float ANCHORX_SECOND_LEVEL_MARK = 0.5f;
    public static final float ANCHORY_SECOND_LEVEL_MARK = 1.05f;
    public static final float ANCHORX_HOME_AND_COMPANY = 0.49f;
    public static final float ANCHORY_HOME_AND_COMPANY = 1.05f;
    public static final float ANCHORX_FAVORITE_MARK = 0.5f;
    public static final float ANCHORY_FAVORITE_MARK = 0.5f;
    public static final float ANCHORX_DEFAULT_MARK = 0.5f;
    public static final float ANCHORY_DEFAULT_MARK = 0.5f;

    public static final String KEY_IS_START_NAVI_BY_SUBSECTION = "startNaviBySubsection";
    public static final String KEY_POI_LOAD_FAIL_ERROR_MSG = "poiLoadFailErrorMsg";
    public static final String FROM_ROUTE_SHARE = "fromRaldeTro";
    public static final String FROM_FAVORITE = "fromFavorite";
    public static final String FROM_FREQUENT = "fromFrequent";
    public static final String FROM_ROUTE_PREFERENCE_CHANGE = "fromRoutePreferenceChange";
    public static final String FROM_POI_DETAIL_GO_BACK = "fromPoiDetailGoBack";
    public static final String FROM_ENTRY = "fromEntry";
    public static final String FROM_GRASS_ALONGWAY = "fromNaviAlongwayGrass";
    public static final String FROM_OTHER_SHOULD_SHOW_RESET_END_POINT = "fromOtherShouldShowResetEndPoint";
    public static final String FROM_RESET_DESTINATION = "fromResetDestination";
    public static final String FROM_RESET_DESTINATION_BACK = "fromResetDestinationBack";
    public static final String FROM_PRECISE_DESTINATION = "fromPreciseDestination";
    public static final String FROM_PRECISE_DESTINATION_BACK = "fromPreciseDestinationBack";
    public static final String FROM_RECALCULATE = "fromRecalculate";
    public static final String FROM_SEMI_TO_FULL_AUTO = "fromSemiToAutoCalculate";
    public static final String FROM_TRIGGER_ROUTE_CALCULATE = "fromTriggerRouteCalculate";
    public static final String FROM_MAIN_KEY_WORD = "fromMainKeyWord";
    public static final String FROM_USER_FEEDBACK_LOC_SELECT = "fromUserFeedbackLocSelect";
    public static final String FROM_MAIN = "fromMain";
    public static final String FROM_NORMAL_NAVI = "fromNormalNavi";
    public static final String FROM_USER_CENTER = "fromUserCenterFragment";
    public static final String FROM_COMMUTE_NAVI = "fromCommuteFragment";
    public static final String FROM_USER_FEEDBACK_LIST = "fromUserFeedbackListFragment";
    public static final String FROM_SEARCH_RESULT_LIST = "fromSearchResultList";
    public static final String FROM_RECOMMEND_PARK_VIEW = "fromRecommendParkView";
    public static final String FROM_RECOMMEND_PARK_LIST_FRAGMENT = "fromRecommendParkListFragment";
    public static final String FROM_RECOMMEND_PARK_SUB_POI = "fromRecommendParkSubPoi";
    public static final String FROM_ROUTE_DETAIL = "fromRouteDetail";
    public static final String FROM_TAP_ROUTE_LINE_IN_DETAIL = "fromTapRouteLineInDetail";
    public static final String FROM_CHARGING_ROUTE_LIST = "fromChargingRouteList";
    public static final String FROM_MAIN_HISTORY_ITEM_CLICK = "fromMainHistoryItemClick";
    public static final String FROM_REC_PARK_ITEM_CLICK = "fromRecommendParkItemClick";
    public static final String FROM_LONG_PRESS = "fromLongPress";
    public static final String FROM_POI_RECEIVED = "fromPoiReceived";
    public static final String FROM_PREFERENCE = "fromPreference";
    public static final String FROM_QUERY_POI_DETAIL_FAIL = "fromQueryPoiDetailFail";
    public static final String FROM_SHARE_MESSAGE_BOX = "fromShareMessageBox";
    public static final String FROM_POI_DETAIL = "fromPoiDetail";
    /**
     * Like FROM_TRIP_PLAN_DETAIL_FRAGMENT below, this holds a bare class-style name with no from
     * prefix, unlike most FROM_ values.
     */
    public static final String FROM_ROAD_TRIP_DETAIL_FRAGMENT = "TravelPlanDetailFragment";
    public static final String FROM_AI_ROUTE = "fromAIRoute";
    public static final String FROM_TRIP_PLAN_DETAIL_FRAGMENT = "TripPlanDetailFragment";
    public static final String FROM_VIA_BACK_FILL = "fromViaBackFill";
    public static final String FROM_LIMIT_NOTICE = "fromLimitNotice";
    public static final String FROM_LOCATION_STATUS = "fromLocationStatusFragment";
    public static final String FROM_ROUTE_COMPARISON_DETAIL = "fromRouteComparisonFragment";
    public static final String FROM_VIA_POINT_RECALCULATE = "fromViaPointRecalculate";
    public static final String FROM_POI_DETAIL_RECALCULATE = "fromPoiDetailRecalculate";
    /**
     * Adding and removing route points each have a plain tag plus per-screen variants (commute,
     * navi, AR navi, overview). Each is distinct text, so a check against FROM_REMOVE_ROUTE_POINT
     * alone does not match FROM_REMOVE_ROUTE_POINT_FROM_NAVI.
     */
    public static final String FROM_REMOVE_ROUTE_POINT = "fromRemoveRoutePoint";
    public static final String FROM_ADD_ROUTE_POINT = "fromAddRoutePoint";
    public static final String FROM_REMOVE_ROUTE_POINT_FROM_COMMUTE = "fromRemoveRoutePointFromCommute";
    public static final String FROM_REMOVE_ROUTE_POINT_FROM_NAVI = "fromRemoveRoutePointFromNavi";
    public static final String FROM_REMOVE_ROUTE_POINT_FROM_AR_NAVI = "fromRemoveRoutePointFromArNavi";
    public static final String FROM_ADD_ROUTE_POINT_IN_OVERVIEW = "fromAddRoutePointInOverview";
    public static final String FROM_ADD_ROUTE_POINT_IN_NAVI = "fromAddRoutePointInNavi";
    public static final String FROM_ADD_ROUTE_POINT_IN_AR_NAVI = "fromAddRoutePointInArNavi";
    public static final String FROM_ROUTE_SHARE_EXPIRE_TIME = "fromRaldeTroExpireTime";
    public static final String FROM_MORE_FUNCTION_FRAGMENT = "fromMoreFunctionFragment";
    public static final String FROM_ROUTE_EXPLAIN_CLICK = "fromRouteExplainClick";
    public static final String FROM_FAVORITES_CONTAINER = "fromFavoritesContainer";
    public static final String FROM_CITY_ACTIVITY_LIST = "fromCityActivityList";
    public static final String FROM_CITY_ACTIVITY_DETAIL = "fromCityActivityDetail";
    public static final String FROM_NAVI_SDK = "fromNaviSdk";
    public static final String FROM_NAVISDK_ALONG_THE_WAY = "fromNaviSdkAlongTheWay";
    public static final String FROM_LIMIT_RULE_LIST = "fromLimitRuleList";
    public static final String FROM_EXPLAIN_SCENE_DETAIL = "fromBelmeRixDetail";
    public static final String FROM_BIND_SUCCESS_CERTIFICATE = "fromBindSuccessCertificate";
    public static final String FROM_PASS_CERT_BIND = "fromVelsaTixBind";
    public static final String FROM_EDIT_PLATE = "fromEditPlate";

    public static final String FROM_DEBUG_SET_START_POSITION = "fromDebugSetStartPosition";

    public static final String FROM_SEARCH_HISTORY = "fromSearchHistory";
    public static final String FROM_NEW_FAVORITE = "fromNewFavorite";

    public static final String FROM_HIGH_SPEED_INFO_BOARD_FRAGMENT = "fromHighSpeedInfoBoardFragment";

    public static final String FROM_USER_FEEDBACK_DETAIL = "fromUserFeedbackDetailFragment";
    public static final String FROM_USER_FEEDBACK_CATEGORY = "fromUserFeedbackCategoryFragment";

    public static final String FROM_NEW_ENERGY_NOTICE_VIEW = "fromNewEnergyNoticeView";
    public static final String FROM_OFFLINE_MAP_HAS_UPDATE = "fromOfflineMapHasUpdate";
    /**
     * Snake_case, unlike the camelCase FROM_ values just above it.
     */
    public static final String FROM_JOURNEY_DETAIL_GO_START = "from_journey_detail_go_start";

    /**
     * @description 是否从overlay的marker点击回调过来
     */
    public static final String KEY_FROM_MARKER_CLICK = "fromMarkerClick";
    /**
     * Separate from KEY_FROM_MARKER_CLICK, so a receiver can tell a first-level marker tap from a
     * marker tap in general.
     */
    public static final String KEY_IS_FROM_FIRST_LEVEL_MARKER_CLICK = "isFromFirstLevelMarkerClick";

    /**
     * Equal to RoutePlanQuantityType.MULTI (3), while RoutePlanQuantityType.NORMAL is 2.
     */
    public static final int MAX_ROUTE_COUNT = 3;

    public static final String KEY_SHOW_POI_NEAREST = "showPoiNearest";
    public static final String KEY_SHOW_POI_FASTEST = "showPoiFastest";

    public static final String KEY_NEARBY_CATEGORY = "nearbyCategory";
    public static final String KEY_ALONG_ROUTE_SORT_VIA = "alongRouteSortVia";
    /**
     * Has the same text, poiInfo, as the deprecated PagePoiDetail.PARAM_NAME_POI_INFO, so both
     * address one slot.
     */
    public static final String KEY_POI_INFO = "poiInfo";


    /**
     * Together with INVALID_TIMELINESS (-1) these are the timeliness codes defined here; 0 has no
     * constant.
     */
    public static final int MONTH_TIMELINESS = 1;
    public static final int YEAR_TIMELINESS = 2;


    public static final String KEY_POI_ROUTE_TYPE = "poiRouteType";

    public static final String KEY_IS_NEED_SHOW_TAB_STYLE = "isNeedShowTabStyle";

    /**
     * @description 当前选中的路线 ID
     */
    public static final String BUNDLE_KEY_SELECTED_ROUTE_ID = "selectedRouteId";

    public static final String KEY_IS_AR_NAVI_PRESENTATION = "isArNaviPresentation";
    /**
     * @description 底图锁定手势
     */

    public static final String KEY_TILE_GESTURES_ENABLE = "isTileGesturesEnable";
    /**
     * Trigger flag for route calculation; FROM_TRIGGER_ROUTE_CALCULATE is a separate origin tag
     * with different text.
     */
    public static final String KEY_IS_TRIGGER_ROUTE_CALCULATE = "isTriggerRouteCalculate";
    public final static String KEY_IS_CHILD_FRAGMENT = "isChildFragment";
    public static final String KEY_NAVI_HISTORY_ID = "naviHistoryID";

    public static final String KEY_IS_CREATE_SESSION_ID = "isCreateSessionId";
    public static final String KEY_SOTA_UPDATE_ENABLE = "sotaUpdateEnable";

    /**
     * KEY_POI_ID has the same text, poiId, as PagePoiDetail.PARAM_NAME_POI_ID. KEY_POI_ADDRESS is
     * poiAddress, while PagePoiDetail.PARAM_NAME_POI_ADDRESS is address, so those two keys differ.
     */
    public static final String KEY_POI_CLASS = "poiClass";
    public static final String KEY_POI_OVERLAY_ID = "poiOverlayId";
    public static final String KEY_POI_NAME = "poiName";
    public static final String KEY_POI_ADDRESS = "poiAddress";
    public static final String KEY_POI_ID = "poiId";

    /*******************场景scene传递********************/
    public static final String KEY_SCENE = "key_scene";

    public static final String KEY_RECOMMEND_MENU_LIST = "recommendMenuList";

    public static final String KEY_DISTRICT_NAME = "districtName";
    public static final String KEY_IS_NAVI_FROM_ROAD_TRIP = "isNaviFromRoadTrip";

    public static final String KEY_RESHOW_MARKER = "reshowMarker";

    /**
     * The values drop the search-result part of the constant names (poiList, cityList,
     * resultType), so the short text is what a receiver has to read.
     */
    public static final String KEY_SEARCH_RESULT_POI_LIST = "poiList";
    public static final String KEY_SEARCH_RESULT_OVERLAY_ID = "searchResultOverlayId";
    public static final String KEY_SEARCH_RESULT_CITY_LIST = "cityList";
    public static final String KEY_SEARCH_RESULT_PEDESTRIAN_TRAFFIC_LIST = "pedestrianTraffic";
    /**
     * Its contents go by name with PoiPopularityType.POPULARITY and BEHAVIOR further down.
     */
    public static final String KEY_SEARCH_RESULT_POPULARITY_BEHAVIOR = "popularityBehavior";
    public static final String KEY_SEARCH_RESULT_TYPE = "resultType";
    public static final String KEY_WEATHER_OVERLAY_ID = "weatherOverlayId";

    public static final String KEY_ROUTE_LIMIT_GEO_LIST = "LimitedRouteGeo";
    public static final String KEY_ROUTE_ID_LIST = "routeIdList";
    public static final String KEY_RESTORE_VIA_LIST = "restoreViaList";
    public static final String KEY_SHOW_POI_MARKER = "showPoiMarker";

    public static final String KEY_PERFORMANCE_UNIQUE_ID = "performanceUniqueId";

    public static final String KEY_NO_NEED_AUTO_SEARCH = "noNeedAutoSearch";

    /**
     * Keys for one route-explanation item: content, data source, start, end and update times,
     * event and scene types, extra info and tags, icon, line and marker locations, marker id and
     * type, picture and video addresses, title and sub-content. Most values begin
     * routeExplainDetail, but the event type, marker id and scene type values do not.
     */
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_CONTENT = "routeExplainDetailContent";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_DATA_SOURCE = "routeExplainDetailDataSource";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_END_TIME = "routeExplainDetailEndTime";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_EVENT_TYPE = "routeExplainEventType";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_EXTRA_INFO = "routeExplainDetailExtraInfo";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_EXTRA_TAGS = "routeExplainDetailExtraTags";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_ICON = "routeExplainDetailIcon";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_LINE_LOCATION = "routeExplainDetailLineLocation";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_MARKER_ID = "routeExplainMarkerId";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_MARKER_LOCATION = "routeExplainDetailMarkerLocation";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_MARKER_TYPE = "routeExplainDetailMarkerType";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_PIC_URL = "routeExplainDetailPicUrl";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_SCENE_TYPE = "routeBelmeRixType";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_START_TIME = "routeExplainDetailStartTime";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_SUB_CONTENT = "routeExplainDetailSubContent";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_TITLE = "routeExplainDetailTitle";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_UPDATE_TIME = "routeExplainDetailUpdateTime";
    public static final String BUNDLE_KEY_ROUTE_EXPLAIN_VIDEO_URL = "routeExplainDetailVideoUrl";

    // 各服务的服务器地址
    public static final String CONFIG_AI_SERVICE_SERVER = "https://gw-h.navi.example/";
    /**
     * Base addresses grouped by service, with DEFAULT, PRO, PRE and TEST variants and in some
     * groups a TAIWAN or numbered TEST entry. Within a group DEFAULT and PRO often hold identical
     * text, so switching between them changes nothing. Of the seven calculate-route entries,
     * DEFAULT, NEW_PRO and PRO_SEVER share one address; the other four are distinct test hosts.
     */
    public static final String CONFIG_CALCULATE_DEFAULT_SERVER = "https://core.navi.example";
    public static final String CONFIG_CALCULATE_NEW_PRO_SERVER = "https://core.navi.example";
    public static final String CONFIG_CALCULATE_NEW_TEST5_SERVER = "https://test5.staging.example";
    public static final String CONFIG_CALCULATE_NEW_TEST_SERVER = "https://test9.staging.example";
    public static final String CONFIG_CALCULATE_PRO_SEVER = "https://core.navi.example";
    public static final String CONFIG_CALCULATE_TEST_SEVER_1 = "https://unitest1.navi.example";
    public static final String CONFIG_CALCULATE_TEST_SEVER_2 = "https://unitest2.navi.example";
    public static final String CONFIG_CAL_DEBUG_INFO_DEFAULT = "";
    /**
     * Close-road entries: DEFAULT and NEW_PRO are identical. ONLINE and the two numbered TEST
     * entries use a different path form from DEFAULT, PRE, PRO and TEST.
     */
    public static final String CONFIG_CLOSE_ROAD_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_NEW_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_NEW_PRO_SERVER = "https://gw-h.navi.example/basemap/car/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_NEW_TEST_SERVER = "https://h5test1.staging.example/basemap/car/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_ONLINE_SERVER = "https://uni-h.navi.example/basemap/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_TAIWAN_SERVER = "https://rich.overseas.example/basemap/overseas/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_TEST_SERVER_1 = "https://uni-htest1.navi.example/basemap/unimap_closedroad";
    public static final String CONFIG_CLOSE_ROAD_TEST_SERVER_2 = "https://uni-htest2.navi.example/basemap/unimap_closedroad";
    /**
     * Cloud-control hosts with no path; CloudControlConfig's test-env flag and test URL keys are
     * the related settings by name.
     */
    public static final String CONFIG_CLOUD_CONTROL_SERVER = "https://gw-h.navi.example";
    public static final String CONFIG_CLOUD_CONTROL_TEST_CARAPI_SERVER = "https://test.carapi.example";
    public static final String CONFIG_CLOUD_CONTROL_TEST_SERVER = "https://h5test12.staging.example";
    /**
     * Both green-wave entries end with a slash, so a path joined onto them should not start with
     * one.
     */
    public static final String CONFIG_GREEN_WAVE_SERVER = "https://gw-h.navi.example/";
    public static final String CONFIG_GREEN_WAVE_TEST_SERVER = "https://gw-test.staging.example/";
    public static final String CONFIG_GUIDE_DEBUG_INFO_DEFAULT = "";
    public static final String CONFIG_H_PRO_SERVER = "https://uni-h.navi.example";
    public static final String CONFIG_H_TEST_SERVER_1 = "https://uni-htest1.navi.example";
    public static final String CONFIG_H_TEST_SERVER_2 = "https://uni-htest2.navi.example";
    /**
     * Indoor entries: DEFAULT and PRO are the same text, and the PRE entry is also repeated as
     * ONE_MAP_PRE_SERVER_INDOOR.
     */
    public static final String CONFIG_INDOOR_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/indoormapx";
    public static final String CONFIG_INDOOR_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/indoormapx";
    public static final String CONFIG_INDOOR_PRO_SERVER = "https://gw-h.navi.example/basemap/car/indoormapx";
    public static final String CONFIG_INDOOR_TEST_SERVER = "https://h5test1.staging.example/basemap/car/indoormapx";
    public static final String CONFIG_LANE_GRADUAL_DEFAULT_SERVER = "https://gw-h.navi.example/guide_proxy/visual_server";
    public static final String CONFIG_LANE_GRADUAL_PRE_SERVER = "https://gw-prev.staging.example/guide_proxy_pre/visual_server";
    public static final String CONFIG_LANE_GRADUAL_PRO_SERVER = "https://gw-h.navi.example/guide_proxy/visual_server";
    public static final String CONFIG_LANE_GRADUAL_TEST_SERVER = "https://h5test1.staging.example/guide_proxy/visual_server";
    public static final String CONFIG_LOCATION_REPORT_PRO_SERVER = "https://core.navi.example";
    public static final String CONFIG_LOCATION_REPORT_TEST_SERVER = "https://coretest4.staging.example";
    /**
     * Map config has no DEFAULT entry, only NEW_PRE, NEW_PRO, NEW_TEST and TAIWAN.
     */
    public static final String CONFIG_MAP_CONFIG_NEW_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/config";
    public static final String CONFIG_MAP_CONFIG_NEW_PRO_SERVER = "https://gw-h.navi.example/basemap/car/config";
    public static final String CONFIG_MAP_CONFIG_NEW_TEST_SERVER = "https://h5test1.staging.example/basemap/car/config";
    public static final String CONFIG_MAP_CONFIG_TAIWAN_SERVER = "https://rich.overseas.example/basemap/overseas/config";
    /**
     * The two model test entries end in _URL instead of _SERVER, and only
     * CONFIG_MODEL_TEST_SERVER_URL ends with a slash.
     */
    public static final String CONFIG_MODEL_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/unity_model";
    public static final String CONFIG_MODEL_NEW_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/unity_model";
    public static final String CONFIG_MODEL_NEW_PRO_SERVER = "https://gw-h.navi.example/basemap/car/unity_model";
    public static final String CONFIG_MODEL_NEW_TEST_SERVER = "https://h5test1.staging.example/basemap/car/unity_model";
    public static final String CONFIG_MODEL_TEST_1_SERVER_URL = "https://vectortest-s1.staging.example/all-in-one-test/dev-hk-macao-0712/unity_model";
    public static final String CONFIG_MODEL_TEST_SERVER_URL = "https://landmark-test.storage.example/";
    /**
     * Offline-config entries are bare hosts with no path, unlike most service groups.
     */
    public static final String CONFIG_OFFLINE_CONFIG_DEFAULT_SERVER = "https://gw-h.navi.example";
    public static final String CONFIG_OFFLINE_CONFIG_NEW_PRE_SERVER = "https://gw-prev.staging.example";
    public static final String CONFIG_OFFLINE_CONFIG_NEW_PRO_SERVER = "https://gw-h.navi.example";
    public static final String CONFIG_OFFLINE_CONFIG_NEW_TEST_SERVER = "https://h5test1.staging.example";
    public static final String CONFIG_OFFLINE_CONFIG_TAIWAN_SERVER = "https://rich.overseas.example";
    public static final String CONFIG_ONE_MAP_DEFAULT_SERVER = "https://gw-h.navi.example/stylization_mapconfig/style_info";
    public static final String CONFIG_ONE_MAP_PRO_SERVER = "https://gw-h.navi.example/stylization_mapconfig/style_info";
    public static final String CONFIG_ONE_MAP_TEST_SERVER = "https://h5test1.staging.example/stylization_mapconfig/style_info";
    public static final String CONFIG_ONLINE_FEATURE_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/unimap_feature";
    public static final String CONFIG_ONLINE_FEATURE_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/unimap_feature";
    public static final String CONFIG_ONLINE_FEATURE_PRO_SERVER = "https://gw-h.navi.example/basemap/car/unimap_feature";
    public static final String CONFIG_ONLINE_FEATURE_TEST_1_SERVER = "https://vectortest-s1.staging.example/all-in-one-test/dev-hk-macao-0712/unimap_feature";
    public static final String CONFIG_ONLINE_FEATURE_TEST_SERVER = "https://h5test1.staging.example/basemap/car/unimap_feature";
    public static final String CONFIG_PANGU_NEW_PRO_SERVER = "https://core.navi.example";
    public static final String CONFIG_PANGU_NEW_TEST_SERVER = "https://test9.staging.example";
    public static final String CONFIG_PANGU_TAIWAN_SERVER = "https://core.overseas.example";
    public static final String CONFIG_RELEASED_URL = "https://core.navi.example";
    /**
     * The batch-rich and dynamic-info test addresses end in ?, so only query parameters go after
     * them. The other search entries end with a slash or a path.
     */
    public static final String CONFIG_SEARCH_BATCH_RICH_INFO_TEST_SERVER = "https://h5test1.staging.example/rest/navimap/2.0/batch/rich?";
    public static final String CONFIG_SEARCH_DYNAMIC_INFO_BYIDS_TEST_SERVER = "https://h5test1.staging.example/rest/navimap/2.0/dynamic?";
    public static final String CONFIG_SEARCH_PERFORM_INFO_TEST_SERVER = "https://dev2.carapi.example/";
    public static final String CONFIG_SEARCH_POI_POPULARITY_TEST_SERVER = "https://h5test3.staging.example/poi-aggr/poi-popularity/query";
    public static final String CONFIG_SEARCH_PRO_SERVER = "https://gw.navi.example/poisearch";
    public static final String CONFIG_SEARCH_RECOMMEND_DEST_TEST_SERVER = "https://coretest.staging.example/";
    /**
     * Nine numbered search test hosts; the entry names differ only in their trailing digit.
     */
    public static final String CONFIG_SEARCH_TEST_SERVER1 = "https://coretest1.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER2 = "https://coretest2.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER3 = "https://coretest3.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER4 = "https://coretest4.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER5 = "https://coretest5.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER6 = "https://coretest6.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER7 = "https://coretest7.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER8 = "https://coretest8.staging.example/";
    public static final String CONFIG_SEARCH_TEST_SERVER9 = "https://coretest9.staging.example/";
    public static final String CONFIG_SEARCH_WEATHER_INFO_TEST_SERVER = "https://h5test3.staging.example/map-weather/v1/batch-get-weathers";
    public static final String CONFIG_STYLIZATION_MODEL_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/stylization_model";
    public static final String CONFIG_STYLIZATION_MODEL_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/stylization_model";
    public static final String CONFIG_STYLIZATION_MODEL_PRO_SERVER = "https://gw-h.navi.example/basemap/car/stylization_model";
    public static final String CONFIG_STYLIZATION_MODEL_TEST_SERVER = "https://h5test1.staging.example/basemap/car/stylization_model";
    /**
     * The ending slash is not uniform across the tile entries: DEFAULT, NEW_PRO, NEW_TEST, PRO and
     * TEST_1/TEST_2 end with one, NEW_PRE, TAIWAN and TEST_3 do not. Code that appends a path
     * can't assume either form.
     */
    public static final String CONFIG_TILE_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/unimap_tile/";
    public static final String CONFIG_TILE_NEW_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/unimap_tile";
    public static final String CONFIG_TILE_NEW_PRO_SERVER = "https://gw-h.navi.example/basemap/car/unimap_tile/";
    public static final String CONFIG_TILE_NEW_TEST_SERVER = "https://h5test1.staging.example/basemap/car/unimap_tile/";
    public static final String CONFIG_TILE_PRO_SERVER = "https://uni-h.navi.example/basemap/unimap_tile/";
    public static final String CONFIG_TILE_TAIWAN_SERVER = "https://rich.overseas.example/basemap/overseas/unimap_tile";
    public static final String CONFIG_TILE_TEST_SERVER_1 = "https://uni-htest1.navi.example/basemap/unimap_tile/";
    public static final String CONFIG_TILE_TEST_SERVER_2 = "https://uni-htest2.navi.example/basemap/unimap_tile/";
    public static final String CONFIG_TILE_TEST_SERVER_3 = "https://vectortest-s1.staging.example/all-in-one-test/dev-hk-macao-0712/unimap_tile";
    public static final String CONFIG_TRAFFIC_DEFAULT_SERVER = "https://gw-h.navi.example/basemap/car/unimap_rtt";
    /**
     * The traffic-light entries are bare hosts, unlike the other traffic entries around them,
     * which carry a path.
     */
    public static final String CONFIG_TRAFFIC_LIGHT_DEFAULT_SERVER = "https://gw-h.navi.example";
    public static final String CONFIG_TRAFFIC_LIGHT_SERVER = "https://gw-h.navi.example";
    public static final String CONFIG_TRAFFIC_LIGHT_TEST_SERVER = "https://gw-test.staging.example";
    public static final String CONFIG_TRAFFIC_NEW_PRE_SERVER = "https://gw-prev.staging.example/basemap/car/unimap_rtt";
    public static final String CONFIG_TRAFFIC_NEW_PRO_SERVER = "https://gw-h.navi.example/basemap/car/unimap_rtt";
    public static final String CONFIG_TRAFFIC_NEW_TEST_SERVER = "https://h5test1.staging.example/basemap/car/unimap_rtt";
    public static final String CONFIG_TRAFFIC_ONLINE_SERVER = "https://uni-h.navi.example/basemap/unimap_rtt";
    public static final String CONFIG_TRAFFIC_TAIWAN_SERVER = "https://rich.overseas.example/basemap/overseas/unimap_rtt";
    public static final String CONFIG_TRAFFIC_TEST_SERVER_1 = "https://uni-htest1.navi.example/basemap/unimap_rtt";
    public static final String CONFIG_TRAFFIC_TEST_SERVER_2 = "https://uni-htest2.navi.example/basemap/unimap_rtt";
    public static final String CONFIG_TRAFFIC_TEST_SERVER_3 = "https://vectortest-s1.staging.example/all-in-one-test/dev-hk-macao-0712/unimap_rtt";

    public static final String IS_OPEN_PRECISE_FRAGMENT_FROM_MARKER_CLICK = "isOpenPreciseFragmentFromMarker";
    public static final String IS_SHOW_FAVORITE_MARKER = "isShowFavoriteMarker";
    public static final String IS_SUPPORT_ONE_MAP_CAP = "isSupportOneMapCap";

    /**
     * The BOOL, FLOAT, INT and STRING words in the key names state the value type only by name;
     * the key texts themselves carry no type.
     */
    public static final String KEY_BOOL_FIRST_INIT = "first_init";
    public static final String KEY_CLEAR_INPUT = "key_clear_input";
    public static final String KEY_ERROR_MSG = "errorMsg";
    public static final String KEY_FIRST_LEVEL_SUB_MARKER_LAYER_ID = "firstLevelSubMarkerLayerId";
    /**
     * Camera and lens keys: sensor height and width, confidence threshold, focal length, GL
     * version, field of view, and five intrinsic entries numbered 0 to 4, each stored under its
     * own key.
     */
    public static final String KEY_FLOAT_CAM_SENSOR_H = "cam_sensor_h";
    public static final String KEY_FLOAT_CAM_SENSOR_W = "cam_sensor_w";
    public static final String KEY_FLOAT_CONF_THRESHOLD = "confidence_threshold";
    public static final String KEY_FLOAT_FOCAL_LENGTH = "focal_length";
    public static final String KEY_FLOAT_GL_VERSION = "gl_version";
    public static final String KEY_FLOAT_LENS_FOV = "lens_fov";
    public static final String KEY_FLOAT_LENS_INTRINSIC_0 = "lens_interinsic_0";
    public static final String KEY_FLOAT_LENS_INTRINSIC_1 = "lens_interinsic_1";
    public static final String KEY_FLOAT_LENS_INTRINSIC_2 = "lens_interinsic_2";
    public static final String KEY_FLOAT_LENS_INTRINSIC_3 = "lens_interinsic_3";
    public static final String KEY_FLOAT_LENS_INTRINSIC_4 = "lens_interinsic_4";
    public static final String KEY_IMAGE_INDEX = "imageIndex";
    public static final String KEY_IMU_ANGLE_SETTING = "key_imu_angle_setting";
    public static final String KEY_INT_NITRO_AVAILABLE = "nitro_available";
    public static final String KEY_INT_NITRO_VERSION_CODE = "nitro_ver";
    /**
     * Preview height and width are separate keys, so a reader has to fetch both to get the full
     * preview size.
     */
    public static final String KEY_INT_PREVIEW_H = "preview_h";
    public static final String KEY_INT_PREVIEW_W = "preview_w";
    public static final String KEY_INT_UNTRUST_THRESHOLD = "untrust_threshold";
    public static final String KEY_IN_NOPOI_OR_OFFLINE_SCENE = "inNoPoiSceneOrOfflineScene";
    public static final String KEY_IS_AI_SEARCH = "isAiSearch";
    public static final String KEY_IS_AR_NAVI = "isArNavi";
    public static final String KEY_IS_CITY_CLICK = "isCityClick";
    public static final String KEY_IS_FAVORITE_POI = "isFavoritePoi";
    public static final String KEY_IS_LAST_PAGE = "lastPage";
    public static final String KEY_IS_MAIN_NODE = "isMainNode";
    public static final String KEY_IS_ON_LINE = "isOnLine";
    public static final String KEY_KEYWORD = "keyword";
    /**
     * Goes by name with the MARKER_ codes further down, which run from 0 to 22 with
     * MARKER_SEARCH_MAX_COUNT at 23.
     */
    public static final String KEY_MARKER_TYPE = "markerType";
    public static final String KEY_NEARBY_NAME = "nearbyName";
    public static final String KEY_POI_DYNAMIC_INFO = "poiDynamicInfo";
    public static final String KEY_RECOMMEND_PARK_LABEL = "recommendParkLabel";
    public static final String KEY_RECOMMEND_PARK_SUB_MARKER_OVERLAY_ID = "recommendSubMarkerOverlayId";
    public static final String KEY_RICH_INFO_PIC_LIST = "richInfoPicList";
    public static final String KEY_ROAD_TRIP_POI_OVERLAY_ID = "roadTripPoiOverlayId";
    public static final String KEY_ROUTE_ID = "routeId";
    public static final String KEY_SEARCH_ALONG_THE_WAY_MARKER_LAYER_ID = "searchAlongTheWayMarkerLayerId";
    public static final String KEY_SEARCH_BY_ROUTE_CATEGORY = "searchByRouteCategory";
    public static final String KEY_SEARCH_CENTER_OVERLAY_ID = "searchCenterOverlayId";
    public static final String KEY_SEARCH_FILTER = "searchFilter";
    /**
     * The radius and the expand-radius flag are separate keys, so one can be sent without the
     * other.
     */
    public static final String KEY_SEARCH_NEARBY_IS_EXPAND_RADIUS = "isExpandRadius";
    public static final String KEY_SEARCH_NEARBY_RADIUS = "searchNearbyRadius";
    public static final String KEY_SECOND_LEVEL_SUB_MARKER_LAYER_ID = "secondLevelSubMarkerLayerId";
    public static final String KEY_SELECT_INDEX = "selectIndex";
    public static final String KEY_SHOW_BMW_AD_SIMULATION = "key_show_bmw_ad_simulation";
    public static final String KEY_SHOW_ERROR_MSG = "showErrorMsg";
    public static final String KEY_STRING_GL_MODEL = "gl_model";
    public static final String KEY_STRING_GL_VENDOR = "gl_vendor";
    public static final String KEY_STRING_QIMEI = "qimei";
    /**
     * Many KEY_SWITCH_ entries have a KEY_VALUE_ twin with the same suffix, such as
     * KEY_SWITCH_PIP_FPS and KEY_VALUE_PIP_FPS. The ENABLE_CONFIG_ switches pair with
     * KEY_VALUE_CONFIG_ entries, dropping ENABLE. The pairing lives only in the names; nothing in
     * the code ties a switch to its value.
     */
    public static final String KEY_SWITCH_4K_DISABLE_ENTER_LANE = "key_switch_4k_disable_enter_lane";
    public static final String KEY_SWITCH_CAR_LOGO_WRAP_ANGLE = "key_switch_car_logo_wrap_angle";
    public static final String KEY_SWITCH_COMPASS_WRAP_ANGLE = "key_switch_compass_wrap_angle";
    public static final String KEY_SWITCH_DISABLE_RECOMMEND_LANE = "key_switch_disable_recommend_lane";
    public static final String KEY_SWITCH_ENABLE_CITY_LANE = "key_switch_enable_city_lane";
    /**
     * Eight ENABLE_CONFIG_ switches, each with a KEY_VALUE_CONFIG_ key of the same suffix further
     * down.
     */
    public static final String KEY_SWITCH_ENABLE_CONFIG_AREA_LINE_END_GRADIENT_LENGTH = "key_switch_enable_config_area_line_end_gradient_length";
    public static final String KEY_SWITCH_ENABLE_CONFIG_AREA_LINE_LENGTH = "key_switch_enable_config_area_line_length";
    public static final String KEY_SWITCH_ENABLE_CONFIG_GUIDE_AREA_STROKE_WIDTH = "key_switch_enable_config_guide_area_stroke_width";
    public static final String KEY_SWITCH_ENABLE_CONFIG_HIDDEN_DISTANCE_INTERSECTION = "key_switch_enable_config_hidden_distance_intersection";
    public static final String KEY_SWITCH_ENABLE_CONFIG_PARK_WALK_ARROW_SPACE = "key_switch_enable_config_park_walk_arrow_space";
    public static final String KEY_SWITCH_ENABLE_CONFIG_RECOMMEND_TEXT_BUFFER_DISTANCE = "key_switch_enable_config_recommend_text_buffer_distance";
    public static final String KEY_SWITCH_ENABLE_CONFIG_RECOMMEND_TEXT_DISTANCE = "key_switch_enable_config_recommend_text_distance";
    public static final String KEY_SWITCH_ENABLE_CONFIG_RECOMMEND_TEXT_FADE_SPEED = "key_switch_enable_config_recommend_text_fade_speed";
    /**
     * The lane-gradual switch goes with three KEY_VALUE_LANE_GRADUAL_ alpha keys below, for
     * element, fence and road, rather than a single value.
     */
    public static final String KEY_SWITCH_ENABLE_LANE_GRADUAL = "key_switch_enable_lane_gradual";
    public static final String KEY_SWITCH_ENABLE_TURN_BUBBLE = "key_switch_enable_turn_bubble";
    public static final String KEY_SWITCH_FLOW_LIGHT_STATUS = "key_switch_flow_light_status";
    public static final String KEY_SWITCH_FORCE_ROAD_LEVEL_LOCATION = "key_switch_force_road_level_location";
    public static final String KEY_SWITCH_GRADUAL_STATUS = "key_switch_gradual_status";
    public static final String KEY_SWITCH_GUIDE_AREA_LEVEL = "key_switch_guide_area_level";
    public static final String KEY_SWITCH_GUIDE_LINE_GO_THROUGH_CROSS = "key_switch_guide_line_go_through_cross";
    /**
     * Ten locator-size switches (AD lane HD and SD, change time, cruise HD and SD, indoor, main,
     * navi HD and SD, tunnel HD). The ten KEY_VALUE_LOCATOR_SIZE_ keys and the LOCATOR_SIZE_
     * numbers at the end of the class use the same suffixes.
     */
    public static final String KEY_SWITCH_LOCATOR_SIZE_ADLANE_HD = "key_switch_locator_size_adlane_hd";
    public static final String KEY_SWITCH_LOCATOR_SIZE_ADLANE_SD = "key_switch_locator_size_adlane_sd";
    public static final String KEY_SWITCH_LOCATOR_SIZE_CHANGE_TIME = "key_switch_locator_size_change_time";
    public static final String KEY_SWITCH_LOCATOR_SIZE_CRUISE_HD = "key_switch_locator_size_cruise_hd";
    public static final String KEY_SWITCH_LOCATOR_SIZE_CRUISE_SD = "key_switch_locator_size_cruise_sd";
    public static final String KEY_SWITCH_LOCATOR_SIZE_INDOOR = "key_switch_locator_size_indoor";
    public static final String KEY_SWITCH_LOCATOR_SIZE_MAIN = "key_switch_locator_size_main";
    public static final String KEY_SWITCH_LOCATOR_SIZE_NAVI_HD = "key_switch_locator_size_navi_hd";
    public static final String KEY_SWITCH_LOCATOR_SIZE_NAVI_SD = "key_switch_locator_size_navi_sd";
    public static final String KEY_SWITCH_LOCATOR_SIZE_TUNNEL_HD = "key_switch_locator_size_tunnel_hd";
    public static final String KEY_SWITCH_NERD_USE_NEW_CACHE_CLEAN = "key_switch_nerd_use_new_cache_clean";
    public static final String KEY_SWITCH_NIO_LOGCAT_OUTPUT = "key_switch_nio_logcat_output";
    public static final String KEY_SWITCH_OPEN_MANUAL_SECOND_HAD_REQUEST = "key_switch_open_manual_second_had_request";
    public static final String KEY_SWITCH_OPEN_RANDOM_PACKAGE_LOSS = "key_switch_force_open_random_package_loss";
    public static final String KEY_SWITCH_OVERLAY_REQ_MODE_DEBUG = "key_switch_overlay_req_mode_debug";
    /**
     * Five picture-in-picture keys (fps, scale level, skew angle, x and y offset), each with a
     * KEY_VALUE_PIP_ twin.
     */
    public static final String KEY_SWITCH_PIP_FPS = "key_switch_pip_fps";
    public static final String KEY_SWITCH_PIP_SCALE_LEVEL = "key_switch_pip_scale_level";
    public static final String KEY_SWITCH_PIP_SKEW_ANGLE = "key_switch_pip_skew_angle";
    public static final String KEY_SWITCH_PIP_X_OFFSET = "key_switch_pip_x_offset";
    public static final String KEY_SWITCH_PIP_Y_OFFSET = "key_switch_pip_y_offset";
    /**
     * Satellite switches cover navi and route list, while the terrain switches below add main as a
     * third scene.
     */
    public static final String KEY_SWITCH_SATELLITE_NAVI = "key_switch_satellite_navi";
    public static final String KEY_SWITCH_SATELLITE_ROUTELIST = "key_switch_satellite_routelist";
    public static final String KEY_SWITCH_SHADOW = "key_switch_shadow";
    public static final String KEY_SWITCH_SHOW_GUIDE_LINE_MODE = "key_switch_show_guide_line_mode";
    public static final String KEY_SWITCH_TB_ARROW_DISABLE_SCALE = "key_switch_tb_arrow_disable_scale";
    public static final String KEY_SWITCH_TERRAIN_MAIN = "key_switch_terrain_main";
    public static final String KEY_SWITCH_TERRAIN_NAVI = "key_switch_terrain_navi";
    public static final String KEY_SWITCH_TERRAIN_ROUTELIST = "key_switch_terrain_routelist";
    /**
     * Two distance and length pairs, one for cruise and one for navi, grouped by name with
     * KEY_TRIGGER_CALC_SWITCH.
     */
    public static final String KEY_TRIGGER_CALC_CRUISE_OPEN_DISTANCE = "key_trigger_calc_cruise_open_distance";
    public static final String KEY_TRIGGER_CALC_CRUISE_OPEN_LENGTH = "key_trigger_calc_cruise_open_length";
    public static final String KEY_TRIGGER_CALC_NAVI_OPEN_DISTANCE = "key_trigger_calc_navi_open_distance";
    public static final String KEY_TRIGGER_CALC_NAVI_OPEN_LENGTH = "key_trigger_calc_navi_open_length";
    public static final String KEY_TRIGGER_CALC_SWITCH = "key_trigger_calc_switch";
    /**
     * Feedback item keys for position, record time and the record itself, each stored separately.
     */
    public static final String KEY_USER_FEEDBACK_ITEM_POSITION = "key_user_feedback_item_position";
    public static final String KEY_USER_FEEDBACK_ITEM_RECORD_TIME = "key_user_feedback_item_record_time";
    public static final String KEY_USER_FEEDBACK_RECORD_ITEM = "key_user_feedback_record_item";
    public static final String KEY_VALUE_CAR_LOGO_WRAP_ANGLE = "key_value_car_logo_wrap_angle";
    public static final String KEY_VALUE_COMPASS_WRAP_ANGLE = "key_value_compass_wrap_angle";
    public static final String KEY_VALUE_CONFIG_AREA_LINE_END_GRADIENT_LENGTH = "key_value_config_area_line_end_gradient_length";
    public static final String KEY_VALUE_CONFIG_AREA_LINE_LENGTH = "key_value_config_area_line_length";
    public static final String KEY_VALUE_CONFIG_GUIDE_AREA_STROKE_WIDTH = "key_value_config_guide_area_stroke_width";
    public static final String KEY_VALUE_CONFIG_HIDDEN_DISTANCE_INTERSECTION = "key_value_config_hidden_distance_intersection";
    public static final String KEY_VALUE_CONFIG_PARK_WALK_ARROW_SPACE = "key_value_config_park_walk_arrow_space";
    public static final String KEY_VALUE_CONFIG_RECOMMEND_TEXT_BUFFER_DISTANCE = "key_value_config_recommend_text_buffer_distance";
    public static final String KEY_VALUE_CONFIG_RECOMMEND_TEXT_DISTANCE = "key_value_config_recommend_text_distance";
    public static final String KEY_VALUE_CONFIG_RECOMMEND_TEXT_FADE_SPEED = "key_value_config_recommend_text_fade_speed";
    public static final String KEY_VALUE_GUIDE_AREA_LEVEL = "key_value_guide_area_level";
    public static final String KEY_VALUE_LANE_GRADUAL_ELEM_ALPHA = "key_value_lane_gradual_elem_alpha";
    public static final String KEY_VALUE_LANE_GRADUAL_FENCE_ALPHA = "key_value_lane_gradual_fence_alpha";
    public static final String KEY_VALUE_LANE_GRADUAL_ROAD_ALPHA = "key_value_lane_gradual_road_alpha";
    public static final String KEY_VALUE_LOCATOR_SIZE_ADLANE_HD = "key_value_locator_size_adlane_hd";
    public static final String KEY_VALUE_LOCATOR_SIZE_ADLANE_SD = "key_value_locator_size_adlane_sd";
    public static final String KEY_VALUE_LOCATOR_SIZE_CHANGE_TIME = "key_value_locator_size_change_time";
    public static final String KEY_VALUE_LOCATOR_SIZE_CRUISE_HD = "key_value_locator_size_cruise_hd";
    public static final String KEY_VALUE_LOCATOR_SIZE_CRUISE_SD = "key_value_locator_size_cruise_sd";
    public static final String KEY_VALUE_LOCATOR_SIZE_INDOOR = "key_value_locator_size_indoor";
    public static final String KEY_VALUE_LOCATOR_SIZE_MAIN = "key_value_locator_size_main";
    public static final String KEY_VALUE_LOCATOR_SIZE_NAVI_HD = "key_value_locator_size_navi_hd";
    public static final String KEY_VALUE_LOCATOR_SIZE_NAVI_SD = "key_value_locator_size_navi_sd";
    public static final String KEY_VALUE_LOCATOR_SIZE_TUNNEL_HD = "key_value_locator_size_tunnel_hd";
    /**
     * Goes with KEY_SWITCH_OVERLAY_REQ_MODE_DEBUG above, the one switch whose twin drops the DEBUG
     * word.
     */
    public static final String KEY_VALUE_OVERLAY_REQ_MODE = "key_value_overlay_req_mode";
    public static final String KEY_VALUE_PIP_FPS = "key_value_pip_fps";
    public static final String KEY_VALUE_PIP_SCALE_LEVEL = "key_value_pip_scale_level";
    public static final String KEY_VALUE_PIP_SKEW_ANGLE = "key_value_pip_skew_angle";
    public static final String KEY_VALUE_PIP_X_OFFSET = "key_value_pip_x_offset";
    public static final String KEY_VALUE_PIP_Y_OFFSET = "key_value_pip_y_offset";
    public static final String KEY_VIA_OVERLAY_ID = "viaOverlayId";

    /**
     * Declared out of numeric order; a lower number means higher performance, so sorting ascending
     * puts HIGH first.
     */
    public static final int MACHINE_PERFORMANCE_HIGH = 0;
    public static final int MACHINE_PERFORMANCE_LOW = 2;
    public static final int MACHINE_PERFORMANCE_MEDIUM = 1;

    /**
     * Click events as ints: NONE 0, OVERVIEW 1, AR enter 2, AR exit 3, navi continue 4.
     * MAP_OPERATE_TYPE_NONE is a String and belongs to a different scheme from these ints.
     */
    public static final int MAP_AR_ENTER_CLICKED_EVENT = 2;
    public static final int MAP_AR_EXIT_CLICKED_EVENT = 3;
    public static final int MAP_NAVI_CONTINUE_CLICKED_EVENT = 4;
    public static final int MAP_NONE_CLICKED_EVENT = 0;
    public static final String MAP_OPERATE_TYPE_NONE = "none";
    public static final int MAP_OVERVIEW_CLICKED_EVENT = 1;
    /**
     * DEFAULT and PRO hold the same address; TAIWAN and the two numbered TEST entries are separate
     * hosts.
     */
    public static final String MAP_TILE_LAYER_DEFAULT_SERVER = "https://core.navi.example";
    public static final String MAP_TILE_LAYER_PRO_SERVER = "https://core.navi.example";
    public static final String MAP_TILE_LAYER_TAIWAN_SERVER = "https://core.overseas.example";
    public static final String MAP_TILE_LAYER_TEST_SERVER_1 = "https://unitest1.navi.example";
    public static final String MAP_TILE_LAYER_TEST_SERVER_2 = "https://unitest2.navi.example";

    /**
     * Marker codes are listed by name, not by value. The 21 codes take every number from 0 to 22
     * except 4 and 5, with no duplicates, and MARKER_SEARCH_MAX_COUNT below is 23, one more than
     * the largest code.
     */
    public static final int MARKER_CONVENIENCE_STORE = 16;
    public static final int MARKER_MILK_TEA_SHOP = 15;
    public static final int MARKER_RECOMMENDATION_PARK = 3;
    public static final int MARKER_RECOMMENDATION_PARK_BAYS = 17;
    public static final int MARKER_ROUTE_LIST_CHARGE_STATION_RECOMMEND = 22;
    public static final int MARKER_ROUTE_LIST_PARK_RECOMMEND = 21;
    public static final int MARKER_SEARCH_BANK = 12;
    public static final int MARKER_SEARCH_CHARGING_STATION = 7;
    public static final int MARKER_SEARCH_DELICACY = 6;
    public static final int MARKER_SEARCH_FASTEST = 1;
    public static final int MARKER_SEARCH_FAST_NEAREST = 9;
    public static final int MARKER_SEARCH_GAS_STATION = 18;
    public static final int MARKER_SEARCH_HOSPITAL = 13;
    public static final int MARKER_SEARCH_HOTEL = 10;
    /**
     * One more than the highest marker code, 22; a new code at 23 or above would go past it.
     */
    public static final int MARKER_SEARCH_MAX_COUNT = 23;
    public static final int MARKER_SEARCH_NEAREST = 2;
    public static final int MARKER_SEARCH_NORMAL = 0;
    public static final int MARKER_SEARCH_PARKING_LOT = 20;
    public static final int MARKER_SEARCH_ROUTE = 8;
    public static final int MARKER_SEARCH_SCENIC_AREA = 11;
    public static final int MARKER_SEARCH_SERVICE_AREA = 19;
    public static final int MARKER_SEARCH_TOILET = 14;

    /**
     * Entry scale-level bounds: a span of 9 levels between 12 and 21.
     */
    public static final int MAX_SCALE_LEVEL_CACHE_IN_ENTRY = 21;
    public static final int MIN_SCALE_LEVEL_CACHE_IN_ENTRY = 12;

    /**
     * The plain and AD variants differ only in minimum display level, 19 against 20; the maximum
     * level 23 and the behind and front scopes of 30 and 120 match. The front scope is four times
     * the behind scope.
     */
    public static final int OBSTACLE_MODELS_MAX_DISPLAY_LEVEL = 23;
    public static final int OBSTACLE_MODELS_MAX_DISPLAY_LEVEL_AD = 23;
    public static final int OBSTACLE_MODELS_MIN_DISPLAY_LEVEL = 19;
    public static final int OBSTACLE_MODELS_MIN_DISPLAY_LEVEL_AD = 20;
    public static final int OBSTACLE_MODELS_SCOPE_OF_DISPLAY_BEHIND = 30;
    public static final int OBSTACLE_MODELS_SCOPE_OF_DISPLAY_BEHIND_IN_AD = 30;
    public static final int OBSTACLE_MODELS_SCOPE_OF_DISPLAY_FRONT = 120;
    public static final int OBSTACLE_MODELS_SCOPE_OF_DISPLAY_FRONT_IN_AD = 120;

    /**
     * Both long, and ONE_HUNDRED_KILOMETER is 100 × ONE_KILOMETER, so the unit is one thousandth
     * of a kilometre.
     */
    public static final long ONE_HUNDRED_KILOMETER = 100000L;
    public static final long ONE_KILOMETER = 1000L;

    /**
     * Unlike the other ONE_MAP_PRE_SERVER_ entries, this one is a name=value string rather than a
     * base address.
     */
    public static final String ONE_MAP_PRE_SERVER_CALCULATE_ROUTE = "guide_hd=trpc.tpid.HDData.Pre";
    /**
     * Each of these has the same text as the matching CONFIG_*_PRE_SERVER entry (close road,
     * indoor, lane gradual, map config, model, offline config, tile, traffic), so the pre-release
     * set exists twice and both copies have to be changed together.
     */
    public static final String ONE_MAP_PRE_SERVER_CLOSE_ROAD = "https://gw-prev.staging.example/basemap/car/unimap_closedroad";
    public static final String ONE_MAP_PRE_SERVER_INDOOR = "https://gw-prev.staging.example/basemap/car/indoormapx";
    public static final String ONE_MAP_PRE_SERVER_LANE_GRADUAL = "https://gw-prev.staging.example/guide_proxy_pre/visual_server";
    public static final String ONE_MAP_PRE_SERVER_MAP_CONFIG = "https://gw-prev.staging.example/basemap/car/config";
    public static final String ONE_MAP_PRE_SERVER_MODEL_L4 = "https://gw-prev.staging.example/basemap/car/unity_model";
    public static final String ONE_MAP_PRE_SERVER_OFFLINE_CONFIG = "https://gw-prev.staging.example";
    public static final String ONE_MAP_PRE_SERVER_TILE_NERD = "https://gw-prev.staging.example/basemap/car/unimap_tile";
    public static final String ONE_MAP_PRE_SERVER_TRAFFIC = "https://gw-prev.staging.example/basemap/car/unimap_rtt";

    /**
     * A String, not an int, so it matches only a score compared as text with equals; an int 1 does
     * not match.
     */
    public static final String PARKING_SCORE_HIGH = "1";

    /**
     * Sunny, cloudy and overcast live under skybox/, while fog, rain, sandstorm and snow live
     * under skybox_other/, so both folders must be present for every weather to resolve.
     */
    public static final String PATH_SKY_DYNAMIC_BOX_CLOUDY = "skybox/skybox_cloudy";
    public static final String PATH_SKY_DYNAMIC_BOX_FOG = "skybox_other/skybox_fog";
    public static final String PATH_SKY_DYNAMIC_BOX_OVERCAST = "skybox/skybox_overcast";
    public static final String PATH_SKY_DYNAMIC_BOX_RAIN = "skybox_other/skybox_rain";
    public static final String PATH_SKY_DYNAMIC_BOX_SANDSTORM = "skybox_other/skybox_duststorm";
    public static final String PATH_SKY_DYNAMIC_BOX_SNOW = "skybox_other/skybox_snow";
    public static final String PATH_SKY_DYNAMIC_BOX_SUNNY = "skybox/skybox_sunny";
    /**
     * Ends with a slash so a file name can be appended, while RES_NAME_SPHERE_RES below is the
     * same text without one.
     */
    public static final String PATH_SPHERE_RES = "sphere_res/";

    /**
     * Server presets 0 to 3: normal 0, pre 1, Taiwan 2, custom 3, declared out of numeric order.
     */
    public static final int QUICK_SWITCH_CUSTOME_SERVER = 3;
    public static final int QUICK_SWITCH_NORMAL_SERVER = 0;
    public static final int QUICK_SWITCH_PRE_SERVER = 1;
    public static final int QUICK_SWITCH_TAIWAN_SERVER = 2;

    /**
     * RES_NAME_CAR_LOGO_BASE and RES_NAME_USER_FB_CATEGORY_ICON end with an underscore, ready to
     * take a suffix; RES_NAME_USER_FB_CATEGORY_SHIPY_ID is the category text without it.
     */
    public static final String RES_NAME_CAR_LOGO_BASE = "res_car_logo_game_ip_";
    public static final String RES_NAME_PARK_CHANGE_BRAND = "res_park_chargePile_brand_icon";
    public static final String RES_NAME_SECURITY_WARNING = "security_warning_res";
    public static final String RES_NAME_SKY_DYNAMIC_BOX = "sky_dynamic_box";
    public static final String RES_NAME_SKY_DYNAMIC_BOX_OTHER = "sky_dynamic_box_other";
    public static final String RES_NAME_SKY_RAIN_SNOW = "sky_rain_snow";
    public static final String RES_NAME_SPHERE_RES = "sphere_res";
    public static final String RES_NAME_STYLIZATION = "res_stylization";
    public static final String RES_NAME_USER_FB_CATEGORY_ICON = "user_fb_category_";
    public static final String RES_NAME_USER_FB_CATEGORY_SHIPY_ID = "user_fb_category";

    /**
     * Entry scale and skew keys carry FLOAT in their names, while the two cruise scale keys do not
     * name a type.
     */
    public static final String SP_KEY_ENTRY_SCALE_LEVEL_FLOAT_USER = "sp_key_entry_scale_level_float_user";
    public static final String SP_KEY_ENTRY_SKEW_ANGLE_FLOAT_USER = "sp_key_entry_skew_angle_float_user";
    public static final String SP_KEY_HD_CRUISE_SCALE_LEVEL_USER = "sp_key_hd_cruise_scale_level_user";
    public static final String SP_KEY_SD_CRUISE_SCALE_LEVEL_USER = "sp_key_sd_cruise_scale_level_user";

    public static final String TOPIC_SECURITY_WARNING = "/pangu/nav_safety_alert";

    /**
     * Loading-dialog commands: 0 hides, 1 shows.
     */
    public static final int USER_FB_HIDE_LOADING_DIALOG = 0;
    public static final int USER_FB_SHOW_LOADING_DIALOG = 1;
    public static final String USER_FEEDBACK_IMG_ORIENTATION = "userFeedbackImageOrientation";
    public static final String USER_FEEDBACK_IMG_PATH = "userFeedbackImagePath";
    /**
     * The feedback paths each begin with a slash, and USER_FEEDBACK_RELEASE_SERVER, TEST1_SERVER
     * and TEST2_SERVER each end without one, so joining a server and a path by plain concatenation
     * gives exactly one slash.
     */
    public static final String USER_FEEDBACK_ISSUE_LIST = "/athena/api/ugc/smart_driver_list";
    public static final String USER_FEEDBACK_ISSUE_TYPES = "/ugc_ticket/v1/smart_drive_report/issue_types";
    public static final String USER_FEEDBACK_NEW_TICKET = "/ugc_ticket/v1/smart_drive_report/new_ticket";
    public static final String USER_FEEDBACK_RELEASE_SERVER = "https://gw-h.navi.example";
    public static final String USER_FEEDBACK_SUPPLEMENT_INFO = "/ugc_ticket/v1/smart_drive_report/ticket_modify";
    public static final String USER_FEEDBACK_TEST1_SERVER = "https://h5test1.staging.example";
    public static final String USER_FEEDBACK_TEST2_SERVER = "https://h5test2.staging.example";

    /**
     * Logo types start at 1, so 0 matches neither HUN_YUAN nor AVATAR.
     */
    public static class VehicleLogoType {
        public static final int HUN_YUAN = 1;
        public static final int AVATAR = 2;
    }

    /**
     * HD is 0, SD 1 and satellite 2, so a mode of 0 selects HD.
     */
    public static class SettingNaviMode {
        public static final int HD = 0;
        public static final int SD = 1;
        public static final int SATELLITE = 2;
    }

    /**
     * Enum constants keep declaration order for ordinal() and values(), so inserting one in the
     * middle shifts the ordinals of the ones after it.
     */
    public enum SettingTTSActionType {
        CHOSE_VOICE,
        DOWNLOAD_VOICE,
        PAUSE_VOICE
    }

    /**
     * NONE is first, so its ordinal is 0; the trailing comma after the last constant is allowed in
     * Java.
     */
    public enum RecommendParkListType {
        NONE,
        PARKINFO,
        PARKAREAINFO,
        PARKAREASHOWWITHFLOORLIST,
    }

    /**
     * NORMAL is 2 and MULTI 3; MULTI equals MAX_ROUTE_COUNT.
     */
    public static class RoutePlanQuantityType{
        public static final int NORMAL = 2;
        public static final int MULTI = 3;
    }
    
    public enum LocationStatus {
        STRONG,
        WEAK,
        INTELLIGENTPOSITIONING,
    }

    /**
     * Six modes numbered 0 to 5 with no gaps.
     */
    public static class NaviMode {
        public static final int NORMAL_MODE = 0;
        public static final int DRIVING_MODE = 1;
        public static final int WALKING_MODE = 2;
        public static final int BUS_MODE = 3;
        public static final int LANE_NAVIGATION_MODE = 4;
        public static final int ROUTE_MODE = 5;
    }

    /**
     * The codes skip 7 and go on to 8 and 9, so no mode has the value 7.
     */
    public static class LocationMode {
        public static final int LOCATION_MODE_GPS = 0; //仅使用GPS绝对定位模式
        public static final int LOCATION_MODE_INS = 1; //仅使用INS惯性定位模式
        public static final int LOCATION_MODE_VPS = 2; //仅使用VPS定位模式
        public static final int LOCATION_MODE_FROM_CONFIG = 3; //从路网拿到的Mode
        public static final int LOCATION_MODE_THIRD_VISION = 4;
        public static final int LOCATION_MODE_GPS_SPEED = 5; //使用gps数据做tgis填充,手机加速
        public static final int LOCATION_MODE_PHONE_TRK = 6; //手机里程计模式
        public static final int LOCATION_MODE_COD = 8; //码盘模式
        public static final int LOCATION_MODE_DRBACK_PLAYBACK = 9; //码盘模式回灌间接用手机数据模拟码盘里程计
    }

    public static class RouteLineWidthScene {
        public static final int ROUTE_LINE_WIDTH_IN_ROUTE_SCENE = 0;
        public static final int ROUTE_LINE_WIDTH_IN_NAVI_SCENE = 1;
    }

    /**
     * KEY_BUILDING_LIGHT_PERCENT is a different key from MapShellConfigKey.KEY_MAP_BUILDING_LIGHT,
     * so the two are read and written independently.
     */
    public static class BuildingLightConfig {
        public static final String KEY_BUILDING_LIGHT_PERCENT = "key_building_light_percent";
    }

    /**
     * Speed multipliers 1, 2, 4 and 10; values such as 3 or 5 have no constant.
     */
    public static class SimulateSpeedConfig {
        public static final String KEY_SIMULATE_SPEED = "key_simulate_speed";
        public static final int SIMULATE_SPEED_1_X = 1;
        public static final int SIMULATE_SPEED_2_X = 2;
        public static final int SIMULATE_SPEED_4_X = 4;
        public static final int SIMULATE_SPEED_10_X = 10;
    }

    public static class SkyBoxConfig {
        public static final String KEY_RAIN_SNOW_DURATION = "key_rain_snow_duration";
        public static final String KEY_SKYBOX_ANIM_DURATION = "key_skybox_anim_duration";
    }

    /**
     * The enable flag and the URL are two keys, so a test URL can be stored while the test
     * environment stays off.
     */
    public static class CloudControlConfig {
        public static final String KEY_CLOUD_CONTROL_TEST_ENV_ENABLE = "key_cloud_control_test_env_enable";
        public static final String KEY_CLOUD_CONTROL_TEST_URL = "key_cloud_control_test_url";
    }

    public static class MapShellConfigKey {
        public static final String KEY_MAP_BUILDING_LIGHT = "key_map_building_light";
        public static final String KEY_MAP_CONFIG_UPDATE = "key_map_config_update";
        public static final String KEY_MAP_DATA_DOWNLOAD = "key_map_data_download";
        public static final String KEY_MAP_ENABLE_DEBUG_FRAME = "key_map_enable_debug_frame";
        public static final String KEY_MAP_HAND_DRAW_MAP = "key_map_hand_draw_map";
        public static final String KEY_MAP_MARKER_RENDER_DEBUG_ENABLE = "key_map_marker_render_debug_enable";
        public static final String KEY_MAP_PROPERTY_CONFIG = "key_map_property_config";
        public static final String KEY_MAP_ROAD_CLOSURE = "key_map_road_closure";
        public static final String KEY_MAP_ROAD_CONDITION = "key_map_road_condition";
        public static final String KEY_MAP_STYLIZATION_ENABLE = "key_map_stylization_enable";
        public static final String KEY_MAP_TEST_ENV_EXT_DOMAIN_NAME = "key_map_test_env_ext_domain_name";
    }

    // AR导航设置的开关项
    public static class ArNaviConfigKey {
        public static final String KEY_DEFAULT_NAVI_TYPE_IS_ARNAVI = "key_default_navi_type_is_arnavi";
        public static final String KEY_OPEN_LOG_WINDOW_DURING = "key_show_log_window_during";
        public static final String KEY_OPEN_LOG_WINDOW_TIME_STAMP = "key_show_log_window_timestamp";
        public static final String KEY_SHOW_LOG_FLOATING_WINDOW = "key_show_log_window";
    }

    /**
     * The five switch keys name the same five resources as ResourceType's five codes (overlay, sky
     * box, sphere map, global light, stylization). The source values are 0 for the SD card and 1
     * for local resources. Interface fields are implicitly public static final.
     */
    public interface SdcardResourceSwitch {
        String KEY_GLOBAL_LIGHT_RESOURCE_SWITCH = "key_global_light_resource_switch";
        String KEY_OVERLAY_RESOURCE_SWITCH = "key_overlay_resource_switch";
        String KEY_SKY_BOX_RESOURCE_SWITCH = "key_sky_box_resource_switch";
        String KEY_SPHERE_MAP_RESOURCE_SWITCH = "key_sphere_map_resource_switch";
        String KEY_STYLIZATION_RESOURCE_SWITCH = "key_stylization_resource_switch";
        int RESOURCE_FROM_SDCARD = 0;
        int RESOURCE_FROM_LOCAL = 1;
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so nothing can find it by
     * reflection at runtime. Its five int members run from 100 to 104 and are implicitly public
     * static final, like interface fields.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceType {
        int RESOURCE_TYPE_OVERLAY = 100;
        int RESOURCE_TYPE_SKY_BOX = 101;
        int RESOURCE_TYPE_SPHERE_MAP = 102;
        int RESOURCE_TYPE_GLOBAL_LIGHT = 103;
        int RESOURCE_TYPE_STYLIZATION = 104;
    }

    /**
     * Status codes 1 and 2; 0 matches neither.
     */
    public interface JunctionMapStatus {
        int JUNCTION_MAP_STATUS_SUCCESS = 1;
        int JUNCTION_MAP_STATUS_CLOSE = 2;
    }

    /**
     * The parameter names match the ParamPageGoToPoi field names (isAvoidJam becomes avoidJam, and
     * so on), and START_NODE and END_NODE share text with KEY_START_NODE and KEY_END_NODE.
     */
    public interface GoHomeOrCompany {
        //参数名字
        String PARAM_NAME_IS_GO_HOME = "isGoHome";
        String PARAM_NAME_IS_SHORT_TIME = "shortTime";
        String PARAM_NAME_IS_ROAD_PRIORITY = "roadPriority";
        String PARAM_NAME_IS_AVOID_JAM = "avoidJam";
        String PARAM_NAME_IS_HIGHWAY_FIRST = "highwayFirst";
        String PARAM_NAME_IS_NO_HIGHWAY = "noHighway";
        String PARAM_NAME_IS_NO_TOLL = "noToll";
        String PARAM_NAME_AVOID_RESTRICTION = "avoidRestriction";
        String PARAM_NAME_START_NODE = "startNode";
        String PARAM_NAME_END_NODE = "endNode";
        String PARAM_NAME_VIA_POI_LIST = "viaPoiList";
        String PARAM_NAME_MAP_DIRECTION_MODE = "mapDirectionMode";
        String PARAM_NAME_DIRECT_NAVI_TYPE = "directNaviType";

        /**
         * Home is 0 and company 1, ints here, while ParamPageGoToHomeOrCompany.isGoHomeOrCompany
         * is a boolean.
         */
        int IS_GO_HOME = 0;
        int IS_GO_COMPANY = 1;
    }

    public interface NextSpecialAccType {
        //进出园口
        int PRRKIN = 0;
        int PRRKOUT = 1;
    }

    /**
     * The key text drops Start, while the field it goes with by name,
     * ParamPageGoToPoi.needCountDownAutoStartNavi, defaults to true.
     */
    public interface NaviToPoi {
        String PARAM_NAME_NEED_COUNT_DOWN_AUTO_NAVI = "needCountDownAutoNavi";
    }

    /**
     * KEY_PARAM_TYPE holds one of the codes 1 to 7, and the codes line up with the PARAM_NAME_
     * keys by name: POI_ID with poiId, POI_ADDRESS with address, LATLNG with lng and lat,
     * POI_ERROR with errMsg, PANGU_POI_INFO with panguPoiInfo, POI_INFO_JSON with poiInfoJson.
     * Code 4 and its poiInfo key are deprecated.
     */
    public interface PagePoiDetail {
        String KEY_PARAM_TYPE = "paramType";
        int PARAM_TYPE_POI_ID = 1;
        int PARAM_TYPE_POI_ADDRESS = 2;
        int PARAM_TYPE_LATLNG = 3;
        @Deprecated
        int PARAM_TYPE_POI_INFO = 4;
        int PARAM_TYPE_POI_ERROR = 5;
        int PARAM_TYPE_PANGU_POI_INFO = 6;
        int PARAM_TYPE_POI_INFO_JSON = 7;

        //参数名字
        String PARAM_NAME_POI_ID = "poiId";
        String PARAM_NAME_POI_ADDRESS = "address";
        String PARAM_NAME_POI_ERROR_MSG = "errMsg";
        @Deprecated
        String PARAM_NAME_POI_INFO = "poiInfo";
        String PARAM_NAME_LNG = "lng";
        String PARAM_NAME_LAT = "lat";
        String PARAM_NAME_PANGU_POI_INFO = "panguPoiInfo";
        String PARAM_NAME_POI_INFO_JSON = "poiInfoJson";
    }

    /**
     * Pairs a bundle key with a parser for the JSON it carries, so the page type
     * PAGE_TYPE_SEARCH_KEYWORD_AND_OPEN_RESULT_LIST can pass a whole search request as one string.
     */
    public static class GoSearchKeyword {
        public static final String PARAM_NAME_SEARCH_KEYWORD_JSON = "searchKeywordJson";

        /**
         * Passes the string straight to GsonUtils.fromJson with SearchByNameParam as the target
         * type and returns whatever that produces; no check or default is added here.
         */
        public static SearchByNameParam toSearchByNameParam(String searchByNameParamJson) {
            return GsonUtils.fromJson(searchByNameParamJson, SearchByNameParam.class);
        }
    }

    public static class GoSearchNearby {
        public static final String PARAM_NAME_SEARCH_NEARBY_JSON = "searchNearbyJson";

        /**
         * Same pattern as toSearchByNameParam, targeting SearchNearbyByNameParam; the string is
         * read from the slot named by PARAM_NAME_SEARCH_NEARBY_JSON by name.
         */
        public static SearchNearbyByNameParam toSearchNearbyParam(String searchNearbyParamJson) {
            return GsonUtils.fromJson(searchNearbyParamJson, SearchNearbyByNameParam.class);
        }
    }

    public static class GoSearchAlongWay {
        public static final String PARAM_NAME_SEARCH_ALONG_WAY_JSON = "searchAlongWayJson";

        /**
         * Same pattern again with SearchByRouteParam as the target type, for the along-the-way
         * search.
         */
        public static SearchByRouteParam toSearchByRouteParam(String searchByRouteParamJson) {
            return GsonUtils.fromJson(searchByRouteParamJson, SearchByRouteParam.class);
        }
    }

    /**
     * KEY_PAGE_TYPE carries one of the codes 1 to 18, which run with no gaps or duplicates;
     * KEY_PAGE_PATH is a separate slot.
     */
    public interface GoToPageType {
        String KEY_PAGE_TYPE = "pageType";
        String KEY_PAGE_PATH = "uriPath";

        int PAGE_TYPE_HOME_SETTING = 1;
        int PAGE_TYPE_COMPANY_SETTING = 2;
        int PAGE_TYPE_OPEN_POI_DETAIL = 3;
        int PAGE_TYPE_ALONG_WAY_SEARCH = 4;
        int PAGE_TYPE_SEARCH_MAIN = 5;
        int PAGE_TYPE_NAVI_TO_HOME_OR_COMPANY = 6;
        int PAGE_TYPE_SEARCH_RESULT_LIST = 7;
        int PAGE_TYPE_GO_POI = 8;
        int PAGE_TYPE_DIRECT_NAVI_ON_READY_NAVI_PAGE = 9;
        int PAGE_TYPE_OPEN_ROUTE_DIRECT_NAVI = 10;
        int PAGE_TYPE_SEARCH_KEYWORD_AND_OPEN_RESULT_LIST = 11;
        int PAGE_TYPE_SEARCH_NEARBY_AND_OPEN_RESULT_LIST = 12;
        int PAGE_TYPE_SEARCH_ALONG_WAY_AND_OPEN_RESULT_LIST = 13;
        int PAGE_TYPE_FAVORITE_LIST = 14;
        int PAGE_TYPE_AROUND_SEARCH = 15;
        int PAGE_TYPE_LOG_OPTION = 16;
        int PAGE_TYPE_NAVI = 17;
        int PAGE_TYPE_ROUTE_LIST = 18;
    }



    /**
     * DEFAULT and TO_ROUTE_PAGE are both 0, so a receiver can't tell them apart and the default
     * behaves as the route-page type. 1 goes to the navi page and 2 does not jump.
     */
    public interface DirectNaviType {
        int DIRECT_NAVI_TYPE_DEFAULT = 0;
        int DIRECT_NAVI_TYPE_TO_ROUTE_PAGE = 0;
        int DIRECT_NAVI_TYPE_TO_NAVI_PAGE = 1;
        int DIRECT_NAVI_TYPE_NO_JUMP = 2;
    }

    public interface NaviType {
        int NAVI_TYPE_NORMAL = 0;
        int NAVI_TYPE_AR = 1;
    }

    /**
     * Each mode carries an explicit value, so reordering the constants changes their ordinals but
     * not the values findByValue matches against.
     */
    public enum ConfigMapDirectionMode {
        MODE_2D_NORTH(0),
        MODE_3D_HEADING_UP(1),
        MODE_2D_HEADING_UP(2);

        /**
         * Public and final, so readers use it directly and it can't change after construction.
         */
        public final int value;

        ConfigMapDirectionMode(int value) {
            this.value = value;
        }

        /**
         * Scans values() in declaration order and returns the first mode whose value matches, or
         * null when none does. findByValue(1) gives MODE_3D_HEADING_UP, findByValue(3) gives null,
         * so callers must check for null. values() builds a new array on each call.
         */
        public static ConfigMapDirectionMode findByValue(int value) {
            for (ConfigMapDirectionMode directionMode : ConfigMapDirectionMode.values()) {
                if (directionMode.value == value) {
                    return directionMode;
                }
            }
            return null;
        }
    }

    public interface PoiPopularityType {
        String POPULARITY = "popularity";
        String BEHAVIOR = "behavior";
    }



    /**
     * Mutable bundle of route-request options with public fields. directNaviType starts at
     * DirectNaviType.DIRECT_NAVI_TYPE_DEFAULT (0) and needCountDownAutoStartNavi at true; every
     * other boolean starts false and each reference starts null, including viaPoiList, so readers
     * must allow for a null list.
     */
    public static class ParamPageGoToPoi {
        /** 起点Poi */
        public BizProtocolPoi startNode;
        /** 目的地Poi */
        public BizProtocolPoi endNode;
        /** 途经点列表 */
        public List<BizProtocolPoi> viaPoiList;
        /** 是否避免拥堵 */
        public boolean isAvoidJam;
        /** 是否不走高速 */
        public boolean isNoHighway;
        /** 是否避免收费 */
        public boolean isNoToll;
        /** 直接导航类型 {@link DirectNaviType}*/
        public int directNaviType = DirectNaviType.DIRECT_NAVI_TYPE_DEFAULT;
        /** 是否高速优先 */
        public boolean isHighwayFirst;
        /** 是否时间最短 */
        public boolean isShortTime;
        /** 是否大路优先 */
        public boolean isRoadPriority;
        /** 是否需要倒计时自动开导航 */
        public boolean needCountDownAutoStartNavi = true;
    }

    /**
     * Adds one flag to the inherited route options and keeps all of the base class's defaults.
     */
    public static class ParamPageGoToHomeOrCompany extends ParamPageGoToPoi{
        public boolean isGoHomeOrCompany;
    }

    /**
     * Adds plate, direction mode, broadcast mode and a restriction flag to the base options;
     * avoidRestriction appears among GoHomeOrCompany's parameter names.
     */
    public static class ParamOpenAndNavi extends ParamPageGoToPoi{
        public String carPlate; //车牌
        /**
         * A plain int; if it carries a ConfigMapDirectionMode value, findByValue turns it back
         * into the enum, or null for an unknown number.
         */
        public int mapDirectionMode;
        public int naviBroadcastMode;
        public boolean isAvoidRestriction;
    }

    /**
     * Mutable holder of id, name, address and position, with a converter to PoiInfo. Every field
     * may be null until its setter runs.
     */
    public static class ParamPagePoiInfo {
        private String poiId;
        private String poiName;
        private String address;
        private LatLng latLng;

        public String getPoiId() {
            return poiId;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public String getPoiName() {
            return poiName;
        }

        public void setPoiName(String poiName) {
            this.poiName = poiName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }

        /**
         * Builds a new PoiInfo on each call and copies address, name and id as they are. The
         * position is converted only when latLng is set; otherwise both coordinates stay null.
         */
        public PoiInfo convertPanguPoiInfo() {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.address = getAddress();
            poiInfo.poiName = getPoiName();
            poiInfo.poiId = getPoiId();
            GeoCoordinate geoCoordinate = null;
            if (getLatLng() != null) {
                // Passes longitude first and latitude second, the reverse of LatLng's constructor.
                // For example, LatLng(39.9, 116.4) becomes GeoCoordinate(116.4, 39.9).
                geoCoordinate = new GeoCoordinate(getLatLng().getLng(), getLatLng().getLat());
            }
            // Both coordinate fields get the same GeoCoordinate object, so a change made through
            // one is seen through the other.
            poiInfo.naviCoordinate = geoCoordinate;
            poiInfo.coordinate = geoCoordinate;
            return poiInfo;
        }
    }

    /**
     * Mutable pair of doubles whose constructor takes latitude first; primitives default to 0,
     * though the only constructor sets both.
     */
    public static class LatLng {
        private double lat;

        private double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }


    /**
     * These sizes line up by suffix with the KEY_VALUE_LOCATOR_SIZE_ keys. The HD sizes for
     * cruise, navi, AD lane and tunnel (19.6 to 20.3) all sit below the cruise and navi SD value
     * of 22.0, while AD lane SD is lower still at 19.3.
     */
    public static final float LOCATOR_SIZE_SCALE_CRUISE_SD = 22.0f;         //抢点-大灯 - 巡航下SD的尺寸
    /**
     * The only size without a trailing note; it shares 22.0 with the cruise and navi SD sizes.
     */
    public static final float LOCATOR_SIZE_SCALE_MAIN = 22.0f;
    public static final float LOCATOR_SIZE_SCALE_ADLANE_SD = 19.3f;         //抢点-大灯 - 分道下SD的尺寸
    public static final float LOCATOR_SIZE_SCALE_INDOOR = 20.5f;            //抢点-大灯 - 室内的尺寸
    public static final float LOCATOR_SIZE_SCALE_CRUISE_HD = 19.8f;         //抢点-大灯 - 巡航下HD的尺寸
    public static final float LOCATOR_SIZE_SCALE_NAVI_SD = 22.0f;           //抢点-大灯 - 导航下SD的尺寸
    public static final float LOCATOR_SIZE_SCALE_NAVI_HD = 19.6f;           //抢点-大灯 - 导航下HD的尺寸
    public static final float LOCATOR_SIZE_SCALE_ADLANE_HD = 20.2f;         //抢点-大灯 - 分道下HD的尺寸
    public static final float LOCATOR_SIZE_SCALE_TUNNEL_HD = 20.3f;         //抢点-大灯 - 隧道下HD的尺寸

    public static final float LOCATOR_SIZE_CHANGE_TIME = 3.0f;         //抢点-大灯 - 渐变时间

    /**
     * CamelCase text like the page keys, placed after the locator sizes; it is a different kind of
     * constant from the numeric VIA_POINT_MAX_OFFLINE cap of 5.
     */
    public static final String KEY_IS_DATA_FROM_OFFLINE = "isDataFromOffline";

}
