/*
 * Each reader returns def for a null object, and the org.json opt calls underneath return def
 * instead of throwing when the key is missing or the value can't be converted. The get-named
 * methods only call the opt ones, so none of them throws JSONException.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a value of a JSON object, or the given default when the object or the value is missing. */
public class JsonUtil {

    public static String optString(JSONObject json, String key, String def) {
        // isNull also matches an explicit JSON null, so {"k":null} gives def rather than the text
        // "null"; other values become text, so {"k":5} gives "5".
        return json == null || json.isNull(key) ? def : json.optString(key, def);
    }

    public static int optInt(JSONObject json, String key, int def) {
        // optInt converts numbers and numeric strings: {"k":"7"} gives 7, {"k":3.9} gives 3, and
        // {"k":"x"} gives def.
        return json == null ? def : json.optInt(key, def);
    }

    public static double optDouble(JSONObject json, String key, double def) {
        return json == null ? def : json.optDouble(key, def);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean def) {
        return json == null ? def : json.optBoolean(key, def);
    }

    public static JSONObject optJSONObject(JSONObject json, String key, JSONObject def) {
        // optJSONObject gives null when the value is not an object, so a string or array under key
        // also falls back to def.
        JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null ? def : value;
    }

    public static JSONArray optJSONArray(JSONObject json, String key, JSONArray def) {
        JSONArray value = json == null ? null : json.optJSONArray(key);
        return value == null ? def : value;
    }

    public static String getString(JSONObject json, String key, String def) {
        return optString(json, key, def);
    }

    public static int getInt(JSONObject json, String key, int def) {
        return optInt(json, key, def);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject def) {
        return optJSONObject(json, key, def);
    }

    public static JSONObject getJsonObject(JSONObject json, String key, JSONObject def) {
        return optJSONObject(json, key, def);
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray def) {
        return optJSONArray(json, key, def);
    }
}
