/*
 * Implements the navigation API by delegating: scene state goes to NaviSceneManager, routing to
 * RouteCalculateModel, position to LocationController, and UI work to a MainNaviViewApi held
 * weakly in a lazily created singleton. Methods that go through getMainView do no UI work until
 * setMainView has run, and getMainView returns null before that or once the view is collected.
 * Route planning from navigation mode follows a fixed path: startRoutePlanForNaviMode shows a
 * locked loading view, runAfterNaviStop stops navigation or cruise and waits for its stop
 * callback, and startRouteCalculate then calculates with a wrapper that unlocks the view before
 * forwarding the result.
 */
package app.navi.guide;

import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import app.mapview.MapController;
import app.mapview.MapState;

import app.navi.energy.ViaPointManager;

import app.navi.view.RouteCalculateModel;
import app.navi.view.RoutePlanCallback;

import app.util.AppUtils2;
import app.util.PoiUtils2;

import app.location2.LocationController;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.ICommonView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util5.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class NaviApiManagerImpl implements INaviApiManager {

    private static final String TAG = "NaviApiManager";

    public static NaviApiManagerImpl instance;

    /**
     * Weak, so this static singleton does not keep the view alive after the view is torn down.
     */
    public WeakReference<MainNaviViewApi> mainViewRef;

    /**
     * The first call creates the instance; the synchronized re-check keeps two threads that both
     * saw null from each creating one.
     */
    public static NaviApiManagerImpl getInstance() {
        if (instance == null) {
            synchronized (NaviApiManagerImpl.class) {
                if (instance == null) {
                    instance = new NaviApiManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces the previous reference; passing null yields a reference whose get()
     * returns null, which getMainView treats as no view.
     */
    public void setMainView(MainNaviViewApi view) {
        this.mainViewRef = new WeakReference<>(view);
    }

    @Override
    public boolean isResetDestIntent(Bundle bundle) {
        return NewViaPointActionBean.isResetDestIntent(bundle);
    }

    @Override
    public void addPoiInfoToViaBundle(Bundle bundle, CommonPoiInfo poiInfo) {
        NewViaPointActionBean.addPoiInfoToBundle(bundle, poiInfo);
    }

    @Override
    public void addViaPoint(CommonPoiInfo poiInfo) {
        // A null POI returns at once, without starting a calculation or calling back.
        if (poiInfo == null) return;

        // The UI jump happens only on a route result, and errors are silently dropped.
        RouteCalculateModel.getDefault().addViaPoint(poiInfo, new RoutePlanCallback() {
            @Override
            public void onRouteResult(ArrayList<RouteNode> routes) {
                // On a result the POI is cached in ViaPointManager before the bundle is built and
                // the UI jump is attempted.
                ViaPointManager.getInstance().cachePoiInfos(Collections.singletonList(poiInfo));

                Bundle b = new Bundle();
                b.putString("searchByRouteCategory", "");
                b.putParcelable("poiInfo", poiInfo);
                b.putString("from", "fromAddRoutePointInNavi");
                // Returns to the guide fragment with the bundle; nothing happens if the main view
                // was never set or has been collected.
                MainNaviViewApi mainView = getMainView();
                if (mainView != null) {
                    mainView.popBackViewToTag("NaviGuideFragment", b);
                }
            }

            @Override
            public void onRouteError(int errorCode, String message) {
            }
        });
    }

    // ========== View 委托方法 ==========

    @Override
    public void removeFavoriteRoute(String routeId) {
        // When the service is unavailable no removal happens and no error is reported; the
        // fire-and-forget call returns no result either.
        IUserAssetsService service = TSDM.getInstance().getService(IUserAssetsService.class);
        if (service != null) {
            service.removeFavoriteRouteFireAndForget(routeId);
        }
    }

    /**
     * 是否处于导航模式
     */
    @Override
    public boolean isInNaviSceneMode() {
        return NaviSceneManager.getInstance().isNavigatingOrCommute();
    }

    /**
     * 是否处于巡航模式
     */
    @Override
    public boolean isInCruiseMode() {
        return NaviSceneManager.getInstance().isCruiseScene();
    }

    @Override
    public boolean isInRoutePlan() {
        return NaviSceneManager.getInstance().isRouteScene();
    }


    // ========== 卫星/图层委托方法 ==========

    @Override
    public boolean isShowSatellite() {
        MainNaviViewApi view = getMainView();
        // Returns false when no view is set or the view has been collected.
        return view != null && view.isShowSatellite();
    }

    // ========== 地图操作委托方法 ==========

    @Override
    public void addRoute(RoutePlanVisitor routeInfo) {
        // Returns without touching the map when setMainView was never called.
        if (mainViewRef == null) return;

        MapController mapView = mainViewRef.get().getIMapView();

        // Satellite is requested only when both the debug switch and the layer-mode setting are
        // on; the layer level is set to 0 before the route is added.
        final boolean showSatellite = AppUtils2.isSatelliteDebugActive() && SettingManager.LayerSettings.isModeLayer();
        mapView.setLayerLevel(0, showSatellite);
        mapView.addRoute(routeInfo);
    }

    @Override
    public void showDestinationMarker() {
        MapController mapView = mainViewRef.get().getIMapView();

        // Only enables the scale bar and labels on the map controller; no marker is created here.
        mapView.setScaleBarEnabled(true);
        mapView.setLabelsEnabled(true);
    }

    @Override
    public void setOverlook(RectF rect, ArrayList<GeoRect> rectList, ArrayList<String> overlayType, float padding) {
        SceneMap currentScene = mainViewRef.get().getMainSceneMap();
        
        currentScene.getCameraViewController().setOverLook(rect, rectList, overlayType, false, padding);
    }

    @Override
    public GeoCoordinate getCurrentLocation() {
        return LocationController.getInstance().getCurrentLocation2();
    }

    // ========== 获取当前 match location 实现 ==========
    @Override
    public MatchLocation getLastMatchLocation(){
        return LocationController.getInstance().getLastMatchLocation();
    }

    @Override
    @Nullable
    public NavigationScene getNaviScene() {
        return NaviSceneManager.getInstance().getNavigationScene();
    }

    @Override
    @Nullable
    public RouteScene getRouteScene() {
        return NaviSceneManager.getInstance().getRouteScene();
    }

    // ========== 算路模块委托方法 ==========

    @Override
    public void cancelRouteCalculate() {
        RouteCalculateModel.getDefault().reset();
    }

    @Override
    public void startRoutePlan(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean, IRouteCalculateCallback callback) {
        // A null start is replaced by the current-location POI, so callers may pass null to route
        // from the vehicle's position.
        if (start == null) {
            start = PoiUtils2.getCurrentLocationPoi();
        }

        RouteCalculateModel.getDefault().calculateRouteBetween(start, end, viaPoints, callback, extraBean);
    }

    @Override
    public void startRoutePlanAndOpenRouteList(CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaNodes, Bundle bundle) {
        // fromAI is true only when the bundle's "from" value is exactly "fromAIRoute"; calling
        // equals on the literal turns a missing value into false. The loading view is shown only
        // in that case, and both callbacks hide it only under the same condition.
        boolean fromAI = bundle != null && "fromAIRoute".equals(bundle.getString("from"));

        if (fromAI) {
            Resources resources = AppContextHolder.getContext().getResources();
            mainViewRef.get().showLoading(resources.getString(R.string.common_tip_route_calc));
        }

        // Always starts from the current location and passes null extras; the callback is built
        // here, so this overload reports nothing back to its caller.
        RouteCalculateModel.getDefault().calculateRouteBetween(PoiUtils2.getCurrentLocationPoi(), endNode, viaNodes, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                MainNaviViewApi mainView = getMainView();
                if (fromAI && mainView != null) {
                    mainView.hideLoading();
                }

                // The bundle is written to on success even when fromAI is false, so a null bundle
                // is replaced by a new one; the start node is re-read at success time, not at
                // request time.
                Bundle args = bundle != null ? bundle : new Bundle();
                args.putParcelable("startNode", PoiUtils2.getCurrentLocationPoi());
                args.putParcelable("endNode", endNode);

                // 打开路线列表页
                ICommonView view = getMainView();
                if (view != null) {
                    view.openFragment("RouteListFragment", args);
                }
            }

            @Override
            public void onRouteCalculateFailure(int errType, int strategy, String msg) {
                MainNaviViewApi mainView = getMainView();
                // A failure only hides the loading view; the route list is not opened and nothing
                // else is shown.
                if (fromAI && mainView != null) {
                    mainView.hideLoading();
                }
            }
        }, null);
    }

    @Override
    public void startRoutePlanAndOpenRouteList(CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaNodes, IRouteCalculateCallback callback) {
        // Same calculation with no UI work; the caller's callback is passed straight through.
        RouteCalculateModel.getDefault().calculateRouteBetween(PoiUtils2.getCurrentLocationPoi(), endNode, viaNodes, callback, null);
    }

    /***
     * pangu 版本
     */
    @Override
    public void startRoutePlanAndOpenRouteList(RouteCalculationParam routeCalculationParam, IRouteCalculateCallback callback) {
        RouteCalculateModel.getDefault().calculateRouteByParam(routeCalculationParam, callback, null);
    }

    @Override
    public void quickRoutePlan(int distancePolicy, CommonPoiInfo startNode,
                               CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaNodes, RouteCalculationCallback callback) {

        // A null start defaults to the current-location POI, as in startRoutePlan.
        if (startNode == null) {
            startNode = PoiUtils2.getCurrentLocationPoi();
        }

        RouteCalculateModel.getDefault().calculateRouteWithCallback(
                distancePolicy,
                startNode,
                endNode,
                viaNodes,
                callback
        );
    }


    /**
     * 私有
     * 算路结束后先解锁并隐藏加载框，再回调调用方
     */
    private void startRouteCalculate(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> viaPoints, IRouteCalculateCallback callback, CalculateRouteExtraBean extraBean) {
        // Wraps the caller's callback so the view is unlocked and its loading view hidden before
        // the caller hears the outcome; a null callback is allowed.
        IRouteCalculateCallback wrappedCallback = new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateSuccess() {
                MainNaviViewApi  view = getMainView();
                if (view != null)
                    view.unlockAndHideLoading();
                if (callback != null) {
                    callback.onRouteCalculateSuccess();
                }
            }

            @Override
            public void onRouteCalculateFailure(int errType, int strategy, String msg) {
                MainNaviViewApi view = getMainView();
                if (view != null)
                    view.unlockAndHideLoading();
                if (callback != null) {
                    callback.onRouteCalculateFailure(errType, strategy, msg);
                }
            }
        };
        RouteCalculateModel.getDefault().calculateRouteBetween(start, end, viaPoints, wrappedCallback, extraBean);
    }

    @Override
    public void setNaviSceneBtnVisible(boolean isNaviScene) {
        MainNaviViewApi mainNaviViewApi = getMainView();
        // Skips with a warning when no view is available; otherwise the view shows its
        // navigation-scene group buttons.
        if (mainNaviViewApi == null) {
            TLog.w(TAG, "setNaviSceneBtnVisible: mainView is null, skip");
            return;
        }
        mainNaviViewApi.setGroupBtnVisibleInNaviScene();
    }

    @Override
    public void startRoutePlanForNaviMode(CommonPoiInfo startNode, CommonPoiInfo endNode, ArrayList<CommonPoiInfo> viaNodes, CalculateRouteExtraBean extraBean, IRouteCalculateCallback callback) {
        MainNaviViewApi  view = getMainView();
        // With no view the method returns before any calculation, so the callback is never invoked
        // in that case.
        if (view == null) {
            TLog.w(TAG, "startRoutePlanForNaviMode: mainView is null, skip");
            return;
        }
        // 使用传入的 start，如果没有则使用当前位置
        CommonPoiInfo start = startNode;
        if (start == null) {
            start = PoiUtils2.getCurrentLocationPoi();
        }
        // The locking loading view shown here is cleared by the unlockAndHideLoading call in
        // startRouteCalculate's wrapper.
        view.showLoadingWithLock("路线规划中");

        // start is reassigned above and so is not effectively final; this copy lets the lambda
        // capture it.
        CommonPoiInfo routeStart = start;
        runAfterNaviStop(() -> {
            startRouteCalculate(routeStart, endNode, viaNodes, callback, extraBean);
        });
    }

    /**
     * 先停止当前导航或巡航，再执行动作
     *
     * @param action 要执行的动作
     */
    public final void runAfterNaviStop(Runnable action) {
        // 如果当前在导航中，要先停止导航
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {

            // Navigation is checked before cruise, so when both report true only the navigation
            // branch runs; the view is popped back to NaviGuideFragment before navigation is
            // stopped. With neither active, the action runs synchronously on the calling thread.
            ICommonView view = getMainView();
            if (view != null) {
                view.popBackViewToTag("NaviGuideFragment");
            }
            NaviSceneManager.getInstance().getNaviSceneController().stopNavi();
            // The listener is registered after stopNavi is requested and removes itself in
            // onStopped, so each registration runs the action once.
            NaviSceneManager.getInstance().addNaviUiListener(new NaviStopCallback() {
                @Override
                public void onStopping() {

                }

                @Override
                public void onStopped() {
                    // 导航已停止
                    TLog.d(TAG, "Navigation stopped, executing action");
                    NaviSceneManager.getInstance().removeNaviUiListener(this);

                    // The action runs 50 ms after the stop, posted through a UIHandler rather than
                    // run inside the stop callback.
                    new UIHandler().postDelayed(action, 50L);
                }
            });
        } else if (NaviSceneManager.getInstance().isCruiseScene()) {
            // Cruise follows the same pattern: stop, register a one-shot listener, post the action
            // after 50 ms.
            NaviSceneManager.getInstance().getCruiseSceneController().stopCruise();
            NaviSceneManager.getInstance().addCruiseUiListener(new CruiseStopListener() {
                @Override
                public void onStopped() {
                    NaviSceneManager.getInstance().removeCruiseUiListener(this);

                    new UIHandler().postDelayed(action, 50L);
                }
            });
        } else {
            // 没有导航，直接执行
            action.run();
        }
    }

    public static void flyToMap(SceneMap sceneMap,FlyToParam flyToParams){
        // Flies the car-map camera to the current location with the given parameters, then logs
        // them.
        sceneMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().flyTo(LocationController.getInstance().getCurrentLocation2(), flyToParams);

        TLog.i(TAG, "flyTo param=" + flyToParams);

    }

    @Override
    public void aiRoute2NaviFlyTo(Object params){
        try{
            // 车标样式为 1 时旋转角取 0，否则使用最近的航向角
            int carStyle = MapState.getInstance().getCarStyle();
            // Car style 1 gives rotation 0; any other style uses the last course, so style 2 with
            // a course of 90 gives 90.
            float rotateAngle = (carStyle == 1)? 0: LocationController.getInstance().getLastCourse();

            // A params object that is not a FlyToParam throws ClassCastException here, which the
            // catch below logs.
            FlyToParam flyToParams = (FlyToParam)params;
            flyToParams.withToRotateAngle(rotateAngle);

            SceneMap currentScene = mainViewRef.get().getMainSceneMap();
            currentScene.getCameraViewController().setUserHeadingMode(carStyle, 3);

            // new Handler() binds to the calling thread's Looper; the fly-to runs 100 ms later,
            // after the heading mode has been set.
            new Handler().postDelayed(() -> {
                flyToMap(currentScene, flyToParams);
                }, 100);
        }
        catch (Exception exception){
           TLog.e(TAG, "flyTo error", exception);
        }
    }

    @Nullable
    public final MainNaviViewApi getMainView() {
            // Null when setMainView was never called or the view has been collected; callers check
            // the result before use.
            return mainViewRef != null ? mainViewRef.get() : null;
    }
}
