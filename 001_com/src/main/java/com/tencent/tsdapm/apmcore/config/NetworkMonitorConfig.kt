/*
 * Holds network monitor settings: fixed thresholds for traffic, invalid and high-frequency
 * requests, plus mutable switches for each check.
 */
package com.tencent.tsdapm.apmcore.config

data class NetworkMonitorConfig(
    // 流量异常阈值（字节）
    val trafficAnomalyBytesThreshold: Long = 30 * 1024 * 1024, // 30MB

    // 无效请求阈值
    val invalidRequestThreshold: Long = 10,

    // 高频率请求阈值
    val highFrequencyRequestThreshold: Long = 5,

    // 流量异常监测（启用）
    var enableTrafficAnomalyMonitoring: Boolean = true,

    // 无效请求监测（关闭）
    var enableInvalidRequestMonitoring: Boolean = false,

    // 高频率请求监测（启用）
    var enableHighFrequencyRequestMonitoring: Boolean = true,
)
