package com.tencent.mapsdk2.api.listeners.provider;

import com.tencent.mapsdk2.api.models.data.NetResponse;

import java.util.Map;

/**
 * Both methods should block until the response is ready, because the caller treats the returned
 * NetResponse as the finished result. doGet is explicitly required to stay synchronous. timeOut
 * and headerMap are to be applied to the request as given, and extraFlag is passed through
 * untouched.
 */
public interface INetProvider {

    /**
     * 请求为 Get 方法，请保持同步请求
     *
     * @param featureCode 功能码
     * @param sn          设备码
     * @param timeOut     超时时间
     * @param headerMap   http 头部信息
     * @param extraFlag   附加标志
     *
     * @return 返回结构体
     */
    NetResponse doGet(String featureCode, String sn, int timeOut, Map<String, String> headerMap, boolean extraFlag);

    /**
     * 请求为 Post 方法
     *
     * @param featureCode 功能码
     * @param sn          设备码
     * @param requestData 请求结构体
     * @param timeOut     超时时间
     * @param headerMap   http 头部信息
     * @param extraFlag   附加标志
     *
     * @return 返回结构体
     */
    NetResponse doPost(String featureCode, String sn, byte[] requestData, int timeOut, Map<String, String> headerMap, boolean extraFlag);

}
