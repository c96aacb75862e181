/*
 * Route scene contract made by SceneService.createRouteScene. Callers register listeners, request
 * routes, event details and explanations, then turn the scene into a navigation or
 * simulated-navigation scene. Listeners are added one at a time but removed as a list.
 * requestRoute returns a long, and cancelRequestRouting takes a list of Long values, so several
 * requests can be cancelled in one call.
 */
package com.tencent.tsdm.scene;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.routebiz.FutureEtaRequestParam;
import com.tencent.pangu.routebiz.FutureRouteCalculationParam;
import com.tencent.pangu.routebiz.NavDistMatrixParam;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.RouteSceneEventListener;
import com.tencent.pangu.scene.SimulateNaviSceneEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 路线场景服务
 *
 */
@Keep
public interface RouteScene {

    /**
     * 添加算路状态监听器。
     *
     * @param listener 算路状态监听器。
     */
    void addRouteSceneEventListener(@NonNull RouteSceneEventListener listener);
    /**
     * Takes a ResourceHandle for route planning, separate from the callback-based
     * asyncGetResource.
     */
    void loadRoutePlanHandler(ResourceHandle handle);

    /**
     * 移除算路状态监听器。
     *
     * @param listenerList 监听器列表。
     */
    void removeRouteSceneEventListener(@NonNull List<RouteSceneEventListener> listenerList);

    /**
     * 请求路线
     *
     * @param requestRoutingParam 路线请求参数。
     * @return 请求编号。
     */
    long requestRoute(RouteCalculationParam requestRoutingParam);

    /**
     * 请求事件点详情。
     *
     * @param freeParam 请求参数。
     */
    long requestEventMarkerDetail(@NonNull String freeParam);

    /**
     * Returns void here, whereas NavigationScene.requestRouteExplainDetail returns a long.
     */
    void requestRouteExplainDetail(@NonNull String param);

    /**
     * 请求路线说明信息
     *
     * @param type    请求类型。
     * @param visitor 路线规划访问器。
     */
    void requestRouteExplainInfo(int type, @NonNull RoutePlanVisitor visitor);

    /**
     * 查询地图范围。
     *
     * @param rangeOnMapParam 查询参数。
     */
    ReturnMessage queryRangeOnMap(@NonNull RangeOnMapParam rangeOnMapParam);

    /**
     * 取消请求路线
     *
     * @param requestId 请求编号列表。
     */
    void cancelRequestRouting(@NonNull ArrayList<Long> requestId);

    /**
     * 请求导航距离矩阵。
     *
     * @param batchInfo
     */
    ReturnMessage requestNavDistMatrix(NavDistMatrixParam batchInfo);

    /**
     * Has the same signature as NavigationScene.selectRoute and takes the route id string.
     */
    void selectRoute(@NonNull String routeId);


    /**
     * 重新用之前的参数进行算路，附带额外参数
     *
     * @param extraParam 额外参数
     */
    ReturnMessage rerouteWithExtraParam(@NonNull String extraParam);

    /**
     * Turns this route scene into a NavigationScene bound to the given listener, and
     * NavigationScene.toRouteScene goes back the other way.
     */
    NavigationScene toNavigationScene(@NonNull NaviSceneEventListener listener);

    /**
     * 未来行程预测
     *
     * @param futureRouteParam
     */
    ReturnMessage calcFutureRoute(@NonNull FutureRouteCalculationParam futureRouteParam);

    /**
     * Returns a ReturnMessage, as calcFutureRoute does, and not a long id.
     */
    ReturnMessage requestFutureEta(@NonNull FutureEtaRequestParam futureEtaRequestParam);

    /**
     * Simulated counterpart of toNavigationScene; SimulatedNavigationScene.toRouteScene leads back
     * to the route scene.
     */
    SimulatedNavigationScene toSimulatedNavigationScene(@NonNull SimulateNaviSceneEventListener listener);

    /**
     * @param deployLabel        部署标识
     * @param environmentContent 环境参数
     */
    void setTestEnvironment(boolean testEnv, String companyLabel, String environmentContent, String deployLabel);

    /**
     * 设置网络策略
     *
     * @param policy
     */
    void setNetworkPolicy(int policy);

    /**
     * QuickRouteScene declares the same timeout setter.
     */
    void setNetworkTimeout(int timeout);

    ReturnMessage generateTrajectory(String trajData, int eTrajSecond);

    /**
     * 异步获取资源
     *
     * @param getResourceCallback 数据回调
     */
    void asyncGetResource(@NonNull AsyncGetResourceCallback getResourceCallback);
}
