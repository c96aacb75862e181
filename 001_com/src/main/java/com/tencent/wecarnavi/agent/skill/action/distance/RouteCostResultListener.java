/*
 * Callback for a route-cost task: a result, possibly null, or an error.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

public interface RouteCostResultListener {
    void onResult(RouteCostResult result);
    void onError(Exception e);
}
