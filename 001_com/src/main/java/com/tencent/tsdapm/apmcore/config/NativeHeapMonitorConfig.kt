/*
 * Holds the settings for a native heap monitor: patterns for shared objects to hook or ignore,
 * trace size bounds, a stacktrace logging threshold, an mmap toggle and overflow values. The two
 * pattern sets can be mutated through the add methods, and deepCopy gives a copy whose sets are
 * independent.
 */
package com.tencent.tsdapm.apmcore.config

data class NativeHeapMonitorConfig(
    // predefined set we hook
    val hookSoSet: HashSet<String> = HashSet(),
    // predefined set we ignore
    val ignoreSoSet: HashSet<String> = HashSet(),
    var minTraceSize: Int = DEFAULT_MIN_TRACE_SIZE,
    var maxTraceSize: Int = DEFAULT_MAX_TRACE_SIZE,
    var stacktraceLogThreshold: Int = DEFAULT_STACK_TRACE_LOG_THRESHOLD,
    var enableStacktrace: Boolean = true,
    // if enable mmap hook in native heap monitor
    var enableMmap: Boolean = true,
    var overFlowBaseSize: Int = DEFAULT_OVERFLOW_BASE_SIZE,
    var overFlowInternal: Int = DEFAULT_OVER_FLOW_INTERNAL
) {
    /**
     * The generated copy() is shallow, so both objects would share the same sets; building new
     * HashSets means adding a pattern to the copy leaves the original unchanged.
     */
    fun deepCopy(): NativeHeapMonitorConfig =
        copy(hookSoSet = HashSet(hookSoSet), ignoreSoSet = HashSet(ignoreSoSet))

    fun addIgnorePattern(pattern: String) {
        ignoreSoSet.add(pattern)
    }

    fun addSoPattern(pattern: String) {
        hookSoSet.add(pattern)
    }

    companion object {
        /**
         * 1024 * 1024 is 1,048,576 bytes, and the default threshold is ten times that, 10,485,760.
         */
        const val MIN_STACK_TRACE_LOG_THRESHOLD = 1024 * 1024
        const val DEFAULT_STACK_TRACE_LOG_THRESHOLD = 10 * 1024 * 1024
        const val DEFAULT_MIN_TRACE_SIZE = 1024
        const val DEFAULT_MAX_TRACE_SIZE = 0

        const val MIN_OVERFLOW_BASE_SIZE = 0
        const val DEFAULT_OVERFLOW_BASE_SIZE = 500

        const val MIN_OVER_FLOW_INTERNAL = 50
        const val DEFAULT_OVER_FLOW_INTERNAL = 100
    }
}
