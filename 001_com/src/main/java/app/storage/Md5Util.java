/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, 32 characters for the 16-byte
 * digest.
 */
package app.storage;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: md5 to string
 */
public class Md5Util {

    public static String md5(String vertifystr) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(vertifystr.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes 255 and gives
                // "ff"; a single digit such as "a" for 10 is padded to "0a" below.
                String hexVlue = Integer.toHexString(0xFF & digest[i]);
                if (hexVlue.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hexVlue);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


}
