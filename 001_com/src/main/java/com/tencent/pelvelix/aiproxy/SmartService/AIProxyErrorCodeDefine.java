/*
 * Defines a fixed set of three error codes, each pairing a name with an int value, and maps an int
 * or a name back to its constant. Each constructor call registers its new instance in a shared
 * static array, so the array fills as the static fields initialize in declaration order.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import java.io.Serializable;

public final class AIProxyErrorCodeDefine implements Serializable {
    /**
     * Sized for the three instances created below, each writing its own slot.
     */
    private static AIProxyErrorCodeDefine[] values = new AIProxyErrorCodeDefine[3];
    public static final int _E_AIPROXYERRORCODEDEFINE_SUCC = 0;
    public static final int _E_AIPROXYERRORCODEDEFINE_PARA_ERROR = 101;

    /**
     * Stores this instance at index i of values, so i must be 0 to 2.
     */
    private AIProxyErrorCodeDefine(int i, int _value, String __name) {
        name = new String();
        name = __name;
        value = _value;
        values[i] = this;
    }

    /**
     * Linear scan returning the constant whose value matches, else null; for example, 101 returns
     * E_AIPROXYERRORCODEDEFINE_PARA_ERROR.
     */
    public static AIProxyErrorCodeDefine convert(int value) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].value() == value) {
                return values[i];
            }
        }

        return null;
    }

    /**
     * Matches the exact, case-sensitive name returned by toString, and returns null for unknown
     * names.
     */
    public static AIProxyErrorCodeDefine convert(String name) {
        for (int i = 0; i < values.length; ++i) {
            if (values[i].toString().equals(name)) {
                return values[i];
            }
        }

        return null;
    }

    public String toString() {
        return this.name;
    }

    public int value() {
        return this.value;
    }

    /**
     * These run after values is assigned because static initializers execute in textual order.
     */
    public static final AIProxyErrorCodeDefine E_AIPROXYERRORCODEDEFINE_SUCC = new AIProxyErrorCodeDefine(0, 0, "E_AIPROXYERRORCODEDEFINE_SUCC");
    public static final AIProxyErrorCodeDefine E_AIPROXYERRORCODEDEFINE_PARA_ERROR = new AIProxyErrorCodeDefine(1, 101, "E_AIPROXYERRORCODEDEFINE_PARA_ERROR");
    public static final int _E_AIPROXYERRORCODEDEFINE_DEVICE_BOUND_CHECK_FAIL = 102;
    public static final AIProxyErrorCodeDefine E_AIPROXYERRORCODEDEFINE_DEVICE_BOUND_CHECK_FAIL = new AIProxyErrorCodeDefine(2, 102, "E_AIPROXYERRORCODEDEFINE_DEVICE_BOUND_CHECK_FAIL");

    private String name;
    private int value;
}
