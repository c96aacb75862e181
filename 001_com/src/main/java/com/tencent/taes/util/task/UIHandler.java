/*
 * Handler bound to the main looper, so everything posted to it runs on the main thread.
 */
package com.tencent.taes.util.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class UIHandler extends Handler {

    public UIHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * 已在主线程时直接执行，否则post到主线程
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before this returns; on any other thread it is
        // queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
