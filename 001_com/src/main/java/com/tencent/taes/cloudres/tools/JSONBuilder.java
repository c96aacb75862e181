/*
 * Parses configuration text once into a JSON object, then answers typed lookups by key. A parse
 * failure is logged and leaves no object, and valid JSON that is not an object counts as a
 * failure. After that, every lookup returns its default. release drops the tree with the same
 * effect.
 */
package com.tencent.taes.cloudres.tools;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.util.GsonUtils;

/**
 * 解析配置文件内容，按key取出指定类型的值
 */
public class JSONBuilder {

    private static final String TAG = "JSONBuilder";

    private JsonObject mJsonObject;

    public JSONBuilder(String json) {
        try {
            mJsonObject = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            LogUtils.e(TAG, "parse config error: " + e.getMessage());
        }
    }

    /**
     * key不存在、为null或解析失败时返回defValue
     */
    public <T> T getVal(String key, Class<T> clazz, T defValue) {
        JsonObject jsonObject = mJsonObject;
        if (jsonObject == null || key == null) {
            return defValue;
        }
        JsonElement element = jsonObject.get(key);
        if (element == null || element.isJsonNull()) {
            return defValue;
        }
        try {
            // Any primitive is returned as its text, so 5 or true come back as "5" or "true" when
            // a String is asked for.
            if (clazz == String.class && element.isJsonPrimitive()) {
                return clazz.cast(element.getAsString());
            }
            // Other types go through Gson on the element's JSON text, and a null result falls back
            // to the default.
            T value = GsonUtils.fromJson(element.toString(), clazz);
            return value != null ? value : defValue;
        } catch (Exception e) {
            LogUtils.e(TAG, "getVal error, key = " + key + " " + e.getMessage());
            return defValue;
        }
    }

    public void release() {
        mJsonObject = null;
    }
}
