/*
 * Groups the numeric and string codes used to request map and setting actions, describe navigation
 * scenes, favorites and map layers, and name data models. Action codes are top-level constants,
 * and every other group sits in its own nested interface, class or enum. Most enums carry an int
 * value and a findByValue method that scans the constants and returns null when no value matches,
 * so a caller decoding an incoming number must check for null. RouteStrategyType folds separate
 * route preference flags into one strategy code in getRouteStrategy, and its is-methods test a
 * code for each preference.
 */
package com.tencent.wecarnavi.sdk.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The action codes are unique but are not declared in numeric order: 5011 follows 5012 and 5023
 * comes before 5022. Map actions take 1000 to 1003 and setting actions fill 5000 to 5024 with no
 * gaps, so a new code has to be checked against the whole block and not only against the last
 * entry.
 */
public class SdkConfig {

    /**
     * 巡航后台播报的打开关闭
     */
    public static final int ACTION_CODE_CRUISE_BACKGROUND_SPEAK = 5013;

    /**
     * 地图缩放
     */
    public static final int ACTION_CODE_MAP_SCALE = 1000;

    /**
     * 设置地图方向模式
     */
    public static final int ACTION_CODE_MAP_SET_DIRECTION_MODE = 1001;

    /**
     * 回到地图
     */
    public static final int ACTION_CODE_MAP_BACK_TO_MAP = 1002;

    /**
     * 是否显示我的位置
     */
    public static final int ACTION_CODE_MAP_SHOW_MY_LOCATION = 1003;

    /**
     * 设置路线偏好
     */
    public static final int ACTION_CODE_SETTING_SET_ROUTE_FAVOR = 5000;

    /**
     * 设置地图避免限行
     */
    public static final int ACTION_CODE_SETTING_SET_AVOID_RESTRICTIONS = 5001;

    /**
     * 实况地图
     */
    public static final int ACTION_CODE_SETTING_SET_REALTIME_TRAFFIC = 5002;

    /**
     * 设置皮肤模式
     */
    public static final int ACTION_CODE_SETTING_SET_SKIN_MODE = 5003;

    /**
     * 设置导航播报模式
     */
    public static final int ACTION_CODE_SETTING_SET_NAVI_BROADCAST = 5004;

    /**
     * 设置巡航播报模式
     */
    public static final int ACTION_CODE_SETTING_SET_CRUISE_BROADCAST = 5005;

    /**
     * 获取导航播报模式
     */
    public static final int ACTION_CODE_SETTING_GET_BROADCAST_MODE = 5006;

    /**
     * 获取皮肤模式
     */
    public static final int ACTION_CODE_SETTING_GET_SKIN_MODE = 5007;

    /**
     * 获取地图全览态缩放比例
     */
    public static final int ACTION_CODE_SETTING_GET_MAP_VIEW_PORT_MODE = 5008;

    /**
     * 获取常规状态
     */
    public static final int ACTION_CODE_SETTING_GET_NORMAL_STATE = 5009;

    /**
     * 修改车牌号
     */
    public static final int ACTION_CODE_SETTING_CAR_PLATE = 5010;

    /**
     * 设置HD识别
     */
    public static final int ACTION_CODE_SETTING_NAVI_HD = 5012;

    /**
     * 导航路况模式设置
     */
    public static final int ACTION_CODE_SETTING_ROAD_CONDITIONS_MODE = 5011;

    /**
     * 设置悬浮窗
     */
    public static final int ACTION_CODE_SETTING_FLOATING_WINDOW = 5014;

    /**
     * 设置车标选中项
     */
    public static final int ACTION_CODE_SETTING_CAR_LOGO = 5015;

    /**
     * 获取车标数据
     */
    public static final int ACTION_CODE_SETTING_CAR_LOGO_LIST = 5016;

    /**
     * 设置个性化播报
     */
    public static final int ACTION_CODE_SETTING_PERSONAL_VOICE = 5017;

    /**
     * 获取个性化播报数据
     */
    public static final int ACTION_CODE_SETTING_PERSONAL_VOICE_LIST = 5018;

    /**
     * 设置通勤播报模式
     */
    public static final int ACTION_CODE_SETTING_SET_COMMUTE_BROADCAST = 5019;

    /**
     * 设置地图缩放级别
     */
    public static final int ACTION_CODE_SETTING_SET_MAP_ZOOM = 5020;

    /**
     * 获取地图缩放级别
     */
    public static final int ACTION_CODE_SETTING_GET_MAP_ZOOM = 5021;

    /**
     * 获取自动巡航状态
     */
    public static final int ACTION_CODE_SETTING_GET_AUTO_CRUISE = 5023;

    /**
     * 设置自动巡航状态
     */
    public static final int ACTION_CODE_SETTING_SET_AUTO_CRUISE = 5022;

    /**
     * 设置地图字体大小
     */
    public static final int ACTION_CODE_SETTING_SET_MAP_FONT_SIZE = 5024;


    /**
     * Destination shortcut codes, with 0 for home and 1 for the company. FavoriteType numbers
     * these differently, with home as 1 and company as 2, so values from the two groups cannot be
     * passed for each other.
     */
    public interface DestType {

        /**
         * 导航回家
         */
        int DEST_TYPE_GO_HOME = 0;

        /**
         * 导航去公司
         */
        int DEST_TYPE_GO_COMPANY = 1;

    }

    /**
     * 偏好类型
     */
    public static class RouteStrategyType {
        // 默认偏好
        public final static int ROUTE_STRATEGY_TYPE_INNER_SETTING = -1;
        // 不走收费路线
        public final static int ROUTE_STRATEGY_TYPE_NO_TOLL = 1;
        // AI智能推荐
        public final static int ROUTE_STRATEGY_TYPE_AI_RECOMMEND = 2;
        // 不走高速
        public final static int ROUTE_STRATEGY_TYPE_NO_HIGHWAY = 3;
        // 躲避拥堵
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM = 4;
        // 不走收费&高速
        public final static int ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY = 5;
        // 躲避拥堵&不走高速
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY = 6;
        // 躲避拥堵&不走收费
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL = 7;
        // 躲避拥堵&不走收费&不走高速
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY = 8;
        // 高速优先
        public final static int ROUTE_STRATEGY_TYPE_HIGHWAY_FIRST = 20;
        // 躲避拥堵&高速优先
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST = 24;
        // 大路优先
        public final static int ROUTE_STRATEGY_TYPE_ROAD_PRIORITY = 30;
        // 躲避拥堵&大路优先
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_ROAD_PRIORITY = 34;
        // 时间最短
        public final static int ROUTE_STRATEGY_TYPE_SHORT_TIME = 40;
        // 躲避拥堵&时间最短
        public final static int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_SHORT_TIME = 44;

        /**
         * True only for road-priority codes 30 and 34. This follows the pattern in which each
         * jam-avoiding variant of 20, 30 and 40 is the base code plus 4.
         */
        public static boolean isRoadPriority(int type) {
            return ROUTE_STRATEGY_TYPE_ROAD_PRIORITY == type || ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_ROAD_PRIORITY == type;
        }

        /**
         * True for 1, 5, 7 and 8, the four codes that contain the no-toll preference alone or
         * together with no-highway or jam avoidance. For example, isNoToll(5) and isNoHighway(5)
         * are both true.
         */
        public static boolean isNoToll(int type) {
            return RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_TOLL == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY == type;
        }

        /**
         * True for 3, 5, 6 and 8. No code satisfies both this method and isHighwayFirst, because
         * the highway-first codes 20 and 24 are not in this list.
         */
        public static boolean isNoHighway(int type) {
            return RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_HIGHWAY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY == type;
        }

        /**
         * True only for 20 and its jam-avoiding variant 24. getRouteStrategy returns 20 when
         * highWayFirst is the only flag left after its other tests fail.
         */
        public static boolean isHighwayFirst(int type) {
            return ROUTE_STRATEGY_TYPE_HIGHWAY_FIRST == type ||
                    ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST == type;
        }

        /**
         * True for the jam-avoiding codes listed here: 4, 6, 7, 8, 24, 34 and 44.
         */
        public static boolean isAvoidJam(int type) {
            // Covers every code that getRouteStrategy can return when avoidJam is set, so a flag
            // built there and read back here stays true.
            return RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_ROAD_PRIORITY == type ||
                    RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_SHORT_TIME == type;
        }

        /**
         * True only for 40 and 44, the time-first code and its jam-avoiding variant.
         */
        public static boolean isShortTime(int type) {
            return ROUTE_STRATEGY_TYPE_SHORT_TIME == type ||
                    ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_SHORT_TIME == type;
        }

        /**
         * Accepts 15 codes: -1, 1 through 8, 20, 24, 30, 34, 40 and 44. Codes -1 and 2 pass here
         * but match no other is-method, so a valid code can answer false to every other test.
         */
        public static boolean isExistStrategy(int type) {
            return RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_TOLL == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_AI_RECOMMEND == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_HIGHWAY == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY == type
                    || RouteStrategyType.ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL == type
                    || ROUTE_STRATEGY_TYPE_HIGHWAY_FIRST == type
                    || ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST == type
                    || ROUTE_STRATEGY_TYPE_ROAD_PRIORITY == type
                    || ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_ROAD_PRIORITY == type
                    || ROUTE_STRATEGY_TYPE_SHORT_TIME == type
                    || ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_SHORT_TIME == type
                    || ROUTE_STRATEGY_TYPE_INNER_SETTING == type;
        }

        /**
         * Maps six preference flags to one code by fixed precedence, where earlier tests win and
         * the flags they skip are ignored. For example, avoidJam with highWayFirst and noToll
         * gives 24, and noToll with highWayFirst gives 1. With any flag set, the result is one of
         * 1 to 8 except 2, or 20, 24, 30, 34, 40 or 44. With no flag set it is 2, and -1 is never
         * returned.
         */
        public static int getRouteStrategy(boolean avoidJam, boolean noHighway, boolean highWayFirst,
                                           boolean noToll, boolean isRoadPriority, boolean isShortTime) {
            // AI recommend (2) is the result when all six flags are false, because the guard below
            // is then skipped.
            int routeStrategy = ROUTE_STRATEGY_TYPE_AI_RECOMMEND;
            if (avoidJam || noHighway|| highWayFirst || noToll || isRoadPriority || isShortTime) {
                // In the jam-avoiding branch every result is a jam-avoiding code. The tests run in
                // the order noHighway, highWayFirst, noToll, isRoadPriority, isShortTime.
                if (avoidJam) {
                    // noHighway takes precedence over highWayFirst, road priority and short time,
                    // and only noToll combines with it. For example, avoidJam, noHighway and
                    // noToll give 8, while avoidJam with noHighway alone gives 6.
                    if (noHighway) {
                        routeStrategy = noToll ? ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY
                                : ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY;
                    } else if (highWayFirst) {
                        // Reached with noHighway false. noToll, isRoadPriority and isShortTime are
                        // not read, so the result is 24 whatever they hold.
                        routeStrategy = ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST;
                    } else if (noToll) {
                        // Here noToll combines only with jam avoidance, giving 7. Road priority
                        // and short time are then ignored.
                        routeStrategy = ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL;
                    } else if (isRoadPriority) {
                        // 34 is road priority 30 plus 4 for jam avoidance. When both
                        // isRoadPriority and isShortTime are set, road priority wins.
                        routeStrategy = ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_ROAD_PRIORITY;
                    } else if (isShortTime) {
                        // Gives 44, reached only when every other preference flag in this branch
                        // is false.
                        routeStrategy = ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_SHORT_TIME;
                    } else {
                        // Only avoidJam is set among the six flags, so the result is 4.
                        routeStrategy = ROUTE_STRATEGY_TYPE_AVOID_JAM;
                    }
                } else {
                    // Without jam avoidance, noToll is tested first and pairs only with noHighway.
                    // noToll with noHighway gives 5, and noToll alone or with any other flag gives
                    // 1.
                    if (noToll) {
                        routeStrategy = noHighway ? ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY
                                : ROUTE_STRATEGY_TYPE_NO_TOLL;
                    } else if (noHighway) {
                        // Gives 3, reached with noToll false. Highway-first, road priority and
                        // short time are ignored.
                        routeStrategy = ROUTE_STRATEGY_TYPE_NO_HIGHWAY;
                    } else if (isRoadPriority) {
                        // Gives 30, reached only when noToll and noHighway are both false.
                        // isShortTime is then ignored.
                        routeStrategy = ROUTE_STRATEGY_TYPE_ROAD_PRIORITY;
                    } else if (isShortTime) {
                        routeStrategy = ROUTE_STRATEGY_TYPE_SHORT_TIME;
                    } else {
                        // No test is needed here. The outer guard ensures some flag is true, and
                        // with avoidJam, noToll, noHighway, isRoadPriority and isShortTime all
                        // false, that flag must be highWayFirst, giving 20.
                        routeStrategy = ROUTE_STRATEGY_TYPE_HIGHWAY_FIRST;
                    }
                }
            }
            return routeStrategy;
        }
    }

    /**
     * Operation on a via point: 0 adds it and 1 deletes it.
     */
    public interface ViaActionType {

        /**
         * 添加途经点
         */
        int VIA_ACTION_TYPE_ADD = 0;

        /**
         * 删除途经点
         */
        int VIA_ACTION_TYPE_DELETE = 1;

    }

    /**
     * NAVI_TYPE_DEFAULT has the same value 1 as NAVI_TYPE_AR, so the two cannot be told apart once
     * passed as an int. A switch can list only one of them as a case label, since duplicate labels
     * do not compile.
     */
    public interface NaviType {

        /**
         * 默认导航，没有导航类型
         */
        int NAVI_TYPE_DEFAULT = 1;

        /**
         * 普通导航
         */
        int NAVI_TYPE_NORMAL = 0;

        /**
         * AR导航
         */
        int NAVI_TYPE_AR = 1;

        /**
         * True only for 0 and 1, so the default constant passes as well. Static methods in an
         * interface are implicitly public.
         */
        static boolean isExistNaviType(int type) {
            return NAVI_TYPE_NORMAL == type || NaviType.NAVI_TYPE_AR == type;
        }

    }

    /**
     * DIRECT_NAVI_TYPE_DEFAULT and DIRECT_NAVI_TYPE_TO_ROUTE_PAGE are both 0, so a default request
     * and a touch-screen request carry the same number. A switch can name only one of them as a
     * case label.
     */
    public interface DirectNaviType {

        /**
         * 默认导航类型，跳转到路线规划页
         */
        int DIRECT_NAVI_TYPE_DEFAULT = 0;

        /**
         * 语音导航，跳转到导航页面
         */
        int DIRECT_NAVI_TYPE_TO_NAVI_PAGE = 1;

        /**
         * 触屏导航，跳转到路线规划页
         */
        int DIRECT_NAVI_TYPE_TO_ROUTE_PAGE = 0;

        /**
         * 语音导航，不跳转，继续当前状态
         */
        int DIRECT_NAVI_TYPE_NO_JUMP = 2;

        /**
         * True only for 0 and 1. Every other int returns false.
         */
        static boolean isExistDirectNaviType(int type) {
            return DIRECT_NAVI_TYPE_DEFAULT == type || DIRECT_NAVI_TYPE_TO_NAVI_PAGE == type;
        }

    }

    /**
     * Consecutive codes 0 to 6 for navigation actions. Codes 3 to 6 move between the commute,
     * navigation and cruise scenes that NaviState numbers.
     */
    public interface NaviActionType {

        /**
         * 取消动作
         */
        int NAVI_ACTION_TYPE_CANCEL = 0;

        /**
         * 地图总览
         */
        int NAVI_ACTION_TYPE_MAP_OVERVIEW = 1;

        /**
         * 重新规划
         */
        int NAVI_ACTION_TYPE_REFRESH_ROUTE = 2;

        /**
         * 退出通勤态
         */
        int NAVI_ACTION_TYPE_EXIT_COMMUTE = 3;

        /**
         * 通勤态->导航态
         */
        int NAVI_ACTION_TYPE_SWITCH_COMMUTE_MOTE_TO_NAVI = 4;

        /**
         * 导航态->巡航态
         */
        int NAVI_ACTION_TYPE_SWITCH_TO_CRUISE_MODE = 5;

        /**
         * 退出巡航模式
         */
        int NAVI_ACTION_TYPE_EXIT_CRUISE_MODE = 6;

    }

    /**
     * Defines only the normal return type, 0.
     */
    public interface BackToMapConfig {

        /**
         * 正常
         */
        int TYPE_NORMAL = 0;

    }

    /**
     * Unlike the int groups around it, these keys are strings that name data models. A key
     * received at runtime must be compared with equals, because a string built at runtime is not
     * the same object as the constant.
     */
    public interface NaviBeanType {

        /**
         * 继续上次导航
         */
        String MODEL_CONTINUE_NAVI = "ContinueLastNaviModel";

        /**
         * 常用地址
         */
        String MODEL_FAVORITE_POI = "FavoritePoiModel";

        /**
         * 停车场poi信息
         */
        String MODEL_PARK_POI = "ParkPoiModel";

        /**
         * 保存收藏地点的相关信息
         */
        String MODEL_FAVORITE_LIST_MODEL = "FavoriteListModel";

        /**
         * 路线偏好修改
         */
        String MODEL_MAP_SETTING_ROUTE_FAVOR = "MapSettingRouteFavorModel";

        /**
         * 路况信息
         */
        String MODEL_ROAD_CONDITION = "RoadConditionModel";

        /**
         * 导航方向
         */
        String MODEL_NAVI_DIRECTION = "NaviDirectionModel";

        /**
         * 路线规划结果
         */
        String MODEL_ROUTE_RESULT = "RouteResultModel";

        /**
         * 路线信息
         */
        String MODEL_ROUTE_INFO = "RouteInfoModel";

        /**
         * 收藏夹变化回调
         */
        String MODEL_CHANGED_FAVORITE_POI = "ChangedFavoritePoiModel";

        /**
         * 终点名字推荐
         */
        String MODEL_ROUTE_NAME_MODEL = "RouteNameModel";

        /**
         * navi状态回掉模块
         */
        String MODEL_NORMAL_STATE = "NormalStateModel";

        /**
         * 当前预置列表的查询, 删除预置
         */
        String MODEL_THEME_TTS_BEAN_MODEL = "ThemeTtsBeanModel";

        /**
         * 动态地图相机数值
         */
        String MODEL_CAMERA_UPDATE = "CameraUpdateModel";

        /**
         * 设置或获取当前地图的缩放级别
         */
        String MODEL_MAP_ZOOM_MODEL = "MapZoomModel";

        /**
         * 设置或获取导航播报模式
         */
        String MODEL_BROADCAST_MODE = "BroadcastModeModel";

        /**
         * 设置或获取巡航后台播报配置
         */
        String MODEL_CRUISE_BACKGROUND_SPEAK_MODEL = "CruiseBackgroundSpeakModel";

        /**
         * 设置或获取皮肤模式
         */
        String MODEL_SKIN_MODE = "SkinModeModel";

        /**
         * 设置或获取巡航播报模式
         */
        String MODEL_CRUISE_BROADCAST_MODE_MODEL = "CruiseBroadcastModeModel";

        /**
         * 设置或获取悬浮窗
         */
        String MODEL_FLOATING_WINDOW_MODEL = "FloatingWindowModel";

        /**
         * 设置或获取实况
         */
        String MODEL_REAL_TRAFFIC_MODEL = "RealTrafficModel";

        /**
         * 设置或获取HD识别
         */
        String MODEL_NAVI_HD_FEATURE_MODEL = "NaviHdFeatureModel";

        /**
         * 设置或获取导航路况
         */
        String MODEL_NAVI_ROAD_CONDITIONS_MODEL = "NaviRoadConditionsModel";

        /**
         * 设置或获取车辆限行
         */
        String MODEL_AVOID_RESTRICTIONS_MODEL = "AvoidRestrictionsModel";

        /**
         * 设置或获取车标列表
         */
        String MODEL_CAR_LOGO_LIST_MODEL = "CarLogModel";

        /**
         * 获取图层状态
         */
        String MODEL_LAYER_MAP_MODEL = "LayerMapModel";

        /**
         * 获取拥堵位置信息
         */
        String MODEL_NAVI_CONGESTION_INFO_MODEL = "NaviCongestionInfoModel";

        /**
         * 获取车辆信息
         */
        String MODEL_AUTO_STATUS = "AutoStatusModel";

        /**
         * 设置或获取自动巡航
         */
        String MODEL_AUTO_CRUISE_MODEL = "AutoCruiseModel";

        /**
         * 设置或获取全览态地图缩放比例
         */
        String MODEL_MAP_VIEW_PORT_MODE = "MapViewPortModel";

        /**
         * 线路信息
         */
        String MODEL_LINE_INFO = "LineInfoModel";

        /**
         * 路线link信息
         */
        String MODEL_ROUTE_LINK_INFO = "RouteLinkInfoModel";

        /**
         * 推荐路线引导播报信息
         */
        String MODEL_GUIDE_INFO = "GuideInfoModel";

        /**
         * RouteEvent路况播报信息
         */
        String MODEL_ROUTE_EVENT_INFO = "RouteEventModel";

        /**
         * 车道线信息
         */
        String MODEL_LANE_LINE_INFO = "LaneLineInfoModel";

        /**
         * 高速切换交通规则播报信息
         */
        String MODEL_HIGHWAY_INSTRUCTION = "HighwayInstructionModel";

        /**
         * 一些道路设施的显隐状态（比如巡航雷达）
         */
        String MODEL_ROAD_FACILITIES = "RoadFacilitiesModel";

        /**
         * 高速出口信息
         */
        String MODEL_HIGHWAY_EXIT_INFO = "HighwayExitInfoModel";

        /**
         * ETC图列的显示和隐藏回调
         */
        String MODEL_ETC_INFO = "ETCInfoModel";

        /**
         * 出入口信息
         */
        String MODEL_ENTRANCE_AND_EXIT = "EntranceAndExitModel";

        /**
         * 偏航事件回调信息
         */
        String MODEL_YAW_EVENT = "YawEventModel";

        /**
         * 途经点ETA更新回调信息
         */
        String MODEL_ROUTE_VIA_ETA_MODEL = "ViaListEtaInfoModel";

        /**
         * 导航开始/停止事件
         */
        String MODEL_START_STOP_EVENT = "StartStopEventModel";

        /**
         * 超速信息
         */
        String MODEL_OVER_SPEED_INFO = "OverSpeedInfoModel";

        /**
         * 路线事件
         */
        String MODEL_ROUTE_EVENT = "RouteEventModel";

        /**
         * 接近摄像头
         */
        String MODEL_APPROACHING_CAMERA = "ApproachCameraModel";

        /**
         * 区间限速信息
         */
        String MODEL_SPEED_LIMIT_ZONE = "SpeedLimitZoneInfoModel";
    }

    /**
     * Scene codes 0 to 4, with -1 meaning no scene. Because -1 lies outside that range, it cannot
     * be mistaken for any real scene.
     */
    public interface NaviState {

        /**
         * 路线规划模块
         */
        int SCENE_ROUTE_PLAN = 0;

        /**
         * 真实导航
         */
        int SCENE_REAL_NAVI = 1;

        /**
         * 模拟导航
         */
        int SCENE_SIMULATE_NAVI = 2;

        /**
         * 巡航模块
         */
        int SCENE_CRUISE = 3;

        /**
         * 通勤模式
         */
        int SCENE_COMMUTE = 4;

        /**
         * 无场景
         */
        int SCENE_NONE = -1;

    }

    /**
     * CONFIRM carries 1 and CANCEL carries 0, the reverse of their declaration order, so ordinal()
     * and value differ. Code that stores or sends the choice has to use value.
     */
    public enum ContinueNaviOperate {

        /**
         * 继续导航
         */
        CONFIRM(1),

        /**
         * 取消继续导航
         */
        CANCEL(0);

        /**
         * Fixed number for this constant, set once in the constructor and matched by findByValue.
         * Unlike ordinal(), it stays the same if the constants are reordered.
         */
        public final int value;

        ContinueNaviOperate(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value equals the
         * argument, or null for any other int. For example, findByValue(0) gives CANCEL and
         * findByValue(2) gives null.
         */
        public static ContinueNaviOperate findByValue(int value) {
            // values() returns a new copy of the constants array on each call, so every lookup
            // allocates a small array.
            ContinueNaviOperate[] operates = values();
            for (ContinueNaviOperate operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Query selector in which 3 asks for both home (1) and company (2), using the same numbers as
     * FavoriteType. 3 is also 1 | 2, though the code here only compares whole values.
     */
    public interface FavoriteQueryType {

        /**
         * 回家
         */
        int TYPE_HOME = 1;

        /**
         * 去公司
         */
        int TYPE_COMPANY = 2;

        /**
         * 回家和去公司
         */
        int TYPE_HOME_AND_COMPANY = 3;

    }

    /**
     * 1 covers both adding and updating a favorite, and 2 deletes one. No operation uses 0.
     */
    public interface FavoriteEditType {

        /**
         * 增加或者是修改
         */
        int EDIT_TYPE_ADD_OR_UPDATE = 1;

        /**
         * 删除
         */
        int EDIT_TYPE_DELETE = 2;

    }

    /**
     * Uses the same numbering as FavoriteQueryType for 1 to 3, plus 0 for an ordinary favorite
     * that is neither home nor company.
     */
    public interface FavoriteType {

        /**
         * 普通收藏点
         */
        int TYPE_NORMAL = 0;

        /**
         * 家
         */
        int TYPE_HOME = 1;

        /**
         * 公司
         */
        int TYPE_COMPANY = 2;

        /**
         * 家和公司
         */
        int TYPE_HOME_AND_COMPANY = 3;

    }

    /**
     * Zoom steps 0 and 1, and zoom-to-limit commands 2 and 3. value matches ordinal() here, but it
     * is fixed by each constructor argument, so reordering the constants would change ordinal()
     * and not value.
     */
    public enum ConfigMapScale {

        /**
         * 放大
         */
        ZOOM_IN(0),

        /**
         * 缩小
         */
        ZOOM_OUT(1),

        /**
         * 最大放大级别
         */
        ZOOM_IN_MAX(2),

        /**
         * 最小缩小级别
         */
        ZOOM_OUT_MAX(3);

        public final int value;

        ConfigMapScale(int value) {
            this.value = value;
        }

        /**
         * Returns null for any int outside 0 to 3, such as 4 or -1.
         */
        public static ConfigMapScale findByValue(int value) {
            ConfigMapScale[] operates = values();
            for (ConfigMapScale operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Pairs each direction mode with a number and a string id for event reporting: 0 is north-up
     * 2D, 1 is heading-up 3D and 2 is heading-up 2D.
     */
    public enum ConfigMapDirectionMode {

        /**
         * 正北朝上模式
         */
        MODE_2D_NORTH(0, "2d_north"),

        /**
         * 车头朝上模式 3D
         */
        MODE_3D_HEADING_UP(1, "3d_heading_up"),

        /**
         * 车头朝上模式 2D
         */
        MODE_2D_HEADING_UP(2, "2d_heading_up");

        public final int value;
        // 上报ID
        public String eventReportIdValue;

        /**
         * The second argument is stored as the report id. For example, MODE_2D_HEADING_UP gets
         * value 2 and id 2d_heading_up.
         */
        ConfigMapDirectionMode(int value, String id) {
            this.value = value;
            eventReportIdValue = id;
        }

        /**
         * Matches on the numeric value only and never reads the report id, so this method cannot
         * turn an id string back into a mode.
         */
        public static ConfigMapDirectionMode findByValue(int value) {
            ConfigMapDirectionMode[] operates = values();
            for (ConfigMapDirectionMode operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * 0 shows the user's location on the map, and 1 only obtains it without showing it.
     */
    public enum ConfigMyLocation {

        /**
         * 显示我的位置
         */
        SHOW_MY_LOCATION(0),

        /**
         * 只获取我的位置
         */
        JUST_GET_MY_LOCATION(1);

        public final int value;

        ConfigMyLocation(int value) {
            this.value = value;
        }

        /**
         * Returns null for any value other than 0 or 1.
         */
        public static ConfigMyLocation findByValue(int value) {
            ConfigMyLocation[] operates = values();
            for (ConfigMyLocation operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Broadcast modes start at 1, so an int left at its default of 0 makes findByValue return null
     * instead of a mode.
     */
    public enum NaviBroadcastMode {

        /**
         * 详细播报模式
         */
        DETAIL(1),

        /**
         * 简约播报模式
         */
        SIMPLE(2),

        /**
         * 静音播报模式
         */
        MUTE(3),

        /**
         * 智能播报模式
         */
        SMART(4);

        public final int value;

        NaviBroadcastMode(int value) {
            this.value = value;
        }

        /**
         * For example, findByValue(4) gives SMART and findByValue(0) gives null.
         */
        public static NaviBroadcastMode findByValue(int value) {
            NaviBroadcastMode[] operates = values();
            for (NaviBroadcastMode operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Each value toggles one of three cruise announcements. Each odd number switches an item on
     * and the next even number switches the same item off: camera 1 and 2, road condition 3 and 4,
     * safety tips 5 and 6. One value carries only one toggle.
     */
    public enum CruiseBroadcastMode {

        /**
         * 允许播报摄像头
         */
        ROAD_CAMERA_ON(1),

        /**
         * 不允许播报摄像头
         */
        ROAD_CAMERA_OFF(2),

        /**
         * 允许播报路况
         */
        ROAD_CONDITION_ON(3),

        /**
         * 不允许播报路况
         */
        ROAD_CONDITION_OFF(4),

        /**
         * 允许播报动态提示信息
         */
        SAFETY_TIPS_ON(5),

        /**
         * 不允许播报动态提示信息
         */
        SAFETY_TIPS_OFF(6);

        public final int value;

        CruiseBroadcastMode(int value) {
            this.value = value;
        }

        /**
         * For example, findByValue(4) returns ROAD_CONDITION_OFF, and values outside 1 to 6 return
         * null.
         */
        public static CruiseBroadcastMode findByValue(int value) {
            CruiseBroadcastMode[] operates = values();
            for (CruiseBroadcastMode operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Selects which state to listen to: 1 for vehicle status and 2 for location. 0 maps to no
     * constant.
     */
    public enum StateListenType {

        /**
         * 车辆状态
         */
        AUTO_STATUS(1),

        /**
         * 定位状态
         */
        MY_LOCATION(2);

        public final int value;

        StateListenType(int value) {
            this.value = value;
        }

        public static StateListenType findByValue(int value) {
            StateListenType[] operates = values();
            for (StateListenType operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * 1 turns restriction avoidance on and 0 turns it off. ConfigRealtimeTraffic,
     * ConfigFloatingWindow, ConfigMapZoom and ConfigAutoCruise use the same 1-is-on convention,
     * while ConfigNaviHdMode and ConfigCruiseBackgroundSpeak use 0 for on.
     */
    public enum ConfigAvoidRestriction {

        /**
         * 避免尾号限行
         */
        AVOID_RESTRICTIONS_ON(1),

        /**
         * 不避免尾号限行
         */
        AVOID_RESTRICTIONS_OFF(0);

        public final int value;

        ConfigAvoidRestriction(int value) {
            this.value = value;
        }

        public static ConfigAvoidRestriction findByValue(int value) {
            ConfigAvoidRestriction[] operates = values();
            for (ConfigAvoidRestriction operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

        /**
         * Gives the same answer as findByValue(openMode) != null, but without the scan: true only
         * for 0 and 1.
         */
        public static boolean isExistAvoidRestriction(int openMode) {
            return ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON.value == openMode
                    || ConfigAvoidRestriction.AVOID_RESTRICTIONS_OFF.value == openMode;
        }

    }

    public enum ConfigRealtimeTraffic {

        /**
         * 实况地图打开
         */
        REALTIME_TRAFFIC_ON(1),

        /**
         * 实况地图关闭
         */
        REALTIME_TRAFFIC_OFF(0);

        public final int value;

        ConfigRealtimeTraffic(int value) {
            this.value = value;
        }

        /**
         * Returns REALTIME_TRAFFIC_ON for 1, REALTIME_TRAFFIC_OFF for 0, and null for anything
         * else such as 2.
         */
        public static ConfigRealtimeTraffic findByValue(int value) {
            ConfigRealtimeTraffic[] operates = values();
            for (ConfigRealtimeTraffic operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Skin modes 1 to 3, where 1 is the automatic mode, 2 is day and 3 is night. 0 maps to
     * nothing.
     */
    public enum ConfigSkinMode {

        /**
         * 自动皮肤模式
         */
        SKIN_AUTO(1),

        /**
         * 白天皮肤模式
         */
        SKIN_DAY(2),

        /**
         * 黑夜皮肤模式
         */
        SKIN_NIGHT(3);

        public final int value;

        ConfigSkinMode(int value) {
            this.value = value;
        }

        /**
         * For example, findByValue(2) gives SKIN_DAY.
         */
        public static ConfigSkinMode findByValue(int value) {
            ConfigSkinMode[] operates = values();
            for (ConfigSkinMode operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Seven route options, each with an on code and an off code: option n uses 2n-1 to switch on
     * and 2n to switch off, so AVOID_TOLL_ON is 9 and AVOID_TOLL_OFF is 10. These toggle commands
     * are separate from the combined strategy codes in RouteStrategyType.
     */
    public enum ConfigNaviRouteFavor {

        /**
         * 开启智能推荐
         */
        SMART_RECOMMEND_ON(1),

        /**
         * 关闭智能推荐
         */
        SMART_RECOMMEND_OFF(2),

        /**
         * 开启躲避拥堵
         */
        AVOID_JAM_ON(3),

        /**
         * 关闭躲避拥堵
         */
        AVOID_JAM_OFF(4),

        /**
         * 开启高速优先
         */
        HIGHWAY_FIRST_ON(5),

        /**
         * 关闭高速优先
         */
        HIGHWAY_FIRST_OFF(6),

        /**
         * 开启不走高速
         */
        NO_HIGHWAY_ON(7),

        /**
         * 关闭不走高速
         */
        NO_HIGHWAY_OFF(8),

        /**
         * 开启不走收费
         */
        AVOID_TOLL_ON(9),

        /**
         * 关闭不走收费
         */
        AVOID_TOLL_OFF(10),

        /**
         * 开启大路优先
         */
        ROAD_PRIORITY_ON(11),

        /**
         * 关闭大路优先
         */
        ROAD_PRIORITY_OFF(12),

        /**
         * 开启时间最短
         */
        SHORT_TIME_ON(13),

        /**
         * 关闭时间最短
         */
        SHORT_TIME_OFF(14);

        public final int value;

        ConfigNaviRouteFavor(int value) {
            this.value = value;
        }

        /**
         * Returns null for 0 and for any value above 14.
         */
        public static ConfigNaviRouteFavor findByValue(int value) {
            ConfigNaviRouteFavor[] operates = values();
            for (ConfigNaviRouteFavor operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * 1 opens the floating window and 0 closes it.
     */
    public enum ConfigFloatingWindow {

        /**
         * 开启悬浮窗
         */
        FLOATING_WINDOW_ON(1),

        /**
         * 关闭悬浮窗
         */
        FLOATING_WINDOW_OFF(0);

        public final int value;

        ConfigFloatingWindow(int value) {
            this.value = value;
        }

        public static ConfigFloatingWindow findByValue(int value) {
            ConfigFloatingWindow[] operates = values();
            for (ConfigFloatingWindow operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * 1 enables map zoom and 0 disables it, with the same layout as ConfigFloatingWindow.
     */
    public enum ConfigMapZoom {

        /**
         * 开启地图缩放
         */
        MAP_ZOOM_ON(1),

        /**
         * 关闭地图缩放
         */
        MAP_ZOOM_OFF(0);

        public final int value;

        ConfigMapZoom(int value) {
            this.value = value;
        }

        public static ConfigMapZoom findByValue(int value) {
            ConfigMapZoom[] operates = values();
            for (ConfigMapZoom operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Plain int codes 0 to 7, one per map layer, with no lookup method, so nothing in this group
     * rejects a number outside that range.
     */
    public interface LayerMapOperateType {

        /**
         * 路况开关
         */
        int ROAD_CONDITION = 0;

        /**
         * 交通态势开关
         */
        int TRAFFIC = 1;

        /**
         * 停车场图层开关
         */
        int PARKING_LOT = 2;

        /**
         * 充电桩图层开关
         */
        int CHARGE_STATION = 3;

        /**
         * 道路雷达
         */
        int TREE = 4;

        /**
         * 废弃(DEM广角)
         */
        int DEM = 5;

        /**
         * 3D开关
         */
        int EARTH = 6;

        /**
         * 收藏地点图层
         */
        int FAVORITE = 7;

    }

    /**
     * Real navigation uses 1 to start and 2 to stop, but simulation uses 4 to start and 3 to stop,
     * so the two pairs run in opposite order. -1 marks the initial state.
     */
    public interface StartStopType {
        // 初始状态
        int NONE = -1;

        // 开始非模拟
        int START = 1;

        // 停止非模拟
        int STOP = 2;

        // 开始模拟
        int SIMULATE_START = 4;

        // 停止模拟
        int SIMULATE_STOP = 3;
    }

    /**
     * Page direction: 0 goes back and 1 goes forward.
     */
    public interface ScrollType {
        int PRE_PAGE = 0;// 上一页

        int NEXT_PAGE = 1;// 下一页
    }

    /**
     * With source retention the compiler discards this annotation from any element it marks, so it
     * cannot be read through reflection. The three int constants inside remain ordinary
     * compile-time constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchResultType {
        /**
         * 只打开UI
         */
        int OPEN_UI_ONLY = 0;

        /**
         * 只返回数据，不打开UI
         */
        int RETURN_DATA_ONLY = 1;

        /**
         * 打开UI并返回数据
         */
        int OPEN_UI_AND_RETURN_DATA = 2;
    }

    /**
     * Defines only facility 0, the cruise radar.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadFacilitiesType {
        int ROUTE_CAMERA = 0; // 巡航雷达
    }

    /**
     * 0 hides the road condition display and 1 shows it. Like SearchResultType, this annotation is
     * kept only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteConditionType {
        int ROAD_CONDITION_HIDE = 0; // 隐藏

        int ROAD_CONDITION_DISPLAY = 1; // 显示
    }

    /**
     * Road condition display as 1 for the eagle-eye view or 2 for the bar chart. findByValue
     * returns null for 0.
     */
    public enum ConfigRoadConditionsMode {
        // 老鹰眼
        NAVI_ROAD_CONDITIONS_EAGLE_EYE_MODE(1),
        // 柱状图
        NAVI_ROAD_CONDITIONS_COLUMNAR_MODE(2);

        public final int value;

        ConfigRoadConditionsMode(int value) {
            this.value = value;
        }

        public static ConfigRoadConditionsMode findByValue(int value) {
            ConfigRoadConditionsMode[] operates = values();
            for (ConfigRoadConditionsMode operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * 0 opens and 1 closes HD recognition, the reverse of the enums here where 1 means on. A test
     * such as value == 1 therefore means closed.
     */
    public enum ConfigNaviHdMode {
        // 开启
        NAVI_HD_OPEN_MODE(0),
        // 关闭
        NAVI_HD_CLOSE_MODE(1);

        public final int value;

        ConfigNaviHdMode(int value) {
            this.value = value;
        }

        /**
         * For example, findByValue(0) gives NAVI_HD_OPEN_MODE, the open state.
         */
        public static ConfigNaviHdMode findByValue(int value) {
            ConfigNaviHdMode[] operates = values();
            for (ConfigNaviHdMode operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Uses 0 for on and 1 for off, the same as ConfigNaviHdMode.
     */
    public enum ConfigCruiseBackgroundSpeak {

        /**
         * 开启
         */
        CRUISE_BACKGROUND_SPEAK_ON(0),

        /**
         * 关闭
         */
        CRUISE_BACKGROUND_SPEAK_OFF(1);

        public final int value;

        ConfigCruiseBackgroundSpeak(int value) {
            this.value = value;
        }

        public static ConfigCruiseBackgroundSpeak findByValue(int value) {
            ConfigCruiseBackgroundSpeak[] operates = values();
            for (ConfigCruiseBackgroundSpeak operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Declares OFF before ON, so value equals ordinal(): 0 is off and 1 is on.
     */
    public enum ConfigAutoCruise {

        /**
         * 关闭
         */
        AUTO_CRUISE_OFF(0),

        /**
         * 开启
         */
        AUTO_CRUISE_ON(1);

        public final int value;

        ConfigAutoCruise(int value) {
            this.value = value;
        }

        public static ConfigAutoCruise findByValue(int value) {
            ConfigAutoCruise[] operates = values();
            for (ConfigAutoCruise operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

    /**
     * Font sizes as plain ints, 0 small, 1 standard and 2 large, with no findByValue lookup.
     */
    public interface ConfigMapFontSize {

        /**
         * 小号
         */
        int SMALL = 0;

        /**
         * 标准
         */
        int STANDARD = 1;

        /**
         * 大号
         */
        int LARGE = 2;

    }

    /**
     * Prompts to switch to a parallel road, numbered 1 to 5: onto or off an elevated road, onto
     * the main or the side road, or to turn around.
     */
    public enum ParallelSwitchOperate {

        /**
         * 请驶入高架，走高架
         */
        Elevator(1),

        /**
         * 请驶入下面道路，走地面
         */
        UnderElevator(2),

        /**
         * 请驶入主路，走主路
         */
        MainRoad(3),

        /**
         * 请驶入辅路，走辅路
         */
        SecondRoad(4),

        /**
         * 请掉头
         */
        ReverseDirection(5);

        public final int value;

        ParallelSwitchOperate(int value) {
            this.value = value;
        }

        /**
         * Returns null for 0 or any value above 5. For example, findByValue(3) gives MainRoad.
         */
        public static ParallelSwitchOperate findByValue(int value) {
            ParallelSwitchOperate[] operates = values();
            for (ParallelSwitchOperate operate : operates) {
                if (operate.value == value) {
                    return operate;
                }
            }
            return null;
        }

    }

}
