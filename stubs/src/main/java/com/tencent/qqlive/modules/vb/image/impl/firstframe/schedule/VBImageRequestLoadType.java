/**
 * Stand-in for the maker's image library: VBImageRequestLoadType, what an image request loads.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

public enum VBImageRequestLoadType {
    LOAD_FIRST_FRAME, LOAD_FULL_IMG, IGNORE
}
