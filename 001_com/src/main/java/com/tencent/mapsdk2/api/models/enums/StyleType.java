/*
 * Holds the integer codes for map style types as public static final int constants, so callers
 * pass plain int values rather than an enum type. Codes run from 0 to 30, with no constant for 6.
 * MAP_STYLE_NUM is 31, one above the highest code. The values 17 and 18 each have two names, so a
 * code received at runtime cannot be mapped back to a single name.
 */
package com.tencent.mapsdk2.api.models.enums;

/**
 * 地图样式类型
 *
 */
public final class StyleType {

    /**
     * 普通模式
     */
    public static final int MAP_STYLE_NORMAL = 0;

    /**
     * 导航模式
     */
    public static final int MAP_STYLE_NAVIGATION = 1;

    /**
     * 卫星模式
     */
    public static final int MAP_STYLE_SAT = 2;

    public static final int MAP_STYLE_FOOTMARK = 3;

    public static final int MAP_STYLE_FOOTMARK_NIGHT = 4;

    /**
     * 交通模式
     */
    public static final int MAP_STYLE_TRAFFIC = 5;

    /**
     * 导航交通模式
     */
    public static final int MAP_STYLE_NAVIGATION_TRAFFIC = 7;

    /**
     * 导航夜间模式
     */
    public static final int MAP_STYLE_NAVIGATION_DARK = 8;

    /**
     * 导航小窗模式
     */
    public static final int MAP_STYLE_NAVIGATION_SMALL = 9;

    /**
     * 导航夜间交通模式
     */
    public static final int MAP_STYLE_NAVIGATION_DARK_TRAFFIC = 10;

    public static final int MAP_STYLE_NAVIGATION_SMALL_DARK = 11;

    /**
     * 骑行&步行模式
     */
    public static final int MAP_STYLE_WALK_RIDE = 12;                 // 骑行&步行模式

    /**
     * 深夜模式
     */
    public static final int MAP_STYLE_NORMAL_NIGHT = 13;              // 普通深夜模式

    /**
     * 深夜交通模式
     */
    public static final int MAP_STYLE_NORMAL_NIGHT_TRAFFIC = 14;      // 普通深夜交通模式

    /**
     * 手绘地图样式
     */
    public static final int MAP_STYLE_HANDDRAW_MAP = 15;              // 手绘地图样式

    /**
     * 手绘地图样式-路况交通
     */
    public static final int MAP_STYLE_HANDDRAW_MAP_TRAFFIC = 16;      // 手绘地图样式-路况交通

    /**
     * Has the same value as MAP_STYLE_SEARCH_WITH_HANDDRAW_NO_TRAFFIC below, so a switch over
     * these constants can list 17 only once, and either name selects that branch.
     */
    public static final int MAP_STYLE_NAV_ROADCROSS_LIGHT = 17;

    /**
     * Shares 18 with MAP_STYLE_SEARCH_WITH_HANDRAW_AND_TRAFFIC, so comparisons cannot tell the two
     * names apart.
     */
    public static final int MAP_STYLE_NAV_ROADCROSS_DARK = 18;

    public static final int MAP_STYLE_BUS = 19;

    public static final int MAP_STYLE_REGULAR_BUS = 20;

    public static final int MAP_STYLE_HYDROPS_MAP = 21;

    public static final int MAP_STYLE_MULT_SCHEME = 22;

    public static final int MAP_STYLE_MULT_SCHEME_TRAFFIC = 23;

    public static final int MAP_STYLE_LANE_NAVIGATION_DAY = 24;

    public static final int MAP_STYLE_LANE_NAVIGATION_NIGHT = 25;

    public static final int MAP_STYLE_HOME_BUS = 26;                  // 公交底图

    public static final int MAP_STYLE_SEARCH_WITHOUT_HANDDRAW_AND_TRAFFIC = 27;   // 无手绘无交通地图

    public static final int MAP_STYLE_SEARCH_WITHOUT_HANDRAW_WITH_TRAFFIC = 28;   // 无手绘有交通地图

    /**
     * 公交底图（回家模式）
     */
    public static final int MAP_STYLE_HOME_BUS_TRAFFIC = 29;

    /**
     * This is the highest style code, and MAP_STYLE_NUM below is one more (31), so it can size a
     * table indexed by codes 0 through 30.
     */
    public static final int MAP_STYLE_PLAN_BUS_TRAFFIC = 30;

    /**
     * 地图样式数目
     */
    public static final int MAP_STYLE_NUM = 31;

    /**
     * 手绘地图存在，交通路况不存在
     */
    public static final int MAP_STYLE_SEARCH_WITH_HANDDRAW_NO_TRAFFIC = 17;

    /**
     * 手绘地图存在，交通路况同样存在
     */
    public static final int MAP_STYLE_SEARCH_WITH_HANDRAW_AND_TRAFFIC = 18;

}
