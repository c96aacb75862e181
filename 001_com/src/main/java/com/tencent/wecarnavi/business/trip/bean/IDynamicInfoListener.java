/*
 * Callback that delivers a typed dynamic-info result together with an error code and message.
 */
package com.tencent.wecarnavi.business.trip.bean;

public interface IDynamicInfoListener <T>{
    void onDynamicInfoResult(int errorCode, String errorMsg, T data);
}
