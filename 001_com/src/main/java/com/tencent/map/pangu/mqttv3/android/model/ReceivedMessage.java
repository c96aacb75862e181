/*
 * Pairs a topic with its MqttMessage and stamps the arrival time. All three fields are final, so
 * an instance does not change after it is built.
 */
package com.tencent.map.pangu.mqttv3.android.model;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A message that arrived on a topic, with the time it arrived.
 */
public class ReceivedMessage {
    private final String topic;
    private final MqttMessage message;
    private final long timestamp;

    public ReceivedMessage(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
        // The time comes from the local wall clock in milliseconds at the moment this object is
        // built, not from anything carried in the message.
        this.timestamp = System.currentTimeMillis();
    }

    public String getTopic() {
        return topic;
    }

    public MqttMessage getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ReceivedMessage{topic=" + topic + ", message=" + message + ", timestamp=" + timestamp + '}';
    }
}
