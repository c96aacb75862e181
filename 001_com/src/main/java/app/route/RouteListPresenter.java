/*
 * Drives the route-list screen: it keeps the page's argument Bundle, the chosen route id and a
 * cloned route plan, and turns view events into map, search and navigation actions. onCreate must
 * run before anything that reads the Bundle; onCreateAnimationEnd then passes that Bundle to
 * handleReceivedBundle, which dispatches on its from tag and most often ends in
 * handleSyncFailedOrRefresh. That method fetches the plan from the route scene, filters and shows
 * the routes, and posts view work to a main-looper Handler. Starting navigation records history
 * and then waits on a guide-data listener before opening the guidance page; onDestroy tears down
 * once per onCreate.
 */
package app.route;

import screen.SplitScreenHelper;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mapview.MapState;

import app.navi.view.RouteCalculateModel;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.navihistory.NaviHistoryModel;
import com.tencent.navibiz.history.navihistory.NaviHistoryStore;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.precise.RouteListSearchPoiPresenter;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.NodsArea;
import com.tencent.pangu.mapbase.RouteExplainDetail;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.AiResp;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.UgsGuideExtRes;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.CarRouteExt;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.common.BoundingBox;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.MainMapStyleController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.energy.NewEnergyController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.noa.NoaController;

import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.MapUtils;
import app.util.PoiUtils2;
import app.util.SearchResultFormatter;

import app.favorite.FavoriteModel;

import navi.biz.NaviEventManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import search.SearchPageBackStack;

import app.navi.guide.NaviSceneManager;

import app.device3.ScreenAdapter2;

import app.display.DisplayUtil;

import app.navi.energy.ViaPointManager;

import app.newenergy.route.RouteCalcModeManager;

import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;

import velsatix.VelsaTixRepository;

import cydetec.PassCheckActionHandler;

import selvofen.EnergySettings;
import selvofen.EnergySettingsImpl;

import app.vellavik.ParkSelectListener;

import app.elnenia.ElneNiaHelper;

import app.route.limit.ViewLimitRulesHandler;

import poi.history.PoiDetailHistoryModel;
import poi.history.PoiHistoryStore;

import search3.SearchModel;
import search3.SearchService2;

/**
 * Implements ParkSelectListener: onParkSelected forwards to onParkAction with the parking-entry
 * marker tips as title, and onPoiSelected opens a POI detail page. routePlanVisitor,
 * needSetDestination, loadingDialogShown and naviReadyFailed are volatile, and checkGuideData and
 * setDestination are synchronized, because they are touched from view events, search and route
 * callbacks and main-handler posts alike.
 */
public class RouteListPresenter implements ParkSelectListener {

    private static final String TAG = "RouteListPresenter";
    /**
     * Page arguments, assigned in onCreate (an empty Bundle when none were given). Many methods
     * read and rewrite keys such as endNode, from, searchByRouteCategory and naviHistoryID in
     * place, so it also carries state between steps. Methods that dereference it, such as
     * handleFragmentResume, expect onCreate to have run.
     */
    private Bundle bundle;
    public RouteSceneView view;
    private final RouteListSearchPoiPresenter searchPoiPresenter;
    /**
     * Set true on create, in calculateRoute and when a point or destination changes; onRouteSync
     * clears it once a route is added. While true, an offline plan triggers the switch-to-offline
     * toast, which in turn suppresses the later route-changed toast.
     */
    private boolean needRefresh;
    /**
     * The first onRouteSelect with a new id skips hideLoading3; every later one calls it.
     */
    private boolean firstRouteSelect = true;
    /**
     * Copied from the plan's isOnline in onRouteSync and nowhere else. Offline disables route
     * searches, commute, charging routes and weather, and the value is passed to detail pages as
     * isOnLine.
     */
    private boolean online;
    /**
     * Set by startNavi and startCommute, cleared by goBack and by closing the loading dialog.
     * While true, onDestroy and releaseNewEnergy keep the route scene, destination polygon and
     * via-point arrival listener, and searchByRoute drops its results.
     */
    public boolean naviStarted = false;
    private boolean commute = false;

    /**
     * 高级导航
     */
    private int explainTipHeight;
    private final AtomicBoolean destroyed;
    /**
     * True while the map is framed on a road-closure section; showRouteAndPoiVisibleMapRect then
     * reuses closureBoundingBox instead of framing all routes.
     */
    private boolean viewingClosureSection;
    /**
     * Route the page currently works with; set by onRouteSelect and, while still empty, by
     * handleRouteExplainTipData to the plan's first id. selectedRouteId is written only by
     * onRouteSelect, so the two can differ.
     */
    private String routeId = "";
    private ArrayList<ViaRemainInfo> viaEtaInfoList;
    /**
     * Snapshot of view.getRouteCount() taken in loadPreferenceState; checkRoutePreferencesChanged
     * compares the current count with it to decide whether to recalculate.
     */
    private int preferencesType;
    private String from;
    private FavoriteModel favoriteManager;

    /**
     * Last closure bound reported for an id that is in the plan's exp route id list; reused when
     * reframing while viewingClosureSection is set.
     */
    private BoundingBox closureBoundingBox;
    /**
     * Refilled from the plan by each addClosureRoutes call and passed to view.showRouteLabels when
     * guidance opens.
     */
    private final ArrayList<String> closureRouteIdList;

    // 路线偏好设置
    private boolean avoidLimitArea;
    private String carPlate;
    // 长途助手
    private boolean elneNiaPanelShown = false;
    private int powerType = 0;
    private boolean weatherAvailable = false;

    // 移动端同步行程
    private boolean mobileSync = false;
    /**
     * Set true after a point change and after each route fetch that has destination info;
     * setDestination consumes it, and selecting any route other than position 0 clears it. Also
     * passed to view.zoomToBounds.
     */
    private volatile boolean needSetDestination;
    /**
     * One-shot flag from the isCalculateFavoriteRoute argument; handleFavoriteRouteRecall clears
     * it on its first call, so the favourite match runs for one fetch only.
     */
    private boolean calculateFavoriteRoute = false;

    //childComponent
    private final NaviSettingModel settingModel;
    private final SceneMap sceneMap;
    private final EnergySettings energySettings;
    private final NaviHistoryStore navHistoryManager;
    private final PoiHistoryStore historyRecorder;
    private final SearchService2 searchService;
    private final PassCheckActionHandler passCheckHandler;

    /**
     * Tag of the last handleSyncFailedOrRefresh call; shouldShowPreferBrandToast only shows its
     * toast when this is fromSemiToAutoCalculate. handleReceivedBundle uses a local of the same
     * name, not this field.
     */
    private String backFrom;

    /**
     * Main-looper Handler for view work posted from route callbacks and for the delayed tip hide;
     * onDestroy removes all its callbacks and messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 10000 ms after an auto-hiding explain tip is shown (scheduleNaviReadyTimeout) and
     * removed by cancelNaviReadyTimeout.
     */
    private final Runnable refreshRunnable = RouteListPresenter.this::hideExplainTip;

    /**
     * Replaced with a clone of the scene's current plan by onRouteSync and onNavReady, and null
     * until the first fetch. Readers that must not see it change mid-use copy it to a local first,
     * as changeFavoriteStatus and isInvalidRouteDistance do.
     */
    private volatile RoutePlanVisitor routePlanVisitor;
    /**
     * True while the loading dialog from waitNavReady is up; onNavReady then opens guidance
     * instead of refreshing the list, and closing the dialog clears it together with naviStarted.
     */
    private volatile boolean loadingDialogShown = false;
    private final ViewLimitRulesHandler limitRuleHandler;
    /**
     * Set by onNavReadyFail and cleared by onRouteCalculateSuccess and by an onNavReady that
     * carries resources; while set, startNavi and startCommute only show the network toast.
     */
    private volatile boolean naviReadyFailed = false;
    /**
     * Taken from app_performance_config in onCreate and forced false by initLowPerformanceMode;
     * passed to view.zoomToBounds when framing routes.
     */
    private boolean highPerformance;
    private final MainNaviViewApi mainNaviView;
    private String selectedRouteId;
    private final RouteEventListener routeEventListener;
    /**
     * Read once in the constructor; when true, afterRouteLoaded calls view.setRouteTab(8000) after
     * each route fetch.
     */
    private final boolean startNaviBtnCountdownAnimEnabled;

    /**
     * Written only by handleFromIndoorBack; recalculateWithRequest refuses a new recalculation
     * within 10000 ms of it. It starts at 0, so a recalculation before any indoor-back handling
     * passes the check.
     */
    private long lastRecalcTime;
    /**
     * Both this and fromPoiReceived are derived from the from argument in loadPreferenceState;
     * either one sends goBack to EntryFragment instead of a plain pop.
     */
    private boolean fromParkView;
    private boolean fromPoiReceived;
    /**
     * Read from isSupportOneMapCap in the arguments; setSupportOneMapCap(false) also removes that
     * key from the Bundle.
     */
    private boolean supportOneMapCap;
    private boolean fromSearchDetailPage;

    /**
     * Reads new_energy_config on every call, and a missing config counts as not motorcycle.
     * checkMobileSyncType compares this with the type of the synced route.
     */
    public static boolean isMotorcycleConfig() {
        NewSelvoFenInfo config = (NewSelvoFenInfo) EasyConfigHelper.getConfig("new_energy_config", NewSelvoFenInfo.class);
        return config != null && config.isMotor();
    }

    private void hideExplainTip() {
        view.hideRouteExplain();
    }

    private final IDialogCloseCallback closeDialogCallback = this::onDialogClosed;

    /**
     * Runs through closeDialogCallback when the waitNavReady dialog closes: a new waitNavReady is
     * allowed again and the navigation start is cancelled. The guide-data listener stays
     * registered, so a later onNavReady takes the list-refresh branch rather than opening
     * guidance.
     */
    private void onDialogClosed() {
        TLog.d(TAG, "onDialogClosed");
        loadingDialogShown = false;
        naviStarted = false;
    }


    /**
     * Creates the child helpers, then initialises the weather, destination, NOA and new-energy
     * controllers and hooks their callbacks. noaCallback and newEnergyCallback are declared
     * further down, but Java runs field initialisers before this body, so they are already set
     * here. The via-point arrival listener installed last is removed in releaseNewEnergy only when
     * navigation did not start.
     */
    public RouteListPresenter(RouteSceneView view, MainNaviViewApi mainNaviView, SceneMap sceneMap){
        destroyed = new AtomicBoolean(false);
        this.view = view;
        searchPoiPresenter = new RouteListSearchPoiPresenter(view, sceneMap);
        searchPoiPresenter.setRouteCallback(this);
        this.sceneMap = sceneMap;
        this.closureRouteIdList = new ArrayList<>();
        this.settingModel = new SettingModel();
        this.energySettings = new EnergySettingsImpl();
        this.navHistoryManager = new NaviHistoryModel();
        this.historyRecorder = new PoiDetailHistoryModel();
        this.searchService = new SearchModel();
        this.passCheckHandler = new PassCheckActionHandler(view, settingModel);
        this.limitRuleHandler = new ViewLimitRulesHandler(view, mainNaviView, searchService, sceneMap);
        this.mainNaviView = mainNaviView;
        this.favoriteManager = FavoriteModel.getInstance();
        this.routeEventListener = new RouteExplainEventListener(this);
        this.startNaviBtnCountdownAnimEnabled = SettingManager.NaviSettings.isStartNaviBtnCountdownAnimEnabled();
        sceneMap.getWeatherController().init();
        sceneMap.getDestinationSceneController().init();
        sceneMap.getNoaController().init();
        sceneMap.getNoaController().setCallback(noaCallback);
        sceneMap.getNewEnergyController().init(NewEnergyManager.getInstance().getNewSelvoFenInfo());
        sceneMap.getNewEnergyController().setCallback(newEnergyCallback);
        ViaPointManager.getInstance().setOnViaPointArrivalListener(sceneMap.getNewEnergyController()::onChargeableViaPointArrived);
    }

    /**
     * Called on resume: reapplies preferences to the view, drops an editType left by a detail
     * page, picks the scale view for the current layout, re-enters the route scene and re-allows
     * extreme-weather markers. Requires onCreate to have set the Bundle.
     */
    public void handleFragmentResume(){
        TLog.d(TAG, "handleFragmentResume");
        resetRouteView();
        bundle.remove("editType");
        updateScaleLevelView();
        sceneMap.getRouteSceneController().setRouteScene();
        sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(true);
    }

    /**
     * Handles a route chosen in the list. A null route returns; one with an empty or
     * already-selected id only redraws the view. A new id becomes routeId and selectedRouteId and
     * is pushed to the energy and scene controllers; if the scene accepts it, via points, markers,
     * explain tip, map framing and along-route search are updated in that order.
     */
    public void onRouteSelect(int position, RouteVisitor route){
        if (route == null) {
            TLog.w(TAG, "onRouteSelect route = null");
            return;
        }

        final String newRouteId = route.getRouteId();
        // Same-id path: the scene is not reselected; buttons, favourite state and explain tip are
        // redrawn from the current data.
        if (TextUtils.isEmpty(newRouteId) || newRouteId.equals(selectedRouteId)) {
            TLog.w(TAG, "onRouteSelect empty route id, or same mCurrentRouteId = " + selectedRouteId + ",route.getRouteId() = " + route.getRouteId());
            view.selectRoute(route);
            view.setRouteButtonsVisible(isSupplementRouteNavi(route), viewingClosureSection);
            // Closure viewing survives only on a route whose supplement nav status is 2; switching
            // to a route without supplement info sets it false.
            viewingClosureSection = isSupplementRouteNavi(route) && viewingClosureSection;
            view.setSearchEnabled(favoriteManager.isRouteFavorited());
            showCurrentRouteExplainTip(sceneMap.getExplainController().getRouteExplainInfo());

            return;
        }

        // Pending favourite cancellations are flushed before the selection changes.
        favoriteManager.flushPendingCancel();

        if (firstRouteSelect) {
            firstRouteSelect = false;
        } else {
            view.hideLoading3();
        }

        viaEtaInfoList = route.getViaEtaInfoList();
        TLog.d(TAG, "onRouteSelect viaEtaInfoList = " + viaEtaInfoList);

        if (TextUtils.isEmpty(route.getRouteId())) {
            return;
        }
        selectedRouteId = routeId = route.getRouteId();
        updateRouteFavoriteStatus(route);
        if (sceneMap.getNewEnergyController() != null) {
            sceneMap.getNewEnergyController().setCurrentRouteId(routeId);
        }

        TLog.i(TAG, "onRouteSelect new position = " + position + ",routeId = " + routeId);

        // If the scene rejects the id, nothing further is updated, while routeId and
        // selectedRouteId keep the new value set above.
        if (!sceneMap.getRouteSceneController().selectRoute(routeId)) {
            return;
        }

        // The category comes from searchByRouteCategory in the Bundle, but a checked weather
        // button with weather available replaces it with the weather category. Any non-empty
        // category runs searchByRoute below instead of the via-point refresh.
        String category = bundle.getString("searchByRouteCategory");
        if (isWeatherAvailable() && view.isWeatherChecked()) {
            category = "天气";
        }
        boolean searchPois = !TextUtils.isEmpty(category);

        if (sceneMap.getNewEnergyController() != null) {
            sceneMap.getNewEnergyController().setViaRemainInfos(viaEtaInfoList);
        }
        ViaPointManager.getInstance().updateViaPoints(routePlanVisitor, routeId, viaEtaInfoList);
        updateNewEnergyMarkers2(searchPois);
        showCurrentRouteExplainTip(sceneMap.getExplainController().getRouteExplainInfo());
        NaviEventManager.getInstance().notifySelectRoute(routeId);
        view.selectRoute(route);
        view.setRouteButtonsVisible(isSupplementRouteNavi(route), viewingClosureSection);
        viewingClosureSection = isSupplementRouteNavi(route) && viewingClosureSection;

        // Selecting any route but the first cancels a pending setDestination.
        if (position != 0) {
            needSetDestination = false;
        }

        // Reframes all routes plus the destination, passing fromSearch true to zoomToBounds.
        showRouteAndPoiVisibleMapRect(null, true);
        bundle.putString("routeId", routeId);

        if (searchPois) {
            searchByRoute(category, routeId, false);
        } else {
            // 自动选中路线时，需要判断是否天气有极端天气，如果有极端天气才要自动搜索极端天气
            if (sceneMap.getWeatherController().shouldShowExtremeWeatherMarker() && isWeatherAvailable()) {
                searchByRoute("天气", routeId, true);
            }
            // Without a category search, the charge via points are shown and the detail history
            // saved.
            refreshViaPoints();
        }

        // Only after a semi-to-auto recalculation on new energy: shows the navi_no_prefer_brand
        // toast when shouldShowPreferBrandToast finds a recommended station without a preferred
        // brand.
        if(shouldShowPreferBrandToast(selectedRouteId)){
            view.showToast(AppUtils2.getAppContext().getString(R.string.navi_no_prefer_brand));
        }

        updateNewEnergyMarkers3();
        sceneMap.getNoaController().updateNoaInfo();
    }

    /**
     * Dismisses the mini-app notice and stops receiving explain events, undoing the register calls
     * made before detail requests.
     */
    public void onDestroyView() {
        searchPoiPresenter.dismissMiniAppNotice();

        sceneMap.getRouteSceneController().unregisterRouteEventListener(routeEventListener);
        updateScaleLevelView();
    }

    public boolean isNaviStarted() {
        return naviStarted;
    }

    private void showToastById(int resId) {
        if (view != null) {
            view.showToast(AppUtils2.getAppContext().getString(resId));
        }
    }

    /**
     * Opens the POI detail page for a POI picked from search results, clearing the selected
     * weather marker first. The page gets the active via points and from set to
     * fromResetDestination, the tag handleReceivedBundle maps to handleFromResetDestination;
     * walking distance and time are added only for a parking POI with both values above 0.
     */
    @Override
    public void onPoiSelected(PoiInfo poiInfo) {
        sceneMap.getWeatherController().selectNormalWeatherMarker(null);
        view.showPoiDetail(poiInfo);
        Bundle poiDetailBundle = new Bundle();
        poiDetailBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
        poiDetailBundle.putString("viaOverlayId", view.getRouteSummary());
        poiDetailBundle.putString("from", "fromResetDestination");
        poiDetailBundle.putParcelable("poiInfo", poiInfo);
        poiDetailBundle.putBoolean("showPoiMarker", false);

        if (poiInfo != null && poiInfo.getRichInfo() != null && poiInfo.getRichInfo().parkRich != null && poiInfo.getDeltaDist() > 0 && poiInfo.getDeltaTime() > 0) {
            poiDetailBundle.putInt("parkWalkDistance", poiInfo.getDeltaDist());
            poiDetailBundle.putInt("parkWalkTime", poiInfo.getDeltaTime());
        }
        view.openFragment("PoiDetailFragment", poiDetailBundle);
    }

    /**
     * Toggles the favourite state of routeId using a local copy of the plan, so a refresh cannot
     * swap it mid-call, and returns early before the first fetch. The callback passes the busy
     * flag to setSearchEnabled and, on failure, restores it from isRouteFavorited.
     */
    public void changeFavoriteStatus() {
        RoutePlanVisitor routePlanVisitorCopy = routePlanVisitor;
        if (routePlanVisitorCopy == null) {
            TLog.e(TAG, "routePlanVisitorCopy is null");
            return;
        }

        TLog.i(TAG, "changeFavoriteStatus " + favoriteManager.getCurrentRouteFavId());

        FavoriteModel.FavoriteCallback callback = new FavoriteModel.FavoriteCallback() {
            @Override
            public void onResult(boolean success, String message) {
                ToastUtil.show(mainNaviView.getActivity(), message);
                if (!success) {
                    view.setSearchEnabled(favoriteManager.isRouteFavorited());
                }
            }

            @Override
            public void setBusy(boolean busy) {
                view.setSearchEnabled(busy);
            }
        };
        favoriteManager.changeFavoriteStatus(routeId, routePlanVisitorCopy, sceneMap, callback);
    }

    private void resetRouteView() {
        view.onPreferenceChanged();
    }

    /**
     * True while the search presenter holds sub-POI info.
     */
    public boolean isSearchPoiShown() {
        return searchPoiPresenter.hasSubExInfos();
    }


    /**
     * Shows the toast only while naviReadyFailed is set.
     */
    private void showNaviReadyFailToast() {
        TLog.d(TAG, "showNaviReadyFailToast mNaviReadyFailed = " + naviReadyFailed);
        if (view != null && naviReadyFailed) {
            view.showToast("网络不佳，请刷新路线后重新发起导航");
        }
    }

    private void resetNaviReadyFailed() {
        TLog.d(TAG, "resetNaviReadyFailed");
        naviReadyFailed = false;
    }

    /**
     * Dispatches a Bundle on its from tag. this.bundle must already be set, since from is re-read
     * from it; the incoming tag lives in the local backFrom. Bundles flagged asrNewBundle are
     * ignored here. Unknown tags, like most known ones, end in handleSyncFailedOrRefresh, and
     * every dispatched path saves the detail history afterwards.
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

        // On onCreateAnimationEnd the same Bundle is passed in, so from and backFrom match; when
        // another Bundle is passed they can differ.
        from = this.bundle.getString("from");
        String backFrom = bundle.getString("from");
        TLog.d(TAG, "handleReceivedBundle from=" + backFrom);
        if ("fromAddRoutePoint".equals(backFrom)) {
            handleFromAddPoint(bundle, backFrom);

        } else if ("fromRemoveRoutePoint".equals(backFrom)) {
            handleFromRemoveRoutePoint(backFrom);
        } else if ("fromLimitNotice".equals(backFrom)) {
            applyRoutePreference();
        } else if ("fromLimitRuleList".equals(backFrom)) {
            forceUpdateExplain();
        } else if ("fromTapRouteLineInDetail".equals(backFrom)) {
            view.showToast7Route(bundle.getString("routeId"));
        } else if ("fromRouteDetail".equals(backFrom)) {
            handleFromRouteDetail(bundle);
        } else if ("fromResetDestination".equals(backFrom)) {
            handleFromResetDestination(bundle, backFrom);
        } else if ("fromPreference".equals(backFrom) || "fromMoreFunctionFragment".equals(backFrom) || "fromEditPlate".equals(backFrom) || "fromVelsaTixBind".equals(backFrom)) {
            forceUpdateExplain();
            applyRoutePreference();
        } else if ("fromBindSuccessCertificate".equals(backFrom)) {
            recalcWithBundle(this.bundle);
        } else if (isBackFromPoiPage(backFrom)) {
            // 从POI相关页面返回时无需处理
        } else if ("fromPreciseDestinationBack".equals(backFrom)) {
            handleFromPreciseDestinationBack();
            sceneMap.getNoaController().showNoaMarkerLayer();
        } else if ("fromRecalculate".equals(backFrom) || "fromTriggerRouteCalculate".equals(backFrom) || "fromRecommendParkItemClick".equals(backFrom) || "fromSemiToAutoCalculate".equals(backFrom)) {
            TLog.d(TAG, "[Indoor] backFrom : " + backFrom);
            handleFromIndoorBack(bundle, backFrom);
        } else if ("fromAlongTheWayBack".equals(backFrom)) {
            if (bundle.getBoolean("isRefreshRoutePreference", false)) {
                applyRoutePreference();
            }
        } else if ("fromPoiDetailRecalculate".equals(backFrom)) {
            recalculateRoute(false);
        } else if ("fromViaPointRecalculate".equals(backFrom)) {
            // The via list from the returning page is cached in ViaPointManager before the plan is
            // refetched.
            ArrayList<CommonPoiInfo> viaPoiInfoList = bundle.getParcelableArrayList("viaPointList");
            ViaPointManager.getInstance().cachePoiInfos(viaPoiInfoList);
            handleSyncFailedOrRefresh(backFrom);
        } else if ("fromRouteComparisonFragment".equals(backFrom)) {
            forceUpdateExplain();
        } else if ("fromChargingRouteList".equals(backFrom)) {
            handleSyncFailedOrRefresh(backFrom);
        } else if ("fromPoiReceived".equals(backFrom)) {
            handleFromPoiReceived(bundle, backFrom);
        } else {
            handleSyncFailedOrRefresh(backFrom);
        }
        saveDetailHistory();
    }

    /**
     * Clears the explain controller state and hides the tip; called before new explain data is
     * applied.
     */
    private void resetRouteExplainTip() {
        sceneMap.getExplainController().clearExplainState();
        view.hideRouteExplain();
        TLog.d(TAG, "resetRouteExplainTip");
    }


    /**
     * After a via point is added: closes the detail panel, drops the along-route category, marks
     * the destination for setup and the offline toast as due, copies a changed endNode into the
     * page Bundle if one came back, then refetches the plan.
     */
    private void handleFromAddPoint(Bundle bundle, String backFrom) {
        TLog.d(TAG, "handleReceivedFromAddPoint");
        view.hideRouteDetail();
        clearSearchCategory();
        needSetDestination = true;
        view.resetRouteView();
        needRefresh = true;

        CommonPoiInfo changedEndPoi = bundle.getParcelable("endNode");
        if (changedEndPoi != null) {
            this.bundle.putParcelable("endNode", changedEndPoi);
        }

        handleSyncFailedOrRefresh(backFrom);
    }

    /**
     * Same reset as handleFromAddPoint without the endNode copy.
     */
    private void handleFromRemoveRoutePoint(String backFrom) {
        view.hideRouteDetail();
        clearSearchCategory();
        needRefresh = true;
        needSetDestination = true;
        view.resetRouteView();
        handleSyncFailedOrRefresh(backFrom);
    }

    /**
     * After a new destination: hides parking entry and weather, stores the returned endNode (null
     * included) in the page Bundle, removes the page's from tag, empties the list, shows loading
     * and refetches. With from removed, gotoNavi later forwards no from tag.
     */
    private void handleFromResetDestination(Bundle bundle, String backFrom) {
        view.hideParkEntrySelection();
        mainNaviView.showWeatherBtnChecked(false);
        sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(false);
        CommonPoiInfo resetEndNode = bundle.getParcelable("endNode");
        TLog.w(TAG, "handleFromResetDestination endNode = " + resetEndNode);
        this.bundle.putParcelable("endNode", resetEndNode);
        this.bundle.remove("from");
        view.showItems(null);
        view.showLoading4();
        needRefresh = true;
        handleSyncFailedOrRefresh(backFrom);
    }

    /**
     * Stamps lastRecalcTime so recalculateWithRequest rejects another recalculation for 10000 ms,
     * closes the detail panel, clears the category and refetches.
     */
    private void handleFromIndoorBack(Bundle bundle, String backFrom) {
        this.lastRecalcTime = System.currentTimeMillis();
        resetMapState();
        clearSearchCategory();
        handleSyncFailedOrRefresh(backFrom);
    }

    /**
     * Redraws the destination area polygon from the plan's destination info; does nothing before
     * the first fetch or without destination info.
     */
    private void handleFromPreciseDestinationBack() {
        if (routePlanVisitor == null) {
            return;
        }
        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo == null) {
            return;
        }
        addDestAreaPolygon2(destinationInfo.getArea());
    }

    private void addDestAreaPolygon2(ArrayList<GeoCoordinate> coordList) {
        sceneMap.getDestinationSceneController().addDestAreaPolygon(coordList);
    }

    /**
     * Starts navigation when the route detail page returned startNavi true.
     */
    private void handleFromRouteDetail(Bundle bundle) {
        if (bundle.getBoolean("startNavi")) {
            startNavi();
        }
    }

    /**
     * Toggles closure-section viewing. Turning it on shows traffic and asks for the route; the
     * reported bound is kept and framed only if its id is one of the plan's exp route ids. Turning
     * it off reframes all routes and hides traffic.
     */
    public void onViewClosureSection() {
        TLog.i(TAG, "onViewClosureSection routeId=" + routeId + ", isViewingSection=" + viewingClosureSection);
        if (!viewingClosureSection) {
            viewingClosureSection = true;
            view.setShowTraffic(true);
            view.requestRoute(routeId, new FendaRenRouteCallBack() {
                @Override
                public void onGetRoadClosureSectionBound(String closureRouteId, BoundingBox boundingBox) {
                    if (routePlanVisitor != null && routePlanVisitor.getExpRouteIdList().contains(closureRouteId)) {
                        closureBoundingBox = boundingBox;
                        showClosureSectionBound(boundingBox);
                    }
                }
            });
        } else {
            viewingClosureSection = false;
            showRouteAndPoiVisibleMapRect(null, true);
            view.setShowTraffic(false);
        }
    }

    public boolean isSupportOneMapCap() {
        return supportOneMapCap;
    }

    /**
     * Frames routes and destination with fromSearch false.
     */
    public void showRouteVisibleMapRect() {
        TLog.d(TAG, "showRouteAndExistedMarkerVisibleMapRect");
        this.showRouteAndPoiVisibleMapRect(null, false);
    }

    /**
     * Chooses the general scale view when the route panel is shown, else the list variant; called
     * on resume, after a route fetch and when the view is destroyed.
     */
    private void updateScaleLevelView() {
        if (view.isRouteShown()) {
            view.showGeneralScaleLevelView();
        } else {
            view.showScaleLevelInListView();
        }
    }

    /**
     * Returns true and shows the near-destination toast when the current route's length is 1 or
     * less, so 0.8 blocks navigation and 1.5 passes. A missing plan or route returns false, so the
     * start is not blocked.
     */
    public boolean isInvalidRouteDistance() {
        RoutePlanVisitor currentRoutePlan = routePlanVisitor;
        if (currentRoutePlan == null) {
            TLog.w(TAG, "isInvalidRouteDistance mRoutePlanVisitor = null");
            return false;
        }
        RouteVisitor currentRoute = currentRoutePlan.getRoute(routeId);
        if (currentRoute != null) {
            float distance = currentRoute.getLength();
            TLog.d(TAG, "isInvalidRouteDistance currentRoute = " + currentRoute + ",distance = " + distance);
            if (distance <= 1f) {
                view.showToast("已在终点附近，无法发起导航");
                return true;
            }
        } else {
            TLog.w(TAG, "isInvalidRouteDistance currentRoute = null");
        }
        return false;
    }

    /**
     * Frames the map on every route boundary in the plan, the destination main node and, when
     * given, the listed POIs; only PoiInfo and WeatherInfo items add points, other types are
     * skipped. Closure viewing with a known bound wins over all of it. The padding rect depends on
     * orientation.
     */
    private <T> void showRouteAndPoiVisibleMapRect(List<T> poiList, boolean fromSearch) {
        if (viewingClosureSection && closureBoundingBox != null) {
            showClosureSectionBound(closureBoundingBox);
            return;
        }
        if (routePlanVisitor == null) {
            TLog.w(TAG, "showRouteAndRoutePoiVisibleMapRect fail:routePlanVisitor error");
            return;
        }
        List<String> routeIdList = routePlanVisitor.getRouteIdList();
        if (routeIdList == null || routeIdList.isEmpty()) {
            TLog.w(TAG, "showRouteAndRoutePoiVisibleMapRect, routeIdList is empty");
            return;
        }

        BoundaryCalculator calculator;
        RectF geoRectF;
        calculator = new BoundaryCalculator();
        // Routes the plan lists but cannot return are skipped; the remaining boundaries are merged
        // into one bounding rect.
        for (String routeId : routeIdList) {
            RouteVisitor route = routePlanVisitor.getRoute(routeId);
            if (route == null) {
                continue;
            }

            ArrayList<GeoCoordinate> bound = route.getBoundary();
            if (bound != null) {
                TLog.v(TAG, "showRouteAndRoutePoiVisibleMapRect bound = ", bound);
                calculator.update(bound);
            }
        }

        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo != null) {
            RouteNode mainNode = destinationInfo.getMainNode();
            if (mainNode != null) {
                calculator.update(mainNode.getLocation());
            }
        }

        if (poiList != null && !poiList.isEmpty()) {
            for (T t : poiList) {
                if (t instanceof PoiInfo) {
                    PoiInfo poiInfo = (PoiInfo) t;
                    calculator.update(poiInfo.getCoordinate());
                } else if (t instanceof WeatherInfo) {
                    WeatherInfo weatherInfo = (WeatherInfo) t;
                    calculator.update(weatherInfo.pos);
                }
            }
        }

        geoRectF = calculator.getRect();
        Rect rect = view.isLandScape() ? getLandscapeRect() : getPortraitRect();
        view.zoomToBounds(geoRectF, rect, highPerformance, needSetDestination, fromSearch);
    }

    /**
     * Builds the two corners from the box, constructing GeoCoordinate with longitude first. Each
     * corner is added only if valid, so one bad corner still frames the other; if both are invalid
     * the closure view is abandoned with a loading toast and traffic turned off.
     */
    private void showClosureSectionBound(BoundingBox boundingBox) {
        double leftBottomLat = boundingBox.getLeftBottomLat();
        double leftBottomLng = boundingBox.getLeftBottomLng();
        double rightTopLat = boundingBox.getRightTopLat();
        double rightTopLng = boundingBox.getRightTopLng();
        GeoCoordinate leftBottom = new GeoCoordinate(leftBottomLng, leftBottomLat);
        GeoCoordinate rightTop = new GeoCoordinate(rightTopLng, rightTopLat);
        BoundaryCalculator calculator = new BoundaryCalculator();
        if (PoiUtils2.isValidCoordinate(leftBottom.getLat(), leftBottom.getLng())) {
            calculator.update(leftBottom);
        }
        if (PoiUtils2.isValidCoordinate(rightTop.getLat(), rightTop.getLng())) {
            calculator.update(rightTop);
        }
        TLog.d(TAG, "showClosureSectionBound geoRectF=" + calculator.getRect());
        if (!PoiUtils2.isValidCoordinate(leftBottom.getLat(), leftBottom.getLng()) && !PoiUtils2.isValidCoordinate(rightTop.getLat(), rightTop.getLng())) {
            TLog.w(TAG, "showClosureSectionBound geoRectF is null");
            view.showToast("数据加载中，请稍后重试");
            viewingClosureSection = false;
            view.setShowTraffic(false);
            return;
        }
        Rect rect = view.isLandScape() ? getLandscapeRect() : getPortraitRect();
        view.zoomToBounds(calculator.getRect(), rect, true, false, false);
    }

    /**
     * Portrait padding for zoomToBounds. bottom adds the tip height, or dp_80 when no tip is
     * shown, to the card margin and dp_110; e.g. a 120 px tip, a 16 px margin and dp_110 at 110 px
     * give 246. In split screen the value from getSelectedRouteIndex moves from the last argument
     * into bottom.
     */
    private Rect getPortraitRect() {
        final int width = DisplayUtil.getScreenWidth(AppUtils2.getAppContext());
        final int height = DisplayUtil.getScreenHeight(AppUtils2.getAppContext());
        int rectPadding = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_102);
        int sdkMargin = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int selectedRouteHeight = view.getSelectedRouteIndex();
        int routeCountHeight = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_110);
        int bottom = (explainTipHeight == 0 ? AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_80) : explainTipHeight) + sdkMargin + routeCountHeight;

        int bottom2 = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_160) + sdkMargin;
        int sdkMarginHalfOfMarkerWidth = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.new_dest_marker_half_of_width);
        if (SplitScreenHelper.isSplitScreen()) {
            return MapUtils.getBestVisionRect(width, height, 0, rectPadding + sdkMargin + sdkMarginHalfOfMarkerWidth / 2, bottom + selectedRouteHeight, bottom2, sdkMargin * 4);
        }
        return MapUtils.getBestVisionRect(width, height, 0, rectPadding + sdkMargin + sdkMarginHalfOfMarkerWidth / 2, bottom, bottom2, selectedRouteHeight + sdkMargin * 4);
    }

    /**
     * Landscape padding: the card width is passed as its own argument, and the right side keeps
     * room for a button unless the route detail is shown. With a 16 px margin, right is 32 px when
     * the detail is shown and 32 + button width + 16 when hidden, plus half the marker width.
     */
    private Rect getLandscapeRect() {
        final int width = DisplayUtil.getScreenWidth(AppUtils2.getAppContext());
        final int height = DisplayUtil.getScreenHeight(AppUtils2.getAppContext());
        int sdkMargin = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int sdkMarginHalfOfMarkerWidth = AppUtils2.getApplication().getResources().getDimensionPixelOffset(R.dimen.new_dest_marker_half_of_width);
        int cardWidth = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        int bottom = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_178) + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int right = sdkMargin * 2 + (view.isRouteDetailShown() ? 0 : AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_common_btn_width) + sdkMargin);
        int sdkMarginOfRouteList = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_102) + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int top = sdkMargin + AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_160);
        return MapUtils.getBestVisionRect(width, height, cardWidth, right + sdkMarginHalfOfMarkerWidth, bottom, top, sdkMarginOfRouteList);
    }

    /**
     * Recalculates with the page Bundle only when the preference snapshot changed, resetting the
     * route view first.
     */
    public void applyRoutePreference() {
        TLog.d(TAG, "applyRoutePreference");
        if (checkRoutePreferencesChanged()) {
            resetRouteView();
            recalcWithBundle(bundle);
        }
    }

    /**
     * Compares route count, plate auto switch and plate number with the stored snapshot, updating
     * each stored value that differs, and returns true if any differed. A missing plate counts as
     * an empty string.
     */
    private boolean checkRoutePreferencesChanged() {
        int currentPreferencesType = view.getRouteCount();
        boolean preferencesChanged = false;
        TLog.d(TAG, "checkRoutePreferencesChanged mCurrentPreferencesType = " + preferencesType + ",currentPreferencesType = " + currentPreferencesType + ",mAvoidLimitArea = " + avoidLimitArea);

        if (currentPreferencesType != preferencesType) {
            preferencesType = currentPreferencesType;
            preferencesChanged = true;
        }
        // XOR flips the stored flag when it disagrees: switch on with stored false gives true, so
        // avoidLimitArea becomes true and a change is reported.
        if (settingModel.isPlateAutoSwitchOn() ^ avoidLimitArea) {
            avoidLimitArea = !avoidLimitArea;
            preferencesChanged = true;
        }
        String currentCarPlate = settingModel.getCarNumberPlate() == null ? "" : settingModel.getCarNumberPlate().carNumber;
        if (!currentCarPlate.equals(carPlate)) {
            TLog.d(TAG, "checkRoutePreferencesChanged carPlate = " + currentCarPlate + " mCarPlate = " + carPlate);
            preferencesChanged = true;
            carPlate = currentCarPlate;
        }

        return preferencesChanged;
    }

    /**
     * Tags after which a refetch shows the route-updated toast (see showRouteChangeToast).
     */
    private boolean isRouteRefreshFrom(String from) {
        return "fromAddRoutePoint".equals(from) || "fromRemoveRoutePoint".equals(from) || "fromRoutePreferenceChange".equals(from) || "fromTriggerRouteCalculate".equals(from) || "fromRecalculate".equals(from);
    }

    /**
     * Starts commute navigation: refused while naviReadyFailed, for a route of length 1 or less,
     * or while offline. It differs from startNavi only in the offline check and in passing commute
     * true to guidance.
     */
    public void startCommute() {
        if (naviReadyFailed) {
            showNaviReadyFailToast();
            return;
        }
        TLog.d(TAG, "startCommute");
        view.hideLoading3();
        if (isInvalidRouteDistance()) {
            return;
        }
        if (!online) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.commuting_mode_is_not_supported_offline));
            return;
        }
        naviStarted = true;
        commute = true;
        view.hideRouteDetail();
        clearSearchCategory();
        addNaviHistory();
        checkGuideData();
    }

    /**
     * Starts normal navigation. addNaviHistory runs before checkGuideData, so the naviHistoryID it
     * writes into the Bundle is present when gotoNavi copies it.
     */
    public void startNavi() {
        if (naviReadyFailed) {
            showNaviReadyFailToast();
            return;
        }
        view.hideLoading3();
        if (isInvalidRouteDistance()) {
            TLog.w(TAG, "startNavi isValidRouteDistance = false");
            return;
        }
        TLog.d(TAG, "startNavi");
        naviStarted = true;
        commute = false;
        resetMapState();
        clearSearchCategory();
        addNaviHistory();
        checkGuideData();
    }

    /**
     * Opens the guidance page. The guide-data listener is unregistered first so later plan updates
     * do not refresh this list; closure labels, via points, the road-trip flag, commute flag,
     * history id and any from tag are forwarded, and endNode is the search presenter's selected
     * POI after updating it from the Bundle. The temporary route scene is destroyed after the page
     * opens.
     */
    private void gotoNavi() {
        sceneMap.getRouteSceneController().unregisterOnRouteGuideDataChangeListener(routeGuideDataListener);
        view.showRouteLabels(closureRouteIdList, true);
        view.refreshRouteList();
        Bundle naviBundle = new Bundle();
        naviBundle.putBoolean("startNaviBySubsection", true);
        naviBundle.putString("searchByRouteCategory", this.bundle.getString("searchByRouteCategory"));
        naviBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
        naviBundle.putBoolean("isNaviFromRoadTrip", this.bundle.getBoolean("isNaviFromRoadTrip", false));
        CommonPoiInfo endNode = this.bundle.getParcelable("endNode");
        searchPoiPresenter.updateEndPoiInfo(endNode);

        naviBundle.putParcelable("endNode", searchPoiPresenter.getSelectedPoi());
        view.hideRouteExplain();
        // An empty RouteExplainInfo replaces the explain data so no tip carries into guidance.
        sceneMap.getExplainController().updateRouteExplainData(new RouteExplainInfo());
        naviBundle.putBoolean("key_is_commute", commute);
        naviBundle.putString("naviHistoryID", this.bundle.getString("naviHistoryID"));
        String backFrom = this.bundle.getString("from");
        if (!TextUtils.isEmpty(backFrom)) {
            naviBundle.putString("from", backFrom);
        }
        view.openFragment("NaviGuideFragment", naviBundle);
        TLog.i(TAG, "gotoNavi open NaviGuideFragment called.");
        sceneMap.getRouteSceneController().destroyTempRouteScene();
        // Indoor destinations get a warning when satellite debug is on and the navi mode feature
        // is 2; navigation still proceeds.
        if (searchPoiPresenter.getSelectedPoi() != null && searchPoiPresenter.getSelectedPoi().indoorInfo != null &&
                !TextUtils.isEmpty(searchPoiPresenter.getSelectedPoi().indoorInfo.buildId) &&
                !TextUtils.isEmpty(searchPoiPresenter.getSelectedPoi().indoorInfo.floorName) && AppUtils2.isSatelliteDebugOn()
                && SettingManager.NaviSettings.getNaviModeFeature() == 2) {
            view.showToast("卫星地图导航中，无法支持室内导航");
        }
    }

    public void onRouteCalculateSuccess() {
        TLog.d(TAG, "onRouteCalculateSuccess");
        resetNaviReadyFailed();
    }

    public void resumeView() {
        resetRouteView();
    }

    private void resetMapState() {
        view.hideRouteDetail();
    }

    /**
     * Refetches after a via point is removed elsewhere; a null point is ignored. needRefresh is
     * false, so no offline toast is shown and the route-updated toast for fromRemoveRoutePoint
     * follows the refetch.
     */
    public void updateRouteDataAfterRemovePoint(CommonPoiInfo viaPoint) {
        if (viaPoint == null) {
            TLog.d(TAG, "updateRouteDataAfterRemovePoint 无效途经点，return, viaPoint = null");
            return;
        }

        view.hideRouteDetail();
        clearSearchCategory();
        needSetDestination = true;
        view.resetRouteView();
        needRefresh = false;
        handleSyncFailedOrRefresh("fromRemoveRoutePoint");
    }

    /**
     * Needs an online plan and the weather controller allowing the button; onRouteSync hides the
     * button and then updates it per kept route.
     */
    public boolean isWeatherAvailable() {
        return online && sceneMap.getWeatherController().shouldShowWeatherBtn();
    }

    /**
     * Disabling also removes isSupportOneMapCap from the Bundle, so clones of it made later no
     * longer carry the key.
     */
    public void setSupportOneMapCap(boolean supportOneMapCap) {
        this.supportOneMapCap = supportOneMapCap;
        if (!supportOneMapCap) {
            bundle.remove("isSupportOneMapCap");
        }
    }

    /**
     * Returns routeId, or the plan's first id while routeId is empty; e.g. routeId "" with ids
     * [r1, r2] gives r1.
     */
    private String getCurrentRouteIdOrFirst(RoutePlanVisitor routePlanVisitor) {
        String mCurrentRouteId = routeId;
        if (TextUtils.isEmpty(routeId) && routePlanVisitor != null && routePlanVisitor.getRouteIdList() != null && !routePlanVisitor.getRouteIdList().isEmpty()) {
            mCurrentRouteId = routePlanVisitor.getRouteIdList().get(0);
        }
        return mCurrentRouteId;
    }

    /**
     * Skips when new-energy route calculation is unsupported. Otherwise pushes the plan and sync
     * id to the energy controller, then redraws the explain tip and the power-remind and
     * exhaustion markers for the current or first route.
     */
    private void updateNewEnergyData(RoutePlanVisitor routePlanVisitor, String syncRouteId) {
        if (sceneMap == null || sceneMap.getNewEnergyController() == null || !isNewEnergyEnabled()) {
            TLog.d(TAG, "updateNewEnergyData mSceneMap or mSceneMap.getNewEnergyController() is null");
            return;
        }
        NewEnergyController newEnergyController = sceneMap.getNewEnergyController();
        String currentRouteId = getCurrentRouteIdOrFirst(routePlanVisitor);
        newEnergyController.updateNewEnergyData(routePlanVisitor, currentRouteId, syncRouteId);
        showCurrentRouteExplainTip(sceneMap.getExplainController().getRouteExplainInfo());
        newEnergyController.showPowerRemindAndExhaustionMarker(currentRouteId);
    }

    public void updateNewEnergyMarkers3() {
        sceneMap.getNewEnergyController().showPowerRemindAndExhaustionMarker(routeId);
    }

    /**
     * Updates energy markers only while the route list fragment is on top, so selections handled
     * after leaving the page draw nothing.
     */
    public void updateNewEnergyMarkers2(boolean searchPois) {
        if (!isNewEnergyEnabled()) {
            TLog.w(TAG, "updateNewEnergyMarkers skipped: not electric");
            return;
        }
        if (view != null && view.getCurrentFragment() instanceof RouteListFragment) {
            sceneMap.getNewEnergyController().updateNewEnergyMarkers(routeId, searchPois);
        }
    }

    /**
     * Fills the preference snapshot and entry flags from settings and the page Bundle; runs in
     * onCreate before the first route fetch.
     */
    private void loadPreferenceState() {
        preferencesType = view.getRouteCount();
        avoidLimitArea = settingModel.isPlateAutoSwitchOn();
        carPlate = settingModel.getCarNumberPlate() == null ? "" : settingModel.getCarNumberPlate().carNumber;
        from = bundle.getString("from");
        mobileSync = "fromMobileSyncView".equals(from);
        calculateFavoriteRoute = bundle.getBoolean("isCalculateFavoriteRoute");
        fromParkView = !TextUtils.isEmpty(from) && (from.equals("fromRecommendParkView") || from.equals("fromRecommendParkItemClick"));
        fromPoiReceived = !TextUtils.isEmpty(from) && from.equals("fromPoiReceived");
        supportOneMapCap = bundle.getBoolean("isSupportOneMapCap", false);
    }

    /**
     * Treats mobileSyncRouteType 1 as motorcycle and compares it with this device's config. A
     * mismatch toasts the matching warning and returns true, e.g. type 1 with a car config shows
     * the motorcycle warning; a match or a missing view returns false.
     */
    private boolean checkMobileSyncType() {
        if (view == null) {
            return false;
        }
        boolean mobileRouteSyncIsMotorcycleType = bundle.getInt("mobileSyncRouteType") == 1;

        if (mobileRouteSyncIsMotorcycleType == isMotorcycleConfig()) {
            return false;
        }
        String prompt = AppUtils2.getAppContext().getString(mobileRouteSyncIsMotorcycleType ? R.string.mobile_route_sync_warning_motorcycle : R.string.mobile_route_sync_warning_car);
        view.showToast(prompt);
        return true;
    }

    public boolean isNewEnergyEnabled() {
        return NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Carries only searchByRouteCategory over from the page Bundle; used for the plate-edit page.
     */
    private Bundle buildSearchBundle() {
        Bundle searchBundle = new Bundle();
        if (bundle != null) {
            String searchByRoute = bundle.getString("searchByRouteCategory");
            if (!TextUtils.isEmpty(searchByRoute)) {
                searchBundle.putString("searchByRouteCategory", searchByRoute);
            }
        }
        return searchBundle;
    }

    /**
     * Removes the along-route category so the next onRouteSelect does not repeat a category
     * search.
     */
    private void clearSearchCategory() {
        if (bundle != null) {
            bundle.remove("searchByRouteCategory");
        }
    }

    /**
     * Also requires the new route-calculation version to be off;
     * newEnergyCallback.needShowChargingRouteBtn uses the same test.
     */
    public boolean isNewEnergyAvailable() {
        return NewEnergyManager.getInstance().supportNewEnergyRouteCalculate() && !RouteCalcModeManager.getInstance().isNewVersionEnabled();
    }

    /**
     * Asks the view to plan from the Bundle's start and end nodes with the active via points.
     * recalcBundle is replaced and tagged fromSemiToAutoCalculate when the first route is to be
     * selected, else fromTriggerRouteCalculate; the travel-plan report source falls back to the
     * current location as start.
     */
    public void calculateRoute(Bundle bundle, boolean selectFirstRoute) {
        needRefresh = true;
        recalcBundle = new Bundle();
        if (selectFirstRoute) {
            recalcBundle.putString("from", "fromSemiToAutoCalculate");
        } else {
            recalcBundle.putString("from", "fromTriggerRouteCalculate");
        }
        CommonPoiInfo startNode = bundle.getParcelable("startNode");
        if ((startNode == null) && "TravelPlanDetailFragment".equals(bundle.getString("reportFrom"))) { // 旅行计划，单独处理startNode
            startNode = PoiUtils2.getCurrentLocationPoi();
        }
        CommonPoiInfo endNode = bundle.getParcelable("endNode");
        view.planRoute(startNode, endNode, ViaPointManager.getInstance().getActivePoints());
    }

    /**
     * Resolves the end POI: the search presenter's selected POI wins; otherwise endNode is used
     * when it is a PoiInfo, and a SuggestionPoiInfo is converted with its building id and floor
     * copied into a new IndoorInfo. Returns null when neither exists.
     */
    public PoiInfo getEndPoi() {
        PoiInfo endPoi;
        Parcelable poi = bundle.getParcelable("endNode");
        if (poi instanceof PoiInfo) {
            endPoi = (PoiInfo) poi;
        }else {
            endPoi = null;
        }
        if(poi instanceof SuggestionPoiInfo){
            SuggestionPoiInfo sugg = (SuggestionPoiInfo) poi;
            endPoi = PoiUtils2.toPoiInfo(sugg);
            IndoorInfo indoorInfo = new IndoorInfo();
            indoorInfo.buildId = sugg.buildingId;
            indoorInfo.floorName = sugg.floorName;
            endPoi.indoorInfo = indoorInfo;
        }
        return searchPoiPresenter.getSelectedPoi() != null ? searchPoiPresenter.getSelectedPoi() : endPoi;

    }

    /**
     * 返回Bundle
     */
    Bundle recalcBundle;
    /**
     * Returns a new empty Bundle until calculateRoute or recalculateWithRequest has created one.
     */
    public Bundle getRecalcBundle(){
        return recalcBundle == null ? new Bundle(): recalcBundle;
    }

    public void recalculateRoute(boolean isAuto) {
        recalculateWithRequest(isAuto, null);
    }

    public void recalcWithBundle(Bundle bundle){
        calculateRoute(bundle, false);
    }

    /**
     * Recalculates from the current location to endNode with the active via points, flushing
     * pending favourite cancels first. The extra bean carries the failure message, whether this is
     * an automatic refresh and an optional AI request; recalcBundle is tagged fromRecalculate.
     */
    public void recalculateWithRequest(boolean isAuto, AiRouterRequest aiRouterRequest) {
        view.hideLoading3();
        favoriteManager.flushPendingCancel();
        long now = System.currentTimeMillis();
        // Throttle: lastRecalcTime 50,000 and now 56,000 give 6,000 < 10,000, so the same-route
        // toast is shown and nothing is planned.
        if (now - lastRecalcTime < 10000) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.recalc_same_route));
            return;
        }
        recalcBundle = new Bundle();
        recalcBundle.putString("from", "fromRecalculate");

        CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();

        extraBean.setErrorMsg(AppUtils2.getAppContext().getString(R.string.recalc_fail));
        extraBean.setFreshRoute(isAuto);
        extraBean.setAiChangeRoute(aiRouterRequest);
        CommonPoiInfo endNode = bundle.getParcelable("endNode");
        CommonPoiInfo startNode = PoiUtils2.getCurrentLocationPoi();
        view.planRouteWithPois(startNode, endNode, ViaPointManager.getInstance().getActivePoints(), extraBean);
    }

    /**
     * True only for new-energy support after a fromSemiToAutoCalculate refetch, with consume info
     * for the route, no stop index 0 in the energy settings, a recommended charging station
     * present and hasPreferBrand false.
     */
    private boolean shouldShowPreferBrandToast(String selectedRouteId) {
        if(!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) return false;
        if(bundle == null) {
            TLog.e(TAG,"mBundle is null");
            return false;
        }
        if(backFrom != null && backFrom.equals("fromSemiToAutoCalculate")) {
            EnergyConsumeInfo consumeInfo = getEnergyConsumeInfo(selectedRouteId);
            if (consumeInfo == null) {
                TLog.e(TAG, "consumeInfo = null");
                return false;
            }
            if(!energySettings.getStopIndices().isEmpty() && energySettings.getStopIndices().contains(0)) return false;
            boolean showCharging = false;
            if(sceneMap != null && sceneMap.getNewEnergyController() != null) showCharging = sceneMap.getNewEnergyController().hasRecommendChargingStation();

            boolean preferBrand = consumeInfo.hasPreferBrand;
            TLog.d(TAG,"hasRecommendChargingStation=" + showCharging + ", !hasPreferBrand=" + !preferBrand + ", result=" + (showCharging && !preferBrand));
            return showCharging && !preferBrand;
        }
        TLog.d(TAG,"backFrom=" + backFrom);
        return false;
    }

    /**
     * Null for an empty id, no new-energy support or no plan yet.
     */
    @Nullable
    private EnergyConsumeInfo getEnergyConsumeInfo(String selectedRouteId) {
        if (TextUtils.isEmpty(selectedRouteId) || !isNewEnergyEnabled() || routePlanVisitor == null) {
            return null;
        }
        EnergyConsumeInfo consumeInfo;
        consumeInfo = routePlanVisitor.getEnergyConsumeInfo(selectedRouteId);
        return consumeInfo;
    }

    public void onClosureRouteClick(String closureRouteId) {
        sceneMap.getExplainController().onClosureRouteClick(closureRouteId, routeEventListener);
    }

    /**
     * Returns the id of the last route flagged mobile sync, or an empty string when none is; e.g.
     * ids [a, b] with only b flagged give b. Expects a non-null plan whose id list is not null.
     */
    public String getSyncRouteId(RoutePlanVisitor routePlanVisitor) {
        TLog.d(TAG, "getMobileSyncRouteId " + mobileSync);
        String syncRouteId = "";
        List<String> syncRouteIdList = routePlanVisitor.getRouteIdList();
        for (String routeId : syncRouteIdList) {
            RouteVisitor route = routePlanVisitor.getRoute(routeId);
            if (route == null) {
                continue;
            }
            TLog.d(TAG, "syncRouteId=" + routeId + " " + route.getMobileSync());
            if (route.getMobileSync()) {
                syncRouteId = routeId;
            }
        }
        return syncRouteId;
    }

    /**
     * Removes the pending delayed explain-tip hide posted by scheduleNaviReadyTimeout.
     */
    public void cancelNaviReadyTimeout() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Releases the current route and destroys the temporary route scene; called only from
     * onDestroy when cancelling is requested and navigation has not started.
     */
    private void cancelRouteScene() {
        TLog.d(TAG, "cancelRouteScene.mIsCalculating=" + RouteCalculateModel.routeCalculating);
        sceneMap.getRouteSceneController().releaseCurrentRoute();
        sceneMap.getRouteSceneController().destroyTempRouteScene();
    }

    /**
     * Tears down once: the atomic flag makes repeat calls return early until onCreate resets it.
     * Controllers, timers and listeners are released on every pass; the route scene, route view,
     * weather button and destination polygon are reset only when navigation was not started, so
     * guidance keeps them.
     */
    public void onDestroy(boolean cancelRoute) {
        if (destroyed.get()) {
            TLog.w(TAG, "onDestroy already destroyed, return!");
            return;
        }

        destroyed.set(true);

        releaseNewEnergy();
        sceneMap.getWeatherController().destroy();
        sceneMap.getNoaController().destroy();
        sceneMap.getDestinationSceneController().destroy();
        sceneMap.getRouteSceneController().setRouteExplainListener(null, true);

        cancelNaviReadyTimeout();
        handler.removeCallbacksAndMessages(null);
        clearSearchCategory();
        view.hideLoading3();
        sceneMap.getRouteSceneController().unregisterOnRouteGuideDataChangeListener(routeGuideDataListener);
        searchPoiPresenter.cancelSearch();

        TLog.d(TAG, "onDestroy isStartNavi=" + naviStarted);
        if (!naviStarted) {
            if (cancelRoute) {
                cancelRouteScene();
            }
            view.resetRouteView();
            resetMapState();
            mainNaviView.showWeatherBtnChecked(false);
            sceneMap.getDestinationSceneController().removeDestAreaPolygonLayer();
        }

        favoriteManager.flushPendingCancel();
        favoriteManager.clearRouteFavIdCache();

        DestNodePassedInfoManager.getInstance().destroy();
        VelsaTixRepository.getInstance().clearCache();
    }

    /**
     * The via-point arrival listener is left in place while navigation runs; the energy controller
     * is told the navigation state before it is destroyed.
     */
    private void releaseNewEnergy() {
        if (!naviStarted) {
            ViaPointManager.getInstance().setOnViaPointArrivalListener(null);
        }
        sceneMap.getNewEnergyController().setIsNaviStarted(naviStarted);
        sceneMap.getNewEnergyController().destroy();
    }

    /**
     * Opens POI detail for a tapped marker. It needs end-parking info, taken from the search
     * presenter or built from the selected POI, and returns without it. The detail Bundle is a
     * clone of the page Bundle, so the keys set here stay out of the page's own Bundle.
     */
    private void jumpToPoiDetail(MarkerPoiInfo markerPoiInfo) {
        if (markerPoiInfo == null) {
            TLog.e(TAG, "jumpToPoiDetail failed, markerPoiInfo is null");
            return;
        }

        PoiParkInfoEX endParkInfo = searchPoiPresenter.getEndParkInfo();
        if (endParkInfo == null) {
            endParkInfo = PoiUtils2.toPoiParkInfoEXWithSubs(searchPoiPresenter.getSelectedPoi(), false);
        }

        if (endParkInfo == null) {
            TLog.e(TAG, "jumpToPoiDetail failed, endParkInfo is null");
            return;
        }

        PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
        String markerType = markerPoiInfo.getType();
        TLog.d(TAG, "jumpToPoiDetail poiInfo = " + poiInfo);

        Bundle poiDetailBundle = (Bundle) bundle.clone();

        poiDetailBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
        poiDetailBundle.putString("markerType", markerType);
        // Marker type decides the edit the detail page offers: energy auto via points and Via
        // markers get fromRemoveRoutePoint with editType none, any other marker gets
        // fromAddRoutePoint with addRoutePoint; handleReceivedBundle maps those tags to the
        // matching refetch.
        if ("NewEnergyAutoViaPoints".equals(markerType)) {
            poiDetailBundle.putString("from", "fromRemoveRoutePoint");
            poiDetailBundle.putString("editType", "none");
        } else {
            poiDetailBundle.putString("from", "Via".equals(markerType) ? "fromRemoveRoutePoint" : "fromAddRoutePoint");
            poiDetailBundle.putString("editType", "Via".equals(markerType) ? "none" : "addRoutePoint");
        }

        poiDetailBundle.putString("routeId", routeId);

        poiDetailBundle.putBoolean("isOnLine", online);
        poiDetailBundle.putParcelable("poiInfo", poiInfo);

        poiDetailBundle.putBoolean("showPoiMarker", true);
        poiDetailBundle.putString("viaOverlayId", view.getRouteSummary());
        poiDetailBundle.putParcelable("endPoiParkInfo", endParkInfo);

        // Records this page on the search back stack before leaving it.
        SearchPageBackStack.pushFragmentTag("RouteListFragment");
        view.showDestinationSubPoiLayer(false);

        view.hideRouteExplain();
        view.openFragment("PoiDetailFragment", poiDetailBundle);
    }

    /**
     * Opens the precise destination page for parking choices and needs the search presenter's
     * end-parking info. It forwards start node, via points, selection index, tab style, marker or
     * button source and, when present, the dynamic park and charge JSON, then hides the
     * destination polygon, parking entry and weather markers.
     */
    @Override
    public void onParkAction(int searchForm, boolean isFromRecommendMarker, boolean isCardClick, String title) {
        if (searchPoiPresenter.getEndParkInfo() == null) {
            TLog.e(TAG, "openPreciseDestinationFragment failed, mEndParkInfo is null");
            return;
        }

        Bundle preciseBundle = new Bundle();

        preciseBundle.putParcelable("startNode", bundle.getParcelable("startNode"));
        preciseBundle.putParcelable("endNode", searchPoiPresenter.getEndParkInfo());
        preciseBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
        preciseBundle.putParcelable("endPoiParkInfo", searchPoiPresenter.getEndParkInfo());
        preciseBundle.putInt("selectIndex", searchForm);
        preciseBundle.putBoolean("isNeedShowTabStyle", searchPoiPresenter.isNeedShowTabStyle());
        preciseBundle.putBoolean("isOpenPreciseFragmentFromMarker", isFromRecommendMarker);
        preciseBundle.putString("reportFrom", isFromRecommendMarker ? "map" : "button");
        preciseBundle.putBoolean("isCardPopUp", isCardClick);
        preciseBundle.putString("recListTitle", title);
        preciseBundle.putString("from", this.bundle.getString("from"));
        preciseBundle.putString("viaOverlayId", view.getRouteSummary());
        TLog.d(TAG, "keyFrom_test openPreciseDestinationFragment, from:" + this.bundle.getBoolean("isFavoritePoi"));
        preciseBundle.putBoolean("isFavoritePoi", this.bundle.getBoolean("isFavoritePoi"));

        if (!TextUtils.isEmpty(searchPoiPresenter.getNextLevelDynamicJson())) {
            preciseBundle.putString("parkListDynamicInfo", searchPoiPresenter.getNextLevelDynamicJson());
        }

        if (!TextUtils.isEmpty(searchPoiPresenter.getChargeDynamicJson())) {
            preciseBundle.putString("chargeStationListDynamicInfo", searchPoiPresenter.getChargeDynamicJson());
        }
        hideNewEnergyExplainTip();
        sceneMap.getDestinationSceneController().removeDestAreaPolygon();
        view.openFragment("PreciseDestinationFragment", preciseBundle);
        view.hideParkEntrySelection();
        mainNaviView.showWeatherBtnChecked(false);
        sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(false);
    }

    @Override
    public void onParkSelected(int selectIndex, boolean isFromRecommendMarker) {
        onParkAction(selectIndex, isFromRecommendMarker, false, searchPoiPresenter.getParkEntryMarkerTips());
    }

    /**
     * 等待规控路线加载完成
     */
    private void waitNavReady() {
        // Shows the loading dialog once; a second call while it is up returns, and closing the
        // dialog resets both the flag and naviStarted.
        if (loadingDialogShown) {
            TLog.w(TAG, "waitNavReady mIsShowLoadingDialog = true, return!");
            return;
        }
        view.showLoading("正在请求路线信息", closeDialogCallback);
        loadingDialogShown = true;
        TLog.d(TAG, "waitNavReady call end");
    }

    /**
     * Sets the navigation scene's destination name from endNode, null when absent, then opens
     * guidance at once if the scene's guide data is ready, or registers routeGuideDataListener and
     * waits; onNavReady opens guidance if it arrives while the dialog is up.
     */
    private synchronized void checkGuideData() {
        TLog.d(TAG, "checkGuideData");
        CommonPoiInfo endNodeInfo = bundle.getParcelable("endNode");
        if (endNodeInfo != null && endNodeInfo.getPoiName() != null) {
            TLog.d(TAG, "onCreate destinationName=" + endNodeInfo.getPoiName());
            NaviSceneManager.getInstance().setCurrentDestinationName2(endNodeInfo.getPoiName());
        } else {
            TLog.d(TAG, "onCreate destinationName set null");
            NaviSceneManager.getInstance().setCurrentDestinationName2(null);
        }

        if (!sceneMap.getRouteSceneController().isRouteNavReady()) {
            sceneMap.getRouteSceneController().registerOnRouteGuideDataChangedListener(routeGuideDataListener);
            waitNavReady();
        } else {
            gotoNavi();
        }
    }

    /**
     * Applies a pending destination: shows the plan with endNode's name and clears the flag, but
     * the flag stays set when there is no endNode. The explain listener is registered whenever the
     * flag was set.
     */
    public synchronized void setDestination() {
        TLog.d(TAG, "setDestination mIsNeedSetDestination = " + needSetDestination);
        if (needSetDestination) {
            CommonPoiInfo endNode = bundle.getParcelable("endNode");
            if (endNode != null) {
                needSetDestination = false;
                view.showRoutePlan(routePlanVisitor, endNode.getPoiName());
            }
            sceneMap.getRouteSceneController().setRouteExplainListener(this::handleRouteExplainTipData, true);
        }
    }


    /**
     * Receives guide-data readiness from the scene controller; registered by checkGuideData and
     * afterRouteLoaded, unregistered by gotoNavi and onDestroy.
     */
    private final RouteSceneController.RouteGuideDataStatusListener routeGuideDataListener = new RouteSceneController.RouteGuideDataStatusListener() {

        @Override
        public void onNavReady(ReturnMessage ret, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onNavReady code: " + ret.errorCode + ", message: " + ret.message);
            if (resourceVisitor == null) {
                return;
            }
            resetNaviReadyFailed();

            RoutePlanVisitor currentRoutePlan = resourceVisitor.getCurrentRoutePlan();
            view.showRoutePlanResult(currentRoutePlan);
            // A waiting start: the posted task rechecks the flag because the dialog may have been
            // closed meanwhile, and only then hides it and opens guidance.
            if (loadingDialogShown) {
                handler.post(() -> {
                    if (!loadingDialogShown) {
                        return;
                    }
                    loadingDialogShown = false;
                    view.hideLoading();
                    gotoNavi();
                });
            } else if (currentRoutePlan != null) {
                // Without a waiting start the plan is cloned into routePlanVisitor, and the list
                // is redrawn only when the new ids equal the previous ones in count and order; [a,
                // b] after [a, b] redraws, while [a, c] or a first plan does not, though the clone
                // is kept.
                TLog.d(TAG, "onNavReady clone routePlanVisitor");
                List<String> oldRouteIdList = null;
                if (routePlanVisitor != null) {
                    oldRouteIdList = routePlanVisitor.getRouteIdList();
                    TLog.d(TAG, "onNavReady clone routePlanVisitor routeIdList: " + (oldRouteIdList != null ? oldRouteIdList.size() : 0));
                }
                routePlanVisitor = currentRoutePlan.clone();
                TLog.d(TAG, "onNavReady clone success");
                List<RouteVisitor> routes = new ArrayList<>();
                List<String> routeIdList = routePlanVisitor.getRouteIdList();
                List<LongRouteCmpInfo> cmpInfoList = new ArrayList<>();
                if(oldRouteIdList == null || routeIdList == null || oldRouteIdList.size() != routeIdList.size()) {
                    TLog.i(TAG, "onNavReady oldRouteIdList or routeIdList is null, or size not equal");
                    return;
                }
                for(int i = 0; i < routeIdList.size(); i++){
                    if(!routeIdList.get(i).equals(oldRouteIdList.get(i))){
                        TLog.i(TAG, "onNavReady routeIdList and oldRouteIdList not equal");
                        return;
                    }
                }

                // Same filtering as onRouteSync: with a sync route id only that route is kept,
                // otherwise all; closure routes are appended before the list is posted.
                String syncRouteId = getSyncRouteId(routePlanVisitor);
                for (String routeId : routeIdList) {
                    if (!isRouteIdDifferent(routeId, syncRouteId)) {
                        routes.add(routePlanVisitor.getRoute(routeId));
                        LongRouteCmpInfo cmpInfo = getLongRouteCmpInfo(routePlanVisitor, routeId);
                        if (cmpInfo != null) {
                            cmpInfoList.add(cmpInfo);
                        }
                    }
                }
                addClosureRoutes(routePlanVisitor, routes);
                updateNewEnergyData(routePlanVisitor, syncRouteId);
                handler.post(() -> {
                    view.showLongRouteCompare(cmpInfoList);
                    view.setRouteList(routes);
                });

            }
        }

        // Marks navigation readiness failed so the next start shows the network toast instead of
        // waiting, and closes the loading dialog if one is up.
        @Override
        public void onNavReadyFail(ReturnMessage ret, ResourceVisitor resourceVisitor) {
            naviReadyFailed = true;
            if (view != null) {
                view.hideLoading3();
            }
            showNaviReadyFailToast();
            if (loadingDialogShown && view != null) {
                view.hideLoading();
                loadingDialogShown = false;
            }
        }

    };

    /**
     * Highlights the marker in the view before opening its detail.
     */
    public void onCommonMarkerClick(MarkerPoiInfo markerPoiInfo, Marker marker) {
        view.onMarkerClicked(marker);
        jumpToPoiDetail(markerPoiInfo);
    }

    /**
     * Shows the charge via points as the POI list and saves the detail history; runs after each
     * route refresh and on a selection without a category search.
     */
    public void refreshViaPoints() {
        ArrayList<CommonPoiInfo> viaPoints = ViaPointManager.getInstance().getChargePoints();
        view.showPoiList(viaPoints);

        saveDetailHistory();
    }

    /**
     * Dispatches on the marker's MarkerPoiInfo type; markers with other tags are ignored. Weather
     * selects the marker, POI levels go to the search presenter with their index, energy via
     * points and unknown types open POI detail, and the destination reruns the end-POI search.
     */
    public void onMarkerClick(Marker marker, float markX, float markY) {
        if (!(marker.getTag() instanceof MarkerPoiInfo)) {
            return;
        }

        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        String markerPoiInfoType = markerPoiInfo.getType();
        if ("Weather".equals(markerPoiInfoType)) {
            sceneMap.getWeatherController().selectNormalWeatherMarker(marker);
        } else if ("firstLevelPoi".equals(markerPoiInfoType) || "secondLevelPoi".equals(markerPoiInfoType)) {
            searchPoiPresenter.onMarkerClick(markerPoiInfo.getPoiInfo(), markerPoiInfo.getIndex());
        } else if ("NewEnergyAutoViaPoints".equals(markerPoiInfoType)) {
            onNewEnergyViaPointClick(markerPoiInfo, marker);
        } else if ("Destination".equals(markerPoiInfoType)) {
            onDestinationMarkerClick();
        } else {
            onCommonMarkerClick(markerPoiInfo, marker);
        }
    }

    private void onNewEnergyViaPointClick(MarkerPoiInfo markerPoiInfo, Marker marker) {
        TLog.d(TAG, "onNewEnergyViaPointClick 点击进入详情");
        jumpToPoiDetail(markerPoiInfo);
        sceneMap.getNewEnergyController().onChargeStationClick(marker);
    }

    /**
     * Runs an along-route search for the tab's category and opens the result list. MapState voice
     * is set on before the search and off when it returns, and a failure opens an empty list
     * rather than staying here.
     */
    public void onElneNiaTabClick(int tab) {
        TLog.d(TAG, "onElneNiaTabClick: tab=" + tab);
        if (view == null) {
            return;
        }
        hideNewEnergyExplainTip();
        view.hideRouteExplain();
        String tabType = ElneNiaHelper.getPoiTypeName(tab);
        boolean weatherTab = ElneNiaHelper.isWeatherType(tab);
        view.showLoading(view.getContext().getString(R.string.common_tip_search));
        MapState.getInstance().setVoiceOn(true);
        searchAlongRoute(tabType, weatherTab, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                TLog.d(TAG, "onElneNiaTabClick searchByRoute onSearchSuccess");
                handleElneNiaSearchResult(tabType, weatherTab, data);
            }

            @Override
            public void onSearchFailure(int code, String msg) {
                TLog.e(TAG, "onElneNiaTabClick searchByRoute onSearchFailure, msgCode=" + code + ", errMsg=" + msg);
                handleSearchFailed(tabType, weatherTab);
            }
        });
    }

    private void handleSearchFailed(String tabType, boolean weatherTab) {
        MapState.getInstance().setVoiceOn(false);
        if (view != null) {
            view.hideLoading();
        }
        openSearchResultList(tabType, weatherTab, new ArrayList<>());
    }

    /**
     * Weather searches by region of the route; other categories page along the route from the
     * matched position, 30 results at a time, so matched index 120 starts at 120 and no match info
     * starts at 0.
     */
    private void searchAlongRoute(String category, boolean weatherTab, SearchCallback<SearchPoiResult> callback) {
        if (weatherTab) {
            searchService.searchPoiInRegion(category, routeId, callback);
        } else {
            RouteGuidanceUpdateInfo info = NaviSceneManager.getInstance().getCurrentRouteGuidanceUpdateInfo2();
            int fromIndex = 0;
            if (info != null && info.matchResult != null) {
                fromIndex = info.matchResult.getMatchedIndex();
            }
            searchService.searchPoiInPage(category, routeId, fromIndex, 30, callback);
        }
    }

    /**
     * Empty or null results still open the list, with an empty POI list.
     */
    private void handleElneNiaSearchResult(String tabType, boolean weatherTab, SearchPoiResult data) {
        MapState.getInstance().setVoiceOn(false);
        if (view != null) {
            view.hideLoading();
        }
        if (weatherTab) {
            if (data != null && data.weatherInfoList != null && !data.weatherInfoList.isEmpty()) {
                openWeatherResultList(tabType, data.weatherInfoList);
            } else {
                TLog.i(TAG, "onElneNiaTabClick weather data is empty");
                openSearchResultList(tabType, weatherTab, new ArrayList<>());
            }
        } else {
            if (data != null && data.getPoiList() != null && !data.getPoiList().isEmpty()) {
                openSearchResultList(tabType, weatherTab, data.getPoiList());
            } else {
                TLog.i(TAG, "onElneNiaTabClick searchByRoute, data is empty");
                openSearchResultList(tabType, weatherTab, new ArrayList<>());
            }
        }
    }

    /**
     * Builds the result-list Bundle from a clone of the page Bundle, replacing the category,
     * dropping nearbyCategory and setting long-trip flags for the charging-station and
     * service-area categories and for weather. The map is cleared before the fragment opens.
     */
    private void openSearchResultList(String category, boolean isWeather, ArrayList<PoiInfo> poiList) {
        if (view == null) {
            return;
        }
        Bundle bundle = (Bundle) this.bundle.clone();
        bundle.putString("searchByRouteCategory", category);
        bundle.remove("nearbyCategory");
        bundle.putParcelableArrayList("poiList", poiList);
        bundle.putString("from", "fromSearchByRoute");
        bundle.putString("mainNodeFrom", "fromMoreFunctionFragment");
        bundle.putBoolean("key_is_long_trip_charging", "充电站".equals(category));
        bundle.putBoolean("key_is_long_trip_service_area", "服务区".equals(category));
        bundle.putBoolean("key_is_long_trip_weather", isWeather);
        bundle.putString("viaOverlayId", view.getRouteSummary());
        SearchActionBean.createAlongSearchActionBean(bundle);
        view.clearMap();
        view.openFragment("SearchResultListFragment", bundle);
    }

    /**
     * Weather variant: passes the weather info list and hides the energy tip.
     */
    private void openWeatherResultList(String category, ArrayList<WeatherInfo> weatherInfoList) {
        if (view == null) {
            return;
        }
        Bundle bundle = (Bundle) this.bundle.clone();
        bundle.putString("searchByRouteCategory", category);
        bundle.remove("nearbyCategory");
        bundle.putString("from", "fromSearchByRoute");
        bundle.putString("mainNodeFrom", "fromMoreFunctionFragment");
        bundle.putBoolean("key_is_long_trip_weather", true);
        bundle.putParcelableArrayList("key_long_trip_weather_info_list", weatherInfoList);
        bundle.putString("viaOverlayId", view.getRouteSummary());
        SearchActionBean.createAlongSearchActionBean(bundle);
        view.clearMap();
        hideNewEnergyExplainTip();
        view.openFragment("SearchResultListFragment", bundle);
    }

    /**
     * Hides the loading layer and NOA markers, then reruns the end-POI search for the selected
     * POI.
     */
    public void onDestinationMarkerClick() {
        view.hideLoading3();
        sceneMap.getNoaController().hideNoaMarkers();
        searchPoiPresenter.handleEndPoiSearch(searchPoiPresenter.getSelectedPoi());
    }

    /**
     * 退出规控引导页面
     */
    public void goBack() {
        // Clears naviStarted, restores the default map style and DEM setting, then pops back: to
        // the card popup's fragment id when a tag is recorded (destroying that manager state), to
        // EntryFragment when opened from the park view or a received POI, else one step.
        TLog.d(TAG, "goBack");
        naviStarted = false;
        sceneMap.getMainMapStyleController().updateMainMapStyleByNaviMode(MainMapStyleController.NaviMode.DEFAULT);
        mainNaviView.getIMapView().setDTMEnabled(SettingManager.LayerSettings.isDemLayer());
        Bundle backBundle = new Bundle();
        backBundle.putBoolean("restoreMapSetting", true);
        backBundle.putBoolean("reshowMarker", true);
        if (!TextUtils.isEmpty(DestNodePassedInfoManager.getInstance().getCardPopupFragmentTag())) {
            view.popBackToLastById(DestNodePassedInfoManager.getInstance().getCardPopupFragmentId(), backBundle);
            DestNodePassedInfoManager.getInstance().destroy();
        } else if (fromParkView || fromPoiReceived) {
            view.popBackViewToTag("EntryFragment", backBundle);
        } else {
            view.popBackView(backBundle);
        }

    }

    /**
     * The first element of the returned array is the favourite flag shown in the view.
     */
    private void updateRouteFavoriteStatus(RouteVisitor route) {
        boolean[] favoriteStatus = favoriteManager.updateRouteFavoriteStatus(route);
        view.setSearchEnabled(favoriteStatus[0]);
        TLog.d(TAG, "updateRouteFavoriteStatus: routeId=" + route.getRouteId() + ", isFavorite=" + favoriteStatus[0]);
    }

    public void openPreference() {
        view.hideLoading3();
        Bundle preferenceBundle = new Bundle();
        preferenceBundle.putString("routeId", routeId);
        preferenceBundle.putBoolean("isOnLine", online);
        view.openFragment("PreferenceFragment", preferenceBundle);
    }

    /**
     * Opens charging routes for routeId only when online and a destination POI is selected;
     * fromMobileSyncView is true when the plan has a sync route.
     */
    public void openChargingRouteList() {
        if (!online) {
            view.showToast("离线场景不支持充电路线");
            return;
        }
        if (searchPoiPresenter.getSelectedPoi() == null) {
            view.showToast("请稍后");
            return;
        }
        Bundle chargingBundle = new Bundle();
        view.hideLoading3();
        chargingBundle.putString("routeId", routeId);
        chargingBundle.putParcelable("endNode", searchPoiPresenter.getSelectedPoi());
        view.hideRouteExplain();
        view.showRouteOverview();

        chargingBundle.putBoolean("fromMobileSyncView", !TextUtils.isEmpty(getSyncRouteId(routePlanVisitor)));
        view.openFragment("ChargingRouteListFragment", chargingBundle);
    }

    public void onResumeRestoreElneNiaPanel() {
        if (elneNiaPanelShown) {
            TLog.d(TAG, "onResumeRestoreElneNiaPanel: restoring panel");
            view.updateScaleLevel(true, powerType, weatherAvailable);
        }
    }

    /**
     * Acts only while the route list fragment is on top, and records the decision, power type and
     * weather availability for onResumeRestoreElneNiaPanel.
     */
    public void showElneNiaAssistantPanel(boolean show) {
        BaseNewFragment currentFragment = view != null ? view.getCurrentFragment() : null;
        if (!(currentFragment instanceof RouteListFragment)) {
            TLog.d(TAG, "showElneNiaAssistantPanel: skip, currentFragment=" + (currentFragment != null ? currentFragment.getFragmentTag() : "null"));
            return;
        }
        int currentPowerType = NewEnergyManager.getInstance().getNewSelvoFenInfo().getPowerType();
        boolean currentWeatherAvailable = isWeatherAvailable();
        boolean shouldShow = ElneNiaHelper.shouldShowPanel(show, online);
        TLog.d(TAG, "showElneNiaAssistantPanel: show=" + shouldShow + ", powerType=" + currentPowerType + ", weatherAvailable=" + currentWeatherAvailable);
        elneNiaPanelShown = shouldShow;
        powerType = currentPowerType;
        weatherAvailable = currentWeatherAvailable;
        view.updateScaleLevel(shouldShow, currentPowerType, currentWeatherAvailable);
    }

    /**
     * True only for a route whose supplement nav status is 2.
     */
    private boolean isSupplementRouteNavi(RouteVisitor route) {
        return route != null && route.getSupplementRouteNavInfo() != null && route.getSupplementRouteNavInfo().getRouteNaviStatus() == 2;
    }

    /**
     * Filter used when listing routes, where true means skip: an empty id is dropped, and a
     * non-empty sync id keeps only itself. Ids [a, b, c] with sync b keep b; with sync "" all
     * three stay.
     */
    private boolean isRouteIdDifferent(String oldRouteId, String syncRouteId) {
        return TextUtils.isEmpty(oldRouteId) || !TextUtils.isEmpty(syncRouteId) && !oldRouteId.equals(syncRouteId);
    }

    private void forceUpdateExplain() {
        sceneMap.getExplainController().forceUpdateRouteSceneExplainData();
    }

    /**
     * Reports the entry event only when reportFrom is present.
     */
    private void reportEnterEvent(Bundle arguments) {
        if (arguments == null) {
            return;
        }

        String reportFrom = arguments.getString("reportFrom");
        if (TextUtils.isEmpty(reportFrom)) {
            return;
        }


        TLog.i(TAG, "enterRouteListPageEventReport reportFrom:" + reportFrom);
        EventReportManager.getInstance().reportEvent(false, "ar_navi_route_0001", "type", reportFrom);


    }

    /**
     * Must run before other calls: stores the arguments or an empty Bundle, clears destroyed so
     * onDestroy and delayed tip hides work again, loads the preference snapshot, marks needRefresh
     * and reads the performance config.
     */
    public void onCreate(Bundle arguments) {
        destroyed.set(false);
        if (arguments != null) {
            this.bundle = arguments;
        } else {
            this.bundle = new Bundle();
        }
        loadPreferenceState();
        needRefresh = true;
        reportEnterEvent(this.bundle);
        AppPerformanceConfig config = (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);
        highPerformance = config != null && config.getMachinePerformanceIsHigh();
    }

    /**
     * Processes the creation Bundle after the enter animation, so the first route fetch starts
     * then.
     */
    public void onCreateAnimationEnd() {
        TLog.d(TAG, "onCreateAnimationEnd");
        handleReceivedBundle(bundle);
    }

    /**
     * Searches the route region for a category. Offline or a missing category or route id stops
     * with a toast; extreme-weather searches run without the loading dialog. Results are dropped
     * if navigation has started, another fragment is on top, or routeId changed since the call;
     * resultType 3 goes to weather handling, other non-null types only close the loading.
     */
    private void searchByRoute(String category, String routeId, boolean isExtremeWeatherSearch) {
        TLog.d(TAG, "searchByRoute, category:" + category + ", routeId:" + routeId + ", mIsOnLine=" + online);
        if (!online) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.offline_search_is_not_supported));
            return;
        }

        resetMapState();

        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(routeId)) {
            view.showToast(SearchResultFormatter.errorMessageOf(new ReturnMessage(503, null)));
            return;
        }

        boolean showLoading = false;
        if (!isExtremeWeatherSearch) {
            showLoading = true;
            view.showLoading(view.getContext().getString(R.string.common_tip_search));
        }
        boolean finalShowLoading = showLoading;
        searchService.searchPoiInRegion(category, routeId, new SearchCallback<SearchPoiResult>() {
            @Override
            public void onSearchSuccess(SearchPoiResult data) {
                boolean isStartNavi = isNaviStarted();
                TLog.d(TAG, "onSearchSuccess isNaviStarted() = " + isStartNavi + ", currentFragment = " + view.getCurrentFragment());
                if (isStartNavi || !(view.getCurrentFragment() instanceof RouteListFragment) || !TextUtils.equals(RouteListPresenter.this.routeId, routeId)) {
                    if (finalShowLoading) {
                        view.hideLoading();
                    }
                    return;
                }

                if (data != null) {
                    if (data.resultType == 3) {
                        searchWeatherSuccess(data, isExtremeWeatherSearch);
                    } else {
                        TLog.d(TAG, "onSearchSuccess, data.resultType = " + data.resultType);
                        if (finalShowLoading) {
                            view.hideLoading();
                        }
                    }
                } else {
                    TLog.e(TAG, "onSearchSuccess, data is null");
                    if ("天气".equals(category)) {
                        if (finalShowLoading) {
                            view.hideLoading();
                        }
                    } else {
                        showSearchNoResult(finalShowLoading);
                    }
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchByRoute, onSearchFailure msgCode=" + msgCode + ", errMsg=" + errMsg);
                // Weather failures show the server message and make the energy layer visible
                // again; other failures show no-result. The weather button is unchecked in both
                // cases.
                if ("天气".equals(category)) {
                    if (finalShowLoading) {
                        view.hideLoading();
                    }
                    view.showToast(errMsg);
                    sceneMap.getNewEnergyController().setVisible(true);
                } else {
                    showSearchNoResult(finalShowLoading);
                }

                mainNaviView.showWeatherBtnChecked(false);
            }
        });
    }

    /**
     * Offline shows the offline notice followed by the no-result toast.
     */
    private void showSearchNoResult(boolean isShowLoading) {
        if (isShowLoading) {
            view.hideLoading();
        }
        if (!online) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.offline_search_is_not_supported));
        }
        view.showToast("抱歉，没有找到结果");
    }

    /**
     * A normal weather search clears extreme markers first; markers are drawn only while the
     * navigation scene is the route scene.
     */
    private void searchWeatherSuccess(SearchPoiResult data, boolean isExtremeWeatherSearch) {
        view.hideLoading();
        TLog.d(TAG, "searchWeatherSuccess");
        if (data != null && data.weatherInfoList != null && !data.weatherInfoList.isEmpty()) {
            if (!isExtremeWeatherSearch) {
                sceneMap.getWeatherController().clearExtremeWeatherMarkers();
            }
            if (NaviSceneManager.getInstance().isRouteScene()) {
                handleSearchWeatherByRoute(data.weatherInfoList, isExtremeWeatherSearch);
            }
        } else {
            TLog.e(TAG, "searchWeatherSuccess, weatherInfoList is null");
        }
    }

    /**
     * Clears the category so the next selection does not rerun this search, draws extreme or
     * normal weather markers, then frames routes plus the weather points.
     */
    private void handleSearchWeatherByRoute(ArrayList<WeatherInfo> result, boolean isExtremeWeatherSearch) {
        TLog.d(TAG, "handleSearchWeatherByRoute");
        clearSearchCategory();
        if (isExtremeWeatherSearch) {
            sceneMap.getWeatherController().showExtremeWeatherMarkers(result);
        } else {
            sceneMap.getWeatherController().showRouteWeatherMarkers(result);
        }
        showRouteAndPoiVisibleMapRect(result, false);
    }

    /**
     * Handles a tapped route marker with a uid. A matching event in the cached explain info opens
     * its detail page directly; otherwise a detail is requested, element types 3 and 4 asking for
     * event marker detail and the rest for explain detail. The listener is registered before each
     * request.
     */
    public void handleTapRouteMarker(RouteResultNode node, GeoCoordinate trafficStartPoint, GeoCoordinate trafficEndPoint) {
        if (node != null && !TextUtils.isEmpty(node.getUid())) {
            view.showPoiDetail(null);
            String uid = node.getUid();
            TLog.d(TAG, "handleTapRouteMarker, mCurrentRouteExplainMarkerId:" + uid);
            sceneMap.getExplainController().setCurrentRouteExplainMarkerId(node.getUid());
            sceneMap.getExplainController().setTrafficPointList(node.getLocation(), trafficStartPoint, trafficEndPoint);
            if (!TextUtils.isEmpty(uid)) {
                RouteExplainInfo routeExplainInfo = sceneMap.getExplainController().getRouteExplainInfo();
                if (routeExplainInfo != null) {
                    ArrayList<RouteExplainEventMarker> events = routeExplainInfo.events;
                    if (events != null && !events.isEmpty()) {
                        for (RouteExplainEventMarker eventMarker : routeExplainInfo.events) {
                            if (uid.equals(eventMarker.eventId)) {
                                Bundle explainBundle = new Bundle();
                                sceneMap.getExplainController().buildExplainMarkerBundle(eventMarker, explainBundle);
                                explainBundle.putBoolean("isOnLine", online);
                                explainBundle.putString("routeId", routeId);
                                explainBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
                                hideNewEnergyExplainTip();
                                view.hideRouteExplain();
                                view.openFragment("BelmeRixDetailFragment", explainBundle);
                                return;
                            }
                        }
                    }
                }
                view.showLoading(view.getContext().getString(R.string.common_tip_loading));
                if (node.getTapElementType() != 3 && node.getTapElementType() != 4) {
                    sceneMap.getRouteSceneController().registerRouteEventListener(routeEventListener);
                    sceneMap.getRouteSceneController().requestRouteExplainDetail(uid);
                } else {
                    sceneMap.getRouteSceneController().registerRouteEventListener(routeEventListener);
                    sceneMap.getRouteSceneController().requestEventMarkerDetail(uid);
                }
            } else {
                view.showToast("数据异常，请稍后重试");
            }
        }
    }

    /**
     * Pops back to the route list if another page is on top and stores the weather category, so a
     * later selection repeats the search, then searches.
     */
    public void searchWeatherAlongRoute(boolean isExtremeWeatherSearch) {
        if (!(view.getCurrentFragment() instanceof RouteListFragment)) {
            view.popBackViewToTag("RouteListFragment");
        }
        bundle.putString("searchByRouteCategory", "天气");
        searchByRoute("天气", routeId, isExtremeWeatherSearch);
    }

    public void onStop() {
        cancelNaviReadyTimeout();
    }

    /**
     * Low-performance devices skip the costly route animations.
     */
    public void initLowPerformanceMode() {
        highPerformance = false;
    }

    public boolean isFromSearchDetailPage() {
        return fromSearchDetailPage;
    }

    public void setFromSearchDetailPage(boolean fromSearchDetailPage) {
        this.fromSearchDetailPage = fromSearchDetailPage;
    }

    public void refreshFavoriteState() {
        view.setSearchEnabled(favoriteManager.isRouteFavorited());
    }

    /**
     * A checked weather button searches the weather along the route; an unchecked one clears it.
     */
    public void setWeatherChecked(boolean checked) {
        if (checked) {
            searchWeatherAlongRoute(false);
        } else {
            sceneMap.getWeatherController().clearNormalWeatherMarkers();
        }
    }

    public void onWeatherChecked() {
        // Hides the normal weather markers without clearing them.
        sceneMap.getWeatherController().hideNormalWeatherMarkers();
    }

    public void showWeatherRoute(boolean isExtremeWeatherSearch) {
        // Does nothing while offline or when the weather button is not allowed.
        if (isWeatherAvailable()) {
            searchWeatherAlongRoute(isExtremeWeatherSearch);
        }
    }

    /**
     * Routes opened from the park view or a received POI go back to the entry page, as goBack does.
     */
    public boolean shouldReturnToEntry() {
        return fromParkView || fromPoiReceived;
    }

    public String getCurrentRouteId2() {
        return routeId;
    }

    /**
     * A null result or a non-zero error code shows the calculation error; code 0 is treated as
     * success, refetching the plan with no tag and showing the planned toast.
     */
    public void onRouteCalculateFail(ReturnMessage ret) {
        view.hideLoading();
        if (ret == null || ret.errorCode != 0) {
            view.showToast(RouteCalculateModel.getRouteErrorMessage(ret));
        } else {
            handleSyncFailedOrRefresh(null);
            view.showToast("路线规划成功");
        }
    }

    /**
     * Returns an empty list before the first fetch.
     */
    public Collection<String> getRouteIds() {
        return routePlanVisitor != null ? routePlanVisitor.getRouteIdList() : new ArrayList<>();
    }

    /**
     * Records the selected destination POI in the detail history; called after each received
     * Bundle and via-point refresh.
     */
    private void saveDetailHistory() {
        if (historyRecorder != null) {
            historyRecorder.saveFromPoi(searchPoiPresenter.getSelectedPoi());
        }
    }

    /**
     * Adds the destination to navigation history. A missing poiId or address is filled from the
     * selected POI, and a poiId still missing is generated from the coordinate. Starting from a
     * main-history item removes the old record when its id differs from the new hash, then updates
     * a matching record or adds one; other starts add a record.
     */
    private void addNaviHistory() {
        CommonPoiInfo destination = bundle.getParcelable("endNode");
        String naviHistoryId = bundle.getString("naviHistoryID");
        if (destination == null) {
            return;
        }
        if (searchPoiPresenter.getSelectedPoi() != null) {
            if (TextUtils.isEmpty(destination.poiId)) {
                destination.poiId = searchPoiPresenter.getSelectedPoi().poiId;
            }
            if (TextUtils.isEmpty(destination.getAddress())) {
                destination.setAddress(searchPoiPresenter.getSelectedPoi().getAddress());
            }
        }
        if (TextUtils.isEmpty(destination.poiId)) {
            destination.poiId = PoiUtils.genFakePoiUniqueId(destination.coordinate);
        }
        TLog.d(TAG, "addNaviHistory destination.poiId = " + destination.poiId + ",destination.getPoiName = "
                + destination.getPoiName() + ",destination.getAddress = " + destination.getAddress() + ",from = " + from);
        NaviHistoryBean historyBean = new NaviHistoryBean();
        historyBean.convertCommonPoiInfo(destination);
        if (searchPoiPresenter.getSelectedPoi() != null && !TextUtils.isEmpty(searchPoiPresenter.getSelectedPoi().poiName)) {
            historyBean.setShowName(searchPoiPresenter.getSelectedPoi().poiName);
        }
        ArrayList viaList = ViaPointManager.getInstance().getActivePoints();
        TLog.d(TAG, "addNaviHistory viaList.size = " + viaList.size());
        historyBean.refreshViaList(viaList);
        if (TextUtils.equals(from, "fromMainHistoryItemClick")) {
            if (!TextUtils.isEmpty(naviHistoryId) && !TextUtils.equals(naviHistoryId, PoiUtils2.buildHistoryHash(historyBean))) {
                navHistoryManager.delHistory(naviHistoryId);
            }
            if (navHistoryManager.containsHistory(PoiUtils2.buildHistoryHash(historyBean))) {
                TLog.i(TAG, "FROM_MAIN_HISTORY_ITEM_CLICK has same route history, do not add new record");
                historyBean.setHistoryTime(System.currentTimeMillis());
                navHistoryManager.updateHistory(historyBean.getId(), historyBean);
                // An updated existing record leaves naviHistoryID empty for gotoNavi.
                bundle.putString("naviHistoryID", "");
            } else {
                navHistoryManager.addHistory(historyBean);
                bundle.putString("naviHistoryID", PoiUtils2.buildHistoryHash(historyBean));
                TLog.d(TAG, "FROM_MAIN_HISTORY_ITEM_CLICK addNaviHistory name=" + destination.getPoiName()
                        + ", addNaviHistory address=" + destination.getAddress());
            }
        } else {
            bundle.putString("naviHistoryID", PoiUtils2.buildHistoryHash(historyBean));
            navHistoryManager.addHistory(historyBean);
        }
    }

    /**
     * With a plan already loaded, resets parking, weather and list state and stores the received
     * endNode before refetching; without one it refetches directly.
     */
    private void handleFromPoiReceived(Bundle bundle, String backFrom) {
        if (routePlanVisitor != null) {
            view.hideLoading3();
            view.hideParkEntrySelection();
            mainNaviView.showWeatherBtnChecked(false);
            sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(false);
            DestNodePassedInfoManager.getInstance().setParkInfoBean(null);
            CommonPoiInfo resetEndNode = bundle.getParcelable("endNode");
            TLog.w(TAG, "handleFromPoiReceived endNode = " + resetEndNode);
            this.bundle.putParcelable("endNode", resetEndNode);
            view.showItems(null);
            view.showLoading4();
            needRefresh = true;
        }
        handleSyncFailedOrRefresh(backFrom);
    }

    /**
     * Refetches the current plan from the route scene and rebuilds the list; nothing happens
     * without a route scene. The callback clones the plan, updates online state, filters routes by
     * the sync id, collects weather-button and long-route info, then posts afterRouteLoaded to the
     * main handler unless the presenter was destroyed.
     */
    private void handleSyncFailedOrRefresh(String backFrom) {
        TLog.d(TAG, "updateRouteData backFrom=" + backFrom);
        this.backFrom = backFrom;
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene == null) {
            TLog.e(TAG, "updateRouteData routeScene is in other status, return");
            return;
        }

        routeScene.asyncGetResource(new AsyncGetResourceCallback() {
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

                RoutePlanVisitor localRoutePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                if (localRoutePlanVisitor == null) {
                    TLog.w(TAG, "updateRouteData error routePlanVisitor is null");
                    return;
                }

                routePlanVisitor = localRoutePlanVisitor.clone();
                RoutePlanVisitor planVisitor = routePlanVisitor;
                if (planVisitor == null) {
                    TLog.w(TAG, "updateRouteData error planVisitor is null");
                    return;
                }
                if(sceneMap.getNewEnergyController() != null){
                    sceneMap.getNewEnergyController().setCurrentRoutePlanVisitor(planVisitor);
                }

                logIndoorInfo(resourceVisitor);

                online = planVisitor.isOnline();
                NaviInfoSharedManager.getInstance().setFollowPolicy(online);
                boolean showToast = false;

                // Offline with a refresh pending shows the offline toast; showToast then
                // suppresses the route-updated toast in afterRefresh. On a first offline fetch the
                // toast shows and needRefresh is cleared once a route is added.
                if (!online && needRefresh) {
                    view.showToast(AppUtils2.getAppContext().getString(R.string.switch_to_offline_route));
                    showToast = true;
                }

                List<String> routeIdList = planVisitor.getRouteIdList();
                if (routeIdList == null || routeIdList.isEmpty()) {
                    TLog.w(TAG, "updateRouteData routeIdList is empty");
                    return;
                }

                List<RouteVisitor> routes = new ArrayList<>();
                List<LongRouteCmpInfo> cmpInfoList = new ArrayList<>();
                // Consumes the one-shot favourite flag on this fetch; handleSyncFailed next
                // consumes mobileSync and may toast.
                String outerFavoriteRouteId = handleFavoriteRouteRecall(planVisitor, routeIdList);
                String syncRouteId = getSyncRouteId(planVisitor);
                handleSyncFailed(syncRouteId);
                sceneMap.getWeatherController().setShowWeatherBtn(false);
                for (String routeId : routeIdList) {
                    if (!isRouteIdDifferent(routeId, syncRouteId)) {
                        RouteVisitor route = planVisitor.getRoute(routeId);
                        TLog.d(TAG, "updateRouteData routeId = " + routeId);
                        if (route != null) {
                            routes.add(route);
                            LongRouteCmpInfo cmpInfo = getLongRouteCmpInfo(planVisitor, routeId);
                            if (cmpInfo != null) {
                                cmpInfoList.add(cmpInfo);
                            }
                            sceneMap.getWeatherController().updateShowWeatherBtn(route);
                            // 表示第一次获取到路线了，之后切换偏好的时候不需要再发送这个Toast
                            needRefresh = false;
                        }
                    }
                }

                DestinationInfo destinationInfo = planVisitor.getDestinationInfo();
                if (destinationInfo == null) {
                    return;
                }
                // Only plans with destination info reach setDestination, energy data, the
                // destination polygon and the search presenter; without it this fetch does not
                // show the list.
                needSetDestination = true;
                updateNewEnergyData(routePlanVisitor, syncRouteId);
                addDestAreaPolygon2(destinationInfo.getArea());
                searchPoiPresenter.refreshDestination(destinationInfo);
                if (!routes.isEmpty()) {
                    // viaEtaInfoList starts from the first kept route until onRouteSelect replaces
                    // it.
                    viaEtaInfoList = getViaEtaInfo(routes.get(0));
                }

                boolean finalShowToast = showToast;
                if (!destroyed.get()) {
                    handler.post(() -> {
                        afterRouteLoaded(backFrom, cmpInfoList, planVisitor, routes, outerFavoriteRouteId, finalShowToast, resourceVisitor);
                    });
                } else {
                    TLog.w(TAG, "onRouteSync:mHandler=null,do nothing");
                }

            }

            // Runs on the main handler. Recalculate, reset-destination and trigger tags re-allow
            // extreme-weather markers; energy info, long-route comparison, routes plus closure
            // routes and the favourite selection are shown, and the guide-data listener is
            // registered so onNavReady can refresh or start navigation.
            private void afterRouteLoaded(String backFrom, List<LongRouteCmpInfo> cmpInfoList, RoutePlanVisitor planVisitor, List<RouteVisitor> routes, String outerFavoriteRouteId, boolean showToast, ResourceVisitor resourceVisitor) {
                if ("fromRecalculate".equals(backFrom) || "fromResetDestination".equals(backFrom) || "fromTriggerRouteCalculate".equals(backFrom)) {
                    sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(true);
                }
                view.showEnergyInfo(online, sceneMap.getNewEnergyController().getEnergyConsumeInfoList());

                view.showLongRouteCompare(cmpInfoList);
                addClosureRoutes(planVisitor, routes);
                view.showRoutes(routes, false);

                if (!TextUtils.isEmpty(outerFavoriteRouteId)) {
                    TLog.i(TAG, "auto select favorite route, routeId=" + outerFavoriteRouteId);
                    view.showToast7Route(outerFavoriteRouteId);
                }
                if (bundle != null) {
                    bundle.getInt("directNaviType", 0);
                }
                updateScaleLevelView();
                if (startNaviBtnCountdownAnimEnabled) {
                    view.setRouteTab(8000);
                }
                // Posted again so the via-point refresh and route-change toast run in a later
                // main-loop pass than showRoutes.
                handler.post(() -> afterRefresh(showToast, backFrom));
                sceneMap.getRouteSceneController().registerOnRouteGuideDataChangedListener(routeGuideDataListener);

                // The AI service receives the scene-0 description of routeId's route when one
                // exists; a missing plan, route or AI info ends here.
                if (resourceVisitor.getCurrentRoutePlan() == null ||
                        resourceVisitor.getCurrentRoutePlan().getRoute(routeId) == null ||
                        resourceVisitor.getCurrentRoutePlan().getRoute(routeId).getAiRespInfo() == null) {
                    return;
                }

                AiResp aiResp = resourceVisitor.getCurrentRoutePlan().getRoute(routeId).getAiRespInfo().getAiRespByScene(0);
                if (aiResp != null && !TextUtils.isEmpty(aiResp.getDesc())) {
                    TLog.d(TAG, "onRouteUpdate aiResp=" + aiResp);
                    INaviAIService aiService = ServiceManager.getInstance().getNaviAIService();
                    if (aiService != null) {
                        aiService.onRouteResult(aiResp.getDesc());
                    }
                }
            }

            private void afterRefresh(boolean showToast, String backFrom) {
                refreshViaPoints();
                if (!showToast) {
                    showRouteChangeToast(backFrom);
                }
            }
        });
    }

    /**
     * Shows route-updated for isRouteRefreshFrom tags and the switch-to-auto success toast for
     * fromSemiToAutoCalculate; other tags show nothing.
     */
    private void showRouteChangeToast(String backFrom) {
        if (isRouteRefreshFrom(backFrom)) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.navi_guide_update_route));
        } else if ("fromSemiToAutoCalculate".equals(backFrom)) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.navi_switch_to_auto_success));
        }
    }

    /**
     * Finds the route whose favourite id equals route_favorite_id in the Bundle, only for a
     * favourite-route calculation, clearing the flag on first use. Empty ids and missing routes
     * are skipped and the first match wins; no match shows the sync-failed toast and returns an
     * empty string.
     */
    @NonNull
    private String handleFavoriteRouteRecall(@NonNull RoutePlanVisitor routePlanVisitor, List<String> routeIdList) {
        if (!calculateFavoriteRoute) {
            return "";
        }
        calculateFavoriteRoute = false;
        if (routeIdList == null || routeIdList.isEmpty()) {
            return "";
        }

        String targetFavoriteId = bundle == null ? "" : bundle.getString("route_favorite_id", "");
        if (TextUtils.isEmpty(targetFavoriteId)) {
            return "";
        }

        String hitRouteId = "";
        for (String currentRouteId : routeIdList) {
            if (TextUtils.isEmpty(currentRouteId)) {
                continue;
            }
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(currentRouteId);
            if (routeVisitor == null) {
                continue;
            }
            if (targetFavoriteId.equals(favoriteManager.getRouteFavId(routeVisitor))) {
                hitRouteId = currentRouteId;
                break;
            }
        }
        TLog.i(TAG, "handleFavoriteRouteRecall targetFavoriteId=" + targetFavoriteId + ", hitRouteId=" + hitRouteId);
        if (TextUtils.isEmpty(hitRouteId)) {
            showToastById(R.string.favorite_route_sync_failed_tips);
        }
        return hitRouteId;
    }

    /**
     * 移动端同步行程结果提示
     */
    private void handleSyncFailed(String syncRouteId) {
        // Runs once per mobile-sync entry: no sync route shows the failed toast; with one, the
        // incomplete toast appears only when vehicle types match, directNaviType is not 1 and
        // new-energy calculation is supported. A type mismatch shows its own warning from
        // checkMobileSyncType instead.
        if (mobileSync) {
            if (TextUtils.isEmpty(syncRouteId)) {
                showToastById(R.string.mobile_route_sync_failed_tips);
            } else {
                int directNaviType = bundle != null ? bundle.getInt("directNaviType", 0) : 0;
                if (!checkMobileSyncType() && directNaviType != 1 && NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
                    showToastById(R.string.mobile_route_reduce_incomplete_tips);
                }
            }
            mobileSync = false;
        }
    }

    /**
     * Refreshes closureRouteIdList from the plan's exp route ids and appends the exp routes it can
     * resolve to routes; a null id list leaves the field empty and routes untouched.
     */
    private void addClosureRoutes(RoutePlanVisitor routePlanVisitor, List<RouteVisitor> routes) {
        List<String> closureRouteList = routePlanVisitor.getExpRouteIdList();
        closureRouteIdList.clear();
        if(closureRouteList != null) closureRouteIdList.addAll(closureRouteList);
        TLog.d(TAG, "closureRouteList: " + closureRouteList);
        List<RouteVisitor> closureRoutes = new ArrayList<>();
        if (closureRouteList == null) {
            return;
        }
        for(String closureRouteId : closureRouteList) {
            RouteVisitor closureRoute = routePlanVisitor.getExpRoute(closureRouteId);
            if (closureRoute != null) {
                closureRoutes.add(closureRoute);
            }
        }
        if(!closureRoutes.isEmpty()){
            routes.addAll(closureRoutes);
        }
    }

    /**
     * Returns the long-route comparison info of a route only when its infoFlag is non-zero; any
     * missing level gives null.
     */
    @Nullable
    private LongRouteCmpInfo getLongRouteCmpInfo(RoutePlanVisitor routePlanVisitor, String routeId) {
        UgsGuideExtRes guideExtRes = routePlanVisitor.getGuideExtRes(routeId);
        if (guideExtRes != null) {
            CarRouteExt routeInfo = guideExtRes.routeInfo;
            if (routeInfo != null) {
                LongRouteCmpInfo cmpInfo = routeInfo.LongRouteCmpInfo;
                if (cmpInfo != null) {
                    TLog.d(TAG, "getLongRouteCmpInfo LongRouteCmpInfo = " + cmpInfo);
                    if (cmpInfo.infoFlag != 0) {
                        return cmpInfo;
                    }
                }
            }
        }
        return null;
    }

    private ArrayList<ViaRemainInfo> getViaEtaInfo(RouteVisitor route) {
        if (route == null) {
            return null;
        }
        ArrayList<ViaRemainInfo> routeViaEtaInfoList = route.getViaEtaInfoList();
        TLog.d(TAG, "getViaEtaInfoList viaEtaInfoList  = " + routeViaEtaInfoList);
        return routeViaEtaInfoList;
    }

    /**
     * Registered by setDestination. Clears the current tip, then shows the energy tip or pending
     * mini-app notice when no info arrived. With info, an empty routeId first takes the plan's
     * first id, which expects a plan to exist, and the filtered tips are cached, shown and stored
     * as scene explain data.
     */
    private void handleRouteExplainTipData(RouteExplainInfo routeExplainInfo) {
        resetRouteExplainTip();
        NewEnergyController energyController = sceneMap != null ? sceneMap.getNewEnergyController() : null;
        RouteExplainInfo newEnergyExplainInfo = energyController != null ? energyController.getNewEnergyRouteExplainInfo() : null;
        if (routeExplainInfo == null) {
            if (newEnergyExplainInfo != null) {
                showCurrentRouteExplainTip(newEnergyExplainInfo);
            } else {
                searchPoiPresenter.showPendingMiniAppNotice();
            }
            return;
        }
        if (TextUtils.isEmpty(routeId)
                && routePlanVisitor.getRouteIdList() != null && !routePlanVisitor.getRouteIdList().isEmpty()) {
            routeId = routePlanVisitor.getRouteIdList().get(0);
            if (sceneMap.getNewEnergyController() != null) {
                sceneMap.getNewEnergyController().setCurrentRouteId(routeId);
            }
        }
        RouteExplainInfo tipData = sceneMap.getExplainController().filterAndCacheGlobalTips(routeExplainInfo);
        showCurrentRouteExplainTip(tipData);
        sceneMap.getExplainController().updateRouteSceneExplainData(tipData);
        searchPoiPresenter.setMiniAppNoticeShowing(true);
        TLog.d(TAG, "handleRouteExplainTipData mRouteExplainInfo = " + tipData);
    }

    /**
     * Hides the tip only when energy explain info exists.
     */
    private void hideNewEnergyExplainTip() {
        if (sceneMap.getNewEnergyController().getNewEnergyRouteExplainInfo() == null) {
            return;
        }
        view.hideRouteExplain();
    }

    /**
     * Picks the tip for routeId: energy explain tips first, then the given info. When energy info
     * exists no hide is scheduled, even if the general tip is used; otherwise the tip hides after
     * 10000 ms. Screen mode 1 or no tip hides it and shows the pending mini-app notice instead.
     */
    private void showCurrentRouteExplainTip(RouteExplainInfo routeExplainInfo) {
        RouteExplainTips tips = null;
        RouteExplainInfo newEnergyExplainInfo;
        if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
            newEnergyExplainInfo = sceneMap.getNewEnergyController().getNewEnergyRouteExplainInfo();
        } else {
            newEnergyExplainInfo = null;
        }
        // 新能源提示不自动隐藏，其它提示超时后隐藏
        boolean autoHide;
        if (newEnergyExplainInfo != null) {
            tips = sceneMap.getExplainController().findCurrentRouteExplainTips(newEnergyExplainInfo, routeId);
            autoHide = false;
        } else {
            autoHide = true;
        }
        if (tips == null) {
            tips = sceneMap.getExplainController().findCurrentRouteExplainTips(routeExplainInfo, routeId);
        }
        if (tips != null && ScreenAdapter2.getScreenMode() != 1) {
            TLog.i(TAG, "showCurrentRouteExplainTip, showBelmeRixNotice  tips, routeId:" + tips.routeId + ", sceneType:"
                    + tips.sceneType + ", priority:" + tips.priority + ", content:" + tips.content);
            view.showRouteExplain(tips);
            if (autoHide) {
                scheduleNaviReadyTimeout();
            }
        } else {
            view.hideRouteExplain();
            searchPoiPresenter.showPendingMiniAppNotice();
        }
    }

    /**
     * Restarts the 10000 ms hide timer; no timer is posted after destroy.
     */
    public void scheduleNaviReadyTimeout() {
        handler.removeCallbacks(refreshRunnable);
        if (!destroyed.get()) {
            handler.postDelayed(refreshRunnable, 10000);
        }
    }

    /**
     * Logs the start node's indoor building and floor, and sets the selected POI's indoorInfo from
     * the last requested destination's building and floor; gotoNavi's satellite warning reads that
     * indoorInfo.
     */
    private void logIndoorInfo(ResourceVisitor resourceVisitor) {
        RouteNode start = resourceVisitor.getCurrentRoutePlan().getStart();
        String buildId;
        String floor;
        IndoorInfo indoorInfo;
        if (start != null) {
            buildId = start.getIndoorBuildingId();
            floor = start.getIndoorBuildingFloor();
            indoorInfo = new IndoorInfo();
            indoorInfo.floorName = floor;
            indoorInfo.buildId = buildId;
            TLog.d(TAG, "resourceVisitor getStart indoorInfo=" + indoorInfo);
        }
        if (searchPoiPresenter.getSelectedPoi() != null && resourceVisitor.getNaviStatus() != null && resourceVisitor.getNaviStatus().getLastRequestParam() != null) {
            RouteNode endNode = resourceVisitor.getNaviStatus().getLastRequestParam().getDestination();
            indoorInfo = new IndoorInfo();
            indoorInfo.buildId = endNode.getIndoorBuildingId();
            indoorInfo.floorName = endNode.getIndoorBuildingFloor();
            searchPoiPresenter.getSelectedPoi().indoorInfo = indoorInfo;
        }
    }

    public void onPoiSelected2(PoiInfo info) {
        onPoiSelected(info);
    }

    /**
     * Opens route detail with each guidance segment as JSON and logs intersections and road names;
     * routes without segments only log.
     */
    public void onRouteDetailEntryClick(int position, RouteVisitor route) {
        TLog.d(TAG, "onRouteDetailEntryClick, position =" + position);
        view.hideLoading3();
        if (route == null) {
            return;
        }
        ArrayList<GuidanceSegment> guidanceSegments = route.getGuidanceSegments();
        if (guidanceSegments != null && !guidanceSegments.isEmpty()) {
            ArrayList<String> routeDetailList = new ArrayList<>();
            StringBuilder builder = new StringBuilder("RouteDetail {");
            for (GuidanceSegment segment : guidanceSegments) {
                routeDetailList.add(GsonUtils.toJson(segment));
                builder.append(segment.getIntersection());
                builder.append(",");
                builder.append(segment.getMainRoadName());
                builder.append("; ");
            }
            TLog.d(TAG, builder.append(" }").toString());
            Bundle detailBundle = new Bundle();
            detailBundle.putParcelable("endNode", searchPoiPresenter.getSelectedPoi());
            detailBundle.putStringArrayList("routeDetailList", routeDetailList);
            detailBundle.putString("routeId", route.getRouteId());
            detailBundle.putBoolean("isOnLine", online);
            detailBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
            hideNewEnergyExplainTip();
            sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(false);
            view.openFragment("RouteDetailFragment", detailBundle);
            return;
        }
        TLog.e(TAG, "details is empty");
    }

    /**
     * Handles a tip action link: hides the tip and its timer, then switches on the link path.
     * Empty links or paths do nothing and unknown paths are ignored.
     */
    public void handleBelmeRixAction(int sceneType, String redirect) {

        TLog.w(TAG, "handleBelmeRixActionButtonClick sceneType=" + sceneType + ",redirect=" + redirect);
        view.hideRouteExplain();
        cancelNaviReadyTimeout();
        view.hideLoading3();
        if (TextUtils.isEmpty(redirect)) {
            return;
        }

        Uri uri = Uri.parse(redirect);
        String actionUrl = uri.getPath();
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }

        switch (actionUrl) {
            case "/refreshRoute":
                // Both reroute paths register the explain listener first; a true return shows
                // loading, false a failure toast, and an empty parameter only logs.
                String params = uri.getQueryParameter("sceneType");
                TLog.d(TAG, "ACTION_VIEW_REFRESH_ROUTE params : " + params);
                if (!TextUtils.isEmpty(params)) {
                    sceneMap.getRouteSceneController().registerRouteEventListener(routeEventListener);
                    if (sceneMap.getRouteSceneController().rerouteWithExtraParam(params)) {
                        view.showLoading("加载中...");
                    } else {
                        view.showToast("路线规划失败，请稍后重试");
                    }
                } else {
                    TLog.e(TAG, "ACTION_VIEW_REFRESH_ROUTE params is empty");
                }
                break;
            case "/route":
                String extraParams = uri.getQueryParameter("extra_params");
                TLog.d(TAG, "ACTION_VIEW_ROUTE extraParams : " + extraParams);
                if (!TextUtils.isEmpty(extraParams)) {
                    sceneMap.getRouteSceneController().registerRouteEventListener(routeEventListener);
                    if (sceneMap.getRouteSceneController().rerouteWithExtraParam(extraParams)) {
                        view.showLoading("加载中...");
                    } else {
                        view.showToast("路线规划失败，请稍后重试");
                    }
                } else {
                    TLog.e(TAG, "ACTION_VIEW_ROUTE extraParams is empty");
                }
                break;
            case "/addCar":
                // Opens plate editing tagged fromLimitNotice, the tag handleReceivedBundle maps to
                // applyRoutePreference.
                Bundle carPlateBundle = buildSearchBundle();
                carPlateBundle.putString("from", "fromLimitNotice");
                view.openFragment("EditCarPlateFragment", carPlateBundle);
                break;
            case "/limit":
                // Turns on plate-limit avoidance in settings and recalculates with the page
                // Bundle.
                SettingManager.NaviSettings.setAvoidCarPlateLimit(true);
                recalcWithBundle(bundle);
                break;
            case "/passCheck":
                passCheckHandler.handleAction(uri);
                break;
            case "/bubble":
            case "/marker":
                // The marker id falls back to bubble_id; it is stored in the explain controller
                // even when empty, and an empty id then shows the data error.
                String markerId = uri.getQueryParameter("marker_id");
                if (TextUtils.isEmpty(markerId)) {
                    markerId = uri.getQueryParameter("bubble_id");
                }
                sceneMap.getExplainController().setCurrentRouteExplainMarkerId(markerId);
                if (TextUtils.isEmpty(markerId)) {
                    view.showToast("数据异常，请稍后重试");
                    break;
                }
                view.showLoading("加载中...");
                sceneMap.getRouteSceneController().registerRouteEventListener(routeEventListener);
                sceneMap.getRouteSceneController().requestRouteExplainDetail(markerId);
                break;
            case "/viewLimitRules":
                limitRuleHandler.handleActionViewLimitRules(uri, bundle, routePlanVisitor, routeId);
                break;
            case "/switchToAutoRouteCalc":
                // Switches to fully automatic calculation unless already in it, in which case the
                // route list is told; calculateRoute with true tags recalcBundle
                // fromSemiToAutoCalculate.
                if (!(view.getCurrentFragment() instanceof RouteListFragment)) {
                    view.popBackViewToTag("RouteListFragment");
                }
                if (mainNaviView.getMainBtnViewApi().isFullyAutoMode()) { // 已经是全自动状态，告知用户
                    if (view.getCurrentFragment() instanceof RouteListFragment) {
                        ((RouteListFragment) view.getCurrentFragment()).notifyAlreadyFullyAuto();
                    }
                } else { // 如果非全自动状态，触发全自动重算
                    RouteCalcModeManager.getInstance().switchToFullyAuto();
                    calculateRoute(bundle, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail page for a successful explain-detail result with online state, routeId and
     * via points; any failure shows the network toast.
     */
    public void onRouteExplainDetailUpdate(ReturnMessage ret, RouteExplainDetail detail) {
        view.hideLoading();
        TLog.d(TAG, "onRouteExplainDetailUpdate, ret:", ret);
        if (ret != null && ret.errorCode == 0 && detail != null) {
            Bundle detailBundle = sceneMap.getExplainController().generateExplainDetailBundle(detail);
            detailBundle.putBoolean("isOnLine", online);
            detailBundle.putString("routeId", routeId);
            detailBundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
            hideNewEnergyExplainTip();
            view.hideRouteExplain();
            view.openFragment("BelmeRixDetailFragment", detailBundle);
        } else {
            view.showToast("网络不佳，请稍候重试");
        }
    }

    /**
     * ret must be non-null, as its fields are logged first; the page gets selectedRouteId, not
     * routeId.
     */
    public void onRouteMarkDetailUpdate(ReturnMessage ret, EventMarkerDetail detail) {
        TLog.d(TAG, "onRouteMarkDetailUpdate,errorCode:" + ret.errorCode + ",message:" + ret.message + ",detail = "
                + GsonUtils.toJson(detail));
        view.hideLoading();
        if (detail != null) {
            Bundle detailBundle = sceneMap.getExplainController().generateEventDetailBundle(detail);
            detailBundle.putBoolean("isOnLine", online);
            detailBundle.putString("routeId", selectedRouteId);
            view.openFragment("BelmeRixDetailFragment", detailBundle);
        } else {
            view.showToast("网络不佳，请稍候重试");
        }
    }

    /**
     * Stores the shown tip height, or 0 when hidden, for getPortraitRect's bottom padding.
     */
    public void handleBelmeRixVisibility(boolean isShow, int tipHeight) {
        this.explainTipHeight = isShow ? tipHeight : 0;
        TLog.d(TAG, "handleBelmeRixVisibility, isShow:" + isShow + ", mExplainTipHeight:" + explainTipHeight);
    }

    /**
     * Tags of POI-related pages whose return needs no refresh.
     */
    private boolean isBackFromPoiPage(String backFrom) {
        return "fromBelmeRixDetail".equals(backFrom)
                || "fromPoiDetailGoBack".equals(backFrom)
                || "fromLocationStatusFragment".equals(backFrom)
                || "fromPoiDetail".equals(backFrom)
                || "fromResetDestinationBack".equals(backFrom);
    }

    /**
     * Gives the NOA controller the current routeId on each request and draws the NOA areas it
     * reports.
     */
    private NoaController.Callback noaCallback = new NoaController.Callback() {
        @Override
        public void onNoaInfoUpdated(@Nullable ArrayList<NodsArea> nodsAreas) {
            if (view != null) {
                view.showNodsAreas(nodsAreas);
            }
        }

        @Override
        public String getCurrentRouteId() {
            return routeId;
        }

        @Override
        public String getNoaName() {
            return AppFeatureConfigManager.getInstance().getConfigInfo().getNoaName();
        }
    };

    /**
     * Answers the energy controller's queries from ViaPointManager, NewEnergyManager and
     * RouteCalcModeManager.
     */
    private final NewEnergyController.Callback newEnergyCallback = new NewEnergyController.Callback() {
        @Override
        public ArrayList<ViaCommonPoi> getChargeableViaList() {
            return ViaPointManager.getInstance().getChargeablePoints();
        }

        @Override
        public boolean isPowerTipsLevelError(EnergyConsumeInfo energyConsumeInfo) {
            if (energyConsumeInfo == null) {
                return false;
            }

            // arrivalStatus 1 forces level 3; otherwise the remaining energy is converted to a
            // battery percent, truncated to int and mapped to a level. Only level 3 counts as an
            // error.
            int powerLevel = energyConsumeInfo.arrivalStatus == 1 ? 3 : NewEnergyManager.PowerLevel.getPowerLevel((int) NewEnergyManager.getInstance().toBatteryPercent(energyConsumeInfo.remainEnergy));
            return powerLevel == 3;
        }

        @Override
        public boolean needShowChargingRouteBtn() {
            boolean isNewEnergyAvailable = NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
            boolean isRouteCalculateNewVersionEnable = RouteCalcModeManager.getInstance().isNewVersionEnabled();
            return isNewEnergyAvailable && !isRouteCalculateNewVersionEnable;
        }
    };
}
