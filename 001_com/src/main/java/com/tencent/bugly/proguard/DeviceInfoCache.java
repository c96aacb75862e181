package com.tencent.bugly.proguard;

public class DeviceInfoCache {
    public static Object getInstance() {
        return null;
    }
}
