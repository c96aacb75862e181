/*
 * Produces lowercase hex digests; doubleHash applies SHA-256 to the lowercase MD5 hex text of the
 * input.
 */
package c.t.m.location;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
   public static String doubleHash(String input) {
      try {
         return sha256Hex(md5Hex(input));
      } catch (NoSuchAlgorithmException e) {
         // Either algorithm being unavailable yields "" instead of an exception.
         return "";
      }
   }

   public static String md5Hex(String input) throws NoSuchAlgorithmException {
      // getBytes() uses the platform default charset, so non-ASCII input can hash differently
      // across platforms.
      return HexUtil.toHex(MessageDigest.getInstance("MD5").digest(input.getBytes())).toLowerCase();
   }

   public static String sha256Hex(String input) throws NoSuchAlgorithmException {
      return HexUtil.toHex(MessageDigest.getInstance("SHA-256").digest(input.getBytes())).toLowerCase();
   }
}
