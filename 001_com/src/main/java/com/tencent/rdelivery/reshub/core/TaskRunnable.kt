/*
 * Wraps an IRTask.Task as a Runnable that catches any Throwable the task throws and logs it at
 * debug level instead of propagating it.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.reshub.ResHubLog

/**
 * 任务Runnable，包含异常捕获
 */
class TaskRunnable(private val task: IRTask.Task) :
    Runnable {

    override fun run() {
        runCatching { task.run() }.onFailure {
            ResHubLog.d(TAG, "executeTask err", it)
        }
    }

    companion object {
        private const val TAG = "ResHub_DefaultTaskExecutor"
    }
}
