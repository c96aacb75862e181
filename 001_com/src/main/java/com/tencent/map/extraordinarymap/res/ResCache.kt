/*
 * An LRU cache of CardBundles keyed by string, whose entries release their bundle through
 * Releasable.
 */
package com.tencent.map.extraordinarymap.res

import card.CardBundle

class ResCache(capacity: Int) : LruCache<String, ResCache.CacheBean>(capacity) {
    class CacheBean(var vlBundle: CardBundle) : Releasable {
        override fun release() {
            vlBundle.release()
        }
    }
}
