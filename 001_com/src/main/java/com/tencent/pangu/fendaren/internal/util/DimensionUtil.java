package com.tencent.pangu.fendaren.internal.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * Size conversions for drawing at the map screen's density (for example 2.0), which may differ from
 * the device's.
 */
public class DimensionUtil {

    public static int dp2px(float dp, float density) {
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp, float density) {
        return (int) (sp * density + 0.5f);
    }

    /**
     * Dots per inch of a density: 2.0 gives 320.
     */
    public static int getDensityDpi(float density) {
        return (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Factor that scales a bitmap decoded at the device density to the given density.
     */
    public static float getScaleFactor(float density) {
        float deviceDensity = Resources.getSystem().getDisplayMetrics().density;
        if (density <= 0 || deviceDensity <= 0) {
            return 1.0f;
        }
        return density / deviceDensity;
    }

    /**
     * The drawable as drawn for the given density, or as drawn for the device when the density is
     * not set or is the device's own.
     */
    public static Drawable getDensityDrawableIfNeed(Context context, int density, int resId) {
        int densityDpi = getDensityDpi(density);
        if (density <= 0 || densityDpi == context.getResources().getDisplayMetrics().densityDpi) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawableForDensity(resId, densityDpi, context.getTheme());
    }
}
