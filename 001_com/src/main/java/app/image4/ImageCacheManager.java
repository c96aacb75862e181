/*
 * Holds the app's image memory cache and disk cache as a singleton and trims them when Android
 * reports memory pressure. init must run with a Context before the disk cache is used, because it
 * hands the context to the disk cache and registers the singleton for onLowMemory and
 * onTrimMemory, which route to trimCache or clearAll.
 */
package app.image4;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import cache.CacheManager;
import cache.MemoryCache;
import cache.DiskCache;
import cache.TrimmableCache;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageCacheLevel;

public class ImageCacheManager implements ComponentCallbacks2 {
    public TrimmableCache memoryCache;
    public CacheManager diskCache;
    public volatile boolean initialized = false;

    public static class SingletonHolder {
        public static ImageCacheManager instance = new ImageCacheManager();

        public static ImageCacheManager getInstance() {
            return instance;
        }
    }

    public static ImageCacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void trimCache(VBImageCacheLevel level) {
        if (level == VBImageCacheLevel.DISK_CACHE) {
            diskCache.initialize();

        } else if (level == VBImageCacheLevel.MEMORY_CACHE) {
            memoryCache.clear();
        }
    }

    public ImageCacheManager() {
        // The cast binds before the division, so a 256 MB heap (268435456 bytes) gives a memory
        // cache budget of 17895697.
        int memorySize = (int) Runtime.getRuntime().maxMemory() / 15;
        memoryCache = new MemoryCache(memorySize);
        diskCache = new DiskCache();
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        context.registerComponentCallbacks(getInstance());
        getInstance().diskCache.setContext(context);
        initialized = true;
    }

    public void clearAll() {
        memoryCache.trim();

        diskCache.trimToLimit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        trimCache(VBImageCacheLevel.MEMORY_CACHE);
    }

    @Override
    public void onTrimMemory(int level) {
        // Levels 15 to 60 (running critical, UI hidden, background, moderate) call clearAll;
        // complete (80) only clears memory; the lower running levels 5 and 10 do nothing.
        if (level == TRIM_MEMORY_COMPLETE) {
            trimCache(VBImageCacheLevel.MEMORY_CACHE);
        } else if (level >= TRIM_MEMORY_RUNNING_CRITICAL) {
            clearAll();
        }
    }
}
