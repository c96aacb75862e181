/*
 * Static helpers that turn numbers into little-endian byte arrays and back, copy byte ranges, and
 * encode and decode strings as UTF-8 or UTF-16LE, mapping null to empty values.
 */
package com.tencent.txmapsdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Byte codec for the buffers exchanged with the native engine: numbers in little-endian order,
 * text as UTF-8 or UTF-16LE.
 */
public class ByteUtils {

    /**
     * ByteBuffer.wrap starts the position at offset, so the next get reads from there; fewer than
     * length bytes after offset throws IndexOutOfBoundsException.
     */
    private static ByteBuffer wrap(byte[] bytes, int offset, int length) {
        return ByteBuffer.wrap(bytes, offset, length).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static ByteBuffer allocate(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    public static byte[] intToBytes(int value) {
        // Little-endian order puts the low byte first, for example 1 becomes {1, 0, 0, 0}.
        return allocate(4).putInt(value).array();
    }

    public static byte[] floatToBytes(float value) {
        return allocate(4).putFloat(value).array();
    }

    public static byte[] doubleToBytes(double value) {
        return allocate(8).putDouble(value).array();
    }

    public static int bytesToInt(byte[] bytes) {
        // Reads only bytes 0 to 3; any later bytes are ignored.
        return bytesToIntAt(bytes, 0);
    }

    public static int bytesToIntAt(byte[] bytes, int offset) {
        return wrap(bytes, offset, 4).getInt();
    }

    public static long bytesToLong(byte[] bytes) {
        return bytesToLongAt(bytes, 0);
    }

    public static long bytesToLongAt(byte[] bytes, int offset) {
        return wrap(bytes, offset, 8).getLong();
    }

    public static double bytesToDouble(byte[] bytes) {
        return bytesToDoubleAt(bytes, 0);
    }

    public static double bytesToDoubleAt(byte[] bytes, int offset) {
        return wrap(bytes, offset, 8).getDouble();
    }

    /**
     * Reads the first 8 bytes as an unsigned 64-bit number and returns it in decimal.
     */
    public static String bytesToUnsignedString(byte[] bytes) {
        // Keeps the top bit as magnitude, for example eight 0xFF bytes give 18446744073709551615
        // instead of -1.
        return Long.toUnsignedString(bytesToLong(bytes));
    }

    public static byte[] copyBytes(byte[] src, int offset, int length) {
        byte[] dst = new byte[length];
        // Throws IndexOutOfBoundsException when offset plus length runs past the end of src, and
        // NegativeArraySizeException above for a negative length.
        System.arraycopy(src, offset, dst, 0, length);
        return dst;
    }

    public static byte[] stringToUtf8Bytes(String text) {
        // A null string yields an empty array rather than an exception.
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] stringToUtf16Bytes(String text) {
        // UTF-16LE writes two bytes per BMP character and no byte order mark, for example "A"
        // becomes {0x41, 0x00}.
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_16LE);
    }

    public static String utf8BytesToString(byte[] bytes) {
        // Malformed UTF-8 input is replaced with U+FFFD by the String constructor rather than
        // rejected.
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String utf16BytesToString(byte[] bytes) {
        // An odd trailing byte cannot form a UTF-16 unit and is decoded as a replacement
        // character.
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_16LE);
    }
}
