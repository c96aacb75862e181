/*
 * Keeps the application context of whatever context the host passes in, or null when given null.
 */
package com.tencent.lib.taacc;

import android.content.Context;

/**
 * TAA接入层使用的应用Context，由宿主在初始化时设置
 */
public class ContextHolder {

    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context != null ? context.getApplicationContext() : null;
    }
}
