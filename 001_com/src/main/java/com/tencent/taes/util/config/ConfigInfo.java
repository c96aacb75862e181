/*
 * Wraps configuration text in a JSONBuilder and reads typed values by key, each with a default
 * supplied by the caller.
 */
package com.tencent.taes.util.config;

import com.tencent.taes.cloudres.tools.JSONBuilder;

public class ConfigInfo {
    private final JSONBuilder mConfig;

    public ConfigInfo(String content) {
        mConfig = new JSONBuilder(content);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return mConfig.getVal(key, Boolean.class, defaultVal);
    }

    public int getInt(String key, int defaultVal) {
        return mConfig.getVal(key, Integer.class, defaultVal);
    }

    /**
     * getBoolean and getInt are shorthands for this method. Conversion and fallback are whatever
     * JSONBuilder.getVal does for clazz.
     */
    public <T> T getValue(String key, Class<T> clazz, T defaultVal) {
        return mConfig.getVal(key, clazz, defaultVal);
    }
}
