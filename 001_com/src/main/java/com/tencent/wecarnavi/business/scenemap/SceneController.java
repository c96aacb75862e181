/*
 * Base class for the scene controllers that SceneMap switches between; subclasses report their
 * SceneMapType and override the empty hooks they need. init runs onCreate and only then subscribes
 * a private listener to the owning SceneMap, and destroy unsubscribes it before running onDestroy,
 * so onSceneTypeChanged can only arrive between the two hooks. The location, map and scene
 * managers are read through the shared SceneMapContext, and getMainRouteBound gives subclasses the
 * bounding rectangle of the guided or planned route.
 */
package com.tencent.wecarnavi.business.scenemap;

import android.graphics.RectF;

import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.map.Map;
import com.tencent.wecarnavi.business.scene.SceneManager;

/**
 * 布局控制器的基类
 *
 */
public abstract class SceneController {

    private static final String TAG = "SceneController";

    protected SceneMap mSceneMap;

    protected SceneMapContext mSceneMapContext;

    public SceneController(SceneMapContext sceneMapContext, SceneMap sceneMap) {
        mSceneMapContext = sceneMapContext;
        mSceneMap = sceneMap;
    }

    public final void destroy() {
        mSceneMap.unregisterSceneTypeChangeListener(mSceneMapTypeChangeListener);
        onDestroy();
    }

    /**
     * 获取地点管理器
     */
    public final LocationManager getLocationManager() {
        return mSceneMapContext.getLocationManager();
    }

    /**
     * 获取地图管理器
     */
    public final Map getMap() {
        return mSceneMapContext.getMap();
    }

    /**
     * 获取场景管理器
     */
    public final SceneManager getSceneManager() {
        return mSceneMapContext.getSceneManager();
    }

    /**
     * 获取当前场景类型
     */
    public abstract SceneMap.SceneMapType getSceneMapType();

    public final void init() {
        onCreate();
        mSceneMap.registerSceneTypeChangeListener(mSceneMapTypeChangeListener);
    }

    /**
     * 场景创建会调用
     */
    public void onCreate() {

    }

    /**
     * 场景被销毁会调用
     */
    public void onDestroy() {

    }

    /**
     * 场景切换会调用
     */
    public void onSceneTypeChanged(SceneMap.SceneMapType oldType, SceneMap.SceneMapType newType) {

    }

    /**
     * 镜头返回跟随
     */
    public void restoreFollowMode() {

    }

    /**
     * Delegates to the owning SceneMap's camera view controller, which SceneMap.init builds before
     * any scene controller, so it is non-null once that init has run.
     */
    public void setNaviHeadingModeInOtherScene(int headingAngle) {
        mSceneMap.getCameraViewController().setNaviHeadingModeInOtherScene(headingAngle);
    }

    /**
     * 设置摄像头视角
     */
    public void setUserHeadingMode(int headingAngle) {

    }

    /**
     * 切换车头模式
     */
    public void switchCarHeadMode() {

    }

    /**
     * 主路线的整体外接矩形：取导航状态中的主路线，没有导航状态时取路线规划中的第一条路线
     */
    protected RectF getMainRouteBound(ResourceVisitor resourceVisitor) {
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        // With no plan, or a plan holding zero routes, the calculator is returned without any
        // update.
        if (routePlanVisitor == null || routePlanVisitor.getRouteCount() == 0) {
            return boundaryCalculator.getRect();
        }
        GuidanceStatusVisitor statusVisitor = resourceVisitor.getNaviStatus();
        // The navigation status wins when present; for example a plan with ids [a, b] and no
        // status yields route a, while a status naming b as main route yields b.
        String mainRouteId = statusVisitor != null
                ? statusVisitor.getCurrentMainRouteId() : routePlanVisitor.getRouteIdList().get(0);
        RouteVisitor routeVisitor = routePlanVisitor.getRoute(mainRouteId);
        // If no route comes back for that id, the calculator again stays untouched.
        if (routeVisitor != null) {
            boundaryCalculator.update(routeVisitor.getBoundary());
        }
        return boundaryCalculator.getRect();
    }

    /**
     * Kept in one field so destroy unregisters the very instance that init registered.
     */
    private final SceneMap.SceneMapTypeChangeListener mSceneMapTypeChangeListener = new SceneMap.SceneMapTypeChangeListener() {

        @Override
        public void onSceneMapTypeChanged(SceneMap.SceneMapType oldType, SceneMap.SceneMapType newType) {
            onSceneTypeChanged(oldType, newType);
        }

    };

}
