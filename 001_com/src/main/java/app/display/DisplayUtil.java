/*
 * Converts between dp and pixels using the context's display density, and caches the screen size
 * in static fields where zero or less means the value has not been read yet.
 */
package app.display;

import android.content.Context;

import androidx.annotation.Nullable;

public class DisplayUtil {

    /**
     * Filled lazily by the getters or set by setScreenSize; once positive it is returned as is,
     * even if the display metrics later change.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static float dipToPx(@Nullable Context ctx, float value) {
        // With density 2.0, 10 dp gives 20 px; a null context yields -1 instead.
        return ctx == null ? -1 : value * getDensity(ctx);
    }

    public static int dipToPxRounded(Context context, float dipVal) {
        // Adds 0.5 and truncates, so 10.6 becomes 11; a null context gives (int)(-0.5), which is
        // 0.
        return (int) (dipToPx(context, dipVal) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight <= 0) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth <= 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public static int getDimensionPixelSize2(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static float pxToDip(@Nullable Context ctx, float value) {
        // With density 2.0, 30 px gives 15 dp.
        return ctx == null ? -1 : value / getDensity(ctx);
    }

    public static int pxToDipRounded(Context context, float pxVal) {
        return (int) (pxToDip(context, pxVal) + 0.5f);
    }
}
