/*
 * Keeps one domain's favorite routes, car or motorcycle as reported by UserAssetsRepository at
 * construction, and publishes them as loading/success/error Resources. loadFavoriteRoutes pulls
 * from the repository with a 10-second main-thread timeout, then stores the list and rebuilds a
 * favoriteId index. deleteFavoriteRoute uses that index to remove a route from the repository, the
 * local list and the remote service, then reports a DELETE_ROUTE OperationResult.
 * openRouteFromFavorite starts route planning, and the shared callback reports ROUTE_CALCULATE
 * with the bundle saved for that request. A destroyed flag makes late callbacks drop their
 * results; resetDestroyedFlag lets them through again.
 */
package com.tencent.naviusercenter.fav.viewmodel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.ScoutError;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.FavoriteRoute;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.usercenter.userassets.BaseFaviRouteData;

import userassets.UserAssetsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FavoriteRouteViewModel extends ViewModel {
    private static final String TAG = "FavoriteRouteViewModel";

    /**
     * Every write uses postValue, so updates may come from any thread and are delivered on the
     * main thread.
     */
    private final MutableLiveData<Resource<ArrayList<BaseFaviRouteData>>> routesLiveData;
    private final MutableLiveData<Resource<OperationResult>> operationLiveData;
    /**
     * One callback instance is shared by all planning requests; it tells them apart only through
     * pendingBundle.
     */
    private final IRouteCalculateCallback routeCalculateCallback;
    private Handler handler;
    /**
     * Non-null while a pull is waiting for its result; cleared by the pull callback, the exception
     * path and destroy.
     */
    private Runnable timeoutRunnable;
    private static final long REQUEST_TIMEOUT_MS = 10000;
    /**
     * Holds only the bundle of the latest openRouteFromFavorite call, so a success callback always
     * reports the most recent request's extras.
     */
    private Bundle pendingBundle;
    /**
     * Volatile so a write in destroy or resetDestroyedFlag is visible to callbacks running on
     * other threads.
     */
    private volatile boolean destroyed = false;
    private final String domainType;
    /**
     * Index used by deleteFavoriteRoute; rebuilt from routes after each successful pull and
     * emptied by destroy.
     */
    private Map<String, BaseFaviRouteData> routeMap = new HashMap<>();
    /**
     * The same list object is posted to routesLiveData, so removals in deleteFavoriteRoute change
     * the list observers last received.
     */
    private ArrayList<BaseFaviRouteData> routes;

    public FavoriteRouteViewModel() {
        this.routesLiveData = new MutableLiveData<>();
        this.operationLiveData = new MutableLiveData<>();
        this.destroyed = false;
        // Chosen once; a later change in the repository's motorcycle state does not affect this
        // instance.
        this.domainType = UserAssetsRepository.getInstance().isMotorcycle() ? "motorcycleFavoriteRoute" : "carFavoriteRoute";
        // Main-looper handler, so onRequestTimeout runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.routeCalculateCallback = new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                if (destroyed) {
                    TLog.d(TAG, "ViewModel已销毁，忽略路线规划成功回调");
                    return;
                }
                TLog.i(TAG, "onRouteCalculateSuccess");

                // pendingBundle is read when the callback fires, not when the request started.
                OperationResult result = new OperationResult(OperationType.ROUTE_CALCULATE, true, pendingBundle);
                operationLiveData.postValue(Resource.success(result));
            }

            @Override
            public void onRouteCalculateFailure(int eventCode, int errorCode, String errorMsg) {
                if (destroyed) {
                    TLog.d(TAG, "ViewModel已销毁，忽略路线规划失败回调");
                    return;
                }
                TLog.e(TAG, "onRouteCalculateFailure: " + errorMsg);

                operationLiveData.postValue(Resource.error(new ScoutError(eventCode, errorMsg)));
            }
        };
    }

    private void onRequestTimeout() {
        // Acts only if the list is still LOADING; a result delivered before the timeout is left
        // alone.
        if (routesLiveData.getValue() != null && routesLiveData.getValue().getStatus() == Resource.Status.LOADING) {
            TLog.w(TAG, "Request timeout after " + REQUEST_TIMEOUT_MS + "ms");
            routesLiveData.postValue(Resource.error(new ScoutError(-1, "请求超时，请重试")));
        }
    }

    /**
     * The outcome is only logged; nothing is posted to either LiveData.
     */
    public void syncFavoriteRoutes() {
        TLog.d(TAG, "syncFavoriteRoutes domainType=" + domainType);
        UserAssetsRepository.getInstance().syncAssets(domainType, new UserAssetsListener() {
            @Override
            public void onResult(int result, String msg) {
                if (destroyed) {
                    TLog.d(TAG, "ViewModel已销毁，忽略syncAssets回调");
                    return;
                }
                if (result == 0) {
                    TLog.d(TAG, "Sync favorite routes success");
                } else {
                    TLog.w(TAG, "Sync favorite routes failed: " + msg);
                }
            }
        });
    }

    /**
     * Routes with a null entry or empty favoriteId are left out of the index and so cannot be
     * deleted; on a duplicate id the later route replaces the earlier one.
     */
    private void rebuildRouteMap() {
        routeMap.clear();
        if (this.routes != null) {
            for (BaseFaviRouteData route : this.routes) {
                if (route == null || TextUtils.isEmpty(route.favoriteId)) {
                    continue;
                }
                TLog.v(TAG, "buildRouteMap: " + route);
                routeMap.put(route.favoriteId, route);
            }
        }
        TLog.d(TAG, "buildRouteMap completed, map size: " + routeMap.size());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Skips a second cleanup if destroy was already called directly.
        if (!destroyed) {
            destroy();
        }
    }

    /**
     * Errors are logged and swallowed, so a remote failure does not change the success result
     * deleteFavoriteRoute posts.
     */
    private void removeFavoriteRouteRemote(String favoriteId) {
        try {
            ServiceManager.getInstance().getNaviBizService().getNaviApiManager().removeFavoriteRoute(favoriteId);
            TLog.d(TAG, "callRemoveFavoriteRoute: 已调用removeFavoriteRoute，favoriteId=" + favoriteId);
        } catch (Exception e) {
            TLog.e(TAG, "callRemoveFavoriteRoute error: " + e.getMessage());
        }
    }

    /**
     * An empty id or one missing from routeMap posts an error; deletion works only after a
     * successful load has filled the index.
     */
    public void deleteFavoriteRoute(String favoriteId) {
        TLog.d(TAG, "deleteFavoriteRoute: favoriteId=" + favoriteId);
        if (TextUtils.isEmpty(favoriteId)) {
            operationLiveData.postValue(Resource.error(new ScoutError(-1, "参数错误")));
            return;
        }

        try {
            BaseFaviRouteData route = routeMap.get(favoriteId);
            if (route != null) {
                UserAssetsRepository.getInstance().removeAssets(route);
                UserAssetsRepository.getInstance().syncAssets(domainType, null);

                // Removes every entry with this id from the list, including duplicates the map
                // held only once.
                routes.removeIf(r -> matchesFavoriteId(favoriteId, r));
                routeMap.remove(favoriteId);

                routesLiveData.postValue(Resource.success(routes));
                removeFavoriteRouteRemote(favoriteId);
                Bundle bundle = new Bundle();
                bundle.putString("message", "删除收藏路线成功");
                bundle.putString("favoriteId", favoriteId);
                OperationResult result = new OperationResult(OperationType.DELETE_ROUTE, true, bundle);
                operationLiveData.postValue(Resource.success(result));

                TLog.d(TAG, "deleteFavoriteRoute success ");
            } else {
                operationLiveData.postValue(Resource.error(new ScoutError(-1, "未找到要删除的路线")));
            }

        } catch (Exception e) {
            TLog.e(TAG, "deleteFavoriteRoute error: " + e.getMessage());
            operationLiveData.postValue(Resource.error(new ScoutError(-1, "删除收藏失败")));
        }
    }

    /**
     * The flag is set first so any pull, sync or planning callback arriving later is dropped; the
     * final syncFavoriteRoutes therefore only logs its own start.
     */
    public void destroy() {
        TLog.d(TAG, "destroy ViewModel");
        destroyed = true;
        if (timeoutRunnable != null && handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
        routes = null;
        pendingBundle = null;
        routeMap.clear();
        syncFavoriteRoutes();
    }

    public LiveData<Resource<ArrayList<BaseFaviRouteData>>> getRouteList() {
        return routesLiveData;
    }

    public LiveData<Resource<OperationResult>> getOperationResult() {
        return operationLiveData;
    }

    /**
     * Same as loadFavoriteRoutes, including its duplicate-request check.
     */
    public void refreshRoutes() {
        loadFavoriteRoutes();
    }

    public void loadFavoriteRoutes() {
        TLog.d(TAG, "requestFavoriteRouteList domainType=" + domainType);
        // A request still in flight is not duplicated; one whose timeout destroy cancelled is sent
        // again. The check reads the delivered value, so two calls in the same main-loop turn can
        // both pass.
        if (timeoutRunnable != null && routesLiveData.getValue() != null && routesLiveData.getValue().getStatus() == Resource.Status.LOADING) {
            return;
        }
        // Posted before the network check, so offline observers see LOADING followed by the
        // network error.
        routesLiveData.postValue(Resource.loading());

        boolean hasNetwork = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        if (!hasNetwork) {
            routesLiveData.postValue(Resource.error(new ScoutError(-1, "网络异常，请稍后再试")));
            return;
        }

        // A previous timeout is cancelled so only one is scheduled; the new one fires after 10000
        // ms unless the callback or catch block removes it.
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        timeoutRunnable = () -> onRequestTimeout();
        handler.postDelayed(timeoutRunnable, REQUEST_TIMEOUT_MS);

        try {
            UserAssetsRepository.getInstance().pullAssets(domainType, new UserAssetsListener() {
                @Override
                public void onResult(int result, String msg) {
                    // The timeout is cancelled before the destroyed check, so a late result still
                    // stops a pending timeout.
                    if (timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        timeoutRunnable = null;
                    }
                    if (destroyed) {
                        TLog.d(TAG, "ViewModel已销毁，忽略pullAssets回调");
                        return;
                    }
                    if (result == 0) {
                        // Unchecked cast: the repository must return an ArrayList of
                        // BaseFaviRouteData for this domain; null is treated as an empty list.
                        ArrayList<BaseFaviRouteData> resultList = (ArrayList<BaseFaviRouteData>) UserAssetsRepository.getInstance().getAssets(domainType);
                        if (resultList == null) {
                            resultList = new ArrayList<>();
                        }
                        routes = resultList;
                        rebuildRouteMap();
                        routesLiveData.postValue(Resource.success(resultList));
                        TLog.d(TAG, "Pull favorite routes success, count: " + resultList.size());
                    } else {
                        TLog.w(TAG, "Pull favorite routes failed: " + msg);
                        routesLiveData.postValue(Resource.error(new ScoutError(result, msg)));
                    }
                }
            });
        } catch (Exception e) {
            // pullAssets threw synchronously, so no callback will come; the timeout is removed to
            // avoid a second error post.
            if (timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }
            TLog.e(TAG, "requestFavoriteRouteList error: " + e.getMessage());
            routesLiveData.postValue(Resource.error(new ScoutError(-1, "获取收藏路线失败")));
        }
    }

    /**
     * route must be non-null; its favoriteId, POIs and via points are read without checks.
     */
    public void openRouteFromFavorite(BaseFaviRouteData route) {
        TLog.d(TAG, "openRouteFromFavorite: " + route.favoriteId);

        FavoriteRoute mFavoriteRoute = new FavoriteRoute();
        mFavoriteRoute.setHasFavorite(1);
        mFavoriteRoute.setFavoriteId(route.favoriteId);

        CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();
        extraBean.setFavoriteRoute(mFavoriteRoute);

        CommonPoiInfo endNode = PoiUtils.convertNavPoiToCommonPoiInfo(route.endPoi);
        CommonPoiInfo startNode = PoiUtils.convertNavPoiToCommonPoiInfo(route.startPoi);

        // 添加扩展数据
        Bundle bundle = new Bundle();
        bundle.putParcelable("startNode", startNode);
        bundle.putParcelable("endNode", endNode);

        ArrayList<CommonPoiInfo> viaPointList = PoiUtils.convertNavPoisToCommonPois(route.midPois);
        bundle.putParcelableArrayList("viaPointList",viaPointList);
        bundle.putInt("directNaviType", 0);
        bundle.putString("reportFrom", "FavoriteRouteFragment");
        bundle.putString("from", "FavoriteRouteViewModel");
        bundle.putBoolean("isCalculateFavoriteRoute", true);
        bundle.putString("route_favorite_id", route.favoriteId);
        // Saved before starting the plan so the shared callback can attach it to ROUTE_CALCULATE.
        this.pendingBundle = bundle;
        // 发起路线规划请求
        ServiceManager.getInstance().getNaviBizService().getNaviApiManager().startRoutePlan(startNode,endNode,viaPointList,extraBean, routeCalculateCallback);
    }

    /**
     * Objects.equals keeps routes whose favoriteId is null from throwing.
     */
    private static boolean matchesFavoriteId(String favoriteId, BaseFaviRouteData route) {
        return Objects.equals(route.favoriteId, favoriteId);
    }

    public enum OperationType {
        ROUTE_CALCULATE,
        DELETE_ROUTE,
    }
    /**
     * Reopens a destroyed instance to callbacks; routes and routeMap stay empty until the next
     * successful load.
     */
    public void resetDestroyedFlag() {
        TLog.d(TAG, "resetDestroyedFlag: mIsDestroyed was " + destroyed);
        destroyed = false;
    }

    /**
     * Published through operationLiveData only on success; failures are sent as Resource errors
     * instead.
     */
    public static class OperationResult {
        private OperationType operationType; // 操作类型
        private boolean success; // 操作是否成功
        private Bundle extras; // 额外数据

        public OperationResult(OperationType operationType, boolean success, Bundle extras) {
            this.operationType = operationType;
            this.success = success;
            this.extras = extras;
        }

        public Bundle getExtras() {
            return extras;
        }

        public OperationType getOperationType() {
            return operationType;
        }
    }
}
