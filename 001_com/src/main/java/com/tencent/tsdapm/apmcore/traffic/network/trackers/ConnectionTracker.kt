/*
 * Implements HttpConnectionTracker for one connection. The request and response-header calls first
 * report the current thread and then send their event. The request and response bodies are wrapped
 * in tracker streams, each with a new stream reporter, and errors are passed to onError.
 */
package com.tencent.tsdapm.apmcore.traffic.network.trackers

import com.tencent.tsdapm.apmcore.traffic.network.reporters.ConnectionReporter
import java.io.InputStream
import java.io.OutputStream

/**
 * 把连接的各个阶段交给 [ConnectionReporter]，请求体和响应体用计数流包装
 */
class ConnectionTracker(
    private val url: String,
    private val callstack: String,
    private val reporter: ConnectionReporter
) : HttpConnectionTracker {

    override fun trackRequest(method: String, fields: Map<String, List<String>>) {
        // Reporting the thread first means a thread event, when one is sent, comes before the
        // request event for this id.
        reporter.reportCurrentThread()
        reporter.onRequest(url, callstack, method, fields)
    }

    override fun trackRequestBody(stream: OutputStream): OutputStream {
        return OutputStreamTracker(stream, reporter.createOutputStreamReporter())
    }

    override fun trackResponseHeaders(fields: Map<String, List<String>>) {
        reporter.reportCurrentThread()
        reporter.onResponse(fields)
    }

    /**
     * Bytes are counted only as the returned stream is read, so an unread body adds nothing.
     */
    override fun trackResponseBody(stream: InputStream): InputStream {
        return InputStreamTracker(stream, reporter.createInputStreamReporter())
    }

    override fun error(message: String) {
        reporter.onError(message)
    }
}
