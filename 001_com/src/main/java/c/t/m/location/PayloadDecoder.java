/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. decode is decrypt
 * with the key and IV held in CipherConstants.
 */
package c.t.m.location;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 for the location SDK's cached data and server payloads.
 */
public class PayloadDecoder {
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
        return crypt(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
        return crypt(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /**
     * A server payload in clear, decrypted with the SDK's key.
     */
    public static byte[] decode(byte[] data) throws GeneralSecurityException {
        return decrypt(data, CipherConstants.key, CipherConstants.iv);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key, byte[] iv) throws GeneralSecurityException {
        // A fresh Cipher per call, since Cipher instances carry state and are not meant to be
        // shared between threads.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // The whole array is handled in one doFinal. A key of the wrong length, an IV that is not
        // 16 bytes, or bad padding on decrypt surfaces as GeneralSecurityException.
        return cipher.doFinal(data);
    }
}
