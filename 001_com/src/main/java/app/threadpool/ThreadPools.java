/*
 * Lazily creates one shared IO executor and also serves it as the default executor, so tasks
 * passed to execute run on the IO pool. Both fields are volatile and are set under the class lock
 * after a second null check, so concurrent first calls build only one pool.
 */
package app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    public static volatile ExecutorService defaultExecutor;
    public static volatile ExecutorService ioExecutor;

    public static void execute(Runnable task) {
        initDefault();
        defaultExecutor.execute(task);
    }

    public static void initDefault() {
        if (defaultExecutor == null) {
            synchronized (ThreadPools.class) {
                if (defaultExecutor == null) {
                    // initIo locks the same class monitor. Java locks are reentrant, so this
                    // nested call does not block.
                    initIo();
                    defaultExecutor = ioExecutor;
                }
            }
        }
    }

    public static void initIo() {
        if (ioExecutor == null) {
            synchronized (ThreadPools.class) {
                if (ioExecutor == null) {
                    // Example: 4 available processors give a pool of 8 threads, wrapped for
                    // tracing.
                    ExecutorService executor = newThreadPool(Runtime.getRuntime().availableProcessors() * 2, "IO-Pool");
                    ioExecutor = new TracingExecutorService("IO-Pool", executor);
                }
            }
        }
    }

    public static ExecutorService newThreadPool(int count, String poolName) {
        NamedThreadFactory factory = new NamedThreadFactory(poolName);
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads. Core threads may end after 60 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(count, count, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
