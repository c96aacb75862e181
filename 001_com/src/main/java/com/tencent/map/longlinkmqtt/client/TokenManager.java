/*
 * Maps packet identifiers to the callbacks of publishes awaiting their receipt: put, get and
 * remove work one identifier at a time, notifyAllFailed fails the whole set at once, and release
 * drops it without telling anyone.
 */
package com.tencent.map.longlinkmqtt.client;

import com.tencent.map.longlinkmqtt.protocol.MqttException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callbacks of the publishes still waiting for their receipt, by packet identifier.
 */
class TokenManager {
    /**
     * ConcurrentHashMap rejects null, so put with a null callback throws NullPointerException; a
     * second put for one identifier replaces the earlier callback.
     */
    private final Map<Integer, MessageCallBack> callbacks = new ConcurrentHashMap<>();

    public void put(int identifier, MessageCallBack callBack) {
        callbacks.put(identifier, callBack);
    }

    public MessageCallBack get(int identifier) {
        return callbacks.get(identifier);
    }

    public void remove(int identifier) {
        callbacks.remove(identifier);
    }

    /**
     * Fails and drops every waiting publish.
     */
    public void notifyAllFailed(MqttException e) {
        // Copying and clearing before calling out means each callback fails once, and a callback
        // put during onFailed stays waiting.
        List<MessageCallBack> pending = new ArrayList<>(callbacks.values());
        callbacks.clear();
        for (MessageCallBack callBack : pending) {
            callBack.onFailed(e);
        }
    }

    public void release() {
        callbacks.clear();
    }
}
