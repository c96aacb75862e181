/*
 * Connects the navigation screen to an HDGuideController that switches between road-level and
 * lane-level guidance. The constructor reads debug and feature switches from local storage, pushes
 * camera values from HdParamConfig into the map controller, then registers two callbacks with the
 * guide controller, configures and enables it, and finally subscribes to setting changes. Owners
 * keep the volatile screen-state flags (foreground, overview, map style, NOA, recommended park)
 * current through the public setters, and the controller reads them back through
 * laneGuideCallback, mainly in isUIReadyToEnterHdMode, while reporting mode switches, tunnel
 * status and guide-area end distances. destroy detaches everything and nulls the references, so
 * methods that use guideController without a null check must not be called afterwards.
 */
package app.config.files;

import android.util.Pair;
import android.view.View;

import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;
import app.location2.LocationController;
import app.mapview.MapController;
import app.mapview.MapState;
import app.mapview.TxMapView;
import app.model.ReportEvent;
import app.navi.guide.NaviGuideView;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.NaviIconUtils;
import app.util.PlatformHelper;
import app.util.ReportUtils;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaEndDistance;
import com.tencent.pangu.fendaren.api.scale.FenriZaStatus;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.HDGuideController;

import java.util.HashMap;
import java.util.Map;

public class LaneLevelGuideHelper implements SettingManager.SettingChangeListener {

    private static final String TAG = "LaneLevelGuideHelper";

    /**
     * Fixed at construction: true only when the HD debug switch is on and the AD debug switch is
     * off.
     */
    public final boolean debugInfoEnabled;
    public final boolean guideAreaLevelEnabled;
    /**
     * The volatile flags are written by lifecycle hooks and setters and read inside controller
     * callbacks; volatile makes a write on one thread visible to a read on another.
     */
    public volatile boolean isActivityForeground = true;
    public volatile boolean inOverview = false;
    public volatile boolean recommendParkSelected = false;
    /**
     * Set and cleared only by onFenriZaStatus and destroy; while true, updateMapViewMode zooms to
     * the skew limit instead of following the navi mode.
     */
    public volatile boolean inTunnelMode;
    public volatile boolean classicalMapStyle = false;
    public volatile boolean noaActive = false;
    public HDGuideController guideController;
    /**
     * One-shot flag: true until the destination marker has been shown for the first time in
     * onGuideAreaEndDistanceChanged, then false for the rest of this helper's life.
     */
    public boolean destinationMarkerVisible = true;
    public NaviGuideView naviOverlay;
    public volatile MainNaviViewApi mainPage;
    /**
     * Remembers the last isRouteDst value that caused a marker refresh, so the refresh runs only
     * when that value changes.
     */
    public boolean guideAreaVisible = false;
    public final NaviSettingModel laneDrataLin;
    /**
     * Location mode read once at construction; here it only appears in the mode-switch report.
     */
    public int guideStyle;

    public boolean forceRoadLevelLocation = false;
    /**
     * Taken from TxMapView.isShowLaneObstacles, not from the go-through-cross setting; the
     * constructor keeps that setting in a local variable of the same name.
     */
    public boolean goThroughCross;
    public MapController mapViewController;
    /**
     * Stays at 300 unless the configurable-length switch is on, in which case the stored value
     * replaces it.
     */
    public int configAreaLineLength = 300;
    public final boolean enableConfigAreaLineLength;
    public boolean routeDestinationReached;

    /**
     * Answers queries from the guide controller and reacts to its events; every member reads this
     * helper's current fields at call time.
     */
    public final HDGuideController.Callback laneGuideCallback = new HDGuideController.Callback() {
        @Override
        public void onSdToHd() {
            if (naviOverlay != null) {
                LaneLevelGuideHelper.this.naviOverlay.hideCameraWarning();
            }
        }

        @Override
        public int getLogoDisplayTypeForHD() {
            // Once navigation has started the display type is always 1; before that it follows the
            // debug setting.
            if (NaviSceneManager.getInstance().isNavigationStarted()) {
                return 1;
            }
            return SettingManager.DebugInfoSettings.getLogoCoordModelsShow();
        }

        @Override
        public boolean isNaviForeground() {
            return isActivityForeground;
        }

        @Override
        public boolean beforeSwitchNaviMode(int curModel, int newModel) {
            // Copies the volatile field once so the null checks and the later use see the same
            // page, even if destroy clears the field in between.
            MainNaviViewApi mainPage = LaneLevelGuideHelper.this.mainPage;
            // Returns false when there is no page, no current fragment, or the more-functions
            // fragment is on top; only otherwise is the switch reported and true returned.
            if (null == mainPage || mainPage.getCurrentFragment() == null || "MoreFunctionFragment".equals(mainPage.getCurrentFragment().getFragmentTag())) {
                return false;
            }
            // Builds one log string from the controller's switch log and the flags that gate
            // lane-level mode, and sends it with the old and new mode names as a navi_mode_change
            // event.
            String content = guideController.getSwitchNaviModeLog(null)
                    + ", 4kDisableEnterLane: " + NaviIconUtils.isHd4kDisableEnterLane()
                    + " " + ",no InOverView: " + !inOverview
                    + " " + ",mIsForceRoadLevelLocation: " + forceRoadLevelLocation
                    + ", mIsClassicalMapStyle:  " + classicalMapStyle
                    + " mLocationMode: " + guideStyle;
            Map<String, String> params = new HashMap<>();
            params.put("c_name", "com.tencent.navibiz.navi.laneguidesurface.LaneLevelGuideHelper");
            params.put("m_name", "trySwitchNaviMode");
            params.put("navi_mode_old", HDGuideController.naviModeConvertToStr(curModel));
            params.put("navi_mode_new", HDGuideController.naviModeConvertToStr(newModel));
            params.put("content", content);
            ReportEvent event = new ReportEvent();
            event.eventName = "navi_mode_change";
            event.params = params;
            event.source = "ZHIJIA_APP";
            ReportUtils.reportEvent(event);
            return true;
        }

        @Override
        public void afterSwitchNaviMode(int curModel, int newModel) {
            // Refreshes the compass first, then posts the map-style button to the UI thread and
            // updates zoom and building display; the destination POI is hidden only when the new
            // mode is 0.
            updateCompassVisibility(true);
            if (mainPage != null) {
                // The method reference targets this anonymous callback's own showMapStyleButton,
                // which checks mainPage again when it finally runs, since the page may have been
                // cleared by then.
                mainPage.postToUI(this::showMapStyleButton);
                updateMapViewMode();
                updateOperateMode();
                if (naviOverlay != null && newModel == 0) {
                    naviOverlay.hideDestinationPoi();
                }
            }
        }

        private void showMapStyleButton() {
            if (mainPage != null) {
                mainPage.setMapStyleBtnVisible(View.VISIBLE);
            }
        }

        @Override
        public void onFenriZaStatus(final FenriZaStatus status) {
            // Only an "hd_tunnel" status, matched case-insensitively, during navigation with a map
            // controller is handled here: handlerStatus 0 enters the tunnel and zooms to the skew
            // limit, any other value leaves it if it was entered, and the return skips the reset
            // below.
            if (NaviSceneManager.getInstance().isNavigating()) {
                if (status != null && "hd_tunnel".equalsIgnoreCase(status.scaleType) && mapViewController != null) {
                    if (status.handlerStatus == 0) {  //进隧道
                        inTunnelMode = true;
                        mapViewController.setZoomWithAnimation(mapViewController.getSkewLimit(), true);
                    } else if (inTunnelMode) { //出隧道
                        inTunnelMode = false;
                        updateMapViewMode();
                    }
                    return;
                }
            }

            // Every other status, or any status when not navigating, ends tunnel mode if it was on
            // and restores the zoom for the current navi mode.
            if (inTunnelMode) {
                inTunnelMode = false;
                updateMapViewMode();
            }
        }

        @Override
        public boolean isUIReadyToEnterHdMode() {
            TLog.v(TAG, "mIsForceRoadLevelLocation: " + forceRoadLevelLocation
                    + ", mIsInOverview: " + inOverview + ", isInFixSdMode: " + isInFixSdMode()
                    + ", isSelectedRecommendPark: " + isSelectedRecommendPark()
                    + ", isShowPlanDetail: " + isPlanDetailShowing()
                    + ", mIsClassicalMapStyle: " + classicalMapStyle
                    + ", isShowAiChatPage: " + isChatPageShowing());
            // Ready only when all seven blockers are off; for example, being in route overview or
            // having the AI chat page open alone makes this false.
            return !forceRoadLevelLocation
                    && !inOverview
                    && !isInFixSdMode()
                    && !isSelectedRecommendPark()
                    && !isPlanDetailShowing()
                    && !classicalMapStyle
                    && !isChatPageShowing();
        }

        public final boolean isSelectedRecommendPark() {
            return recommendParkSelected;
        }

        public final boolean isPlanDetailShowing() {
            MainNaviViewApi mainPage = LaneLevelGuideHelper.this.mainPage;
            if (mainPage != null && mainPage.getMainSceneMap() != null
                    && mainPage.getMainSceneMap().getCameraViewController() != null) {
                return mainPage.getMainSceneMap().getCameraViewController().isShowPlanDetail();
            }
            return false;
        }
        public final boolean isChatPageShowing() {
            INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
            if (naviAIService != null){
                return naviAIService.isChatPageShowing();
            }
            return false;
        }
        // Traffic or cruise mode keeps the map in road-level display, which counts as a blocker
        // above.
        public final boolean isInFixSdMode() {
            return MapState.getInstance().isTrafficOn() || MapState.getInstance().isCruiseOn();
        }

        @Override
        public void onGuideAreaEndDistanceChanged(GuideAreaEndDistance endDistance) {
            // In the cruise scene the event is ignored entirely, so routeDestinationReached keeps
            // its previous value.
            if (NaviSceneManager.getInstance().isCruiseScene()){
                return;
            }
            routeDestinationReached = endDistance.isRouteDst;

            // Trace: the first event with isRouteDst false shows the marker and clears the
            // one-shot flag; a later event with isRouteDst true differs from guideAreaVisible
            // false, so it stores true and refreshes; a repeated true then does nothing. If the
            // very first event is true, the first branch is skipped and the second one handles it.
            if (destinationMarkerVisible && !routeDestinationReached && naviOverlay != null) {
                naviOverlay.showDestinationMarker();
                destinationMarkerVisible = false;
            } else if (guideAreaVisible != routeDestinationReached && naviOverlay != null) {
                guideAreaVisible = routeDestinationReached;
                naviOverlay.showDestinationMarker();
            }
        }
    };

    /**
     * Both debug switches it reports were fixed at construction, so toggling them in storage has
     * no effect until a new helper is created.
     */
    public final HDGuideController.DebugInfoCallback debugInfoCallback = new HDGuideController.DebugInfoCallback() {

        @Override
        public boolean hdDebugInfoEnabled() {
            return debugInfoEnabled;
        }

        @Override
        public boolean guideAreaDebugEnabled() {
            return guideAreaLevelEnabled;
        }

        @Override
        public int getEndGroupRoadClassForDebug() {
            // Returns -1 when no guide-area road class has been stored.
            return (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                    "key_value_guide_area_level", Integer.class, -1);
        }

        @Override
        public void updateHDDebugInfoView(String baseDebugInfo, String calculateSource) {
            boolean inOverview = LaneLevelGuideHelper.this.inOverview;
            boolean isSpeedVisible = naviOverlay != null && naviOverlay.isSpeedVisible();

            // Uses the configured test server only when the test-server setting is on; otherwise,
            // and always on the POC platform, the fixed default address is shown.
            String calculateServer = SettingManager.DebugConfigSettings.isTestCalculateServer() ? SettingManager.DebugConfigSettings.getCalculateServer() : "https://route.example";
            final String calculateEnv = !PlatformHelper.isPocPlatform() ? calculateServer : "https://route.example";
            final int locationStatus = LocationController.getInstance().getLocationMode();

            // Appends switch states, location mode with its numeric code, vision signal, routing
            // environment with its source, and the overview and enlarged-map flags to the
            // controller's text, then shows the result as a toast.
            String debugLogText = baseDebugInfo + "4K数据禁用车道级开关: " + NaviIconUtils.isHd4kDisableEnterLane()
                    + "\n强制道路级定位开关："+forceRoadLevelLocation+ "\n定位方式 : " + getLocationStatusName(locationStatus) + "(" + locationStatus + ")" + "\n视觉开关 : " + (LocationController.getInstance().isVisionSignalAllowed() ? "开启" : "关闭")
                    + "\n算路环境 : " + calculateEnv + " (" + calculateSource + ")" + "\n全览|放大图 : " + inOverview + "|" + isSpeedVisible + "\n";


            if (naviOverlay != null) {
                naviOverlay.showToast(debugLogText);
            }
        }

        public final String getLocationStatusName(int locationStatus) {
            String locationStatusStr;
            // Only the codes 0, 1, 2, 4, 8 and 9 have names; any other value, such as 3, yields
            // "unknown_locationStatus".
            switch (locationStatus) {
                case 0:
                    locationStatusStr = "GNSS";
                    break;
                case 1:
                    locationStatusStr = "惯导";
                    break;
                case 2:
                    locationStatusStr = "视觉融合";
                    break;
                case 4:
                    locationStatusStr = "三方视觉";
                    break;
                case 8:
                    locationStatusStr = "COD(车厂回放)";
                    break;
                case 9:
                    locationStatusStr = "DRBACK(回放)";
                    break;
                default:
                    locationStatusStr = "unknown_locationStatus";
                    break;
            }
            return locationStatusStr;
        }
    };

    /**
     * mapController must not be null and mainNaviView must already provide a main scene map,
     * because both are dereferenced below without checks.
     */
    public LaneLevelGuideHelper(NaviGuideView naviOverlay, MainNaviViewApi mainNaviView, MapController mapController) {
        this.naviOverlay = naviOverlay;
        this.mainPage = mainNaviView;
        mapViewController = mapController;
        laneDrataLin = new SettingModel();
        guideStyle = laneDrataLin.getLocationMode();
        debugInfoEnabled = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_hd_navi_debug_info", Boolean.class, false)
                && !(boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_ad_navi_debug_info", Boolean.class, false);
        guideAreaLevelEnabled = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_guide_area_level", Boolean.class, false);
        boolean showGuideLine = NaviSceneManager.getInstance().isShowGuideLineMode();
        // When the guide-line-mode key has never been stored, the scene manager's current
        // guide-line state is used as the default.
        boolean enableShowGuideLineMode = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_show_guide_line_mode", Boolean.class, showGuideLine);
        // The camera frustum is set only when guide-line-only mode is off; each getInstance call
        // here parses the stored config again, seven times in this block.
        if (!enableShowGuideLineMode) {
            this.mapViewController.setCameraFrustum(HdParamConfig.getInstance().zoomInStartRatio
                    , HdParamConfig.getInstance().zoomInStartDistance
                    , HdParamConfig.getInstance().zoomOutRatio
                    , HdParamConfig.getInstance().zoomOutDistance
                    , HdParamConfig.getInstance().cameraPitchFactor
                    , HdParamConfig.getInstance().laneWidthScale
                    , HdParamConfig.getInstance().laneHeightScale);
        }
        this.mapViewController.setCameraPosition(HdParamConfig.getInstance().guideAreaNearScale,
                HdParamConfig.getInstance().guideAreaDistanceA,
                HdParamConfig.getInstance().guideAreaDistanceB);
        // Reloads the map style after the frustum and camera position have been applied.
        this.mapViewController.reloadStyle();
        forceRoadLevelLocation = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_force_road_level_location", Boolean.class, false);
        // This local value comes from the go-through-cross setting and reaches updateConfig as 1
        // or 0, while the field of the same name set below is the separate second argument.
        final boolean goThroughCross = ((boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_guide_line_go_through_cross", Boolean.class, true));
        enableConfigAreaLineLength = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_enable_config_area_line_length", Boolean.class, false);
        if (enableConfigAreaLineLength) {
            // The stored length replaces 300 only while the configurable-length switch is on.
            configAreaLineLength = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_config_area_line_length", Integer.class, 300);
            TLog.e(TAG, "mAreaLineLength = " + configAreaLineLength);
        }

        this.goThroughCross = TxMapView.isShowLaneObstacles();
        // Both callbacks are registered before the controller is configured and enabled, so
        // callbacks made from then on reach this helper.
        guideController = this.mainPage.getMainSceneMap().getLaneLevelGuidePresenter();
        guideController.setDebugInfoCallback(debugInfoCallback);
        guideController.setCallback(laneGuideCallback);
        // The three ratios are scaled by 1000 before being passed; with the defaults,
        // laneSpacingScale 1.0 becomes 1000, laneAlphaStep 0.3 becomes 300 and laneFadeRatio 0.15
        // becomes 150. The guide mode is guide-line-only when that switch is on, otherwise guide
        // area plus guide line.
        guideController.updateConfig(
                laneDrataLin.hasCarPlate(),
                this.goThroughCross,
                (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_show_bmw_ad_simulation", Boolean.class, false),
                HdParamConfig.getInstance().laneSpacingScale * 1000,
                HdParamConfig.getInstance().laneAlphaStep * 1000,
                HdParamConfig.getInstance().laneFadeRatio * 1000,
                enableShowGuideLineMode ? HDGuideController.GuideMode.GUIDE_LINE_ONLY : HDGuideController.GuideMode.GUIDE_AREA_AND_GUIDE_LINE,
                goThroughCross ? 1 : 0,
                HdParamConfig.getInstance().maxLaneDisplayCount,
                18,
                configAreaLineLength);
        guideController.setEnabled(true);
        destinationMarkerVisible = true;
        // Subscribes last; destroy removes this listener again.
        SettingManager.getInstance().addListener(this);

    }

    public boolean hasRouteDestinationReached() {
        return routeDestinationReached;
    }

    public void showCompassOverlay() {
        LaneLevelGuideHelper.this.updateCompassVisibility(true);
    }

    public void setNoaActive(boolean active) {
        noaActive = active;
        // Switching NOA off also resets the classical map style flag, which removes that blocker
        // for entering lane-level mode.
        guideController.setNoaActive(active);
        if (!active) {
            classicalMapStyle = false;
        }
    }

    public void onRouteOverviewChanged(boolean inOverview) {
        TLog.d(TAG, "onRouteUpdate isInOverview: " + inOverview);
        this.inOverview = inOverview;
    }

    public void resetRecommendPark() {
        recommendParkSelected = false;
    }

    public void setNormalMapStyle(boolean isNormalMapStyle) {
        // Stored inverted: a normal map style means the classical flag is false.
        this.classicalMapStyle = !isNormalMapStyle;
    }

    /**
     * Removes the listener and clears both callbacks before disabling the controller, so it does
     * not call back into a helper whose references are about to be nulled.
     */
    public void destroy() {
        routeDestinationReached = false;
        SettingManager.getInstance().removeListener(this);
        if (guideController != null) {
            guideController.setCallback(null);
            guideController.setDebugInfoCallback(null);
            guideController.setEnabled(false);
            guideController = null;
        }
        naviOverlay = null;
        mainPage = null;
        mapViewController = null;
        recommendParkSelected = false;
        inTunnelMode = false;
    }

    /**
     * Indoors while navigating or commuting, the compass is always hidden. Otherwise, when a
     * controller exists, isVisible is overwritten: the compass is hidden only when goThroughCross
     * is true and the mode is 10, 20 or 30, so a call with true, goThroughCross true and mode 20
     * still hides it. isVisible decides only when there is no controller.
     */
    public void updateCompassVisibility(boolean isVisible) {
        TLog.i(TAG, "tryForceCompassInvisible isVisible " + isVisible);
        boolean isForceInvisible = !isVisible;
        if (NaviSceneManager.getInstance().isNavigatingOrCommute() &&
                LocationController.getInstance().isIndoorStatus()) {
            isForceInvisible = true;
        } else {
            if (guideController != null) {
                int mode = guideController.getNaviMode();
                // Only hidden in these navi modes while lane obstacles are shown
                isForceInvisible = goThroughCross && (mode == 20 || mode == 10 || mode == 30);
            }
        }
        // Passes false for the timer flag, so this call is never treated as coming from a hide
        // timer.
        setCompassForceInvisible(isForceInvisible, false);
    }


    public final void setCompassForceInvisible(boolean isForceInvisible, boolean fromInvisibleAfterTimer) {
        if (mainPage != null) {
            mainPage.setHDLocatorCompassForceInvisible(isForceInvisible, fromInvisibleAfterTimer);
        }
    }

    public void updateMapViewMode() {
        // After destroy mainPage is null, so this guard also prevents guideController from being
        // dereferenced here.
        if (mainPage != null && mainPage.getIMapView() != null) {
            int curNaviMode = guideController.getNaviMode();
            // Priority is indoor, then tunnel, then navi mode; modes other than 0, 20, 30 and 40,
            // such as 10, leave the zoom unchanged.
            if (LocationController.getInstance().isIndoorStatus()) {
                mainPage.getIMapView().setZoomWithAnimation(mainPage.getIMapView().getCameraAngle(), true);
            } else if (inTunnelMode) {
                mapViewController.setZoomWithAnimation(mapViewController.getSkewLimit(), true);
            } else if (curNaviMode == 0) {
                mainPage.getIMapView().setZoomWithAnimation(mainPage.getIMapView().getCurrentZoom(), true);
            } else if (curNaviMode == 20 || curNaviMode == 30) {
                mainPage.getIMapView().setZoomWithAnimation(mainPage.getIMapView().getMinZoom(), true);
            } else if (curNaviMode == 40) {
                mainPage.getIMapView().setZoomWithAnimation(mainPage.getIMapView().getZoomStep(), true);
            }
        }
    }

    public final void updateOperateMode() {
        // In lane-level mode, building display follows the page's operate mode; in every other
        // mode buildings are always on.
        if (guideController != null && guideController.isNaviModeInHDMode()) {
            mapViewController.setBuildingEnabled(mainPage.isOperateMode());
        } else {
            mapViewController.setBuildingEnabled(true);
        }
    }

    public void updateGuideInfo(RouteGuidanceUpdateInfo info) {
        if (guideController != null) {
            guideController.updateGuideInfo(info);
        }
    }

    public Pair<Boolean, Boolean> canEnterHd() {
        return guideController.canEnterHD();
    }

    @Override
    public void onSettingChanged(String s) {
        boolean forceRoadRoadLevel;
        // Only two keys are handled; any other setting change is ignored.
        switch (s) {
            case "key_switch_force_road_level_location":
                // Re-reads the stored switch rather than trusting the key alone, and updates the
                // flag that blocks lane-level mode.
                forceRoadRoadLevel = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_force_road_level_location", Boolean.class, false);
                TLog.d(TAG, "onSettingChanged preferenceKey= " + s + " ,forceRoadRoadLevel = " + forceRoadRoadLevel);
                forceRoadLevelLocation = forceRoadRoadLevel;
                break;
            case "navi_mode_feature":
                // Re-reads the car-plate state and passes it to the controller as the HD
                // navigation enable switch.
                boolean hdOpen = laneDrataLin.hasCarPlate();
                TLog.d(TAG, "onSettingChanged preferenceKey= " + s + " ,hdOpen= " + hdOpen);
                if (guideController != null) {
                    guideController.setHdNaviEnable(hdOpen);
                }
                break;
        }
    }

    public void onActivityStart() {
        TLog.d(TAG, "handleOnActivityStart mIsBackground = false");
        // Read back by the controller through isNaviForeground.
        isActivityForeground = true;
    }


    public void onActivityStop() {
        TLog.d(TAG, "handleOnActivityStop");
        isActivityForeground = false;
    }

    public boolean isInNoaHdLocationMode() {
        return guideController.isInNoaHdLocationMode();
    }

    public boolean isNoaActive() {
        return noaActive;
    }
}
