/*
 * A ThreadPoolExecutor that wraps each task passed to submit in a PriorityFuture, so a work queue
 * that orders its elements, such as a PriorityBlockingQueue, can compare them. Each future keeps
 * its original Runnable or Callable and orders by it when both tasks are of the same class and
 * that class is Comparable; otherwise the two compare equal. Tasks passed to execute are not
 * wrapped, because only submit goes through newTaskFor.
 */
package com.tencent.txmapsdk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T
            value) {
        // Reached through submit(Runnable) and submit(Runnable, value).
        return new PriorityFuture<T>(runnable, value);
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFuture<T>(callable);
    }

    public class PriorityFuture<T> extends FutureTask<T> implements Comparable<PriorityFuture<T>> {
        /**
         * The original task, kept only so futures can be compared.
         */
        public Object   obj;

        public PriorityFuture(Runnable runnable, T result) {
            super(runnable, result);
            this.obj = runnable;
        }

        public PriorityFuture(Callable<T> callable) {
            super(callable);
            this.obj = callable;
        }

        @Override
        public int compareTo(PriorityFuture<T> f) {
            if (this == f) {
                return 0;
            } else if (f == null) {
                // This future sorts before a null one.
                return -1;
            } else if (obj == null || f.obj == null) {
                // Futures missing a task, with tasks of different classes, or with non-comparable
                // tasks compare equal, so their relative order is left to the queue.
                return 0;
            } else if (!obj.getClass().equals(f.obj.getClass())) {
                return 0;
            } else if (obj instanceof Comparable) {
                // Order follows the tasks' own compareTo, so a PriorityBlockingQueue hands out
                // first the task that compares lowest.
                return ((Comparable) obj).compareTo(f.obj);
            } else {
                return 0;
            }
        }
    }
}
