/*
 * Contract for one DOM thread: run a task on it, report how many tasks are queued and expose its
 * Handler.
 */
package com.tencent.selritra.vnutil.dispatcher

import android.os.Handler

internal interface IVLDomWorker {
    fun executeTask(runnable: Runnable)
    fun getTaskCount(): Int
    fun getHandler() : Handler
}
