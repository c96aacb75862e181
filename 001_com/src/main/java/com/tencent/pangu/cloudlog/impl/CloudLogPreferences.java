/*
 * Process-wide key-value store over one private SharedPreferences file. The singleton is created
 * lazily with double-checked locking, and init must get a non-null context before reads or writes
 * take effect. Until then, getters return the caller's default, and writers, remove and clear
 * return false without storing anything. Every write commits synchronously and returns whether the
 * commit succeeded.
 */
package com.tencent.pangu.cloudlog.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class CloudLogPreferences {
    private static final String SP_NAME = "cloud_log_prefs";
    /**
     * Volatile so that a thread seeing a non-null instance also sees it fully constructed, which
     * the double-checked lock in getInstance relies on.
     */
    private static volatile CloudLogPreferences sInstance;
    /**
     * Null until init succeeds with a context. Every accessor checks it before touching the file.
     */
    private SharedPreferences mPrefs;

    private CloudLogPreferences() {
    }

    public static CloudLogPreferences getInstance() {
        if (sInstance == null) {
            synchronized (CloudLogPreferences.class) {
                if (sInstance == null) {
                    sInstance = new CloudLogPreferences();
                }
            }
        }
        return sInstance;
    }

    /**
     * Removes every key in the file in one edit. commit blocks until the change is written.
     */
    public boolean clear() {
        if (this.mPrefs == null) {
            return false;
        }
        return this.mPrefs.edit().clear().commit();
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        if (this.mPrefs == null) {
            return defaultVal;
        }
        return this.mPrefs.getBoolean(key, defaultVal);
    }

    public long getLong(String key, long defaultVal) {
        if (this.mPrefs == null) {
            return defaultVal;
        }
        return this.mPrefs.getLong(key, defaultVal);
    }

    public String getString(String key, String defaultVal) {
        if (this.mPrefs == null) {
            return defaultVal;
        }
        return this.mPrefs.getString(key, defaultVal);
    }

    /**
     * Only the first call with a non-null context has effect, and later calls keep that first
     * store. The application context is used, so a shorter-lived context passed in is not the one
     * the preferences are opened from.
     */
    public void init(Context context) {
        if (context == null || this.mPrefs != null) {
            return;
        }
        this.mPrefs = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean putBoolean(String key, boolean val) {
        if (this.mPrefs == null) {
            return false;
        }
        return this.mPrefs.edit().putBoolean(key, val).commit();
    }

    public boolean putLong(String key, long val) {
        if (this.mPrefs == null) {
            return false;
        }
        return this.mPrefs.edit().putLong(key, val).commit();
    }

    public boolean putString(String key, String val) {
        if (this.mPrefs == null) {
            return false;
        }
        return this.mPrefs.edit().putString(key, val).commit();
    }

    public boolean remove(String key) {
        if (this.mPrefs == null) {
            return false;
        }
        return this.mPrefs.edit().remove(key).commit();
    }
}
