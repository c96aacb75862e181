/*
 * Encodes a request String as UTF-8 bytes; null or empty input yields a zero-length array, not
 * null.
 */
package com.tencent.map.longlinkmqtt.converter;

import android.text.TextUtils;

import java.io.IOException;

/**
 * 字符串转换器
 *
 */
public class StringRequestConverter implements Converter<String, byte[]>{


    @Override
    public byte[] convert(String s) throws IOException {
        byte[] result = new byte[0];
        if(!TextUtils.isEmpty(s)){
            result = s.getBytes("utf-8") ;
        }

        return result;
    }
}
