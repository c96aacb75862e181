/*
 * Keeps a single shared hub that ties the scene manager and scene map to the app's navigation UI
 * and event bus. bindSceneManager registers three built-in listeners: route, cruise and navigation
 * callbacks are forwarded, after null and range checks, to NaviEventManager, KitDataManager and
 * the other helpers. Scene queries turn the manager's current SceneType into an integer code, and
 * the isXxx predicates compare against it. State lives in atomic flags for map style,
 * picture-in-picture and navigation start, and in plain fields for names, distances and
 * timestamps. sceneManager and sceneMap must be set before most methods are used, because they are
 * dereferenced without null checks.
 */
package app.navi.guide;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.anim.AnimationConfig;
import app.diagnosis.DiagnosisManager;
import app.indoor.IndoorWhiteListManager;
import guide.GuideStatusManager;
import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.GpsSimulator;
import app.util.NetworkTrafficStats;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.TtsConfig;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.tsdm.scene.CruiseScene;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SimulatedNavigationScene;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scene.dispatcher.NaviSceneEventDispatcher;
import com.tencent.wecarnavi.business.scene.listener.CruiseEventListener;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;
import com.tencent.wecarnavi.business.scenemap.CruiseSceneController;
import com.tencent.wecarnavi.business.scenemap.NaviSceneController;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.bean.NaviInfoSnapshot;

import navi.biz.NaviEventManager;

import app.sydemex.CustomNaviSettingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NaviSceneManager {
    /**
     * Shared instance, created when the class is initialised; the constructor then reads the
     * guide-line setting from cloud config.
     */
    public static final NaviSceneManager INSTANCE = new NaviSceneManager();

    /**
     * Created lazily by getIndoorMapHelper under the instance lock; stays null until a scene map
     * has been set.
     */
    public volatile IndoorWhiteListManager indoorMapHelper;

    /**
     * 高清导航地图样式
     */
    public final AtomicBoolean hdNaviMapStyle = new AtomicBoolean(false);
    /**
     * 高清巡航地图样式
     */
    public final AtomicBoolean hdCruiseMapStyle = new AtomicBoolean(false);

    /**
     * Only stored and returned here; nothing in this class reads it for its own logic.
     */
    public long sceneTimestamp;
    /**
     * 导航是否正式开始
     */
    public final AtomicBoolean navigationStarted = new AtomicBoolean(false);

    /**
     * 高清路线地图样式
     */
    public final AtomicBoolean hdRouteMapStyle = new AtomicBoolean(false);
    /**
     * Plain int with no synchronisation, unlike the AtomicBoolean flags; only set and returned
     * here.
     */
    public int naviStatus;
    /**
     * Passed to NetworkTrafficStats when navigation stops, so it should be set before the stop
     * callback arrives.
     */
    public int sceneCode;
    public SceneManager sceneManager;
    public SceneMap sceneMap;
    /**
     * Copy-on-write lists let a callback add or remove itself while onStartNaviUiReady,
     * onStopNaviUiReady or onStopCruiseUiReady is looping, without a
     * ConcurrentModificationException.
     */
    public final List<NaviStopCallback> naviUiListeners = new CopyOnWriteArrayList<>();
    public final List<CruiseStopListener> cruiseUiListeners = new CopyOnWriteArrayList<>();
    /**
     * Notified from the navigation onStarted callback so it can react to each navigation start.
     */
    public final CustomNaviSettingManager dataHolder = new CustomNaviSettingManager();
    public String destinationName;
    /**
     * Read once in the constructor from configuration.json; later config changes are not picked
     * up.
     */
    public boolean showGuideLineMode;
    public final AtomicBoolean pipVisible = new AtomicBoolean(false);
    public long routeCalcStartTime;
    public String startName;
    public int accumulatedDistance;
    public int totalDistance;

    /**
     * 是否为高性能设备
     */
    public static boolean isHighPerformanceMachine() {
        // Reads the performance config on every call with no caching, and dereferences the result
        // directly, so the config lookup must return an object.
        return EasyConfigHelper.<AppPerformanceConfig>getConfig("app_performance_config",
                AppPerformanceConfig.class).getMachinePerformanceIsHigh();
    }

    public void setHdMapStyleListener(HdMapStyleListener hdMapStyleListener) {
        this.hdMapStyleListener = hdMapStyleListener;
    }

    /**
     * Holds one listener; a new set replaces the old one. Only setHdNaviMapStyle notifies it.
     */
    public HdMapStyleListener hdMapStyleListener;

    public static NaviSceneManager getInstance() {
        return INSTANCE;
    }

    public NaviSceneManager() {
        // Runs during class initialisation, so ConfigManager must be usable by the time this class
        // is first touched.
        showGuideLineMode = readShowGuideLineConfig();
    }
    /**
     * Registered with the scene manager in bindSceneManager; reports the route-explain result and
     * starts GPS simulation when a trajectory file is produced.
     */
    public final RouteEventListener routeListener = new RouteEventListener() {
        @RequiresApi(api = 24)
        @Override
        public void onRouteExplainInfoUpdate(RouteExplainInfo info) {
            //计算气泡打点&&记录统计
            RouteCalculationParam calcRouteParam = getRouteCalculationParam();
            // Elapsed time is now minus the scene manager's own route-calc start time, not this
            // class's routeCalcStartTime field. A null calculation param is reported as an empty
            // string, with a fixed 200 return message.
            EventReportManager.getInstance().onPanguRequestEvent("ar_navi_route_explain_info_update", calcRouteParam != null ? calcRouteParam.toString() : "",
                    new ReturnMessage(200, ""), System.currentTimeMillis() - sceneManager.getRouteCalcStartTime());
            TLog.d("NaviSceneManager", "onRouteExplainInfoUpdate info = " + info);
            super.onRouteExplainInfoUpdate(info);
            // info is dereferenced here and in the log above, so a null info fails at this line
            // rather than being skipped.
            KitDataManager.getInstance().fillBubbleSelection(info.bubbles);
        }

        @Override
        public void onTrajectoryGenerated(String trajFileName) {
            TLog.d("NaviSceneManager", "onTrajectoryGenerated  trajectoryFileName = " + trajFileName);
            // Feeds the generated trajectory file straight into the GPS simulator.
            GpsSimulator.getInstance().startSimulate(trajFileName, 1);
        }
    };

    /**
     * Forwards cruise road-name and lane-guide events to the same NaviEventManager calls that the
     * navigation listener uses, so the UI sees one stream whichever scene is active.
     */
    public final CruiseEventListener cruiseListener = new CruiseEventListener() {
        @Override
        public void onCurrentRoadNameUpdate(String roadName) {
            NaviEventManager.getInstance().notifyDefaultRoadName(roadName);
        }

        @Override
        public boolean onLaneGuideShow(LaneInfo laneInfo) {
            NaviEventManager.getInstance().notifyLaneLineInfoChanged(laneInfo);
            return true;
        }

        @Override
        public void onLaneGuideHide() {
            NaviEventManager.getInstance().notifyLaneLineInfoClear();
        }


    };

    /**
     * Main navigation callback sink: it starts and stops traffic stats, forwards guidance and
     * arrival events, and drops events whose resource visitor is null.
     */
    public final NaviEventListener naviListener = new NaviEventListener() {
        @Override
        public void onStarted(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            // Traffic accounting starts here and is stopped in onStopped, which passes the current
            // sceneCode.
            NetworkTrafficStats.startNaviTrafficStats();
            TLog.d("NaviSceneManager", "startNavi onStarted");
            NaviEventManager.getInstance().notifyNaviStart();
            dataHolder.onNaviStarted();
        }

        @Override
        public void onStopped(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            TLog.d("NaviSceneManager", "stopNavi onStoped code = " + returnMessage.errorCode + ", msg = " + returnMessage.message);
            // Code 3000 returns before any stop notification, so listeners get no stop event and
            // traffic stats keep running.
            if (returnMessage.errorCode == 3000) {
                return;
            }
            // Code 3006 is rewritten to 0 on the shared message object itself, so any code that
            // reads it after this sees success.
            if (returnMessage.errorCode == 3006) {
                returnMessage.errorCode = 0;
            }
            NaviEventManager.getInstance().notifyNaviStop();
            NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.NAVIGATION_STOP);
            NetworkTrafficStats.stopNaviTrafficStats(getSceneCode());
            // Releases the new-energy controller's reference to the finished route plan; skipped
            // when the map or controller is absent.
            if(sceneMap != null && sceneMap.getNewEnergyController() != null) {
                sceneMap.getNewEnergyController().setCurrentRoutePlanVisitor(null);
            }
            // Clears diagnosis data last, after all stop notifications have gone out.
            DiagnosisManager.getInstance2().clearNaviInfo();

        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo info, ResourceVisitor pangu) {
            TLog.d("NaviSceneManager", "onSegmentUpdate");
            // A null or empty guidance list ends the update before anything else, including the
            // arrival status check.
            if (info.guidanceInfo == null || info.guidanceInfo.size() <= 0) {
                return;
            }
            // Only the first entry is used, and it is cast to RouteGuidanceUpdateInfo; an entry of
            // another type throws ClassCastException.
            RouteGuidanceUpdateInfo routeGuideUpdateInfo = (RouteGuidanceUpdateInfo) info.guidanceInfo.get(0);
            GuidanceSegment currSegment = null;
            GuidanceSegment nextSegment = null;
            // These three intersection types raise ARRIVAL_REACHED before the visitor check, so
            // the status is sent even when pangu is null.
            if (routeGuideUpdateInfo.nextIntersectionType == 60 || routeGuideUpdateInfo.nextIntersectionType == 61 || routeGuideUpdateInfo.nextIntersectionType == 62) {
                NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ARRIVAL_REACHED);
            }
            String routeId = routeGuideUpdateInfo.routeId;
            int segmentIndex = routeGuideUpdateInfo.segmentIndex;
            // With an empty route id, both segments stay null but the update is still dispatched.
            if (!TextUtils.isEmpty(routeId)) {
                ArrayList<GuidanceSegment> segments = null;
                if (pangu != null) {
                    RoutePlanVisitor routePlanVisitor = pangu.getCurrentRoutePlan();
                    if (routePlanVisitor != null) {
                        RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);
                        if (routeVisitor != null) {
                            segments = routeVisitor.getGuidanceSegments();
                        }
                    }
                }
                TLog.d("NaviSceneManager", "onSegmentUpdate segments.size=" + (segments != null ? segments.size() : "null") + ", segmentIndex=" + segmentIndex);
                if (segments != null && segments.size() > 0) {
                    // Bounds check on the current index. Example: with 5 segments and index 4, the
                    // current segment is segments[4] and the next one is null.
                    if (segmentIndex >= 0 && segmentIndex <= segments.size() - 1) {
                        currSegment = segments.get(segmentIndex);
                    }
                }
                nextSegment = getNextGuidanceSegment(segmentIndex, segments);
            }
            // A null visitor stops the guidance dispatch, although an arrival status may already
            // have been sent above.
            if (!isVisitorAvailable(pangu)) {
                return;
            }
            KitDataManager.getInstance().applyGuidanceUpdate(info);
            NaviEventManager.getInstance().notifyGuidanceUpdate(routeGuideUpdateInfo, currSegment, nextSegment);
        }

        @Override
        public void onRouteLinkInfoUpdate(boolean isGPSMode, String s, RouteLinkInfo routeLinkInfo) {
            TLog.i("NaviSceneManager", "onRouteLinkInfoUpdate info:" + (routeLinkInfo != null ? routeLinkInfo.toString() : "null"));
            if (routeLinkInfo != null) {
                NaviEventManager.getInstance().notifyRouteLinkInfo(routeLinkInfo);
            }
        }

        // Returns the segment at currentSegmentIndex + 1 when that index lies in [0, size - 1],
        // else null. Example: index -1 with 3 segments gives segments[0], while the current
        // segment stays null.
        public final GuidanceSegment getNextGuidanceSegment(int currentSegmentIndex, ArrayList<GuidanceSegment> segments) {
            GuidanceSegment seg = null;
            if (null != segments && currentSegmentIndex + 1 >= 0) {
                if (segments.size() > 0) {
                    if (currentSegmentIndex + 1 <= segments.size() - 1) {
                        seg = segments.get(currentSegmentIndex + 1);
                    }
                }
            }
            return seg;
        }

        @Override
        public void onArrivalVia(IxviDexInfo ixviDexInfo, ResourceVisitor resourceVisitor) {
            TLog.d("NaviSceneManager", "onArrivalVia ixviDexInfo=", ixviDexInfo);
            if (!isVisitorAvailable(resourceVisitor)) {
                return;
            }
            // The via-point POI carries only coordinates from routePos; uid and name are null.
            ProtocolPoi protocolPoi = new ProtocolPoi(null, null, ixviDexInfo.routePos.getLng(), ixviDexInfo.routePos.getLat());
            NaviEventManager.getInstance().notifyViaPointArrival(protocolPoi);
        }

        @Override
        public void onArrivalDestination(ResourceVisitor resourceVisitor) {
            TLog.d("NaviSceneManager", "onArrivalDestination");
            if (!isVisitorAvailable(resourceVisitor)) {
                return;
            }
            // A destination POI is built from the route plan's main node; a missing plan,
            // destination or main node is only logged and no arrival event is sent.
            if (resourceVisitor.getCurrentRoutePlan() != null) {
                DestinationInfo destinationInfo = resourceVisitor.getCurrentRoutePlan().getDestinationInfo();
                if (destinationInfo != null && destinationInfo.getMainNode() != null) {
                    ProtocolPoi protocolPoi = new ProtocolPoi(
                            destinationInfo.getMainNode().getUid(),
                            destinationInfo.getMainNode().getName(),
                            destinationInfo.getMainNode().getLocation().getLng(),
                            destinationInfo.getMainNode().getLocation().getLat());
                    NaviEventManager.getInstance().notifyArrivalDestination(protocolPoi);
                } else {
                    TLog.e("NaviSceneManager", "onArrivalDestination destinationInfo is null");
                }
            } else {
                TLog.e("NaviSceneManager", "onArrivalDestination currentRoutePlan is null");
            }
        }

        @Override
        public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> highwayInstructionInfos) {
            // The instruction list is passed through unchanged, with no null or empty check.
            NaviEventManager.getInstance().notifyRemainHighWay(highwayInstructionInfos);
        }

        @Override
        public boolean onLaneGuideShow(LaneInfo laneInfo) {
            NaviEventManager.getInstance().notifyLaneLineInfoChanged(laneInfo);
            return true;
        }

        @Override
        public void onLaneGuideHide() {
            NaviEventManager.getInstance().notifyLaneLineInfoClear();
        }

        @Override
        public void onCurrentRoadNameUpdate(String roadName) {
            NaviEventManager.getInstance().notifyDefaultRoadName(roadName);
        }

        @Override
        public void onExitInfoShow(ExitInfo exitInfo) {
            // Shows exit info; hiding it in onExitInfoHide goes through notifyNaviGuideClear, the
            // same call onStopNaviUiReady uses.
            NaviEventManager.getInstance().notifyHighwayExitInfo(exitInfo);
        }

        @Override
        public void onExitInfoHide() {
            NaviEventManager.getInstance().notifyNaviGuideClear();
        }

        @Override
        public void onCameraOverSpeed(OverSpeedInfo info) {
            NaviEventManager.getInstance().notifySpeedInfo(info);
        }

        @Override
        public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {
            NaviEventManager.getInstance().notifyZalnoZaUpdate(speedLimitZoneUpdateInfo);
        }

        @Override
        public void onLeaveZalnoZa(RouteCameraInfo routeCameraInfo) {
            // The camera info argument is ignored; only the leave event is forwarded.
            NaviEventManager.getInstance().notifyLeaveZalnoZa();
        }

    };

    /**
     * Returns the current scene only when it is a RouteScene, otherwise null; each call is logged.
     */
    public RouteScene getRouteScene() {
        Object currentScene = sceneManager.getCurrentScene();
        TLog.d("NaviSceneManager", "getRouteScene currentScene = " + currentScene);
        if (currentScene instanceof RouteScene) {
            return (RouteScene) currentScene;
        }
        return null;
    }

    public void updateCalcRouteParams(RouteCalculationParam routeCalculationParam, long sceneTimeStamp) {
        // Passes straight through; the scene manager owns the parameters and timestamp.
        sceneManager.updateCalcRouteParams(routeCalculationParam, sceneTimeStamp);
    }

    public RouteSceneController getRouteSceneController() {
        return sceneMap.getRouteSceneController();
    }

    public SimulatedNavigationScene getSimulatedNavigationScene() {
    	// Same type test as getRouteScene, for the simulated navigation scene, without logging.
    	Object currentScene = sceneManager.getCurrentScene();
    	if(currentScene instanceof SimulatedNavigationScene) {
    		return (SimulatedNavigationScene) currentScene;
    	}
    	return null;
    }
    

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void bindSceneManager(SceneManager sceneManager) {
        // Must run before any method that touches sceneManager. Each call registers the three
        // built-in listeners with the manager passed in.
        this.sceneManager = sceneManager;
        // 注册巡航和导航实时事件监听器
        this.sceneManager.registerCruiseListener(cruiseListener);
        this.sceneManager.registerNaviListener(naviListener);
        this.sceneManager.registerRouteListener(routeListener);
    }

    public SceneMap getSceneMap() {
        return sceneMap;
    }

    public void setSceneMap(SceneMap sceneMap) {
        this.sceneMap = sceneMap;
    }

    /**
     * Synchronised so that concurrent first calls create only one helper. It returns null while
     * sceneMap is unset and tries again on the next call. Once created, it is not rebuilt if the
     * scene map changes.
     */
    public synchronized IndoorWhiteListManager getIndoorMapHelper() {
        if (indoorMapHelper == null && sceneMap != null) {
            indoorMapHelper = new IndoorWhiteListManager(sceneMap.getIndoorLayerController());
        }
        return indoorMapHelper;
    }

    // ----------------------------导航UI生命周期----------------------------
    public void onStartNaviUiReady() {
        TLog.d("NaviSceneManager", "startNaviUI is ready!");
        for (NaviStopCallback callback : naviUiListeners) {
            callback.onStopping();
        }
    }

    /**
     * Tells every navigation UI callback that it has stopped, then clears guide panels, guide
     * info, lane lines and road name on the event bus, in that order.
     */
    public void onStopNaviUiReady() {
        TLog.d("NaviSceneManager", "stopNaviUI is ready!");
        for (NaviStopCallback callback : naviUiListeners) {
            callback.onStopped();
        }
        NaviEventManager.getInstance().notifyNaviGuideClear();
        NaviEventManager.getInstance().notifyGuideInfoHide();
        NaviEventManager.getInstance().notifyLaneLineInfoClear();
        NaviEventManager.getInstance().notifyCurrentRoadNameUpdate();
    }

    public void onStopCruiseUiReady() {
        TLog.d("NaviSceneManager", "stopCruiseUI is ready!");
        // Notifies every registered cruise UI listener; no event-bus clearing happens for cruise.
        for (CruiseStopListener listener : cruiseUiListeners) {
            listener.onStopped();
        }
    }

    public boolean isGuideLineNaviMode() {
        return sceneMap.getLaneLevelGuidePresenter().isGuideLineNaviMode();
    }
    /**
     * 停止当前场景
     */
    public void stopCurrentScene() {
        // Checked in priority order: navigation or commute, then cruise, then route. With no scene
        // (code -1), nothing is stopped.
        if (isNavigatingOrCommute()) {
            sceneMap.getNaviSceneController().stopNavi();
        } else if (isCruiseScene()) {
            sceneMap.getCruiseSceneController().stopCruise();
        } else if (isRouteScene()) {
            sceneMap.getRouteSceneController().releaseCurrentRoute();
        }
    }

    public CustomNaviSettingManager getDataHolder() {
        return dataHolder;
    }

    public boolean isNaviActive() {
        // True if either the HD navigation style flag or the navigation-started flag is set; the
        // scene code is not consulted.
        return isHdNaviMapStyle() || isNavigationStarted();
    }

    public boolean isNavigatingOrCommute() {
        return isNavigating() || isCommuteScene();
    }

    public boolean isNavigating() {
        // Codes 1 (navigation) and 2 (simulated navigation) count; commute (4) does not, so
        // isNavigatingOrCommute adds it separately.
        int scene = getSceneTypeCode();
        return scene == 1 || scene == 2;
    }

    public boolean isSimulateScene() {
        int scene = getSceneTypeCode();
        return scene == 2;
    }

    public boolean isRouteScene() {
        int scene = getSceneTypeCode();
        return scene == 0;
    }

    public boolean isNoScene() {
        int scene = getSceneTypeCode();
        return scene == -1;
    }
    public boolean isCruiseScene() {
        int scene = getSceneTypeCode();
        return scene == 3;
    }
    public boolean isCommuteScene() {
        int scene = getSceneTypeCode();
        return scene == 4;
    }
    public boolean isNavigatingAndGuiding() {
        // Requires both a navigation scene code and the guide status manager reporting active
        // guidance.
        return isNavigating() && (GuideStatusManager.getInstance().isGuiding());
    }
    public boolean shouldUseRoadLevelLocation() {
        // The stored preference defaults to false when unset. The result is true only when it is
        // false and the presenter reports HD-mapped location matching; for example, forced true
        // gives false whatever the presenter says.
        final boolean forceRoadLevel = (boolean)LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                "key_switch_force_road_level_location",
                Boolean.class, Boolean.FALSE);
        final boolean autoSwitch = sceneMap.getLaneLevelGuidePresenter().isLocationMatchModeHDMapped();
        return !forceRoadLevel && autoSwitch;
    }

    public boolean isPipVisible() {
        return pipVisible.get();
    }

    public void setPipVisible(boolean pipVisible) {
        this.pipVisible.set(pipVisible);
    }

    /**
     * Delegates to the lane-level presenter; pipVisible above is a separate flag that callers set
     * themselves.
     */
    public boolean canShowPip() {
        return sceneMap.getLaneLevelGuidePresenter().canShowPipView();
    }

    public boolean isHdNaviMapStyle() {
        return hdNaviMapStyle.get();
    }

    public boolean isHdRouteMapStyle() {
        return hdRouteMapStyle.get();
    }

    public void setHdRouteMapStyle(boolean hd) {
        hdRouteMapStyle.set(hd);
    }

    public void setHdNaviMapStyle(boolean hd) {
        // The flag is set before the listener is called, so a listener reading isHdNaviMapStyle
        // sees the new value. The call runs on the caller's thread.
        TLog.d("NaviSceneManager", "setHdNaviMapStyle hdNaviMapStyle:" + hd);
        hdNaviMapStyle.set(hd);
        if (hdMapStyleListener != null) {
            hdMapStyleListener.onHdMapStyleChanged(hd);
        }
    }

    public void setHdCruiseMapStyle(boolean hd) {
        // Unlike the navigation style, no listener is told of this change.
        TLog.d("NaviSceneManager", "setHdCruiseMapStyle hdCruiseMapStyle:" + hd);
        hdCruiseMapStyle.set(hd);
    }

    public void setNavigationStarted(boolean started) {
        navigationStarted.set(started);
    }

    /**
     * SceneManager has no AR navigation scene, so this never reports AR navigation.
     */
    public boolean isArNaviMode() {
        return false;
    }

    /**
     * SceneManager has no automatic driving, operate or special scene either.
     */
    public boolean isAdNaviMode() {
        return false;
    }

    public boolean isOperateScene() {
        return false;
    }

    public boolean isSpecialScene() {
        return false;
    }

    public boolean isShowGuideLineMode() {
        return showGuideLineMode;
    }

    public boolean isInOverview() {
       return sceneMap.getCameraViewController().isInOverview();
    }

    /**
     * 如果当前是晚上模式，那么需要通知引擎切换为夜间模式
     *
     * @param isNightMode 是否是夜间模式
     */
    public void setNaviDayNightMode(boolean isNightMode) {
        // Navigation and cruise scenes get the night flag through their TTS config, which is read,
        // changed and written back; a null config is skipped. Simulated navigation uses its own
        // day/night setter, and any other scene is left unchanged.
        Object currentScene = sceneManager.getCurrentScene();
        TLog.d("NaviSceneManager", "setNaviDayNightMode mode = " + (isNightMode ? "night" : "day"));
        TLog.d("NaviSceneManager", "currentScene = " + currentScene);
        // SimulatedNavigationScene is tested last, so if it were also a NavigationScene, the first
        // branch would take it.
        if (currentScene instanceof NavigationScene) {
            NavigationScene scene = (NavigationScene) currentScene;
            TtsConfig ttsConfig = scene.getTtsConfig();
            if (ttsConfig != null) {
                ttsConfig.setIsNightMode(isNightMode);
                scene.setTtsConfig(ttsConfig);
            }
        } else if (currentScene instanceof CruiseScene) {
            CruiseScene scene = (CruiseScene) currentScene;
            TtsConfig ttsConfig = scene.getTtsConfig();
            if (ttsConfig != null) {
                ttsConfig.setIsNightMode(isNightMode);
                scene.setTtsConfig(ttsConfig);
            }
        }else if (currentScene instanceof SimulatedNavigationScene) {
        	((SimulatedNavigationScene)currentScene).setDayNightMode(isNightMode);
        }
    }

    /**
     * Falls back to false when configuration.json is missing or the key is absent.
     */
    public final boolean readShowGuideLineConfig() {
        boolean showGuideLine = false;
        JsonConfig jsonConfig = ConfigManager.getInstance().getConfig(
                "configuration.json");
        if (jsonConfig != null) {
            showGuideLine = (boolean) jsonConfig.getConfig(
                    "showGuideLineMode", Boolean.class, false);
            TLog.e("NaviSceneManager", "isShowGuideLineMode =" + showGuideLine);
        } else {
            TLog.e("NaviSceneManager", "IsShowGuideArea config is null");
        }
        return showGuideLine;
    }

    public void addNaviUiListener(NaviStopCallback naviUiListener) {
        // Duplicate registrations are ignored, so each listener is notified once per UI event.
        if (!naviUiListeners.contains(naviUiListener)) {
            naviUiListeners.add(naviUiListener);
        }
    }

    public void removeNaviUiListener(NaviStopCallback naviUiListener) {
        if (naviUiListeners.contains(naviUiListener)) {
            naviUiListeners.remove(naviUiListener);
        }
    }

    public void addCruiseUiListener(CruiseStopListener cruiseUiListener) {
        if (!cruiseUiListeners.contains(cruiseUiListener)) {
            cruiseUiListeners.add(cruiseUiListener);
        }
    }

    public void removeCruiseUiListener(CruiseStopListener cruiseUiListener) {
        if (cruiseUiListeners.contains(cruiseUiListener)) {
            cruiseUiListeners.remove(cruiseUiListener);
        }
    }

    public void addCruiseListener(CruiseEventListener cruiseListener) {
        // These go straight to the scene manager, unlike the UI listener lists kept in this class.
        sceneManager.registerCruiseListener(cruiseListener);
    }

    public void addNaviListener(NaviEventListener naviListener) {
        sceneManager.registerNaviListener(naviListener);
    }

    public void removeNaviListener(NaviEventListener naviListener) {
        sceneManager.unregisterNaviListener(naviListener);
    }


    /**
     * 判断场景是否可用
     */
    public final boolean isVisitorAvailable(ResourceVisitor resourceVisitor){
        // False only for null, with an error logged; any non-null visitor counts as usable.
        if(resourceVisitor == null){
            TLog.e("NaviSceneManager", "getResource Exception in Pangu!");
            return false;
        }
        return true;
    }

    /**
     * 异步获取路线信息
     */
    public void asyncGetRouteResource(AsyncGetResourceCallback callback){
        // When the current scene is not a route scene, nothing is requested and the callback is
        // never called.
        RouteScene scene = getRouteScene();
        if (scene != null) {
            scene.asyncGetResource(callback);
        }
    }

    public void asyncGetNavigationResource(AsyncGetResourceCallback callback){
        // Same pattern as the route variant: the callback runs only when a navigation scene is
        // current.
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            scene.asyncGetResource(callback);
        }
    }

    public NavigationScene getNavigationScene() {
        Object currentScene = sceneManager.getCurrentScene();
        if (currentScene instanceof NavigationScene) {
            return (NavigationScene) currentScene;
        }
        return null;
    }

    public NaviSceneController getNaviSceneController() {
        return sceneMap.getNaviSceneController();
    }

    public CruiseSceneController getCruiseSceneController() {
        return sceneMap.getCruiseSceneController();
    }

    public NaviInfoSnapshot getNaviInfoSnapshot2() {
        return sceneMap.getNaviSceneController().getNaviInfoSnapshot();
    }

    public void setCurrentDestinationName2(String a) {
        sceneMap.getNaviSceneController().setCurrentDestinationName(a);
    }

    public String getCurrentDestinationName() {
        return sceneMap.getNaviSceneController().getCurrentDestinationName();
    }

    /**
     * Returns -1 when no scene manager is bound; each lookup is logged, so frequent predicate
     * calls write frequent logs.
     */
    public int getSceneTypeCode() {
        int ret = -1;
        if (null != sceneManager) {
            ret = getSceneTypeCode(sceneManager.getCurrentSceneType());
        }
        TLog.d("NaviSceneManager", "getCurrentScene currentScene: " + ret);
        return ret;
    }

    /**
     * Mapping: ROUTE 0, NAVIGATION 1, SIMULATE_NAVIGATION 2, CRUISE 3, COMMUTE 4; any other type
     * keeps -1, which isNoScene tests for.
     */
    private int getSceneTypeCode(SceneManager.SceneType sceneType) {
        int code = -1;
        switch (sceneType) {
            case ROUTE:
                code = 0;
                break;
            case CRUISE:
                code = 3;
                break;
            case NAVIGATION:
                code = 1;
                break;
            case SIMULATE_NAVIGATION:
                code = 2;
                break;
            case COMMUTE:
                code = 4;
                break;
        }
        return code;
    }

    public void updateTrafficLightAnimation() {
        // Traffic-light animation is enabled only when view animation is on and the machine is
        // rated high-performance; a low-end machine always disables it.
        boolean enable = AnimationConfig.getInstance().isViewAnimationOpen()
                && isHighPerformanceMachine();
        sceneMap.getNaviSceneController().enableTrafficLightAnimation(enable);
        TLog.i("NaviSceneManager", "enableTrafficLightAnimation: " + enable);
    }

    public String getCurrentMainRouteId() {
        return sceneMap.getNaviSceneController().getCurrentMainRouteId();
    }


    public RouteCalculationParam getRouteCalculationParam() {
        return sceneManager.getRouteCalculationParam();
    }

    public RouteGuidanceUpdateInfo getCurrentRouteGuidanceUpdateInfo2() {
        return sceneMap.getNaviSceneController().getCurrentRouteGuidanceUpdateInfo();
    }

    public NaviSceneEventDispatcher getNaviSceneEventDispatcher() {
        return sceneManager.getNaviSceneEventDispatcher();
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getStartPoiName() {
        return startName;
    }

    public void setAccumulatedDistance(int accumulatedDistance) {
        this.accumulatedDistance = accumulatedDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    /**
     * The info board hides the host only on machines that are not high-performance.
     */
    public boolean isHideHostEnabled() {
        // Exact inverse of the performance flag, read fresh from config on each call.
        return !isHighPerformanceMachine();
    }

    public long getRouteCalcStartTime() {
        return routeCalcStartTime;
    }

    public void setRouteCalcStartTime(long time) {
        this.routeCalcStartTime = time;
    }

    public long getSceneTimestamp() {
        return sceneTimestamp;
    }

    public void setSceneTimestamp(long sceneTimestamp) {
        this.sceneTimestamp = sceneTimestamp;
    }

    public boolean isNavigationStarted() {
        return navigationStarted.get();
    }

    public interface HdMapStyleListener {
        void onHdMapStyleChanged(boolean isHdMapStyle);
    }


    public int getNaviStatus() {
        return naviStatus;
    }

    public void setNaviStatus(int status) {
        naviStatus = status;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    // The summary panel is shown once guidance has ended.
    public boolean isInSummaryMode() {
        // True for every code except 1 and 2, so it is also true with no scene, or in route,
        // cruise or commute scenes.
        return !isNavigating();
    }

    public boolean isNaviBusy() {
        // Busy in navigation or simulated navigation (1 or 2), in commute (4), or whenever the
        // started flag is set, even if the scene code says otherwise.
        final boolean status = (isNavigating() || isCommuteScene() || isNavigationStarted());
        return status;
    }
}
