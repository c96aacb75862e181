/*
 * Exposes navigation state and route planning: mode queries, the current navigation and route
 * scenes, location readouts, markers and several ways to start or cancel a route calculation.
 * Location comes in two forms: getLastMatchLocation returns a MatchLocation, while
 * getCurrentLocation returns the latest raw GeoCoordinate. Results of startRoutePlan,
 * startRoutePlanForNaviMode and two of the three startRoutePlanAndOpenRouteList overloads arrive
 * through IRouteCalculateCallback. The Bundle overload takes no callback, so its caller learns
 * nothing of success or failure through this interface. quickRoutePlan instead reports through the
 * routing library's own RouteCalculationCallback and needs a map id. cancelRouteCalculate stops a
 * pending calculation from any of these paths.
 */
package com.tencent.navicommon.service.navibiz;

import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;

import java.util.ArrayList;

/**
 * 导航状态管理模块对外接口
 */
public interface INaviApiManager {

    // 导航场景
    @interface SceneMode{}

    /**
     * Mode queries for cruising, route planning and navigation. Nothing in this interface makes
     * them mutually exclusive, so check each mode that matters.
     */
    boolean isInCruiseMode();

    boolean isInRoutePlan();

    boolean isInNaviSceneMode();

    /**
     * 设置导航场景按钮可见性
     */
    void setNaviSceneBtnVisible(boolean isVisible);

    /**
     * 设置俯视（云控2d效果）
     *
     * @param content    请求参数
     * @param geoRectList 指定显示的图层内容
     * @param extractedItemIds 融合图层提取要素列表
     * @param scaleLevel 缩放级别
     */
    void setOverlook(RectF content, ArrayList<GeoRect> geoRectList, ArrayList<String> extractedItemIds, float scaleLevel);

    /**
     * Nullable, so callers must check the result before use.
     */
    @Nullable
    NavigationScene getNaviScene();

    /**
     * Nullable like getNaviScene, so guard every use.
     */
    @Nullable
    RouteScene getRouteScene();

    /**
     * 快速算路路线
     */
    void quickRoutePlan(int mapId, CommonPoiInfo startPoiInfo, CommonPoiInfo endPoiInfo, ArrayList<CommonPoiInfo> viaPoiList, RouteCalculationCallback callback);

    /**
     * Adds a route that is already planned, unlike the startRoutePlan methods, which calculate
     * one.
     */
    void addRoute(RoutePlanVisitor routePlanVisitor);

    /**
     * Adds one via point as a CommonPoiInfo, the same type the planning methods use for start, end
     * and via lists.
     */
    void addViaPoint(CommonPoiInfo commonPoiInfo);

    /**
     * 移除指定路线
     *
     * @param routeId 路线ID
     */
    void removeFavoriteRoute(String routeId);

    /**
     * 算路, 根据起点、终点、途经点规划路线，保持在当前页面，不弹思极界面，算路开始/结束发通知到上层
     *
     * @param startPoint
     * @param endPoint
     * @param viaPois
     * @param calculateRouteExtraBean
     * @param routeCalculateCallback       规划回调
     */
    void startRoutePlan(CommonPoiInfo startPoint, CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaPois, CalculateRouteExtraBean calculateRouteExtraBean,
            IRouteCalculateCallback routeCalculateCallback);

    /**
     * 算路, 根据起点、终点、途经点规划路线，弹思极界面，算路开始/结束发通知到上层
     *
     * @param startPoint
     * @param endPoint
     * @param viaPois
     * @param calculateRouteExtraBean
     * @param routeCalculateCallback
     */
    void startRoutePlanForNaviMode(CommonPoiInfo startPoint, CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaPois, CalculateRouteExtraBean calculateRouteExtraBean,
            IRouteCalculateCallback routeCalculateCallback);

    /**
     * 算路，根据起点，终点，途径点算路，并在算路结束后打开路线页面
     */
    void startRoutePlanAndOpenRouteList(CommonPoiInfo startPoiInfo, ArrayList<CommonPoiInfo> viaPoiInfoList, Bundle extraBundle);

    /**
     * 算路，根据算路参数算路，并在算路结束后回调
     */
    void startRoutePlanAndOpenRouteList(RouteCalculationParam routeCalculationParam, IRouteCalculateCallback routeCalculateCallback);

    /**
     * 获取当前位置匹配点
     */
    MatchLocation getLastMatchLocation();

    /**
     * 获取最新的一次真实经纬度
     *
     * @return
     */
    GeoCoordinate getCurrentLocation();


    /**
     * 展示目的地图标
     */
    void showDestinationMarker();

    /**
     * 是否显示了卫星图
     */
    boolean isShowSatellite();


    /**
     * 算路
     *
     * @param startPoiInfo
     * @param viaPoiInfoList
     * @param routeCalculateCallback
     */
    void startRoutePlanAndOpenRouteList(CommonPoiInfo startPoiInfo, ArrayList<CommonPoiInfo> viaPoiInfoList, IRouteCalculateCallback routeCalculateCallback);

    /**
     * 取消算路
     */
    void cancelRouteCalculate();

    /**
     * 将destPoi添加到Bundle中，用于二次算路
     */
    void addPoiInfoToViaBundle(Bundle bundle, CommonPoiInfo endPoiInfo);

    /**
     * 请求 AI 引擎加点算路
     */
    void aiRoute2NaviFlyTo(Object obj);

    /**
     * 是否为重置目的地的意图
     */
    boolean isResetDestIntent(Bundle bundle);
}
