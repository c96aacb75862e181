/*
 * Singleton that writes the device model into the common preferences under a fixed key.
 */
package com.tencent.bugly.proguard;

import android.content.SharedPreferences;

import com.tencent.bugly.GlobalConfig;

/**
 * Keeps device facts in the common preferences.
 */
public class DeviceInfoCache {
    public static final String KEY_DEVICE_MODEL = "device_model";
    public static final DeviceInfoCache INSTANCE = new DeviceInfoCache();

    public static DeviceInfoCache getInstance() {
        return INSTANCE;
    }

    public void cacheDeviceModel(String model) {
        SharedPreferences sp = GlobalConfig.getCommonPreferences();
        // When the common preferences are unavailable the model is dropped without error; apply
        // writes to disk asynchronously, so the call does not block.
        if (sp != null) {
            sp.edit().putString(KEY_DEVICE_MODEL, model).apply();
        }
    }
}
