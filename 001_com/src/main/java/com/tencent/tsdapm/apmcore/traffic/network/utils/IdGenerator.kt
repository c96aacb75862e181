package com.tencent.tsdapm.apmcore.traffic.network.utils

import androidx.annotation.VisibleForTesting
import java.util.concurrent.atomic.AtomicLong

/**
 * 实现 ID 生成器的抽象类。
 * 可以使用 {@link #nextId()}递增ID并以原子方式获取下一个ID。
 *
 * 实现类不需要提供额外的数据成员。
 */
sealed class IdGenerator {
    /**
     * Kept visible for tests so they can read or reset the counter; subclasses share no other
     * state.
     */
    @VisibleForTesting
    val id = AtomicLong()

    /**
     * 原子地产生下一个ID。
     *
     * @returns 下一个ID
     */
    fun nextId(): Long {
        // Returns the value before incrementing, so the first ID is 0 and concurrent callers never
        // get the same value.
        return id.getAndIncrement()
    }
}
