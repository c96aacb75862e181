package com.tencent.navicommon.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.tencent.navicommon.log.TLog;

import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Nulls and NaN/Infinity are written instead of dropped or rejected, and output is
     * pretty-printed without HTML escaping.
     */
    private static GsonBuilder mGsonBuilder = new GsonBuilder()
            .serializeNulls()
            .serializeSpecialFloatingPointValues()
            .setPrettyPrinting()
            .disableHtmlEscaping();
    private static Gson mGson = mGsonBuilder.create();
    private static final String TAG = "GsonUtils";

    /**
     * Returns "" both for null input and when serialization throws.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        String res = "";
        try {
            res = mGson.toJson(obj);
        } catch (Exception e) {
            TLog.w(TAG, "toJson error, " + e.getLocalizedMessage());
        }
        return res;
    }

    /**
     * Unlike toJson, parse errors propagate to the caller.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }

    /**
     * Changes to the returned builder do not affect mGson unless a new Gson is built and passed to
     * setGson.
     */
    public static GsonBuilder getGsonBuilder() {
        return mGsonBuilder;
    }

    public static void setGson(Gson gson) {
        if (gson != null) {
            mGson = gson;
        }
    }

    /**
     * Round-trips through JSON, so only fields Gson serializes are copied; returns null on
     * failure.
     */
    public static <T> T deepCopy(T model, Class<T> clazz) {
        if (model == null) {
            return null;
        }
        T ret = null;
        try {
            String s = toJson(model);
            ret = GsonUtils.fromJson(s, clazz);
        } catch (Exception e) {
            TLog.w(TAG, "deepCopy error: " + e.getLocalizedMessage());
        }
        return ret;
    }
}
