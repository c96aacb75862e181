/*
 * Static scheduling entry points: posting runnables with a delay to worker, main or UI, removing
 * them, init and release. As written, each method returns at once and ignores its arguments.
 */
package com.tencent.taes.account.dialog.login;

public class DialogUiHelper {
    public static void init() {
    }

    public static void postToWorker(Runnable runnable, long delay) {
    }

    public static void postToMain(Runnable runnable, long delay) {
    }

    public static void removeFromWorker(Runnable runnable) {
    }

    public static void release() {
    }

    public static void removeCallbacks(Runnable runnable) {
    }

    public static void postToUi(Runnable runnable, long delayMillis) {
    }
}
