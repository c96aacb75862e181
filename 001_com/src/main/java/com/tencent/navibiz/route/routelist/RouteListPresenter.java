/*
 * Drives the route-list screen: it turns route plans from the route scene into list rows, markers,
 * explain tips, weather and along-route search results, and it leaves for detail, preference,
 * charging and guidance pages by opening named fragments with bundles. Results coming back from
 * other pages enter through handleReceivedBundle, which branches on the bundle's "from" tag and
 * usually ends in updateRouteData. That method fetches the current plan asynchronously, clones it
 * into routePlanVisitor and posts the view update to the main looper. routeBundle, selectedRouteId
 * and routePlanVisitor are shared by most methods, so onCreate must set routeBundle before
 * anything reads it. Guidance starts through startNavi or startCommute, then addNaviHistory, then
 * checkGuideData, which opens guidance at once or waits for the guide-data listener's onNavReady;
 * onDestroy unregisters listeners, drops pending main-looper work and, unless guidance was
 * started, releases the route scene.
 */
package com.tencent.navibiz.route.routelist;

import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import car.CarInfoProvider;
import car.CarInfoProviderImpl;

import chargemode.ChargeModeManager;

import charging.ChargingPreference;
import charging.ChargingPreferenceImpl;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.SearchPoiParkInfoBean;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.route.PoiParkInfoEX;
import com.tencent.navibiz.floatingwindow.FloatingWindowManager;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.main.MainController;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.precise.RouteListSearchPoiPresenter;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.AdCodeUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.NodsArea;
import com.tencent.pangu.mapbase.RouteExplainBubble;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainLine;
import com.tencent.pangu.mapbase.RouteExplainMarker;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.LimitRange;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.UgsGuideExtRes;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.LimitRulesResult;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchLimitRulesByIdParam;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.RouteLimitGeoList;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;
import com.tencent.wecarnavi.business.scene.utils.ExplainTipsUtil;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import config.ExplainTipConfig;

import db.EnergyMarkerHelper;
import db.RouteDataHolder;

import display.ScreenUtils;

import favorite.FavoriteRouteManager;

import guide.GuideMarkerHandler;
import guide.GuideMarkerHandlerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.DashboardFeatureSwitch;
import me.ErrorMessageUtils;
import me.EventReporter;
import me.MapRectUtils;
import me.ViaPoiConverter;

import report.FragmentSourceTracker;

import route.RouteCalculator;

import routeplan.IRouteListView;
import routeplan.ParkInfoRepository;
import routeplan.RouteListEventListener;

import scene.SceneManager;

import search.GatewayResult;
import search.SearchCallback;
import search3.SearchService2;
import search.SearchServiceImpl;

import status.AutoStatusNotifier;

import via.ViaPointManager;

/**
 * The view, endPoiInfo, endParkInfo and the park dynamic-info fields used throughout come from the
 * superclass. The NOA listener interface lets the scene controller push NOA area updates; the
 * constructor registers this object and onDestroy passes null to unregister it.
 */
public class RouteListPresenter extends RouteListSearchPoiPresenter implements RouteSceneController.RouteNoaInfoListener {
    private static final String TAG = "RouteListPresenter";

    /**
     * Given to the scene controller before every explain-detail request or reroute, so that their
     * results reach this page. onViewResume unregisters it again, so each request registers it
     * afresh.
     */
    public final RouteEventListener routeEventListener;
    /**
     * The bundle the page was opened with; onCreate replaces a null one with an empty Bundle. It
     * is changed in place as the user acts (endNode, searchByRouteCategory, routeId,
     * naviHistoryID, editType), which is why methods that need extra one-off keys clone it first.
     */
    public Bundle routeBundle;
    public String fromSource;
    /**
     * The last "from" tag passed to updateRouteData. setDestination and shouldShowChargingTip read
     * it later to decide whether explain data must be fetched again and whether a charging tip is
     * due.
     */
    public String backFrom;
    /**
     * preferencesType, avoidLimitArea and carPlate are snapshots taken by initRouteParams.
     * checkRoutePreferencesChanged compares them with the current settings and overwrites them, so
     * one change causes one recalculation, not one per check.
     */
    public int preferencesType;
    public boolean avoidLimitArea;
    public String carPlate;
    public final CarInfoProvider carInfoProvider;
    public final NaviHistoryStore naviHistoryRepository;
    /**
     * Copied from each route plan in updateRouteData. It gates along-route and nearby search, the
     * charging route list, commute mode and the weather button.
     */
    public boolean isOnline;
    /**
     * Set by startNavi and startCommute before the handoff, and cleared by goBack and by closing
     * the wait dialog. onDestroy reads it to keep the route scene for guidance, and the search
     * callback reads it to drop late results.
     */
    public boolean isNavigating = false;
    public boolean isCommute = false;
    public FavoriteRouteManager favoriteRouteManager;
    /**
     * Recomputed for each plan as true when any kept route passes adjustWeatherDisplayEnable.
     * isShowWeatherBtn also requires isOnline.
     */
    public boolean showWeatherBtn;
    /**
     * When true, onRouteSelect starts a silent weather search for the selected route if the
     * weather button applies. It is set again on resume and after recalculation or destination
     * changes.
     */
    public boolean needSearchWeather = true;

    /**
     * Set only by handleFromIndoorBack. recalculateRoute refuses to run within ten seconds of this
     * time.
     */
    public long lastCalculateTime;
    /**
     * The explain data of the current plan, after the global tip is picked out. It stays null
     * until handleRouteExplainTipData gets data, and resetRouteExplainTip clears it.
     */
    public RouteExplainInfo routeExplainInfo;

    /**
     * Receives guide-data readiness from the scene controller. It is registered after each route
     * result and while waiting to start guidance; gotoNavi and onDestroy unregister it.
     */
    public final RouteSceneController.RouteGuideDataStatusListener routeGuideDataListener = new RouteSceneController.RouteGuideDataStatusListener() {

        // Runs on the main looper. It pushes the long-route comparison data and the refreshed
        // routes to the view, then refreshes energy markers and tips from the energyConsumeInfos
        // that onNavReady computed just before posting.
        private void updateGuideData(List<LongRouteCmpInfo> longRouteCmpInfoList, List<RouteVisitor> routeVisitorList) {
            view.updateLongRouteCmpInfo(longRouteCmpInfoList);
            view.updateRouteGuideData(routeVisitorList);
            handleNewEnergyMarker();
        }

        // Works in two modes. While the wait dialog is up, the user has asked for guidance, so the
        // new plan goes to the view and guidance opens on the main looper. Otherwise the callback
        // is treated as a refresh of the same plan: the plan is cloned, and only when the new
        // route IDs match the old ones one for one and in order are the route and long-route lists
        // rebuilt and posted. A null ResourceVisitor is ignored and leaves naviReadyFailed as it
        // was.
        @Override
        public void onNavReady(ReturnMessage ret, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onNavReady code: " + ret.errorCode
                    + ", message: " + ret.message);
            if (resourceVisitor == null) {
                return;
            }
            // Any successful readiness clears the failure flag, so startNavi and startCommute stop
            // refusing.
            resetNaviReadyFailed();
            RoutePlanVisitor rpv = resourceVisitor.getCurrentRoutePlan();
            if (isShowLoadingDialog) {
                mainHandler.post(() -> {
                    // The flag is checked again inside the posted task because onDialogClosed may
                    // clear it between post and run. A dialog cancelled in that gap then does not
                    // open guidance.
                    if (!isShowLoadingDialog) {
                        return;
                    }
                    isShowLoadingDialog = false;
                    view.setRoutePlanVisitor(rpv);
                    view.hideLoading();
                    gotoNavi();
                });
            } else {
                if (rpv != null) {
                    TLog.d(TAG, "onNavReady clone routePlanVisitor");
                    List<String> oldRouteIdList = null;
                    // The old ID list must be read before routePlanVisitor is replaced below,
                    // since it is the only record of the previous plan.
                    if (routePlanVisitor != null) {
                        oldRouteIdList = routePlanVisitor.getRouteIdList();
                        TLog.d(TAG, "onNavReady clone routePlanVisitor routeIdList: " + (oldRouteIdList != null ? oldRouteIdList.size() : 0));
                    }
                    routePlanVisitor = rpv.clone();
                    TLog.d(TAG, "onNavReady clone success");
                    List<RouteVisitor> routeVisitorList = new ArrayList<>();
                    List<String> routeIdList = routePlanVisitor.getRouteIdList();
                    List<LongRouteCmpInfo> longRouteCmpInfoList = new ArrayList<>();
                    // A missing list or a different count means the plan changed shape.
                    // routePlanVisitor keeps the new clone, but the view is not refreshed here.
                    // For example, old IDs [a,b] and new IDs [a,b,c] return at this point.
                    if (oldRouteIdList == null || routeIdList == null || oldRouteIdList.size() != routeIdList.size()) {
                        TLog.i(TAG, "onNavReady oldRouteIdList or routeIdList is null, or size not equal");
                        return;
                    }
                    // Order matters as well as content: old [a,b] against new [b,a] returns at i =
                    // 0.
                    for (int i = 0; i < routeIdList.size(); i++) {
                        String newRouteId = routeIdList.get(i);
                        if (newRouteId.equals(oldRouteIdList.get(i))) {
                            continue;
                        }
                        TLog.i(TAG, "onNavReady routeIdList and oldRouteIdList not equal");
                        return;
                    }
                    // With a phone-synced route present, only that route passes isRouteChanged, so
                    // each list holds at most one entry. With none, every route whose ID is not
                    // empty is kept.
                    String mobileSyncRouteId = getMobileSyncRouteId(routePlanVisitor);
                    for (int i = 0; i < routeIdList.size(); i++) {
                        String routeId = routeIdList.get(i);
                        if (!isRouteChanged(routeId, mobileSyncRouteId)) {
                            routeVisitorList.add(routePlanVisitor.getRoute(routeId));
                            LongRouteCmpInfo longRouteCmpInfo = getLongRouteCmpInfo(routePlanVisitor, routeId);
                            if (longRouteCmpInfo != null) {
                                longRouteCmpInfoList.add(longRouteCmpInfo);
                            }
                        }
                    }
                    // energyConsumeInfos and newEnergyTipsInfo are recomputed before posting, so
                    // updateGuideData on the main looper reads the fresh values.
                    updateNewEnergyData(routePlanVisitor, mobileSyncRouteId);
                    mainHandler.post(() -> updateGuideData(longRouteCmpInfoList, routeVisitorList));
                }
            }
        }

        // Marks readiness as failed. From then on startNavi and startCommute show the failure
        // toast instead of going on, until a later success calls resetNaviReadyFailed. It also
        // closes the wait dialog if one is shown.
        @Override
        public void onNavReadyFail(ReturnMessage ret, ResourceVisitor resourceVisitor) {
            naviReadyFailed = true;
            if (view != null)
                view.dismissPopups();
            // naviReadyFailed was set just above, so this toast shows whenever the view is
            // present.
            showNaviReadyFailToast();
            if (isShowLoadingDialog && view != null) {
                view.hideLoading();
                isShowLoadingDialog = false;
            }
        }
    };
    /**
     * Rebuilt for each plan on new-energy cars from the recommended via list of every kept route.
     * shouldShowChargingTip uses whether it is empty.
     */
    public ArrayList<RouteResultNode> recommendChargingStations;
    /**
     * True when the page was opened from the phone-sync view. handleMobileSyncResult reports the
     * outcome of the first plan and then clears it.
     */
    public boolean isMobileSync = false;
    /**
     * Set by waitNavReady and cleared by the dialog's close callback, by onNavReady's posted task
     * and by onNavReadyFail. It is volatile because it is read inside callbacks and inside a task
     * posted to the main looper.
     */
    public volatile boolean isShowLoadingDialog;
    /**
     * The ID of the marker, bubble or event whose explain detail is being opened.
     * onRouteExplainDetailUpdate matches the returned detail against it, and the detail page
     * receives it.
     */
    public String currentExplainMarkerId;
    /**
     * Filled by handleTapRouteMarker with the valid corners and the location, or with a bubble
     * position when still empty. It is sent as the detail page's line location when the detail has
     * no explain line.
     */
    public final ArrayList<GeoCoordinate> explainMarkerPoints = new ArrayList<>();
    /**
     * Set in onDestroy and cleared in onCreate. postHideExplainTip and the route-sync callback
     * check it so nothing is posted after teardown, and onDestroy uses it to run only once.
     */
    public final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    /**
     * Read from routeBundle at creation. handleFavoriteSync checks the first plan against it and
     * then clears it.
     */
    public boolean isCalcFavoriteRoute = false;
    /**
     * Empty until a route is selected or explain data arrives. Energy, limit, tip and NOA lookups
     * all use it as a key, and findRouteExplainTips calls equals on it.
     */
    public String selectedRouteId = "";
    /**
     * Lets the first selection keep any open popups; every later selection dismisses them.
     */
    public boolean isFirstRouteSelect = true;
    /**
     * Volatile because setDestination is synchronized and may be called away from the main looper.
     * It is set when a new plan or a via-point change arrives and cleared in setDestination only
     * once an end node exists; showMapRect also receives it.
     */
    public volatile boolean needSetDestination;
    /**
     * The via-point ETA data of the selected route, or of the first kept route after a plan load.
     * It is shared with RouteDataHolder and ViaPointManager when a route is selected.
     */
    public ArrayList<ViaRemainInfo> viaEtaInfoList;
    /**
     * Built by recalculateRoute and calculateRoute with a "from" tag naming the request.
     * getCalculateBundle returns an empty bundle until one of them has run.
     */
    public Bundle calculateBundle;
    /**
     * Set by actions that expect a new plan. updateRouteData uses it to show the
     * switched-to-offline toast, and the loop there clears it as soon as one route is kept, so the
     * toast shows at most once per request.
     */
    public boolean needRouteRefresh;


    /**
     * Read once in the constructor. When true, applyRouteResult asks for the traffic panel after
     * 8000 ms on each route result.
     */
    public final boolean isTrafficPanelEnabled;

    /**
     * All view updates from asynchronous results are posted here. onDestroy removes every pending
     * message and callback.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ChargingPreference energyProvider;
    public final GuideMarkerHandler markerHandler;
    public final SearchService2 searchService;
    public final SceneMap sceneMap;
    public final MainController mainController;
    /**
     * Given to the wait dialog, so closing the dialog runs onDialogClosed and clears the
     * navigation flags.
     */
    public final IDialogCloseCallback loadingCancelCallback = this::onDialogClosed;
    /**
     * Set by handleReceivedBundle and cleared by setDestination once the destination name is
     * drawn. While it is set, the energy-marker worker sleeps 300 ms before updating.
     */
    public boolean mapRouteWillReDraw = false;
    /**
     * Tips built by getNewEnergyRouteExplainInfo. When non-null they take precedence over server
     * explain tips in showCurrentRouteExplainTip, and those tips are not auto-hidden.
     */
    public RouteExplainInfo newEnergyTipsInfo;
    /**
     * One entry per kept route, in plan order. Only the first entry is used by
     * handleNewEnergyMarker. It is replaced, never edited, and volatile because it is written in
     * callbacks and read in posted tasks.
     */
    public volatile ArrayList<EnergyConsumeInfo> energyConsumeInfos;
    public boolean isFromRecommendPark;
    public boolean isFromPoiReceived;

    /**
     * Assigned together with selectedRouteId. onRouteSelect compares against it to tell a repeated
     * selection from a new one.
     */
    public String currentRouteId;
    /**
     * Height in pixels of the explain notice, or zero when it is hidden. getPortraitMapRect uses a
     * fixed dimension instead of zero.
     */
    public int explainTipHeight;

    /**
     * The global tip found by applyGlobalExplainTips. It is also the fallback of
     * findRouteExplainTips, and a per-route tip only replaces it when its priority number is
     * lower.
     */
    public RouteExplainTips explainTips;
    /**
     * Always a clone of the scene's current plan, replaced whole and never edited here. Readers
     * that need a stable value copy it to a local first, as changeFavoriteStatus does.
     */
    public volatile RoutePlanVisitor routePlanVisitor;
    /**
     * Written by onRouteNOAInfoUpdate on the caller's thread and read by updateNoaView on the main
     * looper, hence volatile.
     */
    public volatile RouteNOAInfo routeNoaInfo;

    /**
     * Read once in onCreate from the performance config, and passed to showMapRect when the map is
     * fitted to routes.
     */
    public boolean isHighPerformance;
    /**
     * Set by onNavReadyFail and cleared by resetNaviReadyFailed. It blocks startNavi and
     * startCommute while true.
     */
    public volatile boolean naviReadyFailed = false;

    /**
     * Builds its collaborators directly. routeBundle is not set here, so onCreate has to run
     * before any method that reads the bundle.
     */
    public RouteListPresenter(IRouteListView routeListFragment, MainController mainController, SceneMap sceneMap) {
        super(routeListFragment);
        this.sceneMap = sceneMap;
        this.carInfoProvider = new CarInfoProviderImpl();
        this.energyProvider = new ChargingPreferenceImpl();
        this.naviHistoryRepository = new NaviHistoryModel();
        this.markerHandler = new GuideMarkerHandlerImpl();
        this.searchService = new SearchServiceImpl();
        this.mainController = mainController;

        this.favoriteRouteManager = FavoriteRouteManager.getInstance();
        this.routeEventListener = new RouteListEventListener(this);

        this.isTrafficPanelEnabled = SettingManager.NaviSettings.isShowRealtimeTrafficCondition();
        sceneMap.getRouteSceneController().setRouteNoaInfoUpdateListener(this, true);
    }

    /**
     * Only hides the explain notice. hideExplainTipTask runs it ten seconds after
     * postHideExplainTip.
     */
    private void hideLoadingAndRefresh() {
        view.hideBelmeRixNotice();
    }

    /**
     * Called when the wait dialog is closed. Clearing isShowLoadingDialog makes onNavReady's
     * posted task skip gotoNavi, and clearing isNavigating lets onDestroy release the route scene
     * again.
     */
    private void onDialogClosed() {
        TLog.d(TAG, "onDialogClosed");
        isShowLoadingDialog = false;
        isNavigating = false;
    }

    /**
     * Needs an online plan and a known endPoiInfo, and shows a toast in either missing case. The
     * bundle tells the charging page whether the current plan holds a phone-synced route;
     * extreme-weather markers are turned off before leaving.
     */
    public void gotoChargingRouteList() {
        if (!isOnline) {
            view.showToast("离线场景不支持充电路线");
            return;
        }
        if (endPoiInfo == null) {
            view.showToast("请稍后");
            return;
        }
        Bundle bundle = new Bundle();
        view.dismissPopups();
        bundle.putString("routeId", selectedRouteId);
        bundle.putParcelable("endNode", endPoiInfo);
        view.hideBelmeRixNotice();
        bundle.putBoolean("fromMobileSyncView", !TextUtils.isEmpty(getMobileSyncRouteId(routePlanVisitor)));
        view.setShouldShowExtremeWeatherMarker(false);
        view.openFragment("ChargingRouteListFragment", bundle);

    }

    /**
     * Popups and the selected marker are cleared before the destination detail opens, so the
     * detail page does not open over a highlighted marker.
     */
    public void onDestinationClick() {
        view.dismissPopups();
        view.clearSelectedMarker();
        openDestinationDetail(endPoiInfo);
    }

    /**
     * Unregistering the guide-data listener first stops onNavReady from firing into a page that is
     * being left. The endNode in routeBundle overwrites the ID, address, type and coordinate of
     * endPoiInfo, and its name only when endPoiInfo has none; for example, an empty poiName takes
     * the bundle's name, while a name "X" stays. Fields such as indoorInfo are kept for guidance.
     */
    public final void gotoNavi() {
        sceneMap.getRouteSceneController().unregisterOnRouteGuideDataChangeListener(routeGuideDataListener);
        view.prepareNavi();
        Bundle bundle = new Bundle();
        bundle.putBoolean("startNaviBySubsection", true);
        bundle.putString("searchByRouteCategory", routeBundle.getString("searchByRouteCategory"));
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());
        // isNaviFromRoadTrip flag
        boolean isNaviFromRoadTrip = routeBundle.getBoolean("isNaviFromRoadTrip", false);
        bundle.putBoolean("isNaviFromRoadTrip", isNaviFromRoadTrip);
        CommonPoiInfo preEndInfo = routeBundle.getParcelable("endNode");
        if (endPoiInfo != null && preEndInfo != null) {
            //如果本身没有名字则设置一下名字
            if (TextUtils.isEmpty(endPoiInfo.poiName)) {
                endPoiInfo.poiName = preEndInfo.poiName;
            }
            endPoiInfo.poiId = preEndInfo.poiId;
            endPoiInfo.address = preEndInfo.address;
            endPoiInfo.routePoiType = preEndInfo.routePoiType;
            endPoiInfo.coordinate = preEndInfo.coordinate;

            TLog.d(TAG, "gotoNavi set endPoiInfo.poiName =" + preEndInfo.poiName + ",poiId="
                    + endPoiInfo.poiId + ",routePoiType=" + endPoiInfo.routePoiType);
        }
        bundle.putParcelable("endNode", endPoiInfo);
        view.hideBelmeRixNotice();
        // 清空route Explain Marker
        mainController.getIMapView().updateRouteExplainInfo(new RouteExplainInfo());

        // The commute flag, set by startCommute and cleared by startNavi, tells the guidance page
        // which mode was chosen.
        bundle.putBoolean("key_is_commute", isCommute);
        String naviHistoryID = routeBundle.getString("naviHistoryID");
        bundle.putString("naviHistoryID", naviHistoryID);
        view.openFragment("NaviGuideFragment", bundle);
        TLog.i(TAG, "gotoNavi open NaviGuideFragment called.");
        // The temporary route scene is destroyed only after the guidance fragment has been opened.
        sceneMap.getRouteSceneController().destroyTempRouteScene();

        // Only a destination whose indoor info has both a building and a floor, with indoor
        // navigation on and the navigation mode feature equal to 2, gets the toast. Guidance still
        // goes ahead either way.
        if (null == endPoiInfo || null == endPoiInfo.indoorInfo) {
            return;
        }
        IndoorInfo indoorInfo = endPoiInfo.indoorInfo;
        if (!TextUtils.isEmpty(indoorInfo.buildId) && !TextUtils.isEmpty(indoorInfo.floorName)
                && DashboardFeatureSwitch.isIndoorNaviEnabled()
                && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
            view.showToast("卫星地图导航中，无法支持室内导航");
        }
    }

    /**
     * The preference page gets the selected route and the online state; when it returns with
     * "fromPreference", handleReceivedBundle compares the settings and recalculates if they
     * changed.
     */
    public void gotoPreference() {
        view.dismissPopups();
        Bundle bundle = new Bundle();
        bundle.putString("routeId", selectedRouteId);
        bundle.putBoolean("isOnLine", isOnline);
        view.openFragment("PreferenceFragment", bundle);
    }


    /**
     * Pushes every via point to the view and then hands the current end POI to the guide marker
     * handler.
     */
    public void refreshRouteList() {
        ArrayList<CommonPoiInfo> pois = ViaPointManager.getInstance().getAllViaPoints();
        view.updateViaPoints(pois);
        updateGuideMarkers();
    }


    /**
     * A new successful calculation allows guidance again after an earlier readiness failure.
     */
    public void onRouteCalculateSuccess() {
        TLog.d(TAG, "onRouteCalculateSuccess");
        resetNaviReadyFailed();
    }

    /**
     * Returns whether destination sub-content is shown. Park info from the repository wins: its
     * sub spaces and charge stations are merged into one list, cached dynamic info is cleared so
     * old values are not shown, dynamic info is requested for the sub spaces only, and
     * showEndParkInfo gives the result. Without park info, when isEndPoiHomeOrCompany returns
     * true, sub-nodes and the area are shown and true is returned; otherwise the tab and list are
     * hidden and false is returned.
     */
    public final Boolean checkEndParkInfo(DestinationInfo destinationInfo) {
        SearchPoiParkInfoBean parkInfoBean = ParkInfoRepository.getInstance().getParkInfoBean();
        if (parkInfoBean != null
                && parkInfoBean.getEndParkInfo() != null) {
            TLog.d(TAG, "checkShouldShowSubNodes, getParkInfoBean() = " +
                    ParkInfoRepository.getInstance().getParkInfoBean());
            endParkInfo = parkInfoBean.getEndParkInfo();
            needShowTabStyle = parkInfoBean.isNeedShowTabStyle();
            // The chained assignment also stores the tips in parkEntryMarkerTips, which
            // openPreciseDestinationFragment later uses as the list title.
            String chargingInfo = parkEntryMarkerTips = parkInfoBean.getParkEntryMarkerTips();
            updateParkEntryTips(endPoiInfo, chargingInfo, parkInfoBean.getAppendTips());
            if (endParkInfo.subExInfos != null) {
                // A copy is made so that adding charge stations does not change
                // endParkInfo.subExInfos, which is still requested on its own below.
                ArrayList<PoiParkInfoEX> list = new ArrayList<>(endParkInfo.subExInfos);
                /* 将充电站信息放到车位信息里面*/
                ArrayList<PoiParkInfoEX> mChargeStations = endParkInfo.chargeStations;
                if (mChargeStations != null) {
                    list.addAll(mChargeStations);
                }

                view.showSubPoiList(list);
                if (dynamicInfoMap != null) {
                    dynamicInfoMap.clear();
                }

                parkListDynamicInfo = null;
                chargeStationListDynamicInfo = null;

                requestParkDynamicInfo(endParkInfo.subExInfos);
            }

            return showEndParkInfo();
        }

        // The category check on the main node decides whether the sub-nodes are drawn as a
        // supported destination. An empty sub-node list always gives false.
        if (isEndPoiHomeOrCompany()) {
            boolean result = isSupportedDestinationCategory(destinationInfo.getMainNode().getCategoryId(),
                    destinationInfo.getSubNodes());
            //设置区域
            endPoiInfo.setAreaPoints(destinationInfo.getArea());
            showDestinationSubNodes(endPoiInfo, result);
            return true;
        } else {
            view.setSubPoiTabVisible(false);
            view.setSubPoiListVisible(false);
            return false;
        }
    }

    /**
     * Each guidance segment is serialised to a JSON string because the bundle carries a string
     * list. A null route, or a route without segments, stops here after dismissing popups.
     */
    public void onRouteDetailEntryClick(final int selectRouteIndex, final RouteVisitor route) {
        TLog.d(TAG, "onRouteDetailEntryClick, position =" + selectRouteIndex);
        view.dismissPopups();
        if (route == null) {
            return;
        }
        ArrayList<GuidanceSegment> guidanceSegments = route.getGuidanceSegments();

        if (guidanceSegments == null || guidanceSegments.isEmpty()) {
            TLog.e(TAG, "details is empty");
            return;
        }

        ArrayList<String> segmentList = new ArrayList<>();
        StringBuilder log = new StringBuilder("RouteDetail {");
        for (GuidanceSegment segment : guidanceSegments) {
            segmentList.add(GsonUtils.toJson(segment));
            log.append(segment.getIntersection()).append(",").append(segment.getMainRoadName())
                    .append("; ");
        }
        TLog.d(TAG, log.append(" }").toString());

        Bundle bundle = new Bundle();
        bundle.putParcelable("endNode", endPoiInfo);
        bundle.putStringArrayList("routeDetailList", segmentList);
        bundle.putString("routeId", route.getRouteId());
        bundle.putBoolean("isOnLine", isOnline);
        bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
        bundle.putString("searchResultOverlayId", view.getSearchResultOverlayId());
        bundle.putString("weatherOverlayId", view.getWeatherOverlayId());
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());
        hideExplainTip();
        view.setShouldShowExtremeWeatherMarker(false);
        view.openFragment("RouteDetailFragment", bundle);
    }

    /**
     * Handles the action button of an explain notice. Only the URI path and query parameters are
     * used; for example, "x:/viewLimitRules?limitids=a,b" leads to searchLimitRules([a,b]). An
     * empty action or path just closes the notice and popups, and the auto-hide timer is cancelled
     * in every case.
     */
    public void handleBelmeRixAction(int sceneType, String redirectAction) {
        TLog.w(TAG, "handleBelmeRixActionButtonClick sceneType="
                + sceneType + ",redirect=" + redirectAction);
        view.hideBelmeRixNotice();
        cancelHideExplainTip();
        view.dismissPopups();
        if (TextUtils.isEmpty(redirectAction)) {
            return;
        }

        Uri uri = Uri.parse(redirectAction);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (path) {
            case "/viewLimitRules": {

                String limitIDS = uri.getQueryParameter("limitids");
                if (!TextUtils.isEmpty(limitIDS)) {
                    // String.split keeps empty middle entries and drops trailing ones, so "a,,b,"
                    // gives [a, "", b].
                    String[] limitIdArray = limitIDS.split(",");
                    ArrayList<String> limitIdList = new ArrayList<>();
                    Collections.addAll(limitIdList, limitIdArray);

                    if (!limitIdList.isEmpty()) {
                        searchLimitRules(limitIdList);
                    }
                }
                break;
            }

            case "/route": {

                String extraParams = uri.getQueryParameter("extra_params");
                TLog.d(TAG, "ACTION_VIEW_ROUTE extraParams : " + extraParams);
                if (!TextUtils.isEmpty(extraParams)) {
                    // The listener is registered before the reroute so its result reaches
                    // RouteListEventListener. Loading shows only when the controller accepts the
                    // request.
                    sceneMap.getRouteSceneController().registerRouteEventListener(this.routeEventListener);
                    if (sceneMap.getRouteSceneController().rerouteWithExtraParam(extraParams)) {
                        view.showLoading("加载中...");
                    } else {
                        view.showToast("路线规划失败，请稍后重试");
                    }
                } else {
                    TLog.e(TAG, "ACTION_VIEW_ROUTE extraParams is empty");
                }
                break;
            }

            case "/refreshRoute": {
                // Works like "/route", but the value passed to rerouteWithExtraParam is the
                // sceneType query parameter.
                String sceneTypeStr = uri.getQueryParameter("sceneType");
                TLog.d(TAG, "ACTION_VIEW_REFRESH_ROUTE params : " + sceneTypeStr);
                if (!TextUtils.isEmpty(sceneTypeStr)) {
                    sceneMap.getRouteSceneController().registerRouteEventListener(this.routeEventListener);
                    if (sceneMap.getRouteSceneController().rerouteWithExtraParam(sceneTypeStr)) {
                        view.showLoading("加载中...");
                    } else {
                        view.showToast("路线规划失败，请稍后重试");
                    }
                } else {
                    TLog.e(TAG, "ACTION_VIEW_REFRESH_ROUTE params is empty");
                }
                break;
            }

            case "/bubble":
            case "/marker":
                // A marker ID is preferred and a bubble ID is the fallback. The detail arrives
                // later in onRouteExplainDetailUpdate, which hides the loading shown here.
                currentExplainMarkerId = uri.getQueryParameter("marker_id");
                if (TextUtils.isEmpty(currentExplainMarkerId)) {
                    currentExplainMarkerId = uri.getQueryParameter("bubble_id");
                }

                if (!TextUtils.isEmpty(currentExplainMarkerId)) {
                    view.showLoading("加载中...");
                    sceneMap.getRouteSceneController().registerRouteEventListener(this.routeEventListener);
                    sceneMap.getRouteSceneController().requestRouteExplainDetail(currentExplainMarkerId);
                } else {
                    view.showToast("数据异常，请稍后重试");
                }
                break;
            case "/switchToAutoRouteCalc":
                // The route list is brought back first. If auto calculation is already on, the
                // fragment recalculates itself; otherwise the charge mode switches to auto and the
                // route is recalculated with the semi-to-auto tag, which showBackFromToast and
                // shouldShowChargingTip react to later.
                if (!(view.getCurrentFragment() instanceof RouteListFragment)) {
                    view.popBackViewToTag("RouteListFragment");
                }
                if (mainController.getMainBtnViewApi().isAutoRouteCalc()) {
                    if (view.getCurrentFragment() instanceof RouteListFragment) {
                        RouteListFragment routeListFragment = (RouteListFragment) view.getCurrentFragment();
                        routeListFragment.calculateAutoRoute();
                    }
                } else {
                    ChargeModeManager.getInstance().switchToAuto();
                    // 切换到自动挡
                    calculateRoute(routeBundle, true);
                }
                break;
            case "/limit": {
                // The avoid-plate-limit setting is saved before recalculating, so the new request
                // uses it; the result comes back tagged "fromTriggerRouteCalculate".
                SettingManager.NaviSettings.setAvoidCarPlateLimit(true);
                triggerRouteCalculate(routeBundle);
                break;
            }
            case "/addCar": {
                // The car plate editor opens with the "fromLimitNotice" tag, so on return
                // handleReceivedBundle runs applyRoutePreference and picks up a new plate.
                view.hideGasStationFilterView();
                Bundle bundle = createRouteBundle();
                bundle.putString("from", "fromLimitNotice");
                view.openFragment("EditCarPlateFragment", bundle);
            }
        }
    }

    /**
     * A null result, a non-zero code or a missing detail gives a network toast after loading is
     * hidden. Otherwise the marker ID is matched against markers and then bubbles; a bubble match
     * replaces any marker location and drops the line. When no line remains, for example when
     * nothing matched, the page gets isJamPrediction = true and explainMarkerPoints as its line.
     */
    public void onRouteExplainDetailUpdate(ReturnMessage ret, RouteExplainDetail routeExplainDetail) {
        view.hideLoading();
        TLog.d(TAG, "onRouteExplainDetailUpdate, ret:", ret);
        if (ret == null || ret.errorCode != 0 || routeExplainDetail == null) {
            view.showToast("网络不佳，请稍候重试");
            return;
        }

        TLog.d(TAG, "onRouteExplainDetailUpdate explainTitle = " + routeExplainDetail.title + ",explainContent = " + routeExplainDetail.content);
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromRouteExplainClick");
        bundle.putString("routeExplainDetailTitle", routeExplainDetail.title);
        bundle.putString("routeExplainDetailContent", routeExplainDetail.content);

        bundle.putString("routeExplainDetailIcon", routeExplainDetail.icon);
        bundle.putString("routeExplainDetailPicUrl", routeExplainDetail.picUrl);
        bundle.putStringArrayList("routeExplainDetailExtraInfo", routeExplainDetail.extraInfo);
        bundle.putStringArrayList("routeExplainDetailExtraTags", routeExplainDetail.tags);

        // The detail's icon is also sent as the marker type.
        bundle.putString("routeExplainDetailMarkerType", routeExplainDetail.icon);
        bundle.putString("routeExplainMarkerId", currentExplainMarkerId);
        bundle.putInt("routeBelmeRixType", routeExplainDetail.sceneType);
        RouteExplainLine line = null;
        if (routeExplainInfo != null && (routeExplainInfo.markers != null || routeExplainInfo.bubbles != null)) {
            if (routeExplainInfo.markers != null) {
                for (RouteExplainMarker routeExplainMarker : routeExplainInfo.markers) {
                    if (routeExplainMarker != null && !TextUtils.isEmpty(routeExplainMarker.markerId)
                            && routeExplainMarker.markerId.equals(currentExplainMarkerId)) {
                        bundle.putParcelable("routeExplainDetailMarkerLocation", routeExplainMarker.markerPos);
                        line = routeExplainMarker.line;
                        break;
                    }
                }
            }

            if (routeExplainInfo.bubbles != null) {
                for (RouteExplainBubble routeExplainBubble : routeExplainInfo.bubbles) {
                    if (routeExplainBubble != null && !TextUtils.isEmpty(routeExplainBubble.bubbleId)
                            && routeExplainBubble.bubbleId.equals(currentExplainMarkerId)) {
                        bundle.putParcelable("routeExplainDetailMarkerLocation", routeExplainBubble.bubblePos);
                        bundle.putBoolean("isBubble", true);
                        // A bubble position is added only when the tap handler has not already
                        // filled the points, so tap-collected corners win.
                        if (explainMarkerPoints.isEmpty()) {
                            explainMarkerPoints.add(routeExplainBubble.bubblePos);
                        }
                        line = null;
                        break;
                    }
                }
            }
        }

        TLog.d(TAG, "onRouteExplainDetailUpdate line = " + GsonUtils.toJson(line));
        if (line == null) {
            bundle.putBoolean("isJamPrediction", true);
            bundle.putParcelableArrayList("routeExplainDetailLineLocation", explainMarkerPoints);
        } else {
            bundle.putBoolean("isJamPrediction", false);
            bundle.putParcelableArrayList("routeExplainDetailLineLocation", getExplainLinePoints(line));
        }

        bundle.putBoolean("isOnLine", isOnline);
        bundle.putString("routeId", selectedRouteId);
        bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
        bundle.putString("searchResultOverlayId", view.getSearchResultOverlayId());
        bundle.putString("weatherOverlayId", view.getWeatherOverlayId());
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());

        hideExplainTip();
        view.hideBelmeRixNotice();
        view.openFragment("BelmeRixDetailFragment", bundle);
    }

    /**
     * Uses the non-card variant, with the park-entry tips from checkEndParkInfo as the list title.
     */
    @Override
    public void openPreciseDestinationFragment(int selectPosition, boolean isOpenPreciseFragmentFromMarker) {
        openPreciseDestination(selectPosition, isOpenPreciseFragmentFromMarker, false, parkEntryMarkerTips);
    }

    /**
     * The stored height feeds getPortraitMapRect, so the next map fit leaves room for the notice
     * when it is shown.
     */
    public void handleBelmeRixVisibility(boolean shown, int height) {
        explainTipHeight = shown ? height : 0;
        TLog.d(TAG, "handleBelmeRixVisibility, isShow:" + shown + ", mExplainTipHeight:" + explainTipHeight);
    }

    /**
     * The marker is selected first so it stays highlighted under the detail page.
     */
    public void onPoiMarkerClick(MarkerPoiInfo markerPoiInfo, Marker marker) {
        view.selectMarker(marker);
        jumpToPoiDetail(markerPoiInfo);
    }

    /**
     * A one-shot check after a favorite-route calculation: only the first route of the first plan
     * is looked up, and a missing favorite ID gives the sync-failed toast. The flag is cleared
     * even when the list is empty, so later plans are not checked.
     */
    public final void handleFavoriteSync(RoutePlanVisitor routePlanVisitor, List<String> routeIdList) {
        if (isCalcFavoriteRoute) {
            if (!routeIdList.isEmpty()) {
                RouteVisitor route = routePlanVisitor.getRoute(routeIdList.get(0));
                String favoriteId = favoriteRouteManager.getFavoriteId(route);
                if (TextUtils.isEmpty(favoriteId)) {
                    showToastRes(R.string.favorite_route_sync_failed_tips);
                }
            }
            isCalcFavoriteRoute = false;
        }
    }

    /**
     * A null message or non-zero code shows the calculator's error text. A message with code 0 is
     * treated as success: route data is reloaded with a null tag and a success toast shows.
     */
    public void onRouteCalculateFail(ReturnMessage ret) {
        view.hideLoading();
        if (ret == null || ret.errorCode != 0) {
            String msg = RouteCalculator.getErrorMessage(ret);
            view.showToast(msg);
        } else {
            updateRouteData(null);
            view.showToast("路线规划成功");
        }
    }

    /**
     * Needs endParkInfo and otherwise only logs. The bundle carries the start, end, vias, park
     * info and overlay IDs, and adds the park and charge-station dynamic info only when non-empty.
     * Weather markers are hidden and the weather button unchecked before the page opens.
     */
    @Override
    public void openPreciseDestination(int selectPosition, boolean isOpenPreciseFragmentFromMarker, boolean isCardPopUp, String title) {
        if (endParkInfo == null) {
            TLog.e(TAG, "openPreciseDestinationFragment failed, mEndParkInfo is null");
            return;
        }
        view.prepareOpenSubPage();
        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", routeBundle.getParcelable("startNode"));
        bundle.putParcelable("endNode", endPoiInfo);
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());
        bundle.putParcelable("endPoiParkInfo", endParkInfo);
        bundle.putString("firstLevelSubMarkerLayerId", view.getFirstLevelSubMarkerLayerId());
        bundle.putInt("selectIndex", selectPosition);
        bundle.putBoolean("isNeedShowTabStyle", needShowTabStyle);
        bundle.putBoolean("isOpenPreciseFragmentFromMarker", isOpenPreciseFragmentFromMarker);
        bundle.putString("reportFrom", isOpenPreciseFragmentFromMarker ? "map" : "button");
        bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
        bundle.putString("searchResultOverlayId", view.getSearchResultOverlayId());
        bundle.putString("weatherOverlayId", view.getWeatherOverlayId());
        bundle.putBoolean("isCardPopUp", isCardPopUp);
        bundle.putString("recListTitle", title);
        bundle.putString("from", routeBundle.getString("from"));
        bundle.putString("viaOverlayId", view.getViaOverlayId());
        TLog.d(TAG, "keyFrom_test openPreciseDestinationFragment, from:" + routeBundle.getBoolean("isFavoritePoi"));
        bundle.putBoolean("isFavoritePoi", routeBundle.getBoolean("isFavoritePoi"));
        if (!TextUtils.isEmpty(parkListDynamicInfo)) {
            bundle.putString("parkListDynamicInfo", parkListDynamicInfo);
        }
        if (!TextUtils.isEmpty(chargeStationListDynamicInfo)) {
            bundle.putString("chargeStationListDynamicInfo", chargeStationListDynamicInfo);
        }
        hideExplainTip();
        view.clearDestinationArea();
        view.openFragment("PreciseDestinationFragment", bundle);
        view.hideWeatherMarkers();
        mainController.showWeatherBtnChecked(false);
        view.setShouldShowExtremeWeatherMarker(false);
    }

    /**
     * "editType" is removed so a later page open does not carry an old edit mode. The gas-station
     * check, the scale view and the route scene are restored, and weather may be searched again.
     */
    public void handleFragmentResume() {
        TLog.d(TAG, "handleFragmentResume");
        closeRouteFragment();
        routeBundle.remove("editType");
        String category = routeBundle.getString("searchByRouteCategory");
        tryCheckGasStationView(category);
        showScaleLevel();
        sceneMap.getRouteSceneController().setRouteScene();
        setNeedSearchWeather(true);

    }

    /**
     * Selecting the current ID again, or an empty ID, only refreshes the view's selection and
     * favorite state. Otherwise the pending favorite request is cancelled, the ID is stored and
     * shared, and the controller is asked to select it; if it refuses, the rest is skipped. Then
     * energy markers, tips, the map fit and any along-route or weather search follow for the new
     * route, with the list refreshed when no category is active.
     */
    public void onRouteSelect(int index, RouteVisitor route) {
        if (route == null) {
            TLog.w(TAG, "onRouteSelect route = null");
            return;
        }
        if (TextUtils.isEmpty(route.getRouteId())
                || route.getRouteId().equals(this.currentRouteId)) {
            TLog.w(TAG, "onRouteSelect empty route id, or same mCurrentRouteId = " + this.currentRouteId + ",route.getRouteId() = " + route.getRouteId());
            view.onRouteSelected(route);
            view.setFavoriteStatus(favoriteRouteManager.isCurrentFavorite());
            return;
        }
        favoriteRouteManager.cancelRequest();

        if (isFirstRouteSelect) {
            isFirstRouteSelect = false;
        } else {
            view.dismissPopups();
        }
        viaEtaInfoList = route.getViaEtaInfoList();
        TLog.d(TAG, "onRouteSelect viaEtaInfoList = " + viaEtaInfoList);
        if (TextUtils.isEmpty(route.getRouteId())) {
            return;
        }
        // Both fields change together so the repeat check above sees this route next time, and
        // RouteDataHolder knows the ID before selectRoute runs.
        currentRouteId = selectedRouteId = route.getRouteId();
        updateRouteFavoriteStatus(route);
        RouteDataHolder.setSelectedRouteId(selectedRouteId);
        TLog.i(TAG, "onRouteSelect new position = " + index + ",routeId = " + selectedRouteId);
        if (!sceneMap.getRouteSceneController().selectRoute(selectedRouteId)) {
            return;
        }
        String category = routeBundle.getString("searchByRouteCategory");
        // When the weather button applies and is checked, the weather category replaces the saved
        // one, so a route change redoes the weather search and not the old POI search.
        if (isShowWeatherBtn() && view.isWeatherChecked()) {
            category = "天气";
        }
        boolean isSearchPoi = !TextUtils.isEmpty(category);
        RouteDataHolder.setViaEtaInfoList(viaEtaInfoList);
        ViaPointManager.getInstance().updateViaEtaInfo(routePlanVisitor, selectedRouteId, viaEtaInfoList);
        updateNewEnergyMarkers(isSearchPoi);
        showCurrentRouteExplainTip(routeExplainInfo);
        AutoStatusNotifier.getInstance().notifyRouteSelected(selectedRouteId);
        view.onRouteSelected(route);
        showRouteAndExistedMarkerVisibleMapRect();
        routeBundle.putString("routeId", selectedRouteId);
        if (isSearchPoi) {
            searchByRoute(category, selectedRouteId, false);
        } else {
            // Without a category, weather is searched silently only when needSearchWeather is set
            // and the button applies.
            if (needSearchWeather && isShowWeatherBtn()) {
                searchByRoute("天气", selectedRouteId, true);
            }

            refreshRouteList();
        }
        // Only true after a semi-to-auto recalculation, see shouldShowChargingTip.
        if (shouldShowChargingTip(currentRouteId)) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.navi_no_prefer_brand));
        }
        updateOwnerRouteId();
        updateNoaView();
    }

    @Override
    public void openPoiDetail(PoiInfo poiInfo) {
        view.prepareOpenSubPage();
        view.selectWeatherMarker(null);
        view.setSelectedPoi(poiInfo);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());
        bundle.putString("viaOverlayId", view.getViaOverlayId());
        bundle.putString("from", "fromResetDestination");
        bundle.putParcelable("poiInfo", poiInfo);
        bundle.putBoolean("showPoiMarker", false);
        view.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * When a plan already exists, the old destination state (weather, park info, sub list, marker)
     * is cleared and the received end node replaces the one in routeBundle. In both cases route
     * data is reloaded with the given tag.
     */
    public final void handleFromPoiReceived(Bundle bundle, String backFrom) {
        boolean isImmersive = routePlanVisitor != null;

        if (isImmersive) {
            view.dismissPopups();
            view.hideWeatherMarkers();
            mainController.showWeatherBtnChecked(false);
            view.setShouldShowExtremeWeatherMarker(false);
            ParkInfoRepository.getInstance().setParkInfoBean(null);
            CommonPoiInfo commonPoiInfo = bundle.getParcelable("endNode");
            TLog.w(TAG, "handleFromPoiReceived endNode = " + commonPoiInfo);
            routeBundle.putParcelable("endNode", commonPoiInfo);
            view.showSubPoiList(null);
            view.resetDestinationMarker();
            needRouteRefresh = true;
        }
        updateRouteData(backFrom);
    }

    public void onResetDestination(PoiInfo poiInfo) {
        openPoiDetail(poiInfo);
    }

    /**
     * Recording the time here is what throttles recalculateRoute for the next ten seconds. The
     * category is removed from the incoming bundle, so the gas-station check after it sees none.
     */
    public final void handleFromIndoorBack(Bundle bundle, String backFrom) {
        lastCalculateTime = System.currentTimeMillis();
        prepareRouteChange();
        bundle.remove("searchByRouteCategory");
        updateRouteData(backFrom);
    }

    public final void closeRouteFragment() {
        view.closeRoutePanel();
    }

    public void closeRoutePage() {
        closeRouteFragment();
    }

    /**
     * Clears weather state and the old destination, stores the new end node and flags a refresh,
     * so updateRouteData can toast if the new plan is offline.
     */
    public final void handleFromResetDestination(Bundle bundle, String backFrom) {
        view.hideWeatherMarkers();
        mainController.showWeatherBtnChecked(false);
        view.setShouldShowExtremeWeatherMarker(false);

        CommonPoiInfo commonPoiInfo = bundle.getParcelable("endNode");
        TLog.w(TAG, "handleFromResetDestination endNode = " + commonPoiInfo);
        routeBundle.putParcelable("endNode", commonPoiInfo);
        view.showSubPoiList(null);
        view.resetDestinationMarker();
        needRouteRefresh = true;
        updateRouteData(backFrom);
    }

    public final void prepareRouteChange() {
        view.clearSearchMarkers();
    }

    public final void handleFromRouteDetail(Bundle bundle) {
        // Guidance starts only when the detail page asks for it; otherwise nothing happens.
        if (bundle.getBoolean("startNavi")) {
            startNavi();
        }
    }

    public final void resetNaviReadyFailed() {
        TLog.d(TAG, "resetNaviReadyFailed");
        naviReadyFailed = false;
    }


    public final void updateIndoorInfo(ResourceVisitor resourceVisitor) {

        RouteNode startNode = resourceVisitor.getCurrentRoutePlan().getStart();
        if (startNode != null) {
            String buildId = startNode.getIndoorBuildingId();
            String floorName = startNode.getIndoorBuildingFloor();
            IndoorInfo indoorInfo = new IndoorInfo();
            indoorInfo.floorName = floorName;
            indoorInfo.buildId = buildId;
            TLog.d(TAG, "resourceVisitor getStart indoorInfo=" + indoorInfo);
        }

        // The destination's indoor building and floor are copied from the last route request into
        // endPoiInfo, which gotoNavi later checks. This needs endPoiInfo, a navigation status and
        // a last request.
        if (endPoiInfo != null && null != resourceVisitor.getNaviStatus() && null != resourceVisitor.getNaviStatus().getLastRequestParam()) {
            RouteNode endNode = resourceVisitor.getNaviStatus().getLastRequestParam().getDestination();
            IndoorInfo indoorInfo = new IndoorInfo();
            indoorInfo.buildId = endNode.getIndoorBuildingId();
            indoorInfo.floorName = endNode.getIndoorBuildingFloor();
            endPoiInfo.indoorInfo = indoorInfo;
        }
    }

    /**
     * Clears both the explain data and the global tip, so findRouteExplainTips starts again from
     * nothing for the next data.
     */
    public final void resetRouteExplainTip() {
        routeExplainInfo = null;
        explainTips = null;
        view.hideBelmeRixNotice();
        TLog.d(TAG, "resetRouteExplainTip mRouteExplainInfo = " + routeExplainInfo);
    }

    /**
     * Runs once per phone-sync open. An empty synced ID gives the sync-failed toast; a found ID on
     * a new-energy car gives the incomplete-data toast unless directNaviType is 1.
     */
    public final void handleMobileSyncResult(String mobileSyncId) {
        if (isMobileSync) {
            if (TextUtils.isEmpty(mobileSyncId)) {
                showToastRes(R.string.mobile_route_sync_failed_tips);
            } else {
                int type = 0;
                if (routeBundle != null) {
                    type = routeBundle.getInt("directNaviType", 0);
                }

                if (type != 1
                        && NewEnergyManager.getInstance().isNewEnergyCar()) {
                    showToastRes(R.string.mobile_route_reduce_incomplete_tips);
                }
            }
            isMobileSync = false;
        }
    }

    /**
     * Needs a plan with destination info; the old area is cleared before the new one is drawn.
     */
    public final void showDestinationArea() {
        if (routePlanVisitor == null) {
            return;
        }
        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo == null) {
            return;
        }
        view.clearDestinationArea();
        view.drawDestinationArea(destinationInfo.getArea());
    }

    /**
     * Passes the energy data of the selected route, or null, to the marker helper.
     */
    public void updateOwnerRouteId() {
        EnergyConsumeInfo energyConsumeInfo = getEnergyConsumeInfo(selectedRouteId);
        EnergyMarkerHelper.updateEnergyConsumeInfo(energyConsumeInfo);
    }

    /**
     * The new bundle carries only the search category, and only when it is set.
     */
    public final Bundle createRouteBundle() {
        Bundle bundle = new Bundle();
        if (routeBundle != null) {
            String searchByRouteCategory = routeBundle.getString("searchByRouteCategory");
            if (!TextUtils.isEmpty(searchByRouteCategory)) {
                bundle.putString("searchByRouteCategory", searchByRouteCategory);
            }
        }

        return bundle;
    }

    /**
     * The central return point from other pages. An ASR bundle is ignored here. The "from" tag
     * selects the handler: search results skip the gas-station check because they set the category
     * themselves, preference returns compare settings, detail returns change nothing, and most
     * other tags reload route data. Guide markers are updated at the end in every case that gets
     * this far.
     */
    public void handleReceivedBundle(Bundle bundle) {
        TLog.d(TAG, "handleReceivedBundle bundle==null?" + (bundle == null));
        if (bundle == null) {
            return;
        }

        if (bundle.getBoolean("asrNewBundle", false)) {
            TLog.e(TAG, "just need asr handler");
            return;
        }

        // fromSource is read from routeBundle, not from the incoming bundle, so it keeps the
        // page's opening source.
        fromSource = routeBundle.getString("from");
        boolean needRefresh = true;
        // Raised before any handler runs, so the energy-marker worker waits for the redraw until
        // setDestination clears it.
        mapRouteWillReDraw = true;

        String from = bundle.getString("from");
        TLog.d(TAG, "handleReceivedBundle from=" + from);

        if ("fromAddRoutePoint".equals(from)) {
            handleAddRoutePoint(bundle, from);
        } else if ("fromRemoveRoutePoint".equals(from)) {
            handleRemoveRoutePoint(from);
        } else if ("fromSearchByRoute".equals(from)) {
            handleSearchByRoute(bundle.getParcelableArrayList("poiList"), bundle.getString("searchByRouteCategory"));
            needRefresh = false;
        } else if ("fromSearchByRouteToNearby".equals(from)) {
            handleSearchByRouteToNearby(bundle.getParcelableArrayList("poiList"), bundle.getString("searchByRouteCategory"));
            needRefresh = false;
        } else if ("fromLimitNotice".equals(from)) {
            applyRoutePreference();
        } else if ("fromLimitRuleList".equals(from)) {
            applyExplainRoute();
        } else if ("fromTapRouteLineInDetail".equals(from)) {
            view.selectRouteById(bundle.getString("routeId"));
        } else if ("fromRouteDetail".equals(from)) {
            handleFromRouteDetail(bundle);
        } else if ("fromResetDestination".equals(from)) {
            handleFromResetDestination(bundle, from);
        } else if ("fromPreference".equals(from)
                || "fromMoreFunctionFragment".equals(from) || "fromEditPlate".equals(from)) {
            applyExplainRoute();
            applyRoutePreference();
            needRefresh = false;
        } else if (isPoiDetailBackSource(from)) {
            needRefresh = false;
        } else if ("fromPreciseDestinationBack".equals(from)) {
            showDestinationArea();
            view.restoreSubPoiLayer();
            needRefresh = false;
        } else if ("fromRecalculate".equals(from) || "fromTriggerRouteCalculate".equals(from)
                || "fromRecommendParkItemClick".equals(from)
                || "fromSemiToAutoCalculate".equals(from)) {
            TLog.d(TAG, "[Indoor] backFrom : " + from);
            handleFromIndoorBack(bundle, from);
        } else if ("fromAlongTheWayBack".equals(from)) {
            boolean isRefreshPreference = bundle.getBoolean("isRefreshRoutePreference", false);
            if (isRefreshPreference) {
                applyRoutePreference();
            }
        } else if ("fromPoiDetailRecalculate".equals(from)) {
            recalculateRoute(false);
        } else if ("fromViaPointRecalculate".equals(from)) {
            ArrayList<CommonPoiInfo> viaList = bundle.getParcelableArrayList("viaPointList");
            ViaPointManager.getInstance().setViaPointList(viaList);
            updateRouteData(from);
        } else if ("fromRouteComparisonFragment".equals(from)) {
            applyExplainRoute();
        } else if ("fromChargingRouteList".equals(from)) {
            updateRouteData(from);
        } else if ("fromPoiReceived".equals(from)) {
            handleFromPoiReceived(bundle, from);
        } else {
            updateRouteData(from);
        }

        TLog.d(TAG, "isNeedRefresh:" + needRefresh);
        if (needRefresh) {
            String category = bundle.getString("searchByRouteCategory");
            tryCheckGasStationView(category);
        }

        updateGuideMarkers();
    }

    /**
     * An empty result falls back to a nearby search, with loading still shown. Otherwise a clone
     * of routeBundle with the POIs is sent back through handleReceivedBundle with
     * "fromSearchByRoute", so the markers are drawn by handleSearchByRoute.
     */
    public final void searchAlongTheWaySuccess(String category, SearchPoiResult searchPoiResult) {
        TLog.d(TAG, "searchAlongTheWaySuccess");

        if (searchPoiResult == null || searchPoiResult.getPoiList() == null
                || searchPoiResult.getPoiList().isEmpty()) {
            TLog.d(TAG, "searchAlongTheWaySuccess, poiList is null");
            searchAlongTheWayNearby(category);
            return;
        }

        view.hideLoading();
        Bundle bundle = (Bundle) routeBundle.clone();
        bundle.putParcelableArrayList("poiList", searchPoiResult.getPoiList());
        bundle.putString("from", "fromSearchByRoute");
        showSearchByRouteResult(bundle);
    }

    /**
     * Search markers and the category are cleared, the route lines are removed and the destination
     * is marked for redraw before the new plan is fetched. An end node in the returned bundle
     * replaces the one in routeBundle.
     */
    public final void handleAddRoutePoint(Bundle bundle, String backFrom) {
        TLog.d(TAG, "handleReceivedFromAddPoint");
        prepareRouteChange();
        clearSearchByRouteCategory();
        needSetDestination = true;
        view.clearRouteLines();
        needRouteRefresh = true;
        CommonPoiInfo commonPoiInfo = bundle.getParcelable("endNode");
        if (commonPoiInfo != null) {
            routeBundle.putParcelable("endNode", commonPoiInfo);
        }
        updateRouteData(backFrom);
    }

    /**
     * Offline, or with an empty category or route ID, it only toasts. The result is dropped and
     * loading hidden when guidance has started, the page is no longer the route list, or the
     * selection changed; for example, a search for route A that returns after the user picked B is
     * ignored. A result of type 3 is treated as weather, an empty non-weather result falls back to
     * nearby search.
     */
    public final void searchByRoute(final String category, final String routeId, final boolean silent) {
        TLog.d(TAG, "searchByRoute, category:" + category + ", routeId:" + routeId + ", mIsOnLine=" + isOnline);
        if (!isOnline) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.offline_search_is_not_supported));
            return;
        }

        prepareRouteChange();

        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(routeId)) {
            ReturnMessage ret = new ReturnMessage(503, null);
            view.showToast(ErrorMessageUtils.getMessage(ret));
            return;
        }

        // A one-element array lets the anonymous callback read the flag, since captured locals
        // must be effectively final.
        final boolean[] loadingShown = {false};
        if (!silent) {
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
            loadingShown[0] = true;
        }

        searchService.searchByRoute(category, routeId, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult result) {
                boolean isNavStarted = isNavigating();
                TLog.d(TAG, "onSearchSuccess isNaviStarted() = " + isNavStarted + ", currentFragment = " + view.getCurrentFragment());
                if (isNavStarted
                        || !(view.getCurrentFragment() instanceof RouteListFragment)
                        || !TextUtils.equals(selectedRouteId, routeId)) {
                    if (loadingShown[0]) {
                        view.hideLoading();
                    }
                    return;
                }

                if (result != null) {
                    if (result.resultType == 3) {
                        searchWeatherSuccess(result, silent);
                    } else {
                        searchAlongTheWaySuccess(category, result);
                    }
                } else {
                    TLog.e(TAG, "onSearchSuccess, data is null");
                    // An empty weather result only hides loading; other categories try a nearby
                    // search.
                    if ("天气".equals(category)) {
                        if (loadingShown[0]) {
                            view.hideLoading();
                        }
                    } else {
                        searchAlongTheWayNearby(category);
                    }
                }
            }

            @Override
            public void onSearchFailure(int code, String message) {
                TLog.e(TAG, "searchByRoute, onSearchFailure msgCode=" + code + ", errMsg=" + message);
                if ("天气".equals(category)) {
                    if (loadingShown[0]) {
                        view.hideLoading();
                    }
                    view.showToast(message);
                    EnergyMarkerHelper.onWeatherSearchFailed();
                } else {
                    searchAlongTheWayNearby(category);
                }
                mainController.showWeatherBtnChecked(false);
            }
        });
    }

    /**
     * Like handleAddRoutePoint but without an end node to copy.
     */
    public final void handleRemoveRoutePoint(String backFrom) {
        prepareRouteChange();
        clearSearchByRouteCategory();
        needRouteRefresh = true;
        needSetDestination = true;
        view.clearRouteLines();
        updateRouteData(backFrom);
    }

    /**
     * The page is brought back to the route list first, and the weather category is saved in
     * routeBundle so later selections repeat the weather search.
     */
    public void searchWeatherByRoute(boolean silent) {
        if (!(view.getCurrentFragment() instanceof RouteListFragment)) {
            view.popBackViewToTag("RouteListFragment");
        }
        routeBundle.putString("searchByRouteCategory", "天气");
        searchByRoute("天气", selectedRouteId, silent);
    }

    /**
     * Clears the old tip first. Null data falls back to the new-energy tips when present,
     * otherwise the notice area is cleared. With data, the first route is chosen when none is
     * selected yet so per-route tips can match, and the global tip is picked out before the tip is
     * shown and the data stored.
     */
    public final void handleRouteExplainTipData(RouteExplainInfo routeExplainInfo) {
        resetRouteExplainTip();
        if (routeExplainInfo == null) {
            boolean showNewEnergy = newEnergyTipsInfo != null;
            if (showNewEnergy) {
                showCurrentRouteExplainTip(newEnergyTipsInfo);
            } else {
                clearBelmeRix();
            }
        } else {
            if (TextUtils.isEmpty(selectedRouteId)
                    && routePlanVisitor.getRouteIdList() != null
                    && !routePlanVisitor.getRouteIdList().isEmpty()) {
                selectedRouteId = routePlanVisitor.getRouteIdList().get(0);
                RouteDataHolder.setSelectedRouteId(selectedRouteId);
            }
            RouteExplainInfo newExplainInfo = applyGlobalExplainTips(routeExplainInfo);
            showCurrentRouteExplainTip(newExplainInfo);
            view.updateRouteExplainInfo(newExplainInfo);
            this.routeExplainInfo = newExplainInfo;
            setRouteExplainVisible(true);
            TLog.d(TAG, "handleRouteExplainTipData mRouteExplainInfo = " + this.routeExplainInfo);
        }
    }

    /**
     * Loading is hidden before the empty check, so an empty result leaves no spinner. Without
     * silent the weather panel opens, and markers are drawn only when the scene manager has
     * weather enabled.
     */
    public final void searchWeatherSuccess(SearchPoiResult searchResult, boolean silent) {
        view.hideLoading();
        TLog.d(TAG, "searchWeatherSuccess");

        if (searchResult == null || searchResult.weatherInfoList == null || searchResult.weatherInfoList.isEmpty()) {
            TLog.e(TAG, "searchWeatherSuccess, weatherInfoList is null");
            return;
        }

        if (!silent) {
            view.showWeatherPanel();
        }
        if (SceneManager.getInstance().isWeatherEnabled()) {
            handleSearchWeatherByRoute(searchResult.weatherInfoList, silent);
        }
    }

    /**
     * The true flag to showSearchPoiMarkers marks along-route results, against false for nearby
     * results in handleSearchByRouteToNearby. The category is saved so later route selections
     * repeat the search.
     */
    public final void handleSearchByRoute(List<PoiInfo> poiInfoList, String category) {
        TLog.d(TAG, "handleSearchByRoute");
        prepareRouteChange();
        view.showSearchPoiMarkers(poiInfoList, true);
        routeBundle.putString("searchByRouteCategory", category);
        showRouteAndRoutePoiVisibleMapRect(poiInfoList);
        showRouteListFragment();
    }

    /**
     * Synchronized so two callers cannot both draw the name. The flag is cleared only once an end
     * node exists, so a later call retries when it is missing; explain data is set up on every
     * call made while the flag is set.
     */
    public synchronized void setDestination() {
        TLog.d(TAG, "setDestination mIsNeedSetDestination = " + needSetDestination);
        if (needSetDestination) {
            CommonPoiInfo commonPoiInfo = routeBundle.getParcelable("endNode");
            if (commonPoiInfo != null) {
                needSetDestination = false;
                view.updateDestinationName(routePlanVisitor, commonPoiInfo.getPoiName());
                mapRouteWillReDraw = false;
            }
            setRouteExplainListener2(backFrom);
        }

    }

    /**
     * Reached when the along-route search is empty or fails. A hit pops back to the route list and
     * goes through handleReceivedBundle as "fromSearchByRouteToNearby".
     */
    public final void searchAlongTheWayNearby(String category) {
        if (!isOnline) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.offline_search_is_not_supported));
            return;
        }

        searchService.searchNearby(0, category, new SearchCallback<GatewayResult<SearchPoiResult>>() {
            @Override
            public void onSearchSuccess(GatewayResult<SearchPoiResult> searchResultGatewayResult) {
                if (searchResultGatewayResult == null
                        || searchResultGatewayResult.getData() == null
                        || searchResultGatewayResult.getData().getPoiList() == null
                        || searchResultGatewayResult.getData().getPoiList().isEmpty()) {
                    view.hideLoading();
                    view.showToast(("抱歉，没有找到结果"));
                    return;
                }

                view.hideLoading();

                view.popBackViewToTag("RouteListFragment");
                view.showToast(("沿途无结果，已为您搜索周边"));
                Bundle bundle = (Bundle) routeBundle.clone();
                bundle.putParcelableArrayList("poiList", searchResultGatewayResult.getData().getPoiList());
                bundle.putString("from", "fromSearchByRouteToNearby");
                showSearchByRouteResult(bundle);
            }

            @Override
            public void onSearchFailure(int code, String message) {
                view.hideLoading();
                view.showToast(message);
            }
        });
    }

    /**
     * Fresh explain data is requested when none is cached or the last tag names a recalculation,
     * reset or semi-to-auto switch, since the routes changed; otherwise the cached data is
     * redrawn.
     */
    public final void setRouteExplainListener2(String backFrom) {
        TLog.d(TAG, "setRouteExplainListener, backFrom:" + backFrom + ", mRouteExplainInfo is null:"
                + (routeExplainInfo == null));
        if (routeExplainInfo == null || isRouteRecalcSource(backFrom)
                || isResetOrRecalcSource(backFrom)
                || "fromSemiToAutoCalculate".equals(backFrom)) {
            TLog.d(TAG, "setRouteExplainListener, setRouteExplainListener");
            sceneMap.getRouteSceneController().setRouteExplainListener(
                    this::handleRouteExplainTipData, true);
        } else {
            TLog.d(TAG, "setRouteExplainListener, updateRouteExplainData");
            view.updateRouteExplainInfo(routeExplainInfo);
        }
    }

    public final void handleSearchByRouteToNearby(List<PoiInfo> poiInfoList, String category) {
        TLog.d(TAG, "handleSearchByRouteToNearby");
        prepareRouteChange();
        view.showSearchPoiMarkers(poiInfoList, false);
        routeBundle.putString("searchByRouteCategory", category);
        showRouteAndRoutePoiVisibleMapRect(poiInfoList);
        showRouteListFragment();
    }

    public void setNeedSearchWeather(boolean needSearchWeather) {
        this.needSearchWeather = needSearchWeather;
    }

    /**
     * Silent searches only update existing weather markers; others show them. The category is
     * cleared either way, and the map is fitted to the routes plus the weather points.
     */
    public final void handleSearchWeatherByRoute(ArrayList<WeatherInfo> weatherInfos, boolean silent) {
        TLog.d(TAG, "handleSearchWeatherByRoute");
        clearSearchByRouteCategory();
        if (silent) {
            view.updateWeatherMarkers(weatherInfos);
        } else {
            view.showWeatherMarkers(weatherInfos);
        }

        showRouteAndRoutePoiVisibleMapRect(weatherInfos);
        showRouteListFragment();
    }

    /**
     * Returns true for routes to skip. Traces: ("r1", "") gives false, kept; ("r1", "r2") gives
     * true; ("r2", "r2") gives false; ("", "r2") gives true.
     */
    public final boolean isRouteChanged(String routeId, String mobileSyncRouteId) {
        return TextUtils.isEmpty(routeId) || !TextUtils.isEmpty(mobileSyncRouteId) && !routeId.equals(mobileSyncRouteId);
    }

    /**
     * The old area is cleared first, so only the region passed in stays drawn.
     */
    public final void showExplainRegion(ArrayList<GeoCoordinate> region) {
        view.clearDestinationArea();
        view.drawDestinationArea(region);
    }

    /**
     * Needs a node with a UID. Valid corners and the location are collected for the detail page's
     * line. When the current explain data holds an event with the same ID, the detail page opens
     * from it at once; otherwise the detail is requested and arrives in
     * onRouteExplainDetailUpdate.
     */
    public void handleTapRouteMarker(RouteResultNode routeNode, GeoCoordinate leftBottom, GeoCoordinate rightTop) {
        if (routeNode == null || TextUtils.isEmpty(routeNode.getUid())) {
            return;
        }

        view.setSelectedPoi(null);
        currentExplainMarkerId = routeNode.getUid();
        TLog.d(TAG, "handleTapRouteMarker, mCurrentRouteExplainMarkerId:" + currentExplainMarkerId);

        GeoCoordinateZ location = routeNode.getLocation();
        if (leftBottom != null && rightTop != null && location != null) {
            explainMarkerPoints.clear();
            if (!ViaPoiConverter.isInvalidCoordinate(leftBottom)) {
                explainMarkerPoints.add(leftBottom);
            }

            if (!ViaPoiConverter.isInvalidCoordinate(rightTop)) {
                explainMarkerPoints.add(rightTop);
            }

            if (!ViaPoiConverter.isInvalidCoordinate(location)) {
                explainMarkerPoints.add(location);
            }
            TLog.d(TAG, "handleTapRouteMarker, leftBottom:" + leftBottom +
                    ", rightTop:" + rightTop + ", rightTop:" + location
            );
        }

        if (TextUtils.isEmpty(currentExplainMarkerId) || routeExplainInfo == null
                || routeExplainInfo.events == null || routeExplainInfo.events.isEmpty()) {
            view.showLoading(view.getContext().getString(R.string.common_tip_loading));
            sceneMap.getRouteSceneController().registerRouteEventListener(this.routeEventListener);
            sceneMap.getRouteSceneController().requestRouteExplainDetail(currentExplainMarkerId);
            return;
        }
        for (RouteExplainEventMarker routeExplainEventMarker : routeExplainInfo.events) {
            if (currentExplainMarkerId.equals(routeExplainEventMarker.eventId)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "fromRouteExplainClick");
                bundle.putString("routeExplainDetailTitle", routeExplainEventMarker.title);
                bundle.putString("routeExplainDetailContent", routeExplainEventMarker.brief);
                if (routeExplainEventMarker.imageList != null &&
                        !routeExplainEventMarker.imageList.isEmpty()) {
                    bundle.putString("routeExplainDetailPicUrl", routeExplainEventMarker.imageList.get(0));
                }
                bundle.putString("routeExplainDetailMarkerType", routeExplainEventMarker.icon);
                bundle.putInt("routeBelmeRixType", routeExplainEventMarker.sceneType);
                bundle.putString("routeExplainMarkerId", currentExplainMarkerId);
                bundle.putParcelable("routeExplainDetailMarkerLocation", routeExplainEventMarker.pos);
                bundle.putBoolean("isOnLine", isOnline);
                bundle.putString("routeId", selectedRouteId);
                bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
                bundle.putString("searchResultOverlayId", view.getSearchResultOverlayId());
                bundle.putString("weatherOverlayId", view.getWeatherOverlayId());
                bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());

                hideExplainTip();
                view.hideBelmeRixNotice();
                view.openFragment("BelmeRixDetailFragment", bundle);
                return;
            }
        }

        view.showLoading(view.getContext().getString(R.string.common_tip_loading));
        sceneMap.getRouteSceneController().registerRouteEventListener(this.routeEventListener);
        sceneMap.getRouteSceneController().requestRouteExplainDetail(currentExplainMarkerId);
    }

    /**
     * New-energy tips win when one exists for the selected route and are not auto-hidden.
     * Otherwise the best tip of the given data is used and hidden after ten seconds. Display mode
     * 1, or no tip at all, hides and clears the notice.
     */
    public final void showCurrentRouteExplainTip(RouteExplainInfo routeExplainInfo) {
        RouteExplainTips explainTips = null;

        boolean autoTip = true;
        if (newEnergyTipsInfo != null) {
            explainTips = findRouteExplainTips(newEnergyTipsInfo);
            autoTip = false;
        }
        if (explainTips == null) {
            explainTips = findRouteExplainTips(routeExplainInfo);
        }

        if (explainTips == null || ExplainTipConfig.getDisplayMode() == 1) {
            view.hideBelmeRixNotice();
            clearBelmeRix();
        } else {
            TLog.i(TAG, "showCurrentRouteExplainTip, showBelmeRixNotice " +
                    " tips, routeId:" + explainTips.routeId
                    + ", sceneType:" + explainTips.sceneType
                    + ", priority:" + explainTips.priority
                    + ", content:" + explainTips.content);

            view.showBelmeRixNotice(explainTips);
            //自动隐藏判断
            if (autoTip) {
                postHideExplainTip();
            }
        }
    }

    /**
     * Missing poiId or address is filled from endPoiInfo, and a still-missing poiId is generated
     * from the coordinate. Coming from a main-page history item, an old record with a different ID
     * is deleted, and a matching record only gets a new time; otherwise a record is added and its
     * ID stored in routeBundle for the guidance page.
     */
    public final void addNaviHistory() {
        CommonPoiInfo destNode = routeBundle.getParcelable("endNode");
        String naviHistoryID = routeBundle.getString("naviHistoryID");

        if (null == destNode) {
            return;
        }

        if (endPoiInfo != null) {
            if (TextUtils.isEmpty(destNode.poiId)) {
                destNode.poiId = endPoiInfo.poiId;
            }

            if (TextUtils.isEmpty(destNode.getAddress())) {
                destNode.setAddress(endPoiInfo.getAddress());
            }
        }

        if (TextUtils.isEmpty(destNode.poiId)) {
            destNode.poiId = PoiUtils.genFakePoiUniqueId(destNode.coordinate);
        }
        TLog.d(TAG, "addNaviHistory destination.poiId = " + destNode.poiId + ",destination.getPoiName = " + destNode.getPoiName() +
                ",destination.getAddress = " + destNode.getAddress() + ",from = " + fromSource);

        NaviHistoryBean naviHistoryBean = new NaviHistoryBean();
        naviHistoryBean.convertCommonPoiInfo(destNode);
        if (endPoiInfo != null && !TextUtils.isEmpty(endPoiInfo.poiName)) {
            naviHistoryBean.setShowName(endPoiInfo.poiName);
        }
        List<CommonPoiInfo> viaList = ViaPointManager.getInstance().getViaPointList();
        TLog.d(TAG, "addNaviHistory viaList.size = " + viaList.size());
        naviHistoryBean.refreshViaList(viaList);
        if (TextUtils.equals(fromSource, "fromMainHistoryItemClick")) {
            if (!TextUtils.isEmpty(naviHistoryID) && !TextUtils.equals(naviHistoryID, ViaPoiConverter.getHistoryId(naviHistoryBean))) {
                naviHistoryRepository.delHistory(naviHistoryID);
            }
            if (naviHistoryRepository.containsHistory(ViaPoiConverter.getHistoryId(naviHistoryBean))) {
                //如果是从主页点击历史记录 且历史中有相同的记录，那么更新记录时间
                TLog.i(TAG, "FROM_MAIN_HISTORY_ITEM_CLICK has same route history, do not add new record");
                naviHistoryBean.setHistoryTime(System.currentTimeMillis());
                naviHistoryRepository.updateHistory(naviHistoryBean.getId(), naviHistoryBean);
                routeBundle.putString("naviHistoryID", "");
            } else {
                //如果是从主页点击历史记录 且历史中没有相同的记录，那么走正常新增记录
                naviHistoryRepository.addHistory(naviHistoryBean);
                routeBundle.putString("naviHistoryID", ViaPoiConverter.getHistoryId(naviHistoryBean));
                TLog.d(TAG, "FROM_MAIN_HISTORY_ITEM_CLICK addNaviHistory name=" + destNode.getPoiName() + ", addNaviHistory address=" + destNode.getAddress());
            }
        } else {
            //正常新增记录
            routeBundle.putString("naviHistoryID", ViaPoiConverter.getHistoryId(naviHistoryBean));
            naviHistoryRepository.addHistory(naviHistoryBean);
        }
    }

    /**
     * Nothing happens before explain data exists.
     */
    public final void applyExplainRoute() {
        if (routeExplainInfo != null) {
            view.refreshRouteExplainView();
            view.updateRouteExplainInfo(routeExplainInfo);
        }
    }

    /**
     * Needs naviReadyFailed set; the view may be gone by the time a late callback calls this.
     */
    public final void showNaviReadyFailToast() {
        TLog.d(TAG, "showNaviReadyFailToast mNaviReadyFailed = " + naviReadyFailed);
        if (naviReadyFailed) {
            if (null != view)
                view.showToast("网络不佳，请刷新路线后重新发起导航");
        }
    }

    public boolean isOnline() {
        return isOnline;
    }

    public final void showScaleLevel() {
        if (view.isGeneralScaleLevel()) {
            view.showGeneralScaleLevelView();
        } else {
            view.showScaleLevelInListView();
        }
    }

    public String getSelectedRouteId() {
        return selectedRouteId;
    }

    /**
     * The notice is hidden even for an empty list. On success the rule page gets the rules and the
     * limit geometry of the selected route. It opens directly from the route list, or 500 ms after
     * popping back to it when another page is on top.
     */
    public final void searchLimitRules(ArrayList<String> limitIDList) {
        view.hideBelmeRixNotice();
        if (limitIDList == null || limitIDList.isEmpty()) {
            return;
        }

        view.showLoading("加载中...");
        SearchLimitRulesByIdParam param = new SearchLimitRulesByIdParam();
        param.limitIds = limitIDList;
        searchService.searchLimitRules(param,
                new SearchCallback<LimitRulesResult>() {
                    @Override
                    public void onSearchSuccess(LimitRulesResult result) {
                        view.hideLoading();
                        if (result == null || result.rules == null || result.rules.isEmpty()) {
                            view.showToast(("抱歉，没有找到结果"));
                            return;
                        }

                        Bundle bundle = createRouteBundle();
                        bundle.putParcelableArrayList("limitRuleList", result.rules);
                        bundle.putBoolean("isOnLine", isOnline);
                        bundle.putString("routeId", selectedRouteId);
                        bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
                        bundle.putString("searchResultOverlayId", view.getSearchResultOverlayId());
                        bundle.putString("weatherOverlayId", view.getWeatherOverlayId());

                        hideExplainTip();

                        List<List<GeoCoordinate>> geoCoordinates = getRouteLimitGeoList();
                        if (geoCoordinates != null && !geoCoordinates.isEmpty()) {
                            bundle.putParcelable("LimitedRouteGeo", new RouteLimitGeoList(geoCoordinates));
                        }
                        view.prepareOpenSubPage();
                        view.hideWeatherMarkers();
                        mainController.showWeatherBtnChecked(false);
                        view.setShouldShowExtremeWeatherMarker(false);

                        if (view.getCurrentFragment() instanceof RouteListFragment) {
                            view.openFragment("LimitRuleListFragment", bundle);
                        } else {
                            view.popBackViewToTag("RouteListFragment");
                            view.openFragmentDelay("LimitRuleListFragment", bundle, 500);
                        }
                    }

                    @Override
                    public void onSearchFailure(int code, String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }
                });
    }

    /**
     * New-energy tips are reshown first. Then the first energy entry, which is the only one when a
     * phone-synced route exists, is passed to the marker helper, or the helper is cleared.
     */
    public final void handleNewEnergyMarker() {
        if (newEnergyTipsInfo != null) {
            showCurrentRouteExplainTip(newEnergyTipsInfo);
        }

        if (energyConsumeInfos == null || energyConsumeInfos.isEmpty()) {
            TLog.d(TAG, "handleNewEnergyMarker, routeList or energyConsumeInfos is null");
            EnergyMarkerHelper.clearEnergyConsumeInfo();
        } else {
            EnergyMarkerHelper.updateEnergyConsumeInfo(energyConsumeInfos.get(0));
        }
    }

    public boolean isNavigating() {
        return isNavigating;
    }

    /**
     * Both a crossing of more than one city and a length strictly above 100000 are needed. For
     * example, two cities with 150000 gives true, while two cities with exactly 100000, or one
     * city with any length, gives false.
     */
    public final boolean adjustWeatherDisplayEnable(RouteVisitor route) {
        boolean isDisplay = false;
        boolean isCrossCity;

        ArrayList<ArrayList<RouteResultNode>> cityBorders = route.getCityBorders();
        int citySize = AdCodeUtils.getCitySize(cityBorders);
        if (citySize > 1) {
            isCrossCity = true;
            TLog.d(TAG, "adjustWeatherDisplayEnable cityBorders.size = " + cityBorders.size() + ",citySize = " + citySize + ", routeId = " + route.getRouteId());
        } else {
            isCrossCity = false;
        }

        int length = route.getLength();
        TLog.i(TAG, "adjustWeatherDisplayEnable,isCrossCity:" + isCrossCity + ",length = " + length
                + ",routeId = " + route.getRouteId());
        if (isCrossCity && length > 100000) {
            isDisplay = true;
        }
        return isDisplay;
    }

    /**
     * The pending hide is removed first, so only one is ever queued and the ten seconds restart
     * with each call. Nothing is queued after onDestroy.
     */
    public void postHideExplainTip() {
        mainHandler.removeCallbacks(hideExplainTipTask);
        if (!isDestroyed.get()) {
            mainHandler.postDelayed(hideExplainTipTask, 10 * 1000);
        }
    }

    /**
     * The filter view is hidden even when routeBundle is null.
     */
    public final void clearSearchByRouteCategory() {
        view.hideGasStationFilterView();
        if (routeBundle != null) {
            routeBundle.remove("searchByRouteCategory");
        }
    }

    /**
     * Gas-station and search markers together, reduced to their POIs, give the points the map fit
     * must keep in view.
     */
    public void showRouteAndExistedMarkerVisibleMapRect() {
        TLog.d(TAG, "showRouteAndExistedMarkerVisibleMapRect");
        List<PoiInfo> poiInfoList = new ArrayList<>();
        List<PoiInfo> gasStationPoiInfos = getPoiInfosFromMarkers(view.getGasStationMarkers());
        List<PoiInfo> poiInfos = getPoiInfosFromMarkers(view.getSearchMarkers());
        poiInfoList.addAll(gasStationPoiInfos);
        poiInfoList.addAll(poiInfos);
        showRouteAndRoutePoiVisibleMapRect(poiInfoList);
    }

    /**
     * Recalculates only when checkRoutePreferencesChanged reports a change, closing the route
     * panel first.
     */
    public void applyRoutePreference() {
        TLog.d(TAG, "applyRoutePreference");
        boolean changed = checkRoutePreferencesChanged();
        if (changed) {
            closeRouteFragment();
            triggerRouteCalculate(routeBundle);
        }
    }

    /**
     * Only acts when new-energy tips exist, so server tips keep their own ten-second hide.
     */
    public final void hideExplainTip() {
        if (newEnergyTipsInfo == null) {
            return;
        }

        view.hideBelmeRixNotice();
    }

    /**
     * Grows one bounding box over every route's boundary, the destination's main node and each
     * PoiInfo or WeatherInfo in the list, ignoring other element types. The box is then fitted
     * inside a safe area chosen by orientation. Without a plan or routes it only logs.
     */
    public final <T> void showRouteAndRoutePoiVisibleMapRect(List<T> poiInfoList) {
        if (routePlanVisitor == null) {
            TLog.w(TAG, "showRouteAndRoutePoiVisibleMapRect fail:routePlanVisitor error");
            return;
        }

        List<String> routeIdList = routePlanVisitor.getRouteIdList();
        if (routeIdList == null || routeIdList.isEmpty()) {
            TLog.w(TAG, "showRouteAndRoutePoiVisibleMapRect, routeIdList is empty");
            return;
        }

        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        for (String routeId : routeIdList) {
            RouteVisitor route = routePlanVisitor.getRoute(routeId);
            if (route == null) {
                continue;
            }
            ArrayList<GeoCoordinate> boundary = route.getBoundary();
            if (boundary != null) {
                TLog.v(TAG, "showRouteAndRoutePoiVisibleMapRect bound = ", boundary);
                boundaryCalculator.update(boundary);
            }
        }

        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo != null) {
            RouteNode node = destinationInfo.getMainNode();
            if (node != null) {
                boundaryCalculator.update(node.getLocation());
            }
        }

        if (poiInfoList != null && !poiInfoList.isEmpty()) {
            for (T element : poiInfoList) {
                if (element instanceof PoiInfo) {
                    boundaryCalculator.update(((PoiInfo) element).getCoordinate());
                } else if (element instanceof WeatherInfo) {
                    boundaryCalculator.update(((WeatherInfo) element).pos);
                }
            }
        }

        RectF boundary = boundaryCalculator.getRect();
        Rect safeRect = view.isLandScape() ? getLandscapeMapRect() : getPortraitMapRect();
        view.showMapRect(boundary, safeRect, isHighPerformance, needSetDestination);
    }

    /**
     * Releases the current route before destroying the temporary route scene.
     */
    public final void cancelRouteScene() {
        TLog.d(TAG, "cancelRouteScene.mIsCalculating=" + RouteCalculator.isCalculating);
        sceneMap.getRouteSceneController().releaseCurrentRoute();
        sceneMap.getRouteSceneController().destroyTempRouteScene();
    }

    public final void showRouteListFragment() {
        view.showRouteListPanel(false, true, true);
    }

    /**
     * Search results go through the same dispatcher as returns from other pages.
     */
    public final void showSearchByRouteResult(Bundle bundle) {
        TLog.d(TAG, "showSearchByRouteResult, KEY_FROM:" + bundle.getString("from"));
        handleReceivedBundle(bundle);
    }

    /**
     * The volatile plan is copied to a local so the check and the call use the same plan. A failed
     * request restores the manager's current status, and onStatusChanged sets the new status
     * directly.
     */
    public void changeFavoriteStatus() {
        RoutePlanVisitor routePlanVisitorCopy = routePlanVisitor;
        if (null == routePlanVisitorCopy) {
            TLog.e(TAG, "routePlanVisitorCopy is null");
            return;
        }
        TLog.i(TAG, "changeFavoriteStatus " + favoriteRouteManager.getFavoriteInfo());
        FavoriteRouteManager.Callback callback = new FavoriteRouteManager.Callback() {
            @Override
            public void onResult(boolean requestSucess, String message) {
                ToastUtil.show(mainController.getActivity(), message);
                if (!requestSucess) {
                    view.setFavoriteStatus(favoriteRouteManager.isCurrentFavorite());
                }
            }

            @Override
            public void onStatusChanged(boolean requestSucess) {
                view.setFavoriteStatus(requestSucess);
            }
        };
        favoriteRouteManager.changeFavorite(selectedRouteId, routePlanVisitorCopy, sceneMap, callback);
    }

    /**
     * Takes the snapshots that checkRoutePreferencesChanged compares later and reads the source
     * flags from routeBundle; it must run after routeBundle is set.
     */
    public final void initRouteParams() {
        preferencesType = view.getRoutePreference();
        avoidLimitArea = carInfoProvider.isAvoidLimitArea();
        carPlate = carInfoProvider.getDefaultCar() == null ? "" : carInfoProvider.getDefaultCar().carNumber;
        fromSource = routeBundle.getString("from");
        isMobileSync = "fromMobileSyncView".equals(fromSource);
        isCalcFavoriteRoute = routeBundle.getBoolean("isCalculateFavoriteRoute");
        isFromRecommendPark = !TextUtils.isEmpty(fromSource)
                && (fromSource.equals("fromRecommendParkView") || fromSource.equals("fromRecommendParkItemClick"));
        isFromPoiReceived = !TextUtils.isEmpty(fromSource) && fromSource.equals("fromPoiReceived");
    }

    /**
     * Recalculation sources get the route-updated toast, and the semi-to-auto switch its own
     * toast; other sources get none.
     */
    public final void showBackFromToast(String backFrom) {
        if (isRouteRecalcSource(backFrom)) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.navi_guide_update_route));
        } else if ("fromSemiToAutoCalculate".equals(backFrom)) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.navi_switch_to_auto_success));
        }
    }

    /**
     * True only for a new-energy car right after a semi-to-auto switch, when the selected route
     * has energy data, brand preferences do not contain 0, charging stations were recommended and
     * the route has no preferred brand.
     */
    public final boolean shouldShowChargingTip(String routeId) {
        if (!NewEnergyManager.getInstance().isNewEnergyCar()) {
            return false;
        }
        if (routeBundle == null) {
            TLog.e(TAG, "mBundle is null");
            return false;
        }
        if (backFrom != null && backFrom.equals("fromSemiToAutoCalculate")) {
            EnergyConsumeInfo consumeInfo = getEnergyConsumeInfo(routeId);
            if (consumeInfo == null) {
                TLog.e(TAG, "consumeInfo = null");
                return false;
            }
            if (!energyProvider.getBrandIds().isEmpty() && energyProvider.getBrandIds().contains(0)) {
                return false;
            }

            boolean hasRecommendChargingStation = !recommendChargingStations.isEmpty();
            boolean hasPreferBrand = consumeInfo.hasPreferBrand;
            TLog.d(TAG, "hasRecommendChargingStation=" + hasRecommendChargingStation + ", !hasPreferBrand=" + !hasPreferBrand + ", result=" + (hasRecommendChargingStation && !hasPreferBrand));
            return hasRecommendChargingStation && !hasPreferBrand;
        }
        TLog.d(TAG, "backFrom=" + backFrom);
        return false;
    }

    /**
     * Matches a fixed set of five category strings; an empty category never matches.
     */
    public final boolean isGasStationCategory(String category) {
        return !TextUtils.isEmpty(category)
                && ("加油站".equals(category) || "中石化".equals(category) || "中石油".equals(category)
                || "壳牌".equals(category) || "道达尔加油站".equals(category));
    }

    /**
     * Does nothing once the view is gone.
     */
    public final void showToastRes(int resId) {
        if (view != null) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(resId));
        }
    }

    /**
     * Synchronized so the readiness check and the listener registration are not interleaved. The
     * destination name for the scene comes from routeBundle's end node, or null. Guidance opens
     * now when the route is ready; otherwise the listener is registered and the wait dialog shown
     * until onNavReady opens guidance.
     */
    public final synchronized void checkGuideData() {
        TLog.d(TAG, "checkGuideData");
        CommonPoiInfo endNode = routeBundle.getParcelable("endNode");
        if (endNode == null || endNode.getPoiName() == null) {
            TLog.d(TAG, "onCreate destinationName set null");
            SceneManager.getInstance().setDestinationName(null);
        } else {
            TLog.d(TAG, "onCreate destinationName=" + endNode.getPoiName());
            SceneManager.getInstance().setDestinationName(endNode.getPoiName());
        }
        if (sceneMap.getRouteSceneController().isRouteNavReady()) {
            gotoNavi();
        } else {
            sceneMap.getRouteSceneController().registerOnRouteGuideDataChangedListener(routeGuideDataListener);
            waitNavReady();
        }
    }

    /**
     * The flag keeps a second call from stacking another dialog.
     */
    public final void waitNavReady() {
        if (isShowLoadingDialog) {
            TLog.w(TAG, "waitNavReady mIsShowLoadingDialog = true, return!");
            return;
        }
        view.showLoading("正在请求路线信息", loadingCancelCallback);
        isShowLoadingDialog = true;
        TLog.d(TAG, "waitNavReady call end");
    }

    /**
     * A length of 1 or less shows a toast and counts as invalid; for example 1 is refused and 2 is
     * allowed. A missing plan or route counts as valid.
     */
    public boolean isInvalidRouteDistance() {
        if (routePlanVisitor == null) {
            TLog.w(TAG, "isInvalidRouteDistance mRoutePlanVisitor = null");
            return false;
        }
        RouteVisitor currentRoute = routePlanVisitor.getRoute(selectedRouteId);
        if (currentRoute != null) {
            float distance = currentRoute.getLength();
            TLog.d(TAG, "isInvalidRouteDistance currentRoute = " + currentRoute
                    + ",distance = " + distance);
            if (distance <= 1) {
                view.showToast("已在终点附近，无法发起导航");
                return true;
            }
            return false;
        }
        TLog.w(TAG, "isInvalidRouteDistance currentRoute = null");
        return false;
    }

    /**
     * The same order as startNavi, plus an online check; isCommute tells the guidance page which
     * mode was chosen.
     */
    public void startCommute() {
        if (naviReadyFailed) {
            showNaviReadyFailToast();
            return;
        }
        TLog.d(TAG, "startCommute");
        view.dismissPopups();
        if (isInvalidRouteDistance()) {
            return;
        }

        if (!isOnline) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.commuting_mode_is_not_supported_offline));
            return;
        }

        isNavigating = true;
        isCommute = true;
        prepareRouteChange();
        clearSearchByRouteCategory();
        addNaviHistory();
        checkGuideData();
    }

    /**
     * Each of the three settings is compared and the snapshot updated. For example, a stored
     * avoidLimitArea of false with the provider now true gives true ^ false, so the field flips to
     * true and the result is changed.
     */
    public final boolean checkRoutePreferencesChanged() {
        int currentPreferencesType = view.getRoutePreference();
        TLog.d(TAG, "checkRoutePreferencesChanged mCurrentPreferencesType = "
                + preferencesType + ",currentPreferencesType = " + currentPreferencesType
                + ",mAvoidLimitArea = " + avoidLimitArea);
        boolean changed = false;
        if (currentPreferencesType != preferencesType) {

            preferencesType = currentPreferencesType;
            changed = true;
        }

        boolean avoidLimitAreaSwitch = carInfoProvider.isAvoidLimitArea();
        if (avoidLimitAreaSwitch ^ avoidLimitArea) {
            avoidLimitArea = !avoidLimitArea;
            changed = true;
        }

        String currentCarPlate = carInfoProvider.getDefaultCar() == null ? "" : carInfoProvider.getDefaultCar().carNumber;
        if (!currentCarPlate.equals(carPlate)) {
            TLog.d(TAG, "checkRoutePreferencesChanged carPlate = " + currentCarPlate + " mCarPlate = " + carPlate);
            carPlate = currentCarPlate;
            changed = true;
        }
        return changed;
    }

    /**
     * Returns false and clears the sub-POI list when the destination is home or company, and true
     * otherwise.
     */
    public final boolean isEndPoiHomeOrCompany() {
        boolean ret = isHome(endPoiInfo) || isCompany(endPoiInfo);
        if (ret) {
            TLog.d(TAG, "endPoi is home or Company!");
            view.showSubPoiList(null);
            return false;
        }
        return true;
    }

    /**
     * An empty or null sub-node list always gives false, whatever the category.
     */
    public final boolean isSupportedDestinationCategory(int categoryId, ArrayList<DestinationNode> subNodes) {
        if (subNodes == null || subNodes.isEmpty()) {
            return false;
        }
        return ViaPoiConverter.isAirport(categoryId) || ViaPoiConverter.isRailwayStation(categoryId)
                || ViaPoiConverter.isBusStation(categoryId) || ViaPoiConverter.isHospital(categoryId)
                || ViaPoiConverter.isSchool(categoryId) || ViaPoiConverter.isScenicSpot(categoryId)
                || ViaPoiConverter.isShoppingMall(categoryId) || ViaPoiConverter.isResidential(categoryId)
                || ViaPoiConverter.isOfficeBuilding(categoryId) || ViaPoiConverter.isPark(categoryId)
                || ViaPoiConverter.isStadium(categoryId) || ViaPoiConverter.isHotel(categoryId)
                || ViaPoiConverter.isExhibitionCenter(categoryId) || ViaPoiConverter.isUniversity(categoryId)
                || ViaPoiConverter.isPort(categoryId) || ViaPoiConverter.isMarket(categoryId)
                || ViaPoiConverter.isMuseum(categoryId) || ViaPoiConverter.isIndustrialPark(categoryId);
    }

    /**
     * Refuses after a readiness failure or for a too-short route. Then the flags are set, search
     * state cleared and the trip recorded before checkGuideData opens or waits for guidance.
     */
    public void startNavi() {
        if (naviReadyFailed) {
            showNaviReadyFailToast();
            return;
        }
        view.dismissPopups();
        if (isInvalidRouteDistance()) {
            TLog.w(TAG, "startNavi isValidRouteDistance = false");
            return;
        }
        TLog.d(TAG, "startNavi");
        isNavigating = true;
        isCommute = false;
        prepareRouteChange();
        clearSearchByRouteCategory();
        addNaviHistory();
        checkGuideData();
    }

    /**
     * Counts the route's recommended vias. On a new-energy car with at least one, the tip gets
     * scene type -101 and a button redirecting to "/switchToAutoRouteCalc", which
     * handleBelmeRixAction handles; with none it gets scene type -102 and no button. Other cars
     * get a tip with only the route ID set.
     */
    public final RouteExplainTips buildNewEnergyTips(RouteVisitor routeVisitor) {
        RouteExplainTips explainTips = new RouteExplainTips();
        explainTips.routeId = routeVisitor.getRouteId();
        int viaCount = 0;
        for (RouteResultNode routeResultNode : routeVisitor.getRecommendViaList()) {
            if (routeResultNode.isRecommend()) {
                viaCount++;
            }
        }

        RouteExplainTips.ActionButton button = new RouteExplainTips.ActionButton();
        if (NewEnergyManager.getInstance().isNewEnergyCar()) {
            if (viaCount > 0) {
                button.isShow = true;
                button.text = isNewEnergyAutoMode() ? "查看" : "一键规划";
                button.redirect = "/switchToAutoRouteCalc";
                explainTips.sceneType = -101;
                explainTips.title = DashboardFeatureSwitch.getContext().getString(R.string.new_energy_tips);
                explainTips.content = "可为您规划充电路线";
                explainTips.actionBtn = button;
            } else {
                explainTips.sceneType = -102;
                explainTips.title = DashboardFeatureSwitch.getContext().getString(R.string.new_energy_tips_3);
                explainTips.content = DashboardFeatureSwitch.getContext().getString(R.string.new_energy_tips);
            }
        }

        // 是否显示关闭按钮
        explainTips.showCloseBtn = true;
        return explainTips;
    }

    /**
     * Sources that return from detail pages without changing the route, so handleReceivedBundle
     * skips the gas-station check for them.
     */
    public final boolean isPoiDetailBackSource(String backFrom) {
        return "fromBelmeRixDetail".equals(backFrom)
                || "fromPoiDetailGoBack".equals(backFrom)
                || "fromLocationStatusFragment".equals(backFrom)
                || "fromPoiDetail".equals(backFrom)
                || "fromResetDestinationBack".equals(backFrom);
    }

    public void cancelHideExplainTip() {
        mainHandler.removeCallbacks(hideExplainTipTask);
    }

    /**
     * Built once so that removeCallbacks in postHideExplainTip and cancelHideExplainTip removes
     * the same instance that was posted.
     */
    public final Runnable hideExplainTipTask = this::hideLoadingAndRefresh;

    /**
     * Reports only when the bundle holds a non-empty "reportFrom".
     */
    public final void reportRouteListEvent(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String from = bundle.getString("reportFrom");
        if (TextUtils.isEmpty(from)) {
            return;
        }

        TLog.i(TAG, "enterRouteListPageEventReport reportFrom:" + from);
        EventReporter.getInstance().report(false, "ar_navi_route_0001", "type", from);
    }

    /**
     * Refuses within ten seconds of lastCalculateTime; for example a call 9000 ms later toasts,
     * one 10000 ms later goes ahead. The request starts from the current location to routeBundle's
     * end node with the current vias, and the result returns tagged "fromRecalculate".
     */
    public void recalculateRoute(boolean isUpdateLabel) {
        view.dismissPopups();
        favoriteRouteManager.cancelRequest();
        long now = System.currentTimeMillis();
        if ((now - lastCalculateTime) < 10 * 1000) {
            view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.recalc_same_route));
            return;
        }
        calculateBundle = new Bundle();
        calculateBundle.putString("from", "fromRecalculate");
        CalculateRouteExtraBean bean = new CalculateRouteExtraBean();
        bean.setErrorMsg(DashboardFeatureSwitch.getContext().getString(R.string.recalc_fail));
        bean.setFreshRoute(isUpdateLabel);
        CommonPoiInfo endPoi = routeBundle.getParcelable("endNode");
        CommonPoiInfo startPoi = ViaPoiConverter.getCurrentLocationPoi();
        view.requestRecalculate(startPoi, endPoi, ViaPointManager.getInstance().getViaPointList(), bean);
    }

    /**
     * Only remembers the global tip, when there is one; the data is returned as it came.
     */
    public final RouteExplainInfo applyGlobalExplainTips(RouteExplainInfo routeExplainInfo) {
        RouteExplainTips gobalRouteExplainTips = ExplainTipsUtil.getGobalRouteExplainTips(routeExplainInfo);
        if (gobalRouteExplainTips != null) {
            this.explainTips = gobalRouteExplainTips;
        }

        return routeExplainInfo;
    }

    /**
     * True only when the computed level equals 3: directly when arrivalStatus is 1, otherwise from
     * the remaining energy's warning level. A route without energy data gives false.
     */
    public final boolean isPowerEnoughForArrival(String routeId) {
        EnergyConsumeInfo energyConsumeInfo = getEnergyConsumeInfo(routeId);
        int energyPowerStatic = -1;
        if (energyConsumeInfo != null) {
            if (energyConsumeInfo.arrivalStatus == 1) {
                energyPowerStatic = 3;
            } else {
                double remainEnergy = NewEnergyManager.getInstance().getRemainPercent(energyConsumeInfo.remainEnergy);
                energyPowerStatic = NewEnergyManager.PowerLevel.getWarningStatus((int) remainEnergy);
            }

            TLog.d(TAG, "getNewEnergyPowerStatic energyConsumeInfo.arrivalStatus " + energyConsumeInfo.arrivalStatus);
        }

        if (energyPowerStatic != 3) {
            return false;
        }
        return true;
    }

    public void triggerRouteCalculate(Bundle bundle) {
        calculateRoute(bundle, false);
    }

    /**
     * Never returns null.
     */
    public Bundle getCalculateBundle() {
        return calculateBundle != null ? calculateBundle : new Bundle();
    }

    public boolean isNewEnergyEnabled() {
        boolean isNewEnergy = NewEnergyManager.getInstance().isNewEnergyCar();
        return isNewEnergy;
    }

    /**
     * The "from" tag tells later handlers whether this was a semi-to-auto switch. A missing start
     * node becomes the current location only when the request comes from the travel-plan detail
     * page.
     */
    public void calculateRoute(Bundle bundle, boolean needSemiToAuto) {
        needRouteRefresh = true;
        calculateBundle = new Bundle();
        if (needSemiToAuto) {
            calculateBundle.putString("from", "fromSemiToAutoCalculate");
        } else {
            calculateBundle.putString("from", "fromTriggerRouteCalculate");
        }
        CommonPoiInfo startPoiInfo = bundle.getParcelable("startNode");
        if (null == startPoiInfo && "TravelPlanDetailFragment".equals(
                bundle.getString("reportFrom"))) {
            startPoiInfo = ViaPoiConverter.getCurrentLocationPoi();
        }
        CommonPoiInfo endPoiInfo = bundle.getParcelable("endNode");
        view.requestCalculateRoute(startPoiInfo, endPoiInfo, ViaPointManager.getInstance().getViaPointList());
    }

    /**
     * endPoiInfo wins when set. Otherwise a suggestion end node is converted with its building and
     * floor, and a plain PoiInfo is used as is; other types give null.
     */
    public PoiInfo getEndPoi() {
        PoiInfo endPoi = null;
        Parcelable endNode = routeBundle.getParcelable("endNode");
        if (endNode instanceof PoiInfo) {
            endPoi = (PoiInfo) endNode;
        }

        if (endNode instanceof SuggestionPoiInfo) {
            SuggestionPoiInfo sugPoi = (SuggestionPoiInfo) endNode;
            endPoi = ViaPoiConverter.toPoiInfo(sugPoi);
            IndoorInfo indoorInfo = new IndoorInfo();
            indoorInfo.buildId = sugPoi.buildingId;
            indoorInfo.floorName = sugPoi.floorName;
            endPoi.indoorInfo = indoorInfo;
        }

        if (endPoiInfo != null) {
            endPoi = endPoiInfo;
        }

        return endPoi;
    }

    /**
     * Returns the first tip for the selected route whose priority number is lower than the stored
     * global tip's, or the global tip itself. For example, with a global tip of priority 5 and
     * route tips of priority 7 then 3, the first fails and the second is returned.
     */
    public final RouteExplainTips findRouteExplainTips(RouteExplainInfo tipInfo) {
        if (tipInfo != null && tipInfo.tips != null) {
            for (RouteExplainTips routeExplainTips : tipInfo.tips) {
                if (selectedRouteId.equals(routeExplainTips.routeId)) {
                    if (this.explainTips == null ||
                            routeExplainTips.priority < this.explainTips.priority) {
                        return routeExplainTips;
                    }
                }
            }
        }
        return this.explainTips;
    }

    /**
     * Sources whose plans replace the destination or recalculate, so setRouteExplainListener2
     * fetches explain data again.
     */
    public final boolean isResetOrRecalcSource(String backFrom) {
        return "fromResetDestination".equals(backFrom) || "fromTriggerRouteCalculate".equals(backFrom)
                || "fromViaPointRecalculate".equals(backFrom);
    }

    public void refreshGasStationView() {
        String category = routeBundle.getString("searchByRouteCategory");
        tryCheckGasStationView(category);
    }

    public final boolean isRouteRecalcSource(String backFrom) {
        return "fromAddRoutePoint".equals(backFrom) || "fromRemoveRoutePoint".equals(backFrom)
                || "fromRoutePreferenceChange".equals(backFrom)
                || "fromTriggerRouteCalculate".equals(backFrom)
                || "fromRecalculate".equals(backFrom);
    }

    /**
     * With no gas-station or search markers, the category is dropped and the filter hidden.
     * Otherwise the category is stored, and the filter shows only for gas-station categories.
     */
    public final void tryCheckGasStationView(String category) {
        TLog.d(TAG, "tryCheckGasStationView category=" + category);
        if (view.getGasStationMarkers().isEmpty() && view.getSearchMarkers().isEmpty()) {
            routeBundle.remove("searchByRouteCategory");
            view.hideGasStationFilterView();
        } else {
            routeBundle.putString("searchByRouteCategory", category);
            if (isGasStationCategory(category)) {
                view.showGasStationFilterView();
            } else {
                view.hideGasStationFilterView();
            }
        }
    }

    /**
     * Needs a selected ID, a new-energy car and a plan; otherwise null.
     */
    public final EnergyConsumeInfo getEnergyConsumeInfo(String selectRouteId) {
        if (!TextUtils.isEmpty(selectRouteId)
                && isNewEnergyEnabled()
                && routePlanVisitor != null) {
            return routePlanVisitor.getEnergyConsumeInfo(selectRouteId);
        }
        return null;
    }

    public boolean isShowWeatherBtn() {
        return isOnline && showWeatherBtn;
    }

    /**
     * A missing NOA result or a non-zero stat clears the areas. Otherwise all areas are shown,
     * then the area of the selected route replaces them when one is found.
     */
    public final void updateNoaView() {
        TLog.d(TAG, "updateNOAView");
        RouteNOAInfo routeNoaInfo = this.routeNoaInfo;
        if (routeNoaInfo == null || routeNoaInfo.stat != 0) {
            view.clearNoaArea();
            return;
        }
        TLog.d(TAG, "onRouteNOAInfoUpdate => " + GsonUtils.toJson(routeNoaInfo));
        ArrayList<NodsArea> path = routeNoaInfo.areaResults;
        if (path == null) {
            return;
        }

        view.showNoaAreas(path);
        TLog.d(TAG, "onRouteNOAInfoUpdate areaResults.size() = " + path.size() + ",mSelectedRouteId = " + selectedRouteId);
        for (NodsArea nodsArea : path) {
            if (!TextUtils.isEmpty(nodsArea.routeId)) {
                if (nodsArea.routeId.equals(selectedRouteId)) {
                    view.clearNoaArea();
                    view.showNoaArea(nodsArea);
                }
            }
        }
    }

    /**
     * The update is stored first, then the view refresh is posted to the main looper.
     */
    @Override
    public void onRouteNOAInfoUpdate(RouteNOAInfo routeNOAInfo) {
        TLog.d(TAG, "onRouteNOAInfoUpdate");
        this.routeNoaInfo = routeNOAInfo;
        mainHandler.post(this::updateNoaView);
    }

    /**
     * Flattens every link's coordinates into one list, in link order; a missing line gives an
     * empty list.
     */
    public final ArrayList<GeoCoordinate> getExplainLinePoints(RouteExplainLine line) {
        ArrayList<GeoCoordinate> points = new ArrayList<>();
        if (line == null || line.line == null || line.line.isEmpty()) {
            return points;
        }

        for (RouteExplainLine.Link link : line.line) {
            points.addAll(link.coors);
        }
        return points;
    }

    /**
     * Needs a marker and endParkInfo. The marker type sets the return action: new-energy vias and
     * plain vias return as point removal, every other type as point addition with the add edit
     * mode.
     */
    public final void jumpToPoiDetail(MarkerPoiInfo markerPoiInfo) {
        if (markerPoiInfo == null || endParkInfo == null) {
            TLog.e(TAG, "jumpToPoiDetail failed, markerPoiInfo or mEndParkInfo is null,markerPoiInfo:" +
                    markerPoiInfo + " mEndParkInfo:" + endParkInfo);
            return;
        }

        PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
        String markerType = markerPoiInfo.getType();
        TLog.d(TAG, "jumpToPoiDetail poiInfo = " + poiInfo);

        Bundle bundle = (Bundle) routeBundle.clone();
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getViaPointList());
        bundle.putString("markerType", markerType);
        if ("NewEnergyAutoViaPoints".equals(markerType)) {
            bundle.putString("from", "fromRemoveRoutePoint");
            bundle.putString("editType", "none");
        } else {
            bundle.putString("from", !"Via".equals(markerType) ? "fromAddRoutePoint" : "fromRemoveRoutePoint");
            bundle.putString("editType", !"Via".equals(markerType) ? "addRoutePoint" : "none");
        }
        bundle.putString("routeId", selectedRouteId);

        bundle.putBoolean("isOnLine", isOnline);
        bundle.putParcelable("poiInfo", poiInfo);
        bundle.putBoolean("showPoiMarker", true);
        bundle.putString("searchAlongTheWayMarkerLayerId", view.getSearchAlongTheWayMarkerLayerId());
        bundle.putString("searchResultOverlayId", view.getSearchResultOverlayId());
        bundle.putString("weatherOverlayId", view.getWeatherOverlayId());
        bundle.putString("viaOverlayId", view.getViaOverlayId());
        bundle.putParcelable("endPoiParkInfo", endParkInfo);
        FragmentSourceTracker.setSourceTag("RouteListFragment");
        view.showDestinationSubPoiLayer(false);
        view.hideBelmeRixNotice();
        view.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Keeps one energy entry per route, or only the synced route's entry when one exists. It then
     * rebuilds the new-energy tips, which read the routePlanVisitor field; both callers pass that
     * same field.
     */
    public final void updateNewEnergyData(RoutePlanVisitor routePlanVisitor, String mobileSyncRouteId) {
        List<String> routeIdList = routePlanVisitor.getRouteIdList();
        energyConsumeInfos = new ArrayList<>();

        for (int i = 0; i < routeIdList.size(); i++) {
            String routeId = routeIdList.get(i);
            EnergyConsumeInfo energyConsumeInfo = routePlanVisitor.getEnergyConsumeInfo(routeId);
            TLog.d(TAG, "updateNewEnergyData routeId = " + routeId + " energyConsumeInfo=" + energyConsumeInfo);
            if (!TextUtils.isEmpty(mobileSyncRouteId) && !mobileSyncRouteId.equals(routeId)) {
                continue;
            }

            energyConsumeInfos.add(energyConsumeInfo);
        }

        newEnergyTipsInfo = getNewEnergyRouteExplainInfo();
    }

    /**
     * Builds the visible map area for landscape from fixed dimensions. The right edge also
     * reserves a map button width plus margin unless the map buttons are hidden.
     */
    public final Rect getLandscapeMapRect() {
        int screenWidth = ScreenUtils.getScreenWidth(DashboardFeatureSwitch.getContext());
        int screenHeight = ScreenUtils.getScreenHeight(DashboardFeatureSwitch.getContext());
        int card_really_margin = DashboardFeatureSwitch.getApplication().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int new_dest_marker_half_of_width = DashboardFeatureSwitch.getApplication().getResources().getDimensionPixelOffset(R.dimen.new_dest_marker_half_of_width);
        int leftMostWidth = DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        int topWidthForText = DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_178) + DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int rightMostWidthForLine = new_dest_marker_half_of_width + (view.isMapButtonHidden() ? 0 : DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.skin_common_btn_width) + card_really_margin) + card_really_margin * 2;
        int stopButtonLineHeightForRefreshBtn = DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_102) + DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int bottomHeightForCard = DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_160) + card_really_margin;
        return MapRectUtils.buildVisibleRect(screenWidth, screenHeight, leftMostWidth, rightMostWidthForLine, topWidthForText, bottomHeightForCard, stopButtonLineHeightForRefreshBtn);
    }

    public void refreshNewEnergyMarkers() {
        updateNewEnergyMarkers(false);
    }

    /**
     * An infoFlag of 0 is turned into null, so callers add only entries with data.
     */
    @Nullable
    public final LongRouteCmpInfo getLongRouteCmpInfo(RoutePlanVisitor routePlanVisitor, String routeId) {
        UgsGuideExtRes ugsGuideExtRes = routePlanVisitor.getGuideExtRes(routeId);
        LongRouteCmpInfo longRouteCmpInfo = null;
        if (ugsGuideExtRes != null
                && ugsGuideExtRes.routeInfo != null &&
                ugsGuideExtRes.routeInfo.LongRouteCmpInfo != null) {
            longRouteCmpInfo = ugsGuideExtRes.routeInfo.LongRouteCmpInfo;
            TLog.d(TAG, "getLongRouteCmpInfo LongRouteCmpInfo = " + longRouteCmpInfo);
            if (longRouteCmpInfo.infoFlag == 0) {
                longRouteCmpInfo = null;
            }
        }
        return longRouteCmpInfo;
    }

    /**
     * Skips without a selected route, for non-new-energy cars, or when the route list is not the
     * current page. The update then runs on the thread pool, not the main looper.
     */
    public void updateNewEnergyMarkers(boolean isPoiInfosExists) {
        if (TextUtils.isEmpty(selectedRouteId) || !isNewEnergyEnabled() || (view != null && !(view.getCurrentFragment() instanceof RouteListFragment))) {
            TLog.w(TAG, "updateNewEnergyMarkers, mSelectedRouteId is empty or is not electric");
            return;
        }

        ThreadPool.execute(() -> updateNewEnergyMarkers2(isPoiInfosExists));
    }

    /**
     * Waits 300 ms while a redraw is pending, so via markers are not placed before the routes are
     * drawn again.
     */
    private void updateNewEnergyMarkers2(boolean isPoiInfosExists) {
        TLog.d(TAG, "updateNewEnergyMarkers mapRouteWillReDraw = " + mapRouteWillReDraw);
        if (mapRouteWillReDraw) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // 更新显示新能源站点
        RouteDataHolder.updateNewEnergyViaPoints(ViaPointManager.getInstance().getNewEnergyViaPoints());
        if (isPoiInfosExists) {
            EnergyMarkerHelper.refreshPoiMarkers();
        }
    }

    /**
     * Markers without a MarkerPoiInfo tag, or whose tag has no POI, are skipped.
     */
    public final List<PoiInfo> getPoiInfosFromMarkers(List<Marker> markers) {
        List<PoiInfo> poiInfos = new ArrayList<>();
        if (markers == null || markers.isEmpty()) {
            return poiInfos;
        }

        for (Marker marker : markers) {
            if (marker == null || marker.getTag() == null || !(marker.getTag() instanceof MarkerPoiInfo)) {
                continue;
            }
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo.getPoiInfo() != null) {
                poiInfos.add(markerPoiInfo.getPoiInfo());
            }
        }
        return poiInfos;
    }

    /**
     * Records the tag and fetches the current plan from the route scene. The callback clones and
     * shares the plan, keeps the routes that pass isRouteChanged, collects long-route, weather and
     * charging data, updates destination, park and energy state, and posts the view update to the
     * main looper. Without a route scene nothing happens.
     */
    public final void updateRouteData(String backFrom) {
        TLog.d(TAG, "updateRouteData backFrom=" + backFrom);
        this.backFrom = backFrom;
        RouteScene routeScene = SceneManager.getInstance().getRouteScene();
        if (routeScene == null) {
            TLog.e(TAG, "updateRouteData routeScene is in other status, return");
            return;
        }
        AsyncGetResourceCallback asyncGetResourceCallback = new AsyncGetResourceCallback() {
            // Runs on the main looper. Recalculation, reset and triggered sources allow weather
            // again. directNaviType 1 keeps the weather button as it was. The guide-data listener
            // is registered again so later readiness refreshes this list.
            private void applyRouteResult(String backFrom
                    , List<LongRouteCmpInfo> longRouteCmpInfoList, ArrayList<RouteVisitor> routeList, boolean isToOfflineRoute) {
                if ("fromRecalculate".equals(backFrom) || "fromResetDestination".equals(backFrom)
                        || "fromTriggerRouteCalculate".equals(backFrom)) {
                    setNeedSearchWeather(true);
                }
                view.setRouteEnergyInfo(isOnline, energyConsumeInfos);
                view.updateLongRouteCmpInfo(longRouteCmpInfoList);
                view.showRouteList(routeList, false);
                if (routeBundle != null) {
                    int naviType = routeBundle.getInt("directNaviType", 0);
                    if (naviType != 1) {
                        view.setWeatherBtnVisible(isShowWeatherBtn());
                    }
                } else {
                    view.setWeatherBtnVisible(isShowWeatherBtn());
                }

                showScaleLevel();

                view.refreshRouteExplainView();
                if (isTrafficPanelEnabled) {
                    view.showTrafficPanelDelayed(8000);
                }
                mainHandler.post(() -> {
                    notifyRouteUpdated(isToOfflineRoute, backFrom);
                });
                sceneMap.getRouteSceneController().registerOnRouteGuideDataChangedListener(routeGuideDataListener);
                // 路线规划完成后根据算路结果更新能耗、充电站信息
                handleNewEnergyMarker();
            }

            // No back-from toast after a switch to an offline plan, since that case already
            // toasted.
            private void notifyRouteUpdated(boolean isToOfflineRoute, String backFrom) {
                refreshRouteList();
                if (!isToOfflineRoute) {
                    showBackFromToast(backFrom);
                }
            }

            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                if (ret == null) {
                    TLog.w(TAG, "updateRouteData ret == null");
                    return;
                }
                if (resourceVisitor == null) {
                    TLog.w(TAG, "updateRouteData resourceVisitor == null");
                    return;
                }
                RoutePlanVisitor planVisitor = resourceVisitor.getCurrentRoutePlan();
                if (planVisitor == null) {
                    TLog.w(TAG, "updateRouteData error routePlanVisitor is null");
                    return;
                }

                // The scene's plan is cloned so this page owns a copy the scene cannot change
                // under it.
                routePlanVisitor = planVisitor.clone();
                if (routePlanVisitor == null) {
                    TLog.w(TAG, "updateRouteData error planVisitor is null");
                    return;
                }

                RouteDataHolder.setRoutePlan(routePlanVisitor);

                updateIndoorInfo(resourceVisitor);
                isOnline = routePlanVisitor.isOnline();
                FloatingWindowManager.getInstance().setOnline(isOnline);
                boolean isToOfflineRoute = false;
                // needRouteRefresh limits the offline toast to results of requests that expected a
                // new plan.
                if (!isOnline && needRouteRefresh) {
                    isToOfflineRoute = true;
                    view.showToast(DashboardFeatureSwitch.getContext().getString(R.string.switch_to_offline_route));
                }

                List<String> routeIdList = routePlanVisitor.getRouteIdList();
                if (routeIdList == null || routeIdList.isEmpty()) {
                    TLog.w(TAG, "updateRouteData routeIdList is empty");
                    return;
                }

                ArrayList<RouteVisitor> routeList = new ArrayList<>();
                List<LongRouteCmpInfo> longRouteCmpInfoList = new ArrayList<>();
                if (isNewEnergyEnabled()) {
                    recommendChargingStations = new ArrayList<>();

                }
                handleFavoriteSync(routePlanVisitor, routeIdList);
                String mobileSyncRouteId = getMobileSyncRouteId(routePlanVisitor);
                handleMobileSyncResult(mobileSyncRouteId);

                // Reset before the loop so the button shows only when some route of this plan
                // qualifies.
                showWeatherBtn = false;
                for (int i = 0; i < routeIdList.size(); i++) {
                    String routeId = routeIdList.get(i);
                    //如果是手机同步的路线 必须加上
                    if (isRouteChanged(routeId, mobileSyncRouteId)) {
                        continue;
                    }

                    RouteVisitor route = routePlanVisitor.getRoute(routeId);
                    TLog.d(TAG, "updateRouteData routeId = " + routeId);
                    if (route == null) {
                        continue;
                    }
                    routeList.add(route);
                    LongRouteCmpInfo longRouteCmpInfo = getLongRouteCmpInfo(routePlanVisitor, routeId);
                    if (longRouteCmpInfo != null) {
                        longRouteCmpInfoList.add(longRouteCmpInfo);
                    }

                    // 显示气象出行选项: 跨城且里程>100km
                    boolean showWeatherByRouteLength = adjustWeatherDisplayEnable(route);
                    // 多路线时只要有一条路线满足显示条件，就显示气象出行选项
                    showWeatherBtn = showWeatherBtn || showWeatherByRouteLength;
                    if (null != recommendChargingStations && isNewEnergyEnabled()) {
                        recommendChargingStations.addAll(route.getRecommendViaList());
                    }
                    // Cleared once a route is kept, so a later plan does not repeat the offline
                    // toast unless a new request sets it again.
                    needRouteRefresh = false;
                }

                DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
                if (destinationInfo == null) {
                    return;
                }

                // Set before the destination work below, so setDestination redraws the name for
                // this plan.
                needSetDestination = true;
                updateNewEnergyData(routePlanVisitor, mobileSyncRouteId);
                TLog.i(TAG, "updateRouteData mShowWeatherBtn: " + showWeatherBtn);

                showExplainRegion(destinationInfo.getArea());

                updateDestinationInfo(destinationInfo);
                // When no park content is shown, the superclass's sub-POI state is cleared and the
                // plain destination marker drawn.
                boolean isEndPoiParkInfo = checkEndParkInfo(destinationInfo);

                if (!isEndPoiParkInfo) {
                    RouteListPresenter.super.clearSubPoiInfo();
                    refreshDestinationMarker(endPoiInfo);
                }
                if (!routeList.isEmpty()) {
                    viaEtaInfoList = getViaEtaInfoList(routeList.get(0));
                }

                // After onDestroy the view update is not posted.
                if (!isDestroyed.get()) {
                    boolean finalIsToOfflineRoute = isToOfflineRoute;
                    mainHandler.post(() -> {
                        applyRouteResult(backFrom, longRouteCmpInfoList, routeList, finalIsToOfflineRoute);
                    });
                } else {
                    TLog.w(TAG, "onRouteSync:mHandler=null,do nothing");
                }
            }
        };

        routeScene.asyncGetResource(asyncGetResourceCallback);
    }

    /**
     * Returns the last route flagged as phone-synced, or "" when none is, so for flags on r1 and
     * r3 the result is r3.
     */
    public String getMobileSyncRouteId(RoutePlanVisitor routePlanVisitor) {
        TLog.d(TAG, "getMobileSyncRouteId " + isMobileSync);
        String ret = "";
        for (String routeId : routePlanVisitor.getRouteIdList()) {
            RouteVisitor route = routePlanVisitor.getRoute(routeId);
            if (route == null) {
                continue;
            }
            TLog.d(TAG, "syncRouteId=" + routeId + " " + route.getMobileSync());
            if (route.getMobileSync()) {
                ret = routeId;
            }
        }
        return ret;
    }

    /**
     * True for a new-energy car that is not in the semi-auto charging scene.
     */
    public boolean isNewEnergyAutoMode() {
        boolean isNewEnergy = NewEnergyManager.getInstance().isNewEnergyCar();
        boolean isSemiAutoScene = ChargeModeManager.getInstance().isSemiAutoScene();
        return isNewEnergy && !isSemiAutoScene;
    }

    /**
     * Unlike handleRemoveRoutePoint, needRouteRefresh is cleared, so this reload never shows the
     * offline toast.
     */
    public void updateRouteDataAfterRemovePoint(CommonPoiInfo info) {
        if (info == null) {
            TLog.d(TAG, "updateRouteDataAfterRemovePoint 无效途经点，return, viaPoint = null");
            return;
        }
        prepareRouteChange();
        clearSearchByRouteCategory();
        needSetDestination = true;
        view.clearRouteLines();
        needRouteRefresh = false;
        updateRouteData("fromRemoveRoutePoint");
    }

    /**
     * Builds one tip per route for which isPowerEnoughForArrival is true. It returns null for
     * other cars or when no route qualifies, which lets showCurrentRouteExplainTip fall back to
     * server tips.
     */
    public final RouteExplainInfo getNewEnergyRouteExplainInfo() {
        if (!isNewEnergyEnabled()) {
            return null;
        }

        List<String> routeIds = routePlanVisitor.getRouteIdList();
        if (routeIds == null || routeIds.isEmpty()) {
            TLog.w(TAG, "getNewEnergyRouteExplainInfo routeIds is empty");
            return null;
        }

        ArrayList<RouteExplainTips> tips = new ArrayList<>();
        for (String routeId : routeIds) {
            RouteVisitor routeItem = routePlanVisitor.getRoute(routeId);
            if (routeItem != null && isPowerEnoughForArrival(routeId)) {
                RouteExplainTips explainTips = buildNewEnergyTips(routeItem);
                tips.add(explainTips);
            }
        }

        TLog.d(TAG, "getNewEnergyRouteExplainInfo tips = " + tips.size());
        if (!tips.isEmpty()) {
            RouteExplainInfo routeExplainInfo = new RouteExplainInfo();
            routeExplainInfo.tips = tips;
            return routeExplainInfo;
        }
        return null;
    }

    /**
     * Only the first flag of the returned array is used.
     */
    public final void updateRouteFavoriteStatus(RouteVisitor route) {
        boolean[] result = favoriteRouteManager.queryFavoriteStatus(route);
        view.setFavoriteStatus(result[0]);
        TLog.d(TAG, "updateRouteFavoriteStatus: routeId=" + route.getRouteId()
                + ", isFavorite=" + result[0]);
    }

    /**
     * Builds the visible map area for portrait. The top reserves the notice height (a fixed
     * dimension when it is hidden), a margin and an offset. With the bottom panel shown, the
     * current-location icon offset is added to the top inset; otherwise it goes into the last
     * argument with four margins.
     */
    public final Rect getPortraitMapRect() {
        int screenWidth = ScreenUtils.getScreenWidth(DashboardFeatureSwitch.getContext());
        int screenHeight = ScreenUtils.getScreenHeight(DashboardFeatureSwitch.getContext());
        int mapBtnMaxHeight = DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_102);

        int card_really_margin = DashboardFeatureSwitch.getApplication().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int topOffsetOfCurrentLocationIcon = view.getCurrentLocationIconTop();
        int topOffsetOfExplainView = DashboardFeatureSwitch.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_110);
        int exPainTipsHeight = explainTipHeight == 0 ? DashboardFeatureSwitch.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_80) : explainTipHeight;
        int topWidthForText = exPainTipsHeight
                + card_really_margin
                + topOffsetOfExplainView;
        int bottomHeightForCardAndRefreshBtn = DashboardFeatureSwitch.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_160) + card_really_margin;
        int new_dest_marker_half_of_width = DashboardFeatureSwitch.getApplication().getResources().getDimensionPixelOffset(R.dimen.new_dest_marker_half_of_width);

        if (view.isBottomPanelShown()) {
            return MapRectUtils.buildVisibleRect(screenWidth, screenHeight
                    , 0, mapBtnMaxHeight + card_really_margin + new_dest_marker_half_of_width / 2
                    , topWidthForText + topOffsetOfCurrentLocationIcon
                    , bottomHeightForCardAndRefreshBtn
                    , card_really_margin * 4);
        } else {
            return MapRectUtils.buildVisibleRect(screenWidth, screenHeight
                    , 0, mapBtnMaxHeight + card_really_margin + new_dest_marker_half_of_width / 2
                    , topWidthForText
                    , bottomHeightForCardAndRefreshBtn
                    , topOffsetOfCurrentLocationIcon + card_really_margin * 4);
        }
    }

    /**
     * The opening bundle is processed only after the entry animation ends.
     */
    public void onCreateAnimationEnd() {
        TLog.d(TAG, "onCreateAnimationEnd");
        handleReceivedBundle(routeBundle);
    }

    /**
     * Clears isDestroyed so a reused presenter can post again. routeBundle is set before
     * initRouteParams and the report, which read it.
     */
    public void onCreate(Bundle bundle) {
        isDestroyed.set(false);
        if (bundle != null) {
            routeBundle = bundle;
        } else {
            routeBundle = new Bundle();
        }
        initRouteParams();
        needRouteRefresh = true;

        reportRouteListEvent(routeBundle);

        AppPerformanceConfig appPerformanceConfig = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        isHighPerformance = appPerformanceConfig != null && appPerformanceConfig.getMachinePerformanceIsHigh();
    }

    /**
     * Runs once. Listeners are dropped and pending posts removed before release. The route scene,
     * lines and search markers are torn down only when guidance was not started, since guidance
     * still uses them.
     */
    public void onDestroy() {
        if (isDestroyed.get()) {
            TLog.w(TAG, "onDestroy already destroyed, return!");
            return;
        }
        isDestroyed.set(true);
        sceneMap.getRouteSceneController().setRouteExplainListener(null, true);
        cancelHideExplainTip();
        mainHandler.removeCallbacksAndMessages(null);
        clearSearchByRouteCategory();
        view.dismissPopups();
        sceneMap.getRouteSceneController().unregisterOnRouteGuideDataChangeListener(routeGuideDataListener);
        release();
        TLog.d(TAG, "onDestroy isStartNavi=" + isNavigating);
        if (!isNavigating) {
            cancelRouteScene();
            view.clearRouteLines();
            prepareRouteChange();
            mainController.showWeatherBtnChecked(false);
            view.clearDestinationArea();
        }
        sceneMap.getRouteSceneController().setRouteNoaInfoUpdateListener(null, true);
        favoriteRouteManager.release();
        ParkInfoRepository.getInstance().clear();
        favoriteRouteManager.cancelRequest();
    }

    /**
     * The event listener is unregistered on resume, so only requests made later register it again.
     */
    @Override
    public void onViewResume() {
        super.onViewResume();
        sceneMap.getRouteSceneController().unregisterRouteEventListener(routeEventListener);
        showScaleLevel();
    }

    /**
     * markerHandler is always set in the constructor, so the check only guards against a null
     * value.
     */
    public final void updateGuideMarkers() {
        if (null != markerHandler) {
            markerHandler.updateEndPoi(endPoiInfo);
        }
    }

    // 获取路线限行geo的路口点序列
    public final List<List<GeoCoordinate>> getRouteLimitGeoList() {
        // For each limit range of the selected route it builds a polyline: the start position, the
        // shape points strictly between the start and end indexes, then the end position when not
        // already present. For example, start index 3, end index 6 and 10 shape points give start,
        // point 4, point 5, end. When the end index is past the last shape point, only start and
        // end are used.
        if (routePlanVisitor == null || routePlanVisitor.getRoute(selectedRouteId) == null) {
            TLog.w(TAG, "getRouteLimiteGeoList error:route = null");
            return null;
        }
        ArrayList<LimitRange> limitRangeList = routePlanVisitor.getRoute(selectedRouteId).getLimitRangeList();
        if (limitRangeList == null || limitRangeList.isEmpty()) {
            return null;
        }
        List<List<GeoCoordinate>> mRouteLimiteGeoList = new ArrayList<>();
        ArrayList<GeoCoordinate> shapePoints = routePlanVisitor.getRoute(selectedRouteId).getShapePoints();
        if (shapePoints == null || shapePoints.isEmpty()) {
            return mRouteLimiteGeoList;
        }
        for (int i = 0; i < limitRangeList.size(); i++) {
            LimitRange limitRange = limitRangeList.get(i);
            if (limitRange == null) {
                continue;
            }
            int startIndex = limitRange.getStart().getCoorStart();
            int endIndex = limitRange.getEnd().getCoorStart();
            RoutePos startPoi = limitRange.getStart();
            List<GeoCoordinate> subRouteLimtieLocationList = new ArrayList<>();
            subRouteLimtieLocationList.add(0, startPoi);
            for (int j = startIndex + 1; j < endIndex && endIndex <= shapePoints.size() - 1; j++) {
                subRouteLimtieLocationList.add(subRouteLimtieLocationList.size(), shapePoints.get(j));
            }
            RoutePos endPoi = limitRange.getEnd();
            if (!subRouteLimtieLocationList.contains(endPoi)) {
                subRouteLimtieLocationList.add(subRouteLimtieLocationList.size(), endPoi);
            }
            mRouteLimiteGeoList.add(subRouteLimtieLocationList);
        }
        return mRouteLimiteGeoList;
    }


    /**
     * Returns the route's ETA list as is, or null for a null route.
     */
    public final ArrayList<ViaRemainInfo> getViaEtaInfoList(RouteVisitor currentRoute) {
        if (currentRoute == null) {
            return null;
        }
        ArrayList<ViaRemainInfo> viaEtaInfoList = currentRoute.getViaEtaInfoList();
        TLog.d(TAG, "getViaEtaInfoList viaEtaInfoList  = " + viaEtaInfoList);
        return viaEtaInfoList;
    }

    /**
     * Dispatches on the marker type: weather markers are selected, sub-POIs open the sub-POI
     * handler, new-energy vias and other POIs open the detail page, and the destination opens its
     * detail. Markers without a MarkerPoiInfo tag are ignored.
     */
    public void onMarkerClick(Marker marker, float anchorX, float anchorY) {
        if (!(marker.getTag() instanceof MarkerPoiInfo)) {
            return;
        }
        MarkerPoiInfo mMarkerPoiInfo = (MarkerPoiInfo) marker.getTag();
        String type = mMarkerPoiInfo.getType();
        if ("Weather".equals(type)) {
            view.selectWeatherMarker(marker);
        } else if ("firstLevelPoi".equals(type)
                || "secondLevelPoi".equals(type)) {
            onSubPoiClick(mMarkerPoiInfo.getPoiInfo(), mMarkerPoiInfo.getIndex());
        } else if ("NewEnergyAutoViaPoints".equals(type)) {
            onNewEnergyViaPointClick(mMarkerPoiInfo, marker);
        } else if ("Destination".equals(type)) {
            onDestinationClick();
        } else {
            onPoiMarkerClick(mMarkerPoiInfo, marker);
        }
    }

    /**
     * Clears the navigation flag so a later onDestroy releases the route scene. The page is popped
     * back to the park target when one is stored, to the entry page after a recommended-park or
     * received-POI open, and by one step otherwise.
     */
    public void goBack() {
        TLog.d(TAG, "goBack");
        isNavigating = false;
        mainController.exitRouteListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("restoreMapSetting", true);
        bundle.putBoolean("reshowMarker", true);
        if (!TextUtils.isEmpty(ParkInfoRepository.getInstance().getBackTargetName())) {
            view.popBackToLastById(ParkInfoRepository.getInstance().getBackTargetId(), bundle);
            ParkInfoRepository.getInstance().clear();
        } else if (isFromRecommendPark || isFromPoiReceived) {
            view.popBackViewToTag("EntryFragment", bundle);
        } else {
            view.popBackView(bundle);
        }

    }

    /**
     * Opens the same detail page as other POIs, then lets the energy helper react to the clicked
     * marker.
     */
    public final void onNewEnergyViaPointClick(MarkerPoiInfo mMarkerPoiInfo, Marker marker) {
        TLog.d(TAG, "onNewEnergyViaPointClick 点击进入详情");
        jumpToPoiDetail(mMarkerPoiInfo);
        EnergyMarkerHelper.onViaMarkerClick(marker);
    }
}
