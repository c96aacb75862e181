/*
 * Contract shared by every monitor: start begins observing, stop ends it.
 */
package com.tencent.tsdapm.apmcore.monitor

interface IMonitor {
    fun start()
    fun stop()
}
