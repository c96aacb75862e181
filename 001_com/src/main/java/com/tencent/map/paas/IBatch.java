/*
 * Contract for a batch of async tasks that are started together and awaited through one Waitable;
 * each task receives an AsyncNotifier on which it calls notifyTaskCompleted when it finishes.
 */
package com.tencent.map.paas;

import androidx.annotation.NonNull;

import com.tencent.map.paas.promise.Waitable;

public interface IBatch {
    @NonNull IBatch addAsyncTask(@NonNull AsyncTask asyncTask);

    IBatch setMaxParallelCount(int max);

    @NonNull Waitable start();

    class BatchAlreadyStartedException extends IllegalStateException {}

    interface AsyncTask {
        void run(@NonNull AsyncNotifier notifier);
    }

    interface AsyncNotifier {
        void notifyTaskCompleted();
    }
}
