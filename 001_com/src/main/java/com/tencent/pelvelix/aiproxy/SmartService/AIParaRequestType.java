/*
 * Defines two request-type constants, client and server, each with a name and an integer code. The
 * private constructor registers each instance into the static __values table at its index. The
 * convert methods look an instance up by code or by exact name.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AIParaRequestType implements Serializable {
    // Must be initialized before the instances below, whose constructors register into it.
    private static AIParaRequestType[] __values = new AIParaRequestType[2];
    public static final AIParaRequestType E_AIPARAREQUESTTYPE_CLIENT = new AIParaRequestType(0, 0, "E_AIPARAREQUESTTYPE_CLIENT");
    public static final AIParaRequestType E_AIPARAREQUESTTYPE_SERVER = new AIParaRequestType(1, 1, "E_AIPARAREQUESTTYPE_SERVER");
    public static final int _E_AIPARAREQUESTTYPE_CLIENT = 0;
    public static final int _E_AIPARAREQUESTTYPE_SERVER = 1;
    private String __T = new String();
    private int __value;

    private AIParaRequestType(int index, int value, String s) {
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * The scan compares value() of each entry: convert(1) returns E_AIPARAREQUESTTYPE_SERVER, and
     * any code other than 0 or 1 returns null.
     */
    public static AIParaRequestType convert(int value) {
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
     * The name must match exactly, so "E_AIPARAREQUESTTYPE_CLIENT" returns CLIENT, while a
     * lower-case name or null returns null.
     */
    public static AIParaRequestType convert(String s) {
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
