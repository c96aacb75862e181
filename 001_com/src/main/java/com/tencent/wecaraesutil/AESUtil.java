/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode, passing ciphertext around as single-line
 * Base64. The four public shortcuts only choose the transformation string and hand off to
 * encryptByType or decryptByType. Those two fetch the key from JNIEncryptIF, convert between text
 * and bytes, and call doCipher, which fetches the IV the same way on every call. Errors are logged
 * and not rethrown.
 */
package com.tencent.wecaraesutil;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.taes.util.Log;
import com.tencent.wecarbase.common.JNIEncryptIF;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description: AES加密解密类
 */
public final class AESUtil {
    private static final String TAG = "AESUtil";

    /**
     * Key algorithm for SecretKeySpec; the transformation strings below add mode and padding for
     * Cipher.getInstance.
     */
    private static final String AES = "AES";
    private static final String AES_CBC_PKCS_5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String AES_CBC_PKCS_7_PADDING = "AES/CBC/PKCS7Padding";

    public static String decryptCS5(String inputStr) {
        return decryptByType(inputStr, AES_CBC_PKCS_5_PADDING);
    }

    public static String decryptCS7(String inputStr) {
        return decryptByType(inputStr, AES_CBC_PKCS_7_PADDING);
    }

    public static String encryptCS5(String inputStr) {
        return encryptByType(inputStr, AES_CBC_PKCS_5_PADDING);
    }

    public static String encryptCS7(String inputStr) {
        return encryptByType(inputStr, AES_CBC_PKCS_7_PADDING);
    }

    /**
     * Null or empty input comes back unchanged; any failure, such as bad Base64, a wrong-length
     * key or bad padding, is logged and gives null.
     */
    public static String decryptByType(String inputStr, String type) {
        if (TextUtils.isEmpty(inputStr)) {
            return inputStr;
        }
        try {
            byte[] bytes = base64Decode(inputStr);
            String decryptKey = JNIEncryptIF.getKeyFromJNI();
            byte[] decryptBytes = doCipher(decryptKey, bytes, type, Cipher.DECRYPT_MODE);
            return new String(decryptBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            Log.e(TAG, "decryptAesType", exception);
        }
        return null;
    }

    /**
     * outStr starts as "" so a caught exception returns an empty string, not null. Example: "abc"
     * is 3 UTF-8 bytes, padded to one 16-byte block, whose Base64 is 24 characters.
     */
    public static String encryptByType(String inputStr, String type) {
        if (TextUtils.isEmpty(inputStr)) {
            return inputStr;
        }
        String outStr = "";
        try {
            String encryptKey = JNIEncryptIF.getKeyFromJNI();
            byte[] bytes = inputStr.getBytes(StandardCharsets.UTF_8);
            byte[] aesEncypted = doCipher(encryptKey, bytes, type, Cipher.ENCRYPT_MODE);
            outStr = base64Encode(aesEncypted);
        } catch (Exception exception) {
            Log.e(TAG, "encryptByType", exception);
        }
        return outStr;
    }

    /**
     * AES accepts only 16, 24 or 32 key bytes and CBC needs a 16-byte IV, otherwise cipher.init
     * throws; doFinal processes the whole array in one call.
     */
    public static byte[] doCipher(String encryptKey, byte[] bytes, String type, int mode)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keys = encryptKey.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec secretKey = new SecretKeySpec(keys, AES);

        Cipher cipher = Cipher.getInstance(type);
        String IV = JNIEncryptIF.getIVFromJNI();
        byte[] ivBytes = IV.getBytes();
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        cipher.init(mode, secretKey, iv);
        return cipher.doFinal(bytes);
    }

    public static byte[] base64Decode(String inputStr) {
        return Base64.decode(inputStr, Base64.NO_WRAP);
    }

    /**
     * NO_WRAP keeps the output free of line breaks, matching the flag base64Decode uses.
     */
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

}
