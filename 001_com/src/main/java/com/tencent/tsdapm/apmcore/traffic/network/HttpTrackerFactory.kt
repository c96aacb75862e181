/*
 * Declares how callers obtain a connection tracker for a URL and an optional callstack.
 */
package com.tencent.tsdapm.apmcore.traffic.network

import com.tencent.tsdapm.apmcore.traffic.network.trackers.HttpConnectionTracker

interface HttpTrackerFactory {
    fun trackConnection(url: String, callstack: String = ""): HttpConnectionTracker
}
