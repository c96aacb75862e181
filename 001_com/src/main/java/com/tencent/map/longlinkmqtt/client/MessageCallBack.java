package com.tencent.map.longlinkmqtt.client;

import com.tencent.map.longlinkmqtt.protocol.MqttException;

/**
 * Outcome of one publish: the answer on success or the error.
 */
public interface MessageCallBack<T> {
    void onSuccess(T result);

    void onFailed(MqttException e);
}
