/*
 * Coordinates the new-energy (charging) display for a scene map by sitting between the business
 * layer, a NewEnergyMarkerLayer that draws the markers, and the shared NewEnergyDataHolder
 * singleton. init stores the long-range config and attaches to the map, which creates the marker
 * layer. updateNewEnergyData then caches per-route energy data, builds the route explain tips and
 * collects recommended charging stations. Marker refreshes work in three steps: take a chargeable
 * via list, hand it to the data holder with the last known location, then pass the holder's
 * distance-annotated list to the marker layer. Most other public methods forward to the marker
 * layer and do nothing while it is null.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.energy;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.Station;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.R;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.SceneMapContext;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.BaseLayerController;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 新能源：控制、协调各对象展示
 */
public class NewEnergyController extends BaseLayerController {

    private static final String TAG = "NewEnergyController";

    /**
     * 回调接口，供与业务层交互
     */
    public interface Callback {
        /**
         * Decides whether a route gets an explain tip in buildRouteExplainInfo; it receives null
         * for a route with no cached energy info, such as the excluded mobile-sync route.
         */
        boolean isPowerTipsLevelError(@Nullable EnergyConsumeInfo energyConsumeInfo);

        /**
         * 是否需要展示充电路线按钮
         * @return 是否需要展示
         */
        boolean needShowChargingRouteBtn();

        /**
         * Read on each updateNewEnergyMarkers call, and the result is pushed into the data holder
         * together with the current location.
         */
        ArrayList<ViaCommonPoi> getChargeableViaList();
    }

    /**
     * 地图对象
     */
    private Map mMap;

    /**
     * Set in onAttachedToMap and cleared in onDestroy; while it is null, the location passed to
     * the data holder is null.
     */
    private LocationManager mLocationManager;

    /**
     * 当前选中路线id
     */
    private String mSelectedRouteId;

    /**
     * 新能源回调
     */
    private volatile Callback mCallback;

    /**
     * Set only by updateNewEnergyData and read by buildRouteExplainInfo and
     * collectRecommendChargingStations; both return early while it is null.
     */
    private RoutePlanVisitor mRoutePlanVisitor;

    /**
     * 长续航配置
     */
    private NewSelvoFenInfo mNewSelvoFenInfo;
    /**
     * 各路线的能耗信息，按路线id存放
     */
    private final LinkedHashMap<String, EnergyConsumeInfo> mEnergyConsumeInfos = new LinkedHashMap<>();

    /**
     * 记录所有路线的推荐充电站列表
     */
    private final ArrayList<RouteResultNode> mRecommendChargingStationList = new ArrayList<>();

    /**
     * Result of the last updateNewEnergyData; stays null when the callback, the visitor or the
     * route ids are missing, or when no route is flagged by the callback.
     */
    @Nullable
    private RouteExplainInfo mNewEnergyRouteExplainInfo;

    /**
     * 充电点图层管理者
     */
    @Nullable
    private NewEnergyMarkerLayer mMarkerLayer;

    /**
     * 导航开始标记
     */
    private volatile boolean mIsNaviStarted = false;

    /**
     * Does not create the marker layer; init or one of the in-driving methods has to run before
     * the forwarding methods have any effect.
     */
    public NewEnergyController(SceneMapContext ctx, SceneMap sceneMap) {
        super(ctx, sceneMap);
        TLog.d(TAG, "NewEnergyController constructed");
    }

    @Override
    public void onEnabledChanged(boolean toEnable) {
    }

    @Override
    public void onVisibilityChanged(boolean toVisible) {
    }

    /**
     * Does nothing until the marker layer exists, so a visibility request made before init is lost
     * rather than replayed later.
     */
    @Override
    public void setVisible(boolean visible) {
        TLog.d(TAG, "setVisible: " + visible);
        if (mMarkerLayer == null) {
            return;
        }
        if (visible) {
            mMarkerLayer.showNewEnergyLayers();
        } else {
            mMarkerLayer.hideNewEnergyLayers();
        }
    }

    /**
     * If the scene map has no map yet, returns before the location manager and marker layer are
     * set up, leaving every forwarding method a no-op. An existing marker layer is reused, but its
     * overlay is initialised again on each call.
     */
    public void onAttachedToMap() {
        mMap = mSceneMap.getMap();
        if (mMap == null) {
            TLog.w(TAG, "onAttachedToMap ignored: map is null");
            return;
        }
        TLog.d(TAG, "onAttachedToMap");

        mLocationManager = getLocationManager();
        if (mMarkerLayer == null) {
            mMarkerLayer = new NewEnergyMarkerLayer(mLocationManager, mSceneMap.getMap());
        }
        mMarkerLayer.initNewEnergyOverlay();
    }

    /**
     * The callback is cleared first so later route-tip building stops early. While navigation has
     * started, the shared holder data and the marker layer are kept so navigation can keep using
     * them; the cached route data here is cleared in both cases.
     */
    @Override
    public void onDestroy() {
        TLog.d(TAG, "onDestroy: isNaviStarted=" + isNaviStarted());
        mCallback = null;
        if (!isNaviStarted()) {
            NewEnergyDataHolder.get().releaseAll();
            if (mMarkerLayer != null) {
                mMarkerLayer.destroyNewEnergyLayers();
                mMarkerLayer = null;
            }
        }
        mMap = null;
        mLocationManager = null;
        mEnergyConsumeInfos.clear();
        mRecommendChargingStationList.clear();
        mSelectedRouteId = null;
        mRoutePlanVisitor = null;
        mNewEnergyRouteExplainInfo = null;
    }

    /**
     * 设置回调
     *
     * @param callback 回调内容
     */
    public void setCallback(@Nullable Callback callback) {
        mCallback = callback;
    }

    /**
     * 初始化长续航配置信息
     *
     * @param newSelvoFenInfo 长续航配置信息
     */
    public void init(NewSelvoFenInfo newSelvoFenInfo) {
        mNewSelvoFenInfo = newSelvoFenInfo;
        onAttachedToMap();
    }

    /**
     * 更新长续航数据
     *
     * @param visitor       算路专用路线集合访问器
     * @param selectedRouteId 当前选中路线ID
     * @param mobileSyncRouteId 手机发送的路线id
     */
    public void updateNewEnergyData(@Nullable RoutePlanVisitor visitor, String selectedRouteId, String mobileSyncRouteId) {
        // Rebuilds all per-route state from a fresh route plan. The energy map has to be filled
        // before buildRouteExplainInfo runs, because that method looks up each route's entry in
        // it.
        TLog.d(TAG, "updateNewEnergyData: visitor=" + visitor + ", mobileSyncRouteId=" + mobileSyncRouteId);
        // With a null visitor or an empty route id, the state from the previous call is left
        // untouched, including the cached explain info.
        if (visitor == null || TextUtils.isEmpty(selectedRouteId)) {
            TLog.w(TAG, "updateNewEnergyData: visitor is null or selectedRouteId is empty");
            return;
        }

        mRoutePlanVisitor = visitor;
        mSelectedRouteId = selectedRouteId;

        NewEnergyDataHolder.get().setCurrentRoutePlanVisitor(visitor);
        NewEnergyDataHolder.get().setCurrentRouteId(selectedRouteId);

        // The map is rebuilt from scratch, and LinkedHashMap keeps the visitor's route order for
        // getEnergyConsumeInfoList. Example: routes A, B, C with mobileSyncRouteId B leave entries
        // A and C.
        mEnergyConsumeInfos.clear();
        ArrayList<String> routeIds = visitor.getRouteIdList();
        for (int i = 0; i < routeIds.size(); i++) {
            String routeId = routeIds.get(i);
            EnergyConsumeInfo energyConsumeInfo = visitor.getEnergyConsumeInfo(routeId);
            TLog.d(TAG,"updateNewEnergyData routeId = " + routeId  + " energyConsumeInfo=" + energyConsumeInfo);
            // The route sent from the phone gets no entry, so showPowerRemindAndExhaustionMarker
            // removes the exhaustion marker for it and the callback sees null for it.
            if (!TextUtils.isEmpty(mobileSyncRouteId) && mobileSyncRouteId.equals(routeId)) {
                continue;
            }
            mEnergyConsumeInfos.put(routeId, energyConsumeInfo);
        }

        mNewEnergyRouteExplainInfo = buildRouteExplainInfo();
        collectRecommendChargingStations();
    }

    public void showPowerRemindMarker(@NonNull EnergyConsumeInfo energyConsumeInfo, @Nullable NewSelvoFenInfo newSelvoFenInfo) {
        if (mMarkerLayer != null) {
            mMarkerLayer.showPowerRemindMarker(energyConsumeInfo, newSelvoFenInfo);
        }
    }

    public void removePowerRemindMarker() {
        if (mMarkerLayer != null) {
            mMarkerLayer.removePowerRemindMarker();
        }
    }

    /**
     * The route id is stored, and sent to the data holder, before the emptiness check, so even an
     * empty id replaces the previous selection.
     */
    public void updateNewEnergyMarkers(String selectedRouteId, boolean tempHide) {
        TLog.d(TAG, "updateNewEnergyMarkers: routeId=" + selectedRouteId + ", tempHide=" + tempHide);
        mSelectedRouteId = selectedRouteId;
        NewEnergyDataHolder.get().setCurrentRouteId(selectedRouteId);

        if (TextUtils.isEmpty(mSelectedRouteId)) {
            TLog.w(TAG, "updateNewEnergyMarkers skipped: routeId is empty");
            return;
        }
        if (mCallback == null) {
            TLog.w(TAG, "updateNewEnergyMarkers skipped: callback is null");
            return;
        }

        // Without a location manager the holder receives a null location along with the via list.
        ArrayList<ViaCommonPoi> chargeStations = mCallback.getChargeableViaList();
        GeoCoordinate geoCoordinate = mLocationManager != null ? mLocationManager.getLastGeoLocation() : null;
        NewEnergyDataHolder.get().setViaChargeStations(chargeStations, geoCoordinate);

        if (mMarkerLayer != null) {
            mMarkerLayer.updateNewEnergyAutoLayerData(NewEnergyDataHolder.get().getViaChargeStationsWithRouteDistance(geoCoordinate));
        }

        // Hiding happens after the layer data is refreshed, so the layers hold current data when
        // they are shown again.
        if (tempHide) {
            if (mMarkerLayer != null) {
                mMarkerLayer.hideNewEnergyLayers();
            }
        }
    }

    public boolean isChargeableViaPointsLayerShowing() {
        return mMarkerLayer != null && mMarkerLayer.isChargeableViaPointsLayerShowing();
    }

    private boolean isNaviStarted() {
        return mIsNaviStarted;
    }

    /**
     * Only changes what onDestroy releases; nothing else reads this flag.
     */
    public void setIsNaviStarted(boolean isNaviStarted) {
        TLog.d(TAG, "enterNaviPage");
        mIsNaviStarted = isNaviStarted;
    }

    /**
     * Unlike updateNewEnergyMarkers, this takes the via list directly and does not touch the
     * callback or mSelectedRouteId. It also updates the holder's remain infos, route id and
     * visitor.
     */
    public void updateNaviChargeableViaPoints(String routeId, ArrayList<ViaRemainInfo> remainInfos,
                                              RoutePlanVisitor routePlanVisitor, ArrayList<ViaCommonPoi> chargeableViaList) {
        NewEnergyDataHolder.get().setViaRemainInfos(remainInfos);
        NewEnergyDataHolder.get().setCurrentRouteId(routeId);
        NewEnergyDataHolder.get().setCurrentRoutePlanVisitor(routePlanVisitor);
        GeoCoordinate geoCoordinate = mLocationManager != null ? mLocationManager.getLastGeoLocation() : null;
        NewEnergyDataHolder.get().setViaChargeStations(chargeableViaList, geoCoordinate);

        if (mMarkerLayer != null) {
            mMarkerLayer.updateNewEnergyAutoLayerData(NewEnergyDataHolder.get().getViaChargeStationsWithRouteDistance(geoCoordinate));
        }
    }

    public void setViaRemainInfos(ArrayList<ViaRemainInfo> remainInfoToDraw) {
        NewEnergyDataHolder.get().setViaRemainInfos(remainInfoToDraw);
    }

    public void showNewEnergyLayers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.showNewEnergyLayers();
        }
    }

    public void hideNewEnergyLayers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.hideNewEnergyLayers();
        }
    }

    public void hideNewEnergyLayersButViaPoints() {
        if (mMarkerLayer != null) {
            mMarkerLayer.hideNewEnergyLayersButViaPoints();
        }
    }

    public void hideNewEnergyAutoLayers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.hideNewEnergyAutoLayers();
        }
    }

    public void destroyNewEnergyLayers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.destroyNewEnergyLayers();
        }
    }

    /**
     * Either shows the reminder for the selected route or removes the exhaustion marker when no
     * energy info is cached for it. It does nothing when the id is empty or the layer is missing,
     * and then the stored selection is not updated either.
     */
    public void showPowerRemindAndExhaustionMarker(String selectedRouteId) {
        TLog.d(TAG, "showNewEnergyExplainAndMarker");
        if (TextUtils.isEmpty(selectedRouteId) || mMarkerLayer == null) {
            return;
        }
        mSelectedRouteId = selectedRouteId;
        if (mEnergyConsumeInfos.isEmpty()) {
            TLog.d(TAG, "energyConsumeInfos is empty, removePowerExhaustionMarker");
            mMarkerLayer.removePowerExhaustionMarker();
            return;
        }

        EnergyConsumeInfo energyConsumeInfo = mEnergyConsumeInfos.get(selectedRouteId);
        if (energyConsumeInfo == null) {
            TLog.d(TAG, "energyConsumeInfo is null, removePowerExhaustionMarker");
            mMarkerLayer.removePowerExhaustionMarker();
            return;
        }
        mMarkerLayer.showPowerRemindMarker(energyConsumeInfo, mNewSelvoFenInfo);
    }

    public void initHighlightMarker(@Nullable Bundle bundle) {
        if (mMarkerLayer != null) {
            mMarkerLayer.initHighlightMarker(bundle);
        }
    }

    public void setVisibleMapRect(Rect rect) {
        if (mMarkerLayer != null) {
            mMarkerLayer.setVisibleMapRect(rect);
        }
    }

    public void setNewEnergyMarkerHighlight(PoiInfo poiInfo, String currentRouteId) {
        if (mMarkerLayer != null) {
            mMarkerLayer.setNewEnergyMarkerHighlight(poiInfo, currentRouteId);
        }
    }

    public void resetHighLightMarker() {
        if (mMarkerLayer != null) {
            mMarkerLayer.resetHighLightMarker();
        }
    }

    public void removeStationRadarHighLightMarkers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.removeStationRadarHighLightMarkers();
        }
    }

    public void removeStationRadarUnHighLightMarkers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.removeStationRadarUnHighLightMarkers();
        }
    }

    public void setRadarChargingStationVisible(boolean isVisible) {
        if (mMarkerLayer != null) {
            mMarkerLayer.setRadarChargingStationVisible(isVisible);
        }
    }

    public void setCurrentRoutePlanVisitor(@Nullable RoutePlanVisitor routePlanVisitor) {
        NewEnergyDataHolder.get().setCurrentRoutePlanVisitor(routePlanVisitor);
    }

    public void setCurrentRouteId(String currentRouteId) {
        NewEnergyDataHolder.get().setCurrentRouteId(currentRouteId);
    }

    /**
     * Reflects only the last collectRecommendChargingStations run, which is cleared on destroy.
     */
    public boolean hasRecommendChargingStation() {
        return !mRecommendChargingStationList.isEmpty();
    }

    public void checkChargingRadarMarkerOnNetLost() {
        if (mMarkerLayer != null) {
            mMarkerLayer.checkChargingRadarMarkerOnNetLost();
        }
    }

    @NonNull
    private RouteExplainTips createNewEnergyRouteExplainTips(@NonNull RouteVisitor routeVisitor) {
        RouteExplainTips routeExplainTips = new RouteExplainTips();
        routeExplainTips.routeId = routeVisitor.getRouteId();
        ArrayList<RouteResultNode> recommendViaList = routeVisitor.getRecommendViaList();
        int recommendChargingCount = 0;
        if (recommendViaList != null) {
            for (RouteResultNode node : recommendViaList) {
                if (node != null && node.isRecommend()) {
                    recommendChargingCount++;
                }
            }
        }

        RouteExplainTips.ActionButton actionButton = new RouteExplainTips.ActionButton();
        if (recommendChargingCount > 0) {
            actionButton.isShow = true;
            // mCallback is read once into a local copy, since it may be cleared on another thread
            // after buildRouteExplainInfo checked it.
            Callback callback = mCallback;
            // The button label depends on the callback; with no callback the second label is used.
            actionButton.text = callback != null && callback.needShowChargingRouteBtn() ? "查看" : "一键规划";
            actionButton.redirect = "/switchToAutoRouteCalc";
            routeExplainTips.sceneType = -101;
            routeExplainTips.title = getNewEnergyTipsString(1);
            routeExplainTips.content = "可为您规划充电路线";
            routeExplainTips.actionBtn = actionButton;
        } else {
            routeExplainTips.sceneType = -102;
            routeExplainTips.title = getNewEnergyTipsString(3);
            routeExplainTips.content = getNewEnergyTipsString(1);
        }
        routeExplainTips.showCloseBtn = true;
        return routeExplainTips;
    }

    /**
     * Clears first, so earlier entries are gone even when it returns early without a callback or a
     * visitor. It then appends each route's whole recommend-via list, skipping routes the visitor
     * cannot resolve.
     */
    public void collectRecommendChargingStations() {
        TLog.d(TAG, "collectRecommendChargingStations");
        mRecommendChargingStationList.clear();
        if (mCallback == null || mRoutePlanVisitor == null) {
            return;
        }
        ArrayList<String> routeIdList = mRoutePlanVisitor.getRouteIdList();
        if (routeIdList == null || routeIdList.isEmpty()) {
            return;
        }
        for (String routeId : routeIdList) {
            RouteVisitor routeVisitor = mRoutePlanVisitor.getRoute(routeId);
            if (routeVisitor == null) {
                continue;
            }
            ArrayList<RouteResultNode> recommendViaList = routeVisitor.getRecommendViaList();
            if (recommendViaList != null) {
                mRecommendChargingStationList.addAll(recommendViaList);
            }
        }
    }

    @Nullable
    public RouteExplainInfo buildRouteExplainInfo() {
        Callback callback = this.mCallback;
        if (callback == null) {
            TLog.w(TAG, "getNewEnergyRouteExplainInfo: callback is null");
            return null;
        }
        RoutePlanVisitor visitor = this.mRoutePlanVisitor;
        if (visitor == null) {
            TLog.w(TAG, "getNewEnergyRouteExplainInfo: visitor is null");
            return null;
        }
        ArrayList<String> routeIds = visitor.getRouteIdList();
        if (routeIds == null || routeIds.isEmpty()) {
            TLog.w(TAG, "getNewEnergyRouteExplainInfo routeIds is empty");
            return null;
        }
        ArrayList<RouteExplainTips> tips = new ArrayList<>();
        for (String id : routeIds) {
            RouteVisitor routeVisitor = visitor.getRoute(id);
            if (routeVisitor == null) {
                continue;
            }
            if (!callback.isPowerTipsLevelError(mEnergyConsumeInfos.get(id))) {
                continue;
            }
            tips.add(createNewEnergyRouteExplainTips(routeVisitor));
        }
        TLog.d(TAG, "getNewEnergyRouteExplainInfo tips = " + tips.size());
        if (tips.isEmpty()) {
            return null;
        }
        RouteExplainInfo explainInfo = new RouteExplainInfo();
        explainInfo.tips = tips;
        return explainInfo;
    }

    @NonNull
    private String getNewEnergyTipsString(int type) {
        Context context = AppUtils.getContext();
        if (context == null) {
            return "";
        }
        if (type == 3) {
            return context.getString(R.string.new_energy_tips_3);
        } else {
            return context.getString(R.string.new_energy_tips);
        }
    }

    /**
     * Same refresh as updateNewEnergyMarkers but takes the list from the caller; a null list is
     * passed on to the holder unchanged.
     */
    public void onChargeableViaPointArrived(@Nullable ArrayList<ViaCommonPoi> chargeableViaList) {
        TLog.d(TAG, "onChargeableViaPointArrived: list.size = " + (chargeableViaList == null ? 0 : chargeableViaList.size()));
        GeoCoordinate geoCoordinate = mLocationManager != null ? mLocationManager.getLastGeoLocation() : null;
        NewEnergyDataHolder.get().setViaChargeStations(chargeableViaList, geoCoordinate);

        if (mMarkerLayer != null) {
            mMarkerLayer.updateNewEnergyAutoLayerData(NewEnergyDataHolder.get().getViaChargeStationsWithRouteDistance(geoCoordinate));
        }
    }

    /**
     * Null markers are ignored, so clicks on unrelated map objects do nothing here.
     */
    public void onChargeStationClick(@Nullable Marker marker) {
        TLog.d(TAG, "onChargeStationClick: " + marker);
        if (marker != null && mMarkerLayer != null) {
            mMarkerLayer.selectChargeAutoViaPointMarker(marker);
        }
    }

    public void onOverviewChanged(boolean isOverview) {
        TLog.d(TAG, "onOverviewChanged: " + isOverview);
        if (mMarkerLayer != null) {
            mMarkerLayer.onOverViewChanged(isOverview);
        }
    }

    /**
     * Returns a new list in route order, so changes to it do not alter the cached map.
     */
    @NonNull
    public ArrayList<EnergyConsumeInfo> getEnergyConsumeInfoList() {
        return new ArrayList<>(mEnergyConsumeInfos.values());
    }

    /**
     * Creates the layer without going through onAttachedToMap, using the base location manager and
     * the scene map's current map, then starts with a null visible rect.
     */
    public void initChargingStationInDriving() {
        if (mMarkerLayer == null) {
            mMarkerLayer = new NewEnergyMarkerLayer(getLocationManager(), mSceneMap.getMap());
        }
        mMarkerLayer.initChargingStationInDrivingOverlay();
        mMarkerLayer.setChargingStationInDrivingVisibleMapRect(null);
    }

    public void setChargingStationInDrivingVisibleMapRect(Rect rect) {
        if (mMarkerLayer != null) {
            mMarkerLayer.setChargingStationInDrivingVisibleMapRect(rect);
        }
    }

    /**
     * Lazily creates the layer the same way as initChargingStationInDriving, so markers can be
     * shown without that call having run.
     */
    public void showChargingStationInDrivingMarkers(java.util.Map<String, PoiDynamic> poiDynamicMap, ArrayList<Station> stationList) {
        if (mMarkerLayer == null) {
            mMarkerLayer = new NewEnergyMarkerLayer(getLocationManager(), mSceneMap.getMap());
        }
        mMarkerLayer.showChargingStationInDrivingMarkers(poiDynamicMap, stationList);
    }

    public void clearChargingStationInDrivingMarkers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.clearChargingStationInDrivingMarkers();
        }
    }

    public void destroyChargingStationInDrivingLayers() {
        if (mMarkerLayer != null) {
            mMarkerLayer.destroyChargingStationInDrivingLayers();
        }
    }

    public void onChargingStationInDrivingClick(@Nullable Marker marker) {
        TLog.d(TAG, "onChargeStationClick: " + marker);
        if (marker != null && mMarkerLayer != null) {
            mMarkerLayer.selectChargeStationInDrivingMarker(marker);
        }
    }

    /**
     * Looks up data set by setViaRemainInfos or updateNaviChargeableViaPoints.
     */
    public ViaRemainInfo getViaRemainInfoByGeo(GeoCoordinateZ geoCoordinateZ) {
        return NewEnergyDataHolder.get().getViaRemainInfoByGeo(geoCoordinateZ);
    }

    @Nullable
    public RouteExplainInfo getNewEnergyRouteExplainInfo() {
        return mNewEnergyRouteExplainInfo ;
    }

    /**
     * Changes the caller's routeResultNodes in place, removing pass-point types 0 and 1, and sets
     * a route distance on every entry of commonPoiInfoList. It returns a new list that merges the
     * converted route nodes with those entries, ordered by route distance.
     */
    public List<CommonPoiInfo> sortViaPointListByDistance(List<CommonPoiInfo> commonPoiInfoList, ArrayList<RouteResultNode> routeResultNodes) {
        routeResultNodes.removeIf(routeResultNode -> (routeResultNode.getPassPointType() == 0 || routeResultNode.getPassPointType() == 1));
        List<CommonPoiInfo> poiInfos = new ArrayList<>();
        // Falls back to the base location manager when mLocationManager has not been set.
        LocationManager locationManager = mLocationManager != null ? mLocationManager : getLocationManager();
        GeoCoordinate location = locationManager != null ? locationManager.getLastGeoLocation() : null;
        for (RouteResultNode routeResultNode : routeResultNodes) {
            CommonPoiInfo poiInfo = PoiUtils.convertRouteNodeToCommonPoiInfo(routeResultNode);
            poiInfo.setRouteDistance(NewEnergyDataHolder.get().getRouteDistance(poiInfo, location));
            poiInfos.add(poiInfo);
        }
        for (CommonPoiInfo commonPoiInfo : commonPoiInfoList) {
            commonPoiInfo.setRouteDistance(NewEnergyDataHolder.get().getRouteDistance(commonPoiInfo, location));
        }
        poiInfos.addAll(commonPoiInfoList);
        // List.sort is stable, so entries with equal distance keep their insertion order, with
        // route nodes before the caller's POIs. Example: distances 500, 120 and 120 come out as
        // 120, 120, 500.
        poiInfos.sort(this.distanceComparator);
        for (CommonPoiInfo info : poiInfos) {
            TLog.v(TAG, "sortViaPointListByDistance =========== info.getPoiName = " + info.getPoiName() + ",info.getRouteDistance = " + info.getRouteDistance());
        }
        return poiInfos;
    }

    /**
     * Orders by routeDistance ascending, using explicit comparisons so it returns only -1, 0 or 1.
     */
    private final Comparator<CommonPoiInfo> distanceComparator = (obj1, obj2) -> {
        if (obj1.routeDistance < obj2.routeDistance) {
            return -1;
        } else if (obj1.routeDistance > obj2.routeDistance) {
            return 1;
        } else {
            return 0;
        }
    };

}
