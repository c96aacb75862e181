/*
 * Holds the Java heap monitor's three tunables with their defaults and minimums. ConfigChecker
 * raises the retained threshold and base size to their minimums, but resets an interval below 30
 * to the default 120.
 */
package com.tencent.tsdapm.apmcore.config

data class JavaHeapMonitorConfig(
    /** 强可达对象判定阈值 */
    var retainedVisibleThreshold: Int = DEFAULT_RETAINED_VISIBLE_THRESHOLD,
    /** 疑似内存泄漏对象数量基准阈值 */
    var overFlowBaseSize: Int = DEFAULT_OVERFLOW_BASE_SIZE,
    /** 检查周期 */
    var overFlowInternal: Int = DEFAULT_OVER_FLOW_INTERNAL
) {
    companion object {
        /** 强可达阈值最小值 */
        const val MIN_RETAINED_VISIBLE_THRESHOLD = 5
        /** 强可达阈值默认值 */
        const val DEFAULT_RETAINED_VISIBLE_THRESHOLD = 5

        /** 疑似内存泄漏对象阈值最小值 */
        const val MIN_OVERFLOW_BASE_SIZE = 0
        /** 疑似内存泄漏对象阈值默认值 */
        const val DEFAULT_OVERFLOW_BASE_SIZE = 0

        /** 检查周期最小值 */
        const val MIN_OVER_FLOW_INTERNAL = 30
        /** 检查周期默认值 */
        const val DEFAULT_OVER_FLOW_INTERNAL = 120
    }
}
