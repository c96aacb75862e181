/*
 * Shares threading helpers across plugins: cached Handlers on the main looper and on a lazily
 * started monitor HandlerThread, a coroutine scope for dump work, and a set of HandlerThreads made
 * on request. Tasks are posted, optionally delayed, and cancelled through the same cached handler,
 * and the run variants execute inline when the caller is already on the target thread. All state
 * sits in the companion object.
 */
package com.tencent.tsdapm.apmcore.common.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

// 插件公共线程工具接口
class ThreadManager private constructor() {
    companion object {
        private const val TAG = "ThreadManager"

        /**
         * Built by the first postToMonitorThread and then reused, so later posts and cancels share
         * one queue.
         */
        @Volatile
        private var monitorThreadHandler: Handler? = null

        /**
         * Set the same way by postToMainThread; until then cancelFromMainThread does nothing.
         */
        @Volatile
        private var mainThreadHandler: Handler? = null
        internal fun createLooperWithLock(name: String): Looper {
            // Locks the companion, the same monitor getNewHandlerThread holds, so thread creation
            // in both is serialized.
            synchronized(this) {
                val thread = HandlerThread(name)
                thread.start()
                // getLooper waits until the new thread has prepared its looper, so the result can
                // back a Handler at once.
                return thread.looper
            }
        }

        /**
         * Synchronized lazy init starts just one monitor thread even when several callers race.
         */
        private val monitorLooper: Looper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createLooperWithLock("tsdapm_Monitor")
        }

        private fun getOrCreateHandler(currentHandler: Handler?, looper: Looper): Handler {
            return currentHandler ?: Handler(looper)
        }

        // 用于处理dump协程
        val dumpScope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val threadIndex = AtomicInteger()
            // A cached pool creates threads on demand and reuses idle ones, numbered in order,
            // e.g. tsdapm_dump_coroutine-1.
            val threadPoolExecutor = Executors.newCachedThreadPool { r ->
                Thread(r, "tsdapm_dump_coroutine-${threadIndex.incrementAndGet()}")
            }
            val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Logger.e(TAG, "dumpScope 协程异常: ${exception.message}")
                }
            }
            // SupervisorJob keeps one failing dump job from cancelling the scope or its siblings;
            // the failure is only logged.
            CoroutineScope(threadPoolExecutor.asCoroutineDispatcher() + SupervisorJob() + coroutineExceptionHandler)
        }

        private fun postDelayed(task: Runnable, delay: Long, handler: Handler?) {
            handler ?: return
            // Zero uses post to queue behind pending messages; any other value goes to postDelayed
            // as milliseconds.
            if (delay == 0L) {
                handler.post(task)
            } else {
                handler.postDelayed(task, delay)
            }
        }

        @JvmStatic
        fun inMainThread(): Boolean {
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

        @JvmStatic
        fun inMonitorThread(): Boolean {
            // Starts the monitor thread if nothing has needed it yet.
            return Thread.currentThread() == monitorLooper.thread
        }

        @JvmStatic
        fun cancelFromMainThread(task: Runnable) {
            mainThreadHandler?.removeCallbacks(task)
        }

        @JvmStatic
        fun cancelFromMonitorThread(task: Runnable) {
            monitorThreadHandler?.removeCallbacks(task)
        }

        @JvmStatic
        fun getMonitorThreadLooper(): Looper {
            return monitorLooper
        }

        @JvmStatic
        fun postToMainThread(task: Runnable, delay: Long = 0) {
            mainThreadHandler = getOrCreateHandler(mainThreadHandler, Looper.getMainLooper())
            postDelayed(task, delay, mainThreadHandler)
        }

        @JvmStatic
        fun postToMonitorThread(task: Runnable, delay: Long = 0) {
            monitorThreadHandler = getOrCreateHandler(monitorThreadHandler, monitorLooper)
            postDelayed(task, delay, monitorThreadHandler)
        }

        @JvmStatic
        fun runInMainThread(task: Runnable) {
            // On the main thread the task finishes before this returns; elsewhere it runs later.
            if (inMainThread()) {
                task.run()
            } else {
                postToMainThread(task, 0)
            }
        }

        @JvmStatic
        fun runInMonitorThread(task: Runnable) {
            if (inMonitorThread()) {
                task.run()
            } else {
                postToMonitorThread(task, 0)
            }
        }


        /**
         * Tracks every thread handed out so that ended ones can be pruned and the count logged.
         */
        var handlerThreads = HashSet<HandlerThread>()
        @Synchronized
        @JvmStatic
        fun getNewHandlerThread(name: String?, priority: Int): HandlerThread {
            // Drops threads found ended, so the set keeps the live ones plus the thread about to
            // be added.
            val iterator = handlerThreads.iterator()
            while (iterator.hasNext()) {
                val thread = iterator.next()
                if (!thread.isAlive) {
                    iterator.remove()
                    Logger.w(TAG, "warning: remove dead handler thread with name %s", thread.name)
                }
            }
            val thread = HandlerThread(name)
            thread.priority = priority
            thread.start()
            handlerThreads.add(thread)
            // Logged only when a name is given; the size counts the new thread, so one surviving
            // older thread gives 2.
            name?.let {
                Logger.w(
                    TAG, "warning: create new handler thread with name %s, alive thread size:%d", name,
                    handlerThreads.size
                )
            }
            // Returned already started; nothing here quits it, and once it ends a later call
            // removes it from the set.
            return thread
        }
    }
}
