/*
 * Holds the counted bytes and lines for one module and function. It exposes only getters, and
 * unset fields read as null and 0.
 */
package com.tencent.taeslog;

/**
 * Log volume counted for one module and function.
 */
public class StatisticsInfo {
    private String module;
    private String function;
    private long bytes;
    private long lines;

    public String getModule() {
        return module;
    }

    public String getFunction() {
        return function;
    }

    public long getBytes() {
        return bytes;
    }

    public long getLines() {
        return lines;
    }
}
