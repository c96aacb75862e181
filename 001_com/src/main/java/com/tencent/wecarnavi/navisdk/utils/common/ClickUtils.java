package com.tencent.wecarnavi.navisdk.utils.common;

/** Tells a click from one that follows another guarded click too fast. */
public class ClickUtils extends ClickGuard {

    public static boolean isValidClick() {
        return isClickAllowed();
    }

    /** True when the click came too fast and is to be dropped. */
    public static boolean isFastClick() {
        return !isClickAllowed();
    }
}
