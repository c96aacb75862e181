/*
 * Share creation starts in checkShareState or createShare, which fetch scene resources
 * asynchronously and build a request from them with buildShareRequest. A successful create calls
 * startShare, which registers naviListener and, while planning a route, begins a 10-second polling
 * loop through checkRoutePlanEta. Navigation callbacks then push route, ETA and position updates
 * through RaldeTroRepository. A failed update sets updatePending, and the next segment update
 * retries it. setStatus sends the stop request and then calls stopShare, which unregisters
 * listeners and drops all pending handler posts. A callback stored by stopShare(ResultCallback) is
 * completed at most once by notifyCreateFail or notifyCreateSuccess.
 */
package app.raldetro;

import app.host.ResultCallback;
import app.http.ResponseCallback;
import app.location2.LocationController;
import app.navi.adapter.NaviInitializer;
import app.navi.guide.NaviSceneManager;
import app.util.AppUtils2;
import app.util.ArriveTimeUtils;
import app.util.PoiUtils2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.network.base.BaseTAAResponse;
import com.tencent.navibiz.route.raldetro.bean.CarInfoBean;
import com.tencent.navibiz.route.raldetro.bean.CreateShareResp;
import com.tencent.navibiz.route.raldetro.bean.ETABean;
import com.tencent.navibiz.route.raldetro.bean.GetShareQRCodeResp;
import com.tencent.navibiz.route.raldetro.bean.ShareRequestBean;
import com.tencent.navibiz.route.raldetro.bean.StopShareRequestBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoadMatchResult;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import navi.callback.LogResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Coordinates sharing a trip's route with a remote viewer: creates the share, keeps it updated
 * while navigating or planning, and stops it on arrival or when navigation stops. raldeTroActive
 * gates every update path, so nothing is reported unless startShare ran after a successful create.
 */
public class RaldeTroManager implements RaldeTroView {
    private static final String TAG = "RaldeTro";
    /**
     * Passed to updateShare; any failure marks updatePending so that the next onSegmentUpdate
     * resends the whole share request.
     */
    public final LogResponseCallback raldeTroCallback = new LogResponseCallback("RaldeTro") {

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            // Cleared again in updateRaldeTro just before the next attempt, so the flag means "the
            // latest update has not been delivered".
            updatePending = true;
        }

        @Override
        public void onResponse(int i, Object o) {
            super.onResponse(i, o);
        }
    };
    /**
     * volatile because it is read inside asynchronous resource callbacks and delayed handler posts
     * as well as the calling thread; startShare sets it, and only stopShare clears it.
     */
    public volatile boolean raldeTroActive = false;
    public SceneMap sceneMap;
    public RaldeTroListener shareView;
    public ResultCallback<Void> shareCallback;
    public RaldeTroRepository shareApi;
    /**
     * True while a doShareCreate request is in flight; it blocks duplicate creates and lets a late
     * response be ignored after clearShare or a notify call resets it.
     */
    public volatile boolean loading = false;
    /**
     * Set when an update could not be sent (no network, or the request failed); checked on every
     * onSegmentUpdate, even when raldeTroActive is false.
     */
    public volatile boolean updatePending = false;

    public final Handler mainHandler;
    /**
     * Read once at construction, so it reflects partner-service state at that moment rather than
     * at share time.
     */
    public final boolean wechatAlive;

    /**
     * Posts go to the main looper so the delayed ETA polling and its cancellation in stopShare use
     * one queue.
     */
    public RaldeTroManager(RaldeTroListener view, SceneMap sceneMap) {
        this.sceneMap = sceneMap;
        this.shareView = view;
        this.shareApi = new RaldeTroRepository();
        this.mainHandler = new Handler(Looper.getMainLooper());
        wechatAlive = ServiceManager.getInstance().getPartnerService().isWeChatAlive();
    }

    /**
     * Registered as the route-selection listener only on the route-planning path of
     * checkShareState; it re-fetches resources so the share follows the route the user picks.
     */
    private void onRouteSelectChange(String routeId) {
        if (raldeTroActive) {
            TLog.e(TAG, "onSelectRouteChange : " + routeId);
            RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
            if (routeScene != null) {
                // The update runs inside the async callback because the ResourceVisitor exists
                // only there.
                routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                        updateRaldeTro(resourceVisitor);
                    }
                });
            }
        }
    }

    /**
     * Writes distance, duration and current point into param according to the active scene; if
     * neither branch applies, those fields keep whatever values they already had.
     */
    public final void fillRouteMetrics(ResourceVisitor visitor, ShareRequestBean param) {
        if (NaviSceneManager.getInstance().isRouteScene()) {
            RoutePlanVisitor routePlanVisitor = visitor.getCurrentRoutePlan();
            // Uses param's route id, so the caller must set the route id before this call;
            // buildShareRequest does that first.
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(param.getRouteId());
            // 路线规划页分享使用整条路线总里程，导航页分享使用导航中的剩余里程
            param.setDistance(routeVisitor.getLength());
            // In planning the duration is the route's first ETA in seconds, and the current point
            // is the raw location fix rather than a road-matched one.
            param.setDuration(routeVisitor.getFirstEtaSeconds());
            // 路线规划页分享使用定位点作为当前点
            ShareRequestBean.SharePoi currPoi = new ShareRequestBean.SharePoi();
            currPoi.setLat(LocationController.getInstance().getCurrentLocation2().getLat());
            currPoi.setLng(LocationController.getInstance().getCurrentLocation2().getLng());
            param.setCurrPoi(currPoi);

        } else if (NaviSceneManager.getInstance().getNaviInfoSnapshot2() != null && NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo() != null) {
            // 导航页分享使用导航中的剩余里程
            com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo guidanceUpdateInfo = NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo();
            // Only the first guidance entry is used; an empty list leaves distance, duration and
            // point unset.
            if (guidanceUpdateInfo != null && guidanceUpdateInfo.guidanceInfo != null && guidanceUpdateInfo.guidanceInfo.size() > 0) {
                // The cast assumes the first entry is a route guidance record; any other type
                // would throw ClassCastException.
                RouteGuidanceUpdateInfo routeGuidanceUpdateInfo = (RouteGuidanceUpdateInfo) guidanceUpdateInfo.guidanceInfo.get(0);
                param.setDistance(routeGuidanceUpdateInfo.totalRemainDistance);
                param.setDuration(routeGuidanceUpdateInfo.remainSeconds);
                // 导航页分享使用匹配点作为当前点
                RoadMatchResult roadResult = guidanceUpdateInfo.roadResult;
                // The current point is set only when the whole chain to the coordinate is present;
                // otherwise the metrics are filled but currPoi stays empty.
                if (roadResult != null && roadResult.getMatchPos() != null && roadResult.getMatchPos().getGeoCoordinate() != null) {
                    double latitude = guidanceUpdateInfo.roadResult.getMatchPos().getGeoCoordinate().getLat();
                    double longitude = guidanceUpdateInfo.roadResult.getMatchPos().getGeoCoordinate().getLng();
                    ShareRequestBean.SharePoi currPoi = new ShareRequestBean.SharePoi();
                    currPoi.setLat(latitude);
                    currPoi.setLng(longitude);
                    param.setCurrPoi(currPoi);
                }
            }
        }
    }

    /**
     * Returns null only when there is no current route plan; any other missing piece on the
     * destination or navi-status chains would throw instead.
     */
    public final ShareRequestBean buildShareRequest(ResourceVisitor resourceVisitor) {
        RoutePlanVisitor planVisitor = resourceVisitor.getCurrentRoutePlan();
        // Each caller treats null as a failure: logging, a 207 error, or notifyCreateFail through
        // doShareCreate.
        if (planVisitor == null) {
            return null;
        }

        ShareRequestBean.SharePoi shareDestPoi;
        // A destination node without a uid falls back to the destination of the last route
        // request.
        if (TextUtils.isEmpty(resourceVisitor.getCurrentRoutePlan().getDestinationInfo().getMainNode().getUid())) {
            shareDestPoi = new ShareRequestBean.SharePoi(resourceVisitor.getNaviStatus().getLastRequestParam().getDestination());
        } else {
            shareDestPoi = new ShareRequestBean.SharePoi(resourceVisitor.getCurrentRoutePlan().getDestinationInfo().getMainNode());
        }

        // The name from the route-calculation parameters is applied when the poi ids match, or
        // when both coordinates round to the same value under PoiUtils2.roundCoordinate.
        if (NaviSceneManager.getInstance().getRouteCalculationParam() != null && NaviSceneManager.getInstance().getRouteCalculationParam().getDestination() != null) {
            // 终点与算路参数中的终点一致时，使用算路参数中的终点名称
            GeoCoordinate endGc = new GeoCoordinate(shareDestPoi.getLng(), shareDestPoi.getLat());
            RouteNode oriDest = NaviSceneManager.getInstance().getRouteCalculationParam().getDestination();

            if ((!TextUtils.isEmpty(shareDestPoi.getPoiId()) && shareDestPoi.getPoiId().equals(oriDest.getUid())) || PoiUtils2.isSameCoordinate(PoiUtils2.roundCoordinate(endGc), PoiUtils2.roundCoordinate(oriDest.getLocation()))) {
                shareDestPoi.setName(NaviSceneManager.getInstance().getRouteCalculationParam().getDestination().getName());
            }
        }


        // The main route id drives the metrics, the via list and the route lookup, so every part
        // of the request describes one route.
        String currRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        ShareRequestBean.SharePoi sharePoiStart = new ShareRequestBean.SharePoi(resourceVisitor.getCurrentRoutePlan().getStart());
        ShareRequestBean shareRequestBean = new ShareRequestBean();
        shareRequestBean.setRouteId(currRouteId);
        shareRequestBean.setStartPoi(sharePoiStart);
        shareRequestBean.setEndPoi(shareDestPoi);
        fillRouteMetrics(resourceVisitor, shareRequestBean);
        RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(currRouteId);
        // Stays null when the route is unknown or has no via points, so the request carries no
        // list rather than an empty one.
        List<ShareRequestBean.SharePoi> passPois = null;
        if (routeVisitor != null) {
            ArrayList<RouteResultNode> nodes = routeVisitor.getViaList();
            if (nodes != null && !nodes.isEmpty()) {
                passPois = new ArrayList<>();
                for (RouteResultNode node : nodes) {
                    passPois.add(new ShareRequestBean.SharePoi(node));
                }
            }
        }
        shareRequestBean.setPassPoi(passPois);
        // Defaults to this app's package; createShare overwrites it with the caller's package
        // name.
        shareRequestBean.setPackageName(AppUtils2.getAppContext().getPackageName());
        return shareRequestBean;
    }

    /**
     * Runs only while sharing and in the planning scene. After each successful fetch it reports
     * ETA and position, then reposts itself 10000 ms later. A failed fetch, a scene change or
     * stopShare (which clears the handler) ends the loop.
     */
    public final void checkRoutePlanEta() {
        if (!raldeTroActive) {
            return;
        }

        if (NaviSceneManager.getInstance().isRouteScene()) {
            RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
            if (routeScene != null) {
                routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                        TLog.d(TAG, "checkRoutePlanEta InRoutePlan ReturnMessage : " + msg.errorCode);
                        if (msg.errorCode != 0) {
                            return;
                        }

                        if (shareApi != null) {
                            pushEtaAndCarInfo(resourceVisitor);
                            // Rescheduling only after a successful push keeps at most one pending
                            // post per loop.
                            mainHandler.postDelayed(() -> checkRoutePlanEta(), 10000);
                        }
                    }
                });
            }
        }
    }

    /**
     * Idempotent: a second call while active neither adds the listener again nor starts a second
     * polling loop.
     */
    public final void startShare() {
        if (!this.raldeTroActive) {
            this.raldeTroActive = true;
            NaviSceneManager.getInstance().addNaviListener(naviListener);
            // Only the planning scene needs polling; during navigation the listener's segment
            // updates carry ETA and position.
            if (NaviSceneManager.getInstance().isRouteScene()) {
                mainHandler.postDelayed(() -> checkRoutePlanEta(), 10000);
            }
            TLog.d(TAG, "startShare");
        }
    }

    /**
     * Local teardown only; no stop request is sent, which setStatus does before calling this.
     */
    public final void stopShare() {
        this.raldeTroActive = false;
        NaviSceneManager.getInstance().removeNaviListener(naviListener);
        RouteSceneController routeSceneController = sceneMap.getRouteSceneController();
        if (routeSceneController != null) {
            routeSceneController.setSelectRouteListener(null);
        }
        // Passing null removes every pending post on this handler, including the checkRoutePlanEta
        // loop.
        mainHandler.removeCallbacksAndMessages(null);
        TLog.d(TAG, "stopShare");
    }

    /**
     * Reports remaining distance and time from the first guidance entry on every call, then the
     * matched car position and speed when available.
     */
    public final void cacheMatchLocation(GuidanceUpdateInfo guidanceUpdateInfo, ResourceVisitor visitor) {
        if (guidanceUpdateInfo == null || guidanceUpdateInfo.guidanceInfo == null || guidanceUpdateInfo.guidanceInfo.isEmpty()) {
            return;
        }
        // Assumes the first guidance entry is a RouteGuidanceUpdateInfo, as fillRouteMetrics does.
        RouteGuidanceUpdateInfo routeGuidanceInfo = (RouteGuidanceUpdateInfo) guidanceUpdateInfo.guidanceInfo.get(0);
        ETABean etaBean = new ETABean();
        etaBean.remainCourseDis = routeGuidanceInfo.totalRemainDistance;
        etaBean.remainCourseTime = routeGuidanceInfo.remainSeconds;
        shareApi.reportEtaInfo(etaBean);

        RoadMatchResult roadResult = guidanceUpdateInfo.roadResult;
        if (roadResult != null && roadResult.getMatchPos() != null && guidanceUpdateInfo.roadResult.getMatchPos().getGeoCoordinate() != null) {
            CarInfoBean carInfo = new CarInfoBean();
            carInfo.latitude = guidanceUpdateInfo.roadResult.getMatchPos().getGeoCoordinate().getLat();
            carInfo.longitude = guidanceUpdateInfo.roadResult.getMatchPos().getGeoCoordinate().getLng();
            // Positions that LocationUtils.isGeoPointOutOfChina rejects are not reported; the ETA
            // has already been sent by then.
            if (LocationUtils.isGeoPointOutOfChina(carInfo.longitude, carInfo.latitude)) {
                TLog.w(TAG, "cacheMatchLocation out of china:" +
                        carInfo.longitude + "," + carInfo.latitude);
                return;
            }
            // The cast truncates the speed, e.g. 12.9 becomes 12.
            carInfo.speed = (int) guidanceUpdateInfo.roadResult.getMatchPos().getSpeed();
            shareApi.reportCarInfo(carInfo);
        }
    }

    /**
     * Planning-scene counterpart of cacheMatchLocation: the ETA comes from the full request
     * (whole-route length and first ETA), and the position is the raw location fix with no speed.
     */
    public final void pushEtaAndCarInfo(ResourceVisitor resourceVisitor) {
        ShareRequestBean shareRequestBean = buildShareRequest(resourceVisitor);
        if (shareRequestBean == null) {
            TLog.e(TAG, "ShareRequestBean is null");
            return;
        }

        ETABean etaBean = new ETABean();
        etaBean.remainCourseTime = shareRequestBean.getDuration();
        etaBean.remainCourseDis = shareRequestBean.getDistance();
        shareApi.reportEtaInfo(etaBean);

        CarInfoBean carInfo = new CarInfoBean();
        // The car position is read straight from the location fix rather than from currPoi, so the
        // two reports are independent.
        carInfo.longitude = LocationController.getInstance().getCurrentLocation2().getLng();
        carInfo.latitude = LocationController.getInstance().getCurrentLocation2().getLat();
        shareApi.reportCarInfo(carInfo);
    }

    /**
     * Sends the full share request again. With no network it only marks updatePending, so the next
     * segment update retries it.
     */
    public final void updateRaldeTro(ResourceVisitor resourceVisitor) {
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.e(TAG, "updateRaldeTro network is not available");
            updatePending = true;
            return;
        }

        // A null request returns without setting updatePending, so it is not retried.
        ShareRequestBean shareRequestBean = buildShareRequest(resourceVisitor);
        if (shareRequestBean == null) {
            TLog.e(TAG, "ShareRequestBean is null");
            return;
        }

        // Cleared before sending. If the request then fails, raldeTroCallback sets it again.
        updatePending = false;
        // reportNaviInfo is sent before updateShare; only updateShare's failure feeds back into
        // updatePending through raldeTroCallback.
        shareApi.reportNaviInfo(shareRequestBean);
        shareApi.updateShare(shareRequestBean, raldeTroCallback);
    }

    /**
     * Added in startShare and removed in stopShare. Route changes resend the whole share, segment
     * updates send ETA and position, and arrival or stop ends the share.
     */
    public NaviEventListener naviListener = new NaviEventListener() {
        @Override
        public void onArrivalDestination(ResourceVisitor resourceVisitor) {
            super.onArrivalDestination(resourceVisitor);
            TLog.d(TAG, "onArrivalDestination2");
            // Stop reason 2 is used on arrival, and 3 when navigation stops.
            setStatus(2);
        }

        @Override
        public void onMainRouteChanged(String reason, ResourceVisitor resourceVisitor) {
            super.onMainRouteChanged(reason, resourceVisitor);
            if (raldeTroActive) {
                TLog.e(TAG, "onMainRouteChanged 1: " + reason);
                updateRaldeTro(resourceVisitor);
            }
        }

        @Override
        public void onRouteUpdate(long reason, ReturnMessage dataManagerInterface, ResourceVisitor resourceVisitor) {
            if (raldeTroActive) {
                TLog.d(TAG, "onRouteUpdate : ");
                updateRaldeTro(resourceVisitor);
            }
        }

        @Override
        public void onSegmentUpdate(GuidanceUpdateInfo guidanceUpdateInfo, ResourceVisitor resourceVisitor) {
            super.onSegmentUpdate(guidanceUpdateInfo, resourceVisitor);
            if (raldeTroActive) {
                TLog.d(TAG, "onSegmentUpdate");
                cacheMatchLocation(guidanceUpdateInfo, resourceVisitor);
            }
            // Outside the raldeTroActive check, so a pending flag left from before stopShare still
            // triggers updateRaldeTro here.
            if (updatePending) { //重试之前未成功的更新
                updateRaldeTro(resourceVisitor);
            }
        }

        @Override
        public void onStopped(ReturnMessage dataManagerInterface, ResourceVisitor resourceVisitor) {
            super.onStopped(dataManagerInterface, resourceVisitor);
            TLog.e(TAG, "onStopped");
            // setStatus sends the stop request only if sharing is active; the local teardown
            // happens either way.
            setStatus(3);
        }
    };

    /**
     * Only guide-line navigation or commute scenes are supported; every failure path reports
     * through callback, and a null callback returns silently.
     */
    @Override
    public void createShare(String packageName, String wecarId, ResultCallback<CreateShareResp> callback) {
        if (callback == null) {
            return;
        }

        // Route planning is not accepted here, unlike checkShareState.
        if (NaviSceneManager.getInstance().isGuideLineNaviMode() || NaviSceneManager.getInstance().isCommuteScene()) {
            NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
            if (navigationScene != null) {
                navigationScene.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                        TLog.d(TAG, "createRaldeTro InNaviMode ReturnMessage : " + msg.errorCode);
                        if (msg.errorCode != 0) {
                            callback.onFail(msg.errorCode, "createRaldeTro get resource failed");
                            return;
                        }

                        ShareRequestBean shareRequestBean = buildShareRequest(resourceVisitor);
                        if (shareRequestBean == null) {
                            TLog.e(TAG, "ShareRequestBean is null");
                            callback.onFail(207, "ShareRequestBean is null");
                            return;
                        }
                        // Replaces the default package name from buildShareRequest with the
                        // caller's.
                        shareRequestBean.setPackageName(packageName);
                        // A non-empty wecarId must equal the one in the built request, or creation
                        // fails with 229 before any network call.
                        if (!TextUtils.isEmpty(wecarId) && !wecarId.equals(shareRequestBean.getWecarId())) {
                            callback.onFail(229, "wecarId not match, please check!");
                            return;
                        }

                        shareApi.createShare(shareRequestBean, new ResponseCallback<BaseTAAResponse<CreateShareResp>>() {
                            @Override
                            public void onResponse(int code, BaseTAAResponse<CreateShareResp> response) {
                                // The caller gets onSuccess whenever data is present, even if its
                                // err field is non-zero; tracking starts only when err is 0 and a
                                // share id came back.
                                if (response.getData() != null) {
                                    callback.onSuccess(response.getData());
                                    if (response.getData().getErr() == 0) {
                                        if (response.getData().getShareId() != null) {
                                            startShare();
                                            notifyCreateSuccess(shareRequestBean);
                                        }
                                    }
                                } else {
                                    callback.onFail(response.getStatus(), response.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                callback.onFail(code, msg);
                            }
                        });
                    }
                });
            } else {
                TLog.e(TAG, "createRaldeTro navigation scene is null");
                callback.onFail(207, "createRaldeTro navigation scene is null");
            }
        } else {
            TLog.e(TAG, "createRaldeTro scene not support");
            callback.onFail(207, "createRaldeTro scene not support");
        }
    }

    /**
     * Used by checkShareState. Exactly one create is in flight at a time, and each outcome goes to
     * notifyCreateSuccess or notifyCreateFail, both of which clear loading.
     */
    public final void doShareCreate(ShareRequestBean requestBean) {
        // A second call during an active create is dropped without any notification.
        if (loading) {
            TLog.d(TAG, "doShareCreate loading");
            return;
        }

        if (requestBean == null) {
            TLog.e(TAG, "ShareRequestBean is null");
            notifyCreateFail("行程分享失败，请稍后重试", 207, "ShareRequestBean is null");
            return;
        }
        // Set before the request goes out, so a response cannot arrive before the flag is on.
        loading = true;
        shareApi.createShare(requestBean, new ResponseCallback<BaseTAAResponse<CreateShareResp>>() {
            @Override
            public void onResponse(int code, BaseTAAResponse<CreateShareResp> response) {
                // clearShare resets loading, so a response arriving after that is ignored and
                // sharing never starts.
                if (!loading) {
                    TLog.e(TAG, "doShareCreate user already cancel");
                    return;
                }

                if (response.getData() != null && response.getData().getShareId() != null) {
                    CreateShareResp respData = response.getData();
                    startShare();
                    // startShare has already run here, so a failed mini-program launch reports
                    // failure while raldeTroActive stays true.
                    if (wechatAlive) {
                        TLog.d(TAG, "与车载微信应用通信正常");
                        String destination = requestBean.getEndPoi().getName();
                        String remainTime = ArriveTimeUtils.formatArriveTime(requestBean.getDuration());
                        boolean launchIntent = ServiceManager.getInstance().getPartnerService().launchWeChatShareMiniProgram(AppUtils2.getAppContext(), respData.getWxUsername(), respData.wxPath, destination, remainTime);
                        // Failure uses code 243. Success is reported only after a launch succeeds,
                        // or directly when wechatAlive is false.
                        if (!launchIntent) {
                            TLog.e(TAG, "doShareCreate open mini program fail");
                            notifyCreateFail("行程分享失败，请稍后重试", 243,
                                    "doShareCreate open mini program fail");
                            return;
                        }
                    }
                    notifyCreateSuccess(requestBean);
                } else {
                    notifyCreateFail("行程分享失败，请稍后重试", 240, "raldeTro failed");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                String showMsg;
                // Code -1 gets a network-specific tip; every failure, whatever its code, is
                // reported to shareCallback as 244.
                if (code == -1) {
                    showMsg = "网络异常，请稍候再试";
                } else {
                    showMsg = "行程分享失败，请稍后重试";
                }
                notifyCreateFail(showMsg, 244, "net error");
            }
        });
    }

    @Override
    public void getShareQrCode(ResponseCallback<BaseTAAResponse<GetShareQRCodeResp>> callback) {
        shareApi.getShareQrCode(callback);
    }

    @Override
    public boolean isSharing() {
        return raldeTroActive;
    }

    /**
     * Sends a stop request with stopReason and this app's package name only while sharing is
     * active; in both branches it then tears down locally through stopShare.
     */
    @Override
    public void setStatus(int stopReason) {
        TLog.e(TAG, "finishRaldeTro stopType：" + stopReason + " mIsOnRaldeTro ： " + raldeTroActive);
        if (!raldeTroActive) {
            stopShare();
        } else {
            StopShareRequestBean shareRequestBean = new StopShareRequestBean();
            shareRequestBean.setStopType(stopReason);
            shareRequestBean.setPackageName(AppUtils2.getAppContext().getPackageName());
            shareApi.stopShare(shareRequestBean);
            stopShare();
        }
    }

    // 重置创建中的 loading 状态
    @Override
    public void clearShare() {
        // Leaves raldeTroActive and the listeners untouched; it only makes doShareCreate accept a
        // new call and ignore a late response.
        loading = false;
    }

    /**
     * Runs the preflight checks, then starts creation from the current scene. Without a network it
     * shows a toast and returns without calling checkCallback.
     */
    @Override
    public void checkShareState(ResultCallback<Boolean> checkCallback) {
        TLog.d(TAG, "createRaldeTro");
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.e(TAG, "无网络无法发起路线分享");
            ToastUtil.show(NaviInitializer.getAppContext(), R.string.setting_no_network_tips);
            return;
        }

        boolean inNaviMode = NaviSceneManager.getInstance().isGuideLineNaviMode() || NaviSceneManager.getInstance().isCommuteScene();
        boolean inRoutePlan = NaviSceneManager.getInstance().isRouteScene();
        // Checked after the network test, so a null callback still produces the toast.
        if (checkCallback == null) {
            TLog.e(TAG, "createRaldeTro callback is null");
            return;
        }

        if (!inNaviMode && !inRoutePlan) {
            TLog.e(TAG, "createRaldeTro scene not support");
            notifyCreateFail("行程分享失败，请稍后重试", 242,
                    "createRaldeTro scene not support");
            return;
        }

        // Called with the partner state before the login check, so the caller learns it even if
        // creation then stops.
        checkCallback.onSuccess(wechatAlive);
        // 检测微信是否已登录
        if (wechatAlive) {
            // A RuntimeException whose message contains "wechat service not available" gives
            // failure 225 but does not return, so creation still goes ahead; any other exception
            // gives 240 and stops.
            try {
                if (ServiceManager.getInstance().getPartnerService().isFirstOpenWechatIfNoLogin(NaviInitializer.getAppContext())) {
                    notifyCreateFail("请先登录微信", 241,
                            "please log in to weChat");
                    return;
                }
            } catch (RuntimeException e) {
                // getMessage() may be null, so it is checked before contains.
                if (e.getMessage() != null && e.getMessage().contains(
                        "wechat service not available")) {
                    TLog.e(TAG, "WeChat service unavailable", e);
                    notifyCreateFail("微信服务不可用，请用微信扫码进入分享",
                            225,
                            "WeChat service not available");
                } else {
                    TLog.e(TAG, "Unexpected exception", e);
                    notifyCreateFail("微信服务异常", 240,
                            "Unexpected wechat error");
                    return;
                }
            }
        }

        // Navigation scenes take priority when both flags are set. A failed resource fetch on
        // either path returns silently, leaving loading unchanged because doShareCreate never ran.
        if (inNaviMode) {
            NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
            if (navigationScene != null) {
                navigationScene.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                        TLog.d(TAG, "createRaldeTro InNaviMode ReturnMessage : " + msg.errorCode);
                        if (msg.errorCode != 0) {
                            return;
                        }

                        doShareCreate(buildShareRequest(resourceVisitor));
                    }
                });
            }
        } else {
            RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
            if (routeScene != null) {
                routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                        TLog.d(TAG, "createRaldeTro InRoutePlan ReturnMessage : " + msg.errorCode);
                        if (msg.errorCode != 0) {
                            return;
                        }

                        doShareCreate(buildShareRequest(resourceVisitor));
                    }
                });
                // Registered right after the async fetch is queued, not when the create succeeds;
                // stopShare clears it.
                sceneMap.getRouteSceneController().setSelectRouteListener(this::onRouteSelectChange);
            }
        }
    }

    /**
     * Only stores the callback; the next notifyCreateFail or notifyCreateSuccess completes it and
     * clears it, so it fires at most once.
     */
    @Override
    public void stopShare(ResultCallback<Void> stopCallback) {
        this.shareCallback = stopCallback;
    }

    @Override
    public void onDestroy() {
        stopShare();
    }

    /**
     * userTips goes to the view every time, but shareCallback is told only when debugError is
     * non-empty, and then it is dropped.
     */
    public final void notifyCreateFail(String userTips, int errCode, String debugError) {
        TLog.i(TAG, "UserCenter_createRaldeTro Fail");
        loading = false;
        shareView.onShareFailed(userTips);
        // Clearing shareCallback after use keeps a later success or failure from completing the
        // same callback twice.
        if (shareCallback != null && !TextUtils.isEmpty(debugError)) {
            shareCallback.onFail(errCode, debugError);
            shareCallback = null;
        }
    }

    /**
     * Also sends the request as navi info once, so the remote side gets route data as soon as the
     * share exists.
     */
    public void notifyCreateSuccess(ShareRequestBean bean) {
        TLog.i(TAG, "UserCenter_createRaldeTro Success");
        loading = false;
        shareApi.reportNaviInfo(bean);
        shareView.onShareStopped();
        if (shareCallback != null) {
            shareCallback.onSuccess(null);
            shareCallback = null;
        }
    }
}
