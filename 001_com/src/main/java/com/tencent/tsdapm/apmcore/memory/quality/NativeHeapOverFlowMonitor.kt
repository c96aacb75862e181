/*
 * Watches native heap samples from SystemBaseInfoDumper and turns each sample into a level from
 * its size over a configured base. A level counts as reached after three hits, with no sample at
 * or below the current level in between. Each rise in level triggers one MemoryDumper dump: native
 * heap and system info every time, and a Java hprof on levels 1, 4, 7 and 10. After the dump,
 * files go from .tmp names to their final names, and a NativeHeapOverFlowData report goes to
 * Reporter, tagged with an issueId shared by the whole run. start() resets all state and registers
 * the listener; reaching MAX_LEVEL calls stop().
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
import com.tencent.tsdapm.apmcore.data.NativeHeapOverFlowData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.memory.dump.DumpResult
import com.tencent.tsdapm.apmcore.memory.dump.MemoryDumper
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Native Heap 溢出监控器
 * 监听系统内存信息，根据 Native Heap 超出基准值的大小计算等级；
 * 某一等级累计命中达到次数后提升当前等级，
 * 触发 dump（Java + Native）+ report 操作。
 */
class NativeHeapOverFlowMonitor : IMemoryInfoListener, IMonitor {

    /**
     * JAVA_DUMP_LEVEL_INTERVAL has two jobs in update: it is the hit count a level needs before
     * promotion, and it is the modulus that picks Java dump levels.
     */
    companion object {
        private const val TAG = "tsdapm_NativeHeapOverFlowMonitor"

        /** Java Dump 的等级间隔（每隔几级 dump 一次 hprof） */
        private const val JAVA_DUMP_LEVEL_INTERVAL = 3

        /** 最大等级（达到后停止监控） */
        private const val MAX_LEVEL = 10
    }

    /**
     * 问题级别
     */
    private var overLevel: Int = 0

    /**
     * 记录每个级别第几次命中的记录
     */
    private val levelCounters = mutableMapOf<Int, Int>()

    /**
     * 问题标识（UUID，首次过阈值时生成）
     */
    private var issueId: String = ""

    /**
     * 停止标记
     */
    private var stopped: Boolean = false

    /**
     * State is reset before the listener is registered, so a restarted monitor counts from level 0
     * and makes a new issueId on its first promotion.
     */
    override fun start() {
        overLevel = 0
        levelCounters.clear()
        issueId = ""
        stopped = false
        SystemBaseInfoDumper.registerMemoryInfoListener(this)
        // 启动 Native Heap hook
        MemoryDumper.startHookNativeHeap()
    }

    override fun stop() {
        // Set before unregistering, so report skips any dump callback that arrives later.
        stopped = true
        SystemBaseInfoDumper.unregisterMemoryInfoListener(this)
    }

    /**
     * Only nativeHeap is read here; report later takes fresh values from
     * SystemBaseInfoDumper.memoryInfo instead of these arguments.
     */
    override fun update(pss: Long, vss: Long, javaHeap: Long, nativeHeap: Long) {
        // 根据当前 native heap 大小与起始阈值的差值算出等级
        val level = ((nativeHeap ushr 20) - TSDAPM.monitorConfig.nativeHeapMonitorConfig.overFlowBaseSize) /
            TSDAPM.monitorConfig.nativeHeapMonitorConfig.overFlowInternal
        // Shifting right by 20 divides by 1,048,576. For example, 629,145,600 gives 600; with a
        // base of 300 and an interval of 100 that is level 3. A value below the base goes negative
        // and is clamped to 0.
        val targetLevel = level.toInt().coerceIn(0, MAX_LEVEL)
        Logger.d(TAG, "overLevel=$overLevel")
        var isNeedUpdate = false
        // 循环处理当前等级与目标等级之间的所有等级，避免跳过中间阈值
        for (currentLevel in (overLevel + 1)..targetLevel) {
            // Every level from overLevel+1 up to targetLevel gets a hit. Starting at overLevel 0,
            // targets 2, 1, 2 leave {1:1,2:1}, then {1:2,2:1}, then {1:3,2:2}, which promotes
            // level 1.
            levelCounters[currentLevel] = (levelCounters[currentLevel] ?: 0) + 1
            // The loop range is fixed on entry, so several levels can promote in one call, and
            // overLevel ends at the highest one.
            if (levelCounters[currentLevel]!! >= JAVA_DUMP_LEVEL_INTERVAL) {
                // 更新问题等级
                overLevel = currentLevel
                isNeedUpdate = true
            }
        }
        // Only one dump runs per call, for the final overLevel, even when several levels were
        // promoted at once.
        if (isNeedUpdate) {
            Logger.d(TAG, "预警等级提升到 $overLevel")
            // 首次过阈值时生成问题标识
            if (issueId.isEmpty()) {
                // The issueId is kept until the next start(), so every later report in this run
                // shares it.
                issueId = UUID.randomUUID().toString()
                Logger.d(TAG, "生成问题标识: $issueId")
            }
            // 统一申请文件路径
            val files = DumpFiles(System.currentTimeMillis(), overLevel % JAVA_DUMP_LEVEL_INTERVAL == 1)
            // 触发 dump 与上报
            dumpAndReport(overLevel, files)
            // 上报后且等级达到上限，停止监控
            if (overLevel >= MAX_LEVEL) {
                // The return also skips the counter reset below; the monitor is finished at this
                // point.
                stop()
                return
            }
        }
        // 目标等级未超过当前等级时重置计数器
        if (targetLevel <= overLevel) {
            // A sample at or below the current level wipes the partial hits. In the trace above,
            // the next target of 2 gives level 2 its third hit, promotes it, and then the counters
            // are cleared.
            levelCounters.clear()
        }
    }

    /**
     * Dump 并上报
     */
    private fun dumpAndReport(overLevel: Int, files: DumpFiles) {
        // 触发 dump 操作（Java + Native）
        MemoryDumper.dumpNativeHeap(
            javaHeapOutputFile = files.javaTmpPath,
            nativeHeapOutputFile = files.nativeTmp(),
            nativeHeapDebugOutputFile = files.debugPath,
            systemInfoOutputFile = files.systemInfoTmp()
        ) { javaResult, nativeSuccess ->
            // Java dump 成功后压缩 hprof，压缩失败则重命名为正式文件
            if (javaResult is DumpResult.Success) {
                // compress returns the zip path, or null on failure. In that case the .tmp file is
                // renamed to the plain .hprof name instead.
                val path = HprofCompressor.compress(files.javaTmpPath, files.javaZipPath)
                files.finalJavaPath = path ?: files.renameJavaTmpToFinal()

                // 更新 MemoryDumper 中的最后 Java dump 路径
                MemoryDumper.lastJavaHeapDumpPath = files.finalJavaPath
            } else if (javaResult is DumpResult.RateLimited) {
                // 限流命中时不处理 Java 临时文件
            } else if (javaResult is DumpResult.Failed) {
                // A failed dump deletes the .tmp file, while a rate-limited dump leaves it as it
                // is.
                files.deleteJavaTmp()
            }

            // native 侧文件的 tmp -> 正式名重命名（Native + systemInfo）
            if (nativeSuccess) {
                // On success, native heap and system info drop their .tmp suffix; on failure both
                // .tmp files are deleted.
                files.renameNativeTmp()
            } else {
                files.deleteNativeTmp()
            }

            // report runs after the renames, so the paths it resolves point at final file names.
            report(overLevel, files, javaResult, nativeSuccess)
            Logger.d(TAG, "dump 完成, javaResult=$javaResult, nativeOk=$nativeSuccess")
        }

        // Log collection runs on dumpScope alongside the dump and is not awaited. When
        // collectAndZip returns null, the .tmp file keeps its name.
        if (files.userLogZipPath.isNotEmpty()) {
            ThreadManager.dumpScope.launch {
                val path = LogFileCollector.collectAndZip(TSDAPM.logUploadPath, files.userLogZipTmp())
                if (path != null) {
                    files.renameUserLogTmp()
                }
            }
        }
    }

    /**
     * 组装并上报数据
     */
    private fun report(
        overLevel: Int,
        files: DumpFiles,
        javaResult: DumpResult,
        nativeSuccess: Boolean
    ) {
        // 已停止监控则不再上报
        if (stopped) return

        // Read at report time, so these values may differ from the sample that caused the
        // promotion.
        val memoryInfo = SystemBaseInfoDumper.memoryInfo
        // 获取需要上报的文件路径
        val reportFilePaths = MemoryDumper.resolveNativeHeapReportPaths(
            nativePath = files.nativePath,
            javaPath = files.finalJavaPath,
            systemInfoPath = files.systemInfoPath,
            userLogZipPath = files.userLogZipPath,
            javaResult = javaResult,
            nativeOk = nativeSuccess
        )

        // The upload path is the first non-empty resolved path, or an empty string when every path
        // is empty or the list is empty.
        val fileNameOverride = reportFilePaths.firstOrNull { it.isNotEmpty() } ?: ""

        Reporter.report(
            PerformanceData(
                type = PerformanceType.MEMORY_NATIVE_HEAP_OVERFLOW,
                data = NativeHeapOverFlowData(
                    pss = memoryInfo.pss,
                    vss = memoryInfo.vss,
                    javaHeap = memoryInfo.javaHeap,
                    overFlowLevel = overLevel,
                    dumpPath = reportFilePaths,
                    nativeHeap = memoryInfo.nativeHeap
                ),
                timestamp = System.currentTimeMillis(),
                uploadPath = fileNameOverride,
                issueId = issueId
            )
        )
    }

    /**
     * 某一轮 dump 的全部文件路径收纳对象，内部集中管理 `.tmp` 落盘、重命名与清理逻辑。
     */
    inner class DumpFiles(timestamp: Long, dumpJava: Boolean) {
        /** 格式化后的 Native Heap 报告路径 */
        val nativePath: String = path("native_heap_$timestamp.json")

        /** 系统信息快照文件 */
        val systemInfoPath: String = path("system_info_$timestamp.json")

        /** Java 堆 hprof 中间临时路径 */
        val javaTmpPath: String = if (dumpJava) path("heap_$timestamp.hprof.tmp") else ""

        /** Java 堆 hprof 压缩后路径（不 dump Java 时为空字符串） */
        val javaZipPath: String = if (dumpJava) path("heap_$timestamp.hprof.zip") else ""

        /** Java 堆 hprof 正式落地路径 */
        val javaFinalPath: String = if (dumpJava) path("heap_$timestamp.hprof") else ""

        /** Debug 记录路径（非 Debug 模式时为 null） */
        val debugPath: String? =
            if (TSDAPM.isDebug) recordPath("native_heap_$timestamp.txt") else null

        /** 用户日志压缩包路径（不上传用户日志时为空字符串） */
        val userLogZipPath: String =
            if (TSDAPM.logUploadPath.isNotEmpty()) path("userlog_$timestamp.zip") else ""

        /** Java dump 完成后的最终路径（成功时为压缩包或 hprof 路径，否则为空字符串） */
        @Volatile
        var finalJavaPath: String = ""

        /**
         * Every dump file goes under BaseInfo.dumpParentPath; only the debug record uses
         * recordParentPath.
         */
        private fun path(name: String) = "${BaseInfo.dumpParentPath}/$name"

        /**
         * 记录目录下的路径生成
         */
        private fun recordPath(name: String) = "${BaseInfo.recordParentPath}/$name"

        /**
         * native 侧文件的 `.tmp` → 正式名重命名（Native Heap + systemInfo）。
         */
        fun renameNativeTmp() {
            renameTmp(nativePath)
            renameTmp(systemInfoPath)
        }

        /**
         * 用户日志 `.tmp` → `.zip` 重命名（dumpScope 后台线程调用）。
         */
        fun renameUserLogTmp() {
            if (userLogZipPath.isNotEmpty()) {
                renameTmp(userLogZipPath)
            }
        }

        /**
         * Java hprof 的 `hprof.tmp` → `hprof` 重命名。
         */
        fun renameJavaTmpToFinal(): String {
            // javaFinalPath plus .tmp equals javaTmpPath, so this renames the raw hprof. The final
            // path is returned even if that rename did not happen.
            if (javaFinalPath.isNotEmpty()) {
                renameTmp(javaFinalPath)
            }
            return javaFinalPath
        }

        fun deleteJavaTmp() {
            if (javaTmpPath.isNotEmpty()) {
                // This is empty when this round does not dump Java, so there is nothing to delete.
                File(javaTmpPath).delete()
            }
        }

        /**
         * 删除 native 侧临时文件（Native Heap + systemInfo），保留 hprof。
         */
        fun deleteNativeTmp() {
            // The hprof files are left alone, because the Java result is handled separately in the
            // callback.
            File(nativeTmp()).delete()
            File(systemInfoTmp()).delete()
        }

        fun nativeTmp(): String = tmpPath(nativePath)

        fun systemInfoTmp(): String = tmpPath(systemInfoPath)

        fun userLogZipTmp(): String {
            // An empty string means user logs are not collected this round.
            return if (userLogZipPath.isNotEmpty()) tmpPath(userLogZipPath) else ""
        }

        private fun tmpPath(finalPath: String) = "$finalPath.tmp"

        private fun renameTmp(finalPath: String) {
            try {
                val tmpFile = File(tmpPath(finalPath))
                val finalFile = File(finalPath)
                // A missing .tmp file is skipped quietly, for example when the dumper never wrote
                // it.
                if (!tmpFile.exists()) return
                // If renameTo fails, the code copies the bytes to the final name and then deletes
                // the .tmp file.
                if (!tmpFile.renameTo(finalFile)) {
                    try {
                        tmpFile.inputStream().use { input ->
                            finalFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        tmpFile.delete()
                    } catch (e: Exception) {
                        Logger.e(TAG, "copy 也失败: ${finalFile.name}, ${e.message}")
                        // The .tmp file is deleted even when the copy fails, so a half-copied
                        // final file may remain but no .tmp file does.
                        tmpFile.delete()
                    }
                }
            } catch (e: Exception) {
                // Errors are only logged, so callers such as the dump callback still go on to
                // report.
                Logger.e(TAG, "重命名异常: $finalPath, ${e.message}")
            }
        }
    }
}
