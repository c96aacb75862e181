package com.tencent.map.paas.threads.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface OnTaskWillExecuteListenerForDebug {
    /**
     * 监听 即将执行任务事件
     * @param who 任务名称
     * @param runnable 任务
     * @param sleep 任务从提交到即将执行的等待时长（毫秒）
     * @param throwable 提交任务时的 stack trace
     * @return  是否继续执行，如果返回 true 则继续执行，返回 false 则取消该任务不执行
     */
    boolean onWillExecute(@Nullable String who, @NonNull Runnable runnable, long sleep, @Nullable Throwable throwable);
}
