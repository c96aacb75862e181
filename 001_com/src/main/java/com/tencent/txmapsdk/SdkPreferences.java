/*
 * Stores SDK key-value settings in the private "txmapsdk" SharedPreferences file, reached through
 * a lazily created singleton.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sdk私有数据存储
 */
public class SdkPreferences {
    public SharedPreferences prefs;
    public static SdkPreferences instance;

    public SdkPreferences(Context context) {
        if (context != null) {
            prefs = context.getSharedPreferences("txmapsdk", Context.MODE_PRIVATE);
        }
    }

    /**
     * The first call with a non-null context creates the instance. Before that, calls with a null
     * context return null, and contexts passed later are ignored.
     */
    public static synchronized SdkPreferences getInstance(Context context) {
        if(instance == null && context != null) {
            instance = new SdkPreferences(context);
        }

        return instance;
    }

    public int readInt(String key, int defaultVal)
    {
        return prefs.getInt(key, defaultVal);
    }

    public void writeInt(String key, int val)
    {
        // commit writes synchronously and returns only after the disk write, so every writer here
        // blocks its caller.
        prefs.edit().putInt(key, val).commit();
    }

    public String readString(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    public void writeString(String key, String val) {
        prefs.edit().putString(key, val).commit();
    }

    public boolean readBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void writeBoolean(String key, boolean val) {
        prefs.edit().putBoolean(key, val).commit();
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).commit();
    }
}
