/*
 * Base for the input and output stream reporters. addBytes and addOneByte accumulate a byte count,
 * and onStreamClose passes that count once to the subclass's onClosed. Events go out through the
 * shared listener, and thread reporting is delegated.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEvent
import com.tencent.tsdapm.apmcore.traffic.network.inspector.HttpConnectionEventListener

sealed class StreamReporter(
        private val connection: HttpConnectionEventListener,
        private val threadReporter: ThreadReporter,
        val connectionId: Long
) : ThreadReporter {
    private var size: Long = 0
    private var isClosed = false

    /**
     * Only len is counted; bytes and offset are not read.
     */
    fun addBytes(bytes: ByteArray, offset: Int, len: Int) {
        size += len
    }

    fun addOneByte(i: Int) {
        size += 1
    }

    /**
     * After the first close, isClosed makes repeated closes report nothing, so events are not sent
     * twice.
     */
    fun onStreamClose() {
        if (!isClosed) {
            isClosed = true
            onClosed(size)
        }
    }

    fun sendHttpConnectionEvent(event: HttpConnectionEvent){
        connection.onHttpConnectionEvent(event)
    }

    abstract fun onClosed(size: Long)

    override fun reportCurrentThread() {
        threadReporter.reportCurrentThread()
    }
}
