package com.tencent.tsdapm.apmcore.base

import androidx.annotation.Keep

import com.tencent.tsdapm.apmcore.common.logger.Logger

import java.io.File

/**
 * 线程堆栈采集器
 *
 * 对指定热点线程（通常是 CPU Top-N）采集：
 * - Java 运行时栈（通过 Thread.getAllStackTraces）
 * - 未匹配到 Java 栈时采集 Native 调用栈（通过 tsdapm_mem_dump 库，不可用时为空）
 *
 * 输出格式（文本）：
 * ```
 * === tid=1234 name=main ===
 * [Java Stack]
 * java.io.FileInputStream.read(FileInputStream.java:123)
 * [Native Stack]
 * ...
 *
 * ```
 *
 * 限制：
 * - 最多 3 个线程
 * - 每个 Java 栈默认最多 30 层
 * - 总输出超过 4KB 时截断
 */
object ThreadStackDumper {
    private const val TAG = "tsdapm_ThreadStackDumper"

    /** 最多采集的线程数 */
    private const val MAX_THREADS = 3

    /** 每个 Java 栈的最大深度 */
    private const val MAX_DEPTH = 30

    /** 总输出字节上限 */
    private const val MAX_OUTPUT_BYTES = 4096

    /** Native so 是否已成功加载 */
    @Volatile
    private var nativeLoaded = false

    /**
     * 线程堆栈信息
     * @property tid 线程 ID
     * @property name 线程名
     * @property javaStack Java 调用栈（格式化文本）
     * @property nativeStack Native 调用栈（格式化文本，允许为空）
     */
    data class ThreadStack(
        val tid: Int,
        val name: String,
        val javaStack: String,
        val nativeStack: String = ""
    )

    /**
     * 采集指定线程的堆栈
     *
     * @param topTids 要采集的线程 tid 列表（通常来自 ThreadCpuDumper 的 CPU Top-N）
     * @param maxDepth 每个 Java 栈的最大深度（默认 30）
     * @return 采集到的线程堆栈列表
     */
    fun dumpTopThreadStacks(topTids: List<Int>, maxDepth: Int = MAX_DEPTH): List<ThreadStack> {
        val pid = android.os.Process.myPid()
        /**
         * Only the first MAX_THREADS tids are used, in the caller's order; extra tids are silently
         * dropped.
         */
        val targetTids = topTids.take(MAX_THREADS)
        // Thread.getAllStackTraces() 返回所有 Java 线程（当前进程内）
        // 构建 name -> stackTrace 映射，用于匹配 tid
        // 以线程名前 15 个字符为键；超长名字额外以后 15 个字符为键，同名只保留第一个
        val allStackTraces: Map<String, Array<StackTraceElement>> = try {
            val allStacks = Thread.getAllStackTraces()
            val map = HashMap<String, Array<StackTraceElement>>(allStacks.size * 2)
            for ((thread, stack) in allStacks) {
                // /proc comm holds at most 15 characters of the thread name, so keys are cut to 15
                // characters to match what readThreadName returns.
                val shortName = thread.name.take(15)
                // When two threads share the same first 15 characters, the first one wins and a
                // tid may get a different thread's Java stack.
                if (!map.containsKey(shortName)) {
                    map[shortName] = stack
                } else {
                    Logger.w(TAG, "Duplicate thread name '$shortName', stack matched by first occurrence")
                }
                // The tail key is an extra lookup for long names; it only fires when comm happens
                // to equal the last 15 characters.
                if (thread.name.length > 15) {
                    val tail = thread.name.takeLast(15)
                    if (!map.containsKey(tail)) {
                        map[tail] = stack
                    }
                }
            }
            map
        } catch (e: Throwable) {
            Logger.e(TAG, "Error getting all stack traces: $e")
            emptyMap()
        }

        val result = ArrayList<ThreadStack>(targetTids.size)
        for (tid in targetTids) {
            val threadName = readThreadName(pid, tid)
            // 主线程用 "main" 匹配 tid == pid
            val stackTrace = if (tid == pid) {
                // The main thread's comm is normally the process name rather than "main", so tid
                // == pid is mapped to the "main" Java thread first.
                allStackTraces["main"] ?: allStackTraces[threadName]
            } else {
                allStackTraces[threadName]
            }

            val javaStack = stackTrace
                ?.take(maxDepth)
                ?.joinToString("\n") { frame ->
                    "${frame.className}.${frame.methodName}(${frame.fileName}:${frame.lineNumber})"
                }
                ?: ""
            // 未匹配到 Java 栈时采集 Native 栈
            val needNative = stackTrace == null
            val nativeStack = if (needNative) captureNativeStackSafely(tid) else ""

            result.add(
                ThreadStack(
                    tid = tid,
                    name = threadName,
                    javaStack = javaStack,
                    nativeStack = nativeStack
                )
            )
        }
        return result
    }

    /**
     * 将线程堆栈写入文件
     *
     * @param stacks 要写入的线程堆栈列表
     * @param outputPath 输出文件路径
     * @return 写入是否成功
     */
    fun writeToFile(stacks: List<ThreadStack>, outputPath: String): Boolean {
        return try {
            val sb = StringBuilder()
            for (stack in stacks) {
                sb.appendLine("=== tid=${stack.tid} name=${stack.name} ===")
                if (stack.javaStack.isNotEmpty()) {
                    sb.appendLine("[Java Stack]")
                    sb.appendLine(stack.javaStack)
                }
                if (stack.nativeStack.isNotEmpty()) {
                    sb.appendLine("[Native Stack]")
                    sb.appendLine(stack.nativeStack)
                }
                sb.appendLine()
            }
            val content = sb.toString()
            // UTF-8 字节数超过上限时按字符数截断
            val bytes = content.toByteArray(Charsets.UTF_8)
            val limitedContent = if (bytes.size > MAX_OUTPUT_BYTES) {
                // Truncation counts characters while the check counts UTF-8 bytes; 4076 characters
                // plus the 16-character marker make 4092, which is within 4096 bytes only for
                // ASCII text, so multi-byte names can push the file past the limit.
                content.take(4076)
                    .let { it + "\n... [truncated]" }
            } else {
                content
            }
            File(outputPath).writeText(limitedContent)
            // This logs the character count, not the byte size that was written.
            Logger.i(TAG, "Thread stacks written to $outputPath (${limitedContent.length} chars)")
            true
        } catch (e: Throwable) {
            Logger.e(TAG, "Error writing thread stacks to file: $e")
            false
        }
    }

    /**
     * 安全采集 Native 堆栈。
     *
     * so 加载失败或 Native 调用抛异常时返回空字符串。
     */
    private fun captureNativeStackSafely(tid: Int): String {
        if (!ensureNativeLoaded()) return ""
        return try {
            captureNativeThreadStackNative(tid)
        } catch (e: Throwable) {
            Logger.w(TAG, "captureNativeThreadStack failed for tid=$tid: $e")
            ""
        }
    }

    /**
     * 确保 Native so 已加载。
     */
    private fun ensureNativeLoaded(): Boolean {
        // If loading fails, the flag stays false, so loadLibrary is tried again on every later
        // call.
        if (nativeLoaded) return true
        return try {
            // Loading on first use keeps a missing library from failing class init; any loader
            // error is caught and just means no native stack.
            System.loadLibrary("tsdapm_mem_dump")
            nativeLoaded = true
            true
        } catch (e: Throwable) {
            Logger.w(TAG, "loadLibrary tsdapm_mem_dump failed, native stack unavailable: $e")
            false
        }
    }

    /**
     * 读取线程名（从 /proc/{pid}/task/{tid}/comm）
     */
    private fun readThreadName(pid: Int, tid: Int): String {
        return try {
            val commFile = File("/proc/$pid/task/$tid/comm")
            if (commFile.exists()) {
                // comm ends with a newline, which trim removes.
                commFile.readText().trim()
            } else {
                "tid_$tid"
            }
        } catch (e: Throwable) {
            "tid_$tid"
        }
    }

    // ===== Native 方法 =====

    /**
     * 采集指定线程的 Native 调用栈。
     *
     * @param tid 线程 ID
     * @return 格式化的 Native 调用栈
     */
    @Keep
    private external fun captureNativeThreadStackNative(tid: Int): String
}
