/*
 * Turns AppMethodBeat recording on at start and off at stop.
 */
package com.tencent.tsdapm.apmcore.cpu.trace

import com.tencent.tsdapm.apmcore.monitor.IMonitor

/**
 * 开启/关闭方法耗时记录
 */
class TraceMonitor : IMonitor {
    override fun start() {
        AppMethodBeat.getInstance().onStart()
    }

    override fun stop() {
        AppMethodBeat.getInstance().onStop()
    }
}
