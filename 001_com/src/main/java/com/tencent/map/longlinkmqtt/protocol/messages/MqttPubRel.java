/*
 * Models MQTT packet type 6, carrying a 16-bit packet identifier, and differs from the sibling
 * acknowledgement types in setting fixed-header flag bits. newInstance and the generate methods
 * produce the wire form. fromBuffer first requires at least four bytes, then decodes the remaining
 * length, copies the identifier bytes and any payload after bounds checks, and finally rebuilds
 * the identifier. Failures are logged and leave the remaining fields unset.
 */
package com.tencent.map.longlinkmqtt.protocol.messages;

import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;
import com.tencent.map.longlinkmqtt.protocol.MqttException;
import com.tencent.map.longlinkmqtt.protocol.MqttHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MqttPubRel extends MqttMessage {

    private MqttPubRel(int identifier) {
        setType((byte) 6);
        setPackageIdentifier(identifier);
    }

    public static MqttPubRel fromBuffer(byte[] buffer) {
        return new MqttPubRel(buffer);
    }

    public static MqttPubRel newInstance(int identifier) {
        return new MqttPubRel(identifier);
    }

    @Override
    public byte[] generateFixedHeader() throws MqttException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte b = 0;
        // The low nibble carries flags 0010, so type 6 produces a first byte of 0x62.
        byte firstByte = (byte) ((this.type << 4) | 0 | 0 | 2 | 0);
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
        // Reads the identifier through the getter, while the sibling classes read the field
        // directly.
        byteArrayOutputStream.write(MqttHelper.msb(getPackageIdentifier()));
        byteArrayOutputStream.write(MqttHelper.lsb(getPackageIdentifier()));
        return byteArrayOutputStream.toByteArray();
    }

    private MqttPubRel(byte[] buffer) {
        // Four bytes is the smallest complete message: one type byte, one length byte and two
        // identifier bytes.
        if (buffer != null && buffer.length >= 4) {
            setType((byte) ((buffer[0] >> 4) & 15));
            int position = 1;
            int multiplier = 1;
            int remaining = 0;
            // Decodes the remaining length the same way as the other parsers, leaving position
            // just past the last length byte.
            while (true) {
                if (position >= buffer.length) {
                    ServiceLogUtils.e("MqttPubRel", "Invalid PUBREL message: incomplete remaining length");
                    break;
                }
                int nextPosition = position + 1;
                byte b = buffer[position];
                remaining += (b & Byte.MAX_VALUE) * multiplier;
                multiplier *= 128;
                if ((b & 128) == 0) {
                    position = nextPosition;
                    break;
                }
                position = nextPosition;
            }
            setRemainingLength(remaining);
            // Needs two bytes at position for the identifier; with exactly four bytes and one
            // length byte, position 2 passes.
            if (position > buffer.length - 2) {
                ServiceLogUtils.e("MqttPubRel", "Invalid PUBREL message: incomplete variable header");
                return;
            }
            this.variableHeader = new byte[2];
            System.arraycopy(buffer, position, this.variableHeader, 0, this.variableHeader.length);
            int payloadOffset = position + this.variableHeader.length;
            // The payload length uses the decoded local sum, which matches the value just stored.
            int payloadLength = remaining - this.variableHeader.length;
            if (payloadLength < 0) {
                ServiceLogUtils.e("MqttPubRel", "Invalid PUBREL message: negative payload length");
                return;
            }
            // The subtraction form keeps a large declared length from overflowing the bounds
            // check.
            if (payloadLength > buffer.length - payloadOffset) {
                ServiceLogUtils.e("MqttPubRel", "Invalid PUBREL message: incomplete payload");
                return;
            }
            this.payload = new byte[payloadLength];
            if (this.payload.length > 0) {
                System.arraycopy(buffer, payloadOffset, this.payload, 0, this.payload.length);
            }
            // With a two-byte header the indices are 0 and 1, high byte first: {0x62, 0x02, 0x01,
            // 0x00} gives identifier 256.
            this.packageIdentifier = ((this.variableHeader[this.variableHeader.length - 2] & 255) << 8) | (this.variableHeader[this.variableHeader.length - 1] & 255);
        } else {
            ServiceLogUtils.e("MqttPubRel", "Invalid PUBREL message: buffer too short");
        }
    }
}
