/*
 * Immutable memory snapshot with an overflow level and dump file paths.
 */
package com.tencent.tsdapm.apmcore.data

/**
 * Generated equals and hashCode compare dumpPath by array identity, not by its contents.
 */
data class JavaHeapOverFlowData(
        val pss: Long,
        val vss: Long,
        val javaHeap: Long,
        val overFlowLevel: Int,
        val dumpPath: Array<String>
)
