package com.tencent.selritra.vnutil.tool;

/**
 * Runs a callback off the caller's thread on the shared task pool.
 */
public class AsyncTaskRunner {
    private static final AsyncTaskRunner INSTANCE = new AsyncTaskRunner();

    public static AsyncTaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(final AsyncTaskCallback callback) {
        ThreadManager2.getInstance().getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.onRun();
            }
        });
    }

    public interface AsyncTaskCallback {
        void onRun();
    }
}
