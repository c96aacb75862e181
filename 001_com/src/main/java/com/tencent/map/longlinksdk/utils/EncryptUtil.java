/*
 * AES-CBC encryption and decryption of byte arrays with PKCS5 padding, keyed by a string whose
 * UTF-8 bytes form a 256-bit key. Both directions take the IV from the key itself, so data
 * decrypts only with the same key string that encrypted it. Failures are logged and returned as
 * null, not thrown.
 */
package com.tencent.map.longlinksdk.utils;

import com.tencent.map.longlinkmqtt.log.ClientLogUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    /**
     * Keys passed to either method must encode to exactly 32 UTF-8 bytes, or the call returns
     * null.
     */
    public static final String SHARED_KEY = "REPLACE_WITH_32_CHARACTER_SECRET";

    private static final String TAG = "EncryptUtil";
    private static final String KEY_ALGORITHM = "AES";

    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5PADDING";
    private static final int BASE_64_FLAG = 11;

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * Returns the plaintext, or null when the key is null or the wrong length, when the input is
     * not a whole number of 16-byte blocks, or when padding fails to check, as with a wrong key.
     */
    public static byte[] handleAESDecryption(byte[] content, String secretKey){
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            byte[] keyBytes = secretKey.getBytes(CHARSET_UTF8);
            // Length is counted in UTF-8 bytes, so a 32-character key with any non-ASCII character
            // fails; the exception is caught below and becomes null.
            if (keyBytes.length != 32) {
                throw new IllegalArgumentException("Encrypt key must be 32 bit");
            }
            // The IV is the first 16 bytes of the key
            byte[] iv = Arrays.copyOf(keyBytes, 16);
            SecretKeySpec key = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            IvParameterSpec IV = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, IV);
            return cipher.doFinal(content);
        } catch(Exception e){
            ClientLogUtils.e(TAG, "AES decryption failed!" + e.getMessage() + " Exception: " + e);
            return null;
        }
    }

    /**
     * Null content returns null before any cipher work. Output grows to the next 16-byte multiple
     * and always gains at least one byte: 20 bytes become 32, and 16 also become 32.
     */
    public static byte[] handleAESEncryption(byte[] content, String secretKey){
        if (content == null) {
            return null;
        }
        try{
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            byte[] keyBytes = secretKey.getBytes(CHARSET_UTF8);
            if (keyBytes.length != 32) {
                throw new IllegalArgumentException("Encrypt key must be 32 bit");
            }
            // The IV is the first 16 bytes of the key
            byte[] iv = Arrays.copyOf(keyBytes, 16);
            SecretKeySpec key = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
            IvParameterSpec vi = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, vi);
            return cipher.doFinal(content);
        } catch (Exception e) {
            ClientLogUtils.e(TAG, "AES encryption failed!" + e.getMessage() + " Exception: " + e);
          return null;
        }
    }

}
