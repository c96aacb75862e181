/*
 * Builds HMAC signatures over an ordered list of values. sign joins the values with "&", digests
 * them with hmacDigest, Base64-encodes the result and passes it through escapeNonAscii. Any
 * failure gives an empty string instead of an exception.
 */
package com.tencent.sota.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthSignUtils {
    /**
     * Puts "&" before every value and then drops the first one, so ["v1","x"] gives "v1&x". A null
     * or empty list gives "".
     */
    public static String joinParams(final List<String> plist) {
        if (plist != null) {
            StringBuilder builder = new StringBuilder(20);
            for (String key : plist) {
                builder.append("&");
                builder.append(key);
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(0);
            }
            return builder.toString();
        }
        return "";
    }

    public static String escapeNonAscii(String input) {
        StringBuffer unicode = new StringBuffer();

        for (int i = 0, len = input.length(); i < len; i++) {
            char character = input.charAt(i);

            if (character > 31 && character < 127) {
                unicode.append(character);
            } else {
                unicode.append(String.format("\\u%04x", (int) character));
            }
        }

        return unicode.toString();
    }

    public static String sign(int method, String signKey, List<String> plist) {
        String data = joinParams(plist);
        if (!TextUtils.isEmpty(data)) {
            byte[] digest = null;
            try {
                // Method 0 selects SHA-1, and every other value selects SHA-256.
                String algorithm = method == 0 ? "HmacSHA1" : "HmacSHA256";
                digest = hmacDigest(algorithm, data, signKey);
            } catch (Exception e) {
                SotaLogUtil.e("AuthUtils", "SotaAuthHelper.getSignedData: ", e);
                return "";
            }
            // Base64 with NO_WRAP emits only printable ASCII and no line breaks, so the escape
            // pass leaves it unchanged.
            return escapeNonAscii(Base64.encodeToString(digest, Base64.NO_WRAP));
        }
        return "";
    }

    /***
     *  摘要算法
     */
    public static byte[] hmacDigest(String algorithm, String msg, String keyString) throws Exception {
        // Both the key and the message are encoded as UTF-8 before the MAC is set up and applied.
        byte[] key = keyString.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
        Mac mac = Mac.getInstance(algorithm);
        mac.init(secretKey);
        return mac.doFinal(msg.getBytes("UTF-8"));
    }
}
