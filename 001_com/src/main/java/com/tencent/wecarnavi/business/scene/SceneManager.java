/*
 * Builds cruise, route, navigation and simulated-navigation scenes through the SceneService
 * obtained from TSDM. It attaches to each scene a dispatcher owned here, so engine callbacks are
 * fanned out to the listener lists this class keeps. Each dispatcher is built from one of those
 * lists. The navigation and simulated-navigation dispatchers share one list, so a registered
 * NaviEventListener hears both kinds of scene. The class also records which scene is current and
 * of what type, and tells SceneTypeChangedListeners when the type changes. It holds the last
 * route-calculation parameters and start time for later reads and preference edits.
 */
package com.tencent.wecarnavi.business.scene;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.data.CruiseSceneConfig;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.CruiseScene;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SceneService;
import com.tencent.tsdm.scene.SimulatedNavigationScene;
import com.tencent.wecarnavi.business.scene.dispatcher.CruiseSceneEventDispatcher;
import com.tencent.wecarnavi.business.scene.dispatcher.NaviSceneEventDispatcher;
import com.tencent.wecarnavi.business.scene.dispatcher.RouteSceneEventDispatcher;
import com.tencent.wecarnavi.business.scene.dispatcher.SimulateNaviSceneEventDispatcher;
import com.tencent.wecarnavi.business.scene.listener.CruiseEventListener;
import com.tencent.wecarnavi.business.scene.listener.NaviEventListener;
import com.tencent.wecarnavi.business.scene.listener.RouteEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SceneManager {

    private static final String TAG = "SceneManager";

    /**
     * DEFAULT is the type at construction and after destroy or resetToDefaultScene. The other
     * values are set only when a caller passes them to setCurrentScene or setCurrentSceneType.
     */
    public static enum SceneType {
        DEFAULT,
        CRUISE,
        ROUTE,
        NAVIGATION,
        SIMULATE_NAVIGATION,
        COMMUTE;
    }

    // 当前Scene信息
    private Object mCurrentScene = null;
    /**
     * Paired with mCurrentScene. Only setCurrentScene and destroy change it, and destroy does so
     * without notifying anyone.
     */
    private SceneType mCurrentSceneType = SceneType.DEFAULT;

    /**
     * CopyOnWriteArrayList lets a listener register or unregister while a notification loop runs.
     * The running loop keeps iterating the snapshot taken when it began.
     */
    private final CopyOnWriteArrayList<SceneTypeChangedListener> mSceneTypeChangedListeners = new CopyOnWriteArrayList<>();

    // 算路参数
    private RouteCalculationParam mRouteCalculationParam;

    /**
     * Zero until updateCalcRouteParams stores a value, and zero again after destroy.
     */
    private long mRouteCalcStartTime;

    /**
     * Each dispatcher below is built with one of these list objects. The cruise dispatcher keeps
     * the list itself, so later register and unregister calls change who it reaches without
     * rebuilding it.
     */
    private final CopyOnWriteArrayList<CruiseEventListener> mCruiseSceneEventListeners = new CopyOnWriteArrayList<CruiseEventListener>();
    private final CopyOnWriteArrayList<NaviEventListener> mNaviSceneEventListeners = new CopyOnWriteArrayList<NaviEventListener>();
    private final CopyOnWriteArrayList<RouteEventListener> mRouteSceneEventListeners = new CopyOnWriteArrayList<RouteEventListener>();
    private final CruiseSceneEventDispatcher mCruiseSceneEventDispatcher = new CruiseSceneEventDispatcher(
            mCruiseSceneEventListeners);
    private final NaviSceneEventDispatcher mNaviSceneEventDispatcher = new NaviSceneEventDispatcher(mNaviSceneEventListeners);
    /**
     * Built on the same list as the navigation dispatcher, so navigation listeners get events from
     * both real and simulated navigation.
     */
    private final SimulateNaviSceneEventDispatcher mSimulateNaviSceneEventDispatcher = new SimulateNaviSceneEventDispatcher(mNaviSceneEventListeners);
    private final RouteSceneEventDispatcher mRouteSceneEventDispatcher = new RouteSceneEventDispatcher(
            mRouteSceneEventListeners);


    public interface SceneTypeChangedListener {
        void onSceneTypeChanged(SceneType oldType, SceneType newType);
    }

    /**
     * 创建巡航场景.
     */
    public CruiseScene createCruiseScene() {
        TLog.d(TAG, "createCruiseScene");
        // Every cruise scene created here reports to the one shared dispatcher, so events from any
        // of them reach all registered cruise listeners.
        return TSDM.getInstance().getService(SceneService.class).createCruiseScene(mCruiseSceneEventDispatcher);
    }

    public CruiseScene createCruiseScene(CruiseSceneConfig config) {
        if (config == null) {
            TLog.d(TAG, "createCruiseScene config is null");
            // A null config creates nothing, and callers get null back.
            return null;
        }
        TLog.d(TAG, "createCruiseScene with config");
        return TSDM.getInstance().getService(SceneService.class).createCruiseScene(config, mCruiseSceneEventDispatcher);
    }

    /**
     * 创建导航场景.
     */
    public NavigationScene createNavigationScene(RouteScene routeScene) {
        // routeScene must be non-null. The resulting scene reports to the shared navigation
        // dispatcher.
        return routeScene.toNavigationScene(mNaviSceneEventDispatcher);
    }

    /**
     * 创建路线场景.
     */
    public RouteScene createRouteScene() {
        TLog.d(TAG, "createRouteScene");
        RouteScene routeScene = TSDM.getInstance().getService(SceneService.class).createRouteScene();
        // Without this step the route scene's events would reach no route listener.
        // resetToDefaultScene detaches the dispatcher again while this scene is current.
        routeScene.addRouteSceneEventListener(mRouteSceneEventDispatcher);
        return routeScene;
    }

    /**
     * 创建模拟导航场景.
     */
    public SimulatedNavigationScene createSimulatedNavigationScene(RouteScene routeScene) {
        // Uses the simulated dispatcher, which feeds the same navigation listener list as real
        // navigation.
        return routeScene.toSimulatedNavigationScene(mSimulateNaviSceneEventDispatcher);
    }

    /**
     * 销毁.
     */
    public void destroy() {
        // The lists are cleared in place rather than replaced, because the dispatchers were built
        // with these same list objects.
        mCruiseSceneEventListeners.clear();
        mNaviSceneEventListeners.clear();
        mRouteSceneEventListeners.clear();
        mSceneTypeChangedListeners.clear();
        mCurrentScene = null;
        // Set directly rather than through setCurrentScene, so no change notification is sent; the
        // type listeners were just cleared anyway.
        mCurrentSceneType = SceneType.DEFAULT;
        mRouteCalculationParam = null;
        mRouteCalcStartTime = 0;
    }

    /**
     * 获取当前的scene.
     */
    public Object getCurrentScene() {
        return mCurrentScene;
    }

    ;

    /**
     * 获取当前的scene类型.
     */
    public SceneType getCurrentSceneType() {
        return mCurrentSceneType;
    }

    public NaviSceneEventDispatcher getNaviSceneEventDispatcher() {
        return mNaviSceneEventDispatcher;
    }

    public long getRouteCalcStartTime() {
        return mRouteCalcStartTime;
    }

    ;

    public RouteCalculationParam getRouteCalculationParam() {
        return mRouteCalculationParam;
    }

    ;

    /**
     * 注册巡航事件监听者.
     */
    public void registerCruiseListener(CruiseEventListener cruiseSceneEventListener) {
        if (cruiseSceneEventListener == null) {
            TLog.e(TAG, "registerCruiseListener: cruiseSceneEventListener is null");
            return;
        }
        // addIfAbsent ignores a listener that is already present, so registering twice still
        // yields one callback per event.
        mCruiseSceneEventListeners.addIfAbsent(cruiseSceneEventListener);
    }

    /**
     * 注册导航事件监听者.
     */
    public void registerNaviListener(NaviEventListener naviSceneEventListener) {
        if (naviSceneEventListener == null) {
            TLog.e(TAG, "registerNaviListener: naviSceneEventListener is null");
            return;
        }
        // Duplicates are ignored, so a listener sits in this list once even though two dispatchers
        // read it.
        mNaviSceneEventListeners.addIfAbsent(naviSceneEventListener);
    }

    /**
     * 注册路线事件监听者.
     */
    public void registerRouteListener(RouteEventListener routeSceneEventListener) {
        if (routeSceneEventListener == null) {
            TLog.e(TAG, "registerRouteListener: routeSceneEventListener is null");
            return;
        }
        mRouteSceneEventListeners.addIfAbsent(routeSceneEventListener);
    }

    public void registerSceneTypeChangedListener(SceneTypeChangedListener listener) {
        // As with the other lists, a listener already present is not added again.
        mSceneTypeChangedListeners.addIfAbsent(listener);
    }

    public void resetToDefaultScene() {
        // Only a RouteScene had the route dispatcher attached in createRouteScene, so only that
        // kind is detached before the scene is dropped.
        if (mCurrentScene instanceof RouteScene) {
            ((RouteScene) mCurrentScene).removeRouteSceneEventListener(new ArrayList<>(Arrays.asList(mRouteSceneEventDispatcher)));
        }
        // Going through setCurrentScene means type listeners hear the switch to DEFAULT when the
        // previous type was something else.
        setCurrentScene(null, SceneType.DEFAULT);
    }

    public void setCurrentScene(Object scene, SceneType sceneType) {
        final Object oldScene = mCurrentScene;
        final SceneType oldSceneType = mCurrentSceneType;
        TLog.d(TAG, "setCurrentScene. scene=" + scene + " scene=" + sceneType + " oldScene=" + oldScene + " oldSceneType=" + oldSceneType);
        // Both fields are written before listeners run, so the getters already return the new
        // values inside onSceneTypeChanged.
        mCurrentScene = scene;
        mCurrentSceneType = sceneType;
        // sceneType must be non-null, since equals is called on it. Listeners fire only when the
        // type differs: replacing one ROUTE scene with another changes mCurrentScene silently,
        // while going from ROUTE to NAVIGATION calls onSceneTypeChanged(ROUTE, NAVIGATION).
        if (!sceneType.equals(oldSceneType)) {
            for (SceneTypeChangedListener listener : mSceneTypeChangedListeners) {
                listener.onSceneTypeChanged(oldSceneType, sceneType);
            }
        }
    }

    public void setCurrentSceneType(SceneType sceneType) {
        TLog.d(TAG, "setCurrentSceneType. sceneType=" + sceneType);
        // Keeps the current scene object and changes only its type, with the same notify-on-change
        // rule.
        setCurrentScene(mCurrentScene, sceneType);
    }

    /**
     * 反注册巡航事件监听者.
     */
    public void unregisterCruiseListener(CruiseEventListener cruiseSceneEventListener) {
        // Removing a listener that was never registered has no effect.
        mCruiseSceneEventListeners.remove(cruiseSceneEventListener);
    }

    /**
     * 反注册导航事件监听者.
     */
    public void unregisterNaviListener(NaviEventListener naviSceneEventListener) {
        mNaviSceneEventListeners.remove(naviSceneEventListener);
    }

    /**
     * 反注册路线事件监听者.
     */
    public void unregisterRouteListener(RouteEventListener routeSceneEventListener) {
        mRouteSceneEventListeners.remove(routeSceneEventListener);
    }

    public void unregisterSceneTypeChangedListener(SceneTypeChangedListener listener) {
        mSceneTypeChangedListeners.remove(listener);
    }

    /**
     * 更新算路参数与开始时间.
     */
    public void updateCalcRouteParams(RouteCalculationParam routeCalculationParam, long routeCalcStartTime) {
        // Both values are replaced together. updateRoutePreference later edits this stored
        // parameter object in place.
        mRouteCalculationParam = routeCalculationParam;
        mRouteCalcStartTime = routeCalcStartTime;
    }

    /**
     * 更新路线偏好.
     */
    public void updateRoutePreference(HashMap<Integer, Boolean> preferencesMap) {
        // With no stored parameters the preferences are dropped, not saved for later. When
        // parameters exist, preferencesMap must be non-null. setPreference is called only for the
        // keys present in the map.
        if (mRouteCalculationParam != null) {
            for (Map.Entry<Integer, Boolean> entry : preferencesMap.entrySet()) {
                mRouteCalculationParam.setPreference(entry.getKey(), entry.getValue());
            }
        }
    }
}
