/*
 * Immutable record of a request count within a window ending at endTime.
 */
package com.tencent.tsdapm.apmcore.data

data class InvalidRequestData(
        val windowSeconds: Long,
        val endTime: Long,
        val requestCount: Long)
