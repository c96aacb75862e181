package com.tencent.map.paas.threads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.paas.promise.VoidPromise;
import com.tencent.map.paas.threads.define.PriorityDef;

import java.util.concurrent.Executor;

/**
 * Task dispatcher with priorities; each post returns a promise that completes when the action
 * finishes.
 */
public interface IPriorityExecutor {

    /**
     * 派发任务
     *
     * @param priority 任务优先级
     * @param action   任务Action
     */
    VoidPromise post(@PriorityDef int priority, @NonNull Runnable action);

    /**
     * 派发任务
     *
     * @param action 任务Action
     */
    VoidPromise post(@NonNull Runnable action);

    /**
     * 派发任务
     *
     * @param priority    任务优先级
     * @param action      任务Action
     * @param errCallback 异常回调
     */
    VoidPromise post(@PriorityDef int priority, @NonNull Runnable action, @Nullable OnExceptionCallback errCallback);


    /**
     * 派发任务
     *
     * @param delayMillis 打算派发的时间
     * @param action      任务Action
     */
    VoidPromise postDelayed(long delayMillis, @NonNull Runnable action);

    /**
     * 派发任务
     *
     * @param priority    任务优先级
     * @param delayMillis 打算派发的时间
     * @param action      任务Action
     */
    VoidPromise postDelayed(@PriorityDef int priority, long delayMillis, @NonNull Runnable action);

    /**
     * 派发任务
     *
     * @param delayMillis 打算派发的时间
     * @param action      任务Action
     * @param errCallback 异常回调
     */
    VoidPromise postDelayed(long delayMillis, @NonNull Runnable action, @Nullable OnExceptionCallback errCallback);

    /**
     * 派发任务
     *
     * @param priority    任务优先级
     * @param delayMillis 打算派发的时间
     * @param action      任务Action
     * @param errCallback 异常回调
     */
    VoidPromise postDelayed(@PriorityDef int priority, long delayMillis, @NonNull Runnable action, @Nullable OnExceptionCallback errCallback);

    /**
     * 派发并执行任务
     *
     * @param action 任务Action
     */
    VoidPromise run(@NonNull Runnable action);

    /**
     * 派发任务
     *
     * @param priority    任务优先级
     * @param action      任务Action
     * @param errCallback 异常回调
     */
    VoidPromise run(@PriorityDef int priority, @NonNull Runnable action, @Nullable OnExceptionCallback errCallback);

    /**
     * 派发并执行任务
     *
     * @param priority 优先级。
     * @param action   执行动作。
     */
    VoidPromise run(@PriorityDef int priority, @NonNull Runnable action);

    /**
     * 获取对应的任务派发器。
     *
     * @param priority 优先级。
     * @return 返回对应的任务派发器。
     */
    Executor getExecutor(@PriorityDef int priority);
}
