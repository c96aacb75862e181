package com.tencent.tsdapm.apmcore.data

import com.tencent.tsdapm.apmcore.base.ISystemResourceExhaustListener

/**
 * Data class for system resource exhaust event
 */
data class SystemResourceExhaustData(
    val type: Int,                                                    // Type
    val cpuLevel: ISystemResourceExhaustListener.ExhaustLevel,       // CPU level
    val memoryLevel: ISystemResourceExhaustListener.ExhaustLevel,    // Memory level
    val storageLevel: ISystemResourceExhaustListener.ExhaustLevel,   // Storage level
    val systemCpuRate: Int = 0,                                       // System CPU rate
    val appCpuRate: Int = 0,                                          // App CPU rate
    val topThreadName: String = "",                                   // Top thread name
    val topThreadCpuRate: Int = 0,                                    // Top thread CPU rate
    val topThreadStacks: List<ThreadStackBrief> = emptyList()         // Top thread stacks
) {
    /**
     * Each type is a distinct single bit (1, 2, 4), so one type value can mark several exhausted
     * resources at once, e.g. TYPE_CPU or TYPE_STORAGE gives 5.
     */
    companion object {
        const val TYPE_CPU = 1
        /**
         * A new type must take the next unused bit (1 shl 3 = 8) so existing combinations stay
         * unambiguous.
         */
        const val TYPE_MEMORY = 1 shl 1
        const val TYPE_STORAGE = 1 shl 2
    }

    /**
     * Thread stack brief information
     */
    data class ThreadStackBrief(
        val tid: Int,
        val name: String,
        val javaStack: String,
        val nativeStack: String = ""
    )
}
