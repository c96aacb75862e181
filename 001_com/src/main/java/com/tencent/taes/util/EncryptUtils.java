/*
 * Hashes the UTF-8 bytes of a string with SHA-256 or MD5 and renders the digest as lowercase hex.
 */
package com.tencent.taes.util;

import java.security.MessageDigest;

/**
 * 摘要工具，结果为十六进制字符串，失败返回空串
 */
public class EncryptUtils {
    public static String SHA256(String value) {
        return digest("SHA-256", value);
    }

    public static String MD5(String value) {
        return digest("MD5", value);
    }

    private static String digest(String algorithm, String value) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes as their unsigned
                // value, so SHA-256 yields 64 characters and MD5 yields 32.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception ends here, including the one raised for a null value.
            return "";
        }
    }
}
