package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * Stand-in for the maker's image loading SDK: VBImageScheduleCheckCacheLevel, with the members the app calls.
 */
public enum VBImageScheduleCheckCacheLevel {
    MEMORY, DISK, NETWORK
}
