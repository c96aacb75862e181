/*
 * Log severity levels whose codes rise with severity, from -2 for VERBOSE to 4 for NONE; fromValue
 * returns null for any code outside that range, such as -3.
 */
package com.tencent.pangu.tdb;

public enum TdbLogLevel {
    VERBOSE(-2),
    DEBUG_LEVEL(-1),
    INFO(0),
    WARNING(1),
    ERROR(2),
    FATAL(3),
    NONE(4);

    private final int value;

    TdbLogLevel(int v) {
        value = v;
    }

    public static TdbLogLevel fromValue(int value) {
        for (TdbLogLevel logLevel : TdbLogLevel.values()) {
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
