/*
 * Routes work onto threads. Background and network jobs are wrapped as tasks with a mapped
 * priority and passed to the task executor delegate held by ResHubCenter. UI work runs on the main
 * looper through one shared Handler, and batch results reach user callbacks the same way.
 */
package com.tencent.rdelivery.reshub.util

import android.os.Handler
import android.os.Looper
import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoadRequestPriority
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadUtil {

    /**
     * Built lazily on first access; the task helpers below use the delegate, not this pool.
     */
    val executorService: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun runInThread(
        name: String,
        priority: ResLoadRequestPriority = ResLoadRequestPriority.Normal,
        runnable: () -> Unit
    ) {
        ResHubCenter.taskExecutorDelegate.startTask(
            IRTask.TaskType.SIMPLE_TASK, toTask(runnable, name, toTaskPriority(priority))
        )
    }

    /**
     * Differs from runInThread only in submitting the task as NETWORK_TASK.
     */
    fun runNetInThread(
        name: String,
        priority: ResLoadRequestPriority = ResLoadRequestPriority.Normal,
        runnable: () -> Unit
    ) {
        ResHubCenter.taskExecutorDelegate.startTask(
            IRTask.TaskType.NETWORK_TASK, toTask(runnable, name, toTaskPriority(priority))
        )
    }

    // Runs directly when already on the main thread, otherwise posts to it.
    fun runOnUIThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }
}

/**
 * The batch result reaches the user's callback on the UI thread.
 */
fun IBatchCallback.doUserBatchCompleteCallback(
    isAllSuccess: Boolean,
    resultMap: Map<String, IRes>,
    errorMap: Map<String, IResLoadError>
) {
    // On the main thread the callback runs synchronously before this returns.
    ThreadUtil.runOnUIThread { onComplete(isAllSuccess, resultMap, errorMap) }
}
