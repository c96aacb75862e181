/*
 * Callbacks that observe one HTTP connection: headers arrive as maps from field name to its
 * values, and each body method takes a stream and returns one.
 */
package com.tencent.tsdapm.apmcore.traffic.network.trackers

import java.io.InputStream
import java.io.OutputStream

/**
 * 一次 http 连接的跟踪接口：请求、请求体、响应头、响应体依次上报
 */
interface HttpConnectionTracker {
    fun trackRequest(method: String, fields: Map<String, List<String>>)

    fun trackRequestBody(stream: OutputStream): OutputStream

    fun trackResponseHeaders(fields: Map<String, List<String>>)

    fun trackResponseBody(stream: InputStream): InputStream

    fun error(message: String)
}
