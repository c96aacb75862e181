/*
 * Keeps HD lane guidance data in step with the active navigation route by running a separate quick
 * route calculation and handing the result to registered listeners. Adding a listener also hooks a
 * navigation event listener. Each segment update then refreshes the main route id, the remaining
 * distance and the map-match result, and unless the manual flag is set it decides whether to
 * request again. A request cancels any pending job, builds its parameters from the last route
 * request plus the current position, and records a job id until the result callback clears it.
 * Successful results replace the cached data and are pushed to the listeners, and stopping
 * navigation cancels the job and drops the cache.
 */
package app.navi.lane;

import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.UgsGuideExtRes;
import com.tencent.pangu.mapbase.common.hd.GuidanceArea;
import com.tencent.pangu.mapbase.common.hd.HDLaneInfo;
import com.tencent.pangu.mapbase.common.hd.HDSDMapInterval;
import com.tencent.pangu.mapbase.common.hd.HDSDPoint;
import com.tencent.pangu.mapbase.common.hd.HDSwitchLaneInfo;
import com.tencent.pangu.mapbase.common.hd.LaneGroupUnit;
import com.tencent.pangu.mapbase.common.hd.RouteInfoEx;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.routebiz.HDConfigInfo;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.routebiz.RouteSessionInfo;
import com.tencent.pangu.routebiz.RouteUpdateParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.QuickRouteScene;
import com.tencent.tsdm.scene.SceneService;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.ZalnoZaInfoManager;
import app.util.AppUtils2;
import app.util.NaviIconUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 负责请求HAD Route并分发HD导航数据的管理器
 */
public class HdNaviDataManager {

    private static final String TAG = "HdNaviDataManager";
    private static final String MANUAL_SECOND_REQUEST_SP_KEY = "key_switch_open_manual_second_had_request";
    private static final String FORCE_RANDOM_PACKAGE_LOSS_SP_KEY = "key_switch_force_open_random_package_loss";
    /**
     * Published through double-checked locking in getInstance; volatile keeps other threads from
     * seeing a half-built reference.
     */
    private static volatile HdNaviDataManager instance;
    /**
     * Copy-on-write so the dispatch loops can run while listeners are being added; each listener
     * is stored once because addListener checks contains first.
     */
    private final CopyOnWriteArrayList<HdNaviListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Cached HD data from the last successful result; cleared by clearState and re-sent by
     * requestHdNaviData.
     */
    private UgsGuideExtRes ugsGuideExtRes;
    private String curUgsRouteId;// 用于记录ugsRes对应的RouteId
    /**
     * Time of the last notifyHdDataReady call, set even when it had nothing to send;
     * requestHdNaviData throttles against it.
     */
    private long lastUgsRequestTime;
    /**
     * Match result from the latest segment update that carried guidance info; kept as it is when
     * later updates carry none.
     */
    private MatchResult matchResult;
    private int remainDistance;
    private String mainRouteId;
    /**
     * Main route id the cached HD data was requested for; refreshHadRouteIfNeeded compares it with
     * mainRouteId to detect a route change.
     */
    private String curReqUgsRouteId;

    /**
     * Scene used by the pending request; set back to null on cancel, so each request creates a
     * fresh one.
     */
    private QuickRouteScene quickRouteScene;
    /**
     * Id of the pending calculation, or 0 when none is pending; refreshHadRouteIfNeeded waits
     * while it is nonzero.
     */
    private int jobId;

    public static HdNaviDataManager getInstance() {
        if (instance == null) {
            synchronized (HdNaviDataManager.class) {
                if (instance == null) {
                    instance = new HdNaviDataManager();
                    // init runs inside the lock, once, right after construction.
                    instance.init();
                }
            }
        }
        return instance;
    }

    public void init() {
    }

    /**
     * 是否是手动二次请求相关
     */
    public boolean isManualSecondRequestEnabled() {
        // Read from local storage on every call and false when unset; when true, segment updates
        // no longer trigger requests and each result is announced with a toast.
        return (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), MANUAL_SECOND_REQUEST_SP_KEY, Boolean.class, false);
    }

    /**
     * 是否是强制随机丢包模拟相关
     */
    public boolean isForceRandomPackageLossEnabled() {
        // Read from local storage on every call, defaulting to false when the key is unset.
        return (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), FORCE_RANDOM_PACKAGE_LOSS_SP_KEY, Boolean.class, false);
    }

    /**
     * 手动点击触发二次请求HAD Route
     */
    public void manualRequestHadRoute() {
        TLog.d(TAG, "manualRequestHadRoute");
        // Does nothing unless navigation is running; the request itself is made later, in the
        // resource callback.
        if (NaviSceneManager.getInstance().isNavigating()) {
            NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor visitor) {
                    TLog.d(TAG, "onRouteSync");
                    // Manual requests skip the route-match and pending-job checks of
                    // refreshHadRouteIfNeeded, and requestHadRoute cancels any job already
                    // pending.
                    requestHadRoute(visitor);
                }
            });
        }
    }

    public void addListener(HdNaviListener listener) {
        if (listener == null) {
            return;
        }
        // The navigation event listener is registered here, so no segment updates or refreshes
        // happen until at least one listener has been added.
        NaviSceneManager.getInstance().addNaviListener(naviEventListener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private final NaviEventListener naviEventListener = new NaviEventListener() {
        @Override
        public void onStarted(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            ZalnoZaInfoManager.getInstance().startNavi();
        }

        @Override
        public void onStopped(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            // When navigation ends, any pending job is cancelled and the cached HD data dropped.
            cancelRequestHadRoute();
            clearState();
            ZalnoZaInfoManager.getInstance().onNaviEnd();
        }

        @Override
        public void onRouteUpdate(long l, ReturnMessage returnMessage,
                                                    ResourceVisitor resourceVisitor) {

        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo,
                                                      ResourceVisitor resourceVisitor) {
            // Order matters: the route id is refreshed first because the remaining-distance lookup
            // and the refresh decision both read mainRouteId.
            updateMainRouteId(resourceVisitor);
            updateRemainDistance(resourceVisitor);
            updateMatchResult(guidanceUpdateInfo);
            if (!isManualSecondRequestEnabled()) {
                refreshHadRouteIfNeeded(resourceVisitor);
            }
        }

        @Override
        public void onMainRouteChanged(String id, ResourceVisitor resourceVisitor) {
            // Only the pending job is cancelled; the cache stays, and the next segment update
            // finds mainRouteId different from curReqUgsRouteId and requests again.
            cancelRequestHadRoute();
        }
    };

    private void updateMainRouteId(ResourceVisitor resourceVisitor) {
        if(resourceVisitor != null && resourceVisitor.getNaviStatus() != null ){
            mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
            TLog.d(TAG, "updateMainRouteId mMainRouteId = " + mainRouteId);
        }
        // Listeners are sent curUgsRouteId on every segment update, and it is null while no HD
        // data is cached.
        for (HdNaviListener listener : listeners) {
            listener.onRouteIdChanged(curUgsRouteId);
        }
    }

    private void updateMatchResult(GuidanceUpdateInfo guidanceUpdateInfo) {
        if ((guidanceUpdateInfo.guidanceInfo != null) && guidanceUpdateInfo.guidanceInfo.size() > 0) {
            // Only the first guidance entry is used, and it is cast to the route guidance subtype.
            matchResult = ((com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo) guidanceUpdateInfo.guidanceInfo.get(0)).matchResult;
            TLog.d(TAG, "updateMatchResult mMatchResult = " + matchResult);
        }
    }

    private void updateRemainDistance(ResourceVisitor resourceVisitor) {
        // Skipped until a main route id is known; the lookup uses the id just set by
        // updateMainRouteId.
        if (!TextUtils.isEmpty(mainRouteId)) {
            RouteResource routeResource = resourceVisitor.getNaviStatus().getRouteStatus(mainRouteId);
            if (routeResource != null) {
                remainDistance = routeResource.getRemainDistance();
                TLog.d(TAG, "updateRemainDistance mRemainDistance = " + remainDistance);
            }
        }
    }

    private void cancelRequestHadRoute() {
        TLog.d(TAG, "cancelRequestHadRoute jobId = " + jobId);
        // With no scene there is nothing to cancel, and jobId is left as it is.
        if (quickRouteScene == null) {
            TLog.d(TAG, "cancelRequestHadRoute mSceneService is null");
            return;
        }
        ArrayList<Integer> revIdList = new ArrayList<>();
        revIdList.add(jobId);
        quickRouteScene.cancel(revIdList);
        // Dropping the scene and zeroing jobId lets the next refresh issue a new request.
        quickRouteScene = null;
        jobId = 0;
    }

    private void refreshHadRouteIfNeeded(ResourceVisitor resourceVisitor) {
        TLog.d(TAG, "curRouteId: " + mainRouteId + ", curReqUgsRouteId: " + curReqUgsRouteId);
        // A new request is skipped only when the HD data was built for the current main route and
        // the vehicle is still more than 100 m from the refresh point. A null mainRouteId skips
        // the refresh.
        if (mainRouteId == null) {
            TLog.d(TAG, "mainRouteId is null");
            return;
        }
        // Example: the cached data was requested for route A and the main route is still A; with
        // the refresh point 250 m ahead, isRouteUpdateNeeded returns false and nothing is sent.
        if (mainRouteId.equals(curReqUgsRouteId) && !isRouteUpdateNeeded(resourceVisitor)) {
            return;
        }
        // A nonzero jobId means a calculation is still pending, so at most one automatic request
        // runs at a time.
        if (jobId != 0) {
            TLog.d(TAG, "Planning!");
            return;
        }
        requestHadRoute(resourceVisitor);
    }

    private void requestHadRoute(ResourceVisitor resourceVisitor) {
        TLog.d(TAG, "requestHadRoute");
        //每次发起单独的HadRoute请求时，取消上次在途请求
        cancelRequestHadRoute();
        // cancelRequestHadRoute always leaves quickRouteScene null, so this branch runs on every
        // request.
        if (quickRouteScene == null) {
            // 获取RouteScene
            SceneService scenceService = TSDM.getInstance().getService(SceneService.class);
            quickRouteScene = scenceService.createQuickRouteScene();
        }
        // The returned id is kept until onResult resets it, which marks the request as pending.
        jobId = (int) quickRouteScene
                .quickRouteCalculation(buildRouteUpdateParam(resourceVisitor), routeCalculationCallback);
    }

    private RouteCalculationCallback routeCalculationCallback = new RouteCalculationCallback() {
        @Override
        public void onCanceled(int id, boolean success, ReturnMessage message) {
            TLog.d(TAG, "jobId = " + id + ", success = " + success + ", errorCode = "
                    + message.errorCode + ", msg = " + message.message);
        }

        @Override
        public void onResult(ReturnMessage message, int id, RouteCalculationParam param,
                             RoutePlanVisitor routePlanVisitor) {
            // Error code 0 counts as success; on failure the previous cache is left untouched.
            if (message.errorCode == 0) { // success
                dispatchHdNaviData(param, routePlanVisitor);
                if (isManualSecondRequestEnabled()) {
                    ToastUtil.show(AppUtils2.getAppContext(), "二次请求HAD Route成功！");
                }
            } else { // failed
                TLog.e(TAG, "Failed! errorCode: " + message.errorCode + ", msg: " + message.message);
                if (isManualSecondRequestEnabled()) {
                    ToastUtil.show(AppUtils2.getAppContext(), "二次请求HAD Route失败！");
                }
            }
            // Reset whatever the outcome, so the next segment update may request again.
            jobId = 0;
        }
    };

    /**
     * Synchronized so that concurrent results do not interleave the clearing and the reassignment
     * of the cache fields.
     */
    private synchronized void dispatchHdNaviData(RouteCalculationParam param, RoutePlanVisitor routePlanVisitor) {
        // The cache is emptied even when routePlanVisitor is null; curReqUgsRouteId is then null,
        // so the next segment update requests again.
        clearState();
        if (routePlanVisitor != null) {
            ArrayList<String> snapshotIds = routePlanVisitor.getRouteIdList();
            // The session's current route id is the main route id set in buildRouteUpdateParam,
            // which ties the data to the route it was requested for.
            curReqUgsRouteId = param.getSessionInfo().getCurRouteId();
            TLog.d(TAG, "dispatchHdNaviData mMainRouteId = " + mainRouteId
                    + ", curReqUgsRouteId = " + curReqUgsRouteId + ", curUgsRouteId = " + snapshotIds);
            // Only the first route in the plan is used as the HD route.
            curUgsRouteId = snapshotIds.get(0);
            ugsGuideExtRes = routePlanVisitor.getGuideExtRes(curUgsRouteId);
            notifyHdDataReady(curUgsRouteId, ugsGuideExtRes);
        } else {
            TLog.e(TAG, "routePlanVisitor is null!");
        }
    }

    private void notifyHdDataReady(String ugsRouteId, UgsGuideExtRes hdData) {
        // Stamped before the null check, so even an empty notification restarts the 3 s throttle
        // of requestHdNaviData.
        lastUgsRequestTime = System.currentTimeMillis();
        if (ugsRouteId == null || hdData == null || hdData.routeInfoEx == null) {
            TLog.e(TAG, "HdData is null");
            return;
        }
        // Listeners are called only when the route id, the data and its routeInfoEx are all
        // present; the rest of the method only logs.
        logHdDataSize(hdData);
        for (HdNaviListener listener : listeners) {
            listener.onHdDataUpdated(ugsRouteId, hdData);
        }

        TLog.d(TAG, "version info, id: " + hdData.hdVersionInfo.versionId + ",format:" +
                hdData.hdVersionInfo.formatVersion + ", hd data Status: " + hdData.HDResStatus +
                ", hdRess: " + hdData.routeInfoEx.hdRspDist);
        StringBuilder builderLg = new StringBuilder();
        StringBuilder builderSw = new StringBuilder();
        // Logs the lane group ids along the route as tileId:elementId pairs separated by commas.
        for (HDSDMapInterval hdSdMapInterval
                : hdData.routeInfoEx.vMapIntervals) {
            for (HDSDPoint hdsdPoint : hdSdMapInterval.points) {
                builderLg.append(hdsdPoint.laneGroupId.tileId).append(":")
                        .append(hdsdPoint.laneGroupId.elementId).append(",");
            }
        }
        // Logs each lane id in the guidance areas, followed by its lane-switch details in
        // brackets.
        for (GuidanceArea guidanceArea
                : hdData.routeInfoEx.vGuidanceAreas) {
            for (LaneGroupUnit laneGroupUnit
                    : guidanceArea.vLaneGroupUnits) {
                for (HDLaneInfo torraLorInfo : laneGroupUnit.laneInfos) {
                    builderSw.append(torraLorInfo.laneID.tileId).append(":")
                            .append(torraLorInfo.laneID.elementId).append(",");
                    for (HDSwitchLaneInfo switchLaneInfo : torraLorInfo.switchInfos) {
                        builderSw.append("[dir:").append(switchLaneInfo.switchDir)
                                .append(",sRat:").append(switchLaneInfo.startRatio)
                                .append(",dis:").append(switchLaneInfo.switchLaneDist)
                                .append(",eType:").append(switchLaneInfo.switchAttach.eventType)
                                .append(",sub:").append(switchLaneInfo.switchAttach.eventSubType)
                                .append(",form:").append(switchLaneInfo.switchAttach.fromLaneKind)
                                .append(",to:").append(switchLaneInfo.switchAttach.toLaneKind)
                                .append(",way:").append(switchLaneInfo.switchAttach.geoWay)
                                .append("];");
                    }
                }
            }
        }
        TLog.d(TAG, "LaneGroup:" + builderLg);
        TLog.d(TAG, "Switch:" + builderSw);
    }

    public void requestHdNaviData() {
        // Re-sends the cached data without a new calculation. Example: with the last notify at
        // 10000 ms, a call at 12500 ms gives diff 2500 and is refused, while one at 13001 ms is
        // sent.
        long diff = System.currentTimeMillis() - lastUgsRequestTime;
        if (diff > 3000) {//3s间隔
            // A null cache still restarts the timer and only logs an error instead of calling
            // listeners.
            notifyHdDataReady(curUgsRouteId, ugsGuideExtRes);
        } else {
            TLog.e(TAG, "requestHdNaviData, ugs request interval less than 3s! try again later!");
        }
    }

    /**
     * mainRouteId and matchResult are kept, since they follow navigation rather than the cached HD
     * data.
     */
    private void clearState() {
        curUgsRouteId = null;
        curReqUgsRouteId = null;
        ugsGuideExtRes = null;
    }

    private boolean isRouteUpdateNeeded(ResourceVisitor resourceVisitor) {
        // With no cached data a request is always needed.
        if (ugsGuideExtRes == null) {
            TLog.d(TAG, "ugs is null!");
            return true;
        }
        int endIndex = ugsGuideExtRes.routeInfoEx.hdRefreshInfo.coor_idx;
        // A negative refresh index means there is no refresh point, so no update is requested.
        if (ugsGuideExtRes != null && endIndex < 0) {
            TLog.d(TAG, "end index invalid!");
            return false;
        } else {
            List<GeoCoordinate> shapePoints = resourceVisitor.getCurrentRoutePlan().
                    getRoute(mainRouteId).getShapePoints();
            // The refresh point is the shape point at coor_idx; if that index lies past the end of
            // the route shape, no update is requested.
            if (shapePoints != null && shapePoints.size() > endIndex) {
                GeoCoordinate endCoor = shapePoints.get(endIndex);
                // Requires matchResult to be set, meaning at least one segment update carried
                // guidance info; without it no refresh is triggered.
                if (matchResult == null) {
                    TLog.d(TAG, "matchResult is null");
                    return false;
                }
                RoutePos curPos = new RoutePos(matchResult.getMatchedIndex(),
                        matchResult.getMatchPos().getGeoCoordinate().getLng(),
                        matchResult.getMatchPos().getGeoCoordinate().getLat());
                RoutePos endPos = new RoutePos(endIndex, endCoor.getLng(),
                        endCoor.getLat());
                // Distance along the main route from the matched position to the refresh point.
                double dist = resourceVisitor.getCurrentRoutePlan().
                        getDistOnRoute(mainRouteId, curPos, endPos);
                TLog.d(TAG, "isNeedUpdateRoute curPos " + curPos.toString() + ", endPos " +
                        endPos.toString() + ", dist = " + dist);
                // True when the vehicle is within 100 m of the refresh point. Example: dist 80
                // gives true and a new request, while dist 250 gives false.
                return !(dist > 100);
            }
            TLog.d(TAG, "shapePoints invalid");
            return false;
        }
    }

    private RouteUpdateParam buildRouteUpdateParam(ResourceVisitor resourceVisitor) {
        RouteUpdateParam param = new RouteUpdateParam();
        // Destination, preferences, car number and via list are copied from the last route
        // request, while the start is the current position.
        RouteCalculationParam mLastParam = resourceVisitor.getNaviStatus().getLastRequestParam();
        TLog.d(TAG, "onRouteResult, mLastParam.session.getFirstRouteId "
                +mLastParam);
        param.setStart(buildStartRouteNode());
        param.setDestination(mLastParam.getDestination());
        // Read fresh from the navigation status; this local hides the field, and the field is what
        // the remaining-distance lookup below uses.
        String mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        TLog.d(TAG, "from:" + mLastParam.getStart().toString() +
                " to " + mLastParam.getDestination().toString()
                + " , mainRouteId: " + mainRouteId);
        // Preferences 0 to 6 are copied one index at a time.
        param.setPreference(2, mLastParam.getPreference(2));
        param.setPreference(0, mLastParam.getPreference(0));
        param.setPreference(3, mLastParam.getPreference(3));
        param.setPreference(1, mLastParam.getPreference(1));
        param.setPreference(5, mLastParam.getPreference(5));
        param.setPreference(6, mLastParam.getPreference(6));
        param.setPreference(4, mLastParam.getPreference(4));
        param.setCarNumber(mLastParam.getCarNumber());
        param.setViaList(mLastParam.getViaList());

        RouteSessionInfo updateSessionInfo = new RouteSessionInfo();
        ArrayList<MatchResult> matchResults = new ArrayList<>();
        // The session carries one match result, or an empty list if no segment update has supplied
        // one yet.
        if (matchResult != null) {
            matchResults.add(matchResult);
            TLog.d(TAG, "mMatchResult routeId " + matchResult.getRouteId());
        }
        updateSessionInfo.setMatchResult(matchResults);
        // Both the current and the first route id are the main route id; dispatchHdNaviData later
        // reads the current one back.
        updateSessionInfo.setCurRouteId(mainRouteId);
        updateSessionInfo.setFirstRouteId(mainRouteId);
        RouteResource routeResource = resourceVisitor.getNaviStatus().getRouteStatus(this.mainRouteId);
        if (routeResource != null) {
            updateSessionInfo.setRemainDistance(routeResource.getRemainDistance());
        }
        TLog.d(TAG, "session info getRemainDistance: " + updateSessionInfo.getRemainDistance());
        TLog.d(TAG, "session info getFirstRouteId: " + updateSessionInfo.getFirstRouteId());
        param.setSessionInfo(updateSessionInfo);
        // The HD config from NaviIconUtils gets fixed client source, update type and area mode
        // values, and the request gets a fixed route reason type.
        HDConfigInfo hdConfigInfo = NaviIconUtils.getHdConfig();
        hdConfigInfo.hdClientSource = 1;
        hdConfigInfo.hdUpdateType = 0;
        hdConfigInfo.hdAreaMode = 6;
        param.setHdConfigInfo(hdConfigInfo);
        param.setRouteReasonType(14);
        return param;
    }

    private RouteNode buildStartRouteNode(){
        RouteNode startRouteNode = new RouteNode();
        // Uses the current location, plus the map-matched position as the navigation position when
        // a match result exists.
        startRouteNode.setLocation(LocationController.getInstance().getCurrentLocation2());
        if (matchResult != null) {
            startRouteNode.setNaviPos(matchResult.getMatchPos().getGeoCoordinate());
        }
        startRouteNode.setName("我的位置");
        TLog.d(TAG, "startRouteNode " + startRouteNode);
        return startRouteNode;
    }

    private void logHdDataSize(UgsGuideExtRes ugsGuideExtRes) {
        // Builds a weighted count of the HD data: 4 per map interval, then 8 per interval plus 7
        // per point, 1 per guidance area, 3 per lane group plus 8 per left or right interval, 3
        // per lane plus 26 per switch, and 5 per overlay turn point, all multiplied by 4.
        long size = 0;
        //mapInterval
        RouteInfoEx routeInfoEx = ugsGuideExtRes.routeInfoEx;
        size += routeInfoEx.vMapIntervals.size() * 4;

        for (HDSDMapInterval mapInterval : routeInfoEx.vMapIntervals) {
            size += 8;
            size += mapInterval.points.size() * 7L;
        }

        //guidanceArea
        for (GuidanceArea area : routeInfoEx.vGuidanceAreas) {
            size += 1;
            for (LaneGroupUnit laneGroupUnit : area.vLaneGroupUnits) {
                size += 3 + laneGroupUnit.leftIntervals.size() * 8L
                        + laneGroupUnit.rightIntervals.size() * 8L;
                for (HDLaneInfo laneInfo : laneGroupUnit.laneInfos) {
                    size += 3 + laneInfo.switchInfos.size() * 26L;
                }
            }
        }

        //overlay
        size += routeInfoEx.vOverlayTurnPoints.size() * 5;

        // Example: one interval of 10 points and nothing else gives 4 + 8 + 70 = 82, logged as
        // 328.
        size *= 4;
        TLog.d(TAG, "ugsGuideExtRes size is " + size);
    }
}
