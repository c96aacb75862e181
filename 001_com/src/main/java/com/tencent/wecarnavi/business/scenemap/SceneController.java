package com.tencent.wecarnavi.business.scenemap;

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

    /**
     * Unregisters before onDestroy so a scene switch during teardown cannot reach a controller
     * that is releasing its state.
     */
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

    /**
     * onCreate runs before registering, so no scene-change callback can arrive before the subclass
     * has set itself up.
     */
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
     * Unlike the other hooks this has a body: it hands the angle to the shared camera view
     * controller, which must already exist.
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
     * Forwards scene-map changes to onSceneTypeChanged. Every controller is told about every
     * switch, not only switches into or out of its own scene.
     */
    private final SceneMap.SceneMapTypeChangeListener mSceneMapTypeChangeListener = new SceneMap.SceneMapTypeChangeListener() {

        @Override
        public void onSceneMapTypeChanged(SceneMap.SceneMapType oldType, SceneMap.SceneMapType newType) {
            onSceneTypeChanged(oldType, newType);
        }

    };

}
