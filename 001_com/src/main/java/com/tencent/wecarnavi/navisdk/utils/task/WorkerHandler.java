package com.tencent.wecarnavi.navisdk.utils.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** A handler on the one worker thread that all worker handlers share. */
public class WorkerHandler extends Handler {

    private static HandlerThread workerThread;

    private static synchronized Looper getWorkerLooper() {
        if (workerThread == null) {
            workerThread = new HandlerThread("WorkerHandler");
            workerThread.start();
        }
        return workerThread.getLooper();
    }

    public WorkerHandler() {
        super(getWorkerLooper());
    }
}
