package com.tencent.map.longlinkmqtt.client;

/**
 * A message to publish: its topic, its payload (an object until serialized, then bytes), the
 * packet type and QoS, and who hears the outcome.
 */
public class Publish {
    private final String topic;
    private Object payload;
    private final int type;
    private final int qos;
    private final MessageCallBack messageCallBack;

    private Publish(String topic, Object payload, int type, int qos, MessageCallBack messageCallBack) {
        this.topic = topic;
        this.payload = payload;
        this.type = type;
        this.qos = qos;
        this.messageCallBack = messageCallBack;
    }

    public static Publish create(String topic, Object payload, int type, int qos, MessageCallBack messageCallBack) {
        return new Publish(topic, payload, type, qos, messageCallBack);
    }

    public String getTopic() {
        return topic;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public int getQos() {
        return qos;
    }

    public MessageCallBack getMessageCallBack() {
        return messageCallBack;
    }
}
