package navigation;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.TtsConfig;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.scene.CruiseScene;

import scene.events.SceneRegistry;

/**
 * 功能描述： 巡航场景
 */
public class CruiseSceneWrapper implements CruiseScene {

    public final com.tencent.pangu.scene.CruiseScene cruiseScene;
    public SceneRegistry mSceneRegistry;

    /**
     * The wrapped scene is required; sceneRegistry is not checked, and start and stop dereference
     * it.
     */
    public CruiseSceneWrapper(com.tencent.pangu.scene.CruiseScene cruiseScene, SceneRegistry sceneRegistry) {
        if (cruiseScene == null) {
            throw new IllegalArgumentException("illegal argument, cruiseScene is null");
        }
        this.cruiseScene = cruiseScene;
        mSceneRegistry = sceneRegistry;
    }

    /**
     * Looks the logger up by module name on every call rather than caching it.
     */
    public final ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * 获取资源
     * @param callback 回调函数
     */
    @Override
    public void asyncGetResource(@NonNull AsyncGetResourceCallback callback) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-asyncGetResource] ");
        cruiseScene.asyncGetResource(callback);
    }

    @Override
    public TtsConfig getTtsConfig() {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-getCruiseTtsConfig]");
        return cruiseScene.getTtsConfig();
    }

    /**
     * 并行切换
     * @param type 切换类型
     */
    @Override
    public void parallelSwitch(int type) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-parallelSwitch] type: "+ type);
        cruiseScene.parallelSwitch(type);
    }

    /**
     * 查询地图范围
     * @param param 区域参数
     */
    @Override
    public ReturnMessage queryRangeOnMap(@NonNull RangeOnMapParam param) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-queryRangeOnMap] param : "+ param.toString());
        return cruiseScene.queryRangeOnMap(param);
    }

    /**
     * 查询站点雷达
     * @param param 查询参数
     */
    @Override
    public ReturnMessage queryStationRadar(@NonNull StationRadarParam param) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-queryStationRadar] param : "+ param.toString());
        return cruiseScene.queryStationRadar(param);
    }

    /**
     * 设置网络策略
     * @param policy 网络策略
     */
    @Override
    public void setNetworkPolicy(int policy) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-setNetworkPolicy] policy: "+ policy);
        cruiseScene.setNetworkPolicy(policy);
    }

    /**
     * 设置测试环境
     *
     * @param enable 是否打开测试环境
     * @param dbgInfo      测试环境地址
     */
    @Override
    public void setTestEnvironment(boolean enable, String dbgInfo, String url, String grayEnv) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-setTestEnvironment] enable: "+ enable +" ,dbgInfo: "+ dbgInfo + " ,url: "+ url + " ,grayEnv: "+ grayEnv);
        cruiseScene.setTestEnvironment(enable, dbgInfo, url, grayEnv);
    }

    /**
     *设置测试环境信号灯环境
     * @param useTestEnv 是否使用测试环境
     * @param url 测试环境地址
     */
    @Override
    public void setTrafficLightTestEnvironment(boolean useTestEnv, String url) {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-setTrafficLightTestEnvironment] enable: "+ useTestEnv +", url: "+ url);
        cruiseScene.setTrafficLightTestEnvironment(useTestEnv, url);
    }

    @Override
    public void setTtsConfig(TtsConfig ttsConfig) {
        // ttsConfig is dereferenced for logging, so a null config throws here before it reaches
        // the wrapped scene.
        getLogger().i("CruiseSceneImpl", "[CruiseScene-setCruiseTtsConfig] config : "+ ttsConfig.toString());

        cruiseScene.setTtsConfig(ttsConfig);
    }

    @Override
    public void start() {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-start]");
        // Cruise marks the location delegate as navi type 0 before the scene starts.
        mSceneRegistry.getLocationDelegate().setNaviType(0);
        cruiseScene.start();
    }

    @Override
    public void stop() {
        getLogger().i("CruiseSceneImpl", "[CruiseScene-stop]");
        // Stopping also resets navi type to 0, the same value start uses, so stopping cruise
        // leaves the delegate as it was while cruising.
        mSceneRegistry.getLocationDelegate().setNaviType(0);
        cruiseScene.stop();
    }
}
