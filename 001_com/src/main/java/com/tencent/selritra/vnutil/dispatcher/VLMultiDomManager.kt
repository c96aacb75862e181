/*
 * Entry point for running suspend work on the DOM threads. It owns one CoroutineScope bound to
 * VLDomDispatcher. A caller takes an index either round-robin from getThreadContextId or
 * least-loaded from getThreadContextByIdleWorker, then passes it to executeInDom so that related
 * work shares one thread. release cancels the scope, after which coroutines launched through it do
 * not run their body.
 */
package com.tencent.selritra.vnutil.dispatcher

import android.os.Looper
import dom.count.DomCountProxy
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object VLMultiDomManager {

    /**
     * Read once from DomCountProxy; it sizes the dispatcher's slot array and bounds every index,
     * and a zero value would make each modulo on it throw.
     */
    private val VL_DOM_MAX_THREAD_THRESHOLD = DomCountProxy.getMaxDomCount()

    val domMaxThreadThreshold get() = VL_DOM_MAX_THREAD_THRESHOLD

    private val INC_ID = AtomicInteger(0)
    val domScope =
        CoroutineScope(VLDomDispatcher + Job())

    /**
     * Successive calls with a threshold of 3 give 0, 1, 2, 0. abs keeps the result non-negative
     * after the counter wraps, except at Int.MIN_VALUE, where the remainder stays negative and the
     * dispatcher maps it to 0.
     */
    fun getThreadContextId(): Int = abs(INC_ID.getAndIncrement()) % VL_DOM_MAX_THREAD_THRESHOLD

    /**
     * Returns the Job, and the index travels in the context element, so every resumption of the
     * task is dispatched to the same worker.
     */
    fun executeInDom(threadId: Int, task: suspend () -> Unit) =
        domScope.launch(VLDomCoroutineThread(
            threadId
        )) {
            task.invoke()
        }

    fun getThreadContextByIdleWorker(): Int {
        return VLDomDispatcher.getIdleWorkerId()
    }

    /**
     * Null until a task has been dispatched to that index.
     */
    fun getLooperByThreadId(threadId : Int) : Looper? {
        return VLDomDispatcher.getLooperById(threadId)
    }

    fun release() {
        domScope.cancel()
    }
}
