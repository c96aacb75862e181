/*
 * Thin wrapper over the app's default SharedPreferences. put and get store any value as JSON text
 * through JsonUtils, while putString and getString store raw strings. Both kinds of write use
 * apply, which updates memory at once and writes to disk in the background. onDestroy does
 * nothing.
 */
package com.tencent.sota.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.sota.utils.JsonUtils;

import java.lang.reflect.Type;

import component.DestroyableComponent;

public class PreferenceStorage implements DestroyableComponent {
    public final Context context;
    public final SharedPreferences preferences;

    public PreferenceStorage(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onDestroy() {
    }

    public <T> void put(@NonNull String key, T value) {
        SharedPreferences preferences = this.preferences;
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            String json = JsonUtils.toJson(value);
            editor.putString(key, json);
            editor.apply();
        }
    }

    @Nullable
    public <T> T get(@NonNull String key, @NonNull Type type) {
        T result = null;
        SharedPreferences preferences = this.preferences;
        if (null != preferences) {
            String json = preferences.getString(key, null);
            if (!TextUtils.isEmpty(json)) {
                result = JsonUtils.fromJsonType(json, type);
            }
        }
        return result;
    }

    public void putString(String key, String value) {
        SharedPreferences preferences = this.preferences;
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Returns "" rather than null for a missing or empty value.
     */
    public String getString(String key) {
        SharedPreferences preferences = this.preferences;
        String result = "";
        if (null != preferences) {
            String json = preferences.getString(key, null);
            if (!TextUtils.isEmpty(json)) {
                result = json;
            }
        }
        return result;
    }
}
