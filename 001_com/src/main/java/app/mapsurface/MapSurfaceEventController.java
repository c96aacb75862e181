/*
 * Fans out navigation, cruise, location, theme and map-state callbacks to every registered
 * TxMapSurface, and keeps the state needed to redraw surfaces later. Surfaces enter and leave
 * through synchronized add and remove methods into a CopyOnWriteArrayList, which each listener
 * iterates. The constructor registers with NaviInitializer, and onPanguInitSuccessListener then
 * calls registerListeners, which attaches the listener fields to their managers. Cruise data,
 * recommended POIs and focus, GPS state and the last view angle are cached in fields so
 * restoreRecommendations and restoreMapState can replay them. Recommendation marker layers are
 * kept per surface ID, and via-point markers per surface list position.
 */
package app.mapsurface;

import android.graphics.Rect;
import android.text.TextUtils;

import app.mapview.TxMapView;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraRefreshInfo;
import com.tencent.map.navigation.guidance.data.TrafficEventInfo;
import com.tencent.pangu.mapbase.common.guidance.TrafficJamInfo;
import com.tencent.pangu.mapbase.common.guidance.WarningSignInfo;
import com.tencent.mapsdk2.api.models.overlays.Locator;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.floatingwindow.ViaPointListener;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SettingKey;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.scene.listener.CruiseEventListener;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import app.mapview.MapSharedStatusManager;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.navi.adapter.NaviInitializer;

import callback3.PoiListener;
import callback3.ScrollListener;
import callback3.SelectListener;
import callback3.StateListener;

import theme.ThemeUpdateListener;
import app.skin3.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MapSurface事件控制器
 * 职责：
 * 1. 管理MapSurface
 * 2. 操作地图的事件监听和回调（转向数据更新，POI、偏航、主副路等路线更新，通用事件，地图手势操作事件）
 * 3. 操作定位地标绘制
 * 4. 控制POI绘制
 * 5. 控制路线绘制
 */
public class MapSurfaceEventController implements ThemeUpdateListener, NaviInitializer.NaviInitListener {

    private static final String TAG = "MapSurfaceEventController";
    /**
     * Every listener reads this list. CopyOnWriteArrayList lets the loops below run while
     * addMapSurface or removeMapSurface change it, and each loop sees the list as it was when the
     * loop began.
     */
    public List<TxMapSurface> mapSurfaces = new CopyOnWriteArrayList<>();
    /**
     * Last camera list from the cruise listener. Cruise onCameraHide removes hidden cameras from
     * it, and restoreMapState replays it only when it is non-empty.
     */
    public RouteCameraRefreshInfo cameraRefreshInfo;
    /**
     * Set by cruise onTrafficEventUpdate, set to null by onTrafficEventHide, and replayed by
     * restoreMapState.
     */
    public TrafficJamInfo trafficJamInfo;
    /**
     * Set by onWarningTipShow and set to null by onWarningTipHide, so restoreMapState only redraws
     * a tip that is still showing.
     */
    public WarningSignInfo warningSignInfo;
    /**
     * Last list given to onRecommendationsUpdated. It becomes null after a clear or close, and
     * then restoreRecommendations does nothing.
     */
    public List<PoiInfo> recommendPois;
    public PoiInfo focusedPoi;
    /**
     * Starts false, so a call to updateGpsState(false) before any true call changes nothing and
     * sends no style.
     */
    public boolean gpsAvailable;
    /**
     * Written only by setMapRotatable. It gates rotationListener and is passed to
     * setInteractionEnabled when navigation starts.
     */
    public boolean mapRotatable;
    /**
     * Last rotation and tilt accepted by rotationListener. restoreMapState reapplies them to each
     * surface.
     */
    public float viewRotation;
    public float viewTilt;
    /**
     * Recommendation marker layers keyed by surface ID. onRecommendationsUpdated creates them
     * lazily; removeMarkerManager and onRecommendationsClosed detach them.
     */
    public HashMap<Long, AbstractMarkerLayer> markerManagers = new HashMap<>();

    /**
     * Via-point markers keyed by the surface's position in mapSurfaces at the time of
     * onViaPointsUpdated, not by surface ID.
     */
    public Map<Integer, List<Marker>> viaMarkers = new HashMap<>();

    public StateListener trafficStatusListener = new StateListener() {
        @Override
        public void onStateChanged(boolean isEnabled) {
            TLog.d(TAG, "onTrafficStatusChanged isEnabled: " + isEnabled);
            for (TxMapSurface mapSurface : mapSurfaces) {
                // Only surfaces whose config opts into traffic sync follow the shared traffic
                // toggle. Other surfaces keep their own setting.
                if (mapSurface.getMapConfig().isSynchronizeTraffic()) {
                    mapSurface.getMapController().setRealTimeTraffic(isEnabled);
                }
            }
        }
    };

    public MatchLocationListener matchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation location) {
            // Drops fixes that have no matched road position, because updateMatchLocation reads
            // getMatchPos without checking it.
            if (location == null || location.getRoadMatchResult() == null ||
                    location.getRoadMatchResult().getMatchPos() == null) {
                TLog.e(TAG, "location is null ");
                return;
            }
            updateMatchLocation(location);
        }
    };

    public SelectListener headingModeListener = new SelectListener() {
        @Override
        public void onSelected(int headingMode, boolean hasCalibrated) {
            TLog.d(TAG, "onUserHeadingModeChanged, headMode:" + headingMode + ", isNaviHeadMode:" + hasCalibrated);
            // The two cases are opposite. While navigating or commuting, the mode is applied only
            // when hasCalibrated is true, with false as the last argument. Otherwise it is applied
            // only when hasCalibrated is false, with true. A surface that doesn't sync 2D/3D gets
            // its own default head mode instead of headingMode.
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                if (hasCalibrated) {
                    for (TxMapSurface mapSurface : mapSurfaces) {
                        int mode = mapSurface.getMapConfig().isSynchronize2D3D() ? headingMode : mapSurface.getMapConfig().getDefaultHeadMode();
                        mapSurface.getPresenter().onSurfaceModeChanged(mapSurface, mode, false);
                    }
                }
            } else {
                if(!hasCalibrated) {
                    for (TxMapSurface mapSurface : mapSurfaces) {
                        int mode = mapSurface.getMapConfig().isSynchronize2D3D() ? headingMode : mapSurface.getMapConfig().getDefaultHeadMode();
                        mapSurface.getPresenter().onSurfaceModeChanged(mapSurface, mode, true);
                    }
                }
            }
        }
    };

    public PoiListener recommendListener = new PoiListener() {
        @Override
        public void onRecommendationsCleared() {
            // Clearing keeps each surface's layer in markerManagers so a later update reuses it.
            // Closing, below, detaches and drops the layers instead.
            recommendPois = null;
            for (TxMapSurface mapSurface : mapSurfaces) {
                AbstractMarkerLayer manager = markerManagers.get(mapSurface.getSurfaceId());
                if (manager != null) {
                    manager.clear();
                }
            }
        }

        @Override
        public void onRecommendationsClosed() {
            recommendPois = null;
            for (TxMapSurface mapSurface : mapSurfaces) {
                // remove both fetches and drops the layer, so the next onRecommendationsUpdated
                // builds a fresh one through createLayer.
                AbstractMarkerLayer manager = markerManagers.remove(mapSurface.getSurfaceId());
                if (manager != null) {
                    manager.detach();
                }
            }
        }

        @Override
        public void onPoiFocused(PoiInfo info) {
            // Stored even when no surface has a layer, so restoreRecommendations can reapply the
            // focus later.
            focusedPoi = info;
            for (TxMapSurface mapSurface : mapSurfaces) {
                AbstractMarkerLayer manager = markerManagers.get(mapSurface.getSurfaceId());
                if (manager == null) {
                    continue;
                }
                // The highlight is reset on the whole layer before the matched marker is reloaded
                // with true. That leaves one highlighted marker per surface.
                Marker matchingMarker = OverlayLayerManager.findMarkerInLayer(info, manager);
                manager.resetHighlight();
                manager.reloadMarker(matchingMarker, true);
            }
        }

        @Override
        public void onRecommendationsUpdated(List<PoiInfo> poiList) {
            recommendPois = poiList;
            for (TxMapSurface mapSurface : mapSurfaces) {
                long surfaceId = mapSurface.getSurfaceId();
                AbstractMarkerLayer markerLayer = markerManagers.get(surfaceId);
                if (markerLayer == null) {
                    // A surface with no layer yet gets a new one here. That covers a surface added
                    // after the last update, or one whose layer refreshRecommendations dropped.
                    markerLayer = OverlayLayerManager.createLayer("RecommendationPark", mapSurface.getMapController());
                    markerManagers.put(surfaceId, markerLayer);
                }
                markerLayer.createMarkers(poiList);
            }
        }
    };

    public ViaPointListener viaPointListener = new ViaPointListener() {
        @Override
        public void onViaPointsReached() {
            // Markers are looked up by list index i, the same key onViaPointsUpdated used. A
            // surface with no entry is skipped by the null check.
            if (!viaMarkers.isEmpty()) {
                for (int i = 0; i < mapSurfaces.size(); i++) {
                    TxMapView mapController = mapSurfaces.get(i).getMapController();
                    List<Marker> markers = viaMarkers.get(i);
                    if (markers != null && !markers.isEmpty()) {
                        for (Marker mark : markers) {
                            mapController.removeMarker(mark);
                        }
                    }
                }
            }
            // Cleared even when it was already empty, which leaves onViaPointArrival with nothing
            // to match.
            viaMarkers.clear();
        }

        @Override
        public void onViaPointsUpdated(List<ViaCommonPoi> viaPoints) {
            // A null or empty list leaves viaMarkers and the map as they are.
            if (viaPoints != null && !viaPoints.isEmpty()) {
                for (int i = 0; i < mapSurfaces.size(); i++) {
                    TxMapView mapController = mapSurfaces.get(i).getMapController();
                    List<Marker> mapMarkers = new ArrayList<>();
                    int size = viaPoints.size();
                    for (int j = 0; j < size; j++) {
                        // The rect carries the map's zoom scale level in right and its auto scale
                        // level in bottom into the marker options builder. top and left stay 0.
                        Rect rect = new Rect();
                        rect.top = 0;
                        rect.left = 0;
                        rect.right = mapController.getZoomScaleLevel();
                        rect.bottom = mapController.getAutoScaleLevel();
                        PoiInfo poiInfo = PoiUtils2.toPoiInfo(viaPoints.get(j));
                        // size and j come from the full via list. A marker's place in the group is
                        // therefore its index in viaPoints, even when an earlier addMarker
                        // returned null and left mapMarkers shorter.
                        Marker marker = mapController.addMarker(
                                MarkerUtils.createViaGroupOptions(AppUtils2.getAppContext(), poiInfo, size, j, false, rect));
                        if (marker != null) {
                            marker.setZIndex(789);
                            // onViaPointArrival reads this PoiInfo tag to match a marker against
                            // the arrived POI ID.
                            marker.setTag(poiInfo);
                            mapMarkers.add(marker);
                        }
                    }
                    // Each surface gets its own list of markers under its index i.
                    viaMarkers.put(i, mapMarkers);
                }
            }
        }

        @Override
        public void onViaPointArrival(String poiId) {
            if (viaMarkers.isEmpty()) {
                return;
            }
            for (int i = 0; i < mapSurfaces.size(); i++) {
                TxMapView mapController = mapSurfaces.get(i).getMapController();
                List<Marker> markerList = viaMarkers.get(i);
                // markerList comes straight from viaMarkers.get(i); a surface added after the last
                // update has no entry, and is skipped.
                if (markerList == null) {
                    continue;
                }
                ListIterator<Marker> iterator = markerList.listIterator();
                while (iterator.hasNext()) {
                    Marker next = iterator.next();
                    PoiInfo poi = (PoiInfo) next.getTag();
                    // Matches by the POI ID taken from the marker tag. Markers without a tag are
                    // left alone.
                    if (poi != null && poi.getPoiId().equals(poiId)) {
                        mapController.removeMarker(next);
                        Rect rect = new Rect();
                        rect.top = 0;
                        rect.left = 0;
                        rect.right = mapController.getZoomScaleLevel();
                        rect.bottom = mapController.getAutoScaleLevel();
                        // markerList.size() is still the size before removal, and previousIndex()
                        // is the index of the marker just returned. The new marker therefore keeps
                        // the same slot and group size: for [A, B, C] matching B, this passes size
                        // 3 and index 1.
                        Marker markerNew = mapController.addMarker(MarkerUtils.createViaGroupOptionsEx(AppUtils2.getAppContext(), poi, markerList.size(), iterator.previousIndex(), false, rect, true));
                        if (markerNew != null) {
                            markerNew.setZIndex(789);
                            markerNew.setTag(poi);
                        }
                        // remove then add through the same iterator puts the replacement where the
                        // old marker was. [A, B, C] becomes [A, C] and then [A, B', C]. Iteration
                        // continues with C, so the new marker is not revisited.
                        iterator.remove();
                        if (markerNew != null) {
                            iterator.add(markerNew);
                        }
                    }
                }
            }
        }
    };

    // 导航事件监听器
    public NaviEventListener naviEventListener = new NaviEventListener() {
        @Override
        public void onStarted(ReturnMessage message, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onStarted");
            // Only an errorCode of 0 draws the route. Any other code is only logged, and the
            // surfaces keep their current state.
            if (message.errorCode == 0) {
                MapSurfaceEventController.this.onNaviStarted(routePlanVisitor);
            } else {
                TLog.e(TAG, "onStarted error is " + message.message);
            }
        }

        // 重算路线完成回调
        @Override
        public void onRouteUpdate(long startTime, ReturnMessage message, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onRouteUpdate");

            for (TxMapSurface mapSurface : mapSurfaces) {
                // Each surface gets the recalculated plan plus the style for the current main
                // route ID, which is read from the visitor for every surface.
                mapSurface.getMapController().addRoute(routePlanVisitor.getCurrentRoutePlan());
                mapSurface.getMapController().setRouteStyleFile(routePlanVisitor.getNaviStatus().getCurrentMainRouteId());
            }
        }

        // 面板路线更新（时间、交通播报）
        @Override
        public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().getMapViewOperator().getCarMapRouteManager().updateRouteExplainInfo(routeExplainInfo);
            }
        }

        // 更新路段信息
        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo brief, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onSegmentUpdate");

            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().updateGuidance(brief);
            }
        }

        // 结束后回调
        @Override
        public void onStopped(ReturnMessage message, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onStopped");

            // Drops the recommended POIs and clears their markers on every surface before the
            // surfaces leave navigation.
            recommendListener.onRecommendationsCleared();
            for (TxMapSurface mapSurface : mapSurfaces) {
                TxMapView mapController = mapSurface.getMapController();
                mapController.hideLocator();
                // Logo position 0 undoes the 1 set in onNaviStarted.
                mapController.setLogoPosition(0);
                if (mapSurface.getMapConfig().isEnableNaviStyle()) {
                    mapSurface.getCameraHelper().exitNaviMode();
                }
                // Interaction is turned off at stop whatever mapRotatable holds. Only
                // onNaviStarted applies mapRotatable.
                mapController.setInteractionEnabled(false);
                if (mapSurface.getMapConfig().isEnableTrafficEventIcon()) {
                    mapController.showTrafficEventIcon();
                }
                if (mapSurface.getMapConfig().isSynchronize2D3D()) {
                    // Synced surfaces return to the viewport mode stored in display settings, with
                    // false as the last argument.
                    mapSurface.getPresenter().onSurfaceModeChanged(mapSurface, SettingManager.MapDisplaySettings.getMapViewportMode(), false);
                }
                if (mapSurface.getMapConfig().isEnableJunctionMapDisplay()) {
                    // onEnlargeMapHide itself walks all surfaces and blanks the junction map on
                    // each one with junction display enabled. Here it runs once per such surface.
                    onEnlargeMapHide();
                }
            }
        }

        @Override
        public void onResetRouteCameraList(RouteCameraRefreshInfo mapRefreshRouteCamerainfo) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().updateSafetyCameraRawData(mapRefreshRouteCamerainfo);
            }
        }

        @Override
        public void onRouteDeleted(ArrayList<String> routeIds) {
            TLog.d(TAG, "onRouteDeleted");
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().setRoutePaths(routeIds);
            }
        }

        @Override
        public void onMainRouteChanged(String routeId, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onMainRouteChanged: " + routeId);
            // An empty or null route ID leaves every surface's route style as it was.
            if(!TextUtils.isEmpty(routeId)) {
                for (TxMapSurface mapSurface : mapSurfaces) {
                    mapSurface.getMapController().setRouteStyleFile(routeId);
                }
            }
        }

        @Override
        public void onCompanionRouteUpdate(RouteUpdateData routeUpdateData, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onCompanionRouteUpdate");
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().updateCompanionExplain(routeUpdateData.routePlanVisitor, routeUpdateData.explainInfo);
            }
        }

        @Override
        public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor, ResourceVisitor routePlanVisitor) {
            TLog.d(TAG, "onRouteConditionUpdate");

            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().updateRouteTrafficData(routeUpdateVisitor);
            }
        }

        // 更新当前沿途红绿灯信息
        @Override
        public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo info) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                // Only surfaces with the traffic light bubble enabled receive the countdown.
                if (mapSurface.getMapConfig().isEnableTrafficLightBubble()) {
                    TLog.d(TAG, "onEnlargeMapShow enable = " + mapSurface.getMapConfig().isEnableJunctionMapDisplay());
                    mapSurface.getMapController().updateLightCountdown(info);
                }
            }
        }

        @Override
        public boolean onEnlargeMapShow(EnlargeMapContent content) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                if (mapSurface.getMapConfig().isEnableJunctionMapDisplay()) {
                    TLog.d(TAG, "onEnlargeMapShow enable = " + mapSurface.getMapConfig().isEnableJunctionMapDisplay());
                    mapSurface.showJunctionMap(content);
                }
            }
            // Always returns false, after showing the junction map on the surfaces that enable it.
            return false;
        }

        @Override
        public boolean onEnlargeMapHide() {
            for (TxMapSurface mapSurface : mapSurfaces) {
                if (mapSurface.getMapConfig().isEnableJunctionMapDisplay()) {
                    // Hiding is done by passing null to showJunctionMap.
                    mapSurface.showJunctionMap(null);
                }
            }
            return false;
        }

        @Override
        public void onCameraHide(int[] index) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                // Passes the hidden camera indexes straight through as guide route indexes.
                mapSurface.getMapController().setGuideRouteIndexes(index);
            }
        }

        @Override
        public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIDs) {
            TLog.d(TAG, "onUpdateForbiddenRouteIDs");
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().setRoutePaths(forbiddenRouteIDs);
            }
        }
    };

    public ScrollListener rotationListener = new ScrollListener() {
        @Override
        public void onScroll(float rotation, float tilt) {
            // When rotation is disabled, the angle is neither applied nor cached. restoreMapState
            // then reapplies the last accepted angle.
            if(!mapRotatable) {
                return;
            }
            viewRotation = rotation;
            viewTilt = tilt;
            for (TxMapSurface mapSurface : mapSurfaces) {
                updateViewAngle(mapSurface, viewRotation, viewTilt);
            }
        }
    };

    public CruiseEventListener cruiseEventListener = new CruiseEventListener() {
        @Override
        public void onStarted(ReturnMessage message, ResourceVisitor routePlanVisitor) {
            // A failed cruise start leaves the surfaces untouched. On success, each surface goes
            // through onMapTap.
            if (message.errorCode != 0) {
                return;
            }
            for (TxMapSurface mapSurface : mapSurfaces) {
                TxMapView mapController = mapSurface.getMapController();
                mapSurface.getPresenter().onMapTap(mapController);
            }
        }

        @Override
        public void onStopped(ReturnMessage message) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getPresenter().onSurfaceReleased(mapSurface);
            }
        }

        @Override
        public void onResetRouteCameraList(RouteCameraRefreshInfo mapRefreshRouteCamerainfo) {
            // Cached after the base handler runs, so restoreMapState and onCameraHide work on the
            // latest camera list.
            super.onResetRouteCameraList(mapRefreshRouteCamerainfo);
            cameraRefreshInfo = mapRefreshRouteCamerainfo;
        }

        @Override
        public int onHideTrafficEventPoint(TrafficEventInfo info) {
            // setTrafficEvents takes a list, so the single event is wrapped in a one-element list.
            ArrayList<TrafficEventInfo> infos = new ArrayList<>();
            infos.add(info);

            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().setTrafficEvents(infos);
            }

            return super.onHideTrafficEventPoint(info);
        }

        @Override
        public boolean onTrafficEventUpdate(TrafficJamInfo info) {
            // Cached before delegating so restoreMapState can redraw the jam info. The base class
            // result is returned unchanged.
            trafficJamInfo = info;
            return super.onTrafficEventUpdate(info);
        }

        @Override
        public void onTrafficEventHide() {
            super.onTrafficEventHide();
            trafficJamInfo = null;
        }

        @Override
        public void onWarningTipShow(WarningSignInfo info) {
            warningSignInfo = info;
        }

        @Override
        public void onWarningTipHide() {
            warningSignInfo = null;
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo brief, ResourceVisitor routePlanVisitor) {
            // Cruise segment updates go to the base handler first, then to every surface.
            super.onSegmentUpdate(brief);
            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().updateGuidance(brief);
            }
        }

        @Override
        public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo info) {
            for (TxMapSurface mapSurface : mapSurfaces) {
                if (mapSurface.getMapConfig().isEnableTrafficLightBubble()) {
                    TLog.d(TAG, "onEnlargeMapShow enable = " + mapSurface.getMapConfig().isEnableJunctionMapDisplay());
                    mapSurface.getMapController().updateLightCountdown(info);
                }
            }
        }

        @Override
        public void onTrafficEventPointsUpdate(ArrayList<TrafficEventInfo> trafficEventInfos, ResourceVisitor routePlanVisitor) {
            super.onTrafficEventPointsUpdate(trafficEventInfos);

            for (TxMapSurface mapSurface : mapSurfaces) {
                mapSurface.getMapController().updateTrafficEvents(trafficEventInfos);
            }
        }

        @Override
        public void onCameraHide(int[] index) {
            super.onCameraHide(index);
            // Removes from the cached list every camera whose id appears in index, so
            // restoreMapState does not redraw cameras already hidden. With cameras 5, 7 and 9 and
            // index {7}, the cache keeps 5 and 9.
            if (cameraRefreshInfo != null && cameraRefreshInfo.cameras != null) {
                Iterator<RouteCameraInfo> iterator = cameraRefreshInfo.cameras.iterator();
                while (iterator.hasNext()) {
                    RouteCameraInfo next = iterator.next();
                    for (int i : index) {
                        if (next.id == i) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    };

    public MapSurfaceEventController() {
        // No listeners are attached here. registerListeners runs from onPanguInitSuccessListener
        // once that init stage reports success.
        NaviInitializer.addNaviInitListener(this);
    }

    /**
     * 添加mapSurface
     */
    public synchronized void addMapSurface(TxMapSurface mapSurface) {
        // Null and already-present surfaces are ignored, so no surface can enter the list twice
        // through this method.
        if (mapSurface == null || mapSurfaces.contains(mapSurface)) {
            return;
        }
        TxMapView mapController = mapSurface.getMapController();
        // The compass is set to not always visible before the surface joins the list. A surface
        // without a map controller is still added.
        if (mapController != null) {
            mapController.setCompassAlwaysVisible(false);
        }
        mapSurfaces.add(mapSurface);
    }

    /**
     * 移除mapSurface
     */
    public synchronized void removeMapSurface(TxMapSurface mapSurface) {
        mapSurfaces.remove(mapSurface);
        // Also detaches that surface's recommendation layer, if it has one.
        removeMarkerManager(mapSurface);
    }

    public final void updateViewAngle(TxMapSurface mapSurface, float rotation, float tilt) {
        // A rotation of exactly 0 sends nothing, even if tilt changed. Surfaces that don't sync
        // 2D/3D, and whose default head mode differs from the cruise default viewport mode, get
        // tilt 0: rotation 30 and tilt 45 reach onMapScroll as 30 and 0.
        if (rotation != 0) {
            if (!mapSurface.getMapConfig().isSynchronize2D3D()) {
                if(mapSurface.getMapConfig().getDefaultHeadMode() != SettingKey.SettingKeyMapStatus.DEFAULT_VIEWPORT_MODE_IN_CRUISE) {
                    tilt = 0;
                }
            }
            mapSurface.getPresenter().onMapScroll(mapSurface.getMapController(), rotation, tilt);
        }
    }

    public final void registerListeners() {
        // Attaches every listener field. The POI and rotation listeners are set through setters;
        // the rest are added to their managers.
        ThemeManager.getInstance().addObserver(this);
        MapSharedStatusManager.getInstance().addStatusListener(trafficStatusListener);
        NaviSceneManager.getInstance().addNaviListener(naviEventListener);
        NaviSceneManager.getInstance().addCruiseListener(cruiseEventListener);
        LocationController.getInstance().registerMatchLocationListener(matchLocationListener);
        MapSharedStatusManager.getInstance().addLayerListener(headingModeListener);
        MapSharedStatusManager.getInstance().setPoiListener(recommendListener);
        MapSharedStatusManager.getInstance().setNavigationListener(rotationListener);
        NaviInfoSharedManager.getInstance().addViaPointListener(viaPointListener);
    }

    public final void restoreRecommendations() {
        // Replays the cached list through the same listener, so any missing per-surface layer is
        // recreated and markers are rebuilt. It then reapplies the stored focus.
        if (recommendPois != null) {
            recommendListener.onRecommendationsUpdated(recommendPois);
            recommendListener.onPoiFocused(focusedPoi);
        }
    }

    public final void updateGpsState(boolean isAvailable) {
        // Only a change triggers the style update, and it then goes to every surface.
        if(gpsAvailable != isAvailable) {
            TLog.d(TAG, "updateGpsState isAvailable: " + isAvailable);
            gpsAvailable = isAvailable;
            for (TxMapSurface mapSurface : mapSurfaces) {
                updateGpsStyle(mapSurface);
            }
        }
    }

    public void updateGpsStyle(TxMapSurface mapSurface) {
        // The locator style name follows gpsAvailable. The compass is then shown or hidden per
        // surface config when a locator exists.
        String styleName = gpsAvailable ?
                "normal" : "normaldisable";
        mapSurface.getMapController().showGameIpLocator(styleName);
        Locator locator = mapSurface.getMapController().getLocator();
        if (locator != null) {
            locator.setCompassVisible(mapSurface.getMapConfig().isEnableLocatorCompass());
        }
    }

    public final void updateMatchLocation(MatchLocation location) {
        PosPoint posPoint = location.getRoadMatchResult().getMatchPos();
        int status = NaviSceneManager.getInstance().getSceneTypeCode();
        // GPS counts as available when the fix reports availability above 0 or the location is
        // simulated. The GPS state is updated before the scene check, so it applies in every
        // scene.
        boolean isGpsEnable = location.getExtraInfo().getLocationAvailable() > 0 || LocationController.getInstance().isSimulateLocation2();
        updateGpsState(isGpsEnable);
        // For scene type codes 1 and 2, this method does not move the locator.
        if(status == 1 || status == 2) {
            return;
        }
        GeoCoordinate coordinate = posPoint.getGeoCoordinate();
        // The matched position passes through getLegalGeoCoordinate before it reaches each
        // surface's locator, along with the matched course and accuracy.
        GeoCoordinate geoCoordinate = LocationController.getLegalGeoCoordinate(coordinate.getLng(), coordinate.getLat());
        for (TxMapSurface mapSurface : mapSurfaces) {
            mapSurface.getMapController().updateLocator(geoCoordinate, posPoint.getCourse(),
                    posPoint.getPosAcc(), true);
        }
        TLog.d(TAG, "geoCoordinate: " + geoCoordinate);
    }

    @Override
    public void onConfigInitSuccessListener() {
    }

    @Override
    public void onPanguInitSuccessListener() {
        TLog.e(TAG, "onPanguInitSuccessListener");
        // Attaches all listeners once the Pangu stage is ready. The other init callbacks do
        // nothing.
        registerListeners();
    }

    @Override
    public void onMapInitSuccessListener() {
    }

    @Override
    public void onAllInitSuccessListener() {
    }

    @Override
    public void onThemeUpdate() {
        for (TxMapSurface mapSurface : mapSurfaces) {
            TLog.e(TAG, "mapType = " + mapSurface.getMapType() + ", styleMode = " + mapSurface.getMapConfig().getStyleMode());
            // Only surfaces that sync style mode follow theme changes. They reload their style,
            // resume, and then get the locator style set again from gpsAvailable.
            if (mapSurface.getMapConfig().isSynchronizeStyleMode()) {
                mapSurface.getCameraHelper().reloadMapStyle();
                mapSurface.getMapController().onResume();
                //地标样式
                updateGpsStyle(mapSurface);
            }
        }
    }

    public void removeMarkerManager(TxMapSurface mapSurface) {
        // remove returns the layer so it can be detached. A surface without a layer is a no-op.
        AbstractMarkerLayer manager = markerManagers.remove(mapSurface.getSurfaceId());
        if (manager != null) {
            manager.detach();
        }
    }

    public void refreshRecommendations(TxMapSurface mapSurface) {
        // Dropping the layer first makes restoreRecommendations build a new one for this surface
        // through createLayer, while other surfaces reuse theirs.
        removeMarkerManager(mapSurface);
        restoreRecommendations();
    }

    public void restoreMapState() {
        // Replays the cached cruise state per surface in this order: onMapTap, then cameras when
        // the list is non-empty, jam info, the warning tip, and last the stored view angle.
        for (TxMapSurface mapSurface : mapSurfaces) {
            TxMapView mapController = mapSurface.getMapController();
            mapSurface.getPresenter().onMapTap(mapController);
            if (cameraRefreshInfo != null && cameraRefreshInfo.cameras != null && !cameraRefreshInfo.cameras.isEmpty()) {
                mapController.updateSafetyCameraRawData(cameraRefreshInfo);
            }
            if (trafficJamInfo != null) {
                mapController.updateTrafficJamInfo(trafficJamInfo);
            }
            if (warningSignInfo != null) {
                mapController.updateWarningTipBubble(warningSignInfo);
            }
            updateViewAngle(mapSurface, viewRotation, viewTilt);
        }
    }

    public void onNaviStarted(ResourceVisitor routePlanVisitor) {
        // The navigation viewport mode is read once and used for every surface that syncs 2D/3D.
        int mapViewportMode = SettingManager.MapDisplaySettings.getMapViewportModeInNavi();
        for (TxMapSurface mapSurface : mapSurfaces) {
            TxMapView mapController = mapSurface.getMapController();
            // Logo position 1 is set at start; onStopped resets it to 0.
            mapController.setLogoPosition(1);
            mapController.addRoute(routePlanVisitor.getCurrentRoutePlan());
            String routeId = routePlanVisitor.getNaviStatus().getCurrentMainRouteId();
            TLog.d(TAG, "onStarted routeId=" + routeId + " headMode=" + mapViewportMode + "surfaceid=" + mapSurface.getSurfaceId());
            mapController.setSelectedRouteId(routeId);

            // 申请路线后，需要对路线进行一次更新路况，保证启动后路况正常显示
            RouteUpdateVisitor routeUpdateVisitor = routePlanVisitor.getNaviStatus().getRouteUpdateVisitor();
            // A null update visitor skips the traffic refresh, but the route is still drawn.
            if (routeUpdateVisitor != null) {
                TLog.d(TAG, "onStartRoute updateRouteTrafficData. mapSurface.Id=" + mapSurface.getSurfaceId());
                mapController.updateRouteTrafficData(routeUpdateVisitor);
            }
            mapController.setCompassAlwaysVisible(false);
            mapSurface.getMapController().clearCache();
            mapSurface.getMapController().hideTrafficEventIcon();
            mapSurface.getMapController().startNavigation();
            // Only surfaces with navi style enabled enter the navi camera mode. After that, map
            // type 4 selects mode 1 and every other type mode 0.
            if (mapSurface.getMapConfig().isEnableNaviStyle()) {
                mapSurface.getCameraHelper().enterNaviMode();
            }
            //地图模式
            mapSurface.getMapController().setMode(mapSurface.getMapType() == 4 ? 1 : 0);
            // Layer level 1 is enabled only when satellite debug is on and the navigation mode
            // feature equals 2.
            mapSurface.getMapController().setLayerLevel(1, AppUtils2.isSatelliteDebugOn() && SettingManager.NaviSettings.getNaviModeFeature() == 2);
            // Interaction follows mapRotatable as it stands when navigation starts.
            mapSurface.getMapController().setInteractionEnabled(mapRotatable);
            if (mapSurface.getMapConfig().isSynchronize2D3D()) {
                mapSurface.getPresenter().onSurfaceModeChanged(mapSurface, mapViewportMode, true);
            } else {
                mapSurface.getPresenter().onSurfaceModeChanged(mapSurface, mapSurface.getMapConfig().getDefaultHeadMode(), true);
            }
        }
    }

    public void setRoutePaths(ArrayList<String> strings) {
        // A null list is ignored. An empty list is still passed to every surface.
        if (strings == null) {
            return;
        }
        for (TxMapSurface mapSurface : mapSurfaces) {
            mapSurface.getMapController().setRoutePaths(strings);
        }
    }

    public void setMapRotatable(boolean isEnable) {
        // Affects later rotationListener events and the next navigation start, not surfaces
        // already in navigation.
        mapRotatable = isEnable;
    }
}
