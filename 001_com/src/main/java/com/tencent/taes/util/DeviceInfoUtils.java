package com.tencent.taes.util;

public class DeviceInfoUtils {
    public static String getBrand() {
        return null;
    }

    public static String getManufacturer() {
        return null;
    }

    public static String getOSVersion() {
        return null;
    }
}
