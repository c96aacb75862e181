/**
 * Stand-in for the maker's image loading SDK: VBImageScheduleCheckCacheLevel, the cache level an image
 * request checks before it loads.
 */
package com.tencent.qqlive.modules.vb.image.export.enums;

public enum VBImageScheduleCheckCacheLevel {
    MEMORY, DISK, NETWORK
}
