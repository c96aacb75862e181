/*
 * Collects Runnables tagged with a thread type, then posts them all at once and returns one
 * Waitable combining their promises. add and start share the isStarted flag under the object lock,
 * so tasks can only be added before the single allowed start.
 */
package com.tencent.map.paas;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.promise.Waitable;
import com.tencent.map.paas.threads.ThreadsUtils;
import com.tencent.map.paas.threads.define.ThreadTypeDef;

import java.util.LinkedList;
import java.util.List;

public class Batch {
    /**
     * Set by start; once true, both add and a second start throw IllegalStateException.
     */
    private boolean isStarted = false;
    private final List<Pair<Integer, Runnable>> actions = new LinkedList<>();

    public synchronized Batch add(@ThreadTypeDef int threadType,
                                  @NonNull Runnable action) {
        if (isStarted) {
            throw new IllegalStateException("当前批量任务已经启动了，不能再添加任务了.");
        }
        actions.add(new Pair<>(threadType, action));
        return this;
    }

    public synchronized @NonNull Waitable start() {
        if (isStarted) {
            throw new IllegalStateException("当前批量任务已经启动过了，不能再次启动.");
        }
        isStarted = true;

        VoidPromise[] promises = new VoidPromise[actions.size()];
        int index = 0;
        for (Pair<Integer, Runnable> pair : actions) {
            // Each action goes to ThreadsUtils.post with its own thread type; the array keeps
            // insertion order.
            VoidPromise promise = ThreadsUtils.post(pair.first, 0, pair.second);
            promises[index] = promise;
            ++index;
        }

        return Waitable.combine(promises);
    }
}
