/*
 * Reports the current thread for a connection. The factory builds a ThreadReporterImpl bound to
 * the given listener and connection id.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener

interface ThreadReporter {
    fun reportCurrentThread()

    companion object {
        fun createThreadReporter(connection: HttpConnectionEventListener, connectionId: Long): ThreadReporter = ThreadReporterImpl(connection, connectionId)
    }
}
