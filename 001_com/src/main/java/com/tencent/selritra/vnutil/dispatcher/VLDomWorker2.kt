/*
 * Same lazy HandlerThread and queue-draining Runnable as VLDomWorker, differing only in how a
 * drain ends: instead of looping until the queue is empty, run drains once with the running flag
 * set and once more after clearing it.
 */
package com.tencent.selritra.vnutil.dispatcher

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.LinkedBlockingQueue

internal open class VLDomWorker2(private val workerId : Int) : IVLDomWorker {

    private val thread by lazy {
        createThread()
    }

    internal val handler by lazy {
        Handler(thread.looper)
    }

    /**
     * One drain Runnable is shared by every post, so its running flag reflects the whole worker.
     */
    private val taskImpl = VLDomTaskImpl()

    private fun createThread() : HandlerThread {
        val t = HandlerThread("VLDomThread-$workerId")
        t.start()
        return t
    }

    override fun executeTask(runnable: Runnable) {
        taskImpl.addTask(runnable)
        if(!taskImpl.isRunning) {
            handler.post(taskImpl)
        }
    }

    class VLDomTaskImpl : Runnable {

        @Volatile
        internal var isRunning = false

        internal val taskQueue = LinkedBlockingQueue<Runnable>()

        private fun runInternal() {
            var task = taskQueue.poll()
            while (task != null) {
                task.run()
                task = taskQueue.poll()
            }
        }

        fun addTask(task: Runnable) {
            taskQueue.add(task)
        }

        /**
         * The second pass picks up tasks added while the flag was true, which did not post a new
         * drain; a task added after that pass sees the flag as false and posts its own drain.
         */
        override fun run() {
            isRunning = true
            runInternal()
            isRunning = false
            runInternal()
        }
    }

    override fun getTaskCount(): Int {
        return taskImpl.taskQueue.size
    }

    override fun getHandler() : Handler {
        return handler
    }
}
