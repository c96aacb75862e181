/*
 * Holds the main-thread long-method threshold, which ConfigChecker raises to
 * MIN_LONG_METHOD_THRESHOLD when it is set lower.
 */
package com.tencent.tsdapm.apmcore.config

data class CpuMonitorConfig(
    /** 主线程长函数阈值 */
    var longMethodThreshold: Long = DEFAULT_LONG_METHOD_THRESHOLD
) {
    companion object {
        /** 主线程长函数阈值最小值 */
        const val MIN_LONG_METHOD_THRESHOLD = 200L
        /** 主线程长函数默认值 */
        const val DEFAULT_LONG_METHOD_THRESHOLD = 200L
    }
}
