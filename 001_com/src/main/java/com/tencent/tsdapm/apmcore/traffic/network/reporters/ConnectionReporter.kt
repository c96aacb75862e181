/*
 * One instance per connection, created only through createConnectionTracker, which assigns a fresh
 * id from ConnectionIdGenerator. Each event method wraps its data in an HttpConnectionEvent union
 * with that id and passes it to the listener. Thread reporting is delegated to a ThreadReporter
 * built from the same listener and id. Stream reporters also get the listener, the id and this
 * instance.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEvent
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener
import com.tencent.tsdapm.apmcore.traffic.network.utils.ConnectionIdGenerator

/**
 * 一次连接的事件上报，事件带同一个连接 id
 */
class ConnectionReporter private constructor(
    private val connection: HttpConnectionEventListener,
    private val connectionId: Long
) : ThreadReporter by ThreadReporter.createThreadReporter(connection, connectionId) {

    companion object {
        private const val TAG = "ConnectionReporter"

        fun createConnectionTracker(connection: HttpConnectionEventListener): ConnectionReporter {
            return ConnectionReporter(connection, ConnectionIdGenerator.nextId())
        }
    }

    fun onRequest(url: String, callstack: String, method: String, fields: Map<String, List<String>>) {
        send(HttpConnectionEvent.Union.HttpRequestStarted(HttpConnectionEvent.RequestStarted(url, method, fields, callstack)))
    }

    fun onResponse(fields: Map<String, List<String>>) {
        send(HttpConnectionEvent.Union.HttpResponseStarted(HttpConnectionEvent.ResponseStarted(fields)))
    }

    fun onError(message: String) {
        Logger.e(TAG, "connection $connectionId error: $message")
        // An error is sent as a Closed event with false rather than as a separate error event.
        send(HttpConnectionEvent.Union.HttpClosed(HttpConnectionEvent.Closed(false)))
    }

    /**
     * Passing this gives the stream reporter access to the connection's own reporter.
     */
    fun createOutputStreamReporter(): StreamReporter = OutputStreamReporterImpl(connection, connectionId, this)

    fun createInputStreamReporter(): StreamReporter = InputStreamReporterImpl(connection, connectionId, this)

    private fun send(union: HttpConnectionEvent.Union) {
        connection.onHttpConnectionEvent(HttpConnectionEvent(connectionId, union))
    }
}
