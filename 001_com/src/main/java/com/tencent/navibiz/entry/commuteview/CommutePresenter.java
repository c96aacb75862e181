/*
 * Drives the home and company commute cards. It loads both CommuteData entries from the favorite
 * repository, hands them to the view, and recalculates a route to a destination once the current
 * location is far enough from it. start registers a network listener and a matched-location
 * listener. reset reloads the data and arms needRefresh, and the next location fix consumes that
 * flag and may start route requests. Each pending request is tracked by a nonzero homeRequestId or
 * companyRequestId, which blocks duplicate requests. A successful result is stored into the
 * CommuteData, saved through the repository and passed to the view.
 */
package com.tencent.navibiz.entry.commuteview;

import android.os.Bundle;

import app.navi.view.RouteCalculateModel;
import app.navi.view.RoutePlanner;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.wecarnavi.business.location.MatchLocationListener;

import app.util.AppUtils2;
import app.util.PoiUtils2;
import app.favorite.FavoriteModel;
import app.location2.LocationController;
import app.commute.CommuteRouteView;
import commute.ICommutePresenter;

import java.util.ArrayList;
import java.util.List;

public class CommutePresenter implements ICommutePresenter {
    public static final String TAG = "CommutePresenter";
    public static final String HOME_KEY = "commute_data_home";
    public static final String COMPANY_KEY = "commute_data_company";
    public static final int TYPE_HOME = 1;
    public static final int TYPE_COMPANY = 2;
    /**
     * 3 * 60 * 1000 = 180000 ms, three minutes. It throttles show here and sets the period of
     * CommuteView's repeating refresh task.
     */
    public static final long REFRESH_GAP_TIME = 3 * 60 * 1000;
    /**
     * Compared with the value returned by DistanceUtils.calcEarthDist between a favorite and the
     * current location.
     */
    private static final long MOVED_GAP_DISTANCE = 400;
    private static final int NET_WORK_AVAILABLE = 1;
    private static final int NET_WORK_LOST = 2;

    private CommuteRouteView view;
    private CommuteData homeData;
    private CommuteData companyData;
    private FavoriteModel repository;
    private RoutePlanner routeCalculator;
    /**
     * Zero means no request is pending for that type. A pending request holds the id returned by
     * calculateRouteWithCallback. The id goes back to zero on cancel, on failure, on success, or
     * through refresh.
     */
    private int homeRequestId;
    private int companyRequestId;
    /**
     * Armed by reset and consumed by the location listener. Clearing it before recalculating means
     * one reset leads to at most one recalculation pass.
     */
    private volatile boolean needRefresh;
    /**
     * -1 means no network callback has arrived yet, so whichever callback comes first triggers a
     * route hide.
     */
    private int netWorkStatus = -1;

    private MatchLocationListener locationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            //检查是否需要刷新
            if (needRefresh) {
                // Cleared before the work, so location fixes arriving during it don't start a
                // second pass.
                needRefresh = false;
                recalcRoutesIfMoved();
            }
        }
    };

    private INaviAdapterService.NetConnectListener netConnectListener = new INaviAdapterService.NetConnectListener() {
        @Override
        public void onAvailable() {
            TLog.d(TAG, "network onAvailable netWorkStatus:" + netWorkStatus);
            // Only a change of state, or the first report, acts. A repeated onAvailable while
            // already available just updates the status. The work is posted to the UI thread
            // because it touches views.
            if (netWorkStatus == -1 || netWorkStatus == NET_WORK_LOST) {
                ThreadUtils.runOnUiThread(() -> refreshOnAvailable());
            }
            netWorkStatus = NET_WORK_AVAILABLE;

        }

        @Override
        public void onLost() {
            TLog.d(TAG, "network onLost netWorkStatus:" + netWorkStatus);
            if (netWorkStatus == -1 || netWorkStatus == NET_WORK_AVAILABLE) {
                ThreadUtils.runOnUiThread(() -> refreshOnLost());
            }
            netWorkStatus = NET_WORK_LOST;
        }

        private void refreshOnAvailable() {
            // Both network transitions hide routes. CommuteView.hideRoutes calls reset, which
            // reloads data and arms needRefresh, so recalculation waits for the next location fix.
            view.hideRoutes();
        }

        private void refreshOnLost() {
            view.hideRoutes();
        }
    };

    public CommutePresenter(CommuteRouteView view) {
        this.view = view;
        this.repository = FavoriteModel.getInstance();
        this.routeCalculator = RouteCalculateModel.getDefault();
    }

    /**
     * setType is called on both repository results without a null check, so both must be non-null.
     * Each entry is saved again after its type is set. Home is added first and company second,
     * which the view's item spacing relies on.
     */
    private void loadCommuteData() {
        homeData = repository.getHomeCommute();
        companyData = repository.getCompanyCommute();
        homeData.setType(TYPE_HOME);
        companyData.setType(TYPE_COMPANY);
        repository.saveCommuteData(HOME_KEY, homeData);
        repository.saveCommuteData(COMPANY_KEY, companyData);
        List<CommuteData> result = new ArrayList<>();
        result.add(homeData);
        result.add(companyData);
        view.showCommuteRoutes(result);
    }

    @Override
    public void dismiss() {
        // After this, getCommuteView returns null, so clicks are ignored and route results
        // arriving later are dropped by the null checks in onResult.
        homeData = null;
        companyData = null;
    }

    @Override
    public CommuteData getCommuteView(int type) {
        // Any type other than TYPE_HOME yields the company entry.
        return type == TYPE_HOME ? homeData : companyData;
    }

    @Override
    public void refresh() {
        // Only the bookkeeping is cleared. With both ids at zero, reset can arm needRefresh again
        // and recalcRoutesIfMoved can start new requests.
        homeRequestId = 0;
        companyRequestId = 0;
    }

    @Override
    public void setCommuteView(CommuteData commuteData) {
        //限制防抖
        if (!AppUtils2.isIntervalPassed("EntryFragment", 500)) {
            return;
        }
        //判断commuteData是否合法
        if (commuteData == null) {
            return;
        }
        TLog.d(TAG, "handleCommuteItemClick:" + commuteData);
        view.refreshRoutes();
        // With no favorite set, the home/company edit screen opens with editType "home" or
        // "company". Otherwise a route is requested from the current location to the favorite,
        // tagged "home_click" or "work_click".
        if (commuteData.getFavoritePoi() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromEntry");
            bundle.putString("editFrom", "fromEntry");
            bundle.putString("editType", TYPE_HOME == commuteData.getType() ? "home" : "company");
            view.openFragment("HomeAndCompanyFragment", bundle);
        } else {
            view.setCommutePois(
                    PoiUtils2.getCurrentLocationPoi(),
                    commuteData.getFavoritePoi(),
                    null,
                    TYPE_HOME == commuteData.getType() ? "home_click" : "work_click");
        }
    }

    private long lastRefreshTime = System.currentTimeMillis();

    @Override
    public void show() {
        //3分钟内不刷新
        if (System.currentTimeMillis() - lastRefreshTime < REFRESH_GAP_TIME) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        // Pull results are only logged; nothing is reloaded here.
        repository.pullHomeAssets((code, body) -> logHomePullResult(code, body));
        repository.pullCompanyAssets((code, body) -> logCompanyPullResult(code, body));
    }

    @Override
    public void reset() {
        // Routes whose favorite no longer exists are dropped before the data is reloaded and
        // shown.
        removeInvalidRoutes();
        loadCommuteData();
        // While either request is pending, needRefresh is not armed; the pending result will
        // update its own card.
        if (homeRequestId > 0 || companyRequestId > 0) {
            TLog.w(TAG, "commute is calculating, not refresh");
            return;
        }
        needRefresh = true;
    }

    @Override
    public void start() {
        ServiceManager.getInstance().getAdapterService().registerNetConnectListener(netConnectListener);
        LocationController.getInstance().registerMatchLocationListener(locationListener);
    }

    @Override
    public void stop() {
        // The pending ids are passed to setCalculateMode before refresh() zeroes them.
        routeCalculator.setCalculateMode(TYPE_HOME, homeRequestId);
        routeCalculator.setCalculateMode(TYPE_COMPANY, companyRequestId);
        ServiceManager.getInstance().getAdapterService().unRegisterNetConnectListener(netConnectListener);
        LocationController.getInstance().unregisterMatchLocationListener(locationListener);
        refresh();
    }

    private int loadRouteInfo(final int type, CommonPoiInfo endPoi) {
        TLog.d(TAG, "start loadCommuteRouteInfo type=" + type);
        if (routeCalculator == null) {
            routeCalculator = RouteCalculateModel.getDefault();
        }
        CommonPoiInfo startPoi = PoiUtils2.getCurrentLocationPoi();
        // The route starts at the current location. The returned id becomes the pending marker for
        // this type.
        int requestId = routeCalculator.calculateRouteWithCallback(type, startPoi, endPoi, null,
                new RouteCalculationCallback() {
                    @Override
                    public void onCanceled(int i, boolean b, ReturnMessage returnMessage) {
                        // Freeing the slot lets the next movement check request again.
                        TLog.w(TAG, "loadCommuteRouteInfo error,cancel,type:" + type);
                        if (type == TYPE_HOME) {
                            homeRequestId = 0;
                        } else {
                            companyRequestId = 0;
                        }
                    }

                    @Override
                    public void onResult(ReturnMessage returnMessage, int i, RouteCalculationParam routeCalculationParam,
                                         RoutePlanVisitor routePlanVisitor) {
                        // A non-zero error code, a missing visitor or zero routes counts as
                        // failure. The slot is freed, nothing is saved and the view is not told.
                        if (returnMessage.errorCode != 0 || routePlanVisitor == null || routePlanVisitor.getRouteCount() <= 0) {
                            TLog.w(TAG, "loadCommuteRouteInfo error,type:" + type + ",msgErrorCode:" + returnMessage.errorCode + ",msg:" + returnMessage.message);
                            if (type == TYPE_HOME) {
                                homeRequestId = 0;
                            } else {
                                companyRequestId = 0;
                            }
                            return;
                        }
                        ArrayList<String> routeIdList = routePlanVisitor.getRouteIdList();
                        // Only the first route in the id list supplies the ETA, length and traffic
                        // zones.
                        RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeIdList.get(0));
                        int firstEtaSeconds = routeVisitor.getFirstEtaSeconds();
                        int length = routeVisitor.getLength();
                        ArrayList<RouteEvent> trafficZones = routeVisitor.getFirstTrafficZones();
                        if (type == TYPE_HOME) {
                            // If dismiss ran while the request was pending, the result is
                            // discarded and the view is not updated.
                            if (homeData == null) {
                                return;
                            }
                            homeData.setRouteInfo(new CommuteData.RouteInfo(firstEtaSeconds, length, trafficZones));
                            homeData.setLastUpdateTime(System.currentTimeMillis());
                            repository.saveCommuteData(HOME_KEY, homeData);
                            homeRequestId = 0;
                        } else {
                            if (companyData == null) {
                                return;
                            }
                            companyData.setRouteInfo(new CommuteData.RouteInfo(firstEtaSeconds, length, trafficZones));
                            companyData.setLastUpdateTime(System.currentTimeMillis());
                            repository.saveCommuteData(COMPANY_KEY, companyData);
                            companyRequestId = 0;
                        }
                        // The view receives the whole planner visitor so its card can show the
                        // route.
                        view.planRoute(type, routePlanVisitor);
                    }
                });
        return requestId;
    }

    /**
     * 删除无效commute路线
     */
    private void removeInvalidRoutes() {
        // If a favorite was deleted, selectRoute makes the view drop that type's route visitor.
        // clearRoute then redraws the list.
        if (repository.getHome() == null) {
            view.selectRoute(TYPE_HOME);
            TLog.d(TAG, "removeRouteVisitorMap TYPE_HOME");
        }
        if (repository.getCompany() == null) {
            view.selectRoute(TYPE_COMPANY);
            TLog.d(TAG, "removeRouteVisitorMap TYPE_COMPANY");
        }
        view.clearRoute();
    }

    /**
     * 距离超过阈值就重算
     */
    private void recalcRoutesIfMoved() {
        if (!TSDM.getInstance().isInitialized()) {
            TLog.e(TAG, "TSDM Initializing, pass!");
        }
        if (null != homeData && null != homeData.getFavoritePoi()) {
            // Example: a distance of 350 starts nothing. A distance of 500 with homeRequestId at 0
            // starts a request and stores its id.
            double distance = DistanceUtils.calcEarthDist(homeData.getFavoritePoi().getCoordinate(),
                    LocationController.getInstance().getCurrentLocation2());
            if (distance > MOVED_GAP_DISTANCE && homeRequestId == 0) {
                homeRequestId = loadRouteInfo(TYPE_HOME, homeData.getFavoritePoi());
            }
        }
        if (null != companyData && null != companyData.getFavoritePoi()) {
            double distance = DistanceUtils.calcEarthDist(companyData.getFavoritePoi().getCoordinate(),
                    LocationController.getInstance().getCurrentLocation2());
            if (distance > MOVED_GAP_DISTANCE && companyRequestId == 0) {
                if (null == companyData || null == companyData.getFavoritePoi()) {
                    return;
                } else {
                    companyRequestId = loadRouteInfo(TYPE_COMPANY, companyData.getFavoritePoi());
                }
            }
        }
    }

    private static void logHomePullResult(int code, String body) {
        TLog.i(TAG, "pullRemote code: " + code + " msg: " + body);
    }

    private static void logCompanyPullResult(int code, String body) {
        TLog.i(TAG, "pullRemote code: " + code + " msg: " + body);
    }
}
