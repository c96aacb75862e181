/*
 * Coordinates the map marker layers that show electric-vehicle energy data: charge-station via
 * points on the route, charging stations found while driving, a low-battery marker and a
 * power-exhaustion marker. Each layer is fetched lazily from the map's CustomLayerController by
 * class and held in a volatile field, and most public methods do nothing for a layer that has not
 * been fetched. Via-point updates are moved onto the main thread and skipped when the list's data
 * keys match those last drawn. Highlighting tracks one last-selected marker. While overview mode
 * is on, newly built in-driving station markers are cached and drawn when overview ends.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.energy;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.Station;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.NewEnergyAutoViaPoint;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.controller.customlayer.CustomLayerController;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.ChargingStationInDrivingMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.LowPowerMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.NewEnergyAutoViaPointMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.PowerExhaustionMarkerLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NewEnergyMarkerLayer {
    private static final String TAG = "NewEnergyMarkerLayer";

    /**
     * Shared handler bound to the main looper; updateNewEnergyAutoLayerData posts through it when
     * called from another thread, so via-point drawing runs on the main thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Source of the last known position, read by showNewEnergyLayers when it fetches via charge
     * stations with route distances.
     */
    private final LocationManager mLocationManager;
    /**
     * Layer references are volatile so a write on one thread (init, destroy) is seen by readers on
     * another; each stays null until an init method fetches it from the controller.
     */
    @Nullable
    private volatile LowPowerMarkerLayer mLowPowerMarkerLayer;
    @Nullable
    private volatile PowerExhaustionMarkerLayer mPowerExhaustionMarkerLayer;
    @Nullable
    private volatile NewEnergyAutoViaPointMarkerLayer mNewEnergyAutoViaPointMarkerLayer;
    @Nullable
    private volatile ChargingStationInDrivingMarkerLayer mChargingStationInDrivingMarkerLayer;
    /**
     * Map supplied at construction; while it is null, getController returns null and both init
     * methods return without fetching layers.
     */
    @Nullable
    private volatile Map mMap;
    /**
     * Keys of the via list last drawn; doUpdateNewEnergyAutoLayerData compares new keys against
     * them to skip identical redraws, and nulls them when the list becomes empty.
     */
    @Nullable
    private volatile String mLastAutoDataKeys;
    /**
     * Via list last accepted for drawing; null means no list is stored, so the next non-empty list
     * is taken without a key comparison.
     */
    @Nullable
    private volatile ArrayList<ViaCommonPoi> mFullAutoDataList;
    /**
     * Station markers built while overview mode is on; onOverViewChanged draws them when overview
     * ends, and only the latest list is kept.
     */
    @Nullable
    private volatile List<CommonPoiInfo> mChargingRaderMarkerListCache;
    /**
     * Marker last highlighted by setNewEnergyMarkerHighlight or recorded by initHighlightMarker,
     * so the next highlight can restore it first.
     */
    @Nullable
    private volatile Marker mLastSelectedMarker;
    /**
     * Whether the map is in overview mode; set by onOverViewChanged and reset by
     * destroyNewEnergyLayers.
     */
    @NonNull
    private final AtomicBoolean mIsOverview = new AtomicBoolean(false);

    /**
     * No layers are created here; initNewEnergyOverlay or initChargingStationInDrivingOverlay must
     * run before any marker can appear.
     */
    public NewEnergyMarkerLayer(@NonNull final LocationManager locationManager, @Nullable final Map map) {
        mLocationManager = locationManager;
        mMap = map;
    }

    /**
     * Runs only on the main thread. A null or empty list clears the via layer and forgets the
     * stored list and keys. Otherwise the first list is accepted outright, and later lists are
     * redrawn when their keys differ from the stored ones and skipped when equal. Example: stored
     * keys K1, new list gives K1, so it returns with markers untouched; new list gives K2, so the
     * stored list is refilled and the layer cleared and redrawn.
     */
    private void doUpdateNewEnergyAutoLayerData(@Nullable final ArrayList<ViaCommonPoi> fullAutoDataList) {
        final NewEnergyAutoViaPointMarkerLayer newEnergyAutoViaPointMarkerLayer = getAutoViaLayer();
        if (newEnergyAutoViaPointMarkerLayer == null) {
            TLog.w(TAG, "updateNewEnergyAutoLayerData: auto layer is null");
            return;
        }
        if (fullAutoDataList == null || fullAutoDataList.isEmpty()) {
            final CustomMarkerLayer autoViaLayer = getAutoViaLayer();
            if (autoViaLayer != null) {
                autoViaLayer.safeClearMarkers();
            }
            mFullAutoDataList = null;
            mLastAutoDataKeys = null;
            TLog.d(TAG, "updateNewEnergyAutoLayerData list is empty, clear data and return!");
        } else {
            if (mFullAutoDataList == null) {
                mFullAutoDataList = fullAutoDataList;
                mLastAutoDataKeys = NewEnergyDataHolder.get().generateViaListDataKeys(mFullAutoDataList);
            } else {
                final String keys = NewEnergyDataHolder.get()
                        .generateViaListDataKeys(fullAutoDataList);
                // Empty keys never count as a match, so a list whose keys come out empty is always
                // redrawn.
                if (TextUtils.isEmpty(keys) || !keys.equals(mLastAutoDataKeys)) {
                    mLastAutoDataKeys = keys;
                    // update to new if not null when data not same
                    mFullAutoDataList.clear();
                    mFullAutoDataList.addAll(fullAutoDataList);
                } else {
                    // data list is same, drop it
                    TLog.w(TAG, "updateNewEnergyAutoLayerData same data list, return!");
                    return;
                }
            }
            // Old markers are removed before the new set is drawn, so stations dropped from the
            // list do not stay on the map.
            newEnergyAutoViaPointMarkerLayer.safeClearMarkers();
            // Null entries are skipped. Entries already of type NewEnergyAutoViaPoint are reused
            // and others are wrapped, because the layer is given NewEnergyAutoViaPoint items.
            final ArrayList<NewEnergyAutoViaPoint> newList = new ArrayList<>(fullAutoDataList.size());
            for (ViaCommonPoi item : fullAutoDataList) {
                if (item == null) {
                    continue;
                }
                if (item instanceof NewEnergyAutoViaPoint) {
                    newList.add((NewEnergyAutoViaPoint) item);
                } else {
                    newList.add(new NewEnergyAutoViaPoint(item));
                }
            }
            newEnergyAutoViaPointMarkerLayer.showMarkers(newList);
        }
    }

    @Nullable
    private NewEnergyAutoViaPointMarkerLayer getAutoViaLayer() {
        return mNewEnergyAutoViaPointMarkerLayer;
    }

    /**
     * Returns null while no map is set; callers log and stop.
     */
    @Nullable
    private CustomLayerController getController() {
        final Map map = mMap;
        if (map == null) {
            TLog.w(TAG, "getController: mMap is null, attach() not called yet?");
            return null;
        }
        return map.getCustomLayerController();
    }

    @Nullable
    private ChargingStationInDrivingMarkerLayer getInDrivingLayer() {
        return mChargingStationInDrivingMarkerLayer;
    }

    @Nullable
    private LowPowerMarkerLayer getLowPowerLayer() {
        return mLowPowerMarkerLayer;
    }

    @Nullable
    private PowerExhaustionMarkerLayer getPowerExhaustionLayer() {
        return mPowerExhaustionMarkerLayer;
    }

    /**
     * Reads selection from the marker's tag, which may be a MarkerPoiInfo or a ChargingRouteNode;
     * a null marker or any other tag counts as not selected.
     */
    private static boolean isMarkerSelected(@Nullable final Marker marker) {
        if (marker == null) {
            return false;
        }
        if (marker.getTag() instanceof MarkerPoiInfo) {
            MarkerPoiInfo poiInfo = (MarkerPoiInfo) marker.getTag();
            return poiInfo != null && poiInfo.isSelected();
        } else if (marker.getTag() instanceof ChargingRouteNode) {
            ChargingRouteNode point = (ChargingRouteNode) marker.getTag();
            return point != null && point.isSelected();
        }
        return false;
    }

    /**
     * Un-highlights a marker by reloading it with false in the layer named by its tag's type, then
     * forgets it. A tag that is not MarkerPoiInfo, or any other type, skips the reload but still
     * clears mLastSelectedMarker.
     */
    private void resetLastSelectedMarker(@Nullable final Marker marker) {
        if (marker == null) {
            return;
        }
        String markerType = null;
        if (marker.getTag() instanceof MarkerPoiInfo) {
            final MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            markerType = markerPoiInfo.getType();
        }

        // Only these two type names map to a layer; the same strings choose layers in
        // initHighlightMarker and setNewEnergyMarkerHighlight.
        if ("NewEnergyAutoViaPoints".equals(markerType)) {
            final CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
            if (CustomMarkerLayer != null) {
                CustomMarkerLayer.reloadMarker(marker, false);
            }
        } else if ("ChargingStationInDriving".equals(markerType)) {
            final CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
            if (CustomMarkerLayer != null) {
                CustomMarkerLayer.reloadMarker(marker, false);
            }
        }
        mLastSelectedMarker = null;
        TLog.d(TAG, "resetLastSelectedMarker done, markerType=" + markerType);
    }

    /**
     * Acts only when the in-driving layer holds markers: it shows a no-network toast and clears
     * the layer. An empty layer produces no toast.
     */
    public void checkChargingRadarMarkerOnNetLost() {
        TLog.d(TAG, "checkChargingRadarMarkerOnNetLost");
        final CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer == null) {
            return;
        }
        List<Marker> markerList = CustomMarkerLayer.getMarkerList();
        if (markerList != null && !markerList.isEmpty()) {
            ToastUtil.show(AppUtils.getContext(), "当前无网络，无法寻找附近充电站");
            clearChargingStationInDrivingMarkers();
        }
    }

    /**
     * Clears the in-driving markers but keeps the layer reference, so later show calls reuse it.
     */
    public void clearChargingStationInDrivingMarkers() {
        TLog.d(TAG, "clearChargingStationInDrivingMarkers");
        CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.clear();
        }
    }

    /**
     * Clears markers and nulls the reference without calling remove(), so
     * initChargingStationInDrivingOverlay will fetch the layer from the controller again.
     */
    public void destroyChargingStationInDrivingLayers() {
        TLog.d(TAG, "destroyChargingStationInDrivingLayers");
        if (mChargingStationInDrivingMarkerLayer != null) {
            mChargingStationInDrivingMarkerLayer.safeClearMarkers();
            mChargingStationInDrivingMarkerLayer = null;
        }
    }

    /**
     * For each of the four layers that is held, clears its markers, removes it and nulls its
     * field. It then resets the last-selected marker, the overview flag and the cached station
     * list.
     */
    public void destroyNewEnergyLayers() {
        TLog.d(TAG, "destroyNewEnergyLayers");
        CustomMarkerLayer customMarkerLayer = getAutoViaLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.safeClearMarkers();
            customMarkerLayer.remove();
            mNewEnergyAutoViaPointMarkerLayer = null;
        }
        customMarkerLayer = getInDrivingLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.safeClearMarkers();
            customMarkerLayer.remove();
            mChargingStationInDrivingMarkerLayer = null;
        }
        customMarkerLayer = getLowPowerLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.safeClearMarkers();
            customMarkerLayer.remove();
            mLowPowerMarkerLayer = null;
        }
        customMarkerLayer = getPowerExhaustionLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.safeClearMarkers();
            customMarkerLayer.remove();
            mPowerExhaustionMarkerLayer = null;
        }
        mLastSelectedMarker = null;
        mIsOverview.set(false);
        mChargingRaderMarkerListCache = null;
    }

    public void hideChargingStationInDrivingLayers() {
        TLog.d(TAG, "hideChargingStationInDrivingLayers");
        CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
    }

    /**
     * Hides only the via-point and in-driving layers; the low-power and exhaustion markers keep
     * their visibility.
     */
    public void hideNewEnergyAutoLayers() {
        TLog.d(TAG, "hideNewEnergyAutoLayers");
        CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
        CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
    }

    /**
     * Hides all four layers without clearing them; showNewEnergyLayers shows them again.
     */
    public void hideNewEnergyLayers() {
        TLog.d(TAG, "hideNewEnergyLayers");
        CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
        CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
        CustomMarkerLayer = getLowPowerLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
        CustomMarkerLayer = getPowerExhaustionLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
    }

    /**
     * Hides the in-driving, low-power and exhaustion layers while via points stay visible.
     */
    public void hideNewEnergyLayersButViaPoints() {
        TLog.d(TAG, "hideNewEnergyLayersButViaPoints");
        CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
        CustomMarkerLayer = getLowPowerLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
        CustomMarkerLayer = getPowerExhaustionLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.hide();
        }
    }

    /**
     * Returns at once when the layer is already held, and fetches it only when a map is present.
     * The station-list overload of showChargingStationInDrivingMarkers calls this before drawing.
     */
    public void initChargingStationInDrivingOverlay() {
        TLog.d(TAG, "initChargingStationInDrivingOverlay");
        if (mChargingStationInDrivingMarkerLayer != null) {
            return;
        }
        final CustomLayerController controller = getController();
        if (controller == null) {
            TLog.w(TAG, "initChargingStationInDrivingOverlay: controller is null");
            return;
        }
        mChargingStationInDrivingMarkerLayer =
                controller.getCustomLayer(ChargingStationInDrivingMarkerLayer.class);
    }

    /**
     * Records which existing marker is highlighted, from the bundle's "markerType" and "poiInfo"
     * entries, without reloading it, so a later setNewEnergyMarkerHighlight can un-highlight it. A
     * null bundle, empty type, non-PoiInfo parcel, unknown type or missing layer leaves the field
     * unchanged.
     */
    public void initHighlightMarker(@Nullable Bundle data) {
        TLog.d(TAG, "initHighlightMarker: bundle=" + data);
        if (data == null) {
            return;
        }
        final String markerType = data.getString("markerType");
        Parcelable poiInfoData = data.getParcelable("poiInfo");

        if (!TextUtils.isEmpty(markerType) && poiInfoData instanceof PoiInfo) {
            PoiInfo poiInfo = (PoiInfo) poiInfoData;
            if ("NewEnergyAutoViaPoints".equals(markerType)) {
                final CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
                if (CustomMarkerLayer != null) {
                    mLastSelectedMarker = CustomMarkerLayer.findMarkerByPoiInfo(poiInfo);
                }
            } else if ("ChargingStationInDriving".equals(markerType)) {
                final CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
                if (CustomMarkerLayer != null) {
                    mLastSelectedMarker = CustomMarkerLayer.findMarkerByPoiInfo(poiInfo);
                }
            }
            TLog.d(TAG, "initHighlightMarker done, mLastSelectedMarker=" + mLastSelectedMarker);
        }
    }

    /**
     * Fetches each of the four layers that is not yet held and keeps those already fetched. Does
     * nothing without a map.
     */
    public void initNewEnergyOverlay() {
        TLog.d(TAG, "initNewEnergyOverlay");
        final CustomLayerController controller = getController();
        if (controller == null) {
            TLog.w(TAG, "initNewEnergyOverlay: controller is null (attach() not called?)");
            return;
        }
        if (getAutoViaLayer() == null) {
            mNewEnergyAutoViaPointMarkerLayer =
                    controller.getCustomLayer(NewEnergyAutoViaPointMarkerLayer.class);
        }
        if (getInDrivingLayer() == null) {
            mChargingStationInDrivingMarkerLayer =
                    controller.getCustomLayer(ChargingStationInDrivingMarkerLayer.class);
        }
        if (getLowPowerLayer() == null) {
            mLowPowerMarkerLayer = controller.getCustomLayer(LowPowerMarkerLayer.class);
        }
        if (getPowerExhaustionLayer() == null) {
            mPowerExhaustionMarkerLayer =
                    controller.getCustomLayer(PowerExhaustionMarkerLayer.class);
        }
    }

    /**
     * True only when the via layer exists and reports a visible marker.
     */
    public boolean isChargeableViaPointsLayerShowing() {
        final CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
        if (CustomMarkerLayer == null) {
            return false;
        }
        return CustomMarkerLayer.haveVisibleMarker();
    }

    /**
     * Leaving overview with cached stations clears the in-driving layer, draws the cache and drops
     * it. The layer is then shown or hidden as the inverse of the flag. Example: 3 cached stations
     * and isOverView false give a cleared layer, 3 markers drawn, a null cache and a shown layer.
     */
    public void onOverViewChanged(boolean isOverView) {
        TLog.d(TAG, "onOverViewChanged: " + isOverView);
        if (!isOverView && mChargingRaderMarkerListCache != null && !mChargingRaderMarkerListCache.isEmpty()) {
            final CustomMarkerLayer customMarkerLayer = getInDrivingLayer();
            if (customMarkerLayer != null) {
                customMarkerLayer.clear();
                customMarkerLayer.showMarkers(mChargingRaderMarkerListCache);
            }
            mChargingRaderMarkerListCache = null;
        }
        setRadarChargingStationVisible(!isOverView);
        mIsOverview.set(isOverView);
    }

    /**
     * Calls resetHighLightMarker on the in-driving layer only; unlike resetHighLightMarker in this
     * class, it leaves mLastSelectedMarker unchanged.
     */
    public void removeChargingStationInDrivingMarker() {
        TLog.d(TAG, "removeChargingStationInDrivingMarker");
        CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.resetHighLightMarker();
        }
    }

    public void removeLowPowerMarker() {
        TLog.d(TAG, "removeLowPowerMarker");
        CustomMarkerLayer CustomMarkerLayer = getLowPowerLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.clear();
        }
    }

    public void removePowerExhaustionMarker() {
        TLog.d(TAG, "removePowerExhaustionMarker");
        CustomMarkerLayer CustomMarkerLayer = getPowerExhaustionLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.clear();
        }
    }

    /**
     * Removes the exhaustion marker and then the low-power marker, undoing showPowerRemindMarker.
     */
    public void removePowerRemindMarker() {
        TLog.d(TAG, "removePowerRemindMarker");
        removePowerExhaustionMarker();
        removeLowPowerMarker();
    }

    /**
     * Removes a marker only when the in-driving layer holds exactly one. Example: a list of 1
     * loses that marker; a list of 0 or 4 is left untouched.
     */
    public void removeStationRadarHighLightMarkers() {
        TLog.d(TAG, "removeStationRadarHighLightMarkers");
        CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer == null) {
            return;
        }
        List<Marker> markerList = CustomMarkerLayer.getMarkerList();
        if (markerList == null || markerList.size() != 1) {
            return;
        }
        final Marker marker = markerList.get(0);
        CustomMarkerLayer.removeMarker(marker);
    }

    /**
     * Removes in-driving markers whose MarkerPoiInfo tag is not selected; selected markers and
     * markers with other tags are kept.
     */
    public void removeStationRadarUnHighLightMarkers() {
        TLog.d(TAG, "removeStationRadarUnHighLightMarkers");
        CustomMarkerLayer customMarkerLayer = getInDrivingLayer();
        if (customMarkerLayer == null) {
            return;
        }
        List<Marker> markerList = customMarkerLayer.getMarkerList();
        if (markerList == null || markerList.isEmpty()) {
            return;
        }
        // Iterating a copy lets removeMarker change the layer's list without disturbing the loop.
        final ArrayList<Marker> copilacity = new ArrayList<>(markerList);
        for (Marker marker : copilacity) {
            if (marker == null) {
                continue;
            }
            Object tag = marker.getTag();
            if (tag instanceof MarkerPoiInfo) {
                if (!((MarkerPoiInfo) tag).isSelected()) {
                    customMarkerLayer.removeMarker(marker);
                }
            }
        }
    }

    /**
     * Resets highlights in both the via and in-driving layers and forgets the last selected
     * marker.
     */
    public void resetHighLightMarker() {
        TLog.d(TAG, "resetHighLightMarker");
        CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.resetHighLightMarker();
        }
        CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.resetHighLightMarker();
        }
        mLastSelectedMarker = null;
    }

    /**
     * Works as a toggle. Selection is read before resetHighLightMarker, and the marker is reloaded
     * highlighted only if it was not selected, so for an already selected marker only the reset
     * runs.
     */
    public void selectChargeAutoViaPointMarker(final Marker marker) {
        TLog.d(TAG, "selectChargeAutoViaPointMarker: " + marker);
        final CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
        if (CustomMarkerLayer == null || marker == null) {
            return;
        }
        final boolean isSelected = isMarkerSelected(marker);
        CustomMarkerLayer.resetHighLightMarker();
        if (!isSelected) {
            CustomMarkerLayer.reloadMarker(marker, true);
        }
    }

    /**
     * Same toggle as selectChargeAutoViaPointMarker, applied to the in-driving layer.
     */
    public void selectChargeStationInDrivingMarker(final Marker marker) {
        TLog.d(TAG, "selectChargeStationInDrivingMarker: " + marker);
        final CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer == null || marker == null) {
            return;
        }
        final boolean isSelected = isMarkerSelected(marker);
        CustomMarkerLayer.resetHighLightMarker();
        if (!isSelected) {
            CustomMarkerLayer.reloadMarker(marker, true);
        }
    }

    /**
     * Only the in-driving layer takes this rect; setVisibleMapRect covers the other three.
     */
    public void setChargingStationInDrivingVisibleMapRect(Rect rect) {
        TLog.d(TAG, "setChargingStationInDrivingVisibleMapRect: " + rect);
        CustomMarkerLayer customMarkerLayer = getInDrivingLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.setVisibleRect(rect);
        }
    }

    /**
     * Restores the previous highlight first, then picks the layer from markerType, finds the
     * marker for the POI and reloads it highlighted. A null POI or empty type returns before
     * anything changes. An unknown type, missing layer or unmatched POI returns after the previous
     * highlight was already cleared.
     */
    public void setNewEnergyMarkerHighlight(final PoiInfo poiInfo, final String markerType) {
        TLog.d(TAG, "setNewEnergyMarkerHighlight: poi=" + (poiInfo == null ? "null" : poiInfo.getPoiId()) + ", type=" + markerType);
        if (poiInfo == null || TextUtils.isEmpty(markerType)) {
            return;
        }
        resetLastSelectedMarker(mLastSelectedMarker);
        CustomMarkerLayer CustomMarkerLayer = null;
        if ("NewEnergyAutoViaPoints".equals(markerType)) {
            CustomMarkerLayer = getAutoViaLayer();
        } else if ("ChargingStationInDriving".equals(markerType)) {
            CustomMarkerLayer = getInDrivingLayer();
        }
        if (CustomMarkerLayer == null) {
            TLog.w(TAG, "setNewEnergyMarkerHighlight: targetLayer is null for type=" + markerType);
            return;
        }
        final Marker marker = CustomMarkerLayer.findMarkerByPoiInfo(poiInfo);
        if (marker == null) {
            TLog.e(TAG, "setNewEnergyMarkerHighlight fail, marker == null");
            return;
        }
        // The marker returned by reloadMarker is stored rather than the one found, because
        // resetLastSelectedMarker later reloads whatever is stored.
        mLastSelectedMarker = CustomMarkerLayer.reloadMarker(marker, true);
        TLog.d(TAG, "setNewEnergyMarkerHighlight success, marker=" + mLastSelectedMarker + ", markerType=" + markerType);
    }

    /**
     * Shows or hides the exhaustion layer without changing its markers.
     */
    public void setPowerExhaustionMarkerVisible(final boolean visible) {
        TLog.d(TAG, "setPowerExhaustionMarkerVisible: " + visible);
        final CustomMarkerLayer CustomMarkerLayer = getPowerExhaustionLayer();
        if (CustomMarkerLayer != null) {
            if (visible) {
                CustomMarkerLayer.show();
            } else {
                CustomMarkerLayer.hide();
            }
        }
    }

    /**
     * Forwards to the in-driving show or hide method; onOverViewChanged passes the inverse of the
     * overview flag.
     */
    public void setRadarChargingStationVisible(final boolean visible) {
        TLog.d(TAG, "setRadarChargingStationVisible: " + visible);
        if (visible) {
            showChargingStationInDrivingLayers();
        } else {
            hideChargingStationInDrivingLayers();
        }
    }

    /**
     * Applies the rect to the via, exhaustion and low-power layers; the in-driving layer is set
     * through setChargingStationInDrivingVisibleMapRect.
     */
    public void setVisibleMapRect(final Rect rect) {
        TLog.d(TAG, "setVisibleMapRect: " + rect);
        CustomMarkerLayer customMarkerLayer = getAutoViaLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.setVisibleRect(rect);
        }
        customMarkerLayer = getPowerExhaustionLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.setVisibleRect(rect);
        }
        customMarkerLayer = getLowPowerLayer();
        if (customMarkerLayer != null) {
            customMarkerLayer.setVisibleRect(rect);
        }
    }

    public void showChargingStationInDrivingLayers() {
        TLog.d(TAG, "showChargingStationInDrivingLayers");
        CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.show();
        }
    }

    /**
     * Replaces the in-driving markers with the given items: a null list leaves the layer
     * untouched, and an empty list clears it.
     */
    public <T> void showChargingStationInDrivingMarkers(ArrayList<T> list) {
        TLog.d(TAG, "showChargingStationInDrivingMarkers: list.size = " + (list == null ? 0 : list.size()));
        final CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null && list != null) {
            CustomMarkerLayer.clear();
            CustomMarkerLayer.showMarkers(list);
        }
    }


    /**
     * Draws the low-battery marker only when the reminder threshold is above the lowest charging
     * limit and below the current charge percentage; otherwise any existing marker is removed.
     * Null inputs return without touching the layer.
     */
    public void showLowPowerMarker(final EnergyConsumeInfo energyConsumeInfo, final NewSelvoFenInfo newSelvoFenInfo) {
        TLog.d(TAG, "showLowPowerMarker: " + energyConsumeInfo);
        if (energyConsumeInfo == null || newSelvoFenInfo == null) {
            TLog.d(TAG, "energyConsumeInfo or newSelvoFenInfo is null");
            return;
        }

        // A reminder at or below the charging limit is never shown; for example, reminder 10 with
        // limit 15 removes the marker.
        if (newSelvoFenInfo.getLowBatteryReminder() <= newSelvoFenInfo.getLowestChargingLimit()) {
            TLog.d(TAG, "lowBatteryReminder <= lowestChargingLimit"
                + ". lowBatteryReminder=" + newSelvoFenInfo.getLowBatteryReminder()
                + ", lowestBatteryChargingLimit=" + newSelvoFenInfo.getLowestChargingLimit());
            removeLowPowerMarker();
            return;
        }
        // Remaining power as a percentage of battery capacity, compared with the reminder
        // threshold below.
        float percent = newSelvoFenInfo.getRemainPower() / newSelvoFenInfo.getBatteryCapacity() * 100.0F;
        // With reminder 20, a percent of 50 goes on to drawing, while a percent of 20 or 15
        // removes the marker.
        if (newSelvoFenInfo.getLowBatteryReminder() >= percent) {
            TLog.d(TAG, "lowBatteryReminder > remainPowerPercent. remainPower=" + newSelvoFenInfo.getRemainPower()
                + ", batteryCapacity=" + newSelvoFenInfo.getBatteryCapacity()
                + ", remainPowerPercent=" + percent
                + ", lowBatteryRemainder=" + newSelvoFenInfo.getLowBatteryReminder());
            removeLowPowerMarker();
            return;
        }

        final LowPowerMarkerLayer lowPowerLayer = getLowPowerLayer();
        if (lowPowerLayer != null) {
            // Cleared before drawing so only one low-power marker exists. The label embeds the
            // reminder cast to int, dropping any fraction.
            lowPowerLayer.clear();
            String lowBatteryText = AppUtils.getContext().getString(R.string.low_power_marker_text, (int) newSelvoFenInfo.getLowBatteryReminder());
            lowPowerLayer.showMarker(energyConsumeInfo, lowBatteryText);
        }
    }
    /**
     * Shows all four layers, then refreshes via points from the data holder using the last known
     * location. The update moves to the main thread if needed and skips redrawing when the keys
     * are unchanged.
     */
    public void showNewEnergyLayers() {
        TLog.d(TAG, "showNewEnergyLayers");
        CustomMarkerLayer CustomMarkerLayer = getAutoViaLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.show();
        }
        CustomMarkerLayer = getInDrivingLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.show();
        }
        CustomMarkerLayer = getLowPowerLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.show();
        }
        CustomMarkerLayer = getPowerExhaustionLayer();
        if (CustomMarkerLayer != null) {
            CustomMarkerLayer.show();
        }
        // update newest list
        updateNewEnergyAutoLayerData(NewEnergyDataHolder.get()
                .getViaChargeStationsWithRouteDistance(mLocationManager
                        .getLastGeoLocation()));
    }

    /**
     * Replaces any existing exhaustion marker with one for the given info; null info changes
     * nothing.
     */
    public void showPowerExhaustionMarker(EnergyConsumeInfo energyConsumeInfo) {
        TLog.d(TAG, "showPowerExhaustionMarker: " + energyConsumeInfo);
        if (energyConsumeInfo == null) {
            return;
        }
        final PowerExhaustionMarkerLayer powerExhaustionLayer = getPowerExhaustionLayer();
        if (powerExhaustionLayer != null) {
            powerExhaustionLayer.clear();
            powerExhaustionLayer.showMarker(energyConsumeInfo);
        }
    }

    /**
     * Null energy info returns before either marker is touched. A null NewSelvoFenInfo only stops
     * the low-power step, so the exhaustion marker is still drawn.
     */
    public void showPowerRemindMarker(EnergyConsumeInfo energyConsumeInfo, NewSelvoFenInfo newSelvoFenInfo) {
        TLog.d(TAG, "showPowerRemindMarker: " + energyConsumeInfo);
        if (energyConsumeInfo == null) {
            return;
        }
        showLowPowerMarker(energyConsumeInfo, newSelvoFenInfo);
        showPowerExhaustionMarker(energyConsumeInfo);
    }

    /**
     * Main-thread callers update synchronously, and other threads post the work. The posted task
     * gets a shallow copy, so later changes to the caller's list do not alter what is drawn.
     */
    public void updateNewEnergyAutoLayerData(final ArrayList<ViaCommonPoi> list) {
        TLog.d(TAG, "updateNewEnergyAutoLayerData: list.size = " + (list == null ? 0 : list.size()));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doUpdateNewEnergyAutoLayerData(list);
        } else {
            final ArrayList<ViaCommonPoi> shallowCopy = list == null ? null : new ArrayList<>(list);
            MAIN_HANDLER.post(() -> doUpdateNewEnergyAutoLayerData(shallowCopy));
        }
    }

    /**
     * Builds in-driving station markers from route stations plus optional live charger data. A
     * null or empty station list clears the layer, even in overview mode. Stations with no uid, or
     * already drawn as via points, are skipped. Example: via markers A and B with stations A, C
     * and a null entry make only C a marker.
     */
    public void showChargingStationInDrivingMarkers(java.util.Map<String, PoiDynamic> chargingDynamicData, ArrayList<Station> stations) {
        TLog.d(TAG, "showChargingStationInDrivingMarkers (3-arg overload): stations.size = " + (stations == null ? 0 : stations.size()));

        if (stations == null || stations.isEmpty()) {
            final CustomMarkerLayer CustomMarkerLayer = getInDrivingLayer();
            if (CustomMarkerLayer != null) {
                CustomMarkerLayer.clear();
            }
            return;
        }

        // stations already shown as auto via points are skipped
        final HashSet<String> existingViaPoiIds = new HashSet<>();
        // Collects POI ids from the via layer's current markers; tags other than MarkerPoiInfo and
        // POIs without an id add nothing.
        final CustomMarkerLayer autoViaLayer = getAutoViaLayer();
        if (autoViaLayer != null && autoViaLayer.getMarkerList() != null) {
            for (Object item : autoViaLayer.getMarkerList()) {
                final Marker marker = (Marker) item;
                if (marker == null) {
                    continue;
                }
                Object tag = marker.getTag();
                if (tag instanceof MarkerPoiInfo) {
                    MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) tag;
                    if (markerPoiInfo.getPoiInfo() != null && markerPoiInfo.getPoiInfo().poiId != null) {
                        existingViaPoiIds.add(markerPoiInfo.getPoiInfo().poiId);
                    }
                }
            }
        }

        final ArrayList<CommonPoiInfo> commonPoiInfos = new ArrayList<>();
        for (Station station : stations) {
            if (station == null || station.uid == null) {
                continue;
            }
            if (existingViaPoiIds.contains(station.uid)) {
                TLog.d(TAG, "showChargingStationInDrivingMarkers: skip station already in via, poiId=" + station.uid);
                continue;
            }
            // Station fields map onto the POI: point to coordinate, eta to arriveTime, dist to
            // routeDistance and uid to poiId.
            CommonPoiInfo commonPoiInfo = new CommonPoiInfo();
            commonPoiInfo.coordinate = station.point;
            commonPoiInfo.arriveTime = station.eta;
            commonPoiInfo.routeDistance = station.dist;
            commonPoiInfo.poiId = station.uid;

            // Live data is looked up by uid. When present, the realtime flag and the total and
            // free connector counts for super, fast and slow charging fill chargeRich, creating
            // richInfo and chargeRich only if absent. Stations without an entry get no charge
            // details.
            if (chargingDynamicData != null) {
                PoiDynamic dynamic = chargingDynamicData.get(commonPoiInfo.poiId);
                if (dynamic != null) {
                    if (commonPoiInfo.richInfo == null) {
                        commonPoiInfo.richInfo = new RichInfo();
                    }
                    if (commonPoiInfo.richInfo.chargeRich == null) {
                        commonPoiInfo.richInfo.chargeRich = new ChargeRich();
                    }
                    commonPoiInfo.richInfo.chargeRich.isRealtime = dynamic.isRealtime;
                    commonPoiInfo.richInfo.chargeRich.superChargeNum = dynamic.superConn;
                    commonPoiInfo.richInfo.chargeRich.fastChargeNum = dynamic.quickConn;
                    commonPoiInfo.richInfo.chargeRich.slowChargeNum = dynamic.normalConn;
                    commonPoiInfo.richInfo.chargeRich.freeSuperChargeNum = dynamic.freeSuperConn;
                    commonPoiInfo.richInfo.chargeRich.freeFastChargeNum = dynamic.freeQuickConn;
                    commonPoiInfo.richInfo.chargeRich.freeSlowChargeNum = dynamic.freeNormalConn;
                }
            }

            commonPoiInfos.add(commonPoiInfo);
        }

        // in overview mode the markers are cached and shown when overview ends
        if (mIsOverview.get()) {
            // Replaces any earlier cache, so only the latest station list is drawn when overview
            // ends.
            mChargingRaderMarkerListCache = commonPoiInfos;
            return;
        }

        // The layer may have been dropped by destroyChargingStationInDrivingLayers, so it is
        // fetched again if needed and shown before the markers are drawn.
        initChargingStationInDrivingOverlay();
        showChargingStationInDrivingLayers();
        showChargingStationInDrivingMarkers(commonPoiInfos);
    }
}
