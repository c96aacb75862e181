/*
 * Provides one process-wide executor backed by a single background thread, so tasks submitted
 * through getExecutor run one at a time, in submission order, off the calling thread.
 */
package app.image4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    public static class SingletonHolder {
        public static BackgroundExecutor instance = new BackgroundExecutor();

        public static BackgroundExecutor getInstance() {
            return instance;
        }
    }

    public static BackgroundExecutor getInstance() {
        return SingletonHolder.getInstance();
    }

    public Executor executor;

    public BackgroundExecutor() {
        executor = Executors.newSingleThreadExecutor(); // 另起后台线程执行
    }

    public Executor getExecutor() {
        return executor;
    }
}
