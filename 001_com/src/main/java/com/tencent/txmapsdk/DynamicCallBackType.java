/*
 * Defines a fixed set of three callback kinds, each pairing an integer code with a display name,
 * and lets callers look one up by code or by name. Every constructed instance registers itself in
 * the shared VALUES table at its ordinal.
 */
package com.tencent.txmapsdk;

import java.io.Serializable;

public final class DynamicCallBackType implements Serializable {

    /**
     * Declared before the three constants so the array already exists when their constructors
     * write into it; it is sized for ordinals 0 to 2.
     */
    public static DynamicCallBackType[] VALUES = new DynamicCallBackType[3];

    public static final int CODE_INVALID = 0;
    public static final int CODE_ABOUT_TO_PASS_INNER1 = 0x1;
    public static final int CODE_PASS_INNER1 = 0x2;

    public static final DynamicCallBackType INVALID = new DynamicCallBackType(0, 0, "DynamicCallBackInvalid");

    public static final DynamicCallBackType ABOUT_TO_PASS_INNER1 = new DynamicCallBackType(1, 1, "DynamicCallBackAboutToPassInner1");

    public static final DynamicCallBackType PASS_INNER1 = new DynamicCallBackType(2, 2, "DynamicCallBackPassInner1");

    public int code = 0;
    public String name;

    /**
     * An ordinal outside 0..2 throws ArrayIndexOutOfBoundsException, and reusing an ordinal
     * replaces the earlier entry.
     */
    public DynamicCallBackType(int ordinal, int code, String name) {
        this.name = name;
        this.code = code;
        VALUES[ordinal] = this;
    }

    /**
     * Linear scan that returns null when no entry has the code, e.g. fromCode(3).
     */
    public static DynamicCallBackType fromCode(int code) {
        for (int i = 0; i < VALUES.length; ++i) {
            if (VALUES[i].getCode() == code) {
                return VALUES[i];
            }
        }
        return null;
    }

    public static DynamicCallBackType fromName(String name) {
        for (int i = 0; i < VALUES.length; ++i) {
            if (VALUES[i].toString().equals(name)) {
                return VALUES[i];
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
