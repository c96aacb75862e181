/*
 * Draws one route line per member route on the car map, plus the destination and via markers taken
 * from the first route, and returns a rectangle covering everything drawn so the map can be
 * framed. Plain routes are added before highlighted ones, and every drawn shape and marker
 * coordinate feeds one shared bounds calculator. hide() makes the lines invisible and takes the
 * markers down, but keeps the cached end POI and via list. The parameterless show() makes the
 * lines visible again and redraws the markers from that cache after a 200 ms delay on the main
 * thread. clear() cancels any pending redraw and drops lines, markers, caches and bounds, and
 * show(List) always starts by calling it.
 */
package com.tencent.wecarnavi.ai.ui.chat.overlay;

import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptorFactory;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.DestinationMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线概览覆盖层控制器。
 * <p>
 * 负责绘制路线、终点 Marker 以及途经点 Marker。
 * </p>
 */
@Keep
public class RoutePlanOverlayController extends BaseOverlayController<List<RoutePlanOverlayController.MemberRoute>> {

    private static final String TAG = "RoutePlanOverlayCtrl";

    /** 主路线颜色 */
    private static final int LINE_COLOR = -1076428801;

    /** 主路线描边色 */
    private static final int STROKE_COLOR = -1413619457;

    /** 主路线宽度 */
    private static final float LINE_WIDTH = 18.0F;

    /** 主路线描边宽度 */
    private static final float STROKE_WIDTH = 3.5F;

    /** 高亮路线颜色 */
    private static final int HIGH_LIGHT_LINE_COLOR = 1317863423;

    /** 高亮路线描边色 */
    private static final int HIGH_LIGHT_STROKE_COLOR = 1030737151;

    /** marker 重绘延时（ms） */
    private static final long MARKER_REDRAW_DELAY_MS = 200L;

    /** 绘制的路线线段列表 */
    private final List<Routeline> mRouteLines = new ArrayList<>();

    /** 终点 Marker 图层 */
    @Nullable
    private DestinationMarkerLayer mDestinationMarkerLayer;

    /** 缓存的终点 POI，用于重绘 marker */
    @Nullable
    private PoiInfo mCachedEndPoi;

    /** 缓存的途经点列表，用于重绘 marker */
    @Nullable
    private ArrayList<CommonPoiInfo> mCachedViaPoiList;

    /** 是否有途经点 Marker */
    private boolean mHasViaMarkers;

    private final BoundaryCalculator mBoundaryCalculator = new BoundaryCalculator();

    /**
     * Bound to the main looper so the delayed marker redraw runs on the UI thread. hide and clear
     * remove every pending callback of this handler, so a queued redraw cannot reappear after
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One member's route: its shape, whether it is highlighted, and optional destination and via
     * points. Only the first route's destination and via points are ever drawn.
     */
    public static class MemberRoute {

        public final String userId;
        public final List<GeoCoordinate> shapePoints;
        public final boolean highlight;
        @Nullable
        public final PoiInfo endPoi;
        @Nullable
        public final ArrayList<CommonPoiInfo> viaPoiList;
        public boolean skipMarkerCheck;

        public MemberRoute(@NonNull String userId, @NonNull List<GeoCoordinate> shapePoints, boolean highlight,
                @Nullable PoiInfo endPoi, @Nullable ArrayList<CommonPoiInfo> viaPoiList) {
            this.userId = userId;
            this.shapePoints = shapePoints;
            this.highlight = highlight;
            this.endPoi = endPoi;
            this.viaPoiList = viaPoiList;
        }
    }

    @Override
    public void clear() {
        // Cancelled first so that a queued redraw cannot put markers back after clearing.
        mHandler.removeCallbacksAndMessages(null);
        if (!mRouteLines.isEmpty()) {
            // Lines are removed from the map only when the scene and its map exist, but the list
            // is emptied either way.
            SceneMap sceneMap = mMapApiManager.get(SceneMap.class);
            if (sceneMap != null && sceneMap.getMap() != null) {
                for (Routeline routeLine : mRouteLines) {
                    sceneMap.getMap()
                            .getMapViewOperator()
                            .getCarMapViewManager()
                            .getOverlayController()
                            .remove(routeLine);
                }
            }
            mRouteLines.clear();
        }

        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.clear();
            mDestinationMarkerLayer = null;
        }

        if (mHasViaMarkers) {
            // Reissues the via layer with a null list, as hide does, and only when via markers
            // were drawn.
            mMapApiManager.showMarkersLayer("Via", null, null);
            mHasViaMarkers = false;
        }

        mCachedEndPoi = null;
        mCachedViaPoiList = null;

        mBoundaryCalculator.reset();
    }

    @Override
    public void hide() {
        // Unlike clear, hide leaves the cached end POI and via list in place, so show() can redraw
        // the markers. Route lines stay in mRouteLines and are only made invisible.
        mHandler.removeCallbacksAndMessages(null);
        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.clear();
            mDestinationMarkerLayer = null;
        }
        if (mHasViaMarkers) {
            mMapApiManager.showMarkersLayer("Via", null, null);
            mHasViaMarkers = false;
        }
        for (Routeline routeLine : mRouteLines) {
            routeLine.setVisible(false);
        }
        mMapApiManager.setViaMarkerLayerVisible(false);
    }

    /**
     * True while any route line exists, including after hide, since hide only makes lines
     * invisible. Only clear empties the list.
     */
    public boolean isShowing() {
        return !mRouteLines.isEmpty();
    }

    @Override
    public RectF show(List<MemberRoute> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        // Everything from the previous call is removed first, so each call replaces the whole
        // overlay.
        clear();
        mBoundaryCalculator.reset();

        // 先画普通路线
        for (MemberRoute route : data) {
            // Example: for [A highlighted, B plain], B is added first and then A. The markers
            // still come from A, the element at index 0.
            if (!route.highlight) {
                drawRouteLine(route, false);
            }
        }
        // 再画高亮路线
        for (MemberRoute route : data) {
            if (route.highlight) {
                drawRouteLine(route, true);
            }
        }

        // 绘制终点 Marker（只用第一条路线的终点）
        MemberRoute firstRoute = data.get(0);
        if (firstRoute.endPoi != null) {
            // The end POI is cached before drawing, so a later show() can redraw it even if the
            // layer lookup fails now.
            mCachedEndPoi = firstRoute.endPoi;
            drawDestinationMarker(firstRoute);
        }

        // 绘制途经点 Marker
        if (firstRoute.viaPoiList != null && !firstRoute.viaPoiList.isEmpty()) {
            mCachedViaPoiList = firstRoute.viaPoiList;
            drawViaMarkers(firstRoute);
        }

        // Covers every route drawn with at least two points, plus the destination and via
        // coordinates that were placed.
        return mBoundaryCalculator.getRect();
    }

    /**
     * After clear the caches are null, so only route visibility and the via layer visibility
     * change. The destination layer is looked up again because hide dropped the reference to it.
     */
    @Override
    public void show() {
        // 恢复路线线段可见性
        for (Routeline routeLine : mRouteLines) {
            routeLine.setVisible(true);
        }
        // 恢复 VIA Marker 图层
        mMapApiManager.setViaMarkerLayerVisible(true);

        // 延迟重绘终点和途经点 Marker
        mHandler.postDelayed(() -> {
            if (mCachedEndPoi != null) {
                SceneMap sceneMap = mMapApiManager.get(SceneMap.class);
                if (sceneMap != null) {
                    mDestinationMarkerLayer =
                            sceneMap.getMap().getCustomLayerController().getCustomLayer(DestinationMarkerLayer.class);
                    if (mDestinationMarkerLayer != null) {
                        mDestinationMarkerLayer.showMarker(mCachedEndPoi, 3);
                        TLog.d(TAG, "show: redraw destinationMarker, poiName=" + mCachedEndPoi.getPoiName());
                    }
                }
            }
            if (mCachedViaPoiList != null && !mCachedViaPoiList.isEmpty()) {
                mMapApiManager.showMarkersLayer("Via", mCachedViaPoiList, null);
                mHasViaMarkers = true;
                TLog.d(TAG, "show: redraw viaMarkers, count=" + mCachedViaPoiList.size());
            }
        }, MARKER_REDRAW_DELAY_MS);
    }

    private void drawRouteLine(@NonNull MemberRoute route, boolean highlight) {
        // Fewer than two points cannot form a line, so such a route is skipped and adds nothing to
        // the bounds.
        if (route.shapePoints == null || route.shapePoints.size() < 2) {
            TLog.w(TAG, "drawRouteLine: shapePoints invalid, userId=" + route.userId);
            return;
        }

        SceneMap sceneMap = mMapApiManager.get(SceneMap.class);
        if (sceneMap == null || sceneMap.getMap() == null) {
            TLog.w(TAG, "drawRouteLine: sceneMap is null");
            return;
        }

        // Highlighted routes use the highlight color pair and others the plain pair. Line width
        // and stroke width are the same for both.
        RoutelineOptions options = new RoutelineColorOptions();
        options.setCoordinates(route.shapePoints);
        options.setColor(highlight ? HIGH_LIGHT_LINE_COLOR : LINE_COLOR);
        options.setStrokeColor(highlight ? HIGH_LIGHT_STROKE_COLOR : STROKE_COLOR);
        options.setStrokeWidth(STROKE_WIDTH);
        options.setWidth(LINE_WIDTH);

        Routeline routeLine =
                sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getOverlayController().addRouteline(options);
        // Only a line the overlay controller actually created is kept for later hiding and
        // removal. The bounds grow from the shape points either way once the map exists.
        if (routeLine != null) {
            routeLine.setArrowVisible(true);
            // The arrow texture bitmap is decoded from resources again for each line drawn.
            android.graphics.Bitmap arrow = BitmapFactory.decodeResource(
                    AppUtils.getApplication().getResources(), R.drawable.color_arrow_texture_ar);
            routeLine.setArrowTexture(BitmapDescriptorFactory.fromBitmap(arrow, true, 1.0F));
            mRouteLines.add(routeLine);
        }
        mBoundaryCalculator.update(route.shapePoints);
        TLog.d(TAG, "drawRouteLine: userId=" + route.userId + ", highlight=" + route.highlight
                + ", points=" + route.shapePoints.size());
    }

    private void drawDestinationMarker(@NonNull MemberRoute route) {
        if (route.endPoi == null) {
            return;
        }

        SceneMap sceneMap = mMapApiManager.get(SceneMap.class);
        if (sceneMap == null) {
            return;
        }

        mDestinationMarkerLayer =
                sceneMap.getMap().getCustomLayerController().getCustomLayer(DestinationMarkerLayer.class);
        // The destination widens the bounds only when the layer is found and the POI has a
        // coordinate.
        if (mDestinationMarkerLayer != null) {
            mDestinationMarkerLayer.showMarker(route.endPoi, 3);
            GeoCoordinate coordinate = route.endPoi.getCoordinate();
            if (coordinate != null) {
                mBoundaryCalculator.update(coordinate);
            }
            TLog.d(TAG, "drawDestinationMarker: userId=" + route.userId + ", poiName=" + route.endPoi.getPoiName());
        }
    }

    private void drawViaMarkers(@NonNull MemberRoute route) {
        if (route.viaPoiList == null || route.viaPoiList.isEmpty()) {
            return;
        }

        mMapApiManager.showMarkersLayer("Via", route.viaPoiList, null);
        // The flag lets clear and hide reissue the via layer only when via markers were drawn.
        mHasViaMarkers = true;
        // Via points without coordinates are still handed to the layer but do not widen the
        // bounds.
        for (CommonPoiInfo viaPoi : route.viaPoiList) {
            GeoCoordinate coordinate = viaPoi.getCoordinate();
            if (coordinate != null) {
                mBoundaryCalculator.update(coordinate);
            }
        }
        TLog.d(TAG, "drawViaMarkers: count=" + route.viaPoiList.size() + ", userId=" + route.userId);
    }
}
