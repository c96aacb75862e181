package com.tencent.wecarnavi.navisdk.utils.common;

import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutorManager;

/** Posts work to the main thread, or runs it on the task pool. */
public class HandlerUtils extends ThreadUtils {

    public static void execute(Runnable runnable) {
        TaskExecutorManager.getInstance().getExecutor().execute(runnable);
    }
}
