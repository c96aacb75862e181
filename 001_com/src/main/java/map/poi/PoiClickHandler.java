/*
 * Turns map tap callbacks into view actions for points of interest. Each handler first checks a
 * view state and its input, then builds a PoiInfo from the tap data. It then binds that info to an
 * existing favourite marker, shows a plain POI marker, or, for activity entries, moves the view to
 * that activity. Taps on blank map run a nearby search at the current map centre and preview the
 * first hit, falling back to a bare map point. The shared TimestampStore singleton is set from the
 * tile feature id on outdoor parking taps and reset by the other POI handlers.
 */
package map.poi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.util.PoiUtils2;

import parking.TimestampStore;

import search3.SearchModel;
import search3.SearchService2;

import org.json.JSONObject;

/**
 * Handles map tap interactions (POI click, map blank, 3D object, outdoor parking)
 * and dispatches them to the view layer for UI updates.
 */
public class PoiClickHandler implements MapTapListener {

    private static final String TAG = "m";

    /**
     * Supplies all map state and performs every UI change; the handler keeps no other state.
     */
    private PoiMapView mapView;
    private SearchService2 poiSearcher;

    public PoiClickHandler(@NonNull PoiMapView mapView) {
        this.mapView = mapView;
        // The searcher is created here rather than passed in, so each handler gets its own
        // SearchModel.
        this.poiSearcher = new SearchModel();
    }

    @Override
    public void onPoiTapped(@Nullable PoiInfo poiInfo) {
        // Unlike the other handlers, this one is gated on location being enabled, and it passes
        // the possibly null info straight to the view.
        if (!mapView.isLocationEnabled()) {
            return;
        }
        TimestampStore.getInstance().reset();
        mapView.focusPoi(poiInfo);
    }

    @Override
    public void onOutdoorParkingTapped(@Nullable OutdoorParkingTappedInfo info) {
        if (!mapView.isNightMode()) {
            return;
        }

        if (info == null) {
            TLog.w(TAG, "handlePoiClick: poiInfo == null");
            return;
        }

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(String.valueOf(info.getPoiId()));
        poiInfo.setPoiName(info.getPoiName());
        poiInfo.setPoiShowName(info.getPoiName());
        poiInfo.setCoordinate(info.getCoordinate());
        // Outdoor parking is the only tap that stores a timestamp; the POI and indoor handlers
        // reset it instead.
        TimestampStore.getInstance().setTimestamp(info.getTileFeatureId());
        // A favourite marker is reused only while the favourite layer is shown; otherwise a
        // separate POI marker is shown even when a favourite exists. A favourite marker that is
        // already selected is left as it is, so repeated taps on it do nothing.
        Marker marker = mapView.findFavoriteMarker(poiInfo);
        if (marker != null && SettingManager.LayerSettings.isFavoriteLayer()) {
            MarkerPoiInfo markerInfo = (MarkerPoiInfo) marker.getTag();
            if (markerInfo == null || !markerInfo.isSelected()) {
                mapView.bindMarkerPoi(marker, poiInfo);
            }
        } else {
            mapView.showPoiMarker(poiInfo);
        }
    }

    @Override
    public void onMapBlankTapped() {
        if (!mapView.isMapReady()) {
            return;
        }

        // The search uses the map centre, not the tapped point, and is skipped when the centre is
        // unavailable.
        GeoCoordinate centerCoordinate = mapView.getCenterCoordinate();
        if (centerCoordinate != null) {
            searchPoiAt(centerCoordinate, "none");
        }
    }

    @Override
    public void onMapPoiTapped(@Nullable com.tencent.mapsdk2.api.models.data.PoiInfo mapPoiInfo) {
        if (!mapView.isNightMode()) {
            return;
        }

        if (mapPoiInfo == null) {
            TLog.w(TAG, "handlePoiClick: poiInfo == null");
            return;
        }

        // Activity entries take priority: when the extra info carries an activity id, the view
        // moves to it and no marker is shown.
        String activityId = parseActivityId(mapPoiInfo.getExtInfo());
        if (!TextUtils.isEmpty(activityId)) {
            TLog.i(TAG, "handlePoiClick: city activity marker clicked, activityId="
                    + activityId);
            mapView.moveToPoi(activityId);
            return;
        }

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(mapPoiInfo.getStringPoiId());
        poiInfo.setPoiName(mapPoiInfo.getName());
        poiInfo.setPoiShowName(mapPoiInfo.getName());
        poiInfo.setCoordinate(mapPoiInfo.getCoordinate());
        poiInfo.setCoType(mapPoiInfo.getPoiType());
        TimestampStore.getInstance().reset();
        // Type 101 is also copied into the string poiType field, alongside the numeric coType set
        // above.
        if (mapPoiInfo.getPoiType() == 101) {
            poiInfo.poiType = "101";
        }
        Marker marker = mapView.findFavoriteMarker(poiInfo);
        if (marker != null && SettingManager.LayerSettings.isFavoriteLayer()) {
            MarkerPoiInfo markerInfo = (MarkerPoiInfo) marker.getTag();
            if (markerInfo == null || !markerInfo.isSelected()) {
                mapView.bindMarkerPoi(marker, poiInfo);
            }
        } else {
            mapView.showPoiMarker(poiInfo);
        }
    }

    @Override
    public void onIndoorTapped(@Nullable IndoorTappedInfo indoorTappedInfo) {
        if (!mapView.isNightMode()) {
            return;
        }

        if (indoorTappedInfo == null) {
            TLog.w(TAG, "handlePoiClick: poiInfo == null");
            return;
        }

        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiId(indoorTappedInfo.getPoiID());
        poiInfo.setPoiName(indoorTappedInfo.getPoiName());
        poiInfo.setPoiShowName(indoorTappedInfo.getPoiName());
        poiInfo.setCoordinate(indoorTappedInfo.getPoiCoordinate());
        TimestampStore.getInstance().reset();
        Marker marker = mapView.findFavoriteMarker(poiInfo);
        if (marker != null && SettingManager.LayerSettings.isFavoriteLayer()) {
            MarkerPoiInfo markerInfo = (MarkerPoiInfo) marker.getTag();
            if (markerInfo == null || !markerInfo.isSelected()) {
                mapView.bindMarkerPoi(marker, poiInfo);
            }
        } else {
            mapView.showPoiMarker(poiInfo);
        }
    }

    @Override
    public void onObject3DTapped(@Nullable Object3DInfo info, boolean inBuild) {
        if (!mapView.isNightMode()) {
            return;
        }
        if (info == null) {
            TLog.w(TAG, "handleObject3DPicked: info = null");
            return;
        }

        // Only taps inside a building go on, and the log below runs after that check.
        if (!inBuild) {
            return;
        }
        TLog.d(TAG, "handleObject3DPicked: info.type = " + info.type
                + ",info.generalModelTapInfo.type = "
                + (info.generalModelTapInfo == null ? "null" : info.generalModelTapInfo.type));

        // Both the object type and the model tap type must be 4; a null model tap info rejects the
        // tap.
        if (info.type != 4 || info.generalModelTapInfo == null
                || info.generalModelTapInfo.type != 4) {
            return;
        }

        // The view maps the object id to an activity id; an empty result does nothing.
        String activityId = mapView.getPerformanceUniqueId(info.objID);
        TLog.d(TAG, "handleObject3DPicked: info.objID = " + info.objID + ",activityId = " + activityId);
        if (!TextUtils.isEmpty(activityId)) {
            mapView.moveToPoi(activityId);
        }
    }

    // ── Activity ID extraction ──

    @Nullable
    private String parseActivityId(@Nullable String extInfo) {
        if (TextUtils.isEmpty(extInfo)) {
            return null;
        }
        try {
            JSONObject ext = new JSONObject(extInfo);
            JSONObject staticObj = ext.optJSONObject("static");
            if (staticObj == null) {
                return null;
            }
            JSONObject pickNameMap = staticObj.optJSONObject("pickNameMap");
            if (pickNameMap == null) {
                return null;
            }
            String clickBubbleV2 = pickNameMap.optString("clickBubblev2", "");
            if (TextUtils.isEmpty(clickBubbleV2)
                    || !clickBubbleV2.startsWith("carmap://map/act_detail")) {
                return null;
            }
            int idx = clickBubbleV2.indexOf("activity_id=");
            if (idx < 0) {
                return null;
            }
            String activityId = clickBubbleV2.substring(idx + "activity_id=".length());
            int ampIdx = activityId.indexOf('&');
            if (ampIdx >= 0) {
                activityId = activityId.substring(0, ampIdx);
            }
            return TextUtils.isEmpty(activityId) ? null : activityId;
        } catch (Exception e) {
            TLog.w(TAG, "parseActivityId: failed to parse extInfo, " + e.getMessage());
            return null;
        }
    }

    // ── POI search and fallback ──

    private void searchPoiAt(@Nullable GeoCoordinate coordinate, @NonNull String name) {
        // A null coordinate shows a fixed message instead of searching.
        if (coordinate == null) {
            mapView.showToast("\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u7ed3\u679c");
            return;
        }

        // Clears the current selection before the asynchronous search, so that its result replaces
        // it.
        mapView.clearSelection();
        poiSearcher.searchPoiAround(coordinate, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult result) {
                // Both outcomes refresh the map before showing a preview.
                mapView.refreshMap();
                if (result != null && result.poiList != null && result.poiList.size() > 0) {
                    // Only the first result is used, and its coordinates are replaced with the
                    // searched coordinate, so the preview sits at the map centre; the fake id is
                    // assigned after that replacement.
                    PoiInfo poiInfo = result.poiList.get(0);
                    poiInfo.setNaviCoordinate(coordinate);
                    poiInfo.setCoordinate(coordinate);
                    poiInfo.setPoiId(PoiUtils2.getFakePoiIdOf(poiInfo));
                    mapView.showPoiPreview(poiInfo);
                    return;
                }

                // A null or empty result falls back to the same plain point as a failed search.
                addMapPointPoi(coordinate);
            }

            @Override
            public void onSearchFailure(int errorCode, String msg) {
                mapView.refreshMap();
                addMapPointPoi(coordinate);
            }
        });
    }

    /**
     * Builds a preview entry with a fixed name at the given coordinate, which serves as both the
     * navigation point and the display point.
     */
    private void addMapPointPoi(@Nullable GeoCoordinate coordinate) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.setPoiName("\u5730\u56fe\u4e0a\u7684\u70b9");
        poiInfo.setNaviCoordinate(coordinate);
        poiInfo.setCoordinate(coordinate);
        poiInfo.setPoiId(PoiUtils2.getFakePoiIdOf(poiInfo));
        mapView.showPoiPreview(poiInfo);
    }
}
