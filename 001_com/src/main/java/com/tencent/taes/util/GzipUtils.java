package com.tencent.taes.util;

public class GzipUtils {
    public static byte[] decompress(byte[] arg0) {
        return null;
    }

    public static byte[] compress(byte[] msgContent) {
        return null;
    }
}
