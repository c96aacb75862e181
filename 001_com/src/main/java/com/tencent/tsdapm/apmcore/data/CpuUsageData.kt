/*
 * Immutable record pairing a scene string with its blocking time and total time.
 */
package com.tencent.tsdapm.apmcore.data

data class CpuUsageData(
        val scene: String,
        val blockingTime: Long,
        val totalTime: Long){

}
