/*
 * Looks up the host app's resources by name, using a context stored by init. Identifier lookups
 * return 0 before init, while getColor and getDimension need init to have run. Styleable arrays
 * and indexes are read by reflection from the package's R$styleable class.
 */
package com.tencent.wecarbase.utils;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 按名字查找宿主应用的资源
 */
public class ResourceUtils {
    private static final String TAG = "ResourceUtils";

    private static Context sContext;

    public static void init(Context context) {
        // Prefers the application context so no activity is held by the static field; falls back
        // to the given context when there is none.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static int getIdentifier(String name, String type) {
        if (sContext == null) {
            LogUtils.e(TAG, "getIdentifier before init: " + name);
            return 0;
        }
        // Resolves in the stored context's own package and returns 0 when the name is not found.
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }

    public static int getResourceId(String name, String type) {
        return getIdentifier(name, type);
    }

    public static int getResId(String name, String type) {
        return getIdentifier(name, type);
    }

    public static int getColor(int resId) {
        return sContext.getResources().getColor(resId);
    }

    public static float getDimension(int resId) {
        return sContext.getResources().getDimension(resId);
    }

    public static int[] getStyleable(String name) {
        // A styleable name maps to an int[] field; any other value type or lookup failure gives
        // null.
        Object value = getStyleableField(name);
        return value instanceof int[] ? (int[]) value : null;
    }

    public static int getStyleableIndex(String name) {
        Object value = getStyleableField(name);
        // Index fields such as "Name_attr" are Integers; if none is found, 0 is returned, which is
        // also a valid index.
        return value instanceof Integer ? (Integer) value : 0;
    }

    private static Object getStyleableField(String name) {
        try {
            // Any failure, including a missing class or field, or a call before init, is caught
            // and logged, and null is returned.
            Class<?> styleable = Class.forName(sContext.getPackageName() + ".R$styleable");
            Field field = styleable.getField(name);
            return field.get(null);
        } catch (Exception e) {
            LogUtils.e(TAG, "getStyleable failed: " + name + ", " + e.getMessage());
            return null;
        }
    }
}
