/*
 * Models a route's restriction state as five singleton constants, each pairing an int code with
 * its text label, and maps a code or a label back to the matching constant. The private
 * constructor registers every constant in a shared array, and both convert methods scan that
 * array.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import java.io.Serializable;

public final class LimitStatus implements Serializable {
    public static final int _LIMIT_STATUS_LIMIT_AREA_AVOIDED = 3;
    public static final int _LIMIT_STATUS_LIMIT_AREA_CANNOT_AVOIDED = 4;
    public static final int _LIMIT_STATUS_MAY_AVOID_LIMIT = 2;
    public static final int _LIMIT_STATUS_NO_LIMIT = 0;
    public static final int _LIMIT_STATUS_THROUGH_LIMIT_AREA = 1;
    /**
     * This must stay declared above the constants. Static fields initialise in source order, so
     * each constructor call stores into this array, and it would still be null if it were declared
     * later.
     */
    private static LimitStatus[] __values = new LimitStatus[5];
    public static final LimitStatus LIMIT_STATUS_NO_LIMIT = new LimitStatus(0, 0, "LIMIT_STATUS_NO_LIMIT");
    public static final LimitStatus LIMIT_STATUS_THROUGH_LIMIT_AREA = new LimitStatus(1, 1, "LIMIT_STATUS_THROUGH_LIMIT_AREA");
    public static final LimitStatus LIMIT_STATUS_MAY_AVOID_LIMIT = new LimitStatus(2, 2, "LIMIT_STATUS_MAY_AVOID_LIMIT");
    public static final LimitStatus LIMIT_STATUS_LIMIT_AREA_AVOIDED = new LimitStatus(3, 3, "LIMIT_STATUS_LIMIT_AREA_AVOIDED");
    public static final LimitStatus LIMIT_STATUS_LIMIT_AREA_CANNOT_AVOIDED = new LimitStatus(4, 4, "LIMIT_STATUS_LIMIT_AREA_CANNOT_AVOIDED");
    private String __T = new String();
    private int __value;

    private LimitStatus(int index, int value, String label) {
        this.__T = label;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Scans the array linearly for a matching code; for example, convert(3) returns
     * LIMIT_STATUS_LIMIT_AREA_AVOIDED. An unknown code fails the assert when assertions are
     * enabled and otherwise returns null.
     */
    public static LimitStatus convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact, case-sensitive label; a null or unknown string ends the same way as an
     * unknown code.
     */
    public static LimitStatus convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }
}
