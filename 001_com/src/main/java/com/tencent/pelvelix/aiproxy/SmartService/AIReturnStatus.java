/*
 * Defines four fixed return-status constants in the manner of an enum, each with an int code and a
 * name. The static block creates the lookup array before building the constants, because each
 * constructor registers itself into that array. The two convert methods then scan the array to map
 * a code or a name back to its constant.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AIReturnStatus implements Serializable
{
    public static final int _E_AIRETURNSTATUS_ASR = 1;
    public static final int _E_AIRETURNSTATUS_NORMAL = 0;
    public static final int _E_AIRETURNSTATUS_SEMANTIC = 3;
    public static final int _E_AIRETURNSTATUS_TTS = 2;
    public static final AIReturnStatus E_AIRETURNSTATUS_ASR;
    public static final AIReturnStatus E_AIRETURNSTATUS_NORMAL;
    public static final AIReturnStatus E_AIRETURNSTATUS_SEMANTIC;
    public static final AIReturnStatus E_AIRETURNSTATUS_TTS;
    private static AIReturnStatus[] __values;
    private String __T;
    private int __value;
    
    static {
        // This must run before the constants are built, since each constructor writes itself into
        // this array, which would otherwise still be null.
        __values = new AIReturnStatus[4];
        E_AIRETURNSTATUS_NORMAL = new AIReturnStatus(0, 0, "E_AIRETURNSTATUS_NORMAL");
        E_AIRETURNSTATUS_ASR = new AIReturnStatus(1, 1, "E_AIRETURNSTATUS_ASR");
        E_AIRETURNSTATUS_TTS = new AIReturnStatus(2, 2, "E_AIRETURNSTATUS_TTS");
        E_AIRETURNSTATUS_SEMANTIC = new AIReturnStatus(3, 3, "E_AIRETURNSTATUS_SEMANTIC");
    }
    
    /**
     * n is the slot in __values and value is the code; here they match, so TTS lands in slot 2
     * with code 2.
     */
    private AIReturnStatus(final int n, final int value, final String __T) {
        this.__T = new String();
        this.__T = __T;
        this.__value = value;
        AIReturnStatus.__values[n] = this;
    }
    
    /**
     * This is a linear scan by code, so an unknown code such as 7 returns null rather than
     * throwing.
     */
    public static AIReturnStatus convert(final int n) {
        for (int i = 0; i < AIReturnStatus.__values.length; ++i) {
            if (AIReturnStatus.__values[i].value() == n) {
                return AIReturnStatus.__values[i];
            }
        }
        return null;
    }
    
    /**
     * The match is case-sensitive against the full constant name, and a null or unknown name
     * returns null.
     */
    public static AIReturnStatus convert(final String s) {
        for (int i = 0; i < AIReturnStatus.__values.length; ++i) {
            if (AIReturnStatus.__values[i].toString().equals(s)) {
                return AIReturnStatus.__values[i];
            }
        }
        return null;
    }
    
    public String toString() {
        return this.__T;
    }
    
    public int value() {
        return this.__value;
    }
}
