package com.tencent.rfix.lib;

/**
 * String resource ids are compile-time constants, copied into the classes that use them.
 */
public final class R$string {
    public static final int app_name = 2131820675;

    private R$string() {
    }
}
