/**
 * Stand-in for the maker's image library: VBImageScheduleType, how image requests are ordered.
 */
package com.tencent.qqlive.modules.vb.image.export.enums;

public enum VBImageScheduleType {
    NORMAL, LOAD_FIRST_FRAME_FIRST
}
