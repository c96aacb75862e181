/*
 * MqttException subtype for connection failures; the two-argument form also passes an integer to
 * the parent.
 */
package com.tencent.map.longlinkmqtt.protocol;

public class MqttConnectException extends MqttException {
    public MqttConnectException(String s) {
        super(s);
    }

    public MqttConnectException(String s, int i) {
        super(s, i);
    }
}
