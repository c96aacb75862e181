package com.tencent.taes.push.mqtt;

import android.content.Context;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttAndroidClient {
    public Object publish(String topic, MqttMessage mqttMessage, Object arg2, IMqttActionListener arg3) {
        return null;
    }

    public boolean isOnline() {
        return false;
    }

    public void close() {
    }

    public void unregisterResources() {
    }

    public Object connect(MqttConnectOptions connectOptions, Object arg1, IMqttActionListener arg2) {
        return null;
    }

    public Object disconnect(long arg0, Context context, IMqttActionListener arg2) {
        return null;
    }

    public void setTraceEnabled(boolean arg0) {
    }

    public void setCallback(MqttManager arg0) {
    }

    public boolean isConnected() {
        return false;
    }
}
