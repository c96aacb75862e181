/*
 * Issues thread-safe Long ids from two separate lock-free counters: the low range starts at 1 and
 * the high range at 0x4000000000000000, and each wraps at its maximum.
 */
package com.tencent.map.longlinksdk.utils

import java.util.concurrent.atomic.AtomicLong

object LongLinkIdGenerator {
    private val idLowGenerator = AtomicLong(0)
    private val idHighGenerator = AtomicLong(0x3fffffffffffffff)
    fun generate(isHighRange: Boolean = false): Long {
        val atomicLong = if (isHighRange) idHighGenerator else idLowGenerator
        val rangeMax = if (isHighRange) 0x7fffffffffffffff else 0x3fffffffffffffff
        val rangeMin = if (isHighRange) 0x3fffffffffffffff else 0L
        var oldValue: Long
        var newValue: Long
        do {
            oldValue = atomicLong.get()
            // Resetting at the maximum makes the compareAndSet below fail, so the loop retries and
            // returns rangeMin + 1.
            if (oldValue == rangeMax) {
                atomicLong.compareAndSet(oldValue, rangeMin)
            }
            newValue = oldValue + 1
        } while (!atomicLong.compareAndSet(oldValue, newValue))
        return newValue
    }
}
