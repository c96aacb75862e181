/*
 * Produces random trace identifiers: a session ID fixed once per class load, and uppercase hex
 * span IDs built from random bytes. Both draw on one shared static Random or on random UUIDs.
 */
package app.trace;

import util.hash.Md5Util;

import java.util.Random;
import java.util.UUID;

public class IdGenerator {
    public static final Random random = new Random();

    public static String generateId() {
        // Two random UUIDs plus the current time are joined and passed to Md5Util.md5String.
        return Md5Util.md5String(UUID.randomUUID().toString() + UUID.randomUUID().toString() + System.currentTimeMillis());
    }


    public static String randomHex(int byteCount) {
        byte[] bytes = new byte[byteCount];

        for (int i = 0; i < byteCount; i++) {
            // 生成 -128 到 126 的 byte
            bytes[i] = (byte) (random.nextInt(255) - 128);
        }
        return Md5Util.bytesToHex(bytes, "", false).toUpperCase();
    }

    /**
     * 生成 8 字节的随机 spanId
     */
    public static String randomShortHex() {
        return randomHex(8);
    }

    /**
     * Computed once when the class initializes, so every caller in the process gets the same
     * value.
     */
    public static final String sessionId = generateId();

    public static String getSessionId() {
        return sessionId;
    }
}
