/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, deriving both the key
 * and the IV from one string. The string is first padded with '0' or cut to 16 characters by
 * normalizeKeySrc, and its UTF-8 bytes serve as key and as IV alike. The mode-based entry points
 * accept only mode 3 and return null for any other mode. A null key or null data also yields null
 * rather than an exception.
 */
package network;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    public static byte[] decrypt(final String keySrc, final byte[] interData) throws Exception {
        if (keySrc != null && interData != null) {
            final String normalizedKeySrc = normalizeKeySrc(keySrc);
            SecretKeySpec keySpec = new SecretKeySpec(normalizedKeySrc.getBytes(Charset.forName("UTF-8")), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The same normalized bytes go in as the IV, so encrypt and decrypt given the same key
            // string agree on both key and IV.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(normalizedKeySrc.getBytes(Charset.forName("UTF-8"))));
            return cipher.doFinal(interData);
        }
        return null;
    }

    public static byte[] encrypt(final String keySrc, final byte[] data) throws Exception, NoSuchAlgorithmException {
        if (keySrc != null && data != null) {
            final String normalizedKeySrc = normalizeKeySrc(keySrc);
            SecretKeySpec keySpec = new SecretKeySpec(normalizedKeySrc.getBytes(Charset.forName("UTF-8")), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(normalizedKeySrc.getBytes(Charset.forName("UTF-8"))));
            return cipher.doFinal(data);
        }
        return null;
    }

    // Pads the key source with '0' and cuts it to 16 characters
    static private String normalizeKeySrc(final String keySrc) {
        // Example: "abc" gets 13 zeros appended to reach 16 characters, while a 20-character
        // source keeps only its first 16 characters.
        StringBuilder sb = new StringBuilder(keySrc);
        for (int i = sb.length(); i < 16; i++) {
            sb.append("0");
        }

        String normalizedKeySrc = sb.toString();
        normalizedKeySrc = normalizedKeySrc.substring(0, 16);
        return normalizedKeySrc;
    }

    /**
     * Any mode other than 3 returns null without touching the data.
     */
    public static byte[] decryptWithMode(final int mode, final String keySrc, final byte[] interData) throws Exception {
        switch (mode) {
            case 3: // AES加密
                return decrypt(keySrc, interData);
            default:
                return null;
        }
    }


    public static byte[] encryptWithMode(final int mode, final String keySrc, final byte[] data) throws Exception, NoSuchAlgorithmException {
        switch (mode) {
            case 3: // AES加密
                return encrypt(keySrc, data);
            default:
                return null;
        }
    }
}
