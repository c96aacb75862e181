/*
 * Its nested task executor singleton passes each task on to the shared executor in the executor
 * package, so both entry points run tasks on the same pool.
 */
package com.tencent.wecarbase.common;

/**
 * 线程管理：后台任务交给共享线程池
 */
public class ThreadManager {
    public static class TaskExecutor {
        private static final TaskExecutor sInstance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return sInstance;
        }

        public void execute(Runnable task) {
            com.tencent.wecarbase.common.executor.TaskExecutor.getInstance().execute(task);
        }
    }
}
