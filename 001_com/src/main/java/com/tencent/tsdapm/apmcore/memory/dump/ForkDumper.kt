/*
 * Writes a Java heap dump on its own single worker thread and waits up to the timeout for it, so
 * dumps run one after another.
 */
package com.tencent.tsdapm.apmcore.memory.dump

import android.os.Debug
import com.tencent.tsdapm.apmcore.common.logger.Logger
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Java 堆 dump：在独立线程写 hprof，超过 timeoutSeconds 视为失败
 */
class ForkDumper {

    companion object {
        private const val TAG = "tsdapm_ForkDumper"
    }

    private val executor = Executors.newSingleThreadExecutor()

    fun dump(outputFile: String, timeoutSeconds: Long): Boolean {
        val future = executor.submit<Boolean> {
            Debug.dumpHprofData(outputFile)
            true
        }
        return try {
            // A timeout throws TimeoutException, and an exception from dumpHprofData arrives as
            // ExecutionException. Both are caught below and count as failure.
            future.get(timeoutSeconds, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Logger.e(TAG, "dump $outputFile failed: ${e.message}")
            // cancel(true) interrupts the worker; the caller gets false either way.
            future.cancel(true)
            false
        }
    }
}
