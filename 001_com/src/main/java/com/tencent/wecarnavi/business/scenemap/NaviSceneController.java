/*
 * Runs the navigation scene of a scene map. It starts and stops real, simulated or commute
 * navigation through the SceneManager, forwards route requests to the current NavigationScene, and
 * moves the camera for heading modes and route overviews. Most public calls look up the current
 * scene each time and log, do nothing, or return false or -1 when it is not the expected type. A
 * single NaviEventListener is registered in onCreate and unregistered in onDestroy. It copies
 * guidance events into a NaviInfoSnapshot and into a few fields (main route id, road speed limit,
 * arrival flag), which the getters expose. startNavi needs a RouteScene to be current, and the
 * onStopped callback resets the per-trip state.
 */
package com.tencent.wecarnavi.business.scenemap;

import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.PassDivergencePointInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.CameraInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.Roundabout;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.routebiz.ReCalcParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.LaneMatchResult;
import com.tencent.pangu.scene.data.RefreshRouteInfo;
import com.tencent.pangu.scene.data.RouteUpdateData;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.TtsConfig;
import com.tencent.pangu.scene.data.UserContextSettings;
import com.tencent.pangu.scene.data.UserInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SimulatedNavigationScene;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scenemap.bean.NaviInfoSnapshot;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.HDGuideController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.RouteLayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 导航场景地图控制器
 */
public class NaviSceneController extends SceneController {

    private static final String TAG = "NaviSceneController";

    /**
     * Values passed to TtsConfig.setNaviMode: commute navigation writes NAVI_MODE_LIGHT_NAV and
     * every other navigation writes NAVI_MODE_DEFAULT_NAV, chosen from mIsCommute in startNavi,
     * setSpeechMode and setParkingRecommendShowState.
     */
    private static int NAVI_MODE_DEFAULT_NAV = 0; // 默认导航
    private static int NAVI_MODE_LIGHT_NAV = 1; // 轻量化导航

    /**
     * 是否为模拟导航
     */
    private boolean mIsSimulated;

    /**
     * 是否为伴航导航
     */
    private boolean mIsCommute;

    /**
     * Job id of the last route calculation recorded by reCalcRoute, setRoutePreferenceInNavi,
     * setNewEnergyRouteTypeInNavi or setViaList; cancelCalculateRouteByUser hands it to
     * cancelRouting, and startNavi, onDestroy and the cancel path reset it to 0. The first three
     * store only positive ids, while setViaList stores whatever the scene returns.
     */
    private long mNaviSceneRouteCalcJobId;

    /**
     * 当前主路线id，需要监听路线变化变更
     */
    private String mCurrentMainRouteId;
    /**
     * Read by onTrafficLightInfoUpdate; when true, countdown bubbles with style 0 are flagged for
     * animation before the info is handed to the map guide manager.
     */
    private boolean mTrafficLightAnimationEnable = false;
    /**
     * Last value delivered by onRouteExplainInfoUpdate and returned unchanged by
     * getNaviExplainInfo; cleared only in onDestroy, so it survives a stop and restart of
     * navigation.
     */
    private RouteExplainInfo mNaviExplainInfo;
    /**
     * Cache of the latest guidance callbacks, written field by field by the listener. onStopped
     * and onDestroy replace the whole object, so a reference obtained earlier from
     * getNaviInfoSnapshot keeps the old trip's data and no longer receives updates.
     */
    private NaviInfoSnapshot mNaviInfoSnapshot = new NaviInfoSnapshot();
    /**
     * 当前道路限速值，默认值为-1。
     * 此变量可能被多个线程访问，故设为volatile。
     */
    private volatile int mCurrentRoadSpeedLimit = -1;

    /**
     * 是否到达当前目的地，此变量可能被多个线程访问
     */
    private volatile boolean mIsArrivedDestination = false;

    /**
     * 当前目的地名称
     */
    private String mCurrentDestinationName;

    /**
     * Receives the camera list from getCameraInRange, or null when there is no navigation scene,
     * no resource, no route plan, an empty main route id, no matching route, or when the lookup
     * throws.
     */
    public interface CameraInRangeCallback {
        void onCameraInRangeResult(ArrayList<CameraInfo> list);
    }

    /**
     * Called by restoreNaviRoute only after the route layer has already been given the current
     * route plan and destination name.
     */
    public interface RestoreNaviCallback {
        void onRouteRestored(ReturnMessage msg, ResourceVisitor visitor);
    }

    /**
     * Feeds showOverViewMap: getGeoBoundary may add extra geographic points to the calculator it
     * is given before the remaining main route is merged in, and getOverviewScreenRect supplies
     * the screen area to fit into; a null screen rect stops the camera move.
     */
    public interface OverviewCallback {
        BoundaryCalculator getGeoBoundary(BoundaryCalculator boundaryCalculator);

        RectF getOverviewScreenRect();
    }

    public NaviSceneController(SceneMapContext context, SceneMap sceneMap) {
        super(context, sceneMap);
    }

    @Override
    public SceneMap.SceneMapType getSceneMapType() {
        return SceneMap.SceneMapType.NAVIGATION;
    }

    @Override
    public void onCreate() {
        // The listener is registered after the base setup, so guidance events start reaching this
        // controller only once it is fully created.
        super.onCreate();
        registerNaviListener(mNaviEventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Events are no longer delivered here after this call; the resets below return each field
        // to its initial value: no simulation or commute, job id 0, no route id, animation off, a
        // fresh snapshot, speed limit -1 and not arrived.
        unregisterNaviListener(mNaviEventListener);

        mIsSimulated = false;
        mIsCommute = false;
        mNaviSceneRouteCalcJobId = 0;
        mCurrentMainRouteId = null;
        mTrafficLightAnimationEnable = false;
        mNaviInfoSnapshot = new NaviInfoSnapshot();
        mNaviExplainInfo = null;
        mCurrentRoadSpeedLimit = -1;
        mIsArrivedDestination = false;
        mCurrentDestinationName = null;
    }

    /**
     * 设置自车头方向
     *
     * @param userHeadingMode 自车头方向模式
     */
    @Override
    public void setUserHeadingMode(int userHeadingMode) {
        // The camera gets the heading mode with a fixed second argument of 3, then location
        // following is turned back on. Mode 1 is treated as north-up and flips the two flag
        // arguments: mode 1 passes (false, true), and any other mode passes (true, false).
        mSceneMap.getCameraViewController().setUserHeadingMode(userHeadingMode, 3);
        boolean isFollowedNorth = (userHeadingMode == 1);
        mSceneMap.getCameraViewController().setLocationFollowed(true, !isFollowedNorth, isFollowedNorth, 0, true);

        // 如果以北为上，需要复位俯仰角
        if (isFollowedNorth) {
            mSceneMap.getScaleSkewController().setZalneVan(0);
        }
    }

    /**
     * 异步获取线路信息
     *
     * @param callback AsyncGetResourceCallback
     * @return true调用成功，false调用失败
     */
    public boolean asyncGetResource(@NonNull final AsyncGetResourceCallback callback) {
        // The boolean only says whether the request reached a NavigationScene; the actual resource
        // arrives later through the callback, and on false the callback is never called.
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            scene.asyncGetResource(callback);
            return true;
        }
        TLog.e(TAG, "asyncGetResource: navigationScene is null");
        return false;
    }

    /**
     * 用户取消当前线路规划任务
     */
    public void cancelCalculateRouteByUser() {
        TLog.d(TAG, "cancelCalculateRouteInNavi");
        // The stored job id is cancelled and reset only when a NavigationScene is current; in any
        // other scene the id is kept. If no calculation was recorded since start, the id passed to
        // cancelRouting is 0.
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof NavigationScene) {
            NavigationScene scene = (NavigationScene) currentScene;
            scene.cancelRouting(mNaviSceneRouteCalcJobId);
            TLog.d(TAG, "cancelCalculateRouteInNavi jobId is " + mNaviSceneRouteCalcJobId);
            mNaviSceneRouteCalcJobId = 0;
        }
    }

    /**
     * 设置是否开启红绿灯动画 ，默认关闭
     *
     * @param isEnable boolean true 开启动画 false 关闭动画
     */
    public void enableTrafficLightAnimation(boolean isEnable) {
        mTrafficLightAnimationEnable = isEnable;
    }

    /**
     * 从伴航进入普通导航
     *
     * @param mode ttsMode
     */
    public void enterNaviModeFromCommute(int mode) {
        TLog.d(TAG, "enterNaviModeFromCommute isCommuteNavi=" + mIsCommute);

        // The flag must be cleared before setSpeechMode runs, because setSpeechMode reads it to
        // write NAVI_MODE_DEFAULT_NAV. In between, the bubble layer is made visible and enabled
        // again and the scene type becomes NAVIGATION.
        mIsCommute = false;
        updateBubbleConfig(false);
        getSceneManager().setCurrentSceneType(SceneManager.SceneType.NAVIGATION);
        setSpeechMode(mode);
    }

    /**
     * 获取路线上指定范围的电子眼
     *
     * @param start    范围起始位置
     * @param length   范围结束参数
     * @param callback 回调函数
     */
    public void getCameraInRange(final int start, final int length, final CameraInRangeCallback callback) {
        // Each failure path in this method, including the missing-scene case here, answers the
        // callback with null. A null callback is tolerated at every call site.
        NavigationScene scene = getNavigationScene();
        if (scene == null) {
            TLog.e(TAG, "getCameraInRange: navigationScene is null");
            if (callback != null) {
                callback.onCameraInRangeResult(null);
            }
            return;
        }

        scene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                try {
                    if (resourceVisitor == null) {
                        TLog.e(TAG, "getCameraInRange: resourceVisitor is null");
                        if (callback != null) {
                            callback.onCameraInRangeResult(null);
                        }
                        return;
                    }

                    RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                    // mCurrentMainRouteId is read when the resource arrives, not when the request
                    // was made, so a main route change in between makes the lookup use the newer
                    // route.
                    if (routePlanVisitor == null || TextUtils.isEmpty(mCurrentMainRouteId)) {
                        TLog.e(TAG, "getCameraInRange: routePlanVisitor is null or mainRouteId is empty");
                        if (callback != null) {
                            callback.onCameraInRangeResult(null);
                        }
                        return;
                    }
                    RouteVisitor routeVisitor = routePlanVisitor.getRoute(mCurrentMainRouteId);
                    if (routeVisitor == null) {
                        TLog.e(TAG, "getCameraInRange: routeVisitor is null");
                        if (callback != null) {
                            callback.onCameraInRangeResult(null);
                        }
                        return;
                    }
                    // start and length go to the route unchanged. Any exception from the route
                    // lookup is caught below, logged with both values, and reported as a null
                    // result.
                    ArrayList<CameraInfo> result = routeVisitor.getCameraInRange(start, length);
                    if (callback != null) {
                        callback.onCameraInRangeResult(result);
                    }
                } catch (Exception e) {
                    TLog.e(TAG, "getCameraInRange: exception occurred, left=" + start + ", right=" + length
                            + ", error=" + e.getMessage());
                    if (callback != null) {
                        callback.onCameraInRangeResult(null);
                    }
                }
            }
        });
    }

    public String getCurrentDestinationName() {
        return mCurrentDestinationName;
    }

    public String getCurrentMainRouteId() {
        return mCurrentMainRouteId;
    }

    /**
     * -1 until a segment update with at least one guidance entry arrives, and again after
     * onStarted or onDestroy; otherwise the limitSpeedKmph of the first guidance entry of the
     * latest segment update. It is written on the listener's thread.
     */
    public int getCurrentRoadSpeedLimit() {
        return mCurrentRoadSpeedLimit;
    }

    /**
     * Searches the GuidanceUpdateInfo last stored by onSegmentUpdate for the entry whose routeId
     * equals the snapshot's main route id. That id is set only by onMainRouteChanged, not by
     * onRouteUpdate or onStarted. Example: entries for routes A and B with snapshot route B return
     * the B entry. It returns null if no update has arrived, the list is null, or no entry
     * matches.
     */
    public RouteGuidanceUpdateInfo getCurrentRouteGuidanceUpdateInfo() {
        com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo guidanceInfo =
                mNaviInfoSnapshot.mGuidanceUpdateInfo;
        if (guidanceInfo != null) {
            ArrayList guidanceInfoList = guidanceInfo.guidanceInfo;
            if (guidanceInfoList != null) {
                for (RouteGuidanceUpdateInfo info : (ArrayList<RouteGuidanceUpdateInfo>) guidanceInfoList) {
                    if (!TextUtils.isEmpty(info.routeId)
                            && info.routeId.equals(mNaviInfoSnapshot.mCurrentMainRouteId)) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    public RouteExplainInfo getNaviExplainInfo() {
        return mNaviExplainInfo;
    }

    public NaviInfoSnapshot getNaviInfoSnapshot() {
        return mNaviInfoSnapshot;
    }

    /**
     * True from onArrivalDestination until the next onStarted, onStopped or onDestroy;
     * tryStopTtsPlay reads it to decide whether to stop speech.
     */
    public boolean isArrivedDestination() {
        return mIsArrivedDestination;
    }

    /**
     * 是否伴航导航
     * @return true为伴航导航，false为普通导航
     */
    public boolean isCommute() {
        return mIsCommute;
    }

    public boolean isOnlineRoute() {
        return getRouteLayerController().isOnlineRoute();
    }

    /**
     * Returns the scene's result, or -1 when no NavigationScene is current.
     */
    public long mobileZenmeVioRoute(MobileZenmeVioInfo info) {
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            return scene.mobileZenmeVioRoute(info);
        }
        return -1;
    }

    /**
     * Only a positive job id counts as success. The id is only logged and is not stored in
     * mNaviSceneRouteCalcJobId, so cancelCalculateRouteByUser does not target it.
     */
    public boolean parallelSwitch(int type) {
        NavigationScene navigationScene = getNavigationScene();
        if (navigationScene != null) {
            long jobId = navigationScene.parallelSwitch(type);
            TLog.d(TAG, "parallelSwitch jobId is " + jobId);
            return jobId > 0;
        }
        TLog.e(TAG, "parallelSwitch naviScene is null");
        return false;
    }

    /**
     * The job id replaces the stored one only when it is positive, so a rejected request leaves
     * the previously recorded job as the one cancelCalculateRouteByUser cancels.
     */
    public boolean reCalcRoute(ReCalcParam reCalcParam) {
        TLog.d(TAG, "setRoutePreferenceInNavi");
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene == null || !(currentScene instanceof NavigationScene)) {
            TLog.e(TAG, "setRoutePreferenceInNavi scene=null?" + (currentScene == null));
            return false;
        }

        NavigationScene navigationScene = (NavigationScene) currentScene;
        long jobId = navigationScene.reCalcRoute(reCalcParam);

        if (jobId > 0) {
            // jobId有效，更新mNaviSceneRouteCalcJobId
            mNaviSceneRouteCalcJobId = jobId;
            return true;
        }
        return false;
    }

    /**
     * -1 means no NavigationScene is current; any other value is the scene's own return, and it is
     * not recorded as the cancellable job.
     */
    public long refreshRoute() {
        NavigationScene navigationScene = getNavigationScene();
        if (navigationScene != null) {
            return navigationScene.refreshRoute();
        }
        TLog.e(TAG, "refreshRoute naviScene is null");
        return -1;
    }

    public void registerNaviListener(NaviEventListener listener) {
        getSceneManager().registerNaviListener(listener);
    }

    /**
     * -1 when no NavigationScene is current; otherwise the scene's return value is passed through
     * untouched.
     */
    public long requestEventMarkerDetail(@NonNull String originJson) {
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            return scene.requestEventMarkerDetail(originJson);
        }
        TLog.e(TAG, "requestEventMarkerDetail: navigationScene is null");
        return -1;
    }

    /**
     * Same contract as requestEventMarkerDetail: -1 without a NavigationScene, otherwise the
     * scene's return value.
     */
    public long requestRouteExplainDetail(@NonNull String routeExplainId) {
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            return scene.requestRouteExplainDetail(routeExplainId);
        }
        TLog.e(TAG, "requestRouteExplainDetail: navigationScene is null");
        return -1;
    }

    /**
     * Clears only the flag; unlike enterNaviModeFromCommute it leaves the bubble layer, the scene
     * type and the TtsConfig navi mode as they are.
     */
    public void resetCommuteStatus() {
        mIsCommute = false;
    }

    @Override
    public void restoreFollowMode() {
        TLog.d(TAG, "restoreFollowMode");
        // Leaves free mode first, then re-follows the car according to the stored locator mode.
        // Mode 2 follows with the first flag set; mode 1 resets ZalneVan to 0 and follows with the
        // second flag set. Any other mode only leaves free mode and does not restart following.
        mSceneMap.getCameraViewController().setAsNonFreeMode();

        int naviLocationMode = mSceneMap.getCameraViewController().getNaviLocatorMode();
        if (naviLocationMode == 2) {
            mSceneMap.getCameraViewController().setLocationFollowed(true, true, false, 0, false);
        } else if (naviLocationMode == 1) {
            // 将俯仰角复位为0
            mSceneMap.getScaleSkewController().setZalneVan(0);
            mSceneMap.getCameraViewController().setLocationFollowed(true, false, true, 0, false);
        }
    }

    /**
     * 恢复导航路线，设置路线图层的路线信息
     *
     * @param destName 目的地名称
     * @param callback 回调函数
     */
    public void restoreNaviRoute(final String destName, final RestoreNaviCallback callback) {
        // The route layer is updated before callback runs, so the callback sees the restored route
        // on the map. When no NavigationScene is current, only an error is logged and callback is
        // never invoked.
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            scene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                    getRouteLayerController().setRoute(resourceVisitor.getCurrentRoutePlan(), destName);
                    callback.onRouteRestored(msg, resourceVisitor);
                }
            });

            TLog.d(TAG, "restoreNaviRoute: " + destName);
        } else {
            TLog.e(TAG, "restoreNaviRoute: navigationScene is null");
        }
    }

    /**
     * True only means the request reached the scene; the main route id itself changes later, when
     * onMainRouteChanged delivers it.
     */
    public boolean selectRoute(String routeId) {
        NavigationScene navigationScene = getNavigationScene();
        if (navigationScene == null) {
            TLog.e(TAG, "selectRoute: navigationScene is null");
            return false;
        }
        navigationScene.selectRoute(routeId);
        return true;
    }

    public void setCurrentDestinationName(String destName) {
        mCurrentDestinationName = destName;
    }

    /**
     * onMainRouteChanged, onRouteUpdate and onCompanionRouteUpdate set this snapshot flag to true;
     * this setter lets a reader set it back to false after it has used the refreshed route data.
     */
    public void setNeedRefreshRoute(boolean isNeedRefresh) {
        mNaviInfoSnapshot.isNeedRefreshRouteData = isNeedRefresh;
    }

    /**
     * Unlike reCalcRoute, this returns the job id itself. A positive id is stored as the
     * cancellable job, and any non-positive id from the scene comes back as -1.
     */
    public long setNewEnergyRouteTypeInNavi(int newEnergyRouteType) {
        TLog.d(TAG, "setNewEnergyRouteTypeInNavi");
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene == null || !(currentScene instanceof NavigationScene)) {
            TLog.e(TAG, "setNewEnergyRouteTypeInNavi scene=null?" + (currentScene == null));
            return -1;
        }

        NavigationScene navigationScene = (NavigationScene) currentScene;
        long jobId = navigationScene.setRouteType(newEnergyRouteType);

        if (jobId > 0) {
            // jobId有效，更新mNaviSceneRouteCalcJobId
            mNaviSceneRouteCalcJobId = jobId;
            return jobId;
        }
        return -1;
    }

    /**
     * 设置是否识别停车场诱导
     *
     * @param isShow： true：识别停车场提示。false：不识别停车场提示。
     */
    public void setParkingRecommendShowState(boolean isShow) {
        // Reads, edits and writes back the scene's TtsConfig. The navi mode is rewritten from
        // mIsCommute each time, so it matches the current commute state. Nothing happens when no
        // NavigationScene is current or it has no config.
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            TtsConfig config = scene.getTtsConfig();
            if (config != null) {
                config.setRecommendParking(isShow);
                config.setNaviMode(mIsCommute ? NAVI_MODE_LIGHT_NAV : NAVI_MODE_DEFAULT_NAV);
                TLog.i(TAG, "setParkingRecommendShowState:mIsCommute=" + mIsCommute
                        + ",ttsConfig=" + config);
                scene.setTtsConfig(config);
            }
        }
    }

    /**
     * The SceneManager's copy of the preferences is updated only after the scene accepts the
     * change with a positive job id; on rejection both the stored job and the SceneManager copy
     * stay unchanged.
     */
    public boolean setRoutePreferenceInNavi(HashMap<Integer, Boolean> preferencePack) {
        TLog.d(TAG, "setRoutePreferenceInNavi");
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene == null || !(currentScene instanceof NavigationScene)) {
            TLog.e(TAG, "setRoutePreferenceInNavi scene=null?" + (currentScene == null));
            return false;
        }

        NavigationScene navigationScene = (NavigationScene) currentScene;
        long jobId = navigationScene.setRoutePreference(preferencePack);

        if (jobId > 0) {
            // jobId有效，更新mNaviSceneRouteCalcJobId
            mNaviSceneRouteCalcJobId = jobId;
            getSceneManager().updateRoutePreference(preferencePack);
            return true;
        }
        return false;
    }

    /**
     * 设置语音播报模式
     *
     * @param mode 播报模式
     */
    public void setSpeechMode(int mode) {
        // Same read-modify-write of the TtsConfig as setParkingRecommendShowState, so the speech
        // mode and the commute-derived navi mode are written together in one setTtsConfig call.
        NavigationScene scene = getNavigationScene();
        if (scene == null) {
            TLog.e(TAG, "setSpeechMode: navigationScene is null");
            return;
        }
        TtsConfig config = scene.getTtsConfig();
        if (config != null) {
            config.setSpeechMode(mode);
            config.setNaviMode(mIsCommute ? NAVI_MODE_LIGHT_NAV : NAVI_MODE_DEFAULT_NAV);
            TLog.i(TAG, "setSpeechMode:mIsCommute=" + mIsCommute + ",ttsConfig=" + config);
            scene.setTtsConfig(config);
            TLog.d(TAG, "setSpeechMode mode=" + mode);
        }
    }

    /**
     * 设置多via点
     *
     * @param viaList via点列表
     * @return long jobId
     */
    public long setViaList(ArrayList<RouteNode> viaList) {
        // The scene's return value replaces the stored job id as is, positive or not, and is also
        // returned; -1 comes back when no NavigationScene is current and the stored id is then
        // left alone.
        NavigationScene scene = getNavigationScene();
        if (scene != null) {
            mNaviSceneRouteCalcJobId = scene.setViaList(viaList);
            TLog.d(TAG, "addViaPointsInNavi jobId is " + mNaviSceneRouteCalcJobId);
            return mNaviSceneRouteCalcJobId;
        }
        TLog.e(TAG, "setViaList: navigationScene is null");
        return -1;
    }

    /**
     * 全览动作
     *
     * @param duration 动画持续时间
     */
    public void showOverViewMap(final float duration, final OverviewCallback overviewCallback) {
        // During simulated navigation the resource comes from the SimulatedNavigationScene.
        // Otherwise it goes through asyncGetResource, which only logs when no NavigationScene is
        // current, and then overviewCallback is never called.
        final SimulatedNavigationScene scene = getSimulateNaviScene();
        if (mIsSimulated && scene != null) {
            scene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    showOverviewMap(resourceVisitor, duration, overviewCallback);
                }
            });
        } else {
            asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    showOverviewMap(resourceVisitor, duration, overviewCallback);
                }
            });
        }
    }

    /**
     * 开始导航<br>
     * 该接口必须在RouteScene场景下才可调用。
     *
     * @param naviConfig 配置
     */
    public void startNavi(StartNaviConfig naviConfig) {
        // Precondition: a RouteScene is current; otherwise this logs and returns before any flag
        // changes.
        SceneManager sceneManager = getSceneManager();
        Object currentScene = sceneManager.getCurrentScene();
        if (!(currentScene instanceof RouteScene)) {
            TLog.e(TAG, "startNavi: current scene is not RouteScene. " + currentScene);
            return;
        }
        RouteScene routeScene = (RouteScene) currentScene;
        // Both flags are set before any scene is built, because the TtsConfig navi mode, the scene
        // type below and later listener callbacks read them.
        mIsCommute = naviConfig.isCommute;
        mIsSimulated = naviConfig.isSimulate;

        if (mIsSimulated) {
            TLog.e(TAG, "startSimulateNavi");
            // Simulated navigation only sets the simulated speed, makes the simulated scene
            // current and starts it; none of the test, TTS or upstream settings of the real branch
            // are applied.
            SimulatedNavigationScene simulatedNavigationScene = sceneManager.createSimulatedNavigationScene(routeScene);
            simulatedNavigationScene.setSimulateSpeedKmph(naviConfig.simulateSpeedKMPH);
            sceneManager.setCurrentScene(simulatedNavigationScene, SceneManager.SceneType.SIMULATE_NAVIGATION);
            simulatedNavigationScene.start();
        } else {
            // The trajectory is generated on the route scene before the navigation scene is
            // created from that route scene.
            if (naviConfig.generateTrajectory) {
                routeScene.generateTrajectory(naviConfig.gpsDir, naviConfig.speedKMPH);
            }
            NavigationScene navigationScene = sceneManager.createNavigationScene(routeScene);
            if (navigationScene == null) {
                TLog.e(TAG, "startNavi: navigationScene is null");
                return;
            }

            // Test settings are applied before start so that they are in effect from the first
            // guidance cycle; the traffic light test environment is enabled only when its flag is
            // set and its URL is non-empty.
            navigationScene.setTestEnvironment(naviConfig.enableGrayEnvironment, naviConfig.dbgInfo, naviConfig.url,
                    naviConfig.grayEnv, naviConfig.dynamicCloudUrl, naviConfig.guideDebugInfo);
            if (naviConfig.trafficLightTestEnabled && !TextUtils.isEmpty(naviConfig.trafficLightUrl)) {
                navigationScene.setTrafficLightTestEnvironment(true, naviConfig.trafficLightUrl);
            }

            // A missing TtsConfig is only logged, and navigation still starts with the scene's own
            // speech settings.
            TtsConfig ttsConfig = navigationScene.getTtsConfig();
            if (ttsConfig != null) {
                ttsConfig.setSpeechMode(naviConfig.speechMode);
                ttsConfig.setNaviMode(mIsCommute ? NAVI_MODE_LIGHT_NAV : NAVI_MODE_DEFAULT_NAV);
                TLog.i(TAG, "startNavi:mIsCommute=" + mIsCommute + ",ttsConfig=" + ttsConfig);
                navigationScene.setTtsConfig(ttsConfig);
            } else {
                TLog.e(TAG, "startNavi: ttsConfig is null");
            }

            // Cleared before start; onStarted then reads the first main route id from the scene's
            // navigation status.
            mCurrentMainRouteId = null;
            mNaviSceneRouteCalcJobId = 0;
            // Commute navigation is registered as the COMMUTE scene type and other real navigation
            // as NAVIGATION; the scene becomes current before start() so callbacks raised during
            // start see it as current.
            sceneManager.setCurrentScene(navigationScene,
                    mIsCommute ? SceneManager.SceneType.COMMUTE : SceneManager.SceneType.NAVIGATION);
            navigationScene.start();
            // The context settings are built fresh with constant values on every real start and
            // sent upstream only after the scene has started.
            UserContextSettings settings = new UserContextSettings();
            settings.packetId = 0;
            UserInfo userInfo = new UserInfo();
            settings.userInfo = userInfo;
            userInfo.platform = 0;
            userInfo.appVersion = "9.5.0";
            userInfo.architecture = 64;
            userInfo.city = "武汉市";
            userInfo.channelNum = "009000";
            navigationScene.updateContextUpstream(settings);
        }
    }

    /**
     * 停止导航<br>
     * 必须在真实导航或模拟导航中应用<br>
     */
    public void stopNavi() {
        // The simulated scene is stopped only when mIsSimulated is set and it is current;
        // otherwise a current NavigationScene is stopped. Only the scene type is reset here;
        // clearing the current scene, the route id and the snapshot is left to onStopped when that
        // callback arrives.
        SimulatedNavigationScene simulatedScene = getSimulateNaviScene();
        NavigationScene naviScene = getNavigationScene();

        if (mIsSimulated && simulatedScene != null) {
            simulatedScene.stop();
            getSceneManager().setCurrentSceneType(SceneManager.SceneType.DEFAULT);
        } else if (naviScene != null) {
            naviScene.stop();
            getSceneManager().setCurrentSceneType(SceneManager.SceneType.DEFAULT);
        } else {
            TLog.e(TAG, "Scene Exception! scene is " + getSceneManager().getCurrentScene()
                    + " , currentScene is " + getSceneManager().getCurrentSceneType());
        }
    }

    /**
     * 根据高精风格切换，切换自车头模式
     * @param isHdStyle 是否为高精风格
     * @param naviHeadMode 保存的自车头模式
     */
    public void switchHeadingModeByHdStyleChange(boolean isHdStyle, int naviHeadMode) {
        // When the camera is following the car, the new mode is applied immediately; when it is
        // not, only setNaviLocationMode is called and the camera stays where the user moved it. HD
        // style always uses mode 2. The traditional style restores naviHeadMode only if it differs
        // from the current locator mode, and while following, values other than 1 and 2 change
        // nothing.
        TLog.e(TAG, "switchHeadingMode: isHdNavi = " + isHdStyle + " ,mNaviHeadMode: = " + naviHeadMode);
        if (isHdStyle) {
            // 切换成高精风格
            if (mSceneMap.getCameraViewController().isLocationFollowed()) {
                mSceneMap.getCameraViewController().setHeadingUpMode(3);
                mSceneMap.getCameraViewController().setLocationFollowed(true, true, false, 0, false);
            } else {
                mSceneMap.getCameraViewController().setNaviLocationMode(2);
            }
        } else {
            // 切换成传统风格
            if (mSceneMap.getCameraViewController().isLocationFollowed()) {
                if (naviHeadMode != mSceneMap.getCameraViewController().getNaviLocatorMode()) {
                    if (naviHeadMode == 2) {
                        mSceneMap.getCameraViewController().setHeadingUpMode(3);
                        mSceneMap.getCameraViewController().setLocationFollowed(true, true, false, 0, false);
                    } else if (naviHeadMode == 1) {
                        mSceneMap.getCameraViewController().setNorthMode(3);
                        mSceneMap.getScaleSkewController().setZalneVan(0);
                        mSceneMap.getCameraViewController().setLocationFollowed(true, false, true, 0, true);
                    }
                }
            } else {
                mSceneMap.getCameraViewController().setNaviLocationMode(naviHeadMode);
            }
        }
    }

    public void unregisterNaviListener(NaviEventListener listener) {
        getSceneManager().unregisterNaviListener(listener);
    }

    /**
     * Uses the main route id from the navigation status, not mCurrentMainRouteId, and returns null
     * when the current route plan has no route with that id.
     */
    private ArrayList<RouteEvent> getFirstTrafficZone(ResourceVisitor resourceVisitor) {
        String currentRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        TLog.d(TAG, "getFirstTrafficZone routeId = " + currentRouteId);
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        RouteVisitor mainRoute = routePlanVisitor.getRoute(currentRouteId);
        if (mainRoute != null) {
            return mainRoute.getFirstTrafficZones();
        }
        return null;
    }

    private HDGuideController getLaneLevelGuidePresenter() {
        return mSceneMap.getLaneLevelGuidePresenter();
    }

    /**
     * Gives the bounds of the main route that is still ahead: shape points from the last
     * map-matched index to the end. Example: 100 shape points and a matched index of 40 bound
     * points 40 to 99. It returns null for a null resourceVisitor and uses the single-argument
     * getMainRouteBound overload whenever no usable match exists. The isOverview argument is not
     * read.
     */
    private RectF getMainRouteBound(ResourceVisitor resourceVisitor, boolean isOverview) {
        if (resourceVisitor == null) {
            TLog.e(TAG, "getMainRouteBound fail; resourceVisitor is null");
            return null;
        }

        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        TLog.d(TAG, "getMainRouteBound mCurrentMainRouteId is " + mCurrentMainRouteId);

        // Start index for the loop at the end; every path that reaches that loop has replaced it
        // with a non-negative matched index.
        int lastIndex = 0;
        // With no known main route id there is no route to match against, so the single-argument
        // overload supplies the bounds.
        if (TextUtils.isEmpty(mCurrentMainRouteId)) {
            boundaryCalculator.update(getMainRouteBound(resourceVisitor));
            return boundaryCalculator.getRect();
        }

        // 1. 尝试依据最后一次mapMatch的结果
        GuidanceStatusVisitor statusVisitor = resourceVisitor.getNaviStatus();
        RouteVisitor routeVisitor = routePlanVisitor.getRoute(mCurrentMainRouteId);
        List<GeoCoordinate> shapePoints = null;
        // Each case with no route, no status, no shape points, no route status, no match result or
        // a negative matched index goes to the same single-argument overload and returns early.
        if (routeVisitor == null || statusVisitor == null) {
            // 失败必须走老的边界计算路线
            boundaryCalculator.update(getMainRouteBound(resourceVisitor));
            TLog.d(TAG, "getMainRouteBound MatchResult Error " + boundaryCalculator.getRect());
            return boundaryCalculator.getRect();
        } else {
            shapePoints = routeVisitor.getShapePoints();
            RouteResource mRouteResource = statusVisitor.getRouteStatus(mCurrentMainRouteId);
            if (shapePoints != null && shapePoints.size() > 0 && mRouteResource != null) {
                MatchResult matchResult = mRouteResource.getCurrentMatchPos();
                if (matchResult != null) {
                    int index = matchResult.getMatchedIndex();
                    if (index >= 0) {
                        lastIndex = index;
                    } else {
                        boundaryCalculator.update(getMainRouteBound(resourceVisitor));
                        TLog.d(TAG, "getMainRouteBound MatchResult Error " + boundaryCalculator.getRect());
                        return boundaryCalculator.getRect();
                    }
                } else {
                    // matchResult是null就得走老的边界计算路线
                    boundaryCalculator.update(getMainRouteBound(resourceVisitor));
                    TLog.d(TAG, "getMainRouteBound MatchResult Error " + boundaryCalculator.getRect());
                    return boundaryCalculator.getRect();
                }
            } else {
                boundaryCalculator.update(getMainRouteBound(resourceVisitor));
                TLog.d(TAG, "getMainRouteBound MatchResult Error " + boundaryCalculator.getRect());
                return boundaryCalculator.getRect();
            }
        }

        // Points behind the matched position are left out, so the overview frames only the
        // remaining route. A matched index at or past the last point adds no points at all.
        for (int i = lastIndex; i < shapePoints.size(); i++) {
            boundaryCalculator.update(shapePoints.get(i));
        }
        TLog.d(TAG, "geoRouteBound: " + boundaryCalculator.getRect());

        return boundaryCalculator.getRect();
    }

    /**
     * Null whenever the current scene is of another type, including no scene; callers read null as
     * "not in real navigation".
     */
    private NavigationScene getNavigationScene() {
        Object scene = getSceneManager().getCurrentScene();
        if (scene instanceof NavigationScene) {
            return (NavigationScene) scene;
        }
        return null;
    }

    private RouteLayerController getRouteLayerController() {
        return mSceneMap.getRouteLayerController();
    }

    /**
     * Null unless the current scene is a SimulatedNavigationScene; stopNavi and showOverViewMap
     * also check mIsSimulated before using it.
     */
    private SimulatedNavigationScene getSimulateNaviScene() {
        Object scene = getSceneManager().getCurrentScene();
        if (scene instanceof SimulatedNavigationScene) {
            return (SimulatedNavigationScene) scene;
        }
        return null;
    }

    /**
     * The boundary starts with whatever the callback adds, then merges the remaining main route
     * bounds. It is logged even when the camera is not moved.
     */
    private void showOverviewMap(ResourceVisitor resourceVisitor, float duration,
            OverviewCallback overviewCallback) {
        BoundaryCalculator boundCalc = overviewCallback.getGeoBoundary(new BoundaryCalculator());
        RectF routeRect = getMainRouteBound(resourceVisitor, true);
        if (routeRect != null) {
            boundCalc.update(routeRect);
        }
        TLog.d(TAG, "showOverviewMap geoBoundRect: " + boundCalc.getRect());
        // The camera is moved only when it is already in overview or during commute navigation; in
        // any other state the method returns before reading the screen rect.
        if (!mSceneMap.getCameraViewController().isInOverview() && !mIsCommute) {
            return;
        }

        ArrayList<GeoRect> routeBoundRects = new ArrayList<>();
        GeoRect geoBoundRect = new GeoRect();
        // The combined rect becomes a single GeoRect: its left and bottom form the lower-left
        // corner, and its right and top form the upper-right corner.
        geoBoundRect.left_bottom = new GeoCoordinate(boundCalc.getRect().left, boundCalc.getRect().bottom);
        geoBoundRect.right_top = new GeoCoordinate(boundCalc.getRect().right, boundCalc.getRect().top);
        routeBoundRects.add(geoBoundRect);

        ArrayList<String> idList = new ArrayList<>();
        idList.add(mCurrentMainRouteId);

        // The screen rect is asked for only after the bounds are built; null cancels the camera
        // move.
        RectF screenRect = overviewCallback.getOverviewScreenRect();
        if (screenRect == null) {
            return;
        }
        mSceneMap.getCameraViewController().setOverLook(screenRect, routeBoundRects, idList, false, duration);
    }

    /**
     * 更新气泡图层（1006）的显示配置
     *
     * @param isHide 是否隐藏
     */
    private void updateBubbleConfig(boolean isHide) {
        // Reads the config of layer 1006 from the car map layer manager, sets visible and enabled
        // to the same value, and writes the same object back. The cast requires that layer's
        // config to be a MarkerLayerConfig.
        MapLayerConfig.LayerBaseConfig bubbleConfig =
                (MapLayerConfig.MarkerLayerConfig) getMap().getMapViewOperator()
                        .getCarMapLayerManager()
                        .getLayerConfig(1006);
        bubbleConfig.visible = !isHide;
        bubbleConfig.enabled = !isHide;
        getMap().getMapViewOperator().getCarMapLayerManager().updateLayerConfig(bubbleConfig);
    }

    /**
     * Each callback stores its payload in mNaviInfoSnapshot or in the controller's fields.
     * Forwarding to the lane-level guide presenter is skipped during commute navigation, except in
     * onStopped.
     */
    private final NaviEventListener mNaviEventListener = new NaviEventListener() {

        // False when the AI service is not available, so in that case only the arrival flag
        // decides whether TTS is stopped.
        private boolean isAiTtsPlaying() {
            INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
            if (naviAIService != null) {
                return naviAIService.isTtsPlaying();
            }
            return false;
        }

        // 未到达目的地且AI语音未在播放时，停止正在播放的TTS
        private void tryStopTtsPlay() {
            // Called from onStopped before mIsArrivedDestination is reset there, so the arrival
            // check still reflects the trip that is ending.
            TLog.d(TAG, "tryStopTtsPlay mIsArrivedDestination = " + isArrivedDestination());
            boolean isAiTtsPlaying = isAiTtsPlaying();
            if (!isArrivedDestination() && !isAiTtsPlaying) {
                if (ServiceManager.getInstance().getAdapterService().getTtsManager().isPlaying()) {
                    TLog.i(TAG, "onStopped NaviTtsPlayer isPlaying will stop");
                    ServiceManager.getInstance().getAdapterService().getTtsManager().stopTtsPlay();
                }
            }
        }

        private void updateIndoorWhiteList() {
            // Passing false and null clears the indoor building list; it runs on the UI thread 400
            // ms after navigation stops.
            mSceneMap.getIndoorLayerController().setIndoorBuildingWhiteBlackList(false, null);
        }


        @Override
        public void OnSpEnhanceHide(int style) {
            TLog.d(TAG, "OnSpEnhanceHide type:" + style);
            mNaviInfoSnapshot.spEnhanceInfo = null;
        }

        @Override
        public void OnSpEnhanceShow(SpEnhanceInfo spEnhanceInfo) {
            TLog.d(TAG, "SpEnhanceInfo spEnhanceInfo:" + (spEnhanceInfo != null ? spEnhanceInfo.toString() : "null"));
            mNaviInfoSnapshot.spEnhanceInfo = spEnhanceInfo;
        }

        @Override
        public void onArrivalDestination(ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onArrivalDestination");
            // Stays true until onStarted, onStopped or onDestroy resets it.
            mIsArrivedDestination = true;
        }

        @Override
        public void onArrivalVia(IxviDexInfo mIxviDexInfo, ResourceVisitor resource) {
            TLog.d(TAG, "onArrivalVia");
        }

        @Override
        public void onCameraOverSpeed(OverSpeedInfo overSpeedInfo) {
            mNaviInfoSnapshot.overSpeedInfo = overSpeedInfo;
        }

        @Override
        public void onCompanionRouteUpdate(RouteUpdateData mRouteUpdateData, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onCompanionRouteUpdate");
            mNaviInfoSnapshot.isNeedRefreshRouteData = true;
            getRouteLayerController().onNaviCompanionRouteUpdate(mRouteUpdateData, resourceVisitor);
        }

        @Override
        public void onCurrentRoadNameUpdate(String name) {
            TLog.d(TAG, "onCurrentRoadNameUpdate:" + name);
            mNaviInfoSnapshot.mCurrentRoadName = name;
        }

        @Override
        public void onDeviationBegin() {
            TLog.d(TAG, "onDeviationBegin");
            mNaviInfoSnapshot.yawStatus = 0;
        }

        @Override
        public void onDeviationEnd() {
            TLog.d(TAG, "onDeviationEnd");
            mNaviInfoSnapshot.yawStatus = 1;
        }

        @Override
        public boolean onEnlargeMapHide() {
            TLog.d(TAG, "onEnlargeMapHide");
            mNaviInfoSnapshot.enlargeMapContent = null;
            return false;
        }

        @Override
        public boolean onEnlargeMapShow(EnlargeMapContent enlargeMapContent) {
            mNaviInfoSnapshot.enlargeMapContent = enlargeMapContent;
            return false;
        }

        @Override
        public void onExitInfoHide() {
            mNaviInfoSnapshot.exitInfo = null;
            TLog.d(TAG, "onExitInfoHide");
        }

        @Override
        public void onExitInfoShow(ExitInfo exitInfo) {
            mNaviInfoSnapshot.exitInfo = exitInfo;
            if (exitInfo != null && exitInfo.nameInfo != null) {
                TLog.d(TAG, "onExitInfoShow exitInfo: " + exitInfo.nameInfo);
            }
        }

        @Override
        public void onHighwayInstructionHide() {
            mNaviInfoSnapshot.highwayInstructionInfos = null;
        }

        @Override
        public void onHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> highwayInstructionInfos) {
            mNaviInfoSnapshot.highwayInstructionInfos = highwayInstructionInfos;
        }

        @Override
        public void onLaneGuideHide() {
            TLog.d(TAG, "onLaneGuideHide");
            mNaviInfoSnapshot.laneInfo = null;
        }

        @Override
        public boolean onLaneGuideShow(LaneInfo laneInfo) {
            mNaviInfoSnapshot.laneInfo = laneInfo;
            return true;
        }

        @Override
        public void onLaneMatchResultUpdate(LaneMatchResult laneMatchResult) {
            mNaviInfoSnapshot.mLaneMatchResult = laneMatchResult;
            // 伴航时不处理
            if (!mIsCommute) {
                getLaneLevelGuidePresenter().onLaneMatchResultUpdate(laneMatchResult);
            }
        }

        @Override
        public void onLeaveZalnoZa(RouteCameraInfo routeCameraInfo) {
            TLog.d(TAG, "onLeaveZalnoZa");
            mNaviInfoSnapshot.speedLimitZoneUpdateInfo = null;
        }

        @Override
        public void onMainRouteChanged(String routeId, ResourceVisitor resourceVisitor) {
            if (!isCommute()) {
                getLaneLevelGuidePresenter().onMainRouteChanged(routeId);
            }
            mNaviInfoSnapshot.isNeedRefreshRouteData = true;
            mNaviInfoSnapshot.mCurrentMainRouteId = routeId;
            mNaviInfoSnapshot.updateSnapshot(resourceVisitor);
            mCurrentMainRouteId = routeId;
        }

        @Override
        public void onPassedDivergencePoint(PassDivergencePointInfo divergencePointInfo) {
            TLog.d(TAG, "companionRouteIds: " + divergencePointInfo.companionRouteIds);
        }

        @Override
        public void onRefreshRoute(RefreshRouteInfo info) {
            NavigationScene scene = getNavigationScene();
            if (info != null && scene != null) {
                scene.setViaList(info.viaList);
            }
        }

        @Override
        public void onRouteConditionUpdate(RouteUpdateVisitor routeUpdateVisitor, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onRouteConditionUpdate ");
            getRouteLayerController().onNaviRouteConditionUpdate(routeUpdateVisitor, resourceVisitor);
            TLog.d(TAG, "onRouteConditionUpdate route id is " + mCurrentMainRouteId);
            mNaviInfoSnapshot.routeEvents =
                    routeUpdateVisitor.getTrafficZones(mNaviInfoSnapshot.mCurrentMainRouteId);
        }

        @Override
        public void onRouteDeleted(ArrayList<String> deletedRouteIds) {
            TLog.d(TAG, "onRouteDeleted");
            mNaviInfoSnapshot.deleteRouteIDs = deletedRouteIds;
        }

        @Override
        public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
            mNaviExplainInfo = routeExplainInfo;
            TLog.d(TAG, "onRouteExplainInfoUpdate info: " + routeExplainInfo);
        }

        @Override
        public void onRouteUpdate(long jobId, ReturnMessage message, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onRouteUpdate jobId = " + jobId + ",msg = " + message);
            mNaviInfoSnapshot.isNeedRefreshRouteData = true;
            mNaviInfoSnapshot.updateSnapshot(resourceVisitor);
            GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
            mCurrentMainRouteId = naviStatus.getCurrentMainRouteId();
            getRouteLayerController().onNaviRouteUpdate(message, resourceVisitor, mCurrentDestinationName);
            if (!mIsCommute) {
                getLaneLevelGuidePresenter().onRouteUpdate(mCurrentMainRouteId);
            }
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo updateInfo, ResourceVisitor resourceVisitor) {

            TLog.d(TAG, "onSegmentUpdate");
            ArrayList<RouteGuidanceUpdateInfo> guidanceInfoList = updateInfo.guidanceInfo;
            // An empty or null entry list skips all per-entry work, but the update is still stored
            // in the snapshot and passed to the lane guide below.
            if (guidanceInfoList != null && guidanceInfoList.size() > 0) {
                RouteGuidanceUpdateInfo routeGuidanceUpdateInfo = (RouteGuidanceUpdateInfo) updateInfo.guidanceInfo.get(0);
                mCurrentRoadSpeedLimit = routeGuidanceUpdateInfo.limitSpeedKmph;
                String routeId = routeGuidanceUpdateInfo.routeId;
                int segmentId = routeGuidanceUpdateInfo.segmentIndex;
                GuidanceSegment guidanceSegment = null;
                if (!TextUtils.isEmpty(routeId)) {
                    ArrayList<GuidanceSegment> segments = null;
                    if (resourceVisitor != null) {
                        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                        if (routePlanVisitor != null) {
                            RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);
                            if (routeVisitor != null) {
                                segments = routeVisitor.getGuidanceSegments();
                            }
                        }
                    }
                    TLog.d(TAG, "onSegmentUpdate segments.size=" + (segments == null ? "null"
                            : segments.size()) + ", segmentIndex=" + segmentId);

                    // Bounds check keeps segmentIndex within 0 to size - 1; an out-of-range index
                    // leaves guidanceSegment null instead of throwing.
                    if (segments != null && segments.size() > 0 && segmentId >= 0
                            && segmentId <= segments.size() - 1) {
                        guidanceSegment = segments.get(segmentId);
                    }
                }
                // The main route id is refreshed from the navigation status on every segment
                // update, so it follows the status even without an onMainRouteChanged event.
                if (resourceVisitor != null) {
                    GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
                    if (naviStatus != null) {
                        mCurrentMainRouteId = naviStatus.getCurrentMainRouteId();
                    }
                }

                // 下一路口为环岛类型（5）时记录环岛的翻转信息
                if (routeGuidanceUpdateInfo.nextIntersectionType == 5
                        && guidanceSegment != null) {
                    Roundabout roundabout = guidanceSegment.getRoundabout();
                    if (roundabout != null) {
                        mNaviInfoSnapshot.flip = roundabout.flip;
                    }
                }
            }
            // Stored after the per-entry work so getCurrentRouteGuidanceUpdateInfo sees the newest
            // list once this returns.
            mNaviInfoSnapshot.mGuidanceUpdateInfo = updateInfo;
            if (!isCommute()) {
                getLaneLevelGuidePresenter().onNaviSegmentUpdate(resourceVisitor);
            }
        }

        @Override
        public void onSegmentUpdateHighFreq(GuidanceUpdateInfo guidanceUpdateInfo) {
        }

        @Override
        public void onZalnoZaUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneUpdateInfo) {
            TLog.d(TAG, "onZalnoZaUpdate", speedLimitZoneUpdateInfo);
            mNaviInfoSnapshot.speedLimitZoneUpdateInfo = speedLimitZoneUpdateInfo;
        }

        @Override
        public void onStarted(ReturnMessage message, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "startNavi onStarted error code is  " + message.errorCode + " , rootCause is "
                    + message.message);
            getRouteLayerController().onNaviStarted(message, resourceVisitor, mIsSimulated);
            GuidanceStatusVisitor statisVisitor = resourceVisitor.getNaviStatus();
            mCurrentMainRouteId = statisVisitor.getCurrentMainRouteId();
            mCurrentRoadSpeedLimit = -1; // 重置限速值
            mIsArrivedDestination = false; // 重置已到达目的地状态
            mNaviInfoSnapshot.updateSnapshot(resourceVisitor);
        }

        @Override
        public void onStopped(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            // The indoor list is cleared on the UI thread after a 400 ms delay, while the route
            // layer, lane guide and TTS are handled right away.
            ThreadPool.runUITaskDelay(() -> {
                updateIndoorWhiteList();
            }, 400L);
            getRouteLayerController().onNaviStopped(returnMessage, resourceVisitor);
            getLaneLevelGuidePresenter().onNaviStopped(returnMessage);
            tryStopTtsPlay();
            mCurrentMainRouteId = null;
            mIsArrivedDestination = false; // 重置已到达目的地状态
            // The current scene is cleared here, so later getNavigationScene and
            // getSimulateNaviScene calls return null until startNavi runs again.
            getSceneManager().setCurrentScene(null, SceneManager.SceneType.DEFAULT);
            // A fresh snapshot is created last, after the layer controllers have handled the stop,
            // so no field of the ended trip remains for new readers.
            mNaviInfoSnapshot = new NaviInfoSnapshot();
        }

        @Override
        public void onTollAislesHide() {
            TLog.d(TAG, "onTollAislesHide");
            mNaviInfoSnapshot.tollAislesInfo = null;
        }

        @Override
        public void onTollAislesShow(HighwayInstructionInfo infoList) {
            TLog.d(TAG, "onTollAislesShow", infoList);
            mNaviInfoSnapshot.tollAislesInfo = infoList;
        }

        @Override
        public void onTollFeeUpdate(TollFeeInfo tollFeeInfo) {
            super.onTollFeeUpdate(tollFeeInfo);
            TLog.d(TAG, "onTollFeeUpdate", tollFeeInfo);
            mNaviInfoSnapshot.tollFeeInfo = tollFeeInfo;
        }

        @Override
        public void onTrafficLightInfoUpdate(MultiLightCountdownTimerInfo multiLightCountdownTimerInfo) {
            ArrayList<MultiLightCountdownTimerInfo.MultiLightCountdowntimerBubbleInfo> bubbleInfoArrayList =
                    multiLightCountdownTimerInfo.bubbleInfo;
            if (bubbleInfoArrayList != null && mTrafficLightAnimationEnable) {
                for (MultiLightCountdownTimerInfo.MultiLightCountdowntimerBubbleInfo bubbleInfo
                        : bubbleInfoArrayList) {
                    if (bubbleInfo.style == 0) {
                        bubbleInfo.isAnimation = true;
                    }
                }
            }
            getMap().getMapViewOperator()
                    .getCarMapGuideManager()
                    .updateLightCountdown(multiLightCountdownTimerInfo);
        }

        @Override
        public void onUpdateDistanceToTarget(int distanceToTarget, int timeToTarget, RoutePos start, RoutePos end) {
            super.onUpdateDistanceToTarget(distanceToTarget, timeToTarget, start, end);
            if (!mIsCommute) {
                getLaneLevelGuidePresenter().onUpdateDistanceToTarget(distanceToTarget, timeToTarget, start, end);
            }
        }

        @Override
        public void onUpdateForbiddenRouteIDs(ArrayList<String> forbiddenRouteIDs) {
            TLog.d(TAG, "onUpdateForbiddenRouteIDs");
            mNaviInfoSnapshot.forbiddenRouteIDs = forbiddenRouteIDs;
        }

        @Override
        public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> dihdAreaOperations) {
            super.onUpdateGuideAreas(dihdAreaOperations);
            if (!mIsCommute) {
                getLaneLevelGuidePresenter().onUpdateGuideAreas(dihdAreaOperations);
            }
        }

        @Override
        public void onYawBegin() {
            TLog.d(TAG, "onYawBegin");
        }

        @Override
        public void onYawEnd(ReturnMessage msg, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onYawEnd: errorCode = " + msg.errorCode + " , message = " + msg.message);
            switch (msg.errorCode) {
                case 0:
                case 3008:
                case 3009:
                case 3015:
                    TLog.d(TAG, "onYawEnd calculate route success, do nothing");
                    break;
                default:
                    mNaviInfoSnapshot.yawStatus = 2;
                    break;
            }
        }
    };
}
