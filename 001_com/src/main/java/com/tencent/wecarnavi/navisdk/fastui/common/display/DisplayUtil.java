/*
 * Reports the system window insets, in pixels, of the activity window that a context belongs to.
 * Any context that leads to no activity window yields 0 for each side.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowInsets;

/**
 * 屏幕显示区域工具：窗口四周被系统栏占用的边距
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getTopInset(Context context) {
        WindowInsets insets = getInsets(context);
        return insets == null ? 0 : insets.getSystemWindowInsetTop();
    }

    public static int getBottomInset(Context context) {
        WindowInsets insets = getInsets(context);
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    public static int getRightInset(Context context) {
        WindowInsets insets = getInsets(context);
        return insets == null ? 0 : insets.getSystemWindowInsetRight();
    }

    /**
     * 取context所属Activity窗口的边距，窗口未显示时为null
     */
    private static WindowInsets getInsets(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached. An application context ends
        // the loop as a non-activity and gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || ((Activity) context).getWindow() == null) {
            return null;
        }
        // getRootWindowInsets returns null before the decor view is attached to a window; the
        // callers turn that into 0.
        return ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
    }
}
