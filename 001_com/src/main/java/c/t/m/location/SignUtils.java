package c.t.m.location;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing for the map data servers: a request nonce picks one of the shared keys, and
 * the request fields are signed with it.
 */
public class SignUtils {
    public static final String[] hashTable = {"tmap_key_a", "tmap_key_b", "tmap_key_c", "tmap_key_d"};

    /**
     * HMAC-SHA256 in hex over "path&userId&reqId&reqTime&nonce&installId" with the shared key.
     */
    public static String signRequest(String path, String userId, String reqId, String reqTime, long nonce,
                                     String installId, String sharedKey) {
        String text = path + "&" + userId + "&" + reqId + "&" + reqTime + "&" + nonce + "&" + installId;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sharedKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
