/*
 * Sends a thread event with the current thread's id and name only when that thread differs from
 * the last one reported for this connection.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEvent
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener

/**
 * 上报连接所在线程，同一线程只上报一次
 */
class ThreadReporterImpl(
    private val connection: HttpConnectionEventListener,
    private val connectionId: Long
) : ThreadReporter {

    private var lastThreadId = -1L

    override fun reportCurrentThread() {
        val thread = Thread.currentThread()
        // Only consecutive repeats are suppressed; for example, calls on threads 5, 5, 7, 5 send
        // three events.
        if (thread.id == lastThreadId) return
        lastThreadId = thread.id
        connection.onHttpConnectionEvent(
            HttpConnectionEvent(
                connectionId,
                HttpConnectionEvent.Union.HttpThread(HttpConnectionEvent.ThreadData(thread.id, thread.name))
            )
        )
    }
}
