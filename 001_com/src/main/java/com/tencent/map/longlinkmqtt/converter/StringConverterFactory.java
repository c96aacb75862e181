/*
 * Hands out a new string request or response converter on each call, whatever is asked for:
 * getClazzByType answers String for every modelType, and responseObjectConverter ignores its class
 * argument.
 */
package com.tencent.map.longlinkmqtt.converter;

/**
 * Sends and receives plain UTF-8 text.
 */
public class StringConverterFactory implements Converter.Factory {
    @Override
    public Converter<?, byte[]> objectRequestConverter() {
        return new StringRequestConverter();
    }

    @Override
    public Converter<byte[], ?> responseObjectConverter(Class clazz) {
        return new ResponseStringConverter();
    }

    @Override
    public Class getClazzByType(int modelType) {
        return String.class;
    }
}
