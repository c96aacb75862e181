/*
 * Converts between JSON text and objects through one shared Gson instance, which is created once
 * when the class loads.
 */
package com.tencent.car.wechatsdk.utils;

import com.google.gson.Gson;

/**
 * Json 与对象互转
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> String toJson(T object) {
        return GSON.toJson(object);
    }
}
