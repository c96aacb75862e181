package com.tencent.rfix.lib;

/**
 * Layout ids are compile-time constants, so each value is copied into the code that uses it.
 */
public final class R$layout {
    public static final int activity_rfix_dev = 2131558438;
    public static final int dialog_auto_verify = 2131558522;

    private R$layout() {
    }
}
