/*
 * Routes the map SDK's input and rendering callbacks to the app's own listeners. The constructor
 * registers this object with the gesture, overlay, outdoor parking, 3D object and FendaRen sources
 * reached through the Map, and onDestroy removes the same registrations, so each instance needs
 * exactly one matching onDestroy call. Gestures become MapEventInfo objects that carry a
 * MapEventType code, screen coordinates and the moved flag. They go first to the
 * TouchMapEventListener list and then to the IMapEventListener list. Taps on POIs, indoor places,
 * parking, 3D objects and overlays go to IMapEventListener, and route, guidance and via-point
 * callbacks are relayed unchanged to registered FendaRenEventListener objects.
 */
package com.tencent.wecarnavi.business.map.controller.mapevent;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.tencent.mapsdk2.api.controllers.IOutdoorParkingTapListener;
import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.ClusterTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IIndoorClickListener;
import com.tencent.mapsdk2.api.listeners.click.IMapClickListener;
import com.tencent.mapsdk2.api.listeners.click.IOverlayClickListener;
import com.tencent.mapsdk2.api.listeners.click.IPoiClickListener;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.listeners.gesture.IGestureListener;
import com.tencent.mapsdk2.api.listeners.status.IMapObject3DTapListener;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaEndDistanceWithAllRoutes;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.common.CommonDebugInfo;
import com.tencent.pangu.fendaren.api.common.GuideLineData;
import com.tencent.pangu.fendaren.api.common.ViaPointEvent;
import com.tencent.pangu.fendaren.api.scale.FenriZaStatus;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.map.Map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extending FendaRenEventListener lets this one object be attached to the setting manager as the
 * single FendaRen receiver, which it then fans out to mFendaRenEventListeners.
 */
public class MapEventController extends FendaRenEventListener implements IMapClickListener, IGestureListener, IPoiClickListener, IOverlayClickListener,
        IIndoorClickListener, IOutdoorParkingTapListener, IMapObject3DTapListener {

    private static String TAG = "MapEventController";

    /**
     * Source of every SDK controller used for registration, and of the projection used in
     * onLongPress.
     */
    private Map mMap;
    /**
     * Copy-on-write lists make each loop walk a snapshot, so a listener may register or unregister
     * during dispatch without a ConcurrentModificationException; the register methods keep entries
     * unique.
     */
    private CopyOnWriteArrayList<IMapEventListener> mMapEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Notified before mMapEventListeners for every gesture event, and also given the raw
     * two-finger up and vertical-move MotionEvents.
     */
    private CopyOnWriteArrayList<TouchMapEventListener> mTouchMapEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives only the FendaRen callbacks that this class relays; gesture and click events never
     * reach it.
     */
    private CopyOnWriteArrayList<FendaRenEventListener> mFendaRenEventListeners = new CopyOnWriteArrayList<>();

    /**
     * Set by onDown and cleared by onUp, so one press yields at most one DOWN and one UP: two
     * onDown calls without an onUp between them send a single DOWN, and an onUp with no prior DOWN
     * sends nothing.
     */
    private boolean mTouchStart = false;
    /**
     * Cleared on every onDown, set by onMove and copied into each MapEventInfo. Because onUp sends
     * UP before clearing it, the UP event of a drag carries move=true.
     */
    private boolean mIsMove = false;


    /**
     * Registration happens here at once, while all three listener lists are still empty, so SDK
     * events that arrive before any register call reach no one.
     */
    public MapEventController(Map map) {
        mMap = map;
        onCreate();
    }


    /**
     * Plain map clicks go only to IMapEventListener; touch listeners get no free-mode event for
     * them.
     */
    private void handleMapClickEvent(int type, GeoCoordinate coordinate) {
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onMapClick(type, coordinate);
        }
    }

    private void handleTouchGestureEvent(int touchEventType, float x, float y) {
        handleTouchGestureEvent(touchEventType, x, y, null);
    }

    /**
     * Events without a point use -1, -1 as coordinates, so receivers should not read x or y for
     * two-finger, scroll or fling types.
     */
    private void handleTouchGestureEvent(int touchEventType) {
        handleTouchGestureEvent(touchEventType, -1, -1);
    }

    /**
     * One MapEventInfo instance is built and passed to every listener, touch listeners first, with
     * null entries skipped there. Any change a listener makes to it is seen by the listeners after
     * it.
     */
    private void handleTouchGestureEvent(int touchEventType, float x, float y, PoiInfo poiInfo) {
        MapEventInfo eventInfo = new MapEventInfo();
        eventInfo.setMapEventType(touchEventType);
        eventInfo.setX(x);
        eventInfo.setY(y);
        eventInfo.setMove(mIsMove);
        eventInfo.setPoiInfo(poiInfo);

        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onFreeModeSetEvent(eventInfo);
                }
            }
        }

        for (IMapEventListener listener : mMapEventListeners) {
            listener.onTouchMap(eventInfo);
        }
    }

    /**
     * Each SDK controller may be null; the registrations for a null controller are skipped and the
     * rest still happen. The setting manager is used without a null check.
     */
    private void onCreate() {
        if (mMap.getMapViewOperator().getCarMapViewManager().getGestureController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().addOnMapClickListener(this);
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().addMapGestureListener(this);
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().addOnPoiClickListener(this);
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().addOnIndoorClickListener(this);
        }
        if (mMap.getMapViewOperator().getCarMapViewManager().getOverlayController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getOverlayController().addOnOverlayClickListener(this);
        }
        if (mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController() != null &&
                mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController().getOutdoorParkingController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController().getOutdoorParkingController().addOnOutdoorParkingTapListener(this);
        }

        if (mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController().setObject3DTapListener(this);
        }

        mMap.getMapViewOperator().getCarMapSettingManager().attachFendaRenEventListener(this);
    }

    /**
     * Mirrors onCreate. The 3D tap listener is a single slot, so it is cleared by setting it to
     * null rather than by removing this object.
     */
    public void onDestroy() {
        if (mMap.getMapViewOperator().getCarMapViewManager().getGestureController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().removeOnMapClickListener(this);
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().removeMapGestureListener(this);
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().removeOnPoiClickListener(this);
            mMap.getMapViewOperator().getCarMapViewManager().getGestureController().removeOnIndoorClickListener(this);
        }
        if (mMap.getMapViewOperator().getCarMapViewManager().getOverlayController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getOverlayController().removeOnOverlayClickListener(this);
        }
        if (mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController() != null &&
                mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController().getOutdoorParkingController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController().getOutdoorParkingController().removeOnOutdoorParkingTapListener(this);
        }

        if (mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController() != null) {
            mMap.getMapViewOperator().getCarMapViewManager().getMapStatusController().setObject3DTapListener(null);
        }

        mMap.getMapViewOperator().getCarMapSettingManager().detachFendaRenEventListener(this);
    }


    /**
     * Triple taps are not reported to any listener.
     */
    @Override
    public boolean onTripleTap(MotionEvent motionEvent, float x, float y) {
        return false;
    }

    /**
     * Reported with screen coordinates; unlike onSingleTap, this returns true.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent, float x, float y) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_DOUBLE_TAP, x, y);
        return true;
    }


    /**
     * Resets the move flag on every down, even a repeated one, before the once-per-press DOWN
     * check.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent, float x, float y) {
        TLog.d(TAG, "onDown " + x + " " + y);
        mIsMove = false;
        if (!mTouchStart) {
            mTouchStart = true;
            handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_DOWN, x, y);
        }
        return true;
    }

    /**
     * Double-tap move, up and down phases are accepted but not reported.
     */
    @Override
    public boolean onDoubleTapMove(MotionEvent motionEvent, float v, float v1) {
        return true;
    }

    /**
     * The UP event is sent before mIsMove is cleared, so it still tells whether the press was a
     * drag.
     */
    @Override
    public boolean onUp(MotionEvent motionEvent, float x, float y) {
        if (mTouchStart) {
            mTouchStart = false;
            handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_UP, x, y);
        }
        if (mIsMove) {
            mIsMove = false;
        }
        return true;
    }

    @Override
    public boolean onDoubleTapUp(MotionEvent motionEvent, float v, float v1) {
        return true;
    }

    @Override
    public boolean onDoubleTapDown(MotionEvent motionEvent, float v, float v1) {
        return true;
    }

    /**
     * Reported with screen coordinates and the current move flag; returns false.
     */
    @Override
    public boolean onSingleTap(MotionEvent motionEvent, float x, float y) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_SINGLETAP, x, y);
        return false;
    }

    /**
     * Converts the pressed screen point to a geographic coordinate. If the projection yields null,
     * the event is logged and dropped; otherwise a PoiInfo holding only that coordinate rides
     * along with the LONGPRESS event.
     */
    @Override
    public boolean onLongPress(MotionEvent motionEvent, float x, float y) {
        GeoCoordinate geoCoordinate = mMap.getMapViewOperator().getCarMapViewToolManager().getProjection().fromScreenToGeo(new PointF(x, y));
        if (geoCoordinate == null) {
            TLog.e(TAG, "onLongPress coordinate is null");
            return false;
        }
        PoiInfo start = new PoiInfo();
        start.setCoordinate(geoCoordinate);
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_LONGPRESS, x, y, start);
        return false;
    }

    /**
     * Two-finger taps and long presses carry no coordinates, so they use the -1, -1 overload.
     */
    @Override
    public boolean onTwoFingerSingleTap(MotionEvent motionEvent) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_TWO_FINGER_SINGLETAP);
        return false;
    }

    @Override
    public boolean onTwoFingerLongPress(MotionEvent motionEvent, MotionEvent motionEvent1, PointF pointF, PointF pointF1) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_TWO_FINGER_LONGPRESS);
        return false;
    }


    /**
     * The x and y values are only logged; the SCROLL event itself carries -1, -1.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float x, float y) {
        TLog.d(TAG, "onScroll " + x + " " + y);
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_SCROLL);
        return false;
    }

    /**
     * Only marks the press as moved and sends no event of its own; the flag is read by later
     * events of the same press.
     */
    @Override
    public boolean onMove(MotionEvent motionEvent, float x, float y) {
        TLog.d(TAG, "onMove " + x + " " + y);
        mIsMove = true;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float x, float y) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_FLING);
        return false;
    }

    /**
     * Built directly instead of through handleTouchGestureEvent, so touch listeners are not told.
     * The info has no coordinates, move flag or PoiInfo set.
     */
    @Override
    public boolean onTwoFingerDown(MotionEvent motionEvent) {
        MapEventInfo eventInfo = new MapEventInfo();
        eventInfo.setMapEventType(MapEventType.MAP_EVENT_TYPE_TWO_FINGER_DOWN);
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onTouchMap(eventInfo);
        }
        return false;
    }

    /**
     * Touch listeners get the raw MotionEvent first, then IMapEventListener gets a TWO_FINGER_UP
     * info with no coordinates.
     */
    @Override
    public boolean onTwoFingerUp(MotionEvent motionEvent) {
        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onTwoFingerUp(motionEvent);
                }
            }
        }
        MapEventInfo eventInfo = new MapEventInfo();
        eventInfo.setMapEventType(MapEventType.MAP_EVENT_TYPE_TWO_FINGER_UP);
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onTouchMap(eventInfo);
        }
        return false;
    }

    /**
     * Horizontal two-finger moves are not reported.
     */
    @Override
    public boolean onTwoFingerMoveHorizontal(MotionEvent motionEvent, MotionEvent motionEvent1, float v) {
        return false;
    }

    /**
     * Only touch listeners see vertical two-finger moves, as raw events; IMapEventListener is not
     * notified.
     */
    @Override
    public boolean onTwoFingerMoveVertical(MotionEvent motionEvent, MotionEvent motionEvent1, float v) {
        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onTwoFingerMoveVertical(motionEvent, motionEvent1, v);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTwoFingerMoveAgainst(MotionEvent motionEvent, MotionEvent motionEvent1, PointF pointF, PointF pointF1, double v, double v1) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_TWO_FINGER_MOVE_AGAINST);
        return false;
    }

    @Override
    public boolean onTwoFingerRotate(MotionEvent motionEvent, MotionEvent motionEvent1, PointF pointF, PointF pointF1, float v) {
        handleTouchGestureEvent(MapEventType.MAP_EVENT_TYPE_TWO_FINGER_ROTATE);
        return false;
    }


    /**
     * Touch listeners get a POI_CLICK info with no coordinates or PoiInfo, while IMapEventListener
     * gets the SDK PoiInfo, a different type from the searchbiz PoiInfo. It is passed unchanged
     * even when null; the log handles the null case.
     */
    @Override
    public void onPoiClick(com.tencent.mapsdk2.api.models.data.PoiInfo poiInfo) {
        TLog.d(TAG, "onPoiClick: poiInfo = " + (poiInfo != null ? poiInfo.toString() : "null"));
        MapEventInfo mapEventInfo = new MapEventInfo();
        mapEventInfo.setMapEventType(MapEventType.MAP_EVENT_TYPE_POI_CLICK);
        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onFreeModeSetEvent(mapEventInfo);
                }
            }
        }
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onPoiClick(poiInfo);
        }
    }


    @Override
    public void onMapClick(GeoCoordinate geoCoordinate) {
        handleMapClickEvent(MapEventType.MAP_EVENT_TYPE_MAP_CLICK, geoCoordinate);
    }

    @Override
    public void onMapDoubleClick(GeoCoordinate geoCoordinate) {
        handleMapClickEvent(MapEventType.MAP_EVENT_TYPE_MAP_DOUBLE_CLICK, geoCoordinate);
    }


    /**
     * Cluster taps are not handled.
     */
    @Override
    public void onClusterClick(ClusterTappedInfo clusterTappedInfo) {

    }


    /**
     * This and the following FendaRen callbacks are passed unchanged, in list order, to every
     * registered FendaRenEventListener.
     */
    @Override
    public void onTapTileLayerMarker(ReturnMessage errorInfo, MapTileMarkerDetail tileLayerMarkerDetail) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onTapTileLayerMarker(errorInfo, tileLayerMarkerDetail);
        }
    }

    /**
     * The arguments are forwarded in the same positions they arrive in.
     */
    @Override
    public void onTapRouteMarker(RouteResultNode error, GeoCoordinate errorMessage, GeoCoordinate markerInfo) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onTapRouteMarker(error, errorMessage, markerInfo);
        }
    }

    @Override
    public void onRouteLinesCreated(HashMap<String, ArrayList<Integer>> routeLineResultDetails) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onRouteLinesCreated(routeLineResultDetails);
        }
    }

    @Override
    public void onTapRouteLine(String routeID) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onTapRouteLine(routeID);
        }
    }


    @Override
    public void onGuideLineDataUpdate(GuideLineData guideLineData) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onGuideLineDataUpdate(guideLineData);
        }
    }


    @Override
    public void onGuideAreaEndDistanceWithAllRoutes(GuideAreaEndDistanceWithAllRoutes infos) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onGuideAreaEndDistanceWithAllRoutes(infos);
        }
    }


    @Override
    public void onGuidanceAreaCenterLine(GuideAreaCenterLineData infos) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onGuidanceAreaCenterLine(infos);
        }
    }



    /**
     * Locator and compass clicks are not handled.
     */
    @Override
    public void onLocatorClick(int errorCode) {

    }

    @Override
    public void onCompassClick(int errorCode) {

    }

    /**
     * Unlike the other relays, this one skips null entries.
     */
    @Override
    public void onClick(String infos) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            if (listener != null) {
                listener.onClick(infos);
            }
        }
    }

    /**
     * Null events and already-reached via points are dropped, and every path returns false,
     * whatever the listeners do with the event.
     */
    @Override
    public boolean onViaPointEvent(ViaPointEvent infos) {
        if (infos == null) {
            TLog.d(TAG, "onViaPointEvent viaPointEvent = null");
            return false;
        }
        TLog.d(TAG, "onViaPointEvent,viaPointEvent routeID : " + infos.route_id + "," +
                "viaPointEvent.address=viaPointEvent.node");
        // events for already reached via points are not forwarded
        if (infos.is_reached) {
            return false;
        }
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onViaPointEvent(infos);
        }
        return false;
    }


    @Override
    public void onCommonDebugInfo(CommonDebugInfo infos) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onCommonDebugInfo(infos);
        }
    }

    /**
     * First visits to buildings are not handled.
     */
    @Override
    public void onBuildingFirstVisited(int buildingId, String buildingName) {

    }


    @Override
    public void onFenriZaStatus(FenriZaStatus status) {
        for (FendaRenEventListener listener : mFendaRenEventListeners) {
            listener.onFenriZaStatus(status);
        }
    }


    /**
     * Null taps are dropped. Otherwise touch listeners see a generic POI_CLICK, and
     * IMapEventListener gets the full indoor info.
     */
    @Override
    public void onIndoorClick(IndoorTappedInfo indoorTappedInfo) {
        if(indoorTappedInfo == null){
            return;
        }
        TLog.d(TAG, "onIndoorClick: IndoorTappedInfo = poiId:" + indoorTappedInfo.poiID + " poiName:" + indoorTappedInfo.poiName + " coordinate:" + indoorTappedInfo.poiCoord);
        MapEventInfo mapEventInfo = new MapEventInfo();
        mapEventInfo.setMapEventType(MapEventType.MAP_EVENT_TYPE_POI_CLICK);
        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onFreeModeSetEvent(mapEventInfo);
                }
            }
        }
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onIndoorClick(indoorTappedInfo);
        }
    }


    /**
     * Overlays and the numeric arguments go unchanged to IMapEventListener; the result is false
     * regardless of the listeners.
     */
    @Override
    public boolean onOverlayClick(List<BaseOverlay> list, float v, float v1, int i) {
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onOverlayClick(list, v, v1, i);
        }
        return false;
    }


    /**
     * Null info is dropped. Touch listeners are not told about road closure taps; only
     * IMapEventListener is.
     */
    @Override
    public void onRoadClosureMarkerClick(RoadClosureInfo roadClosureInfo) {

        if (roadClosureInfo == null) {
            TLog.d(TAG, "RoadClosureInfo is null");
            return;
        }

        for (IMapEventListener listener : mMapEventListeners) {
            listener.onRoadClosureMarkerClick(roadClosureInfo);
        }

    }

    /**
     * Null info is dropped. Parking taps reuse POI_CLICK for touch listeners, and the full info
     * goes to IMapEventListener.
     */
    @Override
    public void onOutdoorParkingTapped(OutdoorParkingTappedInfo parkingTappedInfo) {

        if (parkingTappedInfo == null) {
            return;
        }
        TLog.d(TAG, "onOutdoorParkingTapped: type=" + parkingTappedInfo.getType() +
                " poiId=" + parkingTappedInfo.getPoiId() + " coordinate=" + parkingTappedInfo.getCoordinate());

        MapEventInfo mapEventInfo = new MapEventInfo();
        mapEventInfo.setMapEventType(MapEventType.MAP_EVENT_TYPE_POI_CLICK);
        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onFreeModeSetEvent(mapEventInfo);
                }
            }
        }
        for (IMapEventListener listener : mMapEventListeners) {
            listener.onOutdoorParkingTapped(parkingTappedInfo);
        }
    }


    /**
     * Null info is dropped. 3D picks also reuse POI_CLICK for touch listeners, and
     * IMapEventListener gets the object and the isMyPicked flag.
     */
    @Override
    public void onObject3DPicked(Object3DInfo object3DInfo, boolean isMyPicked) {
        if(object3DInfo == null){
            return;
        }
        TLog.d(TAG, "onObject3DPicked: Object3DInfo = objID:" + object3DInfo.objID + "type:" +object3DInfo.type);

        MapEventInfo mapEventInfo = new MapEventInfo();
        mapEventInfo.setMapEventType(MapEventType.MAP_EVENT_TYPE_POI_CLICK);
        if (!mTouchMapEventListeners.isEmpty()) {
            for (TouchMapEventListener listener : mTouchMapEventListeners) {
                if (listener != null) {
                    listener.onFreeModeSetEvent(mapEventInfo);
                }
            }
        }

        for (IMapEventListener listener : mMapEventListeners) {
            listener.onObject3DPicked(object3DInfo, isMyPicked);
        }
    }


    /**
     * A listener already present by equals is ignored, so it gets each event once. A null argument
     * is added, and the dispatch loops skip it.
     */
    public void registerTouchMapEventListener(TouchMapEventListener touchMapEventListener) {
        if (mTouchMapEventListeners.contains(touchMapEventListener)) {
            return;
        }
        mTouchMapEventListeners.add(touchMapEventListener);
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged.
     */
    public void destroyTouchMapEventListener(TouchMapEventListener touchMapEventListener) {
        mTouchMapEventListeners.remove(touchMapEventListener);
    }

    /**
     * Same duplicate rule as registerTouchMapEventListener; IMapEventListener gets every gesture
     * and click report.
     */
    public void registerMapEventListener(IMapEventListener mapEventListener) {
        if (mMapEventListeners.contains(mapEventListener)) {
            return;
        }
        mMapEventListeners.add(mapEventListener);
    }

    /**
     * Removing an absent listener does nothing.
     */
    public void unRegisterMapEventListener(IMapEventListener mapEventListener) {
        mMapEventListeners.remove(mapEventListener);
    }

    /**
     * Duplicates are ignored; the listener receives only the FendaRen callbacks relayed above.
     */
    public void registerFendaRenEventListener(FendaRenEventListener fendaRenEventListener) {

        if (mFendaRenEventListeners.contains(fendaRenEventListener)) {
            return;
        }
        mFendaRenEventListeners.add(fendaRenEventListener);

    }

    /**
     * Removing an absent listener does nothing.
     */
    public void unRegisterFendaRenEventListener(FendaRenEventListener fendaRenEventListener) {
        mFendaRenEventListeners.remove(fendaRenEventListener);
    }
}
