package com.tencent.bugly.proguard;

public class StringUtil {
    public static Object concat(String arg0, String arg1) {
        return null;
    }
}
