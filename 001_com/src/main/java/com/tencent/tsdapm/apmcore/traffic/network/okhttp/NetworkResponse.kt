/*
 * Pairs response headers with an InterceptedResponseBody; the public constructors choose the
 * success or failure variant by argument type, and getBody returns the stream or rethrows the
 * stored exception.
 */
package com.tencent.tsdapm.apmcore.traffic.network.okhttp

import java.io.IOException
import java.io.InputStream

 data class NetworkResponse internal constructor(
    val responseHeaders: Map<String, List<String>>,val responseBody: InterceptedResponseBody
) {

    constructor(responseHeaders: Map<String, List<String>>, responseBody: InputStream) : this(responseHeaders,
        InterceptedResponseBody.SuccessfulResponseBody(responseBody)
    )

    constructor(responseHeaders: Map<String, List<String>>, error: IOException) : this(responseHeaders,
        InterceptedResponseBody.FailedResponseBody(error)
    )


    @Throws(IOException::class)
    fun getBody(): InputStream {
        return responseBody.get()
    }

}
