/*
 * Provides lowercase hex encoding and an MD5 digest of a client id and secret joined with an
 * underscore.
 */
package app.account;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

  public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

  public static String toHex(byte[] bytes) {
    if (bytes == null) {
      return "";
    }

    final int N = bytes.length;
    if (N <= 0) {
      return "";
    }
    final char[] chars = new char[N << 1];
    for (int i = 0, j = 0; i < N; ++i) {
      // High nibble first; masking after the arithmetic shift discards sign-extended bits, e.g.
      // byte 0xA5 (-91) gives 'a' then '5'.
      chars[j++] = HEX_DIGITS[bytes[i] >> 4 & 0xf];
      chars[j++] = HEX_DIGITS[bytes[i] & 0xf];
    }
    return new String(chars);
  }

  public static String md5Joined (String clientId, String clientSecret) {
    String joined = clientId + "_" + clientSecret;
    String md5 = null;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(joined.getBytes(StandardCharsets.UTF_8));
      md5 = toHex(digest.digest());
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    // Null if the MD5 algorithm is unavailable.
    return md5;
  }
}
