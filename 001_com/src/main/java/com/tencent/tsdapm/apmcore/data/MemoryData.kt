/*
 * Memory snapshot for a scene, tagged by a type string drawn from the companion constants.
 */
package com.tencent.tsdapm.apmcore.data

data class MemoryData(
        val type: String,
        val scene: String,
        val pss: Long,
        val vss: Long,
        val javaHeap: Long
) {
    /**
     * Allowed type values; the constructor does not check type against them.
     */
    companion object {
        const val TYPE_PEAK = "peak"
        const val TYPE_AVERAGE = "average"
        const val TYPE_LEAK = "leak"
        const val TYPE_OVERFLOW = "overflow"
    }
}
