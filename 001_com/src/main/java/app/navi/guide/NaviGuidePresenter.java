/*
 * Coordinates the navigation guidance screen by owning a set of handler objects, each built with a
 * reference back to this presenter, and forwarding most view, map and lifecycle calls to one of
 * them. The constructor binds scene-map callbacks, loads the setting and history models, and,
 * depending on configuration, creates lane helpers plus a background HandlerThread for them.
 * Cross-handler state lives in public fields with getters: route id, distances, timestamps, the
 * via list, the POI list and two lock objects. uninit tears this down by unregistering listeners,
 * stopping the refresh timer and lane thread, and clearing view references on the UI thread. The
 * view references are cleared only after the scene controller's async resource callback, or at
 * once if that request is refused.
 */
package app.navi.guide;

import navi.handler.CameraChangeHandler;
import navi.handler.CameraExplainTtsHandler;
import navi.handler.ExitSpEnhanceHandler;
import navi.handler.GuideUpdateHandler;
import navi.handler.QualaTixHandler;
import navi.handler.IndoorHandler;
import navi.handler.IndoorStateHandler;
import navi.handler.JunctionMapHandler;
import navi.handler.LaneGuideHandler;
import navi.handler.MarkerClickHandler;
import navi.handler.NaviActionHandler;
import navi.handler.OverviewHandler;
import navi.handler.PlanDetailHandler;
import navi.handler.PreferenceHandler;
import navi.handler.RouteHandler;
import navi.handler.SatelliteModeHandler;
import navi.handler.SearchAlongHandler;
import navi.handler.ZalnoZaHandler;
import navi.handler.ViaListHandler;
import navi.handler.YawHandler;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Pair;
import android.view.View;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.last.NaviStatusRestorationModel;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.preference.PreferencePresenter;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.tts.SettingTtsModel;
import com.tencent.navibiz.setting.tts.UserCreatedTTSView;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ResourceUtil;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.usercenter.group.PlanDetailData;
import com.tencent.wecarnavi.business.scenemap.NaviSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.AppUtils2;
import navi.guide.NaviEventDispatcher;
import app.navi.energy.ViaPointManager;
import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;
import app.navi.lane.LaneLineGuideHelper;
import app.config.files.LaneLevelGuideHelper;
import app.location2.LocationController;
import app.mapview.MapController;
import app.navi.view.RouteView;
import search3.SearchModel;
import search3.SearchService2;

/**
 * Extends PreferencePresenter, whose reloadCurrentType supplies the route preference read at
 * construction and by getNaviMode.
 */
public class NaviGuidePresenter extends PreferencePresenter  {
    private static final String TAG = "NaviGuidePresenter";

    /**
     * Written only through setCurrentCoordinate; nothing in this class reads it except the getter.
     */
    public GeoCoordinate currentCoordinate;
    public String cityCode;
    public long lastNaviTime;
    /**
     * Created only by initLaneHelpers when at least one lane helper exists, so both stay null when
     * lane guidance is off; stopAdLaneMatch quits the thread and nulls both fields.
     */
    public HandlerThread adLaneMatchThread;
    public Handler adLaneMatchHandler;
    /**
     * Daemon timer created lazily by startTimer and discarded by stopTimer, so a new Timer is
     * built after each stop/start cycle.
     */
    public Timer timer;
    /**
     * Holds the runnable most recently posted by showInfoPanelDelayed so that onTouchMap can
     * cancel the pending auto-hide.
     */
    public Runnable delayedHideTask;
    /**
     * Volatile so a flag written on one thread is seen by readers on another without extra
     * locking.
     */
    public volatile boolean mapBusy;
    public long lastRouteTime;
    public String routeTag;
    public CommonPoiInfo destinationPoi;
    public volatile long lastRefreshTime;
    /**
     * Set by updateCurrentMainRouteId and returned by both getCurrentMainRouteId and
     * getMainRouteId, which read the same field.
     */
    public String mainRouteId;
    /**
     * updateRoadSearchState logs totalDistance minus roadSearchDistance as the remaining distance,
     * so both must be in the same unit.
     */
    public int totalDistance;
    public int roadSearchDistance;
    public final UIHandler uiHandler = new UIHandler();
    /**
     * Grows by the current roadSearchDistance on every addAccumulatedDistance call and is never
     * reset in this class.
     */
    public int accumulatedDistance = 0;
    /**
     * Starts at 0, so on the first back press the two-second window in onBackKeyPressed has always
     * elapsed and the toast is shown instead of exiting.
     */
    public long lastBackPressTime = 0L;
    /**
     * Toggled by updateRoadSearchState and setRoadSearchAllowed; when false, refreshGuideVisuals
     * drops resource updates.
     */
    public boolean roadSearchAllowed = true;
    /**
     * Only read through isGuideVisible; no method here assigns it after construction.
     */
    public boolean guideVisible = true;
    public boolean recalculating = false;
    public boolean arrived;

    /**
     * These handlers are built in field initializers, which Java runs before the constructor body.
     * So any of them that reads presenter fields such as sceneMap, naviConfig or guideView from
     * its own constructor will see null there.
     */
    public final NaviEventDispatcher naviListenerHolder = new NaviEventDispatcher(this);
    public final YawHandler routeStateHelper = new YawHandler(this);
    public final GuideUpdateHandler guideDataHelper = new GuideUpdateHandler(this);
    public final RouteHandler guideMapHelper = new RouteHandler(this);
    public final ViaListHandler poiCollection = new ViaListHandler(this);
    public final SearchAlongHandler mapViewHelper = new SearchAlongHandler(this);
    public final PreferenceHandler broadcastHelper = new PreferenceHandler(this);
    public final SatelliteModeHandler trafficHelper = new SatelliteModeHandler(this);
    public final NaviActionHandler guideStateHelper = new NaviActionHandler(this);
    public final MarkerClickHandler routeDisplayHelper = new MarkerClickHandler(this);
    public final OverviewHandler overlayHelper = new OverviewHandler(this);
    public final IndoorHandler cruiseHelper = new IndoorHandler(this);
    public final QualaTixHandler cameraModeHelper = new QualaTixHandler(this);
    public final LaneGuideHandler indoorHelper = new LaneGuideHandler(this);
    public final ZalnoZaHandler cameraLayerHelper = new ZalnoZaHandler(this);
    public final ExitSpEnhanceHandler tripHelper = new ExitSpEnhanceHandler(this);
    public final CameraExplainTtsHandler navHelper = new CameraExplainTtsHandler(this);
    public final IndoorStateHandler mapSettingHelper = new IndoorStateHandler(this);
    public final CameraChangeHandler reportHelper = new CameraChangeHandler(this);
    public final JunctionMapHandler junctionListenerHelper = new JunctionMapHandler(this);
    public final PlanDetailHandler routeExplainHelper = new PlanDetailHandler(this);

    public NaviGuideView guideView;
    public MapController mapPresenter;
    public MainNaviViewApi mainPage;
    public final SceneMap sceneMap;
    public final NaviSceneController naviSceneController;
    public final NaviSettingModel naviConfig;
    public final UserCreatedTTSView ttsSettings;
    public final NaviStatusRestorationModel lastNaviStore;
    public final SearchService2 searchHelper;
    /**
     * Recreated as a new NaviHistoryModel in the constructor; it is not final, unlike the other
     * models.
     */
    public NaviHistoryStore historyStore; // 历史管理

    // 算路控制器
    public RouteCalculatePresenter routeCalculator;
    /**
     * Seeded from naviConfig.isPlateAutoSwitchOn in the constructor and later changed only through
     * setAutoRouteEnabled.
     */
    public boolean autoRouteEnabled;

    /**
     * Monitor object handed out by getSyncLock; this class never locks on it itself, so its
     * meaning is set by the callers that synchronize on it.
     */
    public final Object pendingLock;

    /**
     * Copy-on-write list: iterators work on a snapshot, so readers on other threads never hit a
     * ConcurrentModificationException while it is being edited.
     */
    public final CopyOnWriteArrayList<CommonPoiInfo> commonPoiList;

    /**
     * Monitor object handed out by getRouteLock for callers that serialize route work; not locked
     * inside this class.
     */
    public final Object routeLock;

    /**
     * laneMatchHelper holds a LaneLevelGuideHelper and laneLevelHelper holds a
     * LaneLineGuideHelper. Either may be null, and releaseLaneHelpers nulls them on the lane
     * thread while holding this object's monitor.
     */
    public LaneLevelGuideHelper laneMatchHelper;
    public LaneLineGuideHelper laneLevelHelper;

    /**
     * Order matters: the handlers already exist from field initializers, lane helpers must be
     * assigned before initLaneHelpers reads them, and sceneMap is dereferenced right away, so it
     * must be non-null on entry.
     */
    public NaviGuidePresenter(NaviGuideView view,
                              MapController mapPresenter,
                              MainNaviViewApi mainPage,
                              boolean isCommute,
                              SceneMap sceneMap) {
        this.guideView = view;
        this.mapPresenter = mapPresenter;
        this.mainPage = mainPage;
        this.sceneMap = sceneMap;
        // Cached once; isCommute, isOnlineRoute, requestResource and uninit all go through this
        // controller rather than through the constructor arguments.
        this.naviSceneController = sceneMap.getNaviSceneController();

        // 绑定View层对应的RouteLayer控制器
        sceneMap.getRouteLayerController().setCallback(getGuideMapHelper().getRouteCallback());

        naviConfig = new SettingModel();
        ttsSettings = SettingTtsModel.getInstance();
        lastNaviStore = NaviStatusRestorationModel.getInstance();
        searchHelper = new SearchModel();
        historyStore = new NaviHistoryModel();
        routeCalculator = new RouteCalculatePresenter((RouteView) guideView, sceneMap);

        // Pushes the stored route preference into broadcastHelper before any route work starts.
        broadcastHelper.setRoutePreference(reloadCurrentType());
        autoRouteEnabled = naviConfig.isPlateAutoSwitchOn();
        // A missing plate object becomes an empty string, so setCarPlate never receives null from
        // here.
        final String carPlate = naviConfig.getCarNumberPlate() == null ? "" : naviConfig.getCarNumberPlate().carNumber;
        broadcastHelper.setCarPlate(carPlate);
        // 初始化线程锁定对象
        pendingLock = new Object();
        poiCollection.setViaList(new ArrayList<>());
        commonPoiList = new CopyOnWriteArrayList<>();
        routeLock = new Object();
        // The value comes from getLocationMode; modes 0, 1, 2 and 5 take the branch that the log
        // message labels as GNSS positioning.
        final int carPlateType = naviConfig.getLocationMode();
        boolean isCruiseOn = naviConfig.isPlateEnabled();
        // With the plate setting on, laneMatchHelper is always created. For example, mode 3 also
        // creates laneLevelHelper, while mode 2 leaves it null.
        if (isCruiseOn) {
            laneMatchHelper = new LaneLevelGuideHelper(view, mainPage, mapPresenter);
            if (carPlateType != 0
                    && carPlateType != 5
                    && carPlateType != 2
                    && carPlateType != 1) {
                laneLevelHelper = new LaneLineGuideHelper(view, mainPage, mapPresenter);
            } else {
                TLog.d(TAG, "GNSS定位，不初始化车驾帮助类");
            }
        } else {
            laneMatchHelper = null;
            laneLevelHelper = null;
        }
        // Must follow the helper assignments above, because it starts the lane thread only when
        // one of them is non-null.
        initLaneHelpers();

        MarkerUtils.loadBrandIcons();
        // Registers the junction-map listener that uninit removes using the same callback object.
        sceneMap.getJunctionMapPresenter().addJunctionMapEventListener(junctionListenerHelper.getJunctionMapCallback());
        // Passes a pixel offset taken from the dp_26 dimension resource together with two debug
        // switches read from SettingManager.
        sceneMap.getJunctionMapPresenter().setJunctionMapConfigInfo(
                AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_26),
                SettingManager.DebugConfigSettings.isEnlargedMiniRoundSwitch(),
                SettingManager.DebugConfigSettings.isEnlargedMiniCornersSwitch());
        // Runs only when the scene map exposes a new-energy controller; the controller is
        // initialised from NewEnergyManager data before the listener is attached.
        if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
            sceneMap.getNewEnergyController().init(NewEnergyManager.getInstance().getNewSelvoFenInfo());
            // 订阅充电途经点的到达
            ViaPointManager.getInstance().setOnViaPointArrivalListener(sceneMap.getNewEnergyController()::onChargeableViaPointArrived);
        }
    }

    /**
     * Starts one HandlerThread whose looper backs adLaneMatchHandler. Only laneLevelHelper
     * receives the handler; laneMatchHelper gets none here.
     */
    public final void initLaneHelpers() {
        if (laneMatchHelper != null || laneLevelHelper != null) {
            adLaneMatchThread = new HandlerThread("AdLaneMatchThread");
            adLaneMatchThread.start();
            adLaneMatchHandler = new Handler(adLaneMatchThread.getLooper());
            if (laneLevelHelper != null) {
                laneLevelHelper.setHandler(adLaneMatchHandler);
            }
        }
    }

    public CopyOnWriteArrayList<CommonPoiInfo> getCommonPoiList() {
        return commonPoiList;
    }

    /**
     * Answers from naviSceneController at call time rather than from the isCommute value passed to
     * the constructor.
     */
    public boolean isCommute() {
        return naviSceneController.isCommute();
    }

    public NaviEventDispatcher getNaviListenerHolder() {
        return naviListenerHolder;
    }

    public YawHandler getRouteStateHelper() {
        return routeStateHelper;
    }

    public GuideUpdateHandler getGuideDataHelper() {
        return guideDataHelper;
    }

    public RouteHandler getGuideMapHelper() {
        return guideMapHelper;
    }

    public ViaListHandler getPoiCollection() {
        return poiCollection;
    }

    public SearchAlongHandler getMapViewHelper() {
        return mapViewHelper;
    }

    public PreferenceHandler getBroadcastHelper() {
        return broadcastHelper;
    }

    public SatelliteModeHandler getTrafficHelper() {
        return trafficHelper;
    }

    public MarkerClickHandler getRouteDisplayHelper() {
        return routeDisplayHelper;
    }

    public QualaTixHandler getCameraModeHelper() {
        return cameraModeHelper;
    }

    public LaneGuideHandler getIndoorHelper() {
        return indoorHelper;
    }

    public ExitSpEnhanceHandler getTripHelper() {
        return tripHelper;
    }

    public CameraExplainTtsHandler getNavHelper() { return navHelper; }

    public ZalnoZaHandler getCameraLayerHelper() {
        return cameraLayerHelper;
    }

    public JunctionMapHandler getJunctionListenerHelper() {
        return junctionListenerHelper;
    }

    public NaviSceneController getNaviSceneController() {
        return naviSceneController;
    }

    public PlanDetailHandler getRouteExplainHelper() {
        return routeExplainHelper;
    }

    public IndoorHandler getCruiseHelper() {
        return cruiseHelper;
    }

    public IndoorStateHandler getMapSettingHelper() {
        return mapSettingHelper;
    }

    public CameraChangeHandler getReportHelper() {
        return reportHelper;
    }

    public NaviSettingModel getNaviConfig() {
        return naviConfig;
    }

    public UserCreatedTTSView getTtsSettings() {
        return ttsSettings;
    }

    public NaviStatusRestorationModel getLastNaviStore() {
        return lastNaviStore;
    }

    public SearchService2 getSearchHelper() {
        return searchHelper;
    }

    public MapController getMapPresenter() {
        return mapPresenter;
    }

    public MainNaviViewApi getMainPage() {
        return mainPage;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public void setRecalculating(boolean recalculating) {
        this.recalculating = recalculating;
    }

    public boolean isRecalculating() {
        return recalculating;
    }

    /**
     * Returns the helper's route-destination-reached flag, or false when lane guidance was never
     * set up or has been released.
     */
    public boolean isLaneMatching() {
        if (laneMatchHelper != null) {
            return laneMatchHelper.hasRouteDestinationReached();
        }
        return false;
    }

    /**
     * Forwards the helper's canEnterHd pair; without a helper both values are FALSE.
     */
    public Pair<Boolean, Boolean> getLaneMatchState() {
        if (laneMatchHelper != null) {
            return laneMatchHelper.canEnterHd();
        }
        return new Pair<>(Boolean.FALSE, Boolean.FALSE);
    }

    /**
     * Returns pendingLock; the name differs from the field, but both refer to the same object.
     */
    public Object getSyncLock() {
        return pendingLock;
    }

    public Object getRouteLock() {
        return routeLock;
    }

    /**
     * @param callback 回调函数监听
     */
    public void requestResource(AsyncGetResourceCallback callback) {
        naviSceneController.asyncGetResource(callback);
    }

    public void pauseVoiceBroadcast() {
        guideStateHelper.pauseVoiceBroadcast();
    }

    public void onFragmentPause() {
        guideStateHelper.onFragmentPause();
    }

    public void resumeVoiceBroadcast() {
        guideStateHelper.resumeVoiceBroadcast();
    }

    public void restoreNaviStatus(Bundle args) {
        guideStateHelper.restoreNaviStatus(args);
    }

    public void onFragmentResume() {
        guideStateHelper.handleFragmentResume();
    }

    public void enterNavi(Bundle bundle) {
        guideStateHelper.enterNavi(bundle);
    }

    public void onNaviPaused() {
        guideStateHelper.onNaviPaused();
    }

    public void onRouteDetailArrived(Bundle bundle) {
        guideStateHelper.onRouteDetailArrived(bundle);
    }

    public int getRecommendParkDistance() {
        return guideStateHelper.getRecommendParkDistance();
    }

    public double getRecommendParkRatio() {
        return guideStateHelper.getRecommendParkRatio();
    }

    /**
     * Returns LocationController's indoor status and nothing else.
     */
    public boolean isVoiceReady() {
        return LocationController.getInstance().isIndoorStatus();
    }

    public void applyNewEnergyRouteType() {
        broadcastHelper.applyNewEnergyRouteType();
    }

    public void applyCarPlate() {
        broadcastHelper.applyCarPlate();
    }

    /**
     * Calls the action handler's switchNavi.
     */
    public void resetGuideState() {
        guideStateHelper.switchNavi();
    }

    /**
     * True whenever the action handler reports that continuing navigation is not enabled.
     */
    public boolean isGuideStatePaused() {
        return !guideStateHelper.isContinueNaviEnabled();
    }

    public void onContinueNaviBtnClick() {
        guideStateHelper.onContinueNaviBtnClick();
    }

    public void applySpeakModeChanged() {
        broadcastHelper.applySpeakModeChanged();
    }

    public void refreshCurrentRoute() {
        guideMapHelper.refreshCurrentRoute();
    }

    /**
     * Drops the update when road search is disallowed or the guidance fragment is not visible,
     * then also skips it if the view has already been released.
     */
    public void refreshGuideVisuals(ResourceVisitor resourceVisitor, boolean isCurrentMain) {
        if (!roadSearchAllowed || !guideStateHelper.isFragmentVisible()) {
            return;
        }
        if (guideView != null) {
            guideView.showResourceInfo(resourceVisitor, isCurrentMain);
        }
    }

    /**
     * Asks the plan-detail handler to refresh its plan detail list.
     */
    public void stopRouteExplain() {
        routeExplainHelper.refreshPlanDetailList();
    }

    public void pauseJunctionRefresh() {
        sceneMap.getJunctionMapPresenter().pauseRefreshEnlargeView();
    }

    public void resumeJunctionRefresh() {
        sceneMap.getJunctionMapPresenter().resumeRefreshEnlargeView();
    }

    public void deleteJunctionMap() {
        sceneMap.getJunctionMapPresenter().deleteJunctionMap();
    }

    public void hideEnlargeMap() {
        sceneMap.getJunctionMapPresenter().hideEnlargeMap();
    }

    public void addDestAreaPolygon(ArrayList<GeoCoordinate> list) {
        sceneMap.getDestinationSceneController().addDestAreaPolygon(list);
    }

    /**
     * Passes the route-line map, keyed by String with Integer lists as values, to the route
     * handler's onRouteLineCreated.
     */
    public void setRouteMap(HashMap<String, ArrayList<Integer>> arg0) {
        getGuideMapHelper().onRouteLineCreated(arg0);
    }

    public void setOverlayMode(boolean status) {
        overlayHelper.showOverviewMap(status);
    }

    /**
     * from is used only in the log line, to show which caller changed the id.
     */
    public void updateCurrentMainRouteId(String routeId, String from) {
        TLog.d("NaviGuidePresenter", "updateCurrentMainRouteId methodTag: " + from + " ,id: " + routeId);
        mainRouteId = routeId;
    }

    /**
     * True when any of the three switch buttons reports View.VISIBLE; INVISIBLE and GONE both
     * count as hidden. A released view yields false.
     */
    public final boolean isParallelSwitchVisible() {
        if (guideView == null) {
            TLog.w(TAG, "isParallelSwitchVisible: mView is null");
            return false;
        }
        return guideView.getOverpassSwitchBtnVisibility() == View.VISIBLE ||
                guideView.getRouteSwitchBtnVisibility() == View.VISIBLE ||
                guideView.getReverseDirectionBtnVisibility() == View.VISIBLE;
    }

    public boolean isParallelSwitchShown() {
        return isParallelSwitchVisible();
    }

    // SDM450 车机上平行路切换按钮可见时，信息面板隐藏宿主
    public boolean shouldInfoBoardHideHost() {
        boolean hideHost = false;
        try {
            ServiceManager instance = ServiceManager.getInstance();
            if (instance == null) {
                TLog.w(TAG, "shouldInfoBoardHideHost: ServiceManager.getInstance() is null");
                return false;
            }
            INaviAdapterService adapterService = instance.getAdapterService();
            if (adapterService == null) {
                TLog.w(TAG, "shouldInfoBoardHideHost: getAdapterService() is null");
                return false;
            }
            IDeviceManager deviceManager = adapterService.getDeviceManager();
            if (deviceManager == null) {
                TLog.w(TAG, "shouldInfoBoardHideHost: getDeviceManager() is null");
                return false;
            }
            ChannelInfo channelInfo = deviceManager.getChannelInfo();
            if (channelInfo == null) {
                TLog.w(TAG, "shouldInfoBoardHideHost: getChannelInfo() is null");
                return false;
            }
            if (channelInfo.isSDM450() && NaviSceneManager.getInstance().isHideHostEnabled() && isParallelSwitchVisible()) {
                hideHost = true;
            }
            return hideHost;
        } catch (Exception e) {
            TLog.w(TAG, "shouldInfoBoardHideHost: exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Reports whether the ExitSpEnhanceHandler currently shows its enhancement view.
     */
    public boolean isTripActive() {
        return tripHelper.isSpEnhanceShown();
    }

    /**
     * Equates navigation being enabled with a car plate being configured in naviConfig.
     */
    public boolean isNaviEnabled() {
        return naviConfig.hasCarPlate();
    }

    /**
     * Tears down in a set order: detach scene-map callbacks, stop the panel timer, release the
     * navi listener, drop queued UI work, detach the camera listener, stop the lane thread, reset
     * the shared park state, then unregister the location and indoor listeners.
     */
    public void uninit() {
        TLog.d("NaviGuidePresenter", "uninit");

        if (sceneMap != null) {
            // 解绑View层对应的RouteLayer控制器
            sceneMap.getRouteLayerController().setCallback(null);
            sceneMap.getJunctionMapPresenter().removeJunctionMapEventListener(junctionListenerHelper.getJunctionMapCallback());
        }

        stopTimer();

        // If the scene controller accepts the async request, uninitListener is left to its
        // onRouteSync callback. If it returns false, uninitListener is called directly so the navi
        // listener is still unregistered.
        if (!naviSceneController.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                uninitListener();
            }
        })) {
            uninitListener();
        }

        // Clears every pending message on uiHandler, including any auto-hide posted by
        // showInfoPanelDelayed.
        uiHandler.removeCallbacksAndMessages(null);
        if (mapPresenter != null) {
            mapPresenter.removeCameraChangeListener(reportHelper.getCameraChangeListener());
        }

        stopAdLaneMatch();

        // Resets the scene timestamp and clears the parking data shared through
        // NaviInfoSharedManager, so a later session does not see this one's park state.
        NaviSceneManager.getInstance().setSceneTimestamp(0L);
        NaviInfoSharedManager.getInstance().setParkInfo(null);
        NaviInfoSharedManager.getInstance().setRecommendParkFlag(false);
        setParkingRecommendShowState(false);

        poiCollection.setViaLayerData(null);
        LocationController.getInstance().unregisterLocationPosGuardianInfoIdsListener(mapSettingHelper.getGuardianIdsListener());
        sceneMap.getIndoorLayerController().unregisterIndoorBuildingChangeListener(mapSettingHelper.getStateObserver());
        mapPresenter.getMapViewOperator().getCarMapSettingManager().detachIndoorSegmentListener(mapSettingHelper.getSegmentListener());
    }

    /**
     * First drops work already queued on the lane handler, then posts the release as the last
     * message. quitSafely still delivers messages that are due, so the release runs before the
     * looper exits. The fields are nulled at once on the calling thread, while the helpers
     * themselves are released shortly afterwards on the lane thread.
     */
    public void stopAdLaneMatch() {
        if (adLaneMatchHandler != null) {
            adLaneMatchHandler.removeCallbacksAndMessages(null);
            adLaneMatchHandler.post(() -> {
                releaseLaneHelpers();
            });
        }
        if (adLaneMatchThread != null) {
            adLaneMatchThread.quitSafely();
            adLaneMatchThread = null;
            adLaneMatchHandler = null;
            TLog.d(TAG, "mAdLaneMatchThread = null;mAdLaneMatchHandler = null");
        }
    }

    /**
     * Synchronized on this, the same monitor used by onTouchMap, onMapStyleChanged and
     * onSwitchMapClicked. A helper therefore cannot be nulled while one of those calls is using
     * it.
     */
    private synchronized void releaseLaneHelpers() {
        if (laneMatchHelper != null) {
            laneMatchHelper.destroy();
            laneMatchHelper = null;
            TLog.d(TAG, "mLaneMatchHelper = null;");
        }
        if (laneLevelHelper != null) {
            laneLevelHelper.release();
            laneLevelHelper = null;
            TLog.d(TAG, "mLaneLevelGuideHelper = null;");
        }
    }

    /**
     * Cancels any running search before dropping the view and map references; later calls then go
     * through the null-view branches found throughout this class.
     */
    private void releaseViews() {
        searchHelper.cancelSearch();
        guideView = null;
        mapPresenter = null;
    }

    /**
     * Unregisters the navi listener on the calling thread, but clears the view references on the
     * UI thread through ThreadPool.runUITask.
     */
    public final void uninitListener() {
        TLog.d(TAG, "uninitListener");
        naviSceneController.unregisterNaviListener(naviListenerHolder.getListener());
        ThreadPool.runUITask(() -> {
            releaseViews();
        });
    }

    // 每5秒刷新一次导航面板
    public synchronized void startTimer() {
        if (timer == null) {
            timer = new Timer(true);
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (guideView != null) {
                    guideView.refreshNaviPanel();
                }
            }
        };
        timer.schedule(task, 0L, 5000L);
    }

    /**
     * Cancelling the Timer also drops every task scheduled on it; the null assignment makes the
     * next startTimer build a fresh timer.
     */
    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public SceneMap getSceneMap() {
        return sceneMap;
    }

    public boolean isRouteExplainShown() {
        return routeExplainHelper.hasPlanDetail();
    }

    /**
     * Delegates to the plan-detail handler's onZendaRaBtnClick.
     */
    public void clearRouteExplain() {
        routeExplainHelper.onZendaRaBtnClick();
    }

    public void setRouteExplainPlan(PlanDetailData arg0) {
        routeExplainHelper.setPlanDetailData(arg0);
    }

    /**
     * Selects the route whose layer id matches arg0 through the route handler.
     */
    public void setRouteLayerId(String arg0) {
        getGuideMapHelper().selectRouteById(arg0);
    }

    public void setRouteExplainInfo(RouteExplainInfo arg0) {
        sceneMap.getExplainController().setFendarenExplainInfo(arg0);
    }

    /**
     * Treats arg0 as the id of a clicked point event and forwards it to the marker handler.
     */
    public void setRouteDisplayId(String arg0) {
        routeDisplayHelper.onPointEventClick(arg0);
    }

    /**
     * Readiness here means the action handler has finished loading the recommended-park data.
     */
    public boolean isGuideStateReady() {
        return guideStateHelper.isRecommendParkLoaded();
    }

    public RouteCalculatePresenter getRouteCalculator() {
        return routeCalculator;
    }

    public String getCurrentMainRouteId() {
        return mainRouteId;
    }

    public String getMainRouteId() {
        return mainRouteId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    public String getRouteTag() {
        return routeTag;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setDestinationPoi(CommonPoiInfo destinationPoi) {
        this.destinationPoi = destinationPoi;
    }

    public CommonPoiInfo getDestinationPoi() {
        return destinationPoi;
    }

    /**
     * Returns the same field as getDestinationPoi.
     */
    public CommonPoiInfo getDestinationPoiInfo() {
        return destinationPoi;
    }

    /**
     * Forwards mode to broadcastHelper.setRoutePreference, the same setter the constructor feeds
     * with reloadCurrentType.
     */
    public void setBroadcastMode(int mode) {
        broadcastHelper.setRoutePreference(mode);
    }

    /**
     * Reads the preference again through reloadCurrentType rather than from any cached value.
     */
    public int getNaviMode() {
        return reloadCurrentType();
    }

    public int getBroadcastMode() {
        return ttsSettings.getCurrentVoiceType();
    }

    /**
     * Passes arg0 to broadcastHelper.setCarPlate, the same setter the constructor uses for the
     * stored plate.
     */
    public void setChannelNumber(String arg0) {
        broadcastHelper.setCarPlate(arg0);
    }

    public void setLastNaviTime(long lastNaviTime) {
        this.lastNaviTime = lastNaviTime;
    }

    public long getLastNaviTime() {
        return lastNaviTime;
    }

    public void setLastRouteTime(long lastRouteTime) {
        this.lastRouteTime = lastRouteTime;
    }

    public long getLastRouteTime() {
        return lastRouteTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setRoadSearchDistance(int roadSearchDistance) {
        this.roadSearchDistance = roadSearchDistance;
    }

    public int getRoadSearchDistance() {
        return roadSearchDistance;
    }

    /**
     * Example: with roadSearchDistance at 1200, two calls move accumulatedDistance from 0 to 2400;
     * the current field value is added, not a fresh measurement.
     */
    public void addAccumulatedDistance() {
        accumulatedDistance += roadSearchDistance;
    }

    public int getAccumulatedDistance() {
        return accumulatedDistance;
    }

    public boolean isGuideStateActive() {
        return guideStateHelper.isFragmentVisible();
    }

    public NaviGuideView getGuideView() {
        return guideView;
    }

    public void setPanelVisible(boolean visible) {
        overlayHelper.setOverviewStatus(visible);
    }

    public void onNaviResumed() {
        guideStateHelper.onNaviResumed();
    }

    public LaneLevelGuideHelper getLaneMatchHelper() {
        return laneMatchHelper;
    }

    public LaneLineGuideHelper getLaneLevelHelper() {
        return laneLevelHelper;
    }

    public Handler getAdLaneMatchHandler() {
        return adLaneMatchHandler;
    }

    /**
     * Stores the guide handler's passed distance for this resource visitor and returns it, so
     * updateRoadSearchState and addAccumulatedDistance can use it later.
     */
    public int updateRoadSearchDistance(ResourceVisitor resourceVisitor) {
        roadSearchDistance = getGuideDataHelper().getPassedDistance(resourceVisitor);
        return roadSearchDistance;
    }

    /**
     * When checkRemainDistance reports true, road search is turned off and the remaining distance
     * is logged; for example, a totalDistance of 50000 and a roadSearchDistance of 48000 log 2000.
     */
    public final void updateRoadSearchState() {
        if (getGuideDataHelper().checkRemainDistance()) {
            TLog.d(TAG, "roadSearch distance is " + (totalDistance - roadSearchDistance));
            roadSearchAllowed = false;
        } else {
            roadSearchAllowed = true;
        }
    }

    public void checkRoadSearchState() {
        updateRoadSearchState();
    }

    public void setAutoRouteEnabled(boolean isEnabled) {
        autoRouteEnabled = isEnabled;
    }

    public boolean isAutoRouteEnabled() {
        return autoRouteEnabled;
    }

    public Bundle getGuideBundle() {
        return guideStateHelper.getNaviArgs();
    }

    /**
     * Reflects whether the YawHandler currently reports an active yaw.
     */
    public boolean isRouteStateReady() {
        return routeStateHelper.isYawActive();
    }

    public void showDestinationMarker() {
        if (guideView != null) {
            guideView.showDestinationPoi(destinationPoi);
        } else {
            TLog.w(TAG, "showDestinationMarker: mView is null");
        }
    }

    public void showRouteMarkers(RouteResultNode baseNodeInfo, GeoCoordinate coord1, GeoCoordinate coord2) {
        routeDisplayHelper.onTapRouteMarker(baseNodeInfo, coord1, coord2);
    }

    public void onMarkerClicked(Marker marker, PoiInfo poiInfo, Bundle bundle,
                                float latitude, float longitude) {
        routeDisplayHelper.onMarkerClickSuccess(marker, poiInfo, bundle, latitude, longitude);
    }

    public void onRouteNodeSelected(RouteResultNode node, Bundle bundle) {
        routeDisplayHelper.onViaPointClick(node, bundle);
    }

    /**
     * If the camera controller is missing or already in overview, the route-loading indicator is
     * hidden and then shown again; otherwise the map switches to overview. Afterwards, lane
     * navigation is paused under the monitor and any pending info-panel auto-hide is cancelled.
     */
    public void onTouchMap() {
        if (guideView != null) {
            SceneMap sceneMap = guideView.getSceneMap();
            if (sceneMap == null || sceneMap.getCameraViewController() == null
                    || sceneMap.getCameraViewController().isInOverview()) {
                if (guideView != null) {
                    guideView.hideRouteLoading();
                    guideView.showRouteLoading();
                }
            } else {
                guideView.showMapOverview();
            }
        } else {
            TLog.w(TAG, "onTouchMap: mView is null");
        }
        // Locks the same monitor as releaseLaneHelpers, so laneLevelHelper cannot be released in
        // the middle of this call.
        synchronized (this) {
            if (laneLevelHelper != null) {
                laneLevelHelper.onLaneNaviPaused();
            }
        }
        if (delayedHideTask != null) {
            uiHandler.removeCallbacks(delayedHideTask);
        }
    }

    public void onCameraChanged(int source, CameraPosition cameraPosition, int result) {
    }

    /**
     * Updates the locator style, real-time traffic and bottom bar in turn, then passes the style
     * to laneLevelHelper under the shared monitor.
     */
    public void onMapStyleChanged(boolean isDayMode) {
        if (sceneMap != null) {
            sceneMap.getLocatorViewController().updateWarpConfig(isDayMode);
        }
        // 根据isDayMode设置实时路况
        if (isDayMode) {
            mainPage.setRealTimeTraffic(false);
        } else {
            if (AppUtils2.isSatelliteDebugOn()
                    && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
                mainPage.setRealTimeTraffic(false);
            } else {
                mainPage.setRealTimeTraffic(SettingManager.NaviSettings.isShowRealtimeTrafficCondition());
            }
        }
        // With a car plate, the bottom bar shows exactly when isDayMode is true. Without one, it
        // is hidden at night and left unchanged in day mode.
        if (guideView != null) {
            if (isNaviEnabled()) {
                guideView.setBottomBarVisible(isDayMode);
            } else {
                if (!isDayMode) {
                    guideView.setBottomBarVisible(false);
                }
            }
        } else {
            TLog.w(TAG, "onMapStyleChanged: mView is null");
        }
        synchronized (this) {
            if (laneLevelHelper != null) {
                laneLevelHelper.onMapStyleChanged(isDayMode);
            }
        }
    }

    public void setInfoPanelVisible(boolean isVisible) {
        overlayHelper.setOverviewStatus(isVisible);
    }

    /**
     * Starts routing from the given recommended-park POI through the action handler.
     */
    public void setGuidePoi(PoiInfo poiInfo) {
        guideStateHelper.routeFromRecommendPark(poiInfo);
    }

    public void exitNavi(boolean exit) {
        guideStateHelper.stopNavi2(exit);
    }

    public void setCurrentCoordinate(GeoCoordinate currentCoordinate) {
        this.currentCoordinate = currentCoordinate;
    }

    public GeoCoordinate getCurrentCoordinate() {
        return currentCoordinate;
    }

    public void onGlobalBtn(Bundle arg0) {
        checkGlobalBtnClicked(arg0);
    }

    // 2秒内再次按返回键退出导航
    public boolean onBackKeyPressed() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastBackPressTime < 2000L) {
            exitNavi(false);
        } else {
            if (guideView != null) {
                guideView.showToast(ResourceUtil.getString(AppUtils2.getAppContext(),
                                R.string.press_again_to_exit_navi));
            } else {
                TLog.w(TAG, "onBackKeyPressed: mView is null");
            }
        }
        lastBackPressTime = System.currentTimeMillis();
        return true;
    }

    public void setMapBusy(boolean mapBusy) {
        this.mapBusy = mapBusy;
    }

    public boolean isMapBusy() {
        return mapBusy;
    }

    /**
     * Despite the name, this forwards the flag to the overview handler's onOverviewBtnClicked.
     */
    public void setNaviEnabled(boolean isNaviEnabled) {
        overlayHelper.onOverviewBtnClicked(isNaviEnabled);
    }

    /**
     * Forwards the flag to SatelliteModeHandler.setIndoorMode.
     */
    public void setTrafficEnabled(boolean isNaviEnabled) {
        trafficHelper.setIndoorMode(isNaviEnabled);
    }

    public boolean isSatelliteModeOn() {
        return trafficHelper.isSatelliteMode();
    }

    /**
     * Delegates the decision to IndoorHandler.checkIndoorAllowed with the same argument.
     */
    public boolean isCruiseAvailable(boolean arg0) {
        return cruiseHelper.checkIndoorAllowed(arg0);
    }

    /**
     * Synchronized with releaseLaneHelpers, so both helpers get the switch state or are skipped as
     * already released.
     */
    public synchronized void onSwitchMapClicked(boolean isInLaneNavi) {
        TLog.d(TAG, "onSwitchMapClicked isInLaneNavi = " + isInLaneNavi);
        if (laneLevelHelper != null) {
            laneLevelHelper.setLaneNaviEnabled(isInLaneNavi);
        }
        if (laneMatchHelper != null) {
            laneMatchHelper.setNormalMapStyle(isInLaneNavi);
        }
    }

    public void onRouteLayerClick(String arg0) {
        guideMapHelper.showRecommendRouteMarker(arg0);
    }

    public void resetPoiSelection() {
        poiCollection.setViaLayerData(null);
    }

    public void resetPoiCollection() {
        getPoiCollection().clearViaPoints();
    }

    public ArrayList<CommonPoiInfo> getPoiList() {
        return poiCollection.getViaList();
    }

    /**
     * Only laneMatchHelper receives guidance updates here; laneLevelHelper gets none through this
     * path.
     */
    public void updateRouteGuidance(RouteGuidanceUpdateInfo updateInfo) {
        if (laneMatchHelper != null) {
            laneMatchHelper.updateGuideInfo(updateInfo);
        }
    }

    public NaviHistoryStore getHistoryStore() {
        return historyStore;
    }

    public boolean isGuideVisible() {
        return guideVisible;
    }

    public void setRoadSearchAllowed(boolean allowed) {
        roadSearchAllowed = allowed;
    }

    public int getNaviGuideBroadcastMode() {
        return getBroadcastModeInNavi(false);
    }

    public int getBroadcastModeForNavi(boolean isCommute) {
        return getBroadcastModeInNavi(isCommute);
    }

    /**
     * Commute navigation always returns 4, whatever voice type is configured; otherwise the
     * current TTS voice type is returned.
     */
    public final int getBroadcastModeInNavi(boolean isCommute) {
        TLog.d(TAG, "getNaviGuideBroadcastModeInNavi isCommuteNavi=" + isCommute);
        if (isCommute) {
            return 4;
        }
        return ttsSettings.getCurrentVoiceType();
    }

    public boolean isOnlineRoute() {
        return naviSceneController.isOnlineRoute();
    }

    /**
     * Only globalBtnType 1 is acted on; a missing key defaults to 0 and does nothing. Overview
     * mode is set to match the camera's current overview state.
     */
    public final void checkGlobalBtnClicked(Bundle args) {
        final int type = args.getInt("globalBtnType", 0);
        TLog.d(TAG, "checkGlobalBtnClicked btnType=" + type);
        if (type == 1) {
            if (guideView != null
                && guideView.getSceneMap() != null
                && guideView.getSceneMap().getCameraViewController() != null) {
                setOverlayMode(guideView.getSceneMap().getCameraViewController().isInOverview());
            } else {
                TLog.w(TAG, "checkGlobalBtnClicked: mView or getSceneMap or getCameraViewController is null");
            }
        }
    }

    private void hideInfoPanel() {
        setInfoPanelVisible(false);
    }

    // 显示信息面板，5秒后自动隐藏
    public void showInfoPanelDelayed() {
        setInfoPanelVisible(true);
        uiHandler.postDelayed(delayedHideTask = () -> hideInfoPanel(), 5000L);
    }

    /**
     * Once navigation has started, map interaction is switched off whatever enable says; otherwise
     * it follows enable. The loading indicator always follows enable.
     */
    public void enableAutoScale(boolean enable) {
        TLog.d(TAG, "enableAutoScale " + enable);
        if (NaviSceneManager.getInstance().isNavigationStarted()) {
            if (mapPresenter != null) {
                mapPresenter.setInteractionEnabled(false);
            }
        } else {
            if (mapPresenter != null) {
                mapPresenter.setInteractionEnabled(enable);
            }
        }
        if (guideView != null) {
            guideView.setLoadingVisible(enable);
        } else {
            TLog.w(TAG, "setAutoScaleEnable: mView is null");
        }
    }

    /**
     * Passes the flag to the scene controller; uninit calls this with false to clear the parking
     * recommendation.
     */
    public void setParkingRecommendShowState(boolean isShow) {
        TLog.d(TAG, "setParkingRecommendShowState isShow = " + isShow);
        if (naviSceneController != null) {
            naviSceneController.setParkingRecommendShowState(isShow);
        }
    }

    public UIHandler getUiHandler() {
        return uiHandler;
    }

    /**
     * RoutePos takes the route type first, then longitude before latitude; coord must be non-null
     * because both values are read from it.
     */
    public RoutePos createRoutePos(GeoCoordinate coord, int routeType) {
        return new RoutePos(routeType, coord.getLng(), coord.getLat());
    }

}
