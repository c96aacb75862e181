/*
 * Adapts a Pangu simulated-navigation scene to the TSDM SimulatedNavigationScene interface. Each
 * method logs its name and arguments at info level and passes them unchanged to the wrapped scene,
 * returning that scene's result where there is one. Only toRouteScene builds a new object. It
 * wraps the Pangu route scene it gets back in a RouteSceneImpl bound to the same SceneServiceImpl,
 * so a caller can go from route planning to simulation and back with one service.
 */
package navigation;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.RawLaneInfo;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.SimulateNaviScene;
import com.tencent.pangu.scene.data.EnlargeMapConfig;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SimulatedNavigationScene;

import java.util.ArrayList;

/**
 * 模拟导航场景的封装，将调用转发给 Pangu 模拟导航场景
 */
public class SimulatedNavigationSceneImpl implements SimulatedNavigationScene {
    private static final String TAG = "SimulatedNavigationSceneImpl";

    /**
     * Prefix for every log message, closed by the method name and "]". For example,
     * setSimulateSpeedKmph(60) logs "[SimulatedNavigationScene-setSimulateSpeedKmph] speedKmph:
     * 60".
     */
    private static final String LOG_CLASS_NAME = "[SimulatedNavigationScene-";

    /**
     * The delegate for every method. The constructor guarantees it is non-null.
     */
    public final SimulateNaviScene simulateNaviScene;
    /**
     * In this class it is used only by toRouteScene, which passes it on to the new RouteSceneImpl.
     */
    public final SceneServiceImpl sceneService;

    public SimulatedNavigationSceneImpl(SimulateNaviScene simulateNaviScene, SceneServiceImpl sceneService) {
        super();
        // A null delegate fails fast with IllegalArgumentException, so none of the forwarding
        // methods needs its own check.
        if (simulateNaviScene == null) {
            throw new IllegalArgumentException("illegal argument, simulateNaviScene is null");
        }
        this.simulateNaviScene = simulateNaviScene;
        this.sceneService = sceneService;
    }

    /**
     * Looks up the "TSDM" module logger on each call rather than caching it.
     */
    public final ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * 异步查询指定路段范围内所有车道线信息
     *
     * @param l the left segment index
     * @param r the right segment index
     */
    @Override
    public void asyncGetLaneInfoInRange(int l, int r) {
        // l and r are forwarded as given; this wrapper checks neither their order nor their
        // bounds.
        getLogger().i(TAG, LOG_CLASS_NAME + "asyncGetLaneInfoInRange] left: " + l + " ,right: " + r);
        simulateNaviScene.asyncGetLaneInfoInRange(l, r);
    }

    /**
     * 获取车道线信息
     *
     * @param segment_index the segment index
     */
    @Override
    public void asyncGetLaneInfoOnSegment(int segment_index) {
        // Returns nothing, unlike getLaneInfoOnSegment, so no lane list comes back through this
        // method.
        getLogger().i(TAG, LOG_CLASS_NAME + "asyncGetLaneInfoOnSegment] segment_index: " + segment_index);
        simulateNaviScene.asyncGetLaneInfoOnSegment(segment_index);
    }

    /**
     * 获取导航场景的资源句柄
     *
     * @param callback 获取资源的回调
     */
    @Override
    public void asyncGetResource(@NonNull AsyncGetResourceCallback callback) {
        getLogger().i(TAG, LOG_CLASS_NAME + "asyncGetResource]");
        simulateNaviScene.asyncGetResource(callback);
    }

    /**
     * 获取指定路段范围内所有摄像头点位
     *
     * @param l the left segment index
     * @param r the right segment index
     */
    @Override
    public void getCameraInRange(int l, int r) {
        getLogger().i(TAG, LOG_CLASS_NAME + "getCameraInRange] left: " + l + " ,right: " + r);
        // Like the async lane queries, the camera queries return nothing through this wrapper.
        simulateNaviScene.getCameraInRange(l, r);
    }

    /**
     * 获取指定路段上的摄像头点位
     *
     * @param segmentIndex the segment index
     */
    @Override
    public void getCameraOnSegment(int segmentIndex) {
        getLogger().i(TAG, LOG_CLASS_NAME + "getCameraOnSegment] segmentIndex: " + segmentIndex);
        simulateNaviScene.getCameraOnSegment(segmentIndex);
    }

    /**
     * 获取指定路段范围内所有车道线信息
     *
     * @param l the left segment index
     * @param r the right segment index
     * @return the lane info list
     */
    @Override
    public ArrayList<RawLaneInfo> getLaneInfoInRange(int l, int r) {
        getLogger().i(TAG, LOG_CLASS_NAME + "getLaneInfoInRange] l: " + l + " , r : " + r);
        // Returns the Pangu scene's list as it is; this wrapper neither copies it nor checks it
        // for null.
        return simulateNaviScene.getLaneInfoInRange(l, r);
    }

    /**
     * 获取指定路段段内车道线信息
     *
     * @param segment_index the segment index
     * @return the lane info list
     */
    @Override
    public ArrayList<RawLaneInfo> getLaneInfoOnSegment(int segment_index) {
        getLogger().i(TAG, LOG_CLASS_NAME + "getLaneInfoOnSegment] segmentIndex: " + segment_index);
        return simulateNaviScene.getLaneInfoOnSegment(segment_index);
    }

    /**
     * 获取路线规划中的分段指引
     */
    @Override
    public void getRouteHighwayInstructions() {
        getLogger().i(TAG, LOG_CLASS_NAME + "getRouteHighwayInstructions]");
        simulateNaviScene.getRouteHighwayInstructions();
    }

    /**
     * 获取指定路段范围内指定类型的打点信息
     */
    @Override
    public void getTipsByTypeInRange(int tipsType, int l, int r) {
        getLogger().i(TAG, LOG_CLASS_NAME + "getTipsByTypeInRange] " +
                "type: " + tipsType + " ," + "left: " + l + " ,right: " + r);
        // tipsType is an int forwarded unchanged, with no validation here.
        simulateNaviScene.getTipsByTypeInRange(tipsType, l, r);
    }

    /**
     * 获取指定路段上指定类型的打点信息
     */
    @Override
    public void getTipsByTypeOnSegment(int tipsType, int segmentIndex) {
        getLogger().i(TAG, LOG_CLASS_NAME + "getTipsByTypeOnSegment] " +
                "type: " + tipsType + " ,segmentIndex: " + segmentIndex);
        simulateNaviScene.getTipsByTypeOnSegment(tipsType, segmentIndex);
    }

    /**
     * 暂停指引
     *
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage pause() {
        getLogger().i(TAG, LOG_CLASS_NAME + "pause]");
        // start, stop, pause and resume each forward directly. This wrapper keeps no state and
        // enforces no order between them.
        return simulateNaviScene.pause();
    }

    /**
     * 恢复指引
     *
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage resume() {
        getLogger().i(TAG, LOG_CLASS_NAME + "resume]");
        return simulateNaviScene.resume();
    }

    @Override
    public boolean setDayNightMode(boolean isNight) {
        getLogger().i(TAG, LOG_CLASS_NAME + "setDayNightMode] isNight = " + isNight);
        // The boolean from the Pangu scene is returned unchanged.
        return simulateNaviScene.setDayNightMode(isNight);
    }

    /**
     * 设置模拟速度
     */
    @Override
    public void setSimulateSpeedKmph(int speedKmph) {
        getLogger().i(TAG, LOG_CLASS_NAME + "setSimulateSpeedKmph] speedKmph: " + speedKmph);
        // The speed is an int in km/h, forwarded without any range check here.
        simulateNaviScene.setSimulateSpeedKmph(speedKmph);
    }

    /**
     * 设置环境
     *
     * @param enable  是否启用
     * @param url     解析url
     */
    @Override
    public void setTestEnvironment(boolean enable, String url) {
        getLogger().i(TAG, LOG_CLASS_NAME + "setTestEnvironment] " +
                "enable: " + enable + " ,url: " + url);
        // url is written to the info log in full before being forwarded.
        simulateNaviScene.setTestEnvironment(enable, url);
    }

    /**
     * 开始导航指引
     *
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage start() {
        getLogger().i(TAG, LOG_CLASS_NAME + "start]");
        return simulateNaviScene.start();
    }

    /**
     * 停止指引
     *
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage stop() {
        getLogger().i(TAG, LOG_CLASS_NAME + "stop]");
        return simulateNaviScene.stop();
    }

    /**
     * 到规划场景
     *
     * @return the route scene wrapper
     */
    @Override
    public RouteScene toRouteScene() {
        getLogger().i(TAG, LOG_CLASS_NAME + "toRouteScene]");
        com.tencent.pangu.scene.RouteScene routeScene = simulateNaviScene.toRouteScene();
        // A null Pangu route scene gives null instead of an exception, because the RouteSceneImpl
        // constructor would throw IllegalArgumentException for it.
        return routeScene == null ? null : new RouteSceneImpl(routeScene, sceneService);
    }

    /**
     * 更新放大图渲染配置
     *
     * @param enlargeMapConfig the enlarge map config
     */
    @Override
    public void updateEnlargeMapStyle(@NonNull EnlargeMapConfig enlargeMapConfig) {
        getLogger().i(TAG, LOG_CLASS_NAME + "updateEnlargeMapStyle] ");
        // Only the method name is logged; the config object itself is not.
        simulateNaviScene.updateEnlargeMapStyle(enlargeMapConfig);
    }
}
