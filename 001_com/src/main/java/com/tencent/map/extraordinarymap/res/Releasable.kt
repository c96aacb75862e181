package com.tencent.map.extraordinarymap.res

/**
 * A cached value that frees what it holds when the cache drops it.
 */
interface Releasable {
    fun release()
}
