package com.tencent.map.pangu.mqttv3.android;

/**
 * Told whether an MQTT action of a connection succeeded.
 */
public interface IMqttActionChangeListener {
    void onMqttActionChange(ActionListener.Action action, boolean isSuccess);
}
