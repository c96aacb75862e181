/*
 * Records upload and download byte counts together with one request time value.
 */
package com.tencent.tsdapm.apmcore.data

data class NetworkData(
    val uploadBytes: Long,
    val downloadBytes: Long,
    val requestTime: Long
)
