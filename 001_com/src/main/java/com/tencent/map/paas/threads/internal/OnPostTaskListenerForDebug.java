package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Called for every post while a listener is registered; queueSize is the count before this task is
 * added.
 */
public interface OnPostTaskListenerForDebug {
    /**
     * 监听 Post 任务事件
     * @param who 任务名称
     * @param runnable 任务
     * @param queueSize 任务队列大小
     * @param throwable 提交任务时的 stack trace
     */
    void onPostTask(@Nullable String who, @NonNull Runnable runnable, int queueSize, @Nullable Throwable throwable);
}
