/*
 * Enum-like type for return codes: 0 for E_CODE_OK and 3000 to 3003 for the four error constants.
 * Each constant stores itself in __values, and convert maps a code or a name back to its constant.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import java.io.Serializable;

public final class E_RETURN_CODE implements Serializable {

    public static final int _E_CODE_AUTH_FAIL = 3001;
    public static final int _E_CODE_ENGINE_ERROR = 3002;
    public static final int _E_CODE_OK = 0;
    public static final int _E_CODE_PARAM_ERROR = 3000;
    public static final int _E_CODE_RECO_ERROR = 3003;
    /**
     * Slots 0 to 4 hold codes 0, 3000, 3001, 3002 and 3003 in that order, which is not the
     * declaration order below.
     */
    private static E_RETURN_CODE[] __values = new E_RETURN_CODE[5];
    public static final E_RETURN_CODE E_CODE_AUTH_FAIL = new E_RETURN_CODE(2, 3001, "E_CODE_AUTH_FAIL");
    public static final E_RETURN_CODE E_CODE_ENGINE_ERROR = new E_RETURN_CODE(3, 3002, "E_CODE_ENGINE_ERROR");
    public static final E_RETURN_CODE E_CODE_OK = new E_RETURN_CODE(0, 0, "E_CODE_OK");
    public static final E_RETURN_CODE E_CODE_PARAM_ERROR = new E_RETURN_CODE(1, 3000, "E_CODE_PARAM_ERROR");
    public static final E_RETURN_CODE E_CODE_RECO_ERROR = new E_RETURN_CODE(4, 3003, "E_CODE_RECO_ERROR");
    private String __T;
    private int __value;

    public int value() {
        return this.__value;
    }

    public static E_RETURN_CODE convert(int value) {
        // convert(3001) scans slots 0 to 2 and returns E_CODE_AUTH_FAIL; an unknown code such as 1
        // returns null, so check the result before calling value() on it.
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    public static E_RETURN_CODE convert(String T) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(T)) {
                return __values[i];
            }
        }
        return null;
    }

    private E_RETURN_CODE(int index, int value, String T) {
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
