/*
 * Models one event on an HTTP connection as a connection id plus at most one payload, picked from
 * a sealed set of kinds: request start (URL, method, headers, trace), request end, response start
 * (headers), response end, close, request or response body size, and thread info. Each nullable
 * getter unwraps its own kind, and its boolean partner tests for that kind. The custom toString
 * drops the union wrapper so that logs show the inner event directly.
 */
package com.tencent.tsdapm.apmcore.traffic.network.inspector

/**
 * Event of an HTTP connection, carrying one of the [Union] payloads.
 */
data class HttpConnectionEvent(
    val connectionId: Long = 0L,
    val union: Union? = null
) {

    /**
     * The safe cast gives null both when union is null and when it holds any other kind, so a null
     * here does not tell those two cases apart.
     */
    val httpRequestStarted get() = (union as? Union.HttpRequestStarted)?.httpRequestStarted
    val isHttpRequestStarted get() = union is Union.HttpRequestStarted

    val httpRequestCompleted get() = (union as? Union.HttpRequestCompleted)?.httpRequestCompleted
    val isHttpRequestCompleted get() = union is Union.HttpRequestCompleted

    val httpResponseStarted get() = (union as? Union.HttpResponseStarted)?.httpResponseStarted
    val isHttpResponseStarted get() = union is Union.HttpResponseStarted

    val httpResponseCompleted get() = (union as? Union.HttpResponseCompleted)?.httpResponseCompleted
    val isHttpResponseCompleted get() = union is Union.HttpResponseCompleted

    val httpClosed get() = (union as? Union.HttpClosed)?.httpClosed
    val isHttpClosed get() = union is Union.HttpClosed

    val requestPayload get() = (union as? Union.RequestPayload)?.requestPayload
    val isRequestPayload get() = union is Union.RequestPayload

    val responsePayload get() = (union as? Union.ResponsePayload)?.responsePayload
    val isResponsePayload get() = union is Union.ResponsePayload

    val httpThread get() = (union as? Union.HttpThread)?.httpThread
    val isHttpThread get() = union is Union.HttpThread

    override fun toString(): String {
        // Print the wrapped event itself, except for payloads which keep their wrapper
        val innerEvent = when (union) {
            // A missing union prints as the text null; the when needs no else because Union is
            // sealed, so adding a new kind without a branch here fails to compile.
            null -> "null"
            is Union.HttpRequestStarted -> union.httpRequestStarted.toString()
            is Union.HttpRequestCompleted -> union.httpRequestCompleted.toString()
            is Union.HttpResponseStarted -> union.httpResponseStarted.toString()
            is Union.HttpResponseCompleted -> union.httpResponseCompleted.toString()
            is Union.HttpClosed -> union.httpClosed.toString()
            is Union.RequestPayload -> union.toString()
            is Union.ResponsePayload -> union.toString()
            is Union.HttpThread -> union.httpThread.toString()
        }
        // For example, connectionId 7 with HttpClosed(Closed(true)) prints
        // HttpConnectionEvent(connectionId=7, union=Closed(completed=true)).
        return "HttpConnectionEvent(connectionId=$connectionId, union=$innerEvent)"
    }

    sealed interface Union {
        data class HttpRequestStarted(
            val httpRequestStarted: RequestStarted = RequestStarted()
        ) : Union
        data class HttpRequestCompleted(
            val httpRequestCompleted: RequestCompleted = RequestCompleted()
        ) : Union
        data class HttpResponseStarted(
            val httpResponseStarted: ResponseStarted = ResponseStarted()
        ) : Union
        data class HttpResponseCompleted(
            val httpResponseCompleted: ResponseCompleted = ResponseCompleted()
        ) : Union
        data class HttpClosed(
            val httpClosed: Closed = Closed()
        ) : Union

        data class RequestPayload(
            val requestPayload: Payload = Payload()
        ) : Union {
            /**
             * The wrapper name stays because both payload kinds hold the same Payload type; size
             * 512 prints RequestPayload(Buffer(size=512)).
             */
            override fun toString(): String {
                return "RequestPayload(${requestPayload})"
            }
        }
        data class ResponsePayload(
            val responsePayload: Payload = Payload()
        ) : Union {
            override fun toString(): String {
                return "ResponsePayload(${responsePayload})"
            }
        }

        data class HttpThread(
            val httpThread: ThreadData = ThreadData()
        ) : Union
    }

    data class RequestStarted(
        val url: String = "",

        val method: String = "",

        /**
         * Headers
         */
        val fields: Map<String, List<String>> = LinkedHashMap(),

        val trace: String = ""
    )

    /**
     * A plain class keeps identity equality, so two separately built HttpRequestCompleted() values
     * are not equal unless they share one instance.
     */
    class RequestCompleted {
        override fun toString(): String {
            return "RequestCompleted()"
        }
    }

    data class ResponseStarted(
        /**
         * Headers
         */
        val fields: Map<String, List<String>> = LinkedHashMap()
    )

    class ResponseCompleted {
        override fun toString(): String {
            return "ResponseCompleted()"
        }
    }

    /**
     * Defaults to false when only the closing is recorded.
     */
    data class Closed(
        val completed: Boolean = false,
    )

    data class Payload(
        val size: Long = 0L,
    ) {
        /**
         * Prints as Buffer rather than Payload, so size 0 shows as Buffer(size=0).
         */
        override fun toString(): String {
            return "Buffer(size=$size)"
        }
    }

    data class ThreadData(
        val threadId: Long = 0L,
        val threadName: String = "",
    )
}
