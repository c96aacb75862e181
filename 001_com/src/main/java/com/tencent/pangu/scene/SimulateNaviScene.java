package com.tencent.pangu.scene;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.RawLaneInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.scene.data.EnlargeMapConfig;

import java.util.ArrayList;

/**
 * Simulated navigation scene. Instances come only from native code, for example
 * RouteScene.toSimulateNaviScene.
 */
public class SimulateNaviScene  extends NativeClassBase {
    /**
     * Strong reference, so the listener lives as long as the scene.
     */
    private SimulateNaviSceneEventListener listener;

    private SimulateNaviScene(SimulateNaviSceneEventListener listener) {
        this.listener = listener;
    }

    /**
     * 向导航中注册资源下载器
     */
    public native void asyncGetResource(AsyncGetResourceCallback callback);

    /**
     * Playback control calls return a ReturnMessage at once rather than a callback.
     */
    public native ReturnMessage start();

    public native ReturnMessage pause();

    public native ReturnMessage resume();

    /**
     * 设置模拟导航的日夜模式
     * @param day true: 白天模式; false: 夜晚模式
     * @return 是否设置成功
     */
    public native boolean setDayNightMode(boolean day);

    public native ReturnMessage stop();

    /**
     * 设置模拟速度（千米/时）
     */
    public native void setSimulateSpeedKmph(int speedKmph);

    /**
     * 测试环境
     *
     * @param isTest     是否启用测试
     * @param serverFile 文件
     */
    public native void setTestEnvironment(boolean isTest, String serverFile);

    /**
     * 转换为路线场景
     */
    public native RouteScene toRouteScene();

    /**
     * 获取指定范围内指定类型的Tips(HUD)
     *
     * @param tipType       Tips类型
     * @param startSegIndex 起始段索引
     * @param endSegIndex   结束段索引
     */
    public native void getTipsByTypeInRange(int tipType, int startSegIndex, int endSegIndex);

    /**
     * 获取指定位置指定类型的Tips(HUD)
     *
     * @param tipType  Tips类型
     * @param segIndex 段索引
     */
    public native void getTipsByTypeOnSegment(int tipType, int segIndex);

    /**
     * 获取指定范围摄像头信息
     *
     * @param startSegIndex 起始段索引
     * @param endSegIndex   结束段索引
     */
    public native void getCameraInRange(int startSegIndex, int endSegIndex);

    /**
     * 获取指定段的摄像头信息
     */
    public native void getCameraOnSegment(int segIndex);

    /**
     * Returns nothing, so instructions are delivered through listener callbacks.
     */
    public native void getRouteHighwayInstructions();

    /**
     * 同步获取按段车道
     */
    public native ArrayList<RawLaneInfo> getLaneInfoOnSegment(int segIndex);

    /**
     * 异步获取按段车道
     */
    public native void asyncGetLaneInfoOnSegment(int segIndex);

    /**
     * 同步获取指定范围车道
     *
     * @param startSegIndex 起始段索引
     * @param endSegIndex   结束段索引
     */
    public native ArrayList<RawLaneInfo> getLaneInfoInRange(int startSegIndex, int endSegIndex);

    /**
     * 异步获取指定范围车道
     *
     * @param startSegIndex 起始段索引
     * @param endSegIndex   结束段索引
     */
    public native void asyncGetLaneInfoInRange(int startSegIndex, int endSegIndex);

    /**
     * 更新放大图样式
     * @param cfg
     */
    public native void updateEnlargeMapStyle(EnlargeMapConfig cfg);
}
