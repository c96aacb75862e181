/*
 * Runs tasks on three fixed-size scheduled pools, one per priority, each built by Creator so its
 * threads know their pool. post and postDelayed wrap the task in Utils.runWithExceptionCallback
 * and mark the returned promise done after it, even when the task threw. run executes inline when
 * the caller is already on the target pool, and otherwise posts.
 */
package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.paas.promise.AlreadyDonePromise;
import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.OnExceptionCallback;
import com.tencent.map.paas.threads.define.PriorityDef;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 并行执行线程池
 */
public class ParallelExecutor extends AbsExecutor {
    /**
     * Holds only the three PriorityDef keys; getExecutor returns null for any other value.
     */
    private final Map<Integer, ScheduledThreadPoolExecutor> executors = new HashMap<>();

    public ParallelExecutor(String name, int highCount, int midCount, int lowCount) {
        executors.put(PriorityDef.PRIORITY_LOW, Creator.createWithCorePoolSize(name + "-low", lowCount));
        executors.put(PriorityDef.PRIORITY_MID, Creator.createWithCorePoolSize(name + "-mid", midCount));
        executors.put(PriorityDef.PRIORITY_HIGH, Creator.createWithCorePoolSize(name + "-high", highCount));
    }

    @Override
    public Executor getExecutor(int priority) {
        return executors.get(priority);
    }

    @Override
    public VoidPromise post(@PriorityDef int priority, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        ThreadPoolExecutor executor = executors.get(priority);
        // The promise keeps the pool so that canWait can refuse waiting from a one-thread pool on
        // its own task.
        CheckCanWaitVoidPromise promise = new CheckCanWaitVoidPromise(executor);
        executor.execute(() -> {
            Utils.runWithExceptionCallback(runnable, callback);
            promise.done();
        });
        return promise;
    }

    @Override
    public VoidPromise postDelayed(@PriorityDef int priority, long millis, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        ScheduledThreadPoolExecutor executor = executors.get(priority);
        CheckCanWaitVoidPromise promise = new CheckCanWaitVoidPromise(executor);
        // The promise completes only after the delayed run, millis from now.
        executor.schedule(() -> {
            Utils.runWithExceptionCallback(runnable, callback);
            promise.done();
        }, millis, TimeUnit.MILLISECONDS);
        return promise;
    }

    @Override
    public VoidPromise run(@PriorityDef int priority, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        Executor current = Creator.executors.get();
        Executor target = executors.get(priority);
        // Running inline returns an already-done promise, so a caller on this pool that waits on
        // it never blocks on a task queued behind itself.
        if (current == target) {
            Utils.runWithExceptionCallback(runnable, callback);
            return AlreadyDonePromise.instance;
        } else {
            return post(priority, runnable, callback);
        }
    }

}
