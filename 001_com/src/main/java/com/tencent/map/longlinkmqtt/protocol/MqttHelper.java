package com.tencent.map.longlinkmqtt.protocol;

/**
 * Byte helpers of the MQTT wire format.
 */
public class MqttHelper {
    private static final String[] PACKET_NAMES = {"RESERVED", "CONNECT", "CONNACK", "PUBLISH", "PUBACK",
            "PUBREC", "PUBREL", "PUBCOMP", "SUBSCRIBE", "SUBACK", "UNSUBSCRIBE", "UNSUBACK", "PINGREQ",
            "PINGRESP", "DISCONNECT", "AUTH"};

    /**
     * Most significant byte of a 16-bit value.
     */
    public static int msb(int value) {
        return (value >> 8) & 0xFF;
    }

    public static int lsb(int value) {
        return value & 0xFF;
    }

    /**
     * The packet type in the high nibble of the first byte; -1 for no data.
     */
    public static int decodeType(byte[] data) {
        return data == null || data.length == 0 ? -1 : (data[0] >> 4) & 0x0F;
    }

    public static String decodePackageName(int type) {
        return type >= 0 && type < PACKET_NAMES.length ? PACKET_NAMES[type] : "UNKNOWN";
    }
}
