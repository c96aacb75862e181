/*
 * Static helpers that turn message digests and byte arrays into hex strings, plus an XOR step
 * whose bytes are hex-encoded by toHexUpper.
 */
package com.tencent.txmapsdk;

import android.text.TextUtils;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtils {

    /**
     * Streams the file in 1024-byte blocks into the digest, and returns null for a path that is
     * not a regular file or when any exception occurs.
     */
    public static synchronized String digestFileHex(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        int len = 0;
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        try {
            digest = MessageDigest.getInstance("");
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 reads the digest as a positive number, so no minus sign appears, but leading
        // zero digits drop: a digest starting with byte 0x0A prints starting with "a".
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    public static String toHexUpper(byte[] input) {
        if (input == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            // Masking with 0xff maps signed bytes to 0..255, so byte -1 becomes "ff" and then
            // "FF".
            String hex = Integer.toHexString(input[i] & 0xff);
            if (hex != null) {
                if (hex.length() == 1) {
                    hex = "" + hex;
                }
                sb.append(hex.toUpperCase());
            }
        }
        return sb.toString();
    }


    public static String digestHex(byte[] source) {
        try {
            String ret = "";
            char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                    '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            MessageDigest md = MessageDigest.getInstance("");
            md.update(source);
            byte tmp[] = md.digest();

            char str[] = new char[16 * 2];
            int k = 0;
            // Only the first 16 digest bytes are used, giving 32 lowercase characters with the
            // high nibble first: 0x3C yields '3' then 'c'.
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                str[k++] = hexDigits[(byte0 >>> 4) & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            ret = new String(str);
            return ret;
        } catch (Exception ex) {
            TXLogUtil.logWarn("");
            return null;
        }

    }

    public static String encodeXorHex(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String key = "";
        byte[] sourceBytes = str.getBytes();
        if (sourceBytes == null || sourceBytes.length == 0) {
            return "";
        }

        byte[] retBytes = new byte[sourceBytes.length];
        for (int i = 0; i < sourceBytes.length; ++i) {
            // Each byte is XORed with the int that key.indexOf returns for the code i % 36;
            // getBytes uses the platform default charset.
            retBytes[i] = (byte) (sourceBytes[i] ^ key.indexOf(i % 36));
        }

        return toHexUpper(retBytes);
    }


}
