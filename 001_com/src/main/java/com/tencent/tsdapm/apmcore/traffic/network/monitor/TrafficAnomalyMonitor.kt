/*
 * Keeps a sliding time window of per-request byte counts from network callbacks and reports a
 * traffic anomaly when the window's total exceeds a byte threshold. Each callback appends the new
 * record's sizes stamped with the current wall-clock time, drops entries older than the window,
 * sums the rest, and on overflow reports once and empties the list. That list is the only state
 * carried between callbacks.
 */
package com.tencent.tsdapm.apmcore.traffic.network.monitor

import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.data.TrafficAnomalyData
import com.tencent.tsdapm.apmcore.reporter.Reporter
import com.tencent.tsdapm.apmcore.traffic.network.INetworkListener
import com.tencent.tsdapm.apmcore.traffic.network.reporters.TrafficReporter
import app.network2.NetworkRecord
import java.util.LinkedList

class TrafficAnomalyMonitor(
    val trafficReporter: TrafficReporter,
    val monitoringWindowSeconds: Long,
    val trafficThresholdBytes: Long
) : INetworkListener {

    companion object {
        const val TAG = "TrafficAnomalyMonitor"
    }

    /**
     * startTime holds the time the callback ran, not when the request itself began.
     */
    data class TrafficAnomalyRecord(
        var startTime: Long = 0,
        var requestLength: Long = 0,
        var responseLength: Long = 0
    )

    private val trafficAnomalyRecordList: MutableList<TrafficAnomalyRecord> = LinkedList()

    override fun onJavaNetworkCallBack(record: NetworkRecord) {
        val currentTime = System.currentTimeMillis()
        /**
         * With a 60-second window and currentTime 100000, windowStartTime is 40000, so records
         * stamped before 40000 are dropped below.
         */
        val windowStartTime = currentTime - (monitoringWindowSeconds * 1000)
        Logger.d(TAG, "Processing traffic record at $currentTime, window start: $windowStartTime")

        // Add new record
        trafficAnomalyRecordList.add(
            TrafficAnomalyRecord(
                currentTime,
                record.requestLength,
                record.responseBodyLength
            )
        )
        Logger.d(TAG, "Added record: ${record.requestUrl} (${record.requestLength + record.responseBodyLength} bytes)")

        // Remove records outside window
        trafficAnomalyRecordList.removeAll { stopTagRecord ->
            stopTagRecord.startTime < windowStartTime
        }
        Logger.d(TAG, "Current active records: ${trafficAnomalyRecordList.size}")

        // Calculate current window traffic
        var current: Long = 0
        /**
         * Three surviving records of 100+400, 50+0 and 200+250 bytes sum to 1000.
         */
        trafficAnomalyRecordList.forEach { trafficRecord ->
            current += trafficRecord.requestLength + trafficRecord.responseLength
        }
        Logger.d(TAG, "Total traffic: $current bytes, Average: ${current / monitoringWindowSeconds} bytes/s")

        // Check if threshold exceeded
        if (current > trafficThresholdBytes) {
            Logger.w(TAG, "Traffic threshold exceeded: $current > $trafficThresholdBytes")
            report(this.monitoringWindowSeconds, currentTime, current)
            // Clearing means the next report needs fresh traffic to cross the threshold again,
            // instead of firing on every following call.
            trafficAnomalyRecordList.clear()
        }
    }

    /**
     * The PerformanceData timestamp is taken at report time, separately from endTime.
     */
    fun report(windowSeconds: Long, endTime: Long, totalTraffic: Long) {
        Reporter.report(
            PerformanceData(
                PerformanceType.TRAFFIC_ANOMALY,
                TrafficAnomalyData(
                    windowSeconds,
                    endTime,
                    totalTraffic
                ),
                System.currentTimeMillis(),
                trafficReporter.recordPath
            )
        )
    }
}
