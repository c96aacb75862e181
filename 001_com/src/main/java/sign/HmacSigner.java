/*
 * Signs content with HMAC-SHA1 under the key fixed at construction and returns the digest as one
 * line of Base64 text. getAudioRecognizeSign calls sign with the stored key, and sign calls
 * hmacSha1 for the raw bytes.
 */
package sign;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger2;

public class HmacSigner implements Signer {
    public static final String TAG = "b";
    public final String key;

    public HmacSigner(String srcKey) {
        key = srcKey;
    }

    @Override
    public String getAudioRecognizeSign(String content) {
        return sign(content, key);
    }

    /**
     * Base64.DEFAULT ends its output with a line break. A 20-byte HMAC-SHA1 digest encodes to 28
     * characters plus a newline, which replaceAll strips. A null digest gives an empty string, not
     * null.
     */
    public final String sign(String content, String key) {
        String encrypData;
        byte[] raw = hmacSha1(content, key);
        if (raw == null) {
            return "";
        }
        encrypData = Base64.encodeToString(raw, Base64.DEFAULT).replaceAll("\n", "");
        return encrypData;
    }

    /**
     * Key and content are both encoded as UTF-8. Any exception, including one caused by a null key
     * or null content, is logged and yields null.
     */
    public final byte[] hmacSha1(String content, String key) {
        byte[] res = null;
        try {
            byte[] data = key.getBytes("utf-8");
            SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            res = mac.doFinal(content.getBytes("utf-8"));
        } catch (Exception e) {
            Logger2.error(TAG, "error: " + Log.getStackTraceString(e));
        }
        return res;
    }
}
