package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

/**
 * Java handle on a native route service. Every operation is carried out in native code.
 */
public class RouteService extends NativeClassBase {
    public RouteService(HttpInterface httpInterface) {
        super();
        // Binds the native counterpart to the given HttpInterface, which carries the network
        // traffic.
        nativeNew(httpInterface);
    }
    public native void nativeNew(HttpInterface httpInterface);

    /**
     * 路线规划请求
     *
     * @param param 规划参数
     * @param callback 回调
     */
    public native int routeCalculation(RouteCalculationParam param, RouteCalculationCallback callback);

    /**
     * 路线更新请求
     * @param param 更新参数
     * @param callback 回调
     */
    private native int routeUpdate(RouteUpdateParam param,RouteUpdateCallback callback);

    /**
     * 设置测试环境
     */
    public native void setTestEnvironment(boolean isTestEnv, String region, String appId, String token);

    /**
     * The timeout is given in milliseconds.
     */
    public native void setNetworkTimeout(int timeoutMs);

    public native void setNetworkPolicy(int networkStatus);
    /**
     * 取消请求
     *
     * @param requestIds requestId to cancel
     */
    public native void cancel(ArrayList<Integer> requestIds);
    /**
     * 获取版本描述
     *
     * @param descriptive 是否是完整版本描述
     */
    public native static String getVersionDetail(boolean descriptive);
    /**
     * 获取版本名称
     */
    public static native String getVersionName();

}
