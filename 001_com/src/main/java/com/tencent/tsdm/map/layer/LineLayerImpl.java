/*
 * Line layer that creates polylines and routelines through the map's overlay controller. It
 * records each one, together with its options and the z-index it received, in a single shared
 * wrapper list. Lookups, reloads, removal and visibility all walk that list and filter on which
 * kind each wrapper holds. A reload reapplies the recorded z-index and then hands the overlay and
 * its stored options to every interceptor of the matching kind.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.tsdm.map.IMapViewOperator;

import constants.CommonOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 线图层实现
 */
public class LineLayerImpl extends BaseLayer implements LineLayer {

    /**
     * Holds both kinds; each wrapper built by add carries only a polyline or only a routeline, so
     * every reader must check which one is set.
     */
    public final CopyOnWriteArrayList<OverlayWrapper> polylineWrappers;
    public final CopyOnWriteArrayList<PolylineReloadInterceptor> polylineInterceptors;
    public final CopyOnWriteArrayList<RoutelineReloadInterceptor> routelineInterceptors;

    public LineLayerImpl(IMapViewOperator mapViewOperator) {
        super(mapViewOperator, Integer.MAX_VALUE);
        // These lists are assigned after super() returns, so the init call made from the BaseLayer
        // constructor must not touch them; the empty init here does not.
        this.polylineWrappers = new CopyOnWriteArrayList<>();
        this.polylineInterceptors = new CopyOnWriteArrayList<>();
        this.routelineInterceptors = new CopyOnWriteArrayList<>();
    }

    @Override
    public void init() {

    }

    /**
     * Removes every overlay from the map before emptying the list; doing it the other way round
     * would lose the references needed for the map removal.
     */
    @Override
    public void clear() {
        removeAllPolylines();
        removeAllRoutelines();
        polylineWrappers.clear();
    }

    /**
     * Release is the same as clear here, so destroying the layer through BaseLayer.destroy removes
     * all of its lines from the map.
     */
    @Override
    public void release() {
        clear();
    }

    @Override
    public Polyline addPolyline(CommonOverlayOptions polylineOptions) {
        // 未实现
        throw new NullPointerException();
    }

    @Override
    public Routeline addRouteline(CommonOverlayOptions polylineOptions) {
        // 未实现
        throw new NullPointerException();
    }

    /**
     * Returns null and records nothing when the controller is missing or yields no polyline.
     * Otherwise the wrapper captures the z-index the new polyline reports at this moment, and
     * later reloads restore that value.
     */
    @Override
    public Polyline add(PolylineOptions polylineOptions) {
        Polyline polyline = createPolyline(polylineOptions);
        if (polyline != null) {
            OverlayWrapper polylineWrapper = new OverlayWrapper(polyline, polylineOptions, polyline.getZIndex());
            polylineWrappers.add(polylineWrapper);
            return polyline;
        }
        return null;
    }

    @Override
    public Routeline add(RoutelineOptions routelineOptions) {
        Routeline polyline = createRouteline(routelineOptions);
        if (polyline != null) {
            OverlayWrapper polylineWrapper = new OverlayWrapper(polyline, routelineOptions, polyline.getZIndex());
            polylineWrappers.add(polylineWrapper);
            return polyline;
        }
        return null;
    }

    /**
     * Returns true for any non-null argument, even when no wrapper matches; in that case the
     * lookup gives null, the map removal is skipped and removing null from the list changes
     * nothing.
     */
    @Override
    public boolean remove(Polyline polyline) {
        if (polyline == null) {
            return false;
        }
        // Matching is by overlay id, not object identity, so a different Polyline instance with
        // the same id selects the same wrapper.
        OverlayWrapper w = findPolylineWrapperById(polyline.getId());
        removeWrapperPolyline(w);
        polylineWrappers.remove(w);
        return true;
    }

    @Override
    public boolean remove(Routeline polyline) {
        if (polyline == null) {
            return false;
        }
        OverlayWrapper w = findRoutelineWrapperById(polyline.getId());
        removeWrapperRouteline(w);
        polylineWrappers.remove(w);
        return true;
    }

    @Override
    public List<Polyline> getPolylineList() {
        return collectPolylines();
    }

    @Override
    public List<Routeline> getRoutelineList() {
        return collectRoutelines();
    }

    /**
     * Visits every wrapper in the shared list and reloads only those that hold a polyline.
     */
    @Override
    public void reloadAllPolylines() {
        // The copy-on-write iterator walks a snapshot, so interceptors that add or remove lines
        // during the loop do not disturb it.
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                if (w != null && w.getPolyline() != null) {
                    reloadPolylineWrapper(w);
                }
            }
        }
    }

    @Override
    public void reloadAllRoutelines() {
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                if (w != null && w.getRouteline() != null) {
                    reloadRoutelineWrapper(w);
                }
            }
        }
    }

    /**
     * Logs and returns null for a null argument; otherwise it returns the instance it was given,
     * whether or not a matching wrapper was found.
     */
    @Override
    public Polyline reloadPolyline(Polyline polyline) {
        if (polyline == null) {
            getLogger().e("LineLayerImpl", "reloadPolyline, polyline is null");
            return null;
        }
        reloadPolylineInner(polyline);
        return polyline;
    }

    @Override
    public Routeline reloadRouteline(Routeline routeline) {
        if (routeline == null) {
            getLogger().e("LineLayerImpl", "reloadRouteline, routeline is null");
            return null;
        }
        reloadRoutelineInner(routeline);
        return routeline;
    }

    /**
     * Null is ignored, and an interceptor already present is not added again, so each one runs at
     * most once per reload, in registration order.
     */
    @Override
    public void addPolylineReloadInterceptor(PolylineReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        polylineInterceptors.addIfAbsent(interceptor);
    }

    @Override
    public void addRoutelineReloadInterceptor(RoutelineReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        routelineInterceptors.addIfAbsent(interceptor);
    }

    @Override
    public void removePolylineReloadInterceptor(PolylineReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        polylineInterceptors.remove(interceptor);
    }

    @Override
    public void removeRoutelineReloadInterceptor(RoutelineReloadInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        routelineInterceptors.remove(interceptor);
    }

    /**
     * Stores the flag on the layer first, then pushes it to every wrapper, which applies it to
     * whichever overlay it holds.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // 对所有线进行显示与隐藏
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                if (w != null) {
                    w.setVisible(visible);
                }
            }
        }
    }

    /**
     * Looks up the overlay controller on every call instead of caching it; a missing controller
     * gives null, which add treats as a failed creation.
     */
    public final Polyline createPolyline(PolylineOptions routeOptions) {
        OverlayController overlayController = this.mapViewOperator.getCarMapViewManager().getOverlayController();
        if (overlayController == null) {
            return null;
        }
        return overlayController.addPolyline(routeOptions);
    }

    public final Routeline createRouteline(RoutelineOptions routelineOptions) {
        OverlayController overlayController = this.mapViewOperator.getCarMapViewManager().getOverlayController();
        if (overlayController == null) {
            return null;
        }
        return overlayController.addRouteline(routelineOptions);
    }

    /**
     * Adds one entry for each wrapper that holds a polyline.
     */
    public final List<Polyline> collectPolylines() {
        // Example: with wrappers [polyline A, routeline B, polyline C], the result is a new list
        // [A, C] in list order, and collectRoutelines gives [B].
        List<Polyline> polylines = new ArrayList<>();
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                if (null != w) {
                    if (w.getPolyline() != null) {
                        polylines.add(w.getPolyline());
                    }
                }
            }
        }
        return polylines;
    }

    public final List<Routeline> collectRoutelines() {
        List<Routeline> polylines = new ArrayList<>();
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                if (null != w) {
                    if (w.getRouteline() != null) {
                        polylines.add(w.getRouteline());
                    }
                }
            }
        }
        return polylines;
    }

    /**
     * Returns the first wrapper whose polyline id equals id, or null. The getPolyline check comes
     * first because getPolylineId would otherwise dereference the null polyline of a routeline
     * wrapper; the routeline search guards the same way.
     */
    public final OverlayWrapper findPolylineWrapperById(int id) {
        OverlayWrapper result = null;
        if (polylineWrappers.isEmpty()) {
            return result;
        }
        for (OverlayWrapper w : polylineWrappers) {
            if (w.getPolyline() != null && id == w.getPolylineId()) {
                result = w;
                break;
            }
        }
        return result;
    }

    public final OverlayWrapper findRoutelineWrapperById(int id) {
        OverlayWrapper result = null;
        if (polylineWrappers.isEmpty()) {
            return result;
        }
        for (OverlayWrapper w : polylineWrappers) {
            if (w.getRouteline() != null && id == w.getRoutelineId()) {
                result = w;
                break;
            }
        }
        return result;
    }

    /**
     * Finds the recorded wrapper by id; a polyline that was not added through this layer finds
     * none and only produces a log line.
     */
    public final void reloadPolylineInner(Polyline polyline) {
        if (null == polyline) {
            getLogger().e("LineLayerImpl", "reloadPolylineInner, polyline is null");
            return;
        }
        OverlayWrapper wrapper = findPolylineWrapperById(polyline.getId());
        reloadPolylineWrapper(wrapper);
    }

    /**
     * Reapplies the z-index captured at add time, then passes the polyline and its original
     * options to each interceptor. The wrapper must hold a polyline; both callers pass only
     * wrappers that were found or filtered by a polyline check.
     */
    public final void reloadPolylineWrapper(OverlayWrapper wrapper) {
        if (wrapper == null) {
            getLogger().e("LineLayerImpl", "reloadPolylineInner, wrapper == null");
            return;
        }
        PolylineOptions opt = wrapper.polylineOptions;
        int zIndex = wrapper.zIndex;
        wrapper.getPolyline().setZIndex(zIndex);
        // 调用拦截器重新加载
        for (PolylineReloadInterceptor interceptor : polylineInterceptors) {
            interceptor.onPolylineReload(wrapper.getPolyline(), opt);
        }
    }

    public final void reloadRoutelineInner(Routeline polyline) {
        if (null == polyline) {
            getLogger().e("LineLayerImpl", "reloadRoutelineInner, polyline is null");
            return;
        }
        OverlayWrapper wrapper = findRoutelineWrapperById(polyline.getId());
        reloadRoutelineWrapper(wrapper);
    }

    /**
     * Routeline counterpart in the same order: restore the stored z-index, then run the routeline
     * interceptors. Callers pass only wrappers that hold a routeline.
     */
    public final void reloadRoutelineWrapper(OverlayWrapper wrapper) {
        if (wrapper == null) {
            getLogger().e("LineLayerImpl", "reloadRoutelineInner, wrapper == null");
            return;
        }
        RoutelineOptions opt = wrapper.routelineOptions;
        int zIndex = wrapper.zIndex;
        wrapper.getRouteline().setZIndex(zIndex);
        // 调用拦截器重新加载
        for (RoutelineReloadInterceptor interceptor : routelineInterceptors) {
            interceptor.onRoutelineReload(wrapper.getRouteline(), opt);
        }
    }

    /**
     * Removes overlays from the map only; the wrappers stay in the list until clear empties it.
     */
    public final void removeAllPolylines() {
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                removeWrapperPolyline(w);
            }
        }
    }

    public final void removeAllRoutelines() {
        if (!polylineWrappers.isEmpty()) {
            for (OverlayWrapper w : polylineWrappers) {
                removeWrapperRouteline(w);
            }
        }
    }

    public final void removeWrapperPolyline(OverlayWrapper w) {
        if (null != w) {
            w.removePolyline(this.mapViewOperator.getCarMapViewManager().getOverlayController());
        }
    }

    public final void removeWrapperRouteline(OverlayWrapper w) {
        if (null != w) {
            w.removeRouteline(this.mapViewOperator.getCarMapViewManager().getOverlayController());
        }
    }

}
