package com.tencent.wecarnavi.navisdk.utils.common;

/** Screen size and density of the application's display. */
public class ScreenUtils extends DensityUtil {

    public static boolean isHighDpi() {
        return isHiDpi();
    }
}
