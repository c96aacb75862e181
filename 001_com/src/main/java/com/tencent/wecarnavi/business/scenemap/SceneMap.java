/*
 * Builds, switches and tears down the controllers that drive the map. init creates the layer
 * controllers, then the navigation, cruise, route and default scene controllers, makes the default
 * one current in the shared SceneMapContext and subscribes to SceneManager. Each SceneManager
 * scene change is mapped to one scene controller, stored in the context, and announced to the
 * registered SceneMapTypeChangeListeners with the old and new SceneMapType; every scene controller
 * registers such a listener in its own init. destroy switches the car map configs off, drops the
 * listeners and destroys every controller, and needs init to have run because the controller
 * fields are assigned only there.
 */
package com.tencent.wecarnavi.business.scenemap;

import com.tencent.carmapmanager.CarMapConnectManager;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.scene.SceneManager;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.EagleEyeMapController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.HDCruiseController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.HDGuideController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.IndoorLayerController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.JunctionMapController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.MainMapStyleController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.MapSDHDController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.PositionPointLayerController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.RouteExplainInfoLayerController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.RouteLayerController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.ScaleSkewController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.SkyBoxController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.TrafficLightController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.VehicleMarkerController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.cameraview.CameraViewController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.destination.DestinationSceneController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.energy.NewEnergyController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.explain.ExplainController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.locator.LocatorViewController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.noa.NoaController;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.weather.WeatherController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理各种场景及配置
 *
 *
 */
public class SceneMap {

    /**
     * 场景切换监听者
     *
     */
    public interface SceneMapTypeChangeListener {

        /**
         * Called from notifySceneTypeChanged with the types reported by the previous and the new
         * current scene controller, not with SceneManager types.
         */
        void onSceneMapTypeChanged(SceneMapType oldType, SceneMapType newType);

    }

    /**
     * INVALID is what SceneMapContext.getCurrentSceneType reports while no controller is current.
     */
    public enum SceneMapType {

        INVALID,    // 无效的

        DEFAULT,    // 默认场景

        CRUISE,     // 巡航场景

        ROUTE,      // 路线场景

        NAVIGATION, // 导航场景

    }

    /**
     * Like every controller field here, it stays null until init assigns it.
     */
    private CameraViewController mCameraViewController;                 // 镜头视角控制器

    /**
     * Made current when SceneManager switches to CRUISE.
     */
    private CruiseSceneController mCruiseSceneController;

    private DefaultSceneController mDefaultSceneController;

    private DestinationSceneController mDestinationSceneController;     // 目的地场景控制类

    private EagleEyeMapController mEagleEyeMapController;

    private ExplainController mExplainController;                       // 探路说明图层

    private HDCruiseController mHDCruiseController;

    private HDGuideController mHDGuideController;

    private IndoorLayerController mIndoorLayerController;

    private JunctionMapController mJunctionMapController;               // 路口放大图

    private LocatorViewController mLocatorViewController;               // 定位

    private MainMapStyleController mMainMapStyleController;             // 主地图样式

    private MapSDHDController mMapSDHDController;

    private NaviSceneController mNaviSceneController;                   // 导航布局控制器

    private NewEnergyController mNewEnergyController;

    private NoaController mNoaController;

    private PositionPointLayerController mPositionPointLayerController; // 位置点图层

    private RouteExplainInfoLayerController mRouteExplainInfoLayerController;

    private RouteLayerController mRouteLayerController;

    private RouteSceneController mRouteSceneController;                   // 路线布局控制器

    private ScaleSkewController mScaleSkewController;                   // 地图比例尺和俯仰角

    private SkyBoxController mSkyBoxController;

    private TrafficLightController mTrafficLightController;

    private VehicleMarkerController mVehicleMarkerController;           // 车标控制器

    private WeatherController mWeatherController;

    /**
     * Copy-on-write so a listener may register or unregister while notifySceneTypeChanged is
     * looping; the loop keeps iterating the list as it was when it started. Each scene controller
     * adds its own entry in init.
     */
    private final List<SceneMapTypeChangeListener> mSceneMapTypeChangeListeners = new CopyOnWriteArrayList<SceneMapTypeChangeListener>();

    private SceneMapContext mSceneMapContext;                           // SceneMap的上下文

    /**
     * Maps SceneManager types onto the four scene controllers: NAVIGATION, COMMUTE and
     * SIMULATE_NAVIGATION all go to the navigation controller, while DEFAULT, CRUISE and ROUTE
     * each go to their own. Switching on the old type means a change that stays inside one group
     * matches no branch and leaves the current controller alone.
     */
    private final SceneManager.SceneTypeChangedListener mSceneTypeChangeListener = new SceneManager.SceneTypeChangedListener() {

        @Override
        public void onSceneTypeChanged(SceneManager.SceneType oldType, SceneManager.SceneType newType) {
            switch (oldType) {
                case DEFAULT: {
                    // For example DEFAULT to COMMUTE makes mNaviSceneController current; listeners
                    // then receive whatever SceneMapType that controller reports, not COMMUTE.
                    if (newType == SceneManager.SceneType.NAVIGATION || newType == SceneManager.SceneType.COMMUTE || newType == SceneManager.SceneType.SIMULATE_NAVIGATION) {
                        setCurrentSceneController(mNaviSceneController);
                    } else if (newType == SceneManager.SceneType.CRUISE) {
                        setCurrentSceneController(mCruiseSceneController);
                    } else if (newType == SceneManager.SceneType.ROUTE) {
                        setCurrentSceneController(mRouteSceneController);
                    }
                    break;
                }
                case CRUISE: {
                    if (newType == SceneManager.SceneType.NAVIGATION || newType == SceneManager.SceneType.COMMUTE || newType == SceneManager.SceneType.SIMULATE_NAVIGATION) {
                        setCurrentSceneController(mNaviSceneController);
                    } else if (newType == SceneManager.SceneType.DEFAULT) {
                        setCurrentSceneController(mDefaultSceneController);
                    } else if (newType == SceneManager.SceneType.ROUTE) {
                        setCurrentSceneController(mRouteSceneController);
                    }
                    break;
                }
                case ROUTE: {
                    if (newType == SceneManager.SceneType.NAVIGATION || newType == SceneManager.SceneType.COMMUTE || newType == SceneManager.SceneType.SIMULATE_NAVIGATION) {
                        setCurrentSceneController(mNaviSceneController);
                    } else if (newType == SceneManager.SceneType.DEFAULT) {
                        setCurrentSceneController(mDefaultSceneController);
                    } else if (newType == SceneManager.SceneType.CRUISE) {
                        setCurrentSceneController(mCruiseSceneController);
                    }
                    break;
                }
                // The three navigation types share one branch: a change between them, such as
                // NAVIGATION to SIMULATE_NAVIGATION, meets no condition, so the current controller
                // stays and no listener is told.
                case COMMUTE:
                case SIMULATE_NAVIGATION:
                case NAVIGATION: {
                    if (newType == SceneManager.SceneType.DEFAULT) {
                        setCurrentSceneController(mDefaultSceneController);
                    } else if (newType == SceneManager.SceneType.CRUISE) {
                        setCurrentSceneController(mCruiseSceneController);
                    } else if (newType == SceneManager.SceneType.ROUTE) {
                        setCurrentSceneController(mRouteSceneController);
                    }
                    break;
                }
                // Any other old type leaves the current controller unchanged and sends no
                // notification.
                default: {
                    break;
                }
            }
        }

    };

    /**
     * Only the shared context is built here; no controller exists until init, so init must be
     * called before any getter or destroy.
     */
    public SceneMap(LocationManager locationManager, SceneManager sceneManager, Map map, MapView mapView) {
        mSceneMapContext = new SceneMapContext(locationManager, sceneManager, map, mapView);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Reverses the config flags set in init; skipped, as in init, when the map has no car map
        // connect manager.
        CarMapConnectManager mapUtil = mSceneMapContext.getMap().getMapViewOperator().getCarMapConnectManager();
        if (mapUtil != null) {
            mapUtil.getNavigationConfig().setAll(false);
            mapUtil.getCruiseConfig().setAll(false);
        }

        // Listeners are dropped first, so the scene controllers' own unregister calls below find
        // an empty list and no notification goes out during teardown.
        mSceneMapTypeChangeListeners.clear();

        // Unsubscribing before any controller is destroyed stops a late scene change from making a
        // destroyed controller current.
        mSceneMapContext.getSceneManager().unregisterSceneTypeChangedListener(mSceneTypeChangeListener);

        // Layer controllers are destroyed in a fixed order that differs from the order init built
        // them in.
        mMainMapStyleController.destroy();
        mLocatorViewController.destroy();
        mCameraViewController.destroy();
        mScaleSkewController.destroy();
        mEagleEyeMapController.destroy();
        mIndoorLayerController.destroy();
        mDestinationSceneController.destroy();
        mNewEnergyController.destroy();
        mJunctionMapController.destroy();
        mHDGuideController.destroy();
        mHDCruiseController.destroy();
        mMapSDHDController.destroy();
        mPositionPointLayerController.destroy();
        mRouteExplainInfoLayerController.destroy();
        mRouteLayerController.destroy();
        mSkyBoxController.destroy();
        mTrafficLightController.destroy();
        mVehicleMarkerController.destroy();
        mWeatherController.destroy();
        mExplainController.destroy();
        mNoaController.destroy();

        // Scene controllers go last; each destroy tries to unregister its listener and then runs
        // its onDestroy hook. The context still points at whichever controller was current.
        mNaviSceneController.destroy();
        mCruiseSceneController.destroy();
        mRouteSceneController.destroy();
        mDefaultSceneController.destroy();
    }

    /**
     * 获取镜头视角控制器
     */
    public CameraViewController getCameraViewController() {
        return mCameraViewController;
    }

    public CruiseSceneController getCruiseSceneController() {
        return mCruiseSceneController;
    }

    /**
     * 获取当前的场景控制器
     */
    public SceneController getCurrentSceneController() {
        // Null until init makes the default controller current.
        return mSceneMapContext.getCurrentSceneController();
    }

    public SceneMapType getCurrentSceneType() {
        // Unlike SceneMapContext.getCurrentSceneType, there is no null check, so this needs a
        // current controller, which init supplies.
        return getCurrentSceneController().getSceneMapType();
    }

    public DefaultSceneController getDefaultSceneController() {
        return mDefaultSceneController;
    }

    /**
     * 获取目的地场景控制类
     */
    public DestinationSceneController getDestinationSceneController() {
        return mDestinationSceneController;
    }

    /**
     * 获取探路说明图控制器
     */
    public ExplainController getExplainController() {
        return mExplainController;
    }

    /**
     * 巡航车道线
     */
    public HDCruiseController getHDCruiseController() { return mHDCruiseController; }

    /**
     * 获取室内图控制器
     */

    public IndoorLayerController getIndoorLayerController() {
        return mIndoorLayerController;
    }

    /**
     * 路口放大图
     */
    public JunctionMapController getJunctionMapPresenter() {
        return mJunctionMapController;
    }

    /**
     * 车道级导航图层
     */
    public HDGuideController getLaneLevelGuidePresenter() {
        return mHDGuideController;
    }

    /**
     * 定位图控制器
     */
    public LocatorViewController getLocatorViewController() {
        return mLocatorViewController;
    }

    /**
     * 获取主地图样式
     */
    public MainMapStyleController getMainMapStyleController() {
        return mMainMapStyleController;
    }

    public Map getMap() {
        return mSceneMapContext.getMap();
    }

    /**
     * 普转高控制
     */
    public MapSDHDController getMapSDHDController() {
        return mMapSDHDController;
    }

    public NaviSceneController getNaviSceneController() {
        return mNaviSceneController;
    }

    public NewEnergyController getNewEnergyController() {
        return mNewEnergyController;
    }

    public NoaController getNoaController() {
        return mNoaController;
    }

    /**
     * 诱导线图层
     */
    public RouteLayerController getRouteLayerController() {
        return mRouteLayerController;
    }

    public RouteSceneController getRouteSceneController() {
        return mRouteSceneController;
    }

    public ScaleSkewController getScaleSkewController() {
        return mScaleSkewController;
    }

    public WeatherController getWeatherController() {
        return mWeatherController;
    }

    /**
     * 初始化
     */
    public void init() {
        // Turns on every navigation and cruise config flag, then switches the navigation traffic
        // light off after the bulk call; destroy later turns both configs off the same way.
        CarMapConnectManager mapUtil = mSceneMapContext.getMap().getMapViewOperator().getCarMapConnectManager();
        if (mapUtil != null) {
            mapUtil.getNavigationConfig().setAll(true);
            // 屏蔽红绿灯
            mapUtil.getNavigationConfig().setTrafficLight(false);
            mapUtil.getCruiseConfig().setAll(true);
        }

        // Layer controllers are built first, each given the shared context and this SceneMap.
        mEagleEyeMapController = new EagleEyeMapController(mSceneMapContext, this);
        mIndoorLayerController = new IndoorLayerController(mSceneMapContext, this);
        mNewEnergyController = new NewEnergyController(mSceneMapContext, this);
        mJunctionMapController = new JunctionMapController(mSceneMapContext, this);
        mHDGuideController = new HDGuideController(mSceneMapContext, this);
        mHDCruiseController = new HDCruiseController(mSceneMapContext, this);
        mMapSDHDController = new MapSDHDController(mSceneMapContext, this);
        mPositionPointLayerController = new PositionPointLayerController(mSceneMapContext, this);
        mRouteExplainInfoLayerController = new RouteExplainInfoLayerController(mSceneMapContext, this);
        mRouteLayerController = new RouteLayerController(mSceneMapContext, this);
        mSkyBoxController = new SkyBoxController(mSceneMapContext, this);
        mTrafficLightController = new TrafficLightController(mSceneMapContext, this);
        mVehicleMarkerController = new VehicleMarkerController(mSceneMapContext, this);
        mCameraViewController = new CameraViewController(mSceneMapContext, this);
        mScaleSkewController = new ScaleSkewController(mSceneMapContext, this);
        mLocatorViewController = new LocatorViewController(mSceneMapContext, this);
        mMainMapStyleController = new MainMapStyleController(mSceneMapContext, this);
        mWeatherController = new WeatherController(mSceneMapContext, this);
        mDestinationSceneController = new DestinationSceneController(mSceneMapContext, this);
        mExplainController = new ExplainController(mSceneMapContext, this);
        mNoaController = new NoaController(mSceneMapContext, this);

        // Scene controllers come after all layer controllers, so when their init runs onCreate,
        // the getters above already return built objects, including the camera view controller
        // that setNaviHeadingModeInOtherScene uses.
        mNaviSceneController = new NaviSceneController(mSceneMapContext, this);
        mNaviSceneController.init();
        mCruiseSceneController = new CruiseSceneController(mSceneMapContext, this);
        mCruiseSceneController.init();
        mRouteSceneController = new RouteSceneController(mSceneMapContext, this);
        mRouteSceneController.init();
        mDefaultSceneController = new DefaultSceneController(mSceneMapContext, this);
        mDefaultSceneController.init();

        // The default controller is made current directly, with no notification; subscribing to
        // SceneManager comes last so no scene change can arrive before every controller exists.
        mSceneMapContext.setCurrentSceneController(mDefaultSceneController);
        mSceneMapContext.getSceneManager().registerSceneTypeChangedListener(mSceneTypeChangeListener);
    }

    /**
     * 注册场景切换监听者
     */
    public void registerSceneTypeChangeListener(SceneMapTypeChangeListener listener) {
        // No duplicate check: a listener added twice is notified twice, and one unregister removes
        // only the first copy.
        mSceneMapTypeChangeListeners.add(listener);
    }

    /**
     * 注销场景切换监听者
     */
    public void unregisterSceneTypeChangeListener(SceneMapTypeChangeListener listener) {
        mSceneMapTypeChangeListeners.remove(listener);
    }

    /**
     * Listeners run one after another on the calling thread, in registration order.
     */
    private void notifySceneTypeChanged(SceneMapType oldType, SceneMapType newType) {
        for (SceneMapTypeChangeListener listener : mSceneMapTypeChangeListeners) {
            listener.onSceneMapTypeChanged(oldType, newType);
        }
    }

    /**
     * 设置场景控制器
     */
    private void setCurrentSceneController(SceneController newSceneController) {
        // The old type is read before the swap, which needs a current controller; init sets the
        // default one before subscribing to SceneManager.
        SceneMapType oldSceneMapType = getCurrentSceneType();
        mSceneMapContext.setCurrentSceneController(newSceneController);
        // The new type comes from the new controller itself, so listeners see SceneMapType values.
        notifySceneTypeChanged(oldSceneMapType, newSceneController.getSceneMapType());
    }

}
