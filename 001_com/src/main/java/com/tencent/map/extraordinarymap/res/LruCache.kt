package com.tencent.map.extraordinarymap.res

/**
 * Least-recently-used cache of at most [capacity] entries; an entry that is dropped, replaced or
 * removed is released when it is [Releasable].
 */
open class LruCache<K, V>(private val capacity: Int) {

    private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            if (size > capacity) {
                (eldest?.value as? Releasable)?.release()
                return true
            }
            return false
        }
    }

    @Synchronized
    fun get(key: K): V? = map[key]

    @Synchronized
    fun put(key: K, value: V) {
        val old = map.put(key, value)
        if (old != null && old !== value) (old as? Releasable)?.release()
    }

    @Synchronized
    fun remove(key: K): V? {
        val old = map.remove(key)
        (old as? Releasable)?.release()
        return old
    }
}
