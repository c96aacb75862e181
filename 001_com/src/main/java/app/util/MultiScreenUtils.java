/*
 * Resolves which display an Activity is shown on. It prefers Activity.getDisplay on Android R and
 * later and otherwise falls back to the window manager's default display. getDisplayId and
 * isMainDisplay build on that lookup and treat a null result as the default display.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.Display;

import com.tencent.navicommon.log.TLog;

public final class MultiScreenUtils {

    public static Display getActivityDisplay(Activity activity) {
        if (activity == null) {
            return null;
        }

        // Any exception from either lookup is logged and becomes a null return, which the id
        // helpers read as the default display.
        try {
            // 优先使用 Android R+ 的 API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Display display = activity.getDisplay();
                if (display != null) {
                    return display;
                }
            }

            // 回退到传统方法
            if (activity.getWindowManager() != null) {
                return activity.getWindowManager().getDefaultDisplay();
            }

        } catch (Exception e) {
            TLog.e("MultiScreenUtils", "getDisplay error: " + e.getMessage());
        }

        return null;
    }

    /**
     * 获取 Activity 所在的显示ID
     */
    public static int getDisplayId(Activity activity) {
        if (activity == null) {
            return Display.DEFAULT_DISPLAY;
        }

        Display display = getActivityDisplay(activity);
        // A null activity, a failed lookup and a real display 0 all report DEFAULT_DISPLAY, so
        // isMainDisplay returns true in each case.
        return display != null ? display.getDisplayId() : Display.DEFAULT_DISPLAY;
    }

    /**
     * 检查 Activity 是否在主屏幕(displayId = 0)
     */
    public static boolean isMainDisplay(Activity activity) {
        return getDisplayId(activity) == Display.DEFAULT_DISPLAY;
    }

}
