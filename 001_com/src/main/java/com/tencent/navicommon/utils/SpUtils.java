/*
 * Caches one MmkvSPImpl per store name and adds put and get helpers that choose the typed
 * ILocalDataStore method from the runtime class of the value.
 */
package com.tencent.navicommon.utils;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地存储工具类：按名称取存储实例，按值类型读写
 */
public class SpUtils {
    /**
     * A plain HashMap that is only safe to touch because getSp is synchronized; other access needs
     * the same lock.
     */
    private static final Map<String, ILocalDataStore> sStores = new HashMap<>();

    public static synchronized ILocalDataStore getSp(String name) {
        ILocalDataStore store = sStores.get(name);
        if (store == null) {
            store = new MmkvSPImpl(name);
            sStores.put(name, store);
        }
        return store;
    }

    public static void put(ILocalDataStore store, String key, Object value) {
        // Only String, Integer, Long, Float and Boolean are written. Any other type, including
        // Double and null, is silently ignored.
        if (value instanceof String) {
            store.putString(key, (String) value);
        } else if (value instanceof Integer) {
            store.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            store.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            store.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            store.putBool(key, (Boolean) value);
        }
    }

    public static Object get(ILocalDataStore store, String key, Object defaultValue) {
        // The type of the default picks the getter, so a null or unsupported default is returned
        // without reading the store. Callers must cast the result.
        if (defaultValue instanceof String) {
            return store.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return store.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return store.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return store.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return store.getBool(key, (Boolean) defaultValue);
        }
        return defaultValue;
    }
}
