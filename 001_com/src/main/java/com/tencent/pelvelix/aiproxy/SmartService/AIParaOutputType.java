/*
 * Defines a fixed set of four output-type constants, each carrying a name and an integer code. The
 * private constructor stores every instance into the static __values table at its index. The two
 * convert methods map an integer code or an exact name back to the instance by a linear scan,
 * returning null when nothing matches.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AIParaOutputType implements Serializable {
    // Must be initialized before the instances below, whose constructors register into it.
    private static AIParaOutputType[] __values = new AIParaOutputType[4];
    public static final AIParaOutputType E_AIPARAOUTPUTTYPE_VOICE_TTS = new AIParaOutputType(0, 0, "E_AIPARAOUTPUTTYPE_VOICE_TTS");
    public static final AIParaOutputType E_AIPARAOUTPUTTYPE_TEXT = new AIParaOutputType(1, 1, "E_AIPARAOUTPUTTYPE_TEXT");
    public static final AIParaOutputType E_AIPARAOUTPUTTYPE_ASR = new AIParaOutputType(2, 2, "E_AIPARAOUTPUTTYPE_ASR");
    public static final AIParaOutputType E_AIPARAOUTPUTTYPE_SEMANTIC = new AIParaOutputType(3, 3, "E_AIPARAOUTPUTTYPE_SEMANTIC");
    /**
     * These ints equal value() of the instance of the same name, for use where a plain int is
     * needed.
     */
    public static final int _E_AIPARAOUTPUTTYPE_ASR = 2;
    public static final int _E_AIPARAOUTPUTTYPE_SEMANTIC = 3;
    public static final int _E_AIPARAOUTPUTTYPE_TEXT = 1;
    public static final int _E_AIPARAOUTPUTTYPE_VOICE_TTS = 0;
    private String __T = new String();
    private int __value;

    private AIParaOutputType(int index, int value, String s) {
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Every slot is filled, because the four constants occupy indices 0 to 3. For example,
     * convert(2) returns E_AIPARAOUTPUTTYPE_ASR, and convert(7) scans all four entries and returns
     * null.
     */
    public static AIParaOutputType convert(int value) {
        int i = 0;
        while (true) {
            if (i >= __values.length) {
                break;
            } else if (__values[i].value() == value) {
                return __values[i];
            } else {
                i++;
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive on the full name: "E_AIPARAOUTPUTTYPE_TEXT" returns
     * TEXT, while "text" or null returns null.
     */
    public static AIParaOutputType convert(String s) {
        int i = 0;
        while (true) {
            if (i < __values.length) {
                if (__values[i].toString().equals(s)) {
                    return __values[i];
                }
                i++;
            } else {
                return null;
            }
        }
    }

    @Override
    public String toString() {
        return this.__T;
    }

    public int value() {
        return this.__value;
    }
}
