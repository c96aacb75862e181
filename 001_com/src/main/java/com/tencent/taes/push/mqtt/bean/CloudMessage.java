package com.tencent.taes.push.mqtt.bean;

/**
 * A message to publish to the cloud: its type picks the topic, the label marks it for status
 * reports.
 */
public class CloudMessage {
    private final int type;
    private final byte[] data;
    private final String msgLabel;

    private CloudMessage(int type, byte[] data, String msgLabel) {
        this.type = type;
        this.data = data;
        this.msgLabel = msgLabel;
    }

    public static CloudMessage createMessage(int type, byte[] data, String msgLabel) {
        return new CloudMessage(type, data, msgLabel);
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public String getMsgLabel() {
        return msgLabel;
    }
}
