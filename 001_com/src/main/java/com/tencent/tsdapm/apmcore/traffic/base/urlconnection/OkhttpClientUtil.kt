/*
 * Holds one shared OkHttpClient that retries failed connections and uses 60-second read, write and
 * connect timeouts.
 */
package com.tencent.tsdapm.apmcore.traffic.base.urlconnection

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * OkHttpClient Util
 */
internal object OkhttpClientUtil {

    private const val DEFAULT_MILLISECONDS = 60000L

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still build a single
     * client that all later reads share.
     */
    val okhttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .build()
    }

}
