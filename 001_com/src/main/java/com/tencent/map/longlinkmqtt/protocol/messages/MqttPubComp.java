/*
 * Models MQTT packet type 7, whose only content is a 16-bit packet identifier, and moves it
 * between object and wire bytes. newInstance builds a message for sending, and the three generate
 * methods produce the fixed header, the two identifier bytes and an always-empty payload.
 * fromBuffer parses received bytes: it takes the type from the high nibble, decodes the
 * variable-length remaining length, copies the identifier bytes and any trailing payload, and
 * rebuilds the identifier. Malformed input is logged and the constructor returns early, leaving
 * later fields unset instead of throwing.
 */
package com.tencent.map.longlinkmqtt.protocol.messages;

import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;
import com.tencent.map.longlinkmqtt.protocol.MqttException;
import com.tencent.map.longlinkmqtt.protocol.MqttHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MqttPubComp extends MqttMessage {

    /**
     * Used by newInstance for outgoing messages; type 7 ends up in the high nibble of the first
     * fixed-header byte.
     */
    private MqttPubComp(int identifier) {
        setType((byte) 7);
        setPackageIdentifier(identifier);
    }

    public static MqttPubComp fromBuffer(byte[] buffer) {
        return new MqttPubComp(buffer);
    }

    public static MqttPubComp newInstance(int identifier) {
        return new MqttPubComp(identifier);
    }

    @Override
    public byte[] generateFixedHeader() throws MqttException, IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte b = 0;
        // The type sits in the upper four bits and the lower flag bits stay zero, so type 7 gives
        // 0x70.
        byte firstByte = (byte) ((this.type << 4) | 0 | 0 | 0 | 0);
        byteArrayOutputStream.write(firstByte);
        // Remaining length counts everything after the fixed header, so it equals the two
        // identifier bytes plus the payload.
        int length = getVariableHeader().length + getPayload().length;
        setRemainingLength(length);
        // Writes the length in 7-bit groups, least significant first, and sets bit 7 when another
        // byte follows: 2 becomes 0x02, while 200 becomes 0xC8 (72 plus the continuation bit) then
        // 0x01.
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
        // The parsing constructor rebuilds the identifier as variableHeader[0] << 8 |
        // variableHeader[1], so msb must be written before lsb.
        byteArrayOutputStream.write(MqttHelper.msb(this.packageIdentifier));
        byteArrayOutputStream.write(MqttHelper.lsb(this.packageIdentifier));
        return byteArrayOutputStream.toByteArray();
    }

    private MqttPubComp(byte[] buffer) {
        if (buffer != null && buffer.length != 0) {
            setType((byte) ((buffer[0] >> 4) & 15));
            int position = 1;
            int multiplier = 1;
            int remaining = 0;
            int byteCount = 0;
            // Each length byte adds its low seven bits times 128 raised to its index, and the
            // byteCount check stops the loop after a bounded number of continuation bytes.
            while (true) {
                if (position >= buffer.length) {
                    ServiceLogUtils.e("MqttPubComp", "Invalid remaining length encoding");
                    break;
                }
                int nextCount = byteCount + 1;
                if (byteCount > 4) {
                    ServiceLogUtils.e("MqttPubComp", "Invalid remaining length encoding");
                    break;
                }
                int nextPosition = position + 1;
                byte b = buffer[position];
                remaining += (b & 127) * multiplier;
                multiplier *= 128;
                if ((b & 128) == 0) {
                    position = nextPosition;
                    break;
                } else {
                    position = nextPosition;
                    byteCount = nextCount;
                }
            }
            setRemainingLength(remaining);
            // After a failed decode the partial sum still reaches this check, which rejects a
            // length that runs past the end of the buffer.
            if (remaining < 0 || remaining > buffer.length - position) {
                ServiceLogUtils.e("MqttPubComp", "Invalid remaining length");
                return;
            }
            // Two bytes are the minimum because the identifier must follow the length bytes.
            if (remaining < 2) {
                ServiceLogUtils.e("MqttPubComp", "Invalid variable header length");
                return;
            }
            // Example: {0x70, 0x02, 0x12, 0x34} gives type 7, remaining 2, position 2, header
            // {0x12, 0x34}, an empty payload and identifier 0x1234.
            this.variableHeader = new byte[2];
            System.arraycopy(buffer, position, this.variableHeader, 0, this.variableHeader.length);
            int payloadOffset = position + this.variableHeader.length;
            int payloadLength = this.remainingLength - this.variableHeader.length;
            if (payloadLength < 0) {
                ServiceLogUtils.e("MqttPubComp", "Invalid payload length");
                return;
            }
            this.payload = new byte[payloadLength];
            if (payloadLength > 0) {
                if (payloadOffset + payloadLength > buffer.length) {
                    ServiceLogUtils.e("MqttPubComp", "Invalid payload length");
                    return;
                }
                System.arraycopy(buffer, payloadOffset, this.payload, 0, payloadLength);
            }
            try {
                this.packageIdentifier = (this.variableHeader[1] & 255) | ((this.variableHeader[0] & 255) << 8);
            } catch (ArrayIndexOutOfBoundsException e) {
                ServiceLogUtils.e("MqttPubComp", "Invalid package identifier");
            }
        } else {
            ServiceLogUtils.e("MqttPubComp", "Buffer cannot be null or empty");
        }
    }
}
