/*
 * Static holder for the context the SDK uses; getContext returns null until init has run.
 */
package com.tencent.wecarbase.common;

import android.content.Context;

/**
 * 保存SDK使用的应用上下文
 */
public class AppContextHolder {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
