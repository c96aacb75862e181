/*
 * Callback that receives a successful request result of type T.
 */
package com.tencent.map.longlinkmqtt.client;

/**
 * Description:mqtt 请求结果回调
 **/


public interface OutputCallBack<T> {
    void onSuccess(T obj);
}
