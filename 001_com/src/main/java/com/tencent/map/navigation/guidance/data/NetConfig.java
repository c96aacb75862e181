package com.tencent.map.navigation.guidance.data;

import com.tencent.pangu.mapbase.HttpInterface;

/**
 * <pre>
 *  http配置。
 * </pre>
 */
public class NetConfig {

    /**
     * 网络请求接口
     */
    public HttpInterface http;

    /**
     * 动态调试信息
     */
    public String dynamicDebugInfo;

    /**
     * 云控
     */
    public String dynamicCloudUrl;
}
