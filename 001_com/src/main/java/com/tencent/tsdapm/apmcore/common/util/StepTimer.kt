/*
 * Measures the wall-clock time between named marks, starting from when the object is created.
 */
package com.tencent.tsdapm.apmcore.common.util

class StepTimer {

    private val startTime = System.currentTimeMillis()
    private var lastTime = startTime
    private val steps = mutableListOf<Pair<String, Long>>()

    fun getStepsMap(): Map<String, Long> {
        // A repeated step name keeps only its last duration in the map.
        return steps.toMap()
    }

    fun mark(name: String) {
        val now = System.currentTimeMillis()
        // Stores the time since the previous mark, or since creation for the first mark.
        steps += name to now - lastTime
        lastTime = now
    }

    fun reset() {
        // Leaves startTime and lastTime untouched, so total() still counts from creation.
        steps.clear()
    }

    fun summary(): String {
        return steps.map { "${it.first}=${it.second}ms" }.joinToString() + ", total=${total()}ms"
    }

    fun total() = System.currentTimeMillis() - startTime
}
