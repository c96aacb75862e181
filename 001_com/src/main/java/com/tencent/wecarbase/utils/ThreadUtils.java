/*
 * Runs a task on the main thread: inline when the caller is already on it, otherwise posted to one
 * shared main-looper Handler.
 */
package com.tencent.wecarbase.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程执行
 */
public class ThreadUtils {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }
}
