/*
 * Leak snapshot whose fields all have defaults, so MemoryLeakData() builds an empty instance.
 */
package com.tencent.tsdapm.apmcore.data

data class MemoryLeakData(
        val pss: Long = 0,
        val vss: Long = 0,
        val javaHeap: Long = 0,
        val leakList: Set<String> = emptySet(),
        val dumpPath: String = ""
)
