/*
 * Typed lookup by string key: each getter takes a fallback as its second argument, and getKeys
 * lists the keys available to those getters.
 */
package com.tencent.bugly.proguard;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public interface KeyValueStore {
    boolean getBoolean(String key, boolean defaultValue);

    double getDouble(String key, double defaultValue);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    List<String> getStringList(String key, List<String> defaultValue);

    Set<String> getKeys();

    JSONObject getJSONObject(String key, JSONObject defaultValue);
}
