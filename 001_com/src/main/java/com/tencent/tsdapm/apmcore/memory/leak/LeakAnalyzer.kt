/*
 * analyzeLeak takes the entries of the shared watchedObjects map that are marked retained and
 * whose object still exists, and removes them so each is reported only once. If their count is
 * below retainedVisibleThreshold, the deduplicated descriptions are reported at once. Otherwise a
 * Java heap dump is requested first, and the report is sent from its callback with the dump path.
 */
package com.tencent.tsdapm.apmcore.memory.leak

import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.base.SystemBaseInfoDumper
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.MemoryLeakData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.memory.dump.DumpResult
import com.tencent.tsdapm.apmcore.memory.dump.MemoryDumper
import com.tencent.tsdapm.apmcore.reporter.Reporter

/**
 * 泄漏分析：上报仍存活的可疑对象，数量达到阈值时附带一份 Java 堆 dump
 */
internal class LeakAnalyzer(private val watchedObjects: MutableMap<String, KeyedWeakReference>) {

    companion object {
        private const val TAG = "tsdapm_LeakAnalyzer"
    }

    fun analyzeLeak() {
        // Both conditions must hold: the retained mark is set and the object has not been
        // collected yet.
        val leaked = watchedObjects.filterValues { it.retainedUptimeMillis != -1L && it.get() != null }
        if (leaked.isEmpty()) return
        // Entries are removed before reporting, so a later call does not report them again.
        leaked.keys.forEach { watchedObjects.remove(it) }
        // Instances of the same class share a description, so two leaked A objects appear once in
        // the list.
        val leakList = leaked.values.map { it.description }.toSet()
        Logger.i(TAG, "leak found: $leakList")
        // The threshold counts instances, not descriptions. For example, with a threshold of 3,
        // two A objects and one B give a size of 3, which triggers a dump.
        if (leaked.size < TSDAPM.monitorConfig.javaHeapMonitorConfig.retainedVisibleThreshold) {
            report(leakList, "")
            return
        }
        val hprofPath = "${BaseInfo.dumpParentPath}/leak_${System.currentTimeMillis()}.hprof"
        // Failed or RateLimited results still report, just without a dump path.
        MemoryDumper.dumpJavaHeapByFork(hprofPath) { result ->
            report(leakList, if (result is DumpResult.Success) result.path else "")
        }
    }

    private fun report(leakList: Set<String>, dumpPath: String) {
        // Memory figures are read when the report is sent, which is after the dump in the dump
        // case.
        val memoryInfo = SystemBaseInfoDumper.memoryInfo
        Reporter.report(
            PerformanceData(
                PerformanceType.MEMORY_LEAK,
                MemoryLeakData(memoryInfo.pss, memoryInfo.vss, memoryInfo.javaHeap, leakList, dumpPath),
                uploadPath = dumpPath
            )
        )
    }
}
