package com.tencent.taes.util;

public class EncryptUtils {
    public static String SHA256(String arg0) {
        return null;
    }

    public static Object MD5(String arg0) {
        return null;
    }
}
