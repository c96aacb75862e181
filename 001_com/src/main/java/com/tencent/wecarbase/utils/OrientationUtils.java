/*
 * Helpers for translucent or floating activities, which cannot have a fixed orientation on Android
 * 8.0.
 */
package com.tencent.wecarbase.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 上透明/浮动页面不能固定方向，此时把页面方向改为不指定
 */
public class OrientationUtils {
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            // Indexes 0 and 1 follow the attribute array order: translucent, then floating; a
            // missing attribute counts as false.
            return ta.getBoolean(0, false) || ta.getBoolean(1, false);
        } finally {
            // The TypedArray is recycled in finally, so it is returned even when reading fails.
            ta.recycle();
        }
    }

    public static boolean fixOrientation(Activity activity) {
        try {
            // Reaches the framework's private mActivityInfo by reflection; any failure, such as a
            // missing field or access being refused, returns false with nothing changed.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
