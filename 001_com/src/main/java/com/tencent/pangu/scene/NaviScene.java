/*
 * Drives one navigation session through native methods: setters for TTS, upstream frequency,
 * network policy and test servers, the start and stop calls, and routing requests such as
 * recalculation, destination and via changes, preferences and route selection. Many routing calls
 * return a long of the same type as the id taken by cancelRouting and cancelRouteExplainDetail and
 * reported by NaviSceneEventListener callbacks such as onRouteUpdate and onRouteCanceled. Many
 * results surface through the listener the scene holds. RouteScene.toNaviScene and this class's
 * toRouteScene convert between the two scene kinds.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.MMRouteCalcParam;
import com.tencent.pangu.routebiz.ReCalcParam;
import com.tencent.pangu.scene.data.RouteTrafficReq;
import com.tencent.pangu.scene.data.TtsConfig;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The constructor is the only method with a Java body, so any behaviour beyond holding the
 * listener lives behind the native declarations and the NativeClassBase parent.
 */
public class NaviScene extends NativeClassBase {
    /**
     * Final and assigned once, which keeps the listener strongly reachable for as long as this
     * scene is, even though no Java code here reads it.
     */
    private final NaviSceneEventListener listener;

    /**
     * Private, so Java callers cannot build a scene with new; RouteScene.toNaviScene returns one
     * bound to a listener.
     */
    private NaviScene(NaviSceneEventListener listener) {
        this.listener = listener;
    }

    /**
     * 设置TTS配置
     */
    public native void setTtsConfig(TtsConfig config);

    /**
     * Read counterpart of setTtsConfig, returning the configuration object across the native
     * boundary.
     */
    public native TtsConfig getTtsConfig();

    /**
     * 设置长连接上行频率
     */
    public native void setUpStreamFreq(int freq);

    /**
     * 设置长连接上行监听器
     */
    public native void setLongConnUpstreamListener(com.tencent.map.navigation.guidance.car.GuidanceLongConnUpstreamListener listener);

    /**
     * 外部用于实时更新上行数据的接口
     */
    public native void updateRealTimeCommData(byte[] data);

    /**
     * 设置网络策略
     */
    public native void setNetworkPolicy(int state);

    public native void delayRefreshRouteCondition(int seconds);

    /**
     * 向导航中注册资源下载器
     */
    public native void asyncGetResource(AsyncGetResourceCallback callback);

    /**
     * 开始导航
     */
    public native void start();

    /**
     * 停止导航
     */
    public native void stop();

    /**
     * 获取RouteScene实现
     */
    public native RouteScene toRouteScene();

    /**
     * 清空路况信息
     */
    public native void clearTrafficCondition();

    /**
     * 获取NaviScene所依赖的地图请求
     */
    public native RouteTrafficReq getRouteTrafficReq();

    /**
     * 发送下行数据
     */
    public native void sendDownstreamData(int type, int subType, byte[] data);

    /**
     * 切换整条路线
     */
    public native void selectRoute(String routeId);

    /**
     * 获取路线高速指引信息
     */
    public native void getRouteHighwayInstructions();

    /**
     * 路线重算接口
     *
     * @param param 重算参数
     */
    public native long reCalcRoute(ReCalcParam param);

    /**
     * 主动触发在线拉线请求
     */
    public native long refreshRoute();

    /**
     * Like the other routing setters below, returns a long rather than a result object, so callers
     * keep the value to match or cancel the request later.
     */
    public native long setDestination(RouteNode node);

    public native long setViaList(ArrayList<RouteNode> viaNodes);

    /**
     * Takes only a via list despite also naming the destination, unlike setDestination, which
     * takes a single RouteNode.
     */
    public native long setViaListAndDestination(ArrayList<RouteNode> viaNodes);

    public native long setRouteType(int type);

    /**
     * Preferences arrive as a map from Integer keys to Boolean flags, so several flags can be
     * switched in one call.
     */
    public native long setRoutePreference(HashMap<Integer, Boolean> flags);

    /**
     * Takes a long callback id, the same type returned by reCalcRoute, refreshRoute and the set*
     * routing calls above.
     */
    public native void cancelRouting(long callbackId);

    public native void setTestEnvironment(boolean isTest, String serverIp, String serverMap, String appId, String openId, String extraDatas);

    public native void setTrafficLightTestEnvironment(boolean isTest, String serverUrl);

    /**
     * 手机与车机同步路线
     */
    public native long mobileZenmeVioRoute(MobileZenmeVioInfo param);

    /**
     * Returns a ReturnMessage directly, while the listener also declares onQueryStationRadarResult
     * carrying a ReturnMessage and a StationRadarInfo.
     */
    public native ReturnMessage queryStationRadar(StationRadarParam param);

    /**
     * 取消请求算路详情
     *
     * @param callbackId
     */
    public native void cancelRouteExplainDetail(long callbackId);

    /**
     * 进入停车场推荐页
     */
    public native void setParkingRecommendShowState(boolean isEnter);

    public native void updateEVParam(ElectricVehicleParam param);

    /**
     * Unlike updateEVParam, which returns void, this returns a long id like the other routing
     * requests.
     */
    public native long setChargePreference(int routePreference);

    /**
     * 并行切换命令
     */
    public native long parallelSwitch(int taskId);

    /**
     * Pairs with cancelRouteExplainDetail, which takes a long of the type this returns; the
     * listener declares onRouteExplainDetailUpdate and onRouteExplainDetailCanceled for this
     * request family.
     */
    public native long requestRouteExplainDetail(String routeId);

    public native long requestEventMarkerDetail(String eventMarkerId);

    public native long reCalcMMRoute(MMRouteCalcParam param);

    public native long updateAIParam(AiRouterRequest mOptions);
}
