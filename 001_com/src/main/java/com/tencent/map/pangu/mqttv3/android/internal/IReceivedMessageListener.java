package com.tencent.map.pangu.mqttv3.android.internal;

import com.tencent.map.pangu.mqttv3.android.model.ReceivedMessage;

/**
 * Receives the messages that arrive on a connection.
 */
public interface IReceivedMessageListener {
    void onMessageReceived(ReceivedMessage message);
}
