/*
 * Typed wrapper over a private SharedPreferences file, named "defaultTSDM" unless a non-empty name
 * is given. The runtime type of the value argument picks which typed getter or putter is used.
 * Without a context, prefs stays null, and then get returns null and put does nothing.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.log2.LogHelper;

/**DataManager
 */
public class PreferenceStore {

    public SharedPreferences prefs = null;
    public String name = "defaultTSDM";
    public Context context = null;

    public PreferenceStore(String name, Context context) {
        // name must be non-null; an empty one keeps the default.
        if (!name.isEmpty()) {
            this.name = name;
        }

        this.context = context;
        if (this.context != null) {
            prefs = this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
        }
    }


    /**
     * value is both the type selector and the default, so get("count", 0) calls getInt. Returns
     * null for a null value, an absent key or an unsupported type.
     */
    public Object get(String key, Object value) {

        if (value == null || prefs == null) {
            return null;
        }

        if (!prefs.contains(key)) {
            return null;
        }

        if (value instanceof String) {
            return prefs.getString(key, (String) value);

        } else if (value instanceof Integer) {
            return prefs.getInt(key, (int) value);

        } else if (value instanceof Boolean) {
            return prefs.getBoolean(key, (boolean) value);

        } else if (value instanceof Float) {
            return prefs.getFloat(key, (float) value);

        } else if (value instanceof Long) {
            return prefs.getLong(key, (long) value);

        } else {
            LogHelper.error("DataManager", "get ERROR, value is other type value=" + value);
        }

        return null;
    }

    public void put(String key, Object value) {
        if (prefs == null) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);

        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);

        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);

        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);

        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);

        } else {
            LogHelper.error("DataManager", "put ERROR, value is other type value=" + value);
        }

        // commit writes synchronously and runs even when the value type was rejected, committing
        // an empty edit.
        editor.commit();
    }

}
