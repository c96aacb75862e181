/*
 * Keeps reference-counted bitmap copies in one shared map, plus a table of bitmap descriptors
 * under the same keys that is created on first use. The map is access-ordered and capped at 1000
 * entries. addBitmap copies a bitmap the first time a key is seen and only raises the count after
 * that. removeBitmap drops one reference and, when the count reaches zero, recycles the copy and
 * removes the entry; it drops the key's descriptor on every call. All other operations lock on the
 * instance, so callers share one lock only by sharing the instance from getInstance.
 */
package com.tencent.txmapsdk;

import android.graphics.Bitmap;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 纹理缓存管理器
 */
public class BitmapCache {
    /**
     * Set lazily by getInstance and null until its first call.
     */
    public static BitmapCache instance;
    /** 纹理缓存  first：图片id， second：CacheEntry */
    public static final Map<String, CacheEntry> lruCache = new LinkedHashMap<String, CacheEntry>(1000, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // Checked after each put: the put that makes the size 1001 drops the least recently
            // accessed entry from the map.
            return size() > 1000;
        }
    };
    /** icon buffer缓存 */
    public Hashtable<String, BitmapDescriptor> descriptorCache;

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * 清除所有缓存的信息
     */
    public void clearAll() {
        TXLogUtil.logTraceWithTag("[TencentMapSDK]","clearCache");
        // Both maps are emptied under one lock, so no other cache call sees bitmaps cleared while
        // descriptors remain.
        synchronized (this) {
            lruCache.clear();
            if(descriptorCache != null) {
                descriptorCache.clear();
            }
        }
    }

    /**
     * 移除图形对象缓存
     *
     * @param key 缓存key
     */
    public void removeBitmap(String key) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            // Because the map is access-ordered, this lookup also refreshes the key's position.
            CacheEntry entry = lruCache.get(key);
            if (entry != null) {
                TXLogUtil.logTraceWithTag("[TencentMapSDK]", "deleteCache   key:" + key + ",ref:" + entry.getRefCount() + "cache count:" + lruCache.size());
                // Only the last release frees the copy: after two addBitmap calls for a key the
                // count is 2, so the first removal only lowers it to 1 and the second recycles and
                // removes it.
                if (entry.release()) {
                    if(entry.getBitmap() != null && !entry.getBitmap().isRecycled()) {
                        entry.getBitmap().recycle();
                    }
                    lruCache.remove(key);
                    TXLogUtil.logTraceWithTag("[TencentMapSDK]", "deleteCache key:" + key + "cache count:" + lruCache.size());
                }
            }
        }

        // Runs outside the bitmap lock and regardless of the count, so the descriptor is gone
        // after any removal, even one that left the bitmap cached.
        removeDescriptor(key);
    }

    /**
     * 添加图片缓存，同时copy一份bitmap对象
     *
     * @param key    缓存key
     * @param bitmap 图片数据
     */
    public void addBitmap(String key, Bitmap bitmap) {
        // Null keys and null or recycled bitmaps are rejected before locking; the log records only
        // whether the bitmap was null.
        if (key == null || bitmap == null || bitmap.isRecycled()) {
            String log = "addCache failed" + "  key:" + key + ",bmp:" + (bitmap == null);
            TXLogUtil.logTraceWithTag("[TencentMapSDK]", log);
            return;

        }
        synchronized (this) {
            CacheEntry entry = lruCache.get(key);
            if (entry == null) {
                // The cache stores the copy made by TXMapBitmap.copyBitmapInfo, not the caller's
                // bitmap; if the copy is null nothing is cached.
                Bitmap tmp = TXMapBitmap.copyBitmapInfo(bitmap);
                if (tmp != null) {
                    TXLogUtil.logTraceWithTag("[TencentMapSDK]", "addCache   key:" + key + ",bitmap width: " + tmp.getWidth() + " bitmap height:" + tmp.getHeight() + "cache count:" + lruCache.size());
                    lruCache.put(key, new CacheEntry(tmp));
                }
            } else {
                // An existing key keeps its first bitmap: the new one is ignored and only the
                // count grows.
                entry.retain();
                TXLogUtil.logTraceWithTag("[TencentMapSDK]", "addCache   key:" + key + ",ref:" + entry.getRefCount() + "cache count:" + lruCache.size());
            }
        }
    }

    /**
     * 添加图片描述
     *
     * @param key        字符串
     * @param descriptor 描述
     */
    public void addDescriptor(String key, BitmapDescriptor descriptor) {
        if (key == null || descriptor == null) {
            return;
        }
        synchronized (this) {
            // Created on the first add, which is why every reader checks it for null.
            if (descriptorCache == null) {
                descriptorCache = new Hashtable<>();
            }
            // Replaces any earlier descriptor for the key; descriptors carry no reference count.
            descriptorCache.put(key, descriptor);
        }
    }

    /**
     * 将bitmap转成二进制数据
     *
     * @param bitmap 需要转的数据
     * @return 二进制数据
     */
    public byte[] encodeBitmap(TXMapBitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Runs under the cache lock; any Throwable from toBytes, errors included, is logged and
        // turned into null.
        synchronized (this) {
            try {
                return bitmap.toBytes();
            } catch (Throwable e) {
                TXLogUtil.logWarn("TXTextureCache.toBytes failed: " + e.getClass().getSimpleName() + ", " + e.getMessage());
                return null;
            }
        }
    }

    /**
     * 重置缓存数据
     */
    public void reset() {
        clearAll();
    }

    public void removeDescriptor(String key) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            if (descriptorCache == null) {
                return;
            }
            descriptorCache.remove(key);
        }
    }

    /**
     * 获取图片缓存
     *
     * @param key 缓存key
     * @return 缓存的图片
     */
    public Bitmap getBitmap(String key) {
        if (key == null) {
            return null;
        }
        synchronized (this) {
            // Hands out the shared cached copy, which a later removeBitmap that drops the last
            // reference will recycle.
            CacheEntry entry = lruCache.get(key);
            if (entry == null) {
                return null;
            }
            return entry.getBitmap();
        }

    }
    public BitmapDescriptor getDescriptor(String key) {
        if (key == null) {
            return null;
        }
        synchronized (this) {
            if (descriptorCache == null) {
                return null;
            }
            return descriptorCache.get(key);
        }

    }

    /**
     * Holds one cached bitmap and its count, which starts at 1 for the add that created it and is
     * guarded by its own lock object rather than the cache's lock.
     */
    public class CacheEntry {
        public Bitmap bitmap = null;
        public volatile int refCount = 0;
        public final byte[] lock = new byte[1];

        public CacheEntry(Bitmap bmp) {
            bitmap = bmp;
            synchronized (lock) {
                refCount = 1;
            }
        }

        public void retain() {
            synchronized (lock) {
                refCount += 1;
            }
        }

        public boolean release() {
            synchronized (lock) {
                // True only on the step to zero; a release past zero gives a negative count and
                // false.
                refCount -= 1;
                return refCount == 0;
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getRefCount() {
            synchronized (lock) {
                return refCount;
            }
        }
    }
}
