package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

/**
 * Stand-in for the maker's image loading SDK: VBImageRequestLoadType, with the members the app calls.
 */
public class VBImageRequestLoadType {
}
