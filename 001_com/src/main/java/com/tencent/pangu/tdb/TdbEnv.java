/*
 * Maps deployment environment codes 0 to 4 to named constants; fromValue scans every constant and
 * returns null for any other code, such as 5.
 */
package com.tencent.pangu.tdb;

public enum TdbEnv {
    DEV(0),
    TEST_LAN(1),
    TEST_WAN(2),
    PROD(3),
    PRE_PROD(4);

    private final int value;

    TdbEnv(int v) {
        value = v;
    }

    public static TdbEnv fromValue(int value) {
        for (TdbEnv logLevel : TdbEnv.values()) {
            if (logLevel.getValue() == value) {
                return logLevel;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
