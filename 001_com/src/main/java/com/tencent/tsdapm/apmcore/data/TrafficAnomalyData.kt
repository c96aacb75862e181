package com.tencent.tsdapm.apmcore.data

/**
 * Data class for traffic anomaly event
 */
data class TrafficAnomalyData(
    val windowSeconds: Long,
    val endTime: Long,
    val traffic: Long
)
