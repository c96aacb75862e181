/*
 * Sends GET and POST requests through one shared OkHttpClient and reports each result through
 * FusionNetworkCallback. Each public method copies the caller's headers, forces a Content-Type,
 * builds the request in buildRequest and enqueues it, so the result arrives later on an OkHttp
 * callback thread. A response body is decoded to a UTF-8 string, after being gunzipped when the
 * response declares gzip encoding. Every callback passes 0 as the request-way value. Cost time is
 * tracked only for received responses, not for network failures.
 */
package com.tencent.map.longlinksdk.adapter

import android.os.SystemClock
import androidx.annotation.AnyThread
import com.tencent.map.longlinkmqtt.log.ClientLogUtils
import com.tencent.map.longlinksdk.utils.LongLinkUtils
import com.tencent.map.longlinksdk.utils.trackHttpCostTime
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import kotlin.text.Charsets

internal class HttpNetworkImpl {

    companion object {
        private const val TAG = "HttpNetworkImpl"
    }

    // OkHttp客户端
    private val okHttpClient = OkHttpClient()

    /**
     * Adds the caller's headers, a hand-set gzip Accept-Encoding and FORCE_NETWORK, so the cache
     * is never used. For POST, Content-Type comes from the header map when present and non-empty,
     * and application/octet-stream otherwise.
     */
    private fun buildRequest(
        url: String,
        headers: MutableMap<String, String>?,
        body: ByteArray?,
        isGetRequest: Boolean
    ): Request {
        val requestBuilder = Request.Builder().url(url)
        //添加请求头
        headers?.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        //gzip压缩支持
        requestBuilder.addHeader("Accept-Encoding", "gzip")

        //添加请求方法和请求体
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
        // GET sends no body, so any body argument is ignored.
        if (isGetRequest) {
            requestBuilder.method("GET", null)
        } else {
            var contentType = "application/octet-stream"
            headers?.let { map ->
                if (map.containsKey("Content-Type")) {
                    val contentTypeStr = map["Content-Type"];
                    if (contentTypeStr != null && contentTypeStr.isNotEmpty()) {
                        contentType = contentTypeStr
                    }
                }
            }
            // With a null body an empty request body is sent, so a POST call stays a POST.
            requestBuilder.method(
                "POST", RequestBody.create(
                    MediaType.parse(contentType), body ?: ByteArray(0)
                )
            )
        }
        return requestBuilder.build()
    }

    fun asyncGet(
        url: String?,
        header: MutableMap<String, String>?,
        callback: FusionNetworkCallback?,
        scene: String? = null,
        action: String? = null
    ) {
        // A blank URL fails at once with -1, and nothing is enqueued or tracked.
        if (url.isNullOrBlank()) {
            callback?.onFinish(
                -1,
                "URL不能为空",
                0
            )
            return
        }
        // uptimeMillis is monotonic, so changes to the wall clock do not distort the cost time.
        val startTime = SystemClock.uptimeMillis()
        // The headers are copied so that overwriting Content-Type below leaves the caller's map
        // unchanged.
        val mutableMap: MutableMap<String, String> = mutableMapOf()
        header?.let {
            mutableMap.putAll(header)
        }
        // This replaces any Content-Type the caller gave. GET uses the form with a charset, while
        // POST uses plain application/json.
        mutableMap["Content-Type"] = "application/json; charset=utf-8"
        val request = buildRequest(url, mutableMap, null, true)
        //创建请求
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFinish(
                    -1,
                    e.message,
                    0
                )
                ClientLogUtils.e(TAG, "doRequest-get-fail exception:${e.message}")
            }

            // A non-2xx status also arrives here and is reported as code 0 with the body. The HTTP
            // status appears only in the log.
            override fun onResponse(call: Call, response: Response) {
                // Decompression failures are reported as -1 with the error message.
                var parseError: String? = null
                // A null body yields a null rspStr, so the callback gets 0 with a null message.
                // Any exception while reading or decoding sets parseError.
                val rspStr = try {
                    // 请求头声明了 gzip，响应体需手动解压
                    response.body()?.bytes()?.let { data ->
                        if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                            // Because Accept-Encoding was set by hand, OkHttp leaves the body
                            // compressed, so it is gunzipped here. A null result is turned into an
                            // IOException so that the catch below reports it.
                            LongLinkUtils.gzipDecompress(data)?.toString(Charsets.UTF_8)
                                ?: throw IOException("gzip decompress failed")
                        } else {
                            data.toString(Charsets.UTF_8)
                        }
                    }
                } catch (e: Exception) {
                    ClientLogUtils.e(TAG, "String parse error: ${e.message}")
                    parseError = e.message ?: "String parse error"
                    null
                }
                // The code is -1 exactly when parseError is set, and the message is then the error
                // text instead of the body. For example, a corrupt gzip body gives -1 with "gzip
                // decompress failed".
                callback?.onFinish(
                    if (parseError == null) 0 else -1,
                    parseError ?: rspStr,
                    0
                )
                ClientLogUtils.d(
                    TAG,
                    "doRequest-get-success ${call.request().url()} rsp.HttpStatus:${response.code()}"
                )
                // The measured time includes the callback's own run time, since tracking happens
                // after the callback returns.
                trackHttpCostTime(
                    url = url,
                    timeCost = SystemClock.uptimeMillis() - startTime,
                    scene = scene,
                    action = action
                )
            }
        })
    }

    @AnyThread
    fun asyncPost(
        url: String?,
        header: MutableMap<String, String>?,
        body: String?,
        callback: FusionNetworkCallback?,
        scene: String? = null,
        action: String? = null
    ) {
        if (url.isNullOrBlank()) {
            callback?.onFinish(
                -1,
                "URL不能为空",
                0
            )
            return
        }
        val startTime = SystemClock.uptimeMillis()
        val mutableMap: MutableMap<String, String> = mutableMapOf()
        header?.let {
            mutableMap.putAll(header)
        }
        mutableMap["Content-Type"] = "application/json"
        // A null body stays null here, and buildRequest then sends an empty body.
        val bodyBytes = body?.toByteArray(Charsets.UTF_8)
        val request = buildRequest(url, mutableMap, bodyBytes, false)
        // 创建请求
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onFinish(
                    -1,
                    e.message,
                    0
                )
                ClientLogUtils.e(TAG, "doRequest-post-fail exception:${e.message}")
            }

            // This handler decodes and reports the response the same way as the GET handler,
            // including code 0 for any HTTP status.
            override fun onResponse(call: Call, response: Response) {
                var parseError: String? = null
                val rspStr = try {
                    // 请求头声明了 gzip，响应体需手动解压
                    response.body()?.bytes()?.let { data ->
                        if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                            LongLinkUtils.gzipDecompress(data)?.toString(Charsets.UTF_8)
                                ?: throw IOException("gzip decompress failed")
                        } else {
                            data.toString(Charsets.UTF_8)
                        }
                    }
                } catch (e: Exception) {
                    ClientLogUtils.e(TAG, "String parse error: ${e.message}")
                    parseError = e.message ?: "String parse error"
                    null
                }
                callback?.onFinish(
                    if (parseError == null) 0 else -1,
                    parseError ?: rspStr,
                    0
                )
                ClientLogUtils.d(
                    TAG,
                    "doRequest-post-success ${call.request().url()} rsp.HttpStatus:${response.code()}"
                )
                // As with GET, this time includes the callback's run time and is not recorded when
                // onFailure fires.
                trackHttpCostTime(
                    url = url,
                    timeCost = SystemClock.uptimeMillis() - startTime,
                    scene = scene,
                    action = action
                )
            }
        })
    }
}
