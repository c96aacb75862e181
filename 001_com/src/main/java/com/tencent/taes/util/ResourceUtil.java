/*
 * Thin wrappers that read strings, colors, dimensions, drawables and animations from the context's
 * resources. Colors and drawables are resolved against the context's current theme.
 */
package com.tencent.taes.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 资源读取工具
 */
public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getResources().getColor(resId, context.getTheme());
    }

    public static float getDimension(Context context, int resId) {
        // Gives the dimension converted to pixels, as a float, for the current display metrics.
        return context.getResources().getDimension(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    /**
     * 按名称与类型查找资源id，例如 getResId(context, "title", "id")；找不到返回0
     */
    public static int getResId(Context context, String name, String defType) {
        // The lookup only searches the app's own package, so resources of other packages are not
        // found by name.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    public static Animation loadAnimation(Context context, int animId) {
        return AnimationUtils.loadAnimation(context, animId);
    }
}
