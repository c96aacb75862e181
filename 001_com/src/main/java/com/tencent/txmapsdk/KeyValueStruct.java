/*
 * A JCE struct with two string fields, key at tag 0 and value at tag 1, both read as optional.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One key/value pair of a tips list.
 */
public final class KeyValueStruct extends JceStruct {
    public String key = "";
    public String value = "";

    @Override
    public void readFrom(JceInputStream jce) {
        key = jce.readString(0, false);
        value = jce.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        // A null field is left out of the output instead of being written, which matches the
        // optional read.
        if (key != null) {
            jce.write(key, 0);
        }
        if (value != null) {
            jce.write(value, 1);
        }
    }
}
