/*
 * Stubs: checkMainThread returns at once, and isMainThread always answers false.
 */
package com.tencent.qqlive.imagelib.view;

public class ThreadUtils2 {
    public static void checkMainThread() {
    }

    public static boolean isMainThread() {
        return false;
    }
}
