package com.tencent.map.paas.promise;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 可等待
 */
public interface Waitable {

    /**
     * 合并 waitables
     *
     * @param waitables 各个 waitable。
     * @return 被 join 了 Waitable。
     */
    @NonNull
    static Waitable combine(Waitable... waitables) {
        // Waits on each entry in order; the total time is set by the slowest one.
        return () -> {
            for (Waitable it : waitables) {
                it.waitDone();
            }
        };
    }

    /**
     * 合并 waitables
     *
     * @param promiseList 各个 waitable 列表
     * @return 被 join 了 Waitable
     */
    @NonNull
    static Waitable combile(@Nullable List<? extends Waitable> promiseList) {
        // A null list counts as nothing to wait for.
        if (promiseList == null) {
            return AlreadyDonePromise.instance;
        }
        return () -> {
            for (Waitable it : promiseList) {
                it.waitDone();
            }
        };
    }

    /**
     * 等待操作执行结束
     */
    void waitDone();

    /**
     * 等待。
     */
    static long wait(@Nullable Waitable waitable) {
        // Returns elapsed milliseconds spent waiting, or 0 for null.
        if (waitable == null) {
            return 0;
        }
        long startTime = SystemClock.elapsedRealtime();
        waitable.waitDone();
        return SystemClock.elapsedRealtime() - startTime;
    }
}
