/*
 * Provides two crypto jobs: static AES/CTR encryption and decryption of Base64 text using the
 * class's KEY constant, and instance-level signing and verification with a key pair held as Base64
 * DER strings. Key and signature algorithms default to EC with SHA256withECDSA but can be set per
 * instance. All Base64 goes through Android's DEFAULT flags, so encoded output contains line
 * breaks.
 */
package com.tencent.taes.cloudres.tools;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    private final String keyAlog;
    private final String signAlog;
    private final String pubKey;
    private final String priKey;

    private final static String KEY = "";
    private final static String CIPHER_ALGORITHM = "AES/CTR/PKCS5Padding";

    public EncryptUtils(String pubKey, String priKey) {
        this(pubKey, priKey, "EC", "SHA256withECDSA");
    }

    public EncryptUtils(String pubKey, String priKey, String keyAlog, String signAlog) {
        this.pubKey = pubKey;
        this.priKey = priKey;
        this.keyAlog = keyAlog;
        this.signAlog = signAlog;
    }

    /**
     * Decrypts Base64 ciphertext into UTF-8 text. On any failure it prints the error and returns
     * weixinText unchanged, so a failure hands back the input as is.
     */
    public static String aesDecode(String weixinText) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            SecretKeySpec secretKeySpec = new SecretKeySpec(KEY.getBytes(), "AES");
            // The IV is a fresh byte array of the cipher's block size, 16 for AES, built the same
            // way in aesEncode so both directions agree.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return new String(cipher.doFinal(base64Decode(weixinText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weixinText;
    }

    /**
     * Encrypts the UTF-8 bytes and Base64-encodes the result; unlike aesDecode, it returns null on
     * failure.
     */
    public static String aesEncode(String text) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            SecretKeySpec secretKeySpec = new SecretKeySpec(KEY.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE,  secretKeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            return new String(base64Encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String base64Encode(byte[] data) {
        // A null input returns null instead of throwing.
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Decodes priKey as a Base64 PKCS#8 DER private key, signs the UTF-8 bytes of data with
     * signAlog, and returns the signature in Base64. Key and algorithm errors propagate to the
     * caller.
     */
    public String sign(String data) throws Exception {
        byte[] privateKeyDer = base64Decode(priKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyDer);

        KeyFactory keyFactory = KeyFactory.getInstance(keyAlog);
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

        Signature signature = Signature.getInstance(signAlog);
        signature.initSign(privateKey);
        signature.update(data.getBytes(StandardCharsets.UTF_8));

        byte[] sig = signature.sign();

        return base64Encode(sig);
    }

    /**
     * Mirrors sign: pubKey is a Base64 X.509 DER key and singData is the Base64 signature. Returns
     * false on a mismatch and throws for malformed keys or unknown algorithms.
     */
    public Boolean verify(String data, String singData) throws Exception {
        byte[] pubKeyDer = base64Decode(pubKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKeyDer);

        KeyFactory keyFactory = KeyFactory.getInstance(keyAlog);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);

        Signature sig = Signature.getInstance(signAlog);
        sig.initVerify(publicKey);

        sig.update(data.getBytes(StandardCharsets.UTF_8));
        return sig.verify(base64Decode(singData));
    }

}
