/*
 * Collects the integer and string codes used for map, settings, route and callback operations.
 * These include action codes for map and settings commands, route strategy codes, and option sets
 * such as broadcast mode, skin, traffic and map direction. RouteStrategyType is the only part with
 * logic: it folds four preference switches into one strategy code and tests a code for each
 * switch. Each enum carries an int value and a findByValue lookup that returns null when nothing
 * matches, so callers must handle null. The SOURCE-retention annotation types only hold constants
 * and cannot be read at runtime.
 */
package com.tencent.wecarspeech.wecarnaviatomicability.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * sdk配置
 */
public class SdkConfig {
    /**
     * 地图比例尺
     */
    public static final int ACTION_CODE_MAP_SCALE = 1000;
    /**
     * 地图模式设置
     */
    public static final int ACTION_CODE_MAP_SET_DIRECTION_MODE = 1001;
    /**
     * 地图返回主页
     */
    public static final int ACTION_CODE_MAP_BACK_TO_MAP = 1002;
    /**
     * 地图展示我的位置
     */
    public static final int ACTION_CODE_MAP_SHOW_MY_LOCATION = 1003;

    /**
     * 路线偏好设置
     */
    public static final int ACTION_CODE_SETTING_SET_ROUTE_FAVOR = 5000;
    /**
     * 限行
     */
    public static final int ACTION_CODE_SETTING_SET_AVOID_RESTRICTIONS = 5001;
    /**
     * 实时路况
     */
    public static final int ACTION_CODE_SETTING_SET_REALTIME_TRAFFIC = 5002;
    /**
     * 主题皮肤，日间，夜间，自动
     */
    public static final int ACTION_CODE_SETTING_SET_SKIN_MODE = 5003;
    /**
     * 导航播报模式，详细，简洁，静音
     */
    public static final int ACTION_CODE_SETTING_SET_NAVI_BROADCAST = 5004;
    /**
     * 巡航播报设置
     */
    public static final int ACTION_CODE_SETTING_SET_CRUISE_BROADCAST = 5005;

    /**
     * 路线规划策略
     */
    public static class RouteStrategyType {
        /**
         * 不走收费
         */
        public static final int ROUTE_STRATEGY_TYPE_NO_TOLL = 1;
        /**
         * 智能推荐
         */
        public static final int ROUTE_STRATEGY_TYPE_AI_RECOMMEND = 2;
        /**
         * 不走高速
         */
        public static final int ROUTE_STRATEGY_TYPE_NO_HIGHWAY = 3;
        /**
         * 躲避拥堵
         */
        public static final int ROUTE_STRATEGY_TYPE_AVOID_JAM = 4;
        /**
         * 不走收费且不走高速
         */
        public static final int ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY = 5;
        /**
         * 躲避拥堵且不走高速
         */
        public static final int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY = 6;
        /**
         * 躲避拥堵且不走收费
         */
        public static final int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL = 7;
        /**
         * 躲避拥堵、不走收费且不走高速
         */
        public static final int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY = 8;
        /**
         * 高速优先
         */
        public static final int ROUTE_STRATEGY_TYPE_HIGHWAY_FIRST = 20;
        /**
         * 躲避拥堵且高速优先
         */
        public static final int ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST = 24;
        /**
         * 使用内部设置
         */
        public static final int ROUTE_STRATEGY_TYPE_INNER_SETTING = -1;

        /**
         * 根据各偏好开关组合出路线规划策略
         */
        public static int getRouteStrategy(boolean avoidJam, boolean noHighway, boolean highwayFirst,
                                           boolean noToll) {
            // Checked first: with every switch off the result is smart recommend (2), a code that
            // no later branch can return.
            if (!avoidJam && !noHighway && !highwayFirst && !noToll) {
                return ROUTE_STRATEGY_TYPE_AI_RECOMMEND;
            }
            // Avoid-jam combinations are settled inside this block, so when avoidJam is true the
            // result is always one of 4, 6, 7, 8 or 24.
            if (avoidJam) {
                // No-highway outranks highway-first because no code combines them; for example
                // (true, true, true, false) yields 6 and highwayFirst is dropped.
                if (noHighway) {
                    // With noToll also on the result is 8, otherwise 6; highwayFirst is ignored in
                    // both cases.
                    return noToll ? ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL_AND_NO_HIGHWAY
                            : ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_HIGHWAY;
                }
                // Reached only with noHighway off; highway-first outranks noToll, so (true, false,
                // true, true) yields 24 and the toll preference is not kept.
                if (highwayFirst) {
                    return ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_HIGHWAY_FIRST;
                }
                // Avoid jam plus no toll, with no highway preference, gives 7.
                if (noToll) {
                    return ROUTE_STRATEGY_TYPE_AVOID_JAM_AND_NO_TOLL;
                }
                // Avoid jam with every other switch off gives 4.
                return ROUTE_STRATEGY_TYPE_AVOID_JAM;
            }
            // From here avoidJam is false; no-toll outranks highway-first, so (false, false, true,
            // true) gives 1.
            if (noToll) {
                // 5 when noHighway is also on, otherwise 1.
                return noHighway ? ROUTE_STRATEGY_TYPE_NO_TOLL_AND_NO_HIGHWAY : ROUTE_STRATEGY_TYPE_NO_TOLL;
            }
            // Only noHighway, possibly with highwayFirst, can remain on here; it gives 3.
            if (noHighway) {
                return ROUTE_STRATEGY_TYPE_NO_HIGHWAY;
            }
            // Reached only when highwayFirst is the sole switch on, since the first check rules
            // out all-off; gives 20. The inner-setting code -1 is never returned by this method.
            return ROUTE_STRATEGY_TYPE_HIGHWAY_FIRST;
        }

        /**
         * 是否包含躲避拥堵
         */
        public static boolean isAvoidJam(int value) {
            // True for exactly the codes that getRouteStrategy returns from its avoidJam block.
            // The literals mirror the ROUTE_STRATEGY_TYPE constants, so changing a constant means
            // changing these tests as well.
            return 4 == value || 6 == value || 7 == value || 8 == value || 24 == value;
        }

        /**
         * 策略是否存在
         */
        public static boolean isExistStrategy(int value) {
            // Accepts the ten combination codes plus -1 (inner setting); any other int, such as 0
            // or 9, returns false.
            return 1 == value || 2 == value || 3 == value || 4 == value || 5 == value || 6 == value || 7 == value
                    || 8 == value || 20 == value || 24 == value || -1 == value;
        }

        /**
         * 是否包含高速优先
         */
        public static boolean isHighwayFirst(int value) {
            // 20 and 24 are the only codes that include highway first.
            return 20 == value || 24 == value;
        }

        /**
         * 是否包含不走高速
         */
        public static boolean isNoHighway(int value) {
            // None of 3, 5, 6 and 8 also includes highway first, matching the precedence in
            // getRouteStrategy.
            return 3 == value || 5 == value || 6 == value || 8 == value;
        }

        /**
         * 是否包含不走收费
         */
        public static boolean isNoToll(int value) {
            // Passing isAvoidJam, isNoHighway, isHighwayFirst and isNoToll of any code among 1-8,
            // 20 and 24 back into getRouteStrategy returns that same code. For -1, all four are
            // false and the result is 2.
            return 1 == value || 5 == value || 7 == value || 8 == value;
        }
    }

    /**
     * 导航播报模式
     */
    public enum NaviBroadcastMode {
        /**
         * 详细
         */
        DETAIL(1),
        /**
         * 简洁
         */
        SIMPLE(2),
        /**
         * 静音
         */
        MUTE(3);
        /**
         * Numeric code matched by findByValue: DETAIL 1, SIMPLE 2, MUTE 3.
         */
        public final int value;

        /**
         * Enum constructors are implicitly private, so the set of modes is fixed to these
         * constants.
         */
        NaviBroadcastMode(int i) {
            value = i;
        }

        /**
         * Linear scan over values(), which returns a fresh array on each call; the first constant
         * whose value equals the argument is returned.
         */
        public static NaviBroadcastMode findByValue(int value) {
            for (NaviBroadcastMode type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // An unmatched value such as 0 or 4 yields null rather than an exception, so callers
            // must check for null.
            return null;
        }

    }

    /**
     * 巡航播报模式
     */
    public enum CruiseBroadcastMode {
        /**
         * 打开路况摄像头播报
         */
        ROAD_CAMERA_ON(1),
        /**
         * 关闭路况摄像头播报
         */
        ROAD_CAMERA_OFF(2),
        /**
         * 打开路况播报
         */
        ROAD_CONDITION_ON(3),
        /**
         * 关闭路况播报
         */
        ROAD_CONDITION_OFF(4),
        /**
         * 打开安全提示
         */
        SAFETY_TIPS_ON(5),
        /**
         * 关闭安全提示
         */
        SAFETY_TIPS_OFF(6);
        /**
         * Odd codes switch a broadcast on and the next even code switches the same broadcast off:
         * 1-2 camera, 3-4 road condition, 5-6 safety tips.
         */
        public final int value;

        CruiseBroadcastMode(int i) {
            value = i;
        }

        /**
         * Same scan as NaviBroadcastMode.findByValue; any value outside 1-6 gives null.
         */
        public static CruiseBroadcastMode findByValue(int value) {
            for (CruiseBroadcastMode type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * 路线偏好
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
         * 开启躲避收费
         */
        AVOID_TOLL_ON(9),
        /**
         * 关闭躲避收费
         */
        AVOID_TOLL_OFF(10);
        /**
         * Codes 1-10 pair on/off per preference, with odd turning it on and the following even
         * turning it off. They are numbered independently of the RouteStrategyType codes.
         */
        public final int value;

        ConfigNaviRouteFavor(int i) {
            value = i;
        }

        /**
         * Returns null for anything outside 1-10, for example findByValue(11).
         */
        public static ConfigNaviRouteFavor findByValue(int value) {
            for (ConfigNaviRouteFavor type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * 实时路况
     */
    public enum ConfigRealtimeTraffic {
        /**
         * 打开实时路况
         */
        REALTIME_TRAFFIC_ON(1),
        /**
         * 关闭实时路况
         */
        REALTIME_TRAFFIC_OFF(0);
        /**
         * ON is 1 and OFF is 0, so an int left at its default of 0 maps to REALTIME_TRAFFIC_OFF
         * rather than to null.
         */
        public final int value;

        ConfigRealtimeTraffic(int i) {
            value = i;
        }

        /**
         * findByValue(0) returns REALTIME_TRAFFIC_OFF; any value other than 0 or 1 returns null.
         */
        public static ConfigRealtimeTraffic findByValue(int value) {
            for (ConfigRealtimeTraffic type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * 切换主题皮肤
     */
    public enum ConfigSkinMode {
        /**
         * 自动模式
         */
        SKIN_AUTO(1),
        /**
         * 日间模式
         */
        SKIN_DAY(2),
        /**
         * 夜间模式
         */
        SKIN_NIGHT(3);
        /**
         * Codes start at 1, so findByValue(0) finds no skin and returns null.
         */
        public final int value;

        ConfigSkinMode(int i) {
            value = i;
        }

        public static ConfigSkinMode findByValue(int value) {
            for (ConfigSkinMode type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * 我的位置
     */
    public enum ConfigMyLocation {
        /**
         * 展示我的位置
         */
        SHOW_MY_LOCATION(0),
        /**
         * 仅获取我的位置
         */
        JUST_GET_MY_LOCATION(1);
        /**
         * Here 0 is a real value, SHOW_MY_LOCATION, while JUST_GET_MY_LOCATION is 1.
         */
        public final int value;

        ConfigMyLocation(int i) {
            value = i;
        }

        /**
         * Only 0 and 1 resolve; any other int gives null.
         */
        public static ConfigMyLocation findByValue(int value) {
            for (ConfigMyLocation type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }


    /**
     * 切换比例尺
     */
    public enum ConfigMapScale {
        /**
         * 放大
         */
        ZOOM_IN(0),
        /**
         * 缩小
         */
        ZOOM_OUT(1);
        /**
         * ZOOM_IN is 0 and ZOOM_OUT is 1; the enum names only a direction and carries no step
         * size.
         */
        public final int value;

        ConfigMapScale(int i) {
            value = i;
        }

        /**
         * Unlike ConfigSkinMode, 0 resolves here (to ZOOM_IN); values other than 0 and 1 give
         * null.
         */
        public static ConfigMapScale findByValue(int value) {
            for (ConfigMapScale type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * 车辆是否限行
     */
    public enum ConfigAvoidRestriction {
        /**
         * 开启躲避限行
         */
        AVOID_RESTRICTIONS_ON(1),
        /**
         * 关闭躲避限行
         */
        AVOID_RESTRICTIONS_OFF(0);
        /**
         * AVOID_RESTRICTIONS_ON is 1 and AVOID_RESTRICTIONS_OFF is 0.
         */
        public final int value;

        ConfigAvoidRestriction(int i) {
            value = i;
        }

        public static ConfigAvoidRestriction findByValue(int value) {
            for (ConfigAvoidRestriction type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Gives the same answer as findByValue(value) != null, but compares against the two
         * constants directly instead of scanning values().
         */
        public static boolean isExistAvoidRestriction(int value) {
            return AVOID_RESTRICTIONS_ON.value == value || AVOID_RESTRICTIONS_OFF.value == value;
        }

    }

    /**
     * 状态监听类型
     */
    public enum StateListenType {
        /**
         * 驾驶状态
         */
        AUTO_STATUS(1),
        /**
         * 我的位置
         */
        MY_LOCATION(2);
        /**
         * AUTO_STATUS is 1 and MY_LOCATION is 2; 0 matches no listen type and findByValue returns
         * null for it.
         */
        public final int value;

        StateListenType(int i) {
            value = i;
        }

        public static StateListenType findByValue(int value) {
            for (StateListenType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }


    /**
     * 配置继续导航的操作
     */
    public enum ContinueNaviOperate {
        /**
         * 确认继续导航
         */
        CONFIRM(1),
        /**
         * 取消继续导航
         */
        CANCEL(0);
        /**
         * CONFIRM is 1 and CANCEL is 0, so findByValue(0) resolves to CANCEL, not null.
         */
        public final int value;

        ContinueNaviOperate(int i) {
            value = i;
        }

        public static ContinueNaviOperate findByValue(int value) {
            for (ContinueNaviOperate type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

    }

    /**
     * 配置回到主页界面一些操作的类型
     */
    public interface BackToMapConfig {
        /**
         * 通常情况
         */
        int TYPE_NORMAL = 0;
    }


    /**
     * 导航摄像头类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoadFacilitiesType {
        /**
         * 导航摄像头
         */
        int ROUTE_CAMERA = 0;
    }

    /**
     * 路况类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteConditionType {
        /**
         * 不显示
         */
        int ROAD_CONDITION_HIDE = 0;
        /**
         * 实时显示
         */
        int ROAD_CONDITION_DISPLAY = 1;
    }


    /**
     * 导航回调数据类型
     */
    public interface NaviBeanType {
        /**
         * 驾驶状态
         */
        String MODEL_AUTO_STATUS = "AutoStatusModel";
        /**
         * 路线+定位信息
         */
        String MODEL_LINE_INFO = "LineInfoModel";
        /**
         * 路线信息
         */
        String MODEL_ROUTE_INFO = "RouteInfoModel";
        /**
         * 导航指引信息
         */
        String MODEL_GUIDE_INFO = "GuideInfoModel";
        /**
         * 高速公路出口基本信息
         */
        String MODEL_HIGHWAY_INSTRUCTION = "HighwayInstructionModel";
        /**
         * 高速公路出口信息
         */
        String MODEL_HIGHWAY_EXIT_INFO = "HighwayExitInfoModel";
        /**
         * 跟车信息
         */
        String MODEL_CAMERA_UPDATE = "CameraUpdateModel";
        /**
         * 车道线信息
         */
        String MODEL_LANE_LINE_INFO = "LaneLineInfoModel";
        /**
         * 开始结束事件
         */
        String MODEL_START_STOP_EVENT = "StartStopEventModel";
        /**
         * 限速区间
         */
        String MODEL_SPEED_LIMIT_ZONE = "SpeedLimitZoneInfoModel";
        /**
         * 路况信息
         */
        String MODEL_ROAD_CONDITION = "RoadConditionModel";
        /**
         * 道路设施信息
         */
        String MODEL_ROAD_FACILITIES = "RoadFacilitiesModel";
        /**
         * 超速信息
         */
        String MODEL_OVER_SPEED_INFO = "OverSpeedInfoModel";
        /**
         * 常用点信息
         */
        String MODEL_FAVORITE_POI = "FavoritePoiModel";
        /**
         * 常用点修改回调
         */
        String MODEL_CHANGED_FAVORITE_POI = "ChangedFavoritePoiModel";
        /**
         * 路线事件
         */
        String MODEL_ROUTE_EVENT = "RouteEventModel";
        /**
         * 偏航事件
         */
        String MODEL_YAW_EVENT = "YawEventModel";
        /**
         * 趋近摄像头变化
         */
        String MODEL_APPROACHING_CAMERA = "ApproachCameraModel";
        /**
         * 路线规划结果
         */
        String MODEL_ROUTE_RESULT = "RouteResultModel";
        /**
         * 停车场poi
         */
        String MODEL_PARK_POI = "ParkPoiModel";
        /**
         * 是否继续导航
         */
        String MODEL_CONTINUE_NAVI = "ContinueLastNaviModel";
    }

    /**
     * 开始结束事件类型
     */
    public interface StartStopType {
        /**
         * 无
         */
        int NONE = -1;
        /**
         * 进入
         */
        int START = 1;
        /**
         * 离开
         */
        int STOP = 2;
        /**
         * 模拟导航离开
         */
        int SIMULATE_STOP = 3;
        /**
         * 模拟导航进入
         */
        int SIMULATE_START = 4;
    }

    /**
     * 导航场景状态
     */
    public interface NaviState {
        /**
         * 无
         */
        int SCENE_NONE = -1;
        /**
         * 路线规划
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
         * 巡航
         */
        int SCENE_CRUISE = 3;
        /**
         * 通勤
         */
        int SCENE_COMMUTE = 4;
    }

    /**
     * 收藏点编辑类型
     */
    public interface FavoriteEditType {
        /**
         * 添加或更新
         */
        int EDIT_TYPE_ADD_OR_UPDATE = 1;
        /**
         * 删除
         */
        int EDIT_TYPE_DELETE = 2;
    }

    /**
     * 收藏点类型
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
         * Value 3 equals TYPE_HOME | TYPE_COMPANY (1 | 2).
         */
        int TYPE_HOME_AND_COMPANY = 3;
    }

    /**
     * 收藏点查询类型
     */
    public interface FavoriteQueryType {
        /**
         * 家
         */
        int TYPE_HOME = 1;
        /**
         * 公司
         */
        int TYPE_COMPANY = 2;
        /**
         * Same codes as FavoriteType for home, company and both, but this interface has no 0 entry
         * for normal favorites.
         */
        int TYPE_HOME_AND_COMPANY = 3;
    }

    /**
     * 途径点操作类型
     */
    public interface ViaActionType {
        /**
         * 添加
         */
        int VIA_ACTION_TYPE_ADD = 0;
        /**
         * 删除
         */
        int VIA_ACTION_TYPE_DELETE = 1;
    }

    /**
     * 路线规划进入导航类型
     */
    public interface NaviType {
        /**
         * 正常
         */
        int NAVI_TYPE_NORMAL = 0;
        /**
         * ar导航
         */
        int NAVI_TYPE_AR = 1;

        /**
         * Aliases NAVI_TYPE_AR, so the default is 1; as a compile-time constant it is inlined into
         * any code that reads it.
         */
        int NAVI_TYPE_DEFAULT = NAVI_TYPE_AR;

        /**
         * 路线规划进入导航类型是否存在
         */
        static boolean isExistNaviType(int value) {
            // Accepts only 0 and 1. As a static interface method it must be called as
            // NaviType.isExistNaviType, because implementing classes do not inherit it.
            return 0 == value || NAVI_TYPE_AR == value;
        }
    }

    /**
     * 导航操作类型
     */
    public interface NaviActionType {
        /**
         * 退出导航
         */
        int NAVI_ACTION_TYPE_CANCEL = 0;
        /**
         * 概览
         */
        int NAVI_ACTION_TYPE_MAP_OVERVIEW = 1;
        /**
         * 刷新路线
         */
        int NAVI_ACTION_TYPE_REFRESH_ROUTE = 2;
        /**
         * 退出通勤模式
         */
        int NAVI_ACTION_TYPE_EXIT_COMMUTE = 3;
        /**
         * 通勤模式切换到导航模式
         */
        int NAVI_ACTION_TYPE_SWITCH_COMMUTE_MOTE_TO_NAVI = 4;
        /**
         * 切换到巡航模式
         */
        int NAVI_ACTION_TYPE_SWITCH_TO_CRUISE_MODE = 5;
        /**
         * 退出巡航模式
         */
        int NAVI_ACTION_TYPE_EXIT_CRUISE_MODE = 6;

    }

    /**
     * 直接导航跳转类型
     */
    public interface DirectNaviType {
        /**
         * 默认模式
         */
        int DIRECT_NAVI_TYPE_DEFAULT = 0;
        /**
         * 跳转到路线规划界面
         */
        int DIRECT_NAVI_TYPE_TO_ROUTE_PAGE = 0;
        /**
         * 跳转到导航界面
         */
        int DIRECT_NAVI_TYPE_TO_NAVI_PAGE = 1;

        /**
         * 直接导航跳转类型是否合法
         */
        static boolean isExistDirectNaviType(int value) {
            // DIRECT_NAVI_TYPE_DEFAULT and DIRECT_NAVI_TYPE_TO_ROUTE_PAGE are both 0, so the first
            // comparison covers both names; only 0 and 1 pass.
            return DIRECT_NAVI_TYPE_DEFAULT == value || DIRECT_NAVI_TYPE_TO_NAVI_PAGE == value;
        }
    }

    /**
     * 目的地类型
     */
    public interface DestType {
        /**
         * 去家
         */
        int DEST_TYPE_GO_HOME = 0;
        /**
         * 去公司
         */
        int DEST_TYPE_GO_COMPANY = 1;
    }

    /**
     * 地图朝向模式
     */
    public enum ConfigMapDirectionMode {
        /**
         * 2d正北
         */
        MODE_2D_NORTH(0, "2d_north"),
        /**
         * 3d车头向上
         */
        MODE_3D_HEADING_UP(1, "3d_heading_up");

        /**
         * Numeric code matched by findByValue: 0 for 2D north-up, 1 for 3D heading-up.
         */
        public final int value;
        /**
         * Not final, so any assignment changes it for every user of that constant, since each enum
         * constant is a single shared instance.
         */
        public String eventReportIdValue;

        /**
         * Runs once per constant when the enum class initialises, setting both the numeric code
         * and the report string.
         */
        ConfigMapDirectionMode(int value, String eventReportId) {
            this.value = value;
            this.eventReportIdValue = eventReportId;
        }

        /**
         * Returns null for any int other than 0 or 1.
         */
        public static ConfigMapDirectionMode findByValue(int value) {
            for (ConfigMapDirectionMode stateEnum : values()) {
                if (stateEnum.value == value) {
                    return stateEnum;
                }
            }
            return null;
        }

    }


    /**
     * 查询类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchResultType {
        /**
         * 只打开界面
         */
        int OPEN_UI_ONLY = 0;
        /**
         * 只返回查询结果数据,不打开界面
         */
        int RETURN_DATA_ONLY = 1;
        /**
         * 打开界面且返回数据
         */
        int OPEN_UI_AND_RETURN_DATA = 2;
    }
}
