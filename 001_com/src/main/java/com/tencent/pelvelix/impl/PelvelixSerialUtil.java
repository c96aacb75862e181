package com.tencent.pelvelix.impl;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Converts the records exchanged with the engine to and from their JCE bytes, in UTF-8.
 */
public class PelvelixSerialUtil {
    private static final String ENCODING = "UTF-8";

    public static byte[] parseJceStructToBytes(JceStruct struct) {
        return struct == null ? null : struct.toByteArray(ENCODING);
    }

    public static void parseBytesToJceStruct(byte[] data, JceStruct struct) {
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding(ENCODING);
        struct.readFrom(is);
    }
}
