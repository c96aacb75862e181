/*
 * Models a two-valued status as a fixed set of instances: OK with value 0 and DENIED with value 1.
 * Each constructor call stores its instance in the shared __values array at its index, and the
 * convert methods scan that array to map an int code or a name back to the instance.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import java.io.Serializable;

public final class stCommonDeny implements Serializable {
    public static final int _STCOMMON_RET_STATUS_DENIED = 1;
    public static final int _STCOMMON_RET_STATUS_OK = 0;
    /**
     * This must be initialized before the two constants below, because their constructors write
     * into it during static initialization; with the order reversed, those writes would hit a null
     * array.
     */
    private static stCommonDeny[] __values = new stCommonDeny[2];
    public static final stCommonDeny STCOMMON_RET_STATUS_OK = new stCommonDeny(0, 0, "STCOMMON_RET_STATUS_OK");
    public static final stCommonDeny STCOMMON_RET_STATUS_DENIED = new stCommonDeny(1, 1, "STCOMMON_RET_STATUS_DENIED");
    private String __T = new String();
    private int __value;

    private stCommonDeny(int index, int value, String name) {
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }

    /**
     * Linear scan over the stored instances. convert(1) returns STCOMMON_RET_STATUS_DENIED, while
     * an unknown code such as 2 falls out of the loop and returns null.
     */
    public static stCommonDeny convert(int value) {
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
     * Matches the exact, case-sensitive name returned by toString. An unknown name returns null,
     * and so does null input, since equals(null) is false.
     */
    public static stCommonDeny convert(String str) {
        int i = 0;
        while (true) {
            if (i >= __values.length) {
                break;
            } else if (__values[i].toString().equals(str)) {
                return __values[i];
            } else {
                i++;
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
