package com.tencent.map.pangu.mqttv3.android;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Paho action listener that reports the outcome of one MQTT action to an
 * IMqttActionChangeListener.
 */
public class ActionListener implements IMqttActionListener {
    /**
     * The kinds of action a connection performs.
     */
    public enum Action {
        CONNECT,
        DISCONNECT,
        SUBSCRIBE,
        UNSUBSCRIBE,
        PUBLISH
    }

    private final Action action;
    private final IMqttActionChangeListener listener;

    public ActionListener(Action action, IMqttActionChangeListener listener) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        if (listener != null) {
            listener.onMqttActionChange(action, true);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        if (listener != null) {
            listener.onMqttActionChange(action, false);
        }
    }
}
