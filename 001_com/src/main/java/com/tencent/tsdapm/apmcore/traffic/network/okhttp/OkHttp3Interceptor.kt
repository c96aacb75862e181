/*
 * intercept builds a tracker from the request: its URL, a stack trace of the calling thread,
 * method, headers, and the body copied into a tracked stream. It then proceeds, and wraps the
 * response body in a tracked stream so bytes are counted as the caller reads them. Errors while
 * tracking are logged and ignored, so the request still goes through. An IOException from proceed
 * is passed to the tracker and rethrown.
 */
package com.tencent.tsdapm.apmcore.traffic.network.okhttp

import android.util.Log
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.traffic.base.kit.network.okhttp.interceptor.AbsPAPMInterceptor
import com.tencent.tsdapm.apmcore.traffic.network.HttpTrackerFactory
import com.tencent.tsdapm.apmcore.traffic.network.trackers.HttpConnectionTracker
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.Okio
import java.io.IOException

/**
 * okhttp 流量统计拦截器：请求体按写出字节计数，响应体在被读取时计数
 */
class OkHttp3Interceptor(private val trackerFactory: HttpTrackerFactory) : AbsPAPMInterceptor() {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tracker = try {
            trackRequest(request)
        } catch (e: Exception) {
            Logger.e(tag, "trackRequest error: ${e.message}")
            // With a null tracker, the response is returned untouched below.
            null
        }
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            tracker?.error(e.toString())
            // Rethrowing keeps OkHttp's failure behaviour for the caller.
            throw e
        }
        if (tracker == null) return response
        return try {
            trackResponse(tracker, response)
        } catch (e: Exception) {
            Logger.e(tag, "trackResponse error: ${e.message}")
            response
        }
    }

    private fun trackRequest(request: Request): HttpConnectionTracker {
        // A new Throwable captures the stack of the thread running the interceptor chain.
        val tracker = trackerFactory.trackConnection(request.url().toString(), Log.getStackTraceString(Throwable()))
        tracker.trackRequest(request.method(), request.headers().toMultimap())
        // The tracked stream writes into a throwaway Buffer, so the request bytes are only seen by
        // the tracker.
        val output = tracker.trackRequestBody(Buffer().outputStream())
        request.body()?.let { body ->
            val buffer = Buffer()
            // The body is serialized into a separate Buffer here, in addition to the write OkHttp
            // performs when sending.
            body.writeTo(buffer)
            buffer.copyTo(output)
        }
        // Closing marks the end of the request body for the tracked stream.
        output.close()
        return tracker
    }

    private fun trackResponse(tracker: HttpConnectionTracker, response: Response): Response {
        tracker.trackResponseHeaders(response.headers().toMultimap())
        val body = response.body() ?: return response
        // The body is converted to an InputStream so it can be wrapped, then back to an okio
        // source for the rebuilt body.
        val source = Okio.buffer(Okio.source(tracker.trackResponseBody(body.byteStream())))
        return response.newBuilder()
            .body(ResponseBody.create(body.contentType(), body.contentLength(), source))
            .build()
    }
}
