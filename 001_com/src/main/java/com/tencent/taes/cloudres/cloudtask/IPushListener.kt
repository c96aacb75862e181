/*
 * Callback through which CloudTaskManager hands each pulled task to its receivers.
 */
package com.tencent.taes.cloudres.cloudtask

interface IPushListener {
    fun onReceive(task: Task)
}
