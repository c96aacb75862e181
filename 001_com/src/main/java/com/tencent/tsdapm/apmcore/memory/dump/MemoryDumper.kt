/*
 * Runs heap dumps for the memory monitor: each public dump method first checks for a dump
 * directory, free disk space and the config limits, then starts native heap, forked Java heap and
 * system info jobs at the same time on ThreadManager.dumpScope. CompletableDeferred values let one
 * final coroutine wait for every job before the caller's callback runs. Two pieces of shared state
 * tie the methods together: the timestamps set lastJavaHeapDumpTime and so control how often Java
 * dumps may run, and the resolve methods fall back on lastJavaHeapDumpPath for rate-limited
 * requests when they build the list of report files.
 */
package com.tencent.tsdapm.apmcore.memory.dump

import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.base.SystemBaseInfoDumper
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import java.io.File
import kotlin.collections.listOfNotNull
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

object MemoryDumper {
    const val TAG = "tsdapm_MemoryDumper"

    /** less than 200MB is not enough to dump */
    private const val MIN_DUMP_SPACE = 200 * 1024 * 1024L

    /**
     * Lazy, so the fork dumper is only created when a Java heap dump first runs.
     */
    val forkDumper by lazy { ForkDumper() }
    val nativeDumper = NativeDumper()
    /**
     * Wall-clock millis of the last accepted dump, set before the dump starts, so a failed dump
     * still counts toward the interval.
     */
    var lastJavaHeapDumpTime: Long = 0
    var lastNativeHeapDumpTime: Long = 0

    /** Path of the most recent java heap dump */
    @Volatile
    var lastJavaHeapDumpPath: String = ""

    /**
     * True only when more than memoryDumpInterval ms have passed and dumps are enabled; e.g.
     * interval 600000, last dump at 1,000,000 and now 1,500,000 gives 500000, which is not
     * greater, so false. The starting value 0 lets the first call pass the interval test.
     */
    private fun canDumpJavaHeap(): Boolean {
        return System.currentTimeMillis() - lastJavaHeapDumpTime > TSDAPM.collectorConfig.memoryDumpInterval
            && TSDAPM.collectorConfig.enableMemoryDump
    }

    /**
     * Native dumps have no interval limit, only the enable flag.
     */
    private fun canDumpNativeHeap(): Boolean {
        return TSDAPM.collectorConfig.enableMemoryDump
    }

    /**
     * Each early return calls result on the caller's thread with (Failed, false); otherwise result
     * is called later from dumpScope. An empty javaHeapOutputFile means no Java heap dump is
     * requested.
     */
    fun dumpNativeHeap(
        javaHeapOutputFile: String,
        nativeHeapOutputFile: String,
        nativeHeapDebugOutputFile: String?,
        systemInfoOutputFile: String,
        result: (javaResult: DumpResult, nativeResult: Boolean) -> Unit
    ) {
        if (BaseInfo.dumpParentPath.isEmpty()) {
            Logger.e(TAG, "dumpNativeHeap: dumpParentPath is empty")
            result(DumpResult.Failed, false)
            return
        }
        if (File(BaseInfo.dumpParentPath).usableSpace < MIN_DUMP_SPACE) {
            Logger.e(TAG, "dumpNativeHeap: 磁盘空间不足: ${File(BaseInfo.dumpParentPath).usableSpace / 1024 / 1024}MB")
            result(DumpResult.Failed, false)
            return
        }

        if (!canDumpNativeHeap()) {
            Logger.e(TAG, "dumpNativeHeap: native dump is not allowed")
            result(DumpResult.Failed, false)
            return
        }

        lastNativeHeapDumpTime = System.currentTimeMillis()

        // Java heap 由 canDumpJavaHeap 限流
        val shouldDumpJavaHeap = javaHeapOutputFile.isNotEmpty() && canDumpJavaHeap()
        // The Java timestamp shares the native one, so both record the same moment.
        if (shouldDumpJavaHeap) {
            lastJavaHeapDumpTime = lastNativeHeapDumpTime
        }

        // Every deferred is completed on every path, through catch or finally, so the joining
        // coroutine below cannot wait forever when a dump throws.
        val javaHeapDumpResultDeferred = CompletableDeferred<DumpResult>()
        val nativeHeapDumpResultDeferred = CompletableDeferred<Boolean>()
        val systemInfoDeferred = CompletableDeferred<Unit>()

        ThreadManager.dumpScope.launch {
            val nativeHeapDumpResult = try {
                nativeDumper.dump(nativeHeapDebugOutputFile, nativeHeapOutputFile)
            } catch (e: Throwable) {
                Logger.e(TAG, "dumpNativeHeap: native dump failed", e)
                false
            }
            nativeHeapDumpResultDeferred.complete(nativeHeapDumpResult)
        }
        ThreadManager.dumpScope.launch {
            try {
                SystemBaseInfoDumper.dumpSystemBaseInfo(systemInfoOutputFile)
            } catch (e: Throwable) {
                Logger.e(TAG, "dumpNativeHeap: system info dump failed", e)
            } finally {
                systemInfoDeferred.complete(Unit)
            }
        }

        if (shouldDumpJavaHeap) {
            ThreadManager.dumpScope.launch {
                val dumpResult = try {
                    val success = forkDumper.dump(javaHeapOutputFile, 60)
                    if (success) DumpResult.Success(javaHeapOutputFile) else DumpResult.Failed
                } catch (e: Throwable) {
                    Logger.e(TAG, "dumpNativeHeap: java heap dump failed", e)
                    DumpResult.Failed
                }
                javaHeapDumpResultDeferred.complete(dumpResult)
            }
        } else if (javaHeapOutputFile.isNotEmpty()) {
            // 被限流，后续复用上次 dump 文件
            javaHeapDumpResultDeferred.complete(DumpResult.RateLimited)
        } else {
            // No Java dump was requested; resolveNativeHeapReportPaths turns Failed into no Java
            // file.
            javaHeapDumpResultDeferred.complete(DumpResult.Failed)
        }

        // The callback runs only after all three jobs are done; the system info outcome is not
        // passed on, only its completion.
        ThreadManager.dumpScope.launch {
            val nativeHeapResult = nativeHeapDumpResultDeferred.await()
            val javaHeapResult = javaHeapDumpResultDeferred.await()
            systemInfoDeferred.await()
            result.invoke(javaHeapResult, nativeHeapResult)
        }
    }

    /**
     * Unlike dumpNativeHeap, a too-early call returns RateLimited rather than Failed. System info
     * is dumped only when a path is given.
     */
    fun dumpJavaHeapByFork(outputFile: String, systemInfoOutputFile: String = "", result: (DumpResult) -> Unit) {
        if (BaseInfo.dumpParentPath.isEmpty()) {
            Logger.e(TAG, "dumpJavaHeapByFork: dumpParentPath is empty")
            result(DumpResult.Failed)
            return
        }
        if (File(BaseInfo.dumpParentPath).usableSpace < MIN_DUMP_SPACE) {
            Logger.e(TAG, "dumpJavaHeapByFork: 磁盘空间不足: ${File(BaseInfo.dumpParentPath).usableSpace / 1024 / 1024}MB")
            result(DumpResult.Failed)
            return
        }

        if (!canDumpJavaHeap()) {
            Logger.e(TAG, "dumpJavaHeapByFork: last dump is too close")
            result(DumpResult.RateLimited)
            return
        }
        lastJavaHeapDumpTime = System.currentTimeMillis()

        // Stays null when there is no system info path, so the await below is skipped.
        val systemInfoDeferred = if (systemInfoOutputFile.isNotEmpty()) {
            CompletableDeferred<Unit>().also { deferred ->
                ThreadManager.dumpScope.launch {
                    try {
                        SystemBaseInfoDumper.dumpSystemBaseInfo(systemInfoOutputFile)
                    } catch (e: Throwable) {
                        Logger.e(TAG, "dumpJavaHeapByFork: system info dump failed", e)
                    } finally {
                        deferred.complete(Unit)
                    }
                }
            }
        } else null

        ThreadManager.dumpScope.launch {
            var dumpResult = try {
                forkDumper.dump(outputFile, 60)
            } catch (e: Throwable) {
                Logger.e(TAG, "dumpJavaHeapByFork: java heap dump failed", e)
                false
            }

            // Waits so the system info file is finished before the callback reports the dump.
            systemInfoDeferred?.await()

            result.invoke(if (dumpResult) DumpResult.Success(outputFile) else DumpResult.Failed)
        }
    }

    /**
     * Builds the paths in the order hprof, system info, log zip and drops the empty ones. For
     * example, RateLimited with lastJavaHeapDumpPath pointing to a deleted file gives only the log
     * zip. System info is kept only on Success.
     */
    fun resolveJavaHeapReportPaths(
        hprofPath: String,
        systemInfoPath: String,
        userLogZipPath: String,
        result: DumpResult
    ): Array<String> {
        val resolvedHprof = when (result) {
            is DumpResult.Success -> hprofPath
            is DumpResult.Failed -> ""
            is DumpResult.RateLimited -> lastJavaHeapDumpPath.takeIf { it.isNotEmpty() && File(it).exists() } ?: ""
        }
        val resolvedSystemInfoPath = if (result is DumpResult.Success) systemInfoPath else ""

        return listOfNotNull(
            resolvedHprof.takeIf { it.isNotEmpty() },
            resolvedSystemInfoPath.takeIf { it.isNotEmpty() },
            userLogZipPath.takeIf { it.isNotEmpty() }
        ).toTypedArray()
    }

    /**
     * Returns paths in the order native, Java, system info, log zip. The native and system info
     * paths are kept only when nativeOk is true. For example, nativeOk false with javaResult
     * Success gives [javaPath, userLogZipPath].
     */
    fun resolveNativeHeapReportPaths(
        nativePath: String,
        javaPath: String,
        systemInfoPath: String,
        userLogZipPath: String,
        javaResult: DumpResult,
        nativeOk: Boolean
    ): Array<String> {
        val resolvedJavaHeap = when (javaResult) {
            is DumpResult.Success -> javaPath
            is DumpResult.Failed -> ""
            is DumpResult.RateLimited -> {
                // An empty javaPath means no Java dump was asked for, so no earlier dump is
                // reused.
                if (javaPath.isNotEmpty()) {
                    lastJavaHeapDumpPath.takeIf { it.isNotEmpty() && File(it).exists() } ?: ""
                } else ""
            }
        }
        val resolvedSystemInfoPath = if (nativeOk) systemInfoPath else ""

        return listOfNotNull(
            nativePath.takeIf { nativeOk && it.isNotEmpty() },
            resolvedJavaHeap.takeIf { it.isNotEmpty() },
            resolvedSystemInfoPath.takeIf { it.isNotEmpty() },
            userLogZipPath.takeIf { it.isNotEmpty() }
        ).toTypedArray()
    }

    /**
     * Passes the native heap monitor config from TSDAPM.monitorConfig to nativeDumper.init.
     */
    fun startHookNativeHeap() {
        nativeDumper.init(TSDAPM.monitorConfig.nativeHeapMonitorConfig)
    }
}
