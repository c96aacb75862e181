/*
 * Declares the single callback that receives HttpConnectionEvent instances.
 */
package com.tencent.tsdapm.apmcore.traffic.network.inspector

/**
 * HttpConnectionEventListener
 */
interface HttpConnectionEventListener {
    fun onHttpConnectionEvent(event: HttpConnectionEvent)
}
