/*
 * Reads and writes strings in one private SharedPreferences file named by SP_NAME.
 */
package com.tencent.tai.pal.util;

import android.content.Context;

/**
 * PAL SDK 的本地配置存储
 */
public final class SpUtils {

    private static final String SP_NAME = "pal_sdk";

    private SpUtils() {
    }

    public static String getString(Context context, String key) {
        // An absent key reads as an empty string rather than null.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but an immediate getString still sees the new
        // value in memory.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
