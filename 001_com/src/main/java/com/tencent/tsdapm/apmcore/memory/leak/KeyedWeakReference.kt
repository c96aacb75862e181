/*
 * Weak reference to a watched object that is enqueued on the given queue once the object is
 * collected, carrying its key, description and watch time.
 */
package com.tencent.tsdapm.apmcore.memory.leak

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * 带 key 的弱引用，retainedUptimeMillis 为 -1 表示尚未被标记为可疑
 */
internal class KeyedWeakReference(
    referent: Any,
    val key: String,
    val description: String,
    val watchUptimeMillis: Long,
    referenceQueue: ReferenceQueue<Any>
) : WeakReference<Any>(referent, referenceQueue) {
    /**
     * Volatile so a mark set on one thread is seen on others. LeakAnalyzer considers only entries
     * whose value is no longer -1.
     */
    @Volatile
    var retainedUptimeMillis = -1L
}
