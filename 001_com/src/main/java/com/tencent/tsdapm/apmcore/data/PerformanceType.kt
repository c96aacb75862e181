/*
 * Lists the categories a measurement can be tagged with; toMap sends the constant's name, so
 * renaming one changes the output.
 */
package com.tencent.tsdapm.apmcore.data

enum class PerformanceType {
    MEMORY,
    CPU,
    NETWORK,
    FRAME_RATE,
    STARTUP,
    BATTERY,
    MEMORY_LEAK,
    MEMORY_HEAP_HEAP_OVERFLOW,
    MAIN_THREAD_BLOCK,
    TRAFFIC_ANOMALY,
    HIGH_FREQUENCY_REQUEST,
    INVALID_REQUEST,
    MEMORY_NATIVE_HEAP_OVERFLOW,
    SYSTEM_RESOURCE_EXHAUST,
    STORAGE_OVERFLOW
}
