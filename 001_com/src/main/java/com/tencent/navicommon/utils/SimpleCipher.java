/*
 * Encrypt XORs the UTF-8 bytes with a repeating KEY and then Base64-encodes them without line
 * breaks. Decrypt undoes the two steps in reverse order.
 */
package com.tencent.navicommon.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地存储用的简单加解密：按字节异或后Base64编码
 */
public class SimpleCipher {
    private static final byte[] KEY = "NaviCommonCipher".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plain) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        return Base64.encodeToString(xor(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String cipher) {
        if (TextUtils.isEmpty(cipher)) {
            return cipher;
        }
        return new String(xor(Base64.decode(cipher, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats every KEY.length bytes, and XOR with the same byte twice restores
            // the input, so one routine serves both directions.
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
