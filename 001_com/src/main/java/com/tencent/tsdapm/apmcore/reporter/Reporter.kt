/*
 * Holds one process-wide DataReporter, set through setDataReporter, and forwards each performance
 * record to it.
 */
package com.tencent.tsdapm.apmcore.reporter

import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.PerformanceData

object Reporter {
    const val TAG = "tsdapm_Reporter"
    fun isCanReport(): Boolean = dataReporter != null


    @Volatile
    private var dataReporter: DataReporter? = null

    fun report(data: PerformanceData<*>) {
        // Throws IllegalStateException when no reporter is set; isCanReport lets callers test this
        // first, and the log line runs only after a successful hand-off.
        dataReporter?.report(data) ?: error("DataReporter is not set!")
        Logger.i(TAG, "report: ${data.toMap()}")
    }

    fun setDataReporter(reporter: DataReporter) {
        this@Reporter.dataReporter = reporter
    }

}
