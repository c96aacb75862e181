package com.tencent.bugly.sdk.utils;

public class SettingsUtils {
    public static Object getInstance() {
        return null;
    }
}
