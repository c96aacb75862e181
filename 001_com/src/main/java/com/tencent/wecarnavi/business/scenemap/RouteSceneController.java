/*
 * Drives route planning on the scene manager by creating or reusing a route scene, starting
 * calculation jobs and tracking the current job id, which cancellation and nav-ready checks use.
 * Results come back through a route event listener registered in onCreate. It forwards them to
 * caller-set listeners, records a per-job nav-ready status, and caches explain and NOA info until
 * a listener takes them. A separate temp route scene, created lazily, runs its own calculations
 * and keeps their route ids in a list. It and the per-plan state are torn down when the scene map
 * type leaves ROUTE, and stored gray-environment settings are applied to the scene before each
 * request.
 */
package com.tencent.wecarnavi.business.scenemap;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.RouteExplainMarker;
import com.tencent.pangu.mapbase.RouteNOAInfo;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.RouteSceneEventListener;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SceneService;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;
import com.tencent.wecarnavi.business.scene.utils.RouteExplainFilterUtils;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.RouteLayerController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RouteSceneController extends SceneController {
    private static final String TAG = "RouteSceneController";
    /**
     * Status codes stored as the second value of mNavReadyStatus: error code 0 maps to READY, and
     * any other code maps to FAIL.
     */
    private static final int ROUTE_GUIDE_DATA_STATUS_READY = 1;
    private static final int ROUTE_GUIDE_DATA_STATUS_FAIL = 2;
    /**
     * 当前算路请求的任务ID，取消算路时使用，见{@link #cancelCurrentRouteCalculate()}
     */
    private volatile long mCurrentRouteCalJobId = 0;
    /**
     * Route ids from the latest temp calculation; they are replaced on each usable temp result and
     * cleared when the temp scene is destroyed.
     */
    private final List<String> mTempRouteIds = new ArrayList<>();
    /**
     * Copy-on-write, so the dispatch loops iterate over a snapshot; registration and dispatch also
     * lock this list, so the contains check and the add or remove happen as one step.
     */
    private final CopyOnWriteArrayList<RouteGuideDataStatusListener> mRouteGuideDataListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the job id and READY/FAIL of the last nav-ready event with a positive id, or null
     * after a reset; isRouteNavReady compares it with the current job, and
     * resetCurrentRouteCalJobId falls back to its job id.
     */
    private volatile Pair<Long, Integer> mNavReadyStatus;
    /**
     * Gray-environment settings written by setTestEnvironment and pushed into the scene before
     * every requestRoute and requestTempRoute call.
     */
    private boolean mEnableGrayEnvironment = false;
    private String mGrayEnvironmentUrl = "";
    private String mGrayEnvironmentGray = "";
    private String mGrayEnvironmentDbgInfo = "";
    private RouteCalculateListener mRouteCalculateListener;
    private RouteCalculateListener mTempRouteCalculateListener;
    private RouteExplainInfoListener mRouteExplainInfoListener;
    private RouteNoaInfoListener mRouteNoaInfoListener;
    private OnSelectRouteChangeListener mSelectRouteListener;
    /**
     * The temp scene is created through the scene service rather than by the scene manager, so the
     * selectRoute, reroute and cancel calls, which act on the current scene, never reach it.
     */
    private RouteScene mTempRouteScene;
    /**
     * Filtered explain info waiting for a listener; it is cleared once it has been delivered.
     */
    private RouteExplainInfo mRouteExplainInfo;
    private RouteNOAInfo mRouteNOAInfo;

    /**
     * Id from the last main-route change; it is cleared by releaseCurrentRoute and whenever the
     * map leaves ROUTE.
     */
    private String mRoutePlanMainRoadId;
    /**
     * Attached only to the temp scene, when that scene is first created in getTempRouteScene.
     */
    private final RouteSceneEventListener mTempRouteEventListener = new RouteSceneEventListener() {
        @Override
        public void onNewRouteResult(long routeJobId, ReturnMessage returnMessage) {
            // The listener is notified even when the resource is null; the stored id list is only
            // replaced when the resource, its plan and the id list are all present, otherwise the
            // previous ids stay.
            ResourceVisitor resource = getResource();
            RouteCalculateListener listener = mTempRouteCalculateListener;
            if (listener != null) {
                listener.onRouteResult(routeJobId, returnMessage, resource);
            }

            if (null == resource) {
                return;
            }

            RoutePlanVisitor routePlanVisitor = resource.getCurrentRoutePlan();
            if (null == routePlanVisitor) {
                return;
            }

            ArrayList<String> routeIdList = routePlanVisitor.getRouteIdList();
            if (null == routeIdList) {
                return;
            }

            // Clearing before adding makes the list hold only the latest plan's ids.
            mTempRouteIds.clear();
            mTempRouteIds.addAll(routeIdList);
        }
    };

    private final RouteEventListener mRouteEventListener = new RouteEventListener() {
        @Override
        public void onNewRouteResult(long routeJobId, ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            // A failed or missing result moves the current job id back to the job of the last
            // nav-ready status, or to 0 if there is none, so the failed job no longer counts as
            // current.
            if (returnMessage == null || returnMessage.errorCode != 0) {
                resetCurrentRouteCalJobId();
            }
            RouteCalculateListener listener = mRouteCalculateListener;
            if (listener != null) {
                listener.onRouteResult(routeJobId, returnMessage, resourceVisitor);
            }
        }

        @Override
        public void onNewNavReady(long routeJobId, ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            // Locking the listener list keeps this dispatch from interleaving with register and
            // unregister calls.
            synchronized (mRouteGuideDataListeners) {
                TLog.d(TAG, "onNewNavReady jobId = " + routeJobId + ",mCurrentRouteCalJobId = " + mCurrentRouteCalJobId);
                // The status is recorded for every positive job id, but listeners hear only about
                // the current job. For example, with current job 7, an event for job 6 sets the
                // status to job 6 and notifies no one, and isRouteNavReady then returns false
                // because 6 differs from 7.
                if (routeJobId > 0) {
                    updateNavReadyStatus(routeJobId, returnMessage.errorCode);
                    if (routeJobId == mCurrentRouteCalJobId) {
                        /*
                        导航数据失败时单独通知
                         */
                        if (returnMessage.errorCode == 3021) {
                            for (RouteGuideDataStatusListener listener : mRouteGuideDataListeners) {
                                listener.onNavReadyFail(returnMessage, resourceVisitor);
                            }
                        }else {
                            for (RouteGuideDataStatusListener listener : mRouteGuideDataListeners) {
                                listener.onNavReady(returnMessage, resourceVisitor);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRouteExplainInfoUpdate(RouteExplainInfo routeExplainInfo) {
            // When no listener is set yet, the filtered info stays cached until
            // setRouteExplainListener is called with isTempScene true.
            super.onRouteExplainInfoUpdate(routeExplainInfo);
            mRouteExplainInfo = RouteExplainFilterUtils.filterRouteExplainInfo(routeExplainInfo);
            dispatchRouteExplainInfo();
        }

        @Override
        public void onLastResourceResult(long routeJobId, ResourceHandle resourceHandle) {
            // DO NOTHING
        }

        @Override
        public void onMainRouteChanged(String roadId) {
            // The id is stored in every scene type, but the listener is told only while the scene
            // type is ROUTE.
            mRoutePlanMainRoadId = roadId;
            handleSelectRouteChange(roadId);
        }

        @Override
        public void onRouteNOAInfoUpdate(RouteNOAInfo routeNOAInfo) {
            // NOA info is not cleared after dispatch, so setting a listener later with isTempScene
            // true replays the last value.
            mRouteNOAInfo = routeNOAInfo;
            dispatchRouteNOAInfo();
        }
    };

    public RouteSceneController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        super(sceneMapContext, sceneMap);
    }

    @Override
    public SceneMap.SceneMapType getSceneMapType() {
        return SceneMap.SceneMapType.ROUTE;
    }

    /**
     * 创建算路场景
     */
    private RouteScene createRouteScene() {
        // The new scene becomes the current scene under the DEFAULT type; setRouteScene switches
        // the type to ROUTE afterwards. Returns null when the manager cannot create a scene.
        TLog.d(TAG, "createRouteScene");
        RouteScene routeScene = getSceneManager().createRouteScene();
        if (routeScene != null) {
            TLog.d(TAG, "routeScene != null");
            routeScene.setNetworkTimeout(15000);
            getSceneManager().setCurrentScene(routeScene, SceneManager.SceneType.DEFAULT);
        } else {
            TLog.e(TAG, "routeScene == null");
        }
        return routeScene;
    }

    /**
     * One-shot delivery: it fires only when both a listener and info are present, then clears
     * both, so each info reaches a single listener once and the next info needs a new listener.
     */
    private void dispatchRouteExplainInfo() {
        RouteExplainInfoListener listener = mRouteExplainInfoListener;
        RouteExplainInfo routeExplainInfo = mRouteExplainInfo;
        TLog.d(TAG, "dispatchRouteExplainInfo mRouteExplainInfoListener = " + listener + ",mRouteExplainInfo = " + routeExplainInfo);
        TLog.d(TAG, "dispatchRouteExplainInfo " + printRouteExplainInfoMarker(routeExplainInfo));
        if (listener != null && routeExplainInfo != null) {
            listener.onRouteExplainInfoUpdate(routeExplainInfo);
            /*
            分发后重置数据与监听
             */
            mRouteExplainInfo = null;
            mRouteExplainInfoListener = null;
        }
    }

    private void dispatchRouteNOAInfo() {
        RouteNoaInfoListener listener = mRouteNoaInfoListener;
        if (listener != null) {
            RouteNOAInfo routeNOAInfo = mRouteNOAInfo;
            if (routeNOAInfo != null) {
                listener.onRouteNOAInfoUpdate(routeNOAInfo);
            }
        }
    }

    /**
     * The synchronized getter and setter share the monitor of this controller; the field is also
     * volatile, because other methods read it directly.
     */
    private synchronized long getCurrentRouteCalJobId() {
        return mCurrentRouteCalJobId;
    }

    private RouteLayerController getRouteLayerController() {
        return mSceneMap.getRouteLayerController();
    }

    /**
     * Created once and reused. If creation fails, null is returned and nothing is cached, so the
     * next call tries again; the event listener is added only at creation, so it is never attached
     * twice.
     */
    private RouteScene getTempRouteScene() {
        if (mTempRouteScene == null) {
            mTempRouteScene = TSDM.getInstance().getService(SceneService.class).createRouteScene();
            if (mTempRouteScene == null) {
                TLog.e(TAG, "getTempRouteScene routeScene == null");
                return null;
            }
            mTempRouteScene.setNetworkTimeout(15000);
            mTempRouteScene.addRouteSceneEventListener(mTempRouteEventListener);
        }
        TLog.d(TAG, "getTempRouteScene mTempRouteScene = " + mTempRouteScene);
        return mTempRouteScene;
    }

    /**
     * 处理路线切换事件
     */
    private void handleSelectRouteChange(String routeId) {
        // Null or empty ids are dropped.
        if (TextUtils.isEmpty(routeId)) {
            return;
        }
        if (isInRoutePlan()) {
            OnSelectRouteChangeListener listener = mSelectRouteListener;
            if (listener != null) {
                listener.onSelectRouteChange(routeId);
            }
        }
    }

    private boolean haveTempRouteScene() {
        return mTempRouteScene != null;
    }

    private boolean isInRoutePlan() {
        return getSceneManager().getCurrentSceneType() == SceneManager.SceneType.ROUTE;
    }

    /**
     * 生成路线讲解信息的日志字符串
     */
    private static String printRouteExplainInfoMarker(RouteExplainInfo info) {
        // Builds a log line such as "info.markers.size = 2(type,icon,marker.line.line.size =
        // 5;...)". A marker with no line or point list shows 0, null markers are skipped, and the
        // tip count is added on a new line.
        StringBuilder sb = new StringBuilder();
        if (info == null) {
            return "printRouteExplainInfo routeExplainInfo == null";
        }
        sb.append("printRouteExplainInfo RouteExplainInfo ==>");
        if (info.markers != null) {
            sb.append("info.markers.size = " + info.markers.size() + "(");
            for (RouteExplainMarker marker : info.markers) {
                if (marker != null) {
                    sb.append(marker.sceneType + "," + marker.icon + ",marker.line.line.size = " + (marker.line != null && marker.line.line != null ? marker.line.line.size() : "0"));
                    sb.append(";");
                }
            }
            sb.append(")");
        }
        if (info.tips != null) {
            sb.append("\ninfo.tips.size = " + info.tips.size());
        }
        return sb.toString();
    }

    private void resetMainRoadId() {
        mRoutePlanMainRoadId = null;
    }

    private void resetNavReadyStatus() {
        TLog.d(TAG, "resetNavReadyStatus");
        mNavReadyStatus = null;
    }

    private synchronized void setCurrentRouteCalJobId(long jobId) {
        mCurrentRouteCalJobId = jobId;
        TLog.d(TAG, "setCurrentRouteCalJobId mCurrentRouteCalJobId = " + mCurrentRouteCalJobId);
    }

    private void updateNavReadyStatus(long jobId, int errorCode) {
        // For example, job 12 with error code 0 gives (12, READY), and job 12 with code 5 gives
        // (12, FAIL).
        mNavReadyStatus = new Pair<>(jobId, errorCode == 0 ? ROUTE_GUIDE_DATA_STATUS_READY : ROUTE_GUIDE_DATA_STATUS_FAIL);
        TLog.d(TAG, "updateNavReadyStatus mNavReadyStatus = " + mNavReadyStatus + " ,mCurrentRouteCalJobId = " + mCurrentRouteCalJobId);
    }

    public void cancelCurrentRouteCalculate() {
        // Nothing happens unless the current scene is a route scene; after a reset the id sent may
        // be 0.
        long currentJobId = getCurrentRouteCalJobId();
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            RouteScene route = (RouteScene) currentScene;
            TLog.i(TAG, "cancelCurrentRouteCalculate currentJobId = " + currentJobId);
            ArrayList<Long> jobIds = new ArrayList<Long>();
            jobIds.add(currentJobId);
            route.cancelRequestRouting(jobIds);
        }
    }

    /**
     * The temp calculate listener and the event listener are detached before the reference is
     * dropped, so late results are not delivered; the id list is cleared even when no temp scene
     * exists.
     */
    public void destroyTempRouteScene() {
        TLog.d(TAG, "destroyTempRouteScene mTempRouteScene = " + mTempRouteScene);
        if (mTempRouteScene != null) {
            setRouteCalculateListener(null, true);
            ArrayList<RouteSceneEventListener> listenerList = new ArrayList<>(Arrays.asList(mTempRouteEventListener));
            mTempRouteScene.removeRouteSceneEventListener(listenerList);
            mTempRouteScene = null;
        }
        if (mTempRouteIds != null) {
            mTempRouteIds.clear();
        }
    }

    public String getRoutePlanMainRoadId() {
        return mRoutePlanMainRoadId;
    }

    /**
     * Returns the live list rather than a copy, so its contents change on the next temp result.
     */
    public List<String> getTempRouteIds() {
        return mTempRouteIds;
    }

    /**
     * Without a temp scene the callback is never called.
     */
    public void getTempRouteResource(AsyncGetResourceCallback asyncGetResourceCallback) {
        RouteScene tempRouteScene = mTempRouteScene;
        if (tempRouteScene != null) {
            tempRouteScene.asyncGetResource(asyncGetResourceCallback);
        }

    }

    /**
     * True only when the last status belongs to the current job and is READY. For example, with
     * current job 12, a status of (12, READY) gives true, while (12, FAIL), (11, READY) or null
     * give false.
     */
    public boolean isRouteNavReady() {
        boolean isNavReady = false;

        if (mNavReadyStatus != null) {
            if (mCurrentRouteCalJobId == mNavReadyStatus.first &&
                    mNavReadyStatus.second == ROUTE_GUIDE_DATA_STATUS_READY) {
                isNavReady = true;
            }
        }
        TLog.d(TAG, "isRouteNavReady isNavReady = " + isNavReady + ",mCurrentRouteCalJobId = " + mCurrentRouteCalJobId);
        return isNavReady;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ties route results to this controller's lifetime; onDestroy removes the same listener.
        registerRouteEventListener(mRouteEventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRouteEventListener(mRouteEventListener);
    }

    @Override
    public void onSceneTypeChanged(SceneMap.SceneMapType oldSceneType, SceneMap.SceneMapType newSceneType) {
        // 只有当Scene不在路线规划的时候才做相应的重置
        if (newSceneType != SceneMap.SceneMapType.ROUTE) {
            TLog.i(TAG, "onSceneTypeChanged oldSceneType = " + oldSceneType + ", newSceneType = " + newSceneType);
            // All per-plan state is reset here: main road id, temp scene, nav-ready status and
            // current job id.
            resetMainRoadId();
            // 释放临时算路场景
            destroyTempRouteScene();
            resetNavReadyStatus();
            setCurrentRouteCalJobId(0);
        }
    }

    /**
     * A listener that is already registered is not added again.
     */
    public void registerOnRouteGuideDataChangedListener(RouteGuideDataStatusListener listener) {
        synchronized (mRouteGuideDataListeners) {
            if (!mRouteGuideDataListeners.contains(listener)) {
                mRouteGuideDataListeners.add(listener);
            }
        }
    }

    public void registerRouteEventListener(RouteEventListener routeListener) {
        getSceneManager().registerRouteListener(routeListener);
    }

    public void releaseCurrentRoute() {
        TLog.d(TAG, "releaseCurrentRoute");
        // The job id and status are cleared first, so isRouteNavReady is false even when the scene
        // type is not ROUTE and no scene reset happens.
        setCurrentRouteCalJobId(0);
        resetMainRoadId();
        resetNavReadyStatus();
        /*
        如果当前路线规划，那么执行resetToDefaultScene
         */
        if (SceneManager.SceneType.ROUTE == getSceneManager().getCurrentSceneType()) {
            getSceneManager().resetToDefaultScene();
        }
    }

    public boolean requestEventMarkerDetail(@NonNull String eventMarkerId) {
        boolean result = false;
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            RouteScene route = (RouteScene) currentScene;
            TLog.i(TAG, "requestEventMarkerDetail eventMarkerId = " + eventMarkerId);
            route.requestEventMarkerDetail(eventMarkerId);
            result = true;
        } else {
            TLog.i(TAG, "requestEventMarkerDetail currentScene is not RouteScene, eventMarkerId = " + eventMarkerId);
        }
        return result;
    }

    /**
     * Reuses the current route scene or creates one, and returns 0 when neither is possible. Only
     * a positive job id replaces the current one, so a request that fails to start keeps the
     * previous id.
     */
    public long requestRoute(RouteCalculationParam param) {
        RouteScene route = null;
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            route = (RouteScene) currentScene;
        } else {
            route = createRouteScene();
        }
        if (route == null) {
            TLog.e(TAG, "requestRoute routeScene == null");
            return 0;
        }
        // Applying the settings on every request makes changes from setTestEnvironment take effect
        // on the next calculation.
        route.setTestEnvironment(mEnableGrayEnvironment, mGrayEnvironmentDbgInfo, mGrayEnvironmentUrl, mGrayEnvironmentGray);
        long jobId = route.requestRoute(param);
        TLog.i(TAG, "requestRoute jobId = " + jobId);
        if (jobId > 0) {
            // 保存算路ID
            setCurrentRouteCalJobId(jobId);
        }
        return jobId;
    }

    public boolean requestRouteExplainDetail(@NonNull String markerId) {
        boolean result = false;
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            RouteScene route = (RouteScene) currentScene;
            TLog.i(TAG, "requestRouteExplainDetail markerId = " + markerId);
            route.requestRouteExplainDetail(markerId);
            result = true;
        } else {
            TLog.i(TAG, "requestRouteExplainDetail currentScene is not RouteScene, markerId = " + markerId);
        }
        return result;
    }

    /**
     * Temp requests share the current job id with normal requests, so nav-ready events and
     * isRouteNavReady compare against the temp job.
     */
    public long requestTempRoute(RouteCalculationParam param) {
        RouteScene tempRouteScene = getTempRouteScene();
        if (tempRouteScene == null) {
            return 0;
        }
        tempRouteScene.setTestEnvironment(mEnableGrayEnvironment, mGrayEnvironmentDbgInfo, mGrayEnvironmentUrl, mGrayEnvironmentGray);
        long jobId = tempRouteScene.requestRoute(param);
        if (jobId > 0) {
            // 保存算路ID
            setCurrentRouteCalJobId(jobId);
        }
        return jobId;
    }

    /**
     * 重新算路
     * @param extraParamJsonStr 重算参数
     */
    public boolean rerouteWithExtraParam(@NonNull String extraParamJsonStr) {
        // True only when the current scene is a route scene and it returns a message with error
        // code 0; a null message gives false.
        boolean result = false;
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            RouteScene route = (RouteScene) currentScene;
            TLog.i(TAG, "rerouteWithExtraParam extraParam = " + extraParamJsonStr);
            ReturnMessage message = route.rerouteWithExtraParam(extraParamJsonStr);
            if (message != null && message.errorCode == 0) {
                result = true;
            }
        } else {
            TLog.i(TAG, "rerouteWithExtraParam currentScene is not RouteScene, extraParam = " + extraParamJsonStr);
        }
        return result;
    }

    public void resetCurrentRouteCalJobId() {
        // For example, a stored status of (5, FAIL) makes 5 the current job, and no status gives
        // 0.
        if (mNavReadyStatus != null) {
            setCurrentRouteCalJobId(mNavReadyStatus.first);
        } else {
            setCurrentRouteCalJobId(0);
        }
    }

    /**
     * True means the id was handed to the current route scene, not that the route is now selected.
     */
    public boolean selectRoute(@NonNull String routeId) {
        boolean result = false;
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            RouteScene route = (RouteScene) currentScene;
            TLog.i(TAG, "selectRoute routeId = " + routeId);
            route.selectRoute(routeId);
            result = true;
        } else {
            TLog.i(TAG, "selectRoute currentScene is not RouteScene, routeId = " + routeId);
        }
        return result;
    }

    /**
     * Results from the temp scene go to the temp slot and results from the main route events go to
     * the other; passing null clears the chosen slot.
     */
    public void setRouteCalculateListener(RouteCalculateListener listener, boolean isTempScene) {
        if (isTempScene) {
            mTempRouteCalculateListener = listener;
        } else {
            mRouteCalculateListener = listener;
        }
    }

    public void setRouteExplainListener(RouteExplainInfoListener listener, boolean isTempScene) {
        // The listener is replaced in either case, but cached info is pushed at once only when
        // isTempScene is true; otherwise delivery waits for the next explain update.
        mRouteExplainInfoListener = listener;
        TLog.d(TAG, "mRouteExplainInfoListener = " + mRouteExplainInfoListener);
        if (isTempScene) {
            dispatchRouteExplainInfo();
        }
    }

    /**
     * The listener is replaced in either case; the cached NOA info is replayed at once only when
     * isTempScene is true.
     */
    public void setRouteNoaInfoUpdateListener(RouteNoaInfoListener listener, boolean isTempScene) {
        mRouteNoaInfoListener = listener;
        if (isTempScene) {
            dispatchRouteNOAInfo();
        }
    }

    /**
     * Creates a route scene when the current scene is not one, then marks the type ROUTE even when
     * creation returned null.
     */
    public void setRouteScene() {
        TLog.d(TAG, "setRouteScene");
        Object currentScene = getSceneManager().getCurrentScene();
        if (currentScene instanceof RouteScene) {
            TLog.d(TAG, "setRouteScene currentScene instanceof RouteScene");
        } else {
            SceneManager.SceneType sceneType = getSceneManager().getCurrentSceneType();
            RouteScene routeScene = createRouteScene();
            TLog.e(TAG, "setRouteScene currentScene = " + currentScene + ", sceneType = " + sceneType + ", routeScene = " + routeScene);
        }
        getSceneManager().setCurrentSceneType(SceneManager.SceneType.ROUTE);
    }

    public void setSelectRouteListener(OnSelectRouteChangeListener listener) {
        mSelectRouteListener = listener;
    }

    public void setTestEnvironment(boolean enableGrayEnvironment, String dbgInfo, String url, String gray) {
        mEnableGrayEnvironment = enableGrayEnvironment;
        mGrayEnvironmentUrl = url;
        mGrayEnvironmentGray = gray;
        mGrayEnvironmentDbgInfo = dbgInfo;
    }

    /**
     * Returns early without a temp scene, even when the main scene is requested. The callback
     * draws the chosen scene's current plan on the route layer and ignores a null resource or
     * plan.
     */
    public void switchRoutePlan(boolean isTempScene) {

        if (!haveTempRouteScene()) {
            return;
        }

        AsyncGetResourceCallback stepInflateFinished = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                if (null == resourceVisitor) {
                    return;
                }

                RoutePlanVisitor currentRoutePlan = resourceVisitor.getCurrentRoutePlan();
                if (currentRoutePlan != null) {
                    getRouteLayerController().setRoute(currentRoutePlan, null);
                }
            }
        };

        if (isTempScene) {
            getTempRouteResource(stepInflateFinished);
        } else {
            Object currentScene = getSceneManager().getCurrentScene();
            if (currentScene instanceof RouteScene) {
                ((RouteScene) currentScene).asyncGetResource(stepInflateFinished);
            }
        }
    }

    /**
     * Unregistering a listener that was never registered changes nothing.
     */
    public void unregisterOnRouteGuideDataChangeListener(RouteGuideDataStatusListener listener) {
        synchronized (mRouteGuideDataListeners) {
            if (mRouteGuideDataListeners.contains(listener)) {
                mRouteGuideDataListeners.remove(listener);
            }
        }
    }

    public void unregisterRouteEventListener(RouteEventListener routeListener) {
        getSceneManager().unregisterRouteListener(routeListener);
    }

    public interface OnSelectRouteChangeListener {
        void onSelectRouteChange(String routeId);
    }

    /**
     * Temp results may carry a null resource, because the temp listener forwards whatever
     * getResource returns.
     */
    public interface RouteCalculateListener {
        void onRouteResult(long jobId, ReturnMessage message, ResourceVisitor resourceHandle);
    }

    public interface RouteExplainInfoListener {
        void onRouteExplainInfoUpdate(RouteExplainInfo info);
    }

    public interface RouteNoaInfoListener {
        void onRouteNOAInfoUpdate(RouteNOAInfo info);
    }

    /**
     * 路书状态回调
     */
    public interface RouteGuideDataStatusListener {
        /**
         * 导航数据准备好
         */
        void onNavReady(ReturnMessage msg, ResourceVisitor resourceVisitor);
        /*
         * 导航数据准备失败
         */
        void onNavReadyFail(ReturnMessage msg, ResourceVisitor resourceVisitor);
    }
}
