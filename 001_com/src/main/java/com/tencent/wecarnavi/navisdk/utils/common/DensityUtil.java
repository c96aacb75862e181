/*
 * Reads the application context's DisplayMetrics and Configuration anew on every call, with no
 * caching, so each result reflects the resources at that moment. getOrientation,
 * getScreenOrientation, getScreenMode and getWindowMode all return the same value.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.util.DisplayMetrics;
import com.tencent.navicommon.utils.AppUtils;

/** Screen metrics of the application's display. */
public class DensityUtil {

    private static DisplayMetrics getMetrics() {
        return AppUtils.getContext().getResources().getDisplayMetrics();
    }

    public static float getDensity() {
        return getMetrics().density;
    }

    public static int getDensityDpi() {
        return getMetrics().densityDpi;
    }

    /**
     * DENSITY_HIGH is 240, so a 320 dpi screen gives true and a 160 dpi screen gives false.
     */
    public static boolean isHiDpi() {
        return getDensityDpi() >= DisplayMetrics.DENSITY_HIGH;
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /** The configuration's orientation: 1 portrait, 2 landscape. */
    public static int getOrientation() {
        return AppUtils.getContext().getResources().getConfiguration().orientation;
    }

    /**
     * Only an alias of getOrientation, so it can also return 0, Configuration's undefined
     * orientation.
     */
    public static int getScreenOrientation() {
        return getOrientation();
    }

    public static int getScreenMode() {
        return getOrientation();
    }

    public static int getWindowMode() {
        return getOrientation();
    }
}
