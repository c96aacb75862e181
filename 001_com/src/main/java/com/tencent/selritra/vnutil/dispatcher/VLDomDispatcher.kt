/*
 * Coroutine dispatcher that pins each coroutine to one of a fixed number of DOM worker threads,
 * chosen by the VLDomCoroutineThread element in its context. A worker is created through
 * DomWorkFactory the first time its slot is dispatched to and is then reused, so every block for
 * one index, including resumptions after suspension, runs on the same worker. The slot array is
 * the only shared state, and every read and write of it locks on the array itself.
 */
package com.tencent.selritra.vnutil.dispatcher

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object VLDomDispatcher : CoroutineDispatcher() {
    /**
     * One slot per thread index, sized once from VLMultiDomManager.domMaxThreadThreshold; a null
     * slot means no worker exists yet for that index.
     */
    private val domWorkers: Array<IVLDomWorker?>

    init {
        domWorkers = Array(VLMultiDomManager.domMaxThreadThreshold) {
            null
        }
    }

    private fun getThreadId(coroutineThread: VLDomCoroutineThread?): Int {
        var threadId: Int = coroutineThread?.threadId ?: 0
        // Folds any index into range: with a threshold of 4, id 9 becomes 1, a negative id becomes
        // 0, and a missing element gives 0.
        threadId = if (threadId >= VLMultiDomManager.domMaxThreadThreshold) {
            threadId % VLMultiDomManager.domMaxThreadThreshold
        } else if (threadId < 0) {
            0
        } else {
            threadId
        }
        return threadId
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val coroutineThread = context[VLDomCoroutineThread]
        val threadId = getThreadId(coroutineThread)
        // Lookup and creation share one lock, so two concurrent dispatches to the same index
        // cannot each create a worker.
        val domWorker = synchronized(domWorkers) {
            var domWorker = domWorkers[threadId]
            if (domWorker == null) {
                domWorker = DomWorkFactory.create(threadId)
                domWorkers[threadId] = domWorker
            }
            domWorker
        }
        domWorker?.executeTask(block)
    }

    /**
     * Returns the first slot that has no worker yet; otherwise it returns the slot with the fewest
     * queued tasks, keeping the earliest slot on ties. VLDomWorker3 always reports 0, so once all
     * its slots exist this returns 0.
     */
    internal fun getIdleWorkerId(): Int {
        synchronized(domWorkers) {
            var taskCount = Int.MAX_VALUE
            var id = 0
            for (index in domWorkers.indices) {
                if (domWorkers[index] == null) {
                    return index
                }
                domWorkers[index]?.apply {
                    val cnt = getTaskCount()
                    if (cnt < taskCount) {
                        taskCount = cnt
                        id = index
                    }
                }
            }
            return id
        }
    }

    internal fun getLooperById(threadId: Int) : Looper? {
        return synchronized(domWorkers) {
            // Gives null for an index that has never been dispatched to, and an out-of-range index
            // throws rather than being folded as in dispatch. Calling getHandler forces the
            // worker's lazy Handler and thread into being.
            domWorkers[threadId]?.getHandler()?.looper
        }
    }
}
