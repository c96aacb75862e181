package com.tencent.tsdapm.apmcore.memory.leak

import android.os.Handler
import android.os.SystemClock
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import java.lang.ref.ReferenceQueue
import java.util.UUID

/**
 * 内存泄漏监测核心管理器.
 *
 * 核心思路：
 * 1. 监测：使用 [KeyedWeakReference] 关联监测对象与唯一 key，
 *    通过 [ReferenceQueue] 感知对象被 GC 回收。
 * 2. 确认可疑：对象进入 watchedObjects 后，等待 5 秒，
 *    若对象仍存活，则标记为可疑 retainedUptimeMillis = now。
 * 3. 分析：再次调用 GC，仍存活则交由 [LeakAnalyzer] 分析。
 */
internal class WatcherManager {

    companion object {
        const val TAG = "tsdapm_WatcherManager"
    }

    /** 仍在监测的对象，key 为 watch 时生成的 UUID */
    private val watchedObjects = mutableMapOf<String, KeyedWeakReference>()
    private val queue = ReferenceQueue<Any>()
    private val handler = Handler(ThreadManager.getMonitorThreadLooper())
    private val leakAnalyzer: LeakAnalyzer = LeakAnalyzer(watchedObjects)

    /**
     * 已安排的泄漏检测的执行时间（[SystemClock.uptimeMillis] 加延迟）；没有安排检测时为 0。
     */
    private var checkScheduledAt = 0L


    /**
     * Runs on the caller's thread; only the key, timestamp and weak reference are built here, and
     * every read or write of watchedObjects happens on the monitor handler thread.
     */
    fun watch(watchedObject: Any, description: String) {
        val key = UUID.randomUUID().toString()
        val watchUptimeMillis = SystemClock.uptimeMillis()
        val reference = KeyedWeakReference(watchedObject, key, description, watchUptimeMillis, queue)
        handler.post {
            removeWeaklyReachableObjects()
            watchedObjects[key] = reference
            // If the object is still reachable after 5 seconds it becomes retained; otherwise the
            // queue sweep in moveToRetained drops it first.
            handler.postDelayed({ moveToRetained(key) }, 5000L)
        }
    }

    private fun moveToRetained(key: String) {
        removeWeaklyReachableObjects()
        val retainedRef = watchedObjects[key]
        if (retainedRef != null) {
            retainedRef.retainedUptimeMillis = SystemClock.uptimeMillis()
            scheduleRetainedObjectCheck(5000L)
        }
    }

    /**
     * 检查仍存活的可疑对象：先触发 GC 复查，仍存活则交给 [LeakAnalyzer] 分析。
     */
    private fun checkRetainedObjects() {
        var retainedCount = retainedObjectCount
        if (retainedCount > 0) {
            triggerGc()
            retainedCount = retainedObjectCount
        }
        if (retainedCount > 0) {
            leakAnalyzer.analyzeLeak()
        }
    }

    private fun removeWeaklyReachableObjects() {
        // WeakReferences are enqueued as soon as the object to which they point to becomes weakly reachable.
        // This is before finalization or garbage collection has actually happened.
        var ref: KeyedWeakReference?
        do {
            ref = queue.poll() as KeyedWeakReference?
            if (ref != null) {
                watchedObjects.remove(ref.key)
            }
        } while (ref != null)
        // Also drops entries whose referent is already cleared but whose reference has not been
        // enqueued yet.
        watchedObjects.keys.removeAll { key ->
            watchedObjects[key]?.get() == null
        }
    }

    private fun scheduleRetainedObjectCheck(delayMillis: Long = 0L) {
        val checkCurrentlyScheduledAt = checkScheduledAt
        // A nonzero value means a check is already pending, so bursts of retained objects share
        // one check instead of posting many.
        if (checkCurrentlyScheduledAt > 0) {
            return
        }
        checkScheduledAt = SystemClock.uptimeMillis() + delayMillis
        handler.postDelayed({
            // Cleared before the check runs so that objects retained during the check can schedule
            // the next one.
            checkScheduledAt = 0
            checkRetainedObjects()
        }, delayMillis)
    }

    private fun triggerGc() {
        // GC, wait briefly, then run pending finalizers.
        Runtime.getRuntime().gc()
        try {
            Thread.sleep(100)
        } catch (e: InterruptedException) {
            // An interrupted sleep ends the whole check with an error instead of re-checking too
            // early.
            throw AssertionError()
        }
        System.runFinalization()
    }

    /**
     * 可疑对象的数量.
     */
    val retainedObjectCount: Int
        get() {
            removeWeaklyReachableObjects()
            // Only entries whose retainedUptimeMillis has been set (anything but -1) count;
            // entries still in their first 5-second wait are skipped.
            return watchedObjects.count { (_, ref) -> ref.retainedUptimeMillis != -1L }
        }
}
