package com.tencent.mapsdk2.api.utils;

/**
 * http数据接收回调
 */
public interface IHttpReceiveListener {
    /**
     * 收到http数据时的回调
     * @param url 请求的url地址
     * @param length 数据长度
     */
    void onReceive(String url, long length);
}
