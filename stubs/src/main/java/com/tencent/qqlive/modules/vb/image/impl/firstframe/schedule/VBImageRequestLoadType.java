package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

/**
 * Stand-in for the maker's image library: VBImageRequestLoadType, what an image request loads.
 */
public enum VBImageRequestLoadType {
    LOAD_FIRST_FRAME, LOAD_FULL_IMG, IGNORE
}
