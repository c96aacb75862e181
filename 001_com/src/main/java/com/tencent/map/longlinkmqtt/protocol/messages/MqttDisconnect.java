/*
 * Builds the two-byte DISCONNECT packet through MqttMessage.get(): an empty variable header and
 * payload, and a fixed header holding the type in the high nibble and a zero remaining length.
 */
package com.tencent.map.longlinkmqtt.protocol.messages;

import com.tencent.map.longlinkmqtt.protocol.MqttException;

import java.io.IOException;

/**
 * DISCONNECT: a fixed header and nothing else.
 */
public class MqttDisconnect extends MqttMessage {

    private MqttDisconnect() {
        setType((byte) 14);
    }

    public static MqttDisconnect newInstance() {
        return new MqttDisconnect();
    }

    @Override
    public byte[] generateVariableHeader() throws MqttException, IOException {
        return new byte[0];
    }

    @Override
    public byte[] generatePayload() throws MqttException, IOException {
        return new byte[0];
    }

    @Override
    public byte[] generateFixedHeader() throws MqttException, IOException {
        // Type 14 shifted left four bits gives the first byte 0xE0, so get() returns 0xE0 0x00.
        setRemainingLength(0);
        return new byte[]{(byte) (type << 4), 0};
    }
}
