// Stand-in for the host browser's thread pools (com.tencent.common, absent here).
package com.tencent.common.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class BrowserExecutorSupplier {
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    /** Runs tasks on the main thread. */
    public static Executor forMainThreadTasks() {
        return sMain::post;
    }
}
