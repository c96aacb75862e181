/*
 * Restores a route sent from the phone, either by replanning an active navigation or by
 * calculating a fresh route and opening the route list. syncRouteWithSource records in
 * mobileSyncFlag whether the request came from the phone, then picks a branch from the navigation
 * scene. Navigating or commuting goes to syncNaviRoute; anything else stops cruise or releases the
 * planned route and goes to calculateSyncRoute. A successful calculation is checked asynchronously
 * for routes carrying the mobile-sync mark, and the result decides the arguments of
 * RouteListFragment, which is opened on the UI thread. A failed calculation is retried once with
 * empty sync info, and all UI work goes through the caller's RouteSyncView.
 */
package app.zenmevio;

import android.os.Bundle;
import android.text.TextUtils;

import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.navi.view.RouteCalculateModel;
import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.utils.OfflineErrUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.scenemap.NaviSceneController;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MobileRouteSyncHelper {
    private static final String TAG = "MobileRouteSyncHelper";

    /**
     * UI callbacks supplied by the owning presenter; the helper reaches loading, toasts and
     * fragments only through this.
     */
    public final RouteSyncView view;

    /**
     * Default calculator fetched once at construction and used by both the first calculation and
     * its retry.
     */
    public final RouteCalculateModel routeCalculator;

    /**
     * Set on every syncRouteWithSource call and read later in openRouteList, so it reflects the
     * most recent request when the asynchronous result arrives. directNaviType becomes 1 only when
     * this is true and synced routes were found.
     */
    public boolean mobileSyncFlag = false;

    public MobileRouteSyncHelper(RouteSyncView view) {
        this.view = view;
        this.routeCalculator = RouteCalculateModel.getDefault();
    }

    public void syncRoute(MobileZenmeVioInfo zenmeVioInfo) {
        // Requests from this entry point count as not from the phone, so their route list gets
        // directNaviType 0.
        syncRouteWithSource(zenmeVioInfo, false);
    }

    public void syncRouteWithSource(MobileZenmeVioInfo zenmeVioInfo, boolean isMobile) {
        mobileSyncFlag = isMobile;
        // start and dest must be non-null because toString is called on them; a null pass is
        // logged as the text null.
        TLog.i(TAG, "syncRoute, zenmeVioInfo = " + zenmeVioInfo.toString()
                + " , startNode = " + zenmeVioInfo.start.toString()
                + " , destNode = " + zenmeVioInfo.dest.toString()
                + " , passNode = " + (zenmeVioInfo.pass != null ? zenmeVioInfo.pass.toString() : "null"));
        NaviSceneManager naviSceneManager = NaviSceneManager.getInstance();
        // During navigation or commute the existing guidance is kept and replanned in place.
        // Otherwise any cruise is stopped, or the current planned route is released, before a new
        // calculation starts from the entry screen.
        if (naviSceneManager.isNavigatingOrCommute()) {
            view.popBackViewToTag("NaviGuideFragment");
            syncNaviRoute(zenmeVioInfo);
        } else {
            if (naviSceneManager.isCruiseScene()) {
                naviSceneManager.getCruiseSceneController().stopCruise();
            } else if (naviSceneManager.isRouteScene()) {
                RouteSceneController routeSceneController = naviSceneManager.getRouteSceneController();
                if (routeSceneController != null) {
                    TLog.i(TAG, "InRoutePlan: releaseCurrentRoute");
                    routeSceneController.releaseCurrentRoute();
                }
            }
            view.popBackViewToTag("EntryFragment");
            calculateSyncRoute(zenmeVioInfo);
        }
    }

    public final void syncNaviRoute(MobileZenmeVioInfo zenmeVioInfo) {

        // With no network, the bad-network text is shown through the loading view and no replan is
        // attempted.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            view.showLoadingById(R.string.network_bad_retry);
            return;
        }
        view.showLoadingById(R.string.replan_route);
        TLog.d(TAG, "syncNaviRoute");
        NaviSceneManager naviSceneManager = NaviSceneManager.getInstance();
        NaviSceneController naviSceneController = naviSceneManager.getNaviSceneController();
        // Without a navigation scene controller there is nothing to replan, so the loading shown
        // above is hidden again. With one, the picture-in-picture view is made visible before the
        // route info is handed over.
        if (naviSceneController != null) {
            naviSceneManager.setPipVisible(true);
            naviSceneController.mobileZenmeVioRoute(zenmeVioInfo);
            TLog.d(TAG, "syncNaviRoute mobileZenmeVioRoute");
        } else {
            view.hideLoading();
        }
    }

    /**
     * The start is always the car's current location, not the start node sent from the phone. A
     * null pass is planned with no via points.
     */
    public void calculateSyncRoute(MobileZenmeVioInfo zenmeVioInfo) {
        GeoCoordinate carLocation = LocationController.getInstance().getCurrentLocation2();
        RouteCalculationParam param = new RouteCalculationParam();
        RouteNode carLoc = new RouteNode();
        carLoc.setLocation(carLocation);
        param.setStart(carLoc);
        param.setDestination(zenmeVioInfo.dest);
        // 处理途经点
        Iterator<RouteNode> viaListIter = zenmeVioInfo.pass != null ? zenmeVioInfo.pass.iterator() : Collections.emptyIterator();
        while (viaListIter.hasNext()) {
            RouteNode viaPoi = viaListIter.next();
            // Only pass points of type 2 or 3 are kept; the others are removed from
            // zenmeVioInfo.pass itself. A removed point still gets its ids aligned below, which
            // does not matter once it is out of the list.
            if ((viaPoi.getPassPointType() != 2) && (viaPoi.getPassPointType() != 3)) {
                viaListIter.remove();
            }
            // 没有业务id时，用pointId或生成的唯一id补齐；否则让pointId与uid对齐
            if (TextUtils.isEmpty(viaPoi.getUid())) {
                String uid = TextUtils.isEmpty(viaPoi.getPointId()) ? PoiUtils.getPointIdUniqueId(viaPoi) : viaPoi.getPointId();
                viaPoi.setUid(uid);
            } else {
                viaPoi.setPointId(viaPoi.getUid());
            }
        }
        // The same list object is used both as the via list and inside zenmeVioInfo, so both see
        // the filtered points.
        param.setViaList(zenmeVioInfo.pass);
        // The car location is copied onto the info as well, so the planner receives it both as the
        // start node and inside the sync info.
        zenmeVioInfo.carLocation = carLocation;
        zenmeVioInfo.navTypeFlag = 2;
        param.setMobileZenmeVioInfo(zenmeVioInfo);
        view.showLoadingById(R.string.common_tip_route_calc);
        // Success goes to the sync-mark check. Failure schedules the retry on ThreadPool instead
        // of running it inside the callback, and the retry recalculates this same param.
        routeCalculator.calculateRouteByParam(param, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                handleSuccessResult(param, true);
            }

            @Override
            public void onRouteCalculateFailure(int code, int code2, String reason) {
                TLog.d(TAG, "onRouteCalculateFailure: " + reason);
                // 失败后用空的同步信息重新算路一次
                ThreadPool.execute(() -> {
                    retryFromCallback(param);
                });
            }
        }, null);
    }

    private void fallbackOpenRouteList(RouteCalculationParam param) {
        openRouteList(param, false);
    }

    private void fallbackOpenRouteListOnError(RouteCalculationParam param) {
        openRouteList(param, false);
    }

    private void retryFromCallback(RouteCalculationParam param) {
        retryCalculate(param);
    }

    /**
     * Without the mark a failure toast is shown, yet the route list opens either way; hasSyncTag
     * then decides the from, mobileSyncRouteType and directNaviType arguments.
     */
    private void handleSyncResult(boolean hasSyncTag, RouteCalculationParam param) {
        if (!hasSyncTag) {
            view.showToast(AppUtils2.getAppContext().getString(R.string.mobile_route_sync_failed_tips));
        }
        openRouteList(param, hasSyncTag);
    }

    /**
     * Loading is hidden before either branch. fromSync true comes only from the first calculation
     * and leads to the asynchronous mark check; the retry passes false and opens the list at once
     * without sync arguments.
     */
    public final void handleSuccessResult(RouteCalculationParam param, boolean fromSync) {
        TLog.i(TAG, "handleSuccessResult from sync: " + fromSync);
        view.hideLoading();
        if (fromSync) {
            checkRouteSyncTag(param);
        } else {
            openRouteList(param, false);
        }
    }

    private void openRouteListWithoutSync(RouteCalculationParam param) {
        openRouteList(param, false);
    }

    /**
     * Every path that completes opens the route list on the UI thread. A missing route scene, an
     * exception while starting the request, or a null result or visitor in the callback opens it
     * without sync; otherwise the mark search decides. The search stops at the first route whose
     * getMobileSync() is true; an exception while reading routes is logged, and the list opens
     * with the mark as found so far.
     */
    public final void checkRouteSyncTag(RouteCalculationParam param) {
        try {
            RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
            if (routeScene == null) {
                TLog.w(TAG, "checkRouteSyncTagAsync routeScene is null");
                ThreadUtils.runOnUiThread(() -> {
                    fallbackOpenRouteList(param);
                });
                return;
            }

            routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                    if (ret == null || resourceVisitor == null) {
                        TLog.w(TAG, "checkRouteSyncTagAsync ret or resourceVisitor is null");
                        ThreadUtils.runOnUiThread(() -> {
                            openRouteListWithoutSync(param);
                        });
                        return;
                    }

                    boolean hasSyncTag = false;
                    try {
                        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                        if (routePlanVisitor != null) {
                            ArrayList<String> routeIdList = routePlanVisitor.getRouteIdList();
                            if (routeIdList != null && !routeIdList.isEmpty()) {
                                for (String routeId : routeIdList) {
                                    RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);
                                    if (routeVisitor != null && routeVisitor.getMobileSync()) {
                                        hasSyncTag = true;
                                        TLog.d(TAG, "checkRouteSyncTagAsync found sync route: " + routeId);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        TLog.e(TAG, "checkRouteSyncTagAsync error: " + e.getMessage());
                    }

                    TLog.i(TAG, "checkRouteSyncTagAsync hasSyncTag: " + hasSyncTag);
                    // Copied into a final local because the lambda can only capture effectively
                    // final values.
                    boolean finalHasSyncTag = hasSyncTag;
                    ThreadUtils.runOnUiThread(() -> {
                        handleSyncResult(finalHasSyncTag, param);
                    });
                }
            });
        } catch (Exception e) {
            TLog.e(TAG, "checkRouteSyncTagAsync exception: " + e.getMessage());
            ThreadUtils.runOnUiThread(() -> {
                fallbackOpenRouteListOnError(param);
            });
        }
    }

    /**
     * Example: checkSync true with mobileSyncFlag true sets from, the info's routeType and
     * directNaviType 1; checkSync true after syncRoute gives directNaviType 0; checkSync false
     * adds neither from nor routeType. Start, end and via points are converted to common POI
     * objects in every case.
     */
    public final void openRouteList(RouteCalculationParam param, boolean checkSync) {
        Bundle args = new Bundle();
        args.putParcelable("startNode",
                PoiUtils.convertRouteNodeToCommonPoiInfo(param.getStart()));
        args.putParcelable("endNode",
                PoiUtils.convertRouteNodeToCommonPoiInfo(param.getDestination()));
        if (checkSync) {
            args.putString("from", "fromMobileSyncView");
            MobileZenmeVioInfo zenmeVioInfo = param.getMobileZenmeVioInfo();
            if (zenmeVioInfo != null) {
                args.putInt("mobileSyncRouteType", zenmeVioInfo.routeType);
            }
        }
        args.putInt("directNaviType", (checkSync && mobileSyncFlag) ? 1 : 0);
        args.putParcelableArrayList("viaPointList", (ArrayList) PoiUtils.getCommonPoiList(param.getViaList()));
        view.openFragment("RouteListFragment", args);
    }

    /**
     * The same param is reused with only its sync info replaced by a fresh empty one, so start,
     * destination and the filtered via list are kept. On success the list opens without sync
     * arguments, and the failure toast still appears because the phone's sync info was dropped.
     */
    public void retryCalculate(RouteCalculationParam param) {
        MobileZenmeVioInfo zenmeVioInfo = new MobileZenmeVioInfo();
        param.setMobileZenmeVioInfo(zenmeVioInfo);
        routeCalculator.calculateRouteByParam(param, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                handleSuccessResult(param, false);
                view.showToast(AppUtils2.getAppContext().getString(R.string.mobile_route_sync_failed_tips));
            }

            @Override
            public void onRouteCalculateFailure(int code, int code2, String msg) {
                TLog.d(TAG, "retryCalculate Failure: " + msg);
                view.hideLoading();
                // 仅当参算代理传递的不是离线错误时，兜底弹一下Toast提示用户
                if (TextUtils.isEmpty(msg) || !OfflineErrUtil.isOfflineErrScene(code2)) {
                    msg = "路线还原失败，当前网络差，请稍后再试";
                }
                view.showToast(msg);
            }
        }, null);
    }

    /**
     * UI operations the helper drives; implementers map them onto their own navigation view.
     */
    public interface RouteSyncView {
        void showLoadingById(int strId);

        void hideLoading();

        void openFragment(String tag, Bundle bundle);

        void popBackViewToTag(String tag);

        void showToast(String msg);
    }
}
