/*
 * Chooses whether to load the first frame first or the full image directly.
 */
package com.tencent.qqlive.imagelib.inject.base;

public enum DalnoTroConfigParams$ScheduleType {
    LOAD_FIRST_FRAME_FIRST,
    LOAD_FULL_IMG_DIRECTLY,
}
