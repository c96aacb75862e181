/*
 * Defines app run states as int constants, retained only in source; the values 1, 3, 4 and 5 match
 * the numbers ScoutProtector passes to updateRunState.
 */
package com.tencent.navicommon.function.protector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RunState {
    public static final int RUN_STATE_BACKGROUND = 4;
    public static final int RUN_STATE_DEFAULT = 0;
    public static final int RUN_STATE_INIT = 1;
    public static final int RUN_STATE_MAIN_PAGE = 3;
    public static final int RUN_STATE_NORMAL = 5;
    public static final int RUN_STATE_SPLASH = 2;
}
