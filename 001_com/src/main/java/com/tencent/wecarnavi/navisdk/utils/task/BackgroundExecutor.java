/*
 * Each post hands the task to TaskExecutorManager's shared cached thread pool; the instance keeps
 * no state.
 */
package com.tencent.wecarnavi.navisdk.utils.task;

/**
 * 在共享后台线程池中执行任务
 */
public class BackgroundExecutor {
    public void post(Runnable task) {
        TaskExecutorManager.getInstance().getExecutor().execute(task);
    }
}
