/*
 * Base for a map layer that draws polygons, polylines and route lines through the map view's
 * overlay controller. It keeps its own list of each kind, so it can show, hide, test or remove
 * only what it added. onCreate must supply the operator first: until then, and after onDestroy or
 * remove, the add methods return null and the clear methods leave the lists unchanged. Subclasses
 * name the layer through getLayerType. The lists are copy-on-write, so each loop walks a snapshot
 * and is unaffected by adds or removes made during it.
 */
package com.tencent.wecarnavi.business.map.controller.customlayer;

import android.content.Context;
import android.os.Trace;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineColorOptions;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.ICustomLayerStatusChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @brief: 自定义Marker层 基类
 */
public abstract class BaseCustomLayer {
    private static final String TAG = "BaseCustomLayer";

    protected Context mContext;
    protected IMapViewOperator mMapViewOperator;
    /**
     * Set only by onCreate and told through onLayerRemove when remove() is called.
     */
    private ICustomLayerStatusChangeListener mLayerStatusChangeListener;
    private List<Polygon> mPolygons = new CopyOnWriteArrayList<>();
    private List<Routeline> mRouteLines = new CopyOnWriteArrayList<>();
    private List<Polyline> mPolyLines = new CopyOnWriteArrayList<>();

    /**
     * 获取图层类型
     */
    public abstract String getLayerType();
    /**
     * 添加多边形
     */
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        // Returns null without tracking anything when the layer has no operator (before onCreate
        // or after teardown) or the map has no overlay controller.
        if (mMapViewOperator == null || mMapViewOperator.getCarMapViewManager().getOverlayController() == null) {
            return null;
        }
        TLog.d(TAG, "addPolygon polygonType = " + getLayerType());
        Polygon polygon = mMapViewOperator.getCarMapViewManager().getOverlayController().addPolygon(polygonOptions);
        // Tracked so that hide, show, clear, isShowing and remove(BaseOverlay) can reach this
        // polygon later.
        mPolygons.add(polygon);
        return polygon;
    }

    /**
     * 添加画笔
     */
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        // Same guard and tracking as addPolygon, using the polyline list.
        if (mMapViewOperator == null || mMapViewOperator.getCarMapViewManager().getOverlayController() == null) {
            return null;
        }
        TLog.d(TAG, "addPolygon polygonType = " + getLayerType());
        Polyline polyline = mMapViewOperator.getCarMapViewManager().getOverlayController().addPolyline(polylineOptions);
        mPolyLines.add(polyline);
        return polyline;
    }

    /**
     * 添加画笔
     */
    public Routeline addRouteLine(RoutelineColorOptions routelineColorOptions) {
        // Same guard and tracking as addPolygon; the route line goes into its own list.
        if (mMapViewOperator == null || mMapViewOperator.getCarMapViewManager().getOverlayController() == null) {
            return null;
        }
        TLog.d(TAG, "addPolygon polygonType = " + getLayerType());
        Routeline routeline = mMapViewOperator.getCarMapViewManager().getOverlayController().addRouteline(routelineColorOptions);
        mRouteLines.add(routeline);
        return routeline;
    }

    public void onCreate(IMapViewOperator mapViewOperator, ICustomLayerStatusChangeListener layerStatusChangeListener, Context context) {
        // Wraps the assignments in an Android trace section named createLayer, so the setup shows
        // up in a system trace.
        Trace.beginSection("createLayer");
        this.mMapViewOperator = mapViewOperator;
        this.mContext = context;
        this.mLayerStatusChangeListener = layerStatusChangeListener;
        Trace.endSection();
    }

    public void onDestroy() {
        // clear runs before the operator is nulled because every clear method skips removal when
        // the operator is null; in that case the overlays would stay on the map.
        clear();
        mMapViewOperator = null;
        mLayerStatusChangeListener = null;
        mContext = null;
    }

    /**
     * 隐藏图层
     */
    public void hide() {
        // Only toggles visibility: the overlays stay tracked and on the map, unlike with clear,
        // and no operator is needed.
        hidePolygon();
        hidePolyline();
        hideRouteLine();
    }

    /**
     * 显示图层
     */
    public void show() {
        showPolygon();
        showPolyline();
        showRouteLine();
    }

    public void clear() {
        // Each step removes its kind from the map and empties its list together; with no operator,
        // nothing happens and the lists keep their entries.
        clearPolygon();
        clearPolyline();
        clearRouteLine();
    }

    public void clearPolygon() {
        if (mMapViewOperator != null && !mPolygons.isEmpty()) {
            for (Polygon polygon : mPolygons) {
                mMapViewOperator.getCarMapViewManager().getOverlayController().remove(polygon);
            }
            mPolygons.clear();
        }
    }

    public void clearPolyline() {
        if (mMapViewOperator != null && !mPolyLines.isEmpty()) {
            for (Polyline polyline: mPolyLines) {
                mMapViewOperator.getCarMapViewManager().getOverlayController().remove(polyline);
            }
            mPolyLines.clear();
        }
    }

    public void clearRouteLine() {
        if (mMapViewOperator != null && !mRouteLines.isEmpty()) {
            for (Routeline routeline: mRouteLines) {
                mMapViewOperator.getCarMapViewManager().getOverlayController().remove(routeline);
            }
            mRouteLines.clear();
        }
    }

    public void showPolygon() {
        if (!mPolygons.isEmpty()) {
            for (Polygon polygon : mPolygons) {
                polygon.setVisible(true);
            }
        }
    }

    public void showPolyline() {
        if (!mPolyLines.isEmpty()) {
            for (Polyline polyline : mPolyLines) {
                polyline.setVisible(true);
            }
        }
    }

    public void showRouteLine() {
        if (!mRouteLines.isEmpty()) {
            for (Routeline routeline: mRouteLines) {
                routeline.setVisible(true);
            }
        }
    }

    public void hidePolygon() {
        if (!mPolygons.isEmpty()) {
            for (Polygon polygon : mPolygons) {
                polygon.setVisible(false);
            }
        }
    }

    public void hidePolyline() {
        if (!mPolyLines.isEmpty()) {
            for (Polyline polyline: mPolyLines) {
                polyline.setVisible(false);
            }
        }
    }

    public void hideRouteLine() {
        if (!mRouteLines.isEmpty()) {
            for (Routeline routeline: mRouteLines) {
                routeline.setVisible(false);
            }
        }
    }
    /**
     * Returns true as soon as any tracked overlay of any kind is visible, and false when nothing
     * is tracked or all are hidden. Example: one hidden polygon plus one visible route line gives
     * true.
     */
    public boolean isShowing() {
        if (!mPolygons.isEmpty()) {
            for (Polygon polygon : mPolygons) {
                if (polygon.isVisible()) {
                    return true;
                }
            }
        }
        if (!mPolyLines.isEmpty()) {
            for (Polyline polyline: mPolyLines) {
                if (polyline.isVisible()) {
                    return true;
                }
            }
        }
        if (!mRouteLines.isEmpty()) {
            for (Routeline routeline: mRouteLines) {
                if (routeline.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * The tag is the same string as the layer type.
     */
    public String getLayerTag() {
        return getLayerType();
    }

    public void remove() {
        // Clears the overlays while the operator is still set, detaches the operator, then reports
        // this layer's class to the listener given to onCreate. Unlike onDestroy, it keeps the
        // listener and context.
        clear();
        mMapViewOperator = null;
        mLayerStatusChangeListener.onLayerRemove(this.getClass());
    }

    public Context getContext() {
        return mContext;
    }

    public boolean remove(BaseOverlay baseOverlay) {
        // Returns false for a null overlay or for a layer that has no operator.
        if (baseOverlay != null && mMapViewOperator != null) {
            boolean removed = false;

            // Only an overlay that this layer tracks is taken off the map; removed stays false for
            // one added elsewhere or of an unsupported type.
            if (baseOverlay instanceof Polygon) {
                removed = mPolygons.remove(baseOverlay);
            } else if (baseOverlay instanceof Polyline) {
                removed = mPolyLines.remove(baseOverlay);
            } else if (baseOverlay instanceof Routeline) {
                removed = mRouteLines.remove(baseOverlay);
            } else {
                TLog.w(TAG, "remove overlay type is not supported: " + baseOverlay.getClass().getSimpleName());
            }

            if (removed) {
                mMapViewOperator.getCarMapViewManager().getOverlayController().remove(baseOverlay);
            }

            return removed;
        }

        return false;
    }

    public List<Polygon> getPolygons() {
        // Returns the live tracked list itself, so changes made through it affect this layer's
        // clear, show, hide, isShowing and remove.
        return mPolygons;
    }
}
