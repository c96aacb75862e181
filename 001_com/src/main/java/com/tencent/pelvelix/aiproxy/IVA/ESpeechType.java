/*
 * Enum-like type with one constant, ESpeechType_Default of value 0, which stores itself in
 * __values; convert maps 0 or that exact name back to it and returns null for anything else.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class ESpeechType implements Serializable {

    public static final int _ESpeechType_Default = 0;
    /**
     * Declared before the constant so the array exists when the constructor stores into slot 0.
     */
    private static ESpeechType[] __values = new ESpeechType[1];
    public static final ESpeechType ESpeechType_Default = new ESpeechType(0, 0, "ESpeechType_Default");
    private String __T;
    private int __value;

    public int value() {
        return this.__value;
    }

    public static ESpeechType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static ESpeechType convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            // The name match is exact and case-sensitive; a null T fails equals and yields null.
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        return null;
    }

    private ESpeechType(int index, int value, String T) {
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
