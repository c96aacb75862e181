/*
 * Delivery target that Reporter forwards each PerformanceData record to.
 */
package com.tencent.tsdapm.apmcore.reporter

import com.tencent.tsdapm.apmcore.data.PerformanceData

interface DataReporter {
    fun report(data: PerformanceData<*>)
}
