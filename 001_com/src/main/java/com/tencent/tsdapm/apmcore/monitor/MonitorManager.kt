/*
 * Builds the set of monitors enabled in TSDAPM.monitorConfig and starts them. startMonitors checks
 * each flag in a fixed order, appends matching instances to a shared list, then calls start on the
 * whole list in that order. The system base info dumper is the exception: it is started directly
 * and never joins the list.
 */
package com.tencent.tsdapm.apmcore.monitor

import android.content.Context
import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.SystemBaseInfoDumper
import com.tencent.tsdapm.apmcore.base.SystemResourceExhaustMonitor
import com.tencent.tsdapm.apmcore.cpu.frame.DropFrameMonitor
import com.tencent.tsdapm.apmcore.cpu.trace.LongMethodMonitor
import com.tencent.tsdapm.apmcore.cpu.trace.LooperAnrMonitor
import com.tencent.tsdapm.apmcore.cpu.trace.TraceMonitor
import com.tencent.tsdapm.apmcore.memory.leak.MemoryLeakMonitor
import com.tencent.tsdapm.apmcore.memory.quality.JavaHeapOverFlowMonitor
import com.tencent.tsdapm.apmcore.memory.quality.NativeHeapOverFlowMonitor
import com.tencent.tsdapm.apmcore.storage.StorageOverflowMonitor
import com.tencent.tsdapm.apmcore.traffic.TrafficMonitor

object MonitorManager {
    const val TAG = "MonitorManager"
    /**
     * Never cleared, so a second startMonitors call appends fresh instances and starts again those
     * already present.
     */
    private val monitors = mutableListOf<IMonitor>()
    fun startMonitors(context: Context) {
        if (TSDAPM.monitorConfig.enableSystemBaseInfoMonitor) {
            SystemBaseInfoDumper.start()
        }

        if (TSDAPM.monitorConfig.enableFrameRateMonitor) {
            monitors.add(DropFrameMonitor())
        }

        if (TSDAPM.monitorConfig.enableJavaHeapMonitor) {
            monitors.add(MemoryLeakMonitor())
            monitors.add(JavaHeapOverFlowMonitor())
        }

        if (TSDAPM.monitorConfig.enableNativeHeapMonitor) {
            monitors.add(NativeHeapOverFlowMonitor())
        }

        if (TSDAPM.monitorConfig.enableCpuMonitor) {
            monitors.add(TraceMonitor())
            monitors.add(LongMethodMonitor())
            monitors.add(LooperAnrMonitor())
        }

        if (TSDAPM.monitorConfig.enableNetworkMonitor) {
            // TrafficMonitor is a Kotlin object, so the list holds that one shared instance, not a
            // new one per call.
            monitors.add(TrafficMonitor)
        }

        if (TSDAPM.monitorConfig.enabledSystemResourceExhaustMonitor) {
            monitors.add(SystemResourceExhaustMonitor())
        }

        if (TSDAPM.monitorConfig.enableStorageOverflowMonitor) {
            monitors.add(
                StorageOverflowMonitor(
                    context,
                    TSDAPM.monitorConfig.storageOverflowMonitorConfig
                )
            )
        }

        // Runs only after every flag has been checked, so each monitor starts in the order it was
        // added.
        monitors.forEach {
            it.start()
        }
    }
}
