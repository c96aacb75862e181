/*
 * Adapts a Pangu route-planning scene to the TSDM RouteScene interface. Most methods write an info
 * log naming the method and its arguments, then pass the arguments unchanged to the wrapped Pangu
 * scene and return its result. The two conversion methods do more. They turn the Pangu scene into
 * a navigation or simulated-navigation scene and wrap the result, passing on the SceneServiceImpl
 * so the new wrapper can reach the service's listener registries. The wrapped scene and the
 * service are fixed at construction and shared by every call.
 */
package navigation;

import androidx.annotation.NonNull;

import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.routebiz.FutureEtaRequestParam;
import com.tencent.pangu.routebiz.FutureRouteCalculationParam;
import com.tencent.pangu.routebiz.NavDistMatrixParam;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.scene.NaviScene;
import com.tencent.pangu.scene.NaviSceneEventDispatcher;
import com.tencent.pangu.scene.NaviSceneEventListener;
import com.tencent.pangu.scene.RouteSceneEventListener;
import com.tencent.pangu.scene.SimulateNaviScene;
import com.tencent.pangu.scene.SimulateNaviSceneEventListener;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SimulatedNavigationScene;

import java.util.ArrayList;
import java.util.List;

public class RouteSceneImpl implements RouteScene {
    private static final String TAG = "RouteSceneImpl";

    /**
     * Every log line uses TAG, and its message starts with this prefix followed by the method name
     * and "]". For example, selectRoute("r1") logs "[RouteScene-selectRoute] routeId: r1".
     */
    private static final String LOG_CLASS_NAME = "[RouteScene-";

    /**
     * Every call is delegated to this Pangu scene. The constructor guarantees it is non-null, so
     * no method checks it again.
     */
    public final com.tencent.pangu.scene.RouteScene panguRouteScene;

    /**
     * toNavigationScene asks this service for a navi dispatcher, and the scene wrappers this class
     * creates are given it. It is not null-checked here.
     */
    public final SceneServiceImpl sceneService;

    public RouteSceneImpl(com.tencent.pangu.scene.RouteScene panguRouteScene, SceneServiceImpl sceneService) {
        super();
        // A null scene is rejected at once, after an error log, so later forwarding calls cannot
        // fail with a NullPointerException on the delegate.
        if (panguRouteScene == null) {
            getLogger().e(TAG, "RouteSceneImpl routeScene == null");
            throw new IllegalArgumentException("illegal argument, routeScene is null");
        }
        this.panguRouteScene = panguRouteScene;
        this.sceneService = sceneService;
    }

    /**
     * Looks up the "TSDM" module logger on every call instead of keeping it in a field.
     */
    public final ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * 路线规划场景添加 路线规划事件监听
     *
     * @param listener the listener
     */
    @Override
    public void addRouteSceneEventListener(@NonNull RouteSceneEventListener listener) {
        getLogger().i(TAG, LOG_CLASS_NAME + "addRouteSceneEventListener] " + listener);
        panguRouteScene.addRouteSceneEventListener(listener);
    }

    /**
     * 获取路线规划场景的资源句柄
     *
     * @param callback 获取资源的回调
     */
    @Override
    public void asyncGetResource(@NonNull AsyncGetResourceCallback callback) {
        getLogger().i(TAG, LOG_CLASS_NAME + "asyncGetResource]");
        panguRouteScene.asyncGetResource(callback);
    }

    /**
     * 计算未来时间点的路线
     *
     * @param param 未来计算的线路及时间参数
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage calcFutureRoute(@NonNull FutureRouteCalculationParam param) {
        // @NonNull is not enforced at runtime. The null check keeps the log line from throwing,
        // and a null param is still passed to the Pangu scene as it is.
        getLogger().i(TAG, LOG_CLASS_NAME + "calcFutureRoute] ,param= " + (param == null ? "null" : param.toString()));
        return panguRouteScene.calcFutureRoute(param);
    }

    /**
     * 取消路线规划请求
     *
     * @param list 之前请求返回的任务id形成的List
     */
    @Override
    public void cancelRequestRouting(@NonNull ArrayList<Long> list) {
        getLogger().i(TAG, LOG_CLASS_NAME + "cancelRequestRouting] list: " + list);
        panguRouteScene.cancelRequestRouting(list);
    }

    /**
     * 生成引导轨迹
     *
     * @param routeId the route id
     * @param method  the method
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage generateTrajectory(String routeId, int method) {
        getLogger().i(TAG, LOG_CLASS_NAME + "generateTrajectory]");
        return panguRouteScene.generateTrajectory(routeId, method);
    }

    /**
     * 加载路线规划场景资源
     *
     * @param handle            路线规划场景资源
     */
    @Override
    public void loadRoutePlanHandler(ResourceHandle handle) {
        // handle has no annotation, so the same guard keeps a null handle from breaking the log
        // before it is forwarded.
        getLogger().i(TAG, LOG_CLASS_NAME + "loadRoutePlanHandler]"
                + (handle == null ? "null" : handle.toString()));
        panguRouteScene.loadRoutePlanHandler(handle);
    }

    /**
     * 移动地图查询范围参数
     *
     * @param param 移动地图查询范围参数
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage queryRangeOnMap(@NonNull RangeOnMapParam param) {
        getLogger().i(TAG, LOG_CLASS_NAME + "queryRangeOnMap] ,param= " + (param == null ? "null" : param.toString()));
        return panguRouteScene.queryRangeOnMap(param);
    }

    /**
     * Remove route scene event listener void.
     *
     * @param lists the lists
     */
    @Override
    public void removeRouteSceneEventListener(@NonNull List<RouteSceneEventListener> lists) {
        getLogger().i(TAG, LOG_CLASS_NAME + "removeRouteSceneEventListener] lists: " + lists);
        panguRouteScene.removeRouteSceneEventListener(lists);
    }

    /**
     * The long comes back unchanged from the Pangu scene; this wrapper adds no mapping or checks.
     */
    @Override
    public long requestEventMarkerDetail(@NonNull String eventId) {
        getLogger().i(TAG, LOG_CLASS_NAME + "requestEventMarkerDetail] eventId: " + eventId);
        return panguRouteScene.requestEventMarkerDetail(eventId);
    }

    /**
     * 查询未来时间点上的ETA
     *
     * @param param 查询未来ETA参数
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage requestFutureEta(@NonNull FutureEtaRequestParam param) {
        getLogger().i(TAG, LOG_CLASS_NAME + "requestFutureEta] ,param= " + (param == null ? "null" : param.toString()));
        return panguRouteScene.requestFutureEta(param);
    }

    /**
     * 请求导航距离矩阵
     *
     * @param param 路线参数
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage requestNavDistMatrix(@NonNull NavDistMatrixParam param) {
        getLogger().i(TAG, LOG_CLASS_NAME + "requestNavDistMatrix] ,param= " + (param == null ? "null" : param.toString()));
        return panguRouteScene.requestNavDistMatrix(param);
    }

    /**
     * 请求路线规划
     *
     * @param param 路线规划参数
     * @return the long
     */
    @Override
    public long requestRoute(RouteCalculationParam param) {
        // param is unannotated and may be null; the guard only protects the log. The returned long
        // is the Pangu scene's value, passed through untouched.
        getLogger().i(TAG, LOG_CLASS_NAME + "requestRoute],param= " + (param == null ? "null" : param.toString()));
        return panguRouteScene.requestRoute(param);
    }

    /**
     * 请求路线上的事件详细信息
     *
     * @param markerId the marker id
     */
    @Override
    public void requestRouteExplainDetail(@NonNull String markerId) {
        getLogger().i(TAG, LOG_CLASS_NAME + "requestRouteExplainDetail] markerId: " + markerId);
        panguRouteScene.requestRouteExplainDetail(markerId);
    }

    /**
     * 获取路线规划辅助信息
     *
     * @param explainRequestType the explain request type
     * @param visitor            the visitor
     */
    @Override
    public void requestRouteExplainInfo(int explainRequestType, @NonNull RoutePlanVisitor visitor) {
        // Only the request type is logged. The visitor goes to the Pangu scene without being
        // logged.
        getLogger().i(TAG, LOG_CLASS_NAME + "requestRouteExplainInfo] explainRequestType: " + explainRequestType);
        panguRouteScene.requestRouteExplainInfo(explainRequestType, visitor);
    }

    /**
     * 带额外参数重规划
     *
     * @param extraParam 额外参数
     * @return the return message
     */
    @Override
    public com.tencent.pangu.mapbase.common.ReturnMessage rerouteWithExtraParam(@NonNull String extraParam) {
        getLogger().i(TAG, LOG_CLASS_NAME + "rerouteWithExtraParam] extraParam: " + extraParam);
        return panguRouteScene.rerouteWithExtraParam(extraParam);
    }

    /**
     * Select route void.
     *
     * @param routeId the route id
     */
    @Override
    public void selectRoute(@NonNull String routeId) {
        getLogger().i(TAG, LOG_CLASS_NAME + "selectRoute] routeId: " + routeId);
        panguRouteScene.selectRoute(routeId);
    }

    /**
     * 设置网络请求的网络策略
     *
     * @param policy 网络策略
     */
    @Override
    public void setNetworkPolicy(int policy) {
        getLogger().i(TAG, LOG_CLASS_NAME + "setNetworkPolicy] policy: " + policy);
        panguRouteScene.setNetworkPolicy(policy);
    }

    @Override
    public void setNetworkTimeout(int secs) {
        // The value is forwarded as given, with no range check on secs in this wrapper.
        getLogger().i(TAG, LOG_CLASS_NAME + "setNetworkTimeout] timeout: " + secs);
        panguRouteScene.setNetworkTimeout(secs);
    }

    /**
     * 设置环境
     *
     * @param enable  是否启用
     * @param dbgInfo 环境参数信息
     * @param url     解析url
     * @param grayEnv 灰度环境
     */
    @Override
    public void setTestEnvironment(boolean enable, String dbgInfo, String url, String grayEnv) {
        // All four values, including url and dbgInfo, are written to the info log in full before
        // being forwarded.
        getLogger().i(TAG, LOG_CLASS_NAME + "setTestEnvironment] enable: " + enable +
                " ,dbgInfo: " + dbgInfo + " ,url: " + url + " ,grayEnv: " + grayEnv);
        panguRouteScene.setTestEnvironment(enable, dbgInfo, url, grayEnv);
    }

    /**
     * To navigation scene wrapper.
     *
     * @param listener the listener
     * @return the NavigationScene wrapper
     */
    @Override
    public NavigationScene toNavigationScene(@NonNull NaviSceneEventListener listener) {
        // The dispatcher must be built first because the Pangu conversion takes it as its
        // listener. The service combines the caller's listener with the listeners already held in
        // its navi registry.
        NaviSceneEventDispatcher naviSceneEventDispatcher = sceneService.createNaviSceneEventDispatcher(listener);
        //SDM Pangu SDK
        NaviScene naviScene = panguRouteScene.toNaviScene(naviSceneEventDispatcher);
        // On failure the method returns null, and the dispatcher built above is discarded unused.
        if (naviScene == null) {
            getLogger().e(TAG, LOG_CLASS_NAME + "toNavigationScene] naviScene == null");
            return null;
        }
        // The scene hash can only be set once the Pangu navi scene exists, so this comes after the
        // null check. The same hashCode appears in the success log, which lets log lines be
        // matched to the scene.
        naviSceneEventDispatcher.setSceneHash(naviScene.hashCode());
        getLogger().i(TAG, LOG_CLASS_NAME + "toNavigationScene] [" + naviScene.hashCode() + "] success");
        // The wrapper gets the dispatcher's virtual bus. createNaviSceneEventDispatcher builds the
        // dispatcher with the navi registry's scene config.
        return new NavigationSceneWrapper(naviScene, sceneService, naviSceneEventDispatcher.getVirtualBus());
    }

    /**
     * 到规划模拟导航场景
     *
     * @param listener 模拟导航事件监听
     * @return 导航场景
     */
    @Override
    public SimulatedNavigationScene toSimulatedNavigationScene(@NonNull SimulateNaviSceneEventListener listener) {
        // Unlike toNavigationScene, the caller's listener goes straight to the Pangu scene. No
        // dispatcher is built and no service-level listeners are added.
        SimulateNaviScene simulateNaviScene = panguRouteScene.toSimulateNaviScene(listener);
        if (simulateNaviScene == null) {
            getLogger().e(TAG, LOG_CLASS_NAME + "toSimulatedNavigationScene] simulateNaviScene == null");
            return null;
        }
        getLogger().i(TAG, LOG_CLASS_NAME + "toSimulatedNavigationScene] " + " success");
        // Passing the service lets the simulated scene's toRouteScene rebuild a RouteSceneImpl
        // bound to the same service.
        return new SimulatedNavigationSceneImpl(simulateNaviScene, sceneService);
    }

}
