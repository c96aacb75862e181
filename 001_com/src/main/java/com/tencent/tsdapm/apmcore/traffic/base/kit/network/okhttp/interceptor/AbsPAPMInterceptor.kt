/*
 * Base interceptor whose tag is the concrete subclass's simple class name.
 */
package com.tencent.tsdapm.apmcore.traffic.base.kit.network.okhttp.interceptor

import okhttp3.Interceptor

/**
 * 自实现的拦截器基础类
 */
abstract class AbsPAPMInterceptor : Interceptor {
    val tag: String = this::class.java.simpleName
}
