/*
 * Hosts the main screen: onCreate inflates the layout, builds the map and scene map, the notice
 * holders, the fragment stack and the presenters, and onPostCreate opens the home page on a fresh
 * start. Most interface methods forward to one collaborator: fragmentStackManager for page moves,
 * presenter and sceneMap for map and scene work, binding.mainBtnView for the buttons, and
 * noticeGroupHolder for notices. State shared between calls sits in public fields such as
 * isInFront, the heading modes, the search district and exitNaviRunnable. onCreate's order matters
 * because each step uses objects the earlier ones set up, and onDestroy releases them again.
 */
package com.tencent.navibiz.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.bean.config.MapStatusConfigInfo;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.ActivityMainBinding;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.indoor.IndoorPanel;
import com.tencent.navibiz.log.floatwindow.LogFloatWindowService;
import com.tencent.navibiz.indoor.NoOpIndoorPanel;
import com.tencent.navibiz.main.animation.FullScreenPagView;
import com.tencent.navibiz.main.animation.PagAnimationController;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.RoadNameView;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.search.BaseSearchListFragment;
import com.tencent.navibiz.search.main.SearchMainFragment;
import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.floatingwindow.FloatingWindowService;
import com.tencent.navibiz.userfeedback.UserFeedbackCategoryFragment;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navibiz.widget.mainbtn.MainBtnCallback;
import com.tencent.navibiz.widget.mainbtn.MainBtnViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteCalculationParamEx;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.Station;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CityActivityCardMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.DistrictAreaPolygonLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;

import app.debug.dialog.DialogManager;
import app.device3.ScreenAdapter2;
import app.feedback2.FeedbackTextListener;
import app.host.NaviMapEventDispatcher;
import app.host.OverlayClickListener;
import app.host.ScoutMapPresenter;
import app.host.TileMarkerCallback;
import app.host.TtsCapableView;
import app.mapview.MapApiManager;
import app.mapview.MapController;
import app.mapview.TxMapView;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.navi.adapter.NaviInitializer;
import app.newenergy.route.ReachPolygonPresenter;
import app.navi.guide.NaviApiManagerImpl;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;
import app.navi.view.RouteCalculateModel;
import app.park.RecommendParkLayerManager;
import app.prepay.PrePayInParkPresenter;
import app.search2.SearchMainView;
import app.util.AppUtils2;
import app.util.PoiUtils2;
import app.util.ExpiringWhitelist;
import app.util.PermissionHelper;
import app.util.PermissionRequest;
import app.views.AllSpeedViewHolder;
import app.views.FlashViewHolder;
import app.views.IndoorViewHolder;
import app.views.NoaWarnNoticeHolder;
import app.views.NoticeGroupHolder;
import eagleeye.EagleEyeView;
import navi.biz.NaviEventManager;
import navibtn.SwitchNaviBtnManager;
import ui.dialog.LoadingDialog;
import ui.dialog.TwoButtonNoTitleDialog;
import zalreMex.NaviPageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the map, the page stack (EntryFragment first) and the notices over them. The
 * map work is done by the presenters and fragments it hosts; this class hands each call on.
 */
public class MainUIActivity extends BaseActivity implements MainContainerView, PermissionPresenter.PermissionRequester,
        FragmentStackManager.OnFragmentSwitchListener, MainBtnCallback {
    private static final String TAG = "MainUIActivity";
    /**
     * The broadcast action handed to MainBroadcastRegistrar in onCreate; receiving it finishes
     * this screen.
     */
    private static final String ACTION_EXIT_APP = "ACTION_EXIT_APP";

    /**
     * Set by the splash screen before it starts this screen, so a later splash that is not the
     * task root skips the startup.
     */
    public static boolean gSplashHasInited = false;

    /**
     * Set at the start of onCreate; any method reading it before then would throw
     * NullPointerException.
     */
    public ActivityMainBinding binding;
    /**
     * Created in initMap and shared with the presenters, marker layers and camera calls below.
     */
    public TxMapView txMapView;
    /**
     * The scene map built on txMapView's map in initMap; scene, camera, weather and custom-layer
     * calls all go through it, and onDestroy destroys it.
     */
    public SceneMap sceneMap;
    public MainPresenter presenter;
    /**
     * Owns the page stack in the two fragment containers; every open, pop and current-page query
     * in this class is delegated to it.
     */
    public FragmentStackManager fragmentStackManager;
    public ScoutMapPresenter scoutMapPresenter;
    public MainBroadcastRegistrar broadcastRegistrar;
    public NoticeGroupHolder noticeGroupHolder;
    public MainNoticeController noticeManager;
    public IndoorViewHolder indoorViewHolder;
    public FlashViewHolder flashViewHolder;
    public AllSpeedViewHolder allSpeedViewHolder;
    public NoaWarnNoticeHolder noaWarnNoticeHolder;
    public PermissionPresenter permissionPresenter;
    public LocationBtnPresenter locationBtnPresenter;
    public LocationPointLayerPresenter locationPointLayerPresenter;
    public ScreenShotPresenter screenShotPresenter;
    /**
     * Typed as NaviPageView but assigned a PrePayInParkPresenter in onCreate; the QR-code,
     * continue-dialog and unInit calls go to it.
     */
    public NaviPageView prePayPresenter;
    public PagAnimationController pagAnimationController;
    public AbstractMarkerLayer favoriteLayer;
    public AbstractMarkerLayer debugNerdPoiLayer;
    public LoadingDialog loadingDialog;
    public MainUILifecycleListener mainUILifecycleListener;
    /**
     * Given by enterNaviMode and run at most once by exitNaviMode, which clears it before running
     * it.
     */
    public Runnable exitNaviRunnable;
    public RoadNameView roadNameView;
    public TwoButtonNoTitleDialog exitNaviDialog;
    /**
     * One manager for this screen's dialogs: the exit-guidance and permission dialogs are built
     * through it, and dismissLastNaviDialog dismisses everything it holds.
     */
    public final DialogManager dialogManager = new DialogManager();
    /**
     * Carries delayed page openings and posted work; onDestroy removes all its callbacks, so
     * nothing queued here runs after the screen is gone.
     */
    public final UIHandler uiHandler = new UIHandler();
    public final SwitchNaviBtnManager switchNaviBtnManager = new SwitchNaviBtnManager();
    /**
     * Serves both requestPermission overloads and receives the results forwarded from
     * onRequestPermissionsResult.
     */
    public final PermissionHelper permissionHelper = new PermissionHelper();
    public PermissionTimelinessController permissionTimelinessController;
    /**
     * Handed out by getIsNeedToClosePrePayQRCodePageLiveData for others to post to and observe.
     */
    public final UnPeekLiveData<Resource<Boolean>> closePrePayQRCodePage = new UnPeekLiveData<>();
    /**
     * Wired in onCreate to receive the map's overlay clicks and camera changes;
     * registerOverlayClickListener and unregisterOverlayClickListener change who it passes overlay
     * clicks to.
     */
    public final NaviMapEventDispatcher mapEventDispatcher = new NaviMapEventDispatcher();
    /**
     * Null until getReachPolygonPresenter first runs, so it is read only through that method.
     */
    public ReachPolygonPresenter reachPolygonPresenter;

    /**
     * True between onResume and onPause; the permission dialog host reads it to allow toasts only
     * while the screen is in front.
     */
    public boolean isInFront;
    public boolean globalShadowShowing;
    /**
     * Set by the permission dialog host when the settings open, and cleared by
     * resetReturnFromSettings.
     */
    public boolean returnFromSettings;
    /**
     * Plain flags kept by their setters and returned by isOperateMode and isCommuteOperate.
     */
    public boolean operateMode;
    public boolean commuteOperate;
    /**
     * Set true at the end of onCreate, so isStepTaskFinished reads false only while onCreate is
     * still running.
     */
    public boolean stepTaskFinished;
    public boolean needShowUserLoginStrongTips;
    /**
     * Kept by onMapHDStyleChange for isMapHDStyle, and by setSatelliteMode for isShowSatellite.
     */
    public boolean mapHDStyle;
    public boolean showSatellite;
    public boolean noaModeActive;
    public boolean hasShowedContinueLastNaviDialog;
    public int sdkDirectNaviType;
    /**
     * userHeadingMode follows setUserHeadingMode for getHeadingMode; naviHeadingMode follows
     * setUserHeadingModeInNavi and is reused by switchHeadingModeByHdStyleChange.
     */
    public int userHeadingMode;
    public int naviHeadingMode;
    /**
     * Saved together by saveSearchDistrictAndCoordinate; until then the getters give 0, an empty
     * name or null.
     */
    public int targetDistrictId;
    public DistrictInfo searchDistrict;
    public GeoCoordinate searchDistrictCenter;
    /**
     * Null until the service connects and again after it disconnects, so the lifecycle methods
     * check it before use.
     */
    public FloatingWindowService.FloatingWindowBinder floatingWindowBinder;

    /**
     * The floating guidance window's service, bound while the main screen lives: it shows the
     * guidance over other apps while the main screen is away.
     */
    public final ServiceConnection floatingWindowConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because bindService in onCreate binds FloatingWindowService, whose
            // binder type this is.
            floatingWindowBinder = (FloatingWindowService.FloatingWindowBinder) service;
            // A tap on the floating window brings the main screen back (its onStart hides the
            // window); its close hides the window.
            floatingWindowBinder.getService().setOnFloatingWindowClickListener(new FloatingWindowService.FloatingWindowListener() {
                @Override
                public void onClicked() {
                    // Started from the activity itself as context, so no new-task flag is needed.
                    startActivity(new Intent(MainUIActivity.this, MainUIActivity.class));
                }

                @Override
                public void onClose() {
                    // Closing the window only hides its guidance view; the binding stays until
                    // onDestroy.
                    floatingWindowBinder.hideNaviView();
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so onStart, onStop and onDestroy stop calling a binder whose service has
            // gone.
            floatingWindowBinder = null;
        }
    };

    /**
     * What the permission dialog needs from the main screen.
     */
    public final PermissionDeniedDialogController.DialogHost permissionDialogHost = new PermissionDeniedDialogController.DialogHost() {
        @Nullable
        @Override
        public BaseNewFragment getCurrentFragment() {
            return fragmentStackManager.getCurrentFragment();
        }

        @Override
        public void resetRouteList() {
            // Resetting the route list here means popping the stack back to that page.
            popBackViewToTag("RouteListFragment");
        }

        @Override
        public void clearPendingState() {
            // The only pending state cleared is the loading dialog.
            hideLoading();
        }

        @Override
        public void setSettingsOpened(boolean opened) {
            returnFromSettings = opened;
        }

        @Override
        public boolean isToastEnabled() {
            // Lets the dialog's toasts show only while this screen is resumed.
            return isInFront;
        }
    };

    /**
     * The notice helpers reach the activity's notice controller through this.
     */
    public static MainNoticeController getNoticeManager(MainUIActivity activity) {
        return activity.noticeManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.d(TAG, "onCreate");
        // The binding must exist before initMap, which adds the map view to binding.mapContainer.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The map comes up before the holders and presenters, because they take txMapView and
        // sceneMap.
        initMap();
        // One view config, with margins, is shared by the notice group and the all-speed holder.
        ViewConfigInfo viewConfig = ScreenAdapter2.getViewConfigWithMargin();
        // The holders receive view stubs rather than views; several methods below check isInflated
        // before touching a holder's view.
        noticeGroupHolder = new NoticeGroupHolder(binding.noticeGroupStub, this, binding.laneLineView, viewConfig);
        // The notice controller wraps this same holder, so getNoticeManager's callers and this
        // screen work on one notice group.
        noticeManager = new MainNoticeController(noticeGroupHolder);
        indoorViewHolder = new IndoorViewHolder(binding.indoorStub, this);
        flashViewHolder = new FlashViewHolder(binding.flashStub);
        allSpeedViewHolder = new AllSpeedViewHolder(binding.allSpeedStub, this, viewConfig);
        noaWarnNoticeHolder = new NoaWarnNoticeHolder(binding.noaWarnStub);
        // The full-screen animations (cruise, weather, speed) play over the map, below the pages.
        FullScreenPagView pagView = new FullScreenPagView(this);
        // Inserting at the fragment container's index puts the view just below the pages in
        // drawing order: if the container sits at index 3, the view goes in at 3 and the container
        // moves to 4, so the animation draws over the map but under the pages.
        binding.getRoot().addView(pagView, binding.getRoot().indexOfChild(binding.fragmentContainer),
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        // The same view is the controller getScoutAnimationApi hands out.
        pagAnimationController = pagView;
        // Takes both container ids and views plus this activity as switch listener, so
        // onFragmentSwitched and onFragmentStopping hear of each page change.
        fragmentStackManager = new FragmentStackManager(getSupportFragmentManager(), binding.fragmentContainer.getId(),
                binding.floatFragmentContainer.getId(), binding.fragmentContainer, binding.floatFragmentContainer, this);
        scoutMapPresenter = new ScoutMapPresenter(this);
        // The scout presenter and the map event dispatcher both get the stack manager before map
        // events are wired to the dispatcher.
        scoutMapPresenter.setFragment(fragmentStackManager);
        mapEventDispatcher.setFragment(fragmentStackManager);
        // From here on overlay clicks and camera changes pass through the dispatcher, to which
        // registerOverlayClickListener adds listeners.
        txMapView.getOverlayController().addOnOverlayClickListener(mapEventDispatcher);
        txMapView.addCameraChangeListener(mapEventDispatcher);

        // These managers take this screen as their main view, so their calls can reach it from
        // this point on.
        MainApiManager.getInstance().setMainView(this);
        NaviApiManagerImpl.getInstance().setMainView(this);
        NaviEventManager.getInstance().notifyNaviMainBind(this);
        binding.mainBtnView.setMainView(this);
        binding.mainBtnView.setOnClickListener(this);
        // The layer manager needs the activity before createLayer is called for the two marker
        // layers below.
        OverlayLayerManager.setActivity(this);
        favoriteLayer = OverlayLayerManager.createLayer("Favorite", txMapView);
        debugNerdPoiLayer = OverlayLayerManager.createLayer("DebugNerdPoi", txMapView);
        // The presenter is built with this screen, the map view and the scene map; init,
        // initViews, startTracking and the feedback listener follow in that order before onResume
        // calls into it.
        presenter = new MainPresenter(this, txMapView, sceneMap);
        presenter.init(this);
        presenter.initViews();
        presenter.startTracking();
        presenter.addUserFeedbackListener();
        // Observed with this activity as lifecycle owner, so login changes reach setMapLocked only
        // while the screen is started, and the observer is removed on destroy.
        ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getLoginLiveData().observe(this, presenter::setMapLocked);
        locationBtnPresenter = new LocationBtnPresenter(this, txMapView, sceneMap);
        // The listeners registered here are unregistered in onDestroy.
        locationBtnPresenter.registerListeners();
        locationPointLayerPresenter = new LocationPointLayerPresenter();
        locationPointLayerPresenter.init(this);
        screenShotPresenter = new ScreenShotPresenter(this, txMapView);
        // The parking prepay card's presenter: it starts the prepay manager, which offers the card
        // once the car is inside a parking building.
        prePayPresenter = new PrePayInParkPresenter(this);
        permissionPresenter = new PermissionPresenter(noticeGroupHolder, this);
        // Permissions are requested once per creation; the results come back through
        // onRequestPermissionsResult to permissionHelper.
        permissionPresenter.requestPermissions();
        // The receiver finishes the screen on ACTION_EXIT_APP, and the lambda passed after the
        // action refreshes the presenter's active time.
        broadcastRegistrar = new MainBroadcastRegistrar(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        }, ACTION_EXIT_APP, () -> presenter.updateActiveTime());
        // Whether the debug-mode switch is on is passed in, so the set of registered receivers can
        // depend on it; unregisterAll in onDestroy undoes them.
        broadcastRegistrar.registerReceivers(SettingManager.DebugConfigSettings.isDebugModeSwitch());
        // BIND_AUTO_CREATE creates the service when it is not running; the connection is unbound
        // in onDestroy.
        bindService(new Intent(this, FloatingWindowService.class), floatingWindowConnection, Context.BIND_AUTO_CREATE);
        // Marks the end of the create steps for isStepTaskFinished.
        stepTaskFinished = true;
        // Only a listener set before this point hears onMainUiReady; one set later through
        // setMainUILifecycleListener is not called here.
        if (mainUILifecycleListener != null) {
            mainUILifecycleListener.onMainUiReady();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The home page opens once the activity has started, so its views exist when it resumes.
        if (savedInstanceState == null) {
            // With saved state the fragment manager restores the pages itself, so the home page is
            // added only on a fresh start; the launch extras, or an empty bundle, become its
            // arguments.
            openFragment("EntryFragment", getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        }
    }

    /**
     * Another app's route to a place (pageType 8, NaviStartPageUtils) reaches the running screen
     * here: its start (else the car's position) and end are planned as the app's own routes are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent for later readers.
        setIntent(intent);
        Bundle extras = intent.getExtras();
        // Only the go-to-POI page type starts a route here; any other new intent is kept by
        // setIntent and otherwise ignored.
        if (extras != null && extras.getInt(CommonConstans.GoToPageType.KEY_PAGE_TYPE) == CommonConstans.GoToPageType.PAGE_TYPE_GO_POI) {
            // Both nodes arrive as JSON strings in the extras, are decoded to BizProtocolPoi and
            // converted to route nodes before the presenter plans the route.
            presenter.startNaviWithRoute(extras,
                    BizProtocolPoi.toRouteNode(GsonUtils.fromJson(extras.getString("startNode"), BizProtocolPoi.class)),
                    BizProtocolPoi.toRouteNode(GsonUtils.fromJson(extras.getString("endNode"), BizProtocolPoi.class)), null);
        }
    }

    /**
     * Creates the map view in its container, its controller and the scene map on top of it, then
     * applies the map status (the map's layers come up once the engine reports the map loaded).
     */
    public final void initMap() {
        // The day or night skin decides the style the map view is created with.
        boolean isDay = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
        // getResources() goes through BaseActivity's override, so the density handed to the map
        // view is the adapted one.
        MapView mapView = NaviInitializer.createMapView(this, 0, getResources().getDisplayMetrics().density,
                SettingManager.DebugConfigSettings.getMapStyle(), isDay);
        binding.mapContainer.addView(mapView);
        txMapView = new TxMapView(this, mapView);
        // The eagle-eye view shares the map view and its container and is handed to the main
        // buttons.
        binding.mainBtnView.setEagleEyeView(new EagleEyeView(this, mapView, txMapView, binding.mapContainer));
        PanguSDKManager panguSDKManager = AppUtils2.getPanguSDKManager();
        // The map is created over txMapView's operator and the scene map over that map, so each
        // needs the one before it.
        Map map = panguSDKManager.getMapManager().createMap(txMapView.getMapViewOperator(), this);
        sceneMap = panguSDKManager.createSceneMap(map, mapView);
        // The scene map is handed to the map view and three singletons before init, so all of them
        // hold the same instance.
        txMapView.setSceneMap(sceneMap);
        NaviSceneManager.getInstance().setSceneMap(sceneMap);
        RouteCalculateModel.getDefault().setSceneMap(sceneMap);
        NewEnergyManager.getInstance().setSceneMap(sceneMap);
        // init runs only after every holder has the scene map.
        sceneMap.init();
        // The completion callback is empty, so nothing here waits for the status to be applied.
        txMapView.applyMapStatus(MapStatusConfigInfo.getMapStatusConfig(), () -> { });
        // The map API (user centre's pages, team and trip layers) works on this map and screen.
        MapApiManager.getInstance().bindMap(txMapView, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back on the screen: the floating guidance window goes.
        if (floatingWindowBinder != null) {
            // On the first start the service has not connected yet, so the binder is null and
            // nothing is hidden.
            floatingWindowBinder.hideNaviView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, including the first after onCreate, so the active
        // time refreshes each time.
        isInFront = true;
        presenter.updateActiveTime();
        presenter.resumeNavi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared whenever the screen pauses, also when it stays partly visible behind a
        // dialog-styled activity.
        isInFront = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen during guidance, the floating window shows it when the user switched
        // it on in the settings (the service shows it only with the overlay permission).
        if (floatingWindowBinder != null && NaviSceneManager.getInstance().isNavigating()
                && SettingManager.UserSettings.isOpenOverlaySwitch()) {
            floatingWindowBinder.showNaviView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
        // Pending posts, such as openFragmentDelay's, are dropped first so none runs on a
        // torn-down screen.
        uiHandler.removeCallbacksAndMessages(null);
        // Receivers, listeners and presenters are released before the stack manager and the scene
        // map they use; the scene map is destroyed last of the map objects.
        broadcastRegistrar.unregisterAll();
        locationBtnPresenter.unregisterListeners();
        locationPointLayerPresenter.release();
        screenShotPresenter.onDestroy();
        prePayPresenter.unInit();
        presenter.onDestroy();
        fragmentStackManager.release();
        scoutMapPresenter.release();
        sceneMap.destroy();
        // Sent after the scene map is destroyed; onCreate sent notifyNaviMainBind for this screen.
        NaviEventManager.getInstance().notifyNaviReset();
        // An open dialog would leak the destroyed window, so the loading dialog is dismissed here.
        hideLoading();
        if (floatingWindowBinder != null) {
            floatingWindowBinder.hideNaviView();
        }
        // Pairs with bindService in onCreate.
        unbindService(floatingWindowConnection);
    }

    @Override
    public void onBackPressed() {
        // The stack manager gets back first; only when it returns false does the activity's
        // default back handling run.
        if (!fragmentStackManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper holds the listener or callback of the pending request and hands the results
        // on to it.
        permissionHelper.onRequestPermissionsResult(this, permissions, grantResults);
    }

    @Override
    public void requestPermission(PermissionRequest[] permissionRequests, PermissionHelper.PermissionListener permissionListener) {
        // Request code 0 is used for every permission request from this screen.
        permissionHelper.requestPermissionsFrom(this, permissionRequests, permissionListener, 0);
    }

    @Override
    public void onFragmentSwitched(@Nullable BaseNewFragment oldFragment, @NonNull BaseNewFragment newFragment) {
        // Called by the stack manager, which got this activity as its switch listener in onCreate.
        presenter.onFragmentSwitched(oldFragment, newFragment);
    }

    @Override
    public void onFragmentStopping(@NonNull BaseNewFragment oldFragment) {
        presenter.onFragmentStopping(oldFragment);
    }

    @Override
    public void openFragment(BaseNewFragment newFragment) {
        fragmentStackManager.addFragment(newFragment);
    }

    @Override
    public void openFragment(String fragmentTag, Bundle args) {
        // A null args becomes an empty bundle, so the fragment always gets arguments.
        Bundle arguments = args == null ? new Bundle() : args;
        // An unknown tag makes the factory return null, and then nothing opens.
        BaseNavibizFragment fragment = FragmentFactory.createFragment(fragmentTag, arguments, true, 4, 4);
        if (fragment != null) {
            // The same bundle is set on the created fragment whatever the factory did with it.
            fragment.setArguments(arguments);
            fragmentStackManager.addFragment(fragment);
        }
    }

    @Override
    public void openFragmentDelay(String fragmentTag, Bundle args, long delay) {
        // The opening is posted to uiHandler, so onDestroy drops it if the screen goes first.
        uiHandler.postDelayed(() -> openFragment(fragmentTag, args), delay);
    }

    @Override
    public void showQRCodePage(boolean visible) {
        // The float container's visibility follows the QR page's, and the prepay presenter is told
        // the same state.
        binding.floatFragmentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        prePayPresenter.showQRCodePage(visible);
    }

    @Override
    public void popBackView() {
        fragmentStackManager.popBack();
    }

    @Override
    public void popBackView(Bundle args) {
        fragmentStackManager.popBackWithBundle(args);
    }

    @Override
    public void popBackViewToTag(String fragmentTag) {
        fragmentStackManager.popBackTo(fragmentTag);
    }

    @Override
    public void popBackViewToTag(String fragmentTag, Bundle args) {
        fragmentStackManager.popBackToWithBundle(fragmentTag, args);
    }

    @Override
    public void popBackToLast(String fragmentTag) {
        // Uses the same stack call as popBackViewToTag.
        fragmentStackManager.popBackTo(fragmentTag);
    }

    @Override
    public void popBackToLast(String fragmentTag, Bundle args) {
        fragmentStackManager.popBackToWithBundle(fragmentTag, args);
    }

    @Override
    public void popBackToLastById(int destId, Bundle args) {
        fragmentStackManager.popBackToLastById(destId, args);
    }

    @Override
    public void showLoading(String text, IDialogCloseCallback callback) {
        // Any open dialog is dismissed first, so at most one loading dialog exists and hideLoading
        // can reach it.
        hideLoading();
        // The callback is held through a WeakReference, so the dialog does not keep its owner
        // alive; a null callback is wrapped too.
        loadingDialog = new LoadingDialog(this, text, new WeakReference<>(callback));
        loadingDialog.show();
    }

    @Override
    public void showLoading(String text) {
        showLoading(text, null);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so isShowLoading reads false and a second hide does nothing.
            loadingDialog = null;
        }
    }

    @Override
    public boolean isShowLoading() {
        // A dialog closed by other means keeps the field set, so isShowing is checked as well.
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public boolean isLandScape() {
        return ScreenAdapter2.isLandscape();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void showGlobalShadow() {
        globalShadowShowing = true;
    }

    @Override
    public void hideGlobalShadow() {
        globalShadowShowing = false;
    }

    @Override
    public void onGlobalShadowClick() {
        // A null current page drops the tap.
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        if (fragment != null) {
            fragment.onGlobalShadowClick();
        }
    }

    @Override
    public BaseNewFragment getNewCurrentFragment() {
        return fragmentStackManager.getCurrentFragment();
    }

    @Override
    public UnPeekLiveData<Resource<Boolean>> getIsNeedToClosePrePayQRCodePageLiveData() {
        return closePrePayQRCodePage;
    }

    @Override
    public void setCityActivityVisible(boolean visible) {
        if (visible) {
            showCityActivityLayer();
        } else {
            hideCityActivityLayer();
        }
    }

    @Override
    public void setIndoorPanelVisible(int visibility) {
        binding.mainBtnView.setIndoorPanelVisible(visibility);
    }

    @Override
    public void showTrafficEvent(boolean isShow) {
        if (isShow) {
            showTrafficEventIcon();
        } else {
            hideTrafficEventIcon();
        }
    }

    @Override
    public void openFeedBackFragment() {
        screenShotPresenter.onFeedbackClick();
    }

    @Override
    public void refreshCardHeightWidth() {
        fragmentStackManager.refreshCurrentCard();
    }

    @Override
    public void resetSignalViewPosition() {
        // The main layout holds no GPS signal view to place.
    }

    @Override
    public boolean isViewActive() {
        // Counts as inactive as soon as finishing starts, not only after onDestroy.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public boolean playTTS(String ttsContent, int priority, int dialogId, TtsPlayMode ttsPlayMode) {
        // Delegates to the three-argument overload.
        return playTTS(ttsContent, priority, ttsPlayMode);
    }

    @Override
    public boolean playTTS(String ttsContent, int priority, TtsPlayMode ttsPlayMode) {
        // Playback counts as started when the TTS manager returns a non-empty string; null or
        // empty gives false.
        return !TextUtils.isEmpty(ServiceManager.getInstance().getAdapterService().getTtsManager()
                .playIndependentTts(ttsContent, ttsPlayMode, null));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public UserFeedbackEntryEnum getFeedbackEntryByFragment() {
        // The top page's class picks the entry: EntryFragment gives ENTRY_ENUM, the search pages
        // SEARCH_ENUM, the route list ROUTE_LIST_ENUM, guidance NAVI_ENUM, and any other page or
        // null ERR_ENUM.
        BaseNewFragment fragment = getCurrentFragment();
        if (fragment instanceof EntryFragment) {
            return UserFeedbackEntryEnum.ENTRY_ENUM;
        }
        if (fragment instanceof SearchMainFragment || fragment instanceof SearchMainView
                || fragment instanceof BaseSearchListFragment) {
            return UserFeedbackEntryEnum.SEARCH_ENUM;
        }
        if (fragment instanceof RouteListFragment) {
            return UserFeedbackEntryEnum.ROUTE_LIST_ENUM;
        }
        if (fragment instanceof NaviGuideFragment) {
            return UserFeedbackEntryEnum.NAVI_ENUM;
        }
        return UserFeedbackEntryEnum.ERR_ENUM;
    }

    @Override
    public Marker addFavoriteMarker(FavoritePoi favoritePoi) {
        // Favorite markers live on the layer created in onCreate.
        return favoriteLayer.createMarker(favoritePoi);
    }

    @Override
    public AbstractMarkerLayer getFavoriteLayer() {
        return favoriteLayer;
    }

    @Override
    public void showAllFavoriteMarker(List<FavoritePoi> poiInfoList) {
        // Clearing first makes the call replace the layer's markers, so repeated calls do not pile
        // up duplicates.
        favoriteLayer.clearMarkers();
        favoriteLayer.createMarkers(poiInfoList);
    }

    @Override
    public void clearAllFavoriteMarker() {
        favoriteLayer.clearMarkers();
    }

    @Override
    public void highLightFavoriteMarker(Marker markerItem, boolean isLight) {
        favoriteLayer.reloadMarker(markerItem, isLight);
    }

    @Override
    public Marker findFavoriteMarker(PoiInfo poiInfo) {
        // The given place is matched against the markers already on the favorite layer.
        return OverlayLayerManager.findMarkerInLayer(poiInfo, favoriteLayer);
    }

    @Override
    public void removeFavoriteMarker(FavoritePoi favoritePoi) {
        Marker marker = findFavoriteMarker(favoritePoi);
        // A place with no marker on the layer is ignored.
        if (marker != null) {
            favoriteLayer.removeMarker(marker);
        }
    }

    @Override
    public void showFavoriteMarkerLayer() {
        favoriteLayer.show();
    }

    @Override
    public void hideFavoriteMarkerLayer() {
        favoriteLayer.hide();
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onMapHDStyleChange(boolean isHdStyle) {
        // The flag is kept for isMapHDStyle before the top page is told.
        mapHDStyle = isHdStyle;
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        if (fragment != null) {
            fragment.onMapHDStyleChange(isHdStyle);
        }
    }

    @Override
    public void pauseRefreshLaneInfo() {
        // A manual hide that resumeRefreshLaneInfo clears again.
        binding.laneLineView.manualHide();
    }

    @Override
    public void resumeRefreshLaneInfo() {
        binding.laneLineView.clearManualHide();
    }

    @Override
    public void updateLaneLineView() {
        // Cruise uses its own lane line layout; every other scene gets the default one.
        if (NaviSceneManager.getInstance().isCruiseScene()) {
            binding.laneLineView.applyCruiseLayout();
        } else {
            binding.laneLineView.applyDefaultLayout();
        }
    }

    @Override
    public void updateLaneLinePos(int screenWidth) {
        // The main layout places the lane line by its own constraints; no offset for it stands here.
    }

    @Override
    public void setPolygonShowingState() {
        binding.mainBtnView.setPolygonShowingState();
    }

    @Override
    public void restartApp() {
        AppUtils2.reboot();
    }

    @Override
    public void setSearchBoxContainer(boolean visible) {
        // Looked up by tag rather than taking the current page, so the home page's search box
        // changes even while another page is on top.
        BaseNavibizFragment fragment = getNavibizFragmentByTag("EntryFragment");
        if (fragment instanceof EntryFragment) {
            ((EntryFragment) fragment).setSearchBoxContainer(visible);
        }
    }

    @Override
    public void setOverviewBtnPosition(int right, int bottom, int animDuration) {
        // MainBtnView lays out its overview group itself; no position codes for it stand in the tree.
    }

    @Override
    public void onEntryMultiConfigurationChanged() {
        binding.mainBtnView.refreshAfterModeChange();
    }

    @Override
    public void setHomeRedDotVisible(boolean isShow) {
        binding.mainBtnView.setSettingBtnRedPointShow(isShow);
    }

    @Override
    public void setBuildingsTransparent(String id) {
        presenter.setBuildingsTransparent(id);
    }

    @Override
    public void restoreBuildingsTransparent() {
        presenter.restoreBuildingsTransparent();
    }

    @Override
    public boolean accessRecordAudioPermissionIfNotGranted() {
        // Returns true when the microphone permission is already held; otherwise it starts a
        // request and returns false at once, without waiting for the answer.
        if (permissionHelper.isPermissionGranted(this, Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        // The cast picks the callback overload, which sets the helper's callback to null before
        // requesting.
        requestPermission(new PermissionRequest[]{PermissionHelper.audioPermission}, (PermissionHelper.PermissionCallback) null);
        return false;
    }

    @Override
    public void showDestinationSubPoiLayer(boolean clearRoutePlan) {
        // Does nothing unless the route list is on the stack.
        BaseNavibizFragment fragment = getNavibizFragmentByTag("RouteListFragment");
        if (fragment instanceof RouteListFragment) {
            ((RouteListFragment) fragment).showDestinationSubPoiLayer(clearRoutePlan);
        }
    }

    @Override
    public void checkShouldEnableCarModelAnim() {
        presenter.checkShouldEnableCarModelAnim();
    }

    @Override
    public int getScaleViewsRetainHeight() {
        return 0;
    }

    @Override
    public void setShouldShowExtremeWeatherMarker(boolean shouldShow) {
        sceneMap.getWeatherController().setShouldShowExtremeWeatherMarker(shouldShow);
    }

    @Override
    public void updateGpsInfoAndLayoutParams() {
        // The main layout holds no GPS and time view.
    }

    @Override
    public String getPerformanceUniqueId(String startTimeTag) {
        return presenter.getPerformanceUniqueId(startTimeTag);
    }

    @Override
    public void setNonFirstTimeIsNeedShowUserLoginStrongTipsFragment(boolean always) {
        needShowUserLoginStrongTips = always;
    }

    @Override
    public boolean getNonFirstTimeIsNeedShowUserLoginStrongTipsFragment() {
        return needShowUserLoginStrongTips;
    }

    @Override
    public void updateStylizationAsset() {
        presenter.updateStylizationAsset();
    }

    @Override
    public void showFloatingLogWindow() {
        // Starting and stopping the service shows and hides the log window; starting it again
        // while it runs creates no second service.
        startService(new Intent(this, LogFloatWindowService.class));
    }

    @Override
    public void hideFloatingLogWindow() {
        stopService(new Intent(this, LogFloatWindowService.class));
    }

    @Override
    public void setViewsAboutScaleYLimit(int top, int bottom) {
        // MainBtnView keeps its scale views in its own constraints; no Y limit for them stands here.
    }

    @Override
    public Pair<Boolean, Boolean> checkGpsStateAndPermission() {
        // The pair is (GPS provider enabled, location permission held); a missing location service
        // counts as GPS off.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return new Pair<>(locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                permissionHelper.hasLocationPermission(this));
    }

    @Override
    public void initNaviUserLocatorMode() {
    }

    @Override
    public boolean isMapHDStyle() {
        return mapHDStyle;
    }

    @Override
    public void showCampaignTips(ActivityInfo.MessageItem message) {
        noticeGroupHolder.getCampaignNotice().showCampaignTipsView(message);
    }

    @Override
    public int getGpsAndTimeViewWidth() {
        return 0;
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        txMapView.setTiltGesturesEnabled(enabled);
    }

    @Override
    public void hideReachPolygonBtn() {
        binding.mainBtnView.setReachPolygonBtnVisibility(View.GONE);
    }

    @Override
    public boolean isWeatherBtnShow() {
        return false;
    }

    @Override
    public boolean isWeatherChecked() {
        return binding.mainBtnView.isWeatherChecked();
    }

    @Override
    public void showWeatherBtnChecked(boolean isChecked) {
        binding.mainBtnView.setWeatherIconState(isChecked);
    }

    @Override
    public void hideFlashView(boolean checkState) {
        // Only an inflated flash view is hidden; a stub that never inflated has nothing to hide.
        if (flashViewHolder.isInflated()) {
            flashViewHolder.getFlashView().hide();
        }
    }

    @Override
    public void showFlashView(boolean isQueryOrCalculateRoute, boolean isPauseNavi) {
        flashViewHolder.getFlashView().show();
    }

    @Override
    public void refreshZendaRaShareBtnWidth() {
        // MainBtnView sizes the share button from its text; no width for it stands here.
    }

    @Override
    public void showLocationStatusView(boolean isShow) {
        // The main layout holds no location status view.
    }

    @Override
    public void switchHeadingModeByHdStyleChange(boolean isHdStyle) {
        // Reuses the guidance heading mode last saved by setUserHeadingModeInNavi.
        sceneMap.getNaviSceneController().switchHeadingModeByHdStyleChange(isHdStyle, naviHeadingMode);
    }

    @Override
    public void refreshNoticeViewPosition() {
        // The notices take their place from the notice group's constraints; no other position stands here.
    }

    @Override
    public SceneMap getMainSceneMap() {
        return sceneMap;
    }

    @Override
    public void showFeedbackRecordCardView(UserFeedbackItem userFeedbackItem) {
        screenShotPresenter.onFeedbackClick();
    }

    @Override
    public int getMaxZoomScaleLevel() {
        return sceneMap.getScaleSkewController().getMaxZoomScaleLevel();
    }

    @Override
    public void setEntrySceneBtnPositionAndStyle(boolean isLandscape) {
        // MainBtnView has no entry-scene position or style apart from setMainBtnStyle's codes.
    }

    @Override
    public void setOverpassSwitchBtnVisible(int visibility) {
        binding.mainBtnView.onSwitchBridgeChanged(visibility, true);
    }

    @Override
    public void entrySelectPointMode(int mainBtnStatus) {
        // The main layout holds no select-point pin to place above the card.
    }

    @Override
    public void exitSelectPointMode() {
        // The main layout holds no select-point pin to take away.
    }

    @Override
    public void setFeedbackBtnEnable(boolean isEnable) {
        // Disabling hides the button with GONE rather than greying it out.
        binding.mainBtnView.setFeedbackBtnVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMainBtnStyle(int mainBtnStatus) {
        binding.mainBtnView.setMainBtnStyle(mainBtnStatus);
    }

    @Override
    public void setSpeakModeBtnVisible() {
        binding.mainBtnView.setNaviSpeakModeSwitchBtnVisibility(View.VISIBLE);
    }

    @Override
    public GeoCoordinate getSelectPointCenterCoordinate() {
        // The point chosen on the map is the one under the map's centre.
        return txMapView.getCameraController() == null ? null : txMapView.getCameraController().getCenter();
    }

    @Override
    public void setNaviContinueOrReturnCarPositionBtnVisibility(int visibility) {
        // The int becomes a boolean: only VISIBLE shows the button, while INVISIBLE and GONE both
        // hide it.
        binding.mainBtnView.setNaviContinueOrReturnCarPositionBtnVisibility(visibility == View.VISIBLE);
    }

    @Override
    public void onCruiseUpdateView(boolean isLocFollowMode) {
        // A cruise update refreshes the speed view and then picks the lane line layout for the
        // current scene.
        updateAllSpeedView();
        updateLaneLineView();
    }

    @Override
    public void resetEndPoint(CommonPoiInfo destinationPoiInfo, ArrayList<CommonPoiInfo> viaPoints, boolean needCalculateRoute, CalculateRouteExtraBean extraBean) {
        presenter.resetEndPoint(destinationPoiInfo, viaPoints, needCalculateRoute, extraBean);
    }

    @Override
    public void autoCalculateRouteForLocation(LocationSharePoiInfo locationSharePoiInfo) {
        // The shared location becomes the end point, with its longitude passed to GeoCoordinate
        // before its latitude.
        CommonPoiInfo endPoi = new CommonPoiInfo();
        endPoi.setPoiId(locationSharePoiInfo.getPoiId());
        endPoi.setPoiName(locationSharePoiInfo.getName());
        endPoi.setAddress(locationSharePoiInfo.getAddress());
        endPoi.setCoordinate(new GeoCoordinate(locationSharePoiInfo.getLng(), locationSharePoiInfo.getLat()));
        // The route starts at the current location with no via points and carries location_share
        // as its source.
        calculateRoute(PoiUtils2.getCurrentLocationPoi(), endPoi, new ArrayList<>(), "location_share");
    }

    @Override
    public void calculateRoute(CommonPoiInfo startPoiInfo, CommonPoiInfo endPoiInfo, ArrayList<CommonPoiInfo> viaPoints, String sourcePageId) {
        calculateRoute(startPoiInfo, endPoiInfo, viaPoints, new CalculateRouteExtraBean(sourcePageId));
    }

    @Override
    public void calculateRoute(CommonPoiInfo startPoiInfo, CommonPoiInfo endPoiInfo, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean) {
        // The bundle is built before planning and captured by the callback, so the route list
        // receives the same start, end and via points.
        Bundle args = new Bundle();
        args.putParcelable("startNode", startPoiInfo);
        args.putParcelable("endNode", endPoiInfo);
        args.putParcelableArrayList("viaPointList", viaPoints);
        // A null extra bean gives an empty report source.
        args.putString("reportFrom", extraBean == null ? "" : extraBean.getReportFrom());
        // The route list shows the route the scene has planned, so it opens once planning succeeds.
        RouteCalculateModel.getDefault().calculateRouteBetween(startPoiInfo, endPoiInfo, viaPoints, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                openFragment("RouteListFragment", args);
            }

            @Override
            public void onRouteCalculateFailure(int errorCode, int routeId, String reason) {
                // On failure only a log line is written; no page opens.
                TLog.e(TAG, "calculateRoute failed: " + errorCode + ", " + reason);
            }
        }, extraBean);
    }

    @Override
    public void calculateRoute(RouteCalculationParamEx calculationParam, CalculateRouteExtraBean extraBean) {
        // Via points are not taken from the calculation parameter; an empty list is passed.
        calculateRoute(PoiUtils2.toPoiInfoFromNodeEx(calculationParam.getStartNodeEx()),
                PoiUtils2.toPoiInfoFromNodeEx(calculationParam.getDestinationNodeEx()), new ArrayList<>(), extraBean);
    }

    @Override
    public void showTrafficEventIcon() {
        txMapView.showTrafficEventIcon();
    }

    @Override
    public void exitNaviEnding() {
        // Passes backToLanding true, so exitNaviMode also pops the stack back to the home page.
        exitNaviMode(true, false, false);
    }

    @Override
    public String getSearchDistrictName() {
        // No saved district gives an empty name.
        return searchDistrict == null ? "" : searchDistrict.districtName;
    }

    @Override
    public int getTargetDistrictId() {
        return targetDistrictId;
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        // Each page shows its own loading for the calculation; the main screen holds nothing more for it.
    }

    @Override
    public boolean currentNaviIsOnLine() {
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        // No current page counts as not online.
        return fragment != null && fragment.currentNaviIsOnLine();
    }

    @Override
    public void onMapOverviewBtnClicked() {
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        if (fragment != null) {
            fragment.onMapOverviewBtnClicked();
        }
    }

    @Override
    public BaseNavibizFragment getNavibizFragmentByTag(String tag) {
        return fragmentStackManager.getNavibizFragmentByTag(tag);
    }

    @Override
    public TwoButtonNoTitleDialog getExitNaviDialog() {
        // The last dialog built by createExitNaviTipsDialog, or null before the first one.
        return exitNaviDialog;
    }

    @Override
    public TwoButtonNoTitleDialog getContinueLastNaviDialog() {
        return null;
    }

    @Override
    public void hideNoaWarnNoticeView() {
        if (noaWarnNoticeHolder.isInflated()) {
            noaWarnNoticeHolder.getNoaWarnNotice().hide();
        }
    }

    @Override
    public boolean isLocationViewVisible() {
        return false;
    }

    @Override
    public void showCurrentSpeedView() {
        allSpeedViewHolder.getAllSpeedView().setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAllSpeedView() {
        if (allSpeedViewHolder.isInflated()) {
            allSpeedViewHolder.getAllSpeedView().refreshChildViews();
        }
    }

    @Override
    public void refreshCurrentSpeed(OverSpeedInfo overSpeedInfo) {
        // The speed view combines the presenter's latest matched location with the over-speed
        // info.
        allSpeedViewHolder.getAllSpeedView().updateSpeed(presenter.getCurMatchLocation(), overSpeedInfo);
    }

    @Override
    public void switchEnlargeMapAntialias(boolean enable) {
        txMapView.switchEnlargeMapAntialias(enable);
    }

    @Override
    public boolean isStrategyLocatorMode() {
        return false;
    }

    @Override
    public void hideMiniAppGlobalShadow() {
        hideGlobalShadow();
    }

    @Override
    public void showNoaWarnNoticeView(String cities) {
        noaWarnNoticeHolder.getNoaWarnNotice().showWarning(cities);
    }

    @Override
    public void refreshCurrentSpeedVisibility() {
        if (allSpeedViewHolder.isInflated()) {
            // The custom speed meter setting decides visibility; an uninflated view is left as it
            // is.
            allSpeedViewHolder.getAllSpeedView().setVisibility(SettingManager.NaviSettings.isCustomNaviSpeedMeter() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCurrentRoadNameView() {
        // Clears the manual hide that hideCurrentRoadNameView sets; the road name view is added on
        // first use.
        getRoadNameView().clearManualHide();
    }

    @Override
    public void showMobileSyncNoticeView(GroupInfoBean groupInfo) {
        noticeGroupHolder.getMobileLanlaNo().showGroupNotice(groupInfo);
        noticeGroupHolder.getMobileLanlaNo().logShow();
    }

    @Override
    public void setReverseDirectionBtnVisibility(int visibility) {
        binding.mainBtnView.onSwitchOppositeChanged(visibility, true);
    }

    @Override
    public void registerOverlayClickListener(OverlayClickListener clickListener) {
        // Listeners added here receive the overlay clicks the dispatcher gets from the map until
        // unregisterOverlayClickListener removes them.
        mapEventDispatcher.addOverlayClickListener(clickListener);
    }

    @Override
    public void setUploadParkInfoNoticeViewPosition(int translationX, int translationY) {
        BelmeRixNoticeView notice = noticeGroupHolder.getBelmeRixNotice();
        // The notice's parent is cast to ConstraintLayout, so the notice has to sit directly in
        // one.
        notice.adjustPositionOfParkInfoNotice((ConstraintLayout) notice.getParent(), translationX, translationY);
    }

    @Override
    public void showUploadParkInfoNoticeView(BelmeRixNoticeView.UploadParkInfoListener uploadParkInfoListener) {
        noticeGroupHolder.getBelmeRixNotice().setUploadParkInfoClickListener(uploadParkInfoListener);
        noticeGroupHolder.getBelmeRixNotice().showUploadParkInfo();
    }

    @Override
    public void onDistrictClick(PoiInfo districtPoi, MainNaviViewApi.DistrictSelectListener districtSelectListener) {
        // A district tap is handled as a place selection, with the listener passed through.
        presenter.onPoiSelected(districtPoi, districtSelectListener);
    }

    @Override
    public void getMapTileDetail(String id, TileMarkerCallback tileMarkerCallback) {
        // Tile detail requests go to the scout presenter, which answers through the callback.
        scoutMapPresenter.requestTileMarker(id, tileMarkerCallback);
    }

    @Override
    public void removeBelmeRixNoticeClickListener(BelmeRixNoticeView.BelmeRixClickListener uploadParkInfoListener) {
        noticeGroupHolder.getBelmeRixNotice().removeClickListener(uploadParkInfoListener);
    }

    @Override
    public void unregisterOverlayClickListener(OverlayClickListener overlayClickListener) {
        mapEventDispatcher.removeOverlayClickListener(overlayClickListener);
    }

    @Override
    public void hideShowUserFeedbackAfterNaviTips() {
    }

    @Override
    public void tryShowUserFeedbackAfterNaviTips(Bundle extra) {
    }

    @Override
    public int getOverpassSwitchBtnVisibility() {
        // 0 is the value of View.VISIBLE, so callers comparing with VISIBLE read this button as
        // shown.
        return 0;
    }

    @Override
    public void hideBelmeRixNoticeView() {
        noticeGroupHolder.getBelmeRixNotice().hideExplainNotice();
    }

    @Override
    public void setBelmeRixNoticeViewPortraitPosition(int context) {
        BelmeRixNoticeView notice = noticeGroupHolder.getBelmeRixNotice();
        notice.applyPortraitConstraints((ConstraintLayout) notice.getParent(), context);
    }

    @Override
    public void setBelmeRixNoticeVisibilityListener(BelmeRixNoticeView.VisibilityCallback belmeRixNoticeVisibilityListener, boolean isCard) {
        noticeGroupHolder.getBelmeRixNotice().setVisibilityCallback(belmeRixNoticeVisibilityListener, isCard);
    }

    @Override
    public void clearRecommendationParkInfo() {
        // The main screen holds no recommended-park layer; the pages that show one clear it.
    }

    @Override
    public void openPrepayFragment(ParkPrePayInfo parkPrePayInfo) {
        Bundle args = new Bundle();
        // The prepay info reaches the QR-code page under key_prepay_info.
        args.putParcelable("key_prepay_info", parkPrePayInfo);
        openFragment("PrePayQRCodeFragment", args);
    }

    @Override
    public void applyUserCenterDisplayMode() {
        // MainApiManager hands this here; no map display mode for the user centre stands in the tree.
    }

    @Override
    public void clearUserCenterDisplayMode() {
        // MainApiManager hands this here; no map display mode for the user centre stands in the tree.
    }

    @Override
    public FrameLayout getPipMapFullContainer() {
        return binding.pipMapFullContainer;
    }

    @Override
    public void onViewModeSwitchInCruise(int viewMode, boolean movement) {
        // The cruise scene controller switches the map's view mode itself; nothing on the main screen follows it.
    }

    @Override
    public void setZendaRaBtnVisibility(boolean isVisibility) {
        binding.mainBtnView.setZendaRaBtnVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRoadConditionViewVisibility(int visibility) {
        // The main layout holds no road condition view.
    }

    @Override
    public void setADTrajectoryLocator() {
        // No AD trajectory locator stands in the tree.
    }

    @Override
    public int getRouteSwitchBtnVisibility() {
        return 0;
    }

    @Override
    public void setLocationMode(int locationMode) {
        binding.mainBtnView.setLocationMode(locationMode);
    }

    @Override
    public void restoreHeadingModeInPoiDetail(float heading) {
        // The heading value goes straight to the map view, with no callback.
        txMapView.setZalneVan(heading, null);
    }

    @Override
    public void updateMapCenterViewPos(int dx, int dy) {
        // The main layout holds no map centre debug mark.
    }

    @Override
    public void setRouteSwitchBtnVisible(int visibility) {
        binding.mainBtnView.onSwitchRoadChanged(visibility, true);
    }

    /**
     * The range polygon of the main button's reach-polygon switch, made on first use.
     */
    public final ReachPolygonPresenter getReachPolygonPresenter() {
        // Built on first use with this screen and txMapView, so every caller shares one presenter.
        if (reachPolygonPresenter == null) {
            reachPolygonPresenter = new ReachPolygonPresenter(this, txMapView);
        }
        return reachPolygonPresenter;
    }

    @Override
    public void checkIsNeedQueryRangeOnMap() {
        ReachPolygonPresenter polygonPresenter = getReachPolygonPresenter();
        // Requeries only while the polygon is shown and shouldRequery returns true; otherwise the
        // call does nothing.
        if (polygonPresenter.isPolygonShowing() && polygonPresenter.shouldRequery()) {
            polygonPresenter.queryRangeOnMap();
        }
    }

    @Override
    public void resetCardSize(CardWidthType cardWidthType) {
        // Resizes the top page's card to the given width type.
        fragmentStackManager.setCardHeightAndWidth(fragmentStackManager.getCurrentFragment(), cardWidthType);
    }

    @Override
    public void refreshCurrentRoadNameVisibility() {
        getRoadNameView().refreshAll();
    }

    @Override
    public void setBelmeRixNoticeViewLandscapePosition(CardWidthType triWidth, int currentTranslationY) {
        BelmeRixNoticeView notice = noticeGroupHolder.getBelmeRixNotice();
        // Only the Y translation reaches the notice's landscape constraints.
        notice.applyLandscapeConstraints((ConstraintLayout) notice.getParent(), currentTranslationY);
    }

    @Override
    public void updateMapZoomCenterViewPos(int screenMapWidth, int screenMapHeight) {
        // The main layout holds no zoom centre debug mark.
    }

    @Override
    public void setZendaRaShareBtnVisible(boolean visible, Bundle extra) {
        if (visible) {
            // The share info is set only when showing, so hiding leaves the last info in place.
            binding.mainBtnView.setGroupShareBtnInfo(extra);
        }
        binding.mainBtnView.setGroupShareBtnVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void routeToUserCategoryInNavi(Bundle extra) {
        openFragment(UserFeedbackCategoryFragment.newInstance(extra));
    }

    @Override
    public void enterLaneNavi() {
        // Entering lane guidance turns off the lane-level presenter's forced SD mode.
        sceneMap.getLaneLevelGuidePresenter().setForceSdMode(false);
    }

    @Override
    public void updateAdMapSwitchStatus(boolean isNaviScene, boolean isAdMapOpened) {
        // The switch map button shows only in the guidance scene, and its mode follows the AD map
        // flag.
        binding.mainBtnView.setSwitchMapBtnVisibility(isNaviScene ? View.VISIBLE : View.GONE);
        binding.mainBtnView.setSwitchMapBtnMode(isAdMapOpened);
    }

    @Override
    public void updateVisibleMapRectMarkViewPos(int translationX, int translationY) {
        // The main layout holds no visible-rect debug mark.
    }

    @Override
    public void queryRangeOnMap() {
        getReachPolygonPresenter().queryRangeOnMap();
    }

    @Override
    public void showEtaAndGpsViewByMode(boolean isQuickSearchFragment, boolean isRouteSearchResultFragment) {
        // The main layout holds no ETA and GPS view.
    }

    @Override
    public void showSearchBoxContainerInEntryFragment() {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("EntryFragment");
        if (fragment instanceof EntryFragment) {
            ((EntryFragment) fragment).showTopContainer();
        }
    }

    @Override
    public void hideCurrentRoadNameView() {
        getRoadNameView().manualHide();
    }

    @Override
    public boolean isOperateMode() {
        return operateMode;
    }

    @Override
    public void setIsOperateMode(boolean isOperate) {
        operateMode = isOperate;
    }

    @Override
    public boolean isFreeMode() {
        return sceneMap.getCameraViewController().isFreeMode();
    }

    @Override
    public void exitNaviMode(boolean backToLanding, boolean needPlayOutNaviTTS, boolean nextRouteRequesting) {
        // The runnable is taken and cleared before it runs, so a run that leads back into this
        // method does not repeat it.
        Runnable runnable = exitNaviRunnable;
        exitNaviRunnable = null;
        if (runnable != null) {
            runnable.run();
        }
        // Guidance panels hide on every exit, whatever the flags; only backToLanding also pops the
        // stack to the home page.
        binding.mainBtnView.hideNaviPanels();
        if (backToLanding) {
            popBackViewToTag("EntryFragment");
        }
    }

    @Override
    public void tryShowUserFeedbackTips(Bundle extra) {
        // Posted rather than run now, so the tips come after the current call finishes; onDestroy
        // drops it if still pending.
        uiHandler.post(new FeedbackNoticeRunnable(this, extra));
    }

    @Override
    public void setSwitchBtnPosition(int right, int bottom, int animDuration) {
        // MainBtnView lays out its switch group itself; no position codes for it stand in the tree.
    }

    @Override
    public void hideLayerBtn() {
        binding.mainBtnView.setLayerBtnVisibility(View.GONE);
    }

    @Override
    public void takeScreenShotForUserFeedback(FeedbackTextListener feedbackTextListener) {
        // The screenshot presenter receives this window and the feedback text listener.
        screenShotPresenter.attachWindow(getWindow(), feedbackTextListener);
    }

    @Override
    public String getLastBackFragmentTag() {
        return fragmentStackManager.getSavedTag();
    }

    @Override
    public boolean isVerticalScreen() {
        // Portrait is taken as the opposite of landscape.
        return !isLandScape();
    }

    @Override
    public void updateScreenDebugInfoVisibility(boolean visible) {
        setShowDebugInfoOnMap(visible);
    }

    @Override
    public void setSatelliteMode(boolean enable, boolean isStartWithSwitch) {
        // Kept for isShowSatellite before the map view is told.
        showSatellite = enable;
        // The map's satellite base is switched as the map's start applies the mode layer.
        txMapView.setLaneVisible(enable);
    }

    @Override
    public void showDistrictVisibleMapRect(RectF districtBound, AnimationParam animationParam) {
        // The district bounds are fitted into the whole map container, from (0, 0) to its current
        // width and height; a container not yet laid out gives an empty rect.
        sceneMap.getCameraViewController().setOverLook(districtBound,
                new Rect(0, 0, binding.mapContainer.getWidth(), binding.mapContainer.getHeight()), animationParam, 0f, 0f);
    }

    @Override
    public void showMapOverViewBtn() {
        binding.mainBtnView.setOverviewBtnVisibility(View.VISIBLE);
    }

    @Override
    public boolean isCommuteOperate() {
        return commuteOperate;
    }

    @Override
    public void setCommuteOperate(boolean isCommuteOperate) {
        this.commuteOperate = isCommuteOperate;
    }

    @Override
    public void updateLocatorPosition(GeoCoordinate mapCenter, float screenCenterX, float screenCenterY, float tiltRatio, boolean isOverviewMode) {
        txMapView.updateLocatorPosition(mapCenter, screenCenterX, screenCenterY, tiltRatio, isOverviewMode);
    }

    @Override
    public void setMapStyleBtnVisible(int visibility) {
        binding.mainBtnView.setMapStyleBtnVisibility(visibility);
    }

    @Override
    public IndoorPanel getIndoorPanel() {
        // The panel's stub inflates on first use; until then callers get the no-op panel.
        IndoorPanel panel = indoorViewHolder.getIndoorPanel();
        return panel == null ? new NoOpIndoorPanel() : panel;
    }

    @Override
    public void onMapFrameConfigUpdate(MapPropertyConfigInfo config) {
        // The saved frame rates apply on the next start, as the debug page tells; the map takes none of them now.
    }

    @Override
    public PagAnimationController getScoutAnimationApi() {
        return pagAnimationController;
    }

    @Override
    public void modifyAllSpeedViewStartMarginEnterCuries() {
        // The all-speed view keeps its stub's place in cruise; no cruise margin for it stands in the tree.
    }

    @Override
    public void clearRangeOnMap() {
        getReachPolygonPresenter().clearRangeOnMap();
    }

    @Override
    public void closeRecommendationParkView() {
        // The main screen holds no recommended-park view; the guidance page closes its own.
    }

    @Override
    public int getReverseDirectionBtnVisibility() {
        return 0;
    }

    @Override
    public boolean isShowSatellite() {
        return showSatellite;
    }

    @Override
    public void pageBack() {
        popBackView();
    }

    @Override
    public void showGeneralScaleLevelView() {
        binding.mainBtnView.setMapScaleVisibility(View.VISIBLE);
    }

    @Override
    public void showSettingBtn() {
        binding.mainBtnView.setSettingBtnVisibility(View.VISIBLE);
    }

    @Override
    public void hideSettingBtn() {
        binding.mainBtnView.setSettingBtnVisibility(View.GONE);
    }

    @Override
    public void showFullScreenButton() {
        binding.mainBtnView.setFullScreenBtnVisibility(View.VISIBLE);
    }

    @Override
    public boolean isInFirstPage() {
        // One or no pages counts as the first page; with the route list opened over the home page
        // the count is 2 and this is false.
        return fragmentStackManager.getBackStackCount() <= 1;
    }

    @Override
    public boolean isInFront() {
        return isInFront;
    }

    @Override
    public void setBigLocator() {
        // The presenter applies the car logo the user chose (its big locator).
        presenter.pauseNaviScene();
    }

    @Override
    public void setSmallLocator() {
        // The presenter's small-car locator mode.
        presenter.enterNaviMode();
    }

    @Override
    public DistrictInfo getSearchDistrict() {
        return searchDistrict;
    }

    @Override
    public void saveSearchDistrictAndCoordinate(int districtId, DistrictInfo districtInfo, GeoCoordinate mapViewCenter, ArrayList<ArrayList<GeoCoordinate>> searchDistrictAreaPolygons) {
        // The three values are saved together, and the district polygons then replace whatever was
        // drawn before.
        targetDistrictId = districtId;
        searchDistrict = districtInfo;
        searchDistrictCenter = mapViewCenter;
        showSearchDistrictAreaPolygon(searchDistrictAreaPolygons);
    }

    @Override
    public void setSearchDistrictAreaPolygonVisible(boolean visible) {
        // The layer is fetched by class from the map's custom layer controller on every call.
        DistrictAreaPolygonLayer layer = sceneMap.getMap().getCustomLayerController().getCustomLayer(DistrictAreaPolygonLayer.class);
        if (visible) {
            layer.showPolygon();
        } else {
            layer.hidePolygon();
        }
    }

    @Override
    public void showSearchDistrictAreaPolygon(ArrayList<ArrayList<GeoCoordinate>> districtAreaPolygonList) {
        DistrictAreaPolygonLayer layer = sceneMap.getMap().getCustomLayerController().getCustomLayer(DistrictAreaPolygonLayer.class);
        // Clearing first makes the new list replace the old polygons.
        layer.clearPolygon();
        layer.addPolygons(districtAreaPolygonList);
    }

    @Override
    public void showPermissionDeniedDialog(String title, String content) {
        // A new dialog controller is made on each call, sharing the screen's dialog manager and
        // host.
        new PermissionDeniedDialogController(this, dialogManager, permissionDialogHost).showDialog(title, content);
    }

    @Override
    public void hideSearchBoxContainerInEntryFragment() {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("EntryFragment");
        // Hides the home page's search overlay directly, while
        // showSearchBoxContainerInEntryFragment shows its top container.
        if (fragment instanceof EntryFragment) {
            ((EntryFragment) fragment).searchLayoutOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setShouldShowGlobalCurrentTime(boolean visibility) {
        // The main screen holds no global current-time view (nor does the tree).
    }

    @Override
    public void setShowDebugInfoOnMap(boolean visibility) {
        txMapView.setShowDebugInfoOnMap(visibility);
    }

    @Override
    public void showLayerBtn() {
        binding.mainBtnView.setLayerBtnVisibility(View.VISIBLE);
    }

    @Override
    public void setGlobalCurrentTimeVisibility(int visibility) {
        // The main screen holds no global current-time view (nor does the tree).
    }

    @Override
    public BaseNewFragment getCurrentFragment() {
        return fragmentStackManager.getCurrentFragment();
    }

    @Override
    public BaseNavibizFragment getCurrentNavibizFragment() {
        return fragmentStackManager.getCurrentNavibizFragment();
    }

    @Override
    public void showRecommendRouteMarkerInSmallMap(GeoCoordinate geoPoint) {
        // The small map (EagleEyeView) draws no markers: no marker layer for it stands in the tree.
    }

    @Override
    public void updateRouteIdOverlaysInNaviSmallMapView(List<Integer> routeIdList) {
        // The small map (EagleEyeView) draws no route overlays: none stand in the tree for it.
    }

    @Override
    public void initPipGpsTimeAndEtaView() {
        // The picture-in-picture map holds no GPS, time or ETA view: none stands in the tree for it.
    }

    @Override
    public boolean isShowingRangeOnMap() {
        return false;
    }

    @Override
    public GeoCoordinate getSearchCenterCoordinateForSdk() {
        // The same field getSearchDistrictCenterCoordinate returns.
        return searchDistrictCenter;
    }

    @Override
    public void setSdkDirectNaviType(int type) {
        sdkDirectNaviType = type;
    }

    @Override
    public void updateRealTimeAndLocationDebugInfo(String realTimeAndLocationDebugInfo) {
        // The on-screen time and location debug view is absent from the tree.
    }

    @Override
    public void enterCruiseMode() {
        presenter.getPresenter().startCruiseScene(true);
    }

    @Override
    public void setSwitchBtnContainerVisible(int visibility) {
        binding.mainBtnView.setSwitchRoadViewVisibility(visibility);
    }

    @Override
    public BaseNewFragment getFragmentByTag(String fragmentTag) {
        return fragmentStackManager.getFragmentByTag(fragmentTag);
    }

    @Override
    public void showViaPointLayerOnRoutePlan(boolean isCancelCardShow) {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("RouteListFragment");
        // Needs the route list on the stack and its via-point overlay built, else nothing changes;
        // true shows the overlay and false hides it.
        if (fragment instanceof RouteListFragment && ((RouteListFragment) fragment).viaPointOverlay != null) {
            if (isCancelCardShow) {
                ((RouteListFragment) fragment).viaPointOverlay.show();
            } else {
                ((RouteListFragment) fragment).viaPointOverlay.hide();
            }
        }
    }

    @Override
    public void showNaviSmallMapView(boolean isGasSmallMap) {
        // Only the space reserved for the eagle-eye view is shown.
        binding.mainBtnView.setEagleEyeSpaceVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionTimelinessDialog(String message) {
        // The permission's time window: its two-button dialog while the window has passed. The
        // choice is saved just after onAudioResolved, so the voice row's tap is taken again after it.
        if (!ExpiringWhitelist.isExpired(message)) {
            return;
        }
        // The controller and its callback are made once and reused for later dialogs.
        if (permissionTimelinessController == null) {
            permissionTimelinessController = new PermissionTimelinessController(this, dialogManager, permissionHelper,
                    new PermissionTimelinessController.TimelinessCallback() {
                        @Override
                        public void onLocationResolved() {
                        }

                        @Override
                        public void onAudioResolved() {
                            // Looked up when the callback runs; a missing row is skipped.
                            View audio = findViewById(R.id.user_fb_issue_audio_ll);
                            if (audio != null) {
                                // Posted so the click runs after the current callback returns.
                                audio.post(audio::performClick);
                            }
                        }
                    });
        }
        permissionTimelinessController.showDialog(message);
        permissionTimelinessController.dialog.showSafely();
    }

    @Override
    public void onSwitchNaviBtnClick() {
        // From commute guidance into normal navigation, through the guidance screen's presenter.
        BaseNavibizFragment fragment = getNavibizFragmentByTag("NaviGuideFragment");
        // Does nothing without the guidance page or before its presenter exists.
        if (fragment instanceof NaviGuideFragment && ((NaviGuideFragment) fragment).presenter != null) {
            ((NaviGuideFragment) fragment).presenter.resetGuideState();
        }
    }

    @Override
    public void showMiniAppNoticeView(MiniAppInfo currentMiniApp, String destination) {
        // The notice is bound to the mini app and destination before it is shown.
        noticeGroupHolder.getMiniAppNotice().bind(currentMiniApp, destination);
        noticeGroupHolder.getMiniAppNotice().show();
    }

    @Override
    public void hideCityActivityLayer() {
        sceneMap.getMap().getCustomLayerController().getCustomLayer(CityActivityCardMarkerLayer.class).hide();
    }

    @Override
    public void showMiniAppGlobalShadow() {
        showGlobalShadow();
    }

    @Override
    public void showScaleLevelInListView() {
        // The list cards hold no scale view of their own: none stands in their layouts.
    }

    @Override
    public void setMainBtnPosition(int x, int y, int offset) {
        // MainBtnConstraintSetFactory has the layouts, but the button layouts the main buttons inflate
        // are wrapped in a root without id here, so no ConstraintSet can be cloned from them.
    }

    @Override
    public void showChargingStationInDrivingMarkers(java.util.Map<String, PoiDynamic> positionToStation, ArrayList<Station> stationList) {
        sceneMap.getNewEnergyController().showChargingStationInDrivingMarkers(positionToStation, stationList);
    }

    @Override
    public void startOfflineMapUpdateChecker() {
        // No offline-map update checker stands in the tree (MainPresenter checks the versions itself).
    }

    @Override
    public void clearMarkerAvoidUiAreas() {
        // An empty array clears the areas that markers avoid.
        txMapView.setExclusionRects(new Rect[0]);
    }

    @Override
    public void setMarkerAvoidUiAreas(List<Rect> rectArrayList) {
        // The list is copied into an array; a null list throws NullPointerException.
        txMapView.setExclusionRects(rectArrayList.toArray(new Rect[0]));
    }

    @Override
    public void tryShowOfflineMapUpdateTips(String target) {
        // The home page holds no offline-map update notice: none stands in the notice group or the tree.
    }

    @Override
    public void hideMiniAppNoticeView() {
        noticeGroupHolder.getMiniAppNotice().hide();
    }

    @Override
    public void showWechatUnbindTips() {
        noticeGroupHolder.getLocationLanlaNo().showBindState();
    }

    @Override
    public void hideWechatUnbindNoticeView() {
        noticeGroupHolder.getLocationLanlaNo().hide();
    }

    @Override
    public boolean isAlreadyInFeedbackProcess(boolean checkParking) {
        return false;
    }

    @Override
    public void addBelmeRixNoticeClickListener(BelmeRixNoticeView.BelmeRixClickListener clickListener) {
        noticeGroupHolder.getBelmeRixNotice().setBelmeRixNoticeClickListener(clickListener);
    }

    @Override
    public boolean checkToShowGpsOffDialog() {
        return false;
    }

    @Override
    public void clearAllDebugNerdInfoMarker() {
        debugNerdPoiLayer.clearMarkers();
    }

    @Override
    public void createExitNaviTipsDialog(CommonConfirmMsgDialog.OnDialogClickListener confirmListener, CommonConfirmMsgDialog.OnDialogClickListener cancelListener) {
        // A new dialog is built on every call and kept in exitNaviDialog for getExitNaviDialog;
        // the left button takes the confirm listener and the right one the cancel listener.
        exitNaviDialog = dialogManager.newBuilder(this).setDialogManager(dialogManager)
                .setMessage(getString(R.string.exit_navi_dialog_title))
                .setLeftText(getString(R.string.exit_navi_dialog_exit_navi))
                .setRightText(getString(R.string.exit_navi_dialog_cancel))
                .setLeftListener(confirmListener)
                .setRightListener(cancelListener)
                .buildTwoButtonDialog();
        exitNaviDialog.show();
    }

    @Override
    public void dismissAllDialog() {
        // The presenter's dialogs go first, then the loading dialog; dialogManager's dialogs are
        // left to dismissLastNaviDialog.
        presenter.dismissDialogs();
        hideLoading();
    }

    @Override
    public void dismissLastNaviDialog() {
        // Dismisses every dialog the manager holds, not only the continue-navigation one.
        dialogManager.dismissAll();
    }

    @Override
    public void enableCityLane(boolean enable) {
        // The map engine's city-lane switch stands nowhere in the tree (HDNaviDebugSettings keeps the setting).
    }

    @Override
    public void enableLaneGradual(boolean enable) {
        // The map engine's lane-gradual switch stands nowhere in the tree (HDNaviDebugSettings keeps the setting).
    }

    @Override
    public void enterAdLaneNavi() {
        // Entering AD lane guidance or lane cruise sets the switch map button's mode to true; the
        // three exits below set it to false.
        binding.mainBtnView.setSwitchMapBtnMode(true);
    }

    @Override
    public void enterCommuteMode(String mode) {
    }

    @Override
    public void enterLaneCruise() {
        binding.mainBtnView.setSwitchMapBtnMode(true);
    }

    @Override
    public void enterNaviMode(ResourceVisitor resourceVisitor, Runnable exitNaviRunnable) {
        // Kept for exitNaviMode, which runs it once; a second enter before an exit replaces it.
        this.exitNaviRunnable = exitNaviRunnable;
        // The guidance page opens with an empty bundle.
        openFragment("NaviGuideFragment", new Bundle());
    }

    @Override
    public void enterUserCenter(boolean fromNavi) {
        Bundle args = new Bundle();
        args.putBoolean("fromNavi", fromNavi);
        // The user centre service builds the page, and fromNavi travels in its arguments.
        openFragment(ServiceManager.getInstance().getUserCenterService().getFragment(UserCenterConstant.FragmentType.USER_CENTER, args));
    }

    @Override
    public void enterUserLoginStrongFragment() {
        openFragment(ServiceManager.getInstance().getUserCenterService().getUserLoginStrongTipsFragment(this));
    }

    @Override
    public void exitAdLaneNavi() {
        binding.mainBtnView.setSwitchMapBtnMode(false);
    }

    @Override
    public void exitLaneCruise() {
        binding.mainBtnView.setSwitchMapBtnMode(false);
    }

    @Override
    public void exitLaneNavi() {
        binding.mainBtnView.setSwitchMapBtnMode(false);
    }

    @Override
    public MatchLocation getCurMatchLocation() {
        return presenter.getCurMatchLocation();
    }

    @Override
    public int getHeadingMode() {
        return userHeadingMode;
    }

    @Override
    public MapController getIMapView() {
        return txMapView;
    }

    @Override
    public boolean getLastOnNoaModeChangedIsActive() {
        return noaModeActive;
    }

    @Override
    public MainBtnViewApi getMainBtnViewApi() {
        return binding.mainBtnView;
    }

    @Override
    public int getNaviHeadingMode() {
        return naviHeadingMode;
    }

    @Override
    public PanguSDKManager getPanguSDKManager() {
        return AppUtils2.getPanguSDKManager();
    }

    @Override
    public GeoCoordinate getSearchDistrictCenterCoordinate() {
        return searchDistrictCenter;
    }

    @Override
    public SwitchNaviBtnManager getSwitchNaviBtnManager() {
        return switchNaviBtnManager;
    }

    @Override
    public void hideCruiseTTSButton() {
        binding.mainBtnView.setCruiseTTSBtnVisibility(false);
    }

    @Override
    public void hideCurrentSpeedView() {
        if (allSpeedViewHolder.isInflated()) {
            allSpeedViewHolder.getAllSpeedView().setVisibility(View.GONE);
        }
    }

    @Override
    public void hideDebugNerdInfoMarkerLayer() {
        debugNerdPoiLayer.hide();
    }

    @Override
    public void hideMapOverviewBtn() {
        binding.mainBtnView.setOverviewBtnVisibility(View.GONE);
    }

    @Override
    public void hideRoutesInNaviSmallMapView(ArrayList<String> invisibleRouteIdList) {
    }

    @Override
    public void hideSmallMapView() {
        binding.mainBtnView.setEagleEyeSpaceVisibility(View.GONE);
    }

    @Override
    public void hideTrafficEventIcon() {
        txMapView.hideTrafficEventIcon();
    }

    @Override
    public void hideUploadParkInfoNoticeView() {
        noticeGroupHolder.getBelmeRixNotice().hideUploadParkInfo();
    }

    @Override
    public boolean isAllPermissionGranted(String[] permissions) {
        // True only when every listed permission is held.
        return permissionHelper.hasAllPermissions(this, permissions);
    }

    @Override
    public boolean isClearNaviHistoryDialogShowing() {
        return false;
    }

    @Override
    public boolean isContinueNaviDialogShowing() {
        return false;
    }

    @Override
    public boolean isFragmentAbove(String upperTag, String lowerTag) {
        return fragmentStackManager.isFragmentAbove(upperTag, lowerTag);
    }

    @Override
    public boolean isReturnFromSettings() {
        return returnFromSettings;
    }

    @Override
    public boolean isShouldShowRequestPermissionRationale(String[] permissions) {
        return permissionHelper.shouldShowRationale(this, permissions);
    }

    @Override
    public boolean isShowNoaWarnNoticeView() {
        // False while the notice is still a stub.
        return noaWarnNoticeHolder.isInflated() && noaWarnNoticeHolder.getNoaWarnNotice().getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isStepTaskFinished() {
        return stepTaskFinished;
    }

    @Override
    public void notifyHasShowedContinueLastNaviDialog(boolean hasShowed) {
        hasShowedContinueLastNaviDialog = hasShowed;
        // The flag is kept here and also passed to the prepay presenter.
        prePayPresenter.notifyHasShowedContinueLastNaviDialog(hasShowed);
    }

    @Override
    public void onNaviContinueClick() {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("NaviGuideFragment");
        // Does nothing unless the guidance page and its presenter exist.
        if (fragment instanceof NaviGuideFragment && ((NaviGuideFragment) fragment).presenter != null) {
            ((NaviGuideFragment) fragment).presenter.onContinueNaviBtnClick();
        }
    }

    // MainBtnCallback: the main buttons' clicks go on to the presenters, the current page and the map.

    /**
     * The guidance page, whose presenter and map mode controller do the guidance buttons' work;
     * null outside guidance.
     */
    @Nullable
    public final NaviGuideFragment getNaviGuideFragment() {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("NaviGuideFragment");
        // Null when no page with that tag is on the stack or it is of another type.
        return fragment instanceof NaviGuideFragment ? (NaviGuideFragment) fragment : null;
    }

    @Nullable
    public final NaviGuidePresenter getNaviGuidePresenter() {
        NaviGuideFragment fragment = getNaviGuideFragment();
        // Null as well while the page exists but its presenter is not yet set.
        return fragment == null ? null : fragment.presenter;
    }

    /**
     * Asks the current scene for the parallel road the switch button offers (a value of
     * SdkConfig.ParallelSwitchOperate); in cruise the adapter is told first so the switch's
     * route error does not stop cruise.
     */
    public final void parallelSwitch(int type) {
        if (NaviSceneManager.getInstance().isCruiseScene()) {
            // A null inner presenter skips only the notice; the switch still goes to the cruise
            // controller.
            if (presenter.getPresenter() != null) {
                presenter.getPresenter().notifyParallelSwitchClick();
            }
            // Cruise and guidance use their own scene controllers; any scene that is not cruise
            // goes to the guidance one.
            sceneMap.getCruiseSceneController().parallelSwitch(type);
        } else {
            sceneMap.getNaviSceneController().parallelSwitch(type);
        }
    }

    @Override
    public void onChargingRouteClicked() {
        NaviGuidePresenter guidePresenter = getNaviGuidePresenter();
        // Needs a guidance presenter; the current main route and the destination go to the
        // charging route list.
        if (guidePresenter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("routeId", guidePresenter.getCurrentMainRouteId());
            bundle.putParcelable("endNode", guidePresenter.getDestinationPoi());
            openFragment("ChargingRouteListFragment", bundle);
        }
    }

    @Override
    public void onCruiseTTSClick() {
        if (presenter.getPresenter() != null) {
            presenter.getPresenter().onCruiseTTSClick();
        }
    }

    @Override
    public void onExitNaviClick() {
        // The presenter goes back to the guidance page and stops the guidance there.
        presenter.setSoundEnabled(false);
    }

    @Override
    public void onFeedbackClick() {
        screenShotPresenter.onFeedbackClick();
    }

    @Override
    public void onLayerClick() {
        // A null bundle becomes an empty one inside openFragment.
        openFragment("LayerFragment", null);
    }

    @Override
    public void onMapStyleBtnClicked(int mapStyle) {
        NaviGuideFragment fragment = getNaviGuideFragment();
        if (fragment != null) {
            // In guidance the page's map mode controller applies the style.
            fragment.mapModeController.onLaneSwitchChange(mapStyle);
        } else {
            // Outside guidance (cruise) the style is kept as the guidance page keeps it, and 设置's 地图样式 shows it.
            SettingManager.NaviSettings.setNaviModeFeature(mapStyle);
        }
    }

    @Override
    public void onMoreFunctionClick() {
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        if (fragment != null) {
            fragment.openMoreFunction();
        }
    }

    @Override
    public void onOverViewClick() {
        onMapOverviewBtnClicked();
    }

    @Override
    public void onRaldeTroClick() {
        // MainBtnView.requestRaldeTro opens the share screen itself; no other work stands in the tree.
    }

    @Override
    public void onReachPolygonClick() {
        getReachPolygonPresenter().onReachPolygonClick();
    }

    @Override
    public void onRecalcClick() {
        NaviGuidePresenter guidePresenter = getNaviGuidePresenter();
        if (guidePresenter != null) {
            // Refreshing needs the guidance presenter; outside guidance the tap does nothing.
            guidePresenter.refreshCurrentRoute();
        }
    }

    @Override
    public void onReturnCarPositionClick(boolean fromUser) {
        // Every return, from the user or not, restores follow mode on the current scene
        // controller.
        restoreFollowMode();
    }

    @Override
    public void onScaleAddClick() {
        presenter.onScaleAddClick();
    }

    @Override
    public void onScaleReduceClick() {
        presenter.onScaleReduceClick();
    }

    @Override
    public void onSettingClick() {
        openFragment("MainSettingFragment", null);
    }

    @Override
    public void onSpeakSwitchClick(int speakMode) {
        // Saved before the guidance presenter is told, so the setting already holds the new mode
        // when the change is applied; outside guidance only the setting changes.
        SettingManager.VoiceSettings.setNaviSpeakMode(speakMode);
        NaviGuidePresenter guidePresenter = getNaviGuidePresenter();
        if (guidePresenter != null) {
            guidePresenter.applySpeakModeChanged();
        }
    }

    @Override
    public void onSwitchBridgeClick() {
        // The button text picks the direction: when it equals the text switchToElevator sets, the
        // request is Elevator, and any other text gives UnderElevator.
        parallelSwitch("切到桥上".equals(binding.mainBtnView.getSwitchBridgeText())
                ? SdkConfig.ParallelSwitchOperate.Elevator.value : SdkConfig.ParallelSwitchOperate.UnderElevator.value);
    }

    @Override
    public void onSwitchCarHeadModeBtnClick() {
        // Applies to whichever scene controller is current.
        sceneMap.getCurrentSceneController().switchCarHeadMode();
    }

    @Override
    public void onSwitchMapClick() {
        NaviGuideFragment fragment = getNaviGuideFragment();
        if (fragment != null) {
            // Outside guidance the tap does nothing.
            fragment.mapModeController.onSwitchMapClicked();
        }
    }

    @Override
    public void onSwitchOppositeClick() {
        parallelSwitch(SdkConfig.ParallelSwitchOperate.ReverseDirection.value);
    }

    @Override
    public void onSwitchRoadClick() {
        // The same text match as the bridge switch: the text switchToMainRoad sets gives MainRoad,
        // and any other text gives SecondRoad.
        parallelSwitch("切到主路".equals(binding.mainBtnView.getSwitchRoadText())
                ? SdkConfig.ParallelSwitchOperate.MainRoad.value : SdkConfig.ParallelSwitchOperate.SecondRoad.value);
    }

    @Override
    public void onTtSClick(int speakMode) {
        // The commute guidance speaks in the mode the commute TTS button chose.
        sceneMap.getNaviSceneController().setSpeechMode(speakMode);
    }

    @Override
    public void onWeatherSearchClick() {
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        // Only the route list reacts, with the weather button's current checked state.
        if (fragment instanceof RouteListFragment) {
            ((RouteListFragment) fragment).onWeatherClick(isWeatherChecked());
        }
    }

    @Override
    public void onNoaModeChanged(int noaMode) {
        // Any mode other than 0 counts as active for getLastOnNoaModeChangedIsActive; for example
        // 2 gives true.
        noaModeActive = noaMode != 0;
    }

    @Override
    public void onSecondRequestHadRouteBtnClicked() {
        BaseNavibizFragment fragment = getCurrentNavibizFragment();
        if (fragment != null) {
            fragment.onSecondRequestHadRouteBtnClicked();
        }
    }

    @Override
    public void postDelayedToUI(Runnable runnable, long delayMillis) {
        // Posts through uiHandler, so onDestroy cancels anything still pending.
        uiHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void postToUI(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /**
     * The current road name over the map, added at the bottom of the main screen on first use.
     */
    public RoadNameView getRoadNameView() {
        if (roadNameView == null) {
            roadNameView = new RoadNameView(this, null);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the parent's bottom, start and end, which centres it horizontally at the
            // bottom of the screen.
            params.bottomToBottom = params.startToStart = params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            // Inserted at the fragment container's index, so like the animation view it draws
            // above the map and below the pages.
            binding.getRoot().addView(roadNameView, binding.getRoot().indexOfChild(binding.fragmentContainer), params);
        }
        return roadNameView;
    }

    @Override
    public void refreshCurrentRoadName(String roadName) {
        getRoadNameView().refreshCurrentRoadName(roadName);
    }

    @Override
    public void refreshCurrentRoadSpeedLimit(int speedLimit) {
        getRoadNameView().updateRoadLimitSpeed(speedLimit);
    }

    @Override
    public void refreshRangeCircleMapRect() {
        // The reach polygon (ReachPolygonPresenter) keeps no map rect to refresh: none stands in the tree.
    }

    @Override
    public void refreshRoute(AiRouterRequest request) {
        // Only a route list on the stack refreshes, with the request passed on as it is.
        BaseNavibizFragment fragment = getNavibizFragmentByTag("RouteListFragment");
        if (fragment instanceof RouteListFragment) {
            ((RouteListFragment) fragment).refreshRoute(request);
        }
    }

    @Override
    public void refreshScaleLevelPositionInCruise() {
        // The scale keeps the place MainBtnView's layout gives it: no cruise position for it stands in the tree.
    }

    @Override
    public void removeNaviSunRiseChangeListener() {
        presenter.removeNaviSunRiseChangeListener();
    }

    @Override
    public void requestPermission(PermissionRequest[] requests, PermissionHelper.PermissionCallback callback) {
        // The callback is stored on the helper before a request made with no listener, so the
        // result reaches the callback; a null callback clears any earlier one.
        permissionHelper.callback = callback;
        permissionHelper.requestPermissionsFrom(this, requests, null, 0);
    }

    @Override
    public void resetMapOverviewStatus() {
    }

    @Override
    public void resetReturnFromSettings() {
        returnFromSettings = false;
    }

    @Override
    public void restoreFollowMode() {
        sceneMap.getCurrentSceneController().restoreFollowMode();
    }

    @Override
    public void setCommuteTTsMode(boolean isCommuteTts) {
        binding.mainBtnView.setCommuteTTSIcon(isCommuteTts);
    }

    @Override
    public void setFreeFollowMode() {
        sceneMap.getCameraViewController().setFreeMode();
    }

    @Override
    public void setGroupBtnVisibleInNaviScene() {
        binding.mainBtnView.setZendaRaBtnVisibility(View.VISIBLE);
    }

    @Override
    public void setHDLocatorCompassForceInvisible(boolean forceInvisible, boolean refresh) {
        presenter.setHDLocatorCompassForceInvisible(forceInvisible, refresh);
    }

    @Override
    public void setHintBtnGone() {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("NaviGuideFragment");
        if (fragment instanceof NaviGuideFragment) {
            ((NaviGuideFragment) fragment).setHintBtnGone();
        }
    }

    @Override
    public void setIsInZendaRa(boolean isInZendaRa) {
        binding.mainBtnView.setIsInZendaRa(isInZendaRa);
    }

    @Override
    public void setMainUILifecycleListener(MainUILifecycleListener listener) {
        // A listener set after onCreate does not hear onMainUiReady, which onCreate calls only
        // once.
        mainUILifecycleListener = listener;
    }

    @Override
    public void setMapOverviewBtnStatus(boolean isOverview) {
        binding.mainBtnView.setOverviewBtn(isOverview);
    }

    @Override
    public void setNonAutoRestoreFollowModeInNaviScene() {
        BaseNavibizFragment fragment = getNavibizFragmentByTag("NaviGuideFragment");
        // Cancels the guidance page's countdown, if that page is on the stack.
        if (fragment instanceof NaviGuideFragment) {
            ((NaviGuideFragment) fragment).cancelDefaultAngleCountDownTimer();
        }
    }

    @Override
    public void setRealTimeTraffic(boolean enable) {
        txMapView.setRealTimeTraffic(enable);
    }

    @Override
    public void setSelectedRouteId(String routeId) {
        txMapView.setSelectedRouteId(routeId);
    }

    @Override
    public void setSpeedLocator(OverSpeedInfo overSpeedInfo) {
        presenter.showOverSpeedWarning(overSpeedInfo);
    }

    @Override
    public void setTimeAndLocationConstraintSet(int width, int marginTop) {
        // The main screen holds no time and location view (nor does the tree).
    }

    @Override
    public void setUserHeadingMode(int headingMode) {
        // Kept for getHeadingMode and applied to whichever scene controller is current.
        userHeadingMode = headingMode;
        sceneMap.getCurrentSceneController().setUserHeadingMode(headingMode);
    }

    @Override
    public void setUserHeadingModeInCruise(int headingMode) {
        // Unlike the other two heading setters, the cruise mode is not stored in a field.
        sceneMap.getCruiseSceneController().setUserHeadingMode(headingMode);
    }

    @Override
    public void setUserHeadingModeInNavi(int headingMode) {
        // Kept in naviHeadingMode, which switchHeadingModeByHdStyleChange reuses.
        naviHeadingMode = headingMode;
        sceneMap.getNaviSceneController().setUserHeadingMode(headingMode);
    }

    @Override
    public void setZoomMapBtnEnable(boolean enable) {
        // Both zoom buttons share one flag; disabling hides them.
        binding.mainBtnView.setScaleAddBtnVisibility(enable ? View.VISIBLE : View.GONE);
        binding.mainBtnView.setScaleReduceBtnVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean shouldHideSpeakModeBtn() {
        return false;
    }

    @Override
    public void showAllDebugNerdInfoMarker(List<PoiInfo> poiInfoList) {
        // Clearing first makes each call replace the debug markers.
        debugNerdPoiLayer.clearMarkers();
        debugNerdPoiLayer.createMarkers(poiInfoList);
    }

    @Override
    public void showCityActivityLayer() {
        sceneMap.getMap().getCustomLayerController().getCustomLayer(CityActivityCardMarkerLayer.class).show();
    }

    @Override
    public void showCruiseTTSButton() {
        binding.mainBtnView.setCruiseTTSBtnVisibility(true);
    }

    @Override
    public void showDebugNerdInfoMarkerLayer() {
        debugNerdPoiLayer.show();
    }

    @Override
    public void showExitAppDialog() {
        AppUtils2.reportExitAndExit(this);
    }

    @Override
    public void showBelmeRixNoticeView(RouteExplainTips routeExplainTips, boolean isCard) {
        noticeGroupHolder.getBelmeRixNotice().showRouteExplainTips(routeExplainTips);
    }

    @Override
    public void showLoadingWithLock(String message) {
        // Shows the ordinary loading dialog; unlockAndHideLoading hides it again.
        showLoading(message);
    }

    @Override
    public void showLocationSharePoiTips(LocationSharePoiInfo locationSharePoiInfo) {
        noticeGroupHolder.getLocationLanlaNo().showPoiInfo(locationSharePoiInfo);
    }

    @Override
    public void showParkEntrySelectionView(boolean show) {
        // No park-entrance selection view stands in the main screen or the tree.
    }

    @Override
    public void showRecommendParkOrSubLayer(boolean show) {
        // The recommended-park layers' visibility is set through that manager's single instance.
        RecommendParkLayerManager.getInstance().setRecommendParkLayersVisible(show);
    }

    @Override
    public void showRouteUpdateErrorTips(ReturnMessage msg, boolean calledFromSdk) {
        presenter.showRouteUpdateErrorTips(msg, calledFromSdk);
    }

    @Override
    public void showUserFeedbackNoticeView(FeedBackInfo feedBackInfo) {
        noticeGroupHolder.getUserFeedbackLongLinkNotice().showSupplementNotice(feedBackInfo);
    }

    @Override
    public void startNaviSunRiseChangeListener() {
        presenter.startNaviSunRiseChangeListener();
    }

    @Override
    public void stopCruise() {
        sceneMap.getCruiseSceneController().stopCruise();
    }

    @Override
    public void stopRouteCalculate() {
        // Cancels on the shared route model that calculateRoute also uses.
        RouteCalculateModel.getDefault().cancelCalculation();
    }

    @Override
    public void stopTtsPlay() {
        ServiceManager.getInstance().getAdapterService().getTtsManager().stopTtsPlay();
    }

    @Override
    public void switchCruiseTTSBtnStatus(boolean isOn) {
        binding.mainBtnView.updateCruiseTts(isOn);
    }

    @Override
    public void switchSkyShadow(boolean enable) {
        txMapView.switchSkyShadow(enable);
    }

    @Override
    public void switchToElevator() {
        // This is the text onSwitchBridgeClick compares against to choose the Elevator request.
        binding.mainBtnView.setSwitchBridgeText("切到桥上");
    }

    @Override
    public void switchToMainRoad() {
        // onSwitchRoadClick matches this text to choose MainRoad.
        binding.mainBtnView.setSwitchRoadText("切到主路");
    }

    @Override
    public void switchToSecondRoad() {
        // Any text other than switchToMainRoad's makes onSwitchRoadClick choose SecondRoad.
        binding.mainBtnView.setSwitchRoadText("切到辅路");
    }

    @Override
    public void switchToUnderElevator() {
        // With this text on the button, the next bridge tap requests UnderElevator.
        binding.mainBtnView.setSwitchBridgeText("切到桥下");
    }

    @Override
    public void switchUserFeedbackFloatView(boolean show) {
        // The floating feedback entry over the map stands nowhere in the tree.
    }

    @Override
    public void toggleGreenWaveDebugView() {
        // The green wave debug panel is absent: its binding holds only the root view.
    }

    @Override
    public void toggleHDNaviDebugView() {
        // The HD navigation debug view over the map stands nowhere in the tree.
    }

    @Override
    public boolean tryClickNaviContinueBtn() {
        // Reports that no continue button was clicked.
        return false;
    }

    @Override
    public boolean tryManualEnterCruiseMode() {
        return presenter.tryManualEnterCruiseMode();
    }

    @Override
    public void unlockAndHideLoading() {
        hideLoading();
    }

    @Override
    public void updateActiveTime() {
        presenter.updateActiveTime();
    }

    @Override
    public void updateGreenWaveDebugInfo(String debugInfo) {
        // The green wave debug panel is absent: its binding holds only the root view.
    }

    @Override
    public void updateHDDebugView(String debugInfo) {
        // The HD navigation debug view over the map stands nowhere in the tree.
    }

    @Override
    public boolean updateLaneLineInfo(LaneInfo laneInfo) {
        // The info is always passed on; the return value says whether the lane line can show it.
        binding.laneLineView.updateLaneInfo(laneInfo);
        return binding.laneLineView.canShowLaneInfo(laneInfo);
    }

    @Override
    public void updateRoadNameByGreenWave(boolean hasGreenWave) {
        // The road name view is added on first use.
        getRoadNameView().setGreenWaveVisible(hasGreenWave);
    }

    @Override
    public void updateRoadNamePos(boolean isLandscape) {
        // The road name keeps its place at the bottom of the map: no other position for it stands in the tree.
    }
}
