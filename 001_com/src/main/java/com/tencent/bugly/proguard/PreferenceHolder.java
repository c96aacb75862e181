/*
 * Singleton that caches SharedPreferences by name, so each name is opened at most once per process
 * once a context is supplied.
 */
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one SharedPreferences per name.
 */
public class PreferenceHolder {
    public static final PreferenceHolder INSTANCE = new PreferenceHolder();

    public final Map<String, SharedPreferences> preferences = new HashMap<>();

    public static PreferenceHolder getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads cannot both open the same name and cache different objects.
     */
    @SuppressWarnings("deprecation")
    public synchronized SharedPreferences getSharedPreferences(Context context, String name, boolean multiProcess) {
        SharedPreferences sp = preferences.get(name);
        // Later calls return the cached object whatever mode or context they pass; a null context
        // with no cached entry returns null and caches nothing.
        if (sp == null && context != null) {
            sp = context.getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
            preferences.put(name, sp);
        }
        return sp;
    }
}
