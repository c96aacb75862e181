package common;

import sign.HmacSigner;

/**
 * Signs the request header string with the client secret. The secret comes from the system
 * property "taes.sign.key"; without it the sign is empty and the header is left out.
 */
public class SignUtils {
    public static final String KEY_PROPERTY = "taes.sign.key";

    public static String sign(String data) {
        return new HmacSigner(System.getProperty(KEY_PROPERTY, "")).getAudioRecognizeSign(data);
    }
}
