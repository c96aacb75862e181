/*
 * Thin wrappers over one shared Gson instance, which is thread-safe, and JsonParser. Parse errors
 * are not caught here and reach the caller.
 */
package com.tencent.wecarspeech.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonUtils {

    private static final Gson sGson = new Gson();

    public static String toJson(Object obj) {
        return sGson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }

    /**
     * Use this form for generic targets, such as a TypeToken type for a List of strings, because a
     * Class alone loses the element type.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return sGson.fromJson(json, typeOfT);
    }

    public static JsonObject jsonStrToJsonObject(String json) {
        // parseString throws JsonSyntaxException on malformed text. getAsJsonObject throws
        // IllegalStateException when the text is a JSON array or primitive.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    public static JsonElement mapToJsonObj(Map<?, ?> map, Type typeOfMap) {
        return sGson.toJsonTree(map, typeOfMap);
    }
}
