/*
 * Encrypts and decrypts UTF-8 text with AES in GCM mode under one key that is decoded from Base64
 * when the object is built. encrypt puts a fresh random 12-byte IV in front of the ciphertext and
 * Base64-encodes the whole, and decrypt splits that same layout apart again, so the output of one
 * is the input of the other under the same key.
 */
package dorlato;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * SecretKeySpec does not check the AES key length; a decoded key that is not 16, 24 or 32
     * bytes fails later in Cipher.init.
     */
    public SecretKeySpec key;

    public AesUtils(String base64Key) throws Exception {
        byte[] keyBytes = Base64.decode(base64Key, Base64.DEFAULT);
        key = new SecretKeySpec(keyBytes, "AES");
    }

    public String decrypt(String cipherTextBase64) throws Exception {
        byte[] ivAndData = Base64.decode(cipherTextBase64, Base64.DEFAULT);
        byte[] iv = Arrays.copyOfRange(ivAndData, 0, 12); // 12字节IV
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.DECRYPT_MODE, key, spec);
        // Decryption starts after the 12 IV bytes; GCM checks the 128-bit tag at the end, so a
        // wrong key or altered data throws here.
        byte[] cipherText = cipher.doFinal(ivAndData, 12, ivAndData.length - 12);
        return new String(cipherText, StandardCharsets.UTF_8);
    }

    public String encrypt(String originText) throws Exception {
        // A new random IV on every call, because GCM must not reuse an IV with the same key.
        byte[] iv = randomBytes(12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] cipherText = cipher.doFinal(originText.getBytes(StandardCharsets.UTF_8));
        byte[] ivAndData = new byte[iv.length + cipherText.length];
        System.arraycopy(iv, 0, ivAndData, 0, iv.length);
        System.arraycopy(cipherText, 0, ivAndData, iv.length, cipherText.length);
        return Base64.encodeToString(ivAndData, Base64.DEFAULT);
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
