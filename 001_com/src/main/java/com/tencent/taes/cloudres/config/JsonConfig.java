/*
 * Adds typed JSON lookup on top of BaseConfig's text loading. When non-empty text is loaded,
 * onCfgFileLoaded parses it into a JSONBuilder, and getConfig reads values through that builder,
 * building it on demand when it is absent. release drops both the text and the builder, so the
 * next getConfig reads and parses again.
 */
package com.tencent.taes.cloudres.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.tools.JSONBuilder;

public abstract class JsonConfig extends BaseConfig {
    private static final String TAG = "JsonConfig";

    private JSONBuilder mObjectConfig = null;

    private void loadJsonBuilder() {
        mObjectConfig = new JSONBuilder(getConfigContentString());
    }

    /**
     * When the builder is null (never built or released), the text is reloaded if empty and then
     * parsed. With every source empty, one call can run loadConfigFile more than once, because
     * getConfigContentString also reloads on empty text.
     */
    @Keep
    public <T> T getConfig(String appkey, Class<T> clazz, T defValue) {
        JSONBuilder config = mObjectConfig;
        if (null == config) {
            if (TextUtils.isEmpty(getConfigContentString())) {
                loadConfigFile();
            }
            loadJsonBuilder();
            config = mObjectConfig;
            if (null == config) {
                return defValue;
            }
        }
        T ret = config.getVal(appkey, clazz, defValue);
        LogUtils.v(TAG, "getConfigImpl key:" + appkey + ",value:" + ret);
        return ret;
    }

    /**
     * Any exception thrown during the lookup is logged, and the caller's default is returned.
     */
    public int getInt(String key, int value) {
        try {
            return this.getConfig(key, Integer.class, value);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return value;
        }
    }

    @Override
    public void onCfgFileLoaded(String cfgFileContent) {
        LogUtils.v(TAG, "onCfgFileLoaded:" + cfgFileContent);
        // Empty text leaves any earlier builder in place, so values parsed from a previous load
        // stay readable.
        if (TextUtils.isEmpty(cfgFileContent)) {
            LogUtils.e(TAG, "config string is null!");
            return;
        }
        loadJsonBuilder();
    }

    @Override
    public void release() {
        super.release();
        if (null != mObjectConfig) {
            mObjectConfig.release();
            mObjectConfig = null;
        }

    }
}
