/**
 * Stand-in for the maker's crash and performance monitoring SDK: ContextUtil, the application context the SDK was started with.
 */
package com.tencent.bugly.common.utils;

import android.content.Context;

public class ContextUtil {
    private static volatile Context globalContext;

    public static Context getGlobalContext() {
        return globalContext;
    }

    public static void setGlobalContext(Context context) {
        globalContext = context == null ? null : context.getApplicationContext();
    }
}
