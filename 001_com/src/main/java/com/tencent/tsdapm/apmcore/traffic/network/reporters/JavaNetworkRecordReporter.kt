/*
 * Builds one NetworkRecord per connection id from incoming HTTP events. When a connection closes,
 * it computes request and response byte lengths, adds them to running TX and RX totals, hands the
 * record to every registered listener and drops it. A record exists only after a request-started
 * event, so header, thread, payload and completion events for an unknown id are ignored. Payload
 * events must arrive before the closed event, since onHttpClosed reads the sizes they stored.
 * clearTrafficInfo resets both the pending records and the totals.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import app.network2.NetworkRecord
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.traffic.network.INetworkListener
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEvent
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * High level reporter of java network info
 */
class JavaNetworkRecordReporter {
    companion object {
        const val TAG = "NetworkRecordReporter"
    }

    /**
     * A copy-on-write list lets onHttpClosed iterate the listeners while others register or
     * unregister, without a lock.
     */
    private val networkListenerList: CopyOnWriteArrayList<INetworkListener> = CopyOnWriteArrayList()
    /**
     * Holds pending records by connection id; an entry lives from request start until its close
     * event.
     */
    private val networkRecordMap: ConcurrentHashMap<Long, NetworkRecord> = ConcurrentHashMap()
    /**
     * Cumulative bytes sent (TX) and received (RX) over all closed connections, counting URL,
     * headers and bodies.
     */
    private val totalJavaTrafficTX = AtomicLong(0L)
    private val totalJavaTrafficRX = AtomicLong(0L)

    /**
     * Pending records are dropped too, so connections still open lose their later events and never
     * reach the totals or listeners.
     */
    fun clearTrafficInfo() {
        networkRecordMap.clear()
        totalJavaTrafficTX.set(0L)
        totalJavaTrafficRX.set(0L)
    }

    val aLlJavaTrafficRX: Long
        get() = totalJavaTrafficRX.get()

    val aLlJavaTrafficTX: Long
        get() = totalJavaTrafficTX.get()

    /**
     * Single entry point for events; the when runs only the first branch whose variant check
     * matches.
     */
    val inspectorConnection: HttpConnectionEventListener = object : HttpConnectionEventListener {
        override fun onHttpConnectionEvent(event: HttpConnectionEvent) {
            // An event with no union variant has nothing to dispatch.
            event.union ?: return

            // Any throwable from a handler or a listener is logged and not rethrown, so it never
            // reaches the code that sent the event.
            try {
                Logger.d(TAG, "onHttpConnectionEvent event: $event")

                when {
                    event.isHttpRequestStarted -> {
                        onHttpRequestStart(event)
                    }
                    event.isHttpRequestCompleted -> {
                        onHttpRequestCompleted(event)
                    }
                    event.isHttpResponseStarted -> {
                        onHttpResponseStart(event)
                    }
                    event.isHttpResponseCompleted -> {
                        onHttpResponseCompleted(event)
                    }
                    event.isHttpClosed -> {
                        onHttpClosed(event)
                    }
                    event.isRequestPayload -> {
                        onRequestPayload(event)
                    }
                    event.isResponsePayload -> {
                        onResponsePayload(event)
                    }
                    event.isHttpThread -> {
                        onHttpThread(event)
                    }
                }
            } catch (e: Throwable) {
                Logger.e(TAG, "onHttpConnectionEvent error: ${e.message}", e)
            }
        }

        /*
          Notify start message before connecting to the server.
         */
        private fun onHttpRequestStart(event: HttpConnectionEvent) {
            // A missing request-start payload skips the event.
            val (url, method, headers, trace) = event.httpRequestStarted ?: return
            val id = event.connectionId

            // A repeated start for the same id overwrites the existing record's URL, method,
            // headers, trace and start time instead of creating a new record.
            if (networkRecordMap.containsKey(id)) {
                networkRecordMap[id]?.let {
                    it.requestUrl = url
                    it.requestMethod = method
                    it.requestFields = headers
                    it.startTime = System.currentTimeMillis()
                    it.trace = trace
                }
            } else {
                NetworkRecord().apply {
                    requestId = id
                    requestUrl = url
                    requestMethod = method
                    requestFields = headers
                    startTime = System.currentTimeMillis()
                    this.trace = trace
                }.let {
                    networkRecordMap.put(id, it)
                }
            }
        }

        /*
          Notify message after request sent.
         */
        private fun onHttpRequestCompleted(event: HttpConnectionEvent) {
        }

        /*
           Notify message after response received.
         */
        private fun onHttpResponseStart(event: HttpConnectionEvent) {
            // Only the headers component is used, and it is stored only if the record already
            // exists.
            val (headers) = event.httpResponseStarted ?: return
            val id = event.connectionId

            if (networkRecordMap.containsKey(id)) {
                networkRecordMap[id]?.let {
                    it.responseFields = headers
                }
            }
        }

        /*
           Notify message after response body comes.
         */
        private fun onHttpResponseCompleted(event: HttpConnectionEvent) {
            // The completed flag set here can be overwritten later by the closed event's own flag.
            event.httpResponseCompleted ?: return
            val id = event.connectionId

            if (networkRecordMap.containsKey(id)) {
                networkRecordMap[id]?.let {
                    it.completed = true
                }
            }
        }

        /*
          Notify message after connection closed.
         */
        @Synchronized
        private fun onHttpClosed(event: HttpConnectionEvent) {
            // Synchronized on the listener object, so close events are finalized one at a time;
            // the other handlers take no lock.
            val closed = event.httpClosed ?: return
            val id = event.connectionId

            if (networkRecordMap.containsKey(id)) {
                networkRecordMap[id]?.let {
                    it.completed = closed.completed
                    it.endTime = System.currentTimeMillis()

                    // Request length is URL bytes plus header-string bytes plus body length. For
                    // example, a 10-byte URL, 40 header bytes and a 100-byte body give 150.
                    var requestLength = 0L
                    it.requestUrl?.let {
                        requestLength += it.toByteArray().size
                    }
                    val requestBodyLength = it.requestBodyLength
                    it.requestFieldsString.let {
                        requestLength += it.toByteArray().size
                    }
                    requestLength += requestBodyLength
                    it.requestLength = requestLength

                    // Header-string bytes are added to the stored payload size. For example, 300
                    // header bytes and a 2000-byte payload give responseBodyLength 2000 and
                    // responseLength 2300.
                    var responseLength = 0L
                    // The response payload size is stored in responseLength until the connection closes
                    val responseBodyLength = it.responseLength
                    it.responseFieldsString.let {
                        responseLength += it.toByteArray().size
                    }
                    responseLength += responseBodyLength
                    it.responseBodyLength = responseBodyLength
                    it.responseLength = responseLength

                    // Totals grow once per record, because the record is removed afterwards and a
                    // second close for the same id finds nothing.
                    totalJavaTrafficTX.addAndGet(requestLength)
                    totalJavaTrafficRX.addAndGet(responseLength)

                    // Listeners receive the live record object before it is removed from the map.
                    networkListenerList.forEach { networkListener ->
                        networkListener.onJavaNetworkCallBack(it)
                    }

                    networkRecordMap.remove(id)
                }
            }
        }

        /*
          Notify message after get thread info
         */
        private fun onHttpThread(event: HttpConnectionEvent) {
            // The destructured id is the thread id; the map key comes from the event's
            // connectionId.
            val (id, name) = event.httpThread ?: return
            val key = event.connectionId

            if (networkRecordMap.containsKey(key)) {
                networkRecordMap[key]?.apply {
                    threadId = id
                    threadName = name
                }
            }
        }

        /*
          Notify message after get request length info
         */
        private fun onRequestPayload(event: HttpConnectionEvent) {
            // A missing payload records a body length of 0.
            val size = event.requestPayload?.size
            val key = event.connectionId

            if (networkRecordMap.containsKey(key)) {
                networkRecordMap[event.connectionId]?.apply {
                    requestBodyLength = size ?: 0L
                }
            }
        }

        /*
          Notify message after get response length info
         */
        private fun onResponsePayload(event: HttpConnectionEvent) {
            // The body size is parked in responseLength; onHttpClosed later moves it to
            // responseBodyLength and replaces responseLength with the total.
            val size = event.responsePayload?.size
            val key = event.connectionId

            if (networkRecordMap.containsKey(key)) {
                networkRecordMap[event.connectionId]?.apply {
                    responseLength = size ?: 0L
                }
            }
        }
    }

    /**
     * A null listener is ignored, and a listener already in the list is not added twice.
     */
    fun registerNetworkListener(networkListener: INetworkListener?) {
        networkListener ?: return

        if (!networkListenerList.contains(networkListener)) {
            networkListenerList.add(networkListener)
        }

        Logger.v(TAG, "registerNetworkListener networkListenerList size: ${networkListenerList.size}")
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    fun unregisterNetworkListener(networkListener: INetworkListener?) {
        networkListener ?: return

        if (networkListenerList.contains(networkListener)) {
            networkListenerList.remove(networkListener)
        }

        Logger.v(TAG, "unregisterNetworkListener networkListenerList size: ${networkListenerList.size}")
    }
}
