package com.tencent.tsdm.scene;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.common.RawLaneInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.EnlargeMapConfig;

import java.util.ArrayList;

@Keep
public interface SimulatedNavigationScene {

    /**
     * 仿真导航场景服务关联的路线场景服务。
     *
     * @return 路线场景服务。
     */
    RouteScene toRouteScene();

    /**
     * 启动仿真导航场景服务。
     */
    ReturnMessage start();

    /**
     * Stops the simulation; start has to be called again to run it.
     */
    ReturnMessage stop();

    ReturnMessage pause();

    ReturnMessage resume();

    /**
     * Returns whether the mode change was applied.
     */
    boolean setDayNightMode(boolean isNightMode);

    /**
     * @param rspIndex 路段或路段集合的数组下标。
     */
    void asyncGetLaneInfoOnSegment(int rspIndex);

    /**
     * The synchronous form of asyncGetLaneInfoOnSegment, returning the lanes directly.
     */
    ArrayList<RawLaneInfo> getLaneInfoOnSegment(int rspIndex);

    /**
     * @param startRspIndex 路段或路段集合的数组开始下标。
     *
     * @param endRspIndex 路段或路段集合的数组结束下标。
     */
    void asyncGetLaneInfoInRange(int startRspIndex, int endRspIndex);

    /**
     * Both indexes point into the same segment array as asyncGetLaneInfoInRange.
     */
    ArrayList<RawLaneInfo> getLaneInfoInRange(int startRspIndex, int endRspIndex);

    /**
     * @param rspIndex 路段或路段集合的数组下标。
     */
    void getCameraOnSegment(int rspIndex);

    /**
     * @param startRspIndex 路段或路段集合的数组开始下标。
     * @param endRspIndex 路段或路段集合的数组结束下标。
     */
    void getCameraInRange(int startRspIndex, int endRspIndex);

    /**
     * The results come back through the scene's event listener, since the call returns nothing.
     */
    void getRouteHighwayInstructions();

    /**
     * @param rspIndex 路段或路段集合的数组下标。
     */
    void getTipsByTypeOnSegment(int tipType, int rspIndex);

    /**
     * @param startRspIndex 路段或路段集合的数组开始下标。
     * @param endRspIndex 路段或路段集合的数组结束下标。
     */
    void getTipsByTypeInRange(int tipType, int startRspIndex, int endRspIndex);

    /**
     * 设置仿真导航速度。
     *
     * @param speedInKmPerH 仿真速度，单位：km/h。
     */
    void setSimulateSpeedKmph(int speedInKmPerH);

    /**
     * 放大图配置
     */
    void updateEnlargeMapStyle(@NonNull EnlargeMapConfig config);

    /**
     * 设置服务网络的环境地址。
     *
     * @param testEnv             是否为测试环境。
     * @param environmentContent  环境参数。
     */
    void setTestEnvironment(boolean testEnv, String environmentContent);

    /**
     * 异步获取资源
     *
     * @param getResourceCallback 数据回调
     */
    void asyncGetResource(@NonNull AsyncGetResourceCallback getResourceCallback);
}
