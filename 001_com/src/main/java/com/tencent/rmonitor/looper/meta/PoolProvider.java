/*
 * Hands out one of two lazily created RecyclablePool instances, both built with the same
 * recyclable class and capacity. Calls from the main thread, or from the thread returned by
 * FragmentManager2.forThread for the main thread, share one pool. Calls from every other thread
 * share the second pool, so the two groups of threads never draw from the same pool.
 */
package com.tencent.rmonitor.looper.meta;

import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.bugly.common.utils.RecyclablePool;
import com.tencent.rmonitor.looper.provider.FragmentManager2;

@Keep
class PoolProvider {

    private final Class<? extends RecyclablePool.Recyclable> recyclableClass;
    private final int capacity;
    private volatile RecyclablePool mainThreadPool = null;
    private volatile RecyclablePool otherThreadPool = null;

    public PoolProvider(Class<? extends RecyclablePool.Recyclable> recyclableClass, int capacity) {
        this.recyclableClass = recyclableClass;
        this.capacity = capacity;
    }

    private RecyclablePool getMainThreadPool() {
        // Built on the first call; later calls return the same instance until the provider is
        // discarded.
        if(mainThreadPool == null) {
            mainThreadPool = new RecyclablePool(
                    recyclableClass,
                    capacity
            );
        }
        return mainThreadPool;
    }

    private RecyclablePool getOtherThreadPool() {
        if(otherThreadPool == null) {
            otherThreadPool = new RecyclablePool(
                    recyclableClass,
                    capacity
            );
        }
        return otherThreadPool;
    }

    private boolean isMonitoredThreadMainThread() {
        Looper lopper = Looper.getMainLooper();
        Thread mainThread = lopper.getThread();
        Thread currentThread = Thread.currentThread();
        if (currentThread == mainThread) {
            return true;
        }

        // 检查当前线程是否对应监控线程
        return !(FragmentManager2.forThread(mainThread).getThread() != currentThread);
    }

    @NonNull
    public RecyclablePool getPool() {
        if(isMonitoredThreadMainThread()) {
            return getMainThreadPool();
        } else {
            return getOtherThreadPool();
        }
    }
}
