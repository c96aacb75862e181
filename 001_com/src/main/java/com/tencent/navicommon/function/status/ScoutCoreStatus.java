/*
 * Holds process-wide display state in static fields: the current density, the screen and layout
 * mode codes, and the map view's initial density dpi. Each value is written and read through its
 * own static setter and getter, with no synchronization.
 */
package com.tencent.navicommon.function.status;

import android.content.res.Resources;

/**
 * scout core 状态
 */
public class ScoutCoreStatus {

    private static float currentDensity;
    /**
     * These are the codes that screenMode and layoutModeInt hold. layoutModeInt starts at
     * MODE_UNINITIALIZED (-1), while screenMode starts at 0, the same value as MODE_FULL_LAND,
     * until it is set.
     */
    public static final int MODE_FULL_LAND = 0, MODE_FULL_PORT = 1, MODE_SPLIT_LAND = 2,
            MODE_SPLIT_PORT = 3, MODE_UNINITIALIZED = -1;
    // 屏幕模式
    private static int layoutModeInt = -1, screenMode;

    public static float getCurrentDensity() {
        return currentDensity;
    }


    public static int getCurrentScreenMode() {
        return screenMode;
    }

    public static int getLayoutModeInt() {
        return layoutModeInt;
    }

    public static void setCurrentDensity(float density) {
        currentDensity = density;
    }

    public static void setLayoutModeInt(int layoutModeInt) {
        ScoutCoreStatus.layoutModeInt = layoutModeInt;
    }

    public static void setScreenMode(int screenMode) {
        ScoutCoreStatus.screenMode = screenMode;
    }

    private static int mMapViewInitialDensityDpi;
    public static int getMapViewInitialDensityDpi() {
        // Returns the stored value only when it is positive. Zero or a negative value, including
        // the unset default 0, falls back to the system display's densityDpi, and to 160 if that
        // lookup throws.
        if (mMapViewInitialDensityDpi > 0) return mMapViewInitialDensityDpi;

        else {
            try {
                return Resources.getSystem().getDisplayMetrics().densityDpi;
            } catch (Exception ignored) {
            }
        }

        return 160;
    }

    public static void setMapViewInitialDensityDpi(int mapViewInitialDensityDpi) {
        mMapViewInitialDensityDpi = mapViewInitialDensityDpi;
    }


}
