/*
 * Shares one configured Gson instance for all JSON conversion; the parse methods pass exceptions
 * to the caller, while toJson catches them.
 */
package com.tencent.tsdm.common.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class GsonUtils {
    private static final String TAG = "GsonUtils";
    /**
     * Writes null fields, allows NaN and infinities instead of throwing, pretty-prints, and leaves
     * characters such as < unescaped.
     */
    private static Gson mGson = new GsonBuilder().serializeNulls().serializeSpecialFloatingPointValues().setPrettyPrinting().disableHtmlEscaping().create();

    public static <T> T fromJson(String json, Class<T> type) {
        return mGson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        // Both null input and a serialization failure yield "", so callers cannot tell the two
        // apart.
        if (obj == null) {
            return "";
        }

        try {
            return mGson.toJson(obj);
        } catch (Exception e) {
            Log.w(TAG, "toJson error, " + e.getLocalizedMessage());
        }
        return "";
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonElement json, Type typeOfT) {
        return mGson.fromJson(json, typeOfT);
    }
}
