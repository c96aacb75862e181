/*
 * Static access to one shared key-value store named by PREFERENCE, plus a factory for stores under
 * other names. Each static accessor reaches the store through getLocalDataStore(), which reads the
 * holder's field, so the store is built on first use. getSP picks the typed getter from the
 * requested class's simple name, and putSP picks the typed setter from the value's runtime type;
 * both handle Boolean, Float, Integer, Long and String.
 */
package com.tencent.navicommon.utils;

import android.content.Context;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;

public class LocalDataStoreUtils {

    private static final String PREFERENCE = "default_wecar_sp";

    public static final class LocalDataStoreHolder {
        /**
         * The JVM runs this static initializer once, on the first call to getLocalDataStore(), so
         * every caller shares this one MmkvSPImpl instance.
         */
        static final ILocalDataStore mLocalDataStore = new MmkvSPImpl(PREFERENCE);

        private LocalDataStoreHolder() {
        }
    }

    public static boolean contains(String key) {
        ILocalDataStore mLocalDataStore = getLocalDataStore();
        return mLocalDataStore.contains(key);
    }

    private static ILocalDataStore getLocalDataStore() {
        return LocalDataStoreHolder.mLocalDataStore;
    }

    public static Object getSP(Context context, String key, Class aClass, Object defaultValue) {
        ILocalDataStore mLocalDataStore = getLocalDataStore();
        // The simple name is matched case-insensitively, so getSP(ctx, "k", Integer.class, 0)
        // reaches getInt; a class outside the five names returns null, and defaultValue must be
        // castable to the matched type.
        String stringName = aClass.getSimpleName();
        if (stringName.equalsIgnoreCase("Boolean")) {
            return mLocalDataStore.getBool(key, (Boolean) defaultValue);
        } else if (stringName.equalsIgnoreCase("Float")) {
            return mLocalDataStore.getFloat(key, (Float) defaultValue);
        } else if (stringName.equalsIgnoreCase("Integer")) {
            return mLocalDataStore.getInt(key, (Integer) defaultValue);
        } else if (stringName.equalsIgnoreCase("Long")) {
            return mLocalDataStore.getLong(key, (Long) defaultValue);
        } else if (stringName.equalsIgnoreCase("String")) {
            return mLocalDataStore.getString(key, (String) defaultValue);
        }
        return null;
    }

    public static void putSP(Context context, String key, Object value) {
        // A null value is stored as an empty String; a value of any other type, such as a Double,
        // matches no branch and nothing is written.
        value = value == null ? "" : value;
        ILocalDataStore mLocalDataStore = getLocalDataStore();
        if (value instanceof Boolean) {
            mLocalDataStore.putBool(key, (Boolean) value);
        } else if (value instanceof Float) {
            mLocalDataStore.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            mLocalDataStore.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            mLocalDataStore.putLong(key, (Long) value);
        } else if (value instanceof String) {
            mLocalDataStore.putString(key, (String) value);
        }
    }

    public static void removeSP(Context context, String key) {
        ILocalDataStore mLocalDataStore = getLocalDataStore();
        mLocalDataStore.remove(key);
    }

    /**
     * Builds a new store on each call, separate from the shared default instance.
     */
    public static ILocalDataStore getLocalDataStore(String sharedPreferencesName) {
        return new MmkvSPImpl(sharedPreferencesName);
    }

}
