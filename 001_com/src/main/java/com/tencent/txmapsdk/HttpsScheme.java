/*
 * Returns a fixed HTTPS scheme prefix, slashes included, ready to put before an address.
 */
package com.tencent.txmapsdk;

public class HttpsScheme {
    public static String scheme() {
        return "https://";
    }
}
