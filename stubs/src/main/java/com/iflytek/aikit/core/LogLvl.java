/*
 * Stand-in for the iFlytek AIKit SDK (not served): SDK log levels.
 */
package com.iflytek.aikit.core;

public enum LogLvl {
    VERBOSE, DEBUG, INFO, WARN, ERROR, FATAL;

    /**
     * Level by index, VERBOSE = 0; out-of-range values are clamped.
     */
    public static LogLvl valueOf(int level) {
        LogLvl[] levels = values();
        return levels[Math.max(0, Math.min(level, levels.length - 1))];
    }
}
