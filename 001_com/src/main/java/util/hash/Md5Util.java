/*
 * Computes MD5 digests of streams, strings and byte arrays and turns them into hex through
 * bytesToHex; a missing MD5 algorithm yields null.
 */
package util.hash;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 */
public class Md5Util {

    private static final int BUFF_SIZE = 1024;

    /**
     * Each byte is masked with 0xFF to the range 0..255, so byte -1 becomes 255 and gives "ff". A
     * value below 16, such as 0x0a, gives "a" and is padded to "0a". seq follows every byte,
     * including the last, so seq "-" turns bytes 0x0a, 0xff into "0a-ff-".
     */
    public static String bytesToHex(byte[] bytes, String seq, boolean isUpperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            String hexString = Integer.toHexString(aByte & 0xFF);
            if (isUpperCase) {
                hexString = hexString.toUpperCase();
            }
            if (hexString.length() == 1) {
                sb.append("0");
            }
            sb.append(hexString);
            sb.append(seq);
        }
        return sb.toString();
    }

    /**
     * Returns null for a null stream or on any exception while reading or hashing. The stream is
     * not closed here, so the caller keeps ownership of it.
     */
    public static String md5Stream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        byte[] buffer = new byte[BUFF_SIZE];
        int length;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Reads 1024-byte chunks and hashes only the bytes actually read; the loop ends when
            // read returns -1 at end of stream, and also if it returns 0.
            while ((length = inputStream.read(buffer)) > 0) {
                md5.update(buffer, 0, length);
            }
            byte[] bytes = md5.digest();
            // The digest bytes are hex-encoded in lower case, giving the stream's hex digest.
            return bytesToHex(bytes, "", false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lower-case variant: 32 hex characters, with no separator.
     */
    public static String md5String(String content) {
        return md5StringWithCase(content, false);
    }

    public static String md5StringWithCase(String content, boolean isUpperCase) {
        try {
            // Content is encoded as UTF-8 before hashing. A null content throws
            // NullPointerException, which the NoSuchAlgorithmException handler does not catch.
            byte[] bytes = content.getBytes(Charset.forName("UTF-8"));
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bytes);
            byte[] digest = md5.digest();
            return bytesToHex(digest, "", isUpperCase);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5Bytes(byte[] bytes, boolean isUpperCase) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bytes);
            byte[] digest = md5.digest();
            return bytesToHex(digest, "", isUpperCase);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
