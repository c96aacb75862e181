/*
 * Typed layer over SharedPreferences: get picks the getter from the runtime type of the default,
 * put picks the setter from the value's type, and every write is applied asynchronously.
 */
package c.t.m.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the location SDK over SharedPreferences. Values keep their type: the
 * type of the default value decides how a value is read.
 */
public class KvStore {
    private static final String DEFAULT_NAME = "LocationSDK";

    public static SharedPreferences getPreferences() {
        return getPreferences(DEFAULT_NAME);
    }

    public static SharedPreferences getPreferences(String name) {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A key must be read with a default of the type it was stored with, or SharedPreferences
     * throws ClassCastException. A null default reads a String, and any other type, such as
     * Double, is looked up as a String and cast unchecked to T.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(SharedPreferences prefs, String key, T defValue) {
        Object value;
        if (defValue instanceof Long) {
            value = prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defValue);
        } else {
            // String.valueOf keeps the default's text form, so a Double default of 1.5 is looked
            // up as the string "1.5".
            value = prefs.getString(key, defValue == null ? null : String.valueOf(defValue));
        }
        return (T) value;
    }

    public static <T> T get(String name, String key, T defValue) {
        return get(getPreferences(name), key, defValue);
    }

    /**
     * Types without a setter of their own, such as Double, are stored in their String form; a null
     * value is passed to putString as null.
     */
    public static void put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, so no result or error
        // comes back.
        editor.apply();
    }

    public static void put(String name, String key, Object value) {
        put(getPreferences(name), key, value);
    }
}
