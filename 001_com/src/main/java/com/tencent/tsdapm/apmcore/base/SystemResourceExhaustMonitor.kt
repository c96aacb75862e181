package com.tencent.tsdapm.apmcore.base

import android.os.Process
import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.ISystemResourceExhaustListener.ExhaustLevel
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.config.SystemResourceExhaustMonitorConfig
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.data.SystemResourceExhaustData
import com.tencent.tsdapm.apmcore.monitor.IMonitor
import com.tencent.tsdapm.apmcore.reporter.Reporter
import java.util.LinkedList

/**
 * 系统资源耗尽监控
 *
 * 监听系统资源耗尽情况
 */
internal class SystemResourceExhaustMonitor : ISystemBaseInfoListener, IMonitor {

    companion object {
        const val TAG = "tsdapm_SystemResourceExhaustMonitor"

        /** 高负载栈采集最大字符数（约 8KB） */
        private const val MAX_TOP_STACKS_CHARS = 8192
    }

    /** 存储状态历史数据，用于平滑判断 */
    private val storageLevelHistory = LinkedList<ExhaustLevel>()
    private var lastStorageLevel: ExhaustLevel = ExhaustLevel.DEFAULT
    internal var isStorageReported = false

    /** 内存状态历史数据，用于平滑判断 */
    private val memoryLevelHistory = LinkedList<ExhaustLevel>()
    private var lastMemoryLevel: ExhaustLevel = ExhaustLevel.DEFAULT
    internal var isMemoryReported = false

    /** CPU 状态历史数据，用于平滑判断 */
    private val cpuLevelHistory = LinkedList<ExhaustLevel>()
    private var lastCpuLevel: ExhaustLevel = ExhaustLevel.DEFAULT
    internal var isCpuReported = false

    /** 保存最近一次的 CPU 信息，用于 dump 时获取系统/应用 CPU 率 */
    private var currentCpuInfo: CpuDumpUtil.CpuInfo? = null

    /**
     * 处理某一资源维度的 level 判定：
     * - 平滑窗口填满后取窗口内最低的 level
     * - 与上次上报的 level 无变化则跳过
     * - level 上升时回调外部 listener（由 [onReport] 执行），并返回新的 level
     * - level 下降时不回调，仅更新记录
     *
     * @return 更新后 lastLevel 的结果（调用方需赋值给 lastLevel）
     */
    private fun handleResourceLevel(
        currentLevel: ExhaustLevel,
        lastLevel: ExhaustLevel,
        levelHistory: MutableList<ExhaustLevel>,
        onReport: (ExhaustLevel) -> Unit,
    ): ExhaustLevel {
        val config = TSDAPM.monitorConfig.systemResourceExhaustMonitorConfig

        levelHistory.add(currentLevel)
        // The window holds at most smoothThreshold entries; the oldest sample is dropped first.
        if (levelHistory.size > config.smoothThreshold) {
            levelHistory.removeAt(0)
        }
        // Until the window is full, the recorded level is kept unchanged and onReport is not
        // called.
        if (levelHistory.size < config.smoothThreshold) {
            return lastLevel
        }
        // Taking the lowest ordinal means a level is reached only when every sample in the window
        // is at least that level; e.g. window [CRITICAL, TIGHT, CRITICAL] smooths to TIGHT.
        val smoothedLevel = levelHistory.minByOrNull { it.ordinal } ?: ExhaustLevel.DEFAULT

        // 如果平滑后的状态与上次相同，不重复上报
        if (smoothedLevel.ordinal == lastLevel.ordinal) {
            return lastLevel
        }

        // 状态不一致时，回调外部状态变化监听器
        if (smoothedLevel.ordinal > lastLevel.ordinal) {
            Logger.i(TAG, "Resource level upgraded: $lastLevel -> $smoothedLevel")
            onReport(smoothedLevel)
            return smoothedLevel
        }

        // 状态降级时，不进行回调，仅更新记录
        Logger.i(TAG, "Resource level downgraded: $lastLevel -> $smoothedLevel (no callback)")
        // The lower level is still returned, so a later rise back up compares against it and is
        // reported again.
        return smoothedLevel
    }

    /**
     * 从 Top 线程列表中构建包含 Java 栈和 Native 栈的 ThreadStackBrief 列表。
     *
     * 仅在 CRITICAL 级别且开启 CPU 监控时调用。
     * 最多采集前 3 个 Top 线程的堆栈，总字符数上限 [MAX_TOP_STACKS_CHARS]。
     * 超出上限时返回已采集的部分，不补截断标记。
     * 采集出错时返回空列表。
     *
     * @param topThreads 已采集的 Top 线程信息列表
     * @return 包含堆栈信息的 ThreadStackBrief 列表，线程名取自采集到的线程堆栈
     */
    private fun buildTopThreadStacks(
        topThreads: List<ThreadCpuDumper.ThreadCpuInfo>,
    ): List<SystemResourceExhaustData.ThreadStackBrief> {
        if (topThreads.isEmpty()) return emptyList()

        val result = mutableListOf<SystemResourceExhaustData.ThreadStackBrief>()
        var totalChars = 0
        try {
            val rawStacks = ThreadStackDumper.dumpTopThreadStacks(topThreads.take(3).map { it.tid })

            for (rawStack in rawStacks) {
                // The budget is shared across all threads: earlier threads use it up first, and
                // later threads are dropped once it reaches zero.
                val remaining = MAX_TOP_STACKS_CHARS - totalChars
                if (remaining <= 0) {
                    Logger.w(TAG, "topThreadStacks over limit, drop tid=${rawStack.tid}")
                    break
                }
                val javaStack = if (rawStack.javaStack.length > remaining) {
                    // The truncation marker is appended after the budget cut, so the stored text
                    // can go beyond MAX_TOP_STACKS_CHARS by the marker's length.
                    rawStack.javaStack.take(remaining) + "\n... [truncated]"
                } else {
                    rawStack.javaStack
                }
                // The Java stack, marker included, is charged first; when it fills the budget this
                // becomes zero or negative, and maxOf keeps take() from getting a negative count.
                val nativeRemaining = remaining - javaStack.length
                val nativeStack = if (rawStack.nativeStack.length > nativeRemaining) {
                    rawStack.nativeStack.take(maxOf(0, nativeRemaining)) + "\n... [truncated]"
                } else {
                    rawStack.nativeStack
                }
                totalChars += javaStack.length + nativeStack.length
                result.add(
                    SystemResourceExhaustData.ThreadStackBrief(
                        tid = rawStack.tid,
                        name = rawStack.name,
                        javaStack = javaStack,
                        nativeStack = nativeStack,
                    )
                )
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "Error dumping thread stacks: $e")
            // Any failure discards stacks already gathered, so the report never holds a partial
            // list from a failed dump.
            return emptyList()
        }

        return result
    }

    /**
     * 执行 dump 并上报资源耗尽事件。
     *
     * @param type 上报类型（资源维度掩码：1 CPU，2 内存，4 存储）
     * @param cpuLevel CPU 资源耗尽等级
     * @param memoryLevel 内存资源耗尽等级
     * @param storageLevel 存储资源耗尽等级
     */
    fun dumpAndReportExhaust(
        type: Int,
        cpuLevel: ExhaustLevel,
        memoryLevel: ExhaustLevel,
        storageLevel: ExhaustLevel,
    ) {
        val time = System.currentTimeMillis()
        // An empty path means no system info file is written and the report carries an empty
        // systemInfoPath.
        val dumpParentPath = if (BaseInfo.checkDumpPath()) BaseInfo.dumpParentPath else ""

        // 上报类型包含 CPU 维度时采集 Top 线程
        val isCpuEnabled = (type and 1) != 0
        // Only the first entry is used for the top thread name and rate; with no entries these
        // fall back to "" and 0.
        val topThreads = if (isCpuEnabled) ThreadCpuDumper.dumpTopThreads() else emptyList()
        val topThread = topThreads.firstOrNull()
        // 取最近一次 BASE_INFO 的 CPU 率，没有时为 0
        val systemCpuRate = currentCpuInfo?.systemCpuRate?.toInt() ?: 0
        val appCpuRate = currentCpuInfo?.appCpuRate?.toInt() ?: 0
        val topThreadName = topThread?.name ?: ""
        val topThreadCpuRate = topThread?.cpuRate ?: 0

        // CRITICAL 级别额外采集前 3 Top 线程的堆栈详情
        val topThreadStacks = if (cpuLevel == ExhaustLevel.CRITICAL && isCpuEnabled) {
            buildTopThreadStacks(topThreads)
        } else {
            emptyList()
        }

        if (dumpParentPath.isNotEmpty()) {
            // A second timestamp is taken for the file name, so it can differ from the reported
            // time.
            val fileName = "system_info_" + System.currentTimeMillis() + ".json"
            val dumpPath = "$dumpParentPath/$fileName"
            SystemBaseInfoDumper.dumpSystemBaseInfo(dumpPath)
            reportExhaust(type, cpuLevel, memoryLevel, storageLevel, time, dumpPath,
                systemCpuRate, appCpuRate, topThreadName, topThreadCpuRate, topThreadStacks)
        } else {
            reportExhaust(type, cpuLevel, memoryLevel, storageLevel, time, "",
                systemCpuRate, appCpuRate, topThreadName, topThreadCpuRate, topThreadStacks)
        }
    }

    /**
     * 根据 CPU 使用率获取对应的耗尽等级
     * 规则（系统CPU > A 且 普通应用CPU > B 为 CRITICAL，系统CPU > A*0.8 且 普通应用CPU > B*0.8 为 TIGHT）：
     * - 如果(系统CPU率 > A) 且 (应用CPU率 > B) => 等级：CRITICAL
     * - 如果(系统CPU率 > A*0.8) 且 (应用CPU率 > B*0.8) => 等级：TIGHT
     * - 否则 => 等级：DEFAULT
     */
    fun CpuDumpUtil.CpuInfo.getCpuLevel(config: SystemResourceExhaustMonitorConfig): ExhaustLevel {
        if (systemCpuRate > config.cpuCriticalThreshold && appCpuRate > config.cpuAppThreshold) {
            return ExhaustLevel.CRITICAL
        }
        // Both rates must exceed 80% of their critical thresholds; e.g. thresholds 90 and 50 give
        // TIGHT above 72 and 40.
        if (systemCpuRate > config.cpuCriticalThreshold * 0.8 && appCpuRate > config.cpuAppThreshold * 0.8) {
            return ExhaustLevel.TIGHT
        }
        return ExhaustLevel.DEFAULT
    }

    /**
     * 根据内存信息获取对应的内存耗尽等级
     * 规则（系统内存使用率>A 且 app总PSS内存使用率>B 为 CRITICAL，系统内存使用率>C 且 app总PSS内存使用率>B 为 TIGHT）：
     * - 总内存大小 > X MB；且APP PSS内存大小 > X MB
     * - 如果(系统内存使用率 > A) 且 (app总PSS内存使用率 > B)，则 等级：CRITICAL
     * - 如果(系统内存使用率 > C) 且 (app总PSS内存使用率 > B)，则 等级：TIGHT
     * - 否则 等级：DEFAULT
     */
    fun MemoryDumpUtil.MemoryInfo.getMemoryLevel(config: SystemResourceExhaustMonitorConfig): ExhaustLevel {
        // 总内存大小或 APP PSS内存大小不超过 X MB，直接返回 DEFAULT
        if (sysMem ushr 20 <= config.minMemorySize ||
            pss ushr 20 <= config.minMemorySize
        ) {
            return ExhaustLevel.DEFAULT
        }

        val memoryLevel: ExhaustLevel
        // 系统内存使用率 = 已用内存 / 总内存 * 100%
        val memUsageRate = sysMemUsed * 100 / sysMem
        // app总PSS内存使用率 = APP总PSS内存 / 已用内存 * 100%
        val appMemUsageRate = pss * 100 / sysMemUsed
        if (memUsageRate > config.memoryCriticalThreshold &&
            appMemUsageRate > config.memoryAppThreshold
        ) {
            memoryLevel = ExhaustLevel.CRITICAL
        } else if (
            memUsageRate > config.memoryTightThreshold &&
            appMemUsageRate > config.memoryAppThreshold
        ) {
            memoryLevel = ExhaustLevel.TIGHT
        } else {
            memoryLevel = ExhaustLevel.DEFAULT
        }
        return memoryLevel
    }

    /**
     * 根据存储空间信息获取对应的存储耗尽等级
     * 规则（已使用存储空间使用率>A 且 APP总已用存储空间占比>B 为 CRITICAL，已使用存储空间使用率>C 且 APP总已用存储空间占比>B 为 TIGHT）：
     * - 总存储空间 > X；且APP已使用存储空间 > X
     * - 如果(已使用存储空间使用率 > A) 且 (APP总已用存储空间占比 > B)，则 等级：CRITICAL
     * - 如果(已使用存储空间使用率 > C) 且 (APP总已用存储空间占比 > B)，则 等级：TIGHT
     * - 否则 等级：DEFAULT
     */
    fun StorageDumpUtil.StorageInfo.getStorageLevel(config: SystemResourceExhaustMonitorConfig): ExhaustLevel {
        // 总存储空间大小或 APP已使用存储空间大小不超过 X，直接返回 DEFAULT
        if (totalSize <= config.minStorageSize ||
            appUsedSize <= config.minStorageSize
        ) {
            return ExhaustLevel.DEFAULT
        }

        val storageLevel: ExhaustLevel
        // 已使用存储空间使用率 = 已使用存储空间 / 总存储空间 * 100%
        val storageUsageRate = usedSize * 100 / totalSize
        // APP总已用存储空间占比 = APP已使用存储空间 / 总已用存储空间 * 100%
        val appStorageUsageRate = appUsedSize * 100 / usedSize
        if (storageUsageRate > config.storageCriticalThreshold &&
            appStorageUsageRate > config.storageAppThreshold
        ) {
            storageLevel = ExhaustLevel.CRITICAL
        } else if (
            storageUsageRate > config.storageTightThreshold &&
            appStorageUsageRate > config.storageAppThreshold
        ) {
            storageLevel = ExhaustLevel.TIGHT
        } else {
            storageLevel = ExhaustLevel.DEFAULT
        }
        return storageLevel
    }

    /**
     * 报告资源耗尽事件
     *
     * 接收已结构化的数据对象，直接组装 SystemResourceExhaustData 后交由 Reporter 上报。
     *
     * @param type 上报类型（资源维度掩码：1 CPU，2 内存，4 存储）
     * @param cpuLevel CPU 资源耗尽等级
     * @param memoryLevel 内存资源耗尽等级
     * @param storageLevel 存储资源耗尽等级
     * @param time 时间戳
     * @param systemInfoPath 系统信息文件路径
     * @param systemCpuRate 系统 CPU 使用率
     * @param appCpuRate 应用 CPU 使用率
     * @param topThreadName Top 线程名称
     * @param topThreadCpuRate Top 线程 CPU 使用率
     * @param topThreadStacks Top 线程堆栈（CRITICAL 时填充）
     */
    fun reportExhaust(
        type: Int,
        cpuLevel: ExhaustLevel,
        memoryLevel: ExhaustLevel,
        storageLevel: ExhaustLevel,
        time: Long,
        systemInfoPath: String = "",
        systemCpuRate: Int = 0,
        appCpuRate: Int = 0,
        topThreadName: String = "",
        topThreadCpuRate: Int = 0,
        topThreadStacks: List<SystemResourceExhaustData.ThreadStackBrief> = emptyList(),
    ) {
        val data = SystemResourceExhaustData(
            type = type,
            cpuLevel = cpuLevel,
            memoryLevel = memoryLevel,
            storageLevel = storageLevel,
            systemCpuRate = systemCpuRate,
            appCpuRate = appCpuRate,
            topThreadName = topThreadName,
            topThreadCpuRate = topThreadCpuRate,
            topThreadStacks = topThreadStacks,
        )
        Reporter.report(
            PerformanceData(
                type = PerformanceType.SYSTEM_RESOURCE_EXHAUST,
                data = data,
                timestamp = time,
                uploadPath = systemInfoPath,
            )
        )
    }

    override fun start() {
        SystemBaseInfoDumper.registerSystemBaseInfoListener(this)
    }

    override fun stop() {
        SystemBaseInfoDumper.unregisterSystemBaseInfoListener(this)
    }

    /**
     * BASE_INFO 回调
     *
     * 每次收到回调后：
     * 1. 判断当前各资源等级，并经平滑窗口更新记录的等级
     * 2. 首次升至 CRITICAL 的维度累加到 triggerMask，执行 dump + report
     * 3. 按维度回调外部 listener，必要时触发内存熔断
     */
    override fun updateBaseInfo(systemBaseInfo: SystemBaseInfoDumper.SystemBaseInfo) {
        val config = TSDAPM.monitorConfig.systemResourceExhaustMonitorConfig

        val currentStorageLevel = systemBaseInfo.storageInfo.getStorageLevel(config)
        val currentMemoryLevel = systemBaseInfo.memoryInfo.getMemoryLevel(config)
        // Must be stored before dumpAndReportExhaust runs later in this callback, so the report
        // carries this sample's CPU rates.
        currentCpuInfo = systemBaseInfo.cpuInfo
        val currentCpuLevel = systemBaseInfo.cpuInfo.getCpuLevel(config)

        Logger.d(TAG, "storageLevel: $currentStorageLevel, memoryLevel: $currentMemoryLevel, cpuLevel: $currentCpuLevel")

        // CPU 非 DEFAULT 时预先采集一次 Top 线程
        if (currentCpuLevel != ExhaustLevel.DEFAULT) {
            // The result is discarded; this primes the sampler so the later dumpTopThreads call in
            // dumpAndReportExhaust has a prior sample to compare against.
            ThreadCpuDumper.dumpTopThreads(logResult = false)
        }

        // 封装内部回调类型：pair(资源维度常量, level)，按维度分发到 listener 对应方法
        // 资源维度：1 CPU，2 内存，4 存储
        var triggerMask = 0
        val pendingCallbacks = mutableListOf<Pair<Int, ExhaustLevel>>()

        // Storage, then memory, then CPU are evaluated in this order, so pendingCallbacks is
        // filled in that order and listeners receive storage events before memory and CPU within
        // one BASE_INFO.
        lastStorageLevel = handleResourceLevel(currentStorageLevel, lastStorageLevel, storageLevelHistory) { level ->
            pendingCallbacks.add(4 to level)
            // isStorageReported is set once and never cleared here, so the storage dump and report
            // happen at most once per instance even if CRITICAL is reached again.
            if (isStorageReported.not() && level == ExhaustLevel.CRITICAL) {
                triggerMask = triggerMask or 4
                isStorageReported = true
            }
        }

        lastMemoryLevel = handleResourceLevel(currentMemoryLevel, lastMemoryLevel, memoryLevelHistory) { level ->
            pendingCallbacks.add(2 to level)
            if (isMemoryReported.not() && level == ExhaustLevel.CRITICAL) {
                triggerMask = triggerMask or 2
                isMemoryReported = true
            }
        }

        lastCpuLevel = handleResourceLevel(currentCpuLevel, lastCpuLevel, cpuLevelHistory) { level ->
            pendingCallbacks.add(1 to level)
            if (isCpuReported.not() && level == ExhaustLevel.CRITICAL) {
                triggerMask = triggerMask or 1
                isCpuReported = true
            }
        }

        // 同步 CPU Level 信息到 SystemBaseInfoDumper
        SystemBaseInfoDumper.updateCpuLevel(lastCpuLevel)
        // 首次升至 CRITICAL 时，dump 一份快照用于上报
        if (triggerMask != 0) {
            // Several dimensions reaching CRITICAL for the first time in the same callback share
            // one dump and one report; e.g. memory and CPU together give mask 2 or 1 = 3.
            dumpAndReportExhaust(
                triggerMask,
                lastCpuLevel,
                lastMemoryLevel,
                lastStorageLevel
            )
        }

        // 对每次有回调的外部 listener 按维度注入结果
        val listener = config.systemResourceExhaustListener
        if (listener != null && pendingCallbacks.isNotEmpty()) {
            for ((type, level) in pendingCallbacks) {
                when (type) {
                    1 -> listener.cpuExhaust(level)
                    2 -> listener.memoryExhaust(level)
                    4 -> listener.storageExhaust(level)
                }
            }
        }

        // ==================== 内存熔断：检查 App 占内存是否超过熔断阈值 ====================
        if (config.enableMemoryCircuitBreaker && lastMemoryLevel == ExhaustLevel.CRITICAL &&
            config.memoryCircuitBreakerThreshold > 0) {
            val appPssMB = systemBaseInfo.memoryInfo.pss ushr 20
            if (appPssMB >= config.memoryCircuitBreakerThreshold) {
                Logger.e(TAG, "Memory circuit breaker triggered! " +
                        "appPSS: ${appPssMB}MB >= threshold: ${config.memoryCircuitBreakerThreshold}MB, " +
                        "killing process.")
                // 直接杀死进程
                Process.killProcess(Process.myPid())
            }
        }
    }
}
