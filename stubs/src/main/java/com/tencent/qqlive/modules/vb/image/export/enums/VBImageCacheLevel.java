package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * Stand-in for the maker's image library: VBImageCacheLevel, the cache levels that can be trimmed.
 */
public enum VBImageCacheLevel {
    MEMORY_CACHE, DISK_CACHE
}
