/*
 * Declares a pluggable conversion from F to T, plus a Factory that supplies a serializer to bytes,
 * a deserializer from bytes for a class, and a lookup from an int model type to that class.
 */
package com.tencent.map.longlinkmqtt.converter;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * 第三方扩展实现，序列化器，支持自定义序列化/反序列化 数据类实现
 */
public interface Converter<F,T> {


    interface Factory{

        /**
         * 请求数据 序列化
         */
        @Nullable
        Converter<?,byte[]> objectRequestConverter();

        /**
         * 响应数据 反序列化
         * @return 反序列化后对应的数据对象
         */
        @Nullable
        Converter<byte[],?> responseObjectConverter(Class clazz);

        /**
         * 获取clazz
         */
        Class getClazzByType(int modelType);

    }

    /**
     * Implementations may throw; ConverterProcessor catches and logs these.
     */
    T convert(F f) throws IOException, IllegalAccessException, InstantiationException;
}
