/*
 * Integer codes for automatic, day and night skin modes, starting at 1, usable only as constants
 * since SOURCE retention drops the annotation at compile time.
 */
package com.tencent.navicommon.service.adapter.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SkinMode {
    int SKIN_MODE_AUTO = 1;
    int SKIN_MODE_DAY = 2;
    int SKIN_MODE_NIGHT = 3;
}
