/*
 * Stores and reads single values in one private preferences file. On write, the typed accessor is
 * chosen from the value's runtime class; on read, it is chosen from the requested class. Writes
 * use apply, so they reach disk asynchronously.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，按值类型存取
 */
public class SPUtils {

    private static final String SP_NAME = "taes_sp";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putSP(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other type, such as Double or a custom object, is stored as its String.valueOf
            // text.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * 按clazz读取；值不存在时返回defaultValue
     */
    public static <T> T getSP(Context context, String key, Class<T> clazz, T defaultValue) {
        SharedPreferences sp = getPreferences(context);
        // Checking contains first means defaultValue is returned only for a missing key. The 0,
        // false and null fallbacks below never take effect.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (clazz == Integer.class) {
            value = sp.getInt(key, 0);
        } else if (clazz == Long.class) {
            value = sp.getLong(key, 0L);
        } else if (clazz == Float.class) {
            value = sp.getFloat(key, 0f);
        } else if (clazz == Boolean.class) {
            value = sp.getBoolean(key, false);
        } else {
            value = sp.getString(key, null);
        }
        // The class must match what was written. For example, putSP(key, 1.5d) stores the string
        // "1.5", and getSP with Double.class then fails in cast. Reading a Long key with
        // Integer.class fails in the typed getter.
        return clazz.cast(value);
    }
}
