/*
 * Parses the asset text into a JSONBuilder and serves typed lookups from it. Before init, or when
 * the asset text is empty, every lookup returns the caller's default.
 */
package com.tencent.taes.util.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.cloudres.tools.JSONBuilder;
import com.tencent.taes.util.Log;

public abstract class JsonAssetsConfig extends AssetsConfig {
    private final String TAG = this.getClass().getSimpleName();
    //保存解析后的配置信息
    private JSONBuilder mObjectConfig;


    @Deprecated
    @Keep
    public <T> T getConfig(String key, Class<T> clazz) {
        return getConfig(key, clazz, null);
    }

    @Keep
    public <T> T getConfig(String key, Class<T> type, T defaultVal) {
        // Reads the field once, so the null check and the lookup use the same object.
        JSONBuilder objectConfig = mObjectConfig;
        if (objectConfig == null) {
            Log.w(TAG, "getConfigImpl before config inited or config file not exist :" + key);
            return defaultVal;
        }
        T resultVal = objectConfig.getVal(key, type, defaultVal);
        Log.d(TAG, "getConfigImpl key:" + key + ",value:" + resultVal);
        return resultVal;
    }

    public int getInt(String key, int defaultVal) {
        try {
            // Any exception from the lookup is logged and defaultVal is returned.
            return getConfig(key, Integer.class, defaultVal);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return defaultVal;
    }


    @Override
    public void onCfgFileLoaded(String fileContent) {
        Log.d(TAG, "onCfgFileLoaded:" + fileContent);
        // Leaves mObjectConfig null, so every getConfig falls back to its default.
        if (TextUtils.isEmpty(fileContent)) {
            Log.e(TAG, "config string is null!");
            return;
        }
        mObjectConfig = new JSONBuilder(fileContent);
    }

}
