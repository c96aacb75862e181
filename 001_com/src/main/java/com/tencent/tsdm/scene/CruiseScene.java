/*
 * Cruise scene contract: set the environment and network policy, start and stop the service, then
 * query station radar, map range or resources. TTS settings are read and written as a pair through
 * getTtsConfig and setTtsConfig.
 */
package com.tencent.tsdm.scene;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.TtsConfig;

@Keep
public interface CruiseScene {

    /**
     * Takes the same StationRadarParam as NavigationScene.queryStationRadar, and the result comes
     * back as a ReturnMessage.
     */
    ReturnMessage queryStationRadar(StationRadarParam preRequestStationRadarParam);

    TtsConfig getTtsConfig();

    void setTtsConfig(TtsConfig ttsConfig);

    /**
     * Returns void here, whereas NavigationScene.parallelSwitch returns a long.
     */
    void parallelSwitch(int taskId);

    /**
     * 设置网络策略。
     */
    void setNetworkPolicy(int testEnv);

    /**
     * Has the same four-argument shape as RouteScene.setTestEnvironment: a flag, a company label,
     * environment content and a deploy label.
     */
    void setTestEnvironment(boolean testEnv, String companyLabel, String environmentContent, String deployLabel);

    /**
     * The traffic-light host is set apart from the main test environment.
     */
    void setTrafficLightTestEnvironment(boolean testEnv, String host);

    /**
     * 启动巡航场景服务。
     */
    void start();

    /**
     * 关闭巡航场景服务。
     */
    void stop();

    /**
     * 请求巡航场景数据资源。
     *
     * @param getResourceCallback 数据回调
     */
    void asyncGetResource(AsyncGetResourceCallback getResourceCallback);

    /**
     * 查询地图范围。
     *
     * @param rangeOnMapParam 查询参数
     */
    ReturnMessage queryRangeOnMap(RangeOnMapParam rangeOnMapParam);
}
