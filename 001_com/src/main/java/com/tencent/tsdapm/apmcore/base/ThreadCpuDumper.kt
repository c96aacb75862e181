package com.tencent.tsdapm.apmcore.base

import com.tencent.tsdapm.apmcore.common.logger.Logger

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * 线程 CPU 使用率采集器
 *
 * 设计要点：
 * 1. 维护之前一次采集的快照
 * 2. 增量计算：比较 delta cpuTicks，不用历史 cpuTicks
 * 3. 只采集进程自己的线程：/proc/{pid}/task/
 * 4. 解析 /proc/{pid}/task/{tid}/stat 中的 utime + stime
 * 5. 从 /proc/{pid}/task/{tid}/comm 读取线程名
 */
object ThreadCpuDumper {
    private const val TAG = "tsdapm_ThreadCpuDumper"

    /** 之前一次采集的快照 */
    private var lastSnapshot: Map<Int, Long>? = null

    /**
     * 线程 CPU 使用率信息
     * @property tid 线程 ID
     * @property name 当前线程名
     * @property cpuRate CPU 使用率（百分比）
     */
    data class ThreadCpuInfo(
        val tid: Int,
        val name: String,
        val cpuRate: Int
    )

    /**
     * 采集前 5 个线程的 CPU 使用率
     *
     * 逻辑：
     * 1. 读所有线程的 cpuTicks
     * 2. 算 delta = new - old（用上一次快照）
     * 3. cpuRate = threadDelta * 100 / totalDelta
     * 4. 按 cpuRate 排序选 top 5
     *
     * @param logResult 是否输出日志
     * @return Top 5 线程 CPU 信息列表（第一次调用返回空列表）
     */
    fun dumpTopThreads(logResult: Boolean = true): List<ThreadCpuInfo> {
        return try {
            val pid = android.os.Process.myPid()
            val taskDir = File("/proc/$pid/task")

            if (!taskDir.exists() || !taskDir.canRead()) {
                Logger.e(TAG, "Task directory not accessible: /proc/$pid/task")
                return emptyList()
            }

            // 1. 读所有线程的 cpuTicks
            val currentSnapshot = mutableMapOf<Int, Long>()
            val threadNames = mutableMapOf<Int, String>()

            val taskDirs = taskDir.listFiles() ?: return emptyList()
            for (tidDir in taskDirs) {
                try {
                    val tid = tidDir.name.toIntOrNull() ?: continue

                    // 读线程名
                    val commFile = File("/proc/$pid/task/$tid/comm")
                    val threadName = if (commFile.exists()) {
                        try {
                            commFile.readText().trim()
                        } catch (e: Throwable) {
                            "unknown"
                        }
                    } else {
                        "unknown"
                    }
                    threadNames[tid] = threadName

                    // 读 stat，解析 utime + stime
                    // stat 格式：pid (comm) state ppid pgrp session tty_nr tpgid flags minflt cminflt majflt cmajflt utime stime ...
                    // 注意：comm 可能包含空格或括号，所以取最后一个 ')' 之后的部分
                    val statFile = File("/proc/$pid/task/$tid/stat")
                    try {
                        val statLine = BufferedReader(FileReader(statFile)).use { reader ->
                            reader.readLine() ?: ""
                        }

                        // The comm field is wrapped in parentheses and may itself contain spaces
                        // or ')', so fields are counted from the last ')' onward; a plain split of
                        // the whole line would shift utime and stime.
                        val afterComm = statLine.substringAfterLast(")").trim()
                        val parts = afterComm.split("\\s+".toRegex())
                        // afterComm 的索引（从 0 开始）：
                        // 0: state, 1: ppid, 2: pgrp, 3: session, 4: tty_nr, 5: tpgid, 6: flags
                        // 7: minflt, 8: cminflt, 9: majflt, 10: cmajflt
                        // 11: utime (索引 11), 12: stime (索引 12)
                        if (parts.size >= 13) {
                            // An unparsable field counts as 0 ticks rather than dropping the
                            // thread, so a bad read can give a negative delta on the next call.
                            val utime = parts[11].toLongOrNull() ?: 0L
                            val stime = parts[12].toLongOrNull() ?: 0L
                            val totalCpuTicks = utime + stime

                            currentSnapshot[tid] = totalCpuTicks
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, "Error reading stat for tid=$tid: $e")
                    }
                } catch (e: Throwable) {
                    // 单个线程出错时记录日志并继续
                    Logger.e(TAG, "Error processing tid=${tidDir.name}: $e")
                }
            }

            // 2. 算 delta = new - old（用上一次快照）
            if (lastSnapshot == null) {
                // 第一次调用，只保存快照，返回空
                lastSnapshot = currentSnapshot
                if (logResult) {
                    // The first call only records a baseline; rates need two snapshots.
                    Logger.i(TAG, "First call, baseline established with ${currentSnapshot.size} threads")
                }
                return emptyList()
            }

            val topThreads = mutableListOf<ThreadCpuInfo>()
            var totalDelta = 0L

            // 计算每个线程的 delta
            val threadDeltas = mutableMapOf<Int, Long>()
            for ((tid, currentTicks) in currentSnapshot) {
                // A thread absent from the previous snapshot counts from 0, so all of its lifetime
                // ticks land in this interval; threads that exited since then are simply not
                // iterated.
                val oldTicks = lastSnapshot!![tid] ?: 0L
                val delta = currentTicks - oldTicks
                threadDeltas[tid] = delta
                // Only positive deltas add to the total and get a rate; zero or negative deltas
                // (idle threads, or a failed earlier parse) are left out.
                if (delta > 0) {
                    totalDelta += delta
                }
            }

            // 3. 算 cpuRate = threadDelta * 100 / totalDelta
            if (totalDelta > 0) {
                for ((tid, delta) in threadDeltas) {
                    if (delta > 0) {
                        // Integer division rounds down, and the rate is a share of the process's
                        // own ticks, not of the whole CPU: deltas 30 and 70 give 30 and 70, while
                        // 1 of 3 gives 33.
                        val cpuRate = (delta * 100 / totalDelta).toInt()
                            .coerceIn(0, 100)
                        val threadName = threadNames[tid] ?: "tid_$tid"
                        topThreads.add(
                            ThreadCpuInfo(
                                tid = tid,
                                name = threadName,
                                cpuRate = cpuRate
                            )
                        )
                    }
                }
            }

            // 更新快照
            lastSnapshot = currentSnapshot

            // 按 cpuRate 降序排序，取 top 5
            val sortedThreads = topThreads.sortedByDescending { it.cpuRate }.take(5)

            if (logResult) {
                val threadInfo = sortedThreads.joinToString { "${it.name}=${it.cpuRate}%" }
                Logger.i(TAG, "Top threads: $threadInfo")
            }

            sortedThreads
        } catch (e: Throwable) {
            Logger.e(TAG, "Error dumping top threads: $e")
            emptyList()
        }
    }

    /**
     * 重置快照（用于开始新的采集会话）
     */
    fun reset() {
        // After this, the next dumpTopThreads call returns an empty list again while it rebuilds
        // the baseline.
        lastSnapshot = null
    }
}
