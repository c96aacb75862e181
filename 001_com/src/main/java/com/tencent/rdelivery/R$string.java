package com.tencent.rdelivery;

/**
 * Generated resource id holder, not meant to be instantiated.
 */
public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2131820675;
}
