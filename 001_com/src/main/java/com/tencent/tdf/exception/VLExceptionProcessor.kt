/*
 * Reports exceptions to a trace service and decides how handling continues. Each exception first
 * passes the sampling check, and if it hits, its stack trace is formatted and reported on an IO
 * thread. After reporting, a block supplied by the caller takes over handling. Without one, LITHO
 * exceptions are rethrown wrapped and all others are swallowed.
 */
package com.tencent.tdf.exception

import android.util.Log
import com.tencent.selritra.vnutil.exception.ExceptionFrom
import com.tencent.selritra.vnutil.exception.IVLExceptionProcessor
import com.tencent.selritra.vnutil.tool.ThreadManager2
import com.tencent.vectorlayout.vnutil.trace.TraceConstants
import trace.SamplingRate
import trace.SamplingUtils
import trace.TraceReporter

class VLExceptionProcessor : IVLExceptionProcessor {

    private val sampling: Float = 10F

    class ProcessedLithoException(e: Throwable?) : RuntimeException(e)

    // Only script exceptions are sampled; all others are always reported
    private fun hitSampling(from: ExceptionFrom): Boolean {
        return when (from) {
            ExceptionFrom.SCRIPT -> SamplingUtils.shouldSampleRate(SamplingRate.fromPercent(sampling))
            else -> true
        }
    }

    private fun reportException(e: Throwable, from: ExceptionFrom) {
        if (!hitSampling(from)){
            return
        }
        ThreadManager2.getInstance()
            .executeIo {
                // The stack trace string is built inside the IO task, so the caller's thread does
                // no formatting.
                val stackMessage = Log.getStackTraceString(e)
                val message = "@From: ${from.name}\n@Stack: $stackMessage\n"
                TraceReporter.reportCreateCardError(TraceConstants.BigVersion.V2, "136", message)
            }
    }

    override fun onProcessException(
        e: Throwable,
        from: ExceptionFrom,
        processBlock: (() -> Unit)?
    ) {
        reportException(e, from)
        // A supplied block replaces the default handling, so LITHO exceptions are not rethrown
        // when one is given.
        if (processBlock != null) {
            processBlock.invoke()
            return
        }
        when (from) {
            // The report has only been queued at this point and may not have been sent yet when
            // the wrapped exception propagates.
            ExceptionFrom.LITHO -> throw ProcessedLithoException(e)
            else -> {}
        }
    }
}
