/*
 * In-memory LRU cache keyed by string. Each entry's size field counts against the capacity passed
 * to the constructor.
 */
package cache;

import android.util.LruCache;

public class MemoryCache implements TrimmableCache {
    public final LruCache<String, MemoryCacheEntry> lruCache;

    public MemoryCache(int cacheSize) {
        lruCache = new LruCache<String, MemoryCacheEntry>(cacheSize) {
            @Override
            public int sizeOf(String key, MemoryCacheEntry value) {
                return value.size;
            }
        };
    }

    @Override
    public void clear() {
        lruCache.evictAll();
    }

    @Override
    public void trim() {
        // Example: a total size of 400 trims to 300, evicting the least recently used entries
        // first.
        lruCache.trimToSize((int) (lruCache.size()*0.75f));
    }

    public static final class MemoryCacheEntry {
        public int size;
    }
}
