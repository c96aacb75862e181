/*
 * Holds the navigation page's card and guidance views and decides when each one refreshes, pauses
 * or shows. The init methods look up views by id in a given container, wire them to the host
 * fragment, store them in public fields and return them, and the getters hand those fields back.
 * The post methods queue work on the fragment's UI handler. The private methods that run there act
 * on the views the fragment returns rather than on this controller's fields, and they allow a
 * resume only when the fragment's state permits it: cards not suspended, not indoor, view ready,
 * and the overlay card in place. Some init steps read fields set by earlier ones, so the order of
 * init calls matters.
 */
package navi.guide;

import android.view.View;
import android.view.ViewGroup;

import app.mapview.MapState;

import com.tencent.navibiz.R;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.miniapp.NaviEndingMiniAppView;
import com.tencent.navibiz.miniapp.NaviMiniAppView;
import com.tencent.navibiz.navi.AllSpeedView;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navibiz.navi.LaneLevelGuideTipsView;
import com.tencent.navibiz.navi.MonitorTipsView;
import com.tencent.navibiz.navi.NaviExplainTipsView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.NaviNoaRecommendRouteView;
import com.tencent.navibiz.navi.NeSwitchAutoCardView;
import com.tencent.navibiz.navi.SmallMapNoaInfoView;
import com.tencent.navibiz.navi.enlarge.EnlargeWithProgressView;
import com.tencent.navibiz.navi.eta.EtaView;
import com.tencent.navibiz.navi.guide.GuideThenView;
import com.tencent.navibiz.navi.guide.GuideView;
import com.tencent.navibiz.navi.guide.GuideViewIndoor;
import com.tencent.navibiz.navi.guide.MultiGuideView;
import com.tencent.navibiz.navi.guide.SpEnhanceView;
import com.tencent.navibiz.navi.highway.HighwayView;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.navi.recommendation.park.NaviSummaryAndParkingRecView;
import com.tencent.navibiz.navi.recommendation.park.RecommendParkListCardView;
import com.tencent.navibiz.navi.recommendation.park.UploadParkInfoCardView;
import com.tencent.navibiz.navi.recommendation.scenic.AlongScenicRecommendCardView;
import com.tencent.navibiz.navi.recommendroad.RecommendRoadView;
import com.tencent.navibiz.navi.toll.TollPayView;
import com.tencent.navibiz.navi.yaw.YawView;
import com.tencent.navibiz.park.prepay.view.NaviPrepayCardView;
import com.tencent.navibiz.userfeedback.UserFeedbackRecordView;
import com.tencent.navicommon.log.TLog;

import app.park.ParkActionListener;

import app.device3.ScreenAdapter2;

import app.accessibility.AccessibilityHelper;

/**
 * 导航视图控制器，负责导航的 View、控制逻辑
 */
public class NaviCardController {

    /**
     * The host fragment. It supplies the UI handler that every post method uses, the main view,
     * and the view getters and state checks that the private methods read. It is set once in the
     * constructor and never replaced.
     */
    public final NaviGuideFragment naviGuideFragment;

    // 推荐路线
    public RecommendRoadView recommendRoadView;
    // 推荐路线阴影容器
    public ViewGroup sflRecommendRoadView;
    // 推荐路线（多窗口模式）
    public RecommendRoadView recommendRoadViewSmall;
    // 推荐路线阴影容器（多窗口模式）
    public ViewGroup sflRecommendRoadViewSmall;
    // 阴影容器
    public ViewGroup sflUserFbRecordContainer;
    public EtaView etaView;
    public EtaView etaViewWithEnlarge;
    // 无路况卡片
    public EtaView etaNoConditionView;
    public EnlargeWithProgressView enlargeView;
    // 小地图容器
    public View smallMapViewContainer;
    public AllSpeedView allSpeedView;
    public NaviNoaRecommendRouteView noaRecommendRouteView;
    public SmallMapNoaInfoView smallMapNoaInfoView;
    public NaviSummaryAndParkingRecView naviSummaryAndParkingRecView;
    public RecommendParkListCardView recommendParkListCardView;
    // 上报停车位信息卡片
    public UploadParkInfoCardView uploadParkInfoCardView;
    // 用户反馈卡片
    public UserFeedbackRecordView userFeedbackRecordView;
    public NeSwitchAutoCardView neSwitchAutoCardView;
    public NaviExplainTipsView naviExplainTipsView;

    public NaviMiniAppView naviMiniAppView;
    public NaviEndingMiniAppView naviEndingMiniAppView;
    // 偏航信息
    public YawView yawView;
    // 导航车道级指引
    public LaneLevelGuideTipsView laneLevelGuideTipsView;
    // Monitor提示区域
    public MonitorTipsView monitorTipsView1;
    public MonitorTipsView monitorTipsView2;

    public ViewGroup cameraContainer;
    public ViewGroup rootContainer;
    // 转向图容器
    public ViewGroup guideRootContainer;
    // 转向图顶部容器
    public ViewGroup guideTopContainer;
    // 转向图底部容器
    public ViewGroup guideBottomContainer;
    public GuideView guideView;
    public MultiGuideView multiGuideView;
    public GuideThenView guideThenView;
    // 室内转向图
    public GuideViewIndoor indoorGuideView;
    // 车位转向图
    public SpEnhanceView spEnhanceView;
    // 转向图容器
    public View guideContainer;
    // 转向图容器阴影
    public View sflGuideContainer;
    public View topBgView;
    public View topBottomBgView;
    public NaviPrepayCardView naviPrepayCardView;
    // 车道级导航车道线视图
    public LaneLineView laneLineView;
    // 服务区信息view
    public HighwayView highwayView;
    // 服务区信息view阴影容器
    public ViewGroup sflHighWayView;
    public TollPayView tollPayView;
    // 沿途风景推荐
    public AlongScenicRecommendCardView alongScenicRecommendCardView;

    /**
     * Stores only the host. Every view field stays null until its own init method runs.
     */
    public NaviCardController(NaviGuideFragment naviGuideFragment) {
        this.naviGuideFragment = naviGuideFragment;
    }

    public EtaView getEtaViewWithEnlarge() {
        return etaViewWithEnlarge;
    }

    public NaviMiniAppView getNaviMiniAppView() {
        return naviMiniAppView;
    }

    public View getGuideContainer() {
        return guideContainer;
    }

    public MonitorTipsView getMonitorTipsView1() {
        return monitorTipsView1;
    }

    public ViewGroup getGuideBottomContainer() {
        return guideBottomContainer;
    }

    public MonitorTipsView getMonitorTipsView2() {
        return monitorTipsView2;
    }

    public View getSflGuideContainer() {
        return sflGuideContainer;
    }

    public MultiGuideView getMultiGuideView() {
        return multiGuideView;
    }

    public GuideThenView getGuideThenView() {
        return guideThenView;
    }

    public NaviExplainTipsView getNaviExplainTipsView() {
        return naviExplainTipsView;
    }

    public LaneLevelGuideTipsView getLaneLevelGuideTipsView() {
        return laneLevelGuideTipsView;
    }

    public NaviPrepayCardView getNaviPrepayCardView() {
        return naviPrepayCardView;
    }

    public ViewGroup getGuideTopContainer() {
        return guideTopContainer;
    }

    public NaviSummaryAndParkingRecView getNaviSummaryAndParkingRecView() {
        return naviSummaryAndParkingRecView;
    }

    public AllSpeedView getAllSpeedView() {
        return allSpeedView;
    }

    public View getTopBgView() {
        return topBgView;
    }

    public View getTopBottomBgView() {
        return topBottomBgView;
    }

    public NeSwitchAutoCardView getNeSwitchAutoCardView() {
        return neSwitchAutoCardView;
    }

    public AlongScenicRecommendCardView getAlongScenicRecommendCardView() {
        return alongScenicRecommendCardView;
    }

    public GuideView getGuideView() {
        return guideView;
    }

    public SmallMapNoaInfoView getSmallMapNoaInfoView() {
        return smallMapNoaInfoView;
    }

    /**
     * Reads the fragment's main view at call time and gives it to the speed view as its parent, so
     * call this only once the main view exists.
     */
    public AllSpeedView initAllSpeedView(View container) {
        allSpeedView = container.findViewById(R.id.all_speed_view);
        allSpeedView.setParentView(naviGuideFragment.getMainView());
        return allSpeedView;
    }

    public ViewGroup getGuideRootContainer() {
        return guideRootContainer;
    }

    public NaviNoaRecommendRouteView getNoaRecommendRouteView() {
        return noaRecommendRouteView;
    }

    /**
     * The Runnable is adapted with a method reference, so a scenic card click just runs the
     * callback. The card is also set to hide by priority container and gets its shadow view from
     * the same container.
     */
    public AlongScenicRecommendCardView initAlongScenicRecommendCardView(View container, Runnable callback) {
        alongScenicRecommendCardView = container.findViewById(R.id.along_scenic_recommend_card_view);
        alongScenicRecommendCardView.setHideByPriorityContainer(true);
        alongScenicRecommendCardView.setShadowView(container.findViewById(R.id.sfl_along_scenic_recommend_card_view));
        alongScenicRecommendCardView.setOnScenicCardClickListener(callback::run);
        return alongScenicRecommendCardView;
    }

    public GuideViewIndoor getIndoorGuideView() {
        return indoorGuideView;
    }

    /**
     * Can be called from any thread. The show and anim flags are captured in the lambda and
     * applied later on the UI thread by updateNoaInfoView.
     */
    public void postNoaInfoVisibility(boolean show, boolean anim) {
        naviGuideFragment.uiHandler.postToUIThread(() -> updateNoaInfoView(show, anim));
    }

    // 主线程执行
    private void updateNoaInfoView(boolean show, boolean anim) {
        // Uses the fragment's small-map NOA view and container, not the fields of this controller.
        // To show, it makes the info view visible and then allows it to show, reveals the
        // container, and last opens the main view's small map with the given animation flag. To
        // hide, it runs in reverse and closes the small map first. A missing view is logged and
        // skipped, so the remaining steps still run.
        SmallMapNoaInfoView noaInfoViewHost = naviGuideFragment.getSmallMapNoaInfoView();
        View smallMapViewContainerHost = naviGuideFragment.getSmallMapViewContainer();
        if (show) {
            if (noaInfoViewHost != null) {
                noaInfoViewHost.show();
                noaInfoViewHost.setCanShow(true);
            } else {
                TLog.w("NaviCardController", "onNoaInfoViewCanShow noaInfoViewHost is null");
            }
            if (smallMapViewContainerHost != null) {
                smallMapViewContainerHost.setVisibility(View.VISIBLE);
            } else {
                TLog.w("NaviCardController", "onNoaInfoViewCanShow smallMapViewContainerHost is null");
            }
            if (naviGuideFragment.getMainView() != null) {
                naviGuideFragment.getMainView().showNaviSmallMapView(anim);
            }
        } else {
            if (naviGuideFragment.getMainView() != null) {
                naviGuideFragment.getMainView().hideSmallMapView();
            }
            if (noaInfoViewHost != null) {
                noaInfoViewHost.setCanShow(false);
                noaInfoViewHost.hide();
            } else {
                TLog.w("NaviCardController", "onNoaInfoViewCanShow noaInfoViewHost is null");
            }
            if (smallMapViewContainerHost != null) {
                smallMapViewContainerHost.setVisibility(View.GONE);
            } else {
                TLog.w("NaviCardController", "onNoaInfoViewCanShow smallMapViewContainerHost is null");
            }
        }
    }

    public EnlargeWithProgressView initEnlargeView(View container) {
        enlargeView = container.findViewById(R.id.enlarge_view);
        // The enlarge view is given the fragment as its navi view. pauseEnlargeAndEta and
        // resumeEnlargeView later reach it through the fragment.
        enlargeView.setNaviView(naviGuideFragment);
        return enlargeView;
    }

    public void postHideRecommendParkBtn() {
        // Queues hideRecommendParkBtnView. That method only resets the recommendation data when
        // the card is showing at run time.
        naviGuideFragment.uiHandler.postToUIThread(this::hideRecommendParkBtnView);
    }

    public void postRefreshAllCards() {
        naviGuideFragment.uiHandler.postToUIThread(this::refreshAllCards);
    }

    /**
     * Sets up three ETA cards. They share the fragment as navi view and each gets a different type
     * value. The main card keeps its road-condition view and the no-condition card hides it. The
     * card shown with the enlarged view starts not allowed to show, hides its road-condition view
     * and its line, and then applies its text color.
     */
    public void initEtaViews(View container) {
        etaView = container.findViewById(R.id.eta_view);
        etaView.setEtaType(0);
        etaNoConditionView = container.findViewById(R.id.eta_no_condition_view);
        etaNoConditionView.setEtaType(2);
        etaView.setNaviView(naviGuideFragment);
        etaNoConditionView.setNaviView(naviGuideFragment);
        etaNoConditionView.setHideRoadConditionView(true);

        etaViewWithEnlarge = container.findViewById(R.id.eta_view_with_enlarge);
        etaViewWithEnlarge.setEtaType(1);
        etaViewWithEnlarge.setNaviView(naviGuideFragment);
        etaViewWithEnlarge.setShouldShow(false);
        etaViewWithEnlarge.setHideRoadConditionView(true);
        etaViewWithEnlarge.hideLine();
        etaViewWithEnlarge.applyTextColor();
    }

    public void postHideUploadParkInfoNotice() {
        naviGuideFragment.uiHandler.postToUIThread(this::hideUploadParkInfoNotice);
    }

    public void postPauseRouteCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseRouteCard);
    }

    public HighwayView getHighwayView() {
        return highwayView;
    }

    public void postPauseAlongScenicCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseAlongScenicCard);
    }

    /**
     * Only looks up the guide containers and background views. It must run before
     * initMultiGuideViews, which hands topBottomBgView to both guide views and would pass null
     * otherwise.
     */
    public void initGuideViews(View container) {
        guideRootContainer = container.findViewById(R.id.cl_guide);
        cameraContainer = container.findViewById(R.id.camera_container);
        guideTopContainer = container.findViewById(R.id.cl_guide_top);
        topBgView = container.findViewById(R.id.v_top_bg);
        topBottomBgView = container.findViewById(R.id.v_top_bottom_bg);
        guideBottomContainer = container.findViewById(R.id.cl_guide_bottom);
        guideContainer = container.findViewById(R.id.cl_guide_container);
        sflGuideContainer = container.findViewById(R.id.sfl_guide_container);
    }

    public void postSetGuideIndoorAnimEnabled(boolean isAnimEnabled) {
        // Unlike the other post methods, this one checks the fragment's handler first. When the
        // handler is null it logs an error and drops the request instead of queuing it.
        if (naviGuideFragment.uiHandler == null) {
            TLog.e("NaviCardController", "mHandler is null");
            return;
        }
        naviGuideFragment.uiHandler.postToUIThread(() -> setGuideIndoorAnimEnabled(isAnimEnabled));
    }

    public void postPauseEnlargeAndEta() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseEnlargeAndEta);
    }

    public LaneLevelGuideTipsView initLaneLevelGuideTipsView(View container) {
        laneLevelGuideTipsView = container.findViewById(R.id.lane_level_guide_tips);
        return laneLevelGuideTipsView;
    }

    public void postRefreshGuideThenView() {
        naviGuideFragment.uiHandler.postToUIThread(this::refreshGuideThenView);
    }

    public void postPauseEnlargeView() {
        // Delegates to postSetEnlargePaused(false). On the UI thread this clears the guide-then
        // view's enlarge-pause flag, pauses its refresh, and re-checks the switch-auto and
        // along-scenic cards.
        postSetEnlargePaused(false);
    }

    public GuideThenView initGuideThenView(View view) {
        guideThenView = view.findViewById(R.id.gtv);
        guideThenView.setNaviView(naviGuideFragment);
        return guideThenView;
    }

    public void postSetEnlargePaused(boolean isPaused) {
        // isPaused is captured now and applied on the UI thread by setEnlargePausedAndRefresh.
        naviGuideFragment.uiHandler.postToUIThread(() -> setEnlargePausedAndRefresh(isPaused));
    }

    public GuideViewIndoor initIndoorGuideView(View container) {
        // The indoor guide view starts paused. It only refreshes after resumeIndoorGuide runs
        // through the fragment.
        indoorGuideView = container.findViewById(R.id.indoor_gv);
        indoorGuideView.setNaviView(naviGuideFragment);
        indoorGuideView.pauseRefresh();
        return indoorGuideView;
    }

    public void postRefreshRecommendParkView() {
        naviGuideFragment.uiHandler.postToUIThread(this::refreshRecommendParkView);
    }

    /**
     * Both guide views receive the top-bottom background that initGuideViews looked up. Only the
     * multi view also gets the fragment as its guide host.
     */
    public void initMultiGuideViews(View container) {
        multiGuideView = container.findViewById(R.id.mgv);
        multiGuideView.setNaviView(naviGuideFragment);
        multiGuideView.setGuideTopBottomV(topBottomBgView);
        multiGuideView.setGuideHost(naviGuideFragment);

        guideView = container.findViewById(R.id.gv);
        guideView.setNaviView(naviGuideFragment);
        guideView.setGuideTopBottomV(topBottomBgView);
    }

    public void postRefreshSideCards() {
        naviGuideFragment.uiHandler.postToUIThread(this::refreshSideCards);
    }

    public void postPauseGuideRefresh() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseGuideRefresh);
    }

    public HighwayView initHighwayView(View container, View.OnClickListener listener) {
        // The shadow container is looked up first and handed to the highway view.
        // updateHighwayVisibility later toggles that same container based on the view's showing
        // and hiding state.
        sflHighWayView = container.findViewById(R.id.sfl_high_way_view);
        highwayView = container.findViewById(R.id.high_way_view);
        highwayView.setOnClickListener(listener);
        highwayView.setSflViewGroup(sflHighWayView);
        AccessibilityHelper.addAccessibility(highwayView, "查看全程服务区;查看服务区");
        return highwayView;
    }

    public void postPauseGuideThenView() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseGuideThenView);
    }

    public LaneLineView initLaneLineView(View container) {
        laneLineView = container.findViewById(R.id.lane_line_view);
        laneLineView.setNaviView(naviGuideFragment);
        return laneLineView;
    }

    public void postPauseNoaGuide() {
        // The fragment's indoor-guide pause flag is set at once on the calling thread, and the
        // view itself is paused later on the UI thread. Fragment checks made in between therefore
        // already see the paused state.
        naviGuideFragment.setIndoorGuidePaused(true);
        naviGuideFragment.uiHandler.postToUIThread(this::pauseIndoorGuide);
    }

    public void initMiniAppViews(View container) {
        naviMiniAppView = container.findViewById(R.id.recommend_mini_app_view);
        naviEndingMiniAppView = container.findViewById(R.id.navi_ending_mini_app_view);
    }

    public void postPauseNoaCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseNoaCard);
    }

    public void initMonitorTipsViews(View container) {
        monitorTipsView1 = container.findViewById(R.id.monitor_tips_view1);
        monitorTipsView2 = container.findViewById(R.id.monitor_tips_view2);
        // Both monitor tip areas start hidden. Code elsewhere decides when to show them.
        monitorTipsView1.setVisibility(View.GONE);
        monitorTipsView2.setVisibility(View.GONE);
    }

    public void postPauseNoaRouteView() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseNoaRouteView);
    }

    public NaviExplainTipsView initExplainTipsView(View container) {
        naviExplainTipsView = container.findViewById(R.id.card_explain_tips);
        naviExplainTipsView.setShadowView(container.findViewById(R.id.sfl_explain_tips));
        return naviExplainTipsView;
    }

    public void postPauseRecommendPark() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseRecommendParkCard);
    }

    public NaviPrepayCardView initPrepayCardView(View container, NaviPrepayCardView.NaviPrepayCardViewListener listener) {
        naviPrepayCardView = container.findViewById(R.id.prepay_card_view);
        // Reads the main view at call time for the card's parent, so the main view must exist
        // before this runs.
        naviPrepayCardView.setParentView(naviGuideFragment.getMainView());
        naviPrepayCardView.setNaviPrepayCardViewListener(listener);
        return naviPrepayCardView;
    }

    public void postPauseIndoorAndMini() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseIndoorAndMini);
    }

    public void postPauseExtraCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::pauseExtraCard);
    }

    public NaviSummaryAndParkingRecView initNaviSummaryAndParkingRecView(View container, ParkActionListener listener) {
        naviSummaryAndParkingRecView = container.findViewById(R.id.recommend_park_view);
        // Reads the fragment's main view and UI handler at call time and binds both. It also binds
        // whatever the two park card fields hold, so initRecommendParkListCardView and
        // initUploadParkInfoCardView must run first; otherwise null is passed for those cards.
        naviSummaryAndParkingRecView.bindMainAndNaviView(naviGuideFragment.getMainView(), naviGuideFragment.uiHandler);
        naviSummaryAndParkingRecView.setRecommendParkViewListener(listener);
        naviSummaryAndParkingRecView.setNaviView(naviGuideFragment);
        // The recommended-parking and upload cards that it fills (found before it); they have no shadow container here.
        naviSummaryAndParkingRecView.bindRecParkListCard(recommendParkListCardView, null);
        naviSummaryAndParkingRecView.bindUploadParkInfoCard(uploadParkInfoCardView, null);
        return naviSummaryAndParkingRecView;
    }

    public NeSwitchAutoCardView initSwitchAutoCardView(View container) {
        neSwitchAutoCardView = container.findViewById(R.id.card_switch_auto_calc);
        neSwitchAutoCardView.setShadowView(container.findViewById(R.id.sfl_switch_auto));
        return neSwitchAutoCardView;
    }

    public RecommendParkListCardView getRecommendParkListCardView() {
        return recommendParkListCardView;
    }

    public SmallMapNoaInfoView initSmallMapNoaInfoView(View container) {
        smallMapNoaInfoView = container.findViewById(R.id.small_map_noa_info_view);
        return smallMapNoaInfoView;
    }

    public RecommendRoadView getRecommendRoadView() {
        return recommendRoadView;
    }

    public NaviNoaRecommendRouteView initNoaRecommendRouteView(View container,
                                                               NaviNoaRecommendRouteView.RouteSelectionListener routeSelectionListener) {
        noaRecommendRouteView = container.findViewById(R.id.hd_recommend_route_view);
        noaRecommendRouteView.setOnRouteSelectedListener(routeSelectionListener);

        return noaRecommendRouteView;
    }

    public void notifyUploadParkInfoPosition() {
        // Without a main view there is nothing to position, so it logs and returns. It also
        // returns early when the fragment has no summary view.
        if (naviGuideFragment.getMainView() == null) {
            TLog.d("NaviCardController", "notify_log resetUploadParkInfoViewPosition mMainView is null");
            return;
        }
        NaviSummaryAndParkingRecView naviSummaryAndParkingRecViewHost = naviGuideFragment.getNaviSummaryAndParkingRecView();
        if (naviSummaryAndParkingRecViewHost == null) {
            TLog.w("NaviCardController", "notify_log resetUploadParkInfoViewPosition naviSummaryAndParkingRecViewHost is null");
            return;
        }
        boolean isShowRecommendParkPage = naviSummaryAndParkingRecViewHost.getIsShowRecommendParkPageView();
        int recommendPageHeight = naviSummaryAndParkingRecViewHost.getRecommendParkListPageHeight();
        int guideIconHeight = naviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.guide_card_width);
        int recommendPageWidth = naviGuideFragment.getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
        // The notice must keep clear of either the guide card width or, while the recommend-park
        // page is showing, the recommend page width. The page height is passed in both cases. For
        // example, with guide_card_width at 300px, skin_card_width_5 at 400px and a page height of
        // 500, a showing page gives (400, 500) and a hidden one gives (300, 500).
        int currentTobeAvoidWidth = guideIconHeight;
        if (isShowRecommendParkPage) {
            currentTobeAvoidWidth = recommendPageWidth;
        }
        TLog.d("NaviCardController", "notify_log resetUploadParkInfoViewPosition isShowRecommendParkPage=" + isShowRecommendParkPage
                + " recommendPageHeight=" + recommendPageHeight + " currentTobeAvoidWidth=" + currentTobeAvoidWidth);
        naviGuideFragment.getMainView().setUploadParkInfoNoticeViewPosition(currentTobeAvoidWidth, recommendPageHeight);
    }

    public RecommendParkListCardView initRecommendParkListCardView(View container) {
        recommendParkListCardView = container.findViewById(R.id.recommend_park_btn_view);
        return recommendParkListCardView;
    }

    public void postRefreshNoaState(boolean noaVisibilityChangedByOrientation) {
        // The flag reports whether NOA visibility changed because of orientation. When not indoor,
        // it lets refreshNoaState resume the enlarged view even in portrait.
        naviGuideFragment.uiHandler.postToUIThread(() -> refreshNoaState(noaVisibilityChangedByOrientation));
    }

    /**
     * Sets up two route cards that share one listener: the normal card and the small card for
     * multi-window mode. Each is tied to its own shadow container, which
     * syncRecommendRoadVisibility later keeps in step with its card.
     */
    public void initRecommendRoadViews(View container, RecommendRoadView.OnRouteSelectedListener listener) {
        sflRecommendRoadView = container.findViewById(R.id.sfl_recommend_road_view);
        recommendRoadView = container.findViewById(R.id.recommend_road_view);
        recommendRoadView.setOnRouteSelectedListener(listener);
        recommendRoadView.setSflViewGroup(sflRecommendRoadView);
        recommendRoadView.setInMultiWindowMode(false);

        sflRecommendRoadViewSmall = container.findViewById(R.id.sfl_recommend_road_view_small);
        recommendRoadViewSmall = container.findViewById(R.id.recommend_road_view_small);
        recommendRoadViewSmall.setOnRouteSelectedListener(listener);
        recommendRoadViewSmall.setSflViewGroup(sflRecommendRoadViewSmall);
        recommendRoadViewSmall.setInMultiWindowMode(true);
    }

    public void postResumeRouteCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeRouteCard);
    }

    public ViewGroup initRootContainer(View container) {
        rootContainer = container.findViewById(R.id.root);
        return rootContainer;
    }

    public void postResumeAlongScenicCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeAlongScenicCard);
    }

    public ViewGroup initUserFbRecordContainer(View container) {
        sflUserFbRecordContainer = container.findViewById(R.id.sfl_user_fb_record);
        return sflUserFbRecordContainer;
    }

    public void postResumeEnlargeView() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeEnlargeView);
    }

    public View initSmallMapViewContainer(View container) {
        smallMapViewContainer = container.findViewById(R.id.small_map_view_container);
        return smallMapViewContainer;
    }

    public void postResumeEnlargeIndoor() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeEnlargeIndoor);
    }

    public SpEnhanceView initSpEnhanceView(View container) {
        spEnhanceView = container.findViewById(R.id.gv_park);
        spEnhanceView.setNaviView(naviGuideFragment);
        return spEnhanceView;
    }

    public void postResumeGuideViews() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeGuideViews);
    }

    public TollPayView initTollPayView(View container) {
        tollPayView = container.findViewById(R.id.toll_pay_view);
        tollPayView.setNaviView(naviGuideFragment);
        return tollPayView;
    }

    public void postResumeIndoorGuide() {
        // The fragment's indoor-guide pause flag is cleared at once, before the view resumes on
        // the UI thread. This mirrors postPauseNoaGuide.
        naviGuideFragment.setIndoorGuidePaused(false);
        naviGuideFragment.uiHandler.postToUIThread(this::resumeIndoorGuide);
    }

    public UploadParkInfoCardView initUploadParkInfoCardView(View container) {
        uploadParkInfoCardView = container.findViewById(R.id.upload_park_info_card_view);
        return uploadParkInfoCardView;
    }

    public void postResumeNoaCard() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeNoaCard);
    }

    public UserFeedbackRecordView initUserFeedbackRecordView(View container) {
        userFeedbackRecordView = container.findViewById(R.id.user_fb_record_card_view);
        // Reads the main view and UI handler at call time and attaches both, so the fragment must
        // already have them.
        userFeedbackRecordView.attach(naviGuideFragment.getMainView(), naviGuideFragment.uiHandler);
        userFeedbackRecordView.setNaviView(naviGuideFragment);
        return userFeedbackRecordView;
    }

    public void postResumeRecommendPark() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeRecommendParkCard);
    }

    public YawView initYawView(View container) {
        yawView = container.findViewById(R.id.yaw_view);
        return yawView;
    }

    public void postResumeIndoorAndMini() {
        naviGuideFragment.uiHandler.postToUIThread(this::resumeIndoorAndMini);
    }

    public ViewGroup getCameraContainer() {
        return cameraContainer;
    }

    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    public void checkAlongScenicShouldShow() {
        // Does nothing when the fragment has no along-scenic card. Otherwise the space check
        // chooses between posting refreshAlongScenicCard, which also resumes the card, and posting
        // a pause. Both branches post, so this can be called from any thread.
        if (naviGuideFragment.getAlongScenicRecommendCardView() == null) {
            return;
        }
        boolean enoughSpace = hasEnoughSpaceForAlongScenic();
        TLog.d("NaviCardController", "checkAlongScenicRecommendCardShouldShow enoughSpace=" +
                enoughSpace);
        if (enoughSpace) {
            naviGuideFragment.uiHandler.postToUIThread(this::refreshAlongScenicCard);
        } else {
            postPauseAlongScenicCard();
        }
    }

    public void setNaviSummaryHidden(boolean hidden) {
        // Forwards the request only while the fragment's view is ready. Otherwise the request is
        // dropped, not queued.
        if (naviGuideFragment.isViewReady()) {
            naviGuideFragment.setNaviSummaryHidden(hidden);
        }
    }

    public void refreshCardsAfterRoute() {
        // Runs after a route update. It first re-evaluates the guide tips card. It re-evaluates
        // the recommend-park card only when the summary view already has results, and last it
        // re-checks the along-scenic card.
        updateGuideCardState();
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null
                && naviGuideFragment.getNaviSummaryAndParkingRecView().hasRecommendResults()) {
            updateRecommendParkVisibility();
        }
        checkAlongScenicShouldShow();
    }

    public void postApplyRecommendParkShown() {
        // Whether the recommend card is showing is read now on the calling thread and captured in
        // the lambda. applyRecommendParkShown therefore acts on the state at post time, not at run
        // time.
        NaviSummaryAndParkingRecView naviSummaryAndParkingRecViewHost = naviGuideFragment.getNaviSummaryAndParkingRecView();
        boolean isShown = naviSummaryAndParkingRecViewHost != null && naviSummaryAndParkingRecViewHost.isRecCardShowing();
        naviGuideFragment.uiHandler.postToUIThread(() -> applyRecommendParkShown(isShown));
    }

    public void postShowUploadParkNotice(BelmeRixNoticeView.UploadParkInfoListener uploadParkInfoListener) {
        // The listener may be null. showUploadParkNotice then skips the notice view but still
        // schedules the upload card and repositions it.
        naviGuideFragment.uiHandler.postToUIThread(() -> showUploadParkNotice(uploadParkInfoListener));
    }

    public ViewGroup getSflUserFbRecordContainer() {
        return sflUserFbRecordContainer;
    }

    // 不应该直接调用，应该用postRefreshRecommendParkView
    private void refreshRecommendParkView() {
        // Shows the fragment's summary-and-parking view. Nothing happens when the fragment has
        // none.
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().showView();
        }
    }

    private void pauseRecommendParkCard() {
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().pauseRefresh();
        }
    }

    private void resumeRecommendParkCard() {
        // A resume is refused while the fragment reports cards suspended. The matching pause has
        // no such gate.
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null && !naviGuideFragment.isCardsSuspended()) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().resumeRefresh();
        }
    }

    private void refreshSideCards() {
        // Shows the primary and secondary side cards independently, so one missing card does not
        // stop the other.
        if (naviGuideFragment.getPrimarySideCard() != null) {
            naviGuideFragment.getPrimarySideCard().showView();
        }
        if (naviGuideFragment.getSecondarySideCard() != null) {
            naviGuideFragment.getSecondarySideCard().showView();
        }
    }

    private void pauseRouteCard() {
        // There is no null check, so the fragment's route card must exist when this runs. The same
        // holds for resumeRouteCard.
        naviGuideFragment.getRouteCard().pauseRefresh();
    }

    private void resumeRouteCard() {
        naviGuideFragment.getRouteCard().resumeRefresh();
    }

    private void pauseAlongScenicCard() {
        if (naviGuideFragment.getAlongScenicRecommendCardView() != null) {
            naviGuideFragment.getAlongScenicRecommendCardView().pauseRefresh();
        }
    }

    private void resumeAlongScenicCard() {
        if (naviGuideFragment.getAlongScenicRecommendCardView() != null) {
            naviGuideFragment.getAlongScenicRecommendCardView().resumeRefresh();
        }
    }

    private void pauseEnlargeAndEta() {
        // The enlarge-showing flag is cleared on the fragment first, even when the enlarge view is
        // missing or not ready. The view is paused and the fragment notified only when the view is
        // present and ready.
        naviGuideFragment.setEnlargeShowing(false);
        if (naviGuideFragment.getEnlargeView() != null && naviGuideFragment.isViewReady()) {
            naviGuideFragment.getEnlargeView().pauseRefresh();
            naviGuideFragment.onEnlargePaused();
        }
    }

    // 不应该直接调用，应该用postSetEnlargePaused
    private void setEnlargePausedAndRefresh(boolean isPaused) {
        // The enlarge-pause flag on the guide-then view is set to isPaused, but its refresh is
        // paused in both cases. The switch-auto and along-scenic cards are re-checked only when
        // the guide-then view exists.
        if (naviGuideFragment.getGuideThenView() != null) {
            naviGuideFragment.getGuideThenView().setPauseForShowEnlarge(isPaused);
            naviGuideFragment.getGuideThenView().pauseRefresh();
            checkToPauseResumeSwitchAutoCard();
            checkAlongScenicShouldShow();
        }
    }

    private void resumeEnlargeView() {
        // Several gates can stop the resume: the view not active, the enlarge view missing or not
        // ready, cards suspended, indoor mode, or an overlay card that is missing or currently
        // showing. Only when none applies is the enlarge view resumed and the fragment told.
        if (!naviGuideFragment.isViewActive()) {
            // 非前台状态
            return;
        }
        if (naviGuideFragment.getEnlargeView() != null && naviGuideFragment.isViewReady()) {
            if (naviGuideFragment.isCardsSuspended() || naviGuideFragment.isIndoor()) {
                return;
            }
            if (naviGuideFragment.getOverlayCard() == null || naviGuideFragment.getOverlayCard().isShowing()) {
                return;
            }
            naviGuideFragment.getEnlargeView().resumeRefresh();
            naviGuideFragment.onEnlargeResumed();
        }
    }

    // 不应该直接调用，应该用postSetGuideIndoorAnimEnabled
    private void setGuideIndoorAnimEnabled(boolean isAnimEnabled) {
        if (naviGuideFragment.getGuideThenView() != null) {
            naviGuideFragment.getGuideThenView().setIsExecAnimWhileShowGuideIndoor(isAnimEnabled);
        }
    }

    private void resumeEnlargeIndoor() {
        // Uses the same suspended, ready and guide-blocked gates as resumeGuideViews. If they
        // pass, it clears the enlarge-pause flag, re-enables the indoor animation, resumes the
        // guide-then view, and re-checks the cards whose space depends on it.
        if (naviGuideFragment.getGuideThenView() != null) {
            if (naviGuideFragment.isCardsSuspended()) {
                return;
            }
            if (!naviGuideFragment.isViewReady() || naviGuideFragment.isGuideRefreshBlocked()) {
                return;
            }
            naviGuideFragment.getGuideThenView().setPauseForShowEnlarge(false);
            naviGuideFragment.getGuideThenView().setIsExecAnimWhileShowGuideIndoor(true);
            naviGuideFragment.getGuideThenView().resumeRefresh();
            checkToPauseResumeSwitchAutoCard();
            checkAlongScenicShouldShow();
        }
    }

    private void pauseGuideRefresh() {
        // Pauses the single and multi guide views independently. The indoor state is only logged
        // for tracing and does not change what gets paused.
        TLog.d("NaviCardController", "pauseRefreshGuideView isIndoor = " + naviGuideFragment.isIndoor());
        if (naviGuideFragment.getGuideView() != null) {
            naviGuideFragment.getGuideView().pauseRefresh();
        }
        if (naviGuideFragment.getMultiGuideView() != null) {
            naviGuideFragment.getMultiGuideView().pauseRefresh();
        }
    }

    private void resumeGuideViews() {
        TLog.d("NaviCardController", "resumeRefreshGuideView isIndoor = " + naviGuideFragment.isIndoor());
        // The single guide view must exist, cards must not be suspended, and the view must be
        // ready and not blocked. The multi guide view then resumes if present. The guide-then view
        // is told the single view's actual pause state after the resume, so it follows that view
        // even if resumeRefresh left it paused.
        if (naviGuideFragment.getGuideView() != null) {
            if (naviGuideFragment.isCardsSuspended()) {
                return;
            }
            if (!naviGuideFragment.isViewReady() || naviGuideFragment.isGuideRefreshBlocked()) {
                return;
            }
            naviGuideFragment.getGuideView().resumeRefresh();
            if (naviGuideFragment.getMultiGuideView() != null) {
                naviGuideFragment.getMultiGuideView().resumeRefresh();
            } else {
                TLog.w("NaviCardController", "resumeRefreshGuideView multiGuideViewHost is null");
            }
            if (naviGuideFragment.getGuideThenView() != null) {
                boolean isPause = naviGuideFragment.getGuideView().isRefreshPaused();
                naviGuideFragment.getGuideThenView().onPauseStateChanged(isPause);
            } else {
                TLog.w("NaviCardController", "resumeRefreshGuideView guideThenViewHost is null");
            }
        }
    }

    private void refreshGuideThenView() {
        // Shows the guide tips card and tells the fragment it changed. pauseGuideThenView does the
        // same with a pause, so the fragment hears about both transitions.
        if (naviGuideFragment.getGuideTipsCard() != null) {
            naviGuideFragment.getGuideTipsCard().showView();
            naviGuideFragment.onGuideTipsCardChanged();
        }
    }

    private void pauseGuideThenView() {
        if (naviGuideFragment.getGuideTipsCard() != null) {
            naviGuideFragment.getGuideTipsCard().pauseRefresh();
            naviGuideFragment.onGuideTipsCardChanged();
        }
    }

    private void resumeIndoorGuide() {
        if (naviGuideFragment.getIndoorGuideView() != null) {
            naviGuideFragment.getIndoorGuideView().resumeRefresh();
        }
    }

    private void pauseIndoorGuide() {
        if (naviGuideFragment.getIndoorGuideView() != null) {
            naviGuideFragment.getIndoorGuideView().pauseRefresh();
        }
    }

    private void pauseNoaCard() {
        // After pausing the NOA card, it asks the fragment to lay out the top and bottom cards
        // again, so they follow the card's new state.
        if (naviGuideFragment.getNoaCard() != null) {
            naviGuideFragment.getNoaCard().pauseRefresh();
            naviGuideFragment.updateTopCardsLayout();
            naviGuideFragment.updateBottomCardsLayout();
        }
    }

    private void resumeNoaCard() {
        if (naviGuideFragment.getNoaCard() != null) {
            // Resumes only when cards are not suspended, the mode is not indoor, and an overlay
            // card exists and is not showing. The top and bottom layouts are then updated as in
            // pauseNoaCard.
            if (naviGuideFragment.isCardsSuspended() || naviGuideFragment.isIndoor()) {
                return;
            }
            if (naviGuideFragment.getOverlayCard() == null || naviGuideFragment.getOverlayCard().isShowing()) {
                return;
            }
            naviGuideFragment.getNoaCard().resumeRefresh();
            naviGuideFragment.updateTopCardsLayout();
            naviGuideFragment.updateBottomCardsLayout();
        }
    }

    public void refreshNoaCardsByMode() {
        // Indoor mode queues a pause of the NOA card. Any other mode queues a resume, which
        // resumeNoaCard may still refuse.
        if (naviGuideFragment.isIndoor()) {
            postPauseNoaCard();
        } else {
            postResumeNoaCard();
        }
    }

    private void pauseNoaRouteView() {
        // A missing route view is logged but does not stop the rest. The small map and NOA info
        // are queued to hide without animation. Outside indoor mode, the guide view is shown again
        // if it is not already showing.
        if (naviGuideFragment.getNoaRecommendRouteView() != null) {
            naviGuideFragment.getNoaRecommendRouteView().pauseRefresh();
        } else {
            TLog.w("NaviCardController", "pauseRefreshNoaRecommendRouteView noaRecommendRouteViewHost is null");
        }

        postNoaInfoVisibility(false, false);

        if (naviGuideFragment.getGuideView() != null && !naviGuideFragment.getGuideView().isShowing()) {
            if (!naviGuideFragment.isIndoor()) {
                naviGuideFragment.getGuideView().showView();
            }
        }
    }

    private void refreshNoaState(boolean noaVisibilityChangedByOrientation) {
        // Indoor mode only resumes the indoor guide. Otherwise the enlarged view is queued to
        // resume when the flag is set or the screen is in landscape and the map is not expanded.
        // For example, portrait with the flag false skips it, while landscape with the map not
        // expanded queues it. The guide, enlarge-indoor, NOA and extra resumes are then queued,
        // and the tips card is re-evaluated.
        if (naviGuideFragment.isIndoor()) {
            postResumeIndoorGuide();
        } else {
            if (noaVisibilityChangedByOrientation || naviGuideFragment.isLandScape()) {
                if (!MapState.getInstance().isExpandedMode()) {
                    postResumeEnlargeView();
                }
            }
            postResumeGuideViews();
            postResumeEnlargeIndoor();
            postResumeNoaCard();
            postResumeIndoorAndMini();
            updateGuideCardState();
        }
    }

    public void updateGuideCardState() {
        // The fragment decides whether the guide tips card should pause. Otherwise it is queued to
        // show, and the early return keeps the two requests from both being posted.
        if (naviGuideFragment.shouldPauseGuideTipsCard()) {
            postPauseGuideThenView();
            return;
        }
        postRefreshGuideThenView();
    }

    private void pauseIndoorAndMini() {
        // Pauses the primary and secondary side cards and notifies the fragment after each one
        // that exists.
        if (naviGuideFragment.getPrimarySideCard() != null) {
            naviGuideFragment.getPrimarySideCard().pauseRefresh();
            naviGuideFragment.onSideCardsChanged();
        }
        if (naviGuideFragment.getSecondarySideCard() != null) {
            naviGuideFragment.getSecondarySideCard().pauseRefresh();
            naviGuideFragment.onSideCardsChanged();
        }
    }

    private void resumeIndoorAndMini() {
        // Resumes the fragment's extra card, not the side cards, unless cards are suspended or the
        // mode is indoor. The top and bottom card layouts are updated afterwards.
        if (naviGuideFragment.getExtraCard() != null) {
            if (naviGuideFragment.isCardsSuspended() || naviGuideFragment.isIndoor()) {
                return;
            }
            naviGuideFragment.getExtraCard().resumeRefresh();
            naviGuideFragment.updateTopCardsLayout();
            naviGuideFragment.updateBottomCardsLayout();
        }
    }

    private void pauseExtraCard() {
        // Pauses the extra card and then updates the top and bottom layouts, the reverse of
        // resumeIndoorAndMini.
        if (naviGuideFragment.getExtraCard() != null) {
            naviGuideFragment.getExtraCard().pauseRefresh();
            naviGuideFragment.updateTopCardsLayout();
            naviGuideFragment.updateBottomCardsLayout();
        }
    }

    private void hideRecommendParkBtnView() {
        // The recommendation data is reset only while the recommend card is showing. When the card
        // is already hidden, only the log line is written.
        boolean isRecParkBtnShowing = false;
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null
                && naviGuideFragment.getNaviSummaryAndParkingRecView().isRecCardShowing()) {
            isRecParkBtnShowing = true;
        }
        TLog.d("NaviCardController", "screen_info hideRecommendParkBtnView isRecParkBtnShow=" + isRecParkBtnShowing);
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null && isRecParkBtnShowing) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().resetRecParkData();
        }
    }

    private void applyRecommendParkShown(boolean isShown) {
        // Acts only when the card was not showing at post time. It shows the recommend-park list
        // card and then asks to hide the navigation summary, which happens only if the fragment's
        // view is ready.
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null && !isShown) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().showRecParkListCard();
            setNaviSummaryHidden(true);
        }
    }

    private void hideUploadParkInfoNotice() {
        // Needs the main view to hide the notice. If the main view exists, the upload card is also
        // asked to hide, through the summary view's own posting method.
        if (naviGuideFragment.getMainView() == null) {
            TLog.e("NaviCardController", "mMainView is null");
            return;
        }
        naviGuideFragment.getMainView().hideUploadParkInfoNoticeView();
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().postHideUploadParkInfoCard();
        }
    }

    private void showUploadParkNotice(BelmeRixNoticeView.UploadParkInfoListener uploadParkInfoListener) {
        // Without a main view nothing is shown. A null listener skips only the notice view. The
        // upload card is still scheduled and the notice position is recalculated last, once the
        // card's page state is current.
        if (naviGuideFragment.getMainView() == null) {
            TLog.e("NaviCardController", "mMainView is null");
            return;
        }
        if (uploadParkInfoListener != null) {
            naviGuideFragment.getMainView().showUploadParkInfoNoticeView(uploadParkInfoListener);
        }
        if (naviGuideFragment.getNaviSummaryAndParkingRecView() != null) {
            naviGuideFragment.getNaviSummaryAndParkingRecView().scheduleShowUploadCard();
        }
        notifyUploadParkInfoPosition();
    }

    private void refreshAllCards() {
        // Runs on the UI thread but posts each step again, so the six pauses run as later tasks
        // rather than inline. The enlarge step goes through postSetEnlargePaused(false).
        postPauseEnlargeAndEta();
        postPauseEnlargeView();
        postPauseNoaCard();
        postPauseExtraCard();
        postPauseGuideThenView();
        postPauseAlongScenicCard();
    }

    private void refreshAlongScenicCard() {
        // Queues the resume and calls refresh directly. It is only posted from
        // checkAlongScenicShouldShow, which first checks that the fragment has the card.
        postResumeAlongScenicCard();
        naviGuideFragment.getAlongScenicRecommendCardView().refresh();
    }

    public boolean hasEnoughSpaceForNoaCard() {
        return true;
    }

    public boolean hasEnoughSpaceForSwitchAuto() {
        return true;
    }

    public boolean hasEnoughSpaceForAlongScenic() {
        return true;
    }

    public RecommendRoadView getRecommendRoadViewSmall() {
        return recommendRoadViewSmall;
    }

    public View getSmallMapViewContainer() {
        return smallMapViewContainer;
    }

    public void setNeSwitchAutoCardListener(NeSwitchAutoCardView.AutoCardListener autoCardListener) {
        // Sets the listener on this controller's field, so initSwitchAutoCardView must have run
        // first.
        neSwitchAutoCardView.setOnButtonClickListener(autoCardListener);
    }

    public SpEnhanceView getSpEnhanceView() {
        return spEnhanceView;
    }

    public void updateRecommendParkVisibility() {
        // The card is hidden when any of these holds: the camera is in overview and the fragment
        // disallows the card there, the screen is split portrait and the card is disallowed there,
        // the full image view is showing, or the view is not ready. For example, overview with the
        // card allowed, no split and no full image, and a ready view queues the show and clears
        // the pending flag.
        boolean isFullImageShown = naviGuideFragment.getFullImageView() != null && naviGuideFragment.getFullImageView().isShowing();
        // The page's route view is up (reading the camera's overview here too hid the card in every
        // state, as the first condition already takes overview).
        boolean isRouteOverviewShown = naviGuideFragment.isViewReady();
        if ((naviGuideFragment.getSceneMap().getCameraViewController().isInOverview() && !naviGuideFragment.isRecParkAllowedInOverview()) ||
                (ScreenAdapter2.isSplitPortrait() && !naviGuideFragment.isRecParkAllowedInSplitScreen()) ||
                isFullImageShown ||
                !isRouteOverviewShown) {
            postHideRecommendParkBtn();
        } else {
            postApplyRecommendParkShown();
            naviGuideFragment.setRecommendParkPending(false);
        }
    }

    public void updateHighwayVisibility() {
        // The shadow container is visible only while the highway view is showing and not in the
        // middle of hiding. For example, showing with hiding also true gives GONE. Requires
        // initHighwayView.
        boolean highwayHidden = !(highwayView.isShowing() && !highwayView.isHiding());
        sflHighWayView.setVisibility(highwayHidden ? View.GONE : View.VISIBLE);
    }

    public void checkToPauseResumeSwitchAutoCard() {
        // Uses the fragment's switch-auto card. "Showing" means visible and not hiding, and a
        // resume happens only when the card is not already showing. With enough space and no full
        // image shown, a hidden card resumes and a showing one is left alone. A shown full image
        // view always pauses the card.
        NeSwitchAutoCardView neSwitchAutoCardView = naviGuideFragment.getNeSwitchAutoCardView();
        if (neSwitchAutoCardView == null) {
            TLog.w("NaviCardController", "checkToPauseResumeSwitchAutoCard neSwitchAutoCardView is null");
            return;
        }
        boolean hasEnoughSpace = hasEnoughSpaceForSwitchAuto();
        boolean showing = neSwitchAutoCardView.isShowing() && !neSwitchAutoCardView.isHiding();
        TLog.d("NaviCardController", "checkToPauseResumeSwitchAutoCard enoughSpace = " +
                hasEnoughSpace + ",showing = " + showing);
        BaseView fullImageViewHost = naviGuideFragment.getFullImageView();
        boolean isFullImageViewShown = fullImageViewHost != null && fullImageViewHost.isShowing();
        if (hasEnoughSpace && !isFullImageViewShown) {
            if (!showing) {
                neSwitchAutoCardView.resumeRefresh();
            }
        } else {
            neSwitchAutoCardView.pauseRefresh();
        }
    }

    public void syncRecommendRoadVisibility() {
        // Copies each route card's current visibility onto its shadow container, so after this
        // call both shadows match their cards. Requires initRecommendRoadViews.
        sflRecommendRoadView.setVisibility(recommendRoadView.getVisibility());
        sflRecommendRoadViewSmall.setVisibility(recommendRoadViewSmall.getVisibility());
    }

    public NaviEndingMiniAppView getNaviEndingMiniAppView() {
        return naviEndingMiniAppView;
    }

    public TollPayView getTollPayView(){
        return tollPayView;
    }

    public EnlargeWithProgressView getEnlargeWithProgressView() {
        // Returns the view stored by initEnlargeView, which the fragment's own getEnlargeView may
        // supply separately.
        return enlargeView;
    }

    public UploadParkInfoCardView getUploadParkInfoCardView() {
        return uploadParkInfoCardView;
    }

    public EtaView getEtaNoConditionView() {
        return etaNoConditionView;
    }

    public UserFeedbackRecordView getUserFeedbackRecordView() {
        return userFeedbackRecordView;
    }

    public EtaView getEtaView() {
        return etaView;
    }

    public LaneLineView getLaneLineView() {
        return laneLineView;
    }

    public YawView getYawView() {
        return yawView;
    }
}
