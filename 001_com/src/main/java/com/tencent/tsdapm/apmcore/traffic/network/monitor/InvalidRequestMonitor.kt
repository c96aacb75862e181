/*
 * Counts responses with status 400 or higher in a sliding time window and reports once the count
 * reaches the threshold. Each callback first drops stored records that started before the window.
 * It then reads the first response-status-code value and stores the record if it is an error that
 * started inside the window. Reaching trafficThresholdCount sends an INVALID_REQUEST
 * PerformanceData through Reporter and empties the list.
 */
package com.tencent.tsdapm.apmcore.traffic.network.monitor

import app.network2.NetworkRecord
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.InvalidRequestData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.reporter.Reporter
import com.tencent.tsdapm.apmcore.traffic.network.INetworkListener
import com.tencent.tsdapm.apmcore.traffic.network.reporters.TrafficReporter

import java.util.LinkedList

/**
 * Invalid Request Monitor | 流量规则 - 无效请求
 *
 */
class InvalidRequestMonitor(
    /** TrafficReporter for report request | 流量上报器 */
    val trafficReporter: TrafficReporter,
    /** In seconds | 监控窗口，单位秒 */
    val monitoringWindowSeconds: Long,
    /** Invalid request count within the window at which a report is sent | 阈值，达到此次数即上报 */
    val trafficThresholdCount: Long,
) : INetworkListener {

    companion object {
        const val TAG = "InvalidRequestMonitor"
        const val KEY_RESPONSE_CODE = "response-status-code"
    }

    /** Invalid request records within the monitoring window | 窗口内的无效请求记录 */
    private val invalidRequestRecords = LinkedList<NetworkRecord>()

    override fun onJavaNetworkCallBack(record: NetworkRecord) {
        // 获取当前时间和时间窗口起始时间
        val currentTimeMillis = System.currentTimeMillis()
        val timeWindowStart = currentTimeMillis - monitoringWindowSeconds * 1000

        Logger.d(TAG, "Checking request at $currentTimeMillis, window start: $timeWindowStart")

        // 清理过期记录 - 保留窗口内的数据
        invalidRequestRecords.removeAll { it.startTime < timeWindowStart }

        Logger.d(TAG, "Current invalid requests count: ${invalidRequestRecords.size}")

        // 判断无效响应：状态码 >= 400
        val responseCode = record.responseFields[KEY_RESPONSE_CODE]?.get(0)?.toInt() ?: 0
        // A missing status field counts as 0 and is never invalid, and a failed record whose own
        // start time precedes the window is ignored.
        val inValidRequest = responseCode >= 400 && record.startTime >= timeWindowStart
        if (inValidRequest) {
            Logger.d(TAG, "Found invalid request: ${record.requestUrl} with code $responseCode")
            invalidRequestRecords.add(record)
        }

        // The threshold is checked on every callback, successful ones included: with a threshold
        // of 5, the fifth stored error triggers a report, and clear() restarts counting from zero.
        if (invalidRequestRecords.size >= trafficThresholdCount) {
            Logger.w(TAG, "Invalid request threshold exceeded: ${invalidRequestRecords.size} >= $trafficThresholdCount")
            report(monitoringWindowSeconds, currentTimeMillis, invalidRequestRecords.size.toLong())
            invalidRequestRecords.clear()
        }
    }

    /**
     * Unlike the high-frequency report, this one carries only the window, end time and count, with
     * no details of any request.
     */
    fun report(windowSeconds: Long, endTime: Long, invalidRequestCount: Long) {
        PerformanceData(
            PerformanceType.INVALID_REQUEST, InvalidRequestData(
                // 时间窗口 | Time window
                windowSeconds,
                // 统计截止时间 | Summary end time
                endTime,
                // 无效数量 | Trafffic Count
                invalidRequestCount
            ), System.currentTimeMillis(), trafficReporter.recordPath
        ).apply { Reporter.report(this) }
    }

}
