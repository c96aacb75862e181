/*
 * Wraps an output stream and mirrors each write to a StreamReporter, adding the written bytes and
 * reporting the current thread once the wrapped write returns. Close closes the wrapped stream,
 * then notifies the reporter.
 */
package com.tencent.tsdapm.apmcore.traffic.network.trackers

import com.tencent.tsdapm.apmcore.traffic.network.reporters.StreamReporter
import java.io.OutputStream

/**
 * 包装的输出流
 * 写入时统计数据大小
 */
class OutputStreamTracker(
    private val myWrapped: OutputStream,
    private val reporter: StreamReporter
) : OutputStream() {

    override fun close() {
        myWrapped.close()
        reporter.onStreamClose()
    }

    override fun flush() {
        myWrapped.flush()
    }

    override fun write(buffer: ByteArray) {
        // Delegates to the overridden ranged write, so the buffer is counted once rather than byte
        // by byte.
        write(buffer, 0, buffer.size)
    }

    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        // If the wrapped write throws, nothing is counted, since the reporter calls come after it.
        myWrapped.write(buffer, offset, count)
        reporter.addBytes(buffer, offset, count)
        reporter.reportCurrentThread()
    }

    override fun write(oneByte: Int) {
        myWrapped.write(oneByte)
        reporter.addOneByte(oneByte)
        reporter.reportCurrentThread()
    }

}
