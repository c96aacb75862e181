package com.tencent.map.longlinkmqtt.protocol;

/**
 * A failed MQTT operation, with its error code (see MQTTErrorCode).
 */
public class MqttException extends Exception {
    private final int code;

    public MqttException(String message) {
        this(message, 0);
    }

    public MqttException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
