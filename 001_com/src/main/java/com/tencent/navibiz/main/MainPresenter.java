/*
 * Connects the main map screen to location matching, the navigation scene, network state, offline
 * data, resource downloads and user-center services. Matched locations come in through
 * matchLocationListener and are passed to updateLocatorInfo. That method picks a car view mode,
 * and CarViewController turns it into a LocatorState. The state then goes through
 * postLocatorStateToUi to the UI thread, where checkAndUpdateLocatorRes drops repeats and
 * updateLocatorResource draws the locator. Several callbacks share the fields for speed, GPS and
 * locator state, so changing one update path can change what the others skip. The constructor and
 * init register listeners, and onDestroy unregisters them; many interface methods simply forward
 * to SdkMainHelper, the setting models or the map controller.
 */
package com.tencent.navibiz.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.map.nerdapi.api.NerdDebugInfo;
import com.tencent.map.nerdapi.api.NerdDebugInfoItem;
import com.tencent.map.nerdapi.api.NerdGlobalEventListener;
import com.tencent.mapsdk2.api.models.data.ShadowSetting;
import com.tencent.mapsdk2.api.models.enums.ShadowState;
import com.tencent.mapsdk2.api.models.overlays.Point3D;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.bean.ParamRunnable;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.bean.config.TruckNaviParamConfigInfo;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.preference.PreferencePresenter;
import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navibiz.setting.SettingManager.CarLogoSettings;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.setting.SettingManager.NaviSettings;
import com.tencent.navibiz.setting.SettingManager.UserSettings;
import com.tencent.navibiz.setting.tts.SettingTtsModel;
import com.tencent.navibiz.setting.tts.UserCreatedTTSView;
import com.tencent.navibiz.skin.SdcardSkinLoad;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.base.ISkinUpdateManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.adapter.listener.ISunRiseChangeCallback;
import com.tencent.navicommon.service.miniapp.IMiniAppResponseListener;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.reshub.IXRes;
import com.tencent.navicommon.service.reshub.IXResCallback;
import com.tencent.navicommon.service.reshub.IXResLoadError;
import com.tencent.navicommon.service.reshub.ResHubDownloadCallback;
import com.tencent.navicommon.service.usercenter.userfeedback.IUserFBLongLinkListener;
import com.tencent.navicommon.utils.FileCacheUtils;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.navicommon.utils.NetworkUtils;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.Station;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.scale.FenriZaStatus;
import com.tencent.pangu.offlinedata.DataUpdateListener;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.map.billboard.PanguBillBoardManager;
import com.tencent.tsdm.offlinedata.OfflineDataService;
import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scenemap.CruiseSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.MapSDHDController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.locator.LocatorViewController;

import app.navi.adapter.NaviInitializer;
import app.http.ResponseCallback;
import app.cruise.CruiseModeAdapter;
import destination.RecentDestination;
import app.favorite.FavoriteModel;
import app.navi.gnssstatus.LocationStatusManager;
import app.location2.LocationController;
import app.debug2.MapPropertyConfigManager;
import app.mapview.MapController;
import app.mapview.MapSharedStatusManager;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.NaviStopCallback;
import offlinedata.OfflineDataManager;
import parking.ParkSpotReportManager;
import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;
import search3.SearchModel;
import setting.theme.ThemeSettingModel;
import setting.theme.ThemeSettingModelImpl;
import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;
import app.util.TimeUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Serves the NaviSceneApi calls made by the main view and receives mini-app open and close events.
 * setMapLocked calls loadPreferences, inherited from PreferencePresenter, after it clears the
 * favorite cache on a login change.
 */
public class MainPresenter extends PreferencePresenter implements NaviSceneApi, IMiniAppResponseListener {

    private static final String TAG = "MainPresenter";

    /**
     * Main view. Most callbacks use it without a null check, and the constructor casts it to
     * MainContainerView for SdkMainHelper, so it must be that type.
     */
    private final MainNaviViewApi view;
    private final MapController mapView;
    private final SceneMap sceneMap;
    private final NaviSettingModel routeService;
    private final ThemeSettingModel naviStateService;
    private final UserCreatedTTSView ttsSettings;
    private final FavoriteModel favoritePoiManager;
    private final SearchModel searchService;
    private final SdkMainHelper stateHelper;
    private CruiseModeAdapter cruiseModeAdapter;
    /**
     * The locator state that checkAndUpdateLocatorRes last accepted. It is NULL_STAT until the
     * first state is applied. It is volatile because it is written on the UI thread and also read
     * by callers such as setHDLocatorCompassForceInvisible.
     */
    private volatile LocatorState lastLocatorState = LocatorState.NULL_STAT;
    /**
     * Chosen by pauseNaviScene, enterNaviMode and release. updateLocatorInfo reads it to decide
     * which locator refresh (game IP animation or speed display) to run on each location.
     */
    private CarViewMode carViewMode = CarViewMode.CAR_VIEW_NORMAL;
    /**
     * GPS availability at the moment a locator was last applied. updateLocatorInfo compares it
     * with gpsAvailable to spot a signal change; only checkAndUpdateLocatorRes updates it.
     */
    private volatile boolean lastLocationAvailable = false;
    /**
     * Set on every matched location: true when the fix reports availability above 0 or when the
     * location is simulated.
     */
    private volatile boolean gpsAvailable = false;
    /**
     * Last speed value drawn on the speed locator. -1 means nothing has been drawn, which forces
     * the next updateSpeedDisplay to redraw.
     */
    private int lastSpeed = -1;
    /**
     * True while the last speed drawn had three digits (100 or more). A change in digit count
     * marks the text style dirty.
     */
    private boolean speedLengthCache = false;
    /**
     * When true, the next updateLocatorTextColor2 call pushes a text color and then clears the
     * flag.
     */
    private boolean speedStyleDirty = true;
    /**
     * Whether the over-speed (high speed) locator style is active. showSpeedLocator sets it, and
     * it is reset when location speed is unavailable.
     */
    private boolean highSpeedCache = false;
    private MatchLocation curMatchLocation;
    private OverSpeedInfo overSpeedInfo;
    private PosPoint lastMatchPoint;
    /**
     * Set by updateActiveTime. Auto cruise is refused while this is 0 or was set less than 10 s
     * ago.
     */
    private long lastActiveTime;
    /**
     * Set by dismissDialogs and reset to 0 by refreshTraffic. A non-zero value blocks auto cruise
     * for 60 s after that time.
     */
    private long timeOutTime = 0;
    /**
     * Read from the key_location_water_marker_switch preference in init. While false,
     * updateRealTimeDebugInfo does nothing and its 100 ms refresh loop stops.
     */
    private boolean tunnelingDebugInfo;
    private String appVersionName;
    private String stylizationAssetKey = ""; // save for determine which stylization can be reuse
    /**
     * District name of an offline data item found to have an update. refreshMapTipsTextual shows
     * it in the update tip.
     */
    private String offlineCityName;
    /**
     * Created once by clearNaviData when the city activity config allows it, and released in
     * onDestroy. pauseNavi and getPerformanceUniqueId do nothing while it is null.
     */
    private PanguBillBoardManager billBoardManager;

    /**
     * Together with lastSubCategory, this holds the last pair passed to isInRange. Both start at
     * 0, so a first call with (0, 0) already counts as a repeat.
     */
    private int lastCategory;
    private int lastSubCategory;
    /**
     * Kept apart from lastLocatorState so that the building and label toggle at the end of
     * updateLocatorResource runs only when the applied state really changes, including
     * reapplications from onThemeUpdate.
     */
    private LocatorState lastAppliedLocatorState;
    /**
     * Whether navigation was online when the network dropped. onAvailable uses it to decide
     * whether a route recalculation is needed.
     */
    private boolean naviOnlineOnNetLost;

    /**
     * Network callbacks registered in init and removed in onDestroy. Both report the current
     * network type ordinal to Nerd, with 1 for available and 0 for lost.
     */
    private final INaviAdapterService.NetConnectListener netConnectListener = new INaviAdapterService.NetConnectListener() {

        @Override
        public void onAvailable() {
            Nerd.networkChanged(NetworkUtils.getNetworkType(AppUtils2.getAppContext()).ordinal(), 1);

            // 联网按钮延迟触发check是否有登出或切换account接口
            ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().checkIfLogoutReqExist();

            // A recalculation is considered only after the view's startup step tasks are done and
            // while navigating or commuting.
            boolean stepTaskFinished = view.isStepTaskFinished();

            if (stepTaskFinished && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                // 网络异常后，导航会发一次事件调用state_lost，恢复时导航实际在线状态未改变就不用重新规控
                if (naviOnlineOnNetLost) {
                    TLog.e(TAG, "NetConnectListener onAvailable currentNaviIsOnLineOnNetLost: " + naviOnlineOnNetLost);
                } else {
                    view.getMainBtnViewApi().onRecalcClick();
                    TLog.e(TAG, "NetConnectListener onAvailable onRecalcClick");
                }
            }
            // Building tilt comes back on only when the map property config has landMarkVisible;
            // onLost turns it off whatever the config says.
            MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
            if (info != null && info.landMarkVisible) {
                mapView.setBuildingTilt(true);
            }
            if (sceneMap != null && sceneMap.getMainMapStyleController() != null) {
                sceneMap.getMainMapStyleController().onNetworkAvailable();
            }
        }

        @Override
        public void onLost() {
            Nerd.networkChanged(NetworkUtils.getNetworkType(AppUtils2.getAppContext()).ordinal(), 0);
            if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                sceneMap.getNewEnergyController().checkChargingRadarMarkerOnNetLost();
            }

            // Recorded only during navigation or commute. onAvailable reads it to skip the
            // recalculation when navigation was still online at the time of loss.
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                naviOnlineOnNetLost = view.currentNaviIsOnLine();
                TLog.e(TAG, "NetConnectListener onLost currentNaviIsOnLineOnNetLost: " + naviOnlineOnNetLost);
            }
            mapView.setBuildingTilt(false);
            if (sceneMap != null && sceneMap.getMainMapStyleController() != null) {
                sceneMap.getMainMapStyleController().onNetworkLost();
            }
        }
    };

    /**
     * Only onInitFinished acts; the other callbacks are empty. refreshRoutePlan registers this
     * listener when the offline service has not finished initialising, so the update check runs
     * once init completes. onDestroy removes it.
     */
    private final DownloadListener offlineDownloadListener = new DownloadListener() {

        @Override
        public void onErrorMessage(int dataId, ReturnMessage returnMsg) {

        }

        @Override
        public void onDownloadStatusChanged(int dataId, int status) {

        }

        @Override
        public void onDownloadProgress(int dataId, int progress) {

        }

        @Override
        public void onDownloadFinished(int dataId) {

        }

        @Override
        public void onUpdateProgress(int dataId, int progress) {

        }

        @Override
        public void onInitFinished() {
            TLog.e(TAG, "checkOfflineMapUpdate onInitFinished ");
            checkOfflineMapUpdates();
        }
    };

    /**
     * Filters each matched location before any locator work: it drops locations with a missing
     * match coordinate, coordinates outside China, and any location that arrives while the view is
     * null or inactive.
     */
    private final MatchLocationListener matchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation location) {
            if (location == null || location.getRoadMatchResult() == null
                    || location.getRoadMatchResult().getMatchPos() == null
                    || location.getRoadMatchResult().getMatchPos().getGeoCoordinate() == null) {
                TLog.e(TAG, "location is null ");
                return;
            }

            GeoCoordinate locationPos = location.getRoadMatchResult().getMatchPos().getGeoCoordinate();
            if (LocationUtils.isGeoPointOutOfChina(locationPos.getLng(), locationPos.getLat())) {
                TLog.e(TAG, "location is OutOfChina ");
                return;
            }
            if (view == null || !view.isViewActive()) {
                // 防止view为空或者已经destroy ，导致空指针
                TLog.e(TAG, "cannot refresh mapview:mView == null");
                return;
            }

            int sceneProperty = location.getSceneProperty();
            TLog.d(TAG, "matchLocation.sceneProperty : " + sceneProperty);
            // A scene property of 4 stops cruise; any other value restores a building made
            // transparent by setBuildingsTransparent.
            if (sceneProperty == 4) {
                view.stopCruise();
            } else {
                restoreBuildingsTransparent();
            }
            // The status manager is updated before updateLocatorInfo, so it sees every location
            // that passed the filters, including those for which updateLocatorInfo later returns
            // early.
            LocationStatusManager.getInstance().updateLocationData(location);
            updateLocatorInfo(location);
        }
    };

    /**
     * Empty string means no building is currently transparent. setBuildingsTransparent stores an
     * id here, and restoreBuildingsTransparent resets that building and clears the field.
     */
    private String buildingsTransparentPoiId = "";

    /**
     * Answers Nerd's request for a preserved-data center position with the current location from
     * LocationController.
     */
    private final NerdGlobalEventListener nerdGlobalListener = new NerdGlobalEventListener() {
        @Override
        public GeoCoordinate onPreservedDataCenterPos() {
            return LocationController.getInstance().getCurrentLocation2();
        }
    };

    /**
     * Runs only while the debug overlay setting is on. Each callback first clears all debug
     * markers, then keeps only items whose type is above 1000, each turned into a PoiInfo at
     * item.pos named by item.msg. For example, items of type 5, 1001 and 2000 give two markers. If
     * no item qualifies, the markers stay cleared and nothing is posted to the UI thread.
     */
    private final TSDM.NerdDebugEventListener nerdDebugListener = new TSDM.NerdDebugEventListener() {
        @Override
        public void nerdDebugInfo(NerdDebugInfo nerdDebugInfos) {
            if (!DebugConfigSettings.isShowNerdDebugOverlay()) {
                return;
            }
            view.clearAllDebugNerdInfoMarker();
            ArrayList<NerdDebugInfoItem> debugInfos = nerdDebugInfos.debug_infos;
            ArrayList<CommonPoiInfo> list = new ArrayList<>();
            for (NerdDebugInfoItem item : debugInfos) {
                TLog.e(TAG, "nerdDebugEventListener nerdDebugInfo size: " + item.toString());
                if (item.type > 1000) {
                    CommonPoiInfo poiInfo = new PoiInfo();
                    poiInfo.setCoordinate(item.pos);
                    poiInfo.poiName = item.msg;
                    list.add(poiInfo);
                }
            }
            if (list.size() > 0) {
                ThreadPool.runUITask(() -> showDebugMarkers(list));
            }
        }

        // Called on the UI thread through ThreadPool.runUITask.
        private void showDebugMarkers(ArrayList newList) {
            view.showAllDebugNerdInfoMarker(newList);
        }
    };

    /**
     * The switch callback may arrive off the UI thread, so both the view style change and the lane
     * cruise change are posted to it. The cruise adapter is skipped until resumeNavi has created
     * it.
     */
    private final MapSDHDController.OnMapSDHDSwitchListener sdhdSwitchListener = new MapSDHDController.OnMapSDHDSwitchListener() {
        @Override
        public void onMapSdHdSwitch(boolean isHd) {
            TLog.e(TAG, "onMapSdHdSwitch isHd：" + isHd);
            ThreadPool.runUITask(new Runnable() {
                @Override
                public void run() {
                    view.onMapHDStyleChange(isHd);
                    if (cruiseModeAdapter != null) {
                        cruiseModeAdapter.setLaneCruise(isHd);
                    }
                }
            });
        }
    };

    /**
     * Shared by the debug info refresh, the posting of locator states and the delayed tunnel reset
     * in naviEventListener. onDestroy removes refreshRunnable and locatorRunnable from it.
     */
    @NonNull
    private final UIHandler uiHandler = new UIHandler();

    /**
     * Sets up everything that does not depend on the view lifecycle: the shadow-dependent layer
     * visibility, the setting and search models, the truck routing parameters, the two debug
     * listeners that onDestroy unregisters, and a low-priority load of the globe textures.
     */
    public MainPresenter(MainNaviViewApi view, @NonNull MapController mapView, SceneMap sceneMap) {
        Trace.beginSection("main_presenter_create");
        this.view = view;
        this.mapView = mapView;
        this.sceneMap = sceneMap;
        // 地图页面是否支持阴影设置
        this.mapView.setExtraLayersVisible(isAutoSwitchShadowEnabled());
        this.routeService = new SettingModel();
        this.naviStateService = ThemeSettingModelImpl.getInstance();
        this.ttsSettings = SettingTtsModel.getInstance();
        this.favoritePoiManager = FavoriteModel.getInstance();
        this.searchService = new SearchModel();
        this.stateHelper = new SdkMainHelper((MainContainerView) view, searchService);

        loadTruckParams();

        // 注册地图监控能力
        TSDM.getInstance().getDebugHelper().registerNerdDebugInfoListener(nerdDebugListener);
        // 注册地图中心接口
        TSDM.getInstance().getDebugHelper().setNerdGlobalEventListener(nerdGlobalListener);

        ThreadPool.runLowPriorityTask(new Runnable() {
            @Override
            public void run() {
                updateGlobeImage();
            }
        });
        Trace.endSection();
    }

    /**
     * The offline update tip is shown only when the current fragment is EntryFragment, using the
     * city name found by checkOfflineMapUpdates. The map red dot is shown in all cases.
     */
    private void refreshMapTipsTextual() {
        BaseNewFragment fragment = view.getCurrentFragment();
        if (fragment != null && "EntryFragment".equals(fragment.getFragmentTag())) {
            view.tryShowOfflineMapUpdateTips(offlineCityName);
        }

        RedDotManager.getInstance().showMapRedDot();
    }

    /**
     * Runs only after the view's step tasks are finished and while it is active, then moves to the
     * UI thread, because the caller is the offline data callback.
     */
    private void refreshMapTips() {
        if (view != null && view.isStepTaskFinished() && view.isViewActive()) {
            ThreadUtils.runOnUiThread(() -> refreshMapTipsTextual());
        }
    }

    private void tryAutoCruise(PosPoint point) {
        tryAutoEnterCruiseMode(point);
    }

    /**
     * Forwards the bundle to SdkMainHelper.handleOpenPoiDetail.
     */
    @Override
    public void restoreInstanceState(Bundle instanceState) {
        stateHelper.handleOpenPoiDetail(instanceState);
    }

    /**
     * Long-link user feedback callbacks, added by addUserFeedbackListener and removed in
     * onDestroy. An empty message id only skips the log line; the notice is shown for every
     * non-null FeedBackInfo.
     */
    private IUserFBLongLinkListener userFeedbackListener = new IUserFBLongLinkListener() {
        @Override
        public void onConnectStatusChanged(boolean connected) {
            TLog.d(TAG, "userFB_notify onConnectStatusChanged connected: " + connected);
        }

        @Override
        public void onNotifyUserFeedBack(FeedBackInfo feedBackInfo) {
            if (feedBackInfo != null) {
                String msgID = feedBackInfo.getMsgId();
                if (!TextUtils.isEmpty(msgID)) {
                    TLog.d(TAG, "userFB_notify onNotifyUserFeedback: " + msgID);
                }
                showUserFeedbackNotice(feedBackInfo);
            }
        }

        @Override
        public void onNotifyInited(boolean success) {
            TLog.e(TAG, "userFB_notify onNotifyInited success: " + success);
        }
    };

    private void showUserFeedbackNotice(FeedBackInfo feedBackInfo) {
        if (view == null) {
            TLog.e(TAG, "onNotifyUserFeedbackMsgReceived mView is null");
            return;
        }
        // The long link calls back on its own thread; the notice shows on the UI thread.
        ThreadUtils.runOnUiThread(() -> view.showUserFeedbackNoticeView(feedBackInfo));
    }

    /**
     * A null or empty station list clears the in-driving charging markers and returns. Otherwise
     * the station uids are joined with commas; for uids a and b the buffer becomes "a,b," and
     * deleteCharAt removes the final comma to give "a,b". Because the list is non-empty, there is
     * always a trailing comma to remove. The dynamic info found is shown together with the
     * stations; on failure nothing changes.
     */
    @Override
    public void showStationRadar(StationRadarInfo stationRadarInfo) {
        TLog.d(TAG, "handleQueryStationRadarResult");
        if (stationRadarInfo == null || stationRadarInfo.stations == null || stationRadarInfo.stations.isEmpty()) {
            if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                sceneMap.getNewEnergyController().clearChargingStationInDrivingMarkers();
            }
            return;
        }
        TLog.d(TAG, "handleQueryStationRadarResult stationRadarInfo=" + stationRadarInfo);
        SearchDynamicInfoByIdListParam param = new SearchDynamicInfoByIdListParam();
        StringBuffer sb = new StringBuffer();
        for (Station station : stationRadarInfo.stations) {
            sb.append(station.uid);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);

        param.poiIds = sb.toString();
        param.poiType = 2;

        searchService.searchDynamicInfoByIds(param, new SearchCallback<SearchDynamicInfoByIdResult>() {

            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult searchDynamicInfoByIdResult) {
                TLog.d(TAG, "searchDynamicInfoByIdList,onSearchSuccess=" + searchDynamicInfoByIdResult.dynamicJson);
                view.showChargingStationInDrivingMarkers(searchDynamicInfoByIdResult.dynamicInfoMap, stationRadarInfo.stations);
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMsg) {
            }
        });

    }

    /**
     * Each call increases the offline reminder count; refreshRoutePlan stops calling this once
     * that count reaches 2. The result is ignored when the view is no longer active.
     */
    private void checkOfflineMapUpdates() {
        UserSettings.incrementOfflineRemindTimes();
        TLog.e(TAG, "onOfflineMapInitFinished checkNewVer");
        TSDM.getInstance().getService(OfflineDataService.class).checkNewVer(new DataUpdateListener() {
            @Override
            public void onNewDataTable(ArrayList<DownloadDataItem> dataItems) {
                if (!view.isViewActive()) {
                    return;
                }

                boolean hasUpdate = false;
                int count = dataItems == null ? 0 : dataItems.size();
                if (dataItems != null) {
                    // A sub item counts as an update when its download id differs from its
                    // parent's and its data status is 3. The break leaves only the inner loop, so
                    // with two parent items that both contain an updated city, offlineCityName
                    // ends up holding the second one.
                    for (DownloadDataItem item : dataItems) {
                        ArrayList<DownloadDataItem> subItems = item.getSubList();
                        if (subItems == null) {
                            continue;
                        }
                        for (DownloadDataItem subItem : subItems) {
                            if (subItem.getDownloadId() != subItem.getParentDownloadId()
                                    && subItem.getDataStatus() == 3) {
                                TLog.d(TAG, "onOfflineMapInitFinished city=" + subItem.getDistrictName() + ",HasUpdate");
                                offlineCityName = subItem.getDistrictName();
                                hasUpdate = true;
                                break;
                            }
                        }
                    }
                }
                TLog.d(TAG, "onOfflineMapInitFinished onNewDataTable count=" + count + ", hasUpdate=" + hasUpdate);
                if (hasUpdate) {
                    refreshMapTips();
                }
            }
        });
    }

    /**
     * Stores CAR_VIEW_AD_LANE and applies the AD lane locator directly, because applyCarViewMode
     * has no case for that mode.
     */
    @Override
    public void release() {
        setCarViewMode(CarViewMode.CAR_VIEW_AD_LANE);
        carViewController.applyTorraLorLocator(true);
    }

    /**
     * Stops when GPS is off or the permission is missing (the first and second flags of the pair).
     * Otherwise it clears the drawn range, resets the dialog timeout through refreshTraffic,
     * starts the cruise scene with the plate setting and calls hideSmallMap. It needs
     * cruiseModeAdapter, which is created by resumeNavi.
     */
    private void enterCruiseMode() {
        Pair<Boolean, Boolean> gpsState = view.checkGpsStateAndPermission();
        if (!gpsState.first || !gpsState.second) {
            TLog.w(TAG, "enterCruiseMode failed, gps off or no permission!");
            return;
        }
        TLog.i(TAG, "enterCruiseMode current mTimeOutTime = " + timeOutTime);
        // 巡航前清除绘制的路况
        view.clearRangeOnMap();
        view.getMainBtnViewApi().onEnterCruise();
        refreshTraffic();
        boolean isCarPlateEnabled = routeService.isPlateEnabled();
        cruiseModeAdapter.startCruiseScene(isCarPlateEnabled);
        hideSmallMap();
    }

    /**
     * Records the current time, which starts the 60 s window in which isCruiseCondition refuses
     * auto cruise.
     */
    @Override
    public void dismissDialogs() {
        timeOutTime = System.currentTimeMillis();
        TLog.d(TAG, "updateTimeOutTime mTimeOutTime = " + timeOutTime);
    }

    /**
     * Only stores the mode; callers that want it shown call carViewController.applyCarViewMode
     * themselves.
     */
    public void setCarViewMode(CarViewMode carViewMode) {
        TLog.d(TAG, "carViewMode = " + carViewMode);
        this.carViewMode = carViewMode;
    }

    /**
     * Does nothing when the scene map has no locator controller. The animation name is chosen from
     * the speed by getGameIpAnimationName.
     */
    private void showGameIpLocatorAnimation2(int speed) {
        if (sceneMap.getLocatorViewController() != null) {
            sceneMap.getLocatorViewController().showGameIpLocatorAnimation(getGameIpAnimationName(speed), false);
        }
    }

    /**
     * Auto skew adjustment is off only while setZalneVan runs and is then switched on again, so it
     * ends up enabled even if it was off before the call.
     */
    private void updateZalneVan(float angle) {
        mapView.setAutoAdjustSkewEnabled(false);
        mapView.setZalneVan(angle);
        mapView.setAutoAdjustSkewEnabled(true);
    }

    /**
     * Puts the current fragment into free follow mode when it is a BaseNavibizFragment. The
     * zoom-in branch applies only below the scale skew controller's maximum level, and the
     * zoom-out branch only above level 3.
     */
    @Override
    public void setNaviFullScreen(boolean isZoomMapIn) {
        Fragment currentFragment = view.getCurrentFragment();
        if (currentFragment instanceof BaseNavibizFragment) {
            ((BaseNavibizFragment) currentFragment).enterFreeFollowMode();
            TLog.d(TAG, "mapViewScale,currentFragment.tag=" + currentFragment.getTag());
        }
        if (mapView != null) {
            int currentScale = mapView.getZoomLevel();
            TLog.d(TAG, "mapViewScale,isZoomMapIn = " + isZoomMapIn + ",level=" + currentScale);
            int scaleRange = sceneMap.getScaleSkewController().getMaxZoomScaleLevel();
            // 放大
            if (isZoomMapIn && currentScale < scaleRange) {
                mapView.isMapReady();
            }
            // 缩小
            else if (!isZoomMapIn && currentScale > 3) {
                mapView.isCompassVisible();
            }
        } else {
            TLog.d(TAG, "mTXMapView = null");
        }
    }

    /**
     * Returns false whenever the feature config hides the feedback button; otherwise it returns
     * the debug setting for the feedback button.
     */
    @Override
    public boolean isNaviFullScreen() {
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideFeedbackButton()) {
            return false;
        }
        return DebugConfigSettings.isFeedbackBtnEnable();
    }

    /**
     * A stored key_switch_shadow preference takes priority. Without it, the remote map status
     * config decides, where 1 means enabled. Since getSwitchShadowConfig falls back to 1, a device
     * with neither the preference nor the config returns true.
     */
    public boolean isAutoSwitchShadowEnabled() {
        if (LocalDataStoreUtils.contains("key_switch_shadow")) {
            return (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_switch_shadow",
                    Boolean.class, true);
        }
        int switchShadowConfig = getSwitchShadowConfig();
        TLog.d(TAG, "from config " + switchShadowConfig);
        return switchShadowConfig == 1;
    }

    /**
     * Returns the config's skyShadow value, or 1 when the map_status_config entry is missing.
     */
    public static int getSwitchShadowConfig() {
        MapStatusConfigInfo info = (MapStatusConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("map_status_config", MapStatusConfigInfo.class);
        int switchShadow = 1;
        if (info != null) {
            switchShadow = info.skyShadow;
            TLog.d(TAG, "getSwitchShadow  from config =" + switchShadow);
        }
        return switchShadow;
    }


    /**
     * Route planning is done by the view; ReRouteListener and resetEndPoint reach it through this
     * method.
     */
    private void calculateRoute(CommonPoiInfo startPoint, CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaPoints
            , CalculateRouteExtraBean reqExtra) {
        view.calculateRoute(startPoint, endPoint, viaPoints, reqExtra);
    }

    @SuppressLint("DefaultLocale")
    private void updateRealTimeDebugInfo(PosPoint locPoint) {
        if (!tunnelingDebugInfo) {
            return;
        }
        lastMatchPoint = locPoint;
        String currentTime = TimeUtils2.getCurrentDateTimeMillis();
        GeoCoordinate geo = lastMatchPoint.getGeoCoordinate();
        String locationInfo = String.format("Match:{ %.07f, %.07f }", geo.getLng(), geo.getLat());
        String debugInfo = currentTime + locationInfo + " v" + appVersionName;
        view.updateRealTimeAndLocationDebugInfo(debugInfo);
        uiHandler.removeCallbacks(refreshRunnable);
        uiHandler.postDelayed(refreshRunnable, 100);
    }

    /**
     * Any locator state still waiting to run is dropped first, so only the most recent state gets
     * applied. On the main thread the state is applied at once; from other threads it is stored in
     * the single shared runnable and posted.
     */
    private void postLocatorStateToUi(LocatorState locatorState) {
        uiHandler.removeCallbacks(locatorRunnable);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            checkAndUpdateLocatorRes(locatorState);
        } else {
            locatorRunnable.setParam(locatorState);
            uiHandler.postToUIThread(locatorRunnable);
        }
    }

    /**
     * A single runnable instance is reused. A second setParam before it runs overwrites the first
     * state, which together with removeCallbacks keeps only the latest one.
     */
    private final ParamRunnable<LocatorState> locatorRunnable = new ParamRunnable<LocatorState>() {

        private LocatorState pendingState;

        @Override
        public void setParam(LocatorState locatorState) {
            this.pendingState = locatorState;
        }

        @Override
        public void run() {
            checkAndUpdateLocatorRes(pendingState);
        }
    };
    /**
     * Calls updateRealTimeDebugInfo again with the last point, which posts this runnable once
     * more. The watermark time therefore keeps updating every 100 ms between locations.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateRealTimeDebugInfo(lastMatchPoint);
        }
    };

    /**
     * Deletes the cache/loc_config and cache/hmm_model folders under the navigation data root each
     * time it runs.
     */
    @Override
    public void initViews() {
        File cachePath = new File(NaviInitializer.getDataRootPath() + "/cache/loc_config");
        Log.d(TAG, "deleteLocationConfig " + cachePath.getPath());
        FileCacheUtils.CacheFolder configCacheFolder = new FileCacheUtils.CacheFolder(cachePath, true, true, null, null);
        FileCacheUtils.deleteOneCacheFolder(configCacheFolder);
        cachePath = new File(NaviInitializer.getDataRootPath() + "/cache/hmm_model");
        FileCacheUtils.CacheFolder hmmCacheFolder = new FileCacheUtils.CacheFolder(cachePath, true, true, null, null);
        FileCacheUtils.deleteOneCacheFolder(hmmCacheFolder);
        Log.d(TAG, "deleteLocationConfig " + cachePath.getPath());
    }

    /**
     * Called on the UI thread for each fully processed location. Both the UI-state checks and the
     * speed and timing checks must pass.
     */
    private void tryAutoEnterCruiseMode(PosPoint posPoint) {
        TLog.d(TAG, "tryAutoEnterCruiseMode pos " + posPoint);
        if (!canEnterCruise() || !isCruiseCondition(posPoint)) {
            return;
        }
        enterCruiseMode();
    }

    /**
     * Cruise is allowed only while the view is in front on its first page and no
     * continue-navigation dialog, clear-history dialog or loading indicator is showing.
     */
    private boolean canEnterCruise() {
        return view.isInFront() && view.isInFirstPage()
                && !view.isContinueNaviDialogShowing() && !view.isShowLoading() && !view.isClearNaviHistoryDialogShowing();
    }

    /**
     * Needs the auto cruise switch on and the car outside a parking garage. Speed counts only when
     * its availability flag is above 0 and must then exceed 15. The last activity must be more
     * than 10 s old, and any dialog timeout must be more than 60 s old. For example, speed 20,
     * activity 12 s ago and timeOutTime 0 pass; speed 15, or activity 8 s ago, fail.
     */
    private boolean isCruiseCondition(PosPoint posPoint) {
        if (!NaviSettings.isAutoCruiseSwitch()) {
            TLog.d(TAG, "isCruiseCondition isAutoCruiseSwitch is false");
            return false;
        }

        if (LocationController.getInstance().isInParkingGarage()) {
            TLog.d(TAG, "isCruiseCondition isInParkingGarage");
            return false;
        }
        float speed = posPoint.getSpeedAvailable() > 0 ? posPoint.getSpeed() : 0;
        long currentTime = System.currentTimeMillis();
        if (speed <= 15f) {
            return false;
        }
        if (lastActiveTime <= 0 || currentTime - lastActiveTime <= 10 * 1000) {
            return false;
        }

        if (timeOutTime > 0 && currentTime - timeOutTime <= 60 * 1000) {
            TLog.e(TAG, "trySwitchCruiseMode, time out countdown:" + timeOutTime);
            return false;
        }

        return true;
    }

    /**
     * Creates the billboard manager at most once: a second call returns early. Creation also needs
     * cityActivityEnable in the map property config and a map controller. After registering, it
     * turns traffic on and calls pauseNavi to match the billboard night mode to the current skin.
     */
    @Override
    public void clearNaviData() {
        if (billBoardManager != null) {
            TLog.d(TAG, "initPanguBillBoardManager already inited, skip");
            return;
        }
        MapPropertyConfigInfo info = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        if (info == null || !info.cityActivityEnable) {
            TLog.d(TAG, "initPanguBillBoardManager skip, cityActivityEnable=false");
            return;
        }
        if (mapView == null) {
            TLog.e(TAG, "initPanguBillBoardManager mTXMapView is null");
            return;
        }
        billBoardManager = new PanguBillBoardManager(mapView.getBuildingController(),
                AppUtils2.getAppContext().getApplicationContext().getFilesDir().getAbsolutePath(),
                TSDM.getInstance().getService(LocationService.class), NaviInitializer.getLogger());
        billBoardManager.register();
        mapView.setTrafficEnabled2(true);
        TLog.d(TAG, "initPanguBillBoardManager success");
        pauseNavi();
    }

    /**
     * Registers the location, scene-map SD/HD, navigation event, FendaRen event and network
     * listeners that onDestroy removes, so it must run before onDestroy. The app version name is
     * read only when the watermark switch is on, because only the debug text uses it.
     */
    @Override
    public void init(Context context) {
        Trace.beginSection("main_presenter_init");
        TLog.d(TAG, "initLocationListener()");
        LocationController.getInstance().registerMatchLocationListener(matchLocationListener);
        LocationStatusManager.getInstance().init();
        ParkSpotReportManager.getInstance().init();
        if (sceneMap != null) {
            sceneMap.getMapSDHDController().addOnMapSdHdSwitchListener(sdhdSwitchListener);
        }
        if (mapView != null) {
            mapView.setLocatorScale(1.0f);
            view.updateLocatorPosition(LocationController.getInstance().getCurrentLocation2(), 0.0F, 0.0F, 0.0F, false);
        }
        NaviSceneManager.getInstance().addNaviListener(naviEventListener);
        view.getMainSceneMap().getMap().getMapEventController().registerFendaRenEventListener(fendaRenListener);
        tunnelingDebugInfo = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                "key_location_water_marker_switch", Boolean.class, false);
        ServiceManager.getInstance().getAdapterService().registerNetConnectListener(netConnectListener);
        if (tunnelingDebugInfo) {
            try {
                appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                TLog.e(TAG, "getPackageInfo failed", e);
            }
        }
        Trace.endSection();
    }

    /**
     * Adds this presenter as a mini-app listener, refreshes the stylization asset, and then
     * applies label visibility (stopTracking) and shadow settings (startLocation) from the current
     * map config and skin.
     */
    @Override
    public void startTracking() {
        ServiceManager.getInstance().getMiniAppService().getMiniAppManager().addMiniAppResponseListener(this);
        updateStylizationAsset();
        stopTracking();
        startLocation();
    }

    /**
     * With global shadow enabled, skin mode 1 gives dynamic shadows with a ratio between 0.3 and
     * 0.7; any other mode gives static shadows cast along (1, 0, 4). Both use the same fixed
     * shadow color. Without the config flag, shadows are disabled.
     */
    @Override
    public void startLocation() {
        MapPropertyConfigInfo cfg = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        ShadowSetting setting = new ShadowSetting();
        if (cfg != null && cfg.enableGlobalShadow) {
            boolean isDayMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getSkinMode() == 1;
            // 动态阴影
            if (isDayMode) {
                setting.setShadowState(ShadowState.Shadow_Dynamic);
                setting.setMaxShadowRatio(0.7f);
                setting.setMinShadowRatio(0.3f);
            } else { // 静态阴影
                setting.setShadowState(ShadowState.Shadow_Static);
                setting.setShadowCastDirection(new Point3D(1, 0, 4));
            }
            setting.setShadowColor(new int[]{1718714390});
        } else {
            setting.setShadowState(ShadowState.Shadow_Disable);
        }
        mapView.setShadowSetting(setting);
    }

    /**
     * Changes labels only when the config enables outdoor light: they are shown for skin mode 1
     * and hidden for any other mode. Without that flag, label visibility is left as it is.
     */
    @Override
    public void stopTracking() {
        MapPropertyConfigInfo mapcfg = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        if (mapcfg != null && mapcfg.outdoorLightEnable) {
            int switchNightMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getSkinMode();
            boolean isDay = switchNightMode == 1 ? true : false;
            mapView.setLabelVisible(isDay);
        }
    }

    /**
     * Processes a location that passed the listener's filters. The navigation scene code decides
     * how far it goes: code 0 only moves the locator; codes 1, 2 and 4 only refresh debug text
     * from the first route match; a tile count of 2 stops before the speed and cruise logic. Only
     * the remaining cases reset the speed caches, clear overSpeedInfo, refresh the game IP or
     * speed locator, and schedule the auto cruise check.
     */
    public void updateLocatorInfo(MatchLocation matchLocation) {
        PosPoint pos = matchLocation.getRoadMatchResult().getMatchPos();
        curMatchLocation = matchLocation;
        gpsAvailable = matchLocation.getExtraInfo().getLocationAvailable() > 0
                || LocationController.getInstance().isSimulateLocation2();
        TLog.d(TAG, "updateLocatorInfo mIsGpsAvailable = " + gpsAvailable);
        MapSharedStatusManager.getInstance().notifyMapStatus(gpsAvailable);

        // lastLocationAvailable changes only when checkAndUpdateLocatorRes accepts a state. Until
        // then every location with a different GPS flag reapplies the current car view mode.
        if (gpsAvailable != lastLocationAvailable) {// gps信号改变
            carViewController.applyCarViewMode(carViewMode);
        }

        switch (NaviSceneManager.getInstance().getSceneTypeCode()) {
            case 0:
                updateLocatorPosition(pos);
                updateRealTimeDebugInfo(pos);
                return;
            case 1:
            case 2:
            case 4:
                if (matchLocation.getRouteResult() != null && !matchLocation.getRouteResult().isEmpty()) {
                    updateRealTimeDebugInfo(matchLocation.getRouteResult().get(0).getMatchPos());
                }
                return;
            default:
                break;
        }

        if (mapView != null && mapView.getTileCount() == 2){
            updateRealTimeDebugInfo(pos);
            return;
        }

        // Before the locator is refreshed, the over-speed style is dropped and the text color is
        // marked for repainting.
        highSpeedCache = false;
        speedStyleDirty = true;
        // A debug start position, when set, replaces the matched coordinate for the locator and
        // the debug text.
        if (LocationController.getInstance().getDebugStartPosition() != null) {
            pos.setGeoCoordinate(LocationController.getInstance().getDebugStartPosition());
        }
        updateLocatorPosition(pos);
        updateRealTimeDebugInfo(pos);

        overSpeedInfo = null;
        TLog.d(TAG, "updateLocatorInfo mCurrentCarViewMode = " + carViewMode);
        if (CarViewMode.CAR_VIEW_GAME_IP == carViewMode) {
            showGameIpLocatorAnimation2((int) matchLocation.getRoadMatchResult().getMatchPos().getSpeed());
        } else if (CarViewMode.CAR_VIEW_SPEED == carViewMode) {
            // In speed mode the speed locator state is posted again before the speed is drawn in
            // non-navigation mode, using the road match's speed availability.
            carViewController.applyCarViewMode(carViewMode);
            updateSpeedDisplay(null, false, false, matchLocation.getRoadMatchResult().getMatchPos().getSpeedAvailable(), false);
        }
        // Runs on the UI thread because canEnterCruise reads view state.
        ThreadPool.runUITask(() -> tryAutoCruise(pos));
    }

    /**
     * Forwards the matched coordinate, course and position accuracy to the view.
     */
    public void updateLocatorPosition(PosPoint pos) {
        if (mapView != null) {
            GeoCoordinate mapLocation = pos.getGeoCoordinate();
            view.updateLocatorPosition(mapLocation, 0, pos.getCourse(), pos.getPosAcc(), true);
        }
    }

    /**
     * Drops repeated states so locator resources are not reloaded on every location.
     * CUSTOM_CAR_LOCATOR is always applied and leaves lastLocationAvailable and the speed caches
     * untouched. GAME_IP_LOCATOR_GPS is skipped only when the state, the GPS flag and the selected
     * car logo id all match the previous ones. Any other state is skipped when the state and the
     * GPS flag match.
     */
    private void checkAndUpdateLocatorRes(LocatorState locatorState) {
        TLog.i(TAG, "execCheckAndUpdateLocatorRes, mLastLocatorState = " + lastLocatorState + ", locatorState = "
                + locatorState + ", mIsGpsAvailable = " + gpsAvailable + ", mLastLocationAvailable = "
                + lastLocationAvailable);
        if (locatorState == LocatorState.CUSTOM_CAR_LOCATOR) {
            lastLocatorState = locatorState;
            updateLocatorResource(locatorState);
            return;
        }
        if (locatorState == LocatorState.GAME_IP_LOCATOR_GPS) {
            CarLogoConfigInfo.CarLogoInfo selectCarLogo = CarLogoSettings.getCurrentCarLogo2();
            if (locatorState == lastLocatorState && lastLocationAvailable == gpsAvailable
                    && carLogoId == selectCarLogo.getId()) {
                TLog.w(TAG,
                        "last game ip car logo is same as current, and gps state not change, no need updateLocatorResource!");
                return;
            }
            TLog.d(TAG, "execCheckAndUpdateLocatorRes lastCarLogo:" + carLogoId + ", selectCarLogo = " + selectCarLogo);
            carLogoId = selectCarLogo.getId();
        } else if (locatorState == lastLocatorState && lastLocationAvailable == gpsAvailable) {
            TLog.w(TAG, "last locator type and gps state is same as current, no need updateLocatorResource!");
            return;
        }
        // Going from OVER_SPEED_LOCATOR to NORMAL_SPEED_LOCATOR_GPS while highSpeedCache is still
        // true is ignored, and lastLocatorState stays at over-speed.
        if (lastLocatorState == LocatorState.OVER_SPEED_LOCATOR) {
            if (locatorState == LocatorState.NORMAL_SPEED_LOCATOR_GPS && highSpeedCache) {
                TLog.w(TAG, "last over speed, only gps status change, no need updateLocatorResource!");
                return;
            }
        } else {
            // When the previous state was neither over-speed nor normal speed, lastSpeed is reset
            // to -1 and the digit cache is cleared. For example, going from NORMAL_GPS to
            // NORMAL_SPEED_LOCATOR_GPS forces updateSpeedDisplay to redraw the next speed even if
            // it has not changed.
            if (lastLocatorState != LocatorState.NORMAL_SPEED_LOCATOR_GPS) {
                lastSpeed = -1;
                speedLengthCache = false;
            }
            speedStyleDirty = true;
        }
        lastLocatorState = locatorState;
        lastLocationAvailable = gpsAvailable;
        updateLocatorResource(locatorState);
    }

    /**
     * Draws the locator for a state. It reads the day flag and GPS availability at call time,
     * which lets onThemeUpdate reuse it after a skin change. It also sets the warp config for
     * whether navigation has started and attaches the 3D model loaded listener.
     * carModelLocatorActive ends up true only for HD_LANE_LOCATOR and AD_LANE_LOCATOR.
     */
    private void updateLocatorResource(final LocatorState locatorState) {
        TLog.i(TAG, "updateLocatorResource, locatorState = " + locatorState);
        boolean day = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        final LocatorViewController controller = sceneMap.getLocatorViewController();
        if (controller == null) {
            TLog.d(TAG, "updateLocatorResource, locatorViewController is null");
            return;
        }
        controller.updateWarpConfig(NaviSceneManager.getInstance().isNavigationStarted());
        controller.setOnModel3DLoadedListener(model3DLoadedListener);

        final boolean circleDirection = NaviSettings.isCustomNaviCarCompass();
        switch (locatorState) {
            case NORMAL_GPS:// gps正常方位定位图标
                controller.show3DLocator(getNormalLocatorResName(gpsAvailable), circleDirection, gpsAvailable);
                carModelLocatorActive = false;
                carModelAnimType = 0;
                break;
            // Chooses a small icon by game IP logo name. A name not in this list keeps the blue
            // and gray compass icons, and the gray variant is used while GPS is unavailable.
            case CIRCLE_DIRECTION_GPS:// gps正常圆点方向指示定位图标
                int carResId = R.drawable.compass_direction_small_blue;
                int carResIdGray = R.drawable.compass_direction_small_gray;
                String logoname = getGameIpLocatorIconRes2();
                if ("captain".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_captain;
                    carResIdGray = R.drawable.res_gameip_locator_small_captain_disable;
                } else if ("chiva".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_chiva;
                    carResIdGray = R.drawable.res_gameip_locator_small_chiva_disable;
                } else if ("person".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_person;
                    carResIdGray = R.drawable.res_gameip_locator_small_person_disable;
                } else if ("moto".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_moto;
                    carResIdGray = R.drawable.res_gameip_locator_small_moto_disable;
                } else if ("bengbeng".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_bengbeng;
                    carResIdGray = R.drawable.res_gameip_locator_small_bengbeng_disable;
                } else if ("ae86".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_ae86;
                    carResIdGray = R.drawable.res_gameip_locator_small_ae86_disable;
                } else if ("jeep".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_jeep;
                    carResIdGray = R.drawable.res_gameip_locator_small_jeep_disable;
                } else if ("anqila".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_anqila;
                    carResIdGray = R.drawable.res_gameip_locator_small_anqila_disable;
                } else if ("diaochan".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_diaochan;
                    carResIdGray = R.drawable.res_gameip_locator_small_diaochan_disable;
                } else if ("wangzhaojun".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_wangzhaojun;
                    carResIdGray = R.drawable.res_gameip_locator_small_wangzhaojun_disable;
                } else if ("jinggai".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_jinggai;
                    carResIdGray = R.drawable.res_gameip_locator_small_jinggai_disable;
                } else if ("sailiya".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_sailiya;
                    carResIdGray = R.drawable.res_gameip_locator_small_sailiya_disable;
                } else if ("suoxiya".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_suoxiya;
                    carResIdGray = R.drawable.res_gameip_locator_small_suoxiya_disable;
                } else if ("xiaohonghu".equals(logoname)) {
                    carResId = R.drawable.res_gameip_locator_small_xiaohonghu;
                    carResIdGray = R.drawable.res_gameip_locator_small_xiaohonghu_disable;
                }
                controller.showNormalLocator(gpsAvailable ? carResId : carResIdGray);
                carModelLocatorActive = false;
                carModelAnimType = 0;
                break;
            case NORMAL_SPEED_LOCATOR_GPS:
                int locatorResId = gpsAvailable ? R.drawable.compass_direction_speed_blue : R.drawable.compass_direction_speed_gray;
                // The speed locator starts with lastSpeed, which may be -1 until
                // updateSpeedDisplay draws a value.
                controller.showSpeedLocator(locatorResId, lastSpeed, circleDirection, gpsAvailable);
                carModelLocatorActive = false;
                carModelAnimType = 0;
                break;
            case OVER_SPEED_LOCATOR:// 超速提示定位图标
                controller.showOverSpeedLocator(circleDirection);
                carModelLocatorActive = false;
                carModelAnimType = 0;
                break;
            case GAME_IP_LOCATOR_GPS:
                controller.show3DLocator(getGameIpLocatorIconRes2(), circleDirection, gpsAvailable);
                carModelLocatorActive = false;
                carModelAnimType = 0;
                break;
            case HD_LANE_LOCATOR:
                // The HD lane compass is shown only when it is not forced invisible, the car is
                // not in tunnel mode and the custom compass setting is on.
                controller.showCarModelLocator(!hdCompassForceInvisible && !inTunnelMode && NaviSettings.isCustomNaviCarCompass(), day, gpsAvailable);
                carModelLocatorActive = true;
                carModelAnimType = 0;
                break;
            case AD_LANE_LOCATOR:
                controller.showCarModelLocator(false, day, gpsAvailable);
                carModelLocatorActive = true;
                carModelAnimType = 1;
                break;
            case CUSTOM_CAR_LOCATOR:
                // This branch leaves carModelAnimType at its previous value.
                controller.showCustomLocator(getVehicleLogoThemeId2(), circleDirection, gpsAvailable);
                carModelLocatorActive = false;
                break;
            default:
                carModelLocatorActive = false;
                carModelAnimType = 0;
                break;
        }

        // Buildings and labels are reset only when the applied state changes. They are switched
        // back on only for a car model locator, with the locator animation debug flag on, while
        // navigating or commuting.
        if (lastAppliedLocatorState != locatorState) {
            lastAppliedLocatorState = locatorState;
            mapView.setBuildingsAndLabels(false, false);
            if (carModelLocatorActive && DebugConfigSettings.isLocatorAnimEnabled()
                    && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                mapView.setBuildingsAndLabels(true, view.getLastOnNoaModeChangedIsActive());
            }
        }
    }

    /**
     * Repeats the building and label toggle from updateLocatorResource without its state-change
     * guard and without the navigating check.
     */
    @Override
    public void checkShouldEnableCarModelAnim() {
        if (mapView != null) {
            mapView.setBuildingsAndLabels(false, false);
            if (carModelLocatorActive && DebugConfigSettings.isLocatorAnimEnabled()) {
                mapView.setBuildingsAndLabels(true, view.getLastOnNoaModeChangedIsActive());
            }
        }
    }

    /**
     * Forwards the callback to NewEnergyManager's charging station brand list request.
     */
    @Override
    public void requestRecentDestinations(ResponseCallback<List<RecentDestination>> callback) {
        NewEnergyManager.getInstance().requestChargingStationBrandList(callback);
    }

    /**
     * Set to 1 for AD_LANE_LOCATOR and to 0 for most other states in updateLocatorResource.
     */
    private int carModelAnimType = 0;

    /**
     * Registered on the locator controller by every updateLocatorResource call. When a model
     * finishes loading, the game IP mode plays the animation for the current speed, and any other
     * mode replays the last run animation.
     */
    private LocatorViewController.OnModel3DLoadedListener model3DLoadedListener = new LocatorViewController.OnModel3DLoadedListener() {
        @Override
        public String getGameIpLocatorAnimationName() {
            int speed = getCurrentSpeed();
            return getGameIpAnimationName(speed);
        }

        @Override
        public void onModel3DLoaded() {
            if (CarViewMode.CAR_VIEW_GAME_IP == carViewMode) {
                int speed = getCurrentSpeed();
                showGameIpLocatorAnimation2(speed);
            } else {
                if (sceneMap != null && sceneMap.getLocatorViewController() != null) {
                    sceneMap.getLocatorViewController().showLastRunLocatorAnimation();
                }
            }
        }
    };

    /**
     * During navigation, overSpeedInfo.speedKmph is used when it is set. Otherwise the matched
     * speed is cut to an int (12.8 becomes 12), and 0 is returned when there is no match.
     */
    private int getCurrentSpeed() {
        if (NaviSceneManager.getInstance().isNavigating()) {
            if (overSpeedInfo != null) {
                return overSpeedInfo.speedKmph;
            }
        }
        if (curMatchLocation != null && curMatchLocation.getRoadMatchResult() != null
                && curMatchLocation.getRoadMatchResult().getMatchPos() != null) {
            return (int) curMatchLocation.getRoadMatchResult().getMatchPos().getSpeed();
        }
        return 0;
    }

    /**
     * Name of the normal 3D locator resource, with a separate variant for when GPS is unavailable.
     */
    private String getNormalLocatorResName(boolean normal) {
        return normal ? "normal" : "normaldisable";
    }

    private String getGameIpLocatorIconRes2() {
        return CarLogoSettings.getCurrentCarLogo2().getGameIpLocatorIconRes();
    }

    private String getVehicleLogoThemeId2() {
        return CarLogoSettings.getCurrentCarLogo2().getVehicleLogoThemeId();
    }

    /**
     * Returns "stop" when there is no locator controller. The five named logos use three tiers:
     * above 10 is "run", 4 to 10 is "walk", and 3 or less is "stop". Every other logo runs at 3 or
     * more. For example, a speed of 3 gives "stop" for captain but "run" for the others.
     */
    private String getGameIpAnimationName(int speed) {
        String animName = "stop";
        if (sceneMap.getLocatorViewController() == null) {
            return animName;
        }
        String selectLocatorRes = getGameIpLocatorIconRes2();
        if ("captain".equals(selectLocatorRes)
                || "chiva".equals(selectLocatorRes)
                || "jinggai".equals(selectLocatorRes)
                || "sailiya".equals(selectLocatorRes)
                || "suoxiya".equals(selectLocatorRes)) {
            if (speed > 10) {
                animName = "run";
            } else if (speed <= 10 && speed > 3) {
                animName = "walk";
            }
        } else {
            if (speed >= 3) {
                animName = "run";
            }
        }
        return animName;
    }

    /**
     * True only while an HD or AD lane car model locator is shown. Read by the building and label
     * toggle.
     */
    private boolean carModelLocatorActive = false;
    /**
     * Created as a field initializer, so it is ready before the constructor body and any listener
     * callback run.
     */
    private final CarViewController carViewController = new CarViewController();
    /**
     * Id of the last game IP car logo applied, starting at 0. Lets checkAndUpdateLocatorRes notice
     * a logo change when the state itself is unchanged.
     */
    private int carLogoId;
    /**
     * Set by setHDLocatorCompassForceInvisible and read when the HD lane locator is drawn.
     */
    private boolean hdCompassForceInvisible = false;

    // 隧道模式
    private boolean inTunnelMode = false;

    /**
     * Returns true only when the pair differs from the previous call, and stores it. For example,
     * (3, 1) and then (3, 1) again gives true and then false, and (3, 2) after that gives true.
     */
    @Override
    public boolean isInRange(int category, int subCategory) {
        if (lastSubCategory == subCategory && lastCategory == category) {
            return false;
        }
        lastCategory = category;
        lastSubCategory = subCategory;
        return true;
    }

    /**
     * Copies the truck config into routing parameters. Each dimension and load is multiplied by
     * 1000 and cut to an int, so a length of 2.5 becomes 2500; the axle count and the enum-like
     * fields are passed unchanged. Without the truck config entry, the routing service gets no
     * truck parameters.
     */
    private void loadTruckParams() {
        TruckNaviParamConfigInfo truckNaviParam = (TruckNaviParamConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().
                getConfigInfo("truck_navi_status_config", TruckNaviParamConfigInfo.class);
        if (truckNaviParam != null) {
            ServiceConfig.TruckReqParams params = new ServiceConfig.TruckReqParams();
            params.setTruckEnabled(truckNaviParam.isTruckNaviSupportSwitchStatus());
            params.setLength((int) (truckNaviParam.getTruckLength() * 1000));
            params.setWidth((int) (truckNaviParam.getTruckWidth() * 1000));
            params.setHigh((int) (truckNaviParam.getTruckHeight() * 1000));
            params.setTotalLoad((int) (truckNaviParam.getTruckTotalLoad() * 1000));
            params.setLoad((int) (truckNaviParam.getTruckLoad() * 1000));
            params.setAxload((int) (truckNaviParam.getAxLoad() * 1000));
            params.setAxcnt(truckNaviParam.getAxCnt());
            params.setPlateColor(truckNaviParam.truckPlateColor);
            params.setTrailer(truckNaviParam.truckTrailer);
            params.setTruckType(truckNaviParam.truckType);
            params.setEnergyType(truckNaviParam.energyType);
            params.setFunctionType(truckNaviParam.functionType);
            params.setGasEmisstand(truckNaviParam.gasEmission);
            params.setPass(truckNaviParam.pass);

            ServiceConfig.getInstance().initTruckReqParams(params);
        } else {
            TLog.d(TAG, "TruckNaviParamConfigInfo is null");
        }
    }


    private boolean isNaviVoiceEnabled() {
        return ttsSettings.isUsingCustomVoice();
    }

    /**
     * Does nothing while the camera is in overview. Otherwise it picks the car view mode from the
     * selected logo: game IP logos, then ids 100, 101 and 1008, and any other id falls back to
     * speed mode.
     */
    @Override
    public void pauseNaviScene() {
        if (view.getMainSceneMap().getCameraViewController().isInOverview()) {
            return;
        }
        CarLogoConfigInfo.CarLogoInfo selectCarLogo = CarLogoSettings.getCurrentCarLogo2();
        TLog.i(TAG, "updateBigLocator, selectCarLogoName:" + selectCarLogo);
        if (selectCarLogo.isGameIp()) {
            setCarViewMode(CarViewMode.CAR_VIEW_GAME_IP);
            carViewController.applyCarViewMode(carViewMode);
        } else if (100 == selectCarLogo.getId()) {// 默认带方向定位效果
            setCarViewMode(CarViewMode.CAR_VIEW_NORMAL);
            carViewController.applyCarViewMode(carViewMode);
        } else if (101 == selectCarLogo.getId()) {// 进入高精道路定位
            setCarViewMode(CarViewMode.CAR_VIEW_HD_LANE);
            carViewController.applyCarViewMode(carViewMode);
        } else if (1008 == selectCarLogo.getId()) {
            setCarViewMode(CarViewMode.CAR_VIEW_CUSTOM);
            carViewController.applyCarViewMode(carViewMode);
        } else {
            setCarViewMode(CarViewMode.CAR_VIEW_SPEED);
            // In speed mode the locator shows the guidance speed in navigation, commute or cruise;
            // carSpeedChanged true makes showSpeedLocator reconsider the over-speed style even
            // when it has not changed.
            boolean naviMode = NaviSceneManager.getInstance().isNavigating()
                    || NaviSceneManager.getInstance().isCommuteScene()
                    || NaviSceneManager.getInstance().isCruiseScene();
            showSpeedLocator(overSpeedInfo, naviMode, true);
        }
    }

    /**
     * @param naviMode    是否导航模式，非导航模式显示当前车速，否则显示限速牌的速度
     */
    private void showSpeedLocator(OverSpeedInfo overSpeedInfo, boolean naviMode, boolean carSpeedChanged) {
        // getRoadMatchResult().getMatchPos() is not null-checked here. matchLocationListener sets
        // curMatchLocation, through updateLocatorInfo, only after checking both. Without a
        // location the speed is treated as unavailable (status 0).
        int locationStatus;
        if (curMatchLocation == null) {
            TLog.e(TAG, "showSpeedLocator CurMatchLocation null");
            locationStatus = 0;
        } else {
            locationStatus = curMatchLocation.getRoadMatchResult().getMatchPos().getSpeedAvailable();
        }
        boolean isHighSpeed = false;
        // 是否高速模式
        if (overSpeedInfo != null && overSpeedInfo.overSpeedKind > 1 && overSpeedInfo.overSpeedKind < 5) {
            isHighSpeed = true;
        }
        // The cache is changed only when there is over-speed info or the speed is unavailable, and
        // an unavailable speed always clears it. For example, kind 3 with status 1 sets the cache
        // and posts OVER_SPEED_LOCATOR, while kind 3 with status 0 posts NORMAL_SPEED_LOCATOR_GPS.
        if (isHighSpeed != highSpeedCache || carSpeedChanged) {
            if (overSpeedInfo != null || locationStatus <= 0) {
                TLog.i(TAG, "mIsHighSpeedCache:" + highSpeedCache + ",isHighSpeed:"
                        + isHighSpeed + ",isSpeedAvailable:" + locationStatus);
                highSpeedCache = isHighSpeed;
                speedStyleDirty = true;
                if (locationStatus <= 0) {
                    highSpeedCache = false;
                }
            }
            carViewController.updateHighSpeedLocator(highSpeedCache);
        }
        updateSpeedDisplay(overSpeedInfo, naviMode, highSpeedCache, locationStatus, carSpeedChanged);
    }

    /**
     * Marks the style dirty only when the digit count crosses between two and three digits. For
     * example, 99 followed by 100 repaints the color once, and a second 100 repaints nothing. The
     * high-speed color wins over the GPS color.
     */
    private void updateLocatorTextColor2(int speed, boolean highSpeed) {

        if (speed >= 100) { // 当前为3位数
            if (!speedLengthCache) {
                speedLengthCache = true;
                speedStyleDirty = true;
            }
        } else {
            if (speedLengthCache) {
                speedLengthCache = false;
                speedStyleDirty = true;
            }
        }

        if (speedStyleDirty) {
            sceneMap.getLocatorViewController().updateLocatorTextColor(highSpeed ? -11534081 :
                    gpsAvailable ? 494140415 : 1717987071);
            speedStyleDirty = false;
        }
    }


    /**
     * The route match's display speed is used in navigation mode, and the road match's otherwise;
     * -1 means neither was available. The fallbacks below run only for -1.
     */
    void updateSpeedDisplay(OverSpeedInfo overSpeedInfo, boolean naviMode, boolean isHighSpeedCache, int status, boolean speedChanged) {
        int displaySpeed = -1;
        StringBuilder sb = new StringBuilder();
        if (curMatchLocation != null) {
            if (naviMode) {//导航状态
                if (curMatchLocation.getRouteResult() != null && curMatchLocation.getRouteResult().size()> 0){
                    displaySpeed = (int) curMatchLocation.getRouteResult().get(0).getMatchPos().getDisplaySpeed();
                }
            } else {
                if (curMatchLocation.getRoadMatchResult() != null && curMatchLocation.getRoadMatchResult().getMatchPos() != null) {
                    displaySpeed = (int) curMatchLocation.getRoadMatchResult().getMatchPos().getDisplaySpeed();
                }
            }
        }
        if (displaySpeed != -1) {
            TLog.d(TAG, "mDisplaySpeed:" + displaySpeed);
        } else {
            if ((status > 0) || NaviSceneManager.getInstance().isSimulateScene()) {// 正常信号
                // In navigation with over-speed info, kind 5 draws the route-matched speed, and
                // every other kind draws speedKmph.
                if (naviMode && overSpeedInfo != null) {
                    if (overSpeedInfo.overSpeedKind != 5) {
                        displaySpeed = overSpeedInfo.speedKmph;
                    } else {//超速类型为5，直接画当前车速
                        if (curMatchLocation != null && curMatchLocation.getRouteResult() != null && curMatchLocation.getRouteResult().size() > 0) {
                            displaySpeed = (int) curMatchLocation.getRouteResult().get(0).getMatchPos().getSpeed();
                        } else {
                            TLog.d(TAG, "getRouteResult is null");
                        }
                    }
                    sb.append("Kind:");
                    sb.append(overSpeedInfo.overSpeedKind);
                } else {
                    if (curMatchLocation != null && curMatchLocation.getRoadMatchResult() != null && curMatchLocation.getRoadMatchResult().getMatchPos() != null) {
                        displaySpeed = (int) curMatchLocation.getRoadMatchResult().getMatchPos().getSpeed();
                        sb.append("MatchLocation");
                    } else {
                        TLog.d(TAG, "getRoadMatchResult is null");
                    }
                }
            } else { // 定位异常
                // Without a usable speed, both the field and the parameter are cleared, so the
                // text color below uses the non-high-speed colors.
                highSpeedCache = false;
                sb.append("Speed is Inavailable");
                isHighSpeedCache = false;
            }
        }

        TLog.d(TAG, sb.append(",Nave:")
                .append(naviMode)
                .append(",HiCach:")
                .append(highSpeedCache)
                .append(",SpVal:")
                .append(displaySpeed)
                .append(",SpCach:")
                .append(lastSpeed)
                .append(",SpLenCach:")
                .append(speedLengthCache)
                .append(",SpStyCach:")
                .append(speedStyleDirty)
                .append(",Locator:")
                .append(speedChanged)
                .toString());

        // Redraws when the value changed, nothing has been drawn yet, or the style is dirty. When
        // speedChanged is true, lastSpeed is left as it was, so the following call compares
        // against the older value and redraws again.
        if (lastSpeed != displaySpeed || lastSpeed == -1 || speedStyleDirty) {
            if (!speedChanged) {
                lastSpeed = displaySpeed;
            }
            LocatorViewController controller = sceneMap.getLocatorViewController();
            if (controller != null) {
                controller.updateLocatorSpeed(displaySpeed);
                updateLocatorTextColor2(displaySpeed, isHighSpeedCache);
            }

        }
    }

    /**
     * Acts only when the flag actually changes. From the navigation guide it only stores the flag,
     * which updateLocatorResource uses the next time the HD lane locator is drawn. Otherwise,
     * while HD_LANE_LOCATOR is shown, the compass is updated at once and also stays hidden in
     * tunnel mode.
     */
    @Override
    public void setHDLocatorCompassForceInvisible(boolean invisible, boolean fromNaviGuide) {
        TLog.d(TAG, "setHDLocatorCompassForceInvisible forceInvisible " + invisible
                + ", mHDLocatorCompassForceInvisible = " + hdCompassForceInvisible + ", mLastLocationStatus = " +
                lastLocatorState);
        if (hdCompassForceInvisible != invisible) {
            hdCompassForceInvisible = invisible;
            if (fromNaviGuide) {
                return;
            }
            if (lastLocatorState == LocatorState.HD_LANE_LOCATOR) {
                // 设置KeyUI的指南针是否可见
                mapView.getLocator().setCompassVisible(!invisible && !inTunnelMode);
            }
        }
    }

    /**
     * An empty id is ignored. The stored id lets restoreBuildingsTransparent set that building
     * back to full opacity.
     */
    @Override
    public void setBuildingsTransparent(String poiId) {
        if (!Objects.equals(poiId, "")) {
            buildingsTransparentPoiId = poiId;
            float value = 0.5f;
            TLog.d(TAG, "setBuildingsTransparent,poiID:" + poiId + ",transparentValue:" + value);
            mapView.setBuildingsTransparent(new String[]{poiId}, value);
        }
    }

    /**
     * Sets the building back to 1.0 opacity and clears the id, so later calls do nothing until
     * another building is made transparent.
     */
    @Override
    public void restoreBuildingsTransparent() {
        if (!Objects.equals(buildingsTransparentPoiId, "")) {
            float value = 1.0f;
            TLog.d(TAG, "setBuildingsTransparent,poiID:" + buildingsTransparentPoiId + ",transparentValue:" + value);
            mapView.setBuildingsTransparent(new String[]{buildingsTransparentPoiId}, value);
            buildingsTransparentPoiId = "";
        }
    }

    /**
     * Passes null to the locator's updateLocatorTransparency when a locator controller exists.
     */
    @Override
    public void hideSmallMap() {
        if (sceneMap != null) {
            LocatorViewController controller = sceneMap.getLocatorViewController();
            if (controller != null) {
                controller.updateLocatorTransparency(null);
            }
        }
    }

    /**
     * Applies only while navigating or commuting. If the current fragment is not the AR or guide
     * fragment, the view pops back to it, and a return to the guide fragment also tells the main
     * button view.
     */
    @Override
    public void updateNaviView() {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            if (NaviSceneManager.getInstance().isArNaviMode()) {
                if (!"ArNaviFragment".equals(view.getCurrentFragment().getTag())) {
                    view.popBackViewToTag("ArNaviFragment");
                }
            } else {
                if (!"NaviGuideFragment".equals(view.getCurrentFragment().getTag())) {
                    view.popBackViewToTag("NaviGuideFragment");
                    view.getMainBtnViewApi().onReturnToNavi();
                }
            }
        }
    }

    /**
     * Sets the navigation day/night flag to the inverse of isSunRise now, then follows changes
     * through sunRiseCallback until removeNaviSunRiseChangeListener, which onDestroy calls.
     */
    @Override
    public void startNaviSunRiseChangeListener() {
        ISkinUpdateManager skinUpdateManager = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager();
        boolean naviDayNight = !skinUpdateManager.isSunRise();
        NaviSceneManager.getInstance().setNaviDayNightMode(naviDayNight);
        skinUpdateManager.addSunRiseChangeCallback(sunRiseCallback);
    }

    @Override
    public void removeNaviSunRiseChangeListener() {
        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().removeSunRiseChangeCallback(sunRiseCallback);
    }

    /**
     * Kept in a field so that the same callback instance is passed to both add and remove.
     */
    private final ISunRiseChangeCallback sunRiseCallback = isSunRise -> onSunRiseChanged(isSunRise);

    public static void onSunRiseChanged(boolean isSunRise) {
        TLog.d(TAG, "mSunRiseChangedCallback, isSunRise:" + isSunRise);
        NaviSceneManager.getInstance().setNaviDayNightMode(!isSunRise);
    }

    /**
     * Waits for navigation to stop, then plans a route from the current location to the stored end
     * and via points. It removes itself first so that a later stop does not plan again.
     */
    public class ReRouteListener implements NaviStopCallback {

        private final CommonPoiInfo endPoint;
        private final CalculateRouteExtraBean routeExtra;
        private final ArrayList<CommonPoiInfo> viaPoints;

        public ReRouteListener(CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean routeExtra) {
            this.endPoint = endPoint;
            this.routeExtra = routeExtra;
            this.viaPoints = viaPoints;
        }

        @Override
        public void onStopping() {

        }

        @Override
        public void onStopped() {
            TLog.d(TAG, "MyReRouteEventListener onStopped");
            NaviSceneManager.getInstance().removeNaviUiListener(this);
            calculateRoute(PoiUtils2.getCurrentLocationPoi(), endPoint, viaPoints, routeExtra);
        }
    }

    /**
     * During navigation or commute, the ReRouteListener is added before setSoundEnabled exits
     * navigation, so the listener sees that stop and plans the new route. Otherwise the route is
     * planned right away from the current location.
     */
    @Override
    public void resetEndPoint(CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaPoints, boolean isActiveVoice,
                               CalculateRouteExtraBean reqExtra) {
        TLog.e(TAG, "resetEndPoint endPoint =" + endPoint);
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean isInCommuteMode = NaviSceneManager.getInstance().isCommuteScene();
        //如果在导航中
        if (isInNaviMode || isInCommuteMode) {//导航、通勤
            NaviSceneManager.getInstance().addNaviUiListener(new ReRouteListener(endPoint, viaPoints, reqExtra));
            setSoundEnabled(isActiveVoice);
        } else {//普通规控
            TLog.e(TAG, "will direct  startRouteCalculate");
            CommonPoiInfo mStartPoi = PoiUtils2.getCurrentLocationPoi();
            calculateRoute(mStartPoi, endPoint, viaPoints, reqExtra);
        }
    }

    /**
     * Pops back to the AR or guide fragment and exits through NaviGuideFragment.onExitNaviClick,
     * passing isActiveVoice along. Commute always goes through the guide fragment. When neither
     * navigation nor commute is active, nothing happens.
     */
    @Override
    public void setSoundEnabled(boolean isActiveVoice) {
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean isArNaviMode = NaviSceneManager.getInstance().isArNaviMode();
        boolean isInCommuteMode = NaviSceneManager.getInstance().isCommuteScene();

        TLog.d(TAG, "tryStopNavi isInNaviMode =" + isInNaviMode + ", isArNavi=" + isArNaviMode
                + ", isInCommuteMode=" + isInCommuteMode);
        if (isInNaviMode) {//导航
            if (isArNaviMode) {
                view.popBackViewToTag("ArNaviFragment");
            } else {
                view.popBackViewToTag("NaviGuideFragment");
            }
            BaseNewFragment currentFragment = view.getCurrentFragment();
            if (currentFragment instanceof NaviGuideFragment) {
                TLog.i(TAG, "Exit navi, onExitNaviClick");
                NaviGuideFragment naviGuideFragment = (NaviGuideFragment) currentFragment;
                naviGuideFragment.onExitNaviClick(isActiveVoice);
            } else {
                TLog.w(TAG, "Exit navi failed, current fragment:" + currentFragment);
            }
        } else if (isInCommuteMode) {//通勤模式，和导航走一套流程
            view.popBackViewToTag("NaviGuideFragment");
            BaseNewFragment currentFragment = view.getCurrentFragment();
            if (currentFragment instanceof NaviGuideFragment) {
                NaviGuideFragment naviGuideFragment = (NaviGuideFragment) currentFragment;
                naviGuideFragment.onExitNaviClick(isActiveVoice);
            } else {
                TLog.w(TAG, "Exit commute failed, current fragment:" + currentFragment);
            }
        }
    }

    @Override
    public void updateActiveTime() {
        // Starts the 10 s quiet period that isCruiseCondition requires before auto cruise.
        lastActiveTime = System.currentTimeMillis();
        TLog.v(TAG, "updateActiveTime mLastActiveTime = " + lastActiveTime);
    }

    /**
     * Clears the dialog timeout so auto cruise is no longer held back by it. enterCruiseMode calls
     * this too.
     */
    @Override
    public void refreshTraffic() {
        TLog.d(TAG, "resetTimeOutTime before mTimeOutTime = " + timeOutTime);
        timeOutTime = 0;
    }

    /**
     * On a login change, notifies the user-center, AI and park-spot services and redraws favorite
     * markers. After a login with stored user info, it also reports an event carrying the open id,
     * with param "true" only on the default platform. Finally it refreshes favorite route ids,
     * clears the favorites cache and reloads preferences.
     */
    @Override
    public void setMapLocked(boolean isLogin) {
        TLog.d(TAG, "onAccountStatusChanged isLogin = " + isLogin);
        ServiceManager.getInstance().getUserCenterService().startLoginStatusChangedTask(isLogin);
        ServiceManager.getInstance().getNaviAIService().onLoginStatusChanged(isLogin);
        refreshFavoriteMarkers();
        ParkSpotReportManager.getInstance().onReportSettingChanged(isLogin);
        if (isLogin) {
            String userLoginInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository()
                    .getUserLoginInfo();
            if (!TextUtils.isEmpty(userLoginInfo)) {
                UserAccountInfo userAccountInfo = GsonUtils.fromJson(userLoginInfo, UserAccountInfo.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("param", "default".equals(NaviInitializer.platform) ? "true" : "false");
                params.put("type", "weixin");
                params.put("openid", userAccountInfo.authInfo.openId);
                EventReportManager.getInstance().reportEventWithParams(false,
                        "inside_grey_userinfo", params);
            }
        }
        IUserAssetsService userAssetsService = TSDM.getInstance().getService(IUserAssetsService.class);
        if (userAssetsService != null) {
            userAssetsService.refreshFavoriteRouteIds(isLogin, null);
        }
        // 清空FavoriteModel中的缓存数据
        FavoriteModel.getInstance().clearFavoritePois();
        // 重新加载数据
        loadPreferences();
    }

    /**
     * Mini-app open and close toggle the view's global shadow and the shared showing flag
     * together.
     */
    @Override
    public void onMiniAppOpen() {
        view.showMiniAppGlobalShadow();
        MiniAppHelper.getInstance().setIsShowingMiniApp(true);
    }

    @Override
    public void onMiniAppClose() {
        view.hideMiniAppGlobalShadow();
        MiniAppHelper.getInstance().setIsShowingMiniApp(false);
    }

    private static final String IS_SHOW_LOG_WINDOW = "key_show_log_window";

    /**
     * Returns the key_show_log_window preference, which defaults to false.
     */
    @Override
    public boolean hasRouteResult() {
        boolean isShowLogFloatWindow = (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), IS_SHOW_LOG_WINDOW,
                Boolean.class, false);
        TLog.d(TAG, "isShowLogFloatWindow = " + isShowLogFloatWindow);
        return isShowLogFloatWindow;
    }

    /**
     * Does nothing when offline maps are not supported, and stops after the checker start once two
     * update checks have been counted. For example, a count of 0 or 1 proceeds and 2 stops. If the
     * offline service is still initialising, the check is left to
     * offlineDownloadListener.onInitFinished.
     */
    @Override
    public void refreshRoutePlan() {
        boolean useOfflineMap = AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap();
        TLog.d(TAG, "checkOfflineMapUpdate supportOfflineMap=" + useOfflineMap);
        if (!useOfflineMap) {
            // 不支持显示离线地图按钮
            return;
        }
        view.startOfflineMapUpdateChecker();
        int checkUpdateTimes = UserSettings.getOfflineRemindTimes();
        TLog.d(TAG, "checkOfflineMapUpdate checkUpdateTimes=" + checkUpdateTimes);
        if (checkUpdateTimes >= 2) {
            return;
        }
        // 检查初始化是否完成，若完成直接调用，否则注册初始化回调
        boolean hasInited = TSDM.getInstance().getService(OfflineDataService.class).hasInited();
        TLog.d(TAG, "checkOfflineMapUpdate hasInited=" + hasInited);
        if (hasInited) {
            checkOfflineMapUpdates();
        } else {
            OfflineDataManager.getInstance().addDownloadListener(offlineDownloadListener);
        }
    }

    /**
     * loadArguments, restoreNaviState, saveNaviState, onPoiSelected and saveInstanceState each
     * forward their bundle or POI to a SdkMainHelper search or district method.
     */
    @Override
    public void loadArguments(Bundle args) {
        stateHelper.searchKeywordAndOpenUI(args);
    }

    @Override
    public void restoreNaviState(Bundle naviState) {
        stateHelper.handleDistrictClick(naviState);
    }

    /**
     * Sets billboard night mode as the inverse of the current skin's day flag; does nothing before
     * clearNaviData creates the billboard manager.
     */
    @Override
    public void pauseNavi() {
        if (billBoardManager == null) {
            return;
        }
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        TLog.d(TAG, "updateBillBoardSkin isDay: " + isDay);
        billBoardManager.setNightMode(!isDay);
    }

    @Override
    public void saveNaviState(Bundle saveState) {
        stateHelper.searchAlongWayAndOpenUI(saveState);
    }

    @Override
    public void onPoiSelected(PoiInfo info, MainNaviViewApi.DistrictSelectListener selectListener) {
        stateHelper.handleDistrictPoi(info, selectListener);
    }

    @Override
    public void saveInstanceState(final Bundle outState) {
        stateHelper.searchNearbyAndOpenUI(outState);
    }

    /**
     * Creates and registers the cruise adapter only once. onDestroy releases it and sets it to
     * null, so a later call would create a new one.
     */
    @Override
    public void resumeNavi() {
        if (cruiseModeAdapter == null) {
            cruiseModeAdapter = new CruiseModeAdapter(mapView, view, this, sceneMap);
            cruiseModeAdapter.registerListeners();
        }
    }

    /**
     * Returns null until resumeNavi has run.
     */
    @Override
    public CruiseModeAdapter getPresenter() {
        return cruiseModeAdapter;
    }

    @Override
    public MatchLocation getCurMatchLocation() {
        return curMatchLocation;
    }

    @Override
    public void startNaviWithRoute(Bundle bundle, RouteNodeEx destination, RouteNodeEx via,
                                    List<BizProtocolPoi> viaAddresses) {
        stateHelper.startNaviTo(this, bundle, destination,
                via, viaAddresses);
    }

    /**
     * isSceneReady, hasCarPlate, isRouteRequesting, isSpeaking, isSpeakingNow, isOffline,
     * isNaviActive and getNaviMode each return a single value from a settings model, the TTS model
     * or the map.
     */
    @Override
    public boolean isSceneReady() {
        return naviStateService.isSkinEnabled();
    }

    @Override
    public boolean hasCarPlate() {
        return routeService.hasCarPlate();
    }

    /**
     * True only when the view's current fragment has the tag MainSettingFragment.
     */
    @Override
    public boolean isNaviStarted() {
        return "MainSettingFragment".equals(view.getNewCurrentFragment().getTag());
    }

    @Override
    public boolean isRouteRequesting() {
        return ttsSettings.isDownloadingAny();
    }

    @Override
    public boolean isSpeaking() {
        return NaviSettings.isShowZoomMapButton();
    }

    @Override
    public boolean isSpeakingNow() {
        return mapView.isMapLoaded();
    }

    @Override
    public boolean isOffline() {
        return ttsSettings.isVoiceListLoaded();
    }

    @Override
    public boolean isNaviActive() {
        return ttsSettings.hasCustomVoice();
    }

    /**
     * True when any activity is recorded as last started or a custom voice is in use.
     */
    @Override
    public boolean isNaviSceneShowing() {
        return ActivityTracker.getLastStartedActivity() != null || isNaviVoiceEnabled();
    }

    @Override
    public int getNaviMode() {
        return routeService.getLocationMode();
    }

    /**
     * Does nothing at the maximum level; otherwise it goes up one level, capped at the maximum, so
     * max 20 at level 19 gives 20. The converted scale is also passed to setZalneVan. In the
     * cruise scene, the two-finger status is set and the view switches to free follow mode.
     */
    @Override
    public void onScaleAddClick() {
        int maxScaleLevel = mapView.getCameraController().getMaxScaleLevel();
        int currentLevel = mapView.getZoomLevel();
        if (currentLevel >= maxScaleLevel) {
            return;
        }
        int newLevel = Math.min(maxScaleLevel, currentLevel + 1);
        mapView.setMarkerLevel(newLevel);
        updateZalneVan(mapView.convertScale(newLevel));
        SceneController currentSceneController = sceneMap.getCurrentSceneController();
        if (currentSceneController instanceof CruiseSceneController) {
            ((CruiseSceneController) currentSceneController).setTwoFingerMoveAgainstStatus(true);
            view.setFreeFollowMode();
        }
    }

    /**
     * Mirror of onScaleAddClick: does nothing at the minimum level and otherwise goes down one
     * level, bounded below by the minimum.
     */
    @Override
    public void onScaleReduceClick() {
        int minScaleLevel = mapView.getCameraController().getMinScaleLevel();
        int currentLevel = mapView.getZoomLevel();
        if (currentLevel <= minScaleLevel) {
            return;
        }
        int newLevel = Math.max(minScaleLevel, currentLevel - 1);
        mapView.setMarkerLevel(newLevel);
        updateZalneVan(mapView.convertScale(newLevel));
        SceneController currentSceneController = sceneMap.getCurrentSceneController();
        if (currentSceneController instanceof CruiseSceneController) {
            ((CruiseSceneController) currentSceneController).setTwoFingerMoveAgainstStatus(true);
            view.setFreeFollowMode();
        }
    }

    /**
     * Calls updateLocatorResource directly because checkAndUpdateLocatorRes would skip an
     * unchanged state. The locator is redrawn with the new skin's day flag, and the globe textures
     * are resolved again for the new mode.
     */
    @Override
    public void onThemeUpdate() {
        mapView.reloadStyle();
        updateLocatorResource(lastLocatorState);
        updateGlobeImage();
    }

    /**
     * Unlike the automatic path, it checks only the parking garage and the UI state, not the auto
     * switch, speed or timing. It returns true once enterCruiseMode has been called.
     */
    @Override
    public boolean tryManualEnterCruiseMode() {
        TLog.d(TAG, "tryManualEnterCruiseMode cruiseUi " + canEnterCruise());
        if (LocationController.getInstance().isInParkingGarage() || !canEnterCruise()) {
            return false;
        }
        enterCruiseMode();
        return true;
    }

    @Override
    public void showSearchResults(String action, ArrayList<PoiInfo> results, String category) {
        stateHelper.showAlongWaySearchResult(action, results, category, false);
    }

    /**
     * Returns the floating window flag from the app feature config, and true when the config is
     * missing.
     */
    @Override
    public boolean isCruiseMode() {
        AppFeatureConfigInfo featureConfigInfo =
                (AppFeatureConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("app_feature_config", AppFeatureConfigInfo.class);
        if (featureConfigInfo != null) {
            return featureConfigInfo.isShowFloatingWindow();
        }
        return true;
    }

    /**
     * Needs the stylization preference. The key comes from the scene and day/night; if it matches
     * the applied key, nothing changes. The key is stored only once its file exists, so a missing
     * asset is tried again on the next call. With resource type 0, only the data root is checked.
     * Otherwise a missing resource or file starts a download whose callback calls this method
     * again.
     */
    @Override
    public void updateStylizationAsset() {
        if (!(boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(),
                "key_map_stylization_enable", Boolean.class, false)) {
            return;
        }

        String localAssetKey = buildStylizationPath();
        // compare current stylization key for reuse
        if (Objects.equals(stylizationAssetKey, localAssetKey)) {
            return;
        }
        int res_type = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_stylization_resource_switch", Integer.class, 1);
        if (res_type == 0) {
            String stylizationAssetPath = NaviInitializer.getDataRootPath() + localAssetKey;
            if (FileUtil.isExist(stylizationAssetPath)) {
                TLog.d(TAG, "RES_NAME_STYLIZATION filePath:" + stylizationAssetPath);
                stylizationAssetKey = localAssetKey;
                mapView.setStylizationAssetPath(stylizationAssetPath);
            }
        } else {
            IXRes stylizationRes = ServiceManager.getInstance().getResHubService().getIXResHub().get("res_stylization", false);
            if (stylizationRes != null) {
                String stylizationAssetPath = stylizationRes.getLocalPath() + localAssetKey;
                if (FileUtil.isExist(stylizationAssetPath)) {
                    TLog.d(TAG, "RES_NAME_STYLIZATION filePath:" + stylizationAssetPath);
                    stylizationAssetKey = localAssetKey;
                    mapView.setStylizationAssetPath(stylizationAssetPath);
                } else {
                    loadStylizationRes();
                }
            } else {
                loadStylizationRes();
            }
        }
    }

    private void loadStylizationRes() {
        TLog.d(TAG, "IResHub RES_NAME_STYLIZATION Download start");
        ServiceManager.getInstance().getResHubService().getIXResHub().load("res_stylization", stylizationDownloadCallback);
    }

    /**
     * Scene code -1 maps to "main", 3 to "cruise", 0 to "route" and anything else to "navi". Skin
     * mode 1 follows the current day flag, mode 2 is day and any other mode is night. For example,
     * scene 3 with skin mode 0 gives "stylization/cruise/night".
     */
    private String buildStylizationPath() {
        String navi_stylization;
        int naviSceneCode = NaviSceneManager.getInstance().getSceneTypeCode();
        switch (naviSceneCode) {
            case -1:
                navi_stylization = "main";
                break;
            case 3:
                navi_stylization = "cruise";
                break;
            case 0:
                navi_stylization = "route";
                break;
            default:
                navi_stylization = "navi";
                break;
        }

        boolean isNight;
        int switchNightMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getSkinMode();
        if (switchNightMode == 1) {
            isNight = !ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        } else {
            isNight = switchNightMode != 2;
        }

        return "stylization/"
                + navi_stylization
                + "/"
                + (isNight ? "night" : "day");
    }

    /**
     * The download result goes to sphereDownloadCallback, which resolves the globe textures again.
     */
    private void loadSphereRes() {
        TLog.d(TAG, "IResHub RES_NAME_SPHERE_RES start");
        ServiceManager.getInstance().getResHubService().getIXResHub().load("sphere_res", sphereDownloadCallback);
    }

    /**
     * Stops navigation if there is a scene map, stops cruise and finishes the activity; the
     * context argument is not used.
     */
    @Override
    public void attachContext(Context context) {
        TLog.w(TAG, "exitApp()");
        if (sceneMap != null) {
            sceneMap.getNaviSceneController().stopNavi();
        }
        view.stopCruise();
        view.finishActivity();
    }

    @Override
    public void addUserFeedbackListener() {
        ServiceManager.getInstance().getUserCenterService().addListenerToUserFBLongLinkService(userFeedbackListener);
    }

    /**
     * Undoes the registrations made in the constructor, init, startTracking, refreshRoutePlan,
     * resumeNavi, clearNaviData and addUserFeedbackListener. It also stops navigation and shuts
     * down the user feedback long link.
     */
    @Override
    public void onDestroy() {
        if (sceneMap != null) {
            sceneMap.getNaviSceneController().stopNavi();
        }
        LocationController.getInstance().unregisterMatchLocationListener(matchLocationListener);
        NaviSceneManager.getInstance().removeNaviListener(naviEventListener);
        view.getMainSceneMap().getMap().getMapEventController().unRegisterFendaRenEventListener(fendaRenListener);
        if (sceneMap != null) {
            MapSDHDController mapSDHDController = sceneMap.getMapSDHDController();
            mapSDHDController.removeOnMapSdHdSwitchListener(sdhdSwitchListener);
        }
        removeNaviSunRiseChangeListener();
        uiHandler.removeCallbacks(refreshRunnable);
        uiHandler.removeCallbacks(locatorRunnable);

        LocationStatusManager.getInstance().onDestroy();
        TSDM.getInstance().getDebugHelper().unRegisterNerdDebugInfoListener(nerdDebugListener);
        TSDM.getInstance().getDebugHelper().setNerdGlobalEventListener(null);

        OfflineDataManager.getInstance().removeDownloadListener(offlineDownloadListener);
        ServiceManager.getInstance().getAdapterService().unRegisterNetConnectListener(netConnectListener);

        ServiceManager.getInstance().getMiniAppService().getMiniAppManager().removeMiniAppResponseListener(this);

        if (cruiseModeAdapter != null) {
            cruiseModeAdapter.release();
            cruiseModeAdapter = null;
        }

        if (billBoardManager != null) {
            billBoardManager.unregister();
            billBoardManager = null;
        }
        ServiceManager.getInstance().getUserCenterService().removeListenerFromUserFBLongLinkService(userFeedbackListener);
        ServiceManager.getInstance().getUserCenterService().destroyUserFBLongLinkService();
    }

    /**
     * Returns the home favorite when isMyHome is true, and the company favorite otherwise.
     */
    @Override
    public FavoritePoi getFavoritePoi(boolean isMyHome) {
        return isMyHome ? favoritePoiManager.getHome() : favoritePoiManager.getCompany();
    }

    /**
     * Lists home first, then company, then the other favorites after excludeHomeCompany has been
     * given the home and company entries. Null home or company entries are left out.
     */
    @Override
    public List<FavoritePoi> getFavoritePois() {
        List<FavoritePoi> result = new ArrayList<>();
        FavoritePoi home = favoritePoiManager.getHome();
        if (home != null) {
            result.add(home);
        }
        FavoritePoi company = favoritePoiManager.getCompany();
        if (company != null) {
            result.add(company);
        }
        List<FavoritePoi> favs = favoritePoiManager.loadFavoriteList();
        favs = favoritePoiManager.excludeHomeCompany(favs, home, company);
        if (favs != null && !favs.isEmpty()) {
            result.addAll(favs);
        }
        return result;
    }

    /**
     * Clears all favorite markers first, so an empty list leaves the map with none.
     */
    public void refreshFavoriteMarkers() {
        view.clearAllFavoriteMarker();
        List<FavoritePoi> all = getFavoritePois();
        if (!all.isEmpty()) {
            view.showAllFavoriteMarker(all);
        }
    }

    /**
     * Stores the info for getCurrentSpeed and pauseNaviScene; updateLocatorInfo clears it on its
     * full path. Speed mode redraws in navigation mode, and game IP mode animates by speedKmph
     * unless the info is null.
     */
    @Override
    public void showOverSpeedWarning(OverSpeedInfo overSpeedInfo) {
        this.overSpeedInfo = overSpeedInfo;
        if (carViewMode == CarViewMode.CAR_VIEW_SPEED) {
            showSpeedLocator(overSpeedInfo, true, false);
        } else if (carViewMode == CarViewMode.CAR_VIEW_GAME_IP) {
            if (overSpeedInfo != null) {
                showGameIpLocatorAnimation2(overSpeedInfo.speedKmph);
            }
        }
    }

    /**
     * In AD navigation mode the current locator is kept; otherwise the small car mode is stored
     * and applied.
     */
    @Override
    public void enterNaviMode() {
        if (NaviSceneManager.getInstance().isAdNaviMode()) {
            TLog.d(TAG, "now is adNavi mode");
        } else {
            // Normal小车模式
            this.setCarViewMode(CarViewMode.CAR_VIEW_SMALL);
            carViewController.applyCarViewMode(carViewMode);
        }
    }

    /**
     * 处理事件
     */
    private final NaviEventListener naviEventListener = new NaviEventListener() {

        // Forwards every radar result to showStationRadar, which clears the markers when the
        // result has no stations.
        @Override
        public void onQueryStationRadarResult(ReturnMessage msg, StationRadarInfo stationRadarInfo) {
            super.onQueryStationRadarResult(msg, stationRadarInfo);
            showStationRadar(stationRadarInfo);
        }

        // 200 ms after navigation stops, tunnel mode is left and the compass is shown again, but
        // only if tunnel mode is still set.
        @Override
        public void onStopped(ReturnMessage msg, ResourceVisitor extraData) {
            super.onStopped(msg, extraData);
            TLog.d(TAG, "onStopped: stop navi");
            uiHandler.postDelayed(() -> {
                if (inTunnelMode) {
                    inTunnelMode = false;
                    mapView.getLocator().setCompassVisible(true);
                }
            }, 200);

        }
    };

    /**
     * Tunnel mode starts only with car logo id 101 on an hd_tunnel or hd_tunnel_intersection scale
     * type, and hides the compass. Any other status while tunnel mode is set ends it and shows the
     * compass again.
     */
    private FendaRenEventListener fendaRenListener = new FendaRenEventListener() {
        @Override
        public void onFenriZaStatus(FenriZaStatus fenriZaStatus) {
            super.onFenriZaStatus(fenriZaStatus);
            CarLogoConfigInfo.CarLogoInfo curCarLogo =
                    ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCurrentCarLogo();
            boolean isSportsCar = false;
            //赛车lane模式
            if (curCarLogo != null && curCarLogo.getId() == 101) {
                isSportsCar = true;
            }
            boolean inTunnel = "hd_tunnel".equals(fenriZaStatus.scaleType) ||
                    "hd_tunnel_intersection".equals(fenriZaStatus.scaleType);
            TLog.d(TAG, "onFenriZaStatus: " + fenriZaStatus.scaleType + " isSportsCar = " + isSportsCar);
            if (isSportsCar && inTunnel) {
                inTunnelMode = true;
                // 设置KeyUI的指南针是否可见
                mapView.getLocator().setCompassVisible(false);
            } else if (inTunnelMode) {
                inTunnelMode = false;
                mapView.getLocator().setCompassVisible(true);
            }
        }
    };

    /**
     * Loading is hidden before the checks, so error code 3006 hides it without a toast. When
     * skewCheck is true it takes priority over error code 1003.
     */
    @Override
    public void showRouteUpdateErrorTips(ReturnMessage returnMsg, boolean skewCheck) {
        TLog.d(TAG, "showRouteUpdateErrorTips");
        view.hideLoading();
        if (returnMsg.errorCode == 3006) { // 这个错误码不该导致提示失败
            return;
        }
        if (skewCheck) {
            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_route_fail));
        } else if (returnMsg.errorCode == 1003) {
            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_route_via_same));
        } else {
            view.showToast(AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_plan_route_fail));
        }
    }

    /**
     * On a successful sphere download, the globe textures are resolved again from the downloaded
     * files.
     */
    private final ResHubDownloadCallback sphereDownloadCallback = new ResHubDownloadCallback(new IXResCallback() {
        @Override
        public void onProgress(float v) {
            TLog.d(TAG, "IResHub RES_NAME_SPHERE_RES onProgress: " + v);
        }

        @Override
        public void onComplete(boolean success, @Nullable IXRes ixRes, @NonNull IXResLoadError ixResLoadError) {
            TLog.d(TAG, "IResHub RES_NAME_SPHERE_RES onComplete: " + (ixRes != null ? ixRes.toString() : "null"));
            if (success && ixRes != null && mapView != null && view != null) {
                updateGlobeImage();
            }
        }
    });


    /**
     * On a successful stylization download, updateStylizationAsset runs again and applies the
     * asset if its file now exists.
     */
    private final ResHubDownloadCallback stylizationDownloadCallback = new ResHubDownloadCallback(new IXResCallback() {
        @Override
        public void onProgress(float v) {
            TLog.d(TAG, "IResHub RES_NAME_STYLIZATION Download onProgress: " + v);
        }

        @Override
        public void onComplete(boolean success, @Nullable IXRes ixRes, @NonNull IXResLoadError ixResLoadError) {
            TLog.d(TAG, "IResHub RES_NAME_STYLIZATION Download onComplete: " + (ixRes != null ? ixRes.toString() : "null"));
            if (success && ixRes != null && mapView != null && view != null) {
                updateStylizationAsset();
            }
        }
    });

    /**
     * Sets the map, background and cloud textures together, each resolved through
     * getSphereMapResourcePath.
     */
    private void updateGlobeImage() {
        if (mapView != null) {
            mapView.modifyGlobeImage(getSphereMapResourcePath("sphere_map.png"),
                    getSphereMapResourcePath("sphere_background.png"),
                    getSphereMapResourcePath("sphere_cloud.png"));
        }
    }

    /**
     * The file id is the name without its extension, such as "sphere_map". An SD-card skin for
     * that id wins. Otherwise, at night, sphere_map.png becomes sphere_map_night.png and is
     * resolved under the resource's local path plus "sphere_res/". For example, with local path P
     * at night the result is P + "sphere_res/sphere_map_night.png". A missing file or resource
     * starts a download, and the path built so far is still returned.
     */
    private String getSphereMapResourcePath(String resourceName) {
        boolean isDayMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        String fileId = resourceName.substring(0, resourceName.lastIndexOf("."));

        if (SdcardSkinLoad.getInstance().isSkinResEnabled(fileId, 102)) {
            resourceName = SdcardSkinLoad.getInstance().getFilePath(fileId, isDayMode);
            TLog.d(TAG, "getSphereMapResourcePathFormSdcard resName = " + resourceName);
        } else {
            if (!isDayMode && isNightResource(resourceName)) {
                int index = resourceName.lastIndexOf(".");
                resourceName = fileId + "_night" + resourceName.substring(index);
            }
            IXRes ixRes = ServiceManager.getInstance().getResHubService().getIXResHub().get("sphere_res", false);
            if (ixRes != null) {
                resourceName = ixRes.getLocalPath() + "sphere_res/" + resourceName;
                TLog.d(TAG, "getSphereMapResourcePathFromIXRes resName = " + resourceName);
                if (!FileUtil.isExist(resourceName)) {
                    loadSphereRes();
                }
            } else {
                loadSphereRes();
            }
        }
        return resourceName;
    }

    private boolean isNightResource(String resourceName) {
        // 当前仅有sphere_map资源需要分日夜，其他资源都共用日间
        return "sphere_map.png".equals(resourceName) ? true : false;
    }

    /**
     * Returns null until clearNaviData has created the billboard manager.
     */
    @Override
    public String getPerformanceUniqueId(String businessType) {
        return billBoardManager == null ? null : billBoardManager.getUniqueId(businessType);
    }

    /**
     * applyCarViewMode handles every mode except CAR_VIEW_AD_LANE, which only release applies,
     * through applyTorraLorLocator(true).
     */
    public enum CarViewMode {
        CAR_VIEW_NORMAL, // 普通模式
        CAR_VIEW_SMALL, // 小车模式
        CAR_VIEW_SPEED, // 速度图标模式
        CAR_VIEW_GAME_IP,//IP模型模式
        CAR_VIEW_HD_LANE,//3D高精道路模型
        CAR_VIEW_AD_LANE,//3D高精道路模型
        CAR_VIEW_CUSTOM,//用户使用app选择的定位图标
    }

    /**
     * 车标定制业务
     */
    public class CarViewController {
        /**
         * Chooses between the over-speed and normal speed locator states. Like every state change
         * here, it goes through postLocatorStateToUi.
         */
        public void updateHighSpeedLocator(boolean isHighSpeed) {
            if (isHighSpeed) {
                setLocatorState(LocatorState.OVER_SPEED_LOCATOR);
            } else {
                setLocatorState(LocatorState.NORMAL_SPEED_LOCATOR_GPS);
            }
        }

        /**
         * Every state is sent through the UI-thread poster, so updateLocatorResource runs on the
         * main thread and only the latest pending state is applied.
         */
        public void setLocatorState(LocatorState locatorState) {
            postLocatorStateToUi(locatorState);
        }

        /**
         * Maps the car view mode to a locator state. HD lane goes through
         * applyTorraLorLocator(false), and CAR_VIEW_AD_LANE falls through to the default and
         * changes nothing.
         */
        public void applyCarViewMode(CarViewMode carViewMode) {
            switch (carViewMode) {
                case CAR_VIEW_NORMAL:
                    setLocatorState(LocatorState.NORMAL_GPS);
                    break;
                case CAR_VIEW_SMALL:
                    setLocatorState(LocatorState.CIRCLE_DIRECTION_GPS);
                    break;
                case CAR_VIEW_SPEED:
                    setLocatorState(LocatorState.NORMAL_SPEED_LOCATOR_GPS);
                    break;
                case CAR_VIEW_GAME_IP:
                    setLocatorState(LocatorState.GAME_IP_LOCATOR_GPS);
                    break;
                case CAR_VIEW_HD_LANE:
                    applyTorraLorLocator(false);
                    break;
                case CAR_VIEW_CUSTOM:
                    setLocatorState(LocatorState.CUSTOM_CAR_LOCATOR);
                    break;
                default:
                    break;
            }
        }

        public void applyTorraLorLocator(boolean isAdLaneSupport) {
            setLocatorState(isAdLaneSupport ? LocatorState.AD_LANE_LOCATOR : LocatorState.HD_LANE_LOCATOR);
        }
    }

    /**
     * Logs the old and new fragment tags and passes the switch on.
     */
    @Override
    public void onFragmentSwitched(@Nullable BaseNewFragment oldFragment, @NonNull BaseNewFragment newFragment) {
        String oldTag = oldFragment != null ? oldFragment.getFragmentTag() : "null";
        String newTag = newFragment.getFragmentTag();
        TLog.d(TAG, "onCardResume oldFragment=" + oldTag + ", newFragment=" + newFragment.getFragmentTag());
        handleFragmentSwitch(oldFragment, newFragment, newTag);
    }

    /**
     * Acts only on a switch to EntryFragment from a known fragment. The view returns to following
     * the car and hides the continue and return buttons, except when coming from detail or
     * navigation pages or while a search district is set.
     */
    private void handleFragmentSwitch(BaseNewFragment oldFragment, BaseNewFragment newFragment, String newTag) {
        if (newTag != null && newTag.equals("EntryFragment")) {
            String oldTag = (oldFragment != null) ? oldFragment.getFragmentTag() : null;
            if (oldTag == null) {
                TLog.e(TAG, "onCardResume oldTag is null");
                return;
            }

            // 如果从某些页面返回主页面，保持当前视图的状态，不重复滑动到当前车标位置
            if (!oldTag.equals("PoiDetailFragment") && !oldTag.equals("CityActivityDetailFragment")
                    && !oldTag.equals("TrafficEventDetail") && !oldTag.equals("ArNaviFragment")
                    && !oldTag.equals("NaviGuideFragment") && !oldTag.equals("CommuteFragment")
                    && view.getSearchDistrict() == null) {
                view.restoreFollowMode();
                view.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
                newFragment.onVisibleRectSizeChanged(null);
            } else {
                TLog.d(TAG, "keep current follow status!");
            }
        }
    }

    /**
     * Only logs the tag of the stopping fragment.
     */
    @Override
    public void onFragmentStopping(@NonNull BaseNewFragment fragment) {
        TLog.d(TAG, "onCardStop tag=" + fragment.getFragmentTag());
    }
}
