/*
 * Reports a channel string, a numeric failure, or an authorization failure.
 */
package com.tencent.taes.framework.listener;

/**
 * 渠道信息获取回调
 */
public interface TAESDeviceInfoListener {

    void onChannelGet(String channel);

    void onChannelGetFail(int err);

    void onChannelAuthFail();
}
