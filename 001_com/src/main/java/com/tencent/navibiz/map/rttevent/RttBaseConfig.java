/*
 * Serves as the base for the real-time event layer configs. It builds the base_config object from
 * enable and visible, both true by default. Its put helpers write an optional value only when it
 * differs from its unset marker, so subclasses can pass every field and let the unset ones drop
 * out.
 */
package com.tencent.navibiz.map.rttevent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时事件图层配置基类: base_config 与个性化参数的写入。
 * A value left at its unset default (-1, empty text, null object) is not written.
 */
public class RttBaseConfig {
    // 是否启用
    public boolean enable = true;
    // 是否可见
    public boolean visible = true;

    public JSONObject buildBaseConfig() throws JSONException {
        JSONObject baseConfig = new JSONObject();
        baseConfig.put("enable", this.enable);
        baseConfig.put("visible", this.visible);
        return baseConfig;
    }

    public void putJsonObject(JSONObject parent, String key, JSONObject child) throws JSONException {
        if (child != null) {
            parent.put(key, child);
        }
    }

    /**
     * Only the value -1 means unset here. Zero and every other number, negative ones included, are
     * written.
     */
    public void putInt(JSONObject parent, String key, int value) throws JSONException {
        if (value != -1) {
            parent.put(key, value);
        }
    }

    /**
     * The float is widened to double because JSONObject stores numbers as double. -1f still equals
     * -1 in the check, since the int is promoted to float.
     */
    public void putFloat(JSONObject parent, String key, float value) throws JSONException {
        if (value != -1) {
            parent.put(key, (double) value);
        }
    }

    /**
     * Both null and "" count as unset, so an empty text never reaches the JSON.
     */
    public void putString(JSONObject parent, String key, String value) throws JSONException {
        if (value != null && !value.isEmpty()) {
            parent.put(key, value);
        }
    }
}
