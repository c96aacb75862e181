/*
 * Static key-value store shared across the process, backed by a ConcurrentHashMap so callers on
 * different threads need no extra locking for single puts and gets.
 */
package c.t.m.location;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of shared objects and values by key.
 */
public class ProviderRegistry {
    private static final ConcurrentHashMap<String, Object> ITEMS = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead.
        if (value == null) {
            ITEMS.remove(key);
        } else {
            ITEMS.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = ITEMS.get(key);
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return value == null ? defaultValue : (T) value;
    }
}
