/*
 * Adapts hub code to the task interface: toTask wraps a lambda as a named task with a priority.
 */
package com.tencent.rdelivery.reshub.util

import com.tencent.raft.standard.task.IRTask
import com.tencent.rdelivery.reshub.core.ResLoadRequestPriority

fun toTask(runnable: () -> Unit, name: String, priority: IRTask.Priority): IRTask.Task {
    return object : IRTask.Task(name, priority) {
        override fun run() {
            runnable()
        }
    }
}

fun toTaskPriority(priority: ResLoadRequestPriority): IRTask.Priority {
    // The when is an expression over the enum, so a new priority constant without a branch here
    // fails to compile.
    return when (priority) {
        ResLoadRequestPriority.Normal -> IRTask.Priority.NORMAL_PRIORITY
    }
}
