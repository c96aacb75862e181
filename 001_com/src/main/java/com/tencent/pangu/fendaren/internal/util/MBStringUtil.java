package com.tencent.pangu.fendaren.internal.util;

/**
 * String checks of the renderer's business code.
 */
public class MBStringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
