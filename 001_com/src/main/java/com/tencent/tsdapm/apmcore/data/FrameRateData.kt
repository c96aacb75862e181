/*
 * Immutable holder of two float readings, compared by value like any data class.
 */
package com.tencent.tsdapm.apmcore.data

data class FrameRateData(
        val fps1: Float,
        val fps2: Float){
}
