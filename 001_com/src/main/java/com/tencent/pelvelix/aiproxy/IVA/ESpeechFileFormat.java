/*
 * Enum-like type for three speech file formats: each constant stores itself in __values at its
 * index when constructed, and convert finds a constant by its int value or by its exact name.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class ESpeechFileFormat implements Serializable {

    public static final int _ESpeechType_AMR = 2;
    public static final int _ESpeechType_MP3 = 0;
    public static final int _ESpeechType_WAV = 1;
    /**
     * Must stay declared before the constants, because each constructor writes into this array
     * during static initialization and would otherwise find it null.
     */
    private static ESpeechFileFormat[] __values = new ESpeechFileFormat[3];
    public static final ESpeechFileFormat ESpeechType_AMR = new ESpeechFileFormat(2, 2, "ESpeechType_AMR");
    public static final ESpeechFileFormat ESpeechType_MP3 = new ESpeechFileFormat(0, 0, "ESpeechType_MP3");
    public static final ESpeechFileFormat ESpeechType_WAV = new ESpeechFileFormat(1, 1, "ESpeechType_WAV");
    private String __T;
    private int __value;

    public int value() {
        return this.__value;
    }

    public static ESpeechFileFormat convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        // Reached when no constant has the value, e.g. convert(3) returns null.
        return null;
    }

    public static ESpeechFileFormat convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        return null;
    }

    private ESpeechFileFormat(int index, int value, String T) {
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
