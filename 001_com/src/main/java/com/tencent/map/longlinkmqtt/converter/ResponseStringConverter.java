package com.tencent.map.longlinkmqtt.converter;

import java.io.IOException;

/**
 * 字符串 与 byte字节 转换器
 */
public class ResponseStringConverter implements Converter<byte[],String>{


    /**
     * Decodes response bytes as UTF-8 text; UnsupportedEncodingException is an IOException, hence
     * the throws clause.
     */
    @Override
    public String convert(byte[] bytes) throws IOException {
        String result = null;
        result = new String(bytes, "utf-8");
        return result;
    }
}
