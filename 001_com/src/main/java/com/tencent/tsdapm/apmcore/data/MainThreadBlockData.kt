/*
 * Immutable record of one block duration with its scene and stack key.
 */
package com.tencent.tsdapm.apmcore.data

data class MainThreadBlockData(
        val blockTime: Long,
        val scene: String,
        val stackKey: String
)
