/*
 * Wraps an Integer-to-byte-array map as a JCE struct that is read and written as a single field
 * with tag 0; display writes nothing.
 */
package com.tencent.bugly.proguard;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ByteMapStruct extends JceStruct implements Cloneable {
    public static Map<Integer, byte[]> defaultMap;
    public Map<Integer, byte[]> map = null;

    public ByteMapStruct() {
    }

    public ByteMapStruct(Map<Integer, byte[]> map) {
        this.map = map;
    }

    @Override
    public void readFrom(JceInputStream reader) {
        // Prototype map telling the reader which key and value types to expect
        if (defaultMap == null) {
            defaultMap = new HashMap<>();
            defaultMap.put(0, new byte[]{0});
        }
        // The field is read as required under tag 0, the same tag writeTo uses, so the two methods
        // stay symmetric.
        this.map = (Map) reader.read((Object) defaultMap, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.write(this.map, 0);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
