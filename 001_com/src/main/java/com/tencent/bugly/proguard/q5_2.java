/*
 * Singleton that returns the "BUGLY_COMMON_VALUES" preferences, opened in multi-process mode.
 */
package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The common preferences of the monitor SDK.
 */
public class q5_2 {
    public static final q5_2 INSTANCE = new q5_2();

    public static q5_2 a() {
        return INSTANCE;
    }

    /**
     * Because PreferenceHolder caches by name, only the first call's context opens the file.
     */
    public SharedPreferences a(Context context) {
        return PreferenceHolder.getInstance().getSharedPreferences(context, "BUGLY_COMMON_VALUES", true);
    }
}
