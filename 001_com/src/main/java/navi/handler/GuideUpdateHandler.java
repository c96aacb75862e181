package navi.handler;

import android.text.TextUtils;
import android.view.View;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.search.resultlist.SearchResultListFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppCategoryInfo;
import com.tencent.navicommon.service.adapter.bean.MiniAppConfigInfo;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.CameraInfo;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.Roundabout;
import com.tencent.pangu.mapbase.common.RoundaboutExit;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.searchbiz.MiniAppInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.StringUtils;

import navi.biz.NaviEventManager;
import app.util.PoiUtils2;
import app.util.RoundaboutUtils;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.ZalnoZaInfoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Per-tick guidance handling; remainDistance and roundaboutFlip carry state between updates, so
 * call order matters.
 */
public class GuideUpdateHandler {
    public int remainDistance;
    public final NaviGuidePresenter host;

    public int hintCounter = 0;

    public int roundaboutFlip;

    public GuideUpdateHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    public boolean miniAppShown = false;

    private void handleNewEnergyState(NewEnergyManager.OnArriveStateChangeCallback.NewEnergyUIState state) {
        switch (state) {
            case REFRESH_ROUTE:
                long naviId = host.getNaviSceneController().refreshRoute();
                // -1 means no refresh was started; the loading state and busy flag are set only
                // for a real navi id.
                if (naviId != -1) {
                    host.getGuideView().showLoading("车辆能耗升高，正在刷新充电路线");
                    host.setMapBusy(true);
                    host.getGuideMapHelper().jobId = naviId;
                }
                break;
            case CHECK_SHOW_CANNOT_ARRIVE_WARNING_TOAST:
                if (host.isMapBusy()) {
                    // The toast is shown only while busy and with no recorded navi time; it then
                    // clears the busy flag so it fires once.
                    if (host.getLastNaviTime() <= 0) {
                        host.getMainPage()
                                .showToast(AppUtils.getContext().getString(R.string.new_energy_tips_3));
                        host.setMapBusy(false);
                    }
                }
                break;
            case CHECK_SHOW_AUTO_CAN_ARRIVE_TOAST:
                if (host.isMapBusy()) {
                    host.getMainPage().showToast(AppUtils.getContext().getString(R.string.navi_switch_to_auto_success));
                    host.setMapBusy(false);
                }
                break;
            case SHOW_SWITCH_FULL_AUTO_CARD:
                host.getGuideView().showSwitchAutoCard();
                break;
            case HIDE_SWITCH_FULL_AUTO_CARD:
                host.getGuideView().hideSwitchAutoCard();
                break;
            default:
                break;
        }
    }

    public final void observeNewEnergy(ResourceVisitor resourceVisitor) {
        NewEnergyManager.getInstance().checkArriveStatusInNewEnergyNavi(resourceVisitor, this::handleNewEnergyState);
    }

    public final void checkMiniAppDistance(int distance, ResourceVisitor resourceVisitor) {
        if (MiniAppHelper.getInstance().isOpenMiniApp()) {
            // miniAppShown latches after the first recommendation, so within 1000 m it is offered
            // at most once per handler.
            if (!miniAppShown && distance <= 1000) {
                RoutePlanVisitor planVisitor = resourceVisitor.getCurrentRoutePlan();
                if (planVisitor == null) {
                    TLog.w("GuideUpdateHandler", "checkDistForMiniApp: getCurrentRoutePlan() is null");
                    return;
                }
                // Reads the destination from a clone of the current plan rather than the shared
                // plan object.
                RoutePlanVisitor routePlan = planVisitor.clone();
                DestinationInfo destinationInfo = routePlan.getDestinationInfo();
                if (destinationInfo == null) {
                    TLog.w("GuideUpdateHandler", "checkDistForMiniApp: destinationInfo is null");
                    return;
                }
                DestinationNode destination = destinationInfo.getMainNode();
                if (destination == null) {
                    TLog.w("GuideUpdateHandler", "checkDistForMiniApp: mainNode is null");
                    return;
                }

                PoiInfo poiInfo = MiniAppHelper.getInstance().convertPoiInfo(destination);
                // Gas-station destinations never get a mini-app recommendation.
                if (PoiUtils2.isGasStation(poiInfo)) {
                    return;
                }
                RouteVisitor routeVisitor = routePlan.getRoute(host.getMainRouteId());
                ArrayList<MiniAppInfo> miniAppList = NaviInfoSharedManager.getInstance().getMiniAppList();
                showMiniAppRecommend(poiInfo.getRoutePoiType(), miniAppList, routeVisitor);
            }
        }
    }

    public final void checkParkingDistance(ResourceVisitor resourceVisitor) {
        if (checkRemainDistance()) {
            host.refreshGuideVisuals(resourceVisitor, false);
        } else {
            host.setParkingRecommendShowState(true);
        }
    }

    /**
     * Both conditions must hold: remaining distance within the guide-state threshold and passed
     * share above guide progress.
     */
    public boolean checkRemainDistance() {
        boolean isParkingRecommendDistanceOpen = (boolean) LocalDataStoreUtils
                .getSP(AppUtils.getContext(), "key_parking_navi_distance", Boolean.class, true);
        if (isParkingRecommendDistanceOpen) {
            int totalDistance = host.getTotalDistance();
            int passedDistance = host.getRoadSearchDistance();
            int remainDistance = totalDistance - passedDistance;
            boolean distanceRatio = false;
            if (totalDistance > 0) {
                // Integer percentage, e.g. passed 3000 of total 4000 gives 75, compared against
                // progress scaled to percent.
                int naviDistanceRatio = passedDistance * 100 / totalDistance;
                double guideProgress = host.getRecommendParkRatio() * 100.0;
                // Stays false when total is 0 or less, so an unknown route length never triggers
                // the recommendation.
                if (naviDistanceRatio > guideProgress) {
                    distanceRatio = true;
                }
            }
            TLog.d("GuideUpdateHandler", "checkDistance, remainDistance = " + remainDistance
                    + ", mTotalDistance = " + totalDistance + ", mPassedDistance = "
                    + passedDistance + ", distanceRatio = " + distanceRatio);
            boolean naviDistanceCondition = remainDistance <= host.getRecommendParkDistance();
            return naviDistanceCondition && distanceRatio;
        }
        // 未开启距离限制时不做距离判断
        return true;
    }

    public final void showMiniAppRecommend(int poiType, ArrayList<MiniAppInfo> list, RouteVisitor routeVisitor) {
        NaviGuideView guideView = host.getGuideView();
        MiniAppConfigInfo miniAppConfigInfo = (MiniAppConfigInfo) ServiceManager
                .getInstance().getAdapterService().getConfigManager().getConfigInfo("mini_app_config",
                        MiniAppConfigInfo.class);
        if (miniAppConfigInfo == null || routeVisitor == null) {
            return;
        }
        MiniAppCategoryInfo categoryInfo = MiniAppHelper.getInstance()
                .checkMiniAppRecommendCategory(miniAppConfigInfo, poiType);
        String predictArriveTime = MiniAppHelper.getInstance().getPredictArriveTime(routeVisitor);
        if (categoryInfo != null) {
            boolean recommendTime = MiniAppHelper.getInstance()
                    .checkMiniAppRecommendTime(categoryInfo, predictArriveTime);
            com.tencent.navicommon.service.adapter.bean.MiniAppInfo rlMiniAppInfo = MiniAppHelper.getInstance()
                    .checkHasRecommendMiniApp(categoryInfo, list);
            // miniAppShown is set only after the view is actually asked to show, so a rejected
            // check retries next update.
            if (rlMiniAppInfo != null && recommendTime) {
                guideView.showMiniApp(rlMiniAppInfo);
                miniAppShown = true;
            }
        }
    }

    /**
     * Only the first subType 9 camera is looked at; the loop breaks after it whether or not it is
     * in range.
     */
    public final void notifySpeedCamera(ArrayList<CameraInfo> cameras) {
        for (int i = 0; i < cameras.size(); i++) {
            CameraInfo cameraInfo = cameras.get(i);
            if (cameraInfo.subType == 9) {
                // Both values are distances to route end, so the difference is distance ahead,
                // e.g. 8000 − 7400 = 600 m.
                int cameraDistance = remainDistance - cameraInfo.distanceToRouteEnd;
                // Only cameras between 0 and 1000 m ahead, exclusive of 0, feed the speed zone
                // info.
                if (cameraDistance <= 1000 && cameraDistance > 0) {
                    TLog.d("GuideUpdateHandler", "cameraInfo = ", cameraInfo);
                    int length = cameraInfo.sectionLength;
                    int speed = cameraInfo.speedLimit;
                    ZalnoZaInfoManager.getInstance().updateZalnoZaInfoBeforeEnter(
                            cameraDistance, length, speed);
                }
                break;
            }
        }
    }

    /**
     * Also refreshes the host total distance from the main route length as a side effect.
     */
    public int getPassedDistance(ResourceVisitor resourceVisitor) {
        if (resourceVisitor != null) {
            GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
            if (guidanceStatusVisitor == null) {
                TLog.w("GuideUpdateHandler", "getPassedDistance: guidanceStatusVisitor is null");
                return 0;
            }

            String mainRouteId = guidanceStatusVisitor.getCurrentMainRouteId();
            RouteResource routeResource = guidanceStatusVisitor.getRouteStatus(mainRouteId);

            RoutePlanVisitor planVisitor = resourceVisitor.getCurrentRoutePlan();
            RouteVisitor routeVisitor = null;
            if (planVisitor != null) {
                routeVisitor = planVisitor.getRoute(mainRouteId);
            }

            if (routeVisitor != null) {
                host.setTotalDistance(routeVisitor.getLength());
            }

            if (routeResource != null) {
                int passed = host.getTotalDistance() - routeResource.getRemainDistance();
                // Clamped at 0 so a stale total shorter than the engine remaining distance never
                // yields negative progress.
                return passed >= 0 ? passed : 0;
            }
        }
        return 0;
    }

    public final Roundabout getRoundabout(ResourceVisitor visitor, GuidanceUpdateInfo<RouteGuidanceUpdateInfo> guidanceUpdateInfo) {
        if (guidanceUpdateInfo == null || guidanceUpdateInfo.guidanceInfo == null
                || guidanceUpdateInfo.guidanceInfo.isEmpty()) {
            TLog.w("GuideUpdateHandler", "getRoundabout: guidanceUpdateInfo or guidanceInfo is null/empty");
            return null;
        }

        RouteGuidanceUpdateInfo mainItem = guidanceUpdateInfo.guidanceInfo.get(0);
        // Only the first guidance item is checked; segmentIndex is bounds-checked before indexing.
        if (mainItem != null && mainItem.nextIntersectionType == 5) { // 5: 环岛
            if (visitor == null) {
                TLog.w("GuideUpdateHandler", "getRoundabout: resourceVisitor is null");
                return null;
            }

            GuidanceStatusVisitor guidanceStatusVisitor = visitor.getNaviStatus();
            if (guidanceStatusVisitor == null) {
                TLog.w("GuideUpdateHandler", "getRoundabout: guidanceStatusVisitor is null");
                return null;
            }

            // Syncs the host main route id before it is used to look up the route below.
            host.updateCurrentMainRouteId(guidanceStatusVisitor.getCurrentMainRouteId(),
                    "getRoundabout");

            RoutePlanVisitor routePlanVisitor = visitor.getCurrentRoutePlan();
            if (routePlanVisitor == null) {
                TLog.w("GuideUpdateHandler", "getRoundabout: getCurrentRoutePlan() is null");
                return null;
            }

            RouteVisitor routeVisitor = routePlanVisitor.getRoute(host.getMainRouteId());
            if (routeVisitor == null) {
                TLog.w("GuideUpdateHandler", "getRoundabout: route is null for " + host.getMainRouteId());
                return null;
            }

            ArrayList<GuidanceSegment> guidanceSegments = routeVisitor.getGuidanceSegments();
            if (guidanceSegments != null && guidanceSegments.size() > mainItem.segmentIndex) {
                GuidanceSegment segment = guidanceSegments.get(mainItem.segmentIndex);
                if (segment != null) {
                    return segment.getRoundabout();
                }
            }
        }

        return null;
    }

    public final void handleRoundabout(Roundabout roundabout) {
        NaviGuideView viewHost = host.getGuideView();
        if (roundabout != null) {
            RoundaboutUtils.notifyRoundaboutExit(roundabout, new RoundaboutUtils.RoundaboutCallback() {
                @Override
                public void onExitSelected(ArrayList<RoundaboutExit> exitsList, int exitIndex,
                                           int totalExitCount) {
                    if (exitsList != null && exitsList.size() > 0 && exitIndex >= 0) {
                        TLog.d("GuideUpdateHandler", "handleRoundaboutInfo, exitsList: " + exitsList.size()
                                + " ,exitIndex: " + exitIndex);
                        viewHost.showRoundabout(exitsList, exitIndex, totalExitCount);
                    }
                }
            });
        } else {
            // No roundabout means lane hints are shown instead.
            viewHost.showLaneHint();
        }
    }

    public final boolean isSpecialNaviState() {
        return host.getNaviConfig().getLocationMode() == 6;
    }

    /**
     * Hidden in guide-line mode 2 unless navi mode is 6, and hidden when a lane helper exists and
     * is matched; otherwise shown only while guide state is active or paused.
     */
    public final boolean shouldShowSwitchButtons() {
        boolean allowSpecialNavi = NaviSceneManager.getInstance().readShowGuideLineConfig()
                && !isSpecialNaviState();
        return !(allowSpecialNavi || (
                host.getLaneMatchHelper() == null
                        || host.getLaneMatchHelper().isNoaActive())
                && (host.getLaneMatchHelper() != null))
                && (host.isGuideStateActive() || host.isGuideStatePaused());
    }

    public final void onCameraQueryUpdate(ArrayList<CameraInfo> cameras) {
        if (cameras != null && cameras.size() > 0) {
            CameraInfo cameraInfo = cameras.get(0);
            // Distance to the nearest queried camera; relies on remainDistance being set by
            // updateCameraQuery first.
            int distance = remainDistance - cameraInfo.distanceToRouteEnd;
            TLog.d("GuideUpdateHandler", "onNaviCameraQueryUpdate mRemainDistance=" + remainDistance
                    + ",distanceToRouteEnd=" + cameraInfo.distanceToRouteEnd + ",distance=" + distance);
            String[] distanceList = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.ZH);
            String num = distanceList[0];
            String unit = distanceList[1];
            NaviInfoSharedManager.getInstance().setRecommendInfo(num, unit);
            notifySpeedCamera(cameras);
        } else {
            TLog.d("GuideUpdateHandler", "onNaviCameraQueryUpdate cameras为空");
            // Empty strings clear the shared recommendation when no camera is in range.
            NaviInfoSharedManager.getInstance().setRecommendInfo("", "");
        }
    }

    public final void handleGuidanceUpdate(GuidanceUpdateInfo<RouteGuidanceUpdateInfo> guidanceInfo,
                                           ResourceVisitor resourceVisitor) {
        NaviGuideView guideView = host.getGuideView();
        MainNaviViewApi mainPage = host.getMainPage();
        // 非偏航中刷新路况
        if (!host.isRouteStateReady()) {
            if (guideView != null && guidanceInfo != null) {
                if (!guidanceInfo.guidanceInfo.isEmpty()) {
                    TLog.d("GuideUpdateHandler", "NaviSegmentUpdate nextSpecialAccType=" +
                            guidanceInfo.guidanceInfo.get(0).nextSpecialAccType);
                }
                int roadSearchDistance = getPassedDistance(resourceVisitor);
                host.setRoadSearchDistance(roadSearchDistance);
                ArrayList<RouteEvent> events = NaviInfoSharedManager.getInstance()
                        .getRouteEvents();
                NaviEventManager.getInstance()
                        .notifyRouteEvents(host.getTotalDistance(), roadSearchDistance, events);
                guideView.setRouteProgress(host.getTotalDistance(), roadSearchDistance);
                Roundabout roundabout = getRoundabout(resourceVisitor, guidanceInfo);
                if (roundabout != null) {
                    // Remembers the last flip so later updates without a roundabout, and
                    // onGuidanceInfoUpdate, reuse it.
                    roundaboutFlip = roundabout.flip;
                }
                handleRoundabout(roundabout);
                guideView.updateGuidance(guidanceInfo, roundabout == null ? roundaboutFlip : roundabout.flip);
                GuidanceStatusVisitor guidanceStatusVisitor = null;
                if (resourceVisitor != null) {
                    guidanceStatusVisitor = resourceVisitor.getNaviStatus();
                }
                if (guidanceStatusVisitor != null && guidanceStatusVisitor.getLastRequestParam() != null) {
                    guideView.updateGuidanceNode(guidanceInfo, guidanceStatusVisitor.getLastRequestParam().getDestination());
                }
                if (!host.isCommute() && (host.isGuideStateReady())) {
                    checkParkingDistance(resourceVisitor);
                }
                if (resourceVisitor != null) {
                    checkMiniAppDistance(host.getTotalDistance() - roadSearchDistance, resourceVisitor);
                }
                if (guidanceStatusVisitor != null) {
                    String naviMainRouteId = guidanceStatusVisitor.getCurrentMainRouteId();
                    // resourceVisitor is non-null here because guidanceStatusVisitor came from it.
                    RoutePlanVisitor planVisitor = resourceVisitor.getCurrentRoutePlan();
                    if (planVisitor != null) {
                        RouteVisitor naviRouteVisitor = planVisitor.getRoute(naviMainRouteId);
                        updateCameraQuery(host.getTotalDistance() - roadSearchDistance, naviRouteVisitor);
                    }
                }

                host.getPoiCollection().refreshToViaEta(resourceVisitor);
            }
            host.getPoiCollection().recordEtaInfo(resourceVisitor);
        }
        BaseNewFragment currentFragment = mainPage
                .getCurrentFragment();
        // Hint buttons refresh only on the navi fragment and outside overview, except in commute
        // mode.
        if (guideView != null && guideView.getSceneMap() != null && (
                !guideView.getSceneMap().getCameraViewController().isInOverview()
                        || host.isCommute())) {
            if (guidanceInfo != null) {
                // 是否处于导航界面
                if (currentFragment instanceof NaviGuideFragment) {
                    updateHintTypeInfo(guidanceInfo);
                }
            }
        }

        if (!host.isCommute() && host.getLaneLevelHelper() != null) {
            host.getLaneLevelHelper().onGuidanceUpdate(guidanceInfo,
                    resourceVisitor);
        }

        if (!(mainPage.getCurrentFragment()
                instanceof SearchResultListFragment)) {
            observeNewEnergy(resourceVisitor);
        }
    }

    public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor, ResourceVisitor v) {
        TLog.d("GuideUpdateHandler", "onRouteConditionUpdate isInYawStatus=" + host.isRouteStateReady());
        if (host.getGuideView() != null) {
            host.getGuideView()
                    .showRouteEvents(host.getTotalDistance(),
                            getPassedDistance(v),
                            routeUpdateVisitor.getTrafficZones(host.getMainRouteId()));
        }
        TLog.d("GuideUpdateHandler", "onRouteConditionUpdate route id is " + host.getMainRouteId());
    }

    // 导航过程中的信息更新
    public void onNaviSegmentUpdate(GuidanceUpdateInfo guidanceInfo,
                                    ResourceVisitor resourceVisitor) {
        handleGuidanceUpdate(guidanceInfo, resourceVisitor);
        // Stamps the time so onGuidanceInfoUpdate skips updates arriving within 300 ms.
        host.setLastRouteTime(System.currentTimeMillis());
        ZalnoZaInfoManager.getInstance().onGuidanceUpdate(guidanceInfo);
        updateCurrentSpeed();
    }

    public void onGuidanceInfoUpdate(GuidanceUpdateInfo guidanceInfo) {
        long current = System.currentTimeMillis();
        // Throttles lightweight updates to at most one every 300 ms after the last segment or info
        // update.
        if (current - host.getLastRouteTime() < 300) {
            return;
        }
        host.setLastRouteTime(System.currentTimeMillis());
        host.getGuideView().updateGuidance(guidanceInfo, roundaboutFlip);
    }

    // 请求前方 5 公里内的测速点
    public final void updateCameraQuery(int distance, RouteVisitor routeVisitor) {
        // Stored before the query; onCameraQueryUpdate and notifySpeedCamera read it.
        remainDistance = distance;
        if (routeVisitor != null) {
            ArrayList<CameraInfo> cameraInfos = routeVisitor.getCameraInRange(distance,
                    distance - 5000);
            onCameraQueryUpdate(cameraInfos);
        }
    }

    public final void updateCurrentSpeed() {
        if (host.getGuideView() != null && host.getCameraLayerHelper().getOverSpeedInfo() != null) {
            host.getGuideView().showOverSpeed(host.getCameraLayerHelper().getOverSpeedInfo());
            host.getGuideView().refreshCurrentSpeed(host.getCameraLayerHelper().getOverSpeedInfo());
        }
    }

    public final void updateHintTypeInfo(GuidanceUpdateInfo<RouteGuidanceUpdateInfo> guidanceInfo) {
        NaviGuideView guideView = host.getGuideView();
        if (TextUtils.isEmpty(host.getMainRouteId())) {
            TLog.d("GuideUpdateHandler", "updateHintTypeInfo mCurrentMainRouteId is empty");
            return;
        }

        if (guidanceInfo == null) {
            TLog.d("GuideUpdateHandler", "updateHintTypeInfo basicGuidanceList = null");
            return;
        }

        RouteGuidanceUpdateInfo mainItem = null;
        // Uses the item whose routeId matches the main route, not simply the first item.
        for (RouteGuidanceUpdateInfo item : guidanceInfo.guidanceInfo) {
            if (host.getMainRouteId().equals(item.routeId)) {
                mainItem = item;
                break;
            }
        }

        if (mainItem == null || mainItem.showHintType == null) {
            TLog.d("GuideUpdateHandler", "updateHintTypeInfo mainItem = null or showHintType = null");
            return;
        }

        // Logs only every third call to limit log volume; hintCounter just counts calls.
        if (hintCounter++ % 3 == 0) {
            TLog.d("GuideUpdateHandler", "updateHintTypeInfo showHintType = "
                    + Arrays.toString(mainItem.showHintType));
        }

        boolean isSecondRoad3 = false;
        boolean isElevatorRoad = false;
        boolean isBack = false;
        int[] showHintType = mainItem.showHintType;
        for (int hintType : showHintType) {
            switch (hintType) {
                case 1:  // 高架下
                    isElevatorRoad = true;
                    guideView.switchToUnderElevator();
                    break;
                case 2: // 高架上
                    isElevatorRoad = true;
                    guideView.switchToElevator();
                    break;
                case 3:  // 辅路
                    isSecondRoad3 = true;
                    guideView.switchToSecondRoad();
                    break;
                case 4: // 主路
                    isSecondRoad3 = true;
                    guideView.switchToMainRoad();
                    break;
                case 5: // 掉头
                    isBack = true;
                    break;
                default: // 0或其他数字时不变
                    break;
            }
        }

        boolean shouldShowButtons = shouldShowSwitchButtons();

        guideView.setOverpassSwitchBtnVisible(
                isElevatorRoad && shouldShowButtons ? View.VISIBLE : View.GONE);
        guideView.setRouteSwitchBtnVisible(
                isSecondRoad3 && shouldShowButtons ? View.VISIBLE : View.GONE);
        guideView.setReverseDirectionBtnVisibility(
                isBack && shouldShowButtons ? View.VISIBLE : View.GONE);
        // The container is always made visible; each button carries its own visibility.
        host.getMainPage().setSwitchBtnContainerVisible(View.VISIBLE);
        clearHintViews();
    }

    public final void clearHintViews() {
        if (host.shouldInfoBoardHideHost()) {
            host.getGuideView().showHighwayInfo(null);
            host.getGuideView().updateSpeedLimitZone(null);
        }
    }
}
