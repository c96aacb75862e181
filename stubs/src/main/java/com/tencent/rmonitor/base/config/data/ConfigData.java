package com.tencent.rmonitor.base.config.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the maker's performance monitoring SDK: ConfigData, with the members the app calls.
 */
public abstract class ConfigData {
    public String getName() {
        return null;
    }

    public void parsePluginConfig(JSONObject jSONObject) throws JSONException {
    }
}
