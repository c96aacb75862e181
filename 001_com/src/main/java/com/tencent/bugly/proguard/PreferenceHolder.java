package com.tencent.bugly.proguard;

public class PreferenceHolder {
    public static Object getInstance() {
        return null;
    }
}
