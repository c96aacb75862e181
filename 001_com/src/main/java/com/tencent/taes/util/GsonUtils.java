/*
 * Passes toJson and fromJson calls to one private Gson, and adds a ParameterizedType that lets
 * fromJson build generic types at runtime.
 */
package com.tencent.taes.util;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Gson 序列化工具，共用一个 Gson 实例
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    /**
     * 泛型类型，例如 TDFBaseModel&lt;T&gt;，用于带泛型参数的反序列化
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {

        private final Class<?> raw;
        private final Type[] args;

        /**
         * new ParameterizedTypeImpl(List.class, String.class) describes List<String>, so fromJson
         * with it returns a list of strings. Null varargs become an empty array.
         */
        public ParameterizedTypeImpl(Class<?> raw, Type... args) {
            this.raw = raw;
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            // A copy is returned, so callers cannot change the stored arguments.
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // With no owner, the raw type is treated as top-level.
            return null;
        }

        @Override
        public String toString() {
            return raw.getName() + Arrays.toString(args);
        }
    }
}
