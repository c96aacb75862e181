/*
 * Builds a new ConnectionTracker on each trackConnection call, pairing the URL and callstack with
 * a reporter that ConnectionReporter creates from the listener given to the constructor.
 */
package com.tencent.tsdapm.apmcore.traffic.network

import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener
import com.tencent.tsdapm.apmcore.traffic.network.reporters.ConnectionReporter
import com.tencent.tsdapm.apmcore.traffic.network.trackers.ConnectionTracker
import com.tencent.tsdapm.apmcore.traffic.network.trackers.HttpConnectionTracker

class HttpTrackerFactoryImpl(private val inspectorConnection: HttpConnectionEventListener) :
    HttpTrackerFactory {
    /**
     * When a caller omits the callstack, the empty-string default comes from the interface
     * declaration.
     */
    override fun trackConnection(url: String, callstack: String): HttpConnectionTracker {
        return ConnectionTracker(
            url, callstack,
            ConnectionReporter.createConnectionTracker(inspectorConnection)
        )
    }
}
