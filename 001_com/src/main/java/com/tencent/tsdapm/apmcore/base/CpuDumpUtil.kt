/*
 * Estimates whole-device and own-process CPU usage on Android from kernel files. init probes sysfs
 * once for the number of CPUs, the cpufreq policies that have time_in_state, the CPU count of each
 * policy and the idle states of each CPU, and caches these counts in the companion object. Each
 * getCpuInfo call then takes a sample: busy-plus-idle time from frequency residency, idle time
 * from cpuidle residency, and the process's tick counts from /proc/<pid>/stat. The sample is
 * compared with the one kept from the previous call, so rates need two calls. The same pass
 * records a per-policy frequency distribution in percent. If init is skipped or fails, every
 * system sample is null and both rates come back as 0.
 */
package com.tencent.tsdapm.apmcore.base

import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * All state and functions sit in the companion object, so every caller shares one set of samples
 * and cached counts.
 */
class CpuDumpUtil {
    
    /**
     * Both values are microsecond totals as built in getSystemCpuTime. cpuTime is frequency
     * residency multiplied by the CPU count of each policy, and idleTime is the sum of every
     * cpuidle state time.
     */
    data class SystemCpuTime(val cpuTime: Long, val idleTime: Long)
    
    /**
     * The four fields are raw tick counts from /proc/<pid>/stat. readAppCpuStatFromProc fills
     * totalTime with their sum, so it equals activeTime for values it builds.
     */
    data class AppCpuStat(val utime: Long, val stime: Long, val cutime: Long, val cstime: Long, val totalTime: Long) {
        val activeTime: Long get() = utime + stime + cutime + cstime
    }
    
    /**
     * Both rates are integer percentages clamped to 0..100. freqDistribution maps a "policyN" key
     * to a map from an "<n>MHz" label to an integer percent.
     */
    data class CpuInfo(
        val systemCpuRate: Long,
        val appCpuRate: Long,
        val freqDistribution: Map<String, Map<String, Int>> = emptyMap()
    )
    
    companion object {
        private const val TAG = "tsdapm_CpuDumpUtil"
        private const val CPU_PREFIX = "/sys/devices/system/cpu/cpu"
        private const val SYS_CPU_DIR = "/sys/devices/system/cpu"
        private const val CPUFREQ_DIR = "/sys/devices/system/cpu/cpufreq"
        private const val POLICY_PREFIX = "$CPUFREQ_DIR/policy"
        
        // 存储上次CPU数据，用于计算增量
        private var lastSystemCpuTime: SystemCpuTime? = null
        private var lastAppCpuStat: AppCpuStat? = null
        
        // CPU信息缓存
        private var totalCpuCount: Int = 0
        private var totalPolicyCount: Int = 0
        /**
         * Set to true only after every probe in init succeeds. Any early return leaves it false,
         * and getSystemCpuTime then returns null.
         */
        private var isSystemInfoAvailable = false
        private var cpuIdleStateCounts = IntArray(0) // 每个CPU的idle状态数
        private var policyAffectedCpuCounts = IntArray(0) // 每个policy影响的CPU数
        /**
         * Has totalCpuCount slots, but only the first totalPolicyCount are filled. Every policy
         * loop stops at totalPolicyCount.
         */
        private var policyIds = IntArray(0) // 每个policy目录的编号
        
        // 频率分布缓存 (用于复用计算结果)
        @Volatile
        private var lastFreqDistribution: Map<String, Map<String, Int>> = emptyMap()
        
        /**
         * 初始化并检查CPU信息可用性
         */
        fun init() {
            // The checks run in order and each failure logs and returns. Counts already stored by
            // earlier steps remain, but the availability flag stays false.
            try {
                // 检查关键目录是否可访问
                val sysCpuDir = File(SYS_CPU_DIR)
                if (!sysCpuDir.exists() || !sysCpuDir.canRead()) {
                    Logger.e(TAG, "System CPU directory not accessible: $SYS_CPU_DIR")
                    return
                }
                val cpufreqDir = File(CPUFREQ_DIR)
                if (!cpufreqDir.exists() || !cpufreqDir.canRead()) {
                    Logger.e(TAG, "CPU frequency directory not accessible: $CPUFREQ_DIR")
                    return
                }
                Logger.d(TAG, "Key directories verified: $SYS_CPU_DIR and $CPUFREQ_DIR are accessible")
                
                // 初始化CPU数量
                var cpuCount = 0
                // CPUs are counted by probing consecutive indices from 0, so counting stops at the
                // first missing index.
                while (File("$CPU_PREFIX$cpuCount").exists()) {
                    cpuCount++
                }
                totalCpuCount = cpuCount
                if (totalCpuCount < 1) {
                    Logger.e(TAG, "No CPU detected: $totalCpuCount")
                    return
                }
                
                // 初始化policy数量
                var policyCount = 0
                // A policy counts only if its stats/time_in_state file exists, because that is the
                // file read for CPU time later. Policy directories are named after the first CPU of
                // their cluster, so every CPU index is probed: policy0, policy4 and policy7 are three.
                policyIds = IntArray(totalCpuCount)
                for (cpuId in 0 until totalCpuCount) {
                    if (File("$POLICY_PREFIX$cpuId/stats/time_in_state").exists()) {
                        policyIds[policyCount++] = cpuId
                    }
                }
                totalPolicyCount = policyCount
                if (totalPolicyCount < 1) {
                    Logger.e(TAG, "No CPU frequency policy detected: $totalPolicyCount")
                    return
                }
                
                // 初始化每个policy影响的CPU数
                policyAffectedCpuCounts = IntArray(totalPolicyCount)
                try {
                    for (i in 0 until totalPolicyCount) {
                        val affectedCpusFile = File("$POLICY_PREFIX${policyIds[i]}/affected_cpus")
                        BufferedReader(FileReader(affectedCpusFile)).use { reader ->
                            val line = reader.readLine()
                            // The trimmed line always splits into at least one element, even when
                            // it is empty, so the count is at least 1. If the file has no line at
                            // all, trim throws and the catch below ends init.
                            val cpuCount = line.trim().split(Regex("\\s+")).takeIf { it.isNotEmpty() }?.size ?: 1
                            policyAffectedCpuCounts[i] = cpuCount
                            Logger.i(TAG, "Policy${i} affects ${cpuCount} CPUs: $line")
                        }
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, "Error reading policy affected CPUs: $e")
                    return
                }
                
                // 初始化每个CPU的idle状态数
                cpuIdleStateCounts = IntArray(totalCpuCount)
                try {
                    for (i in 0 until totalCpuCount) {
                        var stateCount = 0
                        while (File("$CPU_PREFIX$i/cpuidle/state$stateCount/time").exists()) {
                            stateCount++
                        }
                        // One CPU with no state0 time file ends init for all CPUs, because idle
                        // time is summed over every CPU.
                        if (stateCount < 1) {
                            Logger.e(TAG, "CPU$i has invalid idle state (need > 1)")
                            return
                        }
                        cpuIdleStateCounts[i] = stateCount
                        Logger.d(TAG, "CPU$i has $stateCount idle state")
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, "Error reading CPU idle states: $e")
                    return
                }
                
                isSystemInfoAvailable = true
                Logger.i(TAG, "CPU info initialized: $totalCpuCount CPUs, $totalPolicyCount policies")
                Logger.i(TAG, "Idle states per CPU: [${cpuIdleStateCounts.joinToString(", ")}]")
                Logger.i(TAG, "Affected CPUs per policy: [${policyAffectedCpuCounts.joinToString(", ")}]")
            } catch (t: Throwable) {
                Logger.e(TAG, "Error initializing CPU info: $t")
            }
        }
        
        // 获取CPU总时间 (累加每个CPU的频率时间)
        private fun calculateTotalCpuTime(): Long? {
            try {
                var totalUs = 0L
                val freqTimeMap = mutableMapOf<String, Map<String, Int>>()
                
                // policyId is a position in the cached arrays, not the directory number. The
                // directory number comes from policyIds.
                for (policyId in 0 until totalPolicyCount) {
                    val affectedCpus = policyAffectedCpuCounts[policyId]
                    val freqTimeUs = mutableMapOf<String, Long>()
                    var policyUs = 0L
                    BufferedReader(FileReader("$POLICY_PREFIX${policyIds[policyId]}/stats/time_in_state")).use { reader ->
                        do {
                            // A null line at end of file breaks the loop. continue jumps to the
                            // while(true) check, so a short line is skipped and reading goes on.
                            val line = reader.readLine()?.trim() ?: break
                            val parts = line.split(Regex("\\s+"))
                            if (parts.size < 2) {
                                continue
                            }
                            val freq = parts[0].toLongOrNull() ?: 0L
                            val jiffies = parts[1].toLongOrNull() ?: 0L
                            // Each tick is counted as 10,000 us, so 250 ticks add 2,500,000 us.
                            // Frequency-0 rows are still added here.
                            val timeUs = jiffies * 10_000
                            policyUs += timeUs
                            if (freq > 0 /* filter freq = 0*/) {
                                // 统计频率分布
                                val freqMHz = "${freq / 1000}MHz"
                                // Buckets sum raw ticks. A kHz value is divided by 1000, so
                                // 1804800 becomes "1804MHz", and rows whose MHz value matches
                                // share one bucket.
                                freqTimeUs[freqMHz] = (freqTimeUs[freqMHz] ?: 0) + jiffies
                            }
                        } while (true)
                    }
                    
                    // 计算并存储该 policy 的频率分布百分比
                    val freqTotal = freqTimeUs.values.sum()
                    if (freqTotal > 0) {
                        // Integer division truncates each share. With 300 ticks at one frequency
                        // and 100 at another, the shares are 75 and 25, but three equal buckets
                        // give 33 each, which totals 99.
                        val percentages = freqTimeUs.mapValues { (_, duration) ->
                            (duration * 100 / freqTotal).toInt()
                        }
                        // The key uses the loop position, so a policy directory numbered 4 can
                        // appear as "policy1". A policy with only zero-frequency rows gets no
                        // entry.
                        freqTimeMap["policy$policyId"] = percentages
                    }
                    
                    // Each CPU in the policy shares the same residency table. For example, 1,000
                    // ticks give 10,000,000 us, and a 4-CPU policy adds 40,000,000 us.
                    val totalPolicyUs = policyUs * affectedCpus
                    totalUs += totalPolicyUs
                    Logger.d(TAG, "Policy$policyId: $policyUs us * $affectedCpus CPUs = $totalPolicyUs us")
                }
                // Stored only after every policy file was read. If any read throws, the previous
                // distribution is kept.
                lastFreqDistribution = freqTimeMap
                Logger.d(TAG, "Total CPU time: $totalUs us from $totalPolicyCount policies")
                return totalUs
            } catch (t: Throwable) {
                Logger.e(TAG, "Error calculating total CPU time: $t")
                return null
            }
        }
        
        // 获取idle时间 (累加每个CPU的idle状态时间)
        private fun calculateTotalIdleTime(): Long? {
            try {
                var totalUs = 0L
                
                // Each state's time value is added as read, in microseconds. An unreadable state
                // file throws, and the whole sum becomes null.
                for (cpuId in 0 until totalCpuCount) {
                    val stateCount = cpuIdleStateCounts[cpuId]
                    
                    for (stateId in 0 until stateCount) {
                        val timeFile = File("$CPU_PREFIX$cpuId/cpuidle/state$stateId/time")
                        BufferedReader(FileReader(timeFile)).use { reader ->
                            reader.readLine()?.let {
                                val line = it.trim()
                                totalUs += line.toLongOrNull() ?: 0L
                            }
                        }
                    }
                }
                
                Logger.d(TAG, "Total idle time: $totalUs us from $totalCpuCount CPUs")
                return totalUs
            } catch (t: Throwable) {
                Logger.e(TAG, "Error calculating total idle time: $t")
                return null
            }
        }
        
        // 获取当前应用进程的CPU统计信息
        private fun readAppCpuStatFromProc(): AppCpuStat? {
            try {
                val pid = android.os.Process.myPid()
                BufferedReader(FileReader("/proc/$pid/stat")).use { reader ->
                    reader.readLine()?.let { line ->
                        val parts = line.split(Regex("\\s+"))
                        // At least 17 fields are needed so that index 16 (cstime) exists. A
                        // non-numeric field counts as 0.
                        if (parts.size >= 17) {
                            // 字段索引从1开始，需要-1
                            val utime = parts[13].toLongOrNull() ?: 0L // utime (index 14)
                            val stime = parts[14].toLongOrNull() ?: 0L // stime (index 15)
                            val cutime = parts[15].toLongOrNull() ?: 0L // cutime (index 16)
                            val cstime = parts[16].toLongOrNull() ?: 0L // cstime (index 17)
                            
                            val totalTime = utime + stime + cutime + cstime
                            
                            return AppCpuStat(utime, stime, cutime, cstime, totalTime)
                        } else {
                            Logger.e(TAG, "Insufficient app CPU stat data: ${parts.size} fields")
                        }
                    }
                }
            } catch (t: Throwable) {
                Logger.e(TAG, "Error reading /proc/[pid]/stat: $t")
            }
            return null
        }
        
        /**
         * 计算CPU使用率 (提取公共计算逻辑)
         */
        fun calculateCpuUsage(
            prevSystemCpuTime: SystemCpuTime?,
            currSystemCpuTime: SystemCpuTime?,
            prevAppCpuStat: AppCpuStat?,
            currAppCpuStat: AppCpuStat?
        ): CpuInfo {
            // 计算系统CPU使用率 (基于时间差)
            val systemCpuRate = if (prevSystemCpuTime != null && currSystemCpuTime != null) {
                // Example: totalDiff 8,000,000 us and idleDiff 6,000,000 us give activeDiff
                // 2,000,000 and a rate of 25.
                val totalDiff = currSystemCpuTime.cpuTime - prevSystemCpuTime.cpuTime
                val idleDiff = currSystemCpuTime.idleTime - prevSystemCpuTime.idleTime
                
                if (totalDiff > 0) {
                    val activeDiff = totalDiff - idleDiff
                    // Idle time and total time come from different files, so idleDiff can exceed
                    // totalDiff. Clamping keeps the rate within 0..100 when activeDiff is
                    // negative.
                    val rate = (activeDiff * 100 / totalDiff).coerceIn(0, 100)
                    Logger.d(TAG, "System CPU: totalDiff=$totalDiff us, idleDiff=$idleDiff us, activeDiff=$activeDiff us, rate=$rate%")
                    rate
                } else {
                    Logger.e(TAG, "Invalid system CPU time diff: $totalDiff")
                    0L
                }
            } else {
                // This is the normal path on the first call, when no previous sample exists.
                Logger.e(TAG, "System CPU time data is null: prev=$prevSystemCpuTime, curr=$currSystemCpuTime")
                0L
            }
            
            // 计算应用CPU使用率 (基于时间差)
            val appCpuRate = if (prevAppCpuStat != null && currAppCpuStat != null && 
                                 prevSystemCpuTime != null && currSystemCpuTime != null) {
                val appTimeDiff = currAppCpuStat.totalTime - prevAppCpuStat.totalTime
                val systemTimeDiff = currSystemCpuTime.cpuTime - prevSystemCpuTime.cpuTime
                
                if (systemTimeDiff > 0 && appTimeDiff >= 0) {
                    // Ticks are scaled by the same 10,000 us per tick used for frequency
                    // residency, so both sides of the ratio are in microseconds.
                    val appTimeDiffMicros = appTimeDiff * 10000 // jiffies 转为微秒
                    // Example: 50 ticks become 500,000 us, and against a systemTimeDiff of
                    // 8,000,000 us, 50,000,000 / 8,000,000 truncates to 6.
                    val rate = (appTimeDiffMicros * 100 / systemTimeDiff).coerceIn(0, 100)
                    Logger.d(TAG, "App CPU: appTimeDiff=$appTimeDiff jiffies ($appTimeDiffMicros us), systemTimeDiff=$systemTimeDiff us, rate=$rate%")
                    rate
                } else {
                    Logger.e(TAG, "Invalid app CPU time diff: appDiff=$appTimeDiff, systemDiff=$systemTimeDiff")
                    0L
                }
            } else {
                Logger.e(TAG, "App CPU stat data is null: prevApp=$prevAppCpuStat, currApp=$currAppCpuStat")
                0L
            }
            
            // The result carries the default empty distribution. getCpuInfo rebuilds it with the
            // cached distribution.
            return CpuInfo(systemCpuRate, appCpuRate)
        }
        
        /**
         * 获取CPU使用率 (主动调用方式)
         */
        fun getCpuInfo(): CpuInfo {
           // The process sample is read first. getSystemCpuTime then refreshes
           // lastFreqDistribution as a side effect, so the returned distribution matches this
           // sample when the system read succeeds.
           val currAppCpuStat = readAppCpuStatFromProc()
           val currSystemCpuTime = getSystemCpuTime()
           val cpuUsageResult = calculateCpuUsage(
               lastSystemCpuTime, 
               currSystemCpuTime, 
               lastAppCpuStat, 
               currAppCpuStat
           )
            
            // 更新历史数据
            lastSystemCpuTime = currSystemCpuTime
            // Samples are overwritten even with null, so one failed read also makes the next call
            // report 0 for the affected rates.
            lastAppCpuStat = currAppCpuStat
            
            // 返回包含频率分布的完整 CpuInfo 对象
            return CpuInfo(
                systemCpuRate = cpuUsageResult.systemCpuRate,
                appCpuRate = cpuUsageResult.appCpuRate,
                freqDistribution = lastFreqDistribution
            )
        }
        
        /**
         * 获取系统CPU时间 (外部调用接口)
         */
        fun getSystemCpuTime(): SystemCpuTime? {
            if (!isSystemInfoAvailable) {
                Logger.e(TAG, "System info not available, cannot calculate CPU time")
                return null
            }
            
            try {
                // Frequency time is read first, so the distribution is refreshed even when the
                // idle read then fails and this returns null.
                val cpuTime = calculateTotalCpuTime()
                val idleTime = calculateTotalIdleTime()
                
                if (cpuTime != null && idleTime != null) {
                    return SystemCpuTime(cpuTime, idleTime)
                } else {
                    Logger.e(TAG, "Failed to calculate CPU or idle time")
                    return null
                }
            } catch (t: Throwable) {
                Logger.e(TAG, "Error getting system CPU time: $t")
                return null
            }
        }
    }
}
