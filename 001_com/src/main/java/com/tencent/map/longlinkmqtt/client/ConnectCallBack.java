package com.tencent.map.longlinkmqtt.client;

import com.tencent.map.longlinkmqtt.protocol.MqttException;

/**
 * The connection events a client gets.
 */
public interface ConnectCallBack {
    void onConnectSuccess();

    /**
     * The connection is lost; mode is the app mode at that time (1 foreground).
     */
    void onConnectLoss(MqttException e, int mode);

    void onReconnect();

    /**
     * Another login took the connection over.
     */
    void onKickOff(Object message);
}
