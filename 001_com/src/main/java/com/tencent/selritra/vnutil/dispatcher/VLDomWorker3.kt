/*
 * Simplest worker: each task is posted straight to the Handler of a lazily started HandlerThread,
 * and the Looper's message queue keeps the tasks in order.
 */
package com.tencent.selritra.vnutil.dispatcher

import android.os.Handler
import android.os.HandlerThread

internal open class VLDomWorker3(private val workerId : Int) : IVLDomWorker {

    private val thread by lazy {
        createThread()
    }

    internal val handler by lazy {
        Handler(thread.looper)
    }

    private fun createThread() : HandlerThread {
        val t = HandlerThread("VLDomThread-$workerId")
        t.start()
        return t
    }

    override fun executeTask(runnable: Runnable) {
        handler.post(runnable)
    }

    /**
     * The Handler's queue length is not tracked, so getIdleWorkerId treats this worker as idle.
     */
    override fun getTaskCount(): Int {
        return 0
    }

    override fun getHandler() : Handler {
        return handler
    }
}
