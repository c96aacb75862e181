// Stand-in for the host browser's Base64 (com.tencent.common, absent here).
package com.tencent.common.utils;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
