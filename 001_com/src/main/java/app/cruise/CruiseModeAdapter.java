/*
 * Connects the cruise scene controller to the main navigation view and map. registerListeners
 * hooks cruiseCallback and cruiseListener into the CruiseSceneController and adds this object as a
 * settings listener; release undoes both. The controller then drives the UI: enterCruiseMode runs
 * showCruiseUi, onStarted finishes setup or stops cruise on error, and onStopped restores the
 * entry screen. In between, guidance events (TTS, overspeed, lanes, segments, route updates) are
 * filtered by settings and forwarded to mainView. State shared across calls includes inCruise (set
 * on start/stop, read by setLaneCruise), hdNaviOpen (refreshed on a setting change),
 * parallelSwitchClicked, and the cruise TTS toggle held in dataStore.
 */
package app.cruise;

import android.view.View;

import app.mapview.MapController;
import app.mapview.MapState;
import app.mapview.TxMapView;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.entry.EntryFragment;
import com.tencent.navibiz.campaign.JourneyReportManager;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.NaviSceneApi;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.HDConfigInfo;
import com.tencent.pangu.scene.data.CruiseSceneConfig;
import com.tencent.pangu.scene.data.HDVisionTriggerInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.scene.listener.CruiseEventListener;
import com.tencent.wecarnavi.business.scenemap.CruiseSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.util.EventReportManager;

import navi.biz.NaviEventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.display.ExecutorUtil;

import org.libpag.PAGView;

import app.navi.guide.JourneyRecordManager;
import app.navi.guide.NaviSceneManager;

import app.device3.DensityAdapter;
import app.device3.ScreenAdapter2;

import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;

import app.debug2.MapPropertyConfigManager;

import app.location2.LocationController;

/**
 * Also receives the PAG callbacks of the cruise animation, because startCruiseAnimation and
 * stopCruiseAnimation pass this object as the listener.
 */
public class CruiseModeAdapter implements PAGView.PAGViewListener, SettingManager.SettingChangeListener {
    private static final String TAG = "CruiseModeAdapter";

    public MapController mapApi;
    public MainNaviViewApi mainView;
    public NaviSceneApi mainStatus;
    /**
     * Local store named after TAG that holds the cruise TTS toggle under "key_cruise_tts_mode";
     * every reader checks it for null first.
     */
    public ILocalDataStore dataStore;
    public final SceneMap sceneMap;
    public final NaviSettingModel naviSettings;
    /**
     * Mirrors naviSettings.hasCarPlate(); volatile so a write from onSettingChanged is seen by
     * whichever thread later calls shouldEnterHDCruise.
     */
    public volatile boolean hdNaviOpen;
    /**
     * Call counter used by updateHintTypeInfo to log only every third call.
     */
    public int hintLogCount = 0;
    /**
     * Set by notifyParallelSwitchClick and cleared on every onRouteUpdate that doesn't take the
     * early stop path.
     */
    public boolean parallelSwitchClicked = false;
    /**
     * Read once in the constructor, so changing the stored flag only takes effect in a new
     * instance.
     */
    public final boolean hdDebugViewShown;
    /**
     * True only between a successful onStarted and the next onStopped; setLaneCruise reads it to
     * decide whether to switch the view's lane mode.
     */
    public volatile boolean inCruise = false;

    /**
     * Installed on the controller by registerListeners and removed by release.
     */
    public final CruiseSceneController.Callback cruiseCallback = new CruiseSceneController.Callback() {
        @Override
        public void enterCruiseMode(boolean followV2) {
            CruiseModeAdapter.this.showCruiseUi(followV2);
        }

        @Override
        public void onDebugInfoUpdate(String text) {
            if (CruiseModeAdapter.this.mainView != null && hdDebugViewShown) {
                CruiseModeAdapter.this.mainView.updateHDDebugView(text);
            }
        }

        @Override
        public boolean shouldEnterHDCruise() {
            // Both conditions must hold: with navi style 1, for example, this returns false even
            // when hdNaviOpen is true.
            return MapState.getInstance().getNaviStyle() == 2 && hdNaviOpen;
        }

        @Override
        public void onSwitchCruiseMode(boolean lazyExit) {
            // The single lazyExit flag drives scale/skew, tilt, and follow mode together, so these
            // three stay consistent with each other.
            sceneMap.getCruiseSceneController().adjustCruiseScaleLevelAndSkew(lazyExit);
            MapState.getInstance().setTiltOn(lazyExit);
            CruiseModeAdapter.this.setMapFollowMode(lazyExit);
        }
    };

    public final CruiseEventListener cruiseListener = new CruiseEventListener() {

        @Override
        public void onStarted(ReturnMessage msg, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "enterCruise onStarted msg = ", msg);
            // On a non-zero error code, dialogs are dismissed and cruise is stopped, and the
            // method returns before inCruise is set, so inCruise stays false.
            if (msg.errorCode != 0) {
                TLog.e(TAG, "startCruise Error!");
                CruiseModeAdapter.this.mainStatus.dismissDialogs();
                CruiseModeAdapter.this.sceneMap.getCruiseSceneController().stopCruise(true);
                return;
            }
            if (SettingManager.LayerSettings.isModeLayer()) {
                CruiseModeAdapter.this.mainView.setSatelliteMode(true, false);
            }
            CruiseModeAdapter.this.mainStatus.checkShouldEnableCarModelAnim();
            // The TTS button shows the stored toggle, which defaults to on when nothing is stored.
            CruiseModeAdapter.this.mainView.switchCruiseTTSBtnStatus(CruiseModeAdapter.this.isCruiseTtsEnabled());
            CruiseModeAdapter.this.inCruise = true;
            CruiseModeAdapter.this.mainStatus.updateStylizationAsset();
            // Calls getNaviStatus on resourceVisitor directly, so this success path expects a
            // non-null visitor.
            CruiseModeAdapter.this.reportCampaignRouteId(resourceVisitor);
            JourneyRecordManager.getInstance().startRecord(false, null);
        }

        @Override
        public void onStopped(ReturnMessage msg) {
            // msg may be null here; the log writes "null" in place of the JSON.
            TLog.d(TAG, "exitCruise onStopped msg = ", msg != null ? GsonUtils.toJson(msg) : "null");
            // Cleared first, so setLaneCruise no longer calls the view's lane enter/exit while the
            // rest of the teardown runs.
            CruiseModeAdapter.this.inCruise = false;
            CruiseModeAdapter.this.mapApi.setMinScaleLevel(1);
            CruiseModeAdapter.this.mapApi.setCameraMode(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().frameRate);
            CruiseModeAdapter.this.mapApi.setOverviewMode(false);
            CruiseModeAdapter.this.mainView.hideFlashView(true);
            // Only an EntryFragment gets its global map status and visible rect refreshed; any
            // other fragment is left untouched.
            BaseNewFragment baseFragment = CruiseModeAdapter.this.mainView.getCurrentFragment();
            if (baseFragment instanceof EntryFragment) {
                baseFragment.updateGlobalMapStatus();
                baseFragment.onVisibleRectSizeChanged(null);
            }
            // The button updates run as one task on the task executor, after this method has
            // queued them, not inline.
            ExecutorUtil.executeOnTaskExecutor(() -> {
                CruiseModeAdapter.this.mainView.updateGpsInfoAndLayoutParams();
                CruiseModeAdapter.this.mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnVisibility(false);
                CruiseModeAdapter.this.mainView.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnContent(true);
                CruiseModeAdapter.this.mainView.getMainBtnViewApi().setFullScreenBtnVisibility(View.GONE);
                CruiseModeAdapter.this.mainView.getMainBtnViewApi().setLocationMode(SettingManager.MapDisplaySettings.getMapViewportMode());
                CruiseModeAdapter.this.mainView.setEntrySceneBtnPositionAndStyle(true);
            });
            // The locator controller may be absent; in that case the transparency reset is
            // skipped.
            if (CruiseModeAdapter.this.sceneMap.getLocatorViewController() != null) {
                CruiseModeAdapter.this.sceneMap.getLocatorViewController().updateLocatorTransparency(null);
            }
            CruiseModeAdapter.this.stopCruiseAnimation();
            NaviSceneManager.getInstance().setHdCruiseMapStyle(false);
            CruiseModeAdapter.this.mainView.removeNaviSunRiseChangeListener();
            CruiseModeAdapter.this.mainView.setHintBtnGone();
            // Setting and layer buttons come back only outside split portrait; the weather entry
            // is hidden in split mode and shown otherwise.
            if (CruiseModeAdapter.this.mainView.getCurrentFragment() != null && CruiseModeAdapter.this.mainView.getCurrentFragment() instanceof EntryFragment) {
                if (!ScreenAdapter2.isSplitPortrait()) {
                    CruiseModeAdapter.this.mainView.showSettingBtn();
                    CruiseModeAdapter.this.mainView.showLayerBtn();
                }
                CruiseModeAdapter.this.mainView.checkIsNeedQueryRangeOnMap();
                if (ScreenAdapter2.isSplitMode()) {
                    CruiseModeAdapter.this.mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.GONE);
                } else {
                    CruiseModeAdapter.this.mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.VISIBLE);
                }
            }
            // With false, the search box is always shown again, whatever the cruise search-box
            // setting is.
            CruiseModeAdapter.this.updateSearchBoxContainer(false);
            NaviEventManager.getInstance().notifyCruiseStop();
            NaviEventManager.getInstance().notifyLaneLineInfoClear();
            NaviEventManager.getInstance().notifyGuideInfoHide();
            NaviEventManager.getInstance().notifyCurrentRoadNameUpdate();
            // The map state is reset before the delayed task below restores follow mode on top of
            // it.
            CruiseModeAdapter.this.mapApi.resetMapState();
            // Runs 100 ms later and checks the current fragment again at that point, since the
            // fragment may have changed during the delay.
            ExecutorUtil.executeDelayed(() -> {
                TLog.d(TAG, "onStopped, restoreFollowMode " + CruiseModeAdapter.this.mainView.getCurrentFragment());
                if (CruiseModeAdapter.this.mainView.getCurrentFragment() instanceof EntryFragment) {
                    CruiseModeAdapter.this.mainView.restoreFollowMode();
                    ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().releaseDetailFragmentLock();
                }
            }, 100L);
            // Clears what showCruiseUi and the guidance callbacks put on screen: TTS button,
            // cruise panel, speed and road name views, a speed limit of 0, and no lane info.
            CruiseModeAdapter.this.mainView.hideCruiseTTSButton();
            CruiseModeAdapter.this.mainView.getMainBtnViewApi().hideCruisePanel();
            CruiseModeAdapter.this.mainView.hideCurrentSpeedView();
            CruiseModeAdapter.this.mainView.hideCurrentRoadNameView();
            CruiseModeAdapter.this.mainView.refreshCurrentRoadName(null);
            CruiseModeAdapter.this.mainView.refreshCurrentRoadSpeedLimit(0);
            CruiseModeAdapter.this.mainView.updateLaneLineInfo(null);
            CruiseModeAdapter.this.mapApi.setBuildingsAndLabels(false, false);
            CruiseModeAdapter.this.mainView.setBigLocator();
            CruiseModeAdapter.this.mainView.refreshScaleLevelPositionInCruise();
            NewEnergyManager.getInstance().onCruiseStop();
            if (CruiseModeAdapter.this.mainView != null) {
                // Shows the indoor panel on the UI thread, reversing the hide that showCruiseUi
                // posts.
                ThreadUtils.runOnUiThread(() -> CruiseModeAdapter.this.mainView.setIndoorPanelVisible(View.VISIBLE));
            }
            CruiseModeAdapter.this.mainStatus.updateStylizationAsset();
            // Re-applies the current scale factor with animation, so the camera settles after the
            // cruise camera settings above are undone.
            CruiseModeAdapter.this.mapApi.setZoomWithAnimation(CruiseModeAdapter.this.mapApi.getScaleFactor(), true);
            JourneyRecordManager.getInstance().stopRecord(null, 0, null);
            if (SettingManager.LayerSettings.isModeLayer()) {
                CruiseModeAdapter.this.mainView.setSatelliteMode(true, false);
            }
            // Posted, as the navigation's stop is: some callers wait for it only after stopCruise.
            ThreadPool.runUITask(() -> NaviSceneManager.getInstance().onStopCruiseUiReady());
        }

        // Returns whether the text was actually played; it returns false when playback is blocked
        // here or playTTS declines it.
        @Override
        public boolean onTTSPlay(PlayTtsInfo info) {
            TLog.i(TAG, "onTTSPlay text=" + info.text
                    + ", type=" + info.ttsType
                    + ", priority=" + info.priority + " , "
                    + CruiseModeAdapter.this.isCruiseTtsEnabled());
            // Gates apply in order: the stored toggle, then whether the navi scene is showing,
            // then the per-type condition below.
            if (!CruiseModeAdapter.this.isCruiseTtsEnabled()) {
                TLog.w(TAG, "onTTSPlay getCruiseTTSMode is false");
                return false;
            }
            if (!CruiseModeAdapter.this.mainStatus.isNaviSceneShowing()) {
                TLog.w(TAG, "onTTSPlay checkCruiseBackstageSetting is false. will do nothing");
                return false;
            }
            // Types without a dedicated setting are always played
            boolean condition = true;
            // Only types 4, 6 and 7 depend on a state; for example, a type 6 text plays only while
            // isRouteRequesting is true, while a type 1 text keeps condition true.
            switch (info.ttsType) {
                case 4:
                    condition = CruiseModeAdapter.this.mainStatus.isNaviActive();
                    break;
                case 6:
                    condition = CruiseModeAdapter.this.mainStatus.isRouteRequesting();
                    break;
                case 7:
                    condition = CruiseModeAdapter.this.mainStatus.isOffline();
                    break;
            }
            TLog.i(TAG, "onTTSPlay isTtsPlay = " + condition + ", text = " + info.text);
            boolean result = false;
            if (condition) {
                // Played with the fixed value 10003, the event's priority, and IGNORABLE mode;
                // result stays false when the condition fails.
                result = CruiseModeAdapter.this.mainView.playTTS(info.text,
                        10003,
                        info.priority,
                        TtsPlayMode.IGNORABLE);
            }

            TLog.i(TAG, "onTTSPlay result=" + result);
            return result;
        }

        @Override
        public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
            TLog.d(TAG, "onCameraOverSpeed overspeed ", overSpeedInfo);
            // The base handler runs before the speed locator and the current-speed view are
            // updated with the same info.
            super.onCameraOverSpeed(overSpeedInfo);
            CruiseModeAdapter.this.mainView.setSpeedLocator(overSpeedInfo);
            CruiseModeAdapter.this.mainView.refreshCurrentSpeed(overSpeedInfo);
        }

        @Override
        public void onCurrentRoadNameUpdate(String name) {
            TLog.d(TAG, "onCurrentRoadNameUpdate:" + name);
            CruiseModeAdapter.this.mainView.refreshCurrentRoadName(name);
        }

        @Override
        public boolean onLaneGuideShow(LaneInfo laneInfo) {
            TLog.d(TAG, "onLaneGuideShow laneInfo ", laneInfo);
            // Returns whatever the view reports for the lane update, so the caller learns whether
            // lanes were shown.
            return CruiseModeAdapter.this.mainView.updateLaneLineInfo(laneInfo);
        }

        @Override
        public void onLaneGuideHide() {
            TLog.d(TAG, "onLaneGuideHide");
            super.onLaneGuideHide();
            // Passing null clears the lane view, the same call onStopped uses.
            CruiseModeAdapter.this.mainView.updateLaneLineInfo(null);
        }

        @Override
        public void onVisionTrigger(HDVisionTriggerInfo hdVisionTriggerInfo) {
            super.onVisionTrigger(hdVisionTriggerInfo);
            TLog.d(TAG, "cruise onVisionTrigger:" + (hdVisionTriggerInfo != null ? hdVisionTriggerInfo.toString() : "hdVisionTriggerInfo == null"));
            // A null trigger is only logged; vision state changes only when info arrives.
            if (hdVisionTriggerInfo != null) {
                LocationController.getInstance().setVisionOpened(hdVisionTriggerInfo.open);
            }
        }

        @Override
        public void onQueryStationRadarResult(ReturnMessage returnMessage, StationRadarInfo stationRadarInfo) {
            TLog.d(TAG, "onQueryStationRadarResult");
            super.onQueryStationRadarResult(returnMessage, stationRadarInfo);
            // Radar results are dropped when mainStatus is null.
            if (CruiseModeAdapter.this.mainStatus != null) {
                CruiseModeAdapter.this.mainStatus.showStationRadar(stationRadarInfo);
            }
        }

        @Override
        public void onRouteUpdate(ReturnMessage statusCode, ResourceVisitor resourceVisitor) {
            // The base handler gets only the status code; resourceVisitor is not used in this
            // method.
            super.onRouteUpdate(statusCode);
            TLog.e(TAG, "onRouteUpdate ", statusCode);
            // On error code 3012 inside the cruise scene, with no parallel-switch click pending,
            // cruise is stopped; any other error shows tips. Example: the user taps the parallel
            // switch (flag true), then 3012 arrives: tips are shown and the flag is cleared.
            if (statusCode.errorCode != 0) {
                if (NaviSceneManager.getInstance().isCruiseScene() && statusCode.errorCode == 3012 && !parallelSwitchClicked) {
                    TLog.d(TAG, "onRouteUpdate 3012");
                    // The early return skips the reset at the end, but on this branch the flag is
                    // already false.
                    parallelSwitchClicked = false;
                    CruiseModeAdapter.this.sceneMap.getCruiseSceneController().stopCruise();
                    return;
                } else {
                    CruiseModeAdapter.this.mainView.showRouteUpdateErrorTips(statusCode, false);
                }
            }
            parallelSwitchClicked = false;
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onSegmentUpdate");
            super.onSegmentUpdate(guidanceUpdateInfo);
            if (guidanceUpdateInfo != null) {
                // The display type is forced to 1 on the incoming object before it is used below.
                guidanceUpdateInfo.logoDisplayType = 1;
            }
            // While lanes are matched, all three switch buttons are hidden and hint types are
            // ignored; otherwise hints decide which buttons appear.
            if (CruiseModeAdapter.this.sceneMap.getHDCruiseController().getLaneMatchStatus()) {
                CruiseModeAdapter.this.setSwitchButtonsVisible(false, false, false);
            } else {
                CruiseModeAdapter.this.updateHintTypeInfo(guidanceUpdateInfo);
            }
            if (guidanceUpdateInfo != null) {
                ArrayList<RouteGuidanceUpdateInfo> routeGuidanceUpdateInfos = guidanceUpdateInfo.guidanceInfo;
                // Only the first route entry is used for the speed limit and the guidance
                // notification; an empty or null list skips both.
                if (routeGuidanceUpdateInfos != null && routeGuidanceUpdateInfos.size() > 0) {
                    RouteGuidanceUpdateInfo mainItem = (RouteGuidanceUpdateInfo) guidanceUpdateInfo.guidanceInfo.get(0);
                    CruiseModeAdapter.this.mainView.refreshCurrentRoadSpeedLimit(mainItem.limitSpeedKmph);
                    NaviEventManager.getInstance().notifyGuidanceUpdate(mainItem, null, null);
                }
            }
        }
    };

    private void hideIndoorPanel() {
        mainView.setIndoorPanelVisible(View.GONE);
    }

    /**
     * Does not register anything; registerListeners must be called before any controller events
     * reach this object.
     */
    public CruiseModeAdapter(MapController mapApi, MainNaviViewApi mainView, NaviSceneApi mainStatus, SceneMap sceneMap) {
        this.mapApi = mapApi;
        this.mainView = mainView;
        this.mainStatus = mainStatus;
        dataStore = LocalDataStoreUtils.getLocalDataStore(TAG);
        this.sceneMap = sceneMap;
        naviSettings = new SettingModel();
        hdNaviOpen = naviSettings.hasCarPlate();
        // Defaults to false when the preference is absent.
        hdDebugViewShown = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_hd_navi_debug_info", Boolean.class, false);
        TLog.d(TAG, "mShowHDDebugView: " + hdDebugViewShown);
    }

    /**
     * Engine type 0 is reported as "hd" and any other value as "classic"; any exception is logged
     * and swallowed, so reporting never breaks the caller.
     */
    public final void reportTtsEngineInUse() {
        try {
            int selectedMode = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
            String modeStr = (selectedMode == 0) ? "hd" : "classic";
            HashMap<String, String> map = new HashMap<>();
            map.put("tts_engine_type", modeStr);
            map.put("scene", "cruise");
            EventReportManager.getInstance().reportEventWithParams(false, "tts_engine_in_use", map);
            TLog.d(TAG, "reportTtsEngineInUse: engineType=" + modeStr + ", scene=cruise");
        } catch (Exception e) {
            TLog.e(TAG, "reportTtsEngineInUse error", e);
        }
    }

    public final void setMapFollowMode(boolean isFollowed) {
        if (CruiseModeAdapter.this.mapApi != null) {
            // Does nothing when mapApi is null; otherwise it picks one of two map values by the
            // flag and applies it with animation.
            CruiseModeAdapter.this.mapApi.setZoomWithAnimation(isFollowed ? CruiseModeAdapter.this.mapApi.getCameraFov() : CruiseModeAdapter.this.mapApi.getRotation(), true);
        }
    }

    /**
     * The container is visible when at least one button is visible. For example, (false, true,
     * false) shows only the route button and the container, while all false hides the container
     * too.
     */
    public final void setSwitchButtonsVisible(boolean overpass, boolean route, boolean reverse) {
        mainView.setOverpassSwitchBtnVisible(overpass ? View.VISIBLE : View.GONE);
        mainView.setRouteSwitchBtnVisible(route ? View.VISIBLE : View.GONE);
        mainView.setReverseDirectionBtnVisibility(reverse ? View.VISIBLE : View.GONE);
        if (reverse || route || overpass) {
            mainView.setSwitchBtnContainerVisible(View.VISIBLE);
        } else {
            mainView.setSwitchBtnContainerVisible(View.GONE);
        }
    }

    public void startCruiseAnimation() {
        // Skipped when isNotLowPerformance() returns false or there is no view; animation id 6
        // must match the one stopCruiseAnimation uses.
        if (!AppUtils2.isNotLowPerformance() || mainView == null) {
            return;
        }
        TLog.d(TAG, "startAutoCruiseAnimation");
        mainView.getScoutAnimationApi().startAnimation(6, this, null);
    }

    /**
     * Test server URL and debug info are filled only when the test-server flag is on; otherwise
     * empty strings are passed.
     */
    public void startCruiseScene(boolean needNotify) {
        boolean isUseTestServer = SettingManager.DebugConfigSettings.isTestCalculateServer();
        String serverUrl = "";
        String serverDebugInfo = "";
        if (isUseTestServer) {
            serverUrl = SettingManager.DebugConfigSettings.getCalculateServer();
            serverDebugInfo = SettingManager.DebugConfigSettings.getCalculateDebugInfo();
        }
        CruiseSceneConfig config = new CruiseSceneConfig();
        HDConfigInfo hdConfigInfo = new HDConfigInfo();
        hdConfigInfo.hdClientSource = 3;
        // Advance and wish lengths are set only when the trigger switch is on, and each defaults
        // to 0 when its key is unset.
        boolean isOpen = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                "key_trigger_calc_switch", Boolean.class, false);
        if (isOpen) {
            hdConfigInfo.hdAdvanceLen = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                    "key_trigger_calc_cruise_open_distance", Integer.class, 0);
            hdConfigInfo.hdWishLen = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                    "key_trigger_calc_cruise_open_length", Integer.class, 0);
            TLog.d(TAG, "setHDConfig:" + hdConfigInfo.toString());
        }
        config.setHDConfigInfo(hdConfigInfo);
        boolean isTestTrafficLightServer = SettingManager.DebugConfigSettings.isTestTrafficLightServer();
        String trafficLightServerUrl = SettingManager.DebugConfigSettings.getTestTrafficLightUrl();
        this.sceneMap.getCruiseSceneController().startCruise(config, isUseTestServer, serverUrl, serverDebugInfo, needNotify, 3, isTestTrafficLightServer, trafficLightServerUrl);
    }

    /**
     * Called from onStopped and from onAnimationEnd, so it may run when no animation is playing.
     */
    public void stopCruiseAnimation() {
        if (mainView != null) {
            TLog.d(TAG, "stopAutoCruiseAnimation");
            mainView.getScoutAnimationApi().stopAnimation(6, this);
        }
    }

    /**
     * Acts only when there is exactly one guidance entry; null info, an empty list, or two or more
     * entries log "invalid guidanceInfo".
     */
    public final void updateHintTypeInfo(GuidanceUpdateInfo guidanceUpdateInfo) {
        if (guidanceUpdateInfo != null) {
            ArrayList<RouteGuidanceUpdateInfo> routeGuidanceUpdateInfos = guidanceUpdateInfo.guidanceInfo;
            if (routeGuidanceUpdateInfos != null && routeGuidanceUpdateInfos.size() == 1) {
                RouteGuidanceUpdateInfo mainItem = (RouteGuidanceUpdateInfo) guidanceUpdateInfo.guidanceInfo.get(0);
                if (mainItem != null && mainItem.showHintType != null) {
                    int max = 3;
                    // The post-increment means calls 0, 3, 6 and so on are logged, one in three.
                    if (hintLogCount++ % max == 0) {
                        TLog.d(TAG, "updateHintTypeInfo showHintType = " + Arrays.toString(mainItem.showHintType));
                    }
                    boolean upElevatorValid = false;
                    boolean mainEnvalid = false;
                    boolean reverseValid = false;
                    // 1/2: under elevated / elevated, 3/4: side / main road, 5: reverse direction
                    for (int type : mainItem.showHintType) {
                        // Every type in the array is applied in order, so within a group the last
                        // one wins: [1, 2] ends on switchToElevator. With [2, 3], the overpass and
                        // route buttons show and reverse stays hidden; unknown types are ignored.
                        switch (type) {
                            case 1:
                                mainView.switchToUnderElevator();
                                upElevatorValid = true;
                                break;
                            case 2:
                                mainView.switchToElevator();
                                upElevatorValid = true;
                                break;
                            case 4:
                                mainView.switchToMainRoad();
                                mainEnvalid = true;
                                break;
                            case 3:
                                mainView.switchToSecondRoad();
                                mainEnvalid = true;
                                break;
                            case 5:
                                reverseValid = true;
                                break;
                        }
                    }
                    // Button visibility is set only after the whole array has been scanned, so it
                    // reflects every type present.
                    setSwitchButtonsVisible(upElevatorValid, mainEnvalid, reverseValid);
                    return;
                }
                TLog.d(TAG, "updateHintTypeInfo mainItem = null or showHintType = null");
                return;
            }
        }
        TLog.d(TAG, "invalid guidanceInfo in cruiseMode");
    }

    @Override
    public void onAnimationEnd(PAGView pagView) {
        TLog.d(TAG, "onAnimationEnd" + pagView.toString());
        stopCruiseAnimation();
        if (mainView != null) {
            mainView.refreshNoticeViewPosition();
        }
    }

    @Override
    public void onAnimationStart(PAGView pagView) {
        TLog.d(TAG, "onAnimationStart" + pagView.toString());
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {
        TLog.d(TAG, "onAnimationCancel" + pagView.toString());
    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {
        TLog.d(TAG, "onAnimationRepeat" + pagView.toString());
    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {
        TLog.d(TAG, "onAnimationUpdate" + pagView.toString());
    }

    @Override
    public void onSettingChanged(String preferenceKey) {
        // Only "navi_mode_feature" is handled: it re-reads hasCarPlate into hdNaviOpen. Any other
        // key is ignored.
        switch (preferenceKey) {
            case "navi_mode_feature":
                hdNaviOpen = naviSettings.hasCarPlate();
                TLog.d(TAG, "onSettingChanged preferenceKey= " + preferenceKey + " ,mIsHdNaviSettingOpen= " + hdNaviOpen);
                break;
        }
    }

    /**
     * Reverses registerListeners: the settings listener, then the callback, then the cruise
     * listener are removed.
     */
    public void release() {
        SettingManager.getInstance().removeListener(this);
        this.sceneMap.getCruiseSceneController().setCallback(null);
        this.sceneMap.getCruiseSceneController().unregisterCruiseListener(this.cruiseListener);
    }

    /**
     * Runs for each enterCruiseMode callback: it sets follow mode, starts the animation, and swaps
     * the entry buttons for the cruise views.
     */
    public final void showCruiseUi(boolean followV2) {
        mainView.enterCruiseMode();
        setMapFollowMode(followV2);
        startCruiseAnimation();
        mainView.startNaviSunRiseChangeListener();
        // The spoken prompt is sent with INTERRUPT mode and priority 0, and only when
        // canPlayCruiseTts allows it.
        if (CruiseModeAdapter.this.canPlayCruiseTts()) {
            TLog.e(TAG, "onStarted, playTTS");
            mainView.playTTS("即将为您播报前方的交通提醒", 10003, 0, TtsPlayMode.INTERRUPT);
        }
        int mode = DensityAdapter.getCurrentScreenMode(AppUtils2.getAppContext().getResources());
        // Screen mode 2 moves the lane line by dp_24 and mode 1 by dp_140; any other mode leaves
        // its position unchanged.
        if (mode == 2) {
            int offset = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
            mainView.updateLaneLinePos(offset);
        } else if (mode == 1) {
            int offset = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_140);
            mainView.updateLaneLinePos(offset);
        }
        int naviStyle = MapState.getInstance().getNaviStyle();
        mainView.onViewModeSwitchInCruise(naviStyle, followV2);
        NaviEventManager.getInstance().notifyCruiseStart();
        mainView.hideSettingBtn();
        updateSearchBoxContainer(true);
        mainView.setSearchBoxContainer(true);
        mainView.showCruiseTTSButton();
        // The full-screen button is added only in split layout.
        if (ScreenAdapter2.isSplitLayout()) {
            mainView.showFullScreenButton();
        }
        mainView.hideLayerBtn();
        mainView.hideReachPolygonBtn();
        mainView.getMainBtnViewApi().setEntryWeatherVisibility(View.GONE);
        mainView.showCurrentSpeedView();
        mainView.updateRoadNamePos(true);
        mainView.showCurrentRoadNameView();
        mainView.refreshScaleLevelPositionInCruise();
        NewEnergyManager.getInstance().onCruiseStart();
        // The indoor panel is hidden on the UI thread; onStopped posts the matching show.
        if (mainView != null) {
            ThreadUtils.runOnUiThread(() -> hideIndoorPanel());
        }
    }

    /**
     * Returns true both when the store is missing and when the key was never written, so cruise
     * TTS is on by default.
     */
    public boolean isCruiseTtsEnabled() {
        if (this.dataStore == null) {
            TLog.d(TAG, "getCruiseTTSMode mSP is null");
            return true;
        }
        return this.dataStore.getBool("key_cruise_tts_mode", true);
    }

    /**
     * Also pushes the current logo display setting and lane-obstacle visibility to the controller
     * at registration time.
     */
    public void registerListeners() {
        SettingManager.getInstance().addListener(this);
        this.sceneMap.getCruiseSceneController().registerCruiseListener(this.cruiseListener);
        this.sceneMap.getCruiseSceneController().setCallback(this.cruiseCallback);
        this.sceneMap.getCruiseSceneController().setLogoDisplayType(SettingManager.DebugInfoSettings.getLogoCoordModelsShow());
        boolean showObstacles = TxMapView.isShowLaneObstacles();
        this.sceneMap.getCruiseSceneController().setObstacleVisible(showObstacles);
    }

    /**
     * All three must hold: the toggle is on, the navi scene is showing, and at least one of the
     * states that gate TTS types 4, 6 and 7 is true.
     */
    public final boolean canPlayCruiseTts() {
        return isCruiseTtsEnabled() && CruiseModeAdapter.this.mainStatus.isNaviSceneShowing() && (CruiseModeAdapter.this.mainStatus.isNaviActive() || CruiseModeAdapter.this.mainStatus.isRouteRequesting() || CruiseModeAdapter.this.mainStatus.isOffline());
    }

    public void notifyParallelSwitchClick() {
        TLog.d(TAG, "notifyParallelSwitchClick");
        // Read and cleared by the next onRouteUpdate, which then shows tips for error 3012 and
        // does not stop cruise.
        parallelSwitchClicked = true;
    }

    /**
     * Flips the stored toggle using the same default of true, so the first click on a fresh store
     * saves false, and updates the button to match.
     */
    public void onCruiseTTSClick() {
        if (dataStore == null) {
            TLog.d(TAG, "onCruiseTTSClick mSP is null");
            return;
        }
        boolean isChecked = !dataStore.getBool("key_cruise_tts_mode", true);
        TLog.d(TAG, "onCruiseTTSClick new isCruiseTTSOn : " + isChecked);
        dataStore.putBool("key_cruise_tts_mode", isChecked);
        mainView.switchCruiseTTSBtnStatus(isChecked);
    }

    /**
     * In cruise, the search box is shown only when not in split layout and the cruise search-box
     * setting is on; outside cruise it is always shown. The speed and lane views are then
     * refreshed.
     */
    public void updateSearchBoxContainer(boolean isInCruiseScene) {
        if (isInCruiseScene) {
            if (!ScreenAdapter2.isSplitLayout() && SettingManager.NaviSettings.isCruiseSearchBoxVisible()) {
                mainView.showSearchBoxContainerInEntryFragment();
            } else {
                mainView.hideSearchBoxContainerInEntryFragment();
            }
        } else {
            mainView.showSearchBoxContainerInEntryFragment();
        }
        mainView.updateAllSpeedView();
        mainView.updateLaneLineView();
        mainView.setSearchBoxContainer(isInCruiseScene);
    }


    /**
     * Does nothing outside the cruise scene. Otherwise the HD map style always follows laneOn, but
     * the view's lane enter/exit runs only while inCruise is true.
     */
    public void setLaneCruise(boolean laneOn) {
        if (!NaviSceneManager.getInstance().isCruiseScene()) {
            return;
        }
        NaviSceneManager.getInstance().setHdCruiseMapStyle(laneOn);
        if (this.inCruise) {
            if (laneOn) {
                this.mainView.enterLaneCruise();
            } else {
                this.mainView.exitLaneCruise();
            }
        }
        if (this.mapApi != null) {
            // Turning lane cruise on clears overlays, cache and traffic icons; turning it off
            // restarts navigation on the map and restores markers and traffic icons.
            if (laneOn) {
                this.mapApi.clearOverlays();
                this.mapApi.clearCache();
                this.mapApi.hideTrafficEventIcon();
            } else {
                this.mapApi.startNavigation();
                this.mapApi.resetMarkers();
                this.mapApi.showTrafficEventIcon();
            }
        }
    }

    /**
     * The route id is null when the visitor has no navi status; the journey starts with type 2 and
     * the TTS engine report follows.
     */
    public final void reportCampaignRouteId(ResourceVisitor resourceVisitor) {
        GuidanceStatusVisitor visitor = resourceVisitor.getNaviStatus();
        String routeId = visitor != null ? visitor.getCurrentMainRouteId() : null;
        JourneyReportManager.getInstance().startJourney(2, routeId);
        reportTtsEngineInUse();
    }

}
