/*
 * Forwards map overlay requests to a native engine through a TXMarkerJni instance, using the
 * engine handle captured from a MapEngineController. Create methods call native code and wrap the
 * returned integer id in a Java overlay object that holds a reference back to this bridge, so
 * later changes to that object come back through the modify and set methods here. Most methods do
 * nothing, or return null, -1, false or 0, once engineHandle is zero. Locked methods take the read
 * lock while they use the handle, and release takes the write lock to clear it. The cluster icon
 * map holds normal and selected icons from cluster creation until the group is removed.
 */
package com.tencent.txmapsdk;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.mapsdk2.api.listeners.callbacks.IAgileMarkerAnimationListener;
import com.tencent.mapsdk2.api.listeners.callbacks.IClusterAgileMarkerOptionListener;
import com.tencent.mapsdk2.api.listeners.overlay.IJunctionStatusListener;
import com.tencent.mapsdk2.api.listeners.status.IAnimationListener;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.Material;
import com.tencent.mapsdk2.api.models.data.MaterialAnimation;
import com.tencent.mapsdk2.api.models.overlays.Circle;
import com.tencent.mapsdk2.api.models.overlays.CircleOptions;
import com.tencent.mapsdk2.api.models.overlays.ClusterData;
import com.tencent.mapsdk2.api.models.overlays.CommonLane;
import com.tencent.mapsdk2.api.models.overlays.CommonLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.GuidanceEventInfo;
import com.tencent.mapsdk2.api.models.overlays.GuideArea;
import com.tencent.mapsdk2.api.models.overlays.GuideAreaOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideArrow;
import com.tencent.mapsdk2.api.models.overlays.GuideArrowOptions;
import com.tencent.mapsdk2.api.models.overlays.GuideLine;
import com.tencent.mapsdk2.api.models.overlays.GuideLineOptions;
import com.tencent.mapsdk2.api.models.overlays.JunctionMap;
import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;
import com.tencent.mapsdk2.api.models.overlays.Lane;
import com.tencent.mapsdk2.api.models.overlays.LaneData;
import com.tencent.mapsdk2.api.models.overlays.LaneOptions;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerAvoidDetailedRule;
import com.tencent.mapsdk2.api.models.overlays.MarkerAvoidRouteRule;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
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
import com.tencent.mapsdk2.api.models.overlays.SpecialLane;
import com.tencent.mapsdk2.api.models.overlays.SpecialLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.SpiritOptions;
import com.tencent.mapsdk2.api.models.overlays.TargetLane;
import com.tencent.mapsdk2.api.models.overlays.TargetLaneOptions;
import com.tencent.mapsdk2.api.models.overlays.TrafficOptions;
import com.tencent.mapsdk2.api.models.overlays.TurnWall;
import com.tencent.mapsdk2.api.models.overlays.TurnWallOptions;
import com.tencent.mapsdk2.internal.util.log.MarsLogger;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.mapsdk2.jni.TXMarkerJni;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Routes each marker, shape, cluster, guidance overlay and 3D model call to its native
 * counterpart; this class keeps no per-marker state apart from the cluster icon map.
 */
public class MarkerBridge {
    /**
     * Taken from the controller's getAnimationManager; agile marker animations and model
     * animations register their listeners here, and the integer id that comes back is the one
     * handed to native code.
     */
    public MapEventNotifier overlayManager;
    /**
     * Native engine handle; zero means released. Most engine-bound methods test it first and skip
     * the native call on zero.
     */
    public long engineHandle;
    public TXMarkerJni jni;
    /**
     * Held weakly, so the bridge does not keep the controller alive. Marker creation, 4K cross map
     * calls, material loading and junction listeners do nothing once it has been cleared.
     */
    public WeakReference<MapEngineController> mapRef;
    /**
     * Maps a cluster group id to its normal and selected icons. It is created on the first
     * createClusterGroup, and each entry stays until removeClusterGroup drops that group's icon
     * references.
     */
    public HashMap<Integer, Pair<BitmapDescriptor, BitmapDescriptor>> clusterIcons;
    /**
     * The controller's engine, told to redraw after modifyMarker and modifyCircle.
     */
    public NativeMapEngine renderer;

    /**
     * Shared by every locked method (create, modify and delete of markers and shapes, and material
     * loading) as readers, so several can use the handle at once, while release is the only
     * writer.
     */
    public ReadWriteLock rwLock = new ReentrantReadWriteLock();
    public Lock readLock = rwLock.readLock();
    public Lock writeLock = rwLock.writeLock();

    /**
     * Takes the write lock, so it waits until every locked method currently running has finished.
     * After that, those methods see zero and return early. Methods that skip the lock read the
     * field directly.
     */
    public void release() {
        writeLock.lock();

        engineHandle = 0;

        writeLock.unlock();
    }

    /**
     * Copies the handle once at construction; a later change to the controller's handle is not
     * picked up here.
     */
    public MarkerBridge(MapEngineController mapEngineController) {
        engineHandle = mapEngineController.getEngineNativeHandle();
        mapRef = new WeakReference<MapEngineController>(mapEngineController);
        overlayManager = mapEngineController.getAnimationManager();
        jni = new TXMarkerJni();
        renderer = mapEngineController.getEngine();
    }

    /**
     * Returns null if the bridge is released, the options are null or the controller is gone;
     * otherwise returns a Marker whose id comes from native creation.
     */
    public Marker createMarker(MarkerOptions markerOptions) {
        readLock.lock();

        // Each early return releases the read lock before returning, because nothing below would
        // release it on this path.
        if (engineHandle == 0 || markerOptions == null || mapRef.get() == null) {
            readLock.unlock();
            MarsLogger.getInstance().logInfo("createMarker failed, mEngineHandle:" + engineHandle);
            return null;
        }

        // The Marker is built with id 0 and the controller reference first, and initId then gives
        // it the id from native creation.
        Marker marker = new Marker(0, markerOptions, this, mapRef.get());
        int markerId = jni.nativeCreateMarker(engineHandle, markerOptions);
        marker.initId(markerId);

        readLock.unlock();

        return marker;
    }

    /**
     * Creates all polygons in one native call and pairs the results by index. If the id count
     * differs from the option count the whole batch returns null; for example, 3 options with 2
     * ids give null and no Polygon objects.
     */
    public List<Polygon> createPolygons(List<PolygonOptions> polygonOptionsList) {
        readLock.lock();

        if (engineHandle == 0) {
            readLock.unlock();
            return null;
        }

        List<Integer> ids = jni.nativeCreatePolygons(engineHandle, polygonOptionsList);
        if (ids.size() != polygonOptionsList.size()) {
            readLock.unlock();
            return null;
        }

        List<Polygon> polygons = new ArrayList<>();
        // Id i belongs to options i, so the order of the returned list follows the input list.
        for (int i = 0; i < ids.size(); i++) {
            polygons.add(new Polygon(ids.get(i), polygonOptionsList.get(i), this));
        }
        readLock.unlock();
        return polygons;
    }

    /**
     * Same pattern as the other single-shape creators: check under the read lock, create natively,
     * wrap the id with the options and this bridge.
     */
    public Polyline createPolyline(PolylineOptions polylineOptions) {
        readLock.lock();

        if (engineHandle == 0) {
            readLock.unlock();
            return null;
        }

        int polylineId = jni.nativeCreatePolyline(engineHandle, polylineOptions);
        Polyline polyline = new Polyline(polylineId, polylineOptions, this);
        readLock.unlock();

        return polyline;
    }

    public RegularPolygon createRegularPolygon(RegularPolygonOptions regularPolygonOptions) {
        readLock.lock();

        if (engineHandle == 0) {
            readLock.unlock();
            return null;
        }

        int polygonId = jni.nativeCreateRegularPolygon(engineHandle, regularPolygonOptions);
        RegularPolygon regularPolygon = new RegularPolygon(polygonId, regularPolygonOptions, this);
        readLock.unlock();

        return regularPolygon;
    }

    /**
     * Returns null when released; otherwise returns a Circle holding the native id, the options
     * and this bridge.
     */
    public Circle createCircle(CircleOptions circleOptions) {
        readLock.lock();

        if (engineHandle == 0) {
            readLock.unlock();
            return null;
        }

        int id = jni.nativeCreateCircle(engineHandle, circleOptions);
        Circle circle = new Circle(id, circleOptions, this);
        readLock.unlock();

        return circle;
    }

    /**
     * Held under the read lock so the delete cannot overlap release; once the handle is zero it
     * does nothing.
     */
    public void deleteMarker(int markerId) {
        readLock.lock();

        if (engineHandle != 0) {
            jni.nativeDeleteMarker(engineHandle, markerId);
        }

        readLock.unlock();
    }

    /**
     * Returns -1 when released or when no agile marker id is given. The two offset pairs are
     * unpacked into four ints for the native call, first and then second of each.
     */
    public int createClusterGroupWithAgileMarker(ArrayList<ClusterData> clusterItems, String bitmap, String selectedBitmap, float density,
                                                 int clusterDataDefaultIndex,
                                                 Pair<Integer, Integer> bkTxtXY,
                                                 Pair<Integer, Integer> selectedBkTxtXY,
                                                 Integer agileMarkerId) {
        if (engineHandle == 0 || null == agileMarkerId) {
            return -1;
        }

        return jni.nativeCreateClusterGroupWithAgileMarker(engineHandle, clusterItems, bitmap,
                selectedBitmap, density, clusterDataDefaultIndex,
                bkTxtXY.first.intValue(), bkTxtXY.second.intValue(),
                selectedBkTxtXY.first.intValue(), selectedBkTxtXY.second.intValue(), agileMarkerId);
    }

    /**
     * Returns -1 when released. Otherwise it packs the cluster items into one byte array, creates
     * the group natively and keeps both icons referenced under the returned id.
     */
    public int createClusterGroup(ArrayList<ClusterData> clusterItems, MarkerOptions bitmap, MarkerOptions selectedBitmap, float density,
                                  int clusterDataDefaultIndex,
                                  Pair<Integer, Integer> bkTxtXY,
                                  Pair<Integer, Integer> selectedBkTxtXY) {
        if (engineHandle == 0) {
            return -1;
        }

        //convert all items to data
        byte[] dataArray = new byte[clusterItems.size() * ClusterData.contentLen];
        for (int i = 0; i < clusterItems.size(); ++i) {
            byte[] tmpData = clusterItems.get(i).GetContent();

            // Copies exactly contentLen bytes from each item, so each item's content must be at
            // least that long.
            System.arraycopy(tmpData, 0, dataArray, i * ClusterData.contentLen, ClusterData.contentLen);
        }

        if (clusterIcons == null) {
            clusterIcons = new HashMap<Integer, Pair<BitmapDescriptor, BitmapDescriptor>>();
        }

        int markerId = jni.nativeCreateClusterGroup(engineHandle, dataArray, bitmap, selectedBitmap, density,
                clusterDataDefaultIndex,
                bkTxtXY.first.intValue(), bkTxtXY.second.intValue(),
                selectedBkTxtXY.first.intValue(), selectedBkTxtXY.second.intValue());
        // Keyed by the id native creation returned; removeClusterGroup looks up the same id to
        // drop these icons.
        clusterIcons.put(markerId, new Pair<BitmapDescriptor, BitmapDescriptor>(bitmap.getIcon(), selectedBitmap.getIcon()));

        // Matched by deleteCacheRef on both icons in removeClusterGroup.
        bitmap.getIcon().addCache();
        selectedBitmap.getIcon().addCache();

        return markerId;
    }

    /**
     * Adds one item object to an existing group identified by clusterId; does nothing when
     * released.
     */
    public void addClusterItem(ClusterData clusterItem, int clusterId) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeAddClusterItemWithObject(engineHandle, clusterItem, clusterId);
    }

    /**
     * Items are addressed by their index within the group, not by an item id.
     */
    public void removeClusterItem(int clusterId, int clusterItemIndex) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeRemoveClusterItem(engineHandle, clusterId, clusterItemIndex);
    }

    /**
     * 移除指定的点聚合组
     */
    public void removeClusterGroup(int clusterId) {
        if (engineHandle == 0) {
            return;
        }

        jni.nativeRemoveClusterGroup(engineHandle, clusterId);
        if (clusterIcons == null) return;
        if (clusterIcons.containsKey(clusterId)) {
            clusterIcons.get(clusterId).first.deleteCacheRef();
            clusterIcons.get(clusterId).second.deleteCacheRef();
        }
        // remove on an id that has no entry leaves the map unchanged.
        clusterIcons.remove(clusterId);
    }

    public void setClusterVisible(int clusterId, boolean visible) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetClusterVisible(engineHandle, clusterId, visible);
    }

    /**
     * Sets the icon, string properties and z-index for the agile marker of a cluster group.
     */
    public void setClusterGroupAgileMarkerOption(int markerId, String icon,
                                                 Map<String, String> properties,
                                                 int zIndex) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetClusterGroupAgileMarkerOption(engineHandle, markerId, icon, properties, zIndex);
    }

    public void setClusterGroupAgileStyle(int markerId, String agileStyleId) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetClusterGroupAgileStyle(engineHandle, markerId, agileStyleId);
    }

    public void setClusterItemTextVisible(int clusterId, int clusterItemIndex, boolean visible) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetClusterItemTextVisible(engineHandle, clusterId, clusterItemIndex, visible);
    }

    /**
     * The listener goes on the manager fetched fresh from the controller, not on the
     * overlayManager field captured at construction.
     */
    public void setClusterAgileMarkerOptionListener(IClusterAgileMarkerOptionListener listener) {

        if (engineHandle == 0) {
            return;
        }

        MapEventNotifier manager = mapRef.get().getAnimationManager();
        manager.setClusterAgileMarkerOptionListener(listener);
    }


    /**
     * The guidance overlay creators share one pattern: no lock, return null when released, create
     * natively, then wrap the returned id with options.mOverlayHandle, the options and this
     * bridge.
     */
    public GuideLine createGuideLine(GuideLineOptions guideLineOptions) {
        if (engineHandle == 0) {
            return null;
        }

        int guideLineId = jni.nativeCreateGuideLine(engineHandle, guideLineOptions);
        return new GuideLine(guideLineId, guideLineOptions.mOverlayHandle, guideLineOptions, this);
    }

    public GuideArrow createGuideArrow(GuideArrowOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int arrowId = jni.nativeCreateGuideArrow(engineHandle, options);
        return new GuideArrow(arrowId, options.mOverlayHandle, options, this);
    }


    public GuideArea createGuideArea(GuideAreaOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int areaId = jni.nativeCreateGuideArea(engineHandle, options);
        return new GuideArea(areaId, options.mOverlayHandle, options, this);
    }

    /**
     * Unlike most of its neighbours, Model3D is given only the id, the overlay handle and this
     * bridge, not the options.
     */
    public Model3D createModel3d(Model3DOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int modelId = jni.nativeCreateModel3D(engineHandle, options);
        return new Model3D(modelId, options.mOverlayHandle, this);
    }

    public RoadArea createRoadArea(RoadAreaOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int roadAreaId = jni.nativeCreateRoadArea(engineHandle, options);
        return new RoadArea(roadAreaId, options.mOverlayHandle, options, this);
    }

    public RoadAreaPro createRoadAreaPro(RoadAreaProOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int roadAreaId = jni.nativeCreateRoadAreaPro(engineHandle, options);
        return new RoadAreaPro(roadAreaId, options.mOverlayHandle, options, this);
    }

    public RoadAreaArrow createRoadAreaArrow(RoadAreaArrowOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int arrowId = jni.nativeCreateRoadAreaArrow(engineHandle, options);
        return new RoadAreaArrow(arrowId, options.mOverlayHandle, options, this);
    }

    public TurnWall createTurnWall(TurnWallOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int turnWallId = jni.nativeCreateTurnWall(engineHandle, options);
        return new TurnWall(turnWallId, options.mOverlayHandle, options, this);
    }

    public CommonLane createCommonLane(CommonLaneOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int laneId = jni.nativeCreateCommonLane(engineHandle, options);
        return new CommonLane(laneId, options.mOverlayHandle, options, this);
    }

    public TargetLane createTargetLane(TargetLaneOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int laneId = jni.nativeCreateTargetLane(engineHandle, options);
        return new TargetLane(laneId, options.mOverlayHandle, options, this);
    }

    public RegionLane createRegionLane(RegionLaneOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int laneId = jni.nativeCreateRegionLane(engineHandle, options);
        return new RegionLane(laneId, options.mOverlayHandle, options, this);
    }

    public Lane createLane(LaneOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int laneId = jni.nativeCreateLane(engineHandle, options);
        // Lane, like Model3D, is built without its options object.
        return new Lane(laneId, options.mOverlayHandle, this);
    }

    public SpecialLane createSpecialLane(SpecialLaneOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        int laneId = jni.nativeCreateSpecialLane(engineHandle, options);
        return new SpecialLane(laneId, options.mOverlayHandle, options, this);
    }


    /**
     * Returns null when released or when the options are null. Native creation reports success
     * with a positive id. Only then is the cross map raised on top, given marker priority 1000 and
     * wrapped; zero or negative ids give null.
     */
    public JunctionMap createJunctionMap(JunctionMapOptions options) {
        if (engineHandle == 0) {
            return null;
        }

        if (options == null) {
            return null;
        }

        JunctionMap junctionMap = null;
        // The third argument is passed as null here.
        int crossId = jni.nativeCreate4KCrossMap(engineHandle, options, null);
        if (crossId > 0) {
            setMarkerOnTop(crossId, true);
            setMarkerPriority(crossId, 1000);
            junctionMap = new JunctionMap(crossId, options, this);
        }

        return junctionMap;
    }

    /**
     * Needs a live controller as well as a handle. It raises the marker on top and sets priority
     * 1000 again before the native modify call, matching what createJunctionMap does after
     * creation.
     */
    public void modify4KCrossMap(int crossId, JunctionMapOptions options, byte[] data) {
        if (engineHandle == 0) {
            return;
        }

        if (options == null) {
            return;
        }

        MapEngineController mapController = mapRef.get();
        if (mapController == null) {
            return;
        }

        setMarkerOnTop(crossId, true);
        setMarkerPriority(crossId, 1000);
        jni.nativeModify4KCrossMap(engineHandle, crossId, options, null);
    }

    /**
     * Associates a waiting marker with a main marker; ignored when released.
     */
    public void setMainMarker(int waitId, int mainId) {
        if (engineHandle != 0) {
            jni.nativeSetMainMarker(engineHandle, waitId, mainId);
        }
    }

    /**
     * Binds a sub marker to a main marker, passing both flags through unchanged.
     */
    public void bindSubMainMarker(int subId, int mainId, boolean bInit, boolean bSet) {
        if (engineHandle != 0) {
            jni.nativeBindSubMainMarker(engineHandle, subId, mainId, bInit, bSet);
        }
    }

    public void setMarkerAlpha(int markerId, float alpha) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerAlpha(engineHandle, markerId, alpha);
        }
    }

    public void setMaterialScale(int markerId, float scale) {
        if (engineHandle != 0) {
            jni.nativeSetMaterialScale(engineHandle, markerId, scale);
        }
    }

    /**
     * Returns 0 when released, so a zero result can mean either a released bridge or a native
     * scale of zero.
     */
    public float getMaterialScale(int markerId) {
        if (engineHandle != 0) {
            return jni.nativeGetMaterialScale(engineHandle, markerId);
        }

        return 0.f;
    }

    public void setMarkerScale(int markerId, float xScale, float yScale) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerScale(engineHandle, markerId, xScale, yScale);
        }
    }

    public void setMarkerScaleLevelRange(int markerId, int minLevel, int maxLevel) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerScaleLevelRange(engineHandle, markerId, minLevel, maxLevel);
        }
    }

    public void setMarkerAngle(int markerId, float angle) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerAngle(engineHandle, markerId, angle);
        }
    }

    public void setMarkerVisible(int markerId, boolean isVisible) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerVisible(engineHandle, markerId, isVisible);
        }
    }

    public void setMarkerOnTop(int markerId, boolean onTop) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerOnTop(engineHandle, markerId, onTop);
        }
    }

    public void setMarkerPriority(int markerId, int priority) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerPriority(engineHandle, markerId, priority);
        }
    }

    /**
     * Sets render priority, which is a separate call from setMarkerPriority used by the cross map
     * creators.
     */
    public void setRenderPriority(int nMarkerID, int nPriority){
        if(0 == engineHandle) return;
        jni.nativeSetRenderPriority(engineHandle, nMarkerID, nPriority);
    }

    public void setOver3d(int markerId, boolean over3d) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetOver3D(engineHandle, markerId, over3d);
    }

    public void setMarkerCullType(int markerId, int cullType) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerCullType(engineHandle, markerId, cullType);
        }
    }

    /**
     * Sets on-top before the geometry type. For example, -1 gives on-top true and type 0, while 2
     * gives on-top false and type 2, so any value other than -1 clears an earlier on-top setting.
     */
    public void setMarkerGeometryType(int id, int geometryType) {
        if (engineHandle != 0) {
            // -1 puts the marker on top and falls back to geometry type 0
            if (geometryType == -1) {
                jni.nativeSetMarkerOnTop(engineHandle, id, true);
                geometryType = 0;
            } else {
                jni.nativeSetMarkerOnTop(engineHandle, id, false);
            }
            jni.nativeSetMarkerGeometryType(engineHandle, id, geometryType);
        }
    }

    public void setMarkerInteractive(int markerId, boolean isClickable) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerInteractive(engineHandle, markerId, isClickable);
        }
    }

    public void setMarkerForceLoad(int markerId, boolean isForceLoad) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerForceLoad(engineHandle, markerId, isForceLoad);
        }
    }

    public void setMarkerAllowAvoidOtherMarker(int markerId, boolean isAllowAvoid) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerAllowAvoidOtherMarker(engineHandle, markerId, isAllowAvoid);
        }
    }

    public void setMarkerPlaceholderWhenOnlyDisplay(int markerId, boolean isWithPlaceholder) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerPlaceholderWhenOnlyDisplay(engineHandle, markerId, isWithPlaceholder);
        }
    }

    public void setMarkerScreenOffset(int markerId, float x, float y) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerScreenOffSet(engineHandle, markerId, x, y);
        }
    }

    /**
     * Returns the native result, or false when released; padding order is left, right, top,
     * bottom.
     */
    public boolean setMarkerCollisionPadding(int id, int left, int right, int top, int bottom) {
        if (engineHandle != 0) {
            return jni.nativeMapMarkerSetCollisionPadding(engineHandle, id, left, right, top, bottom);
        }
        return false;
    }

    public void setBindPoiId(int id, String poiId) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetBindPoiID(engineHandle, id, poiId);
    }

    public void setAvoid3dEnabled(int markerId, boolean is) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAvoid3DEnable(engineHandle, markerId, is);
    }

    /**
     * Native code writes x, y, width and height into a four-float array, which is turned into a
     * Rect with right = x + width and bottom = y + height, each truncated to int. For example,
     * {10.7, 20.2, 30.5, 40.0} gives left 10, top 20, right 41, bottom 60.
     */
    public Rect getMarkerScreenArea(int markerId) {
        if (0 == engineHandle) {
            return null;
        }
        // Java zero-fills a new array, so any slot the native call leaves unwritten reads as 0.
        float[] area = new float[4];
        jni.nativeGetMarkerScreenArea(engineHandle, markerId
                , area
        );
        return new Rect((int) area[0], (int) area[1], (int) (area[0] + area[2]), (int) (area[1] + area[3]));
    }

    /**
     * Returns null when released. Otherwise the native call fills a two-int array, and
     * MarkerGroupPositionInfo is built from it.
     */
    public MarkerGroupOptions.MarkerGroupPositionInfo getMarkerGroupPositionInfo(int markerGroupId) {
        if (0 == engineHandle) {
            return null;
        }

        final int[] result = new int[2];
        boolean ok = jni.nativeGetMarkerGroupPositionInfo(engineHandle, markerGroupId, result);
        // On native failure both slots become -1 before conversion, so callers receive an info
        // object holding -1, -1 rather than null.
        if (!ok) {
            result[0] = -1;
            result[1] = -1;
        }

        return MarkerGroupOptions.MarkerGroupPositionInfo.fromBytes(result);
    }

    /**
     * The second flag is passed through to native code as addIntoCBDData; its meaning is defined
     * on the native side.
     */
    public void setAvoidUi(int markerId, boolean enable, boolean addIntoCBDData) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAvoidUI(engineHandle, markerId, enable, addIntoCBDData);
    }

    public void setMarkerAvoidAnnoLevel(int markerId, int level, int mode) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerAvoidAnnoLevel(engineHandle, markerId, level, mode);
        }
    }

    /**
     * Skips the native call when the rule is null as well as when released.
     */
    public void setMarkerAvoidDetailedRule(int markerId, MarkerAvoidDetailedRule markerAvoidDetailedRule) {
        if (engineHandle != 0 && markerAvoidDetailedRule != null) {
            jni.nativeSetMarkerAvoidDetailedRule(engineHandle, markerId, markerAvoidDetailedRule);
        }
    }

    /**
     * Applies to the whole engine, not to a single marker: it takes the list of screen rectangles
     * and a show flag.
     */
    public void setMarkerAvoidingUiAreas(Rect[] rects, boolean isShow) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerAvoidingUIAreas(engineHandle, rects, isShow);
        }
    }

    /**
     * Unlike the detailed rule setter, this passes the rule through even when it is null.
     */
    public void setMarkerAvoidRouteRule(int markerId, MarkerAvoidRouteRule markerAvoidRouteRule) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerAvoidRouteRule(engineHandle, markerId, markerAvoidRouteRule);
        }
    }

    public void setAvoidLocator(int markerId, boolean enable, boolean addIntoCBDData) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAvoidLocator(engineHandle, markerId, enable, addIntoCBDData);
    }

    public void setAboveLocator(int markerId, boolean isAboveLocator) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAboveLocator(engineHandle, markerId, isAboveLocator);
    }

    public void setAvoidRouteRevive(int markerId, boolean isReviveLocator) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAvoidRouteRevive(engineHandle, markerId, isReviveLocator);
    }

    /**
     * Passes three image paths (default, top and bottom) through unchanged.
     */
    public void setImageLabelImages(int markerId, String defaultPath, String topImagePath, String bottomImagePath) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetImageLabelImages(engineHandle, markerId, defaultPath, topImagePath, bottomImagePath);
    }

    public void setImageLabelSpacing(int markerId, float topSpacing, float bottomSpacing) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetImageLabelSpacing(engineHandle, markerId, topSpacing, bottomSpacing);
    }

    public void setImageLabelLabelVisible(int markerId, boolean isVisible) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetImageLabelLabelVisible(engineHandle, markerId, isVisible);
    }

    /**
     * The category label value is passed as a long named radian.
     */
    public void setAgileMarkerCategoryLabel(int markerId, long radian) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAgileMarkerCategoryLabel(engineHandle, markerId, radian);
    }

    public void setAgileMarkerCanvasParam(int markerId, String canvasParamJson) {
        if (engineHandle == 0) {
            return;
        }
        jni.nativeSetAgileMarkerCanvasParam(engineHandle, markerId, canvasParamJson);
    }

    /**
     * Registers the listener under the marker and passes the returned listener id with the tag to
     * native code. Without an overlay manager, the id stays 0.
     */
    public void setAgileMarkerAnimation(int markerId, String tag, IAgileMarkerAnimationListener listener) {
        if (engineHandle == 0) {
            return;
        }

        int listenerId = 0;
        if (overlayManager != null) {
            listenerId = overlayManager.addAgileMarkerAnimationListener(markerId, listener);
        }

        jni.nativeSetAgileMarkerAnimParam(engineHandle, markerId, tag, listenerId);
    }

    /**
     * Does nothing when released or when the tag is null or empty. The listener is registered for
     * the marker, and the native stop call receives the tag and mode rather than a listener id.
     */
    public void stopAgileMarkerAnimation(int markerId, String tag, int mode, IAgileMarkerAnimationListener listener) {
        if (engineHandle == 0) {
            return;
        }

        if (tag == null || tag.isEmpty()) {
            return;
        }

        if (overlayManager != null) {
            overlayManager.addAgileMarkerAnimationListener(markerId, listener);
        }

        jni.nativeStopAgileMarkerAnimParam(engineHandle, markerId, tag, mode);
    }

    /**
     * Replaces the marker image by path, passing the given width and height to native code.
     */
    public void modifyMarkerImage(int markerId, String image, float width, float height) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerImage(engineHandle, markerId, image, width, height);
        }
    }

    /**
     * Returns false when released; otherwise returns the native result for the alternative image
     * and anchor.
     */
    public boolean setMarkerAlternativeImage(int markerID, String imagePath, float anchorX, float anchorY) {
        if (engineHandle == 0) {
            return false;
        }

        return jni.nativeSetMarkerAlternativeImage(engineHandle, markerID, imagePath, anchorX, anchorY);
    }

    /**
     * Latitude, longitude and altitude go straight through; the Sync variants below call separate
     * native entry points.
     */
    public void modifyMarkerCoordinate3D(int marker, double latitude, double longitude, double altitude) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerCoordinate3D(engineHandle, marker, latitude, longitude, altitude);
        }
    }

    public void modifyMarkerCoordinateSync(int marker, double latitude, double longitude) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerCoordinateSync(engineHandle, marker, latitude, longitude);
        }
    }

    public void modifyMarkerCoordinateSync3D(int marker, double latitude, double longitude, double altitude) {
        if (engineHandle != 0) {
            jni.nativeModifyMarkerCoordinateSync3D(engineHandle, marker, latitude, longitude, altitude);
        }
    }

    /**
     * Modifies the marker under the read lock, then asks the renderer to redraw after unlocking.
     * The redraw is requested even when the handle was zero.
     */
    public void modifyMarker(int marker, MarkerOptions markerOptions) {
        readLock.lock();

        if (engineHandle != 0) {
            jni.nativeModifyMarker(engineHandle, marker, markerOptions);
        }
        readLock.unlock();

        renderer.setNeedDisplay(true);
    }

    /**
     * Same pattern as modifyMarker: modify under the read lock, then request a redraw.
     */
    public void modifyCircle(int id, CircleOptions circleOptions) {
        readLock.lock();

        if (engineHandle != 0) {
            jni.nativeModifyCircle(engineHandle, id, circleOptions);
        }
        readLock.unlock();

        renderer.setNeedDisplay(true);
    }

    /**
     * The polygon, polyline and regular polygon modifiers hold the read lock but do not request a
     * redraw.
     */
    public void modifyPolygon(int id, PolygonOptions polygonOptions) {
        readLock.lock();

        if (engineHandle != 0) {
            jni.nativeModifyPolygon(engineHandle, id, polygonOptions);
        }
        readLock.unlock();
    }

    public void modifyPolyline(int id, PolylineOptions polylineOptions) {
        readLock.lock();

        if (engineHandle != 0) {
            jni.nativeModifyPolyline(engineHandle, id, polylineOptions);
        }
        readLock.unlock();
    }

    public void modifyRegularPolygon(int id, RegularPolygonOptions regularPolygonOptions) {
        readLock.lock();

        if (engineHandle != 0) {
            jni.nativeModifyRegularPolygon(engineHandle, id, regularPolygonOptions);
        }
        readLock.unlock();
    }

    /**
     * Needs a live controller as well as a handle before it forwards the guidance event for the
     * cross map marker.
     */
    public void guidanceEvent4KCrossMap(int markerId, GuidanceEventInfo eventInfo) {
        if (engineHandle == 0) {
            return;
        }
        MapEngineController mapController = mapRef.get();
        if (mapController == null) {
            return;
        }
        jni.nativeGuidanceEvent4KCrossMap(engineHandle, markerId, eventInfo);
    }

    /**
     * Forwards the car position and the current index for the cross map; does nothing when
     * released.
     */
    public void update4KCrossMapCarPos(int markerId, double lat, double ln, int curIndex) {
        if (engineHandle != 0)
            jni.nativeUpdate4KCrossMapCarPos(engineHandle, markerId, lat, ln, curIndex);
    }

    /**
     * The cross map is a marker and is deleted as one; this needs a live controller as well as a
     * non-zero handle.
     */
    public void delete4KCrossMap(int markerId) {
        if (engineHandle == 0) {
            return;
        }

        MapEngineController mapController = mapRef.get();
        if (mapController == null) {
            return;
        }
        // deleteMarker takes the read lock and checks the handle again itself.
        deleteMarker(markerId);
        TXLogUtil.logDebug("[TX4KCrossMap] - delete4KCrossMap crossId:" + markerId);
    }

    /**
     * Returns -1 when released; otherwise returns the native status code unchanged.
     */
    public int check4KCrossMapStatus(int markerId) {
        if (engineHandle == 0) {
            return -1;
        }

        return jni.nativeCheck4KCrossMapStatus(engineHandle, markerId);
    }

    /**
     * Toggles level-based scaling for one marker.
     */
    public void setReactScaleByLevel(int nMarkerId, boolean isReactScale) {
        if (engineHandle == 0) {
            return;
        }

        jni.nativeSetReactScaleByLevel(engineHandle, nMarkerId, isReactScale);
    }

    /**
     * This and the next two setters affect the whole engine rather than one marker.
     */
    public void setMarkerDebugRectVisible(boolean visible) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerDebugRectVisible(engineHandle, visible);
        }
    }

    public void setMarkerRenderDebugContent(boolean enable) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerRenderDebugContent(engineHandle, enable);
        }
    }

    public void setMarkerAbsorbEnabled(boolean angleEnable) {
        if (engineHandle != 0) {
            jni.nativeSetMarkerAbsorbEnabled(engineHandle, angleEnable);
        }
    }

    /**
     * Checks the handle and the controller under the read lock, releasing it on every early
     * return. The material is then added while the lock is still held.
     */
    public void add3dModelMaterial(MaterialOptions options) {
        readLock.lock();
        if (engineHandle == 0) {
            readLock.unlock();
            return;
        }

        MapEngineController mapController = mapRef.get();
        if (mapController == null) {
            readLock.unlock();
            return;
        }

        jni.nativeAdd3DModelMaterial(engineHandle, options);
        readLock.unlock();
    }

    /**
     * The model 3D setters below pass the given long straight to native code in place of
     * engineHandle and do not check it.
     */
    public void setModel3dUpdateDuration(long during, double duration) {
        jni.nativeModel3DSetUpdateDuration(during, duration);
    }

    public void setModel3dAnimation(long style, String tag) {
        jni.nativeModel3DSetAnimation(style, tag);
    }

    public void setModel3dSpirits(long style, List<SpiritOptions> data) {
        jni.nativeModel3DSetSpirits(style, data);
    }

    /**
     * Does nothing when released. The animation id is 0 unless an animation with a listener is
     * given; in that case the listener is registered on the overlay manager and its id goes to
     * native code with the content array and materials.
     */
    public void setModel3dSpiritsMaterialsWithAnimation(long style,
                                                        int[] content,
                                                        Material[] materialArray,
                                                        MaterialAnimation animation) {
        if (engineHandle == 0) {
            return;
        }

        int animationId = 0;
        if (animation != null) {
            IAnimationListener listener = animation.getAnimListener();
            if (listener != null) {
                animationId = overlayManager.addAnimationListener(listener);
            }
        }
        jni.nativeModel3DSetSpiritsMaterialsWithAnimation(engineHandle, style, content, materialArray, animation, animationId);
    }

    /**
     * The modify and set methods from here through modifyTurnWall address the overlay by its long
     * id alone. They neither pass engineHandle nor check it.
     */
    public void modifyGuideArea(long id, GuideAreaOptions guideAreaOptions) {
        jni.nativeModifyGuideArea(id, guideAreaOptions);
    }

    public void modifyGuideLine(long id, GuideLineOptions guideLineOptions) {
        jni.nativeModifyGuideLine(id, guideLineOptions);
    }

    public void modifyGuideArrow(long id, GuideArrowOptions guideArrowOptions) {
        jni.nativeModifyGuideArrow(id, guideArrowOptions);
    }

    public void setGuideLineUpdateDuration(long id, double duration) {
        jni.nativeGuideLineSetUpdateDuration(id, duration);
    }

    public void setGuideLineHidden(long id, boolean hidden, float fade) {
        jni.nativeGuideLineSetHidden(id, hidden, fade);
    }

    /**
     * Geometry, alpha, texture and fade setters for a road area all take the overlay's long id as
     * their first argument.
     */
    public void setRoadAreaData(long id, RoadArea.RoadAreaGeometry geometry) {
        jni.nativeSetRoadAreaData(id, geometry);
    }

    public void setRoadAreaAlpha(long id, float sides, float stroke, float fill) {
        jni.nativeSetRoadAreaAlpha(id, sides, stroke, fill);
    }

    public void setRoadAreaTexture(long id, String tag, int lineWidth, float lineSpace) {
        jni.nativeSetRoadAreaTexture(id, tag, lineWidth, lineSpace);
    }

    public void setRoadAreaStrokeTexture(long id, String tag, float space) {
        jni.nativeSetRoadAreaStrokeTexture(id, tag, space);
    }

    public void setFadeInfos(long id, List<RoadArea.FadeInfo> list) {
        jni.nativeSetFadeInfos(id, list);
    }

    public void modifyGuideAreaTraffic(long id, TrafficOptions options) {
        jni.nativeModifyGuideAreaTraffic(id, options);
    }

    /**
     * RoadAreaPro counterparts of the road area setters; note the alpha argument order here is
     * side, fill, stroke.
     */
    public void setRoadAreaProGeometry(long id, RoadAreaPro.RoadAreaProGeometry geometry) {
        jni.nativeSetRoadAreaProGeometry(id, geometry);
    }

    public void setRoadAreaProAlpha(long id, float alphaSide, float alphaFill, float alphaStroke) {
        jni.nativeSetRoadAreaProAlpha(id, alphaSide, alphaFill, alphaStroke);
    }

    public void setRoadAreaProAlphaRange(long id, float alphaSideMin, float alphaFillMin, float alphaSideMax, float alphaFillMax) {
        jni.nativeSetRoadAreaProAlphaRange(id, alphaSideMin, alphaFillMin, alphaSideMax, alphaFillMax);
    }

    public void setRoadAreaProTexture(long id, String tag, int type) {
        jni.nativeSetRoadAreaProTexture(id, tag, type);
    }

    public void setRoadAreaProStrokeWidth(long id, float width) {
        jni.nativeSetRoadAreaProStrokeWidth(id, width);
    }

    public void setRoadAreaProFlowArrowProperties(long id, float width, float speed, float space) {
        jni.nativeSetRoadAreaProFlowArrowProperties(id, width, speed, space);
    }

    public void setRoadAreaArrowGeometry(long id, List<RoadAreaArrow.RoadAreaArrowGeometry> arrows) {
        jni.nativeSetRoadAreaArrowGeometry(id, arrows);
    }

    /**
     * Replaces the lane list of a lane overlay in one call.
     */
    public void setLaneLanes(long id, List<LaneData> lanes) {
        jni.nativeLaneSetLanes(id, lanes);
    }

    public void modifyCommonLane(long id, CommonLaneOptions options) {
        jni.nativeModifyCommonLane(id, options);
    }

    public void modifyTargetLane(long id, TargetLaneOptions options) {
        jni.nativeModifyTargetLane(id, options);
    }

    public void modifyRegionLane(long id, RegionLaneOptions options) {
        jni.nativeModifyRegionLane(id, options);
    }

    public void modifySpecialLane(long id, SpecialLaneOptions options) {
        jni.nativeModifySpecialLane(id, options);
    }

    public void modifyTurnWall(long id, TurnWallOptions options) {
        jni.nativeModifyTurnWall(id, options);
    }

    /**
     * Removes an overlay by its long id, and unlike the id-only setters above it needs the engine
     * handle.
     */
    public void removeCppOverlay(long id) {
        if (engineHandle != 0) {
            jni.nativeRemoveCppOverlay(engineHandle, id);
        }
    }

    /**
     * Returns early when released, but the native call itself receives only the model id.
     */
    public void setModel3dAboveLocator(long id, boolean isLocator) {
        if (engineHandle == 0) {
            return;
        }

        jni.nativeModel3DAboveLocator(id, isLocator);
    }

    public void setRotateHead(long id, List<Boolean> data) {
        jni.nativeSetRotateHead(id, data);
    }

    /**
     * Returns Integer.MIN_VALUE when released; otherwise returns the native result for moving one
     * marker above another.
     */
    public int bringMarkerAbove(int markerId, int targetId) {
        if (engineHandle != 0) {
            return jni.nativeBringMarkerAbove(engineHandle, markerId, targetId);
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Mirrors bringMarkerAbove, returning Integer.MIN_VALUE when released.
     */
    public int bringMarkerBelow(int markerId, int targetId) {
        if (engineHandle != 0) {
            return jni.nativeBringMarkerBelow(engineHandle, markerId, targetId);
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Returns false when released, so callers cannot tell a hidden marker from a released bridge.
     */
    public boolean isMarkerVisible(int id) {
        if (engineHandle != 0) {
            return jni.nativeIsMarkerVisible(engineHandle, id);
        }

        return false;
    }

    /**
     * The style JSON and path pass straight through; overrideJunctionStyles and setJunctionStyle
     * call separate native entry points.
     */
    public void overrideJunctionStyles(String json, String path) {
        if (engineHandle != 0) {
            jni.nativeOverrideJunctionStyles(engineHandle, json, path);
        }
    }

    public void setJunctionStyle(String json, String path) {
        if (engineHandle != 0) {
            jni.nativeSetJunctionStyle(engineHandle, json, path);
        }
    }

    /**
     * Registers the listener under the given id on the controller's current animation manager;
     * nothing is registered when released or when the controller is gone.
     */
    public void setJunctionStatusListener(int id, IJunctionStatusListener listener) {
        if (engineHandle == 0) {
            return;
        }
        MapEngineController mapController = mapRef.get();
        if (mapController == null) {
            return;
        }
        MapEventNotifier animationManager = mapController.getAnimationManager();
        animationManager.addJunctionStatusListener(id, listener);
    }

    /**
     * The isStop flag is passed to the same native call that starts the drop-down animation.
     */
    public void startMarkerDropDownAnimation(int markerId, boolean isStop) {
        if (engineHandle != 0) {
            jni.nativeStartMarkerDropDownAnimation(engineHandle, markerId, isStop);
        }
    }
}
