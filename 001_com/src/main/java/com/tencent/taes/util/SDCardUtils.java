package com.tencent.taes.util;

public class SDCardUtils {
    public static String getSDcardRootPath() {
        return null;
    }
}
