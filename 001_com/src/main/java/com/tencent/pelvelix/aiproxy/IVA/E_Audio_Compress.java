/*
 * Enum-like type for seven audio compression kinds whose values (1, 2, 4, 5, 6, 7, 8) differ from
 * their array slots (0 to 6). Constants fill __values as they are constructed, and convert
 * searches that array by value or by name.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class E_Audio_Compress implements Serializable {

    public static final int _E_COMPRESS_AMR = 5;
    public static final int _E_COMPRESS_MP3 = 8;
    public static final int _E_COMPRESS_OPUS = 7;
    public static final int _E_COMPRESS_PCM = 1;
    public static final int _E_COMPRESS_SPEEX = 4;
    public static final int _E_COMPRESS_WAV = 2;
    public static final int _E_COMPRESS_WX_SPEEX = 6;
    /**
     * Slot and value are separate constructor arguments: E_COMPRESS_AMR sits in slot 3 but has
     * value 5.
     */
    private static E_Audio_Compress[] __values = new E_Audio_Compress[7];
    public static final E_Audio_Compress E_COMPRESS_AMR = new E_Audio_Compress(3, 5, "E_COMPRESS_AMR");
    public static final E_Audio_Compress E_COMPRESS_MP3 = new E_Audio_Compress(6, 8, "E_COMPRESS_MP3");
    public static final E_Audio_Compress E_COMPRESS_OPUS = new E_Audio_Compress(5, 7, "E_COMPRESS_OPUS");
    public static final E_Audio_Compress E_COMPRESS_PCM = new E_Audio_Compress(0, 1, "E_COMPRESS_PCM");
    public static final E_Audio_Compress E_COMPRESS_SPEEX = new E_Audio_Compress(2, 4, "E_COMPRESS_SPEEX");
    public static final E_Audio_Compress E_COMPRESS_WAV = new E_Audio_Compress(1, 2, "E_COMPRESS_WAV");
    public static final E_Audio_Compress E_COMPRESS_WX_SPEEX = new E_Audio_Compress(4, 6, "E_COMPRESS_WX_SPEEX");
    private String __T;
    private int __value;

    public int value() {
        return this.__value;
    }

    public static E_Audio_Compress convert(int value) {
        // Scans by value, not by slot: convert(5) walks slots 0 to 3 and returns E_COMPRESS_AMR,
        // while convert(3), which no constant uses as a value, returns null.
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static E_Audio_Compress convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            // toString gives the constant's name, so convert("E_COMPRESS_OPUS") returns the slot-5
            // constant with value 7.
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        return null;
    }

    private E_Audio_Compress(int index, int value, String T) {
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
