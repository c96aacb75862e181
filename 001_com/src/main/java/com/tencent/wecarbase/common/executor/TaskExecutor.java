/*
 * Thin layer over the shared executor from TaskExecutorManager: the default, background and plain
 * getters all return that same executor, and execute submits tasks to it. No threads are created
 * here, so queueing and concurrency follow that executor.
 */
package com.tencent.wecarbase.common.executor;

import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutorManager;

import java.util.concurrent.Executor;

/**
 * 后台任务执行：交给共享线程池
 */
public class TaskExecutor {
    private static final TaskExecutor sInstance = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return sInstance;
    }

    public static Executor getDefault() {
        return TaskExecutorManager.getInstance().getExecutor();
    }

    public static Executor getBackground() {
        return TaskExecutorManager.getInstance().getExecutor();
    }

    public static Executor getExecutor() {
        return TaskExecutorManager.getInstance().getExecutor();
    }

    public void execute(Runnable task) {
        TaskExecutorManager.getInstance().getExecutor().execute(task);
    }
}
