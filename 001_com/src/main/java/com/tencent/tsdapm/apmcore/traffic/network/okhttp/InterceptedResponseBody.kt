/*
 * Wraps a response body as either a readable stream or a stored IOException, so a failure captured
 * earlier is rethrown only when a caller asks for the body.
 */
package com.tencent.tsdapm.apmcore.traffic.network.okhttp

import java.io.IOException
import java.io.InputStream

sealed class InterceptedResponseBody {
    @Throws(IOException::class)
    abstract fun get(): InputStream


    class SuccessfulResponseBody(private val responseBody: InputStream) : InterceptedResponseBody() {
        override fun get(): InputStream {
            return responseBody
        }
    }

    class FailedResponseBody(val exception: IOException) : InterceptedResponseBody() {
        @Throws(IOException::class)
        override fun get(): Nothing {
            throw exception
        }
    }
}
