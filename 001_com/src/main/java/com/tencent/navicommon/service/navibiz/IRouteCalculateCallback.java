/*
 * Reports the outcome of a route calculation; failure carries an error code, a route id and reason
 * text.
 */
package com.tencent.navicommon.service.navibiz;

public interface IRouteCalculateCallback {

    /**
     * 算路成功
     */
    void onRouteCalculateSuccess();

    /**
     * 算路失败
     */
    void onRouteCalculateFailure(int errorCode, int routeId, String reason);
}
