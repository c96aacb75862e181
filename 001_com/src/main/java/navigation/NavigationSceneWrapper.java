package navigation;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.map.navigation.guidance.car.GuidanceLongConnUpstreamListener;
import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.MMRouteCalcParam;
import com.tencent.pangu.routebiz.ReCalcParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.NaviScene;
import com.tencent.pangu.scene.data.RouteTrafficReq;
import com.tencent.pangu.scene.data.TtsConfig;
import com.tencent.pangu.scene.data.UserContextSettings;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.listener.AiSceneEventListener;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;

import app.model.NaviEventReporter;
import app.state.LiveDataRegistry;
import scene.events.SceneRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 功能描述： 导航场景
 */
public class NavigationSceneWrapper implements NavigationScene {

    public final NaviScene naviScene;

    public final SceneServiceImpl listenerRegistry;
    public SceneRegistry naviState;

    /**
     * Only naviScene is checked; listenerRegistry and sceneRegistry are dereferenced later by
     * start, stop and toRouteScene.
     */
    public NavigationSceneWrapper(NaviScene naviScene, SceneServiceImpl listenerRegistry, SceneRegistry sceneRegistry) {
        if (naviScene == null) {
            getLogger().e("NavigationSceneImpl", "NavigationSceneImpl illegal argument, naviScene is null");

            throw new IllegalArgumentException("illegal argument, naviScene is null");
        }
        this.naviScene = naviScene;
        this.listenerRegistry = listenerRegistry;
        this.naviState = sceneRegistry;
    }

    /**
     * This one listener instance is added in start and removed in stop, so it must stay the same
     * object for the removal to match.
     */
    public final AiSceneEventListener aiEventListener = new AiSceneEventListener() {
        @Override
        public void onGuideDataDownStreamUpdate(int source_type, int source_subtype, byte[] data) {
            // Concatenating the byte array logs only its identity, not its contents, unlike
            // sendDownstreamData.
            getLogger().i("NavigationSceneImpl", "[NavigationScene-onGuideDataDownStreamUpdate] bizType: "+ source_type + " ,subType: "+ source_subtype + " ,data: "+ data);

            naviScene.sendDownstreamData(source_type, source_subtype, data);
        }

        @Override
        public void onGuideDataUploadFrequency(int frequency) {
            getLogger().i("NavigationSceneImpl", "[NavigationScene-onGuideDataUploadFrequency] frequency: "+ frequency);

            naviScene.setUpStreamFreq(frequency);
        }

        @Override
        public byte[] onObtainsReqTrafficPram() {
            getLogger().i("NavigationSceneImpl", "[NavigationScene-onObtainsReqTrafficPram] ");
            // getRouteTrafficReq is called once and the result is checked before reading data.
            RouteTrafficReq trafficReq = naviScene.getRouteTrafficReq();
            if (trafficReq != null) {
                return trafficReq.data;
            }
            return null;
        }
    };

    /**
     * 获取资源
     *
     * @param callback 回调函数
     */
    @Override
    public void asyncGetResource(@NonNull AsyncGetResourceCallback callback) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-asyncGetResource]");

        naviScene.asyncGetResource(callback);
    }

    /**
     * 取消路线车道进入指示复述信息获取
     *
     * @param jobId 任务ID
     */
    @Override
    public void cancelRouteExplainDetail(long jobId) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-cancelRouteExplainDetail] jobId = " + jobId);
        naviScene.cancelRouteExplainDetail(jobId);
    }

    /**
     * 取消起终点计算
     *
     * @param jobId 任务ID
     */
    @Override
    public void cancelRouting(long jobId) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-cancelRouting] jobId = " + jobId);
        naviScene.cancelRouting(jobId);
    }

    @Override
    public void clearTrafficCondition() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-clearTrafficCondition]");
        naviScene.clearTrafficCondition();
    }

    public final ILogger getLogger(){
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * 刷新路线中符合入参条件的路况信息
     *
     * @param preRefreshConditionTime 延迟秒数
     */
    @Override
    public void delayRefreshRouteCondition(int preRefreshConditionTime) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-delayRefreshRouteCondition] delaySeconds = " + preRefreshConditionTime);
        naviScene.delayRefreshRouteCondition(preRefreshConditionTime);
    }

    /**
     * 获取高速路线指示信息
     */
    @Override
    public void getRouteHighwayInstructions() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-getRouteHighwayInstructions]");
        naviScene.getRouteHighwayInstructions();
    }

    /***
     * 获取导航路线路况请求
     */
    @Override
    public RouteTrafficReq getRouteTrafficReq() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-getRouteTrafficReq]");

        return naviScene.getRouteTrafficReq();
    }

    @Override
    public TtsConfig getTtsConfig() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-getNaviTtsConfig]");
        return naviScene.getTtsConfig();
    }

    /**
     * 手机端同步路线到车机端
     *
     * @param zenmeVioInfo 同步参数
     */
    @Override
    public long mobileZenmeVioRoute(MobileZenmeVioInfo zenmeVioInfo) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-mobileZenmeVioRoute] MobileZenmeVioInfo = " + zenmeVioInfo);
        return naviScene.mobileZenmeVioRoute(zenmeVioInfo);
    }

    /**
     * 并行切换
     * @param callType 切换类型
     */
    @Override
    public long parallelSwitch(int callType) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-parallelSwitch] type: "+ callType);

        return naviScene.parallelSwitch(callType);
    }

    @Override
    public ReturnMessage queryStationRadar(@NonNull StationRadarParam param) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-queryStationRadar] param : "+ param.toString());
        return naviScene.queryStationRadar(param);
    }

    /**
     * 重新计算多路线
     *
     * @param mmRouteCalcParam 算路参数
     */
    @Override
    public long reCalcMMRoute(MMRouteCalcParam mmRouteCalcParam) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-reCalcMMRoute] MMRouteCalcParam = " + mmRouteCalcParam);
        return naviScene.reCalcMMRoute(mmRouteCalcParam);
    }

    /**
     * 重新计算路径
     */
    @Override
    public long reCalcRoute(ReCalcParam reCalcParam) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-reCalcRoute] RouteCalculationParam = " + reCalcParam);
        return naviScene.reCalcRoute(reCalcParam);
    }

    /**
     * 拉取路线刷新
     */
    @Override
    public long refreshRoute() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-refreshRoute] " );
        return naviScene.refreshRoute();
    }

    /**
     * 添加路线沿途信息请求
     *
     * @param eventId       请求事件的ID;
     */
    @Override
    public long requestEventMarkerDetail(@NonNull String eventId) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-requestEventMarkerDetail] EventId: " + eventId);
        return naviScene.requestEventMarkerDetail(eventId);
    }

    /**
     * 获取路线车道进入指示复述信息
     *
     * @param markerId      路线车道进入指示复述marker的ID
     */
    @Override
    public long requestRouteExplainDetail(@NonNull String markerId) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-requestRouteExplainDetail] markerId: " + markerId);
        return naviScene.requestRouteExplainDetail(markerId);
    }

    /**
     * 选择指定的路线
     *
     * @param routeId 路线id
     */
    @Override
    public void selectRoute(@NonNull String routeId) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-selectRoute] routeId: " + routeId);
        naviScene.selectRoute(routeId);
    }

    /**
     * 端上服务下行数据
     *
     * @param sourceType 上游数据来源类型
     * @param sourceSubtype 上游数据来源子类型
     * @param data       下游数据
     */
    @Override
    public void sendDownstreamData(int sourceType, int sourceSubtype, byte[] data) {
        // Logs the whole payload through Arrays.toString, which costs time and log space in
        // proportion to the data size.
        getLogger().i("NavigationSceneImpl", "[NavigationScene-sendDownstreamData] sourceType = "+ sourceType+", sourceSubtype = "+sourceSubtype+", data = "+ Arrays.toString(data));

        naviScene.sendDownstreamData(sourceType, sourceSubtype, data);
    }

    /**
     * 设置车辆充电优先级，电车使用
     *
     * @param chargePreference 充电优先级
     */
    @Override
    public long setChargePreference(int chargePreference) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setChargePreference] chargePreference = " + chargePreference);
        return naviScene.setChargePreference(chargePreference);
    }

    /**
     * 设置终点
     *
     * @param destination 终点信息
     */
    @Override
    public long setDestination(@NonNull RouteNode destination) {
        // The null check only guards the log line; the value still goes on to the wrapped scene.
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setDestination]," + "dest= " + (destination == null ? "null" : destination.toString()));
        return naviScene.setDestination(destination);
    }

    /**
     * 设置车机长连接上行数据监听器
     *
     * @param listener 监听器
     */
    @Override
    public void setLongConnUpstreamListener(GuidanceLongConnUpstreamListener listener) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setLongConnUpstreamListener] listener = " + listener);
        naviScene.setLongConnUpstreamListener(listener);
    }

    /**
     * 设置网络策略
     *
     * @param policyType 网络策略
     */
    @Override
    public void setNetworkPolicy(int policyType) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setNetworkPolicy] policy: "+ policyType);

        naviScene.setNetworkPolicy(policyType);
    }

    /**
     * 设置是否显示停车推荐
     *
     * @param isShow true: 显示停车推荐; false: 不显示停车推荐
     */
    @Override
    public void setParkingRecommendShowState(boolean isShow) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setParkingRecommendShowState] isShow = " + isShow);
        naviScene.setParkingRecommendShowState(isShow);
    }

    /**
     * 传入路线偏好设置
     *
     * @param prefs 偏好项+偏好值
     */
    @Override
    public long setRoutePreference(@NonNull HashMap<Integer, Boolean> prefs) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setRoutePreference]");
        return naviScene.setRoutePreference(prefs);
    }

    @Override
    public long setRouteType(int routeType) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setRouteType] , routeType= "+ routeType);
        return naviScene.setRouteType(routeType);
    }

    /**
     * 设置测试环境
     *
     * @param useTestEnv    是否打开测试环境
     * @param debugInfo     测试环境地址
     * @param url 测试url
     * @param debugEnv 灰度环境配置
     * @param dynamicCloudUrl 动态云控URL
     * @param guideDebugInfo 诱导调试信息
     */
    @Override
    public void setTestEnvironment(boolean useTestEnv, String debugInfo, String url, String debugEnv, String dynamicCloudUrl, String guideDebugInfo) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setTestEnvironment] enable: "+ useTestEnv +" ,dbgInfo: "+ debugInfo + " ,url: "+ url + " ,grayEnv: "+ debugEnv +" ,dynamicCloudUrl: "+ dynamicCloudUrl + " ,guideDebugInfo: "+ guideDebugInfo);
        naviScene.setTestEnvironment(useTestEnv, debugInfo, url, debugEnv, dynamicCloudUrl, guideDebugInfo);
    }

    /**
     * 设置测试环境信号灯环境
     *
     * @param useTestEnv 是否使用测试环境
     * @param url 测试环境地址
     */
    @Override
    public void setTrafficLightTestEnvironment(boolean useTestEnv, String url) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setTrafficLightTestEnvironment] enable: "+ useTestEnv +", url: "+ url);

        naviScene.setTrafficLightTestEnvironment(useTestEnv, url);
    }

    @Override
    public void setTtsConfig(TtsConfig ttsConfig) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setNaviTtsConfig] config = "+ ttsConfig);
        naviScene.setTtsConfig(ttsConfig);
    }

    /**
     * 设置上传路况的频率
     *
     * @param frequency 上传频率
     */
    @Override
    public void setUpStreamFreq(int frequency) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setUpStreamFreq] frequency = "+ frequency);
        naviScene.setUpStreamFreq(frequency);
    }

    /**
     * 添加途径点
     *
     * @param viaList 途径点集合
     */
    @Override
    public long setViaList(@NonNull ArrayList<RouteNode> viaList) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setViaList]," + "viaList= " + (viaList == null ? "null" : viaList.toString()));
        return naviScene.setViaList(viaList);
    }

    /**
     * 同时设置途径点和终点
     *
     * @param nodeList 多个点集合
     */
    @Override
    public long setViaListAndDestination(@NonNull ArrayList<RouteNode> nodeList) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-setViaListAndDestination],nodeList= "+ nodeList);
        return naviScene.setViaListAndDestination(nodeList);
    }

    @Override
    public void start() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-start]");
        getCloudLogger().i("NavigationSceneImpl", "[NavigationScene-start]");

        // Navigation uses navi type 1; stop sets it back to 0, which is also the cruise value.
        naviState.getLocationDelegate().setNaviType(1);

        // The AI listener is registered before the scene starts, so downstream data arriving at
        // start can already reach it.
        listenerRegistry.addAiSceneEventListener(aiEventListener);
        naviScene.start();
        // Reporting starts only after the scene has started, and stop ends it after the scene has
        // stopped.
        NaviEventReporter.startNaviReport();
    }

    public final ILogger getCloudLogger() {
        return DefaultLogger.getLoggerByModuleName("CloudLog");
    }

    /**
     * Static accessors that expose the logger and the wrapped scene of a given instance.
     */
    public static ILogger loggerOf(NavigationSceneWrapper impl) {
        return impl.getLogger();
    }

    public static NaviScene naviSceneOf(NavigationSceneWrapper impl) {
        return impl.naviScene;
    }

    @Override
    public void stop() {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-stop]");
        naviState.getLocationDelegate().setNaviType(0);

        // Teardown runs in reverse of start: the scene stops first, then the listener is removed,
        // then reporting stops.
        naviScene.stop();
        listenerRegistry.removeAiSceneEventListener(aiEventListener);
        NaviEventReporter.stopNaviReport();
    }

    @Override
    public RouteScene toRouteScene() {
        // Returns null rather than throwing when the scene cannot provide a route scene; the new
        // wrapper shares this listener registry.
        com.tencent.pangu.scene.RouteScene panguRouteScene = naviScene.toRouteScene();
        if (panguRouteScene == null ) {
            getLogger().e("NavigationSceneImpl", "[NavigationScene-toRouteScene] panguRouteScene == null");
            return null;
        }
        getLogger().i("NavigationSceneImpl", "[NavigationScene-toRouteScene] success");
        return new RouteSceneImpl(panguRouteScene, listenerRegistry);
    }

    @Override
    public long updateAIParam(@NonNull AiRouterRequest aiRouterRequest) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-updateAIParam] param = "+ aiRouterRequest);

        return naviScene.updateAIParam(aiRouterRequest);
    }

    /**
     * 将用户上下文设置序列化为 JSON 并发布
     *
     * @param upStreamInfo 用户上下文设置
     */
    @Override
    public void updateContextUpstream(UserContextSettings upStreamInfo) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-updateContextUpstream] contextUpstream = " + upStreamInfo);
        // 序列化上下文设置
        Gson jsonAdaptor = new GsonBuilder()
                .registerTypeAdapter(UserContextSettings.class, new UserContextSettingsAdapter())
                .setPrettyPrinting()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        String json = jsonAdaptor.toJson(upStreamInfo);
        getLogger().i("NavigationSceneImpl", "[NavigationScene-updateContextUpstream] json = " + json);

        // 设置新的请求 json 字符串
        LiveDataRegistry.getInstance()
                .getLiveData("user_context_upstream")
                .postValue(json);
    }

    /**
     * 更新电动车参数
     *
     * @param param 电动车参数
     */
    @Override
    public void updateEVParam(@NonNull ElectricVehicleParam param) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-updateEVParam] param = "+ param);
        naviScene.updateEVParam(param);
    }

    /**
     * 端上服务上行数据
     *
     * @param data 上行数据
     */
    @Override
    public void updateRealTimeCommData(byte[] data) {
        getLogger().i("NavigationSceneImpl", "[NavigationScene-updateRealTimeCommData]");
        naviScene.updateRealTimeCommData(data);
    }
}
