package com.tencent.wecarnavi.navisdk.utils.common;

import com.tencent.navicommon.utils.AppUtils;

/** Lets a click through only when no other guarded click came in the last 300 ms. */
public class ClickGuard {

    private static final String TAG = "ClickGuard";

    public static boolean isClickAllowed() {
        return AppUtils.isSingleClick(TAG);
    }

    public static boolean allowClick() {
        return isClickAllowed();
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    public static boolean isAllowed() {
        return isClickAllowed();
    }
}
