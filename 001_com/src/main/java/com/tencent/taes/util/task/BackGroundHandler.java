/*
 * Builds a Handler on the looper of a new HandlerThread started just for it, so each instance owns
 * one background thread with the given name.
 */
package com.tencent.taes.util.task;

import android.os.Handler;
import android.os.HandlerThread;

public class BackGroundHandler extends Handler {
    public BackGroundHandler(String name) {
        this(name, 1);
    }

    private static HandlerThread startHandlerThread(String name, int priority) {
        HandlerThread ht = new HandlerThread(name, priority) {
            public void onLooperPrepared() {
            }
        };
        ht.start();
        return ht;
    }

    public BackGroundHandler(String name, int priority) {
        // HandlerThread.getLooper() blocks until the new thread has prepared its Looper.
        super(startHandlerThread(name, priority).getLooper());
    }
}
