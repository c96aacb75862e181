/*
 * Reports a closed response input stream to the connection listener as three events: payload size
 * read, response completed, then connection closed with completed set to true.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEvent
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener

/**
 * High level reporter of java network info. Sub class which represents the input stream reporter.
 */
class InputStreamReporterImpl(
        connection: HttpConnectionEventListener,
        connectionId: Long,
        threadReporter: ThreadReporter
) : StreamReporter(connection, threadReporter, connectionId) {

    override fun onClosed(size: Long) {
        // The payload goes first because JavaNetworkRecordReporter stores this size on the record,
        // and its closed handler reads that stored size when finalizing the record.
        var enent = HttpConnectionEvent(connectionId, HttpConnectionEvent.Union.ResponsePayload(HttpConnectionEvent.Payload(size)))
        sendHttpConnectionEvent(enent)

        enent = HttpConnectionEvent(connectionId, HttpConnectionEvent.Union.HttpResponseCompleted(HttpConnectionEvent.ResponseCompleted()))
        sendHttpConnectionEvent(enent)

        enent = HttpConnectionEvent(connectionId, HttpConnectionEvent.Union.HttpClosed(HttpConnectionEvent.Closed(true)))
        sendHttpConnectionEvent(enent)
    }
}
