/*
 * Builds named scheduled pools whose threads record their owning pool in a thread-local, which run
 * and canWait later read to tell whether the caller already sits on a given pool.
 */
package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Creator {

    /**
     * One counter for all pools and serial threads, so each created thread gets a distinct suffix,
     * e.g. x-mid-1 then x-high-2.
     */
    public static final AtomicInteger index = new AtomicInteger(0);

    public static final ThreadLocal<Executor> executors = new ThreadLocal<>();

    private static Thread createThread(@NonNull String name, Runnable runnable) {
        String threadName = name + "-" + index.incrementAndGet();
        return new Thread(runnable, threadName);
    }

    public static ScheduledThreadPoolExecutor createWithCorePoolSize(@NonNull String name, int coreSize) {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(coreSize);
        executor.setThreadFactory(runnable -> createThread(name, () -> {
            // Set once per thread before the worker loop starts, so each task on that thread sees
            // this pool.
            executors.set(executor);
            runnable.run();
        }));
        return executor;
    }
}
