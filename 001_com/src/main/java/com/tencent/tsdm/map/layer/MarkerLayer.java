/*
 * Contract for a marker layer. It adds markers from plain options, or from car options with a
 * highlight flag, and removes them. It reloads all markers or one marker through registered reload
 * interceptors. It also supports click listeners, renaming a marker with new words, and resetting
 * and listing highlighted markers.
 */
package com.tencent.tsdm.map.layer;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.tsdm.map.layer.option.ICarMarkerOptions;

import java.util.List;

/**
 * 地标类型图层Layer
 */
@Keep
public interface MarkerLayer extends Layer {
    /**
     * 增加一个地标类型的绘制对象
     *
     * @param markerOptions 地标类型绘制参数
     * @return 地标实例对象
     */
    Marker add(MarkerOptions markerOptions);

    /**
     * 增加一个汽车类型的绘制对象
     *
     * @param carOptions  汽车类型绘制对象
     * @param highLight   是否高亮
     * @return 地标实例对象
     */
    Marker add(ICarMarkerOptions carOptions, boolean highLight);

    /**
     * 移除一个地标类型的绘制对象
     *
     * @param marker 要移除的地标实例
     */
    boolean remove(Marker marker);

    /**
     * 重新加载所有地标
     */
    void reloadAllMarkers();

    /**
     * 重新加载指定地标
     */
    Marker reloadMarker(Marker marker, boolean setHisPos);

    /**
     * 获取所有绘制的地标列表
     *
     * @return 所有绘制的地标列表
     */
    List<Marker> getMarkerList();

    /**
     * 添加点击监听
     */
    void addOnMarkerClickListener(OnMarkerClickListener listener);

    /**
     * 移除点击监听
     */
    void removeOnMarkerClickListener(OnMarkerClickListener listener);

    /**
     * marker被重新加载时，会调用reloadInterceptor
     */
    void addMarkerReloadInterceptor(MarkerReloadInterceptor interceptor);

    /**
     * 移除拦截器
     */
    void removeMarkerReloadInterceptor(MarkerReloadInterceptor interceptor);

    /**
     * 重命名marker
     */
    Marker renameMarker(Marker marker, String words);

    /**
     * 重置高亮marker
     */
    void resetHighLightMarker();

    /**
     * 获取高亮marker列表
     */
    List<Marker> getHighlightMarkers();

    /**
     * Receives a marker, its MarkerOptions and a setHisPos flag, the same parameter name that
     * reloadMarker takes; registration goes through addMarkerReloadInterceptor.
     */
    @Keep
    interface MarkerReloadInterceptor {
        /**
         * marker重新加载时回调
         */
        void onMarkerReload(Marker marker, MarkerOptions markerOptions, boolean setHisPos);
    }

    /**
     * Click callback that receives the marker and two float screen coordinates.
     */
    @Keep
    interface OnMarkerClickListener {
        /**
         * Returns a boolean whose use is left to the implementing layer.
         */
        boolean onMarkerClick(Marker marker, float screenX, float screenY);
    }
}
