/*
 * Carries a single integer code taken from the companion constants below.
 */
package com.tencent.tsdapm.apmcore.data

/**
 * The constructor does not check type, so any Int is accepted.
 */
data class StorageOverflowData(
    val type: Int
) {
    companion object {
        const val DEFAULT = 0x00        // 默认
        const val TOTAL_OVERFLOW_LEVEL_1 = 0x01 // 存储一级预警
        const val TOTAL_OVERFLOW_LEVEL_2 = 0x02 // 存储二级预警
        const val SYSTEM_INSUFFICIENT = 0x03
    }
}
