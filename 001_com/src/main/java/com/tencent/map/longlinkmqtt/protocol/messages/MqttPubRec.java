/*
 * Models MQTT packet type 5, carrying a 16-bit packet identifier, for both sending and receiving.
 * newInstance plus the generate methods build the fixed header, the two identifier bytes and an
 * empty payload. fromBuffer decodes received bytes inside its length loop: once the last length
 * byte is found, it checks bounds, copies the identifier and any payload, and returns. Errors are
 * logged rather than thrown, so a bad message is returned with some fields unset.
 */
package com.tencent.map.longlinkmqtt.protocol.messages;

import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;
import com.tencent.map.longlinkmqtt.protocol.MqttException;
import com.tencent.map.longlinkmqtt.protocol.MqttHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MqttPubRec extends MqttMessage {

    private MqttPubRec(int identifier) {
        setType((byte) 5);
        setPackageIdentifier(identifier);
    }

    public static MqttPubRec fromBuffer(byte[] buffer) {
        return new MqttPubRec(buffer);
    }

    public static MqttPubRec newInstance(int identifier) {
        return new MqttPubRec(identifier);
    }

    @Override
    public byte[] generateFixedHeader() throws MqttException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte b = 0;
        byte firstByte = (byte) ((this.type << 4) | 0 | 0 | 0 | 0);
        byteArrayOutputStream.write(firstByte);
        int length = getVariableHeader().length + getPayload().length;
        setRemainingLength(length);
        do {
            b = (byte) (length % 128);
            length /= 128;
            if (length > 0) {
                b = (byte) (b | 128);
            }
            byteArrayOutputStream.write(b);
        } while (length > 0);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public byte[] generatePayload() throws MqttException, IOException {
        return new ByteArrayOutputStream().toByteArray();
    }

    @Override
    public byte[] generateVariableHeader() throws MqttException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byteArrayOutputStream.write(MqttHelper.msb(this.packageIdentifier));
        byteArrayOutputStream.write(MqttHelper.lsb(this.packageIdentifier));
        return byteArrayOutputStream.toByteArray();
    }

    private MqttPubRec(byte[] buffer) {
        // buffer[0] is read before any length check, so callers must pass at least one byte.
        setType((byte) ((buffer[0] >> 4) & 15));
        int position = 1;
        int multiplier = 1;
        int remaining = 0;
        // Each pass adds one length byte's low seven bits, scaled by 128 for every earlier byte,
        // and a byte without bit 7 ends the length.
        while (true) {
            if (position >= buffer.length) {
                break;
            }
            int nextPosition = position + 1;
            byte b = buffer[position];
            remaining += (b & Byte.MAX_VALUE) * multiplier;
            multiplier *= 128;
            if ((b & 128) == 0) {
                setRemainingLength(remaining);
                // Two identifier bytes must follow the last length byte.
                int headerEnd = nextPosition + 2;
                if (headerEnd > buffer.length) {
                    ServiceLogUtils.e("MqttPubRec", "Invalid PUBREC message: incomplete variable header");
                    return;
                } else {
                    this.variableHeader = new byte[2];
                    System.arraycopy(buffer, nextPosition, this.variableHeader, 0, this.variableHeader.length);
                    int payloadOffset = nextPosition + this.variableHeader.length;
                    // The payload is whatever the remaining length leaves after the identifier, so
                    // remaining 2 yields an empty array.
                    int payloadLength = this.remainingLength - this.variableHeader.length;
                    if (payloadLength < 0) {
                        ServiceLogUtils.e("MqttPubRec", "Invalid PUBREC message: negative payload length");
                        return;
                    }
                    // This comparison is written as a subtraction, so a large remaining length
                    // cannot overflow the sum.
                    if (payloadLength > buffer.length - payloadOffset) {
                        ServiceLogUtils.e("MqttPubRec", "Invalid PUBREC message: incomplete payload");
                        return;
                    }
                    this.payload = new byte[payloadLength];
                    if (payloadLength > 0) {
                        System.arraycopy(buffer, payloadOffset, this.payload, 0, payloadLength);
                    }
                    try {
                        // Big-endian: {0x50, 0x02, 0x00, 0x05} gives type 5, remaining 2 and
                        // identifier 5.
                        this.packageIdentifier = (this.variableHeader[1] & 255) | ((this.variableHeader[0] & 255) << 8);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        ServiceLogUtils.e("MqttPubRec", "Invalid PUBREC message: failed to read package identifier");
                    }
                    return;
                }
            } else {
                position = nextPosition;
            }
        }
        // Reached only when every byte after the first has its continuation bit set, so only the
        // type has been stored.
        ServiceLogUtils.e("MqttPubRec", "Invalid PUBREL message: incomplete remaining length");
    }
}
