package c.t.m.location;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the cloud-control requests: a 16-byte key derived from a name, text in Base64.
 */
public class Crypto {

    /**
     * The key of a request kind: the first 16 bytes of the MD5 of the SDK key and the name, as hex.
     */
    public static String getKey(String name) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((new String(CipherConstants.key, StandardCharsets.US_ASCII) + name).getBytes(StandardCharsets.UTF_8));
            return HexUtil.toHex(digest).substring(0, 16);
        } catch (Exception e) {
            Logger2.error("Crypto", "getKey error.", e);
            return "";
        }
    }

    /**
     * "" when it fails.
     */
    public static String encrypt(String text, String key) {
        try {
            byte[] data = crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error("Crypto", "encrypt error.", e);
            return "";
        }
    }

    /**
     * The text itself when it is no Base64 ciphertext of the key (for example a plain error text).
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] data = crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), key);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    private static byte[] crypt(int mode, byte[] data, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher.doFinal(data);
    }
}
