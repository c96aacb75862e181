/*
 * Tunes Glide's caches through the GlideModule interface and adds no custom components; the memory
 * cache is an LRU cache and the disk cache sits in the app's internal cache directory.
 */
package com.tencent.wecarnavi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class TxAppGlideModule implements GlideModule {
    /**
     * Left empty, so Glide keeps its default registry of loaders and decoders.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 20 MiB for the memory cache and 100 MiB for the disk cache, which takes the context.
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 20));
        // 1024 * 1024 * 100 is 104,857,600 bytes, the upper bound Glide keeps for this disk cache.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 100));
    }
}
