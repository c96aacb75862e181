package com.tencent.map.paas;

import androidx.annotation.NonNull;

/**
 * Lets a batch accept plain Runnables by wrapping each as an async task that runs it, prints any
 * Exception, then signals completion.
 */
public abstract class AbsBatch implements IBatch {
    @NonNull
    public IBatch addSyncTask(@NonNull Runnable runnable) {
        addAsyncTask(notifier -> {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifier.notifyTaskCompleted();
        });
        return this;
    }
}
