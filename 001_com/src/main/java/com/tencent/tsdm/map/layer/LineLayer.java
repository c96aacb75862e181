package com.tencent.tsdm.map.layer;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;

import constants.CommonOverlayOptions;

import java.util.List;

/**
 * 线类型图层Layer
 */
@Keep
public interface LineLayer extends Layer {
    /**
     * 增加一条道路线,并返回所绘制的道路线的引用
     *
     * @param polylineOptions 道路线选项参数类
     * @return 所绘制的道路线的引用
     */
    Polyline addPolyline(CommonOverlayOptions polylineOptions);

    /**
     * 增加一条道路线,并返回所绘制的道路线的引用
     *
     * @param routelineOptions 道路线选项参数类
     * @return 所绘制的道路线的引用
     */
    Routeline addRouteline(CommonOverlayOptions routelineOptions);

    /**
     * 增加一条道路线,并返回所绘制的道路线的引用
     *
     * @param polylineOptions 道路线选项参数类
     */
    Polyline add(PolylineOptions polylineOptions);

    /**
     * 增加一条道路线,并返回所绘制的道路线的引用
     *
     * @param routelineOptions 道路线选项参数类
     */
    Routeline add(RoutelineOptions routelineOptions);

    /**
     * 移除一条道路线
     *
     * @param polyline 道路线，已经绘制到地图上面的道路线实例
     */
    boolean remove(Polyline polyline);

    /**
     * 移除一条道路线
     *
     * @param routeline 道路线，已经绘制到地图上面的道路线实例
     */
    boolean remove(Routeline routeline);

    /**
     * 重新加载所有polyline
     */
    void reloadAllPolylines();

    /**
     * 重新加载所有routeline
     */
    void reloadAllRoutelines();

    /**
     * 重新加载polyline
     *
     * @param polyline 被重新加载的polyline
     */
    Polyline reloadPolyline(Polyline polyline);

    /**
     * 重新加载routeline
     *
     * @param routeline 被重新加载的routeline
     */
    Routeline reloadRouteline(Routeline routeline);

    /**
     * 获取所有的线图层Polyline
     *
     * @return 线图层Polyline列表
     */
    List<Polyline> getPolylineList();

    /**
     * 获取所有的线图层Routeline
     *
     * @return 线图层Routeline列表
     */
    List<Routeline> getRoutelineList();

    /**
     * 添加polyline重新加载的拦截器
     */
    void addPolylineReloadInterceptor(PolylineReloadInterceptor interceptor);

    /**
     * 添加routeline重新加载的拦截器
     *
     * @param interceptor 拦截器
     */
    void addRoutelineReloadInterceptor(RoutelineReloadInterceptor interceptor);

    /**
     * 移除线图层拦截器
     */
    void removePolylineReloadInterceptor(PolylineReloadInterceptor interceptor);

    /**
     * 移除线图层拦截器
     */
    void removeRoutelineReloadInterceptor(RoutelineReloadInterceptor interceptor);

    /**
     * Called for each polyline while it is reloaded, with the options stored when it was added.
     */
    @Keep
    interface PolylineReloadInterceptor {
        void onPolylineReload(Polyline polyline, PolylineOptions polylineOptions);
    }

    /**
     * Called for each routeline while it is reloaded, with the options stored when it was added.
     */
    @Keep
    interface RoutelineReloadInterceptor {
        void onRoutelineReload(Routeline routeline, RoutelineOptions routelineOptions);
    }
}
