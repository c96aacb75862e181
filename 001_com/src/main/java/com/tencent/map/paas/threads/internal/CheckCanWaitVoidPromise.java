/*
 * A VoidPromise that refuses waiting when the calling thread belongs to the pool the task was
 * posted to and that pool has exactly one core thread. In that case the lone thread would be
 * waiting on a task queued behind itself. In every other case it defers to VoidPromise.canWait.
 */
package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tencent.map.paas.promise.VoidPromise;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 带有检查是否能等待的 VoidPromise，用来防止开发者在任务内部等待自己
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CheckCanWaitVoidPromise extends VoidPromise {
    /**
     * Weak, so the promise does not keep a pool alive.
     */
    public final WeakReference<ThreadPoolExecutor> executor;

    public CheckCanWaitVoidPromise(@NonNull ThreadPoolExecutor executor) {
        this.executor = new WeakReference<>(executor);
    }

    @Override
    public boolean canWait() {
        Executor current = Creator.executors.get();
        if (current == null) {
            return super.canWait();
        }
        ThreadPoolExecutor executor = this.executor.get();
        if (executor == null) {
            return super.canWait();
        }
        if (current != executor) {
            return super.canWait();
        }
        if (executor.getCorePoolSize() != 1) {
            return super.canWait();
        }
        return false;
    }
}
