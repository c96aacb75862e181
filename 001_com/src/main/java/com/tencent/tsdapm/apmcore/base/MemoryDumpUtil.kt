/*
 * Takes a snapshot of this process's memory use and of system memory, and packs it into nested
 * data classes. It draws on Runtime heap figures, Debug native heap and PSS values, VmSize from
 * /proc/self/status, and ActivityManager memory stats. getMemoryInfo is the entry point and calls
 * each collector once per snapshot. The companion-object fields hold state shared across calls: a
 * failure counter that gates the VmSize read, and two timestamps that limit ActivityManager
 * process-memory queries to about one every five minutes. These fields are plain vars with no
 * synchronization.
 */
package com.tencent.tsdapm.apmcore.base

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.os.Process
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.TSDAPM
import java.io.BufferedReader
import java.io.FileReader

class MemoryDumpUtil {
    companion object {
        const val TAG = "tsdapm_BaseInfoDumpUtils"
        private const val FIVE_MINUTE_IN_MILLISECOND = 5 * 60 * 1000L

        /**
         * errorCount counts consecutive VmSize read failures, and only a successful read resets
         * it. Once it exceeds ERROR_COUNT_MAX, which takes six failures in a row, getVssFromProc
         * returns before reading, so the count can never reset again.
         */
        private const val ERROR_COUNT_MAX = 5
        private var errorCount = 0
        /**
         * Starting at -1 makes the first getPss call take the ActivityManager branch, because the
         * elapsed time then exceeds five minutes.
         */
        private var lastGetActivityMemTime: Long = -1

        /**
         * 缓存 Debug.MemoryInfo 实例，避免频繁分配对象
         */
        private var cachedDebugMemoryInfo: Debug.MemoryInfo? = null

        /**
         * 上次刷新 app 级内存摘要的时间戳
         */
        private var lastAppSummaryRefreshTime: Long = -1

        /**
         * 获取内存快照
         */
        fun getMemoryInfo(): MemoryInfo {
            val javaHeap = getJavaHeap()
            // Calls getPss with its default, so this snapshot uses Debug.getPss unless the
            // five-minute ActivityManager refresh is due.
            val pss = getPss() * 1024L  // pss 单位是 kb，需要转换成 byte
            val nativeHeap = Debug.getNativeHeapAllocatedSize()
            val vss = getVssFromProc() * 1024L
            // If the service lookup fails, the returned object keeps zero fields, so sysMem and
            // sysMemUsed both come out as 0.
            val systemMem = getSystemMem()
            return MemoryInfo(
                javaHeap = javaHeap,
                pss = pss,
                nativeHeap = nativeHeap,
                vss = vss,
                sysMem = systemMem.totalMem,
                sysMemUsed = systemMem.totalMem - systemMem.availMem,
                appSummary = getAppSummary(),
                heapDetail = getHeapDetail(),
            )
        }

        /**
         * 读取一项内存统计值（单位 kb），转换为 byte；读取失败时返回 0
         */
        private fun parseMemStat(info: Debug.MemoryInfo, statName: String): Long {
            return try {
                (info.getMemoryStat(statName)?.toLongOrNull() ?: 0L) * 1024L
            } catch (_: Throwable) {
                0L
            }
        }

        fun getAppSummary(): AppSummary? {
            val currentTime = System.currentTimeMillis()
            // A failed fetch leaves the cache null, so the next call retries at once instead of
            // waiting five minutes.
            if (cachedDebugMemoryInfo == null || (currentTime - lastAppSummaryRefreshTime > FIVE_MINUTE_IN_MILLISECOND)) {
                lastAppSummaryRefreshTime = currentTime
                // The cache is cleared before the query, so a failed query yields a null summary
                // rather than stale figures.
                cachedDebugMemoryInfo = null
                try {
                    val am = TSDAPM.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    // getOrNull(0) turns an empty result array into a null cache rather than an
                    // exception.
                    cachedDebugMemoryInfo = am?.getProcessMemoryInfo(intArrayOf(Process.myPid()))?.getOrNull(0)
                } catch (t: Throwable) {
                    Logger.e(TAG, "Error getting Debug.MemoryInfo for app summary: $t")
                }
            }

            val mi = cachedDebugMemoryInfo ?: return null
            return try {
                AppSummary(
                    javaHeap = parseMemStat(mi, "summary.java-heap"),
                    nativeHeap = parseMemStat(mi, "summary.native-heap"),
                    code = parseMemStat(mi, "summary.code"),
                    stack = parseMemStat(mi, "summary.stack"),
                    graphics = parseMemStat(mi, "summary.graphics"),
                    privateOther = parseMemStat(mi, "summary.private-other"),
                    system = parseMemStat(mi, "summary.system"),
                    totalPss = parseMemStat(mi, "summary.total-pss"),
                    totalRss = parseMemStat(mi, "summary.total-rss"),
                    totalSwapPss = parseMemStat(mi, "summary.total-swap-pss"),
                )
            } catch (t: Throwable) {
                Logger.e(TAG, "Error building app summary: $t")
                null
            }
        }

        fun getHeapDetail(): HeapDetail {
            val runtime = Runtime.getRuntime()
            // Both figures come from one runtime read, so alloc plus free always equals size.
            val totalHeap = runtime.totalMemory()
            val freeHeap = runtime.freeMemory()
            return HeapDetail(
                javaHeapSize = totalHeap,
                javaHeapAlloc = totalHeap - freeHeap,
                javaHeapFree = freeHeap,
                nativeHeapSize = Debug.getNativeHeapSize(),
                nativeHeapAlloc = Debug.getNativeHeapAllocatedSize(),
                nativeHeapFree = Debug.getNativeHeapFreeSize(),
            )
        }

        /**
         * 从 /proc/self/status 读取 VmSize，单位为 kb
         */
        fun getVssFromProc(): Long {
            if (errorCount > ERROR_COUNT_MAX) {
                return 0
            }

            var size = 0L
            try {
                BufferedReader(FileReader("/proc/self/status")).use { reader ->
                    reader.lineSequence().forEach {
                        if (it.startsWith("VmSize")) {
                            // All non-digits are stripped, so "VmSize:   123456 kB" gives 123456.
                            // A line with no digits makes toLong throw, and that counts as a
                            // failure.
                            size = it.replace("[^0-9]".toRegex(), "").trim().toLong()
                            errorCount = 0
                            // This returns from the use block and ends the scan at the first
                            // VmSize line.
                            return@use
                        }
                    }
                }
            } catch (e: Throwable) {
                errorCount++
                Logger.e(TAG, "Error reading VmSize$e")
            }
            return size
        }

        /**
         * 利用 Debug.getPss() 获取当前进程的 PSS 值
         * @param useActivityManager 直接通过 ActivityManager 获取 pss 值
         * @return 单位为 kb, 当异常时返回 0
         */
        fun getPss(useActivityManager: Boolean = false): Long {
            var pss = 0L
            val currentTime = System.currentTimeMillis()
            // The Debug path is used only within five minutes of the last ActivityManager query
            // and when not forced. With a query at minute 0, a call at minute 2 uses Debug, while
            // a call at minute 6 queries ActivityManager again.
            if ((currentTime - lastGetActivityMemTime <= FIVE_MINUTE_IN_MILLISECOND) && !useActivityManager) {
                try {
                    pss = Debug.getPss()
                } catch (t: Throwable) {
                    Logger.e(TAG, "Error getting pss via Debug: $t")
                }
            } else {
                // The timestamp is set before the query, so a failed query still suppresses the
                // next one for five minutes.
                lastGetActivityMemTime = currentTime
                Logger.d(TAG, "get pss info from ActivityManager")
                try {
                    val am = TSDAPM.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    // get(0) on an empty array throws, the catch handles it, and pss stays 0.
                    // totalPss is in kb, like Debug.getPss.
                    pss = am?.getProcessMemoryInfo(intArrayOf(Process.myPid()))?.get(0)?.totalPss?.toLong() ?: 0L
                } catch (t: Throwable) {
                    Logger.e(TAG, "Error getting pss via ActivityManager: $t")
                }
            }
            return pss
        }

        fun getJavaHeap(): Long {
            val runtime = Runtime.getRuntime()
            // This is the bytes currently used by the Java heap.
            return runtime.totalMemory() - runtime.freeMemory()
        }

        fun getSystemMem(): ActivityManager.MemoryInfo {
            // The object is created before the query, so callers always get a non-null result.
            val mi = ActivityManager.MemoryInfo()
            try {
                val am = TSDAPM.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                am?.getMemoryInfo(mi)
            } catch (t: Throwable) {
                Logger.e(TAG, "Error getting system memory info: $t")
            }
            return mi
        }
    }

    /**
     * All sizes are in bytes, and sysMemUsed is total minus available system memory.
     */
    data class MemoryInfo(
        val pss: Long = 0L,
        val vss: Long = 0L,
        val javaHeap: Long = 0L,
        val nativeHeap: Long = 0L,
        val sysMem: Long = 0L,
        val sysMemUsed: Long = 0L,
        val appSummary: AppSummary? = null,
        val heapDetail: HeapDetail? = null,
    )

    /**
     * Each field is in bytes and is 0 when its stat could not be read.
     */
    data class AppSummary(
        val javaHeap: Long = 0L,
        val nativeHeap: Long = 0L,
        val code: Long = 0L,
        val stack: Long = 0L,
        val graphics: Long = 0L,
        val privateOther: Long = 0L,
        val system: Long = 0L,
        val totalPss: Long = 0L,
        val totalRss: Long = 0L,
        val totalSwapPss: Long = 0L,
    )

    /**
     * The Java fields come from Runtime and the native fields from Debug, all in bytes.
     */
    data class HeapDetail(
        val javaHeapSize: Long = 0L,
        val javaHeapAlloc: Long = 0L,
        val javaHeapFree: Long = 0L,
        val nativeHeapSize: Long = 0L,
        val nativeHeapAlloc: Long = 0L,
        val nativeHeapFree: Long = 0L,
    )
}
