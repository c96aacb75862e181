/*
 * Drives route calculation and via-point edits for a route view. Each entry point checks its
 * input, shows a loading dialog with this presenter as its close callback, and hands the work to
 * the model's default instance through an anonymous callback that reports the result or error back
 * to the view. The full route calculations also drive the parking presenter: they start a
 * recommendation before the model call, request park info right after it, and cancel it on
 * failure. Closing the loading dialog cancels the model's calculation and clears park
 * recommendations.
 */
package com.tencent.navibiz.route.routecalc;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.navi.energy.ViaPointManager;
import app.navi.view.RoutePlanCallback;
import app.navi.view.RoutePlanner;
import app.navi.view.RouteCalculateModel;
import app.navi.view.RouteView;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteCalculationParamEx;
import com.tencent.navicommon.utils.OfflineErrUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts both as the presenter and as the close listener of every loading dialog it opens, so
 * dismissing any of them ends up in onDialogClosed.
 */
public class RouteCalculatePresenter implements RouteCalculateContract.Presenter, IDialogCloseCallback {
    private static final String TAG = "RouteCalculatePresenter";
    /**
     * Starts at 0 and changes only through setSdkDirectNaviType; both calculateRoute overloads
     * pass it to the parking recommendation.
     */
    public int sdkDirectNaviType = 0;

    public final RouteView view;
    public final RoutePlanner model;
    public final SceneMap sceneMap;
    /**
     * Shares the view with this presenter and is driven by the full calculations: started before
     * the model call and cancelled or cleared on failure or dialog close.
     */
    public RecommendParkRoutePresenter parkRoutePresenter;

    public RouteCalculatePresenter(RouteView view, SceneMap sceneMap) {
        this.view = view;
        this.sceneMap = sceneMap;
        this.model = RouteCalculateModel.getDefault();
        parkRoutePresenter = new RecommendParkRoutePresenter(view);
        // Registers for lifecycle events only when the view is a LifecycleOwner; onDestroy removes
        // the registration again.
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner)view).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void recalculateRoute(CommonPoiInfo startPoi, CommonPoiInfo destination,
                               ArrayList<CommonPoiInfo> viaList) {
        // Passes a null extra bean, so the failure path shows the model's own message unless the
        // subtype marks an offline error.
        calculateRoute(startPoi, destination, viaList, null);
    }

    @Override
    @Deprecated
    public void calculateRouteWithTag(CommonPoiInfo startNode, CommonPoiInfo destination,
                                      ArrayList<CommonPoiInfo> viaList, String tag) {
        // Builds a fresh bean that carries only the tag as loading text, so startCalculateRoute
        // never gets a null bean from here.
        CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();
        extraBean.setLoadingTips(tag);
        startCalculateRoute(startNode, destination, viaList, extraBean);
    }

    @Override
    public void startCalculateRoute(CommonPoiInfo startNode, CommonPoiInfo destination,
                                    ArrayList<CommonPoiInfo> viaList, CalculateRouteExtraBean extraBean) {
        // 这里只处理临时路线规划
        if (startNode == null || destination == null) {
            view.showRouteCalculateFail(-1, "路线规划失败，请稍后重试");
            TLog.e(TAG, "calculateTempRoute, onRouteCalculateFailure startNode or destination = null");
            return;
        }
        view.onGlobalCalculateRouteBegin();
        // extraBean is dereferenced here and below, so callers must pass a non-null bean.
        view.showLoading(extraBean.getLoadingTips(), this);

        // Marks the request as a temporary route before it goes to the model, which receives the
        // same bean object.
        extraBean.setTempRoute(true);

        // 发起路线规划
        model.calculateRouteBetween(startNode, destination, viaList, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                TLog.d(TAG, "calculateTempRoute, onRouteCalculateSuccess");
                // The success path leaves the loading dialog to the view and does not touch the
                // parking presenter, unlike calculateRoute.
                view.showTempRouteCalculateSuccess(startNode, destination, viaList, extraBean);
            }

            @Override
            public void onRouteCalculateFailure(int errorType, int subType, String msg) {
                TLog.e(TAG, "calculateTempRoute, onRouteCalculateFailure, errCode:" + errorType + ", msg:" + msg);
                view.hideLoading();
                // An empty or null model message falls back to a generic retry toast.
                if (TextUtils.isEmpty(msg)) {
                    view.showToast("算路失败，请稍后重试");
                } else {
                    view.showToast(msg);
                }
            }
        }, extraBean);
    }

    @Override
    public void calculateRoute(CommonPoiInfo startNode, CommonPoiInfo destination,
                               ArrayList<CommonPoiInfo> viaList, CalculateRouteExtraBean extraBean) {
        TLog.i(TAG,"calculateRoute, startNode: " + PoiUtils2.toSimpleString(startNode) + ", destination: " + PoiUtils2.toSimpleString(destination)
                + ", viaList.size: " + (viaList == null ? 0 : viaList.size()));
        if (extraBean != null) {
            TLog.d(TAG,"calculateRoute, reportFrom: " + extraBean.getReportFrom() + ", isInNoPoiOrOfflineScene:" + extraBean.isInNoPoiOrOfflineScene());
        }
        // Hides any loading already shown before reporting failure, then returns without starting
        // a calculation or a recommendation.
        if (startNode == null || destination == null) {
            view.hideLoading();
            view.showRouteCalculateFail(-1, "路线规划失败，请稍后重试");
            return;
        }
        view.onGlobalCalculateRouteBegin();
        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), this);
        // Starts the parking recommendation before the model is asked for a route, so a failure
        // callback can cancel it.
        parkRoutePresenter.startRecommend(startNode, destination, viaList, extraBean, sdkDirectNaviType);
        model.calculateRouteBetween(startNode, destination, viaList, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                // The shared flag is consumed once: the first successful calculation while it is
                // on searches park info and then switches it off.
                if (NaviInfoSharedManager.getInstance().isEnabled()) {
                    parkRoutePresenter.searchParkInfoIfNeeded(destination, extraBean);
                    NaviInfoSharedManager.getInstance().setEnabled(false);
                }
                // Only the via points are cached on success; on failure nothing is cached.
                ViaPointManager.getInstance().cachePoiInfos(viaList);
                // Success does not hide the loading dialog here.
                parkRoutePresenter.requestCurrentRoute();
            }

            @Override
            public void onRouteCalculateFailure(int errorType, int subType, String msg) {
                TLog.w(TAG,"calculateRoute, onRouteCalculateFailure, errCode:" + errorType + ", msg:" + msg);
                view.hideLoading();

                // Message choice when the subtype is not an offline error: a no-POI/offline scene
                // gives the out-of-range resource string, otherwise a non-empty bean error message
                // wins over the model's. Example: bean error "A", model message "B", scene flag
                // false, so "A" is shown. With an offline subtype, "B" is shown as is.
                String finalMsg = extraBean != null && !TextUtils.isEmpty(extraBean.getErrorMsg()) ? extraBean.getErrorMsg() : msg;
                // 离线错误场景下保留原始错误信息
                if (!OfflineErrUtil.isOfflineErrScene(subType)) {
                    if (extraBean != null && extraBean.isInNoPoiOrOfflineScene()) {
                        msg = AppUtils2.getAppContext().getResources().getString(R.string.your_dest_is_not_in_search_range);
                    } else {
                        msg = finalMsg;
                    }
                }

                view.showRouteCalculateFail(errorType, msg);
                // Cancels the recommendation started before the model call, so no parking result
                // is shown for a route that failed.
                parkRoutePresenter.cancelCalculate();
            }
        }, extraBean);
        //反向推荐停车POI
        parkRoutePresenter.searchParkInfoIfNeeded(destination, extraBean);
    }

    @Override
    public void setEndPoi(CommonPoiInfo poiInfo) {
        // Despite the method name, the POI is removed as a via point through the in-navigation
        // branch, which keeps the loading dialog up on success.
        boolean isInNavi = true;
        doRemoveViaPoint(poiInfo, isInNavi);
    }

    @Override
    public void setStartPoi(CommonPoiInfo poiInfo) {
        // Adds the via point during navigation (the in-navigation branch of updatePoi); loading
        // stays up on success.
        updatePoi(poiInfo, true, isNewEnergyRouteSupported());
    }

    @Override
    public void updateStartPoi(CommonPoiInfo poiInfo, boolean keepDestination) {
        updatePoi(poiInfo, false, keepDestination);
    }

    @Override
    public void updateDestinationPoi(CommonPoiInfo poiInfo, boolean keepRoute) {
        updatePoi(poiInfo, true, keepRoute);
    }

    @Override
    public void addViaPoint(CommonPoiInfo poiInfo) {
        // Before navigation: keepRoute takes the new-energy capability flag and the loading dialog
        // is hidden on success.
        updatePoi(poiInfo, false, isNewEnergyRouteSupported());
    }

    @Override
    public void removeViaPoint(CommonPoiInfo viaPoint) {
        boolean isInNavi = false;
        doRemoveViaPoint(viaPoint, isInNavi);
    }

    @Override
    public void clearRoute() {
        // Resets the model only. The view and the parking presenter are left as they are.
        if (model != null) {
            model.reset();
        }
    }

    @Override
    public void calculateRoute(RouteCalculationParamEx routeCalculationParam, CalculateRouteExtraBean extraBean) {
        TLog.d(TAG,"calculateRoute, begin routeCalculationParam=", routeCalculationParam);
        // A null parameter is reported before any loading is shown, so nothing needs hiding.
        if (routeCalculationParam == null) {
            view.showRouteCalculateFail(-1, "路线规划失败，请稍后重试");
            return;
        }
        view.onGlobalCalculateRouteBegin();
        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), this);
        ArrayList<RouteNode> viaList = routeCalculationParam.getViaList();
        ArrayList<CommonPoiInfo> viaPoiList = new ArrayList<>();
        // Converts each route node to a POI and drops nodes that fail to convert. Three nodes with
        // one failing give a two-item list for the parking recommendation.
        if (viaList != null && viaList.size() > 0) {
            for (RouteNode nodeEx  : viaList) {
                CommonPoiInfo commonPoiInfo = PoiUtils.convertRouteNodeToCommonPoiInfo(nodeEx);
                if (commonPoiInfo != null) {
                    viaPoiList.add(commonPoiInfo);
                }
            }
        }
        parkRoutePresenter.startRecommend(PoiUtils2.toPoiInfoFromNodeEx(routeCalculationParam.getStartNodeEx()),
                PoiUtils2.toPoiInfoFromNodeEx(routeCalculationParam.getDestinationNodeEx()),
                viaPoiList, extraBean, sdkDirectNaviType);
        TLog.d(TAG,"calculateRoute, mModel.calculateRoute start");
        // The model gets a null extra bean. The caller's bean reaches only the parking presenter.
        model.calculateRouteByParam(routeCalculationParam, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                TLog.d(TAG,"calculateRoute, onRouteCalculateSuccess");
                // Both callbacks return early without touching the view when the view reference is
                // null.
                if (view == null) {
                    TLog.w(TAG, "calculateRoute, mView == null");
                    return;
                }
                parkRoutePresenter.requestCurrentRoute();
            }

            @Override
            public void onRouteCalculateFailure(int errCode, int subCode, String msg) {
                TLog.e(TAG, "calculateRoute, onRouteCalculateFailure errCode:" + errCode + ", msg:" + msg);
                if (view == null) {
                    TLog.w(TAG, "calculateRoute, mView == null");
                    return;
                }
                view.hideLoading();
                view.showRouteCalculateFail(errCode, msg);
                parkRoutePresenter.cancelCalculate();
            }
        }, null);
        //反向推荐停车POI
        parkRoutePresenter.searchParkInfoIfNeeded(PoiUtils2.toPoiInfoFromNodeEx(routeCalculationParam.getDestinationNodeEx()), extraBean);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        TLog.d(TAG, "onDestroy");
        // Unregisters the presenter that the constructor added, so the lifecycle stops calling
        // back after destruction.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDialogClosed(){
        // Runs when the loading dialog is closed. It tells the view the calculation was cancelled,
        // then cancels the model, hides loading and clears parking recommendations, each guarded
        // against a null reference.
        if (view != null){
            view.showRouteCalculateCancel();
        }
        if (model != null) {
            model.cancelCalculation();
        }
        if (view != null) {
            view.hideLoading();
        }
        if (parkRoutePresenter != null) {
            parkRoutePresenter.clearParkRecommend();
        }
        TLog.d(TAG,"calculateRoute onDialogClosed,mView is null?"+(view == null)+",mModel is null?"+ (model == null));
    }

    @Override
    public void setRouteNodes(List<RouteNode> routeNodes) {
        // Only null is rejected. An empty node list still goes to the model.
        if (routeNodes == null) {
            view.showToast("充电路线规划失败");
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), this);
        RoutePlanCallback callback = new RoutePlanCallback() {
            @Override
            public void onRouteResult(ArrayList<RouteNode> list) {
                view.hideLoading();
                // The view gets null as the added POIs and the full point list rebuilt from the
                // model's result nodes.
                view.showAddViaPointsSuccess(null, PoiUtils.getCommonPoiList(list));
            }

            @Override
            public void onRouteError(int errorCode, String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
                TLog.e(TAG, "updateChargingViaPoints onViaPointOperateFailure errCode:" + errorCode + ", msg:" + errorMsg);
            }
        };
        model.calculateRouteByNodes(routeNodes, callback);
    }

    @Override
    public void setSdkDirectNaviType(int type) {
        sdkDirectNaviType = type;
    }

    /**
     * Reads the new-energy capability on every call, so changes take effect at the next via-point
     * addition.
     */
    public final boolean isNewEnergyRouteSupported() {
        return NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
    }

    /**
     * 添加途经点并发起算路
     *
     * @param poiInfo     目标点
     * @param isUpdateEnd 为true时成功后不关闭loading
     * @param keepRoute   透传给算路模型
     */
    public final void updatePoi(CommonPoiInfo poiInfo, boolean isUpdateEnd, boolean keepRoute) {
        // A POI without coordinates is rejected like a null one, before any loading is shown.
        if (poiInfo == null || poiInfo.getCoordinate() == null) {
            TLog.e(TAG, "unexpected poiInfo " + poiInfo);
            view.showToast("添加途经点失败");
            return;
        }

        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), this);

        RoutePlanCallback callback = new RoutePlanCallback() {
            @Override
            public void onRouteResult(ArrayList<RouteNode> list) {
                // When isUpdateEnd is true, loading stays up after success, while the caller's
                // keepRoute value is never used, since that branch calls addViaPoint.
                if (!isUpdateEnd) {
                    view.hideLoading();
                }

                // Caches only the single POI that was added, not the whole returned list.
                ViaPointManager.getInstance().cachePoiInfos(Collections.singletonList(poiInfo));
                view.showAddViaPointSuccess(poiInfo, PoiUtils.getCommonPoiList(list));
            }

            @Override
            public void onRouteError(int errorCode, String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
                TLog.e(TAG, "addViaPoint onViaPointOperateFailure errCode:" + errorCode + ", msg:" + errorMsg);
            }
        };

        // The in-navigation addition goes through the model's addViaPoint, and additions before
        // navigation through calculateRouteWithOption; both share the same callback.
        if (isUpdateEnd) {
            // Route-planning failures in either branch reach onRouteError, which hides loading and
            // shows the model's message as a toast.
            model.addViaPoint(poiInfo, callback);
        } else {
            model.calculateRouteWithOption(poiInfo, keepRoute, callback);
        }
    }

    public void addViaPoints(List<CommonPoiInfo> poiInfos) {
        // Only null is rejected. An empty list still shows loading and goes to the model.
        if (poiInfos == null) {
            view.showToast("添加途经点失败");
            return;
        }


        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), this);

        RoutePlanCallback callback = new RoutePlanCallback() {
            @Override
            public void onRouteResult(ArrayList<RouteNode> list) {
                // Success neither hides the loading dialog nor caches the POIs, unlike updatePoi.
                view.showAddViaPointsSuccess(poiInfos, PoiUtils.getCommonPoiList(list));
            }

            @Override
            public void onRouteError(int errorCode, String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
                TLog.e(TAG, "addViaPoint onViaPointOperateFailure errCode:" + errorCode + ", msg:" + errorMsg);
            }
        };

        model.addViaPoints(poiInfos, callback);
    }


    public final void doRemoveViaPoint(CommonPoiInfo viaPoint, boolean isInNavi) {
        // A null point only logs and shows a toast; no loading is shown and the model is not
        // called.
        if (viaPoint == null) {
            TLog.d(TAG, "viaPoint is null");
            view.showToast("删除途经点失败");
            return;
        }
        view.showLoading(view.getContext().getString(R.string.common_tip_route_calc), this);

        RoutePlanCallback callback = new RoutePlanCallback() {
            @Override
            public void onRouteResult(ArrayList<RouteNode> list) {
                TLog.d(TAG, "removeViaPoint onViaPointOperateSuccess isInNavi = " + isInNavi);
                view.showRemoveViaPointSuccess(viaPoint, PoiUtils.getCommonPoiList(list));
                // Out of navigation, loading is hidden only after the view has been given the new
                // point list.
                if (!isInNavi) {
                    view.hideLoading();
                }
            }

            @Override
            public void onRouteError(int errorCode, String errorMsg) {
                view.hideLoading();
                view.showToast(errorMsg);
            }
        };

        // In navigation the model removes the point directly, with false as its flag. Otherwise
        // the route is recalculated towards the given POI.
        if (isInNavi) {
            model.removeViaPoint(viaPoint, false, callback);
        } else {
            model.calculateRouteToPoi(viaPoint, callback);
        }
    }
}
