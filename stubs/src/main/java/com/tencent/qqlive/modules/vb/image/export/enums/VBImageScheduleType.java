package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * Stand-in for the maker's image loading SDK: VBImageScheduleType, with the members the app calls.
 */
public class VBImageScheduleType {
    public static int LOAD_FIRST_FRAME_FIRST;
}
