/*
 * Normalizes a Config in place before use: the context is swapped for its application context,
 * then each enabled monitor's settings are clamped or reset to fixed values, while disabled
 * monitors are left untouched. Most sections change the existing sub-config through apply. The
 * storage overflow section instead builds a replacement with copy and assigns it back. Related
 * thresholds are repaired as pairs, so each pair is either kept whole or reset whole. A non-empty
 * but blank log upload path is the one case that throws instead of being corrected.
 */
package com.tencent.tsdapm.apmcore.config

import android.app.Application

/**
 * 配置检查和预处理类
 * 负责校验和修正配置参数，确保配置的合法性和安全边界
 */
class ConfigChecker {
    companion object {
        /**
         * 校验单个百分比数值是否有效（0-100）
         *
         * @param value 待校验的百分比值
         * @return true表示值有效（0-100之间），false表示值无效
         */
        private fun isValidPercentage(value: Int) = value in 0..100

        /**
         * 检查和修正配置参数，确保配置的合法性和安全边界
         * 
         * 对各监控器的配置进行校验，修正不合法的参数值
         *
         * @param config 需要检查的配置对象
         */
        fun checkConfig(config: Config) {
            // 确保上下文为应用级别
            if (config.context !is Application) {
                // Any context that is not an Application is replaced by its application context,
                // so later readers of config.context get the process-wide one.
                config.context = config.context.applicationContext
            }
            
            val monitor = config.monitor
            
            // Java 堆内存监控配置校验
            if (monitor.enableJavaHeapMonitor) {
                monitor.javaHeapMonitorConfig.apply {
                    if (retainedVisibleThreshold < JavaHeapMonitorConfig.MIN_RETAINED_VISIBLE_THRESHOLD) {
                        retainedVisibleThreshold = JavaHeapMonitorConfig.MIN_RETAINED_VISIBLE_THRESHOLD
                    }
                    if (overFlowBaseSize < JavaHeapMonitorConfig.MIN_OVERFLOW_BASE_SIZE) {
                        overFlowBaseSize = JavaHeapMonitorConfig.MIN_OVERFLOW_BASE_SIZE
                    }
                    if (overFlowInternal < JavaHeapMonitorConfig.MIN_OVER_FLOW_INTERNAL) {
                        // Below the minimum, the interval falls back to the default, not the
                        // minimum: 10 becomes 120, not 30. The retained threshold and base size
                        // instead snap to their minimums.
                        overFlowInternal = JavaHeapMonitorConfig.DEFAULT_OVER_FLOW_INTERNAL
                    }
                }
            }
            
            // CPU 监控配置校验
            if (monitor.enableCpuMonitor) {
                monitor.cpuMonitorConfig.apply {
                    if (longMethodThreshold < CpuMonitorConfig.MIN_LONG_METHOD_THRESHOLD) {
                        longMethodThreshold = CpuMonitorConfig.MIN_LONG_METHOD_THRESHOLD
                    }
                }
            }
            
            // Native 内存监控配置校验
            if (monitor.enableNativeHeapMonitor) {
                monitor.nativeHeapMonitorConfig.apply {
                    // If either bound is negative, both are reset together: for example, min -1
                    // and max 4096 become 1024 and 0.
                    if (minTraceSize < 0 || maxTraceSize < 0) {
                        minTraceSize = 1024
                        maxTraceSize = 0
                    }
                    // 低于 1MB 时使用 10MB
                    if (stacktraceLogThreshold < 1048576) {
                        stacktraceLogThreshold = 10485760
                    }
                    // With no so patterns registered, a catch-all regex for any name ending in .so
                    // is added, so the hook set is not left empty.
                    if (hookSoSet.isEmpty()) {
                        addSoPattern(".*\\.so$")
                    }
                    if (overFlowBaseSize < 0) {
                        overFlowBaseSize = 500
                    }
                    // As with the Java heap interval, values under 50 jump to 100, not 50. A
                    // negative base size resets to 500.
                    if (overFlowInternal < 50) {
                        overFlowInternal = 100
                    }
                }
            }
            
            // 系统资源耗尽监控配置校验
            if (monitor.enabledSystemResourceExhaustMonitor) {
                monitor.systemResourceExhaustMonitorConfig.apply {
                    // Values below 3 are raised to 3; larger values pass through unchanged.
                    if (smoothThreshold < 3) {
                        smoothThreshold = 3
                    }
                    
                    // 设备存储资源阈值校验
                    if (!isValidPercentage(storageTightThreshold)
                        || !isValidPercentage(storageCriticalThreshold)
                        || storageCriticalThreshold <= storageTightThreshold
                    ) {
                        storageTightThreshold = 70
                        storageCriticalThreshold = 90
                    }
                    
                    // 设备内存资源阈值校验
                    if (!isValidPercentage(memoryTightThreshold)
                        || !isValidPercentage(memoryCriticalThreshold)
                        || memoryCriticalThreshold <= memoryTightThreshold
                    ) {
                        memoryTightThreshold = 70
                        memoryCriticalThreshold = 90
                    }
                    
                    // 设备 CPU 资源阈值校验
                    if (!isValidPercentage(cpuCriticalThreshold)
                        || !isValidPercentage(cpuAppThreshold)
                        || cpuCriticalThreshold <= cpuAppThreshold
                    ) {
                        cpuCriticalThreshold = 90
                        cpuAppThreshold = 80
                    }
                    
                    // 应用存储空间上限阈值校验
                    if (!isValidPercentage(storageAppThreshold)) {
                        storageAppThreshold = 75
                    }

                    // 应用内存空间上限阈值校验
                    if (!isValidPercentage(memoryAppThreshold)) {
                        memoryAppThreshold = 75
                    }
                    
                    // 最小存储空间阈值校验
                    if (minStorageSize < 1024) {
                        minStorageSize = 1024
                    }

                    // 最小内存空间阈值校验
                    if (minMemorySize < 400) {
                        minMemorySize = 400
                    }
                }
            }
            
            // 日志上传路径校验
            if (config.logUploadPath.isNotEmpty() && config.logUploadPath.isBlank()) {
                throw IllegalArgumentException("logUploadPath must not be blank if set")
            }
            
            // 存储空间溢出监控配置校验
            if (monitor.enableStorageOverflowMonitor) {
                monitor.storageOverflowMonitorConfig.apply {
                    // Entries with a blank path, a non-positive threshold, or a depth or topN
                    // below 1 are dropped before normalizeAndFilterConfigs processes the rest.
                    val validConfigs = keyDirConfigs.filter { config ->
                        !config.absolutePath.isBlank()
                            && config.thresholdMB > 0
                            && config.subDirMaxDepth >= 1
                            && config.subDirTopN >= 1
                    }.let { filteredConfigs ->
                        StorageOverflowMonitorConfig.normalizeAndFilterConfigs(filteredConfigs)
                    }
                    
                    val normalizedExcludePaths = StorageOverflowMonitorConfig.normalizeExcludePaths(globalExcludePaths)
                    
                    // Out-of-range values are clamped: for example, depth 1 becomes 3 and topN 25
                    // becomes 10.
                    val normalizedGlobalMaxDepth = globalMaxDepth.coerceIn(3, 10)
                    val normalizedGlobalTopN = globalTopN.coerceIn(3, 10)

                    // 计算总阈值
                    val totalThresholdMB = validConfigs.sumOf { it.thresholdMB }.coerceAtLeast(3072)

                    // copy keeps every other field of the current object, and the result replaces
                    // the whole sub-config. References to the previous object held elsewhere
                    // therefore do not see the normalized values.
                    monitor.storageOverflowMonitorConfig = copy(
                        keyDirConfigs = validConfigs,
                        globalExcludePaths = normalizedExcludePaths,
                        globalMaxDepth = normalizedGlobalMaxDepth,
                        globalTopN = normalizedGlobalTopN,
                        totalThresholdMB = totalThresholdMB
                    )
                }
            }
        }
    }
}
