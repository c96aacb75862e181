/*
 * Exposes route and guidance operations to SDK callers: each request becomes a query on the
 * navigation scene manager, the route, settings or search APIs, or the map fragment currently on
 * top, and the supplied listener gets either a result or a numeric error code with a message. Most
 * route queries read the current route plan through a scene's asyncGetResource callback, so
 * answers arrive later on that callback, not on return. Page-opening requests parse a JSON
 * parameter object, report success at once and then pass a Bundle carrying a pageType to the
 * launch utility. queryGuideText validates its JSON, fills a missing destination name by address
 * lookup and hands off to startRouteCalculation, which writes settings before it requests a route.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.favorite.FavoriteModel;
import app.host.ResultCallback;
import app.location2.LocationController;
import app.navi.bridge.NaviStartPageUtils;
import app.navi.guide.NaviSceneManager;
import base.BasePresenter;
import app.util.PairCallback;

import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.route.routedetail.RouteDetailFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navibiz.route.raldetro.bean.CreateShareResp;
import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navibiz.search.suggestion.SearchSuggestionFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.carplate.EditCarPlateFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.sdk.NaviSdkGuidanceApi;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.ModifyNaviViaModel;
import com.tencent.wecarnavi.sdk.bean.route.NaviCongestionInfo;
import com.tencent.wecarnavi.sdk.bean.route.NaviCongestionInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.NaviDirection;
import com.tencent.wecarnavi.sdk.bean.route.NaviStateModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteCountDownState;
import com.tencent.wecarnavi.sdk.bean.route.RouteGuidanceSegmentModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteShapePointModel;
import com.tencent.wecarnavi.sdk.bean.route.RaldeTroModel;
import com.tencent.wecarnavi.sdk.bean.setting.SkinModeModel;
import com.tencent.wecarnavi.sdk.bean.setting.ViewPortModeModel;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;

import java.util.ArrayList;
import java.util.List;

public class NaviSdkRoutePresenter extends BasePresenter implements NaviSdkGuidanceApi {

    /**
     * Shared favorites store. cancelRoute reads the home or company location from it, and a
     * missing entry stops that request before any page is launched.
     */
    public FavoriteModel favoritePoiManager = FavoriteModel.getInstance();

    // 设置内的路线偏好接口
    public NaviSettingPresenter routeFavor;

    private static final String TAG = "NaviSdkRoutePresenter";

    @Override
    public int getNaviState() {
        // The scene manager's numeric scene type code is returned as is, with no mapping or
        // validation here.
        return NaviSceneManager.getInstance().getSceneTypeCode();
    }

    /**
     * 查询当前导航状态
     */
    @Override
    public void addNaviStateListener(ResultListener<NaviStateModel> listener) {
        // A null listener leaves nothing to report to, so the method returns before sampling any
        // state.
        if (listener == null) {
            return;
        }
        // Each scene flag is sampled once and copied into the model. The navigation and commute
        // flags also decide below whether the destination has to be fetched asynchronously.
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean inArNavi = NaviSceneManager.getInstance().isPipVisible();
        boolean inCruiseMode = NaviSceneManager.getInstance().isCruiseScene();
        boolean inCommuteMode = NaviSceneManager.getInstance().isCommuteScene();
        TLog.d(TAG, "getNaviState isInNaviMode=" + isInNaviMode + ", inArNavi=" + inArNavi
                + ", inCruiseMode=" + inCruiseMode + ", isInCommuteMode=" + inCommuteMode);
        // Everything except the destination is filled synchronously here, so even the early
        // returns below deliver flags, viewport mode, skin mode, HD flag and view mode.
        NaviStateModel state = new NaviStateModel();
        state.setNaviMode(isInNaviMode);
        state.setARNaviMode(inArNavi);
        state.setCruiseMode(inCruiseMode);
        state.setCommuteMode(inCommuteMode);
        ViewPortModeModel viewPortModeModel = new ViewPortModeModel();
        viewPortModeModel.setMode(SettingManager.MapDisplaySettings.getMapViewportModeInNavi());
        state.setNaviViewPortModeModel(viewPortModeModel);
        SkinModeModel skinModeModel = new SkinModeModel();
        skinModeModel.setMode(SettingManager.NaviSettings.getSkinMode());
        state.setSkinModeModel(skinModeModel);
        // The HD flag comes from isNaviActive, a separate query from the isNavigating flag stored
        // as navi mode above.
        state.setHDNavi(NaviSceneManager.getInstance().isNaviActive());
        // 0=正 1=偏 2=览
        if (mainView!=null&&mainView.getMainSceneMap().getCameraViewController().isInOverview()) {
            state.setMode(2);
        } else if (mainView!=null&&mainView.isOperateMode()) {
            state.setMode(1);
        } else {
            state.setMode(0);
        }
        // Outside navigation and commute no route plan is queried, so the listener succeeds with
        // the partly filled state and no destination info.
        if (!isInNaviMode && !inCommuteMode) {
            listener.onSuccess(state);
            return;
        }
        NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
        // The flags said a route is active but no navigation scene is available, so the request
        // fails with code 200 rather than success without a destination.
        if (naviScene == null) {
            listener.onFail(200, "now is isInNaviMode or isInCommuteMode, but getNaviScene is null");
            return;
        }
        // The destination is read asynchronously. Each branch of this callback calls onSuccess
        // once, so a missing plan or visitor still succeeds, only without destination info.
        naviScene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage message, ResourceVisitor visitor) {
                // Only the nullness of message and visitor is tested. The message's error code is
                // not inspected on this path.
                if (message != null && visitor != null) {
                    if(visitor.getCurrentRoutePlan() == null){
                        TLog.e(TAG, "getNaviState no data");
                        listener.onSuccess(state);
                        return;
                    }
                    // The whole DestinationInfo from the current plan is attached to the state;
                    // the main node is only logged.
                    DestinationInfo destinationInfo = visitor.getCurrentRoutePlan().getDestinationInfo();
                    TLog.e(TAG, "destinationInfo.mainnode: ", destinationInfo.getMainNode());
                    state.setDestinationInfo(destinationInfo);
                    listener.onSuccess(state);
                } else {
                    TLog.e(TAG, "getNaviState no data");
                    listener.onSuccess(state);
                }
            }
        });

    }

    /**
     * 创建当前路线的分享
     */
    @Override
    public void shareRoute(String strategyTypeCodes, String costomText, ResultListener<RaldeTroModel> listener) {
        // Sharing requires navigation or commute. Otherwise code 207 is reported with the readable
        // text that SdkErrorCodes gives for that code.
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean isInCommuteMode = NaviSceneManager.getInstance().isCommuteScene();
        if (!isInNaviMode && !isInCommuteMode) {
            if (listener!=null){
                listener.onFail(207, SdkErrorCodes.getReadableSdkErrMsg(207));
            }
            return;
        }
        // When there is no map activity the method returns without calling the listener, so the
        // caller gets no answer on that path.
        MainContainerView view = NaviSdkManager.getInstance().getMapActivity();
        if (view!=null){
            view.getMainBtnViewApi().requestShareCreate(strategyTypeCodes, costomText, new ResultCallback<CreateShareResp>() {
                @Override
                public void onSuccess(CreateShareResp createShareResp) {
                    if (listener!=null){
                        // Response fields are copied one to one: err becomes state, info becomes
                        // msg, and the share id and the two wx fields are copied as they are.
                        RaldeTroModel model = new RaldeTroModel();
                        model.setState(createShareResp.getErr());
                        model.setMsg(createShareResp.getInfo());
                        model.setShareId(createShareResp.getShareId());
                        model.setWxUsername(createShareResp.wxUsername);
                        model.setWxPath(createShareResp.wxPath);
                        listener.onSuccess(model);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (listener!=null){
                        // Failures from the share request reach the caller with their own code and
                        // message, unchanged.
                        listener.onFail(errCode, errMsg);
                    }
                }
            });
        }

    }

    @Override
    public boolean setBroadcastEnabled(boolean voice) {
        // The result is whatever routeApi.isRouteCalculating returns for the given flag; the
        // method stores nothing itself.
        return routeApi.isRouteCalculating(voice);
    }

    @Override
    public void queryGuidanceTip(int typeState, int enable, @NonNull FailableResultListener<String> result) {
        // result is annotated NonNull and called without a check. An absent routeApi is reported
        // as code 202.
        if (routeApi == null) {
            result.onFail(202, "mRouteModel is null");
            return;
        }
        // Both integers go unchanged to queryRouteCandidates, which answers result directly; this
        // method adds no handling of its own.
        routeApi.queryRouteCandidates(typeState, enable, result);
    }

    @Override
    public void queryGuidanceIcon(int infoType, @NonNull FailableResultListener<String> result){
        if (routeApi == null) {
            result.onFail(202, "mRouteModel is null");
            return;
        }
        // infoType goes unchanged to queryRouteSummary, which answers result directly.
        routeApi.queryRouteSummary(infoType, result);
    }

    @Override
    public void getGuidanceSegmentInfo(final ISdkResultCallback callback){
        try {
            TLog.d(TAG, "getGuidanceSegmentInfo");
            // Route planning is tested first, so when both flags hold the route scene supplies the
            // data. Navigation here also covers commute.
            boolean isInRoutePlan = NaviSceneManager.getInstance().isRouteScene();
            boolean isInNavi = NaviSceneManager.getInstance().isNavigating() || NaviSceneManager.getInstance().isCommuteScene();
            TLog.d(TAG, "isInRoutePlan=" + isInRoutePlan + ", isInNavi=" + NaviSceneManager.getInstance().isNavigating()
                    + ", isInCommute=" + NaviSceneManager.getInstance().isCommuteScene());
            // One callback serves both scene kinds, so the segment list is built the same way
            // whichever scene provides the resource.
            AsyncGetResourceCallback asyncGetResourceCallback = new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    try {
                        // Only error code 0 counts as success. Any other code is forwarded to
                        // callback.onFail together with the message.
                        if (returnMessage.errorCode == 0) {
                            // The route is picked by the main route id from the navigation status.
                            // An id the plan does not know gives a null visitor and failure code
                            // -1.
                            String mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                            RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId);
                            if (routeVisitor == null) {
                                callback.onFail(-1, "routeVisitor = null. mainRouteId=" + mainRouteId);
                                return;
                            }
                            ArrayList<GuidanceSegment> guidanceSegment = routeVisitor.getGuidanceSegments();
                            List<RouteGuidanceSegmentModel> model = new ArrayList<>();
                            // Every guidance segment is wrapped in a model in its original order
                            // before the checks below.
                            for (int index = 0; index < guidanceSegment.size(); index++) {
                                RouteGuidanceSegmentModel routeGuidanceSegmentModel = new RouteGuidanceSegmentModel(guidanceSegment.get(index));
                                model.add(routeGuidanceSegmentModel);
                            }
                            // With no segments there is nothing to relabel, so code 205 is
                            // reported instead of a list holding only the destination entry.
                            if (model.isEmpty()) {
                                callback.onFail(205, "no segment data. guidanceSegment.size()=" + guidanceSegment.size());
                                return;
                            }

                            // The first entry's road name is replaced by a fixed current-position
                            // label, and a synthetic last entry with the destination's main node
                            // name, intersection 0 and empty text is appended. A route with 3
                            // segments therefore yields 4 entries.
                            model.get(0).setMainRoadName("我的位置");
                            RouteGuidanceSegmentModel segmentModel = new RouteGuidanceSegmentModel();
                            segmentModel.setIntersection(0);
                            segmentModel.setMainRoadName(resourceVisitor.getCurrentRoutePlan().getDestinationInfo().getMainNode().getName());
                            segmentModel.setText("");
                            model.add(segmentModel);

                            // The list is sent as one Gson JSON string in a single onSuccess call.
                            callback.onSuccess(GsonUtils.toJson(model));
                        } else {
                            callback.onFail(returnMessage.errorCode, returnMessage.message);
                        }
                    } catch (RemoteException e) {
                        // RemoteException raised inside the callback is rethrown wrapped in
                        // RuntimeException, so it never reaches callback.onFail.
                        throw new RuntimeException(e);
                    }
                }
            };
            // The same callback is passed to whichever scene the flags selected above.
            if (isInRoutePlan) {
                RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
                routeScene.asyncGetResource(asyncGetResourceCallback);
            } else if (isInNavi) {
                NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
                naviScene.asyncGetResource(asyncGetResourceCallback);
            } else {
                // Any other scene gets code 206 without an asynchronous request.
                callback.onFail(206, "current page is not support");
            }
        } catch (RemoteException e) {
            // This outer catch covers RemoteException from the calls made directly in this method
            // body, such as the 206 failure above.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取当前路线形状点信息
     */
    @Override
    public void getMainRouteShapePoint(ISdkResultCallback callback) {
        try {
            // The feature switch is checked first. When it is off the request fails with 206
            // before the scene state is even looked at.
            if (!AppFeatureConfigManager.getInstance().getConfigInfo().isEnableRouteShapePoint()) {
                callback.onFail(206, "enableRouteShapePoint is false");
                return;
            }
            // Only navigation qualifies here; commute is rejected with 206, unlike several other
            // queries in this class.
            if (!NaviSceneManager.getInstance().isNavigating()) {
                callback.onFail(206, "not in navi scene");
                return;
            }
            NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
            naviScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    try {
                        if (returnMessage.errorCode == 0) {
                            String mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                            // The main route is resolved as in getGuidanceSegmentInfo. An unknown
                            // id reports -1 and sends no chunks.
                            RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId);
                            if (routeVisitor == null) {
                                callback.onFail(-1, "routeVisitor = null. mainRouteId=" + mainRouteId);
                                return;
                            }
                            ArrayList<GeoCoordinate> shapePoints = routeVisitor.getShapePoints();
                            //每次回调最多MAX_COUNT个点
                            final int MAX_COUNT = 3000;
                            // Points are sent in chunks of at most 3000, one onSuccess per chunk,
                            // and each chunk carries total so the receiver can tell when all
                            // points have arrived. The count is size / 3000 + 1: 7000 points give
                            // chunks of 3000, 3000 and 1000; exactly 6000 give three calls, the
                            // last one empty; 0 points give one empty call.
                            int callbackCount = shapePoints.size() / MAX_COUNT + 1;
                            for (int i = 0; i < callbackCount; i++) {
                                RouteShapePointModel model = new RouteShapePointModel();
                                model.total = shapePoints.size();
                                //开始点索引
                                int startIndex = i * MAX_COUNT;
                                //结束点索引
                                int endIndex = (i + 1) * MAX_COUNT;
                                // The last chunk is cut at the list end, so endIndex never exceeds
                                // size and subList stays in range.
                                if (endIndex > shapePoints.size()) {
                                    endIndex = shapePoints.size();
                                }
                                // subList returns a view, so each chunk is copied into its own
                                // ArrayList before it is serialized.
                                model.shapePoints = new ArrayList<>(shapePoints.subList(startIndex, endIndex));
                                callback.onSuccess(GsonUtils.toJson(model));
                            }
                        } else {
                            callback.onFail(returnMessage.errorCode, returnMessage.message);
                        }
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 当前页面允许时打开导航页
     * @param listener 设置回调监听器
     */
    @Override
    public void startNavigation(Bundle bundle, SdkResultListener listener) {
            // Starting is refused with 217 while navigation or commute is already running.
            boolean isNavi = NaviSceneManager.getInstance().isNavigatingOrCommute();
            TLog.d(TAG, "handleActionStartOrStopNavi, Is it in navigation now: " + isNavi);
            if (isNavi) {
                TLog.e(TAG, "startNavi, Now the navigation is in progress");
                if (listener != null) {
                    listener.onError(new SdkError(217, "Now the navigation is in progress"));
                }
                return;
            }
            MainContainerView activity = NaviSdkManager.getInstance().getMapActivity();
            // The same code 217 is used when no map activity exists, so callers can tell the two
            // cases apart only by the message.
            if (activity == null) {
                TLog.e(TAG, "startNavi, the mainView is null");
                if (listener != null) {
                    listener.onError(new SdkError(217, "IMainView is not set"));
                }
                return;
            }

            // Whether the page on top may start navigation is decided by isLegalNaviPage.
            BaseNewFragment currentFragment = activity.getCurrentFragment();
            boolean isLegal = isLegalNaviPage(currentFragment);
            if (isLegal) {
                TLog.d(TAG, "startNavi, is legal to start navi page");
                // The caller's own bundle is changed by adding pageType 9 before launch. Success
                // is reported right after startLaunchActivity returns, not when guidance actually
                // begins.
                bundle.putInt("pageType", 9);
                NaviStartPageUtils.startLaunchActivity(bundle);
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                TLog.e(TAG, "startNavi failed, because currentFragment is not legal");
                if (listener != null) {
                    // Any other page on top yields 215 and nothing is launched.
                    listener.onError(new SdkError(215, "The app is not ready to navigate"));
                }
            }
    }

    public final boolean isLegalNaviPage(BaseNewFragment currentFragment) {
        // POI detail counts only when its voice navigation is enabled; route list and route detail
        // always count. Any other fragment, including null, fails every instanceof test and is
        // rejected.
        boolean isLegal = (currentFragment instanceof PoiDetailFragment
                && ((PoiDetailFragment)currentFragment).isVoiceNaviEnabled())
                || (currentFragment instanceof RouteListFragment)
                || (currentFragment instanceof RouteDetailFragment);
        return isLegal;
    }

    @Override
    public void isGuidanceActive(GenericResultListener<Boolean> listener) {
        // A missing map activity yields 217 before the navigation state is read.
        MainContainerView activity = NaviSdkManager.getInstance().getMapActivity();
        if (activity == null) {
            TLog.e(TAG, "stopNavi, the mainView is null");
            if (listener != null) {
                listener.onError(new SdkError(217, "IMainView is not set"));
            }
            return;
        }
        // Only the isNavigating flag is consulted, so commute counts as not navigating and reports
        // FALSE.
        boolean isNavi = NaviSceneManager.getInstance().isNavigating();
        if (isNavi) {
            BaseNewFragment currentFragment = activity.getCurrentFragment();
            // When navigating with the guide fragment on top, navigation is stopped and TRUE is
            // reported. From any other page it fails with 216 and navigation keeps running.
            if (currentFragment instanceof NaviGuideFragment) {
                TLog.d(TAG, "stopNavi, stop the navigation");
                ((NaviGuideFragment) currentFragment).stopNavigation();
                if (listener != null) {
                    listener.onSuccess(Boolean.TRUE);
                }
            } else {
                TLog.d(TAG, "stopNavi failed, because currentFragment is not legal");
                if (listener != null) {
                    listener.onError(new SdkError(216, "The app could not stop navigation"));
                }
            }
        } else {
            if (listener != null) {
                listener.onSuccess(Boolean.FALSE);
            }
        }
    }

    /**
     * 获取到当前所有路线的信息
     */
    @Override
    public void queryRouteInfo(ResultListener<RouteInfoModel> listener) {
        // A null listener returns at once, because every result below is delivered to it.
        if (listener == null) {
            return;
        }
        TLog.e(TAG, "getAllRouteList ");
        // Only the route-planning scene is consulted. When it is absent the listener receives 205
        // immediately.
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        // The calculation parameter is taken before the asynchronous call, so the model pairs it
        // with whatever plan the later callback sees.
        RouteCalculationParam param = NaviSceneManager.getInstance().getRouteCalculationParam();
        if (routeScene != null) {
            routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    // A missing visitor, status or plan gives 205. returnMessage itself is not
                    // examined here.
                    if (resourceVisitor == null
                            || resourceVisitor.getNaviStatus() == null
                            || resourceVisitor.getCurrentRoutePlan() == null) {
                        listener.onFail(205,
                                "Cannot find current route info");
                        return;
                    }
                    String mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                    RoutePlanVisitor visitor = resourceVisitor.getCurrentRoutePlan();
                    TLog.e(TAG, "getAllRouteList mainRouteId=" + mainRouteId);
                    // The link-info switch is read at callback time and decides what the
                    // RouteInfoModel includes.
                    boolean enableLinkInfo = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo();
                    // All routes of the plan go into the model, with the navigation status's main
                    // route id marking the current one.
                    RouteInfoModel model = new RouteInfoModel(visitor, mainRouteId, param, enableLinkInfo);
                    listener.onSuccess(model);
                }
            });
        } else {
            listener.onFail(205,
                    "Cannot find current route info");
        }
    }

    @Override
    public void addRouteInfoListener(ResultListener<RouteInfoModel> listener) {
        if (listener == null) {
            return;
        }
        TLog.e(TAG, "getNewestRouteInfo ");
        // It mirrors queryRouteInfo but reads the navigation scene, and it uses different failure
        // texts for the same code 205.
        NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
        RouteCalculationParam param = NaviSceneManager.getInstance().getRouteCalculationParam();
        if (naviScene != null) {
            naviScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    if (resourceVisitor == null
                            || resourceVisitor.getNaviStatus() == null
                            || resourceVisitor.getCurrentRoutePlan() == null) {
                        listener.onFail(205,
                                "Cannot query current navi route info");
                        return;
                    }
                    String mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                    RoutePlanVisitor visitor = resourceVisitor.getCurrentRoutePlan();
                    TLog.e(TAG, "getNewestRouteInfo mainRouteId=" + mainRouteId);
                    boolean enableLinkInfo = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo();
                    RouteInfoModel model = new RouteInfoModel(visitor, mainRouteId, param, enableLinkInfo);
                    // The listener is answered from this single asyncGetResource request; the
                    // method registers nothing that would deliver later updates.
                    listener.onSuccess(model);
                }
            });
        } else {
            listener.onFail(205,
                    "Cannot find current navi route info");
        }
    }

    /**
     * 路线的拥堵信息
     */
    @Override
    public void addCongestionListener(ResultListener<NaviCongestionInfoModel> congestionListener) {
        TLog.d(TAG, "getNaviCongestionInfo");
        // A missing mainView is turned into a code and message taken from the shared main-view
        // error.
        if (mainView == null) {
            TLog.d(TAG, "getNaviCongestionInfo, mMainView is null");
            if (congestionListener != null) {
                SdkError err = getMainViewNullError();
                congestionListener.onFail(err.getErrCode(), err.getErrInfo());
            }
            return;
        }

        // Congestion is only collected during navigation or commute; other scenes get 207.
        if(!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance().isCommuteScene()){
            if (congestionListener != null) {
                congestionListener.onFail(207, "not in navi mode");
            }
            return;
        }
        // Route events are taken from getNaviInfoSnapshot2 before the asynchronous call. If that
        // snapshot is absent the list stays null and the callback reports an empty model.
        ArrayList<RouteEvent> routeEvents = NaviSceneManager.getInstance().getNaviInfoSnapshot2() != null
                ? NaviSceneManager.getInstance().getNaviInfoSnapshot2().getRouteEvents() : null;
        ArrayList<NaviCongestionInfo> naviCongestionInfos = new ArrayList<>();

        // The main route id is captured now and used later for every distance measured in the
        // callback.
        String mainRouteId = NaviSceneManager.getInstance().getCurrentMainRouteId();
        NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                if (routeEvents != null) {
                    for (RouteEvent routeEvent : routeEvents) {
                        // Only events whose road condition is 3 or 4 are turned into congestion
                        // entries; all other values are skipped.
                        if (routeEvent.getRoadCond() == 3
                                || routeEvent.getRoadCond() == 4) {
                            // The current location is read again for each event. When it is null
                            // that event is skipped rather than the whole request failing.
                            GeoCoordinate currentLocation = LocationController.getInstance().getCurrentLocation2();
                            if (currentLocation == null) {
                                continue;
                            }
                            // The current position is given coordinate index 0 and the event start
                            // uses its own getCoorStart index. Both go to getDistOnRoute along the
                            // captured main route.
                            RoutePos routePosCurrent = new RoutePos(0,
                                    currentLocation.getLng(),
                                    currentLocation.getLat());
                            RoutePos routePosEvent = new RoutePos(routeEvent.getCoorStart(),
                                    routeEvent.getStartPoint().getLng(),
                                    routeEvent.getStartPoint().getLat());
                            double dis = resourceVisitor.getCurrentRoutePlan()
                                    .getDistOnRoute(mainRouteId, routePosCurrent, routePosEvent);
                            // Arguments are length, pass time, road condition and distance. The
                            // cast truncates the distance, so 1234.9 becomes 1234.
                            NaviCongestionInfo naviCongestionInfo = new NaviCongestionInfo(
                                    routeEvent.getLength(),
                                    routeEvent.getPassTime(),
                                    routeEvent.getRoadCond(),
                                    (int) dis);
                            naviCongestionInfos.add(naviCongestionInfo);
                        }
                    }
                }
                // The listener always receives a model, possibly with an empty list, since no
                // failure path exists inside this callback.
                NaviCongestionInfoModel congestionInfoModel = new NaviCongestionInfoModel();
                congestionInfoModel.setNaviCongestionInfoArrayList(naviCongestionInfos);
                if (congestionListener != null) {
                    congestionListener.onSuccess(congestionInfoModel);
                }
            }
        });

    }

    public final void startRouteCalculation(String json, CommonConstans.ParamOpenAndNavi naviParam, GeoCoordinate startLocation,
                                       SdkConfig.NaviBroadcastMode naviBroadcastMode, ResultListener<String> listener) {
        // The settings presenter is created on first use and reused by later calls.
        if (routeFavor == null) {
            routeFavor = new NaviSettingPresenter();
        }

        // 前置设置页面设置，路线偏好，车牌号，是否开启经过限行道路，导航播报模式
        routeFavor.setSettingsApi(settingsApi);
        // The plate is written only when non-empty, so an empty plate leaves the stored one
        // untouched while settings are prepared for the route request.
        if (!TextUtils.isEmpty(naviParam.carPlate)) {
            settingsApi.setCarPlate(naviParam.carPlate);
        }
        // The boolean is mapped to the ON or OFF restriction constant; 5001 and 5004 are passed
        // through as given.
        settingsApi.setAvoidRestriction(5001,
                naviParam.isAvoidRestriction ? SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_ON
                        : SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_OFF);
        settingsApi.setNaviBroadcastMode(5004,
                naviBroadcastMode);
        try {
            // The six strategy flags are applied in one call. An SdkError aborts with -1 before
            // any route request is made.
            routeFavor.applyRouteStrategy(naviParam.isAvoidJam, naviParam.isNoHighway,
                    naviParam.isHighwayFirst, naviParam.isNoToll,
                    naviParam.isRoadPriority, naviParam.isShortTime);
        } catch (SdkError sdkError) {
            TLog.e(TAG,"trySetRouteFavor ", sdkError);
            if (listener != null) {
                listener.onFail(-1, "trySetRouteFavor error");
            }
            return;
        }

        // 算路
        if (naviParam.directNaviType == 2) {
            // The start node carries only the current coordinate; the end and via nodes are
            // converted from the protocol POIs.
            CommonPoiInfo startNode = new CommonPoiInfo();
            startNode.setCoordinate(startLocation);
            CommonPoiInfo endNode = BizProtocolPoi.toCommonPoiInfo(naviParam.endNode);
            ArrayList<CommonPoiInfo> viaList = new ArrayList<>();
            // A null via list becomes an empty list, so the request always receives a list.
            if (naviParam.viaPoiList != null) {
                for (BizProtocolPoi poi : naviParam.viaPoiList) {
                    viaList.add(BizProtocolPoi.toCommonPoiInfo(poi));
                }
            }
            routeApi.calculateRouteWithWaypoints(startNode, endNode, viaList, new RouteCalculationCallback() {
                @Override
                public void onCanceled(int requestId, boolean b, ReturnMessage returnMessage) {
                    // A cancelled calculation is reported as a failure with the message's code and
                    // text.
                    if (listener != null) {
                        listener.onFail(returnMessage.errorCode, returnMessage.message);
                    }
                }

                @Override
                public void onResult(ReturnMessage message, int requestId, RouteCalculationParam param, RoutePlanVisitor visitor) {
                    if (message.errorCode == 0) {
                        // Error code 0 with no routes still counts as failure 205.
                        if (visitor == null || visitor.getRouteCount() <= 0) {
                            if (listener != null) {
                                listener.onFail(205,
                                        "Cannot find current route info");
                            }
                            return;
                        }
                        // The first id in the visitor's id list names the route used to build the
                        // model.
                        List<String> routeIds = visitor.getRouteIdList();
                        String routeId = routeIds.get(0);
                        boolean enableLinkInfo = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo();
                        RouteInfoModel model = new RouteInfoModel(visitor, routeId, param, enableLinkInfo);
                        if (listener != null) {
                            listener.onSuccess(GsonUtils.toJson(model));
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail(message.errorCode, message.message);
                        }
                    }
                }
            });
        } else {
            // Route nodes are built here instead of search POIs. The destination is the extended
            // node type that the parameter accepts.
            RouteNode startNode = new RouteNode();
            startNode.setLocation(startLocation);
            RouteNodeEx endNode = BizProtocolPoi.toRouteNode(naviParam.endNode);
            ArrayList<RouteNode> viaList = new ArrayList<>();
            if (naviParam.viaPoiList != null) {
                for (BizProtocolPoi poi : naviParam.viaPoiList) {
                    viaList.add(BizProtocolPoi.toRouteNode(poi));
                }
            }
            RouteCalculationParam param = new RouteCalculationParam();
            param.setStart(startNode);
            param.setDestination(endNode);
            param.setViaList(viaList);
            // The plate is also put on the parameter itself, and it may be empty or null here.
            param.setCarNumber(naviParam.carPlate);

            routeApi.calculateRoute(param, new IRouteCalculateCallback() {
                @Override
                public void onRouteCalculateFailure(int code, int i1, String msg) {
                    TLog.e(TAG, "onRouteCalculateFailure code=" + code + ",msg=" + msg);
                    if (listener != null) {
                        listener.onFail(code, msg);
                    }
                }

                @Override
                public void onRouteCalculateSuccess() {
                    // Success is reported with null before the page opens, so a later failure to
                    // open page 10 is only logged and never reaches the caller.
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                    // The json is either the caller's original text or the version re-serialized
                    // after the address lookup in queryGuideText.
                    NaviSdkManager.getInstance().openUIPage(10, json, new ResultListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            TLog.e(TAG, "openUIPage code=" + errorCode + ",msg=" + errorMsg);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void queryGuideText(String json, ResultListener<String> listener) {
        TLog.e(TAG, "tryStartNavi");
        TLog.e(TAG, "tryStartNavi mMainView == null?" + (mainView == null));
        TLog.e(TAG, "tryStartNavi json=" + json);

        // Parameters are checked in a fixed order, and the first failing check answers the caller,
        // mostly with -1.
        CommonConstans.ParamOpenAndNavi naviParam = GsonUtils.fromJson(json, CommonConstans.ParamOpenAndNavi.class);
        if (naviParam == null) {
            if (listener != null) {
                listener.onFail(-1, "param is null");
            }
            return;
        }
        // The current location becomes the route start. Without it nothing else is validated.
        GeoCoordinate startLocation = LocationController.getInstance().getCurrentLocation2();
        if (startLocation == null) {
            if (listener != null) {
                listener.onFail(-1, "Cannot get current location");
            }
            return;
        }
        // A non-empty plate must be valid; an empty plate passes this check.
        if (!TextUtils.isEmpty(naviParam.carPlate) && !EditCarPlateFragment.isValidPlate(naviParam.carPlate)) {
            if (listener != null) {
                listener.onFail(-1, "carPlate params error");
            }
            return;
        }
        // Avoiding restrictions additionally needs a plate, so an empty or invalid plate fails
        // here.
        if (naviParam.isAvoidRestriction) {
            if (TextUtils.isEmpty(naviParam.carPlate) || !EditCarPlateFragment.isValidPlate(naviParam.carPlate)) {
                if (listener != null) {
                    listener.onFail(-1, "carPlate params error");
                }
                return;
            }
        }
        // findByValue gives null for an unknown mode value, and that is reported as a parameter
        // error.
        SdkConfig.NaviBroadcastMode naviBroadcastMode =
                SdkConfig.NaviBroadcastMode.findByValue(naviParam.naviBroadcastMode);
        if (naviBroadcastMode == null) {
            if (listener != null) {
                listener.onFail(-1, "naviBroadcastMode params error");
            }
            return;
        }
        // The direction mode is only validated here; the parsed value is not used later in this
        // method.
        CommonConstans.ConfigMapDirectionMode mapDirectionMode =
                CommonConstans.ConfigMapDirectionMode.findByValue(naviParam.mapDirectionMode);
        if (mapDirectionMode == null) {
            if (listener != null) {
                listener.onFail(-1, "mapDirectionMode params error");
            }
            return;
        }
        // The destination check comes after the mode checks, so a bad broadcast mode is reported
        // even when the end node is also missing.
        if (naviParam.endNode == null) {
            if (listener != null) {
                listener.onFail(-1, "end node is null");
            }
            return;
        }

        // Without a destination name a lookup runs first, and route calculation continues only
        // from its callback.
        if(TextUtils.isEmpty(naviParam.endNode.getPoiName())){
            //通过poiId或者位置信息取搜索地址信息
            GeoCoordinate endLatLng = null;
            // A coordinate is built only when both latitude and longitude are non-zero; otherwise
            // null is passed along with the POI id and name. Longitude is given first to the
            // constructor.
            if (naviParam.endNode.getLat() != 0.0
                    && naviParam.endNode.getLon() != 0.0) {
                endLatLng = new GeoCoordinate(naviParam.endNode.getLon(), naviParam.endNode.getLat());
            }
            // The loading indicator shown here is hidden in both lookup callbacks.
            if (mainView != null) {
                mainView.showLoading("搜索中");
            }
            searchApi.queryAddressByLocation(naviParam.endNode.getPoiId(), naviParam.endNode.getPoiName(),
                    endLatLng ,new PairCallback<String, String>() {
                @Override
                public void onPair(String address, String poiName) {
                    TLog.d(TAG, "searchAddressByPoiIdOrPos address=" + address + ", poiName=" + poiName);
                    TLog.d(TAG, "searchAddressByPoiIdOrPos endNode=" + GsonUtils.toJson(naviParam.endNode));

                    if (mainView != null) {
                        mainView.hideLoading();
                    }
                    // Lookup results fill only fields that are still empty, so values supplied by
                    // the caller are kept.
                    if(TextUtils.isEmpty(naviParam.endNode.getAddress())){
                        naviParam.endNode.setAddress(address);
                    }
                    if(TextUtils.isEmpty(naviParam.endNode.getPoiName())){
                        naviParam.endNode.setPoiName(poiName);
                    }
                    TLog.d(TAG, "searchAddressByPoiIdOrPos endNode=", naviParam.endNode);

                    // The parameters are re-serialized so that the page opened after calculation
                    // receives the filled-in address and name.
                    startRouteCalculation(GsonUtils.toJson(naviParam),
                            naviParam, startLocation, naviBroadcastMode, listener);
                }

                @Override
                public void onFail(Throwable thr) {
                    if (mainView != null) {
                        mainView.hideLoading();
                    }
                    if (listener != null) {
                        // A failed lookup is reported as 200 with the throwable's text appended.
                        listener.onFail(200, "retrieve address and poi name fail. detail:" + thr);
                    }
                }
            });
        }else {
            // With a name already present the original json is passed on unchanged.
            startRouteCalculation(
                    json, naviParam, startLocation, naviBroadcastMode, listener);
        }
    }

    @Override
    public void performRouteAction(int goToPage, String json, ResultListener<Void> listener) {
        TLog.e(TAG, "startDirectNavi");
        TLog.e(TAG, "startDirectNavi mMainView == null?" + (mainView == null));
        // A null parse result gives -1, and nothing further is validated before launch.
        CommonConstans.ParamOpenAndNavi params = GsonUtils.fromJson(json, CommonConstans.ParamOpenAndNavi.class);
        if (params == null) {
            if (listener != null) {
                listener.onFail(-1, "param is null");
            }
            return;
        }

        // Success is reported before the launch, so the caller learns nothing about whether the
        // page actually opened.
        if (listener != null) {
            listener.onSuccess(null);
        }

        // Parameters are flattened into a Bundle with pageType 10; the via list and end node
        // travel as JSON strings rather than objects.
        int directNaviType = params.directNaviType;
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 10);
        bundle.putInt("directNaviType", directNaviType);
        bundle.putString("viaPoiList", GsonUtils.toJson(params.viaPoiList));
        bundle.putString("endNode", GsonUtils.toJson(params.endNode));
        bundle.putInt("mapDirectionMode", params.mapDirectionMode);
        bundle.putBoolean("needCountDownAutoNavi", params.needCountDownAutoStartNavi);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    @Override
    public void queryGuidanceVoice(int version, boolean enableAR, @NonNull FailableResultListener<String> result) {
        if (routeApi == null) {
            result.onFail(202, "mRouteModel is null");
            return;
        }
        // version and enableAR go unchanged to setRouteStrategy, which answers result directly.
        routeApi.setRouteStrategy(version, enableAR, result);
    }

    /**
     * 获取当前路线的途经点列表
     */
    @Override
    public void queryProtocolPois(ResultListener<List<ProtocolPoi>> listener) {
        if (listener == null) {
            return;
        }
        // Only the navigation flag and the route-scene check pick a branch; the AR, cruise and
        // commute flags are just logged.
        boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
        boolean inArNavi = NaviSceneManager.getInstance().isPipVisible();
        boolean inCruiseMode = NaviSceneManager.getInstance().isCruiseScene();
        boolean isInCommuteMode = NaviSceneManager.getInstance().isCommuteScene();
        TLog.d(TAG, "getViaPointList isInNaviMode=" + isInNaviMode + ", inArNavi=" + inArNavi
                + ", inCruiseMode=" + inCruiseMode+ ",isInCommuteMode=" + isInCommuteMode);
        // Navigation is checked before route planning, so the navigation scene is used when both
        // apply.
        if (isInNaviMode) {
            NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
            if (naviScene == null) {
                listener.onFail(200, "now is isInNaviMode, but getNaviScene is null");
                return;
            }
            naviScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage message, ResourceVisitor resourceVisitor) {
                    if (message != null && resourceVisitor != null) {
                        // A missing plan yields 205 instead of an empty list.
                        if(resourceVisitor.getCurrentRoutePlan() == null){
                            TLog.e(TAG, "getViaPointList no data");
                            listener.onFail(205, "在导航中，但没有途经点数据");
                            return;
                        }
                        List<RouteResultNode> viaList = resourceVisitor.getCurrentRoutePlan().getViaList();
                        List<ProtocolPoi> listPois = new ArrayList<>();
                        // A null via list still succeeds, with an empty list.
                        if (viaList != null) {
                            for (RouteResultNode node: viaList) {
                                ProtocolPoi poi = new ProtocolPoi();
                                // Each via node gives its route position's latitude and longitude,
                                // its name, and its uid as the POI id.
                                poi.setLat(node.getRoutePos().getLat());
                                poi.setLon(node.getRoutePos().getLng());
                                poi.setPoiName(node.getName());
                                poi.setPoiId(node.getUid());
                                listPois.add(poi);
                            }
                        }
                        listener.onSuccess(listPois);
                    } else {
                        TLog.e(TAG, "getViaPointList no data");
                        listener.onFail(205, "在导航中，但没有途经点数据");
                    }
                }
            });
        } else if (NaviSceneManager.getInstance().isRouteScene()) {
            // The route-planning branch converts via nodes exactly like the navigation branch.
            RouteScene naviScene = NaviSceneManager.getInstance().getRouteScene();
            if (naviScene == null) {
                listener.onFail(200, "now is isRouteScene, but getRouteScene is null");
                return;
            }
            naviScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage message, ResourceVisitor resourceVisitor) {
                    if (message != null && resourceVisitor != null) {
                        if(resourceVisitor.getCurrentRoutePlan() == null){
                            TLog.e(TAG, "getViaPointList no data");
                            listener.onFail(205, "在导航中，但没有途经点数据");
                            return;
                        }
                        List<RouteResultNode> viaList = resourceVisitor.getCurrentRoutePlan().getViaList();
                        List<ProtocolPoi> listPois = new ArrayList<>();
                        if (viaList != null) {
                            for (RouteResultNode node: viaList) {
                                ProtocolPoi poi = new ProtocolPoi();
                                poi.setLat(node.getRoutePos().getLat());
                                poi.setLon(node.getRoutePos().getLng());
                                poi.setPoiName(node.getName());
                                poi.setPoiId(node.getUid());
                                listPois.add(poi);
                            }
                        }
                        listener.onSuccess(listPois);
                    } else {
                        TLog.e(TAG, "getViaPointList no data");
                        listener.onFail(205, "在导航中，但没有途经点数据");
                    }
                }
            });
        } else {
            // Outside navigation and route planning no scene is queried and 207 is returned.
            listener.onFail(207, "Not in navi or route plan mode, cannot get data");
        }
    }

    /**
     * 在路线规划页或导航中添加、删除途经点
     * @param poiJson 途经点数据
     * @param result 结果回调
     */
    @Override
    public void queryRouteDescription(String poiJson, @NonNull FailableResultListener<String> result) {
        // A missing routeApi is checked first because both helpers call it.
        if (routeApi == null) {
            result.onFail(202, "mRouteModel is null");
            return;
        }
        // Route planning is preferred over navigation; any other scene gets 206.
        if (NaviSceneManager.getInstance().isRouteScene()) {
            addRoutePointInRouteList(poiJson, result);
        } else if (NaviSceneManager.getInstance().isNavigating()) {
            addRoutePointInNavi(poiJson, result);
        } else {
            result.onFail(206, "This scenario is not supported");
        }
    }

    public final void addRoutePointInRouteList(String json, FailableResultListener<String> listener) {
            // mainView is used without a null check. The request is accepted only from the route
            // list or search suggestion page.
            BaseNewFragment currentFragment = mainView.getCurrentFragment();
            if (!(currentFragment instanceof RouteListFragment)
                    && !(currentFragment instanceof SearchSuggestionFragment)) {
                listener.onFail(206, "You need to add it on the route selection page");
                return;
            }

        // The POI is resolved from the json first, and the route list is updated only after that
        // succeeds.
        routeApi.queryPoiById(json, new FailableResultListener<CommonPoiInfo>() {

            @Override
            public void onSuccess(CommonPoiInfo info) {
                // The caller is told of success before the route list page receives the change.
                listener.onSuccess(null);
                String from = "";
                BaseNewFragment currentFragment = mainView.getCurrentFragment();
                // From the suggestion page the stack is popped back to the route list tag. The
                // fragment is then read again to confirm the route list is now on top.
                if (!(currentFragment instanceof RouteListFragment)) {
                    mainView.popBackViewToTag("RouteListFragment");
                }
                BaseNewFragment currentFragment2 = mainView.getCurrentFragment();
                if (currentFragment2 instanceof RouteListFragment) {
                    RouteListFragment routeListFragment = (RouteListFragment) currentFragment2;
                    Bundle bundle = new Bundle();
                    // Action 0 sets from to fromAddRoutePoint and action 1 to
                    // fromRemoveRoutePoint. Any other value leaves from unset but still delivers
                    // poiInfo.
                    ModifyNaviViaModel model = GsonUtils.fromJson(json, ModifyNaviViaModel.class);
                    if (model.getAction() == 0) {
                        from = "fromAddRoutePoint";
                        bundle.putString("from", from);
                    } else if (1 == model.getAction()) {
                        from = "fromRemoveRoutePoint";
                        bundle.putString("from", from);
                    }
                    bundle.putParcelable("poiInfo", info);
                    routeListFragment.onNewBundleReceived(bundle);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                listener.onFail(errorCode, errorMsg);
            }
        });
    }

    public final void addRoutePointInNavi(String json, FailableResultListener<String> listener) {
        // Navigation is checked again here because this public method can be called directly and
        // not only through queryRouteDescription.
        if(!NaviSceneManager.getInstance().isNavigating()){
            listener.onFail(207, "not in navi mode");
            return;
        }

        // Here the POI is resolved with queryPoiByName, unlike queryPoiById on the route list
        // path.
        routeApi.queryPoiByName(json, new FailableResultListener<CommonPoiInfo>() {
            @Override
            public void onSuccess(CommonPoiInfo info) {
                // Success is reported before the guide fragment gets the bundle, and before
                // mainView is checked.
                listener.onSuccess(null);
                    ModifyNaviViaModel model = GsonUtils.fromJson(json, ModifyNaviViaModel.class);
                    Bundle bundle = new Bundle();
                    String from;
                    bundle.putParcelable("poiInfo", info);
                    // Action 0 and 1 select the add or remove origin for navigation; other values
                    // send poiInfo without a from key.
                    if (model.getAction() == 0) {
                        from = "fromAddRoutePointInNavi";
                        bundle.putString("from", from);
                    } else if (model.getAction() == 1) {
                        from = "fromRemoveRoutePointFromNavi";
                        bundle.putString("from", from);
                    }
                    if (mainView != null) {
                        // The guide fragment is found by tag, not by being on top. The bundle is
                        // delivered only while navigation or commute holds at callback time.
                        NaviGuideFragment naviGuideFragment = (NaviGuideFragment)mainView
                                .getFragmentByTag("NaviGuideFragment");
                        if (naviGuideFragment != null
                                && NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                            naviGuideFragment.onNewBundleReceived(bundle);
                        }
                    }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                listener.onFail(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void cancelRoute(int goToPage, String json, ResultListener<Void> listener){
        TLog.e(TAG, "tryNaviToHomeOrCompany");
        TLog.e(TAG, "tryNaviToHomeOrCompany mMainView == null?" + (mainView == null));
        TLog.e(TAG, "tryNaviToHomeOrCompany goToPage=" + goToPage + ",json=" + json);
        // A null parse result fails with -1 before the favorites are read.
        CommonConstans.ParamPageGoToHomeOrCompany params = GsonUtils.fromJson(json, CommonConstans.ParamPageGoToHomeOrCompany.class);
        if (params == null) {
            if (listener != null) {
                listener.onFail(-1, "param is null");
            }
            return;
        }
        // true selects the home favorite and false the company favorite.
        boolean isHome = params.isGoHomeOrCompany;
        // 先判断家或公司的地址
        FavoritePoi favoritePoi = isHome ? favoritePoiManager.getHome() : favoritePoiManager.getCompany();
        TLog.d(TAG, "naviToCompanyOrHome favoritePoi=", favoritePoi);
        if (favoritePoi == null) {
            if (listener != null) {
                // 如果正在导航中，则根据家和公司区分导航中的错误提示
                String errorMsg = isHome ? "请您设置家的位置" : "请您设置公司的位置";
                // The code depends only on home versus company, 209 or 210. The wording changes
                // when navigating, so a missing home outside navigation gives 209 with the
                // set-home prompt.
                int errorCode = isHome ? 209 : 210;
                listener.onFail(errorCode, NaviSceneManager.getInstance().isNavigating() ? isHome ? "抱歉，您尚未设置家地址" : "抱歉，您尚未设置公司地址" : errorMsg);
            }
            return;
        }

        // Success is reported once the favorite exists and before the page is launched.
        if (listener != null) {
            listener.onSuccess(null);
        }

        int directNaviType = params.directNaviType;
        Bundle bundle = new Bundle();
        // pageType 6 carries the strategy flags, the via list as JSON, the home flag and a
        // reportFrom tag chosen by home or company.
        bundle.putInt("pageType", 6);
        bundle.putInt("directNaviType", directNaviType);
        bundle.putBoolean("avoidJam", params.isAvoidJam);
        bundle.putBoolean("noHighway", params.isNoHighway);
        bundle.putBoolean("highwayFirst", params.isHighwayFirst);
        bundle.putBoolean("noToll", params.isNoToll);
        bundle.putBoolean("roadPriority", params.isRoadPriority);
        bundle.putBoolean("shortTime", params.isShortTime);
        bundle.putString("viaPoiList", GsonUtils.toJson(params.viaPoiList));
        bundle.putBoolean("isGoHome", params.isGoHomeOrCompany);
        bundle.putString("reportFrom", params.isGoHomeOrCompany ? "aidl_home" : "aidl_work");
        bundle.putBoolean("needCountDownAutoNavi", params.needCountDownAutoStartNavi);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    /**
     * 选择一条路线
     *
     * @param routeId 路线ID
     * @param listener 回调监听器
     */
    @Override
    public void subscribeRouteEvent(String routeId, SdkResultListener listener) {
        // Without a navigation scene the listener gets -1 with an empty message.
        NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
        if (naviScene == null) {
            TLog.e(TAG, "naviScene is null");
            if (listener != null) {
                listener.onError(new SdkError(-1, ""));
            }
            return;
        }
        TLog.d(TAG, "selectRoute routeId = " + routeId);
        // Success is reported right after selectRoute returns; no result from that call is
        // checked.
        naviScene.selectRoute(routeId);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void addGuidanceListener(SdkResultListener listener){
        TLog.d(TAG, "cancelRouteListPageCountDown");
        // A missing mainView reports the shared main-view error.
        if (mainView == null) {
            TLog.d(TAG, "cancelRouteListPageCountDown, mMainView is null");
            if (listener != null) {
                listener.onError(getMainViewNullError());
            }
            return;
        }

        final MainContainerView activity = mainView;
        // Only the route list page is handled; there hideLoading3 is called and success follows.
        // Any other page gives 221.
        if (activity.getCurrentFragment() instanceof RouteListFragment) {
            TLog.d(TAG, "getRouteListCountDownState, RouteListFragment getRouteListCountDownState");
                RouteListFragment routeListFragment = (RouteListFragment) activity.getCurrentFragment();
                routeListFragment.hideLoading3();
                if (listener != null) {
                    listener.onSuccess();
                }
        } else {
            TLog.d(TAG, "getRouteListCountDownState, CurrentFragment is not RouteListFragment page");
            if (listener != null) {
                listener.onError(new SdkError(221, "can not found page"));
            }
        }
    }
    /**
     *路线列表点击
     *
     * @param action  点击的按钮id
     * @param listener 设置回调监听器
     */
    @Override
    public void setGuidanceMode(int action, SdkResultListener listener){
        TLog.d(TAG, "routeListPageButtonClick");
        if (mainView == null) {
            TLog.d(TAG, "routeListPageButtonClick, mMainView is null");
            if (listener != null) {
                listener.onError(getMainViewNullError());
            }
            return;
        }

        final MainContainerView activity = mainView;
        if (activity.getCurrentFragment() instanceof RouteListFragment) {
            TLog.d(TAG, "routeListPageButtonClick, RouteListFragment routeListPageButtonClick");
            RouteListFragment routeListFragment = (RouteListFragment) activity.getCurrentFragment();
            // Action codes map to route list handlers: 10000 to onStartCommuteClicked, 10001 to
            // onStartNaviClicked, 10002 to onRouteHook. Any other code gives 206 and nothing is
            // called.
            if (10000 == action) {
                routeListFragment.onStartCommuteClicked();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (10001 == action) {
                routeListFragment.onStartNaviClicked();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (10002 == action) {
                routeListFragment.onRouteHook();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    listener.onError(new SdkError(206, "feature not support"));
                }
            }
        } else {
            // A page other than the route list yields 221 before the action code is looked at.
            TLog.d(TAG, "routeListPageButtonClick, CurrentFragment is not RouteListFragment page");
            if (listener != null) {
                listener.onError(new SdkError(221, "can not found page"));
            }
        }
    }

    /**
     * 关闭路线列表页
     * @param open 为true时要求应用在前台
     * @param listener 监听器
     */
    @Override
    public void setVoiceEnabled(boolean open, SdkResultListener listener){
        TLog.d(TAG, "closeRouteListPage");
        if (mainView == null) {
            TLog.d(TAG, "closeRouteListPage, mMainView is null");
            if (listener != null) {
                listener.onError(getMainViewNullError());
            }
            return;
        }

        // The foreground requirement applies only when open is true; false skips the check and the
        // page may close in the background.
        if (open && !mainView.isInFront()) {
            TLog.e(TAG, "closeRouteListPage, app is not in the foreground");
            if (listener != null) {
                listener.onError(getNotInForegroundError());
            }
            return;
        }

        final MainContainerView activity = mainView;
        // back() is called on the route list page only; any other page on top gives 221.
        if (activity.getCurrentFragment() instanceof RouteListFragment) {
            TLog.d(TAG, "closeRouteListPage, RouteListFragment popBackView");
                RouteListFragment listFragment = (RouteListFragment) activity.getCurrentFragment();
                listFragment.back();
                if(listener != null){
                    listener.onSuccess();
                }
        } else {
            TLog.d(TAG, "closeRouteListPage, CurrentFragment is not RouteListFragment page");
            if (listener != null){
                listener.onError(new SdkError(221, "can not found page"));
            }
        }
    }
    /**
     *路线列表倒计时状态查询
     * @param listener 监听器
     */
    @Override
    public void addCountDownListener(ResultListener<RouteCountDownState> listener){
        TLog.d(TAG, "getRouteListCountDownState");
        if (mainView == null) {
            TLog.d(TAG, "getRouteListCountDownState, mMainView is null");
            if (listener != null){
                // This path uses code 204 with a fixed text instead of the shared main-view error
                // used by the other page methods.
                listener.onFail(204, "Navi app not running");
            }
            return;
        }

        final MainContainerView activity = mainView;
        if (activity.getCurrentFragment() instanceof RouteListFragment) {
            TLog.d(TAG, "getRouteListCountDownState, RouteListFragment getRouteListCountDownState");
                RouteListFragment routeListFragment = (RouteListFragment) activity.getCurrentFragment();
                boolean naviButtonActive = routeListFragment.isNaviButtonActive();
                if (listener != null) {
                    RouteCountDownState routeCountDownState = new RouteCountDownState();
                    // The countdown is reported as running exactly when the navigation button is
                    // not active, so an active button yields running false.
                    routeCountDownState.setRunning(!naviButtonActive);
                    listener.onSuccess(routeCountDownState);
                }
        } else {
            TLog.d(TAG, "getRouteListCountDownState, CurrentFragment is not RouteListFragment page");
            if (listener != null) {
                listener.onFail(221, "can not found page");
            }
        }
    }

    @Override
    public void updateRouteName(int goToPage, String json, ResultListener<Void> listener){
        TLog.e(TAG, "tryNaviToPoi");
        TLog.e(TAG, "tryNaviToPoi mMainView == null?" + (mainView == null));
        TLog.e(TAG, "tryNaviToPoi goToPage=" + goToPage + ",json=" + json);
        // A null parse result gives -1. Once parsing succeeds, success is reported and the page is
        // always launched.
        CommonConstans.ParamPageGoToPoi params = GsonUtils.fromJson(json, CommonConstans.ParamPageGoToPoi.class);
        if (params == null) {
            if (listener != null) {
                listener.onFail(-1, "param is null");
            }
            return;
        }

        if (listener != null) {
            listener.onSuccess(null);
        }

        int directNaviType = params.directNaviType;
        Bundle bundle = new Bundle();
        // pageType 8 carries the strategy flags, the via list and end node as JSON, and the
        // countdown flag.
        bundle.putInt("pageType", 8);
        bundle.putInt("directNaviType", directNaviType);
        bundle.putBoolean("avoidJam", params.isAvoidJam);
        bundle.putBoolean("noHighway", params.isNoHighway);
        bundle.putBoolean("highwayFirst", params.isHighwayFirst);
        bundle.putBoolean("noToll", params.isNoToll);
        bundle.putBoolean("roadPriority", params.isRoadPriority);
        bundle.putBoolean("shortTime", params.isShortTime);
        bundle.putString("viaPoiList", GsonUtils.toJson(params.viaPoiList));
        // startNode is added only when present, so the receiving page sees no key at all rather
        // than a serialized null.
        if (params.startNode != null) {
            bundle.putString("startNode", GsonUtils.toJson(params.startNode));
        }
        bundle.putString("endNode", GsonUtils.toJson(params.endNode));
        bundle.putBoolean("needCountDownAutoNavi", params.needCountDownAutoStartNavi);
        NaviStartPageUtils.startLaunchActivity(bundle);
    }

    @Override
    public void removeGuidanceListener(SdkResultListener listener) {
        // With no map activity the method returns without calling the listener.
        final MainContainerView activity = NaviSdkManager.getInstance().getMapActivity();
        if (activity != null) {
            activity.getMainBtnViewApi().fetchMainButtonState(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFail(int i, String s) {
                    if (listener != null) {
                        // Failures from fetchMainButtonState are wrapped in SdkError with the same
                        // code and text.
                        listener.onError(new SdkError(i, s));
                    }
                }
            });
        }
    }

    /**
     *查询导航引导信息
     * @param listener 设置回调监听器
     */
    @Override
    public void queryGuideInfo(int zipType, GenericResultListener<GuideInfoModel> listener) {
        // Guide info is given only during navigation; commute and cruise get 207.
        if (!NaviSceneManager.getInstance().isNavigating()) {
            if (listener != null) {
                listener.onError(new SdkError(207, "Navigation is not on"));
            }
            return;
        }

        // The guide info comes from the SDK manager's current copy. When it is absent the result
        // is 205.
        GuideInfoModel guideInfo = NaviSdkManager.getInstance().getGuideInfo();
        if (guideInfo == null) {
            if (listener != null) {
                listener.onError(new SdkError(205, "can not found data"));
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(guideInfo);
        }
    }

    @Override
    public void addDirectionListener(ResultListener<NaviDirection> listener) {
        TLog.d(TAG, "getNaviDirection");
        // A missing mainView reports the shared main-view error as code and text.
        if (mainView == null) {
            TLog.d(TAG, "getNaviDirection, mMainView is null");
            if (listener != null) {
                SdkError err = getMainViewNullError();
                listener.onFail(err.getErrCode(), err.getErrInfo());
            }
            return;
        }

        // Cruise is accepted here as well as navigation and commute; any other scene gets 207.
        if(!NaviSceneManager.getInstance().isNavigating()
                && !NaviSceneManager.getInstance().isCommuteScene()
                && !NaviSceneManager.getInstance().isCruiseScene()){
            if (listener != null) {
                listener.onFail(207, "not in navi mode");
            }
            return;
        }

        // The course stays 0 when no match position is available, so a missing match reads as
        // heading 0.
        float course = 0;
        // In navigation or commute the course comes from the first guidance entry's matched
        // position; each link of the chain is null-checked before the cast.
        if (NaviSceneManager.getInstance().isNavigating() || NaviSceneManager.getInstance().isCommuteScene()) {
            if (NaviSceneManager.getInstance().getNaviInfoSnapshot2() != null
                    && NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo() != null
                    && NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo().guidanceInfo != null
                    && NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo().guidanceInfo.size() > 0) {
                RouteGuidanceUpdateInfo routeGuidanceUpdateInfo =
                        (RouteGuidanceUpdateInfo) NaviSceneManager.getInstance().getNaviInfoSnapshot2().getGuidanceUpdateInfo().guidanceInfo.get(0);
                if (routeGuidanceUpdateInfo.matchResult != null
                        && routeGuidanceUpdateInfo.matchResult.getMatchPos() != null) {
                    course = routeGuidanceUpdateInfo.matchResult.getMatchPos().getCourse();
                }
            }
        } else {
            // In cruise the course comes from the last road-matched location instead.
            if (LocationController.getInstance().getLastMatchLocation() != null
                    && LocationController.getInstance().getLastMatchLocation().getRoadMatchResult() != null
                    && LocationController.getInstance().getLastMatchLocation().getRoadMatchResult().getMatchPos() != null) {
                course = LocationController.getInstance().getLastMatchLocation().getRoadMatchResult().getMatchPos()
                        .getCourse();
            }
        }
        // The result needs a map view with a locator, although the course itself is not read from
        // the locator; without one the listener gets 205.
        if (mainView.getIMapView() != null && mainView.getIMapView().getLocator() != null) {
                NaviDirection naviDirection = new NaviDirection();
                naviDirection.setNaviDirection(course);
                if (listener != null) {
                    listener.onSuccess(naviDirection);
                }
        } else {
            if (listener != null) {
                listener.onFail(205, "Locator info is null");
            }
        }
    }

}
