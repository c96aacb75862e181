/*
 * Implements OverlayController by forwarding each request to a MapEngineController held only
 * through a weak reference, so this object does not keep the map reachable by itself. Most add
 * methods share one path: return null when the map is gone, take the shared lock, build the
 * overlay through the marker manager (or the route manager for route lines), register it on the
 * map with addOverlay, and return it. Cluster, style, debug and listener calls forward to the
 * marker, settings, statistics or animation managers. Once the map is collected they fall back to
 * -1, Integer.MIN_VALUE, 0 or false. remove() undoes an add and picks its deletion path by overlay
 * type.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.listeners.callbacks.IClusterAgileMarkerOptionListener;
import com.tencent.mapsdk2.api.listeners.callbacks.ICustomMarkerCallback;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.listeners.overlay.ILocatorModel3DParseResultListener;
import com.tencent.mapsdk2.api.listeners.overlay.IMarkerStatusListener;
import com.tencent.mapsdk2.api.models.data.ItemAvoidInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Circle;
import com.tencent.mapsdk2.api.models.overlays.CircleOptions;
import com.tencent.mapsdk2.api.models.overlays.ClusterData;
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
import com.tencent.mapsdk2.api.models.overlays.MaterialOptions;
import com.tencent.mapsdk2.api.models.overlays.Model3D;
import com.tencent.mapsdk2.api.models.overlays.Model3DOptions;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.RegionLane;
import com.tencent.mapsdk2.api.models.overlays.RegionLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.RegularPolygon;
import com.tencent.mapsdk2.api.models.overlays.RegularPolygonOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadArea;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaArrow;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaPro;
import com.tencent.mapsdk2.api.models.overlays.RoadAreaProOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;
import com.tencent.mapsdk2.api.models.overlays.SpecialLane;
import com.tencent.mapsdk2.api.models.overlays.SpecialLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TargetLane;
import com.tencent.mapsdk2.api.models.overlays.TargetLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TurnWall;
import com.tencent.mapsdk2.api.models.overlays.TurnWallOptions;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * OverlayController 的实现，通过弱引用把覆盖物操作转发给地图引擎
 */
public class OverlayCache implements OverlayController {
    /**
     * mapRef.get() can return null once the map has been collected. bringMarkerAbove,
     * bringMarkerBelow and remove read it once into a local; the other methods call get() again at
     * every step.
     */
    public WeakReference<MapEngineController> mapRef;

    /**
     * Serialises overlay creation, cluster edits and removal made through this instance. Several
     * forwarding methods run without it, such as addJunctionMap, the debug and material setters,
     * and the click and status listener methods.
     */
    public Lock lock = new ReentrantLock();

    public OverlayCache(MapEngineController map) {
        mapRef = new WeakReference<>(map);
    }

    /**
     * Returns null without locking when the map is gone. addOverlay registers the new circle on
     * the map, so remove() can later take it off again with removeOverlay.
     */
    @Override
    public Circle addCircle(CircleOptions CircleOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            Circle circle = mapRef.get().getMarkerManager().createCircle(CircleOptions);
            mapRef.get().addOverlay(circle);
            // Returning inside try still runs finally, so the lock is released both on a normal
            // return and when creation or registration throws.
            return circle;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same create, register and return path as addCircle, building a CommonLane.
     */
    @Override
    public CommonLane addCommonLane(CommonLaneOptions commonLaneOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            CommonLane commonLane = mapRef.get().getMarkerManager().createCommonLane(commonLaneOptions);
            mapRef.get().addOverlay(commonLane);
            return commonLane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a GuideArrow through createGuideArrow.
     */
    @Override
    public GuideArrow addGuidArrow(GuideArrowOptions overlayOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            GuideArrow guideArrow = mapRef.get().getMarkerManager().createGuideArrow(overlayOptions);
            mapRef.get().addOverlay(guideArrow);
            return guideArrow;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a GuideArea.
     */
    @Override
    public GuideArea addGuideArea(GuideAreaOptions overlayOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            GuideArea guideArea = mapRef.get().getMarkerManager().createGuideArea(overlayOptions);
            mapRef.get().addOverlay(guideArea);
            return guideArea;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a GuideLine through createGuideLine.
     */
    @Override
    public GuideLine addGuideLine(GuideLineOptions overlayOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            GuideLine guideArea = mapRef.get().getMarkerManager().createGuideLine(overlayOptions);
            mapRef.get().addOverlay(guideArea);
            return guideArea;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike the other add methods, this runs without the lock and does not call addOverlay, so
     * the result comes straight from the marker manager. It returns null when the map is gone, the
     * options are null, or there is no marker manager. remove() casts type-5 overlays to
     * JunctionMap.
     */
    @Override
    public JunctionMap addJunctionMap(JunctionMapOptions mapOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        if (mapOptions == null) {
            return null;
        }
        if (mapRef.get().getMarkerManager() == null) {
            return null;
        }

        return mapRef.get().getMarkerManager().createJunctionMap(mapOptions);
    }


    /**
     * Same path, building a Lane.
     */
    @Override
    public Lane addLane(LaneOptions overlayOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            Lane guideArea = mapRef.get().getMarkerManager().createLane(overlayOptions);
            mapRef.get().addOverlay(guideArea);
            return guideArea;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Null cluster data is dropped before locking. With no marker manager the item is not added,
     * and since nothing is returned the caller cannot tell.
     */
    @Override
    public void addClusterItem(ClusterData cluster, int groupId) {
        if (mapRef.get() == null) {
            return;
        }
        if (cluster == null) {
            return;
        }

        lock.lock();
        try {
            if (mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().addClusterItem(cluster, groupId);
            }
        } finally {
            lock.unlock();
        }

    }

    /**
     * Forwards removal of one item from a cluster group under the lock; a missing map or marker
     * manager makes this a no-op.
     */
    @Override
    public void removeClusterItem(int clusterId, int groupId) {
        if (mapRef.get() == null) {
            return;
        }
        lock.lock();
        try {
            if (mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().removeClusterItem(clusterId, groupId);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns -1 when the map is gone or has no marker manager; otherwise it returns whatever
     * createClusterGroupWithAgileMarker returns.
     */
    @Override
    public int createClusterGroup(ArrayList<ClusterData> clusterDatas, String groupName, String layerStyle, float addDelayMillis, int clusterGroupId, Pair<Integer, Integer> maxZoom, Pair<Integer, Integer> addCardWidth, Integer showDelay) {
        if (mapRef.get() == null) {
            return -1;
        }
        lock.lock();
        // ret is declared outside the try so it is still visible after finally; it stays -1 when
        // the marker manager is null.
        int ret = -1;
        try {
            if (mapRef.get().getMarkerManager() != null) {
                ret = mapRef.get().getMarkerManager().createClusterGroupWithAgileMarker(clusterDatas, groupName, layerStyle, addDelayMillis, clusterGroupId, maxZoom, addCardWidth, showDelay);
            }
        } finally {
            lock.unlock();
        }
        return ret;
    }

    /**
     * Variant that takes marker options for the cluster marker and label instead of a layer style
     * string, with the same -1 fallback.
     */
    @Override
    public int createClusterGroup(ArrayList<ClusterData> clusterDatas, MarkerOptions clusterMarker, MarkerOptions clusterLabel, float addDelayMillis, int clusterGroupId, Pair<Integer, Integer> maxZoom, Pair<Integer, Integer> addCardWidth) {
        if (mapRef.get() == null) {
            return -1;
        }
        lock.lock();
        int ret = -1;
        try {
            if (mapRef.get().getMarkerManager() != null) {
                ret = mapRef.get().getMarkerManager().createClusterGroup(clusterDatas, clusterMarker, clusterLabel, addDelayMillis, clusterGroupId, maxZoom, addCardWidth);
            }
        } finally {
            lock.unlock();
        }
        return ret;
    }

    /**
     * Removes a whole cluster group by id under the lock; a no-op without a map or marker manager.
     */
    @Override
    public void removeClusterGroup(int groupId) {
        if (mapRef.get() == null) {
            return;
        }
        lock.lock();
        try {
            if (mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().removeClusterGroup(groupId);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets the layer style string for a cluster group by id, under the lock.
     */
    @Override
    public void setClusterGroupAgileStyle(int groupId, String layerStyle) {
        if (mapRef.get() == null) {
            return;
        }
        lock.lock();
        try {
            if (mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().setClusterGroupAgileStyle(groupId, layerStyle);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Forwards a string map and a priority for one marker in a cluster. Like the other cluster
     * calls, it does nothing without a marker manager.
     */
    @Override
    public void setClusterGroupAgileMarkerOption(int clusterId, String markerId, Map<String, String> data, int priority) {
        if (mapRef.get() == null) {
            return;
        }
        lock.lock();
        try {
            if (mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().setClusterGroupAgileMarkerOption(clusterId, markerId, data, priority);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Registers the listener on the marker manager rather than on the map; a missing manager means
     * the listener is not registered.
     */
    @Override
    public void setClusterGroupAgileMarkerOptionListener(IClusterAgileMarkerOptionListener listener) {
        if (mapRef.get() == null) {
            return;
        }
        lock.lock();
        try {
            if (mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().setClusterAgileMarkerOptionListener(listener);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes the lock before testing the map, unlike the methods above, so the map check, the
     * manager check and the call all happen while locked.
     */
    @Override
    public void setClusterItemTextVisible(int clusterId, int groupId, boolean visible) {

        lock.lock();
        try {
            if (mapRef.get() != null && mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().setClusterItemTextVisible(clusterId, groupId, visible);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same lock-first order as setClusterItemTextVisible.
     */
    @Override
    public void setClusterVisible(int groupId, boolean visible) {
        lock.lock();
        try {
            if (mapRef.get() != null && mapRef.get().getMarkerManager() != null) {
                mapRef.get().getMarkerManager().setClusterVisible(groupId, visible);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The callback is set on the map itself, with no marker manager involved, but still under the
     * lock.
     */
    @Override
    public void setCustomMakerListener(ICustomMarkerCallback listener) {
        if (mapRef.get() == null) {
            return;
        }
        lock.lock();
        try {
            mapRef.get().setMarkerCallback(listener);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 设置路口大地图样式
     */
    @Override
    public void setJunctionStyle(String jsonString, String type) {
        // Runs without the lock and returns quietly when the map or its marker manager is missing.
        if (mapRef.get() == null) {
            return;
        }
        if (mapRef.get().getMarkerManager() == null) {
            return;
        }
        mapRef.get().getMarkerManager().setJunctionStyle(jsonString, type);
    }

    /**
     * Same checks as setJunctionStyle, also without the lock, but calls overrideJunctionStyles on
     * the marker manager.
     */
    @Override
    public void overrideJunctionStyles(String jsonString, String type) {

        if (mapRef.get() == null) {
            return;
        }
        if (mapRef.get().getMarkerManager() == null) {
            return;
        }
        mapRef.get().getMarkerManager().overrideJunctionStyles(jsonString, type);
    }


    /**
     * Wraps the option in a one-element list and delegates to addPolygons, which takes the lock.
     * For example, one option yields a list of one polygon and element 0 is returned; a null or
     * empty result gives null.
     */
    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        List<PolygonOptions> options = new ArrayList<>();
        options.add(polygonOptions);
        List<Polygon> polygons = addPolygons(options);
        if (polygons != null && !polygons.isEmpty()) {
            return polygons.get(0);
        }
        return null;
    }

    /**
     * Creates all polygons in a single marker-manager call, then registers each one on the map. A
     * null list from the manager is returned as is, with nothing registered.
     */
    @Override
    public List<Polygon> addPolygons(List<PolygonOptions> polygonOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            List<Polygon> polygons = mapRef.get().getMarkerManager().createPolygons(polygonOptions);
            if (polygons != null) {
                for (Polygon polygon : polygons) {
                    mapRef.get().addOverlay(polygon);
                }
            }
            return polygons;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a Polyline.
     */
    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            Polyline polyline = mapRef.get().getMarkerManager().createPolyline(polylineOptions);
            mapRef.get().addOverlay(polyline);
            return polyline;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a RegularPolygon.
     */
    @Override
    public RegularPolygon addRegularPolygon(RegularPolygonOptions regularPolygonOptions) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            RegularPolygon regularPolygon = mapRef.get().getMarkerManager().createRegularPolygon(regularPolygonOptions);
            mapRef.get().addOverlay(regularPolygon);
            return regularPolygon;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Route lines come from the route manager, not the marker manager; remove() also deletes
     * type-2 overlays through the route manager.
     */
    @Override
    public Routeline addRouteline(RoutelineOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            Routeline p = mapRef.get().getRouteManager().createLine(options);

            // A null line is returned before addOverlay, so nothing is registered on failure; the
            // id is logged at error level only when creation succeeds.
            if (p == null) {
                return null;
            }
            TXLogUtil.logError("add route line to cache: overlay id:" + p.getId());
            mapRef.get().addOverlay(p);
            return p;
        } finally {
            lock.unlock();
        }

    }

    /**
     * Same create, register and return path, building a RegionLane.
     */
    @Override
    public RegionLane addRegionLane(RegionLaneOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            RegionLane lane = mapRef.get().getMarkerManager().createRegionLane(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a RoadArea.
     */
    @Override
    public RoadArea addRoadArea(RoadAreaOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            RoadArea lane = mapRef.get().getMarkerManager().createRoadArea(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }

    }

    /**
     * Same path, building a RoadAreaArrow.
     */
    @Override
    public RoadAreaArrow addRoadAreaArrow(RoadAreaArrowOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            RoadAreaArrow lane = mapRef.get().getMarkerManager().createRoadAreaArrow(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a RoadAreaPro.
     */
    @Override
    public RoadAreaPro addRoadAreaPro(RoadAreaProOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            RoadAreaPro lane = mapRef.get().getMarkerManager().createRoadAreaPro(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a SpecialLane.
     */
    @Override
    public SpecialLane addSpecialLane(SpecialLaneOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            SpecialLane lane = mapRef.get().getMarkerManager().createSpecialLane(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a TargetLane.
     */
    @Override
    public TargetLane addTargetLane(TargetLaneOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            TargetLane lane = mapRef.get().getMarkerManager().createTargetLane(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same path, building a TurnWall.
     */
    @Override
    public TurnWall addTurnWall(TurnWallOptions options) {
        if (mapRef.get() == null) {
            return null;
        }
        lock.lock();
        try {
            TurnWall lane = mapRef.get().getMarkerManager().createTurnWall(options);
            mapRef.get().addOverlay(lane);
            return lane;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Forwards the debug-content toggle to the marker manager without taking the lock.
     */
    @Override
    public void setMarkerRenderDebugContent(boolean enable) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMarkerManager().setMarkerRenderDebugContent(enable);
    }


    /**
     * Same unlocked forwarding, for the debug rectangles of markers.
     */
    @Override
    public void setMarkerDebugRectVisible(boolean visible) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMarkerManager().setMarkerDebugRectVisible(visible);
    }

    /**
     * Rejects null options as well as a missing map, logging the refusal before any locking.
     */
    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        if (mapRef.get() == null || markerOptions == null) {
            MarsLogger.getInstance().logInfo("add marker failed, map engine or option is null, return null");
            return null;
        }

        lock.lock();
        try {
            MarsLogger.getInstance().logInfo("add marker to cache, option:" + markerOptions.toString());

            Marker marker = mapRef.get().getMarkerManager().createMarker(markerOptions);
            // Logs the created id, or 0 when createMarker returns null; for example, a null marker
            // logs "overlay_id:0".
            MarsLogger.getInstance().logInfo("add marker to cache, overlay_id:" + (marker != null ? marker.getId() : 0));

            mapRef.get().addOverlay(marker);
            return marker;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Null options return null before locking; otherwise this follows the same create and register
     * path through createModel3d.
     */
    @Override
    public Model3D addModel3D(Model3DOptions model3DOptions) {
        if (mapRef.get() == null) {
            return null;
        }

        if (model3DOptions == null) {
            return null;
        }
        lock.lock();
        try {
            Model3D model3D = mapRef.get().getMarkerManager().createModel3d(model3DOptions);
            mapRef.get().addOverlay(model3D);
            return model3D;
        } finally {
            lock.unlock();
        }
    }


    /**
     * Forwards the material options without the lock and registers nothing on the map.
     */
    @Override
    public void add3DModelMaterial(MaterialOptions options) {
        if (mapRef.get() != null) {
            mapRef.get().getMarkerManager().add3dModelMaterial(options);
        }
    }

    /**
     * Returns 0 when the map is gone, so that case cannot be told apart from a real scale of 0.
     */
    @Override
    public float get3DModelMaterialScale(int modelId) {
        if (mapRef.get() != null) {
            return mapRef.get().getMarkerManager().getMaterialScale(modelId);
        }
        return 0;
    }

    /**
     * Sets the material scale for one model id; a no-op when the map is gone.
     */
    @Override
    public void set3DModelMaterialScale(int modelId, float scale) {
        if (mapRef.get() != null) {
            mapRef.get().getMarkerManager().setMaterialScale(modelId, scale);
        }
    }


    /**
     * Forwards the absorb toggle to the marker manager without the lock.
     */
    @Override
    public void setMarkerAbsorbEnabled(boolean enabled) {
        if (mapRef.get() == null) {
            return;
        }

        mapRef.get().getMarkerManager().setMarkerAbsorbEnabled(enabled);
    }


    /**
     * Reads the referent once, so the null check and the call use the same map. Integer.MIN_VALUE
     * is returned when the map or its marker manager is missing.
     */
    @Override
    public int bringMarkerAbove(int bottom, int top) {
        MapEngineController map = mapRef.get();
        if (map != null && map.getMarkerManager() != null) {
            return map.getMarkerManager().bringMarkerAbove(bottom, top);
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Mirror of bringMarkerAbove with the arguments in top, bottom order and the same
     * Integer.MIN_VALUE fallback.
     */
    @Override
    public int bringMarkerBelow(int top, int bottom) {
        MapEngineController map = mapRef.get();
        if (map != null && map.getMarkerManager() != null) {
            return map.getMarkerManager().bringMarkerBelow(top, bottom);
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Goes through the map settings rather than the marker manager; returns false when the map is
     * gone.
     */
    @Override
    public boolean detectItemAvoidance(ItemAvoidInfo[] itemAvoidInfos) {
        if (mapRef.get() != null) {
            return mapRef.get().getMapSettings().detectItemAvoidance(itemAvoidInfos);
        }
        return false;
    }

    /**
     * Passes the rectangles and the exclude flag to the marker manager, without the lock.
     */
    @Override
    public void setMarkerAvoidUIAreas(Rect[] rect, boolean exclude) {
        if (mapRef.get() != null) {
            mapRef.get().getMarkerManager().setMarkerAvoidingUiAreas(rect, exclude);
        }
    }


    /**
     * Click listeners are kept by the statistics manager; a no-op when the map is gone.
     */
    @Override
    public void addOnOverlayClickListener(IOverlayClickListener overlayClickListener) {
        if (mapRef.get() != null) {
            mapRef.get().getStatisticsManager().addOverlayClickListener(overlayClickListener);
        }
    }

    /**
     * synchronized locks this object's monitor, not lock, so it does not exclude the methods
     * guarded by lock.
     */
    @Override
    public synchronized void removeOnOverlayClickListener(IOverlayClickListener overlayClickListener) {
        if (mapRef.get() != null) {
            mapRef.get().getStatisticsManager().removeOverlayClickListener(overlayClickListener);
        }
    }

    /**
     * Marker status listeners are kept by the animation manager.
     */
    @Override
    public void addOnMarkerStatusListener(IMarkerStatusListener markerStatusListener) {
        if (mapRef.get() != null) {
            mapRef.get().getAnimationManager().addMarkerStatusListener(markerStatusListener);
        }
    }

    /**
     * Undoes addOnMarkerStatusListener on the animation manager.
     */
    @Override
    public void removeOnMarkerStatusListener(IMarkerStatusListener markerStatusListener) {
        if (mapRef.get() != null) {
            mapRef.get().getAnimationManager().removeMarkerStatusListener(markerStatusListener);
        }
    }


    /**
     * Hands the parse-result listener to the animation manager through setLocatorListener.
     */
    @Override
    public void setMapModel3DParseResultListener(ILocatorModel3DParseResultListener listener) {
        if (mapRef.get() != null) {
            mapRef.get().getAnimationManager().setLocatorListener(listener);
        }
    }


    /**
     * Does nothing for a null overlay or a collected map.
     */
    @Override
    public void remove(BaseOverlay overlay) {
        if (overlay == null) {
            return;
        }
        if (mapRef.get() == null) {
            return;
        }

        // Holding the referent in a local keeps the map reachable for the rest of the call, so
        // every later step works on the same instance.
        final MapEngineController map = mapRef.get();
        if (map == null) {
            return;
        }
        // The id and type are captured before locking so that the type-0 listener removal after
        // unlock can use them.
        final int overlayId = overlay.getId();
        final int overlayType = overlay.getOverlayType();

        lock.lock();
        // Picks a deletion path by overlay type: types 2 and 5 have their own branches, types 6
        // through 10 go by mOverlayHandle, and every other type is deleted by id.
        if (overlay.getOverlayType() == 2) {
            // 路线由路线管理器删除
            if (map.getRouteManager() != null) {
                map.getRouteManager().removeLine(overlay.getId());
            }
        } else if (overlay.getOverlayType() == 5) {
            // 路口大图：先解除监听再删除
            if (map.getMarkerManager() != null) {
                // The cast relies on each type-5 overlay being a JunctionMap; its listener is
                // passed along with the id when the status listener is removed.
                JunctionMap junctionMap = (JunctionMap) overlay;
                map.getAnimationManager().removeJunctionStatusListener(overlay.getId(), junctionMap.getListener());
                map.getMarkerManager().deleteMarker(overlay.getId());
            }
        } else if (overlay.getOverlayType() >= 6 && overlay.getOverlayType() <= 10) {
            // 类型 6~10 按句柄删除
            if (map.getMarkerManager() != null && overlay.mOverlayHandle != 0) {
                map.getMarkerManager().removeCppOverlay(overlay.mOverlayHandle);
                // Zeroing the handle makes a second remove() skip removeCppOverlay. For example, a
                // type-8 overlay with a nonzero handle is removed once; a repeat call finds handle
                // 0 and skips that call.
                overlay.mOverlayHandle = 0;
            }
        } else {
            // Covers types 0, 1, 3 and 4, and any type below 0 or above 10.
            if (map.getMarkerManager() != null) {
                map.getMarkerManager().deleteMarker(overlay.getId());
            }
        }

        // Runs for every type, even when the manager step was skipped, so the overlay always
        // leaves the map's own list of overlays.
        map.removeOverlay(overlay);

        TXLogUtil.logTraceWithTag("BitmapCache", "remove overlay and delete image cache");
        // Frees the overlay's cached images once it has been taken off the map.
        overlay.deleteImageCache();

        lock.unlock();

        // Type-0 overlays also drop their agile-marker animation listener by id; this happens
        // after the lock is released.
        if (overlayType == 0) {
            map.getAnimationManager().removeAgileMarkerAnimationListener(overlayId);
        }
    }

}
