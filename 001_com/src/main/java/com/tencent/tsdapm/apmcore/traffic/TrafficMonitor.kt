/*
 * Builds one shared traffic-capture setup and hooks it into OkHttp. On first use, a
 * JavaNetworkRecordReporter is created and the listeners of TrafficReporter and
 * NativeTrafficMonitor are registered with it. OkHttp3Interceptor is then built from a tracker
 * factory bound to the reporter's inspectorConnection. start() starts the native monitor and
 * routes PAPMExtInterceptor calls into okHttp3Interceptor. stop() and clear() act only on the
 * native monitor.
 */
package com.tencent.tsdapm.apmcore.traffic

import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.traffic.base.kit.network.okhttp.interceptor.PAPMExtInterceptor
import com.tencent.tsdapm.apmcore.traffic.network.HttpTrackerFactoryImpl
import com.tencent.tsdapm.apmcore.traffic.network.okhttp.OkHttp3Interceptor
import com.tencent.tsdapm.apmcore.traffic.network.reporters.JavaNetworkRecordReporter
import com.tencent.tsdapm.apmcore.traffic.network.reporters.TrafficReporter
import okhttp3.Interceptor
import okhttp3.Response

object TrafficMonitor : IMonitor {
    private val javaNetworkRecordReporter: JavaNetworkRecordReporter
    private val trafficReporter: TrafficReporter
    val okHttp3Interceptor: OkHttp3Interceptor
    private val nativeTrafficMonitor: NativeTrafficMonitor

    init {
        javaNetworkRecordReporter = JavaNetworkRecordReporter()
        trafficReporter = TrafficReporter()
        javaNetworkRecordReporter.registerNetworkListener(trafficReporter.networkListener)
        // The tracker factory gets the reporter's connection, which ties the interceptor's
        // tracking to the reporter whose listeners were registered above.
        val httpTrackerFactory = HttpTrackerFactoryImpl(javaNetworkRecordReporter.inspectorConnection)
        okHttp3Interceptor = OkHttp3Interceptor(httpTrackerFactory)
        nativeTrafficMonitor = NativeTrafficMonitor()
        javaNetworkRecordReporter.registerNetworkListener(nativeTrafficMonitor.getNetworkListener())
    }

    fun clear() {
        nativeTrafficMonitor.clear()
    }

    override fun start() {
        nativeTrafficMonitor.start()
        // 外层拦截器转发到流量采集拦截器
        PAPMExtInterceptor.papmExtInterceptorProxy = object : PAPMExtInterceptor.PAPMExtInterceptorProxy {
            override fun intercept(chain: Interceptor.Chain): Response {
                return okHttp3Interceptor.intercept(chain)
            }
        }
    }

    override fun stop() {
        nativeTrafficMonitor.stop()
    }
}
