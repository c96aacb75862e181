/*
 * Detects repeated identical requests within a sliding time window and reports them once one
 * request's count reaches the threshold. Each callback first drops records that started before the
 * window and removes emptied keys. It then appends the new record under a key built from the URL,
 * plus the body length and first papm-cmd value for POST. When a key's list reaches
 * trafficThresholdCount, report sends a HIGH_FREQUENCY_REQUEST PerformanceData through Reporter
 * and the key is dropped, so counting restarts.
 */
package com.tencent.tsdapm.apmcore.traffic.network.monitor

import app.network2.NetworkRecord
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.data.HighFrequencyRequestData
import com.tencent.tsdapm.apmcore.data.PerformanceData
import com.tencent.tsdapm.apmcore.data.PerformanceType
import com.tencent.tsdapm.apmcore.reporter.Reporter
import com.tencent.tsdapm.apmcore.traffic.network.INetworkListener
import com.tencent.tsdapm.apmcore.traffic.network.reporters.TrafficReporter

/**
 * High frequency request monitor | 流量规则 - 高频请求
 *
 */
class HighFrequencyRequestMonitor(
    /** TrafficReporter for report request | 流量上报器 */
    val trafficReporter: TrafficReporter,
    /** In seconds | 监控窗口，单位秒 */
    val monitoringWindowSeconds: Long,
    /**
     * Request count within the window at which a report is sent | 阈值，达到此次数即上报
     *  */
    val trafficThresholdCount: Long

) : INetworkListener {

    companion object {
        const val TAG = "HighFrequencyRequestMonitor"
        const val KEY_PAPM_CMD = "papm-cmd"
    }

    /** Request records: GET uses the URL as key, POST uses URL, request body length and papm-cmd | 请求记录：GET使用URL为key，POST使用URL、请求体长度和papm-cmd公参 */
    private val requestMap = mutableMapOf<String, MutableList<NetworkRecord>>()

    override fun onJavaNetworkCallBack(record: NetworkRecord) {
        // 获取当前时间和时间窗口起始时间
        val currentTimeMillis = System.currentTimeMillis()
        // Window start in epoch milliseconds: with a 10-second window at now = 100000, records
        // whose startTime is below 90000 are discarded.
        val timeWindowStart = currentTimeMillis - monitoringWindowSeconds * 1000

        Logger.d(TAG, "Processing request at $currentTimeMillis, window start: $timeWindowStart")

        // 生成请求key
        val uniqueRequestKey = when (record.requestMethod) {
            "GET" -> record.requestUrl
            "POST" -> "${record.requestUrl}_${record.requestBodyLength}_${record.requestFields[KEY_PAPM_CMD]?.get(
                0
            ) ?: ""}"

            else -> null
        }

        Logger.d(TAG, "Generated request key: $uniqueRequestKey")

        // 清理过期记录 - 保留窗口内的数据
        requestMap.forEach { (_, requests) ->
            requests.removeAll { it.startTime < timeWindowStart }
        }

        // 清理空记录
        var removedCount = 0
        // Removing through the iterator lets emptied keys be dropped during traversal without a
        // ConcurrentModificationException.
        val iterator = requestMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.isEmpty()) {
                Logger.d(TAG, "Removing empty record for key: ${entry.key}")
                iterator.remove()
                removedCount++
            }
        }
        if (removedCount > 0) {
            Logger.d(TAG, "Removed $removedCount empty records. Current map size: ${requestMap.size}")
        }

        // Methods other than GET and POST yield a null key, so such records are never stored,
        // although expired entries were still pruned above.
        uniqueRequestKey?.let { key ->
            // 获取或创建请求记录列表
            val requests = requestMap.getOrPut(key) { mutableListOf() }
            requests.add(record)

            Logger.d(TAG, "Added record to key $key, total: ${requests.size}")

            // With a threshold of 3, the third matching record inside the window triggers a
            // report; a threshold of 0 or 1 reports every keyed record.
            if (requests.size >= trafficThresholdCount) {
                Logger.w(TAG, "Frequency threshold exceeded: ${requests.size} >= $trafficThresholdCount for key $key")
                report(monitoringWindowSeconds, currentTimeMillis, requests.size.toLong(), record)
                // Dropping the key resets its count, so the next report for it needs another full
                // threshold of requests.
                requestMap.remove(key)
            }
        }
    }

    /**
     * Reports the triggering record's URL, method, body length and first papm-cmd value (empty if
     * absent); the timestamp is read again here, separately from endTime.
     */
    fun report(windowSeconds: Long, endTime: Long, requestCount: Long, record: NetworkRecord) {
        PerformanceData(
            PerformanceType.HIGH_FREQUENCY_REQUEST, HighFrequencyRequestData(
                // 时间窗口 | Time window
                windowSeconds,
                // 统计截止时间 | Summary end time
                endTime,
                // 频繁达量 | Trafffic Count
                requestCount,
                // 网络记录 | Record
                record.requestUrl,
                record.requestMethod,
                record.requestBodyLength,
                record.requestFields[KEY_PAPM_CMD]?.get(0) ?: "",
            ), System.currentTimeMillis(), trafficReporter.recordPath
        ).apply { Reporter.report(this) }
    }
}
