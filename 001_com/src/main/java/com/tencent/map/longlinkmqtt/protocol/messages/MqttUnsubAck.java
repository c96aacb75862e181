/*
 * Parses a received MQTT UNSUBACK packet from raw bytes by decoding the type nibble and the
 * variable-length remaining length, then copying the two-byte packet identifier and any trailing
 * payload. Malformed input is logged and parsing stops early, which leaves the later fields unset.
 * The generate methods return null, so this message is only read here.
 */
package com.tencent.map.longlinkmqtt.protocol.messages;

import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;
import com.tencent.map.longlinkmqtt.protocol.MqttException;

import java.io.IOException;

public class MqttUnsubAck extends MqttMessage {

    private static final String TAG = "MqttUnsubAck";

    private MqttUnsubAck(byte[] src) {
        // Masking with 0x0F drops the sign bits that the shift of a negative byte brings in.
        setType((byte) ((src[0] >> 4) & 0x0F));
        // 计算剩余长度
        int value = 0;
        int digit;
        int offset = 1;
        int multiplier = 1;
        // Each byte adds 7 bits, lowest group first, and a set top bit means another byte follows;
        // for example, 0x82 0x01 gives 2 + 1*128 = 130.
        do {
            if (offset >= src.length) {
                ServiceLogUtils.e(TAG, "Malformed remaining length");
                break;
            }
            digit = src[offset++];
            value += (digit & 127) * multiplier;
            multiplier *= 128;
        } while ((digit & 128) != 0);
        setRemainingLength(value);
        // 至少需要2个字节 - 一个包id
        if (src.length - offset < 2) {
            ServiceLogUtils.e(TAG, "Invalid UNSUBACK packet: variable header too short");
            return;
        }
        // 可变头是固定头之后的2个字节
        variableHeader = new byte[2];
        System.arraycopy(src, offset, variableHeader, 0, 2);
        offset += 2;
        // A typical remaining length of 2 gives payloadSize 0, so the packet gets an empty
        // payload.
        int payloadSize = this.remainingLength - variableHeader.length;
        // 剩余长度减去可变头即为payload长度
        if (payloadSize > 0) {
            if (src.length - offset < payloadSize) {
                ServiceLogUtils.e(TAG, "Invalid UNSUBACK packet: payload too short");
                return;
            }
            payload = new byte[payloadSize];
            System.arraycopy(src, offset, payload, 0, payload.length);
        } else {
            payload = new byte[0];
        }
        // 设置包id
        packageIdentifier = ((variableHeader[variableHeader.length - 2] & 0xff) << 8) |
                (variableHeader[variableHeader.length - 1] & 0xff);
    }


    @Override
    public byte[] generateVariableHeader() throws MqttException, IOException {
        return null;
    }

    @Override
    public byte[] generatePayload() throws MqttException, IOException {
        return null;
    }

    @Override
    public byte[] generateFixedHeader() throws MqttException, IOException {
        return null;
    }

    public static MqttUnsubAck fromBuffer(byte[] src) {
        return new MqttUnsubAck(src);
    }

}
