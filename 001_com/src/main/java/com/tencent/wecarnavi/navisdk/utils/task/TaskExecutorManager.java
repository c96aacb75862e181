package com.tencent.wecarnavi.navisdk.utils.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Holds the thread pool that the SDK's async tasks run on. */
public class TaskExecutorManager {

    private static final TaskExecutorManager INSTANCE = new TaskExecutorManager();

    private final Executor executor = Executors.newCachedThreadPool();

    public static TaskExecutorManager getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
