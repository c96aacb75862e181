/*
 * Routes a runnable to one of the shared executors by a thread-type code and returns that
 * executor's promise.
 */
package com.tencent.map.paas.threads;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.define.PriorityDef;
import com.tencent.map.paas.threads.define.ThreadTypeDef;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ThreadsUtils {
    public static VoidPromise post(@ThreadTypeDef int threadType, @PriorityDef int priority, @NonNull Runnable run) {
        // Codes 1 to 4 select ui, io, cpu and serial. The priority is passed only to io and cpu,
        // and any other code throws IllegalArgumentException.
        switch (threadType) {
            case 1:
                return Threads.ui.post(run);
            case 2:
                return Threads.io.post(priority, run);
            case 3:
                return Threads.cpu.post(priority, run);
            case 4:
                return Threads.serial.post(run);
            default:
                throw new IllegalArgumentException("不能识别的线程类型: " + threadType);
        }
    }
}
