/*
 * Thread subclass that catches OutOfMemoryError both when starting and while running, logs it, and
 * hands the original Runnable to an optional ThreadErrorHandler.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 添加了 Error 监听的 Thread，确保后台线程即便发生 OutOfMemory 也能处理
 */
public class CustomThread extends Thread {

    public Runnable task;
    public ThreadErrorHandler errorHandler;

    public CustomThread(ThreadGroup group,
                        Runnable run,
                        @NonNull String threadName,
                        long stackSize,
                        ThreadErrorHandler errorHandler) {
        super(group, run, threadName, stackSize);
        this.errorHandler = errorHandler;
        this.task = run;
    }

    @Override
    public void run() {
        try {
            // Only OutOfMemoryError is caught; other throwables propagate to the thread's uncaught
            // handler. Without an errorHandler the error is only logged.
            super.run();
        } catch (OutOfMemoryError error) {
            Log.e("CustomThread", Log.getStackTraceString(error));
            if (errorHandler != null) {
                errorHandler.onOutOfMemory(task);
            }
        }
    }

    @Override
    public synchronized void start() {
        try {
            // Catches the OutOfMemoryError that start can throw when a thread cannot be created,
            // so the caller is not interrupted and the task goes to the handler instead of
            // running.
            super.start();
        } catch (OutOfMemoryError error) {
            Log.e("CustomThread", Log.getStackTraceString(error));
            if (errorHandler != null) {
                errorHandler.onOutOfMemory(task);
            }
        }
    }

    public interface ThreadErrorHandler {
        public void onOutOfMemory(Runnable task);
    }

}
