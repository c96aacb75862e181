package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * Stand-in for the maker's image loading SDK: VBImageCacheLevel, with the members the app calls.
 */
public class VBImageCacheLevel {
}
