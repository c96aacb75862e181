/*
 * Drives the route-planning page: onCreate builds the preference, route-list and route-calculation
 * presenters, initView binds the views, and the presenters then call back into this fragment to
 * show routes, explain notices, weather and via-point markers. Route results pass from showRoutes
 * into routeListAdapter, which one of three layouts displays: a portrait grid or horizontal list,
 * a landscape vertical list, or a ViewPager2 in split-screen type 1. Navigation starts either from
 * a tap or from a countdown on startNavigationButton, and both paths check GPS state and
 * permission before realStartNavi. Many view updates go through uiHandler. Teardown runs through
 * onDestroy into clearRouteState, which beforeOutAnimation and a pending onDestroyView can also
 * reach. The static sdkDirectNaviType is shared by every instance.
 */
package com.tencent.navibiz.route.routelist;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.accessibility.AccessibilityHelper;
import app.newenergy.route.RouteCalcModeManager;
import app.diagnosis.DiagnosisManager;
import app.display.DisplayUtil;
import app.skin3.ResourceUtils2;
import app.location2.LocationController;
import app.mapview.MapState;
import app.marker.OverlayLayerManager;
import app.marker.ViaMarkerLayer;
import navi.biz.NaviEventManager;
import app.navi.view.RouteView;
import app.route.RouteListPresenter;
import app.route.RouteSceneView;
import screen.SplitScreenHelper;
import skin.theme.SkinViewAttrUtils;
import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.util.CachedStringHolder;
import app.util.EventReportManager;
import app.util.PoiUtils2;
import app.navi.energy.ViaPointManager;

import com.tencent.mapsdk2.api.models.data.CameraPosition;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.newenergy.NewEnergyCapabilityFactory;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.preference.PreferenceChangeListener;
import com.tencent.navibiz.preference.PreferenceFragment;
import com.tencent.navibiz.preference.PreferencePresenter;
import com.tencent.navibiz.preference.PreferencePresenterContract;
import com.tencent.navibiz.route.comparison.RouteComparisonFragment;
import com.tencent.navibiz.route.routecalc.RouteCalculateContract;
import com.tencent.navibiz.route.routecalc.RouteCalculatePresenter;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.CountDownButton;
import com.tencent.navibiz.widget.RoutePrefBtn;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.listener.ISpeechModeListener;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.banner.BaseIndicatorView;
import com.tencent.pangu.mapbase.NodsArea;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.wecarnavi.business.bean.BuildingIndoorInfo;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FirstLevelSubMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.MainMapStyleController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestNodePassedInfoManager;
import com.tencent.wecarnavi.business.scenemap.listener.IndoorStateObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment that acts as the view for all three presenters and as the listener for adapter items,
 * clicks, touches, notice callbacks, preference and setting changes, and speech mode; most
 * callbacks forward to routePresenter or to a map controller from getSceneMap.
 */
public class RouteListFragment extends BaseMarkerOperateFragment
        implements RouteSceneView,
        RouteView,
        RouteListAdapter.RouteItemListener,
        View.OnClickListener,
        View.OnTouchListener,
        BelmeRixNoticeView.BelmeRixClickListener,
        PreferenceChangeListener,
        SettingManager.SettingChangeListener,
        BelmeRixNoticeView.VisibilityCallback,
        ISpeechModeListener {
    /**
     * Serves as the log tag, as the value returned by getFragmentTag, and as the key for the
     * throttle and interval checks in onClick and onItemReclick.
     */
    private static final String TAG = "RouteListFragment";

    /**
     * Resolved once, through the application context, when the class loads, so a configuration
     * change never recomputes it; inside this class only the showRoutes log line reads it.
     */
    public static final int fragmentHeight =
            AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_710);
    /**
     * Like fragmentHeight, it is a pixel offset fixed at class load, and in this class only the
     * showRoutes log line reads it.
     */
    public static final int btnNeedSpace = AppUtils2.getAppContext().getResources()
            .getDimensionPixelOffset(R.dimen.dp_168);

    public ViewGroup rootLayout;
    public ViewGroup routeListContainer;
    public ViewGroup bottomLayoutContainer;
    public ViewGroup favoriteIconContainer;
    public RecyclerView routeRecyclerView;
    /**
     * Shown in place of routeRecyclerView when the split-screen type is 1; both are given the same
     * routeListAdapter.
     */
    public ViewPager2 splitScreenViewPager;
    public BaseIndicatorView splitScreenIndicator;
    /**
     * Kept so handleScreenChanged can unregister the callback it registered before; without it,
     * each layout pass would add one more page listener.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public RouteListAdapter routeListAdapter;
    public RouteListPresenter routePresenter;
    public RouteCalculateContract.Presenter calculatePresenter;
    public PreferencePresenterContract routePrefPresenter;
    /**
     * Route count last applied to the portrait layout, capped at 6. The value 0 means no routes
     * yet, and updateLayoutManager then leaves the current layout manager in place. Values 1–3
     * give a grid with that many columns, and 4–6 give a horizontal list.
     */
    public int spanCount = 0;
    public TextView familiarRouteView;
    public View searchRouteView;
    public CountDownButton startNavigationButton;
    public ImageView backImage;
    public ImageView favoriteImage;
    public TextView favoriteText;
    public RoutePrefBtn routePrefButton;
    public FrameLayout longRouteCmpContainer;

    /**
     * Set once showRoutes gets a non-empty list; onFragmentResume refreshes the main buttons only
     * after that.
     */
    public boolean hasRouteList;
    /**
     * Mirrors the isNavi flag last passed to setRouteButtonsVisible. While it is true, the start
     * button shows the traffic text and a click goes to onViewClosureSection. This is separate
     * from the isNavigating() method, which returns false.
     */
    public boolean isNavigating = false;
    /**
     * Stays true through the first onFragmentResume, so the reshowMarkers call inside it skips the
     * via-point refresh on first entry; the flag is cleared at the end of that resume.
     */
    public boolean isFirstIn = true;
    /**
     * Read from the arguments in onCreate with a default of true, then cleared by setRouteTab when
     * it starts the countdown, so the auto-start countdown runs at most once.
     */
    public boolean needCountDownAutoNavi;
    public View parkEntryView;
    public static final String[] locationPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Static and volatile, so every instance reads and writes the same value. readDirectNaviType
     * fills it from the "directNaviType" key. The value 1 hides the root layout on resume, starts
     * navigation as soon as routes arrive, and keeps the more-function and recalc buttons from
     * being shown. clearRouteState puts it back to 0.
     */
    public static volatile int sdkDirectNaviType;

    /**
     * Never null after onCreate, because a missing argument bundle is replaced by an empty one;
     * setDirectNaviType writes into it.
     */
    public Bundle fragmentArguments;
    /**
     * POIs that arrived while visibleMapRect was still null; onVisibleRectSizeChanged replays them
     * once a rect is known.
     */
    public List<CommonPoiInfo> pendingPoiList;
    /**
     * False until showRoutePlan has put a plan on the map. It decides whether buttons and items
     * are clickable. It also stops the first split-screen page selection from picking a route.
     */
    public boolean routeAdded;
    /**
     * Together with lastVisibleRect, holds the bounds last accepted by zoomToBounds so an
     * identical request can be skipped; resetLastRect nulls both so the next request is always
     * applied.
     */
    public volatile RectF lastVisibleRectF;
    public volatile Rect lastVisibleRect;
    /**
     * Taken from the custom layer controller in initMarkerLayers and nulled by clearMarkerLayers,
     * so every later use checks it for null.
     */
    public FirstLevelSubMarkerLayer subMarkerLayer;
    /**
     * Serialized with Gson into the auto-status events: showRoutes sets the selected index to -1
     * and the total to the route count, and onRouteSelected then records the chosen index.
     */
    public final RouteResultStateBean routeResultState = new RouteResultStateBean();
    /**
     * Set by refreshRouteList; onDestroyView then calls onDestroy itself and clears the flag.
     */
    public boolean pendingDestroy = false;

    /**
     * Passed to startCountDown in setRouteTab, so the end of the countdown starts navigation
     * through startNaviFromCardCountDown.
     */
    public final CountDownButton.OnFinishListener countDownCallback = () -> startNaviFromCardCountDown();
    /**
     * Created in initMarkerLayers during onCreate; clearMarkerLayers and reshowMarkers call it
     * without a null check, so they rely on that order.
     */
    public ViaMarkerLayer viaPointOverlay;
    public boolean isAnimatingIn = false;
    /**
     * A single stored instance, so onFragmentResume adds and onFragmentStop removes the same
     * reference.
     */
    public final NewEnergyManager.CapabilityChangeCallBack energyListener = bean -> onEnergyCapabilityChanged(bean);

    public RouteListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The arguments are resolved first because later steps read them, and
        // the presenters exist before routePresenter.onCreate runs. The marker layers are created
        // before anything touches viaPointOverlay. routeListAdapter is built here, before initView
        // binds listeners to it.
        super.onCreate(savedInstanceState);
        // Falling back to an empty Bundle lets the getBoolean and getInt reads below return their
        // defaults rather than fail.
        fragmentArguments = getArguments() != null ? getArguments() : new Bundle();
        routePrefPresenter = new PreferencePresenter(this);
        routePresenter = new RouteListPresenter(this, mainView, getSceneMap());
        calculatePresenter = new RouteCalculatePresenter(this, getSceneMap());
        needCountDownAutoNavi = fragmentArguments.getBoolean("needCountDownAutoNavi", true);
        pendingDestroy = false;
        initMarkerLayers();
        // Map settings saved here are restored by super.restoreMapSettings in realStartNavi; this
        // class's own restoreMapSettings override is empty.
        saveMapSettings();
        initMapGestures();
        readDirectNaviType(fragmentArguments);
        SettingManager.getInstance().addListener(this);
        // Clears any search district left by an earlier page by passing -1 and nulls, and hides
        // its area polygon.
        mainView.saveSearchDistrictAndCoordinate(-1, null, null, null);
        mainView.showSearchDistrictAreaPolygon(null);
        routePresenter.onCreate(fragmentArguments);
        routeListAdapter = new RouteListAdapter();
        mainView.setBelmeRixNoticeVisibilityListener(this, true);
        // Satellite mode is used only when both the satellite debug flag and the mode-layer
        // setting are on; otherwise it is turned off and the main map style is switched to the
        // ROUTE navi mode.
        if (AppUtils2.isSatelliteDebugActive() && SettingManager.LayerSettings.isModeLayer()) {
            mainView.setSatelliteMode(true, false);
        } else {
            mainView.setSatelliteMode(false, false);
            getSceneMap().getMainMapStyleController()
                    .updateMainMapStyleByNaviMode(MainMapStyleController.NaviMode.ROUTE);
        }
        mapView.setDTMEnabled(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View inflate) {
        // Runs after onCreate, because it registers this fragment on routeListAdapter, which
        // onCreate creates.
        rootLayout = inflate.findViewById(R.id.sfl_route_list_root_layout);
        routeListContainer = inflate.findViewById(R.id.route_list_container);
        bottomLayoutContainer = inflate.findViewById(R.id.bottom_layout_container);
        favoriteIconContainer = inflate.findViewById(R.id.favorite_icon_container);
        favoriteImage = inflate.findViewById(R.id.iv_favorite);
        favoriteText = inflate.findViewById(R.id.tv_favorite);
        startNavigationButton = inflate.findViewById(R.id.btn_route_list_start_navigation);
        AccessibilityHelper.addAccessibility(startNavigationButton, "开始导航;需要;好的;导航;需要导航");
        familiarRouteView = inflate.findViewById(R.id.tv_route_list_familiar_route);
        AccessibilityHelper.addAccessibility(familiarRouteView, "熟路模式;开始熟路模式;进入熟路模式");
        backImage = inflate.findViewById(R.id.iv_route_list_back);
        routeRecyclerView = inflate.findViewById(R.id.ry_route_list_content);
        splitScreenViewPager = inflate.findViewById(R.id.split_screen_route_list_content);
        splitScreenIndicator = inflate.findViewById(R.id.split_screen_route_indicator);
        searchRouteView = inflate.findViewById(R.id.ll_search_route);
        AccessibilityHelper.addAccessibility(searchRouteView, "途经点");
        routePrefButton = inflate.findViewById(R.id.btn_route_pref);
        longRouteCmpContainer = inflate.findViewById(R.id.fl_long_route_cmp_container);

        // A weight of 500 gives the familiar-route label a medium-weight typeface.
        Typeface typeface = AppUtils2.getTypefaceByWeight(500);
        familiarRouteView.setTypeface(typeface);

        routeListAdapter.setOnItemClickListener(this);
        favoriteIconContainer.setOnClickListener(this);
        backImage.setOnClickListener(this);
        startNavigationButton.setOnClickListener(this);
        familiarRouteView.setOnClickListener(this);
        // The search-route view is null-checked here and in handleScreenChanged, so a layout
        // without ll_search_route still works.
        if (null != searchRouteView) {
            searchRouteView.setOnClickListener(this);
        }
        // Uses routeAdded, which is false on first creation, so the buttons and list items stay
        // unclickable until showRoutePlan has run.
        setClickableAsync(routeAdded);
        // Both the root view and the list use onTouch, which resets the countdown on any touch and
        // returns false so scrolling and clicks still proceed.
        mRootView.setOnTouchListener(this);
        routeRecyclerView.setOnTouchListener(this);
        mSupportScrollWindowView = routeRecyclerView;
        updateNewEnergyState();

        // init main bottom btns
        mainView.getMainBtnViewApi().initMainButtons();

        // Picks the card width type, the layout manager and the adapter for the current
        // orientation and split-screen mode before the presenter resumes the view.
        handleScreenChanged();
        routePresenter.resumeView();
        initSpeechMode();
        if (!AppUtils2.isNotLowPerformance()) {
            routePresenter.initLowPerformanceMode();
        }

        // setMapGestureEnabled only hands updateParkEntryVisibility to uiHandler, so the park
        // entry shows only while the presenter reports a search POI on display.
        parkEntryView = inflate.findViewById(R.id.ll_route_list_park);
        AccessibilityHelper.addAccessibility(parkEntryView, "终点停车;去终点停车");
        if (parkEntryView != null) {
            parkEntryView.setOnClickListener(this);
            setMapGestureEnabled(routePresenter != null && routePresenter.isSearchPoiShown());
        }
    }

    @Override
    public boolean isRouteDetailShown() {
        // Returns true exactly in landscape.
        return isLandScape();
    }

    /**
     * Removes and nulls the sub-marker layer and clears the via overlay; the other methods check
     * subMarkerLayer for null, so they do nothing once this has run.
     */
    public final void clearMarkerLayers() {
        if (subMarkerLayer != null) {
            subMarkerLayer.remove();
            subMarkerLayer = null;
        }
        viaPointOverlay.clear();
    }

    /**
     * Energy mode is on only when isEnergyAndNetworkReady holds, that is, when new-energy routing
     * is supported and the network is available.
     */
    public final void updateNewEnergyState() {
        routeListAdapter.setEnergyMode(isEnergyAndNetworkReady());
    }

    /**
     * Hands the update to uiHandler so the button and adapter state is changed through
     * postToUIThread, whatever thread calls this.
     */
    public final void setClickableAsync(boolean isRouteAdded) {
        uiHandler.postToUIThread(() -> updateClickable(isRouteAdded));
    }

    @Override
    public boolean isSupportIndoorBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume isShow =" + isFragmentShowing());
        // Turns off the map's follow mode while the route list is shown.
        mapView.setFollowMode(false);

        // The detail-fragment lock is released only for a logged-in user; onStop makes the
        // matching logged-in check before its share shutdown.
        if (ServiceManager.getInstance().getUserCenterService()
                .getUserInfoRepository().isLoginStatus()) {
            ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger()
                    .releaseDetailFragmentLock();
        }
        if (routePresenter != null) {
            routePresenter.onResumeRestoreElneNiaPanel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // hideLoading3 cancels the start-navigation countdown, so leaving the screen never lets a
        // pending auto-start fire.
        hideLoading3();
        if (ServiceManager.getInstance().getUserCenterService()
                .getUserInfoRepository().isLoginStatus()) {
            ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger()
                    .shutdownZendaRaShare();
        }
    }

    @Override
    public void onCardSizeChanged(int cardWidth, int cardHeight) {
        // After a card resize, the main buttons are repositioned first, then the route bounds are
        // fitted again into the new visible rect, and then the card height is passed on.
        super.onCardSizeChanged(cardWidth, cardHeight);
        updateMainButtonPosition();
        routePresenter.showRouteVisibleMapRect();
        updateElneNiaCardHeight();
    }

    @Override
    public void setBusy(boolean isBusy) {
        boolean mShowParkOrigins = false;
        if (isBusy && routePresenter.isSearchPoiShown()) {
            getSceneMap().getDestinationSceneController().showDestinationMarkerLayer();
            mShowParkOrigins = true;
        } else {
            getSceneMap().getDestinationSceneController().hideDestinationMarkerLayer();
            mShowParkOrigins = false;
        }
        mapView.setMarkerLayerVisible(!mShowParkOrigins);
    }

    @Override
    public void showTrafficEventIcon2() {
        // Hides the traffic event icon and the telneMex overlay and turns off bubble visibility in
        // ad mode while the route page is shown.
        mapView.hideTrafficEventIcon();
        mapView.updateBubbleVisibilityInAdMode(false);
        mapView.hideTelneMex();
    }

    public final void updateMainButtonPosition() {
        // Landscape places the notice and the buttons beside the card, using the skin_card_width_5
        // width, and sets no vertical scale limits. Portrait limits the scale area by the card
        // height plus dp_16 on the side where the card sits. For example, a bottom card 400 px
        // tall with dp_16 at 16 px gives a top limit of 0 and a bottom limit of 416.
        if (isLandScape()) {
            int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            mainView.setBelmeRixNoticeViewLandscapePosition(
                    getCardWidthType(), dimensionPixelOffset);
            mainView.setMainBtnPosition(1, dimensionPixelOffset, 0);
            mainView.setMainBtnStyle(1);
            mainView.setViewsAboutScaleYLimit(0, 0);
            mainView.setMainBtnPosition(20, 1, 0);
        } else {
            mainView.setBelmeRixNoticeViewPortraitPosition(cardHeight);
            mainView.setMainBtnPosition(
                    16, 0, (isPortraitBottomCard() ? cardHeight : 0));
            mainView.setMainBtnStyle(16);
            int marginBottom =
                    getResources().getDimensionPixelOffset(R.dimen.dp_16);
            int topHeight = isPortraitTopCard() ? cardHeight + marginBottom : 0;
            int btmHeight = isPortraitBottomCard() ? cardHeight + marginBottom : 0;
            mainView.setViewsAboutScaleYLimit(topHeight, btmHeight);
            mainView.setMainBtnPosition(20, 0, 1);
        }
        mainView.updateGpsInfoAndLayoutParams();
    }

    @Override
    public List<RouteVisitor> getRoutes() {
        return routeListAdapter.getRouteVisitors();
    }

    public final int getTimeMarginTop() {
        // Returns dp_440 when the energy row is shown, which needs energy routing and a network,
        // and dp_416 otherwise; getTimeAndLocationMarginTop adds dp_40 to this.
        return isEnergyAndNetworkReady() ?
                AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_440) :
                AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_416);
    }

    @Override
    public void onFragmentResume() {
        TLog.d(TAG, "onFragmentResume");
        // The card-popup flag is consumed once here: the locator is hidden, the start and end
        // circle markers are shown, and the flag is reset so a later resume skips this block.
        if (DestNodePassedInfoManager.getInstance().isCardPopupHideRoute()) {
            mapView.hideLocator();
            getSceneMap().getDestinationSceneController()
                    .setEndCircleMarkerVisible(true);
            getSceneMap().getDestinationSceneController()
                    .setStartCircleMarkerVisible(true);
            DestNodePassedInfoManager.getInstance().setCardPopupHideRoute(false);
        }
        // The presenter handles the resume before super.onFragmentResume runs.
        routePresenter.handleFragmentResume();
        super.onFragmentResume();
        // The selected route id falls back to the main road id of the plan; when either is
        // present, showToast7Route scrolls the list to that route.
        String showRouteId = routePresenter.getCurrentRouteId2();
        if (TextUtils.isEmpty(showRouteId)) {
            showRouteId = getSceneMap().getRouteSceneController().getRoutePlanMainRoadId();
        }
        if (!TextUtils.isEmpty(showRouteId)) {
            showToast7Route(showRouteId);
        }
        getSceneMap().getExplainController().updateRouteConfig(AppUtils2.isNotLowPerformance());

        // Rotation gestures stay off for the whole route page.
        mapView.getUiSettings().setRotateGesturesEnabled(false);
        mainView.updateStylizationAsset();
        updateNewEnergyState();
        startNavigationButton.invalidate();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ROUTE_VIEW_IN);
        setRouteVisible(true);
        mapView.setRouteLayerVisible(true);
        mapView.setRouteClickable(true);
        resetSubMarkerHighlight();
        reshowMarkers();
        // Main buttons are refreshed on resume only after a route list has been shown; before
        // that, showRoutes refreshes them itself.
        if (hasRouteList) {
            refreshMainButtons();
        }
        mainView.hideSettingBtn();
        mainView.clearRangeOnMap();
        // In direct-navi mode the card is hidden and the arguments are handed back to the
        // presenter, so the route flow restarts without the list UI.
        if (sdkDirectNaviType == 1) {
            rootLayout.setVisibility(View.GONE);
            routePresenter.handleReceivedBundle(fragmentArguments);
        }
        // Matched by removeCapabilityChangeCallBack in onFragmentStop, so the listener is live
        // only while the fragment is resumed.
        NewEnergyManager.getInstance().addCapabilityChangeCallBack(energyListener);
        // New-energy layers are shown here only when no normal weather markers are present.
        if (!getSceneMap().getWeatherController().hasNormalWeatherMarkers()
                && null != getSceneMap() &&
                null != getSceneMap().getNewEnergyController()) {
            getSceneMap().getNewEnergyController().showNewEnergyLayers();
        }

        if (null != getSceneMap() && null != getSceneMap().getNewEnergyController()) {
            getSceneMap().getNewEnergyController().clearChargingStationInDrivingMarkers();
        }
        // Rebuilds the portrait layout manager and rebinds every item, since the energy mode and
        // orientation may have changed while the fragment was away.
        if (routeListAdapter != null) {
            updateLayoutManager();
            routeListAdapter.notifyDataSetChanged();
        }
        // Cleared only after reshowMarkers has run above, so the first resume skips the via-point
        // refresh.
        isFirstIn = false;

        showDestinationSubPoiLayer(true);
        // Registered on every resume and unregistered in onFragmentStop, so the indoor observer is
        // active only while this page is resumed.
        getSceneMap().getIndoorLayerController()
                .registerIndoorBuildingChangeListener(indoorStateObserver);
    }

    private void cancelCountDown() {
        startNavigationButton.reset();
    }

    /**
     * Removing the click listener together with hiding the notice stops a hidden notice from
     * calling back into this fragment.
     */
    private void hideBelmeRixNotice() {
        mainView.hideBelmeRixNoticeView();
        mainView.removeBelmeRixNoticeClickListener(this);
    }

    private void onRoutePrefClick(View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_PREFERENCE);
        routePresenter.openPreference();
    }

    /**
     * The speech icon follows MapState's locked-on state, and the whole list is rebound so every
     * item picks up the change.
     */
    private void updateSpeechIcon() {
        if (routeListAdapter != null) {
            routeListAdapter.setShowSpeechIcon(MapState.getInstance().isLockedOn());
            routeListAdapter.notifyDataSetChanged();
        } else {
            TLog.e(TAG, "mRouteListAdapter is null");
        }
    }

    private void onEnergyCapabilityChanged(NewEnergyCapabilityFactory.NewEnergyCapabilityBean bean) {
        updateNewEnergyState();
    }

    @Override
    public void onFragmentStop() {
        // Tilt gestures, turned off by initMapGestures, come back when leaving only if the debug
        // tile-gesture setting is enabled.
        if (mapView != null && SettingManager.DebugConfigSettings.isTileGesturesEnable()) {
            mapView.setTiltGesturesEnabled(true);
        }
        super.onFragmentStop();
        // Stop undoes what resume set up: the countdown is reset, both presenters stop, overlays
        // and loading are cleared, and the energy listener and notice visibility listener are
        // detached.
        startNavigationButton.reset();
        routePresenter.onStop();
        calculatePresenter.onStop();

        mainView.hideMiniAppNoticeView();
        mainView.clearMarkerAvoidUiAreas();
        hideLoading();

        // 发送出页
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ROUTE_VIEW_OUT);
        NewEnergyManager.getInstance().removeCapabilityChangeCallBack(energyListener);
        mainView.setBelmeRixNoticeVisibilityListener(null, false);

        // 去除室内图监听
        getSceneMap().getIndoorLayerController()
                .unregisterIndoorBuildingChangeListener(indoorStateObserver);
    }

    private void cancelCountDownOnMapTouch() {
        startNavigationButton.reset();
    }

    @Override
    public <T> void onTouchMap(T info) {
        MapEventInfo eventInfo = (MapEventInfo) info;
        if (1 == eventInfo.getMapEventType()) {
            uiHandler.post(this::cancelCountDownOnMapTouch);
        }
    }

    private void scrollToRoute(String pathId) {
        // The adapter selects the route first so getSelectedPosition reflects the new choice
        // before any scrolling.
        routeListAdapter.selectRouteById(pathId);
        // 滚动处理，滚到当前路线
        int selectedPosition = routeListAdapter.getSelectedPosition();
        int itemCount = routeListAdapter.getItemCount();
        // Split-screen type 1 jumps the pager to the selected page without animation; other modes
        // scroll the list only when it holds more than three items.
        if (1 == SplitScreenHelper.getSplitScreenType()) {
            splitScreenViewPager.setCurrentItem(selectedPosition, false);
        } else {
            if (routeRecyclerView != null && itemCount > 3) {
                // smoothScrollToPosition has not moved the list yet when the visible range is
                // read, so a selection outside the current window also gets an immediate jump. For
                // example, with five items, positions 0–2 visible and position 4 selected,
                // scrollToPositionWithOffset(4, 0) places it at the start.
                routeRecyclerView.smoothScrollToPosition(selectedPosition);
                // The cast holds for every manager this class installs, because GridLayoutManager
                // extends LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) routeRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                if (selectedPosition < firstVisibleItemPosition
                        || selectedPosition > lastVisibleItemPosition) {
                    manager.scrollToPositionWithOffset(selectedPosition, 0);
                }
                // The long-route comparison holder tracks the selection only in portrait, since
                // updateLongRouteComparison never attaches it in landscape.
                if (!isLandScape() && routeListAdapter.getComparisonViewHolder() != null) {
                    routeListAdapter.getComparisonViewHolder().selectRoute(selectedPosition);
                }
            }
        }
    }

    private void updateNavigationButtons(boolean isNavi, boolean shouldShowTraffic) {
        // Both branches reset the countdown. During navigation the start button switches to
        // traffic text through setShowTraffic, and the favorite, familiar-route and park-entry
        // views are hidden. Otherwise the start-navigation text and those views return, and the
        // park entry is shown only while a search POI is on display.
        isNavigating = isNavi;
        if (isNavi) {
            startNavigationButton.reset();
            setShowTraffic(shouldShowTraffic);
            if (null != favoriteIconContainer) {
                favoriteIconContainer.setVisibility(View.GONE);
            }
            setMapGestureEnabled(false);
            if (null != familiarRouteView) {
                familiarRouteView.setVisibility(View.GONE);
            }
        } else {
            startNavigationButton.reset();
            startNavigationButton.setText(AppUtils2.getAppContext().getString(R.string.start_navigation));
            if (null != favoriteIconContainer) {
                favoriteIconContainer.setVisibility(View.VISIBLE);
            }
            setMapGestureEnabled(routePresenter != null && routePresenter.isSearchPoiShown());
            if (null != familiarRouteView) {
                familiarRouteView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTrafficButtonText(boolean isShowTraffic) {
        // isShowTraffic true selects the recover-overview text and false selects the
        // closure-section text.
        int resId = isShowTraffic ? R.string.recover_over_view : R.string.view_closure_section;
        startNavigationButton.setText(AppUtils2.getAppContext().getString(resId));
    }

    @Override
    public void notifySpeechModeChanged() {
        initSpeechMode();
    }

    private void updateClickable(boolean isSearchEnabled) {
        // The flag passed in is routeAdded from setClickableAsync, so these controls become
        // clickable only once a route plan is on the map.
        familiarRouteView.setClickable(isSearchEnabled);
        startNavigationButton.setClickable(isSearchEnabled);
        routeListAdapter.setItemClickEnabled(isSearchEnabled);
    }

    @Override
    public void onActivityDispatchTouchEvent(int action) {
        // Any down or up event anywhere in the activity cancels the countdown; moves and other
        // actions are ignored.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            hideLoading3();
        }
    }

    private void updateParkEntryVisibility(boolean isSearchEnabled) {
        if (parkEntryView != null) {
            parkEntryView.setVisibility(isSearchEnabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSearchEnabled(boolean isSearchEnabled) {
        // Hands updateFavoriteView to uiHandler, so true shows the solid star and the favorited
        // text and false shows the outline star.
        uiHandler.postToUIThread(() -> updateFavoriteView(isSearchEnabled));
    }

    public void setMoreFunctionVisible(boolean visible) {
        // The requested visibility is ANDed with the split-screen more-function setting, so a
        // hidden setting wins over any caller.
        visible = visible && !SplitScreenHelper.isMoreFunctionHidden();
        mainView.getMainBtnViewApi().setMoreFunctionBtnVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openMoreFunction() {
        // The destination is set and the countdown cancelled before the target fragment opens. The
        // bundle carries the route id, online flag, via overlay uid, end POI and active via
        // points. The explain notice is hidden after the fragment opens.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MORE_FUNCTION);
        if (null != routePresenter) routePresenter.setDestination();

        hideLoading3();

        Bundle bundle = new Bundle();
        bundle.putString("routeId", routePresenter.getCurrentRouteId2());
        bundle.putBoolean("isOnLine", routePresenter.isOnline());
        bundle.putString("viaOverlayId", getRouteSummary());
        bundle.putParcelable("endNode", routePresenter.getEndPoi());
        bundle.putParcelableArrayList("viaPointList", ViaPointManager.getInstance().getActivePoints());
        openFragment("MoreFunctionFragment", bundle);

        hideRouteExplain();
    }

    @Override
    public void setMapGestureEnabled(boolean isSearchEnabled) {
        uiHandler.postToUIThread(() -> updateParkEntryVisibility(isSearchEnabled));
    }

    @Override
    public boolean shouldOffsetCenter() {
        return false;
    }

    @Override
    public void updateScaleLevel(boolean inListView, int selectIndex, boolean shouldSwitch) {
        // In list view the tab listener is installed, the card height is passed on in portrait
        // only, and the panel is shown and updated with the selected index; outside list view the
        // panel is hidden. A missing mainView or button API ends the call early in list view.
        if (inListView) {
            if (null == mainView || null == mainView.getMainBtnViewApi()) {
                return;
            }
            mainView.getMainBtnViewApi().setElneNiaTabClickListener(index -> this.onElneNiaTabClick(index));
            if (!isLandScape() && getView() != null) {
                mainView.getMainBtnViewApi().setRouteCardHeightForElneNia(getView().getHeight());
            }
            mainView.getMainBtnViewApi().setElneNiaPanelVisibility(View.VISIBLE);
            mainView.getMainBtnViewApi().updateElneNiaPanel(selectIndex, shouldSwitch);
        } else {
            if (null != mainView && null != mainView.getMainBtnViewApi()) {
                mainView.getMainBtnViewApi().setElneNiaPanelVisibility(View.GONE);
            }
        }
    }

    @Override
    public void zoomToBounds(RectF rectF, Rect rect, boolean withAnimation,
                                   boolean needResetDestination, boolean forceOverview) {
        // An identical rect pair is skipped unless needResetDestination or forceOverview is set.
        // For example, two calls with the same rect and rectF and both flags false apply only the
        // first. The rects are stored before the post, so a duplicate arriving before the post
        // runs is still dropped.
        TLog.d(TAG, "showVisibleMapRect call start needResetDestination " + needResetDestination
                + " forceOverview " + forceOverview);
        if (!needResetDestination && lastVisibleRect != null && lastVisibleRectF != null
                && lastVisibleRect.equals(rect) && lastVisibleRectF.equals(rectF) && !forceOverview) {
            TLog.i(TAG, "showVisibleMapRect same rect, return!");
            return;
        }
        lastVisibleRectF = rectF;
        lastVisibleRect = rect;
        uiHandler.postToUIThread(() -> applyVisibleMapRect(rectF, rect, withAnimation, needResetDestination));
    }

    private void applyVisibleMapRect(RectF rectF, Rect rect, boolean withAnimation, boolean needResetDestination) {
        // The search-detail flag is consumed once: the first fit after coming from search detail
        // flies over a copy of the route ids, using 0.4 on high-performance devices and 0.0
        // otherwise, and later fits use a plain overlook.
        boolean isFromSearchDetailPage = routePresenter.isFromSearchDetailPage();
        TLog.i(TAG, "showVisibleMapRect call, rectF = " + rectF + ",rect = " + rect + ",withAnimation="
                + withAnimation + ",isFromSearchDetailPage=" + isFromSearchDetailPage);
        if (isFromSearchDetailPage) {
            routePresenter.setFromSearchDetailPage(false);
            ArrayList<String> routeIds = new ArrayList<>();
            routeIds.addAll(routePresenter.getRouteIds());
            getSceneMap().getCameraViewController().setOverLookWithFlyTo(rectF, rect,
                    AppUtils2.isHighPerformanceDevice() ? 0.4F : 0.0F, routeIds, withAnimation);
        } else {
            getSceneMap().getCameraViewController().setOverLook(rectF, rect, withAnimation);
        }
        // Marker avoid areas are rebuilt from the same visible rect on every fit, so markers stay
        // clear of the card and the lower-left buttons.
        mainView.setMarkerAvoidUiAreas(buildMarkerAvoidAreas(rect));
        if (routePresenter != null && needResetDestination) {
            routePresenter.setDestination();
        }
    }

    @Override
    public void clearRoutes() {
        if (null != getSceneMap() && null != getSceneMap().getWeatherController()) {
            getSceneMap().getWeatherController().clearNormalWeatherMarkers();
        }
    }

    @Override
    public void back() {
        // The main buttons are reset before the presenter goes back. The new-energy layers are
        // destroyed, calculation switches to semi-auto, and the fendaren explain info is cleared.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
        mainView.getMainBtnViewApi().resetMainButtons();
        routePresenter.goBack();
        if (null != getSceneMap() && null != getSceneMap().getNewEnergyController()) {
            getSceneMap().getNewEnergyController().destroyNewEnergyLayers();
        }
        RouteCalcModeManager.getInstance().switchToSemiAuto();
        getSceneMap().getExplainController().setFendarenExplainInfo(null);
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void showLoading4() {
        routeListAdapter.clear();
    }

    @Override
    public void hideLoading3() {
        uiHandler.postToUIThread(this::cancelCountDown);
    }

    @Override
    public void showRouteExplain(RouteExplainTips routeExplainTips) {
        // This reads directNaviType from fragmentArguments rather than the static field, so a
        // value set only through onNewBundleReceived does not suppress the notice;
        // setDirectNaviType writes both.
        int startNaviType = fragmentArguments.getInt("directNaviType", 0);
        if (startNaviType == 1) {
            TLog.w(TAG, "showBelmeRixNotice return ! startNaviType = " + startNaviType);
            return;
        }
        uiHandler.postToUIThread(() ->
                showBelmeRixNotice(routeExplainTips));
    }

    @Override
    public void showNodsAreas(ArrayList<NodsArea> nodsAreas) {
        // The NODs areas reach the adapter through uiHandler, together with the configured NOA
        // name.
        uiHandler.postToUIThread(() -> updateNodsAreas(nodsAreas));
    }

    @Override
    public void hideRouteExplain() {
        uiHandler.postToUIThread(this::hideBelmeRixNotice);
    }

    public void clearRouteState(boolean isBackAction) {
        // Called by onDestroy with true. It removes the setting listener added in onCreate, lets
        // the presenter tear down, and clears the marker layers. It hides the route layer and
        // route-explain drawing, and hides the more-function, recalc and charging buttons. Finally
        // it resets the static direct-navi type.
        CachedStringHolder.setCachedValue("");
        hideRouteExplain();
        SettingManager.getInstance().removeListener(this);
        routePresenter.onDestroy(isBackAction);

        clearMarkerLayers();

        mapView.setRouteLayerVisible(false);

        // 更新路线解释引擎配置
        getSceneMap().getExplainController().updateRouteConfig(false);
        getSceneMap().getExplainController().clearRouteExplainLineAndArea();

        setMoreFunctionVisible(false);
        setRecalcVisible(false);
        mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(View.GONE);

        if (subMarkerLayer != null) {
            subMarkerLayer.clear();
        }
        // hasRoutes reports the presenter's navi-started state; when that is false the marker
        // layer is hidden.
        if (!hasRoutes()) {
            mapView.setMarkerLayerVisible(false);
        }

        // With the mode layer enabled, satellite mode is turned back on unless the current
        // fragment is already the navigation guide.
        if (SettingManager.LayerSettings.isModeLayer()) {
            MainNaviViewApi mainNaviView = mainView;
            if (!(null != mainNaviView &&
                    mainNaviView.getCurrentFragment() instanceof NaviGuideFragment)) {
                mainView.setSatelliteMode(true, false);
            }
        }
        sdkDirectNaviType = 0;
        mainView.updateStylizationAsset();
    }

    public final void updateLayoutManager() {
        // Portrait only, since landscape always uses the vertical list set in handleScreenChanged.
        // For example, three routes give a three-column grid and five routes give a horizontal
        // list. The background drawable applies from two routes up, and a single route passes
        // resource 0.
        if (isLandScape()) {
            return;
        }
        if (spanCount > 0) {
            if (spanCount <= 3) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
                routeRecyclerView.setLayoutManager(gridLayoutManager);
            } else {
                LinearLayoutManager layoutManager =
                        new LinearLayoutManager(getContext(),
                                LinearLayoutManager.HORIZONTAL, false);
                routeRecyclerView.setLayoutManager(layoutManager);
            }
            int backgroundRes = 0;
            if (spanCount >= 2) {
                backgroundRes = R.drawable.bg_container_port_route_list;
            }
            SkinViewAttrUtils.setBackground(getContext(), routeRecyclerView, backgroundRes);
        }
    }

    @Override
    public boolean isWeatherChecked() {
        return mainView.isWeatherChecked();
    }

    @Override
    public void showPoiCard(Marker marker, PoiInfo poiInfo, float x, float y) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.POI_MARKER);
        routePresenter.onMarkerClick(marker, x, y);
    }

    public final void openViaPointManager() {
        // Like openMoreFunction, but weather markers are hidden before the via-point page opens,
        // and the bundle adds a "from" key that identifies this entry path.
        if (null != routePresenter) {
            routePresenter.setDestination();
        }
        hideRouteExplain();
        showRouteOverview();

        Bundle bundle = new Bundle();
        bundle.putString("routeId", routePresenter.getCurrentRouteId2());
        bundle.putBoolean("isOnLine", routePresenter.isOnline());
        bundle.putString("from", "fromAddRoutePoint");
        bundle.putString("viaOverlayId", getRouteSummary());
        bundle.putParcelable("endNode", routePresenter.getEndPoi());
        bundle.putParcelableArrayList(
                "viaPointList", ViaPointManager.getInstance().getActivePoints());
        openFragment("NewViaPointFragment", bundle);
    }

    @Override
    public boolean isSupportedType(String type) {
        return !"Weather".equals(type);
    }

    @Override
    public void onPointEventClick(String paramString) {
        TLog.d(TAG, "onPointEventClick json:" + paramString);
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
        if (routePresenter != null) {
            routePresenter.onClosureRouteClick(paramString);
        }
    }

    @Override
    public void onRedirectClick(int redirectClick, String paramString) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
        routePresenter.handleBelmeRixAction(redirectClick, paramString);
    }

    @Override
    public void onVisibilityChanged(boolean isShow, int height) {
        routePresenter.handleBelmeRixVisibility(isShow, height);
    }

    @Override
    public void onMarkerClicked(Marker marker) {
        if (null != marker && null != viaPointOverlay) {
            viaPointOverlay.reloadMarker(marker, true);
            if (null != getSceneMap() && null != getSceneMap().getWeatherController()) {
                getSceneMap().getWeatherController().resetNormalWeatherHighlight();
            }
        }
    }

    @Override
    public boolean isRouteShown() {
        return mainView.isWeatherBtnShow();
    }

    @Override
    public int getRouteCount() {
        return routePrefPresenter.reloadCurrentType();
    }

    @Override
    public int getSelectedRouteIndex() {
        return cardHeight;
    }

    @Override
    public void showRoutePlan(RoutePlanVisitor visitor, String destinationName) {
        TLog.i(TAG, "addRoute destinationName:" + destinationName);
        mapView.setMode(AppUtils2.isSatelliteDebugActive()
                && SettingManager.LayerSettings.isModeLayer() ? 1 : 0);
        mapView.planRoute(visitor, destinationName);
        hideNonSyncRoutes(visitor);
        routeAdded = true;
        setClickableAsync(routeAdded);
    }

    /**
     * With no sync route id nothing changes. Otherwise every other route id is collected and
     * passed to setLayerIds with true, and the sync route is selected only if it appears in the
     * plan. For example, ids [a, b, c] with sync b select b and pass [a, c]; a sync id absent from
     * the plan passes all three and selects none.
     */
    public final void hideNonSyncRoutes(RoutePlanVisitor routePlanVisitor) {
        String syncRouteId = routePresenter.getSyncRouteId(routePlanVisitor);
        if (!TextUtils.isEmpty(syncRouteId)) {
            TLog.d(TAG, "addRoute mobileSyncRouteId:" + syncRouteId);
            ArrayList<String> resultList = new ArrayList<>();
            boolean isContains = false;
            for (String routeId : routePlanVisitor.getRouteIdList()) {
                if (routeId.equals(syncRouteId)) {
                    isContains = true;
                } else {
                    resultList.add(routeId);
                }
            }
            if (isContains) {
                mapView.setSelectedRouteId(syncRouteId);
            }
            mapView.setLayerIds(resultList, true);
        }
    }

    @Override
    public void selectRoute(RouteVisitor routeResultVisitor) {
        mapView.addRouteVisitor(routeResultVisitor);
    }

    @Override
    public void planRoute(CommonPoiInfo startPoi, CommonPoiInfo endPoi, ArrayList<CommonPoiInfo> viaList) {
        calculatePresenter.recalculateRoute(startPoi, endPoi, viaList);
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void planRouteWithPois(CommonPoiInfo startPoint, CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaIdList, CalculateRouteExtraBean calculateRouteExtraBean) {
        calculatePresenter.calculateRoute(startPoint, endPoint, viaIdList, calculateRouteExtraBean);
    }

    @Override
    public void showRoutePlanResult(RoutePlanVisitor routePlanVisitor) {
        TLog.d(TAG, "setRouteData");
        mapView.addRoute(routePlanVisitor);
    }

    @Override
    public void requestRoute(String routeId, FendaRenRouteCallBack callBack) {
        mapView.requestRouteByName(routeId, callBack);
    }

    @Override
    public boolean hasRoutes() {
        return routePresenter.isNaviStarted();
    }

    private void updateFavoriteView(boolean value) {
        // Swaps the star drawable, the label and the accessibility phrases together so all three
        // always describe the same favorite state.
        favoriteImage.setImageDrawable(ResourceUtils2.getDrawable(value ?
                R.drawable.ic_common_star_solid :
                R.drawable.ic_common_star_line));
        favoriteText.setText(value == true ? R.string.favorited : R.string.favorite);
        AccessibilityHelper.addAccessibility(favoriteIconContainer, value ? "收藏;取消收藏" : "收藏;收藏路线");
    }

    @Override
    public void setRouteButtonsVisible(boolean isNavi, boolean shouldShowTraffic) {
        uiHandler.postToUIThread(() -> updateNavigationButtons(isNavi, shouldShowTraffic));
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position, int changeReason) {
        super.onCameraChangeFinish(position, changeReason);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        updateNewEnergyState();
        getSceneMap().getDestinationSceneController().reloadAllMarkers();
        getSceneMap().getWeatherController().reloadNormalWeatherMarkers();
        getSceneMap().getNoaController().reloadAllMarkers();
        initSpeechMode();
    }

    @Override
    public void onClick(View v) {
        startNavigationButton.reset();
        if (!AppUtils2.isThrottlePassed(TAG) || isInAnimating()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_route_list_back) {
            back();
        } else if (id == R.id.btn_route_list_start_navigation) {
            // The start button has two roles: while navigating it opens the closure section, and
            // otherwise it starts navigation.
            if (isNavigating) {
                routePresenter.onViewClosureSection();
            } else {
                onStartNaviClicked();
            }
        } else if (id == R.id.tv_route_list_familiar_route) {
            onStartCommuteClicked();
        } else if (id == R.id.ll_search_route) {
            // The via-point manager is refused in split-screen type 1 with a toast and no log
            // entry.
            if (1 == SplitScreenHelper.getSplitScreenType()) {
                ToastUtil.show(getActivity(), "当前模式不支持该功能，请在全屏模式使用");
                return;
            }
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_VIA_POINT_MANAGER);
            openViaPointManager();
        } else if (id == R.id.ll_route_list_park) {
            if (null != routePresenter) {
                routePresenter.onDestinationMarkerClick();
            }
        } else if (id == R.id.favorite_icon_container) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.FAVORITE);
            routePresenter.changeFavoriteStatus();
        }
    }

    public void onStartCommuteClicked() {
        // A destroyed view ends the call before anything is logged; commute starts only when both
        // flags from checkGpsStateAndPermission are true.
        TLog.d(TAG, "onStartCommuteClicked isDestroyView=" + isDestroyView());

        if (isDestroyView()) {
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_CONCISE_NAVI);
        Pair<Boolean, Boolean> checkGpsStateAndPermission = mainView.checkGpsStateAndPermission();
        if (checkGpsStateAndPermission.first && checkGpsStateAndPermission.second) {
            routePresenter.startCommute();
        }
    }

    public void onStartNaviClicked() {
        // Same gate as onStartCommuteClicked, but it starts full navigation and marks the source
        // as a click.
        TLog.d(TAG, "onStartNaviClicked isDestroyView=" + isDestroyView());

        if (isDestroyView()) {
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_NAVI);
        Pair<Boolean, Boolean> checkGpsStateAndPermission = mainView.checkGpsStateAndPermission();
        if (checkGpsStateAndPermission.first && checkGpsStateAndPermission.second) {
            realStartNavi(true);
        }
    }

    public boolean isNaviButtonActive() {
        // True while the countdown button has not finished.
        return !startNavigationButton.isFinished();
    }

    /**
     * 倒计时结束后自动启动导航
     */
    public final void startNaviFromCardCountDown() {
        // The countdown can end after the view is gone, so an inactive view ends the call without
        // starting navigation.
        if (!isViewActive()) {
            return;
        }
        Pair<Boolean, Boolean> checkGpsStateAndPermission =
                mainView.checkGpsStateAndPermission();
        if (checkGpsStateAndPermission.first
                && checkGpsStateAndPermission.second) {
            // false marks the navigation as automatic in the event realStartNavi reports.
            realStartNavi(false);
        }
    }

    public void selectPoi(PoiInfo poiInfo) {
        // The chosen POI goes to the presenter; nothing happens when no presenter exists.
        if (routePresenter != null) {
            routePresenter.onPoiSelected2(poiInfo);
        }
    }

    public void refreshRouteDelayed(long delayed) {
        // Recalculates with false after the given delay; onRouteHook and refreshRoute pass true
        // instead.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                routePresenter.recalculateRoute(false);
            }
        }, delayed);
    }

    public final void resetSubMarkerHighlight() {
        if (null != subMarkerLayer) {
            subMarkerLayer.resetHighLightMarker();
        }
    }

    public final void resetLastRect() {
        // Nulling both rects makes the next zoomToBounds apply even when it repeats the last
        // bounds.
        TLog.d(TAG, "resetLastRect");
        lastVisibleRect = null;
        lastVisibleRectF = null;
    }

    public final void clearWeather() {
        // Clears the normal weather markers and unchecks the weather button.
        clearRoutes();
        mainView.showWeatherBtnChecked(false);
    }

    public final void reshowMarkers() {
        // For each weather kind, no markers means the weather button is unchecked; otherwise
        // normal markers are shown. Extreme markers are shown only when the chargeable via-point
        // layer is not displayed.
        if (null != getSceneMap()) {
            if (null != getSceneMap().getWeatherController()) {
                if (!getSceneMap().getWeatherController().hasNormalWeatherMarkers()) {
                    mainView.showWeatherBtnChecked(false);
                } else {
                    getSceneMap().getWeatherController().showNormalWeatherLayer();
                }

                if (!getSceneMap().getWeatherController().hasExtremeWeatherMarkers()) {
                    mainView.showWeatherBtnChecked(false);
                } else {
                    // 可充电路线显示时,隐藏极端天气marker
                    if (isChargeableLayerHidden()) {
                        getSceneMap().getWeatherController().showExtremeWeatherLayer();
                    }
                }

                TLog.d(TAG, "reshowMarker isFirstIn = " + isFirstIn);
                // After the first entry, via points are refreshed and the weather route is turned
                // off when there are no normal weather markers.
                if (!isFirstIn) {
                    routePresenter.refreshViaPoints();
                    if (!getSceneMap().getWeatherController().hasNormalWeatherMarkers()) {
                        routePresenter.showWeatherRoute(false);
                    }
                }
            }
        }
        // 展示途经点marker
        viaPointOverlay.show();
    }

    @Override
    public void beforeOutAnimation(boolean isComingBack, Animation animation) {
        // When the page leaves without coming back, onDestroy and thus clearRouteState run as the
        // exit animation starts, not when the framework destroys the fragment.
        super.beforeOutAnimation(isComingBack, animation);
        if (!isComingBack) {
            this.onDestroy();
        }
    }

    @Override
    public void beforeInAnimation(boolean isBack, Animation animation) {
        super.beforeInAnimation(isBack, animation);
        // Records whether this entry opens the page (the helper's open flag), so that
        // onInAnimationEnd loads the planned route only on a fresh entry.
        isAnimatingIn = isBack;
    }

    @Override
    public void onInAnimationEnd(Animation animation) {
        if (isAnimatingIn) {
            routePresenter.initLowPerformanceMode();
            routePresenter.onCreateAnimationEnd();
        }
    }

    @Override
    public void initAccessibility(View inflate) {
        // The preference button gets a content description here because it is an icon button.
        super.initAccessibility(inflate);
        View mRoutePrefBtn = inflate.findViewById(R.id.btn_route_pref);
        mRoutePrefBtn.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        mRoutePrefBtn.setContentDescription("路线偏好");
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo endNode, List<CommonPoiInfo> viaPoiList) {
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> poiInfoList, List<CommonPoiInfo> viaPoiList) {

    }

    @Override
    public void showRouteCalculateFail(int returnCode, String returnMsg) {
        // When the calculation came from a semi-to-auto attempt, the failure returns calculation
        // to semi-auto. The message toast goes through uiHandler either way.
        if ("fromSemiToAutoCalculate".equals(
                routePresenter.getRecalcBundle().getString("from"))) {
            // 失败,退回半自动
            RouteCalcModeManager.getInstance().switchToSemiAuto();
        }
        uiHandler.postToUIThread(() -> showCalculateFailToast(returnMsg));
    }

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo endNodeInfo, CommonPoiInfo locationInfo,
                                              ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean calculateRouteExtraBean) {
    }

    public final void readDirectNaviType(Bundle fragmentArguments) {
        // Defaults to 0 when the key is missing. onNewBundleReceived calls this with the new
        // bundle, which changes the static value without touching fragmentArguments.
        sdkDirectNaviType = fragmentArguments.getInt("directNaviType", 0);
        TLog.i(TAG, "readDirectNaviType mSdkDirectNaviType=" + sdkDirectNaviType);
    }

    private void showCalculateFailToast(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo startNode, CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaList, CalculateRouteExtraBean calculateRouteExtraBean) {
        TLog.d(TAG, "showRouteCalculateSuccess");
        // The AI chat page is also left in place; any other foreground page is popped back to this
        // one.
        if (!(getCurrentFragment() instanceof RouteListFragment)
                && !"AIChatHomeFragment".equals(getCurrentFragment().getFragmentTag())) {
            // 计算成功且没有在路线页的话,需要回到路线页
            popBackViewToTag("RouteListFragment");
        }

        // The presenter's recalc bundle is enriched with the start and end nodes, the via list and
        // the report source, which is empty when no extra bean came, and is then handled as a new
        // route request.
        Bundle paramsIntent = routePresenter.getRecalcBundle();
        paramsIntent.putParcelable("startNode", startNode);
        paramsIntent.putParcelable("endNode", endNode);
        paramsIntent.putParcelableArrayList("viaPointList", viaList);
        paramsIntent.putString("reportFrom", calculateRouteExtraBean == null ? "" : calculateRouteExtraBean.getReportFrom());
        if (null != routePresenter) {
            routePresenter.handleReceivedBundle(paramsIntent);
            routePresenter.refreshFavoriteState();
        }

        // Old weather markers are cleared and new-energy layers shown. The layout is redone for
        // the current screen, and the time and location constraint is updated only when energy
        // routing and a network are available.
        clearWeather();

        if (null != getSceneMap() && null != getSceneMap().getNewEnergyController()) {
            getSceneMap().getNewEnergyController().showNewEnergyLayers();
        }
        handleScreenChanged();

        if (isEnergyAndNetworkReady()) {
            updateTimeAndLocationConstraint();
        }
    }

    @Override
    public void showRouteCalculateCancel() {
    }

    @Override
    public void showPoiSearchResult(PoiInfo poiInfo, String link, String content) {
        if (getCurrentFragment() instanceof RouteListFragment) {
            getSceneMap().getDestinationSceneController()
                    .showParkEntryMarker(poiInfo, link, content);
            setBusy(true);
        }
    }

    public void notifyAlreadyFullyAuto() {
        showToast("已经是全自动算路");
    }

    @Override
    public void showToast7Route(String pathId) {
        uiHandler.post(() -> scrollToRoute(pathId));
    }

    public final void updateSplitScreenViews() {
        // In split screen the global time and the multi-scene button are hidden. Type 1 swaps the
        // list for the pager and shows the indicator only from two items up, and also hides the
        // notice. Other split types leave list and pager visibility as they are. Outside split
        // screen the list is shown and the pager hidden.
        if (SplitScreenHelper.isSplitScreen()) {
            mainView.setGlobalCurrentTimeVisibility(View.GONE);
            mainView.getMainBtnViewApi().setRouteMultiSceneBtnVisibility(View.GONE);
            if (1 == SplitScreenHelper.getSplitScreenType()) {
                routeRecyclerView.setVisibility(View.GONE);
                splitScreenViewPager.setVisibility(View.VISIBLE);
                splitScreenIndicator.setVisibility(routeListAdapter.getItemCount() < 2 ? View.GONE : View.VISIBLE);
                mainView.hideBelmeRixNoticeView();
            }
        } else {
            routeRecyclerView.setVisibility(View.VISIBLE);
            splitScreenViewPager.setVisibility(View.GONE);
            splitScreenIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPoiList(List<CommonPoiInfo> poiList) {
        if (isDestroyView()) {
            return;
        }
        // Acts only when an overlay exists and the via list differs from the one drawn. Without a
        // visible rect the list is parked in pendingPoiList; with one, the markers are rebuilt
        // within that rect and the pending list is dropped.
        ArrayList<ViaCommonPoi> viaCommonPoiArrayList = PoiUtils2.toViaCommonPoiList(poiList);
        if (viaPointOverlay != null &&
                !viaPointOverlay.isSameViaList(viaCommonPoiArrayList)) {
            if (visibleMapRect == null) {
                // 添加pending,等待Rect变化
                pendingPoiList = poiList;
            } else {
                pendingPoiList = null;
                viaPointOverlay.clearMarkers();
                viaPointOverlay.setBounds(visibleMapRect);
                viaPointOverlay.createMarkers(viaCommonPoiArrayList);
            }
        }
    }

    @Override
    public void onVisibleRectSizeChanged(Rect rect) {
        if (null == mainView) {
            return;
        }
        if (!(mainView.getCurrentFragment() instanceof RouteListFragment)) {
            return;
        }
        if (null == rect) {
            return;
        }
        moveToBounds(rect, false);
        setViewport(rect, false);

        resetLastRect();

        routePresenter.showRouteVisibleMapRect();
        getSceneMap().getWeatherController().setNormalWeatherVisibleRect(rect);
        getSceneMap().getWeatherController().setExtremeWeatherVisibleRect(rect);
        getSceneMap().getNoaController().setVisibleRect(rect);
        if (pendingPoiList != null) {
            showPoiList(pendingPoiList);
        }

        if (null != getSceneMap() &&
                null != getSceneMap().getNewEnergyController()) {
            getSceneMap().getNewEnergyController().setVisibleMapRect(rect);
        }
    }

    public void onWeatherClick(boolean isWeatherBtnChecked) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.WEATHER);
        hideLoading3();

        // The argument is the current button state, so the click toggles it. When it was checked,
        // the button is unchecked and the extreme weather, weather route, NOA and energy layers
        // are shown. When it was unchecked, the button is checked and extreme weather markers are
        // suppressed. The presenter is told the new checked state in both cases.
        if (isWeatherBtnChecked) {
            getSceneMap().getWeatherController()
                    .setShouldShowExtremeWeatherMarker(true);
            mainView.showWeatherBtnChecked(false);
            routePresenter.onWeatherChecked();
            routePresenter.showWeatherRoute(false);
            getSceneMap().getNoaController().showNoaMarkerLayer();
            if (null != getSceneMap() &&
                    null != getSceneMap().getNewEnergyController()) {
                getSceneMap().getNewEnergyController().showNewEnergyLayers();
            }
            routePresenter.setWeatherChecked(true);
        } else {
            mainView.showWeatherBtnChecked(true);
            getSceneMap().getWeatherController().setShouldShowExtremeWeatherMarker(false);
            routePresenter.setWeatherChecked(false);
        }
    }

    @Override
    public void onItemReclick(int position, RouteVisitor route) {
        // A repeat click opens route detail only if 1200 ms have passed for the TAG key and the
        // fragment is showing.
        if (AppUtils2.isIntervalPassed(TAG, 1200) && isFragmentShowing()) {
            DiagnosisManager.getInstance2().logOperationSummary(
                    UserOperation.ENTER_ROUTE_DETAIL);
            routePresenter.onRouteDetailEntryClick(position, route);
        }
    }

    public final void setRouteVisible(boolean isShow) {
        mapView.setRouteVisible(isShow);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_route_list_start_navigation) {
            // do nothing
        } else {
            startNavigationButton.reset();
        }
        return false;
    }

    public final void bindRoutePrefClick() {
        // Rebound on each refreshMainButtons, so the button always has this listener after a
        // layout change.
        routePrefButton.setOnClickListener(v -> onRoutePrefClick(v));
    }

    public final void updateElneNiaCardHeight() {
        // Needs the button API and the fragment view; either one missing ends the call.
        if (null == mainView
                || null == mainView.getMainBtnViewApi()
                || getView() == null) {
            return;
        }
        mainView.getMainBtnViewApi().setRouteCardHeightForElneNia(getView().getHeight());
    }

    public boolean selectRouteByIndex(int index) {
        // Returns false when there is no adapter or no route at that index; otherwise it selects
        // the route by id and returns true.
        if (null == routeListAdapter) {
            return false;
        }
        RouteVisitor routeVisitor = routeListAdapter.getRouteVisitor(index);
        if (null != routeVisitor) {
            routeListAdapter.selectRouteById(routeVisitor.getRouteId());
            return true;
        }
        return false;
    }

    public final void initMarkerLayers() {
        // The sub-marker layer is fetched from the custom layer controller and the via overlay is
        // created by name; clearMarkerLayers undoes both.
        subMarkerLayer = getSceneMap().getMap()
                .getCustomLayerController()
                .getCustomLayer(FirstLevelSubMarkerLayer.class);
        viaPointOverlay = (ViaMarkerLayer) OverlayLayerManager
                .createLayer("Via", mapView);
    }

    @Override
    public void showPoiDetail(PoiInfo poiInfo) {
        // The highlight is always reset first, so a null POI only clears it, and a known POI
        // highlights its marker.
        if (subMarkerLayer == null) {
            return;
        }
        subMarkerLayer.resetHighLightMarker();
        if (poiInfo != null) {
            Marker marker = subMarkerLayer.findMarkerByPoiInfo(poiInfo);
            subMarkerLayer.reloadMarker(marker, true);
        }
    }

    @Override
    public boolean shouldUseBigLocator() {
        return false;
    }

    public final List<Rect> buildMarkerAvoidAreas(Rect rect) {
        // Builds two rects: the card, and the lower-left button area beside the visible rect. A
        // null rect gives an empty list. For example, in portrait with a bottom card 600 px tall
        // on a 1080×1920 screen and dp_30 at 30 px, the card covers rows 1290–1920 and the button
        // area ends at row 1320 and extends dp_330 above it.
        List<Rect> areas = new ArrayList<>();
        if (rect == null) {
            return areas;
        }
        boolean landScape = isLandScape();
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        // 卡片区域
        Rect cardRect = new Rect();
        cardRect.left = 0;
        boolean isTopCard = isPortraitTopCard();
        boolean isBottomCard = isPortraitBottomCard();
        // When neither landscape nor a top or bottom portrait card applies, both rects stay at
        // their zero defaults but are still added.
        if (landScape) {
            cardRect.top = 0;
            cardRect.right = cardWidth;
            cardRect.bottom = cardHeight;
        } else if (isTopCard) {
            cardRect.top = 0;
            cardRect.right = screenWidth;
            cardRect.bottom = cardHeight + getResources().getDimensionPixelOffset(R.dimen.dp_30);
        } else if (isBottomCard) {
            cardRect.top = screenHeight - cardHeight - getResources().getDimensionPixelOffset(R.dimen.dp_30);
            cardRect.right = screenWidth;
            cardRect.bottom = screenHeight;
        }
        areas.add(cardRect);
        // 左下按钮区域
        Rect buttonRect = new Rect();
        buttonRect.left = 0;
        if (landScape) {
            buttonRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_512);
            buttonRect.top = screenHeight - getResources().getDimensionPixelOffset(R.dimen.dp_126);
            buttonRect.bottom = screenHeight;
        } else if (isTopCard) {
            buttonRect.right = rect.left;
            buttonRect.bottom = screenHeight;
            buttonRect.top = screenHeight - getResources().getDimensionPixelOffset(R.dimen.dp_330);
        } else if (isBottomCard) {
            buttonRect.right = rect.left;
            buttonRect.bottom = screenHeight - cardHeight;
            buttonRect.top = buttonRect.bottom - getResources().getDimensionPixelOffset(R.dimen.dp_330);
        }
        areas.add(buttonRect);
        return areas;
    }

    public void showDestinationSubPoiLayer(boolean visible) {
        // Shows or hides the via overlay; nothing happens before initMarkerLayers has created it.
        if (viaPointOverlay != null) {
            if (visible) {
                viaPointOverlay.show();
            } else {
                viaPointOverlay.hide();
            }
        }
    }

    @Override
    public void onRouteHook() {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.REFRESH_ROUTE);
        routePresenter.recalculateRoute(true);
    }

    public void refreshRoute(AiRouterRequest request) {
        // Like onRouteHook, but the AI router request goes to the presenter along with the forced
        // recalculation.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.REFRESH_ROUTE);
        routePresenter.recalculateWithRequest(true, request);
    }

    public String getSelectedRouteId() {
        return routePresenter.getCurrentRouteId2();
    }

    @Override
    public void showGeneralScaleLevelView() {
        mainView.showGeneralScaleLevelView();
    }

    @Override
    public void showScaleLevelInListView() {
        mainView.showScaleLevelInListView();
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo removeViaPoi, List<CommonPoiInfo> viaPoiList) {
        if (null != routePresenter) {
            routePresenter.updateRouteDataAfterRemovePoint(removeViaPoi);
        }
    }

    public void setDirectNaviType(int naviType) {
        // Writing the value into the arguments first keeps showRouteExplain, which reads the
        // arguments, consistent with the static field.
        fragmentArguments.putInt("directNaviType", naviType);
        readDirectNaviType(fragmentArguments);
    }

    @Override
    public String getRouteSummary() {
        // The via overlay uid goes out as "viaOverlayId" in the bundles opened from this page; it
        // is null before the overlay exists.
        if (viaPointOverlay == null) {
            return null;
        }
        return viaPointOverlay.getLayerUid();
    }

    @Override
    public boolean shouldShowFavoriteMarkers() {
        return false;
    }

    @Override
    public void showPoiDynamic(Map<String, PoiDynamic> poiDynamicMap) {
        // The parking dynamic info is stored on the layer and every marker is reloaded so it is
        // displayed.
        if (subMarkerLayer != null) {
            subMarkerLayer.setParkDynamicInfoMap(poiDynamicMap);
            subMarkerLayer.reloadAllMarkers();
        }
    }

    @Override
    public <T> void onRoadClosureMarkerClick(T clickData) {
        TLog.d(TAG, "onRoadClosureMarkerClick ignore");
    }

    @Override
    public void onTapRouteLine(String pathId) {
        // Tapping a route line on the map selects and scrolls to the same route in the list.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
        showToast7Route(pathId);
    }

    @Override
    public void onTapTileLayerMarker(ReturnMessage info, MapTileMarkerDetail data) {
        TLog.d(TAG, "onTapTileLayerMarker ignore");
    }

    @Override
    public void onTapRouteMarker(RouteResultNode infoData, GeoCoordinate point1, GeoCoordinate point2) {
        // The tapped route node and both coordinates go to the presenter, which opens the explain
        // scene.
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ENTER_ROUTE_EXPLAIN_SCENE);
        routePresenter.handleTapRouteMarker(infoData, point1, point2);
    }

    @Override
    public void showRouteOverview() {
        if (null != getSceneMap() && null != getSceneMap().getWeatherController()) {
            getSceneMap().getWeatherController().hideNormalWeatherMarkers();
            getSceneMap().getWeatherController().hideExtremeWeatherMarkers();
        }
    }

    @Override
    public void refreshRouteList() {
        pendingDestroy = true;
    }

    @Override
    public void hideRouteDetail() {
        clearRoutes();
        getSceneMap().getWeatherController().clearExtremeWeatherMarkers();
    }

    public boolean isChargeableLayerHidden() {
        // Also true when the scene map or its new-energy controller is missing.
        return null == getSceneMap()
                || null == getSceneMap().getNewEnergyController()
                || !getSceneMap().getNewEnergyController().isChargeableViaPointsLayerShowing();
    }

    @Override
    public void hideParkEntrySelection() {
        setBusy(true);
    }

    @Override
    public void onBeforeCardSizeChange() {
        // Clears weather and opens the charging route list.
        clearWeather();
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHARGING_ROUTE);
        routePresenter.openChargingRouteList();
    }

    @Override
    public void showEnergyInfo(boolean isChargePref, @NonNull List<EnergyConsumeInfo> energyInfos) {
        // Charging info counts only when the preference asks for it and new-energy routing is
        // supported.
        boolean isChargeable = isChargePref && NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
        routeListAdapter.setEnergyConsumeInfos(isChargeable, energyInfos);
    }

    @Override
    public void setRouteTab(int cardHide) {
        // The countdown starts only once and only while the main activity is started; the value
        // passed in is used as its duration.
        if (ActivityTracker.isMainStarted() &&
                needCountDownAutoNavi) {
            TLog.d(TAG, "startNaviCountDown, duration:" + cardHide);
            needCountDownAutoNavi = false;
            startNavigationButton.startCountDown(cardHide, this.countDownCallback);
            return;
        }
        TLog.w(TAG, "startNaviCountDown, is not MainActivity Visible");
    }

    public final boolean isEnergyAndNetworkReady() {
        // Both conditions are checked on every call, so a network change is picked up the next
        // time energy state is refreshed.
        return NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()
                && ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
    }

    @Override
    public BaseNewFragment getCurrentFragment() {
        return mainView.getCurrentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_route_list;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getShowAreaType() {
        // 1 for a bottom card in portrait, 0 otherwise.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public int getTimeAndLocationMarginTop() {
        // For example, with the energy row shown this is dp_440 plus dp_40.
        return getTimeMarginTop() + getResources().getDimensionPixelOffset(R.dimen.dp_40);
    }

    private void showBelmeRixNotice(RouteExplainTips routeExplainTips) {
        // Nothing is shown unless the fragment is visible. The notice is laid out for the current
        // orientation, and its click listener is added here and removed in hideBelmeRixNotice.
        if (isFragmentShowing()) {
            mainView.setBelmeRixNoticeVisibilityListener(this, false);
            mainView.showBelmeRixNoticeView(routeExplainTips,
                    isLandScape());
            mainView.addBelmeRixNoticeClickListener(this);
        }
    }

    private void onElneNiaTabClick(int index) {
        // The tab index goes to the presenter unchanged; nothing happens without a presenter.
        if (null != routePresenter) {
            routePresenter.onElneNiaTabClick(index);
        }
    }

    private void updateNodsAreas(ArrayList<NodsArea> areas) {
        // The adapter receives the areas together with the NOA name from getNoaName.
        if (null != routeListAdapter) {
            routeListAdapter.setNodsAreas(areas, getNoaName());
        }
    }

    private void updateElneNiaPanel(boolean isElneNia) {
        // The presenter decides how the panel is shown for the long-trip flag computed in
        // setRouteList.
        if (null != routePresenter) {
            routePresenter.showElneNiaAssistantPanel(isElneNia);
        }
    }

    public String getNoaName() {
        // Falls back to "NOA" when no feature config is loaded.
        AppFeatureConfigInfo config =
                AppFeatureConfigManager.getInstance().getConfigInfo();
        if (null != config) {
            return config.getNoaName();
        }
        return "NOA";
    }

    public final void initMapGestures() {
        // Tilt gestures stay off on this page; onFragmentStop turns them back on only under the
        // debug tile-gesture setting.
        mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        mapView.setTiltGesturesEnabled(false);
    }

    @Override
    public void showMiniAppNoticeView(MiniAppInfo appInfo, String appId) {
        mainView.showMiniAppNoticeView(appInfo, appId);
    }

    @Override
    public boolean isLocatorAdjustable() {
        return true;
    }

    @Override
    public void resetRouteView() {
        TLog.d(TAG, "clearAllRoute");
        mapView.hideLocator();
    }

    @Override
    public void onPause() {
        // The panel is hidden on pause and shown again through updateScaleLevel.
        super.onPause();
        TLog.d(TAG, "onPause isShow =" + isFragmentShowing());

        mainView.getMainBtnViewApi().setElneNiaPanelVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Completes a teardown requested by refreshRouteList, then clears the flag so a later view
        // destruction does not repeat it.
        super.onDestroyView();
        if (pendingDestroy) {
            onDestroy();
            pendingDestroy = false;
        }
    }

    @Override
    public void onDestroy() {
        // Besides the framework, beforeOutAnimation and onDestroyView also call this, and each
        // call runs clearRouteState(true).
        super.onDestroy();
        clearRouteState(true);
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        TLog.d(TAG, "onNewBundleReceived");
        readDirectNaviType(bundle);
        routePresenter.handleReceivedBundle(bundle);
    }

    @Override
    public void onComparisonListChanged(int curIndex, @NonNull List<LongRouteCmpInfo> cmpInfos) {
        showRouteOverview();
        getSceneMap().getNoaController().hideNoaMarkers();
        showDestinationSubPoiLayer(false);
        if (null != getSceneMap() && null != getSceneMap().getNewEnergyController()) {
            getSceneMap().getNewEnergyController().hideNewEnergyLayers();
        }
        hideRouteExplain();
        setMoreFunctionVisible(false);
        setRecalcVisible(false);

        RouteComparisonFragment routeComparisonFragment = new RouteComparisonFragment();
        routeComparisonFragment.setRouteData(curIndex, getRoutes(), cmpInfos);
        openFragment(routeComparisonFragment);
    }

    @Override
    public boolean isPortraitTopCard() {
        return super.isPortraitTopCard();
    }

    @Override
    public void showRoutes(List<RouteVisitor> routes, boolean isReroute) {
        if (routes == null || routes.isEmpty()) {
            TLog.w(TAG, "showRouteList no routeList");
            showToast("计算线路失败");
            return;
        }
        hasRouteList = true;
        routeListAdapter.setCompactMode(isLandScape());

        // The layout is rebuilt only when the count differs from spanCount. Because spanCount is
        // capped at 6, lists longer than six, e.g. eight, always differ and are relaid out on
        // every call.
        if (spanCount != routes.size()) {
            //更新布局
            spanCount = Math.min(routes.size(), 6);
            if (1 == SplitScreenHelper.getSplitScreenType()) {
                splitScreenViewPager.setVisibility(View.VISIBLE);
                splitScreenIndicator.setVisibility(
                        routes.size() < 2 ? View.GONE : View.VISIBLE);
                splitScreenIndicator.setIndicatorCount(routes.size());
                routeRecyclerView.setVisibility(View.GONE);
                splitScreenViewPager.setAdapter(routeListAdapter);
            }
            updateLayoutManager();
        }
        TLog.d(TAG, "showRouteList fragmentHeight:" + fragmentHeight
                + ", BTN_NEED_SPACE:" + btnNeedSpace
                + "，mCurrentSpanCount = " + spanCount);

        // 更新路线结果状态
        routeResultState.setSelectIndex(-1);
        // The auto-status event carries the JSON state, with no selection and the new total,
        // before the list is shown.
        routeResultState.setTotal(routes.size());
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.ROUTE_LIST_CALCULATE_SUCCESS, GsonUtils.toJson(routeResultState)));

        // 刷新页面
        setRouteList(routes);

        // Buttons are refreshed after the list. Direct-navi mode then starts navigation at once,
        // and a reroute sends its report event before the finish event.
        refreshMainButtons();

        if (sdkDirectNaviType == 1) {
            TLog.i(TAG, "showRouteList mSdkDirectNaviType=" + sdkDirectNaviType);
            onStartNaviClicked();
        }
        if (isReroute) {
            EventReportManager.getInstance().reportEvent(false, "ar_navi_route_0005", null, null);
        }

        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ROUTE_SHOW_FINISH);
    }

    @Override
    public void setRouteList(List<RouteVisitor> routes) {
        // The list and bottom containers are made visible when both exist.
        routeListAdapter.setRouteList(routes);
        boolean isElneNia = false;
        if (routeListContainer != null && bottomLayoutContainer != null) {
            routeListContainer.setVisibility(View.VISIBLE);
            bottomLayoutContainer.setVisibility(View.VISIBLE);
        }
        if (routePresenter != null) {
            if (mainView != null && mainView.getMainBtnViewApi() != null) {
                // 任一路线长度达到 100000 即视为长途
                if (routes != null && !routes.isEmpty()) {
                    // One route at or above 100000 in length marks the trip as long. For example,
                    // lengths 85000 and 120000 give true, and the loop stops at the second.
                    for (RouteVisitor route : routes) {
                        if (route.getLength() >= 100000L) {
                            isElneNia = true;
                            break;
                        }
                    }
                }
                TLog.d(TAG, "[updateRouteList][showElneNiaAssistantPanel] long trip: " + isElneNia);
                boolean showPanel = isElneNia;
                // The flag is copied to an effectively final local so the lambda passed to
                // uiHandler can capture it.
                uiHandler.postToUIThread(() -> updateElneNiaPanel(showPanel));
            }
        }
    }

    public final void realStartNavi(boolean fromClick) {
        TLog.i(TAG, "realStartNavi fromClick=" + fromClick);
        // The report type is "click" for taps and "auto" for the countdown path.
        EventReportManager.getInstance().reportEvent(false, "ar_navi_guide_0001",
                "type", fromClick ? "click" : "auto");

        // 统一恢复地图设置
        super.restoreMapSettings();

        // In direct-navi mode, when the presenter asks to return to the entry page, the countdown
        // is cancelled and the stack pops to EntryFragment; otherwise the presenter starts
        // navigation.
        if (sdkDirectNaviType == 1 && routePresenter.shouldReturnToEntry()) {
            hideLoading3();
            popBackViewToTag("EntryFragment");
        } else {
            // 开始导航
            routePresenter.startNavi();
        }
    }

    @Override
    public void showRouteLabels(ArrayList<String> labelIds, boolean shouldShow) {
        // Empty or null id lists are ignored; otherwise the ids and flag go straight to the map.
        TLog.d(TAG, "setRouteHidden routeIds=" + labelIds + " hidden=" + shouldShow);
        if (null != labelIds && !labelIds.isEmpty()) {
            mapView.setLayerIds(labelIds, shouldShow);
        }
    }

    @Override
    public void onRouteSelected(int index, RouteVisitor routeVisitor) {
        // Split-screen views are refreshed and the selected index recorded in an event before the
        // presenter handles the selection.
        updateSplitScreenViews();
        // 更新路线结果状态
        routeResultState.setSelectIndex(index);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.getJsonAutoStatus(SdkAutoStatus.ROUTE_SELECT, GsonUtils.toJson(routeResultState)));
        routePresenter.onRouteSelect(index, routeVisitor);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Split-screen changes re-run the full screen setup; every configuration change refreshes
        // the main buttons.
        if (SplitScreenHelper.isSplitScreen()) {
            handleScreenChanged();
        }
        refreshMainButtons();
    }

    public final void handleScreenChanged() {
        // Landscape uses a wrap-match card and portrait a full-screen card. Neither gets the auto
        // global shadow or the default edge space, and only landscape reserves left-bottom button
        // space.
        final boolean isLandscape = isLandScape();
        TLog.d(TAG, "handleScreenChanged isLandScape = " + isLandscape);
        // 设置挂件大小
        setCardWidthType((isLandscape ? CardWidthType.buildWrapMatchCard() :
                CardWidthType.buildFullScreenCard())
                .addAutoGlobalShadow(false)
                .addDefaultCardEdgeSpace(false)
                .leftBottomButtonSpace(isLandscape)
                .build());
        if (SplitScreenHelper.isSplitScreen()) {
            if (SplitScreenHelper.getSplitScreenType() == 1) {
                updateSplitScreenViews();
                splitScreenViewPager.setAdapter(routeListAdapter);
                // The previous callback is removed before a new one is registered, so the pager
                // holds a single callback across repeated layout passes.
                if (pageChangeCallback != null) {
                    // The first page selected before any route was added does not select a route;
                    // it only sets routeAdded, which later selections then pass.
                    splitScreenViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
                }
                pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ROUTE_SELECTED);
                        if (routeAdded && position > -1 && position < routeListAdapter.getItemCount()) {
                            selectRouteByIndex(position);
                        }
                        routeAdded = true;
                        routeListAdapter.setItemClickEnabled(true);
                        splitScreenIndicator.setIndicatorCount(routeListAdapter.getItemCount());
                        splitScreenIndicator.setIndicatorCurrentPos(position);
                        splitScreenIndicator.calculateIndicatorCoordination();
                    }
                };
                splitScreenViewPager.registerOnPageChangeCallback(pageChangeCallback);
                splitScreenIndicator.setIndicatorCount(routeListAdapter.getItemCount());
                splitScreenIndicator.setIndicatorCurrentPos(splitScreenViewPager.getCurrentItem());
                splitScreenIndicator.calculateIndicatorCoordination();
            }
            // As in onFragmentResume, the selected route id, or else the plan's main road id, is
            // scrolled into view in split screen.
            String showRouteId = routePresenter.getCurrentRouteId2();
            if (TextUtils.isEmpty(showRouteId)) {
                showRouteId = getSceneMap().getRouteSceneController().getRoutePlanMainRoadId();
            }
            if (!TextUtils.isEmpty(showRouteId)) {
                showToast7Route(showRouteId);
            }
        }
        updateSplitScreenViews();

        if (isLandscape) {
            // Landscape always uses a vertical list. Portrait goes through updateLayoutManager,
            // which keeps the current manager while spanCount is 0.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            routeRecyclerView.setLayoutManager(layoutManager);
        } else {
            updateLayoutManager();
        }
        routeListAdapter.setCompactMode(isLandscape);
        routeRecyclerView.setAdapter(routeListAdapter);
        // The search-route entry is hidden when the screen is a surface source.
        boolean isSurfaceSource = SplitScreenHelper.isSurfaceSource();
        if (searchRouteView != null) {
            searchRouteView.setVisibility(isSurfaceSource ? View.GONE : View.VISIBLE);
        }

        updateLongRouteComparison();
        routePrefButton.updateLayout(isLandscape, routePrefPresenter.getPreferenceLabels());
        // The containers are made visible only when the adapter already holds routes.
        if (routeListAdapter.getItemCount() > 0
                && routeListContainer != null
                && bottomLayoutContainer != null) {
            routeListContainer.setVisibility(View.VISIBLE);
            bottomLayoutContainer.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshMainButtons() {
        // A destroyed view ends the call. Outside direct-navi mode the more-function, charging and
        // recalc buttons are shown, the charging button only when new energy is available; in
        // direct-navi mode they are left as they are.
        if (isDestroyView()) {
            return;
        }
        if (sdkDirectNaviType != 1) {
            setMoreFunctionVisible(true);
            mainView.getMainBtnViewApi().setChargingRouteBtnVisibility(routePresenter.isNewEnergyAvailable() ? View.VISIBLE : View.GONE);
            setRecalcVisible(true);
        }
        if (isSupportIndoorBar() && mainView.getIndoorPanel().isShow()) {
            mainView.getIndoorPanel().hide();
        }

        updateMainButtonPosition();

        bindRoutePrefClick();
    }

    public final void updateLongRouteComparison() {
        // Split screen and landscape fall through to clearing the adapter's holder. Portrait with
        // comparison data reuses or creates the holder, detaches it from any old parent, sets a
        // dp_4 top padding, and attaches it to the container.
        if (SplitScreenHelper.isSplitScreen() || isLandScape()) {
            // 分屏,横屏不展示
        } else if (null != longRouteCmpContainer) {
            if (routeListAdapter.hasLongRouteCmp()) {
                LongRouteComparisonViewHolder holder = routeListAdapter.getComparisonViewHolder();
                if (holder == null) {
                    // 创建
                    holder = routeListAdapter.createComparisonViewHolder(longRouteCmpContainer);
                } else {
                    // The old parent's views are all removed, because a view with a parent cannot
                    // be added to another container.
                    if (holder.itemView.getParent() instanceof ViewGroup) {
                        ViewGroup vg = (ViewGroup) holder.itemView.getParent();
                        vg.removeAllViews();
                    }
                }
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(),
                        getResources().getDimensionPixelSize(R.dimen.dp_4),
                        holder.itemView.getPaddingRight(),
                        holder.itemView.getPaddingBottom());
                longRouteCmpContainer.addView(holder.itemView);
                routeListAdapter.setComparisonViewHolder(holder);
                return;
            } else {
                // No comparison data empties the container, and the holder is then cleared below.
                longRouteCmpContainer.removeAllViews();
            }
        }
        routeListAdapter.setComparisonViewHolder(null);
    }

    @Override
    public void initSpeechMode() {
        // Before initView the list does not exist, so the speech icon update is skipped.
        if (routeRecyclerView != null) {
            uiHandler.postToUIThread(this::updateSpeechIcon);
        }
    }

    @Override
    public <T> void showItems(List<T> markers) {
        // Only while this page is in front, the sub-marker layer is cleared and refilled with the
        // given items.
        TLog.d(TAG, "showEndSubPoiMarker " + getCurrentFragment());
        if (getCurrentFragment() instanceof RouteListFragment) {
            if (subMarkerLayer != null) {
                subMarkerLayer.clear();
                subMarkerLayer.showMarkers((List<Object>) markers);
            }
        }
    }

    @Override
    public boolean isNavigating() {
        return false;
    }

    @Override
    public void onSettingChanged(String s) {
        TLog.i(TAG, "onSettingChanged preferenceKey:" + s);
        if (getCurrentFragment() instanceof PreferenceFragment) {
            return;
        }
        routePresenter.applyRoutePreference();
    }

    @Override
    public void setShowTraffic(boolean isShowTraffic) {
        uiHandler.postToUIThread(() -> updateTrafficButtonText(isShowTraffic));
    }

    @Override
    public void onPreferenceChanged() {
        List<String> labels = routePrefPresenter.getPreferenceLabels();
        routePrefButton.updateLayout(isLandScape(), labels);
        routePrefButton.setTexts(labels);
    }

    public void setRecalcVisible(boolean visible) {
        // Only the main recalc button visibility changes.
        mainView.getMainBtnViewApi().setRecalcVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLongRouteCompare(@Nullable List<LongRouteCmpInfo> cmpInfo) {
        routeListAdapter.setLongRouteCmpList(cmpInfo);
        updateLongRouteComparison();
    }

    @Override
    public void clearMap() {
        mainView.getMainBtnViewApi().setElneNiaPanelVisibility(View.GONE);
    }

    @Override
    public void restoreMapSettings() {
    }

    /**
     * When a drawn building matches the user's indoor building and the floor name is non-empty,
     * that floor is made active; floor changes are only logged.
     */
    public final IndoorStateObserver indoorStateObserver = new IndoorStateObserver() {
        @Override
        public void onIndoorBuildingDrawEnable(BuildingIndoorInfo buildingIndoorInfo) {
            LocationIndoorInfo locationIndoorInfo =
                    LocationController.getInstance().getIndoorLocationInfo();
            TLog.d(TAG, "onIndoorBuildingDrawEnable,buildingIndoorInfo="
                    + buildingIndoorInfo + " locationIndoorInfo=" + locationIndoorInfo);

            if (buildingIndoorInfo != null && locationIndoorInfo.isIndoor()
                    && TextUtils.equals(locationIndoorInfo.getBuildingId(), buildingIndoorInfo.getBuildingId())
                    && !TextUtils.isEmpty(locationIndoorInfo.getFloorName())) {
                getSceneMap().getIndoorLayerController().setActiveFloor(locationIndoorInfo.getBuildingId(), locationIndoorInfo.getFloorName());
            }
        }

        @Override
        public void onIndoorBuildingActiveFloorChange(BuildingIndoorInfo buildingIndoorInfo) {
            TLog.d(TAG, "onIndoorBuildingActiveFloorChange");
        }
    };
}
