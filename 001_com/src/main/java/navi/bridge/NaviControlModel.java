/*
 * Bridges SDK route requests onto the running navigation app: it checks parameters and whether the
 * map activity exists, reads the navigation scene, and then drives the UI or the route planner.
 * Results reach the caller through result listeners. UI-facing queries are posted to the UI thread
 * through the shared uiHandler. RouteSyncCallback and SelectRouteRunnable later use the same
 * handler to return to that thread. Route edits go through routeService, and each
 * RoutePlanCallback result is turned into a listener success or failure, with some planner error
 * codes remapped. setRouteStrategy hands off to RouteSyncCallback, which leads to a route being
 * selected on the route list page.
 */
package navi.bridge;

import android.text.TextUtils;

import app.navi.view.RouteCalculateModel;
import app.navi.view.RoutePlanCallback;
import app.navi.view.RoutePlanner;
import app.favorite.FavoriteModel;
import app.navi.guide.NaviSceneManager;
import app.util.PoiUtils2;

import com.google.gson.JsonSyntaxException;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.route.routelist.RouteListFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.NaviSdkRouteApi;
import com.tencent.wecarnavi.sdk.R;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;
import com.tencent.wecarnavi.sdk.bean.route.ModifyNaviViaModel;
import com.tencent.wecarnavi.sdk.bean.route.ProtocolPoi;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;

import java.util.ArrayList;

public class NaviControlModel implements NaviSdkRouteApi {
    /**
     * Shared with RouteSyncCallback and SelectRouteRunnable, which post their follow-up UI work
     * through this same handler instance.
     */
    public final UIHandler uiHandler = new UIHandler();
    public final RoutePlanner routeService;
    public final FavoriteModel naviManager;

    /**
     * Both collaborators come from process-wide accessors, so every instance of this model works
     * against the same planner and favorites store.
     */
    public NaviControlModel() {
        routeService = RouteCalculateModel.getDefault();
        naviManager = FavoriteModel.getInstance();
    }

    /**
     * Runs on the UI thread and reports through onFail on every branch: -1 for a mode outside 0–1,
     * 204 when no map activity exists, 206 while navigating, and 207 otherwise.
     */
    @Override
    public void queryRouteSummary(final int mode, final FailableResultListener<String> callback) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (!isValidMode(mode)) {
                    callback.onFail(-1, "params error");
                } else if (NaviSdkManager.getInstance().getMapActivity() == null) {
                    callback.onFail(204, "Navi app not running");
                } else {
                    if (NaviSceneManager.getInstance().isNavigating()) {
                        callback.onFail(206, "already in normal navi mode");
                    } else {
                        callback.onFail(207, "not in navi mode");
                    }
                }
            }
        });
    }

    /**
     * Runs the navigation UI action selected by mode 0–6 on the UI thread. A success payload is
     * the JSON of a ProtocolBaseModel tagged "naviOpera"; a failure carries a code and a message.
     */
    @Override
    public void queryRouteCandidates(final int mode, int routeType, final FailableResultListener<String> callback) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                // When checkPreconditions returns true it has already reported the failure, so
                // returning here avoids a second report. It also confirms the map activity was
                // non-null before the getMapActivity() calls below.
                if (checkPreconditions(mode, routeType, callback)) return;

                // These defaults apply only if no case overwrites them; the precondition check
                // limits mode to 0–6, so every accepted value reaches a case.
                int code = -1;
                String msg = "action type not correct";
                boolean isOK = false;
                boolean isNaving = NaviSceneManager.getInstance().isNavigating();
                boolean isNavigatingToCompany= NaviSceneManager.getInstance().isCommuteScene();
                switch (mode) {
                    // backToNaviGuide reports to the callback itself, so this case returns instead
                    // of falling through to the shared reporting block at the end.
                    case 0:
                        // 返回到导航状态
                        backToNaviGuide(callback);
                        return;
                    case 1:
                        if (isNaving) {
                            // 预览路线
                            NaviSdkManager.getInstance().getMapActivity().onMapOverviewBtnClicked();
                            code = 0;
                            msg = GsonUtils.toJson(new ProtocolBaseModel("naviOpera"));
                            isOK = true;
                        } else {
                            code = 207;
                            msg = "not in navi mode";
                        }
                        break;
                    case 2:
                        // A refresh is allowed in either normal navigation or the commute scene;
                        // in any other scene it fails with 206.
                        if (isNaving || isNavigatingToCompany) {
                            NaviSdkManager.getInstance().getMapActivity().getMainBtnViewApi().refreshRoute();
                            code = 0;
                            msg = GsonUtils.toJson(new ProtocolBaseModel("naviOpera"));
                            isOK = true;
                            break;
                        }
                        code = 206;
                        msg = "current scene is not in navi or commute";
                        break;
                    case 3:
                        // Guidance resumes only if popping the back stack to the
                        // "NaviGuideFragment" tag leaves a NaviGuideFragment as the current
                        // fragment.
                        if (isNavigatingToCompany) {
                            NaviSdkManager.getInstance().getMapActivity().popBackViewToTag("NaviGuideFragment");
                            BaseNewFragment frag = NaviSdkManager.getInstance().getMapActivity().getCurrentFragment();
                            if (frag instanceof NaviGuideFragment) {
                                ((NaviGuideFragment) frag).resumeGuide();
                                code = 0;
                                msg = GsonUtils.toJson(new ProtocolBaseModel("naviOpera"));
                                isOK = true;
                            } else {
                                code = 207;
                                msg = "not in commute mode";
                            }
                        } else {
                            code = 227;
                            msg = "not in commute mode";
                        }
                        break;
                    case 4:
                        if (isNavigatingToCompany) {
                            //切换到普通导航
                            NaviSdkManager.getInstance().getMapActivity().onSwitchNaviBtnClick();
                            code = 0;
                            msg = GsonUtils.toJson(new ProtocolBaseModel("naviOpera"));
                            isOK = true;
                        } else {
                            code = 227;
                            msg = "not in commute mode";
                        }
                        break;
                    case 5:
                        // 开始巡航
                        isOK = NaviSdkManager.getInstance().getMapActivity().tryManualEnterCruiseMode();
                        if (isOK) {
                            msg = GsonUtils.toJson(new ProtocolBaseModel("naviOpera"));
                        } else {
                            msg = "can't enter cruise mode";
                        }
                        code = 228;
                        break;
                    case 6:
                        // 退出巡航
                        NaviSdkManager.getInstance().getMapActivity().stopCruise();
                        code = 0;
                        msg = GsonUtils.toJson(new ProtocolBaseModel("naviOpera"));
                        isOK = true;
                        break;
                }
                // With a null callback the action still runs, but nothing is reported.
                if (callback != null) {
                    if (isOK) {
                        callback.onSuccess(msg);
                    } else {
                        callback.onFail(code, msg);
                    }
                }
            }
        });

    }

    @Override
    public void calculateRoute(RouteCalculationParam param, IRouteCalculateCallback callback) {
        // Delegates straight to the planner, passing null as the third argument.
        routeService.calculateRouteByParam(param, callback, null);
    }

    /**
     * Parses a ModifyNaviViaModel JSON and branches on its action. Action 0 removes a via point.
     * Action 1 adds a via point, or recalculates the whole route when there is none. This runs on
     * the caller's thread; nothing is posted.
     */
    @Override
    public void queryPoiByName(String modifyNaviViaModelJsonData, final FailableResultListener<CommonPoiInfo> callback) {
        // The validator parses the JSON but returns only a boolean, so the string is parsed a
        // second time below to get the model.
        if (!isValidViaModelJson(modifyNaviViaModelJsonData)) {
            callback.onFail(-1, "modifyNaviViaModelJsonData params error");
            return;
        }
        final ModifyNaviViaModel model = GsonUtils.fromJson(modifyNaviViaModelJsonData, ModifyNaviViaModel.class);
        // Only actions 0 and 1 pass validation, so no other value reaches this switch.
        switch (model.getAction()) {
            case 0:
                final CommonPoiInfo waypoint = convertPoi(model.getViaProtocolPoi());
                routeService.removeViaPoint(waypoint, false, new RoutePlanCallback() {
                    @Override
                    public void onRouteError(final int errorCode, final String errMsg) {
                        // Planner codes -10004 and -10003 become SDK codes 211 and 212, and any
                        // other code passes through unchanged. For example, (-10004, "msg") is
                        // reported as onFail(211, "msg").
                        if (errorCode == -10004) {
                            callback.onFail(211, errMsg);
                        } else if (errorCode == -10003) {
                            callback.onFail(212, errMsg);
                        } else {
                            callback.onFail(errorCode, errMsg);
                        }
                    }

                    @Override
                    public void onRouteResult(ArrayList<RouteNode> routes) {
                        // Success returns the converted POI and ignores the route nodes.
                        callback.onSuccess(waypoint);
                    }
                });
                break;
            case 1:
                final CommonPoiInfo viaPoi = convertPoi(model.getViaProtocolPoi());
                RoutePlanCallback callback1 = new RoutePlanCallback() {
                    @Override
                    public void onRouteError(final int errorCode, final String errMsg) {
                        callback.onFail(errorCode, errMsg);
                    }

                    @Override
                    public void onRouteResult(ArrayList<RouteNode> routes) {
                        // Success for action 1 returns null rather than the POI.
                        callback.onSuccess(null);
                    }
                };
                // When convertPoi returned null because the model had no via POI, the full route
                // is recalculated with the same callback.
                if (viaPoi != null) {
                    routeService.addViaPoint(viaPoi, callback1);
                } else {
                    routeService.calculateGlobalRoute(callback1);
                }
                break;
        }
    }

    /**
     * Takes the same JSON contract as queryPoiByName. Action 0 recalculates the route with the
     * waypoint and option false; action 1 routes to the given POI. A loading tip is shown while
     * the planner works.
     */
    @Override
    public void queryPoiById(String modifyNaviViaModelJsonData, final FailableResultListener<CommonPoiInfo> callback) {
        if (!isValidViaModelJson(modifyNaviViaModelJsonData)) {
            callback.onFail(-1, "modifyNaviViaModelJsonData params error");
            return;
        }
        ModifyNaviViaModel model = GsonUtils.fromJson(modifyNaviViaModelJsonData, ModifyNaviViaModel.class);
        // Captured once and possibly null, so every use is null-checked; both callback branches
        // hide the loading that is shown after the request is issued.
        final MainNaviViewApi mainView = NaviSdkManager.getInstance().getMapActivity();
        switch (model.getAction()) {
            case 0:
                final CommonPoiInfo waypoint = convertPoi(model.getViaProtocolPoi());
                routeService.calculateRouteWithOption(
                        waypoint, false, new RoutePlanCallback() {
                    @Override
                    public void onRouteError(final int errorCode, final String errMsg) {
                        if (mainView != null) {
                            mainView.hideLoading();
                        }
                        // Uses the same remapping as queryPoiByName: -10004 becomes 211, -10003
                        // becomes 212, and other codes pass through.
                        if (errorCode == -10004) {
                            callback.onFail(211, errMsg);
                        } else if (errorCode == -10003) {
                            callback.onFail(212, errMsg);
                        } else {
                            callback.onFail(errorCode, errMsg);
                        }
                    }

                    @Override
                    public void onRouteResult(ArrayList<RouteNode> route) {
                        if (mainView != null) {
                            mainView.hideLoading();
                        }
                        callback.onSuccess(waypoint);
                    }
                });
                if (mainView != null) {
                    // The tip text is the route-calculation string resource, read through the
                    // activity owned by the map view.
                    mainView.showLoading(mainView.getActivity().getString(R.string.common_tip_route_calc));
                }
                break;
            case 1:
                final CommonPoiInfo poi = convertPoi(model.getViaProtocolPoi());
                // A missing POI ends action 1 with a params error.
                if (poi == null) {
                    callback.onFail(-1, "modifyNaviViaModelJsonData params error");
                    break;
                }
                RoutePlanCallback callback1 = new RoutePlanCallback() {
                    @Override
                    public void onRouteError(final int errorCode, final String errMsg) {
                        if (mainView != null) {
                            mainView.hideLoading();
                        }
                        callback.onFail(errorCode, errMsg);
                    }

                    @Override
                    public void onRouteResult(ArrayList<RouteNode> route) {
                        if (mainView != null) {
                            mainView.hideLoading();
                        }
                        callback.onSuccess(poi);
                    }
                };
                // Success returns the POI that was routed to, and failures forward the planner's
                // code unchanged.
                routeService.calculateRouteToPoi(poi, callback1);
                if (mainView != null) {
                    mainView.showLoading(mainView.getActivity().getString(R.string.common_tip_route_calc));
                }

                break;
        }
    }

    @Override
    public void calculateRouteWithWaypoints(CommonPoiInfo poi, CommonPoiInfo poi2, ArrayList<CommonPoiInfo> list, RouteCalculationCallback callback) {
        // Passes a fixed leading argument of 3, with both POIs and the waypoint list, to the
        // planner; the result goes directly to the caller's callback.
        routeService.calculateRouteWithCallback(3, poi, poi2, list, callback);
    }

    /**
     * Maps a protocol POI to CommonPoiInfo; GeoCoordinate takes longitude first. A null input
     * returns null, which callers treat as a missing POI.
     */
    public final CommonPoiInfo convertPoi(ProtocolPoi poi) {
        if (poi == null) {
            return null;
        }
        CommonPoiInfo info = new CommonPoiInfo();
        info.setPoiId(poi.getPoiId());
        info.setPoiName(poi.getPoiName());
        info.setCoordinate(new GeoCoordinate(poi.getLon(), poi.getLat()));
        // Runs after the name and coordinate are set, so PoiUtils2.getPoiKey sees the populated
        // info when it builds a substitute id for an empty one.
        if (TextUtils.isEmpty(poi.getPoiId())) {
            info.setPoiId(PoiUtils2.getPoiKey(info));
        }
        return info;
    }

    /**
     * Returns true when the request has been rejected and already reported, and false to let the
     * caller proceed. It checks the action type range 0–6 first, then whether the map activity
     * exists.
     */
    public final boolean checkPreconditions(int mode, int routeType, final FailableResultListener<String> callback) {
        if (!isValidActionType(mode)) {
            if (callback != null) {
                callback.onFail(-1, "params error, actionType=" + mode);
            }
            return true;
        }
        if (NaviSdkManager.getInstance().getMapActivity() == null) {
            if (callback != null) {
                callback.onFail(204, "Navi app not running");
            }
            return true;
        }
        return false;
    }

    /**
     * Works only in normal navigation or the commute scene. Both failure paths use code 207, with
     * different messages. The callback is invoked without a null check, so it must be non-null.
     */
    public final void backToNaviGuide(final FailableResultListener<String> callback) {
        boolean isNaving = NaviSceneManager.getInstance().isNavigating();
        boolean isNavigatingToCompany = NaviSceneManager.getInstance().isCommuteScene();
        if (isNaving || isNavigatingToCompany) {
            NaviSdkManager.getInstance().getMapActivity().popBackViewToTag("NaviGuideFragment");
            BaseNewFragment frag = NaviSdkManager.getInstance().getMapActivity().getCurrentFragment();
            if (frag != null && frag instanceof NaviGuideFragment) {
                ((NaviGuideFragment) frag).resumeGuide();
                callback.onSuccess(GsonUtils.toJson(new ProtocolBaseModel("naviOpera")));
            } else {
                callback.onFail(207, "not in navi mode");
            }
        } else {
            callback.onFail(207, "not in navi or commute mode");
        }
    }

    /**
     * Accepts only non-empty JSON that parses to a non-null model with action 0 or 1; an action of
     * 2 returns false. A JsonSyntaxException is treated as invalid input instead of being
     * propagated.
     */
    public final boolean isValidViaModelJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            ModifyNaviViaModel model = GsonUtils.fromJson(json, ModifyNaviViaModel.class);
            if (model == null) {
                return false;
            }
            int type = model.getAction();
            return type <= 1 && type >= 0;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * Inclusive range 0–6, matching the cases handled in queryRouteCandidates.
     */
    public final boolean isValidActionType(int type) {
        return type <= 6 && type >= 0;
    }

    /**
     * Answers from the favorites store only: true when the home entry (isHome) or the company
     * entry is set. No route state is consulted.
     */
    @Override
    public boolean isRouteCalculating(boolean isHome) {
        if (isHome) {
            return naviManager.getHome() != null;
        }
        return naviManager.getCompany() != null;
    }

    /**
     * Works only while the route list page is current. The strategy and the auto flag go to
     * RouteSyncCallback, which selects the route once the scene's resources arrive asynchronously.
     * Failure codes are 204 (no app), 200 (no route scene) and 208 (another page).
     */
    @Override
    public void setRouteStrategy(int strategy, boolean auto, FailableResultListener<String> callback) {
        if (NaviSdkManager.getInstance().getMapActivity() == null) {
            callback.onFail(204, "Navi app not running");
            return;
        }
        BaseNewFragment fragment = NaviSdkManager.getInstance().getMapActivity().getCurrentFragment();
        if (fragment instanceof RouteListFragment) {
            RouteListFragment routeListFragment = (RouteListFragment) fragment;
            RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
            if (routeScene == null) {
                callback.onFail(200, "Cannot get current route info");
            } else {
                routeScene.asyncGetResource(new RouteSyncCallback(this, callback, routeListFragment, strategy, auto));
            }
        } else {
            callback.onFail(208, "not plan route");
        }
    }

    /**
     * Inclusive range 0–1, used by queryRouteSummary.
     */
    public final boolean isValidMode(int mode) {
        return mode <= 1 && mode >= 0;
    }
}
