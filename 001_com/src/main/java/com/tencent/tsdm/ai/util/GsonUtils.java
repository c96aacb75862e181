/*
 * Holds one shared Gson, configured once in the static block, and routes every conversion to and
 * from JSON through it.
 */
package com.tencent.tsdm.ai.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class GsonUtils {

    private final static String TAG = "GsonUtils";
    private static Gson mGson ;

    static {
        // Null fields are written out, NaN and Infinity are accepted rather than rejected, output
        // is indented, and characters such as < and > stay literal.
        mGson = new GsonBuilder()
                .serializeNulls()
                .serializeSpecialFloatingPointValues()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
    }

    /**
     * Parse errors are not caught in any fromJson overload and reach the caller.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    /**
     * A null object or a serialization exception both give an empty string; the exception is only
     * logged.
     */
    public static String toJson(Object object) {
        String json = "";
        if (object == null) {
            return json;
        }
        try {
            json = mGson.toJson(object);
        }catch (Exception e){
            AiLog.w(TAG, "toJson error, " + e.getLocalizedMessage());
        }


        return json;
    }

    public static <T> T fromJson(String json, Type typeOfT)  {
        return mGson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonElement json, Type typeOfT)  {
        return mGson.fromJson(json, typeOfT);
    }

}
