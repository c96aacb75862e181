package com.tencent.tsdapm.apmcore.base

import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.cpu.trace.AppMethodBeat

import tracedata.TraceAnalyzer
import tracedata.TraceElement

import java.io.File
import java.util.LinkedList

/**
 * CPU Trace Dumper
 *
 * 负责将 AppMethodBeat 的 trace 数据转换为可读文本并写入文件。
 */
object CpuTraceDumper {

    /**
     * Returns true as soon as the copy is taken and the task is posted; errors in analysis or
     * writing are only logged.
     */
    private const val TAG = "tsdapm_CpuTraceDumper"

    /**
     * 复制 trace 数据后异步分析并写入文件
     *
     * @param outputPath 输出文件路径
     * @return 复制是否成功（不代表写入完成）
     */
    fun dumpTraceAsync(outputPath: String): Boolean {
        return try {
            val appMethodBeat = AppMethodBeat.getInstance()
            // Index 0 marks the start of the recording; copyData begins at the oldest record the
            // ring buffer still holds, so the copy ends with the method that was just traced.
            val mask = AppMethodBeat.IndexRecord(0)
            // The buffer is copied on the calling thread, so the slower parsing and file writing
            // on the monitor thread work on a stable snapshot.
            val copiedBuffer = appMethodBeat.copyData(mask)

            ThreadManager.postToMonitorThread(Runnable {
                try {
                    val stack = LinkedList<TraceElement>()
                    TraceAnalyzer.fillStack(copiedBuffer, stack, false, System.currentTimeMillis())

                    val text = formatTraceToText(stack)
                    File(outputPath).writeText(text)
                    Logger.i(TAG, "Trace written to $outputPath (${text.length} chars)")
                } catch (e: Throwable) {
                    Logger.e(TAG, "Error analyzing trace data: $e")
                }
            })
            true
        } catch (e: Throwable) {
            Logger.e(TAG, "Error copying trace data: $e")
            false
        }
    }

    private fun formatTraceToText(stack: LinkedList<TraceElement>): String {
        val sb = StringBuilder()
        for (element in stack) {
            sb.append(element.toString()).append("\n")
        }
        return sb.toString()
    }
}
