/*
 * Exposes the map module: marker layers addressed by a string layerId, the travel route line, the
 * locator and map centre, tilt and scale, route drawing and selection, overlay click listening and
 * the visible map rectangle. Marker layers have three levels of removal: hide keeps the layer,
 * clear empties it, and remove drops it from overlay management together with its file cache.
 */
package com.tencent.navicommon.service.navibiz;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.base.listener.IMapClickListener;
import com.tencent.navicommon.service.navibiz.overlay.IMarkerOptionsFactory;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.List;

/**
 * 地图模块对外接口
 */
public interface IMapApiManager {

    /**
     * 清除 ID 为 layerId 所有Marker图层
     */
    void clearMarkersLayer(String layerId);

    /**
     * 隐藏 ID 为 layerId 所有Marker图层
     */
    void hideMarkersLayer(String layerId);

    /**
     * 在地图上显示 ID 为 layerId 的海量点图层
     */
    <T> void showMarkersLayer(String layerId, List<T> markerData, Bundle bundle);


    /**
     * 展示行中路线
     */
    void showTravelRoutLine(List<GeoCoordinate> points, int destinationDrawableRes);

    /**
     *  从overlay管理中心彻底删除ID为layerId图层并清除文件缓存
     */
    void removeMarkersLayer(String layerId);

    /**
     * 删除行中路线图层（销毁）
     */
    void removeTravelRoutLine();

    /**
     * 隐藏/显示行中路线图层（不销毁）
     */
    void setTravelRouteLineVisible(boolean isVisible);

    /**
     * 设置定位点所在位置
     *
     * @param isBottom 是否在底部，false：为右下角
     */
    void setLocatorVisible(boolean isBottom);

    /**
     * 显示小定位点
     */
    void showSmallLocator();

    /**
     * 设置地图中心点位置
     *
     * @param geoCoordinate 设置地图中心点位置
     */
    void setMapCenter(GeoCoordinate geoCoordinate);

    /**
     * 隐藏 Marker 图层
     */
    void hideMapViaMarkers();

    /**
     * 隐藏/显示途经点 Marker 图层
     */
    void setViaMarkerLayerVisible(boolean isVisible);

    /**
     * Looks up an extra capability by interface type. It may return null, so callers must check
     * the result before use.
     */
    @Nullable
    <T> T get(@NonNull Class<T> interfaceClass);

    /**
     * 设置地图的倾斜角
     *
     * @param zalneVan 倾斜角
     */
    void setZalneVan(float zalneVan);

    /**
     * Pairs with setZalneVan above.
     */
    float getZalneVan();

    /**
     * 返回当前地图等级
     */
    float getScaleLevel();

    /**
     * 清除所有的路线图层
     */
    void clearRoute();

    /**
     * 选择路线
     */
    void selectRoute(RouteVisitor routeVisitor);

    /**
     * 设置地图的最大缩放级别
     *
     * @param maxScaleVersion
     */
    void setMaxScaleLevel(int maxScaleVersion);

    /**
     * 高亮显示Marker
     */
    void highLightMarker(String markerKey, CommonPoiInfo poiInfo);

    /**
     * 获取MarkerOptionsFactory
     */
    IMarkerOptionsFactory getMarkerOptionsFactory();

    /**
     * 添加地图点击事件
     */
    void registerOverlayClickListener(IMapClickListener listener);

    /**
     * 移出地图点击事件
     */
    void unRegisterOverlayClickListener();

    /**
     * 更新地图渲染配置
     */
    void updateRouteConfig(boolean isSatellite, float scaleLevel);

    /**
     * 隐藏全局地图
     */
    void hideGlobalMap();

    /**
     * Fits the map to mapRect inside padding. This overload also sets the animation length and
     * xRange/yRange, which the three-argument form leaves out.
     */
    void updateVisibleMapRect(RectF mapRect, Rect padding, boolean isAnimation, int animTime, float xRange, float yRange);

    void updateVisibleMapRect(RectF mapRect, Rect padding, boolean isAnimation);

    boolean isSatelliteEnableByCurrentScene();

    /**
     * Call restoreLayersForAiScene afterwards to bring back the layers this snapshot hid.
     */
    void snapshotAndHideLayersForAiScene();

    void restoreLayersForAiScene();

    /**
     * Pair with removeRenderCallback so an added render callback is taken off again.
     */
    void addRenderCallback();

    void removeRenderCallback();

    void clearLayersForAiRoute();

    String getOverlayId(String key);

    /**
     * Takes an int zoom, while getScaleLevel returns a float, so a read-then-write round trip
     * loses any fraction. For example, a caller casting a getScaleLevel() of 15.7 to int passes
     * 15.
     */
    void setScaleLevel(int zoom);

}
