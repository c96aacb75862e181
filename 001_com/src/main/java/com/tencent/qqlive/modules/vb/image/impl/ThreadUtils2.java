/*
 * cancel does nothing and isCancelled always returns false, so no cancellation is ever seen.
 */
package com.tencent.qqlive.modules.vb.image.impl;

public class ThreadUtils2 {
    public static void cancel() {
    }

    public static boolean isCancelled() {
        return false;
    }
}
