/*
 * Enum-like type for two text encodings, GBK (0) and UTF8 (1): constants store themselves in
 * __values by index, and convert maps an int value or an exact name back to the shared constant,
 * or to null.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class ETxtFormat implements Serializable {

    public static final int _ETxtFormat_GBK = 0;
    public static final int _ETxtFormat_UTF8 = 1;
    /**
     * Sized to the constant count, so a new constant needs a larger array and a free index;
     * otherwise its constructor throws ArrayIndexOutOfBoundsException during class initialization.
     */
    private static ETxtFormat[] __values = new ETxtFormat[2];
    public static final ETxtFormat ETxtFormat_GBK = new ETxtFormat(0, 0, "ETxtFormat_GBK");
    public static final ETxtFormat ETxtFormat_UTF8 = new ETxtFormat(1, 1, "ETxtFormat_UTF8");
    private String __T;
    private int __value;

    public int value() {
        return this.__value;
    }

    public static ETxtFormat convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static ETxtFormat convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        return null;
    }

    private ETxtFormat(int index, int value, String T) {
        this.__T = new String();
        this.__T = T;
        this.__value = value;
        __values[index] = this;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.__T;
    }
}
