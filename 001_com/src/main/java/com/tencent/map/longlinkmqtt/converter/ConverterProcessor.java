/*
 * Wraps a Converter.Factory so callers can turn objects into bytes and bytes back into objects,
 * choosing the deserializer through the factory's lookup from model type to class.
 */
package com.tencent.map.longlinkmqtt.converter;

import com.tencent.map.longlinkmqtt.log.ClientLogUtils;

public class ConverterProcessor {

    private static final String TAG = "ConverterProcessor";

    private Converter.Factory factory;

    public ConverterProcessor(Converter.Factory _factory) {
        factory = _factory;
    }

    /**
     * 反序列化
     */
    public <T> T deserialize(byte [] data, int model){
        // Stays null when the factory is null or the conversion throws, so callers get null
        // instead of an exception.
        T result = null;
        if(factory != null){

            int modelType = model;
            // This lookup runs outside the try, so an exception from the factory itself reaches
            // the caller.
            Converter converter = factory.responseObjectConverter(factory.getClazzByType(modelType));
            try {
                 result = (T) converter.convert( data);

            } catch (Exception e) {
                ClientLogUtils.e(TAG, "[deserialize] error:" + e.getMessage());
            }

        }

        return result;

    }

    /**
     * 序列化
     */
    public <T> byte[] serialize(T object){
        byte [] result = null;

        if(factory != null){
            Converter converter = factory.objectRequestConverter();
            try {
                result = (byte[]) converter.convert(object);

            } catch (Exception e) {
                ClientLogUtils.e(TAG, "[serialize] error:" + e.getMessage());
            }

        }

        return result;


    }



}
