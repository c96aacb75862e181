/*
 * Declares a map layer that owns markers and other overlays. Callers add each overlay kind from
 * its options object and get the created overlay back, then hide, show or remove it through the
 * same layer. Markers have their own reload, rename, hide, show and highlight calls apart from the
 * other overlays. OverlayType selects a category for bulk removal or re-showing. Click handling
 * and marker reloads can be intercepted through objects set on the layer, and show, hide and
 * destroy act on the whole layer, which is marked deprecated and kept from code shrinking.
 */
package com.tencent.tsdm.map;

import androidx.annotation.Keep;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Circle;
import com.tencent.mapsdk2.api.models.overlays.CircleOptions;
import com.tencent.mapsdk2.api.models.overlays.CommonLane;
import com.tencent.mapsdk2.api.models.overlays.CommonLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArea;
import com.tencent.mapsdk2.api.models.overlays.GuideAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArrow;
import com.tencent.mapsdk2.api.models.overlays.GuideArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideLine;
import com.tencent.mapsdk2.api.models.overlays.GuideLineOptions;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.models.overlays.Lane;
import com.tencent.mapsdk2.api.models.overlays.LaneOptions;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.RegionLane;
import com.tencent.mapsdk2.api.models.overlays.RegionLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.mapsdk2.api.models.overlays.SpecialLane;
import com.tencent.mapsdk2.api.models.overlays.SpecialLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TargetLane;
import com.tencent.mapsdk2.api.models.overlays.TargetLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TurnWall;
import com.tencent.mapsdk2.api.models.overlays.TurnWallOptions;

import java.util.List;

@Deprecated
@Keep
public interface IOverlayLayer {

    /**
     * Identifier of this layer as a string; the interface sets no format for it.
     */
    String getLayerUid();

    /* 去除所有图层元素, 该方法不清除marker */
    void clearOverlays();

    /* 去除所有图层元素，包括marker */
    void clearAll();

    /*清除所有Marker*/
    void clearMarkers();

    /* 移除所有的OverLays */
    void removeOverlays(OverlayType overlayType);

    /* Marker的添加、重载与重命名 */
    Marker addMarker(MarkerOptions markerOptions);
    /**
     * Takes the existing marker plus a flag, captured before the change, telling whether it was in
     * view, and returns a Marker that callers should use from then on.
     */
    Marker reloadMarker(Marker marker, final boolean markerInViewBeforeChange);
    Marker renameMarkrer(Marker marker, String newmarkername);


    /* 增加、隐藏、显示、移除markers */
    List<Marker> getMarkerList();
    /**
     * These per-marker calls take the Marker instance that addMarker or reloadMarker returned.
     */
    void removeMarker(Marker marker);
    void hideMarker(Marker marker);
    void showMarker(Marker marker);
    /**
     * Takes no argument, so it acts on markers hidden earlier rather than on one chosen marker.
     */
    void showHiddenMarker();
    /* 设置点击的回调拦截器 */
    void setOverlayClickListener(IOnOverlayClickListener clickListener);
    /**
     * The interceptor is set on the layer, so it applies to marker reloads made through this
     * layer.
     */
    void setMarkerReloadInterceptor(IMarkerReloadInterceptor interceptor);
    /* 获取高亮的图标和高亮的评估, 用于高亮状态重置*/
    List<Marker> getHighlightMarkers();
    /**
     * Paired with getHighlightMarkers, which exposes the currently highlighted markers before a
     * reset.
     */
    void resetHighLightMarker();

    /* 非Marker，增加、删除、隐藏、显示Overlay*/
    Routeline addRouteline(RoutelineOptions options);
    Polyline addPolyline(PolylineOptions options);
    Polygon addPolygon(PolygonOptions options);
    Circle addCircle(CircleOptions options);
    CommonLane addCommonLane(CommonLaneOptions options);
    GuideLine addGuideLine(GuideLineOptions options);
    TargetLane addTargetLane(TargetLaneOptions options);
    SpecialLane addSpecialLane(SpecialLaneOptions options);
    Lane addLane(LaneOptions options);
    RegionLane addRegionLane(RegionLaneOptions options);
    TurnWall addTurnWall(TurnWallOptions options);
    GuideArea addGuideArea(GuideAreaOptions options);
    GuideArrow addGuidArrow(GuideArrowOptions options);
    JunctionMap addJunctionMap(JunctionMapOptions options);

    /**
     * These three take a BaseOverlay, from the same overlay package as the returned overlays.
     */
    void removeOverlay(BaseOverlay baseOverlay);
    void hideOverlay(BaseOverlay baseOverlay);
    void showOverlay(BaseOverlay baseOverlay);
    /**
     * The no-argument form has no category filter, while the overload limits re-showing to one
     * OverlayType.
     */
    void showHiddenOverlay();
    void showHiddenOverlay(OverlayType overlayType);

    void show();
    void hide();
    /**
     * Ends the whole layer, as opposed to hide, which only takes it out of view.
     */
    void destroy();

}
