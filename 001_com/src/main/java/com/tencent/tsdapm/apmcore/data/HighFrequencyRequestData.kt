/*
 * Immutable record counting requests that share a url, method, body length and command within a
 * window ending at endTime.
 */
package com.tencent.tsdapm.apmcore.data

data class HighFrequencyRequestData(
        val windowSeconds: Long,
        val endTime: Long,
        val requestCount: Long,
        val url: String,
        val method: String,
        val requestBodyLength: Long,
        val requestCmd: String
)
