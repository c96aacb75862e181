/*
 * Reports a closed request output stream as two events for its connection: the byte count written,
 * as the request payload, then request completed.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEvent
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener

/**
 * High level reporter of java network info. Sub class which represents the output stream reporter.
 */
class OutputStreamReporterImpl(
        connection: HttpConnectionEventListener,
        connectionId: Long,
        threadReporter: ThreadReporter
) : StreamReporter(connection, threadReporter, connectionId) {

    /**
     * In JavaNetworkRecordReporter the request-completed handler does nothing, so the payload
     * event alone sets requestBodyLength.
     */
    override fun onClosed(size: Long) {
        var enent = HttpConnectionEvent(connectionId, HttpConnectionEvent.Union.RequestPayload(HttpConnectionEvent.Payload(size)))
        sendHttpConnectionEvent(enent)

        enent = HttpConnectionEvent(connectionId, HttpConnectionEvent.Union.HttpRequestCompleted(HttpConnectionEvent.RequestCompleted()))
        sendHttpConnectionEvent(enent)
    }
}
