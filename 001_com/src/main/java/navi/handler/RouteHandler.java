/*
 * Turns route and guidance callbacks, which a NaviGuidePresenter forwards, into updates of the
 * guide view, the map layers and several singleton managers. Each entry point (onRouteUpdate,
 * onNaviStarted, onNaviStopped, onNaviMainRouteChanged, the arrival callbacks) passes to a handle*
 * method. That method checks for a guide view and a resource visitor, then fans out to shared
 * helpers such as updateGeneralInfo, updateRouteCondition and requestScenicRecommend. Listeners,
 * timers and records begun when navigation starts are undone in handleNaviStopped. Cross-scene
 * flags in NaviInfoSharedManager and NaviSceneManager (pending destination change, park info,
 * refresh timestamp, PiP and HD state) are read and cleared here. The only handler-local state is
 * jobId, destinationNodeId and recommendRouteInfo.
 */
package navi.handler;

import android.text.TextUtils;

import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.campaign.JourneyReportManager;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.last.NaviStatusRestorationModel;
import com.tencent.navibiz.navi.recommendation.scenic.AlongScenicRecommendManager;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.search.resultlist.SearchResultListFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.view.playback.PlaybackTrackModel;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.naviai.IUserSettingContextManager;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.AiResp;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.RouteLayerController;

import app.ixvidex.IxviDexWrapper;
import app.anim.AnimationConfig;
import org.greenrobot.eventbus.EventBus;
import app.navi.guide.JourneyRecordManager;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.ZalnoZaInfoManager;
import app.indoor.IndoorWhiteListManager;
import app.location2.LocationController;
import route.RouteJobTracker;
import navi.biz.NaviEventManager;
import parking.TimestampStore;
import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;
import app.navi.energy.ViaPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路线相关处理类
 */
public class RouteHandler {

    private static final String TAG = "RouteHandler";

    /**
     * Presenter passed to the constructor; every method reaches the view, map presenter, POI
     * collection and main route id through it. Its guide view can be null, which is why most
     * methods check getGuideView() before drawing.
     */
    public final NaviGuidePresenter naviScene;
    /**
     * Uid of the destination's main node, set by updateGeneralInfo: null when there is no route
     * plan, and "" when the uid is "0". It is used to enable the destination style and layer, and
     * handleNaviStopped uses it to hide that layer.
     */
    public String destinationNodeId;
    /**
     * Job id of the last refresh this handler started; refreshCurrentRoute sets it only when the
     * engine accepts the job. handleRouteUpdateResult compares a failed job's id with it to tell
     * the main page whether that failure belongs to this refresh.
     */
    public long jobId;

    /**
     * Set through setRecommendRouteInfo from showRecommendRoute. onRouteLineCreated does nothing
     * while it is null, and showRecommendRouteMarker sets it back to null once the marker is
     * placed.
     */
    public RecommendRouteInfo recommendRouteInfo;

    /**
     * Only stores the presenter; routeCallback is built as a field initializer, so it exists once
     * construction returns.
     */
    public RouteHandler(NaviGuidePresenter naviScene) {
        this.naviScene = naviScene;
    }

    /**
     * Adapter handed to RouteLayerController through getRouteCallback. Each of its three callbacks
     * calls the handler method of the same purpose, so layer-side events take the same paths as
     * engine-side ones.
     */
    public final RouteLayerController.RouteCallback routeCallback = new RouteLayerController.RouteCallback() {
        @Override
        public void onRouteConditionLost() {
            RouteHandler.this.showNetworkErrorToast();
        }

        @Override
        public void onRouteUpdateTips(boolean hide, int routeForWhat) {
            RouteHandler.this.onRouteUpdateTips(hide, routeForWhat);
        }

        @Override
        public void showSwitchToOnlineNavi() {
            RouteHandler.this.notifySwitchToOnlineNavi();
        }
    };

    /**
     * 路线重算
     */
    public void refreshCurrentRoute() {
        // 距上次刷新不足10秒时不重复刷新
        if (System.currentTimeMillis() - NaviSceneManager.getInstance().getSceneTimestamp() < 10000L) {
            // Throttle: if less than 10000 ms have passed since the scene timestamp, the engine is
            // not asked. A second tap 4000 ms after an accepted refresh only shows the same-route
            // toast. The failure path in handleRouteUpdateResult sets the timestamp to 0, which
            // removes this wait so the user can retry at once.
            naviScene.getGuideView().showToast(AppUtils2.getAppContext().getResources().getString(R.string.recalc_same_route));
            return;
        }
        // 规划路线
        long mJobId = naviScene.getNaviSceneController().refreshRoute();
        // -1 means the controller created no job. The timestamp and jobId stay unchanged, so this
        // failed attempt does not start the 10 s throttle.
        if (mJobId == -1L) {
            TLog.e(TAG, "refreshRoute return -1", Boolean.valueOf(naviScene.isGuideVisible()));
            return;
        }
        // 更新上次刷新时间
        NaviSceneManager.getInstance().setSceneTimestamp(System.currentTimeMillis());
        // The timestamp is written only after the job is accepted. The loading text shown here is
        // hidden by handleRouteUpdateResult once the update succeeds.
        naviScene.getGuideView().showLoading(AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_refreshIng));
        // Kept so that a later failure reporting this same id counts as the current job in
        // handleRouteUpdateResult.
        this.jobId = mJobId;
        TLog.d(TAG, "refreshRoute,mJobId= " + mJobId);
    }

    /**
     * 选择路线
     */
    public void selectRouteById(String routeId) {
        // Asks the controller to make routeId current. This method keeps no state about the
        // choice.
        TLog.d(TAG, "selectRoute routeId = " + routeId);
        // 设置当前路线
        boolean ret = naviScene.getNaviSceneController().selectRoute(routeId);
        // A false return is only logged; the user gets no feedback from this method.
        if (!ret) {
            TLog.e(TAG, "naviScene selectRoute return false", Boolean.valueOf(naviScene.isGuideVisible()));
        }
    }

    /**
     * 展示推荐路线
     */
    public void showRecommendRoute(RecommendRouteInfo recommendRouteInfo, ResourceVisitor resourceVisitor) {
        // Without a view or a visitor nothing is stored, so recommendRouteInfo keeps its previous
        // value.
        if (naviScene.getGuideView() == null || resourceVisitor == null) {
            return;
        }
        // Stored before the view is told, so onRouteLineCreated can match overlay ids against the
        // current and recommended route ids.
        setRecommendRouteInfo(recommendRouteInfo);
        List<String> currentRouteIdList = resourceVisitor.getCurrentRoutePlan().getRouteIdList();
        // Collects every route id in the current plan except the current and the recommended one.
        // Example: plan [A, B, C], current A, recommended C gives [B]. The list is passed to the
        // view alongside the recommendation.
        ArrayList<String> forbiddenRouteIDs = new ArrayList<>();
        if (currentRouteIdList != null && currentRouteIdList.size() > 0) {
            for (String routeId : currentRouteIdList) {
                if (!routeId.equals(recommendRouteInfo.currentRouteid) && !routeId.equals(recommendRouteInfo.recommendRouteid)) {
                    forbiddenRouteIDs.add(routeId);
                }
            }
        }
        naviScene.getGuideView().showRecommendRoute(recommendRouteInfo, forbiddenRouteIDs);
    }

    /**
     * 显示网络异常提示
     */
    public void showNetworkErrorToast() {
        // Called from routeCallback.onRouteConditionLost; with no guide view the toast is skipped.
        if (naviScene.getGuideView() == null) {
            return;
        }
        naviScene.getGuideView().showToast("网络异常，路况更新可能不及时");
    }

    /**
     * 路线删除
     */
    public void onRouteDeleted(ArrayList<String> routeIds) {
        // Same effect as onRoutesRemoved: the removed ids go to the view's warning list. This
        // version also logs.
        TLog.d(TAG, "onRouteDeleted");
        if (naviScene.getGuideView() == null) {
            return;
        }
        // 更新路线状态
        naviScene.getGuideView().showWarningList(routeIds);
    }

    /**
     * 主副路线创建
     */
    public void onRouteLineCreated(HashMap<String, ArrayList<Integer>> routIdOverLaysMap) {
        // The map goes from route id to overlay ids. Only overlays of the current and the
        // recommended route are kept, e.g. {A:[1,2], B:[3], C:[4]} with current A and recommended
        // C yields [1,2,4]. Their order follows HashMap iteration.
        if (routIdOverLaysMap == null || routIdOverLaysMap.size() <= 0) {
            return;
        }
        // Lines created before showRecommendRoute has stored any info have nothing to match
        // against and are ignored.
        if (recommendRouteInfo == null) {
            return;
        }
        List<Integer> routeIdOverlays = new ArrayList<>();
        for (Map.Entry<String, ArrayList<Integer>> entrySet : routIdOverLaysMap.entrySet()) {
            if (entrySet != null) {
                if (entrySet.getKey().equals(recommendRouteInfo.currentRouteid) || entrySet.getKey().equals(recommendRouteInfo.recommendRouteid)) {
                    ArrayList<Integer> ids = entrySet.getValue();
                    for (Integer routeId : ids) {
                        routeIdOverlays.add(routeId);
                    }
                }
            }
        }

        // The collected overlay ids go to the view together with the stored info, so it can place
        // the recommendation markers on those lines.
        TLog.d(TAG, "onRouteLineCreated: routeIdOverlays = ", routeIdOverlays);
        naviScene.getGuideView().showRecommendMarkers(routeIdOverlays, recommendRouteInfo);
    }

    /**
     * 路径执行更新
     */
    public void onRouteUpdate(long jobId, ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Entry point for an update result; the result is applied first, then the lane helpers are
        // notified.
        TLog.d(TAG, "onRouteUpdate jobId = " + jobId + ",msg = " + msg);
        // Runs before the lane helpers, so the main route id and destination are already refreshed
        // when they receive msg.
        handleRouteUpdateResult(jobId, msg, resourceVisitor);
        // 通勤模式不需要加载车道等信息
        if (!naviScene.isCommute()) {
            // Either lane helper may be absent, so each is checked on its own.
            if (naviScene.getLaneMatchHelper() != null) {
                naviScene.getLaneMatchHelper().updateMapViewMode();
            }

            if (naviScene.getLaneLevelHelper() != null) {
                naviScene.getLaneLevelHelper().onRouteUpdated(msg, resourceVisitor);
            }
        }
        // 更新消息面板
        naviScene.getGuideView().updateMessagePanel();
    }

    /**
     * 路线更新提示
     */
    public void onRouteUpdateTips(boolean hide, int routeForWhat) {
        // Also reached through routeCallback.onRouteUpdateTips; the tip logic is in
        // showRouteUpdateTips.
        showRouteUpdateTips(hide, routeForWhat);
    }

    /**
     * 导航加载成功
     */
    public void onNaviStarted(ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Registers the guardian-id, indoor-building and indoor-segment listeners.
        // handleNaviStopped unregisters these same three listener objects, so the two methods must
        // stay paired.
        LocationController.getInstance().registerLocationPosGuardianInfoIdsListener(naviScene.getMapSettingHelper().getGuardianIdsListener());
        naviScene.getSceneMap().getIndoorLayerController().registerIndoorBuildingChangeListener(naviScene.getMapSettingHelper().getStateObserver());

        // The indoor white list is reset at each navigation start when the scene manager has one.
        IndoorWhiteListManager indoorWhiteListManager = NaviSceneManager.getInstance().getIndoorMapHelper();
        if (indoorWhiteListManager != null) {
            indoorWhiteListManager.reset();
        }

        naviScene.getMapPresenter().getMapViewOperator().getCarMapSettingManager().attachIndoorSegmentListener(naviScene.getMapSettingHelper().getSegmentListener());
        if (naviScene.getMapPresenter() != null) {
            // The camera listener added here is removed in handleNaviStopped.
            naviScene.getMapPresenter().addCameraChangeListener(naviScene.getReportHelper().getCameraChangeListener());
        }

        // Runs after the listeners are registered, so map and indoor changes caused by drawing the
        // route are already observed.
        handleNaviStarted(msg, resourceVisitor);

        // No start event is reported during simulated navigation. The value sent is the ms since
        // the presenter's last refresh time.
        if (!SettingManager.DebugInfoSettings.isSimulateNaviSwitch()) {
            EventReportManager.getInstance().onPanguRequestEvent("ar_navi_navi_start",
                    null, msg, System.currentTimeMillis() - naviScene.getLastRefreshTime());
        }
    }


    /**
     * 停止导航
     */
    public void onNaviStopped(ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Cleanup runs before the stop event is reported; in simulated navigation no event is
        // sent.
        handleNaviStopped(msg, resourceVisitor);

        if (!SettingManager.DebugInfoSettings.isSimulateNaviSwitch()) {
            EventReportManager.getInstance().onPanguRequestEvent("ar_navi_navi_stop"
                    , null, msg, System.currentTimeMillis() - naviScene.getLastRefreshTime());
        }
    }

    /**
     * 更新限行信息
     */
    public void onForbiddenRoutesUpdated(ArrayList<String> routeIDs) {
        // The view gets the list even when it is null or empty, so it can update its warning list.
        // The map layers change only for a non-empty list.
        TLog.d(TAG, "onUpdateForbiddenRouteIDs");
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().showWarningList(routeIDs);
        }

        // A null or empty list stops here, so setLayerIds is never called with nothing.
        if (routeIDs == null || routeIDs.isEmpty()) {
            return;
        }
        TLog.d(TAG, "onUpdateForbiddenRouteIDs routeIDs: " + routeIDs);
        // Marks the listed route layers on the map through setLayerIds, passing true.
        naviScene.getMapPresenter().setLayerIds(routeIDs, true);
    }

    /**
     * 路线删除
     */
    public void onRoutesRemoved(ArrayList<String> routeIds) {
        // Same effect as onRouteDeleted without the log line: with a guide view, the ids go to
        // showWarningList.
        if (naviScene.getGuideView() == null) {
            return;
        }
        // 更新路线状态
        naviScene.getGuideView().showWarningList(routeIds);
    }

    /**
     * 更新补能途径点
     */
    public final void updateNewEnergyViaPoints(String mainRouteId, ResourceVisitor resourceVisitor) {
        // Looks up the plan, then the route by mainRouteId. If either is missing, this is logged
        // and neither ViaPointManager nor the controller is updated.
        RoutePlanVisitor newRoutePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        if (newRoutePlanVisitor == null) {
            TLog.e(TAG, "routePlanVisitor is null!");
            return;
        }
        RouteVisitor routeVisitor = newRoutePlanVisitor.getRoute(mainRouteId);
        if (routeVisitor == null) {
            TLog.e(TAG, "routeVisitor is null!");
            return;
        }
        // ViaPointManager is updated first because getChargeablePoints below reads its result for
        // this route.
        ViaPointManager.getInstance().updateViaPoints(newRoutePlanVisitor, mainRouteId, routeVisitor.getViaEtaInfoList());
        // The new-energy controller gets a clone of the plan, and is updated only when both the
        // scene map and the controller exist.
        if (naviScene.getSceneMap() != null && naviScene.getSceneMap().getNewEnergyController() != null) {
            // 更新规划中可用的加能途径点
            naviScene.getSceneMap().getNewEnergyController().updateNaviChargeableViaPoints(mainRouteId,
                    routeVisitor.getViaEtaInfoList(),
                    newRoutePlanVisitor.clone(),
                    ViaPointManager.getInstance().getChargeablePoints());
        }
    }

    /**
     * 路线更新结果处理
     */
    public final void handleRouteUpdateResult(long jobId, ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Applies an update result: errorCode 0 runs the success branch, any other code runs the
        // failure branch, and a shared tail then restores overview, guide info and the PiP/HD
        // flags.
        if (naviScene.getGuideView() == null) {
            TLog.d(TAG, "Naviview is null");
            return;
        }
        if (resourceVisitor == null) {
            TLog.e(TAG, "onRouteUpdate resourceVisitor is null", Boolean.valueOf(naviScene.isGuideVisible()));
            return;
        }
        TLog.d(TAG, "onRouteUpdate ", Boolean.valueOf(naviScene.isGuideVisible()));
        // Only errorCode 0 counts as success; every other code takes the failure branch.
        if (msg.errorCode == 0) {
            // A pending destination change is used up here: road search is allowed again, the flag
            // is cleared, and guide visuals are rebuilt with true.
            if (NaviInfoSharedManager.getInstance().isDestinationChangePending()) {
                naviScene.setRoadSearchAllowed(true);
                NaviInfoSharedManager.getInstance().setDestinationChangePending(false);
                naviScene.refreshGuideVisuals(resourceVisitor, true);
            }
            // One-shot flag: cleared as the park view is refreshed, so later updates do not
            // refresh it again.
            if (NaviInfoSharedManager.getInstance().isRecommendParkToArea()) {
                NaviInfoSharedManager.getInstance().setRecommendParkToArea(false);
                naviScene.getGuideView().refreshParkView();
            }
            naviScene.getGuideView().onRouteUpdateSuccess();
            // The steps that need a plan are skipped when there is none. The shared steps below
            // still run.
            if (resourceVisitor.getCurrentRoutePlan() != null) {
                RoutePlanVisitor currentRoutePlan = resourceVisitor.getCurrentRoutePlan();
                // updateDestinationInfo may replace the destination POI first. updateDestNode then
                // runs its same-POI check against that new value before syncing the coordinate.
                updateDestinationInfo(resourceVisitor);
                updateDestNode(currentRoutePlan);
                naviScene.showDestinationMarker();
                naviScene.getGuideView().setLaneInfoVisible(naviScene.getNaviSceneController().isOnlineRoute());
                // The tracker is told of success only when this update carries the job id it
                // tracks.
                if (jobId == RouteJobTracker.getInstance().getJobId()) {
                    RouteJobTracker.getInstance().onJobSucceeded();
                }
            }
            // updateGeneralInfo sets the main route id and total distance that
            // updateRouteCondition then uses for the event bar, so these two calls keep this
            // order.
            updateGeneralInfo(resourceVisitor);
            updateRouteCondition(resourceVisitor);
            if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
                updateNewEnergyViaPoints(naviScene.getMainRouteId(), resourceVisitor);
            }
            // Via lists in the POI collection are rebuilt from the new plan, and then their ETA
            // list.
            naviScene.getPoiCollection().refreshViaListInNavi(resourceVisitor);
            naviScene.getPoiCollection().refreshEtaViaList();
            // Also sets the view's main route and calls updateRouteCondition again, then clears
            // the controller's need-refresh flag.
            refreshRouteView(resourceVisitor);
            if (resourceVisitor.getNaviStatus() != null) {
                TLog.d(TAG,
                        "onRouteUpdate getCurrentMainRouteId=" + resourceVisitor.getNaviStatus().getCurrentMainRouteId(),
                        Boolean.valueOf(naviScene.isGuideVisible()));
            }
            naviScene.getMapViewHelper().clearSearchResults();
            BaseNewFragment currentFragment = naviScene.getMainPage().getCurrentFragment();
            // Operator precedence makes this (fragment non-null and (search result list or HD
            // style)) or PiP visible. With PiP visible, the info panel is shown whatever the
            // fragment.
            if (currentFragment != null && (currentFragment instanceof SearchResultListFragment
                    || NaviSceneManager.getInstance().isHdRouteMapStyle())
                    || NaviSceneManager.getInstance().isPipVisible()) {
                naviScene.setInfoPanelVisible(true);
                TLog.d(TAG, "onRouteUpdate setOverviewStatus(true)");
            } else {
                naviScene.setInfoPanelVisible(false);
            }
            // An open enlarged map is closed after any successful update.
            if (naviScene.getGuideView().isEnlargeMapShowing()) {
                naviScene.hideEnlargeMap();
            }
            // In commute mode the recommendation park view and panel are left as they are.
            if (!naviScene.getNaviSceneController().isCommute()) {
                naviScene.getGuideView().hideRecommendationParkView();
                naviScene.getGuideView().hideRecommendationPanel();
            }
            naviScene.getGuideView().refreshRouteInfoPanel();
            requestScenicRecommend(resourceVisitor);
            // Hides the loading text that refreshCurrentRoute showed.
            naviScene.getGuideView().hideLoading();
            String mainRouteId = naviScene.getMainRouteId();
            // Reads the main route's AI response for scene 0 after checking each link of the
            // chain. A non-empty description is sent to the AI service, if there is one, and the
            // presenter's route explanation is cleared.
            if (resourceVisitor.getCurrentRoutePlan() != null && resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId) != null
                    && resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId).getAiRespInfo() != null) {
                AiResp aiResp = resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId).getAiRespInfo().getAiRespByScene(0);
                if (aiResp != null && !TextUtils.isEmpty(aiResp.getDesc())) {
                    TLog.d(TAG, "onRouteUpdate aiResp=" + aiResp);
                    INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
                    if (naviAIService != null) {
                        naviAIService.onRouteResult(aiResp.getDesc());
                    }
                    naviScene.clearRouteExplain();
                }
            }
        } else {
            // Failure path: a pending destination change is dropped and so is the park info.
            if (NaviInfoSharedManager.getInstance().isDestinationChangePending()) {
                NaviInfoSharedManager.getInstance().setDestinationChangePending(false);
            }
            NaviInfoSharedManager.getInstance().setParkInfo(null);
            // A timestamp of 0 lets refreshCurrentRoute run again at once instead of waiting out
            // the 10 s.
            NaviSceneManager.getInstance().setSceneTimestamp(0L);
            // Example: refreshCurrentRoute stored 42. A failure for job 42 gives true; a failure
            // for job 43, started elsewhere, gives false. The main page receives this flag with
            // msg.
            boolean isCurrentJob = getJobId() == jobId;
            naviScene.getMainPage().showRouteUpdateErrorTips(msg, isCurrentJob);
            // The tracker forgets its job when that job failed, using -1, the same sentinel
            // refreshRoute returns.
            if (jobId == RouteJobTracker.getInstance().getJobId()) {
                RouteJobTracker.getInstance().setJobId(-1L);
            }
            // The recommend-park-to-area flag is kept while indoors, where the park info is shown
            // again, and cleared otherwise.
            if (LocationController.getInstance().isIndoorStatus()) {
                if (NaviInfoSharedManager.getInstance().isRecommendParkToArea()) {
                    naviScene.getGuideView().showParkInfo(NaviInfoSharedManager.getInstance().getParkInfo());
                }
            } else if (NaviInfoSharedManager.getInstance().isRecommendParkToArea()) {
                NaviInfoSharedManager.getInstance().setRecommendParkToArea(false);
            }
            TLog.e(TAG, "jobId = " + jobId + ",onRouteUpdate error is " + msg.message,
                    Boolean.valueOf(naviScene.isGuideVisible()));
        }
        // The tail runs for both outcomes: commute mode returns to overview.
        if (naviScene.isCommute() && naviScene.getGuideView() != null) {
            naviScene.getGuideView().showMapOverview();
        }
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().showGuideInfo();
        }
        // After any result, PiP/HD mode ends: recalculating is cleared and both flags go off.
        // Later calls to showRouteUpdateTips then use the normal switch instead of
        // showChangeTelneMex.
        if (NaviSceneManager.getInstance().isPipVisible() || NaviSceneManager.getInstance().isHdRouteMapStyle()) {
            naviScene.setRecalculating(false);
            NaviSceneManager.getInstance().setPipVisible(false);
            NaviSceneManager.getInstance().setHdRouteMapStyle(false);
            TLog.d(TAG, "naviChange false");
        }
    }

    /**
     * 开始导航结果处理
     */
    public final void handleNaviStarted(ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Handles the start result. The view is reset and the destination marker drawn for every
        // code; errorCode 0, 3006 and 3013 then take different paths.
        TLog.d(TAG, "startNavi onStarted error code is  " + msg.errorCode + " , rootCause is " + msg.message);
        // With no guide view nothing at all is done, including the settings upload at the end.
        if (naviScene.getGuideView() == null) {
            return;
        }

        // These reset steps come before the errorCode check, so a failed start also clears the
        // guide state.
        naviScene.getGuideView().setLaneInfoVisible(naviScene.getNaviSceneController().isOnlineRoute());
        naviScene.getGuideView().resetGuideState();

        naviScene.showDestinationMarker();

        //通勤模式不需要请求路况信息
        if (!naviScene.isCommute()) {
            // The traffic refresh is scheduled for every result code outside commute mode.
            naviScene.getTrafficHelper().scheduleRefresh();
        }

        if (msg.errorCode == 0) {
            if (naviScene.getGuideView() != null) {
                // Logo position and map scene type are set to the fixed values 1 and 0 on a
                // successful start.
                naviScene.getMapPresenter().setLogoPosition(1);
                // Commute mode draws the commute route. Other modes first apply the external HD/SD
                // config with (true, false), then draw the navigation route.
                if (naviScene.isCommute()) {
                    naviScene.getGuideView().showCommuteRoute(resourceVisitor);
                } else {
                    naviScene.getSceneMap().getMapSDHDController().useHdSdExternalConfig(true, false);
                    naviScene.getGuideView().showNaviRoute(resourceVisitor);
                }
                naviScene.getMapPresenter().setMapSceneType(0);
            }
            // Commute mode also goes to overview and starts the presenter's timer;
            // handleNaviStopped stops that timer.
            if (naviScene.isCommute()) {
                if (naviScene.getGuideView() != null) {
                    naviScene.getGuideView().showMapOverview();
                }
                naviScene.startTimer();
            }
            // 更新导航目的地信息
            updateGeneralInfo(resourceVisitor);
            // 更新路况信息
            updateRouteCondition(resourceVisitor);
            naviScene.getPoiCollection().refreshViaListInNavi(resourceVisitor);
            naviScene.getPoiCollection().refreshRemainDestinations(resourceVisitor);
            naviScene.getPoiCollection().refreshEtaViaList();

            // Route calculation start time recorded in the scene manager, in epoch ms.
            NaviSceneManager.getInstance().setRouteCalcStartTime(System.currentTimeMillis());

            ZalnoZaInfoManager.getInstance().startNavi();
            // The radar query timer starts here and in handleRoutePlanningEntry;
            // NewEnergyManager.onNaviStop is called on stop.
            NewEnergyManager.getInstance().startRadarQueryTimer();
            // Journey report and record start only when a plan exists. startRecord receives the
            // same start node object that resolveStartNodeName may later rename asynchronously.
            if (resourceVisitor.getCurrentRoutePlan() != null) {
                RouteResultNode start = resourceVisitor.getCurrentRoutePlan().getStart();
                JourneyReportManager.getInstance().startJourney(1, naviScene.getCurrentMainRouteId());
                JourneyRecordManager.getInstance().startRecord(true, start);
                resolveStartNodeName(start);
            }
            // 沿途推荐
            requestScenicRecommend(resourceVisitor);
        } else if (msg.errorCode == 3006) {
            // Code 3006 goes to handleRoutePlanningEntry. That draws the route and starts traffic,
            // radar and scenic work, but skips the journey record, timer and logo steps of the
            // success branch.
            handleRoutePlanningEntry(resourceVisitor);
        } else if (msg.errorCode == 3013) {
            // Code 3013 is only logged; any other non-zero code does nothing in this chain.
            TLog.d(TAG, "startNavi onStarted waiting for downloading guide data");
        }

        // The destination park flag is set for every result code, whenever a destination POI
        // exists.
        if (naviScene.getDestinationPoi() != null) {
            boolean parkOfDestNode = PoiUtils2.isParkingPoi((PoiInfo) naviScene.getDestinationPoi());
            NaviInfoSharedManager.getInstance().setParkOfDestNode(parkOfDestNode);
        }

        //向云端上报用户的设置项
        uploadUserSettings();
    }

    /**
     * 解析起点名称，名称为空时按位置搜索
     */
    public final void resolveStartNodeName(RouteNode startNode) {
        // A missing node or location gives the fixed "我的位置" start name at once.
        if (startNode == null || startNode.getLocation() == null) {
            NaviSceneManager.getInstance().setStartName("我的位置");
            return;
        }
        // An empty name starts an asynchronous nearby search. The start name is set only when the
        // callback runs, so right after this method it may still hold an older value.
        if (TextUtils.isEmpty(startNode.getName())) {
            naviScene.getSearchHelper().searchPoiAround(startNode.getLocation(), new SearchCallback<SearchPoiResult>() {
                @Override
                public void onSearchSuccess(SearchPoiResult searchPoiResult) {
                    // Only the first POI of the result is used. An empty or missing list gives the
                    // fallback label.
                    if (searchPoiResult != null && searchPoiResult.getPoiList() != null && searchPoiResult.getPoiList().size() > 0) {
                        PoiInfo poiInfo = searchPoiResult.getPoiList().get(0);

                        // The node and the scene manager get the same name: the POI's name, or the
                        // fallback label when it is empty.
                        if (!TextUtils.isEmpty(poiInfo.getPoiName())) {
                            startNode.setName(poiInfo.getPoiName());
                            NaviSceneManager.getInstance().setStartName(poiInfo.getPoiName());
                        } else {
                            startNode.setName("我的位置");
                            NaviSceneManager.getInstance().setStartName("我的位置");
                        }

                        // The uid is set only for a non-empty POI id. Inside a parking garage that
                        // id also makes its buildings transparent, which handleNaviStopped undoes
                        // with restoreBuildingsTransparent.
                        if (!TextUtils.isEmpty(poiInfo.getPoiId())) {
                            startNode.setUid(poiInfo.getPoiId());

                            if (LocationController.getInstance().isInParkingGarage()) {
                                naviScene.getMainPage().setBuildingsTransparent(poiInfo.getPoiId());
                            }
                        }
                    } else {
                        startNode.setName("我的位置");
                        NaviSceneManager.getInstance().setStartName("我的位置");
                    }
                }

                @Override
                public void onSearchFailure(int errorCode, String errorMessage) {
                    // On failure only the scene manager's start name is set; the node keeps its
                    // empty name.
                    NaviSceneManager.getInstance().setStartName("我的位置");
                }
            });
        } else {
            // A node that already has a name is used as is, with no search.
            NaviSceneManager.getInstance().setStartName(startNode.getName());
        }
    }

    /**
     * 停止导航
     */
    public final void handleNaviStopped(ReturnMessage msg, ResourceVisitor resourceVisitor) {
        // Tears down navigation. onStartNaviUiReady runs first, and onStopNaviUiReady is posted at
        // the end.
        TLog.d(TAG, "onStopped msg.errorCode = " + msg.errorCode);
        NaviSceneManager.getInstance().onStartNaviUiReady();
        // The view is read once here. Its null check guards only the view-reset block inside the
        // success branch.
        NaviGuideView view = naviScene.getGuideView();
        TLog.d(TAG, "onStopped mView == null? " + (view == null));
        // Each lane helper resets its recommended park when it exists.
        if (naviScene.getLaneLevelHelper() != null) {
            naviScene.getLaneLevelHelper().resetRecommendPark();
        }
        if (naviScene.getLaneMatchHelper() != null) {
            naviScene.getLaneMatchHelper().resetRecommendPark();
        }

        if (naviScene.getSceneMap() != null) {
            naviScene.getSceneMap().getLocatorViewController().updateWarpConfig(false);
        }
        // Distance is added before it is published, so the scene manager gets the final
        // accumulated value for this trip.
        naviScene.addAccumulatedDistance();
        NaviSceneManager.getInstance().setAccumulatedDistance(naviScene.getAccumulatedDistance());
        if (naviScene.getMapPresenter() != null) {
            // Removes the camera listener added in onNaviStarted.
            naviScene.getMapPresenter().removeCameraChangeListener(naviScene.getReportHelper().getCameraChangeListener());
        }
        naviScene.stopAdLaneMatch();
        LocationController.getInstance().setVisionOpened(false);

        NewEnergyManager.getInstance().onNaviStop();
        // Animation mode -1 is set on every stop, whatever the result code.
        AnimationConfig.getInstance().setMode(-1);
        // Codes 0 and 3003 are both handled as a completed stop and run the full reset. Any other
        // code is only logged, and the shared cleanup after the branch still runs.
        if (msg.errorCode == 0 || msg.errorCode == 3003) {
            TLog.d(TAG, "stopNavi onStoped");
            // Rotate gestures are turned back on only when the camera was in overview; then
            // overview is turned off.
            if (naviScene.getGuideView().getSceneMap().getCameraViewController().isInOverview()) {
                naviScene.getMapPresenter().getUiSettings().setRotateGesturesEnabled(true);
            }
            naviScene.getGuideView().getSceneMap().getCameraViewController().setOverview(false);
            naviScene.hideEnlargeMap();
            if (view != null) {
                view.hideGuideInfo();
                // reset主界面对象
                view.resetMainView();
                view.onGuidanceActionMsg(null);
                naviScene.getMapViewHelper().clearSearchResults();
                naviScene.getLastNaviStore().clearDestinations();
                // Commute mode uses its own stop callback and also resets the controller's commute
                // status.
                if (!naviScene.isCommute()) {
                    view.onNaviStopped(resourceVisitor);
                } else {
                    view.onCommuteStopped(resourceVisitor);
                    naviScene.getNaviSceneController().resetCommuteStatus();
                }
                view.clearRouteOverlays();
            }
            // 保存旅程记录
            saveJourneyRecord(resourceVisitor);
            // 清空目的设置
            naviScene.getMapPresenter().setStyleEnabled("", true);
            // destinationNodeId still holds the value from the last updateGeneralInfo, so the
            // layer that call made visible is the one hidden.
            if (!TextUtils.isEmpty(destinationNodeId)) {
                naviScene.getMapPresenter().setLayerVisible(destinationNodeId, false);
            }
            naviScene.getMapPresenter().hideLocator();
            // Clears the timestamp store that updateGeneralInfo reads for the scene time.
            TimestampStore.getInstance().reset();
            naviScene.getMapPresenter().setRouteVisible(false);
            NaviInfoSharedManager.getInstance().notifyNaviReset();
            ZalnoZaInfoManager.getInstance().onNaviEnd();
            // The navi listener from the presenter's holder is unregistered only on this
            // completed-stop path.
            naviScene.getNaviSceneController().unregisterNaviListener(naviScene.getNaviListenerHolder().getListener());
            // A running playback track is ended. The simulator is stopped only when location is
            // simulated, and the track flag is cleared either way.
            if (PlaybackTrackModel.getInstance().getTrackStarted()) {
                TLog.e(TAG, "stopNavi stop playback track");
                if (LocationController.getInstance().isSimulateLocation2()) {
                    LocationController.getInstance().stopSimulator();
                }
                PlaybackTrackModel.getInstance().setTrackStarted(Boolean.FALSE);
            }
        } else {
            // Failed stop: only logged; the cleanup below still runs.
            TLog.d(TAG, "stopNavi onStoped error rootCause is" + msg.message);
        }

        // From here to the end the steps run for every result code.
        naviScene.resetPoiCollection();
        clearViaListeners();

        naviScene.setRoadSearchAllowed(true);
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().hideNavView();
            naviScene.getGuideView().hideLaneHint();
            naviScene.getGuideView().resetTrafficView();
            naviScene.getGuideView().resetMarkers();
            naviScene.getGuideView().hideTips();
        }
        // Resets the camera's field-of-view angle, passing null.
        naviScene.getMapPresenter().getCameraController().ResetFovAngle(null);

        // 停止沿途推荐
        stopScenicRecommend();
        naviScene.getMainPage().showEtaAndGpsViewByMode(false, false);
        // These three calls undo the listener registrations in onNaviStarted and must use the same
        // listener objects.
        LocationController.getInstance().unregisterLocationPosGuardianInfoIdsListener(naviScene.getMapSettingHelper().getGuardianIdsListener());
        naviScene.getSceneMap().getIndoorLayerController().unregisterIndoorBuildingChangeListener(naviScene.getMapSettingHelper().getStateObserver());
        naviScene.getMapPresenter().getMapViewOperator().getCarMapSettingManager().detachIndoorSegmentListener(naviScene.getMapSettingHelper().getSegmentListener());
        // Stops the timer started for commute mode in handleNaviStarted.
        naviScene.stopTimer();
        // Undoes the building transparency that resolveStartNodeName may have set.
        naviScene.getMainPage().restoreBuildingsTransparent();
        naviScene.getMapPresenter().restoreMapState();

        // 恢复实时路况设置
        naviScene.getMainPage().setRealTimeTraffic(SettingManager.NaviSettings.isShowRealtimeTrafficCondition());
        // Posted: the engine may report the stop inside its stop call, and some callers wait for
        // it only after that call has returned.
        ThreadPool.runUITask(() -> NaviSceneManager.getInstance().onStopNaviUiReady());
    }

    /**
     * 保存旅程记录
     */
    public final void saveJourneyRecord(ResourceVisitor resourceVisitor) {
        // Closes the record that handleNaviStarted opened with startRecord. A missing visitor,
        // plan, status, destination or route status returns without calling stopRecord.
        if (resourceVisitor == null) {
            TLog.e(TAG, "saveJourneyRecord resourceVisitor is null");
            return;
        }
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        if (routePlanVisitor == null || guidanceStatusVisitor == null) {
            return;
        }
        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo == null) {
            TLog.e(TAG, "saveJourneyRecord destinationInfo is null");
            return;
        }
        String mainRouteId = naviScene.getMainRouteId();
        // Route status for the current main route id, whose remaining distance is saved with the
        // record.
        RouteResource routeResource = guidanceStatusVisitor.getRouteStatus(mainRouteId);
        if (routeResource == null) {
            TLog.e(TAG, "saveJourneyRecord routeResource is null");
            return;
        }
        DestinationNode mainNode = destinationInfo.getMainNode();
        int remainDistance = routeResource.getRemainDistance();
        RouteVisitor routeVisitor = routePlanVisitor.getRoute(mainRouteId);
        ArrayList<ViaRemainInfo> viaEtaInfoList;
        List<CommonPoiInfo> viaPois;
        // Via POIs are passed only when the main route has a non-empty via list; otherwise
        // stopRecord gets null.
        if (routeVisitor != null && (viaEtaInfoList = routeVisitor.getViaEtaInfoList()) != null && !viaEtaInfoList.isEmpty()) {
            viaPois = ViaPointManager.getInstance().getPositiveViaPoints(viaEtaInfoList);
        } else {
            viaPois = null;
        }
        JourneyRecordManager.getInstance().stopRecord(mainNode, remainDistance, viaPois);
    }

    /**
     * via点到达的回调处理
     */
    public void onArrivalVia(IxviDexInfo ixviDexInfo, ResourceVisitor resourceVisitor) {
        // The view is told even when the info is null. The bookkeeping below needs a non-null
        // info.
        TLog.d(TAG, "onArrivalVia");
        // 引导页处理途经点到达
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().showIxviDex(ixviDexInfo);
        }
        if (ixviDexInfo != null) {
            String viaPointId = ixviDexInfo.viaPointId;
            TLog.d(TAG, "[debug_via_point] onArrivalVia viaPointId = " + viaPointId);
            // The passed via point is removed from the last-navi store and the POI collection,
            // posted on EventBus as an IxviDexWrapper, and then reported to ViaPointManager.
            naviScene.getLastNaviStore().removeViaPoint(viaPointId);
            naviScene.getPoiCollection().removePassedViaPoint(viaPointId, ixviDexInfo.type);
            EventBus.getDefault().post(new IxviDexWrapper(ixviDexInfo));
            ViaPointManager.getInstance().onViaArrived(ixviDexInfo);
        }
    }

    /**
     * 终点到达的回调处理
     */
    public void onArrivalDestination(ResourceVisitor resourceVisitor) {
        // Saved destinations are cleared on the calling thread; the view work is posted to the UI
        // thread.
        TLog.d(TAG, "onArrivalDestination");
        NaviStatusRestorationModel.getInstance().clearDestinations();
        naviScene.getUiHandler().postToUIThread(this::handleArrival);
    }

    private void handleArrival() {
        // Guide info and the arrival countdown are shown before the SDK status is sent.
        naviScene.getGuideView().showGuideInfo();
        naviScene.getGuideView().showArriveCountDown();
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ARRIVE_DESTINATION);
        // The arrived flag is set to true after the arrival status has been sent.
        naviScene.setArrived(true);
    }

    /**
     * 改变当前的mainRouteId
     */
    public void onNaviMainRouteChanged(String mainRouteId, ResourceVisitor resourceVisitor) {
        // The main route change is applied first. The overview check below runs even when that
        // call returned early for an unchanged id.
        handleMainRouteChanged(mainRouteId, resourceVisitor);
        BaseNewFragment currentFragment = naviScene.getMainPage().getCurrentFragment();
        //当前处于预览态，不为搜索结果界面时，切换路线就需要重新展示预览态
        if ((naviScene.isCommute() || naviScene.getGuideView().getSceneMap().getCameraViewController().isInOverview()
                && !naviScene.getGuideView().isSubPageShowing()
                && !(currentFragment instanceof SearchResultListFragment)) && naviScene.getGuideView() != null) {
            naviScene.getGuideView().showMapOverview();
        }
    }

    /**
     * 当前的mainRouteId 更换
     */
    public final void handleMainRouteChanged(String mainRouteId, ResourceVisitor resourceVisitor) {
        TLog.d(TAG, "onMainRouteChanged: " + mainRouteId);
        // An empty or unchanged id returns at once, so repeated notifications for the same route
        // do nothing.
        if (TextUtils.isEmpty(mainRouteId) || mainRouteId.equals(naviScene.getMainRouteId())) {
            return;
        }
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().setMainRoute(mainRouteId);
        }

        // The new id is set before the updates below, which read the main route id to pick route
        // length and traffic zones.
        naviScene.updateCurrentMainRouteId(mainRouteId, "onNaviMainRouteChanged");
        // 切换主路线后更新导航信息
        updateGeneralInfo(resourceVisitor);
        updateRouteCondition(resourceVisitor);
        // 通勤模式下不加载车道相关信息
        if (!naviScene.isCommute()) {
            // Outside commute mode the lane helper gets the new main route; commute mode goes to
            // overview instead.
            if (naviScene.getLaneLevelHelper() != null) {
                naviScene.getLaneLevelHelper().onMainRouteChanged(mainRouteId, resourceVisitor);
            }
        } else {
            if (naviScene.getGuideView() != null) {
                naviScene.getGuideView().showMapOverview();
            }
        }
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().refreshRouteInfoPanel();
        }

        //更新补能途径点
        if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate() && !(naviScene.getMainPage().getCurrentFragment() instanceof SearchResultListFragment)) {
            updateNewEnergyViaPoints(mainRouteId, resourceVisitor);
            naviScene.getPoiCollection().refreshViaList(resourceVisitor);
            naviScene.getPoiCollection().refreshEtaViaList();
        }
        // 沿途推荐
        requestScenicRecommend(resourceVisitor);
    }

    /**
     * 更新沿途推荐
     */
    public final void requestScenicRecommend(ResourceVisitor resourceVisitor) {
        // 通勤模式不需要沿途推荐
        if (naviScene.isCommute()) {
            // Commute mode never starts the trigger check, so no scenic task begins from here.
            return;
        }
        // The manager checks the destination, visitor and main route, then calls back with start
        // true or false, which toggleScenicRecommend turns into starting or stopping the task.
        AlongScenicRecommendManager.getInstance().startTriggerCheck(naviScene.getDestinationPoi(), resourceVisitor,
                naviScene.getMainRouteId(), start -> toggleScenicRecommend(start));
    }

    /**
     * 开始或者停止沿途推荐
     *
     * @param start 是否开始
     */
    private void toggleScenicRecommend(boolean start) {
        // Each start replaces the manager's listener. The view shows the first POI of a result,
        // and null on failure or empty. A null or empty list in onResult is only logged, and the
        // view is not touched.
        if (start) {
            // 开始沿途推荐
            AlongScenicRecommendManager.getInstance().setOnScenicRecommendListener(new AlongScenicRecommendManager.ScenicRecommendListener() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (naviScene.getGuideView() != null) {
                        naviScene.getGuideView().showPoi(null);
                    }
                }

                @Override
                public void onResult(ArrayList<PoiInfo> poiList) {
                    if (naviScene.getGuideView() != null) {
                        if (poiList == null || poiList.isEmpty()) {
                            TLog.w(TAG, "onScenicRecommendResult: poiInfos is null or empty");
                        } else {
                            naviScene.getGuideView().showPoi(poiList.get(0));
                        }
                    }
                }

                @Override
                public void onEmpty() {
                    if (naviScene.getGuideView() != null) {
                        naviScene.getGuideView().showPoi(null);
                    }
                }
            });
            // The task runs over the presenter's common POI list.
            AlongScenicRecommendManager.getInstance().startRecommendTask(naviScene.getCommonPoiList());
        } else {
            AlongScenicRecommendManager.getInstance().stopRecommendTask();
        }
    }

    /**
     * 显示路线更新提示
     */
    public final void showRouteUpdateTips(boolean hide, int routeForWhat) {
        // hide only hides the tip and skips all other checks.
        if (hide) {
            naviScene.getGuideView().hideRouteUpdateTips();
            return;
        }
        // While the map is busy no tip is shown and the last refresh time becomes -1. Case 16
        // below sets the busy flag.
        if (naviScene.isMapBusy()) {
            naviScene.setLastRefreshTime(-1L);
            return;
        }
        TLog.d(TAG, "showRouteUpdateTips routeForWhat=" + routeForWhat);
        // 3006 restores the PiP or HD state through showChangeTelneMex(-1) before telling the
        // user to wait.
        if (routeForWhat == 3006) {
            showChangeTelneMex(-1);
            naviScene.getGuideView().showTips("当前正在规划路线，请稍候发送");
            return;
        }
        // With neither PiP nor HD active, routeForWhat picks the reaction: 16 hides loading,
        // refreshes and marks the map busy; 8 shows the road name; 2 and 9 to 12 show the
        // update-route tip; any other value shows nothing. With either mode active, the value goes
        // to showChangeTelneMex instead.
        if (!NaviSceneManager.getInstance().isPipVisible() && !NaviSceneManager.getInstance().isHdRouteMapStyle()) {
            switch (routeForWhat) {
                case 16:
                    hideLoadingAndRefresh();
                    naviScene.setMapBusy(true);
                    return;
                case 8:
                    naviScene.getGuideView().showRoadName();
                    return;
                case 2:
                case 9:
                case 10:
                case 11:
                case 12:
                    naviScene.getGuideView().showTips(naviScene.getGuideView().getContext().getString(R.string.navi_guide_update_route));
                    return;
                default:
                    return;
            }
        }
        showChangeTelneMex(routeForWhat);
    }

    /**
     * Reached through routeCallback.showSwitchToOnlineNavi; needs a guide view.
     */
    public void notifySwitchToOnlineNavi() {
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().showSwitchToOnlineNavi();
        }
    }

    /**
     * HD is checked before PiP, so only one mode is handled per call. -1 ends that mode (HD also
     * restores the destination name); any other value shows that mode's tip. Example: HD on and -1
     * clears HD and leaves PiP alone. With neither flag set nothing happens.
     */
    public final void showChangeTelneMex(int routeForWhat) {
        if (NaviSceneManager.getInstance().isHdRouteMapStyle()) {
            if (routeForWhat == -1) {
                NaviSceneManager.getInstance().setHdRouteMapStyle(false);
                if (naviScene.getDestinationPoi() != null) {
                    NaviSceneManager.getInstance().setDestinationName(naviScene.getDestinationPoi().poiName);
                }
            } else {
                naviScene.getGuideView().showTips(naviScene.getGuideView().getContext().getString(R.string.change_route_end_point));
            }
        } else if (NaviSceneManager.getInstance().isPipVisible()) {
            if (routeForWhat == -1) {
                NaviSceneManager.getInstance().setPipVisible(false);
            } else {
                naviScene.getGuideView().showTips(naviScene.getGuideView().getContext().getString(R.string.change_route_restore));
            }
        }
    }

    /**
     * 设置推荐路线信息
     */
    public void setRecommendRouteInfo(RecommendRouteInfo recommendRouteInfo) {
        // Plain setter; onRouteLineCreated and showRecommendRouteMarker both read this field.
        this.recommendRouteInfo = recommendRouteInfo;
    }

    /**
     * 路线规划中时刷新引导界面、路况及沿途推荐
     *
     * @param resourceVisitor 路线资源
     */
    public void handleRoutePlanningEntry(ResourceVisitor resourceVisitor) {
        // The view leaves its planning state and draws the route. Line and info refresh is posted
        // so it runs after showNaviRoute on the UI thread.
        if (naviScene.getGuideView() != null) {
            naviScene.getGuideView().setRoutePlanning(false);
            naviScene.getGuideView().showNaviRoute(resourceVisitor);
            naviScene.getUiHandler().postToUIThread(this::updateRouteView);
        }

        // The lane helper is told planning started, when it exists.
        if (naviScene.getLaneLevelHelper() != null) {
            naviScene.getLaneLevelHelper().onRoutePlanning();
        }
        // Unlike handleNaviStarted, there is no commute check before this traffic refresh.
        naviScene.getTrafficHelper().scheduleRefresh();

        // 起点终点数据
        updateGeneralInfo(resourceVisitor);
        // 更新路径数据
        updateRouteCondition(resourceVisitor);

        NewEnergyManager.getInstance().startRadarQueryTimer();

        // 沿途推荐
        requestScenicRecommend(resourceVisitor);
    }

    /**
     * 停止沿途推荐
     */
    public final void stopScenicRecommend() {
        // Also runs in handleNaviStopped; it stops the task whatever the commute mode.
        TLog.d(TAG, "stopAlongScenicRecommendTask");
        AlongScenicRecommendManager.getInstance().stopRecommendTask();
    }

    /**
     * Posted by handleRoutePlanningEntry; redraws the route lines and then the route info.
     */
    private void updateRouteView() {
        naviScene.getGuideView().refreshRouteLines();
        naviScene.getGuideView().refreshRouteInfo();
    }

    /**
     * 更新原始destNode 和 destNodeInfo
     */
    public final void updateDestNode(RoutePlanVisitor newRoutePlanVisitor) {
        TLog.d(TAG, "[Indoor] updateDestNode");

        // With no plan, neither the destination coordinate nor the area is updated.
        if (newRoutePlanVisitor == null) {
            TLog.d(TAG, "[Indoor] updateDestNode routePlan is null");
            return;
        }

        CommonPoiInfo destinationPoi = PoiUtils2.getDestinationPoi(newRoutePlanVisitor.getDestinationInfo());

        if (destinationPoi == null) {
            TLog.d(TAG, "[Indoor] updateDestNode commonPoiInfo is null");
            return;
        }

        // The coordinate is copied onto the presenter's destination only when both describe the
        // same POI; otherwise only a log line.
        if (PoiUtils2.isSamePoi(naviScene.getDestinationPoi(), destinationPoi)) {
            if (naviScene.getDestinationPoi() != null) {
                naviScene.getDestinationPoi().setCoordinate(destinationPoi.getCoordinate());
            } else {
                TLog.w(TAG, "[Indoor] updateDestNode destNodeHost is null");
            }
        } else {
            TLog.d(TAG, "[Indoor] updateDestNode failed");
        }

        // The area is updated even when the same-POI check failed.
        updateDestArea(newRoutePlanVisitor);
    }

    /**
     * 更新目的地区域
     *
     * @param newRoutePlanVisitor 路线规划
     */
    public final void updateDestArea(RoutePlanVisitor newRoutePlanVisitor) {
        // Expects a non-null plan. The destination area is added as a polygon only when
        // destination info exists.
        if (newRoutePlanVisitor.getDestinationInfo() != null) {
            naviScene.addDestAreaPolygon(newRoutePlanVisitor.getDestinationInfo().getArea());
        } else {
            TLog.d(TAG, "[Indoor] addDestAreaPolygon failed , destinationInfo isEmpty!");
        }
    }

    /**
     * 更新导航目的地信息
     */
    public final void updateGeneralInfo(ResourceVisitor resourceVisitor) {
        // Refreshes the main route id, destination node id, total distance, scene time and
        // distance totals from the visitor. A missing visitor or guidance status leaves all of
        // them unchanged.
        if (resourceVisitor == null) {
            return;
        }
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        if (guidanceStatusVisitor == null) {
            TLog.w(TAG, "updateGeneralInfo: guidanceStatusVisitor is null");
            return;
        }
        naviScene.updateCurrentMainRouteId(guidanceStatusVisitor.getCurrentMainRouteId(), "updateGeneralInfo");
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        if (routePlanVisitor != null) {
            // A uid of "0" is treated as no node: it becomes "", so the layer below stays hidden.
            destinationNodeId = getDestinationNodeId(routePlanVisitor);
            if (!TextUtils.isEmpty(destinationNodeId) && destinationNodeId.equals("0")) {
                destinationNodeId = "";
            }
            // The total distance comes from the main route length and stays unchanged if that
            // route is missing.
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(naviScene.getMainRouteId());
            if (routeVisitor != null) {
                naviScene.setTotalDistance(routeVisitor.getLength());
            }
        } else {
            // With no plan the node id becomes null, which setStyleEnabled still receives below.
            TLog.w(TAG, "updateGeneralInfo: routePlanVisitor is null");
            destinationNodeId = null;
        }
        naviScene.getMapPresenter().setStyleEnabled(destinationNodeId, true);
        if (!TextUtils.isEmpty(destinationNodeId)) {
            naviScene.getMapPresenter().setLayerVisible(destinationNodeId, true);
        }
        // The scene time comes from TimestampStore, which handleNaviStopped resets.
        long timestamp = TimestampStore.getInstance().getTimestamp();
        naviScene.getMapPresenter().setSceneTime(timestamp, true);
        // Published total = accumulated distance + current route length, e.g. 1200 + 8500 gives
        // 9700. The road search distance is set to the distance passed so far.
        naviScene.addAccumulatedDistance();
        naviScene.setRoadSearchDistance(naviScene.getGuideDataHelper().getPassedDistance(resourceVisitor));
        int tDistance = naviScene.getAccumulatedDistance() + naviScene.getTotalDistance();
        NaviSceneManager.getInstance().setAccumulatedDistance(naviScene.getAccumulatedDistance());
        NaviSceneManager.getInstance().setTotalDistance(tDistance);
    }

    /**
     * 更新路况信息
     */
    public void updateRouteCondition(ResourceVisitor resourceVisitor) {
        // Sends the traffic events for the current main route to the event bar; a missing visitor,
        // view or guidance status leaves the bar unchanged.
        if (resourceVisitor == null || naviScene.getGuideView() == null) {
            return;
        }
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        if (guidanceStatusVisitor == null) {
            TLog.w(TAG, "updateRouteCondition: guidanceStatusVisitor is null");
            return;
        }
        // With an update visitor, events come from its traffic zones for the main route, with the
        // passed distance as offset. Otherwise the route's first traffic zones are used and the
        // offset stays 0.
        RouteUpdateVisitor updateVisitor = guidanceStatusVisitor.getRouteUpdateVisitor();
        // 交通拥堵信息
        ArrayList<RouteEvent> events = null;
        int left = 0;
        naviScene.updateCurrentMainRouteId(guidanceStatusVisitor.getCurrentMainRouteId(), "updateRouteCondition");
        if (updateVisitor != null) {
            events = updateVisitor.getTrafficZones(naviScene.getMainRouteId());
            left = naviScene.getGuideDataHelper().getPassedDistance(resourceVisitor);
        } else {
            events = getFirstRouteTrafficZones(resourceVisitor);
        }
        // 路况事件信息
        if (events != null && events.size() > 0) {
            // An empty list is sent as null, so the view gets one form for no events.
            naviScene.getGuideView().showRouteEvents(naviScene.getTotalDistance(), left, events);
        } else {
            naviScene.getGuideView().showRouteEvents(naviScene.getTotalDistance(), left, null);
        }
    }

    /**
     * Makes the engine's current main route the view's main route, redraws traffic, then clears
     * the controller's need-refresh flag.
     */
    public void refreshRouteView(ResourceVisitor resourceVisitor) {
        if (naviScene.getGuideView() == null) {
            TLog.e(TAG, "Naviview is null", Boolean.valueOf(naviScene.isGuideVisible()));
            return;
        }
        // 更新当前路线
        String currentMainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        // The id comes straight from the guidance status, not from the presenter's stored main
        // route id.
        naviScene.getGuideView().setMainRoute(currentMainRouteId);
        updateRouteCondition(resourceVisitor);
        naviScene.getNaviSceneController().setNeedRefreshRoute(false);
    }

    /**
     * 向云端上报用户设置项
     */
    public final void uploadUserSettings() {
        // Without the AI service or its settings manager nothing is uploaded.
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService == null || naviAIService.getUserSettingContextManager() == null) {
            return;
        }

        IUserSettingContextManager userSettingContextManager = naviAIService.getUserSettingContextManager();

        // 用户车牌
        ArrayList assetInfos = (ArrayList) ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository().getAssets("carNumberPlate");
        // Power type is 0 when the user has no plate assets; otherwise it comes from
        // NewEnergyManager.
        int powerType = assetInfos == null || assetInfos.isEmpty() ? 0 : NewEnergyManager.getInstance().getNewSelvoFenInfo().powerType;

        // 语音播报模式
        int speakMode = SettingManager.VoiceSettings.getNaviSpeakMode();
        // 导航类型
        int guidanceType = SettingManager.NaviSettings.getNaviModeFeature() == 0 ? 1 : 0;
        // 当前城市
        userSettingContextManager.initUploadUserSettings(LocationController.getInstance().getDistrictInfo().getCityName(), ActivityTracker.hasStartedActivities(),
                powerType, speakMode, 100, guidanceType);
    }

    /**
     * 在小地图上显示推荐路线标记点
     *
     * @param recommendRouteId 推荐路线id，为空时使用当前主路线
     */
    public void showRecommendRouteMarker(String recommendRouteId) {
        // Resource access is asynchronous. The marker and the clearing of recommendRouteInfo
        // happen in the callback, after this method returns.
        naviScene.getNaviSceneController().asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                final double DISTANCE_TOLERANCE = 50.0;
                RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
                String routeId = null;
                RouteVisitor recommendRoute = null;
                // An empty recommendRouteId falls back to the current main route id. Without both
                // plan and status no route is found and nothing is drawn.
                if (routePlanVisitor != null && guidanceStatusVisitor != null) {
                    if (TextUtils.isEmpty(recommendRouteId)) {
                        routeId = guidanceStatusVisitor.getCurrentMainRouteId();
                    } else {
                        routeId = recommendRouteId;
                    }
                    recommendRoute = routePlanVisitor.getRoute(routeId);
                }
                if (recommendRoute != null) {
                    List<GeoCoordinate> routePoints = recommendRoute.getShapePoints();
                    if (routePoints != null && routePoints.size() > 0) {
                        // Every distance below is measured along the route from its first shape
                        // point.
                        RoutePos startPos = naviScene.createRoutePos(routePoints.get(0), 0);
                        // 标记点的目标位置距离起点的距离（路线长度的一半）
                        int targetDistance = (int) routePlanVisitor.getDistOnRoute(routeId, startPos, naviScene.createRoutePos(routePoints.get(routePoints.size() - 1), routePoints.size() - 1)) / 2;
                        // Binary search over shape point indices. It relies on distance along the
                        // route rising with the index, and stops within 50 or when start reaches
                        // end. Example: 101 points, 4000 long, target 2000; index 50 at 1800 is
                        // 200 short, so start becomes 51 and position 75.
                        int start = 0;
                        int end = routePoints.size() - 1;
                        int position = (start + end) / 2;
                        // 二分查找与目标距离误差在50米以内的点
                        while (Math.abs(targetDistance - routePlanVisitor.getDistOnRoute(routeId, startPos, naviScene.createRoutePos(routePoints.get(position), position))) > DISTANCE_TOLERANCE && start < end) {
                            if (targetDistance < routePlanVisitor.getDistOnRoute(routeId, startPos, naviScene.createRoutePos(routePoints.get(position), position))) {
                                end = position - 1;
                            } else {
                                start = position + 1;
                            }
                            position = (start + end) / 2;
                        }
                        TLog.d(TAG, "position = " + position + " , routePoint = " + routePoints.get(position));
                        // The marker goes on the point found, then the outer handler's
                        // recommendRouteInfo is cleared, so later line callbacks stop matching.
                        naviScene.getGuideView().showRecommendRouteMarkerInSmallMap(routePoints.get(position));
                        // 标记点创建结束后设置路线信息为空
                        recommendRouteInfo = null;
                    }
                }
            }
        });
    }

    /**
     * Returns null when the destination info or its main node is missing, which updateGeneralInfo
     * treats as no destination layer.
     */
    public final String getDestinationNodeId(RoutePlanVisitor routePlanVisitor) {
        if (routePlanVisitor.getDestinationInfo() == null) {
            TLog.w(TAG, "getDestinationNodeId: destinationInfo is null");
            return null;
        }
        if (routePlanVisitor.getDestinationInfo().getMainNode() == null) {
            TLog.w(TAG, "getDestinationNodeId: mainNode is null");
            return null;
        }
        return routePlanVisitor.getDestinationInfo().getMainNode().getUid();
    }

    /**
     * Used by updateRouteCondition only when the guidance status has no route update visitor. It
     * returns the main route's first traffic zones, or null when that route is missing.
     */
    public final ArrayList<RouteEvent> getFirstRouteTrafficZones(ResourceVisitor resourceVisitor) {
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        String firstRouteId = guidanceStatusVisitor.getCurrentMainRouteId();
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        RouteVisitor routeVisitor = routePlanVisitor.getRoute(firstRouteId);
        if (routeVisitor != null) {
            return routeVisitor.getFirstTrafficZones();
        } else {
            return null;
        }
    }

    public long getJobId() {
        return jobId;
    }

    public RouteLayerController.RouteCallback getRouteCallback() {
        return routeCallback;
    }

    /**
     * routeForWhat 1 with pending park info makes the park POI the destination: bundle endNode,
     * name and park flag are updated, and the park info is used up. Without park info, 1 or 9
     * takes the destination from the main node. Any other value keeps the current destination.
     */
    public final void updateDestinationInfo(ResourceVisitor resourceVisitor) {
        PoiParkInfo poiParkInfo = NaviInfoSharedManager.getInstance().getParkInfo();
        if (resourceVisitor.getCurrentRoutePlan() != null) {
            TLog.d(TAG, "changeDestination " + resourceVisitor.getCurrentRoutePlan().getRouteForWhat() + ", " + poiParkInfo);
            if (resourceVisitor.getCurrentRoutePlan().getRouteForWhat() == 1 && poiParkInfo != null) {
                PoiInfo poiInfo = PoiUtils2.toDynamicPoiInfoWithNameRule(poiParkInfo);
                naviScene.setDestinationPoi(poiInfo);
                if (naviScene.getGuideBundle() != null) {
                    naviScene.getGuideBundle().putParcelable("endNode", poiInfo);
                }
                NaviSceneManager.getInstance().setDestinationName(poiInfo.poiName);
                NaviInfoSharedManager.getInstance().setParkOfDestNode(PoiUtils2.isParkingPoi(poiInfo));
                NaviInfoSharedManager.getInstance().setParkInfo(null);
            } else if ((resourceVisitor.getCurrentRoutePlan().getRouteForWhat() == 1
                    || resourceVisitor.getCurrentRoutePlan().getRouteForWhat() == 9)
                    && resourceVisitor.getCurrentRoutePlan().getDestinationInfo() != null) {
                naviScene.setDestinationPoi(PoiUtils.convertRouteNodeToCommonPoiInfo(resourceVisitor.getCurrentRoutePlan().getDestinationInfo().getMainNode()));
            }
            if (naviScene.getDestinationPoi() != null) {
                TLog.d(TAG, "updateDestinationInfo destination is " + naviScene.getDestinationPoi().poiName);
            }
        } else {
            TLog.w(TAG, "updateDestinationInfo: currentRoutePlan is null");
        }
    }

    /**
     * 解绑途经点监听并销毁补能控制器
     */
    public final void clearViaListeners() {
        // 解绑途经点监听器
        ViaPointManager.getInstance().setOnViaPointArrivalListener(null);
        // The via arrival listener is cleared. The controller is then marked as not started and
        // destroyed.
        if (naviScene.getSceneMap() != null && naviScene.getSceneMap().getNewEnergyController() != null) {
            naviScene.getSceneMap().getNewEnergyController().setIsNaviStarted(false);
            naviScene.getSceneMap().getNewEnergyController().destroy();
        }
    }

    /**
     * Used for routeForWhat 16 in showRouteUpdateTips, just before the map is marked busy.
     */
    public final void hideLoadingAndRefresh() {
        naviScene.getGuideView().hideLoading();
        naviScene.getGuideView().refreshAfterReplan();
    }

    public void onCurrentRoadNameUpdate(String currentRoadName) {
        TLog.d(TAG, "onCurrentRoadNameUpdate:" + currentRoadName);
        if (naviScene.getGuideView() != null) {
            // Indoors the road name is left unchanged.
            if (LocationController.getInstance().isIndoorStatus()) {
                // 室内状态不更新道路名
                return;
            }
            naviScene.getGuideView().refreshCurrentRoadName(currentRoadName);
        }
    }

    /**
     * 路线失效时，若为当前主路线则刷新路线
     */
    public void onNotifyRouteInvalid(String routeId) {
        TLog.i(TAG, "onNotifyRouteInvalid -> trigger refreshRoute, routeId=" + routeId);
        // Only an invalid current main route triggers a refresh, and that refresh is still subject
        // to the 10 s throttle in refreshCurrentRoute.
        if (TextUtils.equals(routeId, naviScene.getMainRouteId())) {
            refreshCurrentRoute();
        }
    }
}
