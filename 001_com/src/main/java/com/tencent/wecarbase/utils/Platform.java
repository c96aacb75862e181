/*
 * Identifies the car platform once by matching the upper-cased Build.PRODUCT against the enum
 * constant names, then caches it. getPlatform is synchronized, so concurrent first calls set the
 * cache only once.
 */
package com.tencent.wecarbase.utils;

import android.os.Build;

/**
 * 车机平台，按系统的产品名识别
 */
public enum Platform {
    DEFAULT, GUANGQI, GUANGQI_NEW, CHANGCHENG_F5, LIUQI_T5;

    private static Platform sPlatform;

    public static synchronized Platform getPlatform() {
        if (sPlatform == null) {
            // DEFAULT is the fallback when no name matches, and a null product is treated as
            // empty.
            sPlatform = DEFAULT;
            String product = Build.PRODUCT == null ? "" : Build.PRODUCT.toUpperCase();
            for (Platform p : values()) {
                // DEFAULT is skipped as a match target; a product "guangqi_new" becomes
                // "GUANGQI_NEW" and selects GUANGQI_NEW, not GUANGQI, since the match is exact.
                if (p != DEFAULT && product.equals(p.name())) {
                    sPlatform = p;
                }
            }
        }
        return sPlatform;
    }

    public static boolean isGuangQi() {
        return getPlatform() == GUANGQI;
    }

    public static boolean isGuangQiNew() {
        return getPlatform() == GUANGQI_NEW;
    }

    public static boolean isLiuQiT5() {
        return getPlatform() == LIUQI_T5;
    }
}
