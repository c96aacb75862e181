/*
 * Plans routes before navigation and passes results to Java listeners. The constructor passes true
 * to NativeClassBase, creates a RouteSceneEventDispatcher and only then calls nativeNew, so the
 * dispatcher already exists when the native object is made; listeners are added to and removed
 * from that dispatcher. Requests such as requestRoute, requestRouteExplainDetail and
 * requestEventMarkerDetail return a long id, and RouteSceneEventListener methods take long
 * callbackId values. toNaviScene and toSimulateNaviScene turn the planned state into a navigation
 * or simulation scene bound to the listener passed in.
 */
package com.tencent.pangu.scene;

import androidx.annotation.NonNull;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceHandle;
import com.tencent.pangu.routebiz.FutureEtaRequestParam;
import com.tencent.pangu.routebiz.FutureRouteCalculationParam;
import com.tencent.pangu.routebiz.NavDistMatrixParam;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.internal.RouteSceneEventDispatcher;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.util.ArrayList;
import java.util.List;

public class RouteScene extends NativeClassBase {
    /**
     * Assigned only in the constructor and never reassigned in this class, so every add and remove
     * call reaches the same dispatcher.
     */
    private RouteSceneEventDispatcher dispatcher = null;
    private static final String TAG = "Pangu-RouteScene";
    private RouteScene() {
        super(true);
        dispatcher = new RouteSceneEventDispatcher();
        this.nativeNew();
        // Logs both object identities at verbose level, so a scene can be matched to its
        // dispatcher in logs.
        getLogger().v(TAG, "RouteScene[" + this + "], dispatcher[" + dispatcher + "]");
    }

    /**
     * Looks the logger up by module name on each call instead of caching it in a field.
     */
    private ILogger getLogger() {
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }

    /**
     * 添加事件监听
     * @param listener
     */
    public void addRouteSceneEventListener(RouteSceneEventListener listener) {
        // Passes straight through, with no null or duplicate check in this method.
        dispatcher.addListener(listener);
    }

    /**
     * 删除事件监听，列表为空时移除全部监听
     * @param listenerList
     */
    public void removeRouteSceneEventListener(@NonNull List<RouteSceneEventListener> listenerList) {
        // An empty list clears every listener rather than doing nothing: passing an empty list
        // removes all, while passing [a, b] removes only a and b.
        if (listenerList.isEmpty()) {
            dispatcher.removeAllListener();
        } else {
            // Removes entries one at a time, so a list naming a listener that was never added just
            // has that entry handed to the dispatcher like any other.
            for (RouteSceneEventListener listener : listenerList) {
                dispatcher.removeListener(listener);
            }
        }
    }

    /**
     * 请求未来出发时间的ETA
     */
    public native ReturnMessage requestFutureEta(FutureEtaRequestParam param);

    /**
     * 取消指定的算路请求
     */
    public native void cancelRequestRouting(@NonNull ArrayList<Long> ids);

    /**
     * 批量获取不同出发时间段的多路线
     *
     * @param param 算路参数
     * @return 算路结果
     */
    public native ReturnMessage calcFutureRoute(FutureRouteCalculationParam param);

    /**
     * 路线规划接口
     *
     * @param param
     */
    public native long requestRoute(RouteCalculationParam param);

    /**
     * 查询沿线范围信息
     */
    public native ReturnMessage queryRangeOnMap(RangeOnMapParam param);

    /**
     * 主动请求轨迹动画原始数据
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public native ReturnMessage generateTrajectory(String startTime, int endTime);

    /**
     * 向导航中注册资源下载器
     */
    public native void asyncGetResource(AsyncGetResourceCallback callback);

    /**
     * 转换为导航场景
     *
     * @param listener
     * @return NaviScene
     */
    public native NaviScene toNaviScene(NaviSceneEventListener listener);

    /**
     * 转换为模拟导航场景
     *
     * @param listener
     * @return SimulateNaviScene
     */
    public native SimulateNaviScene toSimulateNaviScene(SimulateNaviSceneEventListener listener);

    /**
     * 携带额外参数重新算路
     *
     * @param extraParam
     */
    public native ReturnMessage rerouteWithExtraParam(String extraParam);

    /**
     * 设置网络策略
     */
    public native void setNetworkPolicy(int mode);

    public native void setNetworkTimeout (int timeoutInSec);

    /**
     * 设置测试环境
     *
     * @param isTest
     * @param serverIp
     * @param server_map
     * @param app_id
     */
    public native void setTestEnvironment(boolean isTest, String serverIp, String server_map, String app_id);

    /**
     * 选择主路线
     *
     * @param selectedRouteID 返回的路线ID
     */
    public native void selectRoute(String selectedRouteID);

    /**
     * 请求路线说明信息
     *
     * @param requestId 路线规划的请求ID
     */
    public native void requestRouteExplainInfo(int requestId, RoutePlanVisitor routePlanVisitor);

    /**
     * 请求路线说明
     *
     * @param routeID 路线id
     * @return 请求唯一id
     */
    public native long requestRouteExplainDetail(String routeID);

    /**
     * 取消请求路线说明
     *
     * @param RecallBackId 请求唯一id
     */
    public native void cancelRouteExplainDetail(long RecallBackId);

    /**
     * 请求事件点详情
     *
     * @param id 事件点id
     * @return 请求唯一id
     */
    public native long requestEventMarkerDetail(String id);

    /**
     * 加载路线规划资源
     */
    public native void loadRoutePlanHandler(ResourceHandle handle);

    /**
     * 请求导航距离矩阵
     */
    public native ReturnMessage requestNavDistMatrix(NavDistMatrixParam navDistMatrixParam);


    /**
     * Declared native as an override of the base method; the constructor calls it once, after the
     * dispatcher is in place.
     */
    @Override
    public native void nativeNew();
}
