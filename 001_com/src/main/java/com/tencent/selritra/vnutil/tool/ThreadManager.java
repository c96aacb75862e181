package com.tencent.selritra.vnutil.tool;

import android.os.Looper;

/**
 * Runs work on the main thread or on the IO pool of ThreadManager2.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            ThreadManager2.mainHandler.post(task);
        }
    }

    public void executeIo(Runnable task) {
        ThreadManager2.getInstance().executeIo(task);
    }
}
