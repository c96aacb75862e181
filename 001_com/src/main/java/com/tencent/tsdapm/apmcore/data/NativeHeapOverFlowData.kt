/*
 * Bundles memory sizes, an overflow level and dump file paths into one record.
 */
package com.tencent.tsdapm.apmcore.data

data class NativeHeapOverFlowData(
    val pss: Long,
    val vss: Long,
    val javaHeap: Long,
    val overFlowLevel: Int,
    val dumpPath: Array<String>,
    val nativeHeap: Long
)
