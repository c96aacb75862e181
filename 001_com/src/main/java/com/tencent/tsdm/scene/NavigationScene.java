/*
 * Navigation scene contract reached from RouteScene.toNavigationScene. It sets the destination,
 * vias, route type, preferences and EV or AI parameters, triggers recalculation and refresh, and
 * carries upstream and downstream data. Most route-changing calls return a long. That matches the
 * long ids taken by cancelRouting and cancelRouteExplainDetail. toRouteScene links back to the
 * route scene, so callers can move between the two scenes in either direction.
 */
package com.tencent.tsdm.scene;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.map.navigation.guidance.car.GuidanceLongConnUpstreamListener;
import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.routebiz.MMRouteCalcParam;
import com.tencent.pangu.routebiz.ReCalcParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.data.RouteTrafficReq;
import com.tencent.pangu.scene.data.TtsConfig;
import com.tencent.pangu.scene.data.UserContextSettings;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 导航场景服务
 *
 */
@Keep
public interface NavigationScene {
    /**
     * Same signature as CruiseScene.queryStationRadar, so both scenes take the same radar
     * parameters and give back a ReturnMessage.
     */
    ReturnMessage queryStationRadar(StationRadarParam preRequestStationRadarParam);


    TtsConfig getTtsConfig();

    void setTtsConfig(TtsConfig ttsConfig);

    /**
     * Downstream payload is raw bytes tagged with a task id and an int data type.
     */
    void sendDownstreamData(int taskId, int dataType, byte[] byteArray);

    void setUpStreamFreq(int freq);

    void delayRefreshRouteCondition(int time);

    /**
     * 启动导航场景服务。
     */
    void start();

    /**
     * 关闭导航场景服务。
     */
    void stop();

    /**
     * 设置服务的环境地址。
     *
     * @param testEnv
     * @param realtimeTrafficHost
     */
    void setTestEnvironment(boolean testEnv, String realtimeTrafficHost, String roadPrefer, String routePlanHost, String scuTrafficHost, String pamSceneHost);
    /**
     * The policy is a plain int, and the same setter is declared on CruiseScene and RouteScene as
     * well.
     */
    void setNetworkPolicy(int policy);

    /**
     * The traffic-light host is set apart from the route and traffic hosts passed to
     * setTestEnvironment.
     */
    void setTrafficLightTestEnvironment(boolean testEnv, String host);

    /**
     * 设置请求的路线。
     *
     * @param dest 请求的目的地点。
     */
    long setDestination(@NonNull RouteNode dest);

    /**
     * 设置路线类型。
     *
     * @param forRequestResultRoutParam 路线类型。
     */
    long setRouteType(int forRequestResultRoutParam);

    /**
     * 选择需要绘制的路线。
     *
     * @param routeId 需要绘制的路线ID。
     */
    void selectRoute(@NonNull String routeId);

    /**
     * 更新路线偏好。
     *
     * @param prefer 路线偏好。
     */
    long setRoutePreference(@NonNull HashMap<Integer, Boolean> prefer);

    long mobileZenmeVioRoute(MobileZenmeVioInfo info);

    /**
     * Unlike CruiseScene.parallelSwitch, this returns a long.
     */
    long parallelSwitch(int taskId);

    /**
     * 更新是否展示停车场推荐。
     *
     * @param isShow 是否展示。
     */
    @Deprecated
    void setParkingRecommendShowState(boolean isShow);

    /**
     * 设置充电偏好。
     *
     * @param chargePreference 充电偏好。
     */
    long setChargePreference(int chargePreference);

    /**
     * 设置途经点。
     *
     * @param viasList  途经点。
     */
    long setViaList(@NonNull ArrayList<RouteNode> viasList);

    /**
     * Takes only a node list, whereas setDestination and setViaList each take their own argument.
     */
    long setViaListAndDestination(@NonNull ArrayList<RouteNode> viasList);

    /**
     * 更新AI算路参数。
     *
     * @param aiRequestData AI请求路线数据 。
     */
    long updateAIParam(@NonNull AiRouterRequest aiRequestData);

    /**
     * 更新电动车参数。
     *
     * @param electricVehicleParam 电动车参数 。
     */
    void updateEVParam(@NonNull ElectricVehicleParam electricVehicleParam);

    /**
     * Takes raw bytes, unlike updateContextUpstream, which takes a typed UserContextSettings
     * object.
     */
    void updateRealTimeCommData(byte[] realtimeCommData);

    /**
     * 更新上下文上行数据。
     *
     * @param userContextSettings 用户上行切换操作 。
     */
    void updateContextUpstream(UserContextSettings userContextSettings);

    /**
     * Each recalculation variant takes its own parameter type and returns a long, like the other
     * route requests.
     */
    long reCalcRoute(ReCalcParam reCalcInfo);

    long reCalcMMRoute(MMRouteCalcParam calcInfo);

    /**
     * 重新请求路线。
     */
    long refreshRoute();

    /**
     * 请求事件点详情。
     */
    long requestEventMarkerDetail(@NonNull String eventId);
    /**
     * request_id is a long, the same type that requestRouteExplainDetail returns.
     */
    void cancelRouteExplainDetail(long request_id);
    /**
     * Unlike RouteScene.requestRouteExplainDetail, which returns void, this version returns a
     * long.
     */
    long requestRouteExplainDetail(@NonNull String param); //eg: "routeId=TENCENT222941420600001"
    void clearTrafficCondition();

    void getRouteHighwayInstructions();
    /**
     * Takes a long id, the type returned by setDestination, refreshRoute and the other
     * route-changing calls here.
     */
    void cancelRouting(long request_id);

    void asyncGetResource(@NonNull AsyncGetResourceCallback getResourceCallback);

    RouteTrafficReq getRouteTrafficReq();

    /**
     * This is the reverse of RouteScene.toNavigationScene.
     */
    RouteScene toRouteScene();

    /**
     * Registers a single listener for long-connection upstream guidance data.
     */
    void setLongConnUpstreamListener(GuidanceLongConnUpstreamListener listener);

}
