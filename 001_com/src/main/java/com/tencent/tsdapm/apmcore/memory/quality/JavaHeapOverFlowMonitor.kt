/*
 * Watches Java heap samples pushed through update and, once the heap stays above a new warning
 * level, forks a heap dump, finalizes its files and reports them. Within one start/stop cycle
 * levels only rise: overLevel holds the highest level already reported, and levelCounters counts
 * consecutive samples above it. Each upgrade runs dumpAndReport, whose dump callback calls report,
 * while the user log zip is built in parallel. Reaching the top level unregisters the listener, so
 * start must run again to resume.
 */
package com.tencent.tsdapm.apmcore.memory.quality

import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.base.IMemoryInfoListener
import com.tencent.tsdapm.apmcore.base.SystemBaseInfoDumper
import com.tencent.tsdapm.apmcore.common.HprofCompressor
import com.tencent.tsdapm.apmcore.common.LogFileCollector
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.data.JavaHeapOverFlowData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.memory.dump.DumpResult
import com.tencent.tsdapm.apmcore.memory.dump.MemoryDumper
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch

internal class JavaHeapOverFlowMonitor : IMemoryInfoListener, IMonitor {

    /**
     * Maps a level to the number of consecutive samples that reached it since the last reset.
     */
    private val levelCounters = mutableMapOf<Int, Int>()
    private var overLevel = 0 // 当前已上报到的等级，用于判定是否是等级提升。等级低于该等级的，就不再上报
    /**
     * Set by stop so that dump callbacks still in flight skip reporting.
     */
    private var stopped = false

    // 同一次预警内等级从 1 到 3 的问题标识（start 时重置）
    private var issueId = ""

    /**
     * Clears level state and the issue id before registering, so a restarted monitor reports again
     * from level 1.
     */
    override fun start() {
        overLevel = 0
        levelCounters.clear()
        issueId = ""
        stopped = false
        SystemBaseInfoDumper.registerMemoryInfoListener(this)
    }

    override fun stop() {
        stopped = true
        SystemBaseInfoDumper.unregisterMemoryInfoListener(this)
    }


    override fun update(pss: Long, vss: Long, javaHeap: Long, nativeHeap: Long) {
        val config = TSDAPM.monitorConfig.javaHeapMonitorConfig
        // Converts bytes to MB, subtracts the base size and divides by the step, clamped to
        // 0..MAX_LEVEL; e.g. with base 256 and step 64, a 400 MB heap gives (400-256)/64 = 2.
        val currentLevel = ((javaHeap ushr 20).minus(config.overFlowBaseSize)
                .div(config.overFlowInternal).toInt()).coerceIn(0, MAX_LEVEL)

        Logger.d(TAG, "overLevel=$overLevel")
        var stageUpgraded = false
        // Counts every level between the reported one and the current one: with overLevel 0, three
        // samples at level 2 bring both levels 1 and 2 to 3, and overLevel jumps straight to 2
        // with a single dump.
        for (level in (overLevel + 1)..currentLevel) {
            levelCounters[level] = (levelCounters[level] ?: 0) + 1
            if (levelCounters[level]!! >= MAX_LEVEL) {
                overLevel = level
                stageUpgraded = true
            }
        }

        if (stageUpgraded) {
            // 实际触发到了新的预警等级，才重新 dump 并上报
            Logger.d(TAG, "预警等级提升到 $overLevel")
            if (issueId.isEmpty()) {
                issueId = UUID.randomUUID().toString()
                Logger.d(TAG, "生成问题标识: $issueId")
            }
            dumpAndReport(DumpFiles(System.currentTimeMillis()))
            // Returning here skips the reset below; no further samples arrive once unregistered.
            if (overLevel >= MAX_LEVEL) {
                SystemBaseInfoDumper.unregisterMemoryInfoListener(this)
                return
            }
        }

        // 当前等级未超过已上报等级时，重置计数
        if (currentLevel <= overLevel) {
            // Keeps counts consecutive: one sample at or below the reported level discards
            // progress toward higher levels.
            levelCounters.clear()
        }
    }

    /**
     * dump + report 合并流程
     * dump 完成后在回调中上报，用户日志异步打包
     */
    private fun dumpAndReport(files: DumpFiles) {
        Logger.d(TAG, "ready dump java heap to ${files.dumpTmpPath}, systemInfo to ${files.systemInfoPath}")
        // Only a Success moves tmp files to final names, preferring the zip and falling back to
        // renaming the raw hprof when compress returns null.
        MemoryDumper.dumpJavaHeapByFork(files.dumpTmpPath, files.systemInfoTmp()) { result ->
            if (result is DumpResult.Success) {
                files.renameSystemInfoTmp()
                val zippedPath = HprofCompressor.compress(files.dumpTmpPath, files.hprofZipPath)
                files.finalHprofPath = zippedPath ?: files.renameHprofTmpToFinal()
                MemoryDumper.lastJavaHeapDumpPath = files.finalHprofPath
            } else if (result !is DumpResult.RateLimited) {
                if (result is DumpResult.Failed) files.deleteTmpFiles()
            }
            // Reports on every dump result, including failures; report returns early once the
            // monitor has been stopped through stop().
            report(files, result)
            Logger.d(TAG, "dump 完成, result=$result")
        }

        // Runs concurrently with the dump; the zip is renamed from its tmp name only when
        // collectAndZip returns non-null.
        if (files.userLogZipPath.isNotEmpty()) {
            ThreadManager.dumpScope.launch {
                val logResult = LogFileCollector.collectAndZip(TSDAPM.logUploadPath, files.userLogZipTmp())
                if (logResult != null) files.renameUserLogTmp()
            }
        }
    }

    internal fun report(files: DumpFiles, result: DumpResult) {
        if (stopped) return
        val sysInfo = SystemBaseInfoDumper.memoryInfo
        val paths = MemoryDumper.resolveJavaHeapReportPaths(
            files.finalHprofPath, files.systemInfoPath, files.userLogZipPath, result
        )
        // The first non-empty resolved path becomes the page path, or an empty string when none is
        // left.
        val pagePath = paths.firstOrNull { it.isNotEmpty() } ?: ""

        Reporter.report(
            PerformanceData(
                PerformanceType.MEMORY_HEAP_HEAP_OVERFLOW,
                JavaHeapOverFlowData(
                    pss = sysInfo.pss,
                    vss = sysInfo.vss,
                    javaHeap = sysInfo.javaHeap,
                    overFlowLevel = overLevel,
                    dumpPath = paths,
                ),
                System.currentTimeMillis(), pagePath, issueId
            )
        )
    }
    /**
     * Derives every path of one dump from a single timestamp under BaseInfo.dumpParentPath; each
     * temporary name is the final name plus .tmp.
     */
    inner class DumpFiles(ts: Long) {
        val dumpTmpPath = path("heap_$ts.hprof.tmp")

        val hprofZipPath = path("heap_$ts.hprof.zip")
        val hprofFinalPath = path("heap_$ts.hprof")

        val systemInfoPath = path("system_info_$ts.json")

        /**
         * Empty when no log upload path is set; the user log helpers then skip it and
         * deleteTmpFiles filters it out.
         */
        val userLogZipPath = if (TSDAPM.logUploadPath.isNotEmpty()) path("userlog_$ts.zip") else ""

        /**
         * Written by the dump callback and read by report.
         */
        @Volatile
        var finalHprofPath: String = ""

        fun deleteTmpFiles() {
            listOf(dumpTmpPath, systemInfoTmp(), userLogZipTmp())
                .filter { it.isNotEmpty() }
                .forEach { File(it).delete() }
        }

        fun renameHprofTmpToFinal(): String {
            renameTmp(hprofFinalPath)
            return hprofFinalPath
        }

        fun renameSystemInfoTmp() {
            renameTmp(systemInfoPath)
        }

        fun renameUserLogTmp() {
            if (userLogZipPath.isNotEmpty()) renameTmp(userLogZipPath)
        }

        fun systemInfoTmp() = tmpPath(systemInfoPath)

        fun userLogZipTmp() = if (userLogZipPath.isNotEmpty()) tmpPath(userLogZipPath) else ""

        private fun path(name: String): String = "${BaseInfo.dumpParentPath}/$name"

        private fun tmpPath(finalPath: String): String = "$finalPath.tmp"

        /**
         * Does nothing when the tmp file is absent; if renameTo fails it copies the bytes instead,
         * and deletes the tmp file whether the copy succeeds or not.
         */
        private fun renameTmp(finalPath: String) {
            try {
                val tmp = File(tmpPath(finalPath))
                val target = File(finalPath)
                if (tmp.exists() && !tmp.renameTo(target)) {
                    try {
                        tmp.inputStream().use { src ->
                            target.outputStream().use { dst -> src.copyTo(dst) }
                        }
                        tmp.delete()
                    } catch (e: Exception) {
                        Logger.e(TAG, "copy 也失败: ${target.name}, ${e.message}")
                        tmp.delete()
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "重命名异常: $finalPath, ${e.message}")
            }
        }
    }

    companion object {
        private const val TAG = "tsdapm_JavaHeapOverFlowMonitor"
        /**
         * Serves both as the highest warning level and as the sample count a level needs before it
         * is reported.
         */
        private const val MAX_LEVEL = 3
    }
}
