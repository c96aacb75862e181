/**
 * Stand-in for the maker's performance monitoring SDK: ConfigItem, one named part of the remote config that reads itself from JSON.
 */
package com.tencent.rmonitor.base.config.data;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigItem {
    public abstract String getName();

    public abstract void parsePluginConfig(JSONObject json) throws JSONException;
}
