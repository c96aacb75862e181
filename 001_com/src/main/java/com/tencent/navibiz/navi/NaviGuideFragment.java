/*
 * Hosts the guidance screen for a running navigation. initView reads the destination and commute
 * flag from the arguments, builds the cards through NaviCardController, then creates
 * NaviGuidePresenter and lets it enter navigation with the same arguments. The presenter and
 * guidance handlers call the NaviGuideView and RouteView methods, which mostly forward to the card
 * controller, the map's scene controllers or mainView. The boolean fields record what is on
 * screen, and the helper controllers read them back through the getters. presenter stays null
 * until initView, so many callbacks check it. onDestroyView cancels the timers and uninits the
 * presenter.
 */
package com.tencent.navibiz.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.marker.BaseMarkerOperateFragment;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.navi.recommendation.park.NaviSummaryAndParkingRecView;
import com.tencent.navibiz.navi.recommendroad.RecommendRoadView;
import com.tencent.navibiz.park.prepay.view.NaviPrepayCardView;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.RouteExplainArea;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.pangu.mapbase.common.RoundaboutExit;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device3.ScreenAdapter2;
import app.location2.LocationController;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import app.navi.guide.NaviSceneManager;
import app.navi.view.RouteView;
import app.park.ParkActionListener;
import app.prepay.PrePayInParkManager;
import navi.guide.MapEventHandler;
import navi.guide.MapOverviewController;
import navi.guide.NaviCardController;
import navi.guide.NaviCountDownController;
import navi.guide.NaviGuideTopBgController;
import navi.guide.NaviIndoorController;
import navi.guide.NaviLocatorController;
import navi.guide.NaviMapMarkerHelper;
import navi.guide.NaviMapModeController;
import navi.guide.NaviMapViewportHelper;
import navi.guide.NaviMonitorTipsController;
import navi.guide.NaviPipController;
import navi.guide.NaviScreenAdaptController;
import navi.guide.NaviViewTreeObserverController;
import navi.guide.NaviYawController;
import navi.guide.NoaGuideController;

/**
 * The guidance screen: it is opened with the destination of the route being driven and stays on
 * the page stack until the navigation ends or the user leaves it. The presenter drives it through
 * NaviGuideView; the cards live in the card controller and each concern has its own controller.
 */
public class NaviGuideFragment extends BaseMarkerOperateFragment implements NaviGuideView, RouteView {
    private static final String TAG = "NaviGuideFragment";

    /**
     * The destination of the route being guided. It comes from the endNode argument, from
     * showDestinationPoi and from a successful route calculation, and it stays null until one of
     * these supplies it.
     */
    public CommonPoiInfo currentPoi;
    /**
     * Read from key_is_commute. The same flag also answers isSimpleMode and turns off the switch
     * hint.
     */
    public boolean commute;
    /**
     * The wanted visibility of the whole guide layout. It is kept even while guidePanel is null,
     * so refreshGuidePanel can apply it again later.
     */
    public boolean guidePanelVisible = true;
    /**
     * The fragment's root view, set in initView. Hiding it hides every card at once.
     */
    public View guidePanel;

    public NaviGuidePresenter presenter;
    /**
     * Every controller receives this fragment in a field initializer, so all of them exist before
     * onCreate. Views are only there for them once initView has run.
     */
    public final NaviCardController cardController = new NaviCardController(this);
    public final NaviCountDownController countDownController = new NaviCountDownController(this);
    public final NaviGuideTopBgController topBgController = new NaviGuideTopBgController(this);
    public final NaviIndoorController indoorController = new NaviIndoorController(this);
    public final NaviLocatorController locatorController = new NaviLocatorController(this);
    public final NaviMapMarkerHelper mapMarkerHelper = new NaviMapMarkerHelper(this);
    public final NaviMapModeController mapModeController = new NaviMapModeController(this);
    public final NaviMapViewportHelper viewportHelper = new NaviMapViewportHelper(this);
    public final NaviMonitorTipsController monitorTipsController = new NaviMonitorTipsController(this);
    public final NaviPipController pipController = new NaviPipController(this);
    public final NaviScreenAdaptController screenAdaptController = new NaviScreenAdaptController(this);
    public final NaviViewTreeObserverController viewTreeObserverController = new NaviViewTreeObserverController(this);
    public final NaviYawController yawController = new NaviYawController(this);
    public final NoaGuideController noaGuideController = new NoaGuideController(this);
    public final MapEventHandler mapEventHandler = new MapEventHandler(this);
    public final MapOverviewController mapOverviewController = new MapOverviewController(this);
    public final AiChatCompatibleObserver aiChatObserver = new AiChatCompatibleObserver(this);

    /**
     * These screen-state flags are set by the callbacks and controllers and combined by the
     * getters below. For example, isGuideRefreshBlocked is true when cardsSuspended or
     * enlargeShowing is true.
     */
    public boolean lockedMode;
    public boolean overviewMode;
    public boolean userOperating;
    public boolean inLaneNavi;
    public boolean cardsSuspended;
    public boolean indoorGuidePaused;
    public boolean enlargeShowing;
    public boolean cameraTipsShowing;
    public boolean adGuideInfoShowing;
    public boolean recParkListShowing;
    public boolean recommendParkPending;
    public boolean noaExitShowing;
    public boolean naviButtonsVisible = true;
    public boolean photoVisible;
    public boolean scaleViewVisible = true;
    public boolean topOffsetEnabled;
    public boolean naviSummaryHidden;
    public boolean smallMapShown;
    public boolean hintVisible;
    public boolean loadingVisible;
    public int cameraType;
    public int laneCount;
    /**
     * Holds the last text given to showRoadNameText; getCurrentRoadNameText returns it.
     */
    public String roadNameText;
    public Marker focusMarker;
    /**
     * Starts empty, so getExplainAreas has a list before the first tips arrive. Each
     * showExplainTips replaces it.
     */
    public ArrayList<RouteExplainArea> explainAreas = new ArrayList<>();

    /**
     * The parking summary card tells the screen about its list and the park the user picks.
     */
    public final ParkActionListener parkActionListener = new ParkActionListener() {
        @Override
        public void onNavigateStart() {
            // A navigation started from the parking card posts a refresh of the recommended-park
            // view.
            cardController.postRefreshRecommendParkView();
        }

        @Override
        public void onRouteCleared() {
            // The recommended parks changed: the card shows them where the page allows it.
            cardController.updateRecommendParkVisibility();
            // The upload-park card is placed after the list, so it moves once the list's
            // visibility and height may have changed.
            onRecommendParkListHeightChanged();
        }

        @Override
        public void onParkSearchClosed() {
            setRecParkListShowing(false);
        }

        @Override
        public void showPoiInfo(PoiInfo poiInfo) {
            Bundle bundle = new Bundle();
            // The detail page is opened by its tag, with the chosen place under the key poiInfo.
            bundle.putParcelable("poiInfo", poiInfo);
            openFragment("PoiDetailFragment", bundle);
        }

        @Override
        public void onParkArrived() {
            // Arriving at a park changes the bottom cards, so the bottom controls are laid out
            // again.
            updateBottomCardsLayout();
        }

        @Override
        public void openMiniApp(MiniAppInfo miniAppInfo) {
            showMiniApp(miniAppInfo);
        }
    };

    @Override
    public String getFragmentTag() {
        return "NaviGuideFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navi_guide;
    }

    @Override
    public void initView(View view) {
        // Order matters here. The root is kept first, the arguments are read before the cards
        // exist, and the presenter is built only after every card is wired, so the view methods it
        // calls find their cards. enterNavi gets the original arguments last.
        guidePanel = view;
        readArguments(getArguments());
        initCards(view);
        // mapView and mainView come from the base class. commute is passed as readArguments just
        // left it.
        presenter = new NaviGuidePresenter(this, mapView, mainView, commute, getSceneMap());
        presenter.enterNavi(getArguments());
    }

    /**
     * Each init call wires one card of the layout to the card controller. The listeners passed in
     * bring card clicks back to the presenter, the countdown controller or this fragment.
     */
    public final void initCards(View view) {
        cardController.initRootContainer(view);
        cardController.initGuideViews(view);
        cardController.initMultiGuideViews(view);
        cardController.initGuideThenView(view);
        cardController.initIndoorGuideView(view);
        cardController.initEtaViews(view);
        cardController.initEnlargeView(view);
        cardController.initAllSpeedView(view);
        cardController.initLaneLineView(view);
        cardController.initLaneLevelGuideTipsView(view);
        cardController.initMonitorTipsViews(view);
        cardController.initExplainTipsView(view);
        cardController.initSpEnhanceView(view);
        cardController.initTollPayView(view);
        cardController.initYawView(view);
        cardController.initSmallMapViewContainer(view);
        cardController.initSmallMapNoaInfoView(view);
        cardController.initMiniAppViews(view);
        cardController.initSwitchAutoCardView(view);
        cardController.initRecommendParkListCardView(view);
        cardController.initUploadParkInfoCardView(view);
        cardController.initUserFbRecordContainer(view);
        cardController.initUserFeedbackRecordView(view);
        // A click on the highway card opens the high-speed information board by its tag, with no
        // arguments.
        cardController.initHighwayView(view, v -> openFragment("HighSpeedInfoBoardFragment", null));
        // The scenic recommendation card lays the bottom controls out again whenever it calls
        // back.
        cardController.initAlongScenicRecommendCardView(view, this::updateBottomCardsLayout);
        cardController.initPrepayCardView(view, new NaviPrepayCardView.NaviPrepayCardViewListener() {
            @Override
            public void onCloseClicked() {
                hidePrePayCard();
            }

            @Override
            public void onCardClicked() {
                // Tapping the card opens the prepay page with the info held by the
                // PrePayInParkManager singleton at that moment.
                showParkPrePay(PrePayInParkManager.getInstance().getPrePayInfo());
            }
        });
        cardController.initRecommendRoadViews(view, new RecommendRoadView.OnRouteSelectedListener() {
            @Override
            public void onRouteSelected(String selectedRouteId) {
                // Picking a recommended road makes it the route layer. Cancelling marks the
                // recommendation inactive in the countdown controller, which showRecommendRoute
                // had made active.
                presenter.setRouteLayerId(selectedRouteId);
            }

            @Override
            public void onCancel() {
                countDownController.setRecommendRouteActive(false);
            }
        });
        cardController.initNoaRecommendRouteView(view, new NaviNoaRecommendRouteView.RouteSelectionListener() {
            @Override
            public void onRecommendRouteSelected(String routeId) {
                presenter.setRouteLayerId(routeId);
            }

            @Override
            public void onRecommendCancel() {
                // For the NOA recommendation, cancelling posts a pause of its card instead of
                // changing the countdown state.
                cardController.postPauseNoaRouteView();
            }
        });
        cardController.initNaviSummaryAndParkingRecView(view, parkActionListener);
        // The PiP view is set up here, resumed in onResume, paused in onPause and released in
        // onDestroyView.
        pipController.initPip(view);
        screenAdaptController.initContainerWidth();
        // The screen adaptation picks the ETA card only when the card width changes, which the
        // line above rules out at the start; no speed card is up yet.
        screenAdaptController.updateEtaViewStatus(false);
    }

    /**
     * A null bundle changes nothing. A bundle without endNode keeps the earlier destination. A
     * bundle without key_is_commute keeps commute as it is, since the current value is the
     * default. For example, with commute true, a new bundle carrying only endNode leaves it true.
     */
    public final void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        CommonPoiInfo endNode = bundle.getParcelable("endNode");
        if (endNode != null) {
            currentPoi = endNode;
        }
        commute = bundle.getBoolean("key_is_commute", commute);
    }

    /**
     * A bundle sent to a page that is already open updates the fields, then lets the presenter
     * restore its navigation status. Before initView, only the fields change.
     */
    public void onNewBundleReceived(Bundle bundle) {
        TLog.d(TAG, "onNewBundleReceived " + bundle);
        readArguments(bundle);
        if (presenter != null) {
            presenter.restoreNaviStatus(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told first, then the PiP resumes. onPause follows the same order.
        if (presenter != null) {
            presenter.onFragmentResume();
        }
        pipController.resumePip();
    }

    /**
     * Back on top of a page that covered it (a place's detail), guidance leaves the browsing that
     * page left behind: outside overview the camera follows the car again and 继续导航 goes.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (!overviewMode && mainView != null) {
            resetMapView();
            mainView.setNaviContinueOrReturnCarPositionBtnVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onFragmentPause();
        }
        pipController.pausePip();
    }

    /**
     * All four timers are cancelled so none fires after the views are gone. The presenter is
     * uninitialised before super.onDestroyView, while the views still exist.
     */
    @Override
    public void onDestroyView() {
        countDownController.cancelAutoBackTimer();
        countDownController.cancelOverviewCountDown();
        countDownController.cancelTouchAdCountDown();
        countDownController.arriveTimer.cancel();
        pipController.releasePip();
        mapMarkerHelper.hideMarkerLayers();
        // The parking summary goes with the page: its follow timer no longer brings guidance's buttons back.
        if (getNaviSummaryAndParkingRecView() != null) {
            getNaviSummaryAndParkingRecView().destroy();
        }
        if (presenter != null) {
            presenter.uninit();
        }
        super.onDestroyView();
    }

    public CommonPoiInfo getCurrentPoi() {
        return currentPoi;
    }

    /**
     * True when the scene manager is neither navigating nor in commute. isStopped gives the same
     * answer.
     */
    public boolean isNaviFinished() {
        return !NaviSceneManager.getInstance().isNavigatingOrCommute();
    }

    /**
     * Stops the current scene only. Leaving the page and the navi mode is done by onExitNaviClick.
     */
    public void stopNavi() {
        TLog.i(TAG, "stopNavi");
        NaviSceneManager.getInstance().stopCurrentScene();
    }

    /**
     * Another app's stop (the SDK's) ends navigation as the exit button does, back to the home page.
     */
    public void stopNavigation() {
        onExitNaviClick(false);
    }

    /**
     * Stops the guidance and goes back to the home page; the exit is spoken only when the user
     * asked by voice.
     */
    public void onExitNaviClick(boolean isActiveVoice) {
        // The scene is stopped before mainView leaves navi mode. isActiveVoice is passed through
        // as the second argument.
        stopNavi();
        if (mainView != null) {
            mainView.exitNaviMode(true, isActiveVoice, false);
        }
    }

    public void closeGuidePage() {
        popBackView();
    }

    /**
     * Does nothing when no scene map exists. Otherwise the current scene's controller restores
     * follow mode.
     */
    public void resetMapView() {
        if (getSceneMap() != null) {
            getSceneMap().getCurrentSceneController().restoreFollowMode();
        }
    }

    public void hideGuidePanel() {
        setGuidePanelVisible(false);
    }

    /**
     * The panel is shown before the camera returns to following the car.
     */
    public void resumeGuide() {
        setGuidePanelVisible(true);
        resetMapView();
    }

    /**
     * A district shown over the guidance needs the map to itself.
     */
    public void prepareDistrictDisplay() {
        hideGuidePanel();
    }

    public void setGuidePanelVisible(boolean visible) {
        // The field is updated even when guidePanel is still null.
        guidePanelVisible = visible;
        if (guidePanel != null) {
            guidePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A touch anywhere on the screen, while another page covers the guidance, keeps the guidance
     * awake.
     */
    public void onActivityDispatchTouchEvent(int action) {
        // The action code is ignored, so any touch counts.
        if (mainView != null) {
            mainView.updateActiveTime();
        }
    }

    /** Map touches on the guidance itself go to the map event handler unless it holds them off. */
    @Override
    public <T> void onTouchMap(T mapEventInfo) {
        // T is cast to MapEventInfo, so a caller passing another type gets a ClassCastException.
        // The event goes on only when the handler allows its event type.
        if (mapEventHandler.isEventAllowed(((MapEventInfo) mapEventInfo).getMapEventType())) {
            mapEventHandler.onMapEvent(mapEventInfo);
        }
    }

    // ---- parts of the screen, for the controllers ----

    public NaviCardController getCardController() {
        return cardController;
    }

    public NaviMapModeController getMapModeController() {
        return mapModeController;
    }

    public AbstractMarkerLayer getPoiMarkerLayer() {
        // This is the perimeter layer that showPoiMarkers and showPoi fill.
        return mapMarkerHelper.perimeterLayer;
    }

    public com.tencent.navibiz.navi.guide.GuideView getGuideView() {
        return cardController.getGuideView();
    }

    public com.tencent.navibiz.navi.guide.MultiGuideView getMultiGuideView() {
        return cardController.getMultiGuideView();
    }

    public com.tencent.navibiz.navi.guide.GuideThenView getGuideThenView() {
        return cardController.getGuideThenView();
    }

    public com.tencent.navibiz.navi.guide.GuideViewIndoor getIndoorGuideView() {
        return cardController.getIndoorGuideView();
    }

    public com.tencent.navibiz.navi.enlarge.EnlargeWithProgressView getEnlargeView() {
        return cardController.getEnlargeWithProgressView();
    }

    public NaviSummaryAndParkingRecView getNaviSummaryAndParkingRecView() {
        return cardController.getNaviSummaryAndParkingRecView();
    }

    public NeSwitchAutoCardView getNeSwitchAutoCardView() {
        return cardController.getNeSwitchAutoCardView();
    }

    public SmallMapNoaInfoView getSmallMapNoaInfoView() {
        return cardController.getSmallMapNoaInfoView();
    }

    public View getSmallMapViewContainer() {
        return cardController.getSmallMapViewContainer();
    }

    public com.tencent.navibiz.navi.recommendation.scenic.AlongScenicRecommendCardView getAlongScenicRecommendCardView() {
        return cardController.getAlongScenicRecommendCardView();
    }

    public NaviNoaRecommendRouteView getNoaRecommendRouteView() {
        return cardController.getNoaRecommendRouteView();
    }

    /** The cards beside the guide panel: the two monitor tip cards. */
    public BaseView getPrimarySideCard() {
        // The primary side card is the lane-level guide tips card. The secondary one below is the
        // route explain tips card.
        return cardController.getLaneLevelGuideTipsView();
    }

    public BaseView getSecondarySideCard() {
        return cardController.getNaviExplainTipsView();
    }

    /**
     * These getters give controllers access by role. In order they return the mini-app card, the
     * yaw card, the small-map NOA info card, the guide-then card, the recommend-road card and the
     * enlarged-junction view.
     */
    public BaseView getExtraCard() {
        return cardController.getNaviMiniAppView();
    }

    public BaseView getOverlayCard() {
        return cardController.getYawView();
    }

    public BaseView getNoaCard() {
        return cardController.getSmallMapNoaInfoView();
    }

    public BaseView getGuideTipsCard() {
        return cardController.getGuideThenView();
    }

    public BaseView getRouteCard() {
        return cardController.getRecommendRoadView();
    }

    public BaseView getFullImageView() {
        return cardController.getEnlargeWithProgressView();
    }

    // ---- state the controllers read ----

    public boolean isViewReady() {
        // True once the fragment has a view and initView has built the presenter. It turns false
        // again when getView returns null after the view is destroyed.
        return getView() != null && presenter != null;
    }

    public boolean isForeground() {
        return isFragmentActive();
    }

    public boolean isStopped() {
        return isNaviFinished();
    }

    /**
     * Commute mode and simple mode read the same flag.
     */
    public boolean isCommuteMode() {
        return commute;
    }

    public boolean isSimpleMode() {
        return commute;
    }

    /**
     * Mini mode follows the compact layout decided by ScreenAdapter2, not any state of this
     * fragment.
     */
    public boolean isMiniMode() {
        return ScreenAdapter2.isCompactLayout();
    }

    public boolean isCruiseMode() {
        return NaviSceneManager.getInstance().isCruiseScene();
    }

    public boolean isGuiding() {
        return NaviSceneManager.getInstance().isNavigatingAndGuiding();
    }

    public boolean isIndoor() {
        return LocationController.getInstance().isIndoorStatus();
    }

    public boolean isIndoorNowStatus() {
        return isIndoor();
    }

    public boolean canShowGuideIndoor() {
        return !indoorGuidePaused;
    }

    public boolean isGuideCovered() {
        // True when mainView shows another page on top of this one, and false when mainView is
        // null. isGuideVisible, isGuidePageVisible, shouldHideLaneLine, isJunctionMapEnabled and
        // isSubPageShowing all build on it.
        return mainView != null && mainView.getCurrentFragment() != this;
    }

    public boolean isGuidePaused() {
        return presenter != null && presenter.isGuideStatePaused();
    }

    public boolean isGuideSuppressed() {
        return enlargeShowing;
    }

    public boolean isGuideRefreshBlocked() {
        // For example, cards suspended for an AI chat with no enlarged map still gives true, and
        // so does an enlarged map alone.
        return cardsSuspended || enlargeShowing;
    }

    public boolean isGuideVisible() {
        // Both conditions are needed. A wanted panel with the route list on top gives false.
        return guidePanelVisible && !isGuideCovered();
    }

    public boolean isGuidePageVisible() {
        return isFragmentShowing() && !isGuideCovered();
    }

    public boolean isCardHidden() {
        // isCardHidden and isCardVisible are exact opposites, both taken from guidePanelVisible.
        return !guidePanelVisible;
    }

    public boolean isCardVisible() {
        return guidePanelVisible;
    }

    /** A camera warning on screen takes the place of the parking and indoor hints. */
    public boolean hasRoadCamera() {
        return cameraTipsShowing;
    }

    public boolean isCardShowing() {
        // Despite its name, this reports whether the recommended-park list is showing.
        return recParkListShowing;
    }

    public boolean isPanelShowing() {
        // Reads the plan-detail state from the camera view controller of the scene map.
        // isShowPlanDetailData returns the same value.
        return getSceneMap().getCameraViewController().isShowPlanDetail();
    }

    public boolean isShowPlanDetailData() {
        return isPanelShowing();
    }

    public boolean isCardsSuspended() {
        return cardsSuspended;
    }

    public boolean isCounting() {
        // True while the automatic return of the camera to the car is counting down.
        return countDownController.isAutoBackRunning();
    }

    public boolean isLockedMode() {
        return lockedMode;
    }

    public void exitLockedMode() {
        lockedMode = false;
    }

    public boolean isOverviewMode() {
        return overviewMode;
    }

    public void setOverviewMode(boolean overviewMode) {
        this.overviewMode = overviewMode;
    }

    public boolean isNoaExitShowing() {
        return noaExitShowing;
    }

    public void startNoaExit() {
        // The flag is set before the top background's exit animation starts.
        noaExitShowing = true;
        topBgController.startExitAnimation();
    }

    public boolean isPortraitSplit() {
        return ScreenAdapter2.isSplitPortrait();
    }

    public boolean isShowHorizontalEta() {
        // The ETA card runs horizontally in landscape. The global time is hidden in landscape,
        // except in cruise.
        return isLandScape();
    }

    public boolean isHideGlobalTime() {
        return isLandScape() && !isCruiseMode();
    }

    public boolean isRecParkAllowedInOverview() {
        // Both permissions always return false, whatever the screen state.
        return false;
    }

    public boolean isRecParkAllowedInSplitScreen() {
        return false;
    }

    public boolean isSwitchHintEnabled() {
        return !commute;
    }

    public boolean isInRoutePlanPage() {
        // Compares the top page's tag with RouteListFragment, the tag that showRouteList opens.
        return mainView != null && mainView.getCurrentFragment() != null
                && "RouteListFragment".equals(mainView.getCurrentFragment().getFragmentTag());
    }

    public boolean isYawDialogShowing() {
        return yawController.isYawActive();
    }

    /** In landscape the upload prompt is a card beside the guide, otherwise a notice. */
    public boolean isUploadCardMode() {
        return isLandScape();
    }

    /** The lane line card gives way to lane-level guidance and to pages opened over the guidance. */
    public boolean shouldHideLaneLine() {
        return inLaneNavi || isGuideCovered();
    }

    public boolean shouldPauseGuideTipsCard() {
        return cardsSuspended || isIndoor();
    }

    public String getTopFragmentName() {
        // Gives null when there is no mainView or no page on top.
        return mainView == null || mainView.getCurrentFragment() == null ? null
                : mainView.getCurrentFragment().getFragmentTag();
    }

    public int getLeftPanelWidth() {
        return screenAdaptController.getCurrentCardWidth();
    }

    public int getMapWidth() {
        return screenAdaptController.getScreenWidth();
    }

    public int getMapHeight() {
        return screenAdaptController.getScreenHeight();
    }

    public int getTopPanelHeight() {
        // Gives 0 before the top container exists. getBottomOccupiedHeight does the same for the
        // bottom container.
        return cardController.getGuideTopContainer() == null ? 0 : cardController.getGuideTopContainer().getHeight();
    }

    public void setUserOperating(boolean userOperating) {
        this.userOperating = userOperating;
    }

    public void setInLaneNavi(boolean inLaneNavi) {
        this.inLaneNavi = inLaneNavi;
    }

    public void setAdGuideInfoShowing(boolean showing) {
        adGuideInfoShowing = showing;
    }

    public void setCameraTipsShowing(boolean showing) {
        cameraTipsShowing = showing;
    }

    public void setEnlargeShowing(boolean showing) {
        enlargeShowing = showing;
    }

    public void setIndoorGuidePaused(boolean paused) {
        indoorGuidePaused = paused;
    }

    public void setRecParkListShowing(boolean showing) {
        recParkListShowing = showing;
    }

    public void setRecommendParkPending(boolean pending) {
        recommendParkPending = pending;
    }

    public void setPhotoVisible(boolean visible) {
        photoVisible = visible;
    }

    public void setTopOffsetEnabled(boolean enabled) {
        topOffsetEnabled = enabled;
    }

    public void setNaviButtonsVisible(boolean visible) {
        naviButtonsVisible = visible;
    }

    public void setScaleViewVisible(boolean visible) {
        scaleViewVisible = visible;
        // The flag is kept even before mapView exists, but the scale bar only changes when mapView
        // is there.
        if (mapView != null) {
            mapView.setScaleBarEnabled(visible);
        }
    }

    public void setRoadConditionViewVisibility(int visibility) {
        mainView.setRoadConditionViewVisibility(visibility);
    }

    public void setNaviSummaryHidden(boolean hidden) {
        // Hiding the summary posts a pause of the recommended-park card, and showing it posts a
        // resume. showArriveCountDown brings it back this way.
        naviSummaryHidden = hidden;
        if (hidden) {
            cardController.postPauseRecommendPark();
        } else {
            cardController.postResumeRecommendPark();
        }
    }

    // ---- map state ----

    public void backToDefaultAngle() {
        resetMapView();
    }

    public void setFocusItem(Marker marker) {
        focusMarker = marker;
        // A null marker clears the focus and also resets the presenter's POI selection. addMarker
        // comes here, so addMarker(null) clears it as well.
        if (marker == null && presenter != null) {
            presenter.resetPoiSelection();
        }
    }

    public void setFollowCar(boolean follow) {
        getSceneMap().getCameraViewController().setLocationFollowed(follow, false, true);
    }

    public void setOverviewState(boolean isOverview) {
        // The flag and the presenter's overlay helper change together. setOverviewEnabled also
        // updates the main buttons, and exitOverview can restore follow afterwards.
        overviewMode = isOverview;
        if (presenter != null) {
            presenter.overlayHelper.setOverviewStatus(isOverview);
        }
    }

    public void setOverviewEnabled(boolean isOverview) {
        setOverviewState(isOverview);
        mapOverviewController.updateMainButtons(isOverview);
    }

    public void exitOverview(boolean resetFollow) {
        setOverviewState(false);
        if (resetFollow) {
            resetMapView();
        }
    }

    @Override
    public void onMapOverviewBtnClicked() {
        // The controller handles the click first. The overlay helper is then given the camera's
        // overview state as read after that handling.
        mapOverviewController.onOverviewBtnClicked();
        if (presenter != null) {
            presenter.overlayHelper.onOverviewBtnClicked(getSceneMap().getCameraViewController().isInOverview());
        }
    }

    @Override
    public void onZendaRaBtnClick() {
        if (presenter != null) {
            presenter.getRouteExplainHelper().onZendaRaBtnClick();
        }
    }

    public boolean needExitCurrentState() {
        // True when either the locked mode or the overview is active. exitCurrentState leaves both
        // and restores follow.
        return overviewMode || lockedMode;
    }

    public void exitCurrentState() {
        exitLockedMode();
        exitOverview(true);
    }

    public void resetMapState() {
        resetMapView();
    }

    public void onEnlargeThemeUpdate() {
        if (presenter != null) {
            presenter.resumeJunctionRefresh();
        }
    }

    /** The search along the way looks along the route guided now, as a marker's detail does. */
    @Override
    public void openMoreFunction() {
        // routeId and mIsOnLine are base-class fields that super.openMoreFunction reads, so they
        // are set before the call.
        routeId = presenter.getMainRouteId();
        mIsOnLine = presenter.isOnlineRoute();
        super.openMoreFunction();
    }

    /** A driver's touch frees the map from the car: the buttons of operate mode show. */
    @Override
    public void onLocatorFreeModeSet() {
        // The work is posted to the UI thread, so the callback may come from any thread. Operate
        // mode is set before the bottom controls are laid out, so the layout sees it.
        uiHandler.postToUIThread(() -> {
            mainView.setIsOperateMode(true);
            screenAdaptController.updateBottomControls();
        });
    }

    /** The user moved the map: the camera comes back by itself after a while. */
    public void onMapMoved() {
        countDownController.startAutoBackCountDown();
    }

    public void refreshMapMode() {
        mapOverviewController.updateMainButtons(overviewMode);
    }

    public void refreshMapView() {
        locatorController.updateLocatorStyle();
        locatorController.setLocatorZoomWithMapLevel();
    }

    public void refreshMapViews() {
        // The marker bounds are updated before the locator style and zoom are refreshed.
        mapMarkerHelper.updateMapVisibleBounds();
        refreshMapView();
    }

    public void refreshVisibleRect() {
        updateVisibleMapRect();
    }

    public void updateVisibleMapRect(Rect rect) {
        // The Rect overload applies the given rectangle as the map viewport. The no-argument
        // updateVisibleMapRect used by refreshVisibleRect comes from the base class.
        setViewport(rect, true);
    }

    public int getBottomOccupiedHeight() {
        return cardController.getGuideBottomContainer() == null ? 0 : cardController.getGuideBottomContainer().getHeight();
    }

    public void refreshBuildingIndoor() {
        indoorController.refreshIndoorPanel();
    }

    /** Trips started again from a journey record go back to that record when they end. */
    public boolean isFromJourneyDetail() {
        return getArguments() != null
                && CommonConstans.FROM_JOURNEY_DETAIL_GO_START.equals(getArguments().getString("from"));
    }

    public void applyCommuteScreenCenter(PointF center) {
        moveCameraToCenter(center);
    }

    public void applyCompactMapMode() {
        screenAdaptController.updateGuideViewBounds();
    }

    public void applyFullMapMode() {
        screenAdaptController.resetGuideBounds();
    }

    public void refreshCommuteLayout() {
        screenAdaptController.updateBottomControls();
    }

    public void onRouteLinesCreated(HashMap<String, ArrayList<Integer>> routeLines) {
        if (presenter != null) {
            presenter.setRouteMap(routeLines);
        }
    }

    // ---- touches and timers ----

    public void handleMapTouched() {
        // A touch marks the user as operating and starts the auto-back countdown. onMapMoved
        // starts the same countdown without setting the flag.
        userOperating = true;
        countDownController.startAutoBackCountDown();
    }

    public void onUserTouch() {
        // The overview countdown starts over on each touch, then the presenter hears of the touch
        // when it exists.
        countDownController.restartOverviewCountDown();
        if (presenter != null) {
            presenter.onTouchMap();
        }
    }

    public void restartTouchCountDown() {
        // Cancelling before start makes the base-class touch timer run its full length again from
        // now.
        mTouchMapCountDownTimer.cancel();
        mTouchMapCountDownTimer.start();
    }

    public void cancelDefaultAngleCountDownTimer() {
        countDownController.cancelAutoBackTimer();
    }

    public void cancelOverviewCountDownTimer() {
        countDownController.cancelOverviewCountDown();
    }

    public void exitSearchState() {
        mapMarkerHelper.clearSearchMarkerLayers();
    }

    // ---- cards ----

    public void updateTopCardsLayout() {
        screenAdaptController.updateGuideViewBounds();
    }

    public void updateBottomCardsLayout() {
        screenAdaptController.updateBottomControls();
    }

    public void updateGuideCardLayout() {
        screenAdaptController.updateMultiGuideInfo();
    }

    public void onGuideTipsCardChanged() {
        updateTopCardsLayout();
    }

    public void onSideCardsChanged() {
        updateBottomCardsLayout();
    }

    public void onRecommendParkListHeightChanged() {
        cardController.notifyUploadParkInfoPosition();
    }

    public void onIndoorViewShown() {
        cardController.postPauseEnlargeView();
    }

    public void onIndoorDriveReverseViewHidden() {
        cardController.postResumeGuideViews();
    }

    public void onEnlargePaused() {
        // The flag is cleared before the guide views resume, because the enlarged junction had
        // held them back. onEnlargeResumed only sets the flag.
        enlargeShowing = false;
        cardController.postResumeGuideViews();
    }

    public void onEnlargeResumed() {
        enlargeShowing = true;
    }

    public void onNaviViewChanged(boolean isLaneNavi) {
        // The lane-level flag is stored before the locator is refreshed, so the refresh reads the
        // new mode.
        inLaneNavi = isLaneNavi;
        refreshMapView();
    }

    public void onYawStatusUpdated() {
        refreshGuideInfo();
    }

    public void refreshGuideInfo() {
        cardController.postResumeGuideViews();
    }

    public void refreshGuidePanel() {
        // Applies the stored visibility to the view again, for example once the view exists or
        // after a timer update.
        setGuidePanelVisible(guidePanelVisible);
    }

    public void refreshGuideViews(boolean noaVisibilityChangedByOrientation) {
        cardController.postRefreshNoaState(noaVisibilityChangedByOrientation);
    }

    public void refreshLaneCard() {
        mainView.updateLaneLineView();
    }

    public void refreshLaneLine() {
        mainView.updateLaneLinePos(screenAdaptController.getScreenWidth());
    }

    public void pauseNaviViews() {
        // Posts both pauses, stopping the guide refresh and the enlarged map together.
        cardController.postPauseGuideRefresh();
        cardController.postPauseEnlargeView();
    }

    /** An AI chat page opened over the guidance: the cards wait until it closes. */
    public void pauseDynamicCardViewPanel() {
        cardsSuspended = true;
        cardController.postPauseIndoorAndMini();
        cardController.postPauseNoaCard();
    }

    public void resumeAfterAiChat(boolean refresh) {
        // The suspension ends in either case. Only refresh true posts a redraw of all the cards.
        cardsSuspended = false;
        if (refresh) {
            cardController.postRefreshAllCards();
        }
    }

    public void hideStandbyStraightCard() {
        cardController.postPauseGuideThenView();
    }

    public void hideSystemBar() {
        // Immersive sticky mode hides the navigation and status bars. A swipe from the edge shows
        // them only for a while.
        getHostActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void hideTrafficBar() {
        mainView.setRoadConditionViewVisibility(View.GONE);
    }

    public void showUploadParkNotice(NaviSummaryAndParkingRecView recView) {
        cardController.postShowUploadParkNotice(recView);
    }

    public void hideUploadParkNotice() {
        mainView.hideUploadParkInfoNoticeView();
    }

    public void stopCurrentYaw() {
        // Posting a yaw status of 0 ends the current yaw display.
        yawController.postUpdateYawStatus(0);
    }

    public void showSpEnhanceInfo(SpEnhanceInfo info) {
        showSpEnhance(info);
    }

    // ---- NaviGuideView ----

    @Override
    public boolean isViewActive() {
        return super.isViewActive();
    }

    @Override
    public void showTollFee(TollFeeInfo tollFeeInfo) {
        cardController.getHighwayView().setTollFee(tollFeeInfo);
    }

    @Override
    public void showRerouteHint() {
        // The normal reroute tip is shown only once the presenter reports the route state as
        // ready.
        if (presenter.isRouteStateReady()) {
            cardController.getYawView().showNormalTip();
        }
    }

    @Override
    public void showDestinationPoi(CommonPoiInfo destPoi) {
        // The new destination is stored before its marker layer is shown.
        currentPoi = destPoi;
        showDestinationMarker();
    }

    @Override
    public void hideDestinationPoi() {
        getSceneMap().getDestinationSceneController().hideDestinationMarkerLayer();
    }

    @Override
    public void showDestinationMarker() {
        getSceneMap().getDestinationSceneController().showDestinationMarkerLayer();
    }

    @Override
    public void showGuideInfo() {
        cardController.postResumeGuideViews();
    }

    @Override
    public void hideGuideInfo() {
        cardController.postPauseGuideRefresh();
    }

    @Override
    public void setRouteVisible(boolean visible) {
        updateRouteMarkersVisibility(visible);
    }

    @Override
    public void showRouteExplain() {
        getSceneMap().getExplainController().setVisible(true);
    }

    @Override
    public void hideRouteExplain() {
        getSceneMap().getExplainController().setVisible(false);
    }

    @Override
    public void showExplainTips(RouteExplainTips explainTips, ArrayList<RouteExplainArea> explainAreas) {
        // The areas are kept for getExplainAreas, then passed to the tips card along with the
        // tips.
        this.explainAreas = explainAreas;
        cardController.getNaviExplainTipsView().showTips(explainTips, explainAreas);
    }

    @Override
    public ArrayList<RouteExplainArea> getExplainAreas() {
        return explainAreas;
    }

    @Override
    public void showTips(String desc) {
        showToast(desc);
    }

    @Override
    public void hideTips() {
        cardController.getNaviExplainTipsView().hideAndReset();
    }

    @Override
    public void onAdStateChanged(int state, int subState) {
        // The AD callbacks feed the NOA controller one to one. State goes to the NOA state
        // (subState is not passed on), mode to the mode, level to the flag, tip to the code, the
        // indicator to the triple and takeover to the auto-drive guide status.
        noaGuideController.onNoaStateChanged(state);
    }

    @Override
    public void onAdModeChanged(int mode) {
        noaGuideController.onNoaModeChanged(mode);
    }

    @Override
    public void onAdLevelChanged(int level) {
        noaGuideController.onNoaFlagChanged(level);
    }

    @Override
    public void onAdTipChanged(int tip) {
        noaGuideController.onNoaCodeChanged(tip);
    }

    @Override
    public void onAdIndicatorChanged(int first, int second, int third) {
        noaGuideController.onNoaTripleChanged(first, second, third);
    }

    @Override
    public void onAdTakeoverChanged(int state) {
        noaGuideController.onAutoDriveGuideStatusChanged(state);
    }

    @Override
    public void enterAdLaneNavi() {
        mapModeController.enterAdLaneNavi2();
    }

    @Override
    public void showAdText(String text) {
        showToast(text);
    }

    @Override
    public void showOverSpeed(OverSpeedInfo overSpeedInfo) {
        refreshCurrentSpeed(overSpeedInfo);
    }

    @Override
    public void refreshCurrentSpeed(OverSpeedInfo overSpeedInfo) {
        // The speed card gets mainView's current matched location with the info. showOverSpeed
        // goes the same way.
        cardController.getAllSpeedView().updateSpeed(mainView.getCurMatchLocation(), overSpeedInfo);
    }

    @Override
    public String getCurrentSpeedText() {
        // Always returns null.
        return null;
    }

    @Override
    public boolean isSpeedVisible() {
        return cardController.getAllSpeedView() != null && cardController.getAllSpeedView().isShowing();
    }

    @Override
    public void setSpeedVisible(boolean visible) {
        if (visible) {
            mainView.showCurrentSpeedView();
        } else {
            mainView.hideCurrentSpeedView();
        }
    }

    @Override
    public void showSpeedWarning() {
        // Both showing and hiding the warning ask mainView to work out the speed view's visibility
        // again from its own state.
        mainView.refreshCurrentSpeedVisibility();
    }

    @Override
    public void hideSpeedWarning() {
        mainView.refreshCurrentSpeedVisibility();
    }

    @Override
    public void updateSpeedLimitZone(SpeedLimitZoneUpdateInfo info) {
        cardController.getAllSpeedView().updateZoneSpeedInfo(info);
    }

    @Override
    public void showGreenWave() {
        cardController.getAllSpeedView().show();
    }

    @Override
    public void showGreenWaveSeg(GreenWaveSegInfo segInfo) {
        cardController.getAllSpeedView().updateGreenWaveInfo(segInfo);
    }

    @Override
    public void updateGreenWaveDebugInfo(String debugInfo) {
        TLog.d(TAG, "greenWave " + debugInfo);
    }

    @Override
    public void showHighwayInfo(ArrayList<HighwayInstructionInfo> highwayInfo) {
        // The info is set before the visibility is worked out again, so the card decides from the
        // new list.
        cardController.getHighwayView().setHighwayInfos(highwayInfo);
        cardController.updateHighwayVisibility();
    }

    @Override
    public void showHighwayExit(HighwayInstructionInfo highwayInfo) {
        // Null comes when the toll aisles hide, or with none to restore.
        if (highwayInfo != null) {
            cardController.getHighwayView().onHighwayInstruction(highwayInfo);
        }
        cardController.updateHighwayVisibility();
    }

    @Override
    public void updateHighwayExit(HighwayInstructionInfo highwayInfo) {
        showHighwayExit(highwayInfo);
    }

    @Override
    public void hideHighwayExit() {
        // The manual hide comes first, then the card's visibility is worked out again.
        cardController.getHighwayView().manualHide();
        cardController.updateHighwayVisibility();
    }

    @Override
    public void showResourceInfo(ResourceVisitor resourceInfo, boolean isReverse) {
        cardController.getNaviSummaryAndParkingRecView().startRecommendPark(resourceInfo, isReverse);
    }

    @Override
    public void showResourceView(ResourceVisitor resourceInfo) {
        if (presenter != null) {
            // showResourceView, updateResource and showAdResource all end here. hideResourceView
            // and hideAdResource clear the route explain instead.
            presenter.refreshGuideVisuals(resourceInfo, true);
        }
    }

    @Override
    public void updateResource(ResourceVisitor resourceInfo) {
        showResourceView(resourceInfo);
    }

    @Override
    public void hideResourceView() {
        if (presenter != null) {
            presenter.clearRouteExplain();
        }
    }

    @Override
    public void showAdResource(ResourceVisitor resourceInfo) {
        showResourceView(resourceInfo);
    }

    @Override
    public void hideAdResource(ResourceVisitor resourceInfo) {
        hideResourceView();
    }

    @Override
    public void showMapOverview() {
        // The base class shows the overview first, then the state is recorded. hideMapOverview
        // leaves it and restores follow.
        super.showMapOverview();
        setOverviewState(true);
    }

    @Override
    public void hideMapOverview() {
        exitOverview(true);
    }

    @Override
    public void setMapOverviewBtnStatus(boolean status) {
        mapOverviewController.setOverviewBtnStatus(status);
    }

    @Override
    public RectF getOverviewScreenRect() {
        // Left and top are the card width and top panel height, and right and bottom are the full
        // screen size. For example, a 400 card width, 120 top height and a 1920x720 screen give
        // RectF(400, 120, 1920, 720).
        return new RectF(getLeftPanelWidth(), getTopPanelHeight(), getMapWidth(), getMapHeight());
    }

    @Override
    public void showRecommendRoute(RecommendRouteInfo recommendRouteInfo, ArrayList<String> splitRoad) {
        cardController.getRecommendRoadView().showRecommendRoute(recommendRouteInfo);
        // The recommendation is marked active here. The cancel listener in initCards marks it
        // inactive again.
        countDownController.setRecommendRouteActive(true);
    }

    @Override
    public boolean isRecommendShown() {
        return cardController.getRecommendRoadView() != null && cardController.getRecommendRoadView().isShowing();
    }

    @Override
    public void showRecommendMarkers(List<Integer> markerIndex, RecommendRouteInfo recommendRouteInfo) {
        // Only the marker indexes are handed to the small map view.
        mainView.updateRouteIdOverlaysInNaviSmallMapView(markerIndex);
    }

    @Override
    public void showRecommendRouteMarkerInSmallMap(GeoCoordinate point) {
        mainView.showRecommendRouteMarkerInSmallMap(point);
    }

    @Override
    public void showEagleEye() {
        showSmallMap();
    }

    @Override
    public void setEagleEyeVisibility(boolean visibility) {
        // The eagle eye is the small map, so both eagle-eye methods use showSmallMap and
        // hideSmallMap.
        if (visibility) {
            showSmallMap();
        } else {
            hideSmallMap();
        }
    }

    @Override
    public void showSmallMap() {
        smallMapShown = true;
        mainView.showNaviSmallMapView(false);
    }

    /**
     * @return whether the small map was showing and is now hidden
     */
    @Override
    public boolean hideSmallMap() {
        // smallMapShown tracks only what this class asked for. Show then hide returns true, and a
        // second hide returns false without calling mainView.
        if (!smallMapShown) {
            return false;
        }
        smallMapShown = false;
        mainView.hideSmallMapView();
        return true;
    }

    @Override
    public void showCameraWarning() {
        // hasRoadCamera reads this flag. hideCameraWarning hides the monitor tips view.
        cameraTipsShowing = true;
    }

    @Override
    public void hideCameraWarning() {
        monitorTipsController.hideMonitorTipsView();
    }

    @Override
    public void showCameraRange(ArrayList<RouteCameraInRange> cameraInfo) {
        monitorTipsController.updateMonitorTips(cameraInfo);
    }

    @Override
    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    @Override
    public void showViaRemain(CopyOnWriteArrayList<ViaRemainInfo> viaRemains) {
        cardController.getEtaView().updateViaRemainList(viaRemains);
    }

    @Override
    public void updateViaRemain(ArrayList<ViaRemainInfo> viaRemains) {
        // The list is copied into the type showViaRemain takes. A null list makes the
        // CopyOnWriteArrayList constructor throw.
        showViaRemain(new CopyOnWriteArrayList<>(viaRemains));
    }

    @Override
    public void showIxviDex(IxviDexInfo arrivedViaInfo) {
        cardController.getEtaView().updateIxviDex(arrivedViaInfo);
    }

    @Override
    public void showViaPoints(List<ViaCommonPoi> viaPoints) {
        mapMarkerHelper.showViaPoints(viaPoints);
    }

    @Override
    public String getCurrentRoadNameText() {
        return roadNameText;
    }

    @Override
    public void refreshCurrentRoadName(String roadName) {
        showRoadNameText(roadName);
    }

    @Override
    public void showRoadNameText(String text) {
        // The text is stored before the road-name view is shown. refreshCurrentRoadName comes here
        // too.
        roadNameText = text;
        mainView.showCurrentRoadNameView();
    }

    @Override
    public void hideRoadNameText() {
        mainView.hideCurrentRoadNameView();
    }

    @Override
    public void setHintVisible(boolean visible) {
        hintVisible = visible;
    }

    @Override
    public void showHint() {
        setHintVisible(true);
    }

    @Override
    public void setHintBtnGone() {
        setHintVisible(false);
    }

    @Override
    public void updateRemainInfo(int currentRoadCode, int remainTimeCode, int totalDistanceCode, int remainDistanceCode,
            int arrivalTimeCode, boolean isViaOnlyRemain) {
        // Of the six values, only remainDistanceCode and remainTimeCode reach the ETA card, in
        // that order.
        cardController.getEtaView().updateRemain(remainDistanceCode, remainTimeCode);
    }

    @Override
    public void showLaneHint() {
        showLaneLineInfoView();
    }

    @Override
    public void hideLaneHint() {
        hideLaneLineInfoView();
    }

    @Override
    public void showLaneLineInfoView() {
        cardController.getLaneLineView().clearManualHide();
    }

    @Override
    public void hideLaneLineInfoView() {
        cardController.getLaneLineView().manualHide();
    }

    @Override
    public boolean updateLaneLineInfo(LaneInfo laneInfo) {
        // A null lane info clears the card and returns false. Otherwise the card is updated and
        // the method returns true.
        if (laneInfo == null) {
            cardController.getLaneLineView().clearLaneInfo();
            return false;
        }
        cardController.getLaneLineView().updateLaneInfo(laneInfo);
        return true;
    }

    @Override
    public void showLaneArrows(int[] lanes) {
        // Only the number of lanes is kept, so three entries give 3 and a null array gives 0.
        laneCount = lanes == null ? 0 : lanes.length;
    }

    @Override
    public void setLaneCount(int laneCount) {
        this.laneCount = laneCount;
    }

    @Override
    public void setTrafficLightState(int state) {
        // Any nonzero state turns the traffic light animation on, and zero turns it off.
        getSceneMap().getNaviSceneController().enableTrafficLightAnimation(state != 0);
    }

    @Override
    public void showParallelRoad() {
        mainView.setRouteSwitchBtnVisible(View.VISIBLE);
    }

    @Override
    public void updateEnlargedMap(UpdateCommonEnlargedMapInfo info) {
        // The info is not read. The enlarged view is only posted to resume.
        cardController.postResumeEnlargeView();
    }

    @Override
    public void showEnlargedMap(Bitmap map, EnlargeMapContent enlargedMapContent) {
        // The content is set first, which also marks the enlarged map as showing, then the bitmap
        // is drawn.
        showEnlargedContent(enlargedMapContent);
        cardController.getEnlargeWithProgressView().showEnlargeBitmap(map);
    }

    @Override
    public void showEnlargedContent(EnlargeMapContent content) {
        enlargeShowing = true;
        cardController.getEnlargeWithProgressView().setJunctionMap(true, content);
    }

    @Override
    public Rect getJunctionMapRect() {
        View enlarge = cardController.getEnlargeWithProgressView();
        // The rectangle stays empty when the enlarged view is absent.
        Rect rect = new Rect();
        if (enlarge != null) {
            enlarge.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    @Override
    public void showWarningList(ArrayList<String> warnings) {
        // Each warning becomes its own toast, one after another.
        for (String warning : warnings) {
            showToast(warning);
        }
    }

    @Override
    public void showDirection() {
        getSceneMap().getRouteLayerController().setTurnArrowVisible(true, true);
    }

    @Override
    public void hideDirection() {
        getSceneMap().getRouteLayerController().setTurnArrowVisible(false, false);
    }

    @Override
    public void showRoundabout(ArrayList<RoundaboutExit> exits, int currentIndex, int exitCount) {
        cardController.getGuideView().showRoundabout(exits, currentIndex, exitCount);
    }

    @Override
    public void updateGuidance(GuidanceUpdateInfo info, int currentRoadWidth) {
        // Returns quietly when there is no info or its list is empty. Only the first entry is
        // used, cast to RouteGuidanceUpdateInfo, and it updates the guide, guide-then, ETA and
        // no-condition ETA cards.
        if (info == null || info.guidanceInfo == null || info.guidanceInfo.isEmpty()) {
            return;
        }
        RouteGuidanceUpdateInfo guidance = (RouteGuidanceUpdateInfo) info.guidanceInfo.get(0);
        cardController.getGuideView().updateRouteInfo(guidance, currentRoadWidth);
        cardController.getGuideThenView().updateGuide(guidance, currentRoadWidth);
        cardController.getEtaView().updateRouteInfo(guidance);
        cardController.getEtaNoConditionView().updateRouteInfo(guidance);
    }

    @Override
    public void updateGuidanceNode(GuidanceUpdateInfo info, RouteNode node) {
        // Same emptiness check as updateGuidance. The whole info and the node go to the indoor
        // controller.
        if (info != null && info.guidanceInfo != null && !info.guidanceInfo.isEmpty()) {
            indoorController.updateIndoorGuideInfo(info, node);
        }
    }

    @Override
    public void showNextTurn(int turnIcon, int dist) {
        cardController.getGuideView().showTurnIcon();
    }

    @Override
    public void showNextActionInfo() {
        cardController.postRefreshGuideThenView();
    }

    @Override
    public void showRouteEvents(int position, int eventId, ArrayList<RouteEvent> events) {
        cardController.getEtaView().updateRouteEvents(position, eventId, events);
    }

    @Override
    public void showMiniApp(MiniAppInfo miniAppInfo) {
        cardController.getNaviMiniAppView().bindData(miniAppInfo);
    }

    @Override
    public void showSpEnhance(SpEnhanceInfo info) {
        // The info is set on the card with 0 as its second argument, then the indoor controller
        // schedules the indoor reverse view. hideSpEnhance clears both the same way.
        cardController.getSpEnhanceView().setInfo(info, 0);
        indoorController.scheduleShowIndoorDriveReverseView(info);
    }

    @Override
    public void hideSpEnhance(SpEnhanceInfo info) {
        cardController.getSpEnhanceView().clearInfo();
        indoorController.scheduleHideIndoorDriveReverseView();
    }

    @Override
    public void showExit(ExitInfo exitInfo) {
        cardController.getGuideView().showExitInfo(exitInfo);
    }

    @Override
    public void showExitInfo() {
        setExitInfoVisible(true);
    }

    @Override
    public void hideExitInfo() {
        setExitInfoVisible(false);
    }

    @Override
    public void setExitInfoVisible(boolean visible) {
        cardController.getGuideView().setIsShowingExit(visible);
    }

    @Override
    public void showPoiList(List<PoiInfo> data) {
        showPoiMarkers(data);
    }

    @Override
    public void showPoiMarkers(List<PoiInfo> data) {
        // The data is copied into a new list for the marker helper, so a null list throws here.
        mapMarkerHelper.showPerimeterResults(new ArrayList<>(data));
    }

    @Override
    public void showPoi(PoiInfo poiInfo) {
        // A single POI goes through the same perimeter display as a list of one.
        ArrayList<PoiInfo> list = new ArrayList<>();
        list.add(poiInfo);
        mapMarkerHelper.showPerimeterResults(list);
    }

    @Override
    public void onMarkerClicked(Marker marker) {
        mapMarkerHelper.selectViaMarker(marker);
    }

    @Override
    public void showCruiseView() {
        topBgController.applyBackground();
    }

    @Override
    public void showParkInfo(PoiParkInfo parkInfo) {
        cardController.postRefreshRecommendParkView();
    }

    @Override
    public void showParkPrePay(ParkPrePayInfo info) {
        mainView.openPrepayFragment(info);
    }

    @Override
    public void hideRecommendationParkView() {
        mainView.closeRecommendationParkView();
    }

    @Override
    public void showBottomBar() {
        // The base class shows the bar first, then the bottom controls are laid out around it.
        // Hiding only posts a pause of the recommended-park card.
        super.showBottomBar();
        updateBottomCardsLayout();
    }

    @Override
    public void hideBottomBar() {
        cardController.postPauseRecommendPark();
    }

    @Override
    public int getOverpassSwitchBtnVisibility() {
        return mainView.getOverpassSwitchBtnVisibility();
    }

    @Override
    public void setOverpassSwitchBtnVisible(int visibility) {
        mainView.setOverpassSwitchBtnVisible(visibility);
    }

    @Override
    public int getReverseDirectionBtnVisibility() {
        return mainView.getReverseDirectionBtnVisibility();
    }

    @Override
    public void setReverseDirectionBtnVisibility(int visibility) {
        mainView.setReverseDirectionBtnVisibility(visibility);
    }

    @Override
    public int getRouteSwitchBtnVisibility() {
        return mainView.getRouteSwitchBtnVisibility();
    }

    @Override
    public void setRouteSwitchBtnVisible(int visibility) {
        mainView.setRouteSwitchBtnVisible(visibility);
    }

    @Override
    public void setToolBtnStatus(boolean checked) {
        mainView.setMapOverviewBtnStatus(checked);
    }

    @Override
    public void switchToElevator() {
        presenter.onSwitchMapClicked(false);
    }

    @Override
    public void switchToUnderElevator() {
        presenter.onSwitchMapClicked(false);
    }

    @Override
    public void switchToMainRoad() {
        // switchToMainRoad passes 1 to the parallel switch, and switchToSecondRoad passes 2.
        getSceneMap().getNaviSceneController().parallelSwitch(1);
    }

    @Override
    public void switchToSecondRoad() {
        getSceneMap().getNaviSceneController().parallelSwitch(2);
    }

    @Override
    public void showRouteList() {
        openFragment("RouteListFragment", null);
    }

    @Override
    public void hideRouteList() {
        // Pops every page above this one by its tag, leaving the guidance on top.
        popBackViewToTag(getFragmentTag());
    }

    @Override
    public void showRouteLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideRouteLoading() {
        // The base class handles its part first, then the flag is cleared and the loading view is
        // hidden.
        super.hideRouteLoading();
        setLoadingVisible(false);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        if (visible) {
            showLoadingView();
        } else {
            hideLoading();
        }
    }

    @Override
    public void showLoadingView() {
        showLoading(getString(R.string.common_tip_loading));
    }

    @Override
    public boolean isNaviActive() {
        return NaviSceneManager.getInstance().isNaviActive();
    }

    @Override
    public void handleBundle(Bundle bundle) {
        onNewBundleReceived(bundle);
    }

    @Override
    public void setTollState(int tollState, boolean isMustPass) {
        // The toll card shows when the toll state is nonzero or the toll must be passed. For
        // example, state 0 with isMustPass true still shows it.
        cardController.getTollPayView().setVisibility(tollState != 0 || isMustPass ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMapScale(int mapScale) {
        mapView.setScaleLevel(mapScale, new AnimationParam(200));
    }

    @Override
    public void showToast(String text) {
        super.showToast(text);
    }

    @Override
    public void saveSearchDistrictAndCoordinate(int type, DistrictInfo districtInfo, GeoCoordinate coordinate,
            ArrayList<ArrayList<GeoCoordinate>> boundaries) {
        mainView.saveSearchDistrictAndCoordinate(type, districtInfo, coordinate, boundaries);
    }

    @Override
    public void showSmallLocator() {
        mainView.setSmallLocator();
    }

    @Override
    public void showSwitchToOnlineNavi() {
        presenter.refreshCurrentRoute();
    }

    @Override
    public void stopNavi(boolean autostop) {
        TLog.i(TAG, "stopNavi autostop " + autostop);
        // autostop is only logged. Both cases leave navigation the same way as the exit button,
        // without voice.
        onExitNaviClick(false);
    }

    @Override
    public void showArriveCountDown() {
        // The arrival shows the summary and its back again, which a shown park list had hidden.
        setNaviSummaryHidden(false);
        // The arrival timer is owned by the countdown controller and is cancelled in
        // onDestroyView.
        countDownController.arriveTimer.start();
    }

    @Override
    public void hideNavView() {
        setGuidePanelVisible(false);
    }

    // ---- asked by the guidance handlers ----

    @Override
    public void addMarker(Marker marker) {
        // A marker added by the guidance handlers becomes the focused item.
        setFocusItem(marker);
    }

    @Override
    public void clearRouteOverlays() {
        mapMarkerHelper.hideMarkerLayers();
    }

    @Override
    public void enterIndoorMode() {
        // Entering and leaving indoor mode schedule the same refresh, and the indoor controller
        // works out the state again each time.
        indoorController.scheduleRefreshIndoorState();
    }

    @Override
    public void exitIndoorMode() {
        indoorController.scheduleRefreshIndoorState();
    }

    @Override
    public void refreshIndoorFloorView() {
        indoorController.refreshIndoorPanel();
    }

    @Override
    public void hideCommutePanel() {
        hideGuidePanel();
    }

    @Override
    public void hideEnlargedMap() {
        cardController.getEnlargeWithProgressView().hideEnlarge();
        setEnlargeShowing(false);
    }

    @Override
    public boolean isEnlargeMapShowing() {
        return enlargeShowing;
    }

    @Override
    public boolean isJunctionMapEnabled() {
        return !isGuideCovered();
    }

    @Override
    public boolean isRoadSearchShowing() {
        // True when the presenter's map view helper holds something. Before initView it is false.
        return presenter != null && !presenter.getMapViewHelper().isEmpty();
    }

    @Override
    public boolean isSubPageShowing() {
        return isGuideCovered();
    }

    @Override
    public void showPrePayCard(ParkPrePayInfo prePayInfo) {
        // The card is filled with the info before it is shown.
        cardController.getNaviPrepayCardView().refreshUI(prePayInfo);
        cardController.getNaviPrepayCardView().show();
    }

    @Override
    public void hidePrePayCard() {
        cardController.getNaviPrepayCardView().hide();
    }

    @Override
    public void showRecommendPark(SpEnhanceInfo spEnhanceInfo) {
        cardController.postRefreshRecommendParkView();
    }

    @Override
    public void hideRecommendationPanel() {
        cardController.getRecommendRoadView().hide();
    }

    @Override
    public void hideRouteUpdateTips() {
        hideTips();
    }

    @Override
    public void showSpecialEnhanceTip() {
        cardController.getSpEnhanceView().show();
    }

    @Override
    public void hideSpecialEnhanceTip() {
        cardController.getSpEnhanceView().hide();
    }

    @Override
    public void showSwitchAutoCard() {
        cardController.getNeSwitchAutoCardView().show();
    }

    @Override
    public void hideSwitchAutoCard() {
        cardController.getNeSwitchAutoCardView().hide();
    }

    @Override
    public void showNaviRoute(ResourceVisitor resourceVisitor) {
        // A navigation route shows the route and refreshes the guide views. A commute route only
        // shows the route.
        setRouteVisible(true);
        refreshGuideInfo();
    }

    @Override
    public void showCommuteRoute(ResourceVisitor resourceVisitor) {
        setRouteVisible(true);
    }

    @Override
    public void onNaviStopped(ResourceVisitor resourceVisitor) {
        setRouteVisible(false);
    }

    @Override
    public void onCommuteStopped(ResourceVisitor resourceVisitor) {
        setRouteVisible(false);
    }

    @Override
    public void onGuidanceActionMsg(String msg) {
        // A null message hides the explain tips card. Any other text is shown as a toast.
        if (msg == null) {
            hideTips();
        } else {
            showTips(msg);
        }
    }

    @Override
    public void onRouteUpdateSuccess() {
        hideRouteLoading();
    }

    @Override
    public void refreshAfterReplan() {
        refreshGuideInfo();
    }

    /**
     * Called from the presenter's timer thread.
     */
    @Override
    public void refreshNaviPanel() {
        if (presenter != null) {
            // The panel refresh is posted to the UI thread, since views may only be touched there.
            // With no presenter, nothing happens.
            presenter.getUiHandler().postToUIThread(this::refreshGuidePanel);
        }
    }

    @Override
    public void refreshParkView() {
        cardController.postRefreshRecommendParkView();
    }

    @Override
    public void refreshRouteInfo() {
        cardController.postRefreshAllCards();
    }

    @Override
    public void refreshRouteInfoPanel() {
        cardController.postRefreshGuideThenView();
    }

    @Override
    public void refreshRouteLines() {
        refreshMapView();
    }

    @Override
    public void removeViaPoint(String poiId) {
        // Looks up the marker by POI id in the via-point layer. An unknown id leaves the layer as
        // it was.
        Marker marker = OverlayLayerManager.findMarkerByPoiId(poiId, mapMarkerHelper.getViaPointLayer());
        if (marker != null) {
            mapMarkerHelper.getViaPointLayer().removeMarker(marker);
        }
    }

    @Override
    public void resetGuideState() {
        refreshGuideInfo();
    }

    @Override
    public void resetMainView() {
        resetMapState();
    }

    @Override
    public void resetMarkers() {
        mapMarkerHelper.clearSearchMarkerLayers();
    }

    @Override
    public void resetTrafficView() {
        hideTrafficBar();
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            showBottomBar();
        } else {
            hideBottomBar();
        }
    }

    @Override
    public void setLaneInfoVisible(boolean visible) {
        if (visible) {
            cardController.getLaneLineView().show();
        } else {
            cardController.getLaneLineView().hide();
        }
    }

    @Override
    public void setMainRoute(String routeId) {
        mainView.setSelectedRouteId(routeId);
    }

    @Override
    public void setRoutePlanning(boolean planning) {
        setLoadingVisible(planning);
    }

    @Override
    public void setRouteProgress(int totalDistance, int passedDistance) {
        cardController.getEtaView().roadConditionView.setProgress(totalDistance, passedDistance);
    }

    @Override
    public void setViewMode(int yawStatus) {
        cardController.getYawView().updateYawStatus(yawStatus);
    }

    @Override
    public void showRoadName() {
        mainView.showCurrentRoadNameView();
    }

    @Override
    public void updateMessagePanel() {
        cardController.postRefreshSideCards();
    }

    // ---- RouteView ----

    @Override
    public void showTempRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> passPois,
            CalculateRouteExtraBean naviExtraBean) {
        // A temporary route is handled exactly like a normal one.
        showRouteCalculateSuccess(start, end, passPois, naviExtraBean);
    }

    @Override
    public void onGlobalCalculateRouteBegin() {
        mainView.onGlobalCalculateRouteBegin();
    }

    @Override
    public void showRouteCalculateSuccess(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> passPointInfos,
            CalculateRouteExtraBean naviExtraBean) {
        // The end point becomes the destination, then the loading view is hidden.
        currentPoi = end;
        hideRouteLoading();
    }

    @Override
    public void showRouteCalculateFail(int errCode, String errMsg) {
        // The loading view is hidden before the error text is toasted. errCode is not read.
        hideRouteLoading();
        showToast(errMsg);
    }

    @Override
    public void showRouteCalculateCancel() {
        hideRouteLoading();
    }

    @Override
    public void showAddViaPointSuccess(CommonPoiInfo addedPoint, List<CommonPoiInfo> allPointsIncludingNewOne) {
        // Adding or removing via points resets the presenter's POI collection each time.
        presenter.resetPoiCollection();
    }

    @Override
    public void showRemoveViaPointSuccess(CommonPoiInfo removedPoint, List<CommonPoiInfo> remainingPointsIncludingNewOne) {
        presenter.resetPoiCollection();
    }

    @Override
    public void showAddViaPointsSuccess(List<CommonPoiInfo> addedPoints, List<CommonPoiInfo> allPointsIncludingNewOne) {
        presenter.resetPoiCollection();
    }
}
