package com.tencent.mapsdk2.api.utils;

/**
 * For each request the sender calls onSendRequest before waiting and onReceiveResponse once a
 * response code arrives.
 */
public interface INetListener {
    /**
     * 发生网络请求回调
     * @param url 请求url
     */
    void onSendRequest(String url);

    /**
     * 网络请求结束回调
     * @param url 请求url
     */
    void onReceiveResponse(String url);
}
