package com.tencent.taes.util;

public class SSLUtils {
    public static Object getSSLSocketFactory(InputStream arg0) {
        return null;
    }

    public static class InputStream {
    }
}
