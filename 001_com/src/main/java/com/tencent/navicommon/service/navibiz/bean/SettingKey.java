/*
 * Defines the string keys under which app settings are kept on the local device, plus default
 * values and int option sets, grouped into nested static holder classes by area: theme, map and
 * navigation, map layers, user info, map viewport, speech, debug, base-map antialiasing and
 * configuration. Nothing here reads or writes storage. The class only supplies names and values
 * for other code to share. Most keys are compile-time constants. Many defaults and some debug keys
 * are plain public static fields that any code can reassign at runtime. The only member computed
 * by a method call is the dynamic icon path in SettingKeyDebugInfo, evaluated when that class
 * initializes.
 */
package com.tencent.navicommon.service.navibiz.bean;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import com.tencent.navicommon.utils.AppUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * app所有的参数key stored on local device
 */
public class SettingKey {

    /**
     * 主题相关的key
     */
    public static class SettingKeyTheme {
        /**
         * Keys are matched by exact string. Changing a literal here makes any value already saved
         * under the old string unreachable through this constant, even though the constant's name
         * stays the same.
         */
        public static final String CAR_LOGO = "car_logo";
        public static final String TTS_INTRODUCE_URL = "tts_introduce_url";
        /**
         * The CACHED_SPEAKER_LIST_DATA family differs only by suffix (_user_created, _xf, _zp).
         * Each is its own literal, not built from the base string, so each names a separate entry
         * and editing one leaves the others untouched.
         */
        public static final String CACHED_SPEAKER_LIST_DATA = "cached_speaker_list_data";
        public static final String CACHED_SPEAKER_LIST_DATA_USER_CREATED = "cached_speaker_list_data_user_created";
        public static final String CACHED_SPEAKER_LIST_DATA_USER_CREATED_XF = "cached_speaker_list_data_user_created_xf";
        public static final String CACHED_SPEAKER_LIST_DATA_USER_CREATED_ZP = "cached_speaker_list_data_user_created_zp";
        /**
         * The speaker data queue and the chosen voice info key are independent entries from the
         * speaker list caches above, despite the shared cached_speaker prefix on the queue.
         */
        public static final String CACHED_SPEAKER_DATA_QUEUE = "cached_speaker_data_queue";
        public static final String USER_CREATE_CHOSEN_VOICE_INFO = "user_create_chosen_voice_info";
        // 隐藏车速车标入口
        public static final String HIDE_CAR_SPEED_LOGO_ENTRY = "hideCarSpeedLogoEntry";
    }



    /**
     * 导航相关的一些配置key
     */
    public static class SettingKeyMapNavi {
        /**
         * Navigation keys and their defaults sit side by side; a default follows its key directly,
         * for example ROUTE_PREFERENCE_AVOID_JAM followed by ROUTE_PREFERENCE_AVOID_JAM_DEFAULT.
         */
        public static final String BASE_MAP_KEY = "base_map_key";
        // 算路偏好
        public static final String ROUTE_PREFERENCE_INTELLIGENT_RECOMMEND = "route_preference_ai_recommend";
        /**
         * This and the other ROUTE_PREFERENCE_*_DEFAULT fields are public static but not final.
         * They are read at runtime, and any code can reassign them, which changes the default for
         * every later reader in the process.
         */
        public static boolean ROUTE_PREFERENCE_INTELLIGENT_RECOMMEND_DEFAULT = true;
        public static final String ROUTE_PREFERENCE_CHANGE = "route_preference_change";
        public static final String ROUTE_PREFERENCE_AVOID_JAM = "route_preference_avoid_jam";
        /**
         * Of the route preference defaults, only intelligent recommendation and sync start true.
         * Avoid-jam, road priority, highway first, short time, no highway and no toll all start
         * false.
         */
        public static boolean ROUTE_PREFERENCE_AVOID_JAM_DEFAULT = false;

        public static final String ROUTE_PREFERENCE_ROAD_PRIORITY = "route_preference_road_priority";
        public static boolean ROUTE_PREFERENCE_ROAD_PRIORITY_DEFAULT = false;
        public static final String ROUTE_PREFERENCE_HIGHWAY_FIRST = "route_preference_highway_first";
        public static boolean ROUTE_PREFERENCE_HIGHWAY_FIRST_DEFAULT = false;
        public static final String ROUTE_PREFERENCE_SHORT_TIME = "route_preference_short_time";
        public static boolean ROUTE_PREFERENCE_SHORT_TIME_DEFAULT = false;
        public static final String ROUTE_PREFERENCE_NO_HIGHWAY = "route_preference_no_highway";
        public static boolean ROUTE_PREFERENCE_NO_HIGHWAY_DEFAULT = false;
        public static final String ROUTE_PREFERENCE_NO_TOLL = "route_preference_no_toll";
        public static boolean ROUTE_PREFERENCE_NO_TOLL_DEFAULT = false;
        public static final String ROUTE_PREFERENCE_SYNC_ENABLED = "route_preference_sync_enabled";
        public static boolean ROUTE_PREFERENCE_SYNC_ENABLED_DEFAULT = true;
        // 自定义车标
        public static final String CUSTOM_NAVI_CAR_COMPASS = "custom_navi_car_compass";
        /**
         * Every CUSTOM_NAVI_*_DEFAULT is final and true. Being compile-time constants, they are
         * copied into calling classes when those compile, so changing one here reaches other
         * classes only after they are rebuilt.
         */
        public static final boolean CUSTOM_NAVI_CAR_COMPASS_DEFAULT = true;
        public static final String CUSTOM_NAVI_CAR_ANIMATION = "custom_navi_car_animation";
        public static final boolean CUSTOM_NAVI_CAR_ANIMATION_DEFAULT = true;
        public static final String CUSTOM_NAVI_SPEED_METER = "custom_navi_speed_meter";
        public static final boolean CUSTOM_NAVI_SPEED_METER_DEFAULT = true;
        public static final String CUSTOM_NAVI_TURN_ARROW = "custom_navi_turn_arrow";
        public static final boolean CUSTOM_NAVI_TURN_ARROW_DEFAULT = true;
        public static final String CUSTOM_NAVI_ROAD_SIGN = "custom_navi_road_sign";
        public static final boolean CUSTOM_NAVI_ROAD_SIGN_DEFAULT = true;
        public static final String CUSTOM_NAVI_ROUTE_ARROW = "custom_navi_route_arrow";
        public static final boolean CUSTOM_NAVI_ROUTE_ARROW_DEFAULT = true;

        /**
         * The string here is identical to LayerMapKey.LAYER_MAP_ROAD_CONDITION. Both constants
         * address one stored entry, so a write through either is seen through the other. Its
         * default is true, while SHOW_RANGE_ON_MAP below defaults to false.
         */
        public static final String SHOW_REALTIME_TRAFFIC_CONDITION = "show_realtime_traffic_condition";
        public static boolean SHOW_REALTIME_TRAFFIC_CONDITION_DEFAULT = true;
        public static final String SHOW_RANGE_ON_MAP = "show_range_on_map";
        public static boolean SHOW_RANGE_ON_MAP_DEFAULT = false;
        public static final String SHOW_ZOOM_MAP_BTN = "show_zoom_map_btn";

        public static final String LOW_BATTERY_REMINDER_SWITCH = "low_battery_reminder";
        public static final String NAVI_ROADCONDITIONS_MODE = "navi_roadconditions_mode";

        @IntDef({NaviRoadConditionMode.NAVI_ROAD_CONDITION_COLUMNAR_MODE,
                NaviRoadConditionMode.NAVI_ROAD_CONDITION_EAGLE_EYE_MODE})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface NaviRoadConditionMode {
            // Columnar is 2 and eagle eye is 1, so 0, the value of an unset int, matches neither
            // mode.
            int NAVI_ROAD_CONDITION_COLUMNAR_MODE = 2;
            int NAVI_ROAD_CONDITION_EAGLE_EYE_MODE = 1;
        }

        public static final String HD_RTT_ENABLE = "hd_rtt_enable";

        public static final String NAVI_MODE_FEATURE = "navi_mode_feature";
        // true表示打开自动巡航
        public static final String AUTO_CRUISE_SWITCH = "auto_cruise_switch";
        /**
         * Both feature switch defaults are final and true, so unlike the route preference defaults
         * above they cannot be changed at runtime.
         */
        public static final boolean AUTO_CRUISE_FEATURE_SWITCH_DEFAULT = true;
        // 高精导航开关默认值
        public static final boolean HD_NAVI_FEATURE_SWITCH_DEFAULT = true;

        // 车牌号
        public static final String CAR_PLATE = "car_plate";
        /**
         * 巡航界面搜索框是否显示
         */
        public static final String CRUISE_SEARCH_BOX_VISIBILITY = "cruise_search_box_visibility";
        /**
         * 车标纵向偏移，横屏
         */
        public final static String H_LOCATOR_Y_OFFSET_ENABLED = "h_locator_y_offset_enabled";
        /**
         * The enable switch and the offset value are two different strings, so reading or clearing
         * one does not touch the other. The float default is 0.3f here, against 0.35f for the
         * portrait pair below.
         */
        public final static String H_LOCATOR_Y_OFFSET_VALUE_KEY = "h_locator_y_offset_value";
        public final static float H_LOCATOR_Y_OFFSET_VALUE_DEFAULT = 0.3f;
        /**
         * 车标纵向偏移，竖屏
         */
        public final static String V_LOCATOR_Y_OFFSET_ENABLED = "v_locator_y_offset_enabled";
        public final static String V_LOCATOR_Y_OFFSET_VALUE_KEY = "v_locator_y_offset_value";
        public final static float V_LOCATOR_Y_OFFSET_VALUE_DEFAULT = 0.35F;
        /**
         * 避开限行
         */
        public final static String AVOID_CAR_PLATE_LIMIT = "avoid_car_plate_limit";
        /**
         * Declared final as a key but with a mutable false default, like the route preference
         * defaults.
         */
        public static boolean AVOID_CAR_PLATE_LIMIT_DEFAULT = false;
        /**
         * 仪表盘地图样式是否支持
         */
        public static final String SUPPORT_DASHBOARD_MAP = "support_dashboard_map";
        /**
         * 开始导航按钮倒计时动画
         */
        public static final String START_NAVI_BTN_COUNTDOWN_ANIM = "start_navi_btn_countdown_anim";
        public static final String SKIN_MODE = "skin_mode";
        /**
         * A mutable int written in hex. 0x01 equals decimal 1.
         */
        public static int SKIN_MODE_DEFAULT = 0x01;
        
        public static final String BIND_USB_NETWORK_CARD="bind_usb_network_card";

        // 地图获批文号开关
        public static final String APPROVAL_NUMBER_CONFIG_KEY = "Map_Approval_Number_Information_tencent";
        /**
         * The dynamic layer on/off switch and the layer source name are stored under separate
         * keys, so the source name can be read independently of the switch.
         */
        public static final String KEY_IS_DYNAMIC_LAYER_OPEN_SWITCH = "key_is_dynamic_layer_open_switch";
        public static final String KEY_DYNAMIC_LAYER_SOURCE_NAME = "key_dynamic_layer_source_name";

        // 引导面板车标透明度
        public static final String KEY_GUIDE_AROUND_MODEL_ALPHA_SWITCH = "key_guide_around_model_alpha_switch";
        // 建筑动画减少开关
        public static final String KEY_BUILDING_ANIMATION_REDUCE_SWITCH = "key_building_animation_reduce_switch";

        // 【鹰眼图】导航中，路线流动箭头开关
        public static final String KEY_EAGLE_EYE_MAP_NAVI_SHOW_ROUTE_FLOW_ARROW_SWITCH = "key_eagle_eye_map_navi_show_route_flow_arrow_switch";
        // 【鹰眼图】概览图下，路线流动箭头开关
        public static final String KEY_EAGLE_EYE_MAP_OVERVIEW_SHOW_ROUTE_FLOW_ARROW_SWITCH = "key_eagle_eye_map_overview_show_route_flow_arrow_switch";

        /**
         * Values are 0 for fewer charging stops and 1 for shorter duration, so an int that was
         * never set equals CHARGE_STRATEGY_FEWER_TIMES.
         */
        @IntDef({ChargeStrategyMode.CHARGE_STRATEGY_FEWER_TIMES, ChargeStrategyMode.CHARGE_STRATEGY_SHORTER_DURATION})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface ChargeStrategyMode {
            int CHARGE_STRATEGY_FEWER_TIMES = 0;
            int CHARGE_STRATEGY_SHORTER_DURATION = 1;
        }

        /**
         * 充能范围指示模式
         */
        public static final String POWER_RANGE_MODE = "power_range_mode";

        /**
         * 充能范围指示模式
         */
        @IntDef({PowerRangeMode.POWER_RANGE_MODE_STRAIGHT, PowerRangeMode.POWER_RANGE_MODE_ROUND})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface PowerRangeMode {
            /**
             * 充能范围指示，圆形模式
             */
            int POWER_RANGE_MODE_ROUND = 1;
            /**
             * 充能范围指示，直角模式
             */
            int POWER_RANGE_MODE_STRAIGHT = 0;
        }

        /**
         * HORIZONTAL_SCREEN_CENTER_MODE is 0 and STRATEGY_MODE is 1, so a zero-initialized int
         * already holds the screen-center mode.
         */
        @IntDef({LocatorPositionMode.HORIZONTAL_SCREEN_CENTER_MODE, LocatorPositionMode.STRATEGY_MODE})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface LocatorPositionMode {
            int HORIZONTAL_SCREEN_CENTER_MODE = 0;
            int STRATEGY_MODE = 1;
        }

        /**
         * 算路配置
         */
        @IntDef({ChargeRoutePlan.CHARGE_ROUTE_PLAN_ONE_CLICK, ChargeRoutePlan.CHARGE_ROUTE_PLAN_CUSTOM})
        @Keep
        public @interface ChargeRoutePlan {
            // ChargeRoutePlan has no @Retention, so Java's default CLASS retention keeps it in the
            // class file but not for reflection. Lint still checks it through @IntDef. One-click
            // is 0 and custom is 1.
            int CHARGE_ROUTE_PLAN_ONE_CLICK = 0;
            int CHARGE_ROUTE_PLAN_CUSTOM = 1;
        }

        /**
         * 算路配置:快充选项
         */
        @IntDef({ChargePower.CHARGE_POWER_60, ChargePower.CHARGE_POWER_120, ChargePower.CHARGE_POWER_180, ChargePower.CHARGE_POWER_250})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface ChargePower {
            // These are option indices 0 to 3, not power figures. CHARGE_POWER_180 is the int 2,
            // and an int 2 read back maps to the 180 option, so renumbering would change the
            // meaning of indices already saved.
            int CHARGE_POWER_60 = 0;
            int CHARGE_POWER_120 = 1;
            int CHARGE_POWER_180 = 2;
            int CHARGE_POWER_250 = 3;
        }
    }

    /**
     * 地图layer管理的key
     */
    public static class LayerMapKey {
        // 地图模式相关
        public final static String LAYER_MAP_MODE = "layer_map_mode";
        /**
         * This string begins with the LAYER_MAP_MODE string but is a separate literal, not built
         * from it. Editing LAYER_MAP_MODE leaves this key unchanged, unlike the viewport keys in
         * SettingKeyMapStatus.
         */
        public final static String LAYER_MAP_MODE_DIRECT_EFFECT = "layer_map_mode_direct_effect";
        public final static String LAYER_MAP_EARTH = "layer_map_earth";
        public final static String LAYER_MAP_TREE = "layer_map_tree";
        public final static String LAYER_MAP_TRAFFIC = "layer_map_traffic";

        // 路况
        public final static String LAYER_MAP_ROAD_CONDITION = "show_realtime_traffic_condition";
        // 停车场
        public final static String LAYER_MAP_PARKING = "layer_map_parking";
        // 收藏点开关
        public static final String LAYER_MAP_FAVORITE = "layer_map_favorite";
        // 城市活动开关
        public static final String LAYER_MAP_CITY_ACTIVITY = "layer_map_city_activity";
        // 充电站
        public static final String LAYER_MAP_CHARGE = "layer_map_charge";
        // 地形图
        public static final String LAYER_MAP_DEM = "layer_map_dem";
    }

    /**
     * 用户信息相关的key
     */
    public static class SettingKeyUserInfo {

        /**
         * 是否首次启动应用
         */
        public static final String KEY_IS_FIRST_LOAD_APP_4_0 = "isFirstLoadApp_4_0";

        /**
         * A final false default declared ahead of the NO_MORE_SHOW_USER_POLICY key it sits beside.
         */
        public static final boolean DEFAULT_NO_MORE_SHOW_USER_POLICY = false;

        public static final String NO_MORE_SHOW_USER_POLICY = "no_more_show_user_policy";

        /**
         * 用户协议勾选状态
         */
        public static final String USER_POLICY_CHECKED_STATUS = "user_policy_checked_status";
        /**
         * 调试页面展示室内导航
         */
        public static final String DEBUG_SHOW_INDOOR_SETTING = "debug_show_indoor_setting";
        /**
         * The literal orders its words differently from the constant name. Stored data is found by
         * the literal, not by the name.
         */
        public static final String FORCE_DEBUG_SHOW_SKIN_SETTING = "debug_force_show_skin_setting";
        public static final String KEY_PANGU_DATA_ENV = "pangu_data_env";

        /**
         * Track route sync and track route auth are two separate entries, so one can hold a value
         * while the other is unset.
         */
        public static final String KEY_USER_TRACK_ROUTE_SYNC = "user_track_route_sync";

        public static final String KEY_USER_TRACK_ROUTE_AUTH = "user_track_route_auth";

        /**
         * 是否已与pal同步过皮肤模式
         */
        public static final String KEY_HAS_SYNC_SKIN_MODE_WITH_PAL = "has_sync_skin_with_pal";

        @Deprecated
        public static final String KEY_IS_FIRST_LOAD_APP = "isFirstLoadApp";
        /**
         * 保存上次分享位置到手Q时选择的状态
         */
        public static final String KEY_LAST_LOCATION_SHARE_SOURCE = "key_last_location_share_source";
        /**
         * 保存上次来自接收位置分享页面时用户的选择
         */
        public static final String KEY_LAST_USER_SELECTED_FROM_RECEIVE_LOCATION_SHARE_FRAGMENT = "key_last_user_selected_from_receive_location_share_fragment";

        // 用户首次进入群聊界面
        public static final String KEY_USER_FIRST_JOIN_CHAT_GROUP = "user_first_join_chat_group";

        // 用户麦克风权限变化值 & 变化时间
        public static final String KEY_USER_VOICE_PERMISSION_TIMELINESS_AUTH_STATUS = "user_voice_permission_timeliness_auth_status";
        /**
         * Status and timestamp are separate entries, so updating one does not update the other.
         * The location pair below follows the same pattern with its own strings.
         */
        public static final String KEY_USER_VOICE_PERMISSION_TIMELINESS_AUTH_TIMESTAMP = "user_voice_permission_timeliness_auth_timestamp";
        // 用户位置权限变化值 & 变化时间
        public static final String KEY_USER_LOCATION_PERMISSION_TIMELINESS_AUTH_STATUS = "user_location_permission_timeliness_auth_status";
        public static final String KEY_USER_LOCATION_PERMISSION_TIMELINESS_AUTH_TIMESTAMP = "user_location_permission_timeliness_auth_timestamp";

        /**
         * The floating window keys use camelCase literals, unlike most keys here. Case matters in
         * an exact string match.
         */
        public static final String KEY_IS_OPEN_OVERLAY_SWITCH = "keyIsOpenOverlaySwitch";

        public static final String KEY_NEED_LOAD_FLOATING_WINDOW_CONFIG = "keyNeedLoadFloatingWindowConfig";

        /**
         * The stored literal words differ from the constant name. Match stored data by the
         * literal.
         */
        public static final String KEY_HAS_SHOW_FLOATING_WINDOW_PERMISSION_DIALOG = "keyHasOpenFloatingWindow";

        // 离线包检测更新提醒时间戳
        public static final String KEY_OFFLINE_CHECK_UPDATE_MILLS_TIMES = "offline_last_home_remind_update_mills_times";
    }

    /**
     * 地图视图相关
     */
    public static class SettingKeyMapStatus {

        /**
         * The navi and cruise keys are built by concatenation, for example MODE_MAP_VIEWPOART +
         * "_in_navi" gives "mode_map_viewport_in_navi". The operands are constants, so the
         * compiler folds them, and renaming this base string renames all three keys together.
         */
        public static final String MODE_MAP_VIEWPOART = "mode_map_viewport";
        public static final String MODE_MAP_VIEWPOART_IN_NAVI = MODE_MAP_VIEWPOART + "_in_navi";
        public static final String MODE_MAP_VIEWPOART_IN_CRUISE = MODE_MAP_VIEWPOART + "_in_cruise";

        /**
         * All three defaults are 2, the value of MapViewPortMode.MODE_3D_HEADING_UP. They are
         * non-final, so each can be reassigned on its own at runtime.
         */
        public static int DEFAULT_VIEWPORT_MODE = 2;
        public static int DEFAULT_VIEWPORT_MODE_IN_NAVI = 2;
        public static int DEFAULT_VIEWPORT_MODE_IN_CRUISE = 2;

        /**
         * Modes run 1 to 3 (2D north, 3D heading up, 2D heading up), so 0 is not a valid viewport
         * mode.
         */
        @IntDef({MapViewPortMode.MODE_2D_NORTH, MapViewPortMode.MODE_3D_HEADING_UP, MapViewPortMode.MODE_2D_HEADING_UP})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface MapViewPortMode {
            int MODE_2D_NORTH = 1;
            int MODE_3D_HEADING_UP = 2;
            int MODE_2D_HEADING_UP = 3;
        }
    }

    /**
     * TTS相关
     */
    public static class SettingKeyTTS {

        public static final String NAVI_SPEAK_MODE = "navi_speak_mode";
        public static final String NAVI_SPEAK_MODE_BEFORE_MUTE = "navi_speak_mode_before_mute";
        /**
         * The default 5 equals NaviSpeakMode.NAVI_SPEAK_MODE_SMART. The field itself is not
         * annotated with NaviSpeakMode, so lint does not check it against that set.
         */
        public static final int NAVI_SPEAK_MODE_DEFAULT = 5;

        //播报音量百分比
        public static final String NAVI_TTS_VOLUME_PERCENT = "navi_tts_volume_percent";

        /**
         * Valid speak modes are 0, 1, 4 and 5. The values 2 and 3 are unused, and lint flags them
         * wherever an int carries this annotation.
         */
        @IntDef({NaviSpeakMode.NAVI_SPEAK_MODE_DETAIL, NaviSpeakMode.NAVI_SPEAK_MODE_SIMPLE,
                NaviSpeakMode.NAVI_SPEAK_MODE_MUTE, NaviSpeakMode.NAVI_SPEAK_MODE_SMART})
        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface NaviSpeakMode {
            int NAVI_SPEAK_MODE_DETAIL = 0;
            int NAVI_SPEAK_MODE_SIMPLE = 1;
            int NAVI_SPEAK_MODE_MUTE = 4;
            int NAVI_SPEAK_MODE_SMART = 5;
        }

        /**
         * 后台播报的Key
         */
        public static final String CRUISE_BACKSTAGE_SPEAK = "cruise_backstage_speak";
        /**
         * The cruise speech defaults (backstage, safety tips, road condition, camera) are all true
         * and all non-final, so they can be changed at runtime.
         */
        public static boolean CRUISE_BACKSTAGE_SPEAK_DEFAULT = true;
        /**
         * 巡航模式 是否播报安全提示
         */
        public static final String CRUISE_SPEAK_MODE_SAFE_TIP = "cruise_speak_mode_safe_tip";
        public static boolean CRUISE_SPEAK_MODE_SAFE_TIP_DEFAULT = true;

        /**
         * 巡航模式 是否播报路况
         */
        public static final String CRUISE_SPEAK_MODE_ROAD_CONDITION = "cruise_speak_mode_road_condition";
        public static boolean CRUISE_SPEAK_MODE_ROAD_CONDITION_DEFAULT = true;

        /**
         * 巡航模式 是否播报摄像头
         */
        public static final String CRUISE_SPEAK_MODE_CAMERA = "cruise_speak_mode_camera";
        public static boolean CRUISE_SPEAK_MODE_CAMERA_DEFAULT = true;
    }

    /**
     * 调试数据
     */
    public static class SettingKeyDebugInfo {
        /**
         * 配置项:Preference配置总开关
         */
        public static final String CONFIG_KEY_PREF_ENABLED_SWITCH = "key_pref_enabled_switch";

        /**
         * MULTILANGUAGE_TYPE is the key. The three strings after it are lowercase language tag
         * values, not keys. These non-final statics are not compile-time constants, so reading any
         * of them initializes SettingKeyDebugInfo and evaluates DEFAULT_DYNAMICICON_LOCAL_PATH.
         */
        public static String MULTILANGUAGE_TYPE = "multilanguage_type";
        public static String MULTILANGUAGE_ZH_CN = "zh-cn";
        public static String MULTILANGUAGE_EN = "en";
        public static String MULTILANGUAGE_ZH_TW = "zh-tw";
        public static String REGION = "region";
        public static String CURRENT_VOLUME_GAIN_LEVEL = "current_volume_gain_level";
        public final static String KEY_DOWNLOAD_SWITCH = "key_download_switch";
        public final static String KEY_DASHBOARD_SWITCH = "key_dashboard_switch";
        public static String KEY_PLAY_BACK_SWITCH = "key_play_back_switch";
        public final static String KEY_SCREEN_DEBUG_INFO_SWITCH = "key_screen_debug_info_switch";
        /**
         * The simulated navigation switch and its speed are separate entries, and
         * KEY_DASHBOARD_SPEED below is a third, unrelated string.
         */
        public final static String KEY_SIMULATE_NAVI_SWITCH = "key_simulate_navi_switch";
        public final static String KEY_SIMULATE_NAVI_SPEED = "key_simulate_navi_speed";
        public final static String KEY_DASHBOARD_SPEED = "key_dashboard_speed";
        public static String DOWNLOAD_SPEED = "dm_downLoad_speed";
        public static String KEY_CLOSE_GPS_SIGNAL_TO_PANGU_SWITCH = "key_close_gps_signal_to_pangu_switch";
        public static String KEY_FORCE_SYNC_SIGNAL_TIMESTAMP_SWITCH = "key_force_sync_signal_timestamp_switch";

        // 画面纵坐标缩放
        public static String KEY_SCREEN_TO_SKY_DISTANCE = "key_screen_to_sky_distance";
        public static String KEY_LOCATION_DEMO_SWITCH = "key_location_demo_switch";
        public static String KEY_SIMULATE_LOCATION_SWITCH = "key_simulate_location_switch";
        // DR开关和ip和端口
        public static String KEY_DR_TESTING_SWITCH = "key_dr_testing_switch";
        public static String KEY_DR_TESTING_IP = "key_dr_testing_ip";
        public static String KEY_DR_TESTING_PORT = "key_dr_testing_port";

        // 地图显示定位点开关
        public final static String SHOW_MAP_LOCATION = "show_map_location";
        // 地图显示系统定位点开关
        public final static String SHOW_SYS_LOCATION = "show_sys_location";
        public final static String HOW_MANY_MINUTE_BEFORE_CURTIME_LOG = "how_many_minute_before_curtime_log";
        /**
         * Both location-marker defaults are mutable false values declared after their keys,
         * SHOW_SYS_LOCATION and SHOW_MAP_LOCATION.
         */
        public static boolean SHOW_SYS_LOCATION_DEFAULT = false;
        public static boolean SHOW_MAP_LOCATION_DEFAULT = false;
        /**
         * The literal keeps an uppercase HD inside an otherwise lowercase key, and lookups must
         * match that case exactly.
         */
        public static String LOCATION_HD_MATCH_FREQUENCY = "location_HD_match_frequency";
        public static String LOGO_COORD_MODELS_SHOW = "logo_coord_models_show";

        // 定位待匹配点开关
        public static String KEY_LOCATION_POS_MARKER_SWITCH = "key_location_pos_marker_switch";
        // rtk调试
        public static String KEY_LOCATION_RTK_DEBUG_SWITCH = "key_location_rtk_debug_switch";
        // 高频匹配定位开关
        public static String KEY_HIGH_FREQ_MATCH_POS_SWITCH = "key_high_freq_match_pos_switch";

        // 定位状态弹窗
        public static String KEY_LOCATION_STATUS_SWITCH = "key_location_status_switch";

    //新能源
        /**
         * 新能源消耗开关
         */
        public final static String NEW_ENERGY_CONSUMPTION_SWITCH = "new_energy_consumption_switch";

        /**
         * 优先推荐的新能源品牌
         */
        public final static String NEW_ENERGY_PRIORITIZED_BRANDS = "new_energy_prioritized_brands";

        /**
         * Evaluated once, when SettingKeyDebugInfo initializes. The result is the external path, a
         * separator, "dynamicicon" and a trailing separator. With "/" and path P, that gives P +
         * "/dynamicicon/". If the call returns null, concatenation produces text starting with
         * "null". The result is final and never recomputed.
         */
        public final static String DEFAULT_DYNAMICICON_LOCAL_PATH = AppUtils.getExternalPathFile(AppUtils.getContext())
                + File.separator + "dynamicicon" + File.separator;

        // 动态图标本地加载开关
        public final static String KEY_DYNAMIC_ICON_LOCAL_LOAD_SWITCH = "key_earthworm_line_local_load_switch";

        // 动态图标加载本地路径
        public final static String KEY_EARTHWORM_LINE_LOCAL_PATH = "key_earthworm_line_local_path";

        // 轨迹采集页面
        public final static String KEY_TRAJECTORY_GENERATE_SWITCH = "key_trajectory_generate_switch";

        // 卡车导航开关
        public final static String KEY_TRUCK_NAVI_SWITCH = "key_truck_navi_switch";

        public static String OBSTACLE_MODELS_SHOW = "obstacle_models_show";
        /**
         * The logo and obstacle pairs use the same numbers, 1 for free and 0 for binding. All four
         * are mutable ints.
         */
        public static int LOGO_COORD_MODELS_SHOW_FREE = 1;

        public static int LOGO_COORD_MODELS_SHOW_BINDING = 0;
        public static int OBSTACLE_MODELS_SHOW_FREE = 1;
        public static int OBSTACLE_MODELS_SHOW_BINDING = 0;
        /**
         * Front and behind display scopes are stored under two separate keys.
         */
        public static String OBSTACLE_MODELS_SCOPE_OF_DISPLAY_FRONT = "obstacle_models_scope_of_display_front";
        public static String OBSTACLE_MODELS_SCOPE_OF_DISPLAY_BEHIND = "obstacle_models_scope_of_display_behind";
        public final static String KEY_BASEMAP_SURFACE_CONFIG = "key_basemap_surface_config";

        /**
         * 新能源充电桩动态label展示时间开关
         */
        public static String NEW_ENGERGY_MARKER_SHOW_CHARGING_TIME = "new_engergy_marker_show_charging_time";
        // 信号plugin是否使用外部路径
        public final static String KEY_SIGNAL_PLUGIN_USE_EXTERNAL_PATH = "key_signal_plugin_use_external_path";

        // 云控日志，测试环境配置
        public final static String KEY_CLOUD_LOG_TEST_ENVIRONMENT = "key_cloud_log_test_environment";
        /**
         * The test environment address and the switch to use it are separate entries. Their
         * defaults follow below.
         */
        public final static String KEY_CLOUD_LOG_USE_TEST_ENVIRONMENT = "key_cloud_log_use_test_environment";
        // 刷新云控日志配置的时间
        public final static String KEY_CLOUD_LOG_CONFIG_CHECK_INTERVAL_SEC = "key_cloud_log_config_check_interval_sec";

        public static final String DEFAULT_CLOUD_LOG_TEST_ENVIRONMENT = "https://cloudlog-test.example";
        /**
         * The use-test default is false and final.
         */
        public static final boolean DEFAULT_CLOUD_LOG_USE_TEST_ENVIRONMENT = false;
        /**
         * A final int default. Read in seconds, as the interval key's name states, 3600 is one
         * hour.
         */
        public static final int DEFAULT_CLOUD_LOG_CONFIG_CHECK_INTERVAL_SEC = 3600;
    }

    /**
     * 底图抗锯齿配置
     */
    public static class SetttingBaseMapAntialias {
        /**
         * Both defaults are 1. That is BASEMAP_ANTIALIAS_QUALITY_MIDDLE for quality and
         * BASEMAP_ANTIALIAS_TYPE_MSAA for type. Neither is final.
         */
        public static int DEFAULT_BASEMAP_ANTIALIAS_QUALITY = 1;
        public static int DEFAULT_BASEMAP_ANTIALIAS_TYPE = 1;
        public static final String KEY_BASEMAP_ANTIALIAS_QUALITY = "key_basemap_antialias_quality";
        public static final String KEY_BASEMAP_ANTIALIAS_TYPE = "key_basemap_antialias_type";

        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface BaseMapAntialiasQuality {
            int BASEMAP_ANTIALIAS_QUALITY_HIGH = 2;
            int BASEMAP_ANTIALIAS_QUALITY_LOW = 0;
            int BASEMAP_ANTIALIAS_QUALITY_MIDDLE = 1;
        }

        @Retention(RetentionPolicy.SOURCE)
        @Keep
        public @interface BaseMapAntialiasType {
            /**
             * Types are 0 none, 1 MSAA, 2 FXAA and 3 SMAA. These are declared out of numeric order
             * and are also unchecked by lint.
             */
            int BASEMAP_ANTIALIAS_TYPE_FXAA = 2;
            int BASEMAP_ANTIALIAS_TYPE_MSAA = 1;
            int BASEMAP_ANTIALIAS_TYPE_NONE = 0;
            int BASEMAP_ANTIALIAS_TYPE_SMAA = 3;
        }
    }

    /**
     * 配置相关的key
     */
    public static class SettingKeyConfigInfo {
        /**
         * Every member of this class is a final compile-time constant, so callers embed the
         * strings at compile time.
         */
        public static final String CONFIG_KEY_AGILE_MAP_SERVER_URL = "key_agile_map_server_url";
        public static final String CONFIG_KEY_BASEMAPCACHEBACK = "key_basemapcacheback";
        public static final String CONFIG_KEY_BASEMAPCACHEFORWARD = "key_basemapcacheforward";
        public static final String CONFIG_KEY_BILLBOARD_SERVER_URL = "key_billboard_server_url";
        public static final String CONFIG_KEY_BUILDING_BLUR_COLOR = "key_building_blur_color";
        public static final String CONFIG_KEY_BUILDING_NIGHT_BLUR_COLOR = "key_building_night_blur_color";
        public static final String CONFIG_KEY_BUILD_DEMO_ENABLED_SWITCH = "key_build_demo_enabled_switch";
        public static final String CONFIG_KEY_CALCULATE_SERVER = "key_calculate_server";
        public static final String CONFIG_KEY_CAL_DEBUG_INFO = "key_calculate_debug_info";
        public static final String CONFIG_KEY_CRUISE_SCALE_KEY = "key_cruise_scale";
        public static final String CONFIG_KEY_DYNAMIC_DIFFERENCE_FRAME = "key_dynamic_difference_frame";
        public static final String CONFIG_KEY_DYNAMIC_FRAME = "key_dynamic_frame";
        public static final String CONFIG_KEY_DYNAMIC_MAX_FRAME = "key_dynamic_max_frame";
        public static final String CONFIG_KEY_DYNAMIC_RATE_FRAME = "key_dynamic_rate_frame";
        public static final String CONFIG_KEY_ENLARGED_CONFIG_ARROW_COLOR = "key_enlarge_config_arrow_color";
        public static final String CONFIG_KEY_ENLARGED_MINI_CORNERS_SWITCH = "key_enlarged_mini_corners_switch";
        public static final String CONFIG_KEY_ENLARGED_MINI_ROUND_SWITCH = "key_enlarged_mini_round_switch";
        public static final String CONFIG_KEY_ENLARGE_MAP_ANTIALIAS_IS_ON = "key_enlarge_map_antialias_is_on";
        public static final String CONFIG_KEY_ENLARGE_MAP_CORNER_IS_ON = "key_enlarge_map_corner_is_on";
        public static final String CONFIG_KEY_FEEDBACK_BTN_ENABLE = "key_feedback_btn_enable";
        public static final String CONFIG_KEY_FORCE_LOCATION_TRANSFER_2_INDOOR = "key_force_location_trans_2_indoor";
        public static final String CONFIG_KEY_GUIDE_DEBUG_INFO = "key_guide_debug_info";
        public static final String CONFIG_KEY_INDEX_ID_OF_PARK_IN_DEBUG_MODE = "key_index_id_of_park_in_debug_mode";
        public static final String CONFIG_KEY_IS_L4_SWITCH = "key_is_l4_switch";
        /**
         * Many keys come as an IS_TEST form and a TEST form with different strings, such as
         * key_is_test_indoor_server and key_test_indoor_server. They are distinct entries and
         * neither is derived from the other.
         */
        public static final String CONFIG_KEY_IS_TEST_CLOSEROAD_SWITCH = "key_is_test_closeRoad_switch";
        public static final String CONFIG_KEY_IS_TEST_INDOOR_SERVER = "key_is_test_indoor_server";
        public static final String CONFIG_KEY_IS_TEST_LANE_GRADUAL = "key_is_test_lane_gradual";
        public static final String CONFIG_KEY_IS_TEST_ONE_MAP_SERVER = "key_is_test_one_map_server";
        public static final String CONFIG_KEY_IS_TEST_ONLINE_FEATURE_SERVER = "key_is_test_online_feature_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_BATCH_RICH_INFO_SERVER = "key_is_test_searchbatchrichinfo_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_BY_ID_SERVER = "key_is_test_searchbyid_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_BY_NAME_SERVER = "key_is_test_searchbyname_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_BY_POS_SERVER = "key_is_test_searchbypos_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_BY_ROUTE_SERVER = "key_is_test_searchbyroute_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_DISTRICT_BY_POS_SERVER = "key_is_test_searchdistrictbypos_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_DYNAMIC_INFO_BYIDS_SERVER = "key_is_test_searchdynamicinfobyids_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_NEAR_BY_SERVER = "key_is_test_searchnearby_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_PERFORM_INFO_SERVER = "key_is_test_searchperforminfo_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_POI_PARK_INFO_SERVER = "key_is_test_searchdpoiparkinfo_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_POI_POPULARITY_SERVER = "key_is_test_searchpoipopularity_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_RECOMMEND_DEST_SERVER = "key_is_test_searchrecommenddest_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_SUGGESTION_SERVER = "key_is_test_searchsuggestion_server";
        public static final String CONFIG_KEY_IS_TEST_SEARCH_WEATHER_INFO_SERVER = "key_is_test_searchweatherinfo_server";
        public static final String CONFIG_KEY_IS_TEST_SKY_SWITCH = "key_is_test_sky_switch";
        public static final String CONFIG_KEY_IS_TEST_STYLIZATION_MODEL_SERVER = "key_is_test_stylization_model_server";
        public static final String CONFIG_KEY_IS_TEST_TRAFFIC_SWITCH = "key_is_test_traffic_switch";
        public static final String CONFIG_KEY_IS_USER_MODIFY_MAGIC_CAMERA = "key_is_user_modify_magic_camera";
        public static final String CONFIG_KEY_L4_TEST_SERVER = "key_l4_test_server";
        /**
         * The constant name and its literal are spelled differently. Lookups use the literal
         * key_electronic_eye_distance.
         */
        public static final String CONFIG_KEY_LECTRONIC_EYE_DISTANCE_SWITCH = "key_electronic_eye_distance";
        /**
         * These locator animation keys carry a config_key_ prefix rather than the key_ prefix used
         * by most keys in this class.
         */
        public static final String CONFIG_KEY_LOCATOR_BRAKE_ANIM = "config_key_locator_brake_anim";
        public static final String CONFIG_KEY_LOCATOR_PLUME_ANIM = "config_key_locator_plume_anim";
        public static final String CONFIG_KEY_LOCATOR_TURN_ANIM = "config_key_locator_turn_anim";
        public static final String CONFIG_KEY_FENDAREN_AUTO_SCALE = "key_fendaren_auto_scale";
        public static final String CONFIG_KEY_FENDAREN_FOV_SWITCH = "key_fendaren_fov_switch";
        public static final String CONFIG_KEY_FENDAREN_SCALE_DEBUG_INFO = "key_fendaren_scale_debug_info";
        public static final String CONFIG_KEY_MAP_HOOK_ENABLED_SWITCH = "key_map_hook_enabled_switch";
        public static final String CONFIG_KEY_MAP_HOOK_RATE = "key_map_hook_rate";
        public static final String CONFIG_KEY_MAP_HOOK_RECORD_ENABLED_SWITCH = "key_map_hook_record_enabled_switch";
        public static final String CONFIG_KEY_MAP_PAPM_ENABLED_SWITCH = "key_papm_enabled_switch";
        public static final String CONFIG_KEY_MAP_STYLE = "key_map_style";
        public static final String CONFIG_KEY_NAVI_SCALE_KEY = "key_navi_scale";
        public static final String CONFIG_KEY_ONE_MAP_SERVER = "key_open_one_map_server";
        public static final String CONFIG_KEY_OPEN_GUIDE_AREA_SEMITRANS = "key_open_guide_area_semitrans";
        public static final String CONFIG_KEY_OPEN_MOBILE_CAR_SYNC_PUSH_SERVER = "open_mobile_car_sync_push_server";
        public static final String CONFIG_KEY_OPEN_MOBILE_CAR_SYNC_TEST_ENV = "open_mobile_car_sync_test_env";
        public static final String CONFIG_KEY_PANGU_CHANNEL = "key_pangu_channel";
        public static final String CONFIG_KEY_PANGU_CHANNEL_SWITCH = "key_is_test_pangu_channel";
        /**
         * Same string as SettingKeyDebugInfo.CONFIG_KEY_PREF_ENABLED_SWITCH, so both constants
         * address one stored entry.
         */
        public static final String CONFIG_KEY_PREF_ENABLED_SWITCH = "key_pref_enabled_switch";
        public static final String CONFIG_KEY_RAIN_SNOW_ANIM_IS_OPEN = "key_rain_snow_anim_is_open";
        public static final String CONFIG_KEY_VELLEVEL_ENABLED_SWITCH = "key_vellevel_enabled_switch";
        public static final String CONFIG_KEY_ROUTE_SEPARATE_SWITCH = "key_route_separate_switch";
        public static final String CONFIG_KEY_SHOW_DEBUG_INFO_ON_MAP = "key_show_debug_info_on_map";
        public static final String CONFIG_KEY_SHOW_NERD_DEBUG_OVERLAY = "key_show_nerd_debug_overlay";
        public static final String CONFIG_KEY_SHOW_USER_FEEDBACK_RECOGNIZE = "key_user_feedback_float_show";
        public static final String CONFIG_KEY_SIMULATE_INIT_LIMITED_SWITCH = "key_simulate_init_limited_switch";
        public static final String CONFIG_KEY_TEST_AGILE_MAP_SERVER = "key_test_agile_map_server";
        public static final String CONFIG_KEY_TEST_BILLBOARD_SERVER = "key_test_billboard_server";
        public static final String CONFIG_KEY_TEST_CALCULATE_SERVER = "key_test_calculate_server";
        public static final String CONFIG_KEY_TEST_CLOSEROAD_SERVER = "key_test_closeRoad_server";
        public static final String CONFIG_KEY_TEST_INDOOR_SERVER = "key_test_indoor_server";
        public static final String CONFIG_KEY_TEST_LANE_GRADUAL_SERVER = "key_test_lane_gradual_server";
        public static final String CONFIG_KEY_TEST_MAP_CONFIG_SERVER = "key_test_map_config_server";
        public static final String CONFIG_KEY_TEST_MAP_CONFIG_SERVER_SWITCH = "key_test_map_config_server_switch";
        public static final String CONFIG_KEY_TEST_NERD_SERVER = "key_test_nerd_server";
        public static final String CONFIG_KEY_TEST_OFFLINE_CONFIG_SERVER = "key_test_offline_config_server";
        public static final String CONFIG_KEY_TEST_OFFLINE_CONFIG_SERVER_SWITCH = "key_test_offline_config_server_switch";
        public static final String CONFIG_KEY_TEST_ONE_MAP_SERVER = "key_test_one_map_server";
        public static final String CONFIG_KEY_TEST_ONLINE_FEATURE_SERVER = "key_test_online_feature_server";
        public static final String CONFIG_KEY_TEST_PANGU_SERVER = "key_test_pangu_server";
        public static final String CONFIG_KEY_TEST_PANGU_SERVER_SWITCH = "key_test_pangu_server_switch";
        public static final String CONFIG_KEY_TEST_SEARCH_BATCH_RICH_INFO_SERVER = "key_test_searchbatchrichinfo_server";
        public static final String CONFIG_KEY_TEST_SEARCH_BY_ID_SERVER = "key_test_searchbyid_server";
        public static final String CONFIG_KEY_TEST_SEARCH_BY_NAME_SERVER = "key_test_searchbyname_server";
        public static final String CONFIG_KEY_TEST_SEARCH_BY_POS_SERVER = "key_test_searchbypos_server";
        public static final String CONFIG_KEY_TEST_SEARCH_BY_ROUTE_SERVER = "key_test_searchbyroute_server";
        public static final String CONFIG_KEY_TEST_SEARCH_DISTRICT_BY_POS_SERVER = "key_test_searchdistrictbypos_server";
        public static final String CONFIG_KEY_TEST_SEARCH_DYNAMIC_INFO_BYIDS_SERVER = "key_test_searchdynamicinfobyids_server";
        public static final String CONFIG_KEY_TEST_SEARCH_NEAR_BY_SERVER = "key_test_searchnearby_server";
        public static final String CONFIG_KEY_TEST_SEARCH_PERFORM_INFO_SERVER = "key_test_searchperforminfo_server";
        public static final String CONFIG_KEY_TEST_SEARCH_POI_PARK_INFO_SERVER = "key_test_searchpoiparkinfo_server";
        public static final String CONFIG_KEY_TEST_SEARCH_POI_POPULARITY_SERVER = "key_test_searchpoipopularity_server";
        public static final String CONFIG_KEY_TEST_SEARCH_RECOMMEND_DEST_SERVER = "key_test_searchrecommenddest_server";
        public static final String CONFIG_KEY_TEST_SEARCH_SUGGESTION_SERVER = "key_test_searchsuggestion_server";
        public static final String CONFIG_KEY_TEST_SEARCH_WEATHER_SERVER = "key_test_searchweather_server";
        public static final String CONFIG_KEY_TEST_SKY_SERVER = "key_sky_server";
        public static final String CONFIG_KEY_TEST_STYLIZATION_MODEL_SERVER = "key_test_stylization_model_server";
        /**
         * The traffic light test server switch and its address are separate keys.
         */
        public static final String CONFIG_KEY_TEST_TRAFFIC_LIGHT_SERVER = "key_test_traffic_light_server";
        public static final String CONFIG_KEY_TEST_TRAFFIC_LIGHT_URL = "key_test_traffic_light_url";
        public static final String CONFIG_KEY_TEST_TRAFFIC_SERVER = "key_test_traffic_server";
        public static final String CONFIG_KEY_TILE_SERVER = "key_tile_server";
        public static final String CONFIG_KEY_TRACK_DEVIATE_THRESHOLD = "key_track_deviate_threshold";
        /**
         * Following, other and other-on-commute traffic light counts are three independent
         * entries.
         */
        public static final String CONFIG_KEY_TRAFFIC_LIGHT_COUNT_FOLLOW = "key_traffic_light_count_follow";
        public static final String CONFIG_KEY_TRAFFIC_LIGHT_COUNT_OTHER = "key_traffic_light_count_other";
        public static final String CONFIG_KEY_TRAFFIC_LIGHT_COUNT_OTHER_ON_COMMUTE = "key_traffic_light_count_other_on_commute";
        public static final String CONFIG_KEY_TSDAPM_USE_LOCAL_CONFIG = "key_tsdapm_use_local_config";
        public static final String CONFIG_KEY_UPLOAD_USER_FB_AUDIO_FILE = "key_upload_user_fb_audio_file";
        public static final String CONFIG_KEY_USER_FEEDBACK_FLOAT = "key_user_feedback_float";
        public static final String CONFIG_KEY_VERY_CLEAR = "config_key_very_clear";
        /**
         * A float default of 10.0F for KEY_LOW_BATTERY_REMIND_PERCENTAGE further down. An int
         * percentage compared with it is widened to float.
         */
        public static final float DEFAULT_LOW_BATTERY_REMIND_PERCENTAGE = 10.0F;
        // AI服务测试地址
        public static final String KEY_AI_SERVICE_TEST_URL = "key_ai_service_test_url";
        /**
         * 配置项:一键算路-自定义算路
         */
        public static final String KEY_CHARGE_ROUTE_PLAN = "key_charge_route_plan";
        /**
         * This literal and the two user feedback strings at the end of the class have no key_
         * prefix. Only the exact string matters.
         */
        public static final String KEY_CONFIG_USER_FEEDBACK_RED_DOT_SHOW = "user_feedback_red_dot_show";
        public static final String KEY_DESTINATION_RECOMMEND_ENABLE = "key_destination_recommend_enable";
        /**
         * 配置项:快充与续航的选择
         */
        public static final String KEY_FAST_CHARGE_FIRST = "key_fast_charge_first";
        /**
         * 配置项:快充功率选项
         */
        public static final String KEY_FAST_CHARGE_FIRST_POWER = "key_fast_charge_first_power";
        public static final String KEY_FREQUENT_POI_RECOMMEND_ENABLE = "key_frequent_poi_recommend_enable";
        public static final String KEY_GREEN_WAVE_TEST_SERVER = "key_green_wave_test_server";
        public static final String KEY_GREEN_WAVE_TEST_URL = "key_green_wave_test_url";
        public static final String KEY_IS_USER_MODIFY_SYSTEM_BAR = "key_is_user_modify_system_bar";
        public static final String KEY_LOW_BATTERY_REMIND_PERCENTAGE = "key_low_battery_remind_percentage";
        /**
         * 配置项:优先选择的新能源品牌
         */
        public static final String KEY_NEW_ENERGY_BRAND = "key_new_energy_brand";
        public static final String KEY_OPENED_SCALE_LEVEL = "key_opened_scale_level";
        public static final String KEY_PARKING_SPOT_REPORT_ENABLE = "key_parking_spot_report_enable";
        public static final String KEY_SELECTED_BRAND = "key_selected_brand";
        public static final String KEY_SHOW_SYSTEM_BAR = "key_show_system_bar";
        public static final String KEY_TEST_TDB_ENV = "key_test_tdb_env";
        public static final String USER_FEEDBACK_FLOAT_LOVELY_FIRST_LAUNCH = "user_feedback_float_lovely_first_launch";
        public static final String USER_FEEDBACK_VIEW_SWITCH_FIRST_TIME_GET = "user_feedback_view_switch_first_time_get";
    }

    /**
     * 地区
     */
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface Region {
        int HONGKONG = 1;
        int MACAO = 3;
        int MAINLAND = 0;
        int TAIWAN = 2;
    }
}
