/*
 * Holds a topic, its quality of service and the handle of the owning connection as final values;
 * the handle has no getter and shows up only in toString.
 */
package com.tencent.map.pangu.mqttv3.android.model;

/**
 * A topic subscription of one connection, with its quality of service.
 */
public class Subscription {
    private final String topic;
    private final int qos;
    private final String clientHandle;

    public Subscription(String topic, int qos, String clientHandle) {
        this.topic = topic;
        this.qos = qos;
        this.clientHandle = clientHandle;
    }

    public String getTopic() {
        return topic;
    }

    public int getQos() {
        return qos;
    }

    @Override
    public String toString() {
        return "Subscription{topic=" + topic + ", qos=" + qos + ", clientHandle=" + clientHandle + '}';
    }
}
