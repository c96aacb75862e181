/*
 * Defines the string names of the map overlay layers, one constant per layer, such as search
 * bubbles, destination, via points, charging and power scenes, weather, tracks, road trips, route
 * and navigation. Interface fields are implicitly public static final, so callers use them as
 * LayerTag constants. With SOURCE retention the annotation itself is dropped at compile time, but
 * the strings are compile-time constants and get inlined into each caller. Changing a value
 * therefore takes effect only after its callers are recompiled. Every value is distinct.
 */
package com.tencent.navicommon.service.navibiz.overlay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MapApi Layer.
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LayerTag {

    /**
     * 搜索气泡
     */
    String LAYER_TAG_SEARCH = "Search";
    /**
     * 在航中搜索气泡
     */
    String LAYER_TAG_SEARCH_IN_NAVI = "SearchInNavi";

    /**
     * 路线规划中搜索气泡
     */
    String LAYER_TAG_SEARCH_IN_ROUTE = "RouteSearch";

    /**
     * 目的地
     */
    String LAYER_TAG_DESTINATION = "Destination";

    /**
     * 途经点
     */
    String LAYER_TAG_VIA = "Via";

    /**
     * 家
     */
    String LAYER_TAG_HOME = "Home";

    /**
     * 公司
     */
    String LAYER_TAG_COMPANY = "Company";

    /**
     * 收藏点
     */
    String LAYER_TAG_FAVORITE = "Favorite";

    /**
     * NOA
     */
    String LAYER_TAG_NOA = "NOA";

    /**
     * POI气泡
     */
    String LAYER_TAG_POI = "Poi";

    /**
     * 天气
     */
    String LAYER_TAG_WEATHER = "Weather";

    /**
     * 高亮小弹窗图层
     */
    String LAYER_TAG_SEARCH_CENTER = "SearchCenter";

    /**
     * 充电场景 路线电量补给点
     */
    String LAYER_TAG_CHARGING_ROUTE_NODE = "ChargingRouteNode";

    /**
     * 低电量场景 充电站气泡图层
     */
    String LAYER_TAG_LOW_POWER = "LowPower";
    /**
     * 电量耗尽场景 充电站气泡图层
     */
    String LAYER_TAG_POWER_EXHAUSTION = "PowerExhaustion";

    /**
     *  推荐公园停车场
     */
    String LAYER_TAG_RECOMMENDATION_PARK = "RecommendationPark";

    /**
     * 推荐公园停车场 收费停车场气泡展示
     */
    String LAYER_TAG_RECOMMEND_PARK_SUB_POI = "RecommendParkSubPoi";
    /**
     * 垂直电梯状态提示
     */
    String LAYER_TAG_ELEVATOR="Elevator";

    /**
     * 非HMI12场景 第一类POI气泡图层
     */
    String LAYER_TAG_FIRST_LEVEL_POI = "firstLevelPoi";

    /**
     * 非HMI12场景 第二类POI气泡图层
     */
    String LAYER_TAG_SECOND_LEVEL_POI = "secondLevelPoi";

    /**
     * 非HMI12场景 POI第二类中的聚合项气泡
     */
    String LAYER_TAG_GROUP_MEET = "zendaRa";

    /**
     * 极寒等灾害模式
     */
    String LAYER_TAG_EXTREME_WEATHER = "ExtremeWeather";

    /**
     * 轨迹点位
     */
    String LAYER_TAG_TRACK_POI = "trackPoi";

    /**
     * 公路出行停车导航外弹窗上下游POI
     */
    String LAYER_TAG_TRAVEL_SEG_POI = "roadTrip";

    /**
     * 公路行程 概览点位图层
     */
    String LAYER_TAG_TRAVEL_OVER_VIEW = "roadTripOverView";

    /**
     * 口令测试小弹窗图层
     */
    String LAYER_TAG_DEBUG_NERD_POI = "DebugNerdPoi";

    /*
     *  路线、导航及10Hz标记图层
     */
    String LAYER_TAG_ROUTE= "Route";
    /**
     * The block comment above Route also covers this constant and the next one, and because it is
     * not a Javadoc comment, none of the three appears in generated documentation.
     */
    String LAYER_TAG_NAVI= "Navi";
    /**
     * Unlike most values here, this name is lowercase and contains an underscore, so it has to be
     * used exactly as written.
     */
    String LAYER_TAG_10HZ_MARKER= "marker_10hz";

    /**
     *  充电站自动添加途经点
     */
    String LAYER_TAG_NEW_ENERGY_AUTO_VIA_POINTS = "NewEnergyAutoViaPoints";

    /**
     * 路线规划页充电桩显示
     */
    String LAYER_TAG_CHARGING_STATION_IN_DRIVING = "ChargingStationInDriving";

    /**
     * AI对话中展示的POI
     */
    String LAYER_TAG_AI_CHAT_POI = "AiChatPoi";
}
