/*
 * Small helpers over the app's private SharedPreferences files. getString and putString are bound
 * to the default "shared_prefs_doraemon" file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class DoraemonPrefs {
    public DoraemonPrefs() {
    }

    public static SharedPreferences getDefaultPrefs() {
        return getPrefs("shared_prefs_doraemon");
    }

    @Nullable
    public static SharedPreferences getPrefs(String prefsName) {
        return AppUtils2.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * The write commits synchronously when the key equals the default file's name and applies
     * asynchronously otherwise. Exceptions, such as a null key, are printed and swallowed.
     */
    public static void putStringToPrefs(String prefsName, String key, String value) {
        try {
            // Each getPrefs call looks up the file by name again.
            if (getPrefs(prefsName) != null) {
                if (key.equals("shared_prefs_doraemon")) {
                    getPrefs(prefsName).edit().putString(key, value).commit();
                } else {
                    getPrefs(prefsName).edit().putString(key, value).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getString(String key, String defValue) {
        return getDefaultPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        putStringToPrefs("shared_prefs_doraemon", key, value);
    }
}
