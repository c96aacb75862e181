/*
 * Records each scheduled task's due time (the time it was wrapped plus its delay). When a thread
 * picks the task up, the gap between the due time and the actual start becomes a running maximum
 * pool wait. beforeExecute also stores the start time in a thread-local, and afterExecute reads it
 * to keep the longest run time. Both maxima only grow, and readers get them through the getters
 * without taking a lock.
 */
package c.t.m.location;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Scheduled pool of ThreadPoolUtil that also measures its tasks: the longest time a task waited
 * past its due time before a thread took it (pool time), and the longest time a task ran.
 */
public class TaskThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    /**
     * Keyed by the decorated future, which the pool later passes to beforeExecute. An entry is
     * removed when the task starts or through remove(). A periodic task is decorated once, so only
     * its first run gets a pool time.
     */
    private final Map<Runnable, Long> dueTimes = new ConcurrentHashMap<>();
    private final ThreadLocal<Long> runStart = new ThreadLocal<>();
    private volatile long maxPoolTime;
    private volatile long maxTaskTime;

    public TaskThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                  TimeUnit unit, ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
        setMaximumPoolSize(maximumPoolSize);
        setKeepAliveTime(keepAliveTime, unit);
    }

    public long getMaxPoolTime() {
        return maxPoolTime;
    }

    public long getMaxTaskTime() {
        return maxTaskTime;
    }

    @Override
    protected <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
        // Example: a task scheduled at time 10,000 with a 500 ms delay gets due time 10,500; if a
        // thread takes it at 10,730, the pool time is 230 ms.
        dueTimes.put(task, System.currentTimeMillis() + task.getDelay(TimeUnit.MILLISECONDS));
        return task;
    }

    @Override
    protected <V> RunnableScheduledFuture<V> decorateTask(Callable<V> callable, RunnableScheduledFuture<V> task) {
        dueTimes.put(task, System.currentTimeMillis() + task.getDelay(TimeUnit.MILLISECONDS));
        return task;
    }

    @Override
    public boolean remove(Runnable task) {
        dueTimes.remove(task);
        return super.remove(task);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        long now = System.currentTimeMillis();
        Long due = dueTimes.remove(r);
        // The lock makes the compare and the set one step across worker threads; with volatile
        // alone, two updates could race and the larger value could be lost.
        synchronized (this) {
            if (due != null && now - due > maxPoolTime) {
                maxPoolTime = now - due;
            }
        }
        // Set even when no due time was found, so the run time is still measured.
        runStart.set(now);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        Long start = runStart.get();
        if (start != null) {
            long cost = System.currentTimeMillis() - start;
            synchronized (this) {
                if (cost > maxTaskTime) {
                    maxTaskTime = cost;
                }
            }
            // Cleared so a pooled thread does not carry this start time into its next task.
            runStart.remove();
        }
    }
}
