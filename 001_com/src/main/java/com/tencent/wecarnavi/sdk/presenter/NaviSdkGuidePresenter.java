/*
 * Serves external SDK commands for the navigation app: destination changes, road and bridge
 * switches, the continue-last-navigation dialog, search-result paging and selection, highway
 * instructions, district lookup, cache clearing and app exit. Each entry point first checks its
 * input and the app state (main activity running, map activity present, navigation mode) on the
 * calling thread and reports a refusal straight to the caller's listener with a numeric error
 * code. Work that touches views is then posted to the main thread through uiHandler, and the
 * posted step reports the result. queryAddress is a dispatcher that picks a helper by page type
 * and operate string. District info is built in two searches: getDistrictInfo finds the district,
 * queryDistrictInfo adds an address, and the result goes back as JSON.
 */
package com.tencent.wecarnavi.sdk.presenter;

import app.host.NaviSdkOperator;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.favorite.FavoriteListFragment;
import com.tencent.navibiz.favorite.FavoritesContainerFragment;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.sdk.NaviSdkManager;
import com.tencent.wecarnavi.sdk.NaviSdkMapApi;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.guide.CommonOperateParam;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayInstructionModel;
import com.tencent.wecarnavi.sdk.bean.search.CommonPoiInfo;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;
import com.tencent.wecarnavi.sdk.listener.FailableResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;

import app.util.ActivityTracker;
import app.util.AppUtils2;
import app.util.OfflineDataFilter;
import app.util.PoiUtils2;
import app.util.SuccessCallback;

import app.location2.LocationController;
import app.mapview.MapState;
import app.navi.guide.NaviSceneManager;
import app.navi.adapter.NaviInitializer;
import base.BasePresenter;
import navi.biz.NaviEventManager;
import offlinedata.OfflineDataManager;
import ui.dialog.TwoButtonNoTitleDialog;

import java.util.ArrayList;

public class NaviSdkGuidePresenter extends BasePresenter implements NaviSdkMapApi {

    private static final String TAG = "NaviSdkGuidePresenter";
    // 主线程handler
    public UIHandler uiHandler;

    /**
     * Creates the main-thread handler that the dialog clicks and every ...OnUi step are posted
     * through, so callers on any thread can reach the views.
     */
    public NaviSdkGuidePresenter() {
        uiHandler = new UIHandler();
    }

    /**
     * Sets a new destination during active navigation. On success the destination name is
     * recorded, the new job id is stored as the shared update time, and destination-park listeners
     * get a ProtocolPoi built from the same id, name and coordinate.
     */
    @Override
    public void sendNaviCommand(String paramsInfo, GenericResultListener<Void> listener) {

        // The JSON is read as a PoiInfo. Unparsable JSON, a null result or a missing coordinate is
        // reported to the listener as an error.
        CommonPoiInfo poiInfo = null;
        try {
            poiInfo = GsonUtils.fromJson(paramsInfo, com.tencent.wecarnavi.sdk.bean.search.PoiInfo.class);
        } catch (Exception e) {
            TLog.e(TAG, "sendNaviCommand parse error: " + e);
        }
        if (poiInfo == null || poiInfo.coordinate == null) {
            TLog.e(TAG, "sendNaviCommand invalid params=" + paramsInfo);
            if (listener != null) {
                listener.onError(new SdkError(-1, "error parameter for sendNaviCommand"));
            }
            return;
        }
        // The route node carries only the parsed longitude, latitude, name and id; no other field
        // of the request is copied into it.
        RouteNode routeNode = new RouteNode();
        GeoCoordinateZ geoCoordinateZ = new GeoCoordinateZ();
        geoCoordinateZ.setLng(poiInfo.coordinate.getLng());
        geoCoordinateZ.setLat(poiInfo.coordinate.getLat());
        routeNode.setLocation(geoCoordinateZ);
        routeNode.setName(poiInfo.poiName);
        routeNode.setUid(poiInfo.poiId);
        NavigationScene naviScene = NaviSceneManager.getInstance().getNavigationScene();
        // The destination is replaced only when a navigation scene exists and navigation is
        // running; both checks must pass before anything is changed.
        if (naviScene != null && NaviSceneManager.getInstance().isNavigating()) {
            NaviSceneManager.getInstance().setCurrentDestinationName2(poiInfo.poiName);
            // The id returned by setDestination is passed unchanged to the shared manager as its
            // update time.
            long jobId = naviScene.setDestination(routeNode);
            NaviInfoSharedManager.getInstance().setUpdateTime((jobId));
            TLog.d(TAG,
                    "startNaviForPark setCurrentDestinationName=" + poiInfo.poiName + " ， jobId = " + jobId);
            ProtocolPoi poi =
                    new ProtocolPoi(poiInfo.poiId, poiInfo.poiName, poiInfo.coordinate.getLng(),
                            poiInfo.coordinate.getLat());
            // Listeners are notified only after the scene has accepted the destination, so they
            // never see a park POI that was not applied.
            NaviEventManager.getInstance().notifySelectDestinationPark(poi);
            if (listener != null) {
                listener.onSuccess(null);
            }
        }
    }

    /**
     * Performs a bridge, road or reverse-direction switch by pressing the matching button on the
     * main view, as a user would. The int is mapped through ParallelSwitchOperate.findByValue; an
     * unknown value fails with 206 before the view is looked at. The final answer comes from
     * notifySwitchResult, so even a pressed button can be reported as a failure.
     */
    @Override
    public void enableLayer(int operate, SdkResultListener listener) {
        TLog.d(TAG, "parallelSwitch type=" + operate);
        SdkConfig.ParallelSwitchOperate parallelSwitchOperate =
                SdkConfig.ParallelSwitchOperate.findByValue(operate);
        if (parallelSwitchOperate == null) {
            TLog.e(TAG, "parallelSwitch type=" + operate + " is invalid");
            if (listener != null) {
                listener.onError(new SdkError(206, "切换失败"));
            }
            return;
        }

        // Checked before the switch, because every case dereferences mainView.
        if (mainView == null) {
            if (listener != null) {
                listener.onError(getAppNotRunningError());
            }
            return;
        }
        // Stays false unless the target button is visible for the current screen orientation and,
        // where a label is checked, shows the expected text. Example: UnderElevator is requested
        // while the bridge button shows the label checked in the Elevator case; no click happens
        // and the caller gets 206.
        boolean isSupportTarget = false;

        switch (parallelSwitchOperate) {
            case Elevator:
                // mainView has been checked for null above.
                if (mainView.getMainBtnViewApi().getSwitchBridgeVisibility(mainView.isVerticalScreen()) == View.VISIBLE
                        && mainView.getMainBtnViewApi().getSwitchBridgeText().equals("切到桥上")) {
                    isSupportTarget = true;
                }
                if (isSupportTarget) {
                    mainView.getMainBtnViewApi().onSwitchBridgeClick();
                }
                break;

            // Both bridge cases press the same button and differ only in the label they expect. A
            // click therefore happens only when the button currently offers the requested
            // direction.
            case UnderElevator:
                if (mainView.getMainBtnViewApi().getSwitchBridgeVisibility(mainView.isVerticalScreen()) == View.VISIBLE
                        && mainView.getMainBtnViewApi().getSwitchBridgeText().equals("切到桥下")) {
                    isSupportTarget = true;
                }
                if (isSupportTarget) {
                    mainView.getMainBtnViewApi().onSwitchBridgeClick();
                }
                break;

            // The two road cases follow the same rule with the road button: one click method, two
            // expected labels.
            case MainRoad:
                if (mainView.getMainBtnViewApi().getSwitchRoadVisibility(mainView.isVerticalScreen()) == View.VISIBLE
                        && mainView.getMainBtnViewApi().getSwitchRoadText().equals("切到主路")) {
                    isSupportTarget = true;
                }
                if (isSupportTarget) {
                    mainView.getMainBtnViewApi().onSwitchRoadClick();
                }
                break;
            case SecondRoad:
                if (mainView.getMainBtnViewApi().getSwitchRoadVisibility(mainView.isVerticalScreen()) == View.VISIBLE
                        && mainView.getMainBtnViewApi().getSwitchRoadText().equals("切到辅路")) {
                    isSupportTarget = true;
                }
                if (isSupportTarget) {
                    mainView.getMainBtnViewApi().onSwitchRoadClick();
                }
                break;
            // Unlike the other cases, this one checks only visibility and compares no label.
            case ReverseDirection:
                if (mainView.getMainBtnViewApi().getSwitchOppositeVisibility(mainView.isVerticalScreen()) == View.VISIBLE) {
                    isSupportTarget = true;
                }
                if (isSupportTarget) {
                    mainView.getMainBtnViewApi().onSwitchOppositeClick();
                }
                break;
            // Any enum value without its own case leaves isSupportTarget false and ends in an
            // error.
            default:
                break;
        }
        notifySwitchResult(isSupportTarget, listener);
    }

    /**
     * Answers the continue-last-navigation dialog on the caller's behalf. CONFIRM presses the left
     * button; any other valid ContinueNaviOperate value presses the right one. The dialog must
     * already be showing; if it is not, the result is error 213.
     */
    @Override
    public void disableLayer(int operate, SdkResultListener listener) {
        TLog.e(TAG, "continueNaviOpera operate=" + operate);
        SdkConfig.ContinueNaviOperate contOperate =
                SdkConfig.ContinueNaviOperate.findByValue(operate);
        if (contOperate == null) {
            if (listener != null) {
                listener.onError(new SdkError(-1,
                        "error parameter for continueNaviOpera: operate=" + operate));
            }
            return;
        }
        // mainView is read once into a local, so the null check and the later use refer to the
        // same object.
        MainContainerView container = mainView;
        if (container == null) {
            if (listener != null) {
                listener.onError(getAppNotRunningError());
            }
            return;
        }
        TwoButtonNoTitleDialog dialog = container.getContinueLastNaviDialog();
        if (dialog != null && dialog.isShowing()) {
            // The click is posted, but success is reported right away below, so the listener can
            // hear of success before the button has actually been pressed.
            uiHandler.postToUIThread(new Runnable() {
                @Override
                public void run() {
                    if (contOperate == SdkConfig.ContinueNaviOperate.CONFIRM) {
                        dialog.performLeftClick();
                    } else {
                        dialog.performRightClick();
                    }
                }
            });
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onError(new SdkError(213,
                        "Error, continue navigation dialog not showing , cannot operate"));
            }
        }
    }

    /**
     * Routes a JSON command by page type and then by operate string. Page type 3 means POI detail,
     * 7 and 14 mean search results, and 17 means continue navigation. Any other page type selects
     * the app-wide operations. A null param or an empty operate fails with -1 before any routing.
     */
    @Override
    public void queryAddress(String paramsInfo, final ResultListener<String> listener) {
        CommonOperateParam param = GsonUtils.fromJson(paramsInfo, CommonOperateParam.class);
        if (param == null || TextUtils.isEmpty(param.getOperate())) {
            if (listener != null) {
                listener.onFail(-1, "error operate param error");
            }
            return;
        }
        TLog.d(TAG, "commonOperate param=" + param.getOperate());
        // Each page-specific branch first calls checkMainActivityRunning, which reports 203 or 217
        // itself, so these branches add no error of their own for that case.
        if (param.getPageType() == 3) {
            if (checkMainActivityRunning(listener)) {
                BaseNewFragment curFragment =
                        NaviSdkManager.getInstance().getMapActivity().getCurrentFragment();
                if ("goHere".equals(param.getOperate())) {
                    goHereInPoiDetail(curFragment, listener, param.needCountDownAutoStartNavi);
                }
            }
        } else if (param.getPageType() == 7
                || param.getPageType() == 14) {
            if (checkMainActivityRunning(listener)) {
                BaseNewFragment curFragment =
                        NaviSdkManager.getInstance().getMapActivity().getCurrentFragment();
                switch (param.getOperate()) {
                    case "selectIndex":
                        selectPoiInSearchResult(curFragment, param.getItemIndex(),
                                param.needCountDownAutoStartNavi, listener);
                        break;
                    case "nextPage":
                        turnPageInPoiResult(curFragment, true, listener);
                        break;
                    case "prePage":
                        turnPageInPoiResult(curFragment, false, listener);
                        break;
                    case "deleteIndex":
                        deleteSearchItem(curFragment, param.getItemIndex(), listener);
                        break;
                }
            }

        } else if (param.getPageType() == 17) {
            if (checkMainActivityRunning(listener)) {
                MainContainerView container = NaviSdkManager.getInstance().getMapActivity();
                if ("continueNavi".equals(param.getOperate())) {
                    continueNavi(container, listener);
                }
            }
        } else {
            // These app-wide operations run without the activity check, because none of them
            // touches the page views.
            switch (param.getOperate()) {
                case "getDistrictInfo":
                    getDistrictInfo(listener);
                    break;
                case "clearAppCache":
                    // The success callback runs on the worker thread once the files are deleted,
                    // before the package data is cleared.
                    clearAppCache(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(null);
                            }
                        }
                    });
                    break;
                case "killApp":
                    // Success is sent before killApp, so the caller hears back before the app
                    // exits.
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                    killApp();
                    break;
            }
        }
    }

    /**
     * Registers a listener, asks the active scene for its route highway instructions, and answers
     * with the first update that arrives. Each HighwayInstructionInfo is wrapped into a
     * HighwayInstructionModel.Instruction, in list order.
     */
    @Override
    public void queryHighwayInstruction(final GenericResultListener<HighwayInstructionModel> listener) {
        final NaviEventListener highwayListener = new NaviEventListener() {
            @Override
            public void onRouteHighwayInstructionUpdate(ArrayList<HighwayInstructionInfo> list) {
                super.onRouteHighwayInstructionUpdate(list);
                ArrayList<HighwayInstructionModel.Instruction> instructions =
                        new ArrayList<HighwayInstructionModel.Instruction>();
                for (HighwayInstructionInfo info : list) {
                    instructions.add(HighwayInstructionModel.Instruction.newInstance(info));
                }

                HighwayInstructionModel model = new HighwayInstructionModel();
                model.setList(instructions);
                if (listener != null) {
                    listener.onSuccess(model);
                }
                // Removing itself inside the callback makes the listener one-shot; later highway
                // updates do not reach this caller again.
                NaviSceneManager.getInstance().removeNaviListener(this);
            }
        };
        // The listener is registered before the request is made, so an update that arrives while
        // getRouteHighwayInstructions is still running is not lost.
        NaviSceneManager.getInstance().addNaviListener(highwayListener);
        // Asks whichever scene is active, simulated or real, to publish its route highway
        // instructions. If that scene is null, nothing is requested, the registered listener is
        // removed again and the caller gets an error.
        if (NaviSceneManager.getInstance().isSimulateScene()) {
            if (NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                NaviSceneManager.getInstance().getSimulatedNavigationScene()
                        .getRouteHighwayInstructions();
            } else {
                NaviSceneManager.getInstance().removeNaviListener(highwayListener);
                if (listener != null) {
                    listener.onError(new SdkError(207, "not in navi mode"));
                }
            }
        } else {
            if (NaviSceneManager.getInstance().getNavigationScene() != null) {
                NaviSceneManager.getInstance().getNavigationScene().getRouteHighwayInstructions();
            } else {
                NaviSceneManager.getInstance().removeNaviListener(highwayListener);
                if (listener != null) {
                    listener.onError(new SdkError(207, "not in navi mode"));
                }
            }
        }
    }

    /**
     * Reports only whether navigation is on, answering with onSuccess(null). A missing main
     * activity and a null map activity both fail with 204, and navigation being off fails with
     * 207. The listener is called without a null check, so callers must pass one.
     */
    @Override
    public void queryCityName(int position, FailableResultListener<String> listener) {
        TLog.d(TAG, "selectParkPoiFromTheList, position:" + position);
        if (!ActivityTracker.isMainActivityRunning()) {
            TLog.e(TAG, "selectParkPoiFromTheList, MainActivity is not running");
            listener.onFail(204, "Navi app not running");
            return;
        } else if (NaviSdkManager.getInstance().getMapActivity() == null) {
            TLog.e(TAG, "selectParkPoiFromTheList, mainView is null");
            listener.onFail(204, "Navi app not running");
            return;
        }
        // Counts as "on" while navigating or in AR navigation.
        boolean isNavigationOn =
                (NaviSceneManager.getInstance().isNavigating() || NaviSceneManager.getInstance()
                        .isArNaviMode());
        if (!isNavigationOn) {
            TLog.e(TAG, "selectParkPoiFromTheList, Navigation is not on");
            listener.onFail(207, "Navigation is not on");
            return;
        }
        listener.onSuccess(null);
    }

    /**
     * Applies a map heading mode during ordinary navigation. It is refused with 206 when not
     * navigating, and also refused with 206 in lane-level tracking, meaning isNaviActive or
     * isNavigatingAndGuiding is true.
     */
    @Override
    public void setLayerVisible(int tag, SdkResultListener listener) {
        if (!NaviSceneManager.getInstance().isNavigating()) {
            if (listener != null) {
                listener.onError(new SdkError(206, "导航中才能执行该指令"));
            }
            return;
        } else {
            boolean isInTrackingNavi =
                    (NaviSceneManager.getInstance().isNaviActive()
                            || NaviSceneManager.getInstance().isNavigatingAndGuiding());
            if (isInTrackingNavi) {
                if (listener != null) {
                    listener.onError(
                            new SdkError(206, "车道级导航暂不支持切换视角"));
                }
                return;
            }
        }
        // The same tag is applied to both the main view's heading mode and MapState, with the view
        // updated first.
        mainView.setUserHeadingModeInNavi(tag);
        MapState.getInstance().applyThirdOption(tag, true);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Adds an address to the given district info and always ends with callback.onSuccess, so
     * address lookup never fails the caller. The passed districtInfo object is changed in place
     * and handed back.
     */
    @Override
    public void queryDistrictInfo(DistrictInfoModel districtInfo, GeoCoordinate coordinate,
            SuccessCallback<DistrictInfoModel> callback) {
        TLog.d(TAG, "fillAddressOnGetDistrictSuccess  begin");
        INaviAIService aiService = ServiceManager.getInstance().getNaviAIService();
        // While the AI voice view is shown, no nearby search is made and the district info is
        // returned without an address.
        if (aiService != null && aiService.isShowAiVoiceView()) {
            TLog.d(TAG, "fillAddressOnGetDistrictSuccess  aiService.isShowAiVoiceView()");
            callback.onSuccess(districtInfo);
            return;
        }

        // The address is taken from a city POI search at the given coordinate, using the inherited
        // searchApi.
        searchApi.searchCityPoi(coordinate, new ResultListener<SearchPoiResult>() {
            @Override
            public void onSuccess(SearchPoiResult result) {
                TLog.d(TAG, "fillAddressOnGetDistrictSuccess  onSuccess");
                String address = null;
                // Only the first POI counts. With three results, the first one's address is used;
                // with an empty or null list, the address is set to null.
                if (result != null && result.getPoiList() != null && result.getPoiList().size() > 0) {
                    address = result.getPoiList().get(0).getAddress();
                }
                TLog.d(TAG, "fillAddressOnGetDistrictSuccess address onSuccess address=" + address);
                districtInfo.setAddress(address);
                callback.onSuccess(districtInfo);
            }

            @Override
            public void onFail(int msgCode, String errorInfo) {
                TLog.w(TAG,
                        "fillAddressOnGetDistrictSuccess address onFail errCode=" + msgCode + ", errMsg="
                                + errorInfo);
                // On search failure the info is returned without setAddress being called, so any
                // address it already had is kept.
                callback.onSuccess(districtInfo);
            }
        });
    }

    /**
     * Starts "go here" from the POI detail page. The current fragment must be a PoiDetailFragment
     * whose detail source equals the fixed label checked below; otherwise it fails with 206. The
     * action itself runs on the main thread in goHereOnUi.
     */
    public final void goHereInPoiDetail(BaseNewFragment currentFragment,
            final ResultListener listener, boolean needCountDown) {

        TLog.d(TAG, "operaGoHereInPoiDetail");
        if (!(currentFragment instanceof PoiDetailFragment)) {
            TLog.e(TAG, "operaGoHereInPoiDetail, current page no support this operate");
            if (listener != null) {
                listener.onFail(206,
                        "error, current page no support this operate");
            }
            return;
        }
        final PoiDetailFragment poiDetailFragment = (PoiDetailFragment) currentFragment;
        // Compares getDetailSource with a fixed label; any other source, or null, is refused.
        if (!"去这里".equals(poiDetailFragment.getDetailSource())) {
            TLog.e(TAG, "operaGoHereInPoiDetail,PoiDetail button text is not go here");
            if (listener != null) {
                listener.onFail(206,
                        "error, PoiDetail button text is not go here");
            }
            return;
        }

        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                goHereOnUi(poiDetailFragment, needCountDown, listener);
            }
        });
    }

    /**
     * Selects a search-result item by position. The page must implement NaviSdkOperator, or it
     * fails with 206. The item text is read on the main thread, and the result comes from there.
     */
    public final void selectPoiInSearchResult(final BaseNewFragment currentFragment, int position,
            boolean needCountDown, final ResultListener<String> listener) {
        TLog.d(TAG, "selectPoiInSearchResult index=" + position);
        if (!(currentFragment instanceof NaviSdkOperator)) {
            TLog.e(TAG, "selectPoiInSearchResult, current page no support this operate");
            if (listener != null) {
                listener.onFail(206,
                        "error, current page no support this operate");
            }
            return;
        }
        final NaviSdkOperator operator = (NaviSdkOperator) currentFragment;
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                getSearchItemText(currentFragment, operator, position, needCountDown, listener);
            }
        });

    }

    /**
     * Uses the same page check as selection, but the posted step only tests whether the item
     * exists, via selectSearchItem.
     */
    public final void deleteSearchItem(BaseNewFragment currentFragment, int position,
            final ResultListener listener) {
        TLog.d(TAG, "selectPoiInSearchResult index=" + position);
        if (!(currentFragment instanceof NaviSdkOperator)) {
            TLog.e(TAG, "selectPoiInSearchResult, current page no support this operate");
            if (listener != null) {
                listener.onFail(206,
                        "error, current page no support this operate");
            }
            return;
        }
        final NaviSdkOperator operator = (NaviSdkOperator) currentFragment;
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                selectSearchItem(operator, position, listener);
            }
        });
    }

    /**
     * Succeeds when getRouteText(position, false) returns anything non-null, including an empty
     * string, which getSearchItemText would reject. The text itself is not passed to the listener;
     * onSuccess always gets null.
     */
    public static void selectSearchItem(NaviSdkOperator currentFragment, int position,
            ResultListener listener) {
        boolean selectSuccess = (currentFragment.getRouteText(position, false) != null);
        if (listener != null) {
            if (selectSuccess) {
                listener.onSuccess(null);
            } else {
                listener.onFail(229,
                        "error, current page getItem is null");
            }
        }
    }

    /**
     * Favorites pages answer through requestRoute(position, needCountDown, null), and every other
     * page answers through getRouteText(position, needCountDown). In both cases a null or empty
     * string fails with 229, and any other string is returned to the listener as the result.
     */
    public static void getSearchItemText(BaseNewFragment currentFragment,
            NaviSdkOperator currentOperator, int position, boolean needCountDown,
            ResultListener listener) {
        if ((currentFragment instanceof FavoriteListFragment)
                || currentFragment instanceof FavoritesContainerFragment) {
            String data = currentOperator.requestRoute(position, needCountDown, null);
            if (listener != null) {
                if (TextUtils.isEmpty(data)) {
                    listener.onFail(229,
                            "error, current page getItem is null");
                } else {
                    listener.onSuccess(data);
                }
            }
            return;
        }
        String data = currentOperator.getRouteText(position, needCountDown);
        if (listener != null) {
            if (TextUtils.isEmpty(data)) {
                listener.onFail(229,
                        "error, current page getItem is null");
            } else {
                listener.onSuccess(data);
            }
        }
    }

    /**
     * While navigating, it presses the detail page's action button at once. Otherwise it only sets
     * the auto-countdown flag to needCountDown. Either way, success is reported with null.
     */
    public static void goHereOnUi(PoiDetailFragment poiDetailFragment, boolean needCountDown,
            final ResultListener listener) {
        boolean isCurStateNavi = NaviSceneManager.getInstance().isNavigating();
        if (isCurStateNavi) {
            poiDetailFragment.clickActionButton();
        } else {
            poiDetailFragment.setAutoCountdown(needCountDown);
        }
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * Pages a search result forward or back. Next is refused with 230 when operator.isGuiding() is
     * true, and previous is refused with 230 when operator.isRouteReady() is true. Only then is
     * the page turn posted to the main thread.
     */
    public final void turnPageInPoiResult(final BaseNewFragment currentFragment, boolean isNext,
            final ResultListener listener) {
        TLog.d(TAG, "turnPageInPoiResult, isNext=" + isNext);
        if (!(currentFragment instanceof NaviSdkOperator)) {
            TLog.e(TAG, "turnPageInPoiResult, current page no support this operate");
            if (listener != null) {
                listener.onFail(206,
                        "error, current page no support this operate");
            }
            return;
        }
        final NaviSdkOperator operator = (NaviSdkOperator) currentFragment;
        if (isNext && operator.isGuiding()) {
            if (listener != null) {
                listener.onFail(230,
                        "error, current page is last page");
            }
            return;
        }
        if (!isNext && operator.isRouteReady()) {
            if (listener != null) {
                listener.onFail(230,
                        "error, current page is first page");
            }
            return;
        }
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                turnSearchPageOnUi(isNext, operator, listener);
            }
        });
    }

    /**
     * Next calls stopGuidance and previous calls resetNavi. Success is reported before the guide
     * fragment's onMapSurfaceTouch runs, and that call is skipped when no fragment is found under
     * the "NaviGuideFragment" tag.
     */
    private void turnSearchPageOnUi(boolean isNext, NaviSdkOperator operator,
            final ResultListener listener) {
        if (isNext) {
            operator.stopGuidance();
        } else {
            operator.resetNavi();
        }

        if (listener != null) {
            listener.onSuccess(null);
        }
        // The fragment found under this tag is cast to BaseNavibizFragment, so whatever is
        // registered under that tag must be of that type.
        BaseNavibizFragment fragment =
                (BaseNavibizFragment) mainView.getFragmentByTag("NaviGuideFragment");
        if (fragment != null) {
            fragment.onMapSurfaceTouch();
        }
    }

    /**
     * Resumes following the vehicle. It is refused with 207 outside navigation, and the rest is
     * done on the main thread.
     */
    public final void continueNavi(MainContainerView container, final ResultListener listener) {
        TLog.d(TAG, "doContinueNavi");
        if (!NaviSceneManager.getInstance().isNavigating()) {
            if (listener != null) {
                listener.onFail(207,
                        "error, not in navi mode, can not support this operate");
            }
            return;
        }

        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                continueNaviOnUi(container, listener);
            }
        });
    }

    /**
     * A visible return-position button marks operate status, meaning the map has been moved away
     * from the vehicle. Example: if the current page is already NaviGuideFragment and the button
     * is hidden, there is nothing to resume, so it fails with 206. On any other page it pops back
     * to the guide fragment first, then presses return position without checking the button.
     */
    public static void continueNaviOnUi(MainContainerView container,
            final ResultListener listener) {
        BaseNewFragment curFragment = container.getCurrentFragment();
        boolean isOperateStatus =
                container.getMainBtnViewApi().getReturnPositionVisibility() == View.VISIBLE;
        if (!isOperateStatus && (curFragment instanceof NaviGuideFragment)) {
            if (listener != null) {
                listener.onFail(206,
                        "error, not operate status, can not support this operate");
            }
            return;
        }
        if (!(curFragment instanceof NaviGuideFragment)) {
            container.popBackViewToTag("NaviGuideFragment");
        }

        container.getMainBtnViewApi().returnPositionClick();
        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    /**
     * Shared gate for page-specific commands. It returns true only when the main activity is
     * running and the map activity is non-null, and it reports 203 or 217 to the listener when it
     * returns false.
     */
    public final boolean checkMainActivityRunning(ResultListener listener) {
        if (!ActivityTracker.isMainActivityRunning()) {
            TLog.e(TAG, "MainActivity is not running");
            if (listener != null) {
                listener.onFail(203, "error MainActivity is not running");
            }
            return false;
        }
        if (NaviSdkManager.getInstance().getMapActivity() == null) {
            TLog.e(TAG, "mainView is null");
            if (listener != null) {
                listener.onFail(217, "error mainView is null");
            }
            return false;
        }
        return true;
    }

    /**
     * The APP_EXIT status is published before exitApp, so listeners are told before the app goes
     * away.
     */
    public final void killApp() {
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.APP_EXIT);
        AppUtils2.exitApp(AppUtils2.getAppContext());
    }

    /**
     * Returns the district of the current location as JSON. The steps are: current location, then
     * searchDistrict, then queryDistrictInfo to add an address, then GsonUtils.toJson. A null
     * callback returns at once and no search is made. A missing or invalid location fails with
     * 200, and a district search failure passes its own code and message through.
     */
    @SuppressLint("CheckResult")
    public final void getDistrictInfo(final ResultListener<String> callback) {
        if (callback == null) {
            return;
        }
        final GeoCoordinate location = LocationController.getInstance().getCurrentLocation2();
        TLog.d(TAG, "handleGetDistrictInfo lastLocation=" + location);
        if (location == null) {
            callback.onFail(200, "cannot get current location");
            return;
        }
        if (!PoiUtils2.isValidCoordinate(location.getLat(), location.getLng())) {
            callback.onFail(200,
                    "cannot get current location, lastLocation=" + location);
            return;
        }

        searchApi.searchDistrict(location, new SearchCallback<DistrictInfo>() {
            @Override
            public void onSearchSuccess(DistrictInfo data) {
                TLog.d(TAG, "handleGetDistrictInfo onSearchSuccess data=", data);
                if (data != null) {
                    DistrictInfoModel model = new DistrictInfoModel(data);
                    // The current location is reused as the coordinate for the address search, so
                    // district and address come from the same point.
                    queryDistrictInfo(model, location, new SuccessCallback<DistrictInfoModel>() {
                        @Override
                        public void onSuccess(DistrictInfoModel districtInfo) {
                            String json = GsonUtils.toJson(districtInfo);
                            TLog.d(TAG, "handleGetDistrictInfo final json=" + json);
                            callback.onSuccess(json);
                        }
                    });
                } else {
                    // A success callback with no district data is still reported as failure 200.
                    callback.onFail(200,
                            "onSearchSuccess called but cannot get district info, lastLocation=" + location);
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.d(TAG, "handleGetDistrictInfo onSearchFailure msgCode=" + msgCode + ",errMsg=" + errMsg);
                callback.onFail(msgCode, errMsg);
            }
        });
    }

    /**
     * Deletes everything under the app's data root on a high-priority pool thread, then runs the
     * callback, and then clears the package data with pm clear. TLog stays disabled from before
     * the deletion until the task ends, which is why the worker logs through android.util.Log
     * instead. The callback may be null.
     */
    public final void clearAppCache(Runnable callback) {
        TLog.e(TAG, "doClearAppCache begin");

        final Runnable onFinish = callback;

        TLog.setTLogEnabled(false);

        ThreadPool.runHighPriorityTask((new Runnable() {
            @Override
            public void run() {
                Log.e("NaviSdkGuidePresenter", "doClearAppCache begin delete");
                long curTime = System.currentTimeMillis();
                String rootPath = NaviInitializer.getDataRootPath();
                Log.e("NaviSdkGuidePresenter", "doClearAppCache rootPath =" + rootPath);
                // The shell expands the wildcard, so the root directory itself is kept and only
                // its contents are removed; the elapsed time of this step is logged next.
                AppUtils2.execCommandAndGetOutput(
                        new String[]{"/bin/sh", "-c", "rm -r " + rootPath + "/*"});
                Log.e("NaviSdkGuidePresenter", "doClearAppCache execCmdByRuntime cost=" + (System.currentTimeMillis() - curTime) + "ms");
                if (onFinish != null) {
                    onFinish.run();
                }

                // pm clear runs only after the callback, so the caller is told about the cleanup
                // before the package data is wiped.
                AppUtils2.execCommand("pm clear " + AppUtils2.getAppContext().getPackageName());
                TLog.setTLogEnabled(true);
                TLog.e(TAG, "doClearAppCache finish");
            }
        }));
    }

    /**
     * The offline check takes priority over the switch result. When offline maps are supported,
     * the network is down, and the current offline district has not been downloaded, the answer is
     * 206 even if a button was pressed. Example: success is true but there is no network and no
     * district data, so the caller gets 206. Otherwise success leads to onSuccess and failure to
     * 206.
     */
    public final void notifySwitchResult(boolean success, SdkResultListener listener) {
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isSupportOfflineMap()
                && (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable())
                && !OfflineDataFilter.isDistrictDownloaded(LocationController.getInstance()
                .getOfflineDistrict(), OfflineDataManager.getInstance().getDataTable())) {
            if (listener != null) {
                listener.onError(new SdkError(206, "切换失败"));
            }
        } else if (success) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onError(new SdkError(206, "切换失败"));
            }
        }
    }

}
