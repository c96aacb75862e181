/*
 * Holds one shared cached thread pool: each task runs on an idle pooled thread or on a new one
 * made by the factory.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池，线程由 CustomThread 创建
 */
public class ThreadExecutor {
    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    /**
     * The factory builds every pool thread as a CustomThread with the name "ThreadExecutor".
     */
    public final ExecutorService executor = Executors.newCachedThreadPool(
            runnable -> new CustomThread(null, runnable, "ThreadExecutor", 0, null));

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
