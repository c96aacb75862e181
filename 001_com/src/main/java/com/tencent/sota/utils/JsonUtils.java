/*
 * Wraps one shared Gson set up for pretty printing, so toJson emits indented multi-line text.
 * fromJsonType takes a reflective Type for generic targets such as lists.
 */
package com.tencent.sota.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtils {
    public static Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
