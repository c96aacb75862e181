/*
 * Reads and writes SharedPreferences values, choosing the getter or setter by the runtime type of
 * the default or the value. The "LocationSDK" file is opened once and cached, while other named
 * files are opened on every call. getStringOrDefault and putString add an encoding step through
 * Utils.instance, so such strings are stored encoded and read back decoded.
 */
package c.t.m.g.location;

import android.content.Context;
import android.content.SharedPreferences;

import c.t.m.location.AppContext;

public final class PrefsUtil {

    /**
     * Filled lazily under the class lock in getPrefs; volatile so other threads see the instance
     * once it is set.
     */
    private static volatile SharedPreferences prefs;

    public synchronized static SharedPreferences getPrefs() {
        if (prefs == null) prefs = AppContext.getContext().getSharedPreferences("LocationSDK", Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * 通过文件名获取值
     *
     * @param name          文件名
     * @param key           key
     * @param default_value 默认值
     * @return object
     */
    public static Object getValueByName(String name, String key, Object default_value) {
        return getValue(getPrefsByName(name), key, default_value);
    }

    /**
     * The default's type picks the getter; a null default, or any type not listed, returns null
     * without reading.
     */
    public static Object getValue(SharedPreferences prefs, String key, Object default_value) {
        if (default_value instanceof String) {
            return prefs.getString(key, (String) default_value);
        } else if (default_value instanceof Integer) {
            return prefs.getInt(key, (Integer) default_value);
        } else if (default_value instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) default_value);
        } else if (default_value instanceof Float) {
            return prefs.getFloat(key, (Float) default_value);
        } else if (default_value instanceof Long) {
            return prefs.getLong(key, (Long) default_value);
        }
        return null;
    }

    public static SharedPreferences getPrefsByName(String name) {
        if ("LocationSDK".equals(name)) {
            return getPrefs();
        } else {
            // Multi-process mode is added only for one particular host package name; every other
            // app gets plain private mode.
            int mode = "com.tencent.mobileqq".equals(AppContext.getContext().getPackageName()) ?
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
            return AppContext.getContext().getSharedPreferences(name, mode);
        }
    }

    /**
     * 通过文件名设置值
     *
     * @param name  文件名
     * @param key   key
     * @param value 值
     */
    public static void putValueByName(String name, String key, Object value) {
        putValue(getPrefsByName(name), key, value);
    }

    public static void putValue(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Types not listed are stored as their toString text.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static String getStringOrDefault(SharedPreferences prefs, String key, String default_value) {
        // Reading with an empty default means a missing key and an empty stored value both return
        // default_value.
        String value = (String) getValue(prefs, key, "");
        if (Utils.instance.isEmpty(value)) return default_value;
        String decode_value = Utils.instance.decodeString(value);
        // A value that decodes to empty is overwritten with "", so later reads return the default
        // without decoding again.
        if (Utils.instance.isEmpty(decode_value)) putValue(prefs, key, "");
        if (Utils.instance.isEmpty(decode_value)) return default_value;
        return decode_value;
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // The value is stored encoded, so read it back with getStringOrDefault, not getValue.
        putValue(prefs, key, Utils.instance.encodeString(value));
    }
}
