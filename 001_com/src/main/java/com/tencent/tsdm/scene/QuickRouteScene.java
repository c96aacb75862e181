package com.tencent.tsdm.scene;

import androidx.annotation.NonNull;

import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;

import java.util.ArrayList;

/**
 * Runs one-shot route calculations without a navigation session. Requests are cancelled by id,
 * though cancel takes Integer ids while quickRouteCalculation returns a long.
 */
public interface QuickRouteScene {
    /**
     * 异步算路。
     *
     * @param param      请求参数。
     * @param callback   异步回调。
     * @return 请求ID。
     */
    long quickRouteCalculation(@NonNull RouteCalculationParam param, @NonNull RouteCalculationCallback callback);

    /**
     * 取消算路
     *
     * @param requestIdList 取消的请求ID列表。
     */
    void cancel(ArrayList<Integer> requestIdList);

    /**
     * 设置服务网络的环境地址。
     *
     * @param testEnv             是否为测试环境。
     */
    void setTestEnvironment(boolean testEnv, String companyLabel, String key, String deployLabel);

    /**
     * 设置网络策略
     *
     * @param policy
     */
    void setNetworkPolicy(int policy);

    /**
     * Applies to later requests; the unit is not stated here.
     */
    void setNetworkTimeout(int timeout);
}
