/*
 * Fills byte arrays of a requested length from one shared java.util.Random.
 */
package c.t.m.location;

import java.util.Random;

/**
 * 随机字节工具
 */
public class RandomUtil {
    /**
     * 全局共享的随机数发生器
     */
    public static final Random RANDOM = new Random();

    /**
     * len must not be negative. A len of 0 returns an empty array.
     */
    public static byte[] randomBytes(int len) {
        byte[] bytes = new byte[len];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
