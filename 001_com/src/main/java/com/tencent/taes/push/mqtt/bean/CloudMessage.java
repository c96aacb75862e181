package com.tencent.taes.push.mqtt.bean;

public class CloudMessage {
    public static CloudMessage createMessage(int identiId, byte[] arg1, String token) {
        return null;
    }

    public Object getType() {
        return null;
    }

    public byte[] getData() {
        return null;
    }

    public Object getMsgLabel() {
        return null;
    }
}
