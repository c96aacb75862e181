/*
 * Four levels, each carrying a fixed int from 1 for DEBUG up to 4 for ERROR, read through value().
 */
package com.tencent.taes.remote.impl.bizeventreport;

public enum BizLogLevel {
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    private final int value;

    BizLogLevel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
