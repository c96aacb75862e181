/*
 * Contract for a polygon layer. It adds polygons from SDK options or from common polygon options,
 * removes, reloads and lists them, and registers interceptors for reloads.
 */
package com.tencent.tsdm.map.layer;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;

import constants.CommonPolygonOptions;

import java.util.List;

/**
 * 环形区域类型图层Layer
 */
@Keep
public interface PolygonLayer extends Layer {
    /**
     * 增加一个环形区域类型的绘制对象
     *
     * @param polygonOptions 环形区域类型的绘制对象选项参数类
     * @return 环形区域实例
     */
    Polygon add(PolygonOptions polygonOptions);

    /**
     * 增加一个环形区域类型的绘制对象
     *
     * @param polygonOptions 环形区域类型的绘制对象选项参数类
     * @return 环形区域实例
     */
    Polygon add(CommonPolygonOptions polygonOptions);

    /**
     * 移除一个环形区域类型的绘制对象
     *
     * @param polygon 要移除的环形区域实例
     */
    boolean remove(Polygon polygon);

    /**
     * 重新加载所有环形区域实例
     */
    void reloadAllPolygons();

    /**
     * 重新加载指定环形区域实例
     */
    Polygon reloadPolygon(Polygon polygon);

    /**
     * 获取所有绘制的环形区域实例列表
     *
     * @return 所有绘制的环形区域实例列表
     */
    List<Polygon> getPolygonList();

    /**
     * polygon被重新加载时，会调用reloadInterceptor
     */
    void addPolygonReloadInterceptor(PolygonReloadInterceptor interceptor);

    /**
     * 移除拦截器
     */
    void removePolygonReloadInterceptor(PolygonReloadInterceptor interceptor);

    /**
     * Callback that receives the polygon and a PolygonOptions, matching the marker and line reload
     * interceptors; registration goes through addPolygonReloadInterceptor.
     */
    @Keep
    interface PolygonReloadInterceptor {
        /**
         * polygon重新加载时回调
         */
        void onPolygonReload(Polygon polygon, PolygonOptions polygonOptions);
    }
}
