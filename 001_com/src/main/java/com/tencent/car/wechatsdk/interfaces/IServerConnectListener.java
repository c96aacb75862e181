/*
 * Callbacks for connection, disconnection, and connection failure with a reason code and message.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

/**
 * 车机端微信服务连接状态回调
 */
@Keep
public interface IServerConnectListener {
    void onConnected();

    void onDisconnected();
    void onConnectFailed(int reason, String message);
}
