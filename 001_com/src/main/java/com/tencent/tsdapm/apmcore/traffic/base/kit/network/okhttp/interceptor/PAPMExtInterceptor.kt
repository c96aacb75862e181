/*
 * OkHttp interceptor whose behaviour is set at runtime: it hands each chain to one proxy shared by
 * all instances, or passes the request on unchanged if none is set.
 */
package com.tencent.tsdapm.apmcore.traffic.base.kit.network.okhttp.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 外层拦截器，可通过设置代理实现自定义的okhttp interceptor拦截外层逻辑
 */
class PAPMExtInterceptor : AbsPAPMInterceptor() {
    companion object {
        // 外层代理类
        @Volatile
        var papmExtInterceptorProxy: PAPMExtInterceptorProxy? = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return papmExtInterceptorProxy?.intercept(chain) ?: chain.proceed(chain.request())
    }

    /**
     * 代理类
     */
    interface PAPMExtInterceptorProxy {
        @Throws(IOException::class)
        fun intercept(chain: Interceptor.Chain): Response
    }
}
