/*
 * Reads display metrics and orientation from the context's resources, and converts between dp and
 * pixels with the density factor.
 */
package com.tencent.taes.util;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT 或 ORIENTATION_LANDSCAPE
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float pxToDp(Context context, float px) {
        // Not rounded, so converting back from dpToPxInt may differ slightly from the starting dp.
        return px / getDensity(context);
    }
}
