/*
 * Keeps a lock-guarded list of in-flight download tasks: taskStart adds, taskComplete removes by
 * identity, and cancelResTasks cancels every listed task with a matching resource id.
 */
package com.tencent.rdelivery.reshub.download

/**
 * 下载中的任务管理
 */
object DownloadingTaskManager {

    private val tasks = ArrayList<DownloadingTask>()

    private fun addTask(task: DownloadingTask) {
        synchronized(this) { tasks.add(task) }
    }

    private fun findResTasks(resId: String) = synchronized(this) {
        tasks.filter { it.resId == resId }
    }

    private fun removeTask(task: DownloadingTask) {
        synchronized(this) {
            tasks.removeAll { it === task }
        }
    }

    internal fun taskStart(task: DownloadingTask) = addTask(task)

    internal fun taskComplete(task: DownloadingTask) = removeTask(task)

    /**
     * 取消某个资源的所有下载中任务
     */
    fun cancelResTasks(resId: String): Boolean {
        return findResTasks(resId).let {
            // Returns false when nothing matches; otherwise map calls cancel() on every task
            // before all() checks, giving true only if each cancel succeeded.
            when {
                it.isEmpty() -> false
                else -> it.map { task -> task.cancel() }.all { cancelled -> cancelled }
            }
        }
    }

}
