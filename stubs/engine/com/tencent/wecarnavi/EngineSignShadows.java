/**
 * Stand-in for the car SDK's native signing library (libtaesbase behind
 * com.tencent.wecarbase.common.JNIEncryptIF), as a Robolectric shadow on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import com.tencent.wecarbase.common.JNIEncryptIF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The signature of a request string (the method, path and sorted parameters that SignHelper
 * joins) is its SHA-256 digest in lower-case hex, so a server stand-in checks it by signing again.
 */
public final class EngineSignShadows {

    private EngineSignShadows() {
    }

    @Implements(value = JNIEncryptIF.class, isInAndroidSdk = false)
    public static class ShadowJNIEncryptIF {
        @Implementation
        protected static String sig(String qua) throws NoSuchAlgorithmException {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(qua.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        }
    }
}
