/*
 * Drives a guidance session for a NaviGuidePresenter host. enterNavi stores the incoming Bundle as
 * naviArgs and applies it through handleRouteDetail. It then starts guidance with a
 * StartNaviConfig built from that Bundle and the debug settings, and asks the cloud once for
 * recommended-parking thresholds. The same naviArgs Bundle is read later by stopNavi2's TTS event
 * report and by routeFromRecommendPark, so replacing it changes what those methods see. The
 * resume, pause and restore methods redraw the guide view from the scene manager's snapshot and
 * camera state. Public flags track fragment visibility, whether continuing navigation is allowed
 * and whether the parking query has answered.
 */
package navi.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.setting.SettingManager.DebugInfoSettings;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.MapCloudUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.scenemap.NaviSceneController;
import com.tencent.wecarnavi.business.scenemap.StartNaviConfig;
import com.tencent.wecarnavi.business.scenemap.bean.NaviInfoSnapshot;

import app.location2.LocationController;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.PoiUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 导航操作辅助类
 * 封装导航启动、状态恢复、参数管理等交互操作
 */
public class NaviActionHandler {
    private static final String TAG = "NaviActionHandler";
    /**
     * Owning presenter; every view, controller and helper used here is reached through it rather
     * than held by this class.
     */
    public final NaviGuidePresenter host;
    /**
     * Arguments of the current session. enterNavi replaces it with the caller's Bundle, or with a
     * fresh empty one when given null.
     */
    public Bundle naviArgs = new Bundle();
    /**
     * Set true by handleFragmentResume and false by onFragmentPause; it starts true, so the
     * fragment counts as visible before the first callback.
     */
    public boolean fragmentVisible = true;
    /**
     * Becomes true once the cloud query in queryRecommendParkInfo answers, on success or on
     * failure; after that, further queries are skipped.
     */
    public boolean recommendParkLoaded = false;
    /**
     * Cleared by onNaviPaused and set again by onNaviResumed.
     */
    public boolean continueNaviEnabled = true;
    /**
     * Folder for generated trajectory files, built once per instance from the app's external path
     * plus "gps/"; it is handed to the builder only in trajectory mode.
     */
    public final String gpsDir = AppUtils2.getExternalPath(ContextHolder.getContext()) + File.separator + "gps/";
    /**
     * Defaults kept when the cloud config is missing, fails to parse or lacks a key;
     * parseRecommendParkParams overwrites them from remain_distance and remain_distance_radio.
     */
    public int recommendParkDistance = 4000;
    public double recommendParkRatio = 0.5;

    public NaviActionHandler(NaviGuidePresenter host) {
        this.host = host;
    }

    /**
     * Registers the presenter's listener before starting, so the controller has it when guidance
     * begins. The commute flag comes from naviArgs key_is_commute, which is false when absent. The
     * last-refresh time is stamped only when simulation is off.
     */
    public void startNavi2() {
        TLog.d(TAG, "startNavi getCurrentScene: " + NaviSceneManager.getInstance().getSceneTypeCode());
        NaviSceneManager.getInstance().updateTrafficLightAnimation();
        host.getNaviSceneController().registerNaviListener(host.getNaviListenerHolder().getListener());

        boolean isCommute = naviArgs.getBoolean("key_is_commute", false);
        host.getNaviSceneController().startNavi(buildStartNaviConfig(isCommute));

        if (!DebugInfoSettings.isSimulateNaviSwitch()) {
            host.setLastRefreshTime(System.currentTimeMillis());
        }
        host.getBroadcastHelper().checkCommuteScene();
    }

    /**
     * Recalculates from the current location to the chosen parking POI, keeping the via points
     * stored under viaPointList in naviArgs; the "from" tag written first stays in naviArgs
     * afterwards.
     */
    public void routeFromRecommendPark(final PoiInfo poiInfo) {
        naviArgs.putString("from", "fromRecommendParkItemClick");
        host.getRouteCalculator().calculateRoute(PoiUtils2.getCurrentLocationPoi(), poiInfo, naviArgs.getParcelableArrayList("viaPointList"), new CalculateRouteExtraBean("from_Recommend_Park_Item_Click"));
    }

    /**
     * Only logs unless the scene manager reports navigating or commute. Otherwise it stops
     * guidance in the scene controller first, then tears down the view, then reports which TTS
     * engine this session used.
     */
    public void stopNavi2(boolean isFromArNavi) {
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            TLog.d(TAG, "stopNavi");
            host.getNaviSceneController().stopNavi();
            if (!DebugInfoSettings.isSimulateNaviSwitch()) {
                host.setLastRefreshTime(System.currentTimeMillis());
            }
            host.getGuideView().stopNavi(isFromArNavi);
            reportTtsEngineInUse();
        } else {
            TLog.d(TAG, "stopNavi not in naviMode");
        }
    }

    /**
     * Turns an active commute session into full navigation: it stops the presenter timer, enters
     * navi mode with the current broadcast mode, shows loading and requests route resources
     * asynchronously. Road name and indoor view are then refreshed from the indoor location or
     * from the last snapshot.
     */
    public void switchNavi() {
        final NaviGuideView guideView;
        TLog.d(TAG, "NaviGuidePresenter: switchNavi: " + host.isCommute());
        host.stopTimer();
        host.getNaviSceneController().enterNaviModeFromCommute(host.getNaviGuideBroadcastMode());
        guideView = host.getGuideView();
        guideView.showLoadingView();
        NaviSceneManager.getInstance().asyncGetNavigationResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                // The view may be gone when resources arrive, so the host is asked again instead
                // of reusing the captured guideView.
                if (NaviActionHandler.this.host.getGuideView() != null) {
                    NaviActionHandler.this.host.getGuideMapHelper().handleRoutePlanningEntry(resourceVisitor);
                }
            }
        });
        LocationIndoorInfo locationIndoorInfo = LocationController.getInstance().getIndoorLocationInfo();
        // Indoors, a formatted floor label is shown only when both building id and floor name are
        // non-empty; outdoors, the snapshot road name is used, and nothing is shown when no
        // snapshot exists.
        if (locationIndoorInfo.isIndoor()) {
            String buildingId = locationIndoorInfo.getBuildingId();
            String floorName = locationIndoorInfo.getFloorName();
            if (!TextUtils.isEmpty(buildingId) && !TextUtils.isEmpty(floorName)) {
                guideView.refreshCurrentRoadName(String.format(AppUtils2.getAppContext().getString(R.string.indoor_floor_name), floorName));
            }
        } else {
            NaviInfoSnapshot naviInfoSnapshot = NaviSceneManager.getInstance().getNaviInfoSnapshot2();
            if (naviInfoSnapshot != null) {
                guideView.refreshCurrentRoadName(naviInfoSnapshot.mCurrentRoadName);
            }
        }
        // The indoor map view is entered even when the floor label above was skipped for an empty
        // id or floor.
        if (locationIndoorInfo.isIndoor()) {
            host.getMapSettingHelper().enterIndoorView(locationIndoorInfo.getBuildingId(), locationIndoorInfo.getFloorName());
        }
    }

    /**
     * Reads the flag from app feature config on every call; nothing is cached.
     */
    public final boolean isLinkInfoEnabled() {
        boolean isEnableLinkInfo = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo();
        TLog.d(TAG, "enableLinkInfo, config:" + isEnableLinkInfo);
        return isEnableLinkInfo;
    }

    public Bundle getNaviArgs() {
        return naviArgs;
    }

    /**
     * Picks at most one run mode, in this priority: commute, then trajectory generation, then
     * simulation. Simulation returns right after setting its speed, so it skips the test-server,
     * traffic-light, async guidance, link info, enlarge-map and speech settings that the other
     * paths get. Example: commute false, trajectory off and simulate on gives a config with only
     * simulation and speed set.
     */
    public final StartNaviConfig buildStartNaviConfig(boolean isCommute) {
        StartNaviConfig.Builder builder = new StartNaviConfig.Builder();
        if (isCommute) {
            builder.setIsCommute(true);
        } else if (DebugInfoSettings.isTrajectoryGenerateSwitch()) {
            builder.setGenerateTrajectory(true);
            // Trajectory mode writes GPS files into gpsDir at the debug simulation speed.
            builder.setGpsDir(gpsDir).setSpeedKMPH(DebugInfoSettings.getSimulateNaviSpeed());
        } else if (DebugInfoSettings.isSimulateNaviSwitch()) {
            builder.setIsSimulate(true, DebugInfoSettings.getSimulateNaviSpeed());
            return builder.build();
        }

        // Points calculation and guidance at the debug server; calculateServer fills two of the
        // six argument slots and one slot is an empty string.
        if (DebugConfigSettings.isTestCalculateServer()) {
            String calculateServer = DebugConfigSettings.getCalculateServer();
            String calculateDebugInfo = DebugConfigSettings.getCalculateDebugInfo();
            String guideDebugInfo = DebugConfigSettings.getGuideDebugInfo();
            builder.setGrayEnvironment(true, calculateDebugInfo, calculateServer, "", calculateServer, guideDebugInfo);
            TLog.d(TAG, "setGrayEnvironment s1 param : " + calculateServer);
        }

        boolean test_tl_server = DebugConfigSettings.isTestTrafficLightServer();
        String test_tl_url = DebugConfigSettings.getTestTrafficLightUrl();
        // Needs both the switch and a non-empty URL; either one alone leaves the test environment
        // off.
        if (test_tl_server && !TextUtils.isEmpty(test_tl_url)) {
            builder.setTrafficLightTestEnvironment(true, test_tl_url);
            TLog.d(TAG, "setTrafficLightTestEnvironment enabled: " + test_tl_server + ", url: " + test_tl_url);
        }

        // Simulation can still be on here only for commute or trajectory runs, because the
        // simulation branch already returned; in those runs this check keeps async guidance off.
        if (SettingManager.DebugConfigSettings.isRouteSeparateSwitch() && !SettingManager.DebugInfoSettings.isSimulateNaviSwitch()) {
            builder.setAsyncGuidanceSupport(201);
        }
        builder.setEnableLinkInfo(isLinkInfoEnabled());
        builder.setEnlargeMapConfig(host.getJunctionListenerHelper().createEnlargeMapConfig());
        // Speech mode is chosen by the host from the commute flag.
        builder.setSpeechMode(host.getBroadcastModeForNavi(isCommute));
        return builder.build();
    }

    public int getRecommendParkDistance() {
        return recommendParkDistance;
    }

    public double getRecommendParkRatio() {
        return recommendParkRatio;
    }

    /**
     * Returns early, leaving fragmentVisible unchanged, if the view, scene map or camera
     * controller is missing. Outside overview and outside HD route style, it shows a reroute hint
     * when navigation is inactive; otherwise it restores follow mode and schedules the info panel.
     * Every path that gets past the checks then marks the fragment visible, hides the speed
     * display and stops route explanation.
     */
    public void handleFragmentResume() {
        NaviGuideView naviGuideView = host.getGuideView();
        MainNaviViewApi mainNaviViewImpl = host.getMainPage();
        if (naviGuideView == null) {
            TLog.w(TAG, "handleFragmentResume: view is null");
            return;
        }
        if (naviGuideView.getSceneMap() == null) {
            TLog.w(TAG, "handleFragmentResume: view.getSceneMap() is null");
            return;
        }
        if (naviGuideView.getSceneMap().getCameraViewController() == null) {
            TLog.w(TAG, "handleFragmentResume: getCameraViewController() is null");
            return;
        }
        boolean inOverview = naviGuideView.getSceneMap().getCameraViewController().isInOverview();
        TLog.d(TAG, "handleFragmentResume mIsOverview=" + inOverview + ", isHdNaviMode=" + NaviSceneManager.getInstance().isNaviActive());
        if (!inOverview && !NaviSceneManager.getInstance().isHdRouteMapStyle()) {
            if (!NaviSceneManager.getInstance().isNaviActive()) {
                naviGuideView.showRerouteHint();
            } else {
                mainNaviViewImpl.restoreFollowMode();
                host.showInfoPanelDelayed();
            }
        }
        fragmentVisible = true;
        naviGuideView.setSpeedVisible(false);
        host.stopRouteExplain();
    }

    /**
     * Counterpart of handleFragmentResume's visibility flag; also hides the small map.
     */
    public void onFragmentPause() {
        fragmentVisible = false;
        host.getMainPage().hideSmallMapView();
    }

    /**
     * Forwards the stop to the lane-match helper when there is one; with a null helper this does
     * nothing.
     */
    public void pauseVoiceBroadcast() {
        if (host.getLaneMatchHelper() != null) {
            host.getLaneMatchHelper().onActivityStop();
        }
    }

    /**
     * Forwards the start to the lane-match helper when there is one; with a null helper this does
     * nothing.
     */
    public void resumeVoiceBroadcast() {
        if (host.getLaneMatchHelper() != null) {
            host.getLaneMatchHelper().onActivityStart();
        }
    }

    /**
     * A null Bundle returns before any change. Otherwise the "from" string, and for sub-POI clicks
     * "mainNodeFrom", selects at most one branch, and a Bundle matching none still runs the
     * trailing steps. After the chain, an asrNaviPreference map updates broadcast mode and
     * auto-route; the channel number and ETA via list are refreshed on every non-null call.
     */
    public void handleRouteDetail(Bundle bundle) {
        TLog.d(TAG, "handleRouteDetail");
        if (bundle == null)
            return;
        host.setCityCode(bundle.getString("naviHistoryID"));
        String from = bundle.getString("from");
        String mainNodeFrom = bundle.getString("mainNodeFrom");
        TLog.e(TAG, "handleRouteDetail from = " + from + ",mIsReportErrorLog = " + host.isGuideVisible());
        if ("fromSearchByRoute".equals(from)) {
            TLog.d(TAG, "handleRouteDetail doHandleAlongTheWaySearch", host.isGuideVisible());
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("poiList");
            host.getMapViewHelper().showSearchByRouteResult(parcelableArrayList);
        } else if ("fromSearchByRouteToNearby".equals(from)) {
            host.getMapViewHelper().showPoiList(bundle.getParcelableArrayList("poiList"));
        } else if ("fromAddRoutePointInNavi".equals(from) || "fromAddRoutePointInArNavi".equals(from) || ("fromSubPoiClick".equals(from) && ("fromAddRoutePointInNavi".equals(mainNodeFrom) || "fromAddRoutePointInArNavi".equals(mainNodeFrom)))) {
            host.getPoiCollection().addViaPoint(bundle);
            host.onGlobalBtn(bundle);
        } else if ("fromRemoveRoutePointFromNavi".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)) {
            host.onGlobalBtn(bundle);
        } else if ("fromBelmeRixDetail".equals(from)) {
            // The panel is hidden unless the detail was opened from a marker click; overlay mode
            // is then set to the inverse of overview.
            if (!bundle.getBoolean("fromMarkerClick")) {
                host.setPanelVisible(false);
            }
            boolean isInOverview = isInOverview2();
            NaviGuidePresenter presenter = host;
            presenter.setOverlayMode(!isInOverview);
        } else if (bundle.containsKey("globalBtnType")) {
            TLog.d(TAG, "handleRouteDetail containsKey KEY_GLOBAL_BTN_TYPE");
            host.onGlobalBtn(bundle);
        } else if ("fromMoreFunctionFragment".equals(from) || "fromPreference".equals(from) || "fromHighSpeedInfoBoardFragment".equals(from) || "PrePayQRCodeFragment".equals(from) || "fromLocationStatusFragment".equals(from) || "fromRecommendParkView".equals(from) || "fromRecommendParkListFragment".equals(from)) {
            host.getGuideView().showExitInfo();
            NaviGuidePresenter presenter = host;
            presenter.setOverlayMode(true);
        } else if ("fromPoiDetail".equals(from) || "fromResetDestinationBack".equals(from)) {
            // The panel is reshown only in overview with no search results on the map; overlay
            // mode is the inverse of overview.
            boolean isInOverview2 = isInOverview2();
            if (isInOverview2 && host.getMapViewHelper().isEmpty()) {
                host.setPanelVisible(true);
            }
            host.setOverlayMode(!isInOverview2);
        } else if ("fromNaviSdk".equals(from)) {
            host.getGuideView().showExitInfo();
            NaviGuidePresenter presenter = host;
            presenter.setOverlayMode(true);
        }
        if (bundle.containsKey("asrNaviPreference")) {
            // The map's key 4 is read as the auto-route flag, and a missing or null entry counts
            // as false; the cast expects the Serializable to be a HashMap.
            HashMap asrPreference = (HashMap) bundle.getSerializable("asrNaviPreference");
            host.setBroadcastMode(host.getNaviMode());
            NaviGuidePresenter presenter = host;
            Boolean bool = (Boolean) asrPreference.get(4);
            presenter.setAutoRouteEnabled(bool != null ? bool.booleanValue() : false);
        }
        // An absent car plate gives an empty channel number.
        host.setChannelNumber(host.getNaviConfig().getCarNumberPlate() == null ? "" : host.getNaviConfig().getCarNumberPlate().carNumber);
        host.getPoiCollection().refreshEtaViaList();
    }

    /**
     * Same null chain as handleFragmentResume, but any missing link yields false, so callers treat
     * an unready view as not in overview.
     */
    public final boolean isInOverview2() {
        NaviGuideView naviGuideView = host.getGuideView();
        if (naviGuideView == null) {
            TLog.w(TAG, "isInOverview: view is null");
            return false;
        }
        if (naviGuideView.getSceneMap() == null) {
            TLog.w(TAG, "isInOverview: view.getSceneMap() is null");
            return false;
        }
        if (naviGuideView.getSceneMap().getCameraViewController() == null) {
            TLog.w(TAG, "isInOverview: getCameraViewController() is null");
            return false;
        }
        return naviGuideView.getSceneMap().getCameraViewController().isInOverview();
    }

    public boolean isRecommendParkLoaded() {
        return recommendParkLoaded;
    }

    public boolean isContinueNaviEnabled() {
        return continueNaviEnabled;
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /**
     * TTS is told to continue only outside commute; the loading view is shown in both cases.
     */
    public void onContinueNaviBtnClick() {
        TLog.d(TAG, "onContinueNaviBtnClick");
        if (!host.isCommute() && host.getTtsSettings() != null) {
            host.getTtsSettings().onContinueNavi();
        }
        host.getGuideView().showLoadingView();
    }

    /**
     * naviArgs is assigned before handleRouteDetail and startNavi2 so both read the new Bundle. A
     * null Bundle skips route-detail handling and starts with defaults: a non-commute run and a
     * null destination, since "endNode" is absent.
     */
    public void enterNavi(Bundle bundle) {
        if (bundle != null) {
            naviArgs = bundle;
            handleRouteDetail(bundle);
        } else {
            naviArgs = new Bundle();
        }
        host.setDestinationPoi((CommonPoiInfo) naviArgs.getParcelable("endNode"));
        startNavi2();
        queryRecommendParkInfo();
    }

    public void onRouteDetailArrived(Bundle bundle) {
        handleRouteDetail(bundle);
    }

    /**
     * Expects a JSON object whose table_park_recommend_params value holds an array, as a string or
     * as an array, and reads only its first element. Missing keys keep the current values through
     * the opt defaults. An empty string skips parsing; bad JSON or an empty array is logged and
     * leaves both thresholds as they were. Example:
     * {"table_park_recommend_params":[{"remain_distance":3000}]} sets the distance to 3000 and
     * keeps the ratio at its default 0.5.
     */
    public final void parseRecommendParkParams(String jsonContent) {
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                JSONArray jsonArray = new JSONArray((new JSONObject(jsonContent)).optString("table_park_recommend_params"));
                JSONObject configItem = (JSONObject) jsonArray.get(0);
                recommendParkRatio = configItem.optDouble("remain_distance_radio", recommendParkRatio);
                recommendParkDistance = configItem.optInt("remain_distance", recommendParkDistance);
                TLog.d(TAG, "THRESHOLD_RATIO_RECOMMEND_PARK:" + recommendParkRatio + "THRESHOLD_DISTANCE_RECOMMEND_PARK:" + recommendParkDistance);
            } catch (Exception e) {
                TLog.e(TAG, "parseRecommendMapInfo Exception:" + e.getMessage());
            }
        }
    }

    /**
     * continueNaviEnabled is cleared regardless; TTS is paused only once navigation has started.
     */
    public void onNaviPaused() {
        continueNaviEnabled = false;
        if (NaviSceneManager.getInstance().isNavigationStarted() && host.getTtsSettings() != null) {
            host.getTtsSettings().setPaused(true);
        }
    }

    /**
     * Either reply sets recommendParkLoaded, after which calls do nothing. Because the flag is set
     * only inside the callback, a call made while a query is still pending issues another query.
     */
    public void queryRecommendParkInfo() {
        if (!recommendParkLoaded) {
            MapCloudUtil.queryRecommendParkMapInfo(new MapCloudUtil.QueryInfoCallback() {
                @Override
                public void onFailure(String errMsg) {
                    recommendParkLoaded = true;
                }

                @Override
                public void onSuccess(String info) {
                    // The flag is set before parsing, so a parse failure still counts as loaded.
                    recommendParkLoaded = true;
                    parseRecommendParkParams(info);
                }
            });
        }
    }

    /**
     * Engine type 0 is reported as "hd" and any other value as "classic"; the scene comes from
     * naviArgs key_is_commute. Any exception from the service chain or the reporter is logged and
     * swallowed, so stopNavi2 finishes normally.
     */
    public final void reportTtsEngineInUse() {
        try {
            boolean isCommute = naviArgs.getBoolean("key_is_commute", false);
            int chosenEngineType = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
            String engineType = chosenEngineType == 0 ? "hd" : "classic";
            String scene = isCommute ? "commute" : "navi";
            HashMap<String, String> params = new HashMap<>();
            params.put("tts_engine_type", engineType);
            params.put("scene", scene);
            EventReportManager.getInstance().reportEventWithParams(false, "tts_engine_in_use", params);
            TLog.d(TAG, "reportTtsEngineInUse: engineType=" + engineType + ", scene=" + scene);
        } catch (Exception e) {
            TLog.e(TAG, "reportTtsEngineInUse error", e);
        }
    }

    /**
     * Redraws the guide view from the scene manager's saved snapshot; it returns when there is no
     * view and does nothing when there is no snapshot. Speed-limit zone, toll fee and highway info
     * are drawn only outside overview, and inOverview stays false when the camera is unavailable,
     * so those items are drawn in that case. When the snapshot asks for a route-data refresh and
     * the Bundle is non-null and not from the commute fragment, the route is restored
     * asynchronously.
     */
    public void restoreNaviStatus(Bundle bundle) {
        NaviGuideView naviGuideView = host.getGuideView();
        if (naviGuideView == null) {
            TLog.w(TAG, "restoreNaviStatus: view is null");
            return;
        }
        boolean inOverview = false;
        NaviInfoSnapshot naviInfoSnapshot = NaviSceneManager.getInstance().getNaviInfoSnapshot2();
        if (naviInfoSnapshot != null) {
            GuidanceUpdateInfo guidanceUpdateInfo = naviInfoSnapshot.mGuidanceUpdateInfo;
            if (guidanceUpdateInfo != null) {
                naviGuideView.updateGuidance(guidanceUpdateInfo, naviInfoSnapshot.flip);
            }
            naviGuideView.showRouteEvents(naviInfoSnapshot.mTotalDistance, naviInfoSnapshot.mPassedDistance, naviInfoSnapshot.routeEvents);
            naviGuideView.setRouteProgress(naviInfoSnapshot.mTotalDistance, naviInfoSnapshot.mPassedDistance);
            if (naviGuideView.getSceneMap() == null || naviGuideView.getSceneMap().getCameraViewController() == null) {
                TLog.w(TAG, "restoreNaviStatus: getSceneMap or getCameraViewController is null");
            } else {
                inOverview = naviGuideView.getSceneMap().getCameraViewController().isInOverview();
            }
            if (!inOverview) {
                naviGuideView.updateSpeedLimitZone(naviInfoSnapshot.speedLimitZoneUpdateInfo);
                naviGuideView.showTollFee(naviInfoSnapshot.tollFeeInfo);
                naviGuideView.showHighwayInfo(naviInfoSnapshot.highwayInstructionInfos);
            }
            naviGuideView.showExit(naviInfoSnapshot.exitInfo);
            naviGuideView.showHighwayExit(naviInfoSnapshot.tollAislesInfo);
            host.getRouteStateHelper().updateYawStatus(naviInfoSnapshot.yawStatus);
            // In overview with search results present, the panel is hidden, because
            // setPanelVisible receives the inverse of a true inOverview.
            if (inOverview && !host.getMapViewHelper().isEmpty()) {
                host.setPanelVisible(!inOverview);
            }
            if (NaviSceneManager.getInstance().getNaviInfoSnapshot2().isNeedRefreshRouteData) {
                if (bundle != null && !TextUtils.equals(bundle.getString("from"), "fromCommuteFragment")) {
                    host.getNaviSceneController().restoreNaviRoute(NaviSceneManager.getInstance().getCurrentDestinationName(), new NaviSceneController.RestoreNaviCallback() {
                        @Override
                        public void onRouteRestored(ReturnMessage retMsg, ResourceVisitor resourceVisitor) {
                            // Routes are drawn only for a non-null message with error code 0 and a
                            // non-null visitor; any other reply leaves the map as it is.
                            if (retMsg == null) {
                                TLog.w(TAG, "restoreNaviStatus: onRouteRestored ret is null");
                                return;
                            }
                            if (retMsg.errorCode == 0) {
                                if (resourceVisitor == null) {
                                    TLog.w(TAG, "restoreNaviStatus: onRouteRestored resourceVisitor is null");
                                    return;
                                }
                                TLog.i(TAG, "restore navi no from commute navi  ");
                                host.getGuideMapHelper().handleRoutePlanningEntry(resourceVisitor);
                                // The snapshot is fetched again at callback time; forbidden route
                                // ids are removed from the map first, then deleted route ids.
                                NaviInfoSnapshot sd = NaviSceneManager.getInstance().getNaviInfoSnapshot2();
                                if (sd != null) {
                                    ArrayList<String> routeIds = sd.forbiddenRouteIDs;
                                    host.getGuideMapHelper().onRoutesRemoved(routeIds);
                                    routeIds = sd.deleteRouteIDs;
                                    host.getGuideMapHelper().onRoutesRemoved(routeIds);
                                }
                            }
                        }
                    });
                }
                TLog.i(TAG, "restore navi  is from commute navi  ");
            }
            // The road name is refreshed last, on every path that had a snapshot.
            naviGuideView.refreshCurrentRoadName(naviInfoSnapshot.mCurrentRoadName);
        }
    }

    /**
     * TTS is unpaused only if it reports paused; unlike onNaviPaused, this does not check whether
     * navigation has started.
     */
    public void onNaviResumed() {
        continueNaviEnabled = true;
        if (host.getTtsSettings() != null && host.getTtsSettings().isPaused()) {
            host.getTtsSettings().setPaused(false);
        }
    }
}
