/*
 * Wraps an input stream so the bytes read pass through a StreamReporter. Reads go to the wrapped
 * stream, only the bytes it actually returns are added, and the current thread is reported after
 * each read or skip. Closing closes the wrapped stream first, then notifies the reporter.
 */
package com.tencent.tsdapm.apmcore.traffic.network.trackers

import com.tencent.tsdapm.apmcore.traffic.network.reporters.StreamReporter
import java.io.InputStream

/**
 * 包装的输入流
 * 读取时统计数据大小
 */
class InputStreamTracker(
    private val myWrapped: InputStream,
    private val reporter: StreamReporter
) : InputStream() {
    override fun available(): Int {
        return myWrapped.available()
    }

    override fun close() {
        myWrapped.close()
        reporter.onStreamClose()
    }

    override fun mark(readlimit: Int) {
        myWrapped.mark(readlimit)
    }

    override fun markSupported(): Boolean {
        return myWrapped.markSupported()
    }

    override fun read(): Int {
        val b = myWrapped.read()
        // -1 表示流结束，0..255 都是有效字节
        if (b >= 0) {
            reporter.addOneByte(b)
        }
        reporter.reportCurrentThread()
        return b
    }

    override fun read(buffer: ByteArray): Int {
        // Routes through the ranged read so counting happens in one place.
        return read(buffer, 0, buffer.size)
    }

    override fun read(buffer: ByteArray, byteOffset: Int, byteCount: Int): Int {
        val rByte = myWrapped.read(buffer, byteOffset, byteCount)
        // End of stream (-1) and zero-length reads add nothing; rByte bytes from byteOffset are
        // counted, not byteCount.
        if (rByte > 0) {
            reporter.addBytes(buffer, byteOffset, rByte)
        }
        reporter.reportCurrentThread()
        return rByte
    }

    /**
     * Bytes read again after reset are counted a second time by read.
     */
    override fun reset() {
        myWrapped.reset()
    }

    override fun skip(byteCount: Long): Long {
        // Skipped bytes are not added to the reporter; only the thread is reported.
        reporter.reportCurrentThread()
        return myWrapped.skip(byteCount)
    }
}
