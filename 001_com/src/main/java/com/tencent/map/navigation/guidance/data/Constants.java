/*
 * Holds the integer codes used by route-guidance data, grouped into static nested holder classes
 * with one holder per kind of value, plus a set of empty source-retained annotation types named
 * after those kinds. There is no logic and no shared mutable state except the one static field at
 * the end. Every holder field is a public static final int set from a literal, so it is a
 * compile-time constant, and the compiler copies its value into any class that reads it; changing
 * a number here therefore needs those classes rebuilt too. The same number means different things
 * in different holders, and 0 alone appears in many of them, so a code is only meaningful together
 * with the holder it came from.
 */
package com.tencent.map.navigation.guidance.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is static: nested holders, implicitly static annotation types and one static field.
 * Codes are read as Constants.Holder.FIELD with no instance of this class.
 */
public class Constants {
    /**
     * Only 0 and 1 are named, so any other int matches neither mode. An int field left at its
     * default of 0 reads as NAVI.
     */
    public static class NaviTypeConstants {
        // 导航
        public static final int NAVI = 0;
        // 巡航
        public static final int CRUISE = 1;
    }

    /**
     * NONE is the only negative code here. The three format codes run 0 to 2, so a value below TXT
     * means nothing is spoken.
     */
    public static class AudioType {
        // 不发音
        public static final int NONE = -1;
        // 文本
        public static final int TXT = 0;
        // mp3
        public static final int MP3 = 1;
        // wav
        public static final int WAV = 2;
    }

    /**
     * Each field has the same number as the CloudTtsSubConstants field with the matching suffix.
     * For example, E_VOICE_TARGET_CITY_WEATHER and VOICE_TARGET_CITY_WEATHER are both 32. They are
     * separate literals, so editing one does not change the other.
     */
    public static class VIKindConstants {
        /**
         * 0, equal to CloudTtsSubConstants.VOICE_TARGET_LIMIT. It is also the value an unset int
         * holds.
         */
        public static final int E_VOICE_TARGET_LIMIT = 0;
        /**
         * The jump from 4 to 31 leaves 1 to 3 and 5 to 30 without a name in this holder, although
         * CloudTtsSubConstants names them.
         */
        public static final int E_VOICE_TARGET_FORCE_VOICE = 4;
        /**
         * 31 starts the run 31, 32, 33 that closes this holder.
         */
        public static final int E_VOICE_TARGET_HEART_BREAKING = 31;
        // 城市天气
        public static final int E_VOICE_TARGET_CITY_WEATHER = 32;
        /**
         * 33, equal to CloudTtsSubConstants.VOICE_TARGET_ELNENIA.
         */
        public static final int E_VOICE_TARGET_ELNENIA = 33;
    }

    /**
     * These field names are mixed-case, unlike most holders. None is 0, so an int that was never
     * assigned reads as no instruction.
     */
    public static class AIInstructConstants {
        // 无指令
        public static final int None = 0;
        // 切换智能模式指令
        public static final int ChangeSmartMode = 1;
    }

    /**
     * NONE is 0 and the two border codes are 1 and 2. A value outside 0 to 2 has no name.
     */
    public static class DistanceTargetConstants {
        /**
         * Default-int value, so an unset field reads as NONE.
         */
        public static final int NONE = 0;
        /**
         * 1, the lower of the two border codes.
         */
        public static final int HD_DATA_BORDER = 1;
        /**
         * 2, the highest code in this holder.
         */
        public static final int HD_4K_DATA_BORDER = 2;
    }

    /**
     * Declaration order differs from numeric order. The start and in-route scene codes run 42 to
     * 53, with 44 and 45 declared before 42 and 43, and 3 and 46 are unnamed. Several names match
     * TTS_* fields in TtsConstants, but no fixed offset joins them: START_AREA_GATE is 42 against
     * 8874, and IN_ROUTE_AREA is 45 against 8873. So one cannot be computed from the other.
     */
    public static class SpEnhanceInfoConstants {
        /**
         * 无信息
         */
        public final static int NONE = 0;
        /**
         * 门
         */
        public final static int GATE = 1;
        /**
         * 出口
         */
        public final static int EXIT = 2;
        /**
         * 停车位
         */
        public final static int PARKING = 4;
        /**
         * 停车位中间环节
         */
        public final static int PARKING_MIDDLE = 5;
        /**
         * 底图路段
         */
        public final static int IN_ROUTE_AREA = 45;
        /**
         * 起步无附属场景
         */
        public final static int START_NO_AREA = 44;
        /**
         * 车载起步场景
         */
        public final static int START_DRIVER_OFF_CAR = 47;
        /**
         * 起步开地库门的场景
         */
        public final static int START_AREA_GATE = 42;
        /**
         * 起步开出地库出口的场景
         */
        public final static int START_AREA_EXIT = 43;
        /**
         * 车载-压点入路
         */
        public final static int IN_ROUTE_DRIVER_OFF_CAR = 48;
        /**
         * 倒车驶入主路
         */
        public final static int DRIVE_REVERSE = 49;
        /**
         * 向前驶入主路
         */
        public final static int DRIVE_TO_ROAD = 50;
        /**
         * 即将驶入主路，压点左转
         */
        public final static int TURN_LEFT_TO_ROUTE = 51;
        /**
         * 即将驶入主路，压点右转
         */
        public final static int TURN_RIGHT_TO_ROUTE = 52;
        /*
          服务区接压点-回高速
         */
        public final static int SERVICE_AREA_BACK_TO_HIGHWAY = 53;
    }


    /**
     * The direction-kind codes run 0 to 4 without gaps. The via and destination codes sit apart at
     * 98 and 99, leaving 5 to 97 unnamed. A value of at least 98 is therefore one of the two
     * route-point kinds.
     */
    public static class SpConstants {
        /**
         * 无
         */
        public final static int SP_NONE = 0;
        /**
         * 行驶方向
         */
        public final static int SP_DIRECTION = 1;
        /**
         * 出口
         */
        public final static int SP_EXIT = 2;
        /**
         * 入口
         */
        public final static int SP_ENTRANCE = 3;
        /**
         * 高速指引
         */
        public final static int SP_HIGHWAY_INSTRUCTION = 4;
        /**
         * 途经点
         */
        public final static int SP_VIA = 98;
        /**
         * 终点
         */
        public final static int SP_DEST = 99;
    }

    /**
     * There is no zero code here, so an int left at its default matches none of these. The ten
     * codes run contiguously from START at 10000 to LEAVE_END at 10009, in declaration order.
     */
    public static class BusDITypeConstants {
        /**
         * 公交开始
         */
        public static final int START = 10000;
        /**
         * START + 1. Each following field adds one more in the order written.
         */
        public static final int END = 10001;
        /**
         * 10002, two above START.
         */
        public static final int STATION = 10002;
        /**
         * 10003, declared right after STATION.
         */
        public static final int STATION_BETWEEN = 10003;
        /**
         * 10004, the midpoint of the 10000 to 10009 run.
         */
        public static final int TRAN = 10004;
        /**
         * 10005 opens the three INTERVAL codes, which run 10005 to 10007.
         */
        public static final int INTERVAL = 10005;
        /**
         * 10006, one above INTERVAL.
         */
        public static final int INTERVAL_BEGIN = 10006;
        /**
         * 10007, the last of the three INTERVAL codes before the two leave codes.
         */
        public static final int INTERVAL_END = 10007;
        // 驶离成功跳转到下一段，开始点
        public static final int LEAVE_START = 10008;
        // 驶离成功跳转到下一段，终止点
        public static final int LEAVE_END = 10009;
    }

    /**
     * Levels are spaced by 10 and rise with strength as their comments order them: 0, 10, 20.
     * Values in between, such as 15, have no name.
     */
    public static class VibrateLevelConstants {
        /**
         * 无震动
         */
        public static final int NONE = 0;
        /**
         * 轻振动
         */
        public static final int LIGHT = 10;
        /**
         * 重振动
         */
        public static final int HEAVY = 20;
    }

    /**
     * The error code is 0, not the none code, which is -1. An int that was never set therefore
     * reads as RG_ERROR. The two specific error kinds follow at 1 and 2.
     */
    public static class OutputConstants {
        /**
         * 错误
         */
        public static final int RG_ERROR = 0;
        /**
         * 无
         */
        public static final int RG_NONE = -1;
        /**
         * 导航区包个数错
         */
        public static final int RG_GUIDANCE_AREA_PACKAGE_COUNT_ERROR = 1;
        /**
         * 导航区回调数据错
         */
        public static final int RG_GUIDANCE_AREA_CALLBACK_ERROR = 2;
    }

    /**
     * Only two codes exist: 0 for none and 1 for the guidance area. This holder has no code for 2.
     */
    public static class OutputFunctionConstants {
        /**
         * 无
         */
        public static final int RG_Function_NONE = 0;
        /**
         * 导航区
         */
        public static final int RG_Function_GUIDANCE_AREAR = 1;

    }

    /**
     * HIGH is 0 even though it marks the better road state. A default int reads as HIGH, and only
     * an explicit 1 gives LOW.
     */
    public static class IdleSectionType {
        /**
         * 路况好
         */
        public static final int HIGH = 0;
        /**
         * 路况差点
         */
        public static final int LOW = 1;
    }

    /**
     * OK is the only zero code. The named outcomes 1 to 5 are contiguous, and JniNullErr stands
     * apart at 99, leaving 6 to 98 unnamed.
     */
    public static class SMPRet {
        /**
         * 正常
         */
        public static final int OK = 0;
        /**
         * 下发路线id不匹配
         */
        public static final int RouteIdNotMatchErr = 1;
        /**
         * 路线为空
         */
        public static final int RouteResultEmptyErr = 2;
        /**
         * 其他错误
         */
        public static final int OtherErr = 3;
        /**
         * 驾驶不在路网中
         */
        public static final int RGIdNotFoundInLocErr = 4;
        /**
         * 主路绕路或者并行路绕路
         */
        public static final int MainYawOrCompanionYaw = 5;

        /**
         * jni空指针异常
         */
        public static final int JniNullErr = 99;
    }


    /**
     * 附属点播报类型
     */
    public static class RouteGuidanceAccessoryConstants {
        /**
         * 当前无附属点可播报
         */
        public static final int ACCESSORY_TYPE_NONE = 0;
        /**
         * 加油站
         */
        public static final int ACCESSORY_TYPE_GAS_STATION = 1;
        /**
         * 服务区
         */
        public static final int ACCESSORY_TYPE_SEATING_AREA = 2;
        /**
         * 摄像头
         */
        public static final int ACCESSORY_TYPE_CAMERA = 4;
        /**
         * 收费站
         */
        public static final int ACCESSORY_TYPE_TOLL_STATION = 5;

        /**
         * 隧道入口
         */
        public static final int ACCESSORY_TYPE_TUNNEL_ENTRANCE = 7;

        /**
         * 强引
         */
        public static final int ACCESSORY_TYPE_FORCE_GUIDANCE = 8;

        /**
         * 环岛出口
         */
        public static final int ACCESSORY_TYPE_ROUNDABOUT_EXIT = 9;
        /**
         * 警示标志
         */
        public static final int ACCESSORY_TYPE_WARNING_SIGNS = 10;
        /**
         * 多岔路口顺直行
         */
        public static final int ACCESSORY_TYPE_STRAIGHT = 11;
        /**
         * Tips 专车高速驶离口
         */
        public static final int ACCESSORY_TYPE_ICJCT = 12;
        /**
         * Tips 专车点内部路
         */
        public static final int ACCESSORY_TYPE_INNER_ROAD = 13;
        /**
         * 岔路口
         */
        public static final int ACCESSORY_TYPE_JUNCTION_POINT = 6;
        /**
         * 特殊播报（涵盖各种taf特殊播报语音输出，独立于现在的附属点、接管等场景）
         */
        public static final int ACCESSORY_TYPE_SPECIAL_GUIDANCE = 20;
    }

    /**
     * Three codes, 0 to 2. Zero is the default, and the two direction results follow as 1 for next
     * and 2 for last.
     */
    public static class AccessoryResultConstants {
        /**
         * 无
         */
        public static final int ACCESSORY_RESULT_TYPE_DEFAULT = 0;
        /**
         * 返回下一个
         */
        public static final int ACCESSORY_RESULT_TYPE_NEXT_ONE = 1;
        /**
         * 返回上一个
         */
        public static final int ACCESSORY_RESULT_TYPE_LAST_ONE = 2;
    }

    /**
     * Each code is a single bit (2, 4 and 8), so several can share one int without collision.
     * Service area plus gas station gives 2 | 8 = 10, and 10 & 4 = 0 shows that toll station is
     * absent. These numbers differ from RouteGuidanceAccessoryConstants, where gas station is 1
     * and toll station is 5.
     */
    public static class AccessorySearchConstants {
        /**
         * 服务区
         */
        public static final int ACCESSORY_SEARCH_TYPE_SEATING_AREA = 2;
        /**
         * 收费站
         */
        public static final int ACCESSORY_SEARCH_TYPE_TOLL_STATION = 4;
        /**
         * 加油站
         */
        public static final int ACCESSORY_SEARCH_TYPE_GAS_STATION = 8;
    }

    /**
     * The four codes run 2001 to 2004. Short-term codes are 2001 and 2002, and long-term codes are
     * 2003 and 2004. Within each pair the odd code is the weak state and the even code the normal
     * state.
     */
    public static class GpsWeakStatusConstants {
        /**
         * 短期GPS弱
         */
        public static final int SHORT_TERM_GPS_WEAK = 2001;
        /**
         * 短期GPS正常
         */
        public static final int SHORT_TERM_GPS_NORMAL = 2002;
        /**
         * 长期GPS弱
         */
        public static final int LONG_TERM_GPS_WEAK = 2003;
        /**
         * 长期GPS正常
         */
        public static final int LONG_TERM_GPS_NORMAL = 2004;
    }

    /**
     * 42 codes run without gaps from SUNNY at 0 to UNKNOWN at 41. An int v has a name here exactly
     * when 0 <= v <= 41. SHOWER here is 3, while SAPOITypeConstants also has a SHOWER field valued
     * 9 with an unrelated meaning, so the holder name is needed to tell them apart.
     */
    public static class WeatherConstants {
        /**
         * 晴
         */
        public static final int SUNNY = 0;
        /**
         * 多云
         */
        public static final int CLOUDY = 1;
        /**
         * 阴
         */
        public static final int OVERCAST = 2;
        /**
         * 阵雨
         */
        public static final int SHOWER = 3;
        /**
         * 雷阵雨
         */
        public static final int THUNDER_SHOWER = 4;
        /**
         * 雷阵雨伴有冰雹
         */
        public static final int THUNDER_SHOWER_WITH_HAIL = 5;
        /**
         * 冰雨
         */
        public static final int ICE_RAIN = 6;
        /**
         * 小雨
         */
        public static final int LIGHT_RAIN = 7;
        /**
         * 中雨
         */
        public static final int MODERATE_RAIN = 8;
        /**
         * 大雨
         */
        public static final int HEAVY_RAIN = 9;
        /**
         * 暴雨
         */
        public static final int RAIN_STORM = 10;
        /**
         * 大暴雨
         */
        public static final int DOWNPOUR = 11;
        /**
         * 特大暴雨
         */
        public static final int HEAVY_DOWNPOUR = 12;
        /**
         * 阵雪
         */
        public static final int SNOW_SHOWER = 13;
        /**
         * 小雪
         */
        public static final int LIGHT_SNOW = 14;
        /**
         * 中雪
         */
        public static final int MODERATE_SNOW = 15;
        /**
         * 大雪
         */
        public static final int HEAVY_SNOW = 16;
        /**
         * 暴雪
         */
        public static final int BLIZZARD = 17;
        /**
         * 雾
         */
        public static final int FOG = 18;
        /**
         * 雨夹雪
         */
        public static final int SLEET = 19;
        /**
         * 沙尘暴
         */
        public static final int DUST_STORM = 20;
        /**
         * 轻到中雨
         */
        public static final int LIGHT_TO_MODERATE_RAIN = 21;
        /**
         * 中到大雨
         */
        public static final int MODERATE_TO_HEAVY_RAIN = 22;
        /**
         * 大雨到暴雨
         */
        public static final int HEAVY_TO_RAINSTORM = 23;
        /**
         * 暴雨到大暴雨
         */
        public static final int RAINSTORM_TO_DOWNPOUR = 24;
        /**
         * 大暴雨到特大暴雨
         */
        public static final int DOWNPOUR_TO_HEAVY_DOWNPOUR = 25;
        /**
         * 轻到中雪
         */
        public static final int LIGHT_TO_MODERATE_SNOW = 26;
        /**
         * 中到大雪
         */
        public static final int MODERATE_TO_HEAVY_SNOW = 27;
        /**
         * 大到暴雪
         */
        public static final int HEAVY_TO_BLIZZARD = 28;
        /**
         * 浮尘
         */
        public static final int FLOAT_DUST = 29;
        /**
         * 扬沙
         */
        public static final int RAISING_SAND = 30;
        /**
         * 强沙尘暴
         */
        public static final int STRONG_DUST_STORM = 31;
        /**
         * 浓雾
         */
        public static final int THICK_FOG = 32;
        /**
         * 雪
         */
        public static final int SNOW = 33;
        /**
         * 强浓雾
         */
        public static final int STRONG_THICK_FOG = 34;
        /**
         * 霾
         */
        public static final int HAZE = 35;
        /**
         * 中度霾
         */
        public static final int MODERATE_HAZE = 36;
        /**
         * 严重霾
         */
        public static final int SEVERE_HAZE = 37;
        /**
         * 重度霾
         */
        public static final int STRINGSERVRE_HAZE = 38;
        /**
         * 大雾
         */
        public static final int DENSE_FOG = 39;
        /**
         * 特强浓雾
         */
        public static final int STRONGER_THICK_FOG = 40;
        /**
         * 未知
         */
        public static final int UNKNOWN = 41;
    }

    /**
     * 资讯播报类型
     */
    public static class SAPOITypeConstants {
        /**
         * 美食
         */
        public static final int CATERING = 1;
        /**
         * 购物
         */
        public static final int SHOPPING = 2;
        /**
         * 厕所
         */
        public static final int WC = 3;
        /**
         * 汽修
         */
        public static final int CARREPAIRING = 4;
        /**
         * 停车场
         */
        public static final int PARKING = 5;
        /**
         * 加油站
         */
        public static final int GASSTATION = 6;
        /**
         * 充电站
         */
        public static final int CHARGINGPILE = 7;
        /**
         * 住宿
         */
        public static final int ACCOMMODATION = 8;
        /**
         * 洗浴
         */
        public static final int SHOWER = 9;
    }

    /**
     * DEFAULT 0 is the silent state and 1 to 4 are the speed states. NULL and HIDE follow at 5 and
     * 6, so they sort above every speed state.
     */
    public static class CameraOverSpeedConstants {
        /**
         * 静默
         */
        public static final int DEFAULT = 0;
        /**
         * 未超速
         */
        public static final int NOT_OVER_SPEED = 1;
        /**
         * 超速提醒
         */
        public static final int OVER_SPEED_TIPS = 2;
        /**
         * 超危险速度
         */
        public static final int DANGEROUS_SPEED = 3;
        /**
         * 平均超速
         */
        public static final int INTERVAL_AVERAGE_OVER_SPEED = 4;
        /**
         * 空值
         */
        public static final int NULL = 5;
        /**
         * 不显示
         */
        public static final int HIDE = 6;
    }

    // 路口信息播报
    public static class IntersectionConstants {
        /**
         * Zero, so an unset int means nothing is announced. Codes are grouped in decades rather
         * than listed in numeric order, and 9, 19, 29, 39, 49, 50, 67 to 80 and 91 to 100 are
         * unnamed.
         */
        public static final int NONE = 0;                        // 不播报
        public static final int STRAIGHT = 1;                        // 直行
        public static final int TURN_LEFT = 2;                        // 左转
        public static final int TURN_RIGHT = 3;                        // 右转
        /**
         * 4 closes the basic turn run 1 to 4. Roundabout entry and the side and middle codes
         * continue to 8.
         */
        public static final int TURN_AROUND = 4;                        // 掉头
        public static final int ENTER_THE_ROUNDABOUT = 5;                        // 进环岛
        public static final int DRIVE_IN_LEFT_SIDE = 6;                        // 靠左行驶
        public static final int DRIVE_IN_RIGHT_SIDE = 7;                        // 靠右行驶
        public static final int STRAIGHT_IN_MIDDLE = 8;                        // 居中直行
        /**
         * 11 starts the left-side decade, which runs 11 to 18. The matching right-side codes
         * mostly sit ten higher in the 21 to 28 decade.
         */
        public static final int ENTER_MAIN_ROAD = 11;                        // 驶入主路
        public static final int KEEP_LEFT = 12;                        // 靠左
        public static final int KEEP_LEFT2 = 13;                        // 保持靠左
        public static final int ENTER_LEFT_FORK = 14;                        // 进入左侧岔路
        public static final int ENTER_MIDDLE_FORK = 15;                        // 进入中央岔路
        /**
         * The left-plus-ten pattern does not hold for the four-way pair. FOURWAY_ROAD_LEFT 16
         * pairs with FOURWAY_ROAD_RIGHT 27, not 26, and FOURWAY_ROAD_LEFT2 17 pairs with
         * FOURWAY_ROAD_RIGHT2 26.
         */
        public static final int FOURWAY_ROAD_LEFT = 16;                        // 十字道路向左
        public static final int FOURWAY_ROAD_LEFT2 = 17;                        // 十字道路左转
        public static final int STRAIGHT_LEFT_SIDE = 18;                        // 直行靠左
        /**
         * 28, declared out of numeric order. It is ten above STRAIGHT_LEFT_SIDE at 18.
         */
        public static final int STRAIGHT_RIGHT_SIDE = 28;                        // 直行靠右
        /**
         * 24, ten above ENTER_LEFT_FORK at 14.
         */
        public static final int ENTER_RIGHT_FORK = 24;                        // 进入右侧岔路
        /**
         * 25 carries the same comment as ENTER_MIDDLE_FORK at 15. The two codes differ by ten.
         */
        public static final int ENTER_MIDDLE_FORK2 = 25;                        // 进入中央岔路
        public static final int FOURWAY_ROAD_RIGHT = 27;                        // 十字道路向右
        public static final int FOURWAY_ROAD_RIGHT2 = 26;                        // 十字道路右转
        /**
         * 22, ten above KEEP_LEFT at 12. KEEP_RIGHT2 follows at 23, matching KEEP_LEFT2 at 13.
         */
        public static final int KEEP_RIGHT = 22;                        // 靠右
        public static final int KEEP_RIGHT2 = 23;                        // 保持靠右
        /**
         * 21 fills the first slot of the right-side decade. ENTER_MAIN_ROAD takes 11 in the
         * left-side decade.
         */
        public static final int ENTER_SIDE_ROAD = 21;                        // 驶入辅路
        /**
         * Sharp turns start new decades: 30 for left and 40 for right. The second variants take
         * the next value in each decade, 31 and 41.
         */
        public static final int SHARP_LEFT = 30;                        // 向左急转
        public static final int SHARP_LEFT2 = 31;                        // 向左急转(2)
        public static final int SHARP_RIGHT = 40;                        // 向右急转
        public static final int SHARP_RIGHT2 = 41;                        // 向右急转(2)
        /**
         * Left-turn lane codes fill 32 to 36 and the right-turn ones fill 42 to 46. Each right
         * code is its left counterpart plus ten, for example TURN_LEFTPSICENTER 35 and
         * TURN_RIGHTPSICENTER 45.
         */
        public static final int TURN_LEFTLEFT = 32;                        // 行驶道路分离向左
        public static final int TURN_LEFTPSILEFT = 34;                        // 行驶道路靠左
        public static final int TURN_LEFTPSICENTER = 35;                        // 行驶道路居中
        public static final int TURN_LEFTPSIRIGHT = 36;                        // 行驶道路靠右
        public static final int TURN_LEFTRIGHT = 33;                        // 行驶道路分离向右
        /**
         * 42, ten above TURN_LEFTLEFT at 32.
         */
        public static final int TURN_RIGHTLEFT = 42;                        // 行驶道路分离向左(2)
        public static final int TURN_RIGHTPSICENTER = 45;                        // 行驶道路居中(2)
        public static final int TURN_RIGHTPSILEFT = 44;                        // 行驶道路靠左(2)
        public static final int TURN_RIGHTPSIRIGHT = 46;                        // 行驶道路靠右(2)
        public static final int TURN_RIGHTRIGHT = 43;                        // 行驶道路分离向右(2)
        /**
         * Roundabout exit codes follow exit number + 50, so the third exit is 50 + 3 = 53 and the
         * ninth is 59. No code is named for a tenth exit.
         */
        public static final int TAKE_THE_FIRST_EXIT = 51;                        // 从第一出口下
        public static final int TAKE_THE_SECOND_EXIT = 52;                        // 从第二出口下
        public static final int TAKE_THE_THIRD_EXIT = 53;                        // 从第三出口下
        public static final int TAKE_THE_FOURTH_EXIT = 54;                        // 从第四出口下
        public static final int TAKE_THE_FIFTH_EXIT = 55;                        // 从第五出口下
        public static final int TAKE_THE_SIXTH_EXIT = 56;                        // 从第六出口下
        public static final int TAKE_THE_SEVENTH_EXIT = 57;                        // 从第七出口下
        public static final int TAKE_THE_EIGHTH_EXIT = 58;                        // 从第八出口下
        public static final int TAKE_THE_NINTH_EXIT = 59;                        // 从第九出口下
        /**
         * Destination codes are 60 to 62: plain arrival, then left side, then right side.
         */
        public static final int YOU_HAVE_REACHED_DESTINATION = 60;                        // 您已到达目的地
        public static final int YOU_HAVE_REACHED_DESTINATION_LEFT = 61;                        // 您的目的地在左侧
        public static final int YOU_HAVE_REACHED_DESTINATION_RIGHT = 62;                        // 您的目的地在右侧
        /**
         * 63 through 66 continue without gaps after the destination codes.
         */
        public static final int VIA_POINT = 63;                        // 途经点
        public static final int ENTER_TUNNEL = 64;                        // 进入隧道
        /**
         * Carries the same comment as INTERSECTION_TYPE_UNDERPASS but is a separate code, 65
         * against 102.
         */
        public static final int UNDERPASS = 65;                        // 穿过地下通道
        public static final int TOLL_GATE = 66;                        // 通过收费站
        /**
         * The straight, three-way and U-turn codes run without gaps from 81 to 90.
         */
        public static final int KEEP_STRAIGHT_ON_LEFT = 81;                        // 靠左保持直行
        public static final int KEEP_STRAIGHT_ON_RIGHT = 82;                        // 靠右保持直行
        public static final int TRIPLE_PATH_RIGHT_RIGHT = 83;                        // 三岔路口右侧右转
        public static final int TRIPLE_PATH_LEFT_LEFT = 84;                        // 三岔路口左侧左转
        public static final int LEFT_UTURN_ENTER_LEFTROAD = 85;                        // 左侧掉头时靠左
        public static final int LEFT_UTURN_ENTER_RIGHTROAD = 86;                        // 左侧掉头时靠右
        /**
         * 87 sits between the left U-turn pair 85 and 86 and the right U-turn pair 88 and 89.
         */
        public static final int RIGHT_UTURN = 87;                        // 右侧掉头
        public static final int RIGHT_UTURN_ENTER_LEFTROAD = 88;                        // 右侧掉头时靠左
        public static final int RIGHT_UTURN_ENTER_RIGHTROAD = 89;                        // 右侧掉头时靠右
        /**
         * 90, the highest of the 81 to 90 run.
         */
        public static final int LONG_DASHLINE_STRAIGHT = 90;                        // 长虚线直行
        /**
         * The bend codes fill the first slot of the left and right decades: 10 and 20.
         */
        public static final int BEND_LEFT = 10;                        // 道路向左弯
        public static final int BEND_RIGHT = 20;                        // 道路向右弯
        /**
         * 38 and 48 keep the left-plus-ten pairing with ENTER_RIGHTWITHRIGHTBACK.
         */
        public static final int ENTER_LEFTWITHLEFTBACK = 38;                        // 从左侧掉头时靠左
        public static final int ENTER_RIGHTWITHRIGHTBACK = 48;                        // 从右侧掉头时靠右
        /**
         * 37 and 47 also keep the left-plus-ten pairing.
         */
        public static final int STRAIGHT_BEARLEFT = 37;                        // 行驶道路靠左（准直行）
        public static final int STRAIGHT_BEARRIGHT = 47;                        // 行驶道路靠右（准直行）
        /**
         * The codes prefixed INTERSECTION_TYPE_ form their own block from 101 to 108, starting
         * above every turn code.
         */
        public static final int INTERSECTION_TYPE_OVERPASS = 101;                        // 过立交桥
        public static final int INTERSECTION_TYPE_UNDERPASS = 102;                        // 穿过地下通道
        public static final int INTERSECTION_TYPE_CROSSWALK = 103;                        // 人行横道播报
        public static final int INTERSECTION_TYPE_STEP = 104;                        // 楼梯、扶梯播报
        public static final int INTERSECTION_TYPE_GREENWAY = 105;                        // 绿道播报
        public static final int INTERSECTION_TYPE_INTERNAL = 106;                        // 路口内部点播报
        public static final int INTERSECTION_TYPE_TURN_LEFT_OPPOSITE = 107;                        // 左转对向节点播报
        /**
         * 108, the highest code in this holder.
         */
        public static final int INTERSECTION_TYPE_TURN_RIGHT_OPPOSITE = 108;                        // 右转对向节点播报
    }

    /**
     * Zero means no action, 1 a middle action and 2 the final one. Only 2 marks the end of a
     * sequence.
     */
    public static class EventActionConstants {
        /**
         * 无
         */
        public static final int ActionKind_NONE = 0;

        /**
         * 中间Action
         */
        public static final int ActionKind_MIDDLE = 1;

        /**
         * 结束的Action
         */
        public static final int ActionKind_FINAL = 2;
    }

    /**
     * Codes come in enter and leave pairs. Overpass uses 1 and 2 and underpass uses 3 and 4, so
     * the odd code is the up or in action and the even code is the down or out action.
     */
    public static class AccActionTypeConstants {
        /**
         * 空
         */
        public static final int DEFAULT = 0;
        /**
         * 达到上高架桥动作点
         */
        public static final int UP_OVERPASS = 1;
        /**
         * 达到下高架桥动作点
         */
        public static final int DOWN_OVERPASS = 2;
        /**
         * 达到进入下穿通道动作点
         */
        public static final int IN_UNDERPASS = 3;
        /**
         * 达到驶出下穿通道动作点
         */
        public static final int OUT_UNDERPASS = 4;
    }

    /**
     * Zero is None, and the three named states follow in declaration order.
     */
    public static class WalkTipsArriveStatusConstants {
        /**
         * 无
         */
        public final static int None = 0;
        /**
         * 1, the first of the three states after None.
         */
        public final static int Arrived = 1;
        /**
         * 2, between Arrived and Passed.
         */
        public final static int Crossing = 2;
        /**
         * 3, the highest state code.
         */
        public final static int Passed = 3;
    }

    /**
     * There is no zero code, so a default int matches none of these. The eight names are in
     * alphabetical order and numbered 1 to 8 in that same order.
     */
    public static class TtsSubConstants {
        /**
         * 1, the lowest code here.
         */
        public static final int Destination = 1;
        public static final int Intersection = 2;
        public static final int IntersectionStraight = 3;
        public static final int RoundAbout = 4;
        public static final int SpecialGuidance = 5;
        public static final int Tollgate = 6;
        public static final int Tunnel = 7;
        /**
         * 8, the highest code here.
         */
        public static final int ViaPoint = 8;
    }

    /**
     * Codes run from 0 to 51 in this holder, and 48 is the only value in that range without a
     * name. VOICE_TARGET_MAX is one above the largest code, so an array of that length has a slot
     * for every code here.
     */
    public static class CloudTtsSubConstants {
        /**
         * 0, also the value of VIKindConstants.E_VOICE_TARGET_LIMIT.
         */
        public static final int VOICE_TARGET_LIMIT = 0;
        public static final int VOICE_TARGET_READYGO = 1;
        public static final int VOICE_TARGET_NAVI_START = 2;
        public static final int VOICE_TARGET_TUNNEL_INS = 3;
        /**
         * 4, also the value of VIKindConstants.E_VOICE_TARGET_FORCE_VOICE.
         */
        public static final int VOICE_TARGET_FORCE_VOICE = 4;
        public static final int VOICE_TARGET_CHANGE_ROUTE = 5;
        public static final int VOICE_TARGET_OUTWAY = 6;
        public static final int VOICE_TARGET_SPECIAL_POINT = 7;
        public static final int VOICE_TARGET_GO_THROUGH = 8;
        public static final int VOICE_TARGET_ROUNDABOUTEXIT = 9;
        /**
         * The digit in the name is not the value. VOICE_TARGET_5 is 10, VOICE_TARGET_4 is 11,
         * VOICE_TARGET_0 is 14, VOICE_TARGET_3 is 16, VOICE_TARGET_2 is 22 and VOICE_TARGET_1 is
         * 23.
         */
        public static final int VOICE_TARGET_5 = 10;
        public static final int VOICE_TARGET_4 = 11;
        /**
         * 12 and 13 follow the two numbered targets. The suffixes 4 and 5 again do not match the
         * values.
         */
        public static final int VOICE_TARGET_TIPS_STRAIGHT_4 = 12;
        public static final int VOICE_TARGET_TIPS_STRAIGHT_5 = 13;
        /**
         * 14. The numbered targets 0 to 5 are scattered between 10 and 23.
         */
        public static final int VOICE_TARGET_0 = 14;
        public static final int VOICE_TARGET_LANE = 15;
        public static final int VOICE_TARGET_3 = 16;
        public static final int VOICE_TARGET_CAMERA_1 = 17;
        public static final int VOICE_TARGET_CAMERA_3 = 18;
        public static final int VOICE_TARGET_CAMERA_5 = 19;
        public static final int VOICE_TARGET_SPEED_LIMIT = 20;
        public static final int VOICE_TARGET_SPEED_LIMIT_WILL_CHANGE = 21;
        /**
         * 22, six above VOICE_TARGET_3 at 16.
         */
        public static final int VOICE_TARGET_2 = 22;
        public static final int VOICE_TARGET_1 = 23;
        public static final int VOICE_TARGET_TIPS_STRAIGHT = 24;
        public static final int VOICE_TARGET_TRAFFIC = 25;
        public static final int VOICE_TARGET_WARNING_SIGN = 26;
        public static final int VOICE_TARGET_SEATING_AREA = 27;
        public static final int VOICE_TARGET_INNERROAD = 28;
        public static final int VOICE_TARGET_JUNCTIONPOINT = 29;
        public static final int VOICE_TARGET_REDLIGHT_WAITING = 30;
        public static final int VOICE_TARGET_HEART_BREAKING = 31;
        public static final int VOICE_TARGET_CITY_WEATHER = 32;
        public static final int VOICE_TARGET_ELNENIA = 33;
        public static final int VOICE_TARGET_SATELLITE_ON = 34;
        public static final int VOICE_TARGET_SATELLITE_OFF = 35;
        public static final int VOICE_TARGET_BACKGROUND = 36;
        public static final int VOICE_TARGET_INTERVALCAMERA = 37;
        public static final int VOICE_TARGET_LSLINE = 38;
        /**
         * The suffixes and values run opposite ways: TRAFFIC_EVENT_1 is 40 and TRAFFIC_EVENT_2 is
         * 39.
         */
        public static final int VOICE_TARGET_TRAFFIC_EVENT_1 = 40;
        public static final int VOICE_TARGET_TRAFFIC_EVENT_2 = 39;
        /**
         * 41, so the run continues past both traffic-event codes.
         */
        public static final int VOICE_TARGET_HISTORY_TRAFFIC_COMPARE = 41;
        public static final int VOICE_TARGET_NEW_QITING = 42;
        public static final int VOICE_TARGET_IP_OPERATION = 43;
        public static final int VOICE_TARGET_DYNAMIC_LIGHT = 44;
        public static final int VOICE_TARGET_ENQUEUE_LIGHT = 45;
        /**
         * 47 is declared before ROUTE_LIMIT 46, and no field takes 48.
         */
        public static final int VOICE_TARGET_GREEN_WAVE = 47;
        public static final int VOICE_TARGET_ROUTE_LIMIT = 46;
        /**
         * 49 resumes after the unnamed 48.
         */
        public static final int VOICE_TARGET_RED_LIGHT_SLOWDOWN = 49;
        public static final int VOICE_TARGET_GREEN_LIGHT_TO_RED = 50;
        /**
         * 51, the largest real code in this holder.
         */
        public static final int VOICE_TARGET_PERCEPTION_UPDATE = 51;

        /**
         * 52 = 51 + 1, the count of slots from 0 through the largest code.
         */
        public static final int VOICE_TARGET_MAX = 52;
    }

    /**
     * Numbers here differ from CloudTtsSubConstants for kinds with similar names. FORCE_VOICE_TTS
     * is 0 here while VOICE_TARGET_FORCE_VOICE is 4 there, so a value from one holder does not
     * mean the same in the other. The codes used are 0, 1, 3 to 20, 23 to 39, 50 to 52, 100 and
     * 8868 to 8888.
     */
    public static class TtsConstants {
        /**
         * Zero, so an int left at its default equals this code and not TTS_TYPE_NONE.
         */
        public static final int FORCE_VOICE_TTS = 0;
        public static final int OUTWAY = 1;
        /**
         * The reminder names do not follow numeric order. The third-to-fifth reminder is 3 and the
         * zeroth-to-second is 5, and 2 is unnamed.
         */
        public static final int REMIND_3RD_4TH_5TH_TIMES = 3;
        public static final int CAMERA = 4;
        public static final int REMIND_0TH_1ST_2ND_TIMES = 5;
        public static final int TRAFFIC = 6;
        public static final int WARNING_SIGN = 7;
        public static final int SEATING_AREA = 8;
        public static final int STRAIGHT = 9;
        public static final int REDLIGHT_WAITING = 10;
        public static final int HEART_BREAKING = 11;
        public static final int ROUNDABOUTEXIT = 12;
        public static final int JUNCTIONPOINT = 13;
        public static final int SPEEDLIMIT = 14;
        public static final int LANE = 15;
        public static final int WARNINGSCHOOL = 16;
        public static final int SPECIALGUIDANCE = 17;
        public static final int FCROSS = 18;
        public static final int TUNNEL_INS = 19;
        public static final int INNERROAD = 20;
        /**
         * 23 resumes after the unnamed 21 and 22.
         */
        public static final int READYGO = 23;
        public static final int ELNENIA = 24;
        public static final int REFERENCIA = 25;
        public static final int FORCEGUIDANCE = 26;
        public static final int CITYANDWEATHER = 27;
        public static final int SPEEDWILLCHANGE = 28;
        public static final int PASS_CAMERA = 29;
        public static final int INTERVAL_CAMERA = 30;
        public static final int LSLINE_TIP = 31;
        public static final int TRAFFIC_EVENT = 32;
        public static final int POINT_SPEED_LIMIT = 33;
        public static final int OPERATION_DATA = 34;
        public static final int ADDITON_LANE = 35;
        public static final int UPTONW_GATE = 36;
        public static final int ADDITIONAL_LANE_EVENT = 37;
        public static final int EXPLAIN_EVENT = 38;
        public static final int CONTI_CURVE = 39;
        /**
         * The three codes 50 to 52 form a separate group after the 0 to 39 range.
         */
        public static final int ADAS_LANE = 50;
        public static final int HAD_SPECIAL_LANE = 51;
        public static final int HAD_CAMERA = 52;
        /**
         * The TTS_ codes are declared out of order but together fill 8868 to 8887 with no gap.
         * TTS_TYPE_NONE takes 8888, directly above them.
         */
        public static final int TTS_LOC_ARRIVE_DEST = 8883;
        public static final int TTS_BOUND_ARRIVE_DEST = 8880;
        public static final int TTS_START_PARKING = 8879;
        public static final int TTS_DIALOG = 8878;
        public static final int TTS_SMART_LOC = 8877;
        public static final int TTS_START_NO_AREA = 8876;
        public static final int TTS_START_AREA_EXIT = 8875;
        public static final int TTS_START_AREA_GATE = 8874;
        public static final int TTS_IN_ROUTE_AREA = 8873;
        public static final int TTS_START_DRIVER_OFF_CAR = 8872;
        public static final int TTS_DRIVE_REVERSE = 8871;
        public static final int TTS_DRIVE_TO_ROAD = 8870;
        public static final int TTS_TURN_LEFT_TO_ROUTE = 8869;
        public static final int TTS_TURN_RIGHT_TO_ROUTE = 8868;
        public static final int TTS_BI_ARRIVE_DEST = 8884;
        public static final int TTS_BI_ARRIVE_DEST_PARKING = 8885;
        public static final int TTS_SDK_YAW_ARRIVIAL = 8886;
        public static final int TTS_FORCE_ARRIVE_DEST = 8882;
        public static final int TTS_VIA_FORCE_ARRIVE = 8881;
        public static final int TTS_REMINDER = 8887;
        /**
         * 100 stands alone between the 50 to 52 group and the 8868 block.
         */
        public static final int TTS_TP_CHANGE_LANE = 100;
        /**
         * 无
         */
        public static final int TTS_TYPE_NONE = 8888;
    }

    /**
     * The codes are 1 for service area, 2 for toll station and 3 for gas station. Other holders
     * number the same three places differently: AccessorySearchConstants uses 2, 4 and 8.
     */
    public static class HighwayInstructionConstants {
        /**
         * 无
         */
        public static final int None = 0;
        /**
         * 服务区
         */
        public final static int SEATING_AREA = 1;
        /**
         * 收费站
         */
        public final static int TOLL_STATION = 2;
        /**
         * 加油站
         */
        public final static int GAS_STATION = 3;
    }

    /**
     * NONE is -1, so an unset int of 0 reads as CAMERA, not as none.
     */
    public static class OverSpeedConstants {
        /**
         * 无
         */
        public static final int NONE = -1;
        /**
         * 电子眼播报
         */
        public static final int CAMERA = 0;
        /**
         * 限速播报
         */
        public static final int ROAD = 1;
    }

    /**
     * Four codes, 0 to 3, with zero as NONE.
     */
    public static class ConfuseCrossConstants {
        /**
         * 无
         */
        public final static int NONE = 0;
        /**
         * 复杂路口
         */
        public final static int FCROSS = 1;
        /**
         * 接近出口
         */
        public final static int EXIT = 2;
        /**
         * 环岛出口
         */
        public final static int ROUNDABOUT_EXIT = 3;
    }

    /**
     * Zero is the original route, so an unset int means no switch to the companion route.
     */
    public static class CompanionRouteSwitchConstants {
        /**
         * 原路线
         */
        public final static int ORIGIN_ROUTE = 0;
        /**
         * 并行路线
         */
        public final static int COMPANION_ROUTE = 1;
    }

    /**
     * Declaration order is not numeric. DING_LING 7 precedes PASS_SPEED_CAMERA 6, and the last
     * three fields are 10, 9 and 8. The codes 4 and 5 have no name.
     */
    public static class BeepConstants {
        /**
         * 无
         */
        public final static int NONE = 0;
        /**
         * beep
         */
        public final static int BEEP = 1;
        /**
         * 咚咚
         */
        public final static int DENG_DENG = 2;
        /**
         * 震动
         */
        public final static int VIBRATION = 3;
        /**
         * 叮铃
         */
        public final static int DING_LING = 7;
        /**
         * 通过测速摄像头
         */
        public final static int PASS_SPEED_CAMERA = 6;
        /**
         * 辅助开始
         */
        public final static int ASSISTANT_START = 10;
        /**
         * 交通事件确认
         */
        public final static int TRAFFIC_EVENT_VERIFY = 9;
        /**
         * 动态光
         */
        public final static int DYNAMIC_LIGHT = 8;
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files
     * and at runtime. It declares no elements and no meta-annotation linking it to
     * NaviTypeConstants, so only its name ties it to those codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NaviType {
    }

    /**
     * Same source-only form, named for AIInstructConstants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AIInstructType {
    }

    /**
     * Named for OutputConstants. Like every marker here, it holds no values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OutputInfoType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OutputRGFunctionType {
    }

    /**
     * Named for BusDITypeConstants, whose codes run 10000 to 10009.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusDIType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VibrateLevel {
    }

    /**
     * Named for IdleSectionType, where 0 is HIGH.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdleType {
    }

    /**
     * Named for the AudioType holder, which holds the one negative code, NONE = -1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioTypeInterface {
    }

    /**
     * Named for SMPRet, whose codes are 0 to 5 and 99.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SMPRetCode {
    }

    /**
     * Named for SpEnhanceInfoConstants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpEnhanceInfoType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DistanceTargetType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpType {
    }

    /**
     * Named for RouteGuidanceAccessoryConstants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteGuidanceAccessoryType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AccessoryResultType {
    }

    /**
     * Named for AccessorySearchConstants, whose codes are single bits.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccessorySearchType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GpsWeakStatusType {
    }

    /**
     * Named for WeatherConstants, which runs 0 to 41.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WeatherType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SAPOIType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraOverSpeedType {
    }

    /**
     * Named for IntersectionConstants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntersectionType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AccActionType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WalkTipsArriveStatus {
    }

    /**
     * Named for TtsSubConstants, whose codes run 1 to 8.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TtsSubType {
    }

    /**
     * Named for TtsConstants, whose none code is 8888.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TtsType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OverSpeedType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HighwayInstructionType {
    }

    /**
     * Named for ConfuseCrossConstants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConfuseCrossType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CompanionRouteSwitchType {
    }

    /**
     * Named for BeepConstants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BeepType {
    }

    /**
     * Named for ViaArriveType below, whose codes are 0, 3, 4, 6, 7 and 8. No via code is named for
     * 1, 2 or 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViaArriveTypeInterface {
    }

    /**
     * 途经点到达类型
     */
    public static class ViaArriveType {
        /**
         * 无
         */
        public final static int None = 0;

        /**
         * 到达
         */
        public final static int ViaArrive = 3;
        /**
         * 离开
         */
        public final static int ViaLeave = 4;
        /**
         * 强制到达
         */
        public final static int ViaForce = 6;
        /**
         * 三次偏航
         */
        public final static int ViaThreeYaw = 7;

        /**
         * 经过
         */
        public final static int ViaPassed = 8;
    }

    /**
     * Not final and given no initializer here, so it holds null until some code assigns it. Inside
     * this class, the simple name GuidanceCameraConstants refers to this field, not to the type. A
     * static member reached through the field is resolved by its declared type, so that access
     * does not dereference the field.
     */
    public static com.tencent.pangu.mapbase.common.Constants.GuidanceCameraConstants GuidanceCameraConstants;
}
