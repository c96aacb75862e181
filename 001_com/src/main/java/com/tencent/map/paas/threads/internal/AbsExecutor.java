/*
 * Fills in the shorter IPriorityExecutor overloads by forwarding to the full post, postDelayed and
 * run that take a priority, a runnable and an exception callback, which ParallelExecutor supplies.
 * A missing priority becomes 0, the same value as PRIORITY_MID, so calls without a priority land
 * on the mid pool. A missing callback becomes null, which leaves failures to the global handler in
 * Utils.
 */
package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.define.PriorityDef;
import com.tencent.map.paas.threads.IPriorityExecutor;
import com.tencent.map.paas.threads.OnExceptionCallback;

/**
 * 抽象线程池
 */
public abstract class AbsExecutor implements IPriorityExecutor {
    @Override
    public VoidPromise post(@NonNull Runnable runnable) {
        // The short overloads all go to the mid pool.
        return post(PriorityDef.PRIORITY_MID, runnable, null);
    }

    @Override
    public VoidPromise postDelayed(long millis, @NonNull Runnable runnable) {
        // 0 is PRIORITY_MID written as a literal.
        return postDelayed(0, millis, runnable, null);
    }

    @Override
    public VoidPromise run(@NonNull Runnable runnable) {
        return run(0, runnable, null);
    }

    @Override
    public VoidPromise post(int priority, @NonNull Runnable runnable) {
        return post(priority, runnable, null);
    }

    @Override
    public VoidPromise postDelayed(int priority, long millis, @NonNull Runnable runnable) {
        return postDelayed(priority, millis, runnable, null);
    }

    @Override
    public VoidPromise run(int priority, @NonNull Runnable runnable) {
        return run(priority, runnable, null);
    }

    @Override
    public VoidPromise postDelayed(long millis, @NonNull Runnable runnable, @Nullable OnExceptionCallback callback) {
        return postDelayed(0, millis, runnable, callback);
    }
}
