/*
 * Rescales the display density so the screen width always equals 1280 dp. The same values are
 * written, in place, into both the application metrics and the activity metrics.
 */
package com.tencent.wecar.tts.larklite.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

public class DisplayMetricsUtil {

    /**
     * 设计稿宽度, 单位 dp
     */
    private static final float DESIGN_WIDTH_DP = 1280F;

    /**
     * 按屏幕宽度换算 density, 让布局在不同分辨率上占同样的比例
     */
    public static void setDisplayMetrics(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // The font scale ratio is kept: if scaledDensity was 1.1 times density, it stays so.
        // Example: a screen 1920 px wide gives density 1.5, densityDpi 240 and scaledDensity 1.65.
        float targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetScaledDensity;
        appMetrics.densityDpi = targetDensityDpi;
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = targetDensityDpi;
    }
}
