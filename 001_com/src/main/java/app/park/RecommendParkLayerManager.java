/*
 * Keeps the map layers used for recommended parking while navigating: park markers, their sub POI
 * markers, the destination marker, two elevator markers and a walking route line. getInstance
 * lazily creates one shared manager. init must run before the layer methods do anything, because
 * each method returns quietly while its layer field is null. Whether a floor label or indoor badge
 * is shown depends on isIndoorFloorActive, which compares the target building and floor with the
 * indoor map's active floor; updateIndoorViews re-runs that check. release detaches the layers and
 * drops the shared instance, so the next getInstance starts with no layers.
 */
package app.park;

import android.text.TextUtils;

import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.ParkWalkRouteLineLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.DestinationInNaviMarkerLayer;

import app.mapview.MapController;
import app.marker.AbstractMarkerLayer;
import app.marker.ElevatorLayer;
import app.marker.OverlayLayerManager;
import app.marker.RecommendationParkMarkerLayer;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendParkLayerManager {
    private static final String TAG = "RecommendParkLayerManager";
    /**
     * Created in init under the name "RecommendationPark"; handleRecommendParkMarkerClick compares
     * marker types against the same string.
     */
    public RecommendationParkMarkerLayer recommendParkLayer;
    /**
     * Created in init under the name "RecommendParkSubPoi", the type string the click handler
     * checks for sub POI markers.
     */
    public AbstractMarkerLayer recommendParkSubPoiLayer;
    public DestinationInNaviMarkerLayer destinationMarkerLayer;
    public ParkWalkRouteLineLayer walkRouteLayer;
    public ElevatorLayer elevatorLayer;
    /**
     * Elevator marker added when a recommended park marker is clicked; it is separate from
     * elevatorMarker, though both live on elevatorLayer.
     */
    public Marker destinationElevatorMarker;
    public MainNaviViewApi navigationScene;
    /**
     * Marker for destinationElevatorInfo, created by refreshElevatorMarker and cleared together
     * with that info in removeElevatorMarker.
     */
    public Marker elevatorMarker;
    /**
     * Set by showDestinationElevatorMarker; refreshElevatorMarker draws it, and
     * updateElevatorFloorInfo keeps its floor flag current.
     */
    public ElevatorPoiInfo destinationElevatorInfo;
    public static RecommendParkLayerManager instance;

    /**
     * Creates the manager on the first call and returns the same one until release clears it.
     */
    public static RecommendParkLayerManager getInstance() {
        if (instance == null) {
            instance = new RecommendParkLayerManager();
        }
        return instance;
    }

    /**
     * Refresh recommend park markers
     */

    public void refreshRecommendParkMarkers(List<PoiParkInfo> parkInfoList, Map<String, PoiDynamic> dynamicInfo) {
        // Old markers are cleared and the dynamic info is set before createMarkers is called.
        // Group mode is left as it was, so an earlier highlighted refresh keeps it on until
        // clearRecommendParkLayers.
        if (recommendParkLayer != null) {
            recommendParkLayer.clearMarkers();
            recommendParkLayer.setDynamicInfos(dynamicInfo);
            recommendParkLayer.createMarkers(parkInfoList);
        }
    }

    /**
     * Refresh recommend park markers with group mode enabled
     */

    public void refreshRecommendParkMarkersHighlighted(List<PoiParkInfo> parkInfoList, Map<String, PoiDynamic> dynamicInfo) {
        if (recommendParkLayer != null) {
            recommendParkLayer.clearMarkers();
            // Group mode stays on after this call; only clearRecommendParkLayers turns it off
            // again.
            recommendParkLayer.setGroupMode(true);
            recommendParkLayer.setDynamicInfos(dynamicInfo);
            recommendParkLayer.createMarkers(parkInfoList);
        }
    }

    /**
     * show end sub poi markers
     */
    public void showEndSubPoiMarkers(List<PoiParkInfo> parkInfos) {
        // Without init the sub POI markers are skipped and only logged, not queued.
        if (recommendParkSubPoiLayer == null) {
            TLog.d(TAG, "showEndSubPoiMarker mRecommendParkSubPoiMarkerLayer is null");
            return;
        }
        recommendParkSubPoiLayer.createMarkers(parkInfos);
    }

    /**
     * Show the marker of the selected recommend park
     */
    public void handleRecommendParkMarkerClick(Marker marker, PoiParkInfo poiParkInfo) {
        // The two type strings below are the layer names used in init; a marker of any other type
        // only gets the highlight reset.
        OverlayLayerManager.resetHighlights();
        MarkerPoiInfo poiInfo = (MarkerPoiInfo) marker.getTag();
        if (poiInfo.getType().equals("RecommendationPark")) {
            if (recommendParkLayer != null) {
                recommendParkLayer.reloadMarker(marker, true);
                if (poiParkInfo != null) {
                    // The previous click's elevator marker is removed first. If
                    // convertToElevatorPoiInfo returns null (no inner info, or a parking area type
                    // other than "2"), none is added back.
                    removeDestinationElevatorMarker();
                    ElevatorPoiInfo elevatorPoiInfo = convertToElevatorPoiInfo(poiParkInfo, false);
                    addDestinationElevatorMarker(elevatorPoiInfo);
                }
            }
        } else if (poiInfo.getType().equals("RecommendParkSubPoi")) {
            if (recommendParkSubPoiLayer != null) {
                recommendParkSubPoiLayer.reloadMarker(marker, true);
            }
        }
    }


    /**
     * show destination marker
     */
    public void showDestinationMarker(PoiInfo poiInfo, boolean visible) {
        if (destinationMarkerLayer == null) {
            return;
        }

        try {
            // clear previous marker
            destinationMarkerLayer.clear();
            // The indoor badge flag is computed from the new POI and set on the layer before
            // showMarker is called.
            boolean canShowIndoorView = shouldShowIndoorView(poiInfo.indoorInfo);
            destinationMarkerLayer.setCanShowIndoorView(canShowIndoorView);

            BaseOverlay overlay = destinationMarkerLayer.showMarker(poiInfo, 2);
            if (overlay != null) {
                overlay.setVisible(visible);
                TLog.d(TAG, "showDestinationMarker marker id is " + overlay.getId()+"destinationMarkerVisible: "+visible);
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown. A null poiInfo also ends up here, after the old
            // marker has already been cleared.
            TLog.e(TAG, "Error showing destination marker: " + e.getMessage(), e);
        }
    }

    /**
     * 判断是否展示室内角标
     */
    public final boolean shouldShowIndoorView(IndoorInfo indoorInfo) {
        // True only for a POI with a building id and a non-blank floor name whose floor is not the
        // indoor map's active one. Example: buildId "B" with floorName "F2" gives false while
        // building B is drawn at floor F2, and true once the active floor becomes F1 or another
        // building is drawn.
        if (indoorInfo != null && !TextUtils.isEmpty(indoorInfo.buildId)) {
            if (indoorInfo.floorName != null && !indoorInfo.floorName.trim().isEmpty()) {
                // 当前楼层不匹配，返回 true
                return !isIndoorFloorActive(indoorInfo.buildId, indoorInfo.floorName);
            }
        }
        return false;
    }

    /**
     * Sync the floor info flag of the destination elevator marker and reload it
     */
    public final void updateElevatorFloorInfo() {
        // Recomputes the floor label flag and reloads the marker only when the flag has changed,
        // so repeated calls from updateIndoorViews do not redraw.
        if (destinationElevatorInfo == null) return;
        boolean showFloorInfo = shouldShowFloorInfo(destinationElevatorInfo);
        if (destinationElevatorInfo.isShowFloorInfo() == showFloorInfo) {
            return;
        }
        destinationElevatorInfo.setShowFloorInfo(showFloorInfo);
        if (elevatorLayer != null && elevatorMarker != null) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) elevatorMarker.getTag();
            // The flag is also written to the ElevatorPoiInfo held in the marker's tag before the
            // marker is reloaded.
            if (markerPoiInfo != null && markerPoiInfo.getPoiInfo() instanceof ElevatorPoiInfo) {
                ((ElevatorPoiInfo) markerPoiInfo.getPoiInfo()).setShowFloorInfo(showFloorInfo);
                elevatorLayer.reloadMarker(elevatorMarker, true);
            }
        }
    }

    /**
     * clear destination marker
     */
    public void clearDestinationMarker() {
        if (destinationMarkerLayer != null) {
            TLog.d(TAG, "clearDestinationMarker");
            destinationMarkerLayer.clear();
        }
    }

    /**
     * Clear all the recommend park markers
     */
    public void clearRecommendParkLayers() {
        // Turns group mode off and clears the park and sub POI markers, but leaves both elevator
        // markers in place.
        if (recommendParkLayer != null) {
            recommendParkLayer.setGroupMode(false);
            if (recommendParkLayer.getMarkers() != null) {
                recommendParkLayer.clearMarkers();
            }
        }

        if (recommendParkSubPoiLayer != null) {
            recommendParkSubPoiLayer.clear();
        }
    }

    /**
     * Clear the recommend park layers and the destination elevator marker
     */
    public void resetRecommendParkLayers() {
        // Calls clear() on both layers instead of clearMarkers, leaves group mode unchanged, and
        // removes the elevator marker added by a park click; elevatorMarker is kept.
        if (recommendParkLayer != null) {
            recommendParkLayer.clear();
        }

        if (recommendParkSubPoiLayer != null) {
            recommendParkSubPoiLayer.clear();
        }

        removeDestinationElevatorMarker();
    }

    public void hideRecommendParkMarkers() {
        if (recommendParkLayer != null) {
            recommendParkLayer.hide();
        }
        if (recommendParkSubPoiLayer != null) {
            recommendParkSubPoiLayer.hide();
        }
    }

    public void hideElevatorMarker() {
        // Hides the whole elevator layer, which holds destinationElevatorMarker too, but only when
        // elevatorMarker exists.
        if (elevatorLayer != null && elevatorMarker != null) {
            elevatorLayer.hide();
        }
    }

    /**
     * Show or hide recommend park layers
     */
    public void setRecommendParkLayersVisible(boolean visible) {
        if (recommendParkLayer != null) {
            if (visible) {
                recommendParkLayer.show();
            } else {
                recommendParkLayer.hide();
            }
        }

        if (recommendParkSubPoiLayer != null) {
            if (visible) {
                recommendParkSubPoiLayer.show();
            } else {
                recommendParkSubPoiLayer.hide();
            }
        }
    }

    /**
     * Highlight the specified recommend car park
     */
    public void highlightRecommendPark(PoiParkInfo parkInfo) {
        // Each marker whose POI id equals parkInfo.uid is passed to
        // handleRecommendParkMarkerClick, the same path a tap takes.
        if (parkInfo == null) {
            TLog.d(TAG, "[Indoor] highLightRecParkMarker poiParkInfo is null");
            return;
        }
        TLog.d(TAG, "[Indoor] highLightRecParkMarker " + parkInfo.uid + " , name : " + parkInfo.name);
        if (recommendParkLayer != null) {
            List<Marker> markers = recommendParkLayer.getMarkers();
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    MarkerPoiInfo poiInfo = (MarkerPoiInfo) marker.getTag();
                    PoiInfo tmpPoiInfo = poiInfo.getPoiInfo();
                    if (TextUtils.equals(tmpPoiInfo.getPoiId(), parkInfo.uid)) {
                        handleRecommendParkMarkerClick(marker, parkInfo);
                    }
                }
            }
        }
    }

    /**
     * show elevator marker
     */
    public void refreshElevatorMarker() {
        if (elevatorLayer != null) {
            // Creates the marker once, when info exists and none is drawn; in every other case,
            // including no info at all, it only shows the elevator layer.
            if (destinationElevatorInfo != null && elevatorMarker == null) {
                elevatorMarker = elevatorLayer.createMarker(destinationElevatorInfo);
            } else {
                elevatorLayer.show();
            }
        }
    }

    public void removeElevatorMarker() {
        // The stored info is cleared only together with an existing marker; when there is no
        // marker, destinationElevatorInfo is kept.
        if (elevatorLayer != null && elevatorMarker != null) {
            elevatorLayer.removeMarker(elevatorMarker);
            elevatorMarker = null;
            destinationElevatorInfo = null;
        }
    }

    public void showDestinationElevatorMarker(PoiParkInfo parkInfo) {
        // Only prepares destinationElevatorInfo. The marker is drawn later by
        // refreshElevatorMarker, which finds elevatorMarker null after the removal here.
        removeElevatorMarker();
        if (parkInfo == null) {
            return;
        }
        TLog.d(TAG, "showDestinationElevatorMarker poiParkInfo:" + parkInfo);
        ElevatorPoiInfo elevatorPoiInfo = convertToElevatorPoiInfo(parkInfo, true);
        if (elevatorPoiInfo != null) {
            boolean showFloorInfo = shouldShowFloorInfo(elevatorPoiInfo);
            elevatorPoiInfo.setShowFloorInfo(showFloorInfo);
            elevatorPoiInfo.setDestination(true);
            destinationElevatorInfo = elevatorPoiInfo;
        }
    }

    /**
     * A null argument gives false; otherwise the result is the inverse of isIndoorFloorActive,
     * with no blank floor name check.
     */
    public final boolean shouldShowFloorInfo(ElevatorPoiInfo elevatorPoiInfo) {
        if (elevatorPoiInfo == null) {
            return false;
        }
        return !isIndoorFloorActive(elevatorPoiInfo.getBuildingId(), elevatorPoiInfo.getFloorName());
    }

    public void removeDestinationElevatorMarker() {
        // Only the click elevator marker is removed; elevatorMarker and its info stay.
        if (elevatorLayer == null) return;
        if (destinationElevatorMarker != null) {
            elevatorLayer.removeMarker(destinationElevatorMarker);
            destinationElevatorMarker = null;
        }
    }

    public void addDestinationElevatorMarker(ElevatorPoiInfo elevatorPoiInfo) {
        if (elevatorPoiInfo == null) {
            return;
        }
        if (elevatorLayer != null) {
            // Overwrites destinationElevatorMarker without removing an existing one, so callers
            // remove it first, as handleRecommendParkMarkerClick does.
            destinationElevatorMarker = elevatorLayer.createMarker(elevatorPoiInfo);
        }
    }

    public void showWalkRoute(List<GeoCoordinate> coords) {
        ParkWalkRouteLineLayer layer = getWalkRouteLayer();
        if (layer == null) {
            TLog.d(TAG, "showWalkRoute: layer null");
            return;
        }

        // Delegates to the lazily found layer; with no main scene map the route is skipped and
        // only logged.
        layer.showWalkRoute(coords);
    }

    public void clearWalkRoute() {
        ParkWalkRouteLineLayer layer = getWalkRouteLayer();
        if (layer == null) {
            return;
        }
        layer.clearWalkRoute();
    }

    public ElevatorPoiInfo convertToElevatorPoiInfo(PoiParkInfo poiInfo, boolean isDestination) {
        // Returns null when the inner info is missing or parkingAreaType is not "2". The id is
        // "lat_lng": latitude 1.5 and longitude 2.5 give "1.5_2.5". The name is set only from
        // destPois or the tag rule below.
        ElevatorPoiInfo elevatorPoiInfo = new ElevatorPoiInfo();
        elevatorPoiInfo.setMasterUid(poiInfo.uid);
        PoiParkInfo.PoiInnerInfo innerInfo = poiInfo.poiInnerInfo;
        if (innerInfo == null) {
            TLog.e(TAG, "convertToElevatorPoiInfo poiInnerInfo is null");
            return null;
        }
        boolean isCanWalk = innerInfo.parkingAreaType != null && innerInfo.parkingAreaType.equals("2");
        if (!isCanWalk) {
            return null;
        }
        ArrayList<PoiParkInfo.PoiShortInfo> list = innerInfo.destPois;
        if (list != null && list.size() > 0) {
            StringBuilder name = new StringBuilder();
            name.append("乘此电梯去往");
            // With more than two destination POIs, the first two short names are joined by a
            // comma, so A, B, C gives the prefix plus "A,B". With one or two entries, only the
            // first is used.
            if (innerInfo.destPois.size() > 2) {
                name.append(innerInfo.destPois.get(0).shortName + ",");
                name.append(innerInfo.destPois.get(1).shortName);
            } else {
                name.append(innerInfo.destPois.get(0).shortName);
            }
            elevatorPoiInfo.setPoiName(name.toString());
        }
        // For a non-destination park whose recommendTag equals the fixed tag literal, the name
        // built from destPois is replaced with the elevator_poi_name_park_area string resource.
        if (!isDestination && !TextUtils.isEmpty(poiInfo.poiInnerInfo.recommendTag)
                && "最近".equals(poiInfo.poiInnerInfo.recommendTag)) {
            elevatorPoiInfo.setPoiName(AppUtils2.getAppContext().getString(R.string.elevator_poi_name_park_area));
        }
        GeoCoordinate geoCoordinate = new GeoCoordinate();
        geoCoordinate.setLat(innerInfo.elevatorLat);
        geoCoordinate.setLng(innerInfo.elevatorLng);
        String id = innerInfo.elevatorLat + "_" + innerInfo.elevatorLng;
        elevatorPoiInfo.setFloorName(innerInfo.floorName);
        elevatorPoiInfo.setBuildingId(innerInfo.buildingId);
        elevatorPoiInfo.setCoordinate(geoCoordinate);
        elevatorPoiInfo.setPoiId(id);
        return elevatorPoiInfo;
    }

    public final ParkWalkRouteLineLayer getWalkRouteLayer() {
        // Looks the layer up on first use and caches it, so the walk route still works when init
        // ran before the main scene map existed.
        if (walkRouteLayer == null && navigationScene != null && navigationScene.getMainSceneMap() != null) {
            walkRouteLayer = navigationScene.getMainSceneMap().getMap().getCustomLayerController()
                    .getCustomLayer(ParkWalkRouteLineLayer.class);
        }
        return walkRouteLayer;
    }

    /**
     * Each layer is created only while its field is null, so repeated calls keep existing layers
     * and only replace navigationScene.
     */
    public void init(MapController naviMapController, MainNaviViewApi navigationScene) {
        this.navigationScene = navigationScene;
        if (recommendParkLayer == null) {
            recommendParkLayer = (RecommendationParkMarkerLayer) OverlayLayerManager.createLayer(
                    "RecommendationPark", naviMapController);
        }
        // The destination and walk route layers come from the main scene map's custom layer
        // controller and stay null while that map is absent.
        if (destinationMarkerLayer == null && this.navigationScene.getMainSceneMap() != null) {
            destinationMarkerLayer = this.navigationScene.getMainSceneMap().getMap().getCustomLayerController()
                    .getCustomLayer(DestinationInNaviMarkerLayer.class);
        }
        if (recommendParkSubPoiLayer == null) {
            recommendParkSubPoiLayer = OverlayLayerManager.createLayer(
                    "RecommendParkSubPoi", naviMapController);
        }
        if (elevatorLayer == null) {
            elevatorLayer = (ElevatorLayer) OverlayLayerManager.createLayer(
                    "Elevator", naviMapController);
        }

        if (walkRouteLayer == null && (navigationScene != null && navigationScene.getMainSceneMap() != null)) {
            walkRouteLayer = navigationScene.getMainSceneMap().getMap().getCustomLayerController()
                    .getCustomLayer(ParkWalkRouteLineLayer.class);
        }
    }

    /**
     * Afterwards every layer field is null and getInstance returns a new manager that needs init
     * again. The destination layer is removed, while the walk route layer is only cleared.
     */
    public void release() {
        // Release the marker layers for recommended parking and walking paths.
        if (recommendParkLayer != null) {
            recommendParkLayer.detach();
            recommendParkLayer = null;
        }
        if (recommendParkSubPoiLayer != null) {
            recommendParkSubPoiLayer.detach();
            recommendParkSubPoiLayer = null;
        }
        if (destinationMarkerLayer != null) {
            destinationMarkerLayer.remove();
            destinationMarkerLayer = null;
        }
        if (elevatorLayer != null) {
            elevatorLayer.detach();
            elevatorLayer = null;
        }
        if (walkRouteLayer != null) {
            walkRouteLayer.clearWalkRoute();
            walkRouteLayer = null;
        }
        instance = null;
    }

    public ElevatorPoiInfo getDestinationElevatorInfo() {
        return destinationElevatorInfo;
    }

    /**
     * True when the indoor map is drawable and its building id and active floor name both equal
     * the arguments; TextUtils.equals treats two nulls as equal.
     */
    public final boolean isIndoorFloorActive(String buildingId, String floorName) {
        BuildingIndoorInfo buildingIndoorInfo = NaviSceneManager.getInstance().getSceneMap().getIndoorLayerController().getBuildingIndoorInfo();
        return buildingIndoorInfo.isIndoorDrawable() && TextUtils.equals(buildingIndoorInfo.getBuildingId(), buildingId) && TextUtils.equals(buildingIndoorInfo.getActiveFloorName(), floorName);
    }

    /**
     * 通知室内UI更新展示
     */
    public void updateIndoorViews() {
        // Re-runs the indoor badge check for each destination marker, reloads it with its current
        // selection, then re-syncs the elevator floor label. Markers without a tag, POI or indoor
        // info are skipped.
        if (destinationMarkerLayer == null) {
            return;
        }

        List<Marker> markers = destinationMarkerLayer.getMarkerList();
        if (markers == null || markers.isEmpty()) {
            return;
        }

        for (Marker marker : markers) {
            MarkerPoiInfo data = (MarkerPoiInfo) marker.getTag();
            if (data == null) {
                continue;
            }
            PoiInfo poiInfo = data.getPoiInfo();
            if (poiInfo == null) {
                continue;
            }
            IndoorInfo indoorInfo = poiInfo.indoorInfo;
            if (indoorInfo == null) {
                continue;
            }

            destinationMarkerLayer.setCanShowIndoorView(shouldShowIndoorView(indoorInfo));
            destinationMarkerLayer.reloadMarker(marker, data.isSelected());
            // This runs once per handled marker, but updateElevatorFloorInfo reloads only when the
            // flag changes, so the extra calls cause no redraw.
            updateElevatorFloorInfo();
        }
    }

    /**
     * 获取子POI图层的uid
     *
     * @return 子POI的uid
     */
    public String getSelectedSubPoiUid() {
        // Null before init creates the sub POI layer and after release.
        if (recommendParkSubPoiLayer != null) {
            return recommendParkSubPoiLayer.getLayerUid();
        }
        return null;
    }
}
