package com.tencent.pangu.fendaren.internal.util;

/**
 * Object helpers of the renderer's business code.
 */
public class MBObjectUtil {
    /**
     * True when both are null or a equals b.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
