/*
 * Defines a closed set of three status constants, each pairing an int code with a name, in the
 * style of an enum. Every constructor call registers its instance in a static array, and both
 * convert methods scan that array. Because of this, the array must be initialized before any
 * constant and must be large enough to hold all of them.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class TSKMRetStatus implements Serializable {

    /**
     * Scans the registered values in index order and returns the first one whose code matches, or
     * null if none does. Example: convert(1) gives TSKM_RET_STATUS_ERROR, while convert(5) gives
     * null.
     */
    public static TSKMRetStatus convert(final int value) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive name returned by toString, and returns null when nothing
     * matches. A null name also gives null, because equals(null) is false for every registered
     * name.
     */
    public static TSKMRetStatus convert(final String name) {
        for (int i = 0; i < __values.length; ++i) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return this.__T;
    }

    public final int value() {
        return this.__value;
    }

    /**
     * Writes itself into __values at the given index, so each constant needs its own index below
     * the array length, or it overwrites a slot or throws.
     */
    private TSKMRetStatus(final int index, final int value, final String name) {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        TSKMRetStatus.__values[index] = this;
    }

    private String __T;
    private int __value;
    /**
     * Declared above the constants, so it already exists when their constructors run. Its length
     * of 3 must grow with every added constant.
     */
    private static TSKMRetStatus[] __values = new TSKMRetStatus[3];
    public static final int _TSKM_RET_STATUS_OK = 0;
    public static final TSKMRetStatus TSKM_RET_STATUS_OK = new TSKMRetStatus(0, 0, "TSKM_RET_STATUS_OK");
    public static final int _TSKM_RET_STATUS_ERROR = 1;
    public static final TSKMRetStatus TSKM_RET_STATUS_ERROR = new TSKMRetStatus(1, 1, "TSKM_RET_STATUS_ERROR");
    public static final int _TSKM_RET_STATUS_DENIED = 2;
    public static final TSKMRetStatus TSKM_RET_STATUS_DENIED = new TSKMRetStatus(2, 2, "TSKM_RET_STATUS_DENIED");
}
