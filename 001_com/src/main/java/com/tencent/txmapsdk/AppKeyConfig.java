package com.tencent.txmapsdk;

/**
 * Holds the app key given in the map options.
 */
public class AppKeyConfig {
    private static volatile String appKey = "";

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key == null ? "" : key;
    }
}
