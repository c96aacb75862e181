/*
 * Installs itself as the main Looper's message Printer. The Looper prints a ">>>>> Dispatching"
 * line before each message and "<<<<< Finished" after it, so println can measure the wall time and
 * the thread CPU time of every message. When the wall time reaches the configured
 * longMethodThreshold, onLongMethod logs it, tries to dump a trace file and reports the costs with
 * that file as the upload path. A Looper holds only one Printer, so start replaces any other
 * printer, and stop clears it.
 */
package com.tencent.tsdapm.apmcore.cpu.trace

import android.os.Looper
import android.os.SystemClock
import android.util.Printer
import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.base.CpuTraceDumper
import com.tencent.tsdapm.apmcore.common.lifecycle.ActivityInfo
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.CpuUsageData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter

/**
 * 主线程慢消息监控：单条消息处理超过 longMethodThreshold 时，dump 方法耗时记录并上报
 */
class LongMethodMonitor : IMonitor, Printer {

    companion object {
        private const val TAG = "tsdapm_LongMethodMonitor"
    }

    private var dispatchStart = 0L
    private var threadTimeStart = 0L
    private var mask: AppMethodBeat.IndexRecord? = null

    override fun start() {
        Looper.getMainLooper().setMessageLogging(this)
    }

    override fun stop() {
        Looper.getMainLooper().setMessageLogging(null)
    }

    override fun println(x: String) {
        if (x.startsWith(">>>>> Dispatching")) {
            dispatchStart = SystemClock.uptimeMillis()
            threadTimeStart = SystemClock.currentThreadTimeMillis()
        } else if (x.startsWith("<<<<< Finished") && dispatchStart > 0) {
            val cost = SystemClock.uptimeMillis() - dispatchStart
            // Comparing the two costs tells busy work from waiting; for example, cost 800 with cpu
            // 50 means the thread spent most of that time off the CPU.
            val cpuCost = SystemClock.currentThreadTimeMillis() - threadTimeStart
            // Clearing this ensures one Dispatching line produces at most one measurement.
            dispatchStart = 0
            if (cost >= TSDAPM.monitorConfig.cpuMonitorConfig.longMethodThreshold) {
                onLongMethod(cost, cpuCost)
            }
        }
    }

    private fun onLongMethod(cost: Long, cpuCost: Long) {
        val scene = ActivityInfo.currentScene
        Logger.i(TAG, "long method in $scene, cost: $cost, cpu: $cpuCost")
        // The path is left empty when the dump directory check fails, so no dump is attempted.
        var tracePath = if (BaseInfo.checkDumpPath()) "${BaseInfo.dumpParentPath}/trace_${System.currentTimeMillis()}.txt" else ""
        // If the dump cannot be started, the path is cleared, so the report carries no upload
        // file.
        if (tracePath.isNotEmpty() && !CpuTraceDumper.dumpTraceAsync(tracePath)) {
            Logger.e(TAG, "dump trace failed")
            tracePath = ""
        }
        Reporter.report(PerformanceData(PerformanceType.CPU, CpuUsageData(scene, cost, cpuCost), uploadPath = tracePath))
    }
}
