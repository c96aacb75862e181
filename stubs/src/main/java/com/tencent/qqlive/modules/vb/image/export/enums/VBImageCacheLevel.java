/**
 * Stand-in for the maker's image library: VBImageCacheLevel, the cache levels that can be trimmed.
 */
package com.tencent.qqlive.modules.vb.image.export.enums;

public enum VBImageCacheLevel {
    MEMORY_CACHE, DISK_CACHE
}
