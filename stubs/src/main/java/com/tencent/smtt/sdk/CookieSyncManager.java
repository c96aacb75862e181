package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the maker's X5 WebView SDK: CookieSyncManager, with the members the app calls.
 */
public class CookieSyncManager {
    public static void createInstance(Context context) {
    }

    public static Object getInstance() {
        return null;
    }
}
