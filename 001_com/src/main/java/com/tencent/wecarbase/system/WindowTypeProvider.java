/*
 * Picks the overlay window type: TYPE_APPLICATION_OVERLAY from Android O, where apps may no longer
 * use TYPE_SYSTEM_ALERT.
 */
package com.tencent.wecarbase.system;

import android.os.Build;
import android.view.WindowManager;

/**
 * 悬浮窗的窗口类型，按系统版本选择
 */
public class WindowTypeProvider {
    public static int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
}
