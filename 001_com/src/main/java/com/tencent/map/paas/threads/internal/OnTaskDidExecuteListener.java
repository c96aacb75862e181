/*
 * Called after a serial task runs, with its name and duration in milliseconds.
 */
package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnTaskDidExecuteListener {
    void onDidExecute(@Nullable String who, @NonNull Runnable runnable, long duration);
}
