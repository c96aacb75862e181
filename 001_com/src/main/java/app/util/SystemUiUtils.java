/*
 * Hides the navigation bar with sticky immersive flags and classifies the landscape screen by its
 * dp size.
 */
package app.util;

import android.view.View;

import com.tencent.navicommon.log.TLog;

public class SystemUiUtils {
    private static final String TAG = "SystemUIUtils";
    public static void hideNavigationBar(View view) {
        TLog.e(TAG, "hideNavigationBar view=" + view);
        if (view == null) return;
        // With IMMERSIVE_STICKY, a swipe shows the bars only briefly. The LAYOUT flags keep
        // content laid out as if the bar were hidden, so it does not shift.
        int systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(systemUiVisibility);
    }

    // 小横屏
    public static boolean isSmallWidthLandscape() {
        // Both checks need screen mode 2 from DensityAdapter. This one also needs a height of at
        // most 720 dp, and the other needs a width below 1384 dp.
        int screenHeightDp = app.device3.ScreenAdapter2.getScreenHeightDp();
        boolean isHorizontalMode = app.device3.DensityAdapter.getCurrentScreenMode(AppUtils2.getAppContext().getResources()) == 2;
        return screenHeightDp <= 720 && isHorizontalMode;
    }

    // 短横屏
    public static boolean isShortLandscape() {
        int screenWidthDp = app.device3.ScreenAdapter2.getScreenWidthDp();
        boolean isHorizontalMode = app.device3.DensityAdapter.getCurrentScreenMode(AppUtils2.getAppContext().getResources()) == 2;
        return screenWidthDp < 1384 && isHorizontalMode;
    }

}
