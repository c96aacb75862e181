/*
 * Wraps one shared Gson instance created at class load, so every call uses the same default
 * configuration for JSON in and out.
 */
package app.display;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    public static Gson gson;

    static {
        gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJsonType(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

}
