/**
 * Stand-in for the maker's plug-in loader: a handler whose messages run on one shared worker
 * thread.
 */
package com.tencent.loader.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class WorkHandler extends Handler {
    private static HandlerThread sThread;

    public WorkHandler() {
        super(workLooper());
    }

    private static synchronized Looper workLooper() {
        if (sThread == null) {
            sThread = new HandlerThread("WorkHandler");
            sThread.start();
        }
        return sThread.getLooper();
    }
}
