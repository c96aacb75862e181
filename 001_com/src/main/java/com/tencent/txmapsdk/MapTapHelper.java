/*
 * Turns tap gestures on the map into listener callbacks. onSingleTap, onDoubleTap and onTripleTap
 * ask the engine what lies under the touch point. They then route the result by its type code to
 * the matching notify method. If no branch consumes the tap, the screen point is converted to
 * Mercator and reported as a map click. When the engine has an overview controller, single and
 * double taps skip the engine hit test: they are checked against the overview bounds and reported
 * only to the statistics manager. Listeners live in five thread-safe lists, and the watchdog is
 * held weakly and used only to time POI callbacks.
 */
package com.tencent.txmapsdk;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.controllers.IOutdoorParkingTapListener;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.ClusterTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IIndoorClickListener;
import com.tencent.mapsdk2.api.listeners.click.IMapClickListener;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.listeners.click.IPoiClickListener;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.GestureOptions;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.data.PoiInfo;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.gesture.TappedInfo;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no engine reference of its own; every gesture entry point receives the MapEngineController
 * as an argument and returns early when it is null.
 */
public class MapTapHelper {

    /**
     * Weak so this helper does not keep the watchdog alive; notifyPoiClick re-reads it for each
     * listener and skips the timing calls once it has been cleared.
     */
    public WeakReference<MapEngineManager.CallbackWatchDog> traceRef;
    /**
     * The notify methods walk these lists by index and skip null entries, so a null passed to an
     * add method is stored but never called.
     */
    public ThreadSafeList<IPoiClickListener> poiClickListeners = new ThreadSafeList<>();
    public ThreadSafeList<IMapClickListener> mapClickListeners = new ThreadSafeList<>();
    public ThreadSafeList<IOverlayClickListener> overlayClickListeners = new ThreadSafeList<>();
    public ThreadSafeList<IIndoorClickListener> indoorClickListeners = new ThreadSafeList<>();
    public ThreadSafeList<IOutdoorParkingTapListener> outdoorParkingTapListeners = new ThreadSafeList<>();

    /**
     * The watchdog may be null; the weak reference then simply yields null and POI callbacks run
     * untimed.
     */
    public MapTapHelper(MapEngineManager.CallbackWatchDog watchDog) {
        this.traceRef = new WeakReference<>(watchDog);
    }

    /**
     * Returns false without an engine and true when there is no overview controller, so the whole
     * view counts as a hit. Otherwise the point must lie inside the visible overview bounds; for
     * bounds (0,0,200,100), the point (50,50) hits and (250,50) misses.
     */
    public boolean hitTestBounds(float x, float y, MapEngineController mapEngine) {
        if (mapEngine == null) {
            return false;
        }
        ViewportHolder overview = mapEngine.getOverviewController();
        if (overview != null) {
            return isPointInBounds(x, y, overview);
        }

        return true;
    }

    /**
     * Only the POI, map and overlay lists are emptied; indoor and outdoor-parking listeners stay
     * registered.
     */
    public void clearListeners() {
        if (poiClickListeners != null) {
            poiClickListeners.clear();
        }

        if (mapClickListeners != null) {
            mapClickListeners.clear();
        }

        if (overlayClickListeners != null) {
            overlayClickListeners.clear();
        }
    }

    public void addOutdoorParkingTapListener(IOutdoorParkingTapListener l) {
        outdoorParkingTapListeners.add(l);
    }

    public void addIndoorClickListener(IIndoorClickListener l) {
        indoorClickListeners.add(l);
    }

    public void addMapClickListener(IMapClickListener l) {
        mapClickListeners.add(l);
    }

    public void addOverlayClickListener(IOverlayClickListener l) {
        overlayClickListeners.add(l);
    }

    public void addPoiClickListener(IPoiClickListener l) {
        poiClickListeners.add(l);
    }

    /**
     * Builds one info object and hands that same instance to every listener, so a listener that
     * changes it affects the ones called after it.
     */
    public final void notifyOutdoorParkingClick(MapEngineController engine, TappedInfo info) {
        if (outdoorParkingTapListeners.isEmpty()) {
            return;
        }

        OutdoorParkingTappedInfo tappedInfo = new OutdoorParkingTappedInfo();
        tappedInfo.setType(info.getOutdoorParkingType());
        String poiidString = info.getPoiidString();
        // The POI id stays 0 when the string is null, empty or not a valid long: "12345" gives
        // 12345, while "12ab" is swallowed by the catch and gives 0.
        long poiid = 0;
        if (poiidString != null && !poiidString.isEmpty()) {
            try {
                poiid = Long.parseLong(poiidString);
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        tappedInfo.setPoiId(poiid);
        tappedInfo.setTileFeatureId(info.getOutdoorParkingFeatureId());
        tappedInfo.setCoordinate(info.getCoordinate());
        tappedInfo.setPoiName(info.getName());

        // Size is re-read on each pass, so listeners added or removed during dispatch change how
        // far the loop runs.
        for (int index = 0; index < outdoorParkingTapListeners.size(); ++index) {
            IOutdoorParkingTapListener l = outdoorParkingTapListeners.get(index);
            if (l != null) {
                l.onOutdoorParkingTapped(tappedInfo);
            }
        }
    }

    /**
     * Handles overlay-type hits. One special case forwards the raw id string untouched; otherwise
     * the semicolon-separated ids are resolved to overlay objects and the whole list goes to each
     * listener with the tap position.
     */
    public final void notifyAgileOverlayClick(MapEngineController engine, TappedInfo tapedInfo, float tapCenterX,
            float tapCenterY) {
        if (overlayClickListeners.isEmpty() || (tapedInfo == null) || (engine == null)) {
            return;
        }

        // For type 4 tagged "overlay", listeners get the raw id string and extra info through
        // onAgileClick, and no overlay lookup is done.
        if (tapedInfo.getType() == 4 && tapedInfo.getEvvenexID().equals("overlay")) {
            for (int index = 0; index < overlayClickListeners.size(); ++index) {
                overlayClickListeners.get(index).onAgileClick(tapedInfo.getIdArray(), tapedInfo.getExtInfo(),
                        tapedInfo.getTapType());
            }
            return;
        }

        // Captured once, so the final loop uses the count from before the overlay lookup.
        int listenerSize = overlayClickListeners.size();

        // Ids arrive as one string such as "12;34", which splits into ["12","34"].
        String[] idsList = tapedInfo.getIdArray().split(";");
        if (listenerSize <= 0 || idsList.length <= 0) {
            return;
        }

        List<BaseOverlay> overlays = new ArrayList<>();
        for (int i = 0; i < idsList.length; i++) {
            // Each id must parse as an int, or Integer.parseInt throws NumberFormatException out
            // of this method; ids the engine does not know return null and are dropped.
            BaseOverlay overlay = engine.getOverlay(Integer.parseInt(idsList[i]));
            if (overlay != null) {
                overlays.add(overlay);
            }
        }
        // Listeners are called only when at least one id resolved to an overlay.
        if (overlays.isEmpty()) {
            return;
        }

        for (int index = 0; index < listenerSize; ++index) {
            IOverlayClickListener l = overlayClickListeners.get(index);
            if (l != null) {
                l.onOverlayClick(overlays, tapCenterX, tapCenterY, tapedInfo.getTapType());
            }
        }
    }

    /**
     * Applies the same rule as hitTestBounds: false without an engine, true with no overview,
     * otherwise a bounds test through isPointInBounds.
     */
    public boolean hitTestEngineBounds(float x, float y, MapEngineController mapEngine) {
        if (mapEngine == null) {
            return false;
        }
        ViewportHolder overview = mapEngine.getOverviewController();
        if (overview != null) {
            return isPointInBounds(x, y, overview);
        }

        return true;
    }

    /**
     * Returns true when the tap was consumed. A false return means there is no engine, the engine
     * reported no hit, or the point missed a hidden or outside overview. Each POI, compass and
     * locator branch falls through to the generic map-click handling below when it finds no
     * listeners.
     */
    public boolean onSingleTap(float x, float y, MapEngineController mapEngine, GestureOptions gestureOptions,
            int tapType) {
        if (mapEngine == null) {
            return false;
        }
        //shielding the preview map for single TAP
        ViewportHolder overview = mapEngine.getOverviewController();
        // With an overview present, the engine hit test and all click listeners are skipped for
        // this tap.
        if (overview != null) {
            // A hidden overview consumes nothing, so the tap is reported as unhandled.
            if (!overview.isVisible()) {
                return false;
            }

            Rect bounds = overview.getBounds();
            int paddingLeft = bounds.left;
            int paddingRight = bounds.right;
            int paddingTop = bounds.top;
            int paddingBottom = bounds.bottom;

            // All four edges are inclusive, so a tap exactly on the right or bottom edge still
            // counts as inside.
            if (!(x >= paddingLeft && x <= paddingRight && y >= paddingTop && y <= paddingBottom)) {
                TXLogUtil.info("TXMapGestureHandler onSingleTap: return");
                return false;
            }

            MercatorCoordinate coordinate = new MercatorCoordinate(0, 0);
            // The point is shifted into overview-local coordinates by subtracting the top-left
            // corner; with left 100 and top 50, a tap at (130,80) becomes (30,30).
            mapEngine.getUiManager().screenToMercator(new PointF(x - bounds.left, y - bounds.top), coordinate);
            mapEngine.getStatisticsManager().notifyMapClick(coordinate);

            TXLogUtil.info("TXMapGestureHandler onSingleTap: notifyMapClick");
            return true;
        }
        //End of shielding

        TappedInfo tapedInfo = mapEngine.getEngine().onTap(x, y);
        if (tapedInfo == null) {
            return false;
        }

        // Start time for the "cost time" debug lines, which measure only the listener dispatch
        // after the hit test.
        long lTime = System.currentTimeMillis();
        //添加点击类型
        tapedInfo.setGestureTapType(tapType);
        // Each type code chooses one dispatcher. Branches that return true end the tap; a break
        // goes on to the map-click fallback after the switch.
        switch (tapedInfo.getType()) {
            // The PoiInfo carries the gesture tap type plus indoor and render detail. If no POI
            // listener is registered, notifyPoiClick returns false and the tap becomes a plain map
            // click.
            case 1:
                PoiInfo poiInfo = new PoiInfo(tapedInfo.getName(), tapedInfo.getCoordinate(), tapedInfo.getAltitude(),
                        tapedInfo.getExtInfo(), tapedInfo.getClassCode(), tapedInfo.getPoiType(),
                        tapedInfo.getPoiidString(),
                        tapedInfo.getItemType(), tapedInfo.getLayerID(), tapType, tapedInfo.getEvvenexID(),
                        tapedInfo.getIndoorTappedInfo(), tapedInfo.getRenderDetailInfo());
                if (notifyPoiClick(poiInfo)) {
                    TXLogUtil.debug(
                            "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                    + tapedInfo.getType());
                    return true;
                }
                break;
            // Consumed only when overlay listeners exist; otherwise it drops to the map-click
            // fallback.
            case 3:
                if (notifyCompassClick(tapType)) {
                    TXLogUtil.debug(
                            "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                    + tapedInfo.getType());
                    return true;
                }
                break;
            // Types 4, 5 and 12 are always consumed, even when notifyAgileOverlayClick returns
            // early for lack of listeners.
            case 4:
            case 5:
            case 12:
                notifyAgileOverlayClick(mapEngine, tapedInfo, x, y);
                TXLogUtil.debug(
                        "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                + tapedInfo.getType());
                return true;
            case 6:
                if (notifyLocatorClick(tapType)) {
                    TXLogUtil.debug(
                            "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                    + tapedInfo.getType());
                    return true;
                }
                break;
            // The engine's param value is used as the road-closure element id, and the tap is
            // consumed whether or not a listener exists.
            case 7:
                notifyRoadClosureMarkerClick(mapEngine, tapedInfo.getParam(), tapedInfo.getCoordinate(), tapType);
                TXLogUtil.debug(
                        "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                + tapedInfo.getType() + "coord:" + tapedInfo.getCoordinate().toString());
                return true;
            // Consumed even when no indoor info came back, in which case no listener is called.
            case 8:
                if (tapedInfo.getIndoorTappedInfo() != null) {
                    notifyIndoorClick(tapedInfo.getIndoorTappedInfo());
                }

                TXLogUtil.debug("[MapTapHelper] onTapListener Indoor:");
                return true;
            // Consumed and only logged; no listener is told.
            case 9:
                TXLogUtil.info("[MapTapHelper] onTapListener 4KModel:" + tapedInfo.getType());
                return true;
            // The cluster object from the engine is changed in place to carry this gesture's tap
            // type before dispatch.
            case 10:
                ClusterTappedInfo clusterTappedInfo = tapedInfo.getClusterInfo();
                clusterTappedInfo.tapType = tapType;
                notifyClusterClick(clusterTappedInfo);
                TXLogUtil.debug(
                        "[MapTapHelper] onTapListener Cluster:" + clusterTappedInfo.targetLevel + ","
                                + clusterTappedInfo.itemIDs + "," + clusterTappedInfo.scatterCoords.size());
                return true;
            // Consumed even when there are no outdoor-parking listeners.
            case 14:
                notifyOutdoorParkingClick(mapEngine, tapedInfo);
                TXLogUtil.debug("[MapTapHelper] onTapListener OutdoorParking: type="
                        + tapedInfo.getOutdoorParkingType()
                        + " poiId=" + tapedInfo.getPoiid() + " featureId=" + tapedInfo.getOutdoorParkingFeatureId());
                return true;
            default:
                break;
        }

        // Fallback for unmatched types and for POI, compass or locator taps with no listeners.
        // With 3D tap enabled, the engine handles the tap and map listeners are not told.
        // Otherwise the screen point becomes Mercator and then goes out as a map click. Both ways
        // return true.
        if (gestureOptions.getTap3DEnable()) {
            mapEngine.getEngine().execute3DOnTap(x, y, true);
        } else {
            MercatorCoordinate coordinate = new MercatorCoordinate(0.0, 0.0);
            mapEngine.getUiManager().screenToMercator(new PointF(x, y), coordinate);
            notifyMapClick(coordinate);
        }

        return true;
    }

    /**
     * Follows the same overview check as onSingleTap. Otherwise there are two outcomes. If both 3D
     * double tap and bEnableDraw are on, the engine hit test runs, POI hits go to POI listeners,
     * and the method returns false. In every other case the point is sent as a map double click
     * and the method returns true.
     */
    public boolean onDoubleTap(float x, float y, MapEngineController mapEngine, boolean bEnableDraw) {
        if (mapEngine == null) {
            return false;
        }

        //shielding the preview map for double TAP
        ViewportHolder overview = mapEngine.getOverviewController();
        if (overview != null) {
            // A hidden overview leaves the double tap unhandled.
            if (!overview.isVisible()) {
                return false;
            }

            Rect bounds = overview.getBounds();
            int paddingLeft = bounds.left;
            int paddingRight = bounds.right;
            int paddingTop = bounds.top;
            int paddingBottom = bounds.bottom;

            if (!(x >= paddingLeft && x <= paddingRight && y >= paddingTop && y <= paddingBottom)) {
                return false;
            }

            MercatorCoordinate coordinate = new MercatorCoordinate(0, 0);
            mapEngine.getUiManager().screenToMercator(new PointF(x - bounds.left, y - bounds.top), coordinate);
            // Only the statistics manager learns of the double tap; map listeners are not called
            // on this path.
            mapEngine.getStatisticsManager().notifyMapDoubleClick(coordinate);

            return true;
        }
        //End of shielding

        boolean bHandleDoubleTap3D = mapEngine.getPoiManager().getMapGestureOptions().getDoubleTap3DEnable();
        // Needs both the option and the caller's flag; if either is off, the engine is not asked
        // and the tap goes straight to notifyMapDoubleClick.
        if (bHandleDoubleTap3D && bEnableDraw) {
            long lTime = System.currentTimeMillis();
            TappedInfo tapedInfo = mapEngine.getEngine().onDoubleTap(x, y);
            if (tapedInfo == null) {
                return false;
            }
            TXLogUtil.info("[MapTapHelper] onDoubleTap Listener type:" + tapedInfo.getType());
            // Tap type 2 is fixed here for a double tap and is also passed into the PoiInfo below.
            tapedInfo.setGestureTapType(2);

            switch (tapedInfo.getType()) {
                case 1:
                    // This PoiInfo is built without the indoor and render detail that the
                    // single-tap path includes.
                    PoiInfo poiInfo = new PoiInfo(tapedInfo.getName(), tapedInfo.getCoordinate(),
                            tapedInfo.getAltitude(), tapedInfo.getExtInfo(), tapedInfo.getClassCode(),
                            tapedInfo.getPoiType(), tapedInfo.getPoiidString(),
                            tapedInfo.getItemType(), tapedInfo.getLayerID(), 2, tapedInfo.getEvvenexID());
                    if (notifyPoiClick(poiInfo)) {
                        TXLogUtil.debug(
                                "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime)
                                        + ", type:" + tapedInfo.getType());
                    }
                    break;
                default:
                    break;
            }

            // Returns false on the 3D path even after POI listeners were notified, and map
            // double-click listeners are not called for it.
            return false;
        }

        // Returns true even when no map listener is registered to receive the double click.
        MercatorCoordinate coordinate = new MercatorCoordinate(0.0, 0.0);
        mapEngine.getUiManager().screenToMercator(new PointF(x, y), coordinate);
        notifyMapDoubleClick(coordinate);
        return true;
    }

    /**
     * A hidden overview never contains the point. A visible one uses the same inclusive edge test
     * as the tap handlers.
     */
    public boolean isPointInBounds(float x, float y, ViewportHolder overview) {
        if (overview.isVisible()) {
            Rect bounds = overview.getBounds();
            int paddingLeft = bounds.left;
            int paddingRight = bounds.right;
            int paddingTop = bounds.top;
            int paddingBottom = bounds.bottom;

            return x >= paddingLeft && x <= paddingRight && y >= paddingTop && y <= paddingBottom;

        }
        return false;
    }

    /**
     * Returns false only for an empty list. With at least one entry it returns true, even if every
     * entry is null and no callback runs.
     */
    public final boolean notifyCompassClick(int tapType) {
        if (overlayClickListeners.isEmpty()) {
            return false;
        }

        int listenerSize = overlayClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IOverlayClickListener l = overlayClickListeners.get(index);
                if (l != null) {
                    l.onCompassClick(tapType);
                }
            }
        }

        return true;
    }

    /**
     * The return value follows the same rule as notifyCompassClick. onSingleTap and onTripleTap
     * ignore it and treat the cluster tap as consumed anyway.
     */
    public final boolean notifyClusterClick(ClusterTappedInfo clusterTappedInfo) {
        if (overlayClickListeners.isEmpty()) {
            TXLogUtil.info("[MapTapHelper] mElementClickListeners count 0");
            return false;
        }

        int listenerSize = overlayClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IOverlayClickListener l = overlayClickListeners.get(index);
                if (l != null) {
                    l.onClusterClick(clusterTappedInfo);
                }
            }
        }

        return true;
    }

    /**
     * Always returns true, even with no indoor listeners registered.
     */
    public boolean notifyIndoorClick(IndoorTappedInfo indoorTappedInfo) {
        for (int i = 0; i < indoorClickListeners.size(); i++) {
            IIndoorClickListener listener = indoorClickListeners.get(i);
            if (listener != null) {
                listener.onIndoorClick(indoorTappedInfo);
            }
        }
        return true;
    }

    /**
     * The Mercator point is converted to geographic coordinates once per listener, so each
     * listener gets its own converted value.
     */
    public boolean notifyMapClick(MercatorCoordinate coordinate) {
        if (mapClickListeners.isEmpty()) {
            return false;
        }

        int listenerSize = mapClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IMapClickListener l = mapClickListeners.get(index);
                if (l != null) {
                    l.onMapClick(Projection.fromMercatorToGeo(coordinate));
                }
            }
        }

        return true;
    }

    /**
     * Each listener call is wrapped in start and stop monitor calls keyed by the listener's
     * toString and the method name. This happens only while the watchdog is still reachable. The
     * return value tells the callers whether the POI tap counts as consumed.
     */
    public final boolean notifyPoiClick(PoiInfo poiInfo) {
        if (poiClickListeners.isEmpty()) {
            return false;
        }

        int listenerSize = poiClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IPoiClickListener l = poiClickListeners.get(index);
                if (l != null) {
                    MapEngineManager.CallbackWatchDog tracer = traceRef.get();
                    // The key stays empty when there is no tracer, and it is then not used.
                    String tracePathFormat = "";
                    if (tracer != null) {
                        tracePathFormat = l.toString();
                        tracer.startListenerMonitor(tracePathFormat, "onPoiClick", 0L);
                    }
                    l.onPoiClick(poiInfo);
                    if (tracer != null) {
                        tracer.stopListenerMonitor(tracePathFormat, "onPoiClick", 0L);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Road-closure details are fetched from the engine once per listener, so each listener gets
     * its own RoadClosureInfo object. Returns false only when the overlay list is empty.
     */
    public final boolean notifyRoadClosureMarkerClick(MapEngineController mapEngine, int elementId,
            GeoCoordinate coordinate, int tapType) {
        int listenerSize = overlayClickListeners.size();
        if (listenerSize == 0) {
            TXLogUtil.info("[MapTapHelper] mElementClickListeners count 0");
            return false;
        }

        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IOverlayClickListener l = overlayClickListeners.get(index);
                if (l != null) {
                    long[] params = mapEngine.getEngine().getRoadClosureInfo(elementId);
                    RoadClosureInfo roadClosureInfo = new RoadClosureInfo();
                    roadClosureInfo.elementId = elementId;
                    // Details are applied only when the engine returns exactly two values, read as
                    // [eventId, iconId]. In any other case the event id, icon id and icon path
                    // keep their defaults, and only the element id, coordinate and tap type are
                    // set.
                    if (params != null && params.length == 2) {
                        roadClosureInfo.eventId = params[0];
                        roadClosureInfo.iconId = params[1];
                        // The icon id is turned into a file path by the tile manager.
                        roadClosureInfo.iconPath = mapEngine.getTileManager()
                                .getClosedRoadIconPath(roadClosureInfo.iconId);
                    }
                    roadClosureInfo.coordinate = coordinate;
                    roadClosureInfo.tapType = tapType;
                    l.onRoadClosureMarkerClick(roadClosureInfo);
                }
            }
        }

        return true;
    }

    /**
     * Unlike the other remove methods, there is no empty-list check before removal.
     */
    public void removeOutdoorParkingTapListener(IOutdoorParkingTapListener l) {
        outdoorParkingTapListeners.remove(l);
    }

    public void removeIndoorClickListener(IIndoorClickListener listener) {
        if (indoorClickListeners.isEmpty()) {
            return;
        }
        indoorClickListeners.remove(listener);
    }

    public void removeMapClickListener(IMapClickListener l) {
        if (mapClickListeners.isEmpty()) {
            return;
        }
        mapClickListeners.remove(l);
    }

    public void removeOverlayClickListener(IOverlayClickListener l) {
        if (overlayClickListeners.isEmpty()) {
            return;
        }

        overlayClickListeners.remove(l);
    }

    public void removePoiClickListener(IPoiClickListener l) {
        if (poiClickListeners.isEmpty()) {
            return;
        }
        poiClickListeners.remove(l);
    }

    /**
     * Unlike single and double tap, this path has no overview check and no 3D option. Listeners
     * get the engine's tap type from the hit result, not the gesture value 3 set below.
     */
    public boolean onTripleTap(float x, float y, MapEngineController mapEngine) {
        if (mapEngine == null) {
            TXLogUtil.info("[MapTapHelper] onTripleTap mapEngine is null");
            return false;
        }

        TappedInfo tapedInfo = mapEngine.getEngine().onTripleTap(x, y);
        if (tapedInfo == null) {
            TXLogUtil.info("[MapTapHelper] onTripleTap tapedInfo is null");
            return false;
        }
        long lTime = System.currentTimeMillis();
        tapedInfo.setGestureTapType(3);
        // Mirrors onSingleTap with fewer cases. Types 8, 12 and 14 are not listed, so they fall to
        // the default and become a map triple click.
        switch (tapedInfo.getType()) {
            case 1:
                PoiInfo poiInfo = new PoiInfo(tapedInfo.getName(), tapedInfo.getCoordinate(), tapedInfo.getAltitude(),
                        tapedInfo.getExtInfo(), tapedInfo.getClassCode(), tapedInfo.getPoiType(),
                        tapedInfo.getPoiidString(), tapedInfo.getItemType(), tapedInfo.getLayerID(),
                        tapedInfo.getTapType(), tapedInfo.getEvvenexID());
                if (notifyPoiClick(poiInfo)) {
                    TXLogUtil.info(
                            "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                    + tapedInfo.getType());
                    return true;
                }
                break;
            case 3:
                if (notifyCompassClick(tapedInfo.getTapType())) {
                    TXLogUtil.info(
                            "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                    + tapedInfo.getType());
                    return true;
                }
                break;
            case 4:
            case 5:
                notifyAgileOverlayClick(mapEngine, tapedInfo, x, y);
                TXLogUtil.info(
                        "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                + tapedInfo.getType());
                return true;
            case 6:
                if (notifyLocatorClick(tapedInfo.getTapType())) {
                    TXLogUtil.info(
                            "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                    + tapedInfo.getType());
                    return true;
                }
                break;
            case 7:
                notifyRoadClosureMarkerClick(mapEngine, tapedInfo.getParam(), tapedInfo.getCoordinate(),
                        tapedInfo.getTapType());
                TXLogUtil.info(
                        "[MapTapHelper] onTapListener cost time:" + (System.currentTimeMillis() - lTime) + ", type:"
                                + tapedInfo.getType() + "coord:" + tapedInfo.getCoordinate().toString());
                return true;
            case 9:
                TXLogUtil.info("[MapTapHelper] onTapListener 4KModel:" + tapedInfo.getType());
                return true;
            case 10:
                ClusterTappedInfo clusterTappedInfo = tapedInfo.getClusterInfo();
                clusterTappedInfo.tapType = tapedInfo.getTapType();
                notifyClusterClick(clusterTappedInfo);
                TXLogUtil.info("[MapTapHelper] onTapListener Cluster:" + clusterTappedInfo.targetLevel + ","
                        + clusterTappedInfo.itemIDs + "," + clusterTappedInfo.scatterCoords.size());
                return true;

            default:
                break;
        }

        // Unmatched types, and POI, compass or locator taps with no listeners, become a triple
        // click. The method returns true whether or not anyone is listening.
        MercatorCoordinate coordinate = new MercatorCoordinate(0.0, 0.0);
        mapEngine.getUiManager().screenToMercator(new PointF(x, y), coordinate);
        notifyMapTripleClick(coordinate);
        return true;
    }

    /**
     * Returns false only for an empty overlay list, as with the compass and cluster dispatchers.
     */
    public final boolean notifyLocatorClick(int tapType) {
        if (overlayClickListeners.isEmpty()) {
            return false;
        }

        int listenerSize = overlayClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IOverlayClickListener l = overlayClickListeners.get(index);
                if (l != null) {
                    l.onLocatorClick(tapType);
                }
            }
        }

        return true;
    }

    /**
     * Returns false when no map listener is registered; onDoubleTap ignores this and returns true
     * anyway.
     */
    public final boolean notifyMapDoubleClick(MercatorCoordinate coordinate) {
        if (mapClickListeners.isEmpty()) {
            return false;
        }

        int listenerSize = mapClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IMapClickListener l = mapClickListeners.get(index);
                if (l != null) {
                    l.onMapDoubleClick(Projection.fromMercatorToGeo(coordinate));
                }
            }
        }

        return true;
    }

    // a triple tap on the map is reported to the listeners as a double click
    public final boolean notifyMapTripleClick(MercatorCoordinate coordinate) {
        if (mapClickListeners.isEmpty()) {
            return false;
        }

        int listenerSize = mapClickListeners.size();
        if (listenerSize > 0) {
            for (int index = 0; index < listenerSize; ++index) {
                IMapClickListener l = mapClickListeners.get(index);
                if (l != null) {
                    l.onMapDoubleClick(Projection.fromMercatorToGeo(coordinate));
                }
            }
        }

        return true;
    }

}
