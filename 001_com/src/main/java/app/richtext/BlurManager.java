/*
 * Blurs bitmaps on a background IO thread and can cache the results. A caller fills a BlurRequest
 * and passes it with a callback to requestBlur on the shared instance. Invalid requests and cache
 * hits call back at once on the calling thread. Otherwise an IO task scales the source to the
 * requested size, blurs it with a lazily created BlurEngine and stores the result under a key made
 * of radius and key string. The cache kind is picked once, on first use, from a config flag:
 * either a soft-reference map or a no-op that stores nothing.
 */
package app.richtext;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.vnutil.tool.ConfigHelper;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class BlurManager {
    
    /**
     * Created by blurBitmap on first use rather than up front.
     */
    public volatile BlurEngine blurEngine;
    /**
     * Assigned once by getCache under double-checked locking; volatile so other threads see the
     * finished cache object.
     */
    public volatile BlurCache<Bitmap> cache;
    
    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs that only once.
     */
    public static class BlurHolder {
        
        public static final BlurManager INSTANCE = new BlurManager();
    }
    
    public static BlurManager getInstance() {
        return BlurHolder.INSTANCE;
    }
    
    /**
     * Cache key: two requests share a cached result only when both radius and key string are
     * equal.
     */
    public static class BlurKey {
        
        public final int radius;
        
        public final String key;
        
        public BlurKey(int radius, String key) {
            this.radius = radius;
            this.key = key;
        }
        
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof BlurKey) {
                BlurKey another = (BlurKey) obj;
                return radius == another.radius && Objects.equals(this.key, another.key);
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            return Objects.hash(radius, key);
        }
    }
    
    /**
     * Width or height of zero or less means the source's own dimension is used.
     */
    public static class BlurRequest {
        
        public Bitmap source;
        
        public int radius;
        
        public String key;
        
        public int width;
        
        public int height;
        
        /**
         * The key must be non-empty because it names the result in the cache.
         */
        public boolean isValid() {
            return source != null && radius > 0 && !TextUtils.isEmpty(key);
        }
    }
    
    public static class BlurResult {
        
        public Bitmap bitmap;
        
        public boolean fromCache;
        
        /**
         * False both when no blur was produced and when the bitmap has since been recycled.
         */
        public boolean isUsable() {
            return bitmap != null && !bitmap.isRecycled();
        }
    }
    
    /**
     * Invoked on the caller's thread for invalid requests and cache hits, but on an IO thread
     * after a fresh blur.
     */
    public interface BlurCallback {
        
        void onBlurred(BlurRequest request, BlurResult result);
    }
    
    public void requestBlur(@NonNull BlurRequest request, @NonNull BlurCallback callback) {
        BlurResult result = new BlurResult();
        
        // The callback still fires, with a null bitmap.
        if (!request.isValid()) {
            callback.onBlurred(request, result);
            return;
        }
    
        BlurKey key = new BlurKey(request.radius, request.key);
        // With the no-op cache this is always null, so every request is blurred anew.
        Bitmap cachedBitmap = getCache().get(key);
        if (cachedBitmap != null) {
            result.bitmap = cachedBitmap;
            result.fromCache = true;
            callback.onBlurred(request, result);
            return;
        }
    
        Runnable runnable = new Runnable() {
    
            @Override
            public void run() {
                // A null result is passed to the callback but not put in the cache.
                Bitmap bitmap = blurFor(BlurManager.this, request);
                if (bitmap != null) {
                    cacheOf(BlurManager.this).put(key, bitmap);
                }
                result.bitmap = bitmap;
                callback.onBlurred(request, result);
            }
        };
        ThreadManager2.getInstance().executeIo(runnable);
    }
    
    /**
     * Assumes a non-null source, which requestBlur checks through isValid. Example: a 400x300
     * source with width 200 and height 0 takes height 300, is scaled to 200x300, then blurred.
     */
    public final Bitmap blurBitmap(BlurRequest request) {
        if (blurEngine == null) {
            blurEngine = new BlurEngine();
        }
        
        Bitmap bitmap = request.source;
        int blurRadius = request.radius;
        
        int bmpWidth = request.width;
        int bmpHeight = request.height;
        if (bmpWidth <= 0) {
            bmpWidth = bitmap.getWidth();
        }
        if (bmpHeight <= 0) {
            bmpHeight = bitmap.getHeight();
        }
        Bitmap scaledBitmap = scaleBitmap(bitmap, bmpWidth, bmpHeight);
        if (scaledBitmap != null) {
            return blurEngine.blur(scaledBitmap, blurRadius);
        }
        
        return null;
    }
    
    /**
     * Returns the input itself when viewWidth is 0 or the size already matches, a new filtered
     * copy otherwise, or null if creation throws.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int viewWidth, int viewHeight) {
        if (bitmap == null) {
            return null;
        }
        if (viewWidth == 0) {
            return bitmap;
        }
    
        Bitmap ret = null;
    
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (bw != viewWidth || bh != viewHeight) {
            float sx = viewWidth * 1.0f / bw;
            float sy = viewHeight * 1.0f / bh;
            // sy is zero only when viewHeight is 0; reusing sx keeps the aspect ratio, e.g.
            // 400x300 to width 200 gives 0.5 both ways and a 200x150 result.
            if (sy == 0) {
                sy = sx;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            try {
                // Any Throwable, out-of-memory errors included, is logged and turns into a null
                // result.
                ret = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
            } catch (Throwable e) {
                LogUtil.errorWithException("BlurManager", "scaleBitmap error", e);
            }
        } else {
            ret = bitmap;
        }
    
        return ret;
    }
    
    /**
     * The outer check skips the lock once the cache exists; the inner one stops two threads that
     * both saw null from each creating one.
     */
    public final BlurCache<Bitmap> getCache() {
        if (cache == null) {
            synchronized (this) {
                if (cache == null) {
                    // Read only on first use, so later config changes do not switch the cache
                    // kind.
                    if (ConfigHelper.getBooleanValue("key_vl_inner_blur_cache", false)) {
                        cache = new SoftBlurCache<>();
                    } else {
                        cache = new NoOpBlurCache<>();
                    }
                }
            }
        }
        return cache;
    }
    
    public static BlurCache cacheOf(BlurManager manager) {
        return manager.getCache();
    }
    
    public interface BlurCache<T> {
        
        T get(BlurKey key);
        
        void put(BlurKey key, T value);
    }
    
    /**
     * Never stores, so every get misses.
     */
    public static class NoOpBlurCache<T> implements BlurCache<T> {
    
        @Override
        public T get(BlurKey key) {
            return null;
        }
    
        @Override
        public void put(BlurKey key, T value) {
        
        }
    }

    /**
     * Soft references let the VM reclaim cached bitmaps under memory pressure; every access locks
     * the map.
     */
    public static class SoftBlurCache<T> implements BlurCache<T> {
        /**
         * Size at which trimEntries starts sweeping; live entries are kept, so the map can hold
         * more than this.
         */
        private static final int MAX_ENTRIES = 16;

        public final Map<BlurKey, SoftReference<T>> entries;

        public SoftBlurCache() {
            entries = new HashMap<>(MAX_ENTRIES);
        }

        @Override
        public T get(BlurKey key) {
            synchronized (entries) {
                SoftReference<T> reference = entries.get(key);
                if (reference == null) {
                    return null;
                }
                // The bitmap was collected, so the stale entry is dropped.
                T strongRef = reference.get();
                if (strongRef == null) {
                    entries.remove(key);
                    return null;
                }
                return strongRef;
            }
        }

        @Override
        public void put(BlurKey key, T value) {
            synchronized (entries) {
                SoftReference<T> reference = new SoftReference<>(value);
                entries.put(key, reference);
                // Runs after the insert so the new entry counts toward the threshold.
                trimEntries();
            }
        }

        // Drops entries whose bitmaps have been collected once the cache is full.
        public final void trimEntries() {
            // With fewer than 16 entries nothing is swept; from the put that makes 16, each put
            // scans the whole map.
            if (entries.size() < MAX_ENTRIES) {
                return;
            }
            Iterator<Map.Entry<BlurKey, SoftReference<T>>> iterator = entries.entrySet().iterator();
            while (iterator.hasNext()) {
                SoftReference<T> reference = iterator.next().getValue();
                if (reference.get() == null) {
                    iterator.remove();
                }
            }
        }
    }
    
    /**
     * Lets the anonymous Runnable call blurBitmap on the outer instance.
     */
    public static Bitmap blurFor(BlurManager blurManager, BlurRequest request) {
        return blurManager.blurBitmap(request);
    }
}
