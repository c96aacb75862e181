/*
 * Runs DOM tasks on one dedicated HandlerThread per worker. Tasks go into a blocking queue, and a
 * single draining Runnable is posted to the thread's Handler whenever it is not already draining,
 * so one post can run many tasks. The thread and Handler are created lazily, on the first
 * executeTask or getHandler call.
 */
package com.tencent.selritra.vnutil.dispatcher

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.LinkedBlockingQueue

/*
每个DOM线程相互隔离，各自持有一个任务队列，任务在对应线程上按顺序执行。
*/
internal open class VLDomWorker(private val workerId : Int) : IVLDomWorker {

    private val thread by lazy {
        createThread()
    }

    internal val handler by lazy {
        Handler(thread.looper)
    }

    private val taskImpl = VLDomTaskImpl()

    private fun createThread() : HandlerThread {
        val t = HandlerThread("VLDomThread-$workerId")
        t.start()
        return t
    }

    /**
     * The task is queued before the flag is checked, so a drain that is still running will pick it
     * up. An extra post only drains what is left, and because every post runs on the same thread,
     * tasks still run one at a time in queue order.
     */
    override fun executeTask(runnable: Runnable) {
        taskImpl.addTask(runnable)
        if(!taskImpl.isRunning) {
            handler.post(taskImpl)
        }
    }

    class VLDomTaskImpl : Runnable {

        @Volatile
        internal var isRunning = false

        /**
         * Must be thread-safe, because executeTask adds from any thread while the worker thread
         * polls.
         */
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
         * After clearing the flag, the loop checks the queue again, because a task added between
         * the last poll and the flag reset may not have posted a drain; the loop drains it here
         * instead.
         */
        override fun run() {
            do {
                isRunning = true
                runInternal()
                isRunning = false
            } while (taskQueue.isNotEmpty())
        }
    }

    override fun getTaskCount(): Int {
        return taskImpl.taskQueue.size
    }

    override fun getHandler() : Handler {
        return handler
    }
}
