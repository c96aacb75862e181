/*
 * Turns a byte array into a hex MD5 digest string that is used to sign requests.
 */
package com.tencent.tsdapm.apmcore.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：内容的 MD5，32 位小写十六进制
 */
public class SignUtil {

    public static String sign(byte[] content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns the signed byte into 0..255, so %02x always yields two
                // digits; for example, byte -1 becomes ff and byte 10 becomes 0a.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
