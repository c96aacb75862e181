/*
 * Holds a value that clears itself after a set delay. Each non-null setValue starts a timer on the
 * cpu thread pool and increases a version counter. When the timer fires it clears the value only
 * if no later setValue happened since. For example, setting A gives version 1, and setting B
 * before A's timer fires gives version 2, so A's timer sees 1 ≠ 2 and does nothing.
 */
package com.tencent.map.paas.entity;

import androidx.annotation.Nullable;

import com.tencent.map.paas.ObjectHolder;
import com.tencent.map.paas.threads.Threads;

/**
 * 声明一个对象，并在一段时间后自动销毁
 */
public class ObjectCache<T> extends ObjectHolder<T>{

    /**
     * Delay before clearing. A change only affects timers started by later setValue calls.
     */
    private long holdDurationMills;
    private long version = 0;

    public ObjectCache(long holdDurationMills) {
        this.holdDurationMills = holdDurationMills;
    }

    public void setHoldDuration(long holdDurationMills) {
        this.holdDurationMills = holdDurationMills;
    }

    public ObjectCache(T value, long holdDurationMills) {
        super(value);
        this.holdDurationMills = holdDurationMills;
    }

    @Override
    public synchronized void setValue(@Nullable T value) {
        super.setValue(value);
        // Every call bumps the version, null included, so any earlier pending timer becomes stale.
        final long final_version = ++version;
        if (value == null) {
            return;
        }
        Threads.cpu.postDelayed(holdDurationMills, () -> {
            synchronized (ObjectCache.this) {
                if(final_version != version) {
                    return;
                }
                // This re-enters the overridden method with null, which bumps the version again
                // and starts no new timer.
                setValue(null);
            }
        });
    }
}
